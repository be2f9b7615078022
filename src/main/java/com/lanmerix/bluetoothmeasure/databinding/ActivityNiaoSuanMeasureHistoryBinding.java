/*
 * Gives typed access to the views of R.layout.activity_niao_suan_measure_history, rooted at a
 * NestedScrollView. Beneath the root are two AppCompatTextViews, a LineChart, a RadioGroup, three
 * AppCompatRadioButtons, another AppCompatTextView and a plain View. Instances come only from
 * bind, which inflate calls after building the tree. bind checks nine ids in a fixed order and
 * throws on the first absent one, so a returned binding never holds a null field. The object keeps
 * no other state and does no work on the views.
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

public final class ActivityNiaoSuanMeasureHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView after;

  @NonNull
  public final AppCompatTextView before;

  @NonNull
  public final LineChart lineChart;

  /**
   * The three rb* buttons are looked up independently of this group; bind does not check that they
   * are its children.
   */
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

  /**
   * Typed as plain View, so the layout may use any view class for this id; callers must cast if
   * they need a narrower type.
   */
  @NonNull
  public final View vSafe;

  /**
   * Private; bind is the only caller and passes the views in the order they were looked up.
   */
  private ActivityNiaoSuanMeasureHistoryBinding(@NonNull NestedScrollView rootView,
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
  public static ActivityNiaoSuanMeasureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiaoSuanMeasureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the NestedScrollView root itself, which
    // bind casts; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_niao_suan_measure_history, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiaoSuanMeasureHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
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

      // A top-level element other than NestedScrollView throws ClassCastException here instead of
      // reaching the constructor.
      return new ActivityNiaoSuanMeasureHistoryBinding((NestedScrollView) rootView, after, before,
          lineChart, radioGroup, rbNinety, rbSeven, rbThirty, tvNormalRange, vSafe);
    }
    // For example, if rb_seven is absent but rb_ninety is present, lookups stop at rb_seven, id
    // names it, and rb_thirty is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
