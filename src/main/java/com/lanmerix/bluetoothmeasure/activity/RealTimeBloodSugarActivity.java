/*
 * Shows one continuous glucose meter's recent readings as coloured dots on a wide line chart, and
 * refetches them from the server every five minutes between onResume and onStop. The device serial
 * comes from the launching intent and can be replaced through an edit dialog, whose text a barcode
 * scan can fill. Three radio buttons pick a 6, 12 or 24 hour window. setHours builds hoursList,
 * one stamp per minute, and drawLineChart places each record at the index of its minute in that
 * list. The record list and hoursList are shared between the UI thread and background threads, and
 * all access is guarded by synchronizing on list.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.EditDialog;
import com.lanmerix.bluetoothmeasure.customView.charting.components.XAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityRealTimeBloodSugarMeasureChartBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.RealTimeBloodSugarModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealTimeBloodSugarActivity extends BaseActivity<ActivityRealTimeBloodSugarMeasureChartBinding> {

    /**
     * Chart width in pixels, recomputed by setRadio; longer windows get a wider chart, and
     * setSafeView sizes its band from the same value.
     */
    private int currentWidth = 0;

    private ScreenUtils screenUtils;
    /**
     * Records to plot, cleared and refilled by onSuccess, sorted on a worker thread and read by
     * drawLineChart; every access locks this list, including changes to hoursList.
     */
    private final List<RealTimeBloodSugarModel.CgmRecord> list = new ArrayList<>();
    private Handler handler;
    /**
     * Window length; the x axis spans hours * 60 one-minute slots.
     */
    private int hours = 6;
    private String deviceSN = "";
    /**
     * End of the window: the top of the current hour plus 3600, so at 14:37 it is the stamp for
     * 15:00:00.
     */
    private long nowStamp;
    private EditDialog deviceDialog;
    /**
     * Fetches and then reschedules itself, forming one repeating chain; callers remove pending
     * callbacks before posting so that two chains never run at once.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getRealTimeBloodSugar();
            handler.postDelayed(this, 5 * 60 * 1000);
        }
    };
    /**
     * Per-minute stamps in ascending order; a stamp's index is its x value, and the axis formatter
     * maps the index back to a time.
     */
    private final List<Long> hoursList = new ArrayList<>();

    @Override
    protected ActivityRealTimeBloodSugarMeasureChartBinding getViewBinding() {
        return ActivityRealTimeBloodSugarMeasureChartBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a single refresh chain if the handler still holds a pending run.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    private void setView() {
        deviceSN = getIntent().getStringExtra("deviceID");
        handler = new Handler();

        setTitleBar("动态血糖");
        setRightBtn("历史数据", view -> {
            Intent intent = new Intent(this, RealTimeBloodSugarListActivity.class);
            intent.putExtra("deviceID", deviceSN);
            startActivity(intent);
        });

        screenUtils = new ScreenUtils(this);
        // Provisional width only; setRadio(0, false) at the end of setView overwrites it.
        currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(50);

        // Unchecking also fires this listener, so only the checked state acts; show is true so the
        // redraw dismisses the progress dialog.
        activityBinding.rbSeven.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                setRadio(0, true);
            }
        });

        activityBinding.rbThirty.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                setRadio(1, true);
            }
        });
        activityBinding.rbNinety.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                setRadio(2, true);
            }
        });
        activityBinding.date.setText(DateUtils.getNowDate("MM-dd"));
        activityBinding.deviceSn.setText("设备号：" + deviceSN);

        // The dialog gets resultLauncher so that a scan can fill its input; a confirmed serial is
        // saved, shown, and triggers an immediate refetch for the new device.
        activityBinding.updateDevice.setOnClickListener(v -> {
            if (deviceDialog != null) {
                deviceDialog = null;
            }
            deviceDialog = new EditDialog(this, "请输入动态血糖仪设备号", "", true, resultLauncher);
            deviceDialog.setEditDialogCallBack(result -> {
                storage.saveData("RealTimeBloodSugarId", result);
                activityBinding.deviceSn.setText("设备号：" + result);
                deviceSN = result;
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            });
            deviceDialog.show();
            deviceDialog.upCaseInput();
            deviceDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        });

        // The axes must be configured before setRadio draws; passing false leaves the progress
        // dialog up for the fetch that onResume starts, which dismisses it.
        setLineChart();
        setRadio(0, false);
    }

    /**
     * Index 0, 1 or 2 selects 6, 12 or 24 hours and highlights the matching button; any other
     * index does nothing. The 12 hour width is (screen − 51dp) × 2, so on a 1080px screen at
     * density 3 it is (1080 − 153) × 2 = 1854px, and the 24 hour width is twice that.
     */
    private void setRadio(int index, boolean show) {
        switch (index) {
            case 0:
                activityBinding.rbSeven.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink_left_20dp));
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(null);

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.white));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                currentWidth = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(31);
                hours = 6;
                setHours(show);

                break;
            case 1:
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink));
                activityBinding.rbNinety.setBackground(null);

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.white));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51)) * 2;
                hours = 12;
                setHours(show);
                break;
            case 2:
                activityBinding.rbSeven.setBackground(null);
                activityBinding.rbThirty.setBackground(null);
                activityBinding.rbNinety.setBackground(ContextCompat.getDrawable(this, R.drawable.table_pink_right_20dp));

                activityBinding.rbSeven.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbThirty.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
                activityBinding.rbNinety.setTextColor(ContextCompat.getColor(this, R.color.white));
                currentWidth = (screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(51)) * 4;
                hours = 24;
                setHours(show);
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setHours(boolean show) {
        // Truncates now to the hour, parses it and adds 3600; the per-minute and 24-hour
        // arithmetic below treats these stamps as seconds.
        nowStamp = Long.parseLong(DateUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate("yyyy-MM-dd HH") + ":00:00")) + 3600;
        //hours * 60 + 1 点的数据长度
        synchronized (list) {
        hoursList.clear();
        // Produces hours * 60 + 1 stamps walking back from nowStamp: for 6 hours at 14:37 there
        // are 361 values from 15:00 down to 09:00. After the reverse, index 0 is 09:00 and index
        // 360 is 15:00.
        for (int i = 0; i <= hours * 60; i++) {
            hoursList.add(nowStamp - i * 60L);
        }
        Collections.reverse(hoursList);
        }

        ProgressDialogUtil.showProgressDialog(this, "请稍后...");
        // The data sets are built off the UI thread; the width and the band are then applied on
        // the UI thread.
        new Thread(() -> {
            drawLineChart();
            runOnUiThread(() -> {
                setSafeView();
                // Applies the width chosen by setRadio with a fixed height of 300dp.
                screenUtils.setViewParam(activityBinding.lineChart, currentWidth, screenUtils.convertDpToPixel(300));
                if (show) {
                    ProgressDialogUtil.dismiss();
                }
            });
        }).start();
    }

    private void getRealTimeBloodSugar() {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...", OKHttp3Model.getInstance().get("/xueTang.do?getOnlyCgmDataByDeviceSnAndTime&app=1&deviceSn=" + deviceSN, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                // Old records are dropped before the response is checked, so any later redraw
                // shows only the new data.
                synchronized (list) {
                    list.clear();
                }
                RealTimeBloodSugarModel t = JsonUtil.fromJson(result, RealTimeBloodSugarModel.class);
                if (t.getCode() == 200) {
                    // With no usable record list, the readout is reset and the chart is redrawn
                    // from the now empty list, which clears it.
                    if (t.getData() == null || t.getData().isEmpty() || t.getData().get(0) == null || t.getData().get(0).getCgmRecords() == null) {
                        XToast.warning(RealTimeBloodSugarActivity.this, "暂无数据").show();
                        activityBinding.dataTv.setText("0.0");
                        activityBinding.deviceDate.setText("");
                        drawLineChart();
                        ProgressDialogUtil.dismiss();
                        return;
                    }

                    List<RealTimeBloodSugarModel.CgmRecord> list2 = t.getData().get(0).getCgmRecords();
                    RealTimeBloodSugarModel.CgmRecord record = null;
                    // An empty record list resets the display the same way, without the warning
                    // toast.
                    if (list2.size() == 0) {
                        activityBinding.dataTv.setText("0.0");
                        activityBinding.deviceDate.setText("");
                        drawLineChart();
                        ProgressDialogUtil.dismiss();
                        return;
                    }

                    // The shown reading starts as the first record, so if no record has event type
                    // 7 or 8, that first record is displayed whatever its type.
                    record = list2.get(0);
                    for (RealTimeBloodSugarModel.CgmRecord t1 : list2) {
                        if (t1.getEventType() == 7 || t1.getEventType() == 8) {
                            // Plots records up to 24 hours before nowStamp (from 15:00 yesterday
                            // when nowStamp is 15:00), whatever the window; records before the
                            // window's start fall outside hoursList.
                            if (Long.parseLong(DateUtils.dateToStamp(t1.getDeviceTime())) >= nowStamp - 24 * 60 * 60) {
                                synchronized (list) {
                                    list.add(t1);
                                }
                            }

                            // Keeps the latest reading of types 7 and 8; with >= an equal time
                            // replaces the earlier match, so the last such record in the list
                            // wins.
                            if (Long.parseLong(DateUtils.dateToStamp(t1.getDeviceTime())) >= Long.parseLong(DateUtils.dateToStamp(record.getDeviceTime()))) {
                                record = t1;
                            }
                        }
                    }

                    // Copy for the lambda, which needs an effectively final variable.
                    RealTimeBloodSugarModel.CgmRecord finalRecord = record;
                    new Thread(() -> {
                        // 对时间排序  从小到大
                        synchronized (list) {
                        // Sorts ascending by device time; comparing signs instead of returning s1
                        // − s2 avoids overflow in the int result.
                        Collections.sort(list, (o1, o2) -> {
                            long s1 = Long.parseLong(DateUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", o1.getDeviceTime()));
                            long s2 = Long.parseLong(DateUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", o2.getDeviceTime()));
                            if ((s1 - s2) > 0) {
                                return 1;
                            } else if ((s1 - s2) < 0) {
                                return -1;
                            }
                            return 0;
                        });
                        // drawLineChart takes the same monitor again, which Java allows because
                        // monitors are reentrant.
                        drawLineChart();
                        }

                        runOnUiThread(() -> {
                            ProgressDialogUtil.dismiss();
                            // Appending "" turns the numeric reading into text.
                            activityBinding.dataTv.setText(finalRecord.getEventData() + "");
                            activityBinding.deviceDate.setText(finalRecord.getDeviceTime());
                        });
                    }).start();

                } else {
                    // On a non-200 code the server message is shown; the list is already empty,
                    // but the chart is not redrawn here.
                    XToast.error(RealTimeBloodSugarActivity.this, t.getMsg()).show();
                    ProgressDialogUtil.dismiss();
                }
            }

            // Left empty: every branch of onSuccess dismisses the dialog itself.
            @Override
            public void onComplete() {

            }
        }));
    }

    private void setLineChart() {
        activityBinding.lineChart.getDescription().setEnabled(false);
        activityBinding.lineChart.setTouchEnabled(false);   // 触摸事件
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
        // The axis runs from minute 0 to hours * 60, and forcing hours + 1 labels puts one label
        // on each hour: 0, 60 … 360 for 6 hours.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(hours * 60);
        xAxis.setLabelCount(hours + 1, true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is used as an index into hoursList, so 60 becomes 10:00 in the 6-hour
                // example; values past the end get a blank label.
                if (value >= hoursList.size()) {
                    return "";
                }
                return DateUtils.stampToDate("HH:mm", hoursList.get((int) value));
            }
        });
        YAxis leftAxis = activityBinding.lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(15f, 8f, 0f);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.common_content_text));
        // Fixed glucose scale from 0 to 16 with 8 labels, whatever the data.
        leftAxis.setAxisMaximum(16f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(8);
        leftAxis.setAxisLineWidth(1f);
        activityBinding.lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Builds one data set per record, each with one entry; a transparent line colour and zero line
     * width leave only dots. Each dot's colour comes from its reading.
     */
    private void drawLineChart() {
        LineData lineData = new LineData();
        synchronized (list) {
        for (int i = 0; i < list.size(); i++) {
            // Keeps the first 17 characters and appends "00", so HH:mm:ss becomes HH:mm:00 and
            // matches a per-minute stamp; indexOf returns -1 for a minute outside the window.
            long time = Long.parseLong(DateUtils.dateToStamp(list.get(i).getDeviceTime().substring(0, 17) + "00"));

            ArrayList<Entry> values = new ArrayList<>();
            values.add(new Entry(hoursList.indexOf(time), (float) list.get(i).getEventData()));

            LineDataSet set1 = new LineDataSet(values, "血糖");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ContextCompat.getColor(this, R.color.transparent));
            // Readings from 3.9 to 10 inclusive are green, readings below 3.9 use main_color, and
            // readings above 10 are red; the three ranges do not overlap.
            if (list.get(i).getEventData() >= 3.9 && list.get(i).getEventData() <= 10) {
                set1.setHighLightColor(ContextCompat.getColor(this, R.color.green_normal));
                set1.setCircleColor(ContextCompat.getColor(this, R.color.green_normal));
            }
            if (list.get(i).getEventData() < 3.9) {
                set1.setHighLightColor(ContextCompat.getColor(this, R.color.main_color));
                set1.setCircleColor(ContextCompat.getColor(this, R.color.main_color));
            }
            if (list.get(i).getEventData() > 10) {
                set1.setHighLightColor(ContextCompat.getColor(this, R.color.red_un_normal));
                set1.setCircleColor(ContextCompat.getColor(this, R.color.red_un_normal));
            }
            set1.setLineWidth(0f);
            set1.setCircleRadius(3f);
            set1.setDrawFilled(false);
            set1.setDrawCircleHole(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "";
                }
            });

            lineData.addDataSet(set1);
            lineData.setValueTextColor(R.color.common_content_text);
            lineData.setValueTextSize(9f);
        }
        }
        // The bounds are set again on every draw because hours may have changed since setLineChart
        // ran.
        XAxis xAxis = activityBinding.lineChart.getXAxis();
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(hours * 60);
        xAxis.setLabelCount(hours + 1, true);

        activityBinding.lineChart.setData(lineData);
        activityBinding.lineChart.invalidate();
    }

    /**
     * Sizes and shows vSafe: chart width minus 35dp wide and 102.9375dp tall, with a 26dp left
     * margin and an 80.8125dp bottom margin.
     */
    private void setSafeView() {

        double top = screenUtils.convertDpToPixel(102.9375);
        double bottom = screenUtils.convertDpToPixel(80.8125);
        screenUtils.setViewParam(activityBinding.vSafe, currentWidth - screenUtils.convertDpToPixel(35), (int) top);
        ((RelativeLayout.LayoutParams) activityBinding.vSafe.getLayoutParams()).setMargins(screenUtils.convertDpToPixel(26), 0, 0, (int) bottom);
        activityBinding.vSafe.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the refresh chain; onResume starts it again.
        handler.removeCallbacks(runnable);
    }

    /**
     * Registered as a field initializer, so registration happens during construction, as the
     * activity result API requires. A cancelled scan gives null contents and leaves the dialog
     * text unchanged.
     */
    private final ActivityResultLauncher<ScanOptions> resultLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result != null && result.getContents() != null) {
                    deviceDialog.setInputText(result.getContents());
                }
            });
}
