/*
 * Binds the activity_real_time_blood_sugar_measure_chart layout, whose root is a NestedScrollView,
 * to twelve typed child fields. These are text views, a LineChart, a RadioGroup, three
 * AppCompatRadioButton views and a plain View. The inflate overloads create the view tree and pass
 * the root to bind, which finds every child in a fixed order and stops at the first missing one.
 * Only a fully found set reaches the private constructor, so callers holding an instance can use
 * every field without null checks.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;

public final class ActivityRealTimeBloodSugarMeasureChartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView dataTv;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView deviceDate;

  @NonNull
  public final AppCompatTextView deviceSn;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbNinety;

  @NonNull
  public final AppCompatRadioButton rbSeven;

  @NonNull
  public final AppCompatRadioButton rbThirty;

  @NonNull
  public final AppCompatTextView tvNormalRange;

  @NonNull
  public final AppCompatTextView updateDevice;

  /**
   * Declared as plain View, so bind accepts any view type under v_safe and the field offers only
   * View methods.
   */
  @NonNull
  public final View vSafe;

  private ActivityRealTimeBloodSugarMeasureChartBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView dataTv, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView deviceDate, @NonNull AppCompatTextView deviceSn,
      @NonNull LineChart lineChart, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton rbNinety, @NonNull AppCompatRadioButton rbSeven,
      @NonNull AppCompatRadioButton rbThirty, @NonNull AppCompatTextView tvNormalRange,
      @NonNull AppCompatTextView updateDevice, @NonNull View vSafe) {
    this.rootView = rootView;
    this.dataTv = dataTv;
    this.date = date;
    this.deviceDate = deviceDate;
    this.deviceSn = deviceSn;
    this.lineChart = lineChart;
    this.radioGroup = radioGroup;
    this.rbNinety = rbNinety;
    this.rbSeven = rbSeven;
    this.rbThirty = rbThirty;
    this.tvNormalRange = tvNormalRange;
    this.updateDevice = updateDevice;
    this.vSafe = vSafe;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeBloodSugarMeasureChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeBloodSugarMeasureChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root even when a parent is given; the
    // parent then only supplies layout params.
    View root = inflater.inflate(R.layout.activity_real_time_blood_sugar_measure_chart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeBloodSugarMeasureChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.data_tv;
      // Each step writes the id before the lookup, so after a break id names the view that failed.
      // If the first eleven views are found and v_safe is not, the message ends in v_safe.
      AppCompatTextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.device_date;
      AppCompatTextView deviceDate = ViewBindings.findChildViewById(rootView, id);
      if (deviceDate == null) {
        break missingId;
      }

      id = R.id.device_sn;
      AppCompatTextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // Assigning the generic lookup result to LineChart casts it. A view of another type under
      // line_chart therefore throws ClassCastException rather than taking the missing-view path.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_ninety;
      AppCompatRadioButton rbNinety = ViewBindings.findChildViewById(rootView, id);
      if (rbNinety == null) {
        break missingId;
      }

      id = R.id.rb_seven;
      AppCompatRadioButton rbSeven = ViewBindings.findChildViewById(rootView, id);
      if (rbSeven == null) {
        break missingId;
      }

      id = R.id.rb_thirty;
      AppCompatRadioButton rbThirty = ViewBindings.findChildViewById(rootView, id);
      if (rbThirty == null) {
        break missingId;
      }

      id = R.id.tv_normal_range;
      AppCompatTextView tvNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRange == null) {
        break missingId;
      }

      id = R.id.update_device;
      AppCompatTextView updateDevice = ViewBindings.findChildViewById(rootView, id);
      if (updateDevice == null) {
        break missingId;
      }

      id = R.id.v_safe;
      View vSafe = ViewBindings.findChildViewById(rootView, id);
      if (vSafe == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a NestedScrollView, so binding the root of another
      // layout throws ClassCastException.
      return new ActivityRealTimeBloodSugarMeasureChartBinding((NestedScrollView) rootView, dataTv,
          date, deviceDate, deviceSn, lineChart, radioGroup, rbNinety, rbSeven, rbThirty,
          tvNormalRange, updateDevice, vSafe);
    }
    // The name comes out as package:type/entry, for example
    // "com.lanmerix.bluetoothmeasure:id/v_safe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
