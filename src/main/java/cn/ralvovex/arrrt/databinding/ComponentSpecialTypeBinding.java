/*
 * Inflates or wraps the component_special_type layout and exposes its recycler, "more" label and
 * title child views as final fields, with the SpecialTypeView root returned by getRoot. Both
 * inflate overloads pass the new view to bind. bind looks up each child by ID under the root and
 * either builds the holder or throws, naming the first ID it could not find. The holder only keeps
 * references and has no other state.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.RecyclerViewAtViewPager2;
import cn.ralvovex.arrrt.views.SpecialTypeView;
import cn.ralvovex.arrrt.views.WordEllipsizeTextView;

/**
 * The constructor is private, so instances come only from bind, and by then every field has been
 * checked as non-null.
 */
public final class ComponentSpecialTypeBinding implements ViewBinding {
  @NonNull
  private final SpecialTypeView rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 specialChildRecycler;

  @NonNull
  public final TextView specialMore;

  @NonNull
  public final WordEllipsizeTextView specialTitle;

  private ComponentSpecialTypeBinding(@NonNull SpecialTypeView rootView,
      @NonNull RecyclerViewAtViewPager2 specialChildRecycler, @NonNull TextView specialMore,
      @NonNull WordEllipsizeTextView specialTitle) {
    this.rootView = rootView;
    this.specialChildRecycler = specialChildRecycler;
    this.specialMore = specialMore;
    this.specialTitle = specialTitle;
  }

  @Override
  @NonNull
  public SpecialTypeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSpecialTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSpecialTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // always receives the SpecialTypeView. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.component_special_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSpecialTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.special_child_recycler;
      RecyclerViewAtViewPager2 specialChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialChildRecycler == null) {
        break missingId;
      }

      id = R.id.special_more;
      TextView specialMore = ViewBindings.findChildViewById(rootView, id);
      if (specialMore == null) {
        break missingId;
      }

      id = R.id.special_title;
      WordEllipsizeTextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a SpecialTypeView,
      // even when its children carry all three IDs.
      return new ComponentSpecialTypeBinding((SpecialTypeView) rootView, specialChildRecycler,
          specialMore, specialTitle);
    }
    // id still holds the ID whose lookup failed, so a missing special_more produces a message
    // ending in its full "package:id/special_more" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
