/*
 * Binds activity_yellow_dan_chart_data, whose root is a NestedScrollView, to a LineChart from the
 * project's charting package, two AppCompatTextViews and an AppCompatImageView. inflate builds the
 * view tree and passes its root to bind. bind looks up the four children in order and returns a
 * binding only if all exist. Otherwise it throws with the first missing id. Fields are final, so
 * the binding keeps the same views for its whole life.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;

public final class ActivityYellowDanChartDataBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final AppCompatTextView lineChartTitle;

  @NonNull
  public final AppCompatTextView measureNumBtn;

  @NonNull
  public final AppCompatImageView measureNumImg;

  /**
   * Reachable only through bind, which passes four non-null views.
   */
  private ActivityYellowDanChartDataBinding(@NonNull NestedScrollView rootView,
      @NonNull LineChart lineChart, @NonNull AppCompatTextView lineChartTitle,
      @NonNull AppCompatTextView measureNumBtn, @NonNull AppCompatImageView measureNumImg) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.lineChartTitle = lineChartTitle;
    this.measureNumBtn = measureNumBtn;
    this.measureNumImg = measureNumImg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYellowDanChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYellowDanChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root rather than the parent,
    // which bind needs. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_yellow_dan_chart_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYellowDanChartDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_chart;
      // The generic lookup casts to LineChart on assignment. A view of another class under
      // line_chart throws ClassCastException instead of causing a break.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_chart_title;
      AppCompatTextView lineChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTitle == null) {
        break missingId;
      }

      id = R.id.measure_num_btn;
      // measureNumBtn is looked up as an AppCompatTextView, matching its field type.
      AppCompatTextView measureNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (measureNumBtn == null) {
        break missingId;
      }

      id = R.id.measure_num_img;
      AppCompatImageView measureNumImg = ViewBindings.findChildViewById(rootView, id);
      if (measureNumImg == null) {
        break missingId;
      }

      // Runs only once all four lookups succeed. rootView must be a NestedScrollView or the cast
      // throws.
      return new ActivityYellowDanChartDataBinding((NestedScrollView) rootView, lineChart,
          lineChartTitle, measureNumBtn, measureNumImg);
    }
    // id names the first missing view. For example, if line_chart and line_chart_title are found
    // but measure_num_btn is not, the message ends with id/measure_num_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
