/*
 * Binds the activity_blood_pressure_chart_data layout, whose root is a LinearLayout, to three
 * typed views: an ImageButton, a LineChart and a TextView. inflate creates the tree and delegates
 * to bind. bind returns a complete binding or throws a NullPointerException that names the first
 * id it could not find.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;

public final class ActivityBloodPressureChartDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tittleBarTv;

  /**
   * Private, so bind is the only way to build an instance, and it supplies the three views already
   * checked against null.
   */
  private ActivityBloodPressureChartDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LineChart lineChart,
      @NonNull TextView tittleBarTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lineChart = lineChart;
    this.tittleBarTv = tittleBarTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here; when attachToParent is true, attaching happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_blood_pressure_chart_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureChartDataBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported in the exception below.
    int id;
    missingId: {
      // btn_back is checked first, then line_chart, then tittle_bar_tv; the first miss stops the
      // search and decides which id the message names.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tittle_bar_tv;
      TextView tittleBarTv = ViewBindings.findChildViewById(rootView, id);
      if (tittleBarTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBloodPressureChartDataBinding((LinearLayout) rootView, btnBack, lineChart,
          tittleBarTv);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
