/*
 * Binds activity_collection: a nested toolbar, a no-data LinearLayout, a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. inflate creates the view tree and passes it to
 * bind. bind resolves the four children by id in order and returns the binding, or throws
 * NullPointerException naming the first id it cannot find.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentToolbarBinding collectionComponentToolbar;

  /**
   * Required like every other field. A gone or invisible view is still found by id, but an absent
   * one makes bind throw.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentToolbarBinding collectionComponentToolbar,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.collectionComponentToolbar = collectionComponentToolbar;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachment is left
    // to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run toolbar, no_data_layout, recyclerView, refreshLayout. A break at any of them
    // skips the return with id left at that lookup.
    missingId: {
      id = R.id.collection_component_toolbar;
      View collectionComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collectionComponentToolbar == null) {
        break missingId;
      }
      ComponentToolbarBinding binding_collectionComponentToolbar = ComponentToolbarBinding.bind(collectionComponentToolbar);

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to RecyclerView on assignment, so a view of an unrelated class with
      // this id throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityCollectionBinding((ConstraintLayout) rootView,
          binding_collectionComponentToolbar, noDataLayout, recyclerView, refreshLayout);
    }
    // For example, a layout missing refreshLayout yields a message ending in its
    // package:id/refreshLayout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
