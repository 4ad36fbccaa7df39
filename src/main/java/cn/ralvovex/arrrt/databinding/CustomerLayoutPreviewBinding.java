/*
 * Inflates or wraps the customer_layout_preview screen and holds references to its controls, two
 * ConstraintLayout containers, two FrameLayout containers, a pager and an indicator text.
 * Inflation routes into bind, which finds eight children by ID in field order. bind also reuses
 * the root itself as the public rootView field. Any missing child aborts binding with a
 * NullPointerException naming that ID. The root, in both of its fields, is the same
 * ConstraintLayout object.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.shinichi.library.view.HackyViewPager;

import cn.ralvovex.arrrt.R;

public final class CustomerLayoutPreviewBinding implements ViewBinding {
  /**
   * Backs getRoot. It takes the trailing underscore because the public field rootView already uses
   * the plain name. Both fields end up holding the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnShowOrigin;

  @NonNull
  public final ConstraintLayout consBottomController;

  @NonNull
  public final ConstraintLayout consControllerOverlay;

  @NonNull
  public final FrameLayout fmCenterProgressContainer;

  @NonNull
  public final FrameLayout fmImageShowOriginContainer;

  @NonNull
  public final AppCompatImageView imgCloseButton;

  @NonNull
  public final AppCompatImageView imgDownload;

  /**
   * This field is not a separate child. bind fills it with the cast root, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final HackyViewPager viewPager;

  private CustomerLayoutPreviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnShowOrigin, @NonNull ConstraintLayout consBottomController,
      @NonNull ConstraintLayout consControllerOverlay,
      @NonNull FrameLayout fmCenterProgressContainer,
      @NonNull FrameLayout fmImageShowOriginContainer,
      @NonNull AppCompatImageView imgCloseButton, @NonNull AppCompatImageView imgDownload,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvIndicator,
      @NonNull HackyViewPager viewPager) {
    this.rootView_ = rootView_;
    this.btnShowOrigin = btnShowOrigin;
    this.consBottomController = consBottomController;
    this.consControllerOverlay = consControllerOverlay;
    this.fmCenterProgressContainer = fmCenterProgressContainer;
    this.fmImageShowOriginContainer = fmImageShowOriginContainer;
    this.imgCloseButton = imgCloseButton;
    this.imgDownload = imgDownload;
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_, which is the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static CustomerLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so inflate returns the ConstraintLayout
    // rather than the parent. It is added to parent below only on request, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.customer_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerLayoutPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The chain of lookups runs btn_show_origin, consBottomController, consControllerOverlay,
    // fm_center_progress_container, fm_image_show_origin_container, imgCloseButton, img_download,
    // tv_indicator, viewPager. The first null leaves the block with id set to that entry.
    missingId: {
      id = R.id.btn_show_origin;
      Button btnShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOrigin == null) {
        break missingId;
      }

      id = R.id.consBottomController;
      ConstraintLayout consBottomController = ViewBindings.findChildViewById(rootView, id);
      if (consBottomController == null) {
        break missingId;
      }

      id = R.id.consControllerOverlay;
      ConstraintLayout consControllerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (consControllerOverlay == null) {
        break missingId;
      }

      id = R.id.fm_center_progress_container;
      FrameLayout fmCenterProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmCenterProgressContainer == null) {
        break missingId;
      }

      id = R.id.fm_image_show_origin_container;
      FrameLayout fmImageShowOriginContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmImageShowOriginContainer == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      AppCompatImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.img_download;
      AppCompatImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup, so it has no null check and cannot trigger the
      // missing-ID path. A root that is not a ConstraintLayout throws ClassCastException here,
      // before tv_indicator is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, so a missing tv_indicator is reported only when all
      // seven earlier children were found.
      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast root is passed twice, first as rootView_ and again as rootLayout for the public
      // rootView field.
      return new CustomerLayoutPreviewBinding((ConstraintLayout) rootView, btnShowOrigin,
          consBottomController, consControllerOverlay, fmCenterProgressContainer,
          fmImageShowOriginContainer, imgCloseButton, imgDownload, rootLayout, tvIndicator,
          viewPager);
    }
    // id holds whichever of the eight lookups failed last assigned, so the message names exactly
    // one missing child even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
