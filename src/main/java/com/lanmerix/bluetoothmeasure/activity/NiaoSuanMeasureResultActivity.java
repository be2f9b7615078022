/*
 * Shows a result screen for two readings, one before a meal and one two hours after, taken from
 * the intent extra niaoSuanResult. setView fills any zero reading from the last stored record of
 * the same day and lists both values in a grid. When canStorage is set, it also saves the pair
 * locally and posts it to the saveTarget endpoint. It then sizes the chart axis from the larger
 * reading and calls setBarChart, which configures the chart and calls setData to draw bars colored
 * by setBarColor. Once data is set, a repeating handler task scrolls the page down in steps until
 * it reaches the bottom or the screen pauses.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.NiaoSuanResultAdapter;
import com.lanmerix.bluetoothmeasure.customView.BarChartMarkView;
import com.lanmerix.bluetoothmeasure.customView.charting.components.Legend;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarEntry;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.model.GradientColor;
import com.lanmerix.bluetoothmeasure.databinding.ActivityNiaoSuanMeasureResultBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.NiaoSuanModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiaoSuanMeasureResultActivity extends BaseActivity<ActivityNiaoSuanMeasureResultBinding> {

    private final boolean canAdd = true;

    /**
     * The result on show; setView sets it from the intent, and every later chart step reads it.
     */
    private NiaoSuanModel niaoSuanModel;

    /**
     * Top of both y axes. setView replaces the 400 default with the larger reading plus 200 before
     * setBarChart reads it.
     */
    private float alixCount = 400;

    /**
     * Request body for setBloodFatDataOnNet. It is filled in setView only when canStorage is true,
     * and it must be filled before the post is sent.
     */
    private final Map<String, Object> body = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView();
    }

    @Override
    @NonNull
    protected ActivityNiaoSuanMeasureResultBinding getViewBinding() {
        // Inflates the screen layout into the base activity's child container and attaches it
        // there, so activityBinding views sit inside the base frame.
        return ActivityNiaoSuanMeasureResultBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @SuppressLint("SimpleDateFormat")
    private void setView(){
        setTitleBar("尿酸测量结果");
        // Today's date as yyyy-MM-dd. It is compared with the stored record's update time, and it
        // is shown as the date when the model has none.
        String timeNow = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        Intent intent = getIntent();
        niaoSuanModel = (NiaoSuanModel) intent.getSerializableExtra("niaoSuanResult");
        NiaoSuanModel lastModel = storage.getLastNiaoSuan();
        // Only for a result that may be stored: if the last stored record is from today, any zero
        // reading is replaced by that record's value. A before-meal and an after-meal reading
        // taken separately on one day therefore end up in one model.
        if (intent.getBooleanExtra("canStorage",false)){
            if (timeNow.equals(lastModel.getUpdateTime())){
                if (niaoSuanModel.getTargetBefore() == 0){
                    niaoSuanModel.setTargetBefore(lastModel.getTargetBefore());
                }
                if (niaoSuanModel.getTargetAfter() == 0){
                    niaoSuanModel.setTargetAfter(lastModel.getTargetAfter());
                }
            }
        }

        List<Map<String, String>> gridItem = new ArrayList<>();
        String[] topTiles = new String[]{"餐前", "餐后2h"};
        // Builds one grid cell per reading, before-meal first and then after-meal. Each map holds
        // the title under top and the reading, as text, under value.
        for (int i = 0; i < 2; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("top", topTiles[i]);
            switch (i) {
                case 0:
                    map.put("value", niaoSuanModel.getTargetBefore() + "");
                    break;
                case 1:
                    map.put("value", niaoSuanModel.getTargetAfter() + "");
                    break;
                default:

            }
            gridItem.add(map);
        }
        NiaoSuanResultAdapter gridViewAdapter = new NiaoSuanResultAdapter(this, gridItem);
        activityBinding.bloodFatGridView.setAdapter(gridViewAdapter);

        activityBinding.date.setText("测量时间：" + (niaoSuanModel.getUpdateTime() != null ? niaoSuanModel.getUpdateTime() : timeNow));

        if (intent.getBooleanExtra("canStorage", false)) {

            // The request body and the local copy both use the values after the same-day merge
            // above, so both hold the combined pair.
            body.put("customerId", storage.getCustomerId());
            body.put("targetType", "uricacid");
            body.put("targetBefore", niaoSuanModel.getTargetBefore());
            body.put("targetAfter", niaoSuanModel.getTargetAfter());
            storage.setLastNiaoSuan(niaoSuanModel.getTargetBefore(), niaoSuanModel.getTargetAfter());

            setBloodFatDataOnNet();
        }

        List<Double> maxList = new ArrayList<>();
        maxList.add(niaoSuanModel.getTargetBefore());
        maxList.add(niaoSuanModel.getTargetAfter());
        // Axis top is the larger reading plus 200, so the taller bar never reaches the top. For
        // example, readings of 300 and 450 give 650.
        alixCount = (float) ((double) Collections.max(maxList) + 200);

        setBarChart();
    }

    private void setBloodFatDataOnNet() {
        // A success with an ok result shows a success toast and sets the shared static flag
        // niaosuanDataChange. A not-ok result or a failure only shows an error toast and leaves
        // the flag unchanged.
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/saveTarget", body, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 apiParamModel2) {
                if (apiParamModel.isOk()) {
                    XToast.success(NiaoSuanMeasureResultActivity.this, "云端保存成功", Toast.LENGTH_SHORT).show();
                    StaticParams.niaosuanDataChange = true;
                } else {
                    XToast.error(NiaoSuanMeasureResultActivity.this, "云端保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail() {
                XToast.error(NiaoSuanMeasureResultActivity.this, "云端保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Configures a static, non-touchable chart with both y axes running from 0 to alixCount and an
     * x range of 0 to 8, then calls setData. alixCount must already hold its final value before
     * this runs.
     */
    private void setBarChart() {
        activityBinding.barChat.setDrawBarShadow(false);
        activityBinding.barChat.setDrawValueAboveBar(true);

        activityBinding.barChat.setTouchEnabled(false);

        activityBinding.barChat.getDescription().setEnabled(false);

        activityBinding.barChat.setMaxVisibleValueCount(60);

        activityBinding.barChat.setPinchZoom(false);

        activityBinding.barChat.setDrawGridBackground(false);

        activityBinding.barChat.animateY(1500);

        // Labels only x positions 3 and 5, where setData places the two readings. Every other
        // position, including the zero spacer bars, gets an empty label.
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 3) {
                    return "餐前";
                }
                if (value == 5) {
                    return "餐后2h";
                }
                return "";
            }
        };

        final XAxis xAxis = activityBinding.barChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);

        // A 0 to 8 range leaves a free slot on either side of the seven bars placed at x 1 to 7.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(8);

        ValueFormatter custom = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Truncates axis values to whole numbers, so 32.5 shows as 32.
                return "" + (int) value;
            }
        };

        // Label count is the value span of the left axis (0 to alixCount), clamped to 2..20.
        // For example, a span of 10 gives 10 labels, and a span of 650 gives 20.
        int count =  Math.min(20, Math.max((int) alixCount,2));

        YAxis leftAxis = activityBinding.barChat.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(count);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMaximum(alixCount);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = activityBinding.barChat.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(count);

        rightAxis.setValueFormatter(custom);
        rightAxis.setAxisMaximum(alixCount);
        rightAxis.setAxisMinimum(0f);

        Legend l = activityBinding.barChat.getLegend();
        l.setEnabled(false);

        BarChartMarkView myMarker = new BarChartMarkView(this, xAxisFormatter);
        myMarker.setChartView(activityBinding.barChat);
        activityBinding.barChat.setMarker(myMarker);

        setData();
    }

    private void setData() {
        // Despite their names, tempAfter holds the before-meal reading and tempBefore the
        // after-meal one. The entries below place them at x 3 and x 5 to match the axis labels.
        double tempAfter = niaoSuanModel.getTargetBefore();
        double tempBefore = niaoSuanModel.getTargetAfter();

        ArrayList<BarEntry> values = new ArrayList<>();

        // Seven entries at x 1 to 7. Only 3 and 5 carry readings; the rest are zero-height
        // spacers.
        values.add(new BarEntry(1f, 0));
        values.add(new BarEntry(2f, 0));
        values.add(new BarEntry(3f, (float) tempAfter));
        values.add(new BarEntry(4f, 0));
        values.add(new BarEntry(5f, (float) tempBefore));
        values.add(new BarEntry(6f, 0));
        values.add(new BarEntry(7f, 0));

        // One color per entry, in the same order as values. Spacers pass 0, which is below both
        // lower limits and so takes main_color, while the two readings are colored by their range.
        int startColorArrowTopColor_1 = setBarColor(0);
        int startColorArrowBottomColor_1 = setBarColor(0);
        int startColorArrowTopColor_2 = setBarColor(tempAfter);
        int startColorArrowBottomColor_2 = setBarColor(0);
        int startColorArrowTopColor_3 = setBarColor(tempBefore);
        int startColorArrowBottomColor_3 = setBarColor(0);
        int startColorArrowTopColor_4 = setBarColor(0);

        BarDataSet set1;

        // If the chart already holds a data set, only its values are swapped and the chart is told
        // to refresh, keeping the colors and formatter from first creation. Otherwise a new set is
        // built.
        if (activityBinding.barChat.getData() != null &&
                activityBinding.barChat.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) activityBinding.barChat.getData().getDataSetByIndex(0);
            set1.setValues(values);
            activityBinding.barChat.getData().notifyDataChanged();
            activityBinding.barChat.notifyDataSetChanged();
        } else {

            set1 = new BarDataSet(values, null);
            set1.setDrawIcons(false);

            set1.setColor(ContextCompat.getColor(this, R.color.white));

            //设置list颜色
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(startColorArrowTopColor_1, startColorArrowTopColor_1));
            gradientColors.add(new GradientColor(startColorArrowBottomColor_1, startColorArrowBottomColor_1));
            gradientColors.add(new GradientColor(startColorArrowTopColor_2, startColorArrowTopColor_2));
            gradientColors.add(new GradientColor(startColorArrowBottomColor_2, startColorArrowBottomColor_2));
            gradientColors.add(new GradientColor(startColorArrowTopColor_3, startColorArrowTopColor_3));
            gradientColors.add(new GradientColor(startColorArrowBottomColor_3, startColorArrowBottomColor_3));
            gradientColors.add(new GradientColor(startColorArrowTopColor_4, startColorArrowTopColor_4));
            set1.setGradientColors(gradientColors);

            // Hides labels on zero bars and drops the fraction by cutting the text at its last
            // dot, so 356.0 becomes "356.0" and then "356".
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value == 0) {
                        return "";
                    }
                    String str = value + "";
                    return str.substring(0, str.lastIndexOf("."));
                }
            });

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.6 within the 1-unit spacing leaves gaps between adjacent bars.
            data.setBarWidth(0.6f);

            activityBinding.barChat.setData(data);
        }
        // Starts the auto-scroll only after the chart has its data; onPause cancels it.
        mHandler.post(scrollRunnable);
    }

    /**
     * Picks the range by StaticParams.sex: 1 uses 200 to 420, and any other value uses 140 to 360.
     * Every call writes that range to targetTv. Values below the lower limit get main_color,
     * values up to and including the upper limit get green_normal, and values above it get red.
     * For example, with sex 1, 150 is main_color, 420 is green and 421 is red.
     */
    private int setBarColor(double data) {
        int limitMin, limitMax;
        if (StaticParams.sex == 1) {
            limitMin = 200;
            limitMax = 420;
            activityBinding.targetTv.setText("200-420μmol/L");
        } else {
            limitMin = 140;
            limitMax = 360;
            activityBinding.targetTv.setText("140-360μmol/L");
        }
        int color;
        if (data < limitMin) {
            color = ContextCompat.getColor(this, R.color.main_color);
        } else if (data <= limitMax) {
            color = ContextCompat.getColor(this, R.color.green_normal);
        } else {
            color = ContextCompat.getColor(this, R.color.red);
        }

        return color;
    }

    /**
     * Created on the thread that builds the activity, so the scroll task runs on that same thread
     * alongside the views.
     */
    private final Handler mHandler = new Handler();
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // applyTransformation runs once per frame as interpolatedTime rises from 0 to
                    // 1. Each frame scrolls up to 30 pixels, so the total over the 2000 ms depends
                    // on the frame count.
                    int scrollAmount = (int) (interpolatedTime * 30); // 每次滚动的像素量
                    activityBinding.scrollView.scrollBy(0, scrollAmount);
                }
            };
            animation.setDuration(2000);
            activityBinding.scrollView.startAnimation(animation); // 开始动画

            // 延迟执行下一次滚动
            mHandler.postDelayed(this, 2000);

            // This check runs after the next run has been queued, so removing callbacks here
            // cancels that queued run. If the check came before postDelayed, the loop would not
            // stop.
            if (activityBinding.scrollView.getScrollY() + activityBinding.scrollView.getHeight() >= activityBinding.scrollView.computeVerticalScrollRange()) {
                // 已经滑到底部, 移除回调
                mHandler.removeCallbacks(scrollRunnable);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending scroll step so the task stops touching the views while the screen is
        // paused.
        if (scrollRunnable != null) {
            mHandler.removeCallbacks(scrollRunnable);
        }
    }
}
