/*
 * Fetches one page of up to 100 measurement records for the stored customer and plots a
 * user-chosen number of them as a line chart. Records land in measureData, and after the request
 * completes, or after a count is picked in either selector, three steps run in order: subList
 * copies the first showMeasureNum records into list, sizes the chart and computes maxValue;
 * setLineChart configures both axes from list and maxValue; drawLineChart reverses list and builds
 * the coloured data set. Each step reads state that the step before it set. The x-axis label
 * formatter reads list when the chart renders, after the reversal, so labels stay aligned with the
 * entries.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityYellowDanChartDataBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.YellowDanModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YellowDanChartDataActivity extends BaseActivity<ActivityYellowDanChartDataBinding> {
    private ScreenUtils screenUtils;

    /**
     * Records currently charted. subList clears and refills it, and drawLineChart reverses it in
     * place, so index i is the same record for the entry at x = i and for its axis label.
     */
    private final List<YellowDanModel.Data> list = new ArrayList<>();

    /**
     * Every record returned by the server, in the order received; only onSuccess appends to it,
     * and subList reads from it without changing it.
     */
    private final List<YellowDanModel.Data> measureData = new ArrayList<>();
    /**
     * Top of the y axis; it keeps its previous value (0 at first) when list is empty.
     */
    private float maxValue = 0F;

    /**
     * Upper bound on how many records are charted, replaced by the selector's choice (25, 50, 75
     * or 100).
     */
    private int showMeasureNum = 50;
    /**
     * Captured once when the activity is created, so a label equal to this string is shown with
     * the special today text.
     */
    private final String today = DateUtils.getNowDate("MM/dd");

    @Override
    protected ActivityYellowDanChartDataBinding getViewBinding() {
        return ActivityYellowDanChartDataBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setView();
    }

    private void initData() {
        screenUtils = new ScreenUtils(this);
    }

    private void setView() {
        setTitleBar("黄疸曲线");

        getYellowDanDataFromNet();

        // The button and the image open the same selector; both write the choice to the button
        // text and rerun the three chart steps in the required order.
        activityBinding.measureNumBtn.setOnClickListener(v -> new ChoiceCustomDialog.Builder(YellowDanChartDataActivity.this)
                .setItems(new String[]{"25", "50", "75", "100"})
                .setTitle("请选择要展示的次数")
                .setOnChoiceListener((text, index) -> {
                    activityBinding.measureNumBtn.setText(text);
                    showMeasureNum = Integer.parseInt(text);
                    subList();
                    setLineChart();
                    drawLineChart();
                }).create().show());

        activityBinding.measureNumImg.setOnClickListener(v -> new ChoiceCustomDialog.Builder(YellowDanChartDataActivity.this)
                .setItems(new String[]{"25", "50", "75", "100"})
                .setTitle("请选择要展示的次数")
                .setOnChoiceListener((text, index) -> {
                    activityBinding.measureNumBtn.setText(text);
                    showMeasureNum = Integer.parseInt(text);
                    subList();
                    setLineChart();
                    drawLineChart();
                }).create().show());

    }

    private void getYellowDanDataFromNet() {
        ProgressDialogUtil.showProgressDialog(this);
        /*pageIndex 1 页码
         * everyPage 每页数量
         * customerId     */
        String url = "/ftCustomerJaundiceController.do?queryList&app=1&pageIndex=1&everyPage=100&" +
                "first=false&customerId=" + storage.getCustomerId();
        // onSuccess only appends the parsed records; onComplete builds the chart from whatever
        // measureData then holds and then defers to the interface's default completion handling.
        OKHttp3Model.getInstance().get(url, this, new NetworkRequestCallBack() {

            @Override
            public void onSuccess(String result) {
                YellowDanModel yellowDanModel = JsonUtil.fromJson(result, YellowDanModel.class);
                measureData.addAll(yellowDanModel.getData());
            }

            @Override
            public void onComplete() {
                subList();
                setLineChart();
                drawLineChart();
                NetworkRequestCallBack.super.onComplete();
            }
        });
    }

    private void subList() {
        list.clear();
        int width;
        // With more records than the cap, the first showMeasureNum are kept. Width scales per
        // block of 25, e.g. 75 gives 75 / 25 = 3 and 3 × 1000 dp; every selectable count is a
        // multiple of 25, so the integer division loses nothing.
        if (measureData.size() > showMeasureNum) {
            for (int i = 0; i < showMeasureNum; i++) {
                list.add(measureData.get(i));
            }
            width = (int) ((showMeasureNum / 25) * screenUtils.convertDpToPixel(1000F));
        } else {
            // With no more records than the cap, all are kept and width is proportional, e.g. 10
            // records give 0.4 × 1000 dp = 400 dp, but never narrower than the screen minus 30 dp.
            list.addAll(measureData);
            double temp = list.size() / 25.0 * screenUtils.convertDpToPixel(1000F);
            width = (int) Math.max(temp, screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(30F));
        }
        // Height stays fixed at 350 dp; only the width grows with the number of points.
        screenUtils.setViewParam(activityBinding.lineChart, width, (int) screenUtils.convertDpToPixel(350F));

        if (list.size() != 0) {
            maxValue = (float) list.get(0).getMeasuredValue();
            for (YellowDanModel.Data temp : list) {
                if (temp.getMeasuredValue() > maxValue) {
                    maxValue = (float) temp.getMeasuredValue();
                }
            }
            // Rounds the largest value up to the next multiple of 50 and adds 20 of headroom, e.g.
            // 173 → ceil(3.46) = 4 → 200 + 20 = 220; with the 11 forced labels set below, that
            // gives steps of 22.
            maxValue = (float) ((Math.ceil(maxValue / 50F) * 50) + 20);
        }

        // Shown whenever fewer than the cap were available, including when there are none.
        if (list.size() < showMeasureNum) {
            XToast.success(this, "只有" + list.size() + "次测量数据，将展示全部").show();
        }
    }

    private void setLineChart() {
        activityBinding.lineChart.getDescription().setEnabled(false);//不显示描述信息

        activityBinding.lineChart.setTouchEnabled(false); //不允许触摸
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
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置坐标在底部

        xAxis.setAxisMinimum(0);
        // The x range runs over the indices 0 … size − 1; a single point gets a maximum of 1 so
        // the range is not zero width.
        xAxis.setAxisMaximum(list.size() == 1 ? 1 : list.size() - 1);
        // Forces exactly one label per record, so every index gets its own date.
        xAxis.setLabelCount(list.size(), true);

        xAxis.setAxisLineWidth(1f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Positions with no record, such as x = 1 when there is only one point, get an
                // empty label.
                if (value >= list.size()) {
                    return "";
                }
                String result = DateUtils.stampToDate("MM/dd", list.get((int) value).getCreateTime() / 1000);
                // An empty formatted date falls back to a fixed label, and a date equal to today
                // is replaced by the today text.
                if (result.equals("")) {
                    result = "01/01";
                }
                return result.equals(today) ? "今天" : result;
            }
        });

        YAxis leftAxis = activityBinding.lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(15f, 8f, 0f);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(11, true);
        leftAxis.setAxisLineWidth(1f);

        YAxis rightAxis = activityBinding.lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void drawLineChart() {
        // Reversing is safe to repeat only because subList always refills list before this runs;
        // without that refill, each redraw would flip the order again.
        Collections.reverse(list);

        LineData data = new LineData();
        List<Entry> values = new ArrayList<>();
        // Lowest value per calendar day, keyed by the MM/dd string and seeded with a large
        // sentinel so the first real value on a day always replaces it.
        Map<String, Double> lowestValue = new HashMap<>(); // 每天最低的值
        if (list.size() != 0) {
            lowestValue.put(DateUtils.stampToDate("MM/dd", list.get(0).getCreateTime() / 1000), 9999999999.0);
        }

        // Runs to showMeasureNum, but the guard limits it to the records actually in list.
        for (int i = 0; i < showMeasureNum; i++) {
            if (i < list.size()) {
                values.add(new Entry(i, (float) list.get(i).getMeasuredValue()));
                String date = DateUtils.stampToDate("MM/dd", list.get(i).getCreateTime() / 1000);
                if (date.equals("")) {
                    date = "01/01";
                }
                // A date not seen yet is seeded before the comparison, so every day's entry ends
                // up holding that day's minimum.
                if (!lowestValue.containsKey(date)) {
                    lowestValue.put(date, 9999999999.0);
                }
                double temp = list.get(i).getMeasuredValue();
                if (temp < (lowestValue.get(date) == null ? 9999999999.0 : lowestValue.get(date))) {
                    lowestValue.put(date, temp);
                }
            }
        }

        List<Integer> colors = new ArrayList<>();
        List<Integer> valueColors = new ArrayList<>();

        for (int i = 0; i < showMeasureNum; i++) {
            if (i < list.size()) {
                String date = DateUtils.stampToDate("MM/dd", list.get(i).getCreateTime() / 1000);
                // A point turns red when it is at least 85 above the lowest value of its day, e.g.
                // with a daily minimum of 120, a value of 210 (diff 90) is red and 200 (diff 80)
                // takes the main colour.
                if ((list.get(i).getMeasuredValue() - (lowestValue.get(date) == null ? 9999999999.0 : lowestValue.get(date))) >= 85) {
                    // colors skips index 0 because it holds one entry per line segment, one fewer
                    // than points, while valueColors holds one colour per point for labels and
                    // circles.
                    if (i != 0) colors.add(ContextCompat.getColor(this, R.color.red_un_normal));
                    valueColors.add(ContextCompat.getColor(this, R.color.red_un_normal));
                } else {
                    if (i != 0) colors.add(ContextCompat.getColor(this, R.color.main_color));
                    valueColors.add(ContextCompat.getColor(this, R.color.main_color));
                }
            }
        }

        LineDataSet set1 = new LineDataSet(values, "血糖");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColors(colors);
        set1.setValueTextColors(valueColors);
        set1.setCircleColors(valueColors);
        set1.setLineWidth(0f);
        set1.setCircleRadius(3f);

        set1.setLineWidth(2f);
        set1.setDrawFilled(true);
        set1.setDrawCircleHole(false);

        // Prints the float's default text, so 12 shows as "12.0" and 12.5 as "12.5".
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value + "";
            }
        });

        data.addDataSet(set1);

        data.setValueTextSize(9f);
        // Replaces any earlier data set; invalidate then forces the redraw.
        activityBinding.lineChart.setData(data);
        activityBinding.lineChart.invalidate();
    }
}
