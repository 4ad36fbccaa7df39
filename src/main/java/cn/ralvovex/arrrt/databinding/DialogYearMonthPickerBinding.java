/*
 * Wraps the year-and-month picker dialog layout so callers get its two buttons and two WheelView
 * wheels as typed fields instead of searching by id. An instance comes from inflate, which builds
 * the tree and passes it to bind, or from bind alone on a tree inflated elsewhere. bind checks all
 * four views before it constructs anything, so a binding it returns has no null field.
 */
package cn.ralvovex.arrrt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvovex.arrrt.R;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

public final class DialogYearMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pickerCancel;

  @NonNull
  public final Button pickerSure;

  @NonNull
  public final WheelView yearMonthWheelMonth;

  @NonNull
  public final WheelView yearMonthWheelYear;

  private DialogYearMonthPickerBinding(@NonNull LinearLayout rootView, @NonNull Button pickerCancel,
      @NonNull Button pickerSure, @NonNull WheelView yearMonthWheelMonth,
      @NonNull WheelView yearMonthWheelYear) {
    this.rootView = rootView;
    this.pickerCancel = pickerCancel;
    this.pickerSure = pickerSure;
    this.yearMonthWheelMonth = yearMonthWheelMonth;
    this.yearMonthWheelYear = yearMonthWheelYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so LayoutInflater gives the root no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only shapes layout
    // params here; the add happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_year_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearMonthPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a failed break leaves id at the absent view.
    // Lookups run in a fixed order: if picker_sure and year_month_wheel_year are both absent, the
    // message names picker_sure.
    missingId: {
      id = R.id.picker_cancel;
      Button pickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (pickerCancel == null) {
        break missingId;
      }

      id = R.id.picker_sure;
      Button pickerSure = ViewBindings.findChildViewById(rootView, id);
      if (pickerSure == null) {
        break missingId;
      }

      id = R.id.year_month_wheel_month;
      WheelView yearMonthWheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthWheelMonth == null) {
        break missingId;
      }

      id = R.id.year_month_wheel_year;
      WheelView yearMonthWheelYear = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthWheelYear == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new DialogYearMonthPickerBinding((LinearLayout) rootView, pickerCancel, pickerSure,
          yearMonthWheelMonth, yearMonthWheelYear);
    }
    // Reached only through a break, and turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
