/*
 * Draws the most recent ten blood pressure readings as two filled lines on a full-screen chart,
 * systolic against the left axis and diastolic against the right. Readings come from the ListData
 * intent extra when present, otherwise from storage. onCreate first swaps the base title bar for
 * this layout's own title and back button. setLineChart then fixes the axes, legend and threshold
 * lines before setData adds the series, so the data is drawn against ranges that are already set.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.components.Legend;
import com.lanmerix.bluetoothmeasure.customView.charting.components.LimitLine;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.ILineDataSet;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodPressureChartDataBinding;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodPressureChartDataActivity extends BaseActivity<ActivityBloodPressureChartDataBinding> {

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        StatusBarUtils.initStatusBarStyle(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding.tittleBarTv.setText("最近10次血压趋势");
        activityBinding.btnBack.setOnClickListener(v -> finish());
        // Hides the title from the base bar; this layout shows its own title text and back button
        // instead.
        baseBinding.tittleBarTv.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setLineChart();
        setData();
    }

    @Override
    protected ActivityBloodPressureChartDataBinding getViewBinding() {
        return ActivityBloodPressureChartDataBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setLineChart() {
        activityBinding.lineChart.getDescription().setEnabled(false);
        activityBinding.lineChart.setTouchEnabled(false);
        activityBinding.lineChart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        activityBinding.lineChart.setDragEnabled(true);
        activityBinding.lineChart.setScaleEnabled(true);
        activityBinding.lineChart.setDrawGridBackground(false);
        activityBinding.lineChart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        activityBinding.lineChart.setPinchZoom(true);
        activityBinding.lineChart.setBackgroundColor(Color.WHITE);
        Legend l = activityBinding.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXOffset(5f);
        l.setXEntrySpace(20f);
        // X runs from 0 to 11 with 12 forced labels, so each label falls on a whole number, and
        // points at x = 1..10 sit between two empty ends. The formatter truncates each value to an
        // integer.
        XAxis xAxis = activityBinding.lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(11f);
        xAxis.setLabelCount(12, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) (value);
            }

        });
        // Both axes span 30 to 220, so the two series share one vertical scale even though each is
        // bound to its own axis.
        YAxis leftAxis = activityBinding.lineChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        leftAxis.setAxisMaximum(220f);
        leftAxis.setAxisMinimum(30f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(2);
        YAxis rightAxis = activityBinding.lineChart.getAxisRight();
        rightAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        rightAxis.setAxisMaximum(220f);
        rightAxis.setAxisMinimum(30f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setLabelCount(2);
        // Systolic thresholds go on the left axis with labels at top left and diastolic ones on
        // the right with labels at top right. Equal values such as 90 on both sides therefore keep
        // their labels on opposite ends.
        LimitLine lineL = setLimitLine("正常高压 90mmHg", R.color.green_normal, 90, LimitLine.LimitLabelPosition.LEFT_TOP);
        LimitLine lineL2 = setLimitLine("轻微高压 140mmHg", R.color.yellow, 140, LimitLine.LimitLabelPosition.LEFT_TOP);
        LimitLine lineL3 = setLimitLine("中度高压 160mmHg", android.R.color.holo_orange_light, 160, LimitLine.LimitLabelPosition.LEFT_TOP);
        LimitLine lineL4 = setLimitLine("重度高压 180mmHg", R.color.red_un_normal, 180, LimitLine.LimitLabelPosition.LEFT_TOP);

        LimitLine lineR = setLimitLine("正常低压 60mmHg", R.color.green_normal, 60, LimitLine.LimitLabelPosition.RIGHT_TOP);
        LimitLine lineR2 = setLimitLine("轻微低压 90mmHg", R.color.yellow, 90, LimitLine.LimitLabelPosition.RIGHT_TOP);
        LimitLine lineR3 = setLimitLine("中度低压 100mmHg", android.R.color.holo_orange_light, 100, LimitLine.LimitLabelPosition.RIGHT_TOP);
        LimitLine lineR4 = setLimitLine("重度低压 110mmHg", R.color.red_un_normal, 110, LimitLine.LimitLabelPosition.RIGHT_TOP);

        leftAxis.addLimitLine(lineL);
        leftAxis.addLimitLine(lineL2);
        leftAxis.addLimitLine(lineL3);
        leftAxis.addLimitLine(lineL4);
        rightAxis.addLimitLine(lineR);
        rightAxis.addLimitLine(lineR2);
        rightAxis.addLimitLine(lineR3);
        rightAxis.addLimitLine(lineR4);
    }

    private void setData() {
        List<DataListModel> dates;
        // The intent list is reversed in place, so its first entries end up at the tail, where the
        // loop below takes them. Without the extra, the stored list is used in its stored order.
        if ((ArrayList<DataListModel>) getIntent().<DataListModel>getParcelableArrayListExtra("ListData") != null) {
            dates = (List<DataListModel>) getIntent().<DataListModel>getParcelableArrayListExtra("ListData");
            Collections.reverse(dates);
        } else {
            dates = storage.getXueyaData();
        }

        // 只取最近10条
        List<DataListModel> dataSet = new ArrayList<>();
        // Takes the last ten entries. Example: 15 entries give i = 5..14; 4 entries start at i =
        // -6, the negative indexes are skipped, and all 4 are kept. An empty list gives no points.
        for (int i = dates.size() - 10; i < dates.size(); i++) {
            if (i >= 0) {
                dataSet.add(dates.get(i));
            }
        }
        // The animation length grows with the number of points: 10 points give 2000 ms.
        activityBinding.lineChart.animateX(dataSet.size() * 200);
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        for (int i = 0; i < dataSet.size(); i++) {
            // X starts at 1, so the first point sits one step from the axis minimum of 0.
            Entry entryG = new Entry(i + 1, dataSet.get(i).getGy());
            values1.add(entryG);
            Entry entryD = new Entry(i + 1, dataSet.get(i).getDy());
            values2.add(entryD);
        }

        LineDataSet set1;
        LineDataSet set2;

        // create a dataset and give it a type
        int green_color = ContextCompat.getColor(this, R.color.green_normal);
        set1 = new LineDataSet(values1, "收缩压(高压)");
        // Systolic is bound to the left axis and its limit lines; diastolic below is bound to the
        // right.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(green_color);
        set1.setCircleColor(green_color);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setFillColor(green_color);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) (value);
            }
        });
        int main_color = ContextCompat.getColor(this, R.color.main_color);
        set2 = new LineDataSet(values2, "舒张压(低压)");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(main_color);
        set2.setCircleColor(main_color);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setFillAlpha(65);
        set2.setFillColor(main_color);
        set2.setDrawCircleHole(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) (value);
            }
        });
        // create a data object with the data sets
        LineData data = new LineData(set1, set2);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        data.setValueTextSize(9f);

        // set data
        activityBinding.lineChart.setData(data);

        // Fill is switched on after setData for every set in the chart; only set2 has a fill alpha
        // set here.
        List<ILineDataSet> dataSets = activityBinding.lineChart.getData().getDataSets();
        for (ILineDataSet iSet : dataSets) {
            LineDataSet ls = (LineDataSet) iSet;
            ls.setDrawFilled(true);
        }
        activityBinding.lineChart.invalidate();
    }

    private LimitLine setLimitLine(String label, int color, int limit, LimitLine.LimitLabelPosition position) {
        // The colour argument is a resource id, resolved here for both the label text and the
        // line. The int limit becomes the line's y value on whichever axis it is added to.
        LimitLine ll = new LimitLine(limit);
        ll.setLineWidth(0.5f);
        ll.setLabel(label);
        ll.setTextColor(ContextCompat.getColor(this, color));
        ll.setTextSize(10f);
        ll.setLineColor(ContextCompat.getColor(this, color));
        ll.setLabelPosition(position);
        return ll;
    }
}
