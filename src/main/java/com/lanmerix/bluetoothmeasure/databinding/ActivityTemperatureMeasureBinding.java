/*
 * Gives typed access to the body-temperature screen's views, rooted in a RelativeLayout. inflate
 * builds the tree from activity_temperature_measure and passes it to bind. bind looks up each of
 * the seven required children by id and either returns a binding whose fields are all set or
 * throws. The fields never change after construction, and getRoot returns the view to display.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.xuexiang.xui.widget.picker.RulerView;

import hbb.view.meterview.MeterView;

/**
 * 体温
 * */
public final class ActivityTemperatureMeasureBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, so getRoot can return a RelativeLayout
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCircle;

  @NonNull
  public final MeterView meterView;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatTextView tvJudge;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Private, so every instance comes from bind, which only calls it once all seven views are
   * non-null.
   */
  private ActivityTemperatureMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgCircle, @NonNull MeterView meterView,
      @NonNull RulerView rulerView, @NonNull AppCompatButton saveBtn,
      @NonNull AppCompatTextView tvJudge, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.meterView = meterView;
    this.rulerView = rulerView;
    this.saveBtn = saveBtn;
    this.tvJudge = tvJudge;
    this.tvResult = tvResult;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while inflate still returns
    // the layout root, which bind needs, instead of the parent. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_temperature_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureMeasureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_circle;
      // The lookup searches rootView's descendants, not rootView itself. id is set first so that a
      // break reports this view.
      AppCompatImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.meter_view;
      MeterView meterView = ViewBindings.findChildViewById(rootView, id);
      if (meterView == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_judge;
      AppCompatTextView tvJudge = ViewBindings.findChildViewById(rootView, id);
      if (tvJudge == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityTemperatureMeasureBinding((RelativeLayout) rootView, imgCircle, meterView,
          rulerView, saveBtn, tvJudge, tvResult, tvUnit);
    }
    // Example: if img_circle is found but meter_view is not, id still holds R.id.meter_view, and
    // the message ends with id/meter_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
