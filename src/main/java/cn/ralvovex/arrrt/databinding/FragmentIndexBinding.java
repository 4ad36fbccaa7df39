/*
 * Binds the index fragment layout, a FitSystemWindowFrameLayout tree, exposing its text, image and
 * layout views plus a nested ComponentSwiperHeaderBinding for the header view. inflate builds the
 * tree and defers to bind. bind searches the root's descendants for each id in turn, wraps the
 * header view in its own binding, and throws NullPointerException naming the first id it cannot
 * find. The root is reachable two ways, through getRoot and through indexFragmentBackground, which
 * hold the same object.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.AroundTextView;
import cn.ralvovex.arrrt.views.FitSystemWindowFrameLayout;
import cn.ralvovex.arrrt.views.WordEllipsizeTextView;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final FitSystemWindowFrameLayout rootView;

  @NonNull
  public final AroundTextView indexAroundText;

  @NonNull
  public final ComponentSwiperHeaderBinding indexComponentSwiperHeader;

  @NonNull
  public final ConstraintLayout indexDetailLayout;

  @NonNull
  public final FitSystemWindowFrameLayout indexFragmentBackground;

  @NonNull
  public final AppCompatImageView indexIconCollection;

  @NonNull
  public final AppCompatImageView indexIconLearnMore;

  @NonNull
  public final AppCompatImageView indexIconShare;

  @NonNull
  public final AppCompatImageView indexIconUpload;

  @NonNull
  public final LinearLayout indexVipLayout;

  @NonNull
  public final WordEllipsizeTextView itemAuthor;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final AppCompatImageView itemTimeArrows;

  @NonNull
  public final LinearLayout itemTimeBox;

  @NonNull
  public final AppCompatImageView itemTimeIcon;

  @NonNull
  public final WordEllipsizeTextView itemTitle;

  private FragmentIndexBinding(@NonNull FitSystemWindowFrameLayout rootView,
      @NonNull AroundTextView indexAroundText,
      @NonNull ComponentSwiperHeaderBinding indexComponentSwiperHeader,
      @NonNull ConstraintLayout indexDetailLayout,
      @NonNull FitSystemWindowFrameLayout indexFragmentBackground,
      @NonNull AppCompatImageView indexIconCollection,
      @NonNull AppCompatImageView indexIconLearnMore, @NonNull AppCompatImageView indexIconShare,
      @NonNull AppCompatImageView indexIconUpload, @NonNull LinearLayout indexVipLayout,
      @NonNull WordEllipsizeTextView itemAuthor, @NonNull AppCompatImageView itemImage,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemTime,
      @NonNull AppCompatImageView itemTimeArrows, @NonNull LinearLayout itemTimeBox,
      @NonNull AppCompatImageView itemTimeIcon, @NonNull WordEllipsizeTextView itemTitle) {
    // Stores the references as given; all checking happens in bind before this constructor can
    // run.
    this.rootView = rootView;
    this.indexAroundText = indexAroundText;
    this.indexComponentSwiperHeader = indexComponentSwiperHeader;
    this.indexDetailLayout = indexDetailLayout;
    this.indexFragmentBackground = indexFragmentBackground;
    this.indexIconCollection = indexIconCollection;
    this.indexIconLearnMore = indexIconLearnMore;
    this.indexIconShare = indexIconShare;
    this.indexIconUpload = indexIconUpload;
    this.indexVipLayout = indexVipLayout;
    this.itemAuthor = itemAuthor;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemTime = itemTime;
    this.itemTimeArrows = itemTimeArrows;
    this.itemTimeBox = itemTimeBox;
    this.itemTimeIcon = itemTimeIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FitSystemWindowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; adding to it happens
    // next, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it at the view that was not found. Lookups
    // run in declaration order: with item_image and item_title both absent, the message names
    // item_image.
    missingId: {
      id = R.id.index_around_text;
      // findChildViewById searches only the root's children and their descendants, never the root
      // itself. Its generic result is cast to the declared type at this assignment, so a view of
      // another class under this id throws ClassCastException.
      AroundTextView indexAroundText = ViewBindings.findChildViewById(rootView, id);
      if (indexAroundText == null) {
        break missingId;
      }

      id = R.id.index_component_swiper_header;
      View indexComponentSwiperHeader = ViewBindings.findChildViewById(rootView, id);
      if (indexComponentSwiperHeader == null) {
        break missingId;
      }
      // Runs only once the header view has been found; the nested bind then resolves the header's
      // own views, and any exception it throws propagates out of this call.
      ComponentSwiperHeaderBinding binding_indexComponentSwiperHeader = ComponentSwiperHeaderBinding.bind(indexComponentSwiperHeader);

      id = R.id.index_detail_layout;
      ConstraintLayout indexDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexDetailLayout == null) {
        break missingId;
      }

      // No lookup and no null check: findChildViewById never matches the root itself, so this
      // field takes the root directly, cast to the same type as the root field.
      FitSystemWindowFrameLayout indexFragmentBackground = (FitSystemWindowFrameLayout) rootView;

      id = R.id.index_icon_collection;
      AppCompatImageView indexIconCollection = ViewBindings.findChildViewById(rootView, id);
      if (indexIconCollection == null) {
        break missingId;
      }

      id = R.id.index_icon_learn_more;
      AppCompatImageView indexIconLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (indexIconLearnMore == null) {
        break missingId;
      }

      id = R.id.index_icon_share;
      AppCompatImageView indexIconShare = ViewBindings.findChildViewById(rootView, id);
      if (indexIconShare == null) {
        break missingId;
      }

      id = R.id.index_icon_upload;
      AppCompatImageView indexIconUpload = ViewBindings.findChildViewById(rootView, id);
      if (indexIconUpload == null) {
        break missingId;
      }

      id = R.id.index_vip_layout;
      LinearLayout indexVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexVipLayout == null) {
        break missingId;
      }

      id = R.id.item_author;
      WordEllipsizeTextView itemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthor == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_arrows;
      AppCompatImageView itemTimeArrows = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeArrows == null) {
        break missingId;
      }

      id = R.id.item_time_box;
      LinearLayout itemTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeBox == null) {
        break missingId;
      }

      id = R.id.item_time_icon;
      AppCompatImageView itemTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      WordEllipsizeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the private root and once as
      // indexFragmentBackground. The cast throws ClassCastException if the root is not a
      // FitSystemWindowFrameLayout.
      return new FragmentIndexBinding((FitSystemWindowFrameLayout) rootView, indexAroundText,
          binding_indexComponentSwiperHeader, indexDetailLayout, indexFragmentBackground,
          indexIconCollection, indexIconLearnMore, indexIconShare, indexIconUpload, indexVipLayout,
          itemAuthor, itemImage, itemLayout, itemTime, itemTimeArrows, itemTimeBox, itemTimeIcon,
          itemTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
