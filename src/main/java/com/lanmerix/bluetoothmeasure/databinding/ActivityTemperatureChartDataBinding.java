/*
 * Binds the activity_temperature_chart_data layout, whose root is a LinearLayout, to a back
 * button, a LineChart from the app's customView.charting package and a text view. Inflation runs
 * through bind, which finds all three views by ID and throws on the first one that is missing.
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

public final class ActivityTemperatureChartDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as the app's own LineChart class, so the layout's line_chart view must be that class or
   * a subclass of it.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tittleBarTv;

  private ActivityTemperatureChartDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LineChart lineChart, @NonNull TextView tittleBarTv) {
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
  public static ActivityTemperatureChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent, if given, only
    // contributes layout parameters, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_temperature_chart_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureChartDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks btn_back, then line_chart, then tittle_bar_tv, and stops at the first one that is
    // missing.
    missingId: {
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

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityTemperatureChartDataBinding((LinearLayout) rootView, btnBack, lineChart,
          tittleBarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
