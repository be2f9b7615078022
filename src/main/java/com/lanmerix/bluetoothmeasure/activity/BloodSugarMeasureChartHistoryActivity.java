/*
 * Shows the stored customer's blood sugar history as a line chart of the last 7, 30 or 90 days for
 * one chosen measurement slot. On creation it sets up the chart once, then posts a single list
 * request. The success callback turns the records into the shared model list and simulates a tap
 * on the seven-day option. Range changes go through setRadio and slot changes through
 * MyOnclickListener, and both end in drawLineChart, which rebuilds a one-point-per-day series and
 * resizes a band marking the normal range. The fields selectedDays, xCount and currentWidth carry
 * the current range between these paths.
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
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodSugarMeasureHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodSugarMeasureChartHistoryActivity extends BaseActivity<ActivityBloodSugarMeasureHistoryBinding> {
    /**
     * Meal-slot buttons in the order of the indices given to their MyOnclickListener, so position
     * i is the button created with index i; the selected one carries the tag true.
     */
    private final List<AppCompatTextView> buttons = new ArrayList<>();
    /**
     * One model per returned record, with unmeasured slots as null; filled by the request callback
     * and afterwards only read by drawLineChart.
     */
    private final List<BloodSugarModel> bloodSugarModelList = new ArrayList<>();
    /**
     * Days in the current range (7, 30 or 90); the x-axis formatter reads this field at draw time,
     * so its labels follow the current range.
     */
    private int selectedDays = 7;
    private ScreenUtils screenUtils;
    /**
     * Chart width in pixels for the current range; setSafeView sizes the normal-range band from
     * it, so it must be updated before drawLineChart runs.
     */
    private int currentWidth = 0;
    private int xCount = 8;
    /**
     * Today as yyyy-MM-dd, fixed when the activity is created; both the day list and the axis
     * labels count back from it.
     */
    private String today = "";

    @Override
    protected ActivityBloodSugarMeasureHistoryBinding getViewBinding() {
        return ActivityBloodSugarMeasureHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenUtils = new ScreenUtils(this);
        // This pattern must match the first ten characters cut from each record's createTime,
        // because drawLineChart compares the two strings with equals.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.today = dateFormat.format(new Date());

        setTitleBar("我的血糖数据");
        // Order matters: setView fills buttons and registers the radio listeners, and setLineChart
        // configures the axes, before the request callback can trigger the first draw.
        setView();
        setLineChart();
        getBloodSugarHistoryList();
    }

    private void setView() {
        // Provisional width; setRadio replaces it for every range before anything is drawn.
        currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(50.0);
        // Each listener reacts only when its option becomes checked, so the option being unchecked
        // at the same time does not trigger a second redraw.
        activityBinding.rbSeven.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) setRadio(0);
        });
        activityBinding.rbThirty.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) setRadio(1);
        });
        activityBinding.rbNinety.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) setRadio(2);
        });

        // Indices 0 to 6 must equal the positions at which the same buttons are added to buttons
        // below.
        activityBinding.breakfastBefore.setOnClickListener(new MyOnclickListener(0));
        activityBinding.breakfastLater.setOnClickListener(new MyOnclickListener(1));
        activityBinding.launchBefore.setOnClickListener(new MyOnclickListener(2));
        activityBinding.launchLater.setOnClickListener(new MyOnclickListener(3));
        activityBinding.dinnerBefore.setOnClickListener(new MyOnclickListener(4));
        activityBinding.dinnerLater.setOnClickListener(new MyOnclickListener(5));
        activityBinding.sleepBefore.setOnClickListener(new MyOnclickListener(6));

        buttons.add(activityBinding.breakfastBefore);
        buttons.add(activityBinding.breakfastLater);
        buttons.add(activityBinding.launchBefore);
        buttons.add(activityBinding.launchLater);
        buttons.add(activityBinding.dinnerBefore);
        buttons.add(activityBinding.dinnerLater);
        buttons.add(activityBinding.sleepBefore);

        this.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.main_background_color));
    }

    /**
     * Applies range id 0, 1 or 2 (7, 30 or 90 days): restyles the three options, sets chart width
     * and label count, then redraws; any other id does nothing.
     */
    private void setRadio(int id) {
        switch (id) {
            case 0:
                selectedDays = 7;
                activityBinding.rbSeven.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink_left_20dp));
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(null);

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.white));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));

                // Seven days take about one screen width (screen minus 31 dp); 30 and 90 days take
                // three and seven times the screen minus 51 dp.
                currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(31.0);
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300.0));

                // With labels forced evenly from 0 to selectedDays, 8 labels over 7 days step 7 /
                // 7 = 1 day, 11 over 30 step 30 / 10 = 3, and 19 over 90 step 90 / 18 = 5, so
                // every label lands on a whole day.
                xCount = 8;
                // getSelected is read here, so the meal slot chosen earlier stays in effect when
                // the range changes.
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
            case 1:
                selectedDays = 30;
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink));
                activityBinding.rbNinety.setBackground(null);

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.white));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));

                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51.0)) * 3;
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300.0));

                xCount = 11;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
            case 2:
                selectedDays = 90;
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink_right_20dp));

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.white));

                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51.0)) * 7;
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300.0));

                xCount = 19;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
        }
    }

    /**
     * Fetches page 1 with a page size of 1000 for the stored customer; records beyond those 1000
     * are not loaded.
     */
    private void getBloodSugarHistoryList() {
        ProgressDialogUtil.showProgressDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", storage.getCustomerId());
        params.put("pageNo", 1);
        params.put("pageSize", 1000);

        OKHttp3Model.getInstance().post("/rest/ftCustomerController/bloodSugar/list", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel requestModel, ApiParamModel2 response) {
                // The list is filled, and the band made visible, only when the response reports
                // success.
                if (response.isOk()) {
                    for (DataListModel data : response.getData().getData()) {
                        BloodSugarModel bloodSugarModel = new BloodSugarModel();

                        // A value of 0 means no measurement was taken
                        bloodSugarModel.setBreakfastBefore(data.getBreakfastBefore() == 0 ? null : data.getBreakfastBefore());
                        bloodSugarModel.setBreakfastLater(data.getBreakfastAfter() == 0 ? null : data.getBreakfastAfter());
                        bloodSugarModel.setLaunchBefore(data.getLunchBefore() == 0 ? null : data.getLunchBefore());
                        bloodSugarModel.setLaunchLater(data.getLunchAfter() == 0 ? null : data.getLunchAfter());
                        bloodSugarModel.setDinnerBefore(data.getDinnerBefore() == 0 ? null : data.getDinnerBefore());
                        bloodSugarModel.setDinnerLater(data.getDinnerAfter() == 0 ? null : data.getDinnerAfter());
                        bloodSugarModel.setSleepBefore(data.getSleepBefore() == 0 ? null : data.getSleepBefore());
                        // Keeps the leading yyyy-MM-dd of createTime as the day key; a createTime
                        // shorter than ten characters makes substring throw.
                        bloodSugarModel.setDate(data.getCreateTime().substring(0, 10));

                        bloodSugarModelList.add(bloodSugarModel);
                    }

                    // Simulates a tap on the seven-day option so that, when this checks it, its
                    // listener runs setRadio(0) and draws the first chart from the loaded list.
                    activityBinding.rbSeven.performClick();
                    activityBinding.vSafe.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns the text of the first button tagged true, or an empty string when none is;
     * drawLineChart matches this text against its case labels, so button texts must equal them
     * exactly, and an empty string yields an empty series.
     */
    private String getSelected() {
        String s = "";
        for (TextView textView : buttons) {
            if (Boolean.parseBoolean(textView.getTag().toString())) {
                s = textView.getText().toString();
                break;
            }
        }
        return s;
    }

    /**
     * One-time chart setup; drawLineChart overwrites the x-axis maximum and label count on every
     * draw.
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
        xAxis.setTextSize(11.0f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(selectedDays);
        xAxis.setLabelCount(this.xCount, true);
        xAxis.setAxisLineWidth(1.0f);

        // x values count days from the oldest shown day; the last one is today
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Position 0 lies left of the first entry (entries start at x = 1), so it gets no
                // label.
                if (value == 0) return "";
                // With selectedDays 7, value 7 gives plusDay(0) = today and value 1 gives six days
                // back; substring(5) drops the year and the dash becomes a slash, giving MM/dd.
                return DateUtils.plusDay((int) (value - selectedDays), today).substring(5).replace("-", "/");
            }
        });

        YAxis yAxis = activityBinding.lineChart.getAxisLeft();
        yAxis.enableGridDashedLine(15f, 8f, 0f);
        yAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        // The y scale is fixed at 0 to 16; the band heights in setSafeView are sized against it.
        yAxis.setAxisMaximum(16.0f);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        yAxis.setLabelCount(8);
        yAxis.setAxisLineWidth(1.0f);

        activityBinding.lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * The parameters shadow the fields of the same names; every caller passes the fields, so the
     * series agrees with the axis formatter, which reads the field.
     */
    private void drawLineChart(int selectedDays, String bloodType, int xCount) {
        // One model per day, oldest first; days without a record get an empty model
        List<BloodSugarModel> bloodSugarModelListNew = new ArrayList<>();
        for (int i = 0; i < selectedDays; i++) {
            // i = 0 is today and i = selectedDays - 1 is the oldest day, so the list is built
            // newest first.
            String date = DateUtils.plusDay(-i, today);
            boolean existFlag = false;
            // Linear search per day; when several records share a date, the first in server order
            // is used.
            for (BloodSugarModel model : bloodSugarModelList) {
                if (model.getDate().equals(date)) {
                    existFlag = true;
                    bloodSugarModelListNew.add(model);
                    break;
                }
            }
            if (!existFlag) {
                // A day without a record still gets a model, keeping exactly one entry per day so
                // x positions stay aligned with dates.
                bloodSugarModelListNew.add(new BloodSugarModel());
            }
        }
        // After reversing, index 0 is the oldest day and the last index is today, as the x
        // formatter assumes.
        Collections.reverse(bloodSugarModelListNew);

        ArrayList<Entry> values = new ArrayList<>();
        // Entry x is i + 1, so x runs from 1 to selectedDays with today at x = selectedDays; a
        // null slot is plotted at y = 0.
        for (int i = 0; i < bloodSugarModelListNew.size(); i++) {
            switch (bloodType) {
                case "早餐前":
                    // The Double is unboxed to double first because Java cannot cast a boxed
                    // Double straight to float.
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getBreakfastBefore() != null ? (float) (double) bloodSugarModelListNew.get(i).getBreakfastBefore() : 0));
                    break;
                case "早餐后":
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getBreakfastLater() != null ? (float) (double) bloodSugarModelListNew.get(i).getBreakfastLater() : 0));
                    break;
                case "午餐前":
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getLaunchBefore() != null ? (float) (double) bloodSugarModelListNew.get(i).getLaunchBefore() : 0));
                    break;
                case "午餐后":
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getLaunchLater() != null ? (float) (double) bloodSugarModelListNew.get(i).getLaunchLater() : 0));
                    break;
                case "晚餐前":
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getDinnerBefore() != null ? (float) (double) bloodSugarModelListNew.get(i).getDinnerBefore() : 0));
                    break;
                case "晚餐后":
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getDinnerLater() != null ? (float) (double) bloodSugarModelListNew.get(i).getDinnerLater() : 0));
                    break;
                case "睡觉前":
                    values.add(new Entry(i + 1, bloodSugarModelListNew.get(i).getSleepBefore() != null ? (float) (double) bloodSugarModelListNew.get(i).getSleepBefore() : 0));
                    break;
            }
        }

        // Slot labels containing 餐前 get the narrower band and range text; every other label,
        // including sleep and an empty selection, gets the wider one.
        if (bloodType.contains("餐前")) {
            setSafeView(1);
            activityBinding.tvNormalRange.setText("正常范围（3.9-7.2mmol/L）");
        } else {
            setSafeView(2);
            activityBinding.tvNormalRange.setText("正常范围（3.9-10.0mmol/L）");
        }

        int color = ContextCompat.getColor(this, R.color.main_color);

        LineDataSet set1 = new LineDataSet(values, bloodType);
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
                // Hides the label on points plotted at 0, which are the days without a reading,
                // since the callback stored zero readings as null.
                if (value == 0) return "";
                return "" + value;
            }
        });

        LineData data = new LineData(set1);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        data.setValueTextSize(9f);

        XAxis xAxis = activityBinding.lineChart.getXAxis();
        // Re-applied on every draw because the range may have changed since setLineChart.
        xAxis.setAxisMaximum(selectedDays);
        xAxis.setLabelCount(xCount, true);

        activityBinding.lineChart.setData(data);
        activityBinding.lineChart.invalidate();
    }

    /**
     * Band heights follow 16.875 dp per mmol/L: 55.6875 = 3.3 × 16.875 for 3.9 to 7.2, and
     * 102.9375 = 6.1 × 16.875 for 3.9 to 10.0; id 1 is the before-meal case, any other value the
     * after-meal one.
     */
    private void setSafeView(int i) {
        double convertDpToPixel = i == 1 ? screenUtils.convertDpToPixel(55.6875) : screenUtils.convertDpToPixel(102.9375);
        // Of this 80.8125 dp bottom margin, 65.8125 dp equals 3.9 × 16.875, the band's lower bound
        // on the same scale.
        double convertDpToPixel2 = screenUtils.convertDpToPixel(80.8125);

        // Band width follows currentWidth minus 35 dp, which is why setRadio sets currentWidth
        // before drawing; the margins are then written into the same layout params object.
        screenUtils.setViewParam(activityBinding.vSafe, currentWidth - screenUtils.convertDpToPixel(35.0), (int) convertDpToPixel);
        ((RelativeLayout.LayoutParams) activityBinding.vSafe.getLayoutParams()).setMargins(screenUtils.convertDpToPixel(26.0), 0, 0, (int) convertDpToPixel2);
    }

    /**
     * Handles a tap on one meal-slot button: tags and highlights only that button, greys the rest,
     * then redraws for the current range.
     */
    private class MyOnclickListener implements View.OnClickListener {
        private final int index;

        MyOnclickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View view) {
            // Every button's tag is rewritten on each click, so exactly one is true afterwards.
            for (int i = 0; i < buttons.size(); i++) {
                if (index == i) {
                    buttons.get(i).setTag(true);
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodSugarMeasureChartHistoryActivity.this, R.color.main_color));
                    buttons.get(i).setBackground(ContextCompat.getDrawable(BloodSugarMeasureChartHistoryActivity.this, R.drawable.table_pink_kong_xin));
                } else {
                    buttons.get(i).setTag(false);
                    buttons.get(i).setTextColor(ContextCompat.getColor(BloodSugarMeasureChartHistoryActivity.this, R.color.common_content_text));
                    buttons.get(i).setBackground(ContextCompat.getDrawable(BloodSugarMeasureChartHistoryActivity.this, R.drawable.table_fang_grey));
                }
            }

            // Uses the stored range and label count, so choosing a slot keeps the current 7, 30 or
            // 90-day view.
            drawLineChart(selectedDays, getSelected(), xCount);
        }
    }
}
