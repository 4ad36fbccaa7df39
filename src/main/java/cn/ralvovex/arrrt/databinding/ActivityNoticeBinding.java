/*
 * Binds the notice screen: a ConstraintLayout root holding an empty-state LinearLayout, an
 * included toolbar, a RecyclerView and a SmartRefreshLayout. The inflate methods create the tree
 * and pass it to bind. bind resolves the views in order and returns the binding only if all of
 * them exist, otherwise it throws naming the first view it could not find.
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

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Wraps the included toolbar as a ComponentToolbarBinding, so its inner views are reached
   * through this field rather than through this class.
   */
  @NonNull
  public final ComponentToolbarBinding noticeComponentToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noDataLayout,
      @NonNull ComponentToolbarBinding noticeComponentToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noticeComponentToolbar = noticeComponentToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.notice_component_toolbar;
      // Fetched as a plain View and wrapped on the following line. If the toolbar fails to bind,
      // that error leaves bind before the list and refresh layout are checked.
      View noticeComponentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noticeComponentToolbar == null) {
        break missingId;
      }
      ComponentToolbarBinding binding_noticeComponentToolbar = ComponentToolbarBinding.bind(noticeComponentToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here.
      return new ActivityNoticeBinding((ConstraintLayout) rootView, noDataLayout,
          binding_noticeComponentToolbar, recyclerView, refreshLayout);
    }
    // Only the failing id reaches this point. Each lookup overwrote id just before searching, so
    // the message names the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
