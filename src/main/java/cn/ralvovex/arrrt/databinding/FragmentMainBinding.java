/*
 * Binds the main fragment layout, a FrameLayout root whose one required view is a ViewPager2.
 * inflate builds the tree and hands it to bind, which finds the pager or throws
 * NullPointerException naming its id.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ralvovex.arrrt.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 mainFragmentViewpager;

  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 mainFragmentViewpager) {
    this.rootView = rootView;
    this.mainFragmentViewpager = mainFragmentViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; the add that follows needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, a break can only leave id at main_fragment_viewpager.
    missingId: {
      id = R.id.main_fragment_viewpager;
      ViewPager2 mainFragmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentViewpager == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new FragmentMainBinding((FrameLayout) rootView, mainFragmentViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
