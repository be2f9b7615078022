/*
 * Shows one day's blood sugar readings passed in through the launching Intent, merging them into
 * the last locally stored day when the dates match. setView fills an eight-cell grid. When the
 * Intent allows storage, it also saves the list locally and posts the readings to the server. It
 * then sizes the chart's Y axis from the highest reading and hands off to setBarChart, which
 * configures the axes and calls setData. setData draws seven bars coloured by setBarColor and
 * starts scrollRunnable, which scrolls the page every two seconds until it reaches the bottom or
 * the activity pauses.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.BloodSugarFirstViewAdapter;
import com.lanmerix.bluetoothmeasure.customView.BarChartMarkView;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarEntry;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.model.GradientColor;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodSugerMeasureResultBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class BloodSugarMeasureResultActivity extends BaseActivity<ActivityBloodSugerMeasureResultBinding> {

    /**
     * Starts as the Intent's reading, but after a same-date merge it points to the stored last
     * record, so the grid, the upload and the chart all use the merged values.
     */
    private BloodSugarModel bloodSugarModel;//提供血糖数据的实体类
    /**
     * Stays true when nothing is stored or the dates differ, so the record is appended; false
     * means the last stored entry is replaced instead.
     */
    private boolean canAdd = true;//是否新增一条本地记录
    /**
     * Placeholder until setView sets it to the highest reading plus 2; both Y axes use it as their
     * maximum.
     */
    private float alixCount = 5.0f;//Y轴最大值
    /**
     * Filled only when canStorage is true; keys use the server's names, so getLaunchLater goes out
     * as lunchAfter and getBreakfastLater as breakfastAfter.
     */
    private final Map<String, Object> body = new HashMap<>();//向后台传数据集合
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; scrollRunnable reschedules itself through it.
     */
    private final Handler mHandler = new Handler();//定时停留用handler

    /**
     * @func 加载页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("血糖测量结果");
        setView();
    }

    @Override
    protected ActivityBloodSugerMeasureResultBinding getViewBinding() {
        // Inflates straight into baseBinding.child with attachToParent true, so this layout sits
        // inside the base screen's container.
        return ActivityBloodSugerMeasureResultBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    /**
     * @func 页面呈现数据并保存
     */
    private void setView() {
        //获取本地已有的血糖测量数据
        List<BloodSugarModel> listData = storage.getBloodSugarData();
        LogUtils.d("listSize",""+listData.size());
        Intent intent = getIntent();
        // The steps below call getters on this model directly, so the launching screen is expected
        // to put this extra.
        bloodSugarModel = (BloodSugarModel) intent.getSerializableExtra("bloodSugarResult");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        //判断最新数据与本地最后一条数据的时间是否一致
        //一致则更新本地最后一条数据
        //不一致则新建一条数据
        if (listData.size() != 0){
            // Only the most recent stored record is compared, so a reading whose date differs from
            // it always starts a new entry rather than updating an older one.
            BloodSugarModel thisData = listData.get(listData.size() - 1);
            String oldDate = thisData.getDate();
            // Null fields in the new reading are skipped, so a single measurement such as
            // breakfastBefore = 5.6 overwrites that slot and keeps the six other stored values.
            if (oldDate.equals(bloodSugarModel.getDate())){
                if (bloodSugarModel.getBreakfastBefore() != null){
                    thisData.setBreakfastBefore(bloodSugarModel.getBreakfastBefore());
                }
                if (bloodSugarModel.getBreakfastLater() != null){
                    thisData.setBreakfastLater(bloodSugarModel.getBreakfastLater());
                }
                if (bloodSugarModel.getLaunchBefore() != null){
                    thisData.setLaunchBefore(bloodSugarModel.getLaunchBefore());
                }
                if (bloodSugarModel.getLaunchLater() != null){
                    thisData.setLaunchLater(bloodSugarModel.getLaunchLater());
                }
                if (bloodSugarModel.getDinnerBefore() != null){
                    thisData.setDinnerBefore(bloodSugarModel.getDinnerBefore());
                }
                if (bloodSugarModel.getDinnerLater() != null){
                    thisData.setDinnerLater(bloodSugarModel.getDinnerLater());
                }
                if (bloodSugarModel.getSleepBefore() != null){
                    thisData.setSleepBefore(bloodSugarModel.getSleepBefore());
                }

                if (bloodSugarModel.getDate() != null){
                    thisData.setDate(bloodSugarModel.getDate());
                }
                // The merged record replaces the field, not just the list entry, because the
                // display, the local save and the upload below all read bloodSugarModel.
                bloodSugarModel = thisData;
                canAdd = false;
            }else {
                canAdd = true;
            }
        }

        //存储页面需要显示的数据
        List<Map<String, String>> data = new ArrayList<>();
        //用于定位数据所在
        String[] top = new String[]{"早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡觉前", ""};
        // Cells 0 to 6 follow the same order as the chart's x positions 1 to 7; the eighth cell
        // has an empty label and value.
        for (int i = 0; i < 8; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("top", top[i]);
            switch (i) {
                case 0:
                    // String concatenation turns a missing reading into the text "null" for the
                    // adapter.
                    map.put("value", bloodSugarModel.getBreakfastBefore() + "");
                    break;
                case 1:
                    map.put("value", bloodSugarModel.getBreakfastLater() + "");
                    break;
                case 2:
                    map.put("value", bloodSugarModel.getLaunchBefore() + "");
                    break;
                case 3:
                    map.put("value", bloodSugarModel.getLaunchLater() + "");
                    break;
                case 4:
                    map.put("value", bloodSugarModel.getDinnerBefore() + "");
                    break;
                case 5:
                    map.put("value", bloodSugarModel.getDinnerLater() + "");
                    break;
                case 6:
                    map.put("value", bloodSugarModel.getSleepBefore() + "");
                    break;
                default:
                    map.put("value", "");
            }
            data.add(map);
        }
        BloodSugarFirstViewAdapter adapter = new BloodSugarFirstViewAdapter(this, data);
        activityBinding.bloodSugarGridView.setAdapter(adapter);
        // Falls back to today's date as yyyy-MM-dd when the reading carries none.
        activityBinding.date.setText("测量时间：" + (bloodSugarModel.getDate() != null ? bloodSugarModel.getDate() : df.format(date)));
        // Defaults to false, so without this extra the page only displays the data and nothing is
        // saved locally or uploaded.
        if (intent.getBooleanExtra("canStorage",false)) {
            if (canAdd) {
                listData.add(bloodSugarModel);
            } else {
                // canAdd is false only after the last entry matched by date, so the list is
                // non-empty here.
                listData.set(listData.size() - 1, bloodSugarModel);
            }
            // Local storage is written before the upload starts, so a failed upload still leaves
            // the record saved on the device.
            storage.setBloodSugarData(listData);
            body.put("customerId",storage.getCustomerId());
            body.put("breakfastBefore",bloodSugarModel.getBreakfastBefore());
            body.put("breakfastAfter",bloodSugarModel.getBreakfastLater());
            body.put("lunchBefore",bloodSugarModel.getLaunchBefore());
            body.put("lunchAfter",bloodSugarModel.getLaunchLater());
            body.put("dinnerBefore",bloodSugarModel.getDinnerBefore());
            body.put("dinnerAfter",bloodSugarModel.getDinnerLater());
            body.put("sleepBefore",bloodSugarModel.getSleepBefore());
            // Called only after body holds every field the request sends.
            setSugarDataOnNet();
        }

        List<Double> doubleList = new ArrayList<>();
        // Missing readings count as 0, so Collections.max gets seven non-null values and never
        // sees an empty list.
        double breakfastBeforeDouble = bloodSugarModel.getBreakfastBefore() == null ? 0 : bloodSugarModel.getBreakfastBefore();
        double breakfastLaterDouble = bloodSugarModel.getBreakfastLater() == null ? 0 : bloodSugarModel.getBreakfastLater();
        double launchBeforeDouble = bloodSugarModel.getLaunchBefore() == null ? 0 : bloodSugarModel.getLaunchBefore();
        double LaunchLaterDouble = bloodSugarModel.getLaunchLater() == null ? 0 : bloodSugarModel.getLaunchLater();
        double dinnerBeforeDouble = bloodSugarModel.getDinnerBefore() == null ? 0 : bloodSugarModel.getDinnerBefore();
        double dinnerLaterDouble = bloodSugarModel.getDinnerLater() == null ? 0 : bloodSugarModel.getDinnerLater();
        double sleepBeforeDouble = bloodSugarModel.getSleepBefore() == null ? 0 : bloodSugarModel.getSleepBefore();
        doubleList.add(breakfastBeforeDouble);
        doubleList.add(breakfastLaterDouble);
        doubleList.add(launchBeforeDouble);
        doubleList.add(LaunchLaterDouble);
        doubleList.add(dinnerBeforeDouble);
        doubleList.add(dinnerLaterDouble);
        doubleList.add(sleepBeforeDouble);
        Double max = Collections.max(doubleList);
        LogUtils.d("maxTest",""+max);
        // Adds two units of headroom above the tallest bar. For example, a top reading of 8.4
        // gives an axis maximum of 10.4, and if every reading is missing the axis runs from 0 to
        // 2.
        alixCount = (float) (max+2);
        // alixCount must be set before this call, since setBarChart reads it for both axes and the
        // label count.
        setBarChart();
    }

    /**
     * 保存血糖数据到云端
     */
    private void setSugarDataOnNet() {
        // Success needs apiParamModel.isOk(); an error response shows the same failure toast as
        // onFail.
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/saveBloodSugar", body, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 apiParamModel2) {
                if (apiParamModel.isOk()){
                    XToast.success(BloodSugarMeasureResultActivity.this,"云端保存成功",Toast.LENGTH_SHORT).show();
                    // Raised only when the server reports success; an error response or onFail
                    // leaves the shared flag unchanged.
                    StaticParams.bloodSugarDataChange = true;
                }else {
                    XToast.error(BloodSugarMeasureResultActivity.this,"云端保存失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail() {
                XToast.error(BloodSugarMeasureResultActivity.this,"云端保存失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @func 呈现数字图
     */
    private void setBarChart() {
        activityBinding.barChat.setDrawBarShadow(false);
        activityBinding.barChat.setDrawValueAboveBar(true);
        activityBinding.barChat.setTouchEnabled(false);
        activityBinding.barChat.getDescription().setEnabled(false);
        activityBinding.barChat.setMaxVisibleValueCount(60);
        activityBinding.barChat.setPinchZoom(false);
        activityBinding.barChat.setDrawGridBackground(false);
        // The bars grow from zero over 1.5 seconds.
        activityBinding.barChat.animateY(1500);

        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Exact float comparison relies on the bars sitting at whole x positions 1 to 7;
                // any other value, including 0 and 8, gets no label.
                if (value == 1f) {
                    return "早餐前";
                } else if (value == 2f) {
                    return "早餐后";
                } else if (value == 3f) {
                    return "午餐前";
                } else if (value == 4f) {
                    return "午餐后";
                } else if (value == 5f) {
                    return "晚餐前";
                } else if (value == 6f) {
                    return "晚餐后";
                } else if (value == 7f) {
                    return "睡觉前";
                } else {
                    return "";
                }
            }
        };
        XAxis xAxis = activityBinding.barChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps axis steps on whole numbers, which the exact comparisons in
        // xAxisFormatter depend on.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        // The 0 to 8 range leaves an empty slot on each side of the seven bars.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(8f);

        ValueFormatter custom = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates rather than rounds, so a label value of 7.8 prints as 7.
                return "" + (int) value;
            }
        };

        //自定义纵坐标标签数目
        // Uses the value span of the left axis (0 to alixCount), clamped to 2..20 labels.
        // For example, a span of 10.4 gives 10 labels.
        int LeftCounts = Math.min(20, Math.max((int) alixCount, 2));

        // The left and right axes get the same range, label count and formatter, so both sides
        // show matching scales.
        YAxis leftAxis = activityBinding.barChat.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(LeftCounts);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMaximum(alixCount);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = activityBinding.barChat.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(LeftCounts);
        rightAxis.setValueFormatter(custom);
        rightAxis.setAxisMaximum(alixCount);
        rightAxis.setAxisMinimum(0f);

        activityBinding.barChat.getLegend().setEnabled(false);

        // The marker receives the same formatter as the x axis.
        BarChartMarkView mv = new BarChartMarkView(this, xAxisFormatter);
        mv.setChartView(activityBinding.barChat); // For bounds control
        activityBinding.barChat.setMarker(mv); // Set the marker to the chart
        // Data is added last, after every axis and formatter is configured.
        setData();
    }

    /**
     * @func 传递数据添加到生成的图标上
     */
    private void setData() {

        //缺少判定单位数值是否与图片范围冲突
        float breakfastBefore = (float) (bloodSugarModel.getBreakfastBefore() == null ? 0 : bloodSugarModel.getBreakfastBefore());
        float breakfastLater = (float) (bloodSugarModel.getBreakfastLater() == null ? 0 : bloodSugarModel.getBreakfastLater());
        float launchBefore = (float) (bloodSugarModel.getLaunchBefore() == null ? 0 : bloodSugarModel.getLaunchBefore());
        float launchLater = (float) (bloodSugarModel.getLaunchLater() == null ? 0 : bloodSugarModel.getLaunchLater());
        float dinnerBefore = (float) (bloodSugarModel.getDinnerBefore() == null ? 0 : bloodSugarModel.getDinnerBefore());
        float dinnerLater = (float) (bloodSugarModel.getDinnerLater() == null ? 0 : bloodSugarModel.getDinnerLater());
        float sleepBefore = (float) (bloodSugarModel.getSleepBefore() == null ? 0 : bloodSugarModel.getSleepBefore());

        // The x positions 1 to 7 match the x-axis labels and the order of the grid cells built in
        // setView.
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(1f, breakfastBefore));//早餐前数值
        yVals1.add(new BarEntry(2f, breakfastLater));//早餐后数值

        yVals1.add(new BarEntry(3f, launchBefore));//午餐前数值
        yVals1.add(new BarEntry(4f, launchLater));//午餐后数值

        yVals1.add(new BarEntry(5f, dinnerBefore));//晚餐前数值
        yVals1.add(new BarEntry(6f, dinnerLater));//晚餐后数值

        yVals1.add(new BarEntry(7f, sleepBefore));//睡觉前数值

        //设置不同颜色区分
        int breakfastBeforeColor = setBarColor(1, (float) breakfastBefore);
        // Type 1 is used for the three before-meal readings and type 2 for after-meal and
        // before-sleep, so the same 8.0 is red before breakfast but green after it.
        int breakfastLaterColor = setBarColor(2, (float) breakfastLater);
        int launchBeforeColor = setBarColor(1, (float) launchBefore);
        int launchLaterColor = setBarColor(2, (float) launchLater);
        int dinnerBeforeColor = setBarColor(1, (float) dinnerBefore);
        int dinnerLaterColor = setBarColor(2, (float) dinnerLater);
        int sleepBeforeColor = setBarColor(2, (float) sleepBefore);

        // On a repeat call only the values are swapped into the existing set; the colours and
        // value formatter from the first call are kept.
        if (activityBinding.barChat.getData() != null && activityBinding.barChat.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) activityBinding.barChat.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            activityBinding.barChat.getData().notifyDataChanged();
            activityBinding.barChat.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, null);

            set1.setDrawIcons(false);

            set1.setColor(ContextCompat.getColor(this, R.color.white));

            List<GradientColor> gradientColors = new ArrayList<>();
            // Each GradientColor uses the same start and end colour, giving a solid bar; this list
            // is in the same order as the entries in yVals1.
            gradientColors.add(new GradientColor(breakfastBeforeColor, breakfastBeforeColor));
            gradientColors.add(new GradientColor(breakfastLaterColor, breakfastLaterColor));

            gradientColors.add(new GradientColor(launchBeforeColor, launchBeforeColor));
            gradientColors.add(new GradientColor(launchLaterColor, launchLaterColor));

            gradientColors.add(new GradientColor(dinnerBeforeColor, dinnerBeforeColor));
            gradientColors.add(new GradientColor(dinnerLaterColor, dinnerLaterColor));

            gradientColors.add(new GradientColor(sleepBeforeColor, sleepBeforeColor));
            //设置柱状图颜色变化

            set1.setGradientColors(gradientColors);

            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Prints the float as Java does, so 6.5 shows as 6.5 and a missing reading
                    // shows as 0.0.
                    return value + "";
                }
            });

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar takes 0.6 of the one-unit spacing between x positions.
            data.setBarWidth(0.6f);

            activityBinding.barChat.setData(data);
        }
        // Starts the auto-scroll once the chart has its data; setData is the only place outside
        // the runnable that posts it.
        mHandler.post(scrollRunnable);
    }

    /**
     * @func 根据不同的测量情况设置不同的颜色
     * @param type 1 空腹 2 非空腹
     * @param value 测量数值
     * @return 颜色
     */
    private int setBarColor(int type, float value) {
        // Below 3.9 gives main_color for both types, and both limits are inclusive. For type 1,
        // exactly 7.2 is green and 7.3 is red.
        if(type == 1){
            if(value < 3.9f){
                return ContextCompat.getColor(this, R.color.main_color);
            }else if(value >= 3.9f && value <=7.2f){
                return ContextCompat.getColor(this, R.color.green_normal);
            }else{
                return ContextCompat.getColor(this, R.color.red);
            }
        }else{
            if(value < 3.9f){
                return ContextCompat.getColor(this, R.color.main_color);
            }else if(value >= 3.9f && value <=10f){
                return ContextCompat.getColor(this, R.color.green_normal);
            }else{
                return ContextCompat.getColor(this, R.color.red);
            }
        }
    }

    /**
     * 自动滚动
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // applyTransformation runs on each animation frame and scrollBy adds to the
                    // current offset, so every frame moves the view again by up to 30 pixels,
                    // growing as interpolatedTime rises from 0 to 1.
                    activityBinding.scrollView.scrollBy(0, (int) (30 * interpolatedTime));
                }
            };
            animation.setDuration(2000);
            activityBinding.scrollView.startAnimation(animation);

            // The next run is posted before the bottom check, so the check below has to cancel it.
            mHandler.postDelayed(this, 2000);  // 每隔2秒执行一次
            // 判断是否滚动到底部，如果是，则停止滚动
            if (activityBinding.scrollView.getScrollY() + activityBinding.scrollView.getHeight() >= activityBinding.scrollView.computeVerticalScrollRange()) {
                // Cancels the run just posted, so scrolling stops once the visible bottom meets
                // the content range.
                mHandler.removeCallbacks(scrollRunnable);
            }
        }
    };

    /**
     * @func 页面暂停时关闭延时自动滚动
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scrollRunnable != null) {
            // Removing pending runs ends the scroll loop; nothing restarts it on resume, since
            // only setData posts the runnable.
            mHandler.removeCallbacks(scrollRunnable);
        }
    }
}
