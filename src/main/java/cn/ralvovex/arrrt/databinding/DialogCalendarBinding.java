/*
 * Inflates or wraps the dialog_calendar layout, a ConstraintLayout root holding a close button,
 * two RoundView areas, an icon, a RecyclerView list and date and title views, and keeps each as a
 * final field. Inflation flows into bind. bind performs one ID lookup per child. It returns a
 * holder only when all of them succeed, otherwise it throws a NullPointerException carrying the
 * first missing resource name.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.views.RoundView;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * One of two RoundView fields. Each is found by its own ID, so the two are distinct views in the
   * layout.
   */
  @NonNull
  public final RoundView calendarMonthList;

  @NonNull
  public final ImageView filterDialogTimeIcon;

  /**
   * Bound like every other child; the holder itself never toggles it against rvList, so showing
   * one or the other is left to callers.
   */
  @NonNull
  public final RoundView rvEmptyView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout tvDateView;

  @NonNull
  public final TextView tvTopTitle;

  private DialogCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RoundView calendarMonthList,
      @NonNull ImageView filterDialogTimeIcon, @NonNull RoundView rvEmptyView,
      @NonNull RecyclerView rvList, @NonNull TextView tvDate, @NonNull LinearLayout tvDateView,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.calendarMonthList = calendarMonthList;
    this.filterDialogTimeIcon = filterDialogTimeIcon;
    this.rvEmptyView = rvEmptyView;
    this.rvList = rvList;
    this.tvDate = tvDate;
    this.tvDateView = tvDateView;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the ConstraintLayout itself. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order, and the first missing one ends the block. If btn_close and
    // tv_top_title are both absent, only btn_close is named.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.calendar_month_list;
      RoundView calendarMonthList = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthList == null) {
        break missingId;
      }

      id = R.id.filter_dialog_time_icon;
      ImageView filterDialogTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterDialogTimeIcon == null) {
        break missingId;
      }

      id = R.id.rv_empty_view;
      RoundView rvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rvEmptyView == null) {
        break missingId;
      }

      // Declared as RecyclerView, so a subclass placed under rv_list in the layout also binds
      // here.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_view;
      LinearLayout tvDateView = ViewBindings.findChildViewById(rootView, id);
      if (tvDateView == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after all eight lookups have already
      // succeeded.
      return new DialogCalendarBinding((ConstraintLayout) rootView, btnClose, calendarMonthList,
          filterDialogTimeIcon, rvEmptyView, rvList, tvDate, tvDateView, tvTopTitle);
    }
    // Turns the int in id back into a readable resource name such as "…:id/tv_date", so the
    // message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
