/*
 * Shows one device's continuous glucose readings for a single day, newest first, with a date
 * picker to switch days. On creation it fetches the device's records once, keyed by the "deviceID"
 * intent extra, and keeps them in list. Each day switch then filters that stored list locally
 * instead of requesting again. Filtering by date string happens on the calling thread and the sort
 * by reading time on a worker thread, and the adapter's backing list is refilled on the UI thread
 * afterwards.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.RealTimeBloodSugarAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityRealTimeBloodSugarListBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.RealTimeBloodSugarModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RealTimeBloodSugarListActivity extends BaseActivity<ActivityRealTimeBloodSugarListBinding> {
    /**
     * Produces the yyyy-MM-dd keys shared by today, selectedDate and the record filter; the
     * substring offsets in createDatePicker depend on exactly this shape.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String selectedDate;
    /**
     * Fixed at creation; compared with a picked date to decide whether the title shows the today
     * label or the date itself.
     */
    private String today;
    /**
     * Every record from the last successful fetch, across all days; stays null until a response
     * with records arrives, which shaiXuanList treats as no data.
     */
    private List<RealTimeBloodSugarModel.CgmRecord> list;
    /**
     * The one list instance the adapter was built with, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<RealTimeBloodSugarModel.CgmRecord> currentList;
    private RealTimeBloodSugarAdapter adapter;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XUI.initTheme(this);
        setView();
    }

    @Override
    protected ActivityRealTimeBloodSugarListBinding getViewBinding() {
        return  ActivityRealTimeBloodSugarListBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    private void setView() {
        setTitleBar("今天");
        intent=getIntent();
        // Both start as the current day, so the first fetch is filtered to today and the picker
        // first opens on today.
        today=selectedDate=dateFormat.format(new Date());
        setRightBtn("选择时间",this::createDatePicker);
        currentList=new ArrayList<>();
        adapter=new RealTimeBloodSugarAdapter(this,currentList);
        activityBinding.listView.setAdapter(adapter);
        getRealTimeBloodSugar(today);

    }

    private void createDatePicker(View view){

        Calendar calendar=Calendar.getInstance();
        // Rebuilds a Calendar from selectedDate by position: characters 0 to 4 are the year, 5 to
        // 7 the month and 8 onward the day; Calendar months count from zero, so a month part of 01
        // becomes 0.
        calendar.set(Calendar.YEAR, Integer.parseInt(selectedDate.substring(0,4)));
        calendar.set(Calendar.MONTH, Integer.parseInt(selectedDate.substring(5,7))-1);
        calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(selectedDate.substring(8)));
        new TimePickerBuilder(this, (date, clickView) -> {
            String result=dateFormat.format(date);
            shaiXuanList(result);
            // The stored list is reused, so picking a day makes no network call; only the filter,
            // title and selectedDate change.
            baseBinding.tittleBarTv.setText(result.equals(today)?"今天":result);
            selectedDate=result;
        })
                .setDate(calendar)
                .setTitleText("日期选择")
                .setSubmitColor(ContextCompat.getColor(this,R.color.main_color))
                .setCancelColor(ContextCompat.getColor(this,R.color.grey_700))
                .build().show();

    }
    private void getRealTimeBloodSugar(String date){
        ProgressDialogUtil.showProgressDialog(this,"请稍后...",
                OKHttp3Model.getInstance().get("/xueTang.do?getOnlyCgmDataByDeviceSnAndTime&app=1&deviceSn="+intent.getStringExtra("deviceID")
                ,this,new NetworkRequestCallBack(){

                    @Override
                    public void onSuccess(String responseData) {

                        RealTimeBloodSugarModel model=JsonUtil.fromJson(responseData, RealTimeBloodSugarModel.class);
                            // Only the first data entry's records are used; an empty or null data
                            // array, or a null first entry or record list, shows the error toast
                            // and leaves any earlier list untouched.
                            if(model.getData()!=null&&!model.getData().isEmpty()&&model.getData().get(0)!=null&&model.getData().get(0).getCgmRecords()!=null){
                                list=model.getData().get(0).getCgmRecords();
                                shaiXuanList(date);
                            }else{
                                XToast.error(RealTimeBloodSugarListActivity.this,"服务器异常").show();
                            }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Rebuilds the displayed rows for one yyyy-MM-dd day. A record is kept when its device time
     * string contains that day, so device times are expected to carry the same yyyy-MM-dd form. If
     * no fetch has stored records yet, it shows the empty notice and closes the dialog at once.
     */
    private void shaiXuanList(String date){
        // Reuses the dialog if the fetch already opened one, otherwise opens its own; the
        // UI-thread step closes it either way.
        if(!ProgressDialogUtil.isShow()){
            ProgressDialogUtil.showProgressDialog(this,"请稍后...");
        }
        if(list==null){
            activityBinding.noResult.setVisibility(View.VISIBLE);
            activityBinding.noResult.setText("暂无数据");
            ProgressDialogUtil.dismiss();
            return;
        }
        List<RealTimeBloodSugarModel.CgmRecord> filtered=new ArrayList<>();
        for(RealTimeBloodSugarModel.CgmRecord i:list){
            if(i.getDeviceTime().contains(date)){
                filtered.add(i);
            }
        }

        // The sort runs off the UI thread on a separate copy. currentList, which the adapter
        // wraps, is only refilled and the adapter notified on the UI thread after the sort finishes.
        new Thread(() -> {
            // Orders newest first: when o1 is later, time1 minus time2 is positive and -1 puts o1
            // ahead. Comparing signs instead of returning the long difference avoids cutting it
            // down to an int. Each device time is read as yyyy-MM-dd HH:mm:ss and its stamp string
            // parsed as a long.
            Collections.sort(filtered, (o1, o2) -> {
                long time1= Long.parseLong(DateUtils.dateToStamp("yyyy-MM-dd HH:mm:ss",o1.getDeviceTime()));
                long time2= Long.parseLong(DateUtils.dateToStamp("yyyy-MM-dd HH:mm:ss",o2.getDeviceTime()));
                if(time1-time2>0){
                    return -1;
                }else if(time1-time2<0){
                    return 1;
                }else{
                    return 0;
                }
            });

            runOnUiThread(()->{
                currentList.clear();
                currentList.addAll(filtered);
                adapter.notifyDataSetChanged();
                // An empty day shows the no-data notice; a non-empty one hides it again after an
                // earlier empty day.
                if(currentList.size()==0){
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                    activityBinding.noResult.setText("暂无数据");
                }else{
                    activityBinding.noResult.setVisibility(View.GONE);
                }
                ProgressDialogUtil.dismiss();
            });

        }).start();

    }

}
