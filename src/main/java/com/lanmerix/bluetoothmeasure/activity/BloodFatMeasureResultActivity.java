/*
 * Shows one cholesterol reading as a two-row grid, a date line and a bar chart. When the launching
 * intent allows storage, it also saves the reading locally and posts it to the server. setView
 * reads the reading from the intent and may fill its zero values from the same-day stored reading.
 * It then builds the grid and the request body, sets the y-axis ceiling and calls setBarChart,
 * which configures the axes and calls setData to build the bars. setData starts a repeating
 * runnable that animates the scroll view downward every two seconds until it reaches the bottom,
 * and onPause cancels it.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.BloodFatResultAdapter;
import com.lanmerix.bluetoothmeasure.customView.BarChartMarkView;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarEntry;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.model.GradientColor;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodFatMeasureResultBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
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

public class BloodFatMeasureResultActivity extends BaseActivity<ActivityBloodFatMeasureResultBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected ActivityBloodFatMeasureResultBinding getViewBinding() {
        // Inflates with attachToRoot true into the base activity's child container, so this layout
        // sits inside the base layout rather than replacing it.
        return ActivityBloodFatMeasureResultBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private final boolean canAdd = true;
    /**
     * Upper bound shared by both y axes. The 5 is only a default, because setView overwrites it
     * with the larger reading plus 2 before setBarChart reads it.
     */
    private float alixCount = 5f;

    private void setView() {
        setTitleBar("总胆固醇测量结果");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date());
        Intent intent = getIntent();
        // The cast assumes the extra is a BloodFatModel, and every later step dereferences it, so
        // the launcher must supply it.
        bloodFatModel = (BloodFatModel) intent.getSerializableExtra("bloodFatResult");
        BloodFatModel lastBloodFat = storage.getLastBloodFat();
        if (intent.getBooleanExtra("canStorage", false)) {
            // The merge runs only when storage is allowed and the stored reading's update time
            // equals today's yyyy-MM-dd string. A zero value is then replaced with the stored one,
            // e.g. incoming 0 / 6.1 with stored 4.5 / 5.0 from today becomes 4.5 / 6.1.
            if (currentDate.equals(lastBloodFat.getUpdateTime())) {
                if (bloodFatModel.getTargetBefore() == 0) {
                    bloodFatModel.setTargetBefore(lastBloodFat.getTargetBefore());
                }
                if (bloodFatModel.getTargetAfter() == 0) {
                    bloodFatModel.setTargetAfter(lastBloodFat.getTargetAfter());
                }
            }
        }
        List<Map<String, String>> data = new ArrayList<>();
        String[] top = {"餐前", "餐后2h"};
        // Builds one map per grid row, with key top holding the label and key value holding the
        // number as text, in before-meal then after-meal order.
        for (int i = 0; i < top.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("top", top[i]);
            switch (i) {
                case 0:
                    map.put("value", bloodFatModel.getTargetBefore() + "");
                    break;
                case 1:
                    map.put("value", bloodFatModel.getTargetAfter() + "");
                    break;
                default:
                    break;

            }
            data.add(map);
        }
        BloodFatResultAdapter adapter = new BloodFatResultAdapter(BloodFatMeasureResultActivity.this, data);
        activityBinding.bloodFatGridView.setAdapter(adapter);
        // Falls back to today's date when the reading carries no update time (the getter gives "").
        activityBinding.date.setText("测量时间：" + (!bloodFatModel.getUpdateTime().isEmpty() ? bloodFatModel.getUpdateTime() : currentDate));
        // The storage steps run after the merge, so both the request body and the local copy hold
        // the merged pair.
        if (intent.getBooleanExtra("canStorage", false)) {
            body.put("customerId", storage.getCustomerId());
            body.put("targetType", "cholesterol");
            body.put("targetBefore", bloodFatModel.getTargetBefore());
            body.put("targetAfter", bloodFatModel.getTargetAfter());
            storage.setLastBloodFat(bloodFatModel.getTargetBefore(), bloodFatModel.getTargetAfter());
            setBloodFatDataOnNet();
        }
        List<Double> stringL = new ArrayList<>();
        stringL.add(bloodFatModel.getTargetBefore());
        stringL.add(bloodFatModel.getTargetAfter());
        // The ceiling is the larger reading plus 2, leaving headroom above the taller bar and its
        // value label; e.g. readings 4.5 and 6.1 give 8.1.
        alixCount = (float) (Collections.max(stringL) + 2);
        setBarChart();
    }

    /**
     * Request body filled in setView and sent by setBloodFatDataOnNet; it is populated only when
     * canStorage is true.
     */
    private final Map<String, Object> body = new HashMap<>();

    private void setBloodFatDataOnNet() {
        // The outcome is reported by toast alone. Only a successful isOk response sets the shared
        // static flag fatDataChange; a false isOk or a failed request leaves it unchanged.
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/saveTarget", body, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 apiParamModel2) {
                if (apiParamModel.isOk()) {
                    XToast.success(BloodFatMeasureResultActivity.this, "云端保存成功").show();
                    StaticParams.fatDataChange = true;
                } else {
                    XToast.error(BloodFatMeasureResultActivity.this, "云端保存失败").show();
                }
            }

            @Override
            public void onFail() {
                XToast.error(BloodFatMeasureResultActivity.this, "云端保存失败").show();
            }
        });
    }

    private void setBarChart() {
        activityBinding.barChat.setDrawBarShadow(false);
        activityBinding.barChat.setDrawValueAboveBar(true);//设置柱状图上标记绘制在柱形图上面
        activityBinding.barChat.setTouchEnabled(false);//设置图表是否触摸
        activityBinding.barChat.getDescription().setEnabled(false);    //设置描述
        activityBinding.barChat.setMaxVisibleValueCount(60);//设置值是否显示出来

        activityBinding.barChat.setPinchZoom(false);// 是否可以缩放
        activityBinding.barChat.setDrawGridBackground(false);//是否显示表格颜色

        activityBinding.barChat.animateY(1500); //设置Y轴动画效果



        // Names only x = 3 and x = 5, the positions setData gives the before-meal and after-meal
        // bars, and every other x yields an empty label. Moving the bars means changing both
        // places. The marker view below reuses this formatter.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String s = "";
                if (value == 3.0f) {
                    s = "餐前";
                } else if (value == 5f) {
                    s = "餐后2h";
                }
                return s;
            }
        };


        XAxis xAxis = activityBinding.barChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        // The range 0 to 8 with granularity 1 leaves a margin around the bars placed at x = 1 to
        // 7.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(8f);

        ValueFormatter formatter1 = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates to whole numbers, so a fractional axis value such as 2.5 shows as 2.
                return (int) value + "";
            }
        };

        // Label count is the value span of the left axis (0 to alixCount), clamped to 2..20.
        int labelCount = (int) alixCount;
        // For example, alixCount 8.1 gives 8 labels, two zero readings give 2.0 and so 2, and a
        // reading of 25 gives 27, cut to 20.
        labelCount = Math.max(labelCount, 2);
        labelCount = Math.min(20, labelCount);
        YAxis axisLeft = activityBinding.barChat.getAxisLeft();
        axisLeft.setDrawLabels(true);
        axisLeft.setLabelCount(labelCount);
        axisLeft.setValueFormatter(formatter1);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisMaximum(alixCount);
        axisLeft.setAxisMinimum(0f);

        YAxis axisRight = activityBinding.barChat.getAxisRight();
        axisRight.setDrawLabels(true);
        axisRight.setDrawGridLines(false);
        axisRight.setLabelCount(labelCount);
        axisRight.setValueFormatter(formatter1);
        axisRight.setAxisMaximum(alixCount);
        axisRight.setAxisMinimum(0f);
        activityBinding.barChat.getLegend().setEnabled(false);


        BarChartMarkView mv = new BarChartMarkView(this, formatter);
        mv.setChartView(activityBinding.barChat);
        activityBinding.barChat.setMarker(mv);

        setData();
    }


    private BloodFatModel bloodFatModel;

    private void setData() {
        //当前只绘制一组值，餐前和餐后2小时值
        float values1 = (float) bloodFatModel.getTargetBefore();
        float values2 = (float) bloodFatModel.getTargetAfter();


        // Seven entries at x = 1 to 7, zero everywhere except x = 3 (before meal) and x = 5 (after
        // meal). The zero entries act as spacers and draw no visible bar.
        ArrayList<BarEntry> values = new ArrayList<>();
        float val = 0f;
        values.add(new BarEntry(1f, val));
        values.add(new BarEntry(2f, val));
        values.add(new BarEntry(3f, values1));
        values.add(new BarEntry(4f, val));
        values.add(new BarEntry(5f, values2));
        values.add(new BarEntry(6f, val));
        values.add(new BarEntry(7f, val));

        int startColor1, startColor2, startColor3, startColor4, endColor1, endColor2, endColor3, endColor4;
        // Each gradient's start and end share one colour, so every bar is a solid fill chosen by
        // setBarColor.
        startColor1 = startColor2 = endColor1 = endColor2 = setBarColor(val);
        startColor3 = endColor3 = setBarColor(values1);
        startColor4 = endColor4 = setBarColor(values2);


        // When a data set already exists, only its values are swapped; the gradient colours and
        // value formatter from the first build stay as they were.
        if (activityBinding.barChat.getData() != null && activityBinding.barChat.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) activityBinding.barChat.getData().getDataSetByIndex(0);
            set.setValues(values);
            activityBinding.barChat.getData().notifyDataChanged();
            activityBinding.barChat.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, null);
            set1.setDrawIcons(false);
            set1.setColor(ContextCompat.getColor(this, R.color.white));


            // One gradient per entry, in entry order. Indexes 2 and 4 carry the reading colours,
            // and the rest carry the zero-value colour.
            List<GradientColor> colors = new ArrayList<>();
            colors.add(new GradientColor(startColor1, endColor1));
            colors.add(new GradientColor(startColor2, endColor2));
            colors.add(new GradientColor(startColor3, endColor3));
            colors.add(new GradientColor(startColor1, endColor1));
            colors.add(new GradientColor(startColor4, endColor4));
            colors.add(new GradientColor(startColor2, endColor2));
            colors.add(new GradientColor(startColor1, endColor1));

            set1.setGradientColors(colors);//添加多个渐变色

            ValueFormatter hideValue = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String s = "";
                    // Hides labels on the zero spacer bars, while a reading such as 4.5 is printed
                    // as "4.5".
                    if (value != 0.0f) {
                        s = value + "";
                    }
                    return s;
                }
            };
            set1.setValueFormatter(hideValue);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.6f); //设置条目显示的宽度
            activityBinding.barChat.setData(data);
        }
        // Starts the auto-scroll loop once the chart data is in place.
        mHandler.post(scrollRunnable);

    }

    private int setBarColor(float val) {
        int color = 0;
        // Below 2.83 gives main_color, 2.83 to 5.2 inclusive gives green_normal, and above 5.2
        // gives red; e.g. 2.0, 5.2 and 5.3 land in each band in turn. A zero spacer gets
        // main_color.
        if (val < 2.83f) {
            color = ContextCompat.getColor(this, R.color.main_color);
        } else if (val >= 2.83f && val <= 5.2f) {
            color = ContextCompat.getColor(this, R.color.green_normal);
        }else {
            color = ContextCompat.getColor(this, R.color.red);
        }
        return color;
    }

    private final Handler mHandler = new Handler();
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int scrollDy = 30; // 滚动的距离
            int duration = 2000; // 动画时长，单位为毫秒
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Each animation frame scrolls by scrollDy scaled by the current progress, so
                    // the per-frame step grows from 0 toward 30 px and the scrolls add up across
                    // the frames.
                    int dy = (int) (scrollDy * interpolatedTime);
                    activityBinding.scrollView.scrollBy(0, dy);
                }
            };

            animation.setDuration(duration);
            activityBinding.scrollView.startAnimation(animation);

            // 循环调用Runnable
            mHandler.postDelayed(this, duration);
            // The check comes after the re-post, so removing the callbacks cancels the run just
            // scheduled. If the content already fits the view, the loop stops after one pass.
            if (activityBinding.scrollView.getScrollY() + activityBinding.scrollView.getHeight() >= activityBinding.scrollView.computeVerticalScrollRange()) {
                // 已经滚动到底部，移除循环执行
                mHandler.removeCallbacks(scrollRunnable);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending scroll loop when the activity leaves the foreground. Nothing
        // re-posts it on resume; only another setData call starts it again.
        if (scrollRunnable != null) {
            mHandler.removeCallbacks(scrollRunnable);
        }
    }
}
