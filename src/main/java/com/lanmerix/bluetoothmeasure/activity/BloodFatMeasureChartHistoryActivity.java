/*
 * Shows a customer's cholesterol history as a line chart over the last 7, 30 or 90 days, with one
 * of two measurement tabs choosing which value is plotted. onCreate fixes today's date, wires the
 * range radios and tabs, styles the chart once, then posts a single request for the records. On
 * success the list is stored and the 7-day radio is clicked, so its check listener runs setRadio,
 * which sets the shared range fields (selectedDays, xCount, currentWidth) and calls drawLineChart.
 * Tab clicks redraw with whatever range is current, and drawLineChart finds the chosen tab through
 * the view tags that MyOnclickListener writes.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodFatMeasureHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.model.BloodFatNetModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 总胆固醇历史数据
 */
public class BloodFatMeasureChartHistoryActivity extends BaseActivity<ActivityBloodFatMeasureHistoryBinding> {
    /**
     * Tab views in index order, before at 0 and after at 1; MyOnclickListener's index and
     * getSelected both depend on this order.
     */
    private final List<AppCompatTextView> buttons = new ArrayList<>();
    /**
     * Stays null until the history request succeeds; while it is null, drawLineChart shows an
     * error toast and draws nothing.
     */
    private List<BloodFatModel> bloodFatList;
    private ScreenUtils screenUtils;
    /**
     * Number of days plotted; the x-axis formatter also uses it to turn an x position back into a
     * date, so it must match the data last drawn.
     */
    private int selectedDays = 7;
    /**
     * Chart width in pixels for the current range; setSafeView sizes the band from it, so it has
     * to be updated before drawLineChart runs.
     */
    private int currentWidth = 0;
    /**
     * Forced x-axis label count, one more than the number of gaps, e.g. 8 labels over 0..7 put one
     * label on every day.
     */
    private int xCount = 8;
    /**
     * Set once in onCreate as yyyy-MM-dd; day matching and axis labels are both computed relative
     * to it, so they stay anchored to the day the screen was opened.
     */
    private String today = "";

    @Override
    protected ActivityBloodFatMeasureHistoryBinding getViewBinding() {
        // Inflates this page's layout into the base activity's child container and attaches it
        // there.
        return ActivityBloodFatMeasureHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenUtils = new ScreenUtils(this);
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        setTitleBar("我的总胆固醇数据");

        // Views and chart styling are set up before the request, because the request's callback
        // triggers the first draw.
        setView();
        setLineChart();
        getBloodFatHistoryList();
    }

    private void setView() {
        // Initial value only; each setRadio case replaces it before drawing.
        currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(50);

        // Only the newly checked radio acts; the unchecked callback from the previous choice is
        // ignored.
        activityBinding.rbSeven.setOnCheckedChangeListener((view, isSelect) -> {
            if (isSelect) {
                setRadio(0);
            }
        });
        activityBinding.rbThirty.setOnCheckedChangeListener((view, isSelect) -> {
            if (isSelect) {
                setRadio(1);
            }
        });
        activityBinding.rbNinety.setOnCheckedChangeListener((view, isSelect) -> {
            if (isSelect) {
                setRadio(2);
            }
        });

        // The indices passed here must match the order in which the views are added to buttons
        // below.
        activityBinding.before.setOnClickListener(new MyOnclickListener(0));
        activityBinding.after.setOnClickListener(new MyOnclickListener(1));

        buttons.add(activityBinding.before);
        buttons.add(activityBinding.after);
    }

    /**
     * Each case sets the day count, chart width and label count before calling drawLineChart,
     * which draws with them and sizes the band from currentWidth.
     */
    private void setRadio(int i) {
        switch (i) {
            case 0: // 七日
                selectedDays = 7;
                activityBinding.rbSeven.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink_left_20dp));
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(null);

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.white));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));

                // Seven days fit on one screen: the full width less 31dp.
                currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(31);
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300)); // 七日没有滑动
                xCount = 8;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
            case 1: // 三十日
                selectedDays = 30;
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink));
                activityBinding.rbNinety.setBackground(null);

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.white));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                // Thirty days take three screen widths (each less 51dp), so the chart is wider
                // than the screen; 11 forced labels over 0..30 put one label every 3 days.
                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51)) * 3;
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300));
                xCount = 11;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
            case 2: // 九十日
                selectedDays = 90;
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink_right_20dp));

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.white));
                // Ninety days take seven screen widths; 19 labels over 0..90 fall every 5 days.
                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51)) * 7;
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300));
                xCount = 19;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
        }
    }

    private void getBloodFatHistoryList() {
        ProgressDialogUtil.showProgressDialog(this);

        Map<String, Object> map = new HashMap<>();
        // Asks for one page of up to 1000 cholesterol records; records beyond that page are not
        // fetched.
        map.put("customerId", storage.getCustomerId());
        map.put("targetType", "cholesterol");
        map.put("pageNo", 1);
        map.put("pageSize", 1000);

        OKHttp3Model.getInstance().post("/rest/ftCustomerController/target/list", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                BloodFatNetModel bfnm = JsonUtil.fromJson(data, BloodFatNetModel.class);
                // The response wraps the record list two levels deep, so both getData calls unwrap
                // it.
                bloodFatList = bfnm.getData().getData();
                // Clicking the 7-day radio sends the first draw through its check listener and
                // setRadio(0), so the 7-day fields and styling are applied together.
                activityBinding.rbSeven.performClick();
                // The reference band is shown only after data has arrived and been drawn.
                activityBinding.vSafe.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the text of the first tab whose tag reads true, or "" when none does; drawLineChart
     * matches this text against its two label cases, so "" plots no points.
     */
    private String getSelected() {
        String selectTabName = "";
        for (TextView tab : buttons) {
            // MyOnclickListener stores Booleans as tags; toString followed by parseBoolean reads
            // those as well as a "true" or "false" string.
            if (Boolean.parseBoolean(tab.getTag().toString())) {
                selectTabName = tab.getText().toString();
                break;
            }
        }

        return selectTabName;
    }

    /**
     * One-time chart styling; the axis maximum and label count set here are the 7-day defaults,
     * and drawLineChart overwrites both for each range.
     */
    private void setLineChart() {
        activityBinding.lineChart.getDescription().setEnabled(false);
        activityBinding.lineChart.setTouchEnabled(false);
        activityBinding.lineChart.setDragDecelerationFrictionCoef(0.9f);
        activityBinding.lineChart.setDragEnabled(true);
        activityBinding.lineChart.setScaleEnabled(true);
        activityBinding.lineChart.setDrawGridBackground(false);
        activityBinding.lineChart.setHighlightPerDragEnabled(true);
        activityBinding.lineChart.setPinchZoom(true);
        activityBinding.lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        activityBinding.lineChart.getLegend().setEnabled(false);

        XAxis xAxis = activityBinding.lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis runs from 0 to the day count; data points sit at 1..N, so 0 is an unlabelled
        // origin.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(selectedDays);
        xAxis.setLabelCount(xCount, true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Position 0 is the origin, not a day, so it gets no label.
                if (value == 0f) {
                    return "";
                }
                // The offset value - selectedDays maps x = selectedDays to today and x = 1 to
                // selectedDays - 1 days earlier; with 7 days, x = 3 gives today minus 4.
                // substring(5) drops the year, and each "-" becomes "/", giving MM/dd.
                return DateUtils.plusDay((int) (value - selectedDays), today).substring(5).replace("-", "/");
            }
        });

        YAxis leftAxis = activityBinding.lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(15f, 8f, 0);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        // Fixed scale from 0 to 10; values above 10 fall outside it.
        leftAxis.setAxisMaximum(10f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(5);
        leftAxis.setAxisLineWidth(1f);

        YAxis rightAxis = activityBinding.lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Builds one point per day for the last queryDays days from the fetched list, then replaces
     * the chart data and redraws.
     */
    private void drawLineChart(int queryDays, String rbName, int xCount) {
        if (bloodFatList == null) {
            XToast.error(this, "总胆固醇数据获取失败").show();
            return;
        }

        // One entry per day, newest first; days without a record get an empty model
        List<BloodFatModel> data = new ArrayList<>();
        // i = 0 is today and i = queryDays - 1 is the oldest day.
        for (int i = 0; i < queryDays; i++) {
            String date = DateUtils.plusDay(-i, today);
            boolean flag = false;
            for (BloodFatModel bfm : bloodFatList) {
                // Compares the first 10 characters of createTime with the yyyy-MM-dd day; when
                // several records share a day, the first one in list order wins.
                if (bfm.getCreateTime().substring(0, 10).equals(date)) {
                    flag = true;
                    data.add(bfm);
                    break;
                }
            }
            if (!flag) {
                // A blank model keeps every day at its own index, so x positions stay one per day.
                data.add(new BloodFatModel());
            }
        }

        // Reversed to oldest first, so index i is today minus (queryDays - 1 - i), and its x of i
        // + 1 matches the axis formatter.
        Collections.reverse(data);
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // rbName is the selected tab's text; each case reads the matching target field, and
            // any other text adds no entries.
            switch (rbName) {
                case "餐前":
                    values.add(new Entry(i + 1, (float) data.get(i).getTargetBefore()));
                    break;
                case "餐后2h":
                    values.add(new Entry(i + 1, (float) data.get(i).getTargetAfter()));
                    break;
            }
        }

        // The band is sized from currentWidth, which setRadio sets before it calls this method.
        setSafeView();
        activityBinding.tvNormalRange.setText("正常范围（2.83-5.20mmol/L）");
        int color = ContextCompat.getColor(this, R.color.main_color);
        LineDataSet set1 = new LineDataSet(values, rbName);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(color);
        set1.setCircleColor(color);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setDrawFilled(false);
        set1.setFillColor(color);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Zero values are drawn without a label.
                if (value == 0f) {
                    return "";
                }
                return value + "";
            }
        });

        LineData lineData = new LineData(set1);
        lineData.setValueTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        lineData.setValueTextSize(9f);
        XAxis xAxis = activityBinding.lineChart.getXAxis();
        // Reapplies the range-specific maximum and label count, since setLineChart set only the
        // 7-day defaults.
        xAxis.setAxisMaximum(queryDays);
        xAxis.setLabelCount(xCount, true);
        activityBinding.lineChart.setData(lineData);
        activityBinding.lineChart.invalidate();
    }

    /**
     * Sizes the vSafe band to the chart width less 35dp at a height of 65dp, placed 26dp from the
     * left and 92dp from the bottom of its RelativeLayout parent.
     */
    private void setSafeView() {
        int vHeight = screenUtils.convertDpToPixel(65);
        int bottomMargin = screenUtils.convertDpToPixel(92);
        // The margins on the next line are written into the params already on the view, which
        // carry the size set here.
        screenUtils.setViewParam(activityBinding.vSafe, currentWidth - screenUtils.convertDpToPixel(35), vHeight);
        ((RelativeLayout.LayoutParams) activityBinding.vSafe.getLayoutParams()).setMargins(screenUtils.convertDpToPixel(26), 0, 0, bottomMargin);
    }

    /**
     * Tab click handler: marks the tab at its index as selected through its tag and styling,
     * clears the other tabs, and redraws for the current range.
     */
    private class MyOnclickListener implements View.OnClickListener {

        private final int index;

        MyOnclickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0, len = buttons.size(); i < len; i++) {
                if (index == i) {
                    buttons.get(i).setTag(true);
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodFatMeasureChartHistoryActivity.this, R.color.main_color));
                    buttons.get(i).setBackground(ContextCompat.getDrawable(BloodFatMeasureChartHistoryActivity.this, R.drawable.table_pink_kong_xin));

                } else {
                    buttons.get(i).setTag(false);
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodFatMeasureChartHistoryActivity.this, R.color.common_content_text));
                    buttons.get(i).setBackground(ContextCompat.getDrawable(BloodFatMeasureChartHistoryActivity.this, R.drawable.table_fang_grey));
                }
            }
            // Redraws with the current range fields, so switching tabs keeps the 7, 30 or 90 day
            // choice.
            drawLineChart(selectedDays, getSelected(), xCount);
        }
    }
}
