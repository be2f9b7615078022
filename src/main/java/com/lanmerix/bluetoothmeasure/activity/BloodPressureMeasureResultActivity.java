/*
 * Shows one blood-pressure reading on a results screen, sorts its three figures into severity
 * bands, and draws them as a bar chart. The reading arrives in the launching intent. initView
 * classifies it, and the set*Color helpers record one color per bar in the start/end fields. Only
 * after that does setBarChart build the axes and call setData, which reads those color fields.
 * When the intent allows it, the reading is also appended to local storage and posted to the
 * server, whose reply shows a toast and sets a shared static flag.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.MeasurementResult;
import com.lanmerix.bluetoothmeasure.customView.BarChartMarkView;
import com.lanmerix.bluetoothmeasure.customView.charting.components.LimitLine;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarEntry;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.model.GradientColor;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodPresssureMeasureResultBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gradient color pairs for the three bars, indexed 1 to 3 for the getCheckShrink bar, the
 * getCheckDiastole bar and their difference. Each pair is written with equal start and end values,
 * so every bar is drawn in one solid color.
 */
public class BloodPressureMeasureResultActivity extends BaseActivity<ActivityBloodPresssureMeasureResultBinding> {
    private int startColor1, startColor2, startColor3;
    private int endColor1, endColor2, endColor3;
    private MeasurementResult measurementResult;
    /**
     * Top of both Y axes. Stays 100 only until initView replaces it with ssy + 15.
     */
    private int alixCount = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("测量结果");
        // The "measure_result" extra must be present, because initView dereferences it straight
        // away.
        measurementResult = (MeasurementResult) getIntent().getSerializableExtra("measure_result");
        initView();
    }

    @Override
    protected ActivityBloodPresssureMeasureResultBinding getViewBinding() {
        return ActivityBloodPresssureMeasureResultBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    /**
     * The three if-chains each cover every int with ranges that don't overlap, so exactly one
     * branch runs per figure. A LimitLine is built only outside the normal band. It stays null
     * inside that band, and setBarChart then skips it.
     */
    private void initView() {
        ssy = measurementResult.getCheckShrink();
        szy = measurementResult.getCheckDiastole();
        int xl = measurementResult.getCheckHeartRate();
        AppCompatTextView tvSsy = activityBinding.tvSsy;
        tvSsy.setText(ssy + "");
        activityBinding.tvSzy.setText(szy + "");
        activityBinding.tvXl.setText(xl + "");

        String result1 = "";
        String result2 = "";
        String result3 = "";
        LimitLine limitLine1 = null;
        LimitLine limitLine2 = null;
        LimitLine limitLine3 = null;


        // The ssy bands are below 90, 90 to 139, 140 to 159, 160 to 179, and 180 up. For example,
        // ssy 150 turns the value and result text yellow, adds a reference line at 140, and sets
        // the "slightly high" label.
        if (ssy < 90) {
            setSSYColor(android.R.color.holo_blue_light, activityBinding.tvSsy, activityBinding.resultTv1);
            limitLine1 = setLimitLine("正常高压 90", R.color.green_normal, 90);
            result1 = "偏低";
        }
        if (ssy >= 90 && ssy <= 139) {
            setSSYColor(R.color.green_normal, activityBinding.tvSsy, activityBinding.resultTv1);
            result1 = "正常";
        }

        if (ssy > 139 && ssy <= 159) {
            setSSYColor(R.color.yellow, activityBinding.tvSsy, activityBinding.resultTv1);
            limitLine1 = setLimitLine("轻微高压 140", R.color.yellow, 140);
            result1 = "略微偏高";
        }

        if (ssy > 159 && ssy <= 179) {
            setSSYColor(android.R.color.holo_orange_light, activityBinding.tvSsy, activityBinding.resultTv1);
            limitLine1 = setLimitLine("中度高压 160", android.R.color.holo_orange_light, 160);
            result1 = "中度偏高";
        }

        if (ssy > 179) {
            setSSYColor(R.color.red_un_normal, activityBinding.tvSsy, activityBinding.resultTv1);
            limitLine1 = setLimitLine("重度高压 180", R.color.red_un_normal, 180);
            result1 = "重度偏高";
        }
        // Leaves 15 units of headroom above the tallest expected bar. For example, ssy 120 gives
        // an axis top of 135, and then 135 labels, since that lies between 2 and 200.
        alixCount = ssy + 15;

        // The szy bands are below 60, 60 to 89, 90 to 99, 100 to 109, and 110 up. They mirror the
        // ssy chain and fill the second color pair and the second label.
        if (szy < 60) {
            setSZYColor(android.R.color.holo_blue_light, activityBinding.tvSzy, activityBinding.resultTv2);
            limitLine2 = setLimitLine("正常低压 60", R.color.green_normal, 60);
            result2 = "偏低";
        }
        if (szy >= 60 && szy <= 89) {
            setSZYColor(R.color.green_normal, activityBinding.tvSzy, activityBinding.resultTv2);
            result2 = "正常";
        }

        if (szy > 89 && szy <= 99) {
            setSZYColor(R.color.yellow, activityBinding.tvSzy, activityBinding.resultTv2);
            limitLine2 = setLimitLine("轻微低压 90", R.color.yellow, 90);
            result2 = "略微偏高";
        }

        if (szy > 99 && szy <= 109) {
            setSZYColor(android.R.color.holo_orange_light, activityBinding.tvSzy, activityBinding.resultTv2);
            limitLine2 = setLimitLine("中度低压 100", android.R.color.holo_orange_light, 100);
            result2 = "中度偏高";
        }

        if (szy > 109) {
            setSZYColor(R.color.red_un_normal, activityBinding.tvSzy, activityBinding.resultTv2);
            limitLine2 = setLimitLine("重度低压 110", R.color.red_un_normal, 110);
            result2 = "重度偏高";
        }


        // Bands the difference ssy - szy as above 60, 20 to 60 inclusive, and below 20. For
        // example, 130/80 gives 50, which is normal and draws no line. The same difference is the
        // third bar's height in setData.
        if (ssy - szy > 60) {
            setMYCColor(R.color.red_un_normal, activityBinding.resultTv3);
            limitLine3 = setLimitLine("脉压增大 60", R.color.red_un_normal, 60);
            result3 = "增大";
        }

        if (ssy - szy <= 60 && ssy - szy >= 20) {
            setMYCColor(R.color.green_normal, activityBinding.resultTv3);
            result3 = "正常";
        }
        if (ssy - szy < 20) {
            setMYCColor(android.R.color.holo_blue_light, activityBinding.resultTv3);
            limitLine3 = setLimitLine("脉压减小 20", android.R.color.holo_blue_light, 20);
            result3 = "减小";
        }


        // Storage is off unless the caller passes "canStorage" as true. The local list is
        // rewritten before the network call, so the local record is kept whatever the server
        // answers.
        if (getIntent().getBooleanExtra("canStorage",false)){
            List<DataListModel> list = storage.getXueyaData();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            DataListModel model = new DataListModel();
            model.setCreateTime(simpleDateFormat.format(date));
            // Result holds the display text with both pressures and heart rate. ResultR holds only
            // the two band labels; the difference band is not stored.
            model.setResult("血压 " + ssy + "/" + szy + " | 心率 " + xl);
            model.setResultR("高压" + result1 + ",低压" + result2);
            model.setGy(ssy);
            model.setDy(szy);
            model.setXl(xl);

            list.add(model);

            storage.setXueyaData(list);

            saveDataOnNet(xl);
        }


        activityBinding.resultTv1.setText(result1);
        activityBinding.resultTv2.setText(result2);
        activityBinding.resultTv3.setText(result3);

        // Must follow the classification above: setData reads the color fields that the set*Color
        // calls filled, and the limit lines are passed in from here. With 200 as the cap, the Y
        // axis never gets more than 200 labels.
        setBarChart(200, limitLine1, limitLine2, limitLine3);
    }


    /**
     * Sends ssy as highPressure and szy as lowPressure, with the heart rate passed in and the
     * stored customer id. Heart rate is a parameter because it is not kept in a field.
     */
    private void saveDataOnNet(int xl) {
        String url = "/rest/ftCustomerController/saveBloodPressure";
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", storage.getCustomerId());
        params.put("highPressure", ssy);
        params.put("lowPressure", szy);
        params.put("heartRate", xl);
        OKHttp3Model.getInstance().post(url, params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel data, ApiParamModel2 apiParamModel2) {
                // The shared bloodPressureDataChanged flag is raised only when the server reports
                // ok. A rejected reply and a failed request both show the same error toast and
                // leave the flag untouched.
                if (data.isOk()) {
                    XToast.success(BloodPressureMeasureResultActivity.this,"云端保存成功",Toast.LENGTH_SHORT).show();
                    StaticParams.bloodPressureDataChanged = true;
                }else {
                    XToast.error(BloodPressureMeasureResultActivity.this,"云端保存失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail() {
                XToast.error(BloodPressureMeasureResultActivity.this,"云端保存失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Set in initView and read again by saveDataOnNet, so they must be assigned before any save.
     */
    int ssy, szy;

    /**
     * Configures a static chart: touch is off, the description and legend are hidden, and the Y
     * animation runs once over 1500 ms. It finishes by calling setData.
     */
    private void setBarChart(int count, LimitLine limitLine1, LimitLine limitLine2, LimitLine limitLine3) {
        LogUtils.d("count", "" + count);
        activityBinding.barChat.setDrawBarShadow(false);
        activityBinding.barChat.setDrawValueAboveBar(true);
        activityBinding.barChat.setTouchEnabled(false);//不可触摸
        activityBinding.barChat.getDescription().setEnabled(false);
        activityBinding.barChat.setMaxVisibleValueCount(60);
        activityBinding.barChat.setPinchZoom(false);
        activityBinding.barChat.setDrawGridBackground(false);
        activityBinding.barChat.animateY(1500);

        // Bars sit at x = 4, 6 and 8 on a 0 to 12 axis, which leaves blank space at both ends.
        // Only those three exact positions get a label, and every other tick returns an empty
        // string. The marker view reuses this formatter, so its captions match the axis.
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 4) {
                    return "高压";
                }
                if (value == 6) {
                    return "低压";
                }
                if (value == 8) {
                    return "脉压";
                }
                return "";
            }
        };
        XAxis xAxis = activityBinding.barChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(12f);

        // Casts to int, which truncates, so tick labels show whole numbers only.
        ValueFormatter custom = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                return (int) value + "";
            }
        };

        // Label count comes from the value span of the left axis (0 to alixCount), clamped to at
        // least 2 and at most count. For example, a span of 1 becomes 2 and a span of 500 becomes
        // 200.
        int count2 = alixCount;
        count2 = Math.max(count2, 2);
        count2 = Math.min(count, count2);
        YAxis leftAxis = activityBinding.barChat.getAxisLeft();


        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(count2);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMaximum(alixCount);
        leftAxis.setAxisMinimum(0f);
        // Only the first line has its label moved to the top left. The other two keep the
        // library's default label position.
        if (limitLine1 != null) {
            limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            leftAxis.addLimitLine(limitLine1);
        }

        if (limitLine2 != null) {
            leftAxis.addLimitLine(limitLine2);
        }
        if (limitLine3 != null) {
            leftAxis.addLimitLine(limitLine3);
        }


        // The right axis copies the left axis's range, label count and formatter, so the two
        // scales always agree. It omits grid lines so they aren't drawn twice.
        YAxis rightAxis = activityBinding.barChat.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(count2);
        rightAxis.setValueFormatter(custom);
        rightAxis.setAxisMaximum(alixCount);
        rightAxis.setAxisMinimum(0f);

        activityBinding.barChat.getLegend().setEnabled(false);

        BarChartMarkView barChartMarkView = new BarChartMarkView(this, xAxisFormatter);
        barChartMarkView.setChartView(activityBinding.barChat);
        activityBinding.barChat.setMarker(barChartMarkView);

        setData();

    }


    /**
     * Rebuilds the three entries from measurementResult, not from ssy and szy. The two sources
     * hold the same numbers because initView copied them over.
     */
    private void setData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        values.add(new BarEntry(4f, measurementResult.getCheckShrink()));
        values.add(new BarEntry(6f, measurementResult.getCheckDiastole()));
        values.add(new BarEntry(8f, measurementResult.getCheckShrink() - measurementResult.getCheckDiastole()));


        // When the chart already holds a data set, only the first set's values are replaced and
        // the chart is told to refresh, keeping that set's existing colors and formatter.
        // Otherwise a new set is built.
        if (activityBinding.barChat.getData() != null &&
                activityBinding.barChat.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) activityBinding.barChat.getData().getDataSetByIndex(0);
            set1.setValues(values);

            activityBinding.barChat.getData().notifyDataChanged();
            activityBinding.barChat.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, null);
            set1.setDrawIcons(false);
            set1.setColor(ContextCompat.getColor(this, R.color.white));
            List<GradientColor> gradientColors = new ArrayList<>();

            // The three gradients line up with the three entries by position, so each bar takes
            // the color its band chose for the matching text view.
            gradientColors.add(new GradientColor(startColor1, endColor1));
            gradientColors.add(new GradientColor(startColor2, endColor2));
            gradientColors.add(new GradientColor(startColor3, endColor3));
            set1.setGradientColors(gradientColors);

            //设置值的显示格式
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Truncates to an int and appends the unit, which drops nothing because every
                    // entry is built from int values.
                    return (int) value + "mmHg";
                }
            });

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 1 with bars 2 units apart leaves a gap of one unit between
            // neighbouring bars.
            data.setBarWidth(1f);

            activityBinding.barChat.setData(data);
        }
    }


    /**
     * Writes the first color pair and tints every view passed in. setSZYColor and setMYCColor
     * below do the same for the second and third pairs.
     */
    private void setSSYColor(int colorId, TextView... views) {
        startColor1 = ContextCompat.getColor(this, colorId);
        endColor1 = ContextCompat.getColor(this, colorId);
        for (TextView view : views) {
            view.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    private void setSZYColor(int colorId, TextView... views) {
        startColor2 = ContextCompat.getColor(this, colorId);
        endColor2 = ContextCompat.getColor(this, colorId);
        for (TextView view : views) {
            view.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    private void setMYCColor(int colorId, TextView... views) {
        startColor3 = ContextCompat.getColor(this, colorId);
        endColor3 = ContextCompat.getColor(this, colorId);
        for (TextView view : views) {
            view.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }


    /**
     * The argument limitLine is the Y value where the line is drawn. The label text and the line
     * share the one resolved color, drawn 0.5 wide with 10-size text.
     */
    private LimitLine setLimitLine(String label, int colorId, int limitLine) {
        LimitLine line = new LimitLine(limitLine);
        line.setLineWidth(0.5f);

        line.setLabel(label);
        line.setTextColor(ContextCompat.getColor(this, colorId));
        line.setTextSize(10f);
        line.setLineColor(ContextCompat.getColor(this, colorId));
        return line;
    }
}
