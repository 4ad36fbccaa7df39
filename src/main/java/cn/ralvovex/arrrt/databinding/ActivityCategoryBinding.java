/*
 * Binds activity_category under a ConstraintLayout root: a nested toolbar, title and description
 * text views, and a SmartRefreshLayout, LinkageScrollLayout and LinkageRecyclerView from their
 * libraries. inflate creates the tree and calls bind. bind finds the six children in a fixed order
 * and returns the binding, or throws NullPointerException naming the first one absent.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.linkage.LinkageScrollLayout;
import com.xuexiang.xui.widget.layout.linkage.view.LinkageRecyclerView;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentToolbarBinding categoryComponentToolbar;

  @NonNull
  public final TextView categoryDesc;

  @NonNull
  public final TextView categoryTitle;

  /**
   * Typed as the library's LinkageRecyclerView, so the view with id recyclerView in this layout
   * must be of that class.
   */
  @NonNull
  public final LinkageRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinkageScrollLayout scrollLayout;

  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentToolbarBinding categoryComponentToolbar, @NonNull TextView categoryDesc,
      @NonNull TextView categoryTitle, @NonNull LinkageRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinkageScrollLayout scrollLayout) {
    this.rootView = rootView;
    this.categoryComponentToolbar = categoryComponentToolbar;
    this.categoryDesc = categoryDesc;
    this.categoryTitle = categoryTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added by parent.addView below, so a null parent is not
    // allowed in that case.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in this order: toolbar, description, title, recycler view, refresh layout, scroll
    // layout. The first null ends the block with id still set to that view's id.
    missingId: {
      id = R.id.category_component_toolbar;
      View categoryComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryComponentToolbar == null) {
        break missingId;
      }
      ComponentToolbarBinding binding_categoryComponentToolbar = ComponentToolbarBinding.bind(categoryComponentToolbar);

      id = R.id.category_desc;
      TextView categoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (categoryDesc == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // Each assignment casts to the declared type, so a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      id = R.id.recyclerView;
      LinkageRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      LinkageScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // All six views have been found by this point, so every @NonNull field gets set.
      return new ActivityCategoryBinding((ConstraintLayout) rootView,
          binding_categoryComponentToolbar, categoryDesc, categoryTitle, recyclerView, refreshLayout,
          scrollLayout);
    }
    // For a missing scrollLayout, for example, id is R.id.scrollLayout and the message ends with
    // its package:id/scrollLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
