/*
 * Binds the special fragment layout: a FrameLayout root with a SmartRefreshLayout, a
 * NestedScrollView and its LinearLayout, a RecyclerViewAtViewPager2 list, and a header view
 * exposed as its own ComponentSwiperHeaderBinding. inflate hands the fresh tree to bind, which
 * checks the five ids in order and throws NullPointerException naming the first absent one.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.RecyclerViewAtViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ComponentSwiperHeaderBinding specialComponentSwiperHeader;

  @NonNull
  public final RecyclerViewAtViewPager2 specialRecycler;

  @NonNull
  public final NestedScrollView specialScrollview;

  @NonNull
  public final LinearLayout specialScrollviewLayout;

  private FragmentSpecialBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ComponentSwiperHeaderBinding specialComponentSwiperHeader,
      @NonNull RecyclerViewAtViewPager2 specialRecycler,
      @NonNull NestedScrollView specialScrollview,
      @NonNull LinearLayout specialScrollviewLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.specialComponentSwiperHeader = specialComponentSwiperHeader;
    this.specialRecycler = specialRecycler;
    this.specialScrollview = specialScrollview;
    this.specialScrollviewLayout = specialScrollviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the parent only shapes layout params; attaching
    // is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id being searched, so a break reports exactly that view. With
    // special_recycler and special_scrollview both absent, the message names special_recycler.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.special_component_swiper_header;
      View specialComponentSwiperHeader = ViewBindings.findChildViewById(rootView, id);
      if (specialComponentSwiperHeader == null) {
        break missingId;
      }
      // Runs only after the header view is found; the nested bind checks the header's own views,
      // and any exception it throws propagates out of this call.
      ComponentSwiperHeaderBinding binding_specialComponentSwiperHeader = ComponentSwiperHeaderBinding.bind(specialComponentSwiperHeader);

      id = R.id.special_recycler;
      RecyclerViewAtViewPager2 specialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialRecycler == null) {
        break missingId;
      }

      id = R.id.special_scrollview;
      NestedScrollView specialScrollview = ViewBindings.findChildViewById(rootView, id);
      if (specialScrollview == null) {
        break missingId;
      }

      id = R.id.special_scrollview_layout;
      LinearLayout specialScrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialScrollviewLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentSpecialBinding((FrameLayout) rootView, refreshLayout,
          binding_specialComponentSwiperHeader, specialRecycler, specialScrollview,
          specialScrollviewLayout);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
