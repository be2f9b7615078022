/*
 * Shows a line chart of at most ten body-temperature readings on a full-screen page that has its
 * own back button. onCreate configures the chart once through setLineChart, which sets fixed axes,
 * the legend and threshold lines built by setLimitLine. It then fills the chart through setData,
 * which takes the records from the "ListData" intent extra or, when that extra is absent, from
 * local storage. The order matters: axes and limit lines are in place before the data is assigned
 * and the chart is redrawn.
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
import com.lanmerix.bluetoothmeasure.databinding.ActivityTemperatureChartDataBinding;
import com.lanmerix.bluetoothmeasure.model.TemperatureModel;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TemperatureChartDataActivity extends BaseActivity<ActivityTemperatureChartDataBinding> {

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        // Runs inside the theme callback, so the status bar style is set while the theme is
        // applied, before onCreate builds the content.
        StatusBarUtils.initStatusBarStyle(this, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is written to this layout's own title bar, and the base layout's title is
        // hidden below so only one title shows.
        activityBinding.tittleBarTv.setText("最近10次体温趋势");
        activityBinding.btnBack.setOnClickListener(v -> {
            finish();
        });
        baseBinding.tittleBarTv.setVisibility(View.GONE);
        // The fullscreen flag hides the system status bar for this page.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setLineChart();
        setData();

    }

    @Override
    protected ActivityTemperatureChartDataBinding getViewBinding() {
        // Inflates into the base layout's child container and attaches it, so activityBinding
        // views sit inside baseBinding.
        return ActivityTemperatureChartDataBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setLineChart() {
        activityBinding.lineChart.getDescription().setEnabled(false);

        // With touch off the chart is static; the drag, scale and pinch settings below only matter
        // if touch is turned back on.
        activityBinding.lineChart.setTouchEnabled(false);//不支持触摸
        activityBinding.lineChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        activityBinding.lineChart.setDragEnabled(true);
        activityBinding.lineChart.setScaleEnabled(true);

        activityBinding.lineChart.setDrawGridBackground(false);
        activityBinding.lineChart.setHighlightPerDragEnabled(true);

        activityBinding.lineChart.setPinchZoom(true);
        activityBinding.lineChart.setBackgroundColor(Color.WHITE);

        Legend l = activityBinding.lineChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        l.setXOffset(5f);
        l.setXEntrySpace(20f);

        XAxis xAxis = activityBinding.lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The X range is fixed at 0..11 with 12 forced labels, giving one label per integer. Data
        // points run from x=1 to x=10 (see setData), which leaves an empty slot at each end.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(11);
        xAxis.setLabelCount(12, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates to an int, so the labels read "0" through "11" with no decimals.
                return "" + (int) value;
            }
        });

        YAxis leftAxis = activityBinding.lineChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        // Both Y axes share the same 30..45 range, so the right-hand labels line up with the
        // left-hand scale that the data uses.
        leftAxis.setAxisMaximum(45f);
        leftAxis.setAxisMinimum(30f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(2);//左侧显示刻度数量

        YAxis rightAxis = activityBinding.lineChart.getAxisRight();
        rightAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        rightAxis.setAxisMaximum(45f);
        rightAxis.setAxisMinimum(30f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setLabelCount(2);//右侧显示刻度数量


        // The threshold lines are added only to the left axis. The dataset depends on LEFT (see
        // setData), so the lines and the readings share one scale.
        LimitLine limitLine = setLimitLine("正常体温 35°C", R.color.green_normal, 35f);
        LimitLine limitLine2 = setLimitLine("低烧 37.3°C", R.color.yellow, 37.3f);
        LimitLine limitLine3 = setLimitLine("中烧 38°C", android.R.color.holo_orange_light, 38f);
        LimitLine limitLine4 = setLimitLine("高烧 39°C", android.R.color.holo_red_light, 39f);
        LimitLine limitLine5 = setLimitLine("高热危险 41°C", android.R.color.holo_purple, 41f);

        leftAxis.addLimitLine(limitLine);
        leftAxis.addLimitLine(limitLine2);
        leftAxis.addLimitLine(limitLine3);
        leftAxis.addLimitLine(limitLine4);
        leftAxis.addLimitLine(limitLine5);
    }

    private void setData() {
        List<TemperatureModel> list;
        // The extra is read once only to test whether it is present; the list actually used is
        // read again below.
        ArrayList<TemperatureModel> list1 = getIntent().getParcelableArrayListExtra("ListData");
        if (list1 != null) {
            list = getIntent().getParcelableArrayListExtra("ListData");
            // Reverses in place before the tail is taken, so the "last ten" are counted from the
            // reversed order.
            Collections.reverse(list);
        } else {
            list = storage.getTemperatureData();
        }
        // keep only the last 10 records
        List<TemperatureModel> list2 = new ArrayList<>();
        // The start index may be negative, and the i >= 0 check skips those values. With 4 records
        // i runs from -6 to 3 and adds indices 0..3; with 15 records it adds indices 5..14.
        for (int i = list.size() - 10; i < list.size(); i++) {
            if (i >= 0) {
                list2.add(list.get(i));
            }
        }

        // Animation time is 200 ms per point; 10 points give 2000 ms, and an empty list gives 0.
        activityBinding.lineChart.animateX(list2.size() * 200);
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            float val;
            int x;
            val = (float) list2.get(i).getTemperature();
            // x starts at 1, not 0, so the first reading sits one slot in from the axis minimum.
            x = i + 1;
            values.add(new Entry(x, val));
        }
        int set1Color =ContextCompat.getColor(this, R.color.green_normal);

        LineDataSet set1;
        // create a dataset
        set1 = new LineDataSet(values, "体温");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(set1Color);
        set1.setCircleColor(set1Color);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setFillColor(set1Color);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Prints the full float value, so 36.5 is shown as "36.5".
                return "" + value;
            }
        });
        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        data.setValueTextSize(9f);

        // set data
        activityBinding.lineChart.setData(data);
        // Fill is switched on after setData, by walking the chart's datasets; here that is only
        // set1.
        for (ILineDataSet set : activityBinding.lineChart.getData().getDataSets()) {
            LineDataSet infoSet = (LineDataSet) set;
            infoSet.setDrawFilled(true);
        }
        // Forces a redraw so the new data and settings are drawn.
        activityBinding.lineChart.invalidate();
    }

    /**
     * The color argument is a color resource id. It is resolved once each for the label and the
     * line, and the label is drawn above the line at the left.
     */
    private LimitLine setLimitLine(String s, int color, float v) {
        LimitLine llXAxis = new LimitLine(v);
        llXAxis.setLineWidth(0.5f);
        llXAxis.setLabel(s);
        llXAxis.setTextColor(ContextCompat.getColor(this, color));
        llXAxis.setTextSize(10f);
        llXAxis.setLineColor(ContextCompat.getColor(this, color));
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        return llXAxis;
    }
}
