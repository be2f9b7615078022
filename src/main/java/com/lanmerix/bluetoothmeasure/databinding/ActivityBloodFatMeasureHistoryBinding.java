/*
 * Binds the nine child views of the activity_blood_fat_measure_history layout under its
 * NestedScrollView root: two text views around a LineChart, a RadioGroup with three radio buttons,
 * a range label and a plain View. inflate builds the tree and hands it to bind. bind looks up each
 * id in turn and either returns a binding holding all nine or throws a NullPointerException naming
 * the first id it could not find.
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

public final class ActivityBloodFatMeasureHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * 餐后
   */
  @NonNull
  public final AppCompatTextView after;

  @NonNull
  public final AppCompatTextView before;

  /**
   * LineChart is the app's own chart class from customView.charting, so this field exposes that
   * class directly, not a platform widget.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The three buttons are bound as their own fields besides radioGroup, so each can be reached
   * without walking the group's children.
   */
  @NonNull
  public final AppCompatRadioButton rbNinety;

  @NonNull
  public final AppCompatRadioButton rbSeven;

  @NonNull
  public final AppCompatRadioButton rbThirty;

  @NonNull
  public final AppCompatTextView tvNormalRange;

  /**
   * Declared as a bare View, so any widget class placed under v_safe passes the lookup's implicit
   * cast.
   */
  @NonNull
  public final View vSafe;

  private ActivityBloodFatMeasureHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView after, @NonNull AppCompatTextView before,
      @NonNull LineChart lineChart, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton rbNinety, @NonNull AppCompatRadioButton rbSeven,
      @NonNull AppCompatRadioButton rbThirty, @NonNull AppCompatTextView tvNormalRange,
      @NonNull View vSafe) {
    this.rootView = rootView;
    this.after = after;
    this.before = before;
    this.lineChart = lineChart;
    this.radioGroup = radioGroup;
    this.rbNinety = rbNinety;
    this.rbSeven = rbSeven;
    this.rbThirty = rbThirty;
    this.tvNormalRange = tvNormalRange;
    this.vSafe = vSafe;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodFatMeasureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodFatMeasureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; the parent only supplies layout params, and
    // addView does the attaching, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_blood_fat_measure_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodFatMeasureHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Nine lookups run in field order; if, say, rb_seven and v_safe are both absent, the search
      // stops at rb_seven and that is the id reported.
      id = R.id.after;
      AppCompatTextView after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.before;
      AppCompatTextView before = ViewBindings.findChildViewById(rootView, id);
      if (before == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // Finding radio_group does not bind its buttons; each rb_ id below is checked on its own and
      // can fail separately.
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

      id = R.id.v_safe;
      View vSafe = ViewBindings.findChildViewById(rootView, id);
      if (vSafe == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast then requires the root itself to be
      // a NestedScrollView.
      return new ActivityBloodFatMeasureHistoryBinding((NestedScrollView) rootView, after, before,
          lineChart, radioGroup, rbNinety, rbSeven, rbThirty, tvNormalRange, vSafe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
