/*
 * Shows a user's uric acid readings as a line chart over the last 7, 30 or 90 days. onCreate fixes
 * today's date and the sex-dependent normal range, wires the period radio buttons and the two
 * meal-time buttons, styles the chart, then requests up to 1000 records. When the response
 * arrives, the list is stored and the 7-day radio is clicked. Every draw then goes through
 * drawLineChart with the current period (selectedDays), the label count (xCount) and the text of
 * the tagged meal button. Each draw also resizes the shaded normal-range view so it lines up with
 * the 0–600 Y axis.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityNiaoSuanMeasureHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.model.BloodFatNetModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps its state in fields shared by the listeners and the chart formatters; the X-axis formatter
 * reads selectedDays and today each time it runs rather than keeping its own copy.
 */
public class NiaoSuanMeasureChartHistoryActivity extends BaseActivity<ActivityNiaoSuanMeasureHistoryBinding> {

    /**
     * Meal-time buttons in index order, before at 0 and after at 1, matching the index each
     * MyOnclickListener receives; their tags hold the selected flag that getSelected reads.
     */
    private final List<AppCompatTextView> buttons = new ArrayList<>();
    /**
     * Period length in days and the X-axis maximum; setRadio sets it to 7, 30 or 90.
     */
    private int selectedDays = 7;
    /**
     * min and max are the normal range in μmol/L, set in setView from sex; currentWidth is the
     * chart width in pixels, which also sizes the normal-range band.
     */
    private int min, max, currentWidth = 0;
    /**
     * Number of X-axis labels forced for the current period: 8, 11 or 19.
     */
    private int xCount = 8;
    /**
     * Today's date as yyyy-MM-dd, computed once in onCreate; all day matching and axis labels
     * count back from it.
     */
    private String today = "";
    private ScreenUtils screenUtils;
    /**
     * Records from the server; stays null until a response is parsed, and drawLineChart will not
     * draw while it is null.
     */
    private List<BloodFatModel> bloodFatList;


    @Override
    protected ActivityNiaoSuanMeasureHistoryBinding getViewBinding() {
        // Inflates the layout into the base activity's child container and attaches it at once.
        return ActivityNiaoSuanMeasureHistoryBinding.inflate(getLayoutInflater(), baseBinding.child,true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenUtils = new ScreenUtils(this);
        // This format matches the first 10 characters of each record's createTime, which
        // drawLineChart compares against.
        today = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());
        setTitleBar("我的尿酸数据");
        setView();
        setLineChart();
        // Runs after setView and setLineChart because its success callback clicks the 7-day radio,
        // which needs the listener and the configured chart.
        getBloodFatHistoryList();
    }

    private void setView() {
        // Sex value 1 gets 200–420 and any other value gets 140–360; both ranges are 220 wide, so
        // the band height is the same and only its offset changes.
        if (StaticParams.sex == 1) {
            min = 200;
            max = 420;
        } else {
            min = 140;
            max = 360;
        }
        // Initial width; setRadio replaces it before the first draw.
        currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(50.0);
        // Only the checked state triggers a redraw, so a period switch draws once and not again
        // for the radio being unchecked.
        activityBinding.rbSeven.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setRadio(0);
            }
        });
        activityBinding.rbThirty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setRadio(1);
            }
        });
        activityBinding.rbNinety.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setRadio(2);
            }
        });
        // These indices must match the order in which the buttons are added to the list below.
        activityBinding.before.setOnClickListener(new MyOnclickListener(0));
        activityBinding.after.setOnClickListener(new MyOnclickListener(1));
        buttons.add(activityBinding.before);
        buttons.add(activityBinding.after);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this,R.color.main_background_color));

    }

    private class MyOnclickListener implements View.OnClickListener {
        private final int index;

        MyOnclickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Tags the clicked button true and the other false, so getSelected returns the clicked
            // button's text.
            for (int i = 0; i < buttons.size(); i++) {
                if (index == i) {
                    buttons.get(i).setTag(true);
                    buttons.get(i).setTextColor(ContextCompat.getColor(NiaoSuanMeasureChartHistoryActivity.this,R.color.main_color));
                    buttons.get(i).setBackground(ContextCompat.getDrawable(NiaoSuanMeasureChartHistoryActivity.this,R.drawable.table_pink_kong_xin));
                } else {
                    buttons.get(i).setTag(false);
                    buttons.get(i).setTextColor(ContextCompat.getColor(NiaoSuanMeasureChartHistoryActivity.this,R.color.common_content_text));
                    buttons.get(i).setBackground(ContextCompat.getDrawable(NiaoSuanMeasureChartHistoryActivity.this,R.drawable.table_fang_grey));
                }
            }
            // Redraws with the current period, using the clicked button's text as the series type.
            drawLineChart(selectedDays, getSelected(), xCount);
        }
    }

    /**
     * Applies a period by highlighting the chosen radio, resizing the chart, setting the label
     * count and redrawing. For 7 days the width is the screen width minus 31 dp; 30 days uses
     * three times (screen width minus 51 dp) and 90 days uses seven times. Label counts 8, 11 and
     * 19 split 0..7, 0..30 and 0..90 into steps of 1, 3 and 5 days.
     */
    private void setRadio(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                selectedDays = 7;
                activityBinding.rbSeven.setBackground(ContextCompat.getDrawable(this,R.drawable.table_pink_left_20dp));
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(null);
                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this,R.color.white));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
                currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(31.0);
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300.0));
                xCount = 8;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
            case 1:
                selectedDays = 30;
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(ContextCompat.getDrawable(this,R.drawable.table_pink));
                activityBinding.rbNinety.setBackground(null);
                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this,R.color.white));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51.0)) * 3;
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300.0));
                xCount = 11;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
            case 2:
                selectedDays = 90;
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(ContextCompat.getDrawable(this,R.drawable.table_pink_right_20dp));
                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this,R.color.white));
                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51.0)) * 7;
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300.0));
                xCount = 19;
                drawLineChart(selectedDays, getSelected(), xCount);
                break;
        }
    }

    /**
     * Fetches the first page of up to 1000 uric acid records for the stored customer while a
     * progress dialog is shown.
     */
    private void getBloodFatHistoryList() {
        ProgressDialogUtil.showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        map.put("targetType", "uricacid");
        map.put("pageNo", 1);
        map.put("pageSize", 1000);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/target/list", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String results) {
                BloodFatNetModel bloodFatModelNetModel = JsonUtil.fromJson(results, BloodFatNetModel.class);
                bloodFatList = bloodFatModelNetModel.getData().getData();
                // Clicking the 7-day radio checks it and so triggers setRadio(0), the first draw;
                // the list must be stored before this line or drawLineChart shows the error toast.
                activityBinding.rbSeven.performClick();
                // The band becomes visible only once data has arrived.
                activityBinding.vSafe.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the text of the first button whose tag parses as true, or an empty string if no tag
     * does.
     */
    private String getSelected() {
        String ret = "";
        for (TextView tv : buttons) {
            if (Boolean.parseBoolean(tv.getTag().toString())) {
                ret = tv.getText().toString();
                break;
            }
        }
        return ret;
    }

    private void setLineChart() {
        activityBinding.lineChart.getDescription().setEnabled(false);
        activityBinding.lineChart.setTouchEnabled(false);
        activityBinding.lineChart.setDragDecelerationFrictionCoef(0.9f);
        activityBinding.lineChart.setDragEnabled(true);
        activityBinding.lineChart.setScaleEnabled(true);
        activityBinding.lineChart.setDrawGridBackground(false);
        activityBinding.lineChart.setHighlightPerDragEnabled(true);
        activityBinding.lineChart.setPinchZoom(true);

        activityBinding.lineChart.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));

        activityBinding.lineChart.getLegend().setEnabled(false);

        XAxis xAxis = activityBinding.lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X runs from 0 to the period length; entries sit at 1..days, which leaves 0 as an
        // unlabelled origin.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(selectedDays);
        xAxis.setLabelCount(xCount, true);
        xAxis.setAxisLineWidth(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "";
                } else {
                    return DateUtils.plusDay((int) (value - selectedDays), today).substring(5).replace("-", "/");
                }

            }
        });

        YAxis leftAxis = activityBinding.lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(15f, 8f, 0f);
        leftAxis.setTextColor(ContextCompat.getColor(this,R.color.common_content_text));
        // Fixed 0–600 scale; setSafeView uses the same 600 to place the band.
        leftAxis.setAxisMaximum(600);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(6);
        leftAxis.setAxisLineWidth(1);
        activityBinding.lineChart.getAxisRight().setEnabled(false);

    }

    /**
     * Builds one point per day for the last days days and redraws. type picks the before-meal or
     * the 2-hour after-meal values; any other text, including the empty string from getSelected,
     * leaves the series with no entries.
     */
    private void drawLineChart(int days, String type, int xCount) {
        if (null == bloodFatList) {
            XToast.error(this, "尿酸数据获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // One entry per day, counting back from today; days without a record get an empty model
        List<BloodFatModel> dataList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            String date = DateUtils.plusDay(-i, today);
            boolean flag = false;
            for (BloodFatModel bloodFatModel : bloodFatList) {
                // The first record in list order whose createTime starts with the date is taken,
                // so further records from the same day are not plotted.
                if (bloodFatModel.getCreateTime().substring(0, 10).equals(date)) {
                    dataList.add(bloodFatModel);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                dataList.add(new BloodFatModel());
            }
        }
        // Puts the oldest day first, so index i is today minus (days − 1 − i) and x = i + 1 agrees
        // with the axis formatter; for 30 days, x = 30 is today.
        Collections.reverse(dataList);

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            switch (type) {
                case "餐前":
                    // Days without a record plot whatever value the empty model holds.
                    values.add(new Entry(i + 1, (float) dataList.get(i).getTargetBefore()));
                    break;
                case "餐后2h":
                    values.add(new Entry(i + 1, (float) dataList.get(i).getTargetAfter()));
                    break;
            }
        }

        // The band is repositioned on every draw because currentWidth changes with the period.
        setSafeView();

        activityBinding.tvNormalRange.setText("正常范围（" + min + "-" + max + "μmol/L）");

        int order_color = ContextCompat.getColor(this,R.color.main_color);
        LineDataSet set = new LineDataSet(values, type);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(order_color);
        set.setCircleColor(order_color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawFilled(false);
        set.setFillColor(order_color);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setDrawCircleHole(false);
        // Point labels: zero is blank, so days with a zero value show no number; otherwise the
        // decimal part is cut off, so 356.7 becomes 356.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "";
                } else {
                    String s = value + "";
                    s = s.substring(0, s.lastIndexOf("."));
                    return s;
                }
            }
        });

        LineData data = new LineData(set);
        data.setValueTextColor(ContextCompat.getColor(this,R.color.common_content_text));
        data.setValueTextSize(9f);

        XAxis xAxis = activityBinding.lineChart.getXAxis();
        // Updates the axis configured in setLineChart to the new period and label count.
        xAxis.setAxisMaximum(days);
        xAxis.setLabelCount(xCount, true);

        activityBinding.lineChart.setData(data);
        activityBinding.lineChart.invalidate();
    }

    private void setSafeView() {
        // Band height maps the normal range onto the 0–600 axis over 270 dp, plus 0.005 of extra
        // height. For example, (220/600 + 0.005) × 270 = 100.35, which gives 100 dp for either
        // sex.
        int safeHeight = screenUtils.convertDpToPixel((int) (((max - min) / 600.0 + 0.005) * 270.0));
        // The bottom margin lifts the band to min on the same scale, plus 15 dp. A min of 200
        // gives 90 + 15 = 105 dp, and 140 gives 63 + 15 = 78 dp.
        int safeMarginBottom = screenUtils.convertDpToPixel((int) ((min / 600.0) * 270.0) + 15);
        // Band width is the chart width less 40 dp, set with a 31 dp left margin below.
        screenUtils.setViewParam(activityBinding.vSafe, currentWidth - screenUtils.convertDpToPixel(40.0), safeHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityBinding.vSafe.getLayoutParams();
        layoutParams.setMargins(screenUtils.convertDpToPixel(31.0), 0, 0, safeMarginBottom);
    }


}
