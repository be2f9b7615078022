/*
 * Runs the app's home screen: an image banner, shortcut links and five summary cards showing the
 * latest blood pressure, blood sugar, cholesterol, uric acid and weight record of the logged-in
 * customer. Each card loader posts the customer id to a server endpoint, parses the JSON reply
 * into a model, colours the value by fixed thresholds and shows whether the record's date is
 * today. All loaders share the counter num: each onComplete adds one, and the pull-to-refresh
 * header is closed when it reaches five. onHiddenChanged reloads only the cards whose StaticParams
 * flag is set. With an empty customer id, every loader resets its card to placeholders and sends
 * no request.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.activity.BloodFatHistoryListActivity;
import com.lanmerix.bluetoothmeasure.activity.BloodPressureHistoryActivity;
import com.lanmerix.bluetoothmeasure.activity.BloodSugarHistoryListActivity;
import com.lanmerix.bluetoothmeasure.activity.FetalFirstPageActivity;
import com.lanmerix.bluetoothmeasure.activity.NiaosuanHistoryListActivity;
import com.lanmerix.bluetoothmeasure.activity.WeightHistoryActivity;
import com.lanmerix.bluetoothmeasure.customView.MyRefreshHeader;
import com.lanmerix.bluetoothmeasure.customView.bannerviewpager.ViewPagerAdapter;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMainBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.BMILastModel;
import com.lanmerix.bluetoothmeasure.model.BloodFatNetModel;
import com.lanmerix.bluetoothmeasure.model.BloodPressureLastModel;
import com.lanmerix.bluetoothmeasure.model.BloodSugarLastModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members activity, storage, baseBinding and fragmentBinding used throughout are not declared
 * here, so they are inherited from BaseFragment; every card method reads and writes views through
 * fragmentBinding and needs the view to exist.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding> {

    /**
     * The pattern gives ten characters, the same length as the createTime prefix each card
     * compares against. It uses the device's default time zone, so "today" follows the phone's
     * clock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String today;
    /**
     * Counts finished card requests since the last pull-to-refresh reset it to zero. Only the
     * exact value 5, one per loader, closes the refresh header, so a sixth completion does
     * nothing.
     */
    private  int num=0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();
    }

    @Override
    protected FragmentMainBinding getViewBinding() {
        // attachToParent is true, so the inflated layout is already inside baseBinding.child;
        // adding its root to a parent again would throw an IllegalStateException.
        return FragmentMainBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }
    /**
     * Wires every static part of the screen once per view creation. The click handlers read the
     * customer id when they are clicked, not when they are set up, so a login after setup takes
     * effect without rebuilding the view.
     */
    private void setView(){
        setTitle(activity.getString(R.string.app_name));
        // today is first set when the view is set up. Each card load recomputes it, so
        // every "no record today" check uses the current date.
        today=dateFormat.format(new Date());
        TextUtil.setBoldText(fragmentBinding.tvKnowladgeTitle);

        ScreenUtils screenUtils=new ScreenUtils(activity);
        // The banner fills the screen width, and its height is width*342/750 in integer
        // arithmetic; a 1080 px wide screen gives 369360/750 = 492 px, with the .48 dropped.
        screenUtils.setViewParam(fragmentBinding.bannerView,screenUtils.dm.widthPixels,screenUtils.dm.widthPixels*342/750);
        // The ad image is the width minus a 20 dp margin converted to pixels, with height scaled
        // by 180/690; if that width came to 1020 px, the height would be 183600/690 = 266 px.
        screenUtils.setViewParam(fragmentBinding.imgAd,screenUtils.dm.widthPixels-screenUtils.convertDpToPixel(20),(screenUtils.dm.widthPixels-screenUtils.convertDpToPixel(20))*180/690);
        // Passing bannerView as the parent with attach=false gives each page the right layout
        // params while leaving it to the adapter to add the views to the pager.
        ImageView img1 = (ImageView) LayoutInflater.from(activity).inflate(R.layout.layout_banner_item, fragmentBinding.bannerView, false);
        img1.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.banner_1));
        ImageView img2 = (ImageView) LayoutInflater.from(activity).inflate(R.layout.layout_banner_item, fragmentBinding.bannerView, false);
        img2.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.banner_2));
        ImageView img3 = (ImageView) LayoutInflater.from(activity).inflate(R.layout.layout_banner_item, fragmentBinding.bannerView, false);
        img3.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.banner_3));
        List<View> viewList = new ArrayList<>();
        viewList.add(img1);
        viewList.add(img2);
        viewList.add(img3);
        // The adapter receives the three pages in this order, so the banner shows banner_1,
        // banner_2, banner_3.
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList, (v, position) -> {

        });
        fragmentBinding.bannerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty customer id blocks the fetal measurement screen and shows a short warning toast
        // instead. The same check guards each "more" link below.
        fragmentBinding.llFetalMeasure.setOnClickListener(view->{
            if (storage.getCustomerId().equals("")){
                XToast.warning(activity,"请先登录",Toast.LENGTH_SHORT).show();
            }else {
                startActivity(new Intent(activity, FetalFirstPageActivity.class));
            }
        });
        // Simulating a click on the host activity's navigation button switches tabs through the
        // activity's own tab handling, exactly as if the user had tapped it.
        fragmentBinding.tvMoreMeasure.setOnClickListener(v->{
            activity.getMainViewBanding().navigateBtnTab2.performClick();
        });
        fragmentBinding.tvMoreNews.setOnClickListener(v->{
            activity.getMainViewBanding().navigateBtnTab3.performClick();
        });

        MyRefreshHeader header=new MyRefreshHeader(activity);
        header.setProgressColor(R.color.main_color);
        fragmentBinding.refreshLayout.setRefreshHeader(header);
        // With header translation off, the card content stays in place while the refresh header is
        // drawn over it.
        fragmentBinding.refreshLayout.setEnableHeaderTranslationContent(false);
        // On pull, user info is fetched first; only in its callback is num reset and the news
        // requested. When logged out, the news call gets a callback that finishes the refresh
        // directly, because every loader then returns before sending a request and num would never
        // reach 5. When logged in it gets null, and this fragment closes the header only on the
        // fifth onComplete.
        fragmentBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            activity.getUserInfo(() -> {
                num=0;
                activity.getHealthyNews(storage.getCustomerId().equals("")?()->{
                    fragmentBinding.refreshLayout.finishRefresh();
                }:null);
            });
        });

        // Same login check as the fetal entry. Here the toast uses the library's default duration,
        // and a logged-in click opens the blood-pressure history.
        fragmentBinding.morePressureData.setOnClickListener(rebroadcast->{
            if (storage.getCustomerId().equals("")){
                XToast.warning(activity,"请先登录").show();
            }else {
                startActivity(new Intent(activity, BloodPressureHistoryActivity.class));
            }
        });
        fragmentBinding.moreSugarTv.setOnClickListener(view->{
            if (storage.getCustomerId().equals("")){
                XToast.warning(activity,"请先登录").show();
            }else {
                startActivity(new Intent(activity, BloodSugarHistoryListActivity.class));
            }
        });
        fragmentBinding.moreFatTv.setOnClickListener(view->{
            if (storage.getCustomerId().equals("")){
                XToast.warning(activity,"请先登录").show();
            }else {
                startActivity(new Intent(activity, BloodFatHistoryListActivity.class));
            }
        });
        fragmentBinding.moreNiaosuanTv.setOnClickListener(view->{
            if (storage.getCustomerId().equals("")){
                XToast.warning(activity,"请先登录").show();
            }else {
                startActivity(new Intent(activity, NiaosuanHistoryListActivity.class));
            }
        });
        fragmentBinding.moreWeightTv.setOnClickListener(view->{
            if (storage.getCustomerId().equals("")){
                XToast.warning(activity,"请先登录").show();
            }else {
                startActivity(new Intent(activity, WeightHistoryActivity.class));
            }
        });
    }

    /**
     * Loads the latest blood-pressure record and fills the pressure card. Systolic (ssy) and
     * diastolic (szy) are graded on their own: each range sets a label in resultL or resultR and
     * colours the number to match.
     */
    public void getPressureData(){
        // Recomputed on every call, so a card loaded after midnight compares against the new date.
        today=dateFormat.format(new Date());
        // Logged-out path: blank values, black text, no "no record today" marker. It returns
        // before any request, so num is not incremented.
        if (storage.getCustomerId().equals("")){
            fragmentBinding.pressureDate.setText("----");
            fragmentBinding.pressureNoRecordToday.setVisibility(View.GONE);
            fragmentBinding.ssy.setText("---");
            fragmentBinding.ssy.setTextColor(ContextCompat.getColor(activity,R.color.black));
            fragmentBinding.szy.setText("---");
            fragmentBinding.szy.setTextColor(ContextCompat.getColor(activity,R.color.black));
            fragmentBinding.xl.setText("---");
            fragmentBinding.resultL.setText("--,");
            fragmentBinding.resultL.setTextColor(ContextCompat.getColor(activity,R.color.black));
            fragmentBinding.resultR.setText("--");
            fragmentBinding.resultR.setTextColor(ContextCompat.getColor(activity,R.color.black));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        // The reply is handled in onSuccess; onComplete only feeds the shared refresh counter.
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/bloodPressure/findlast", map, activity, new NetworkRequestCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                BloodPressureLastModel model = JsonUtil.fromJson(result, BloodPressureLastModel.class);
                // With no record, the card keeps whatever it showed before, including values from
                // an earlier login.
                if (model.getData()==null){
                    return;
                }
                BloodPressureLastModel.Data data=model.getData();
                // Needs createTime to hold at least ten characters, or substring throws. That
                // prefix is shown as the date and matched against today; a mismatch reveals the
                // marker.
                fragmentBinding.pressureDate.setText(data.getCreateTime().substring(0,10));
                if (data.getCreateTime().substring(0,10).equals(today)){
                    fragmentBinding.pressureNoRecordToday.setVisibility(View.GONE);
                }else {
                    fragmentBinding.pressureNoRecordToday.setVisibility(View.VISIBLE);
                }
                // Values are shown as the server sent them; the +"" turns each number into text.
                fragmentBinding.ssy.setText(data.getHighPressure()+"");
                fragmentBinding.szy.setText(data.getLowPressure()+"");
                fragmentBinding.xl.setText(data.getHeartRate()+"");

                //收缩压
                if (data.getHighPressure()<90){//<90偏低
                    // Systolic ranges, checked one after another, do not overlap for whole
                    // numbers: below 90 low (main colour), 90–139 normal (green), 140–159 slightly
                    // high (yellow), 160–179 moderately high (light orange), 180 and up severely
                    // high (red). For example, 150 fails the first two tests and passes only the
                    // third, so it shows "略微偏高" in yellow.
                    fragmentBinding.resultL.setText("偏低");
                    fragmentBinding.resultL.setTextColor(ContextCompat.getColor(activity,R.color.main_color));
                    fragmentBinding.ssy.setTextColor(ContextCompat.getColor(activity,R.color.main_color));
                }
                if (data.getHighPressure()>=90&&data.getHighPressure()<=139){//90-139正常
                    fragmentBinding.resultL.setText("正常");
                    fragmentBinding.resultL.setTextColor(ContextCompat.getColor(activity,R.color.green_normal));
                    fragmentBinding.ssy.setTextColor(ContextCompat.getColor(activity,R.color.green_normal));
                }
                if (data.getHighPressure()>139&&data.getHighPressure()<=159){//140-159略微偏高
                    fragmentBinding.resultL.setText("略微偏高");
                    fragmentBinding.resultL.setTextColor(ContextCompat.getColor(activity,R.color.yellow));
                    fragmentBinding.ssy.setTextColor(ContextCompat.getColor(activity,R.color.yellow));
                }
                if (data.getHighPressure()>159&&data.getHighPressure()<=179){//160-179中度偏高
                    fragmentBinding.resultL.setText("中度偏高");
                    fragmentBinding.resultL.setTextColor(ContextCompat.getColor(activity,android.R.color.holo_orange_light));
                    fragmentBinding.ssy.setTextColor(ContextCompat.getColor(activity,android.R.color.holo_orange_light));
                }
                if (data.getHighPressure()>179){//>=180重度偏高
                    fragmentBinding.resultL.setText("重度偏高");
                    fragmentBinding.resultL.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.ssy.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                }


                //舒张压
                if (data.getLowPressure()<60){//<60偏低
                    // Diastolic ranges: below 60 low, 60–89 normal, 90–99 slightly high, 100–109
                    // moderately high, 110 and up severely high. Both the 90–99 and 100–109 bands
                    // use the same light orange, so only the label tells them apart; for example,
                    // 95 shows "略微偏高" in light orange.
                    fragmentBinding.resultR.setText("偏低");
                    fragmentBinding.resultR.setTextColor(ContextCompat.getColor(activity,R.color.main_color));
                    fragmentBinding.szy.setTextColor(ContextCompat.getColor(activity,R.color.main_color));
                }
                if (data.getLowPressure()>=60&&data.getLowPressure()<=89){//60-89正常
                    fragmentBinding.resultR.setText("正常");
                    fragmentBinding.resultR.setTextColor(ContextCompat.getColor(activity,R.color.green_normal));
                    fragmentBinding.szy.setTextColor(ContextCompat.getColor(activity,R.color.green_normal));
                }
                if (data.getLowPressure()>89&&data.getLowPressure()<=99){//90-99略微偏高
                    fragmentBinding.resultR.setText("略微偏高");
                    fragmentBinding.resultR.setTextColor(ContextCompat.getColor(activity,android.R.color.holo_orange_light));
                    fragmentBinding.szy.setTextColor(ContextCompat.getColor(activity,android.R.color.holo_orange_light));
                }
                if (data.getLowPressure()>99&&data.getLowPressure()<=109){//100-109中度偏高
                    fragmentBinding.resultR.setText("中度偏高");
                    fragmentBinding.resultR.setTextColor(ContextCompat.getColor(activity,android.R.color.holo_orange_light));
                    fragmentBinding.szy.setTextColor(ContextCompat.getColor(activity,android.R.color.holo_orange_light));
                }
                if (data.getLowPressure()>109){//>=110重度偏高
                    fragmentBinding.resultR.setText("重度偏高");
                    fragmentBinding.resultR.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.szy.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                }
            }

            @Override
            public void onComplete() {
                // Every loader shares this counter, so a call made outside a refresh, such as from
                // onHiddenChanged, also counts toward the next check against 5.
                num++;
                if (num==5){
                    fragmentBinding.refreshLayout.finishRefresh();
                }
            }
        });
        //高压正常范围：90-139mmHg、高压偏低：<90，高压偏高：>=140 高压中度偏高:160-179；重度偏高>=180
        //低压正常范围：60-89mmHg、低压偏低<60，低压偏高：>=90 低压中度偏高:100-109；重度偏高>=110
    }

    /**
     * Loads the latest blood-sugar record. One of its seven meal-time readings is picked, graded
     * into low, normal or high, and the choice of colour, dot and label is passed to
     * setSugarViewColor.
     */
    public void getSugarData(){
        today=dateFormat.format(new Date());
        if (storage.getCustomerId().equals("")){
            fragmentBinding.sugarDate.setText("----");
            // This card and the three after it hide the marker with INVISIBLE, which keeps its
            // space; the pressure card uses GONE, which removes it from the layout.
            fragmentBinding.sugarNoRecordToday.setVisibility(View.INVISIBLE);
            fragmentBinding.sugarImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.green_normal));
            fragmentBinding.sugarImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_green));
            fragmentBinding.sugarResult.setText("--");
            fragmentBinding.sugarResult.setTextColor(ContextCompat.getColor(activity,R.color.black));
            fragmentBinding.sugarLowHigh.setText("");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/bloodSugar/findlast", map, activity, new NetworkRequestCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                BloodSugarLastModel model = JsonUtil.fromJson(result, BloodSugarLastModel.class);
                if (model.getData()==null){
                    return;
                }
                // The fields are tested in a fixed order (sleepBefore, dinnerAfter, dinnerBefore,
                // lunchAfter, lunchBefore, breakfastAfter, then breakfastBefore), and the first
                // nonzero one is used. A zero is taken to mean no reading in that slot.
                double sugarR=0;
                // Sleep and after-meal readings count as normal from 3.9 to 10. The "before" meal
                // readings have a lower upper bound of 7.2. For example, sleepBefore 0 and
                // dinnerAfter 11.2 selects 11.2, which is above 10, so it shows red "(偏高)".
                if (model.getData().getSleepBefore()!=0){
                    sugarR=model.getData().getSleepBefore();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    if (sugarR>=3.9&&sugarR<=10){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>10){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }else if (model.getData().getDinnerAfter()!=0){
                    sugarR=model.getData().getDinnerAfter();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    if (sugarR>=3.9&&sugarR<=10){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>10){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }else if (model.getData().getDinnerBefore()!=0){
                    sugarR=model.getData().getDinnerBefore();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    // A before-meal reading of 8.0 would be normal under the after-meal bound of
                    // 10 but is above 7.2 here, so it shows as high.
                    if (sugarR>=3.9&&sugarR<=7.2){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>7.2){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }else if (model.getData().getLunchAfter()!=0){
                    sugarR=model.getData().getLunchAfter();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    if (sugarR>=3.9&&sugarR<=10){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>10){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }else if (model.getData().getLunchBefore()!=0){
                    sugarR=model.getData().getLunchBefore();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    if (sugarR>=3.9&&sugarR<=7.2){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>7.2){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }else if (model.getData().getBreakfastAfter()!=0){
                    sugarR=model.getData().getBreakfastAfter();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    if (sugarR>=3.9&&sugarR<=10){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>10){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }else {
                    // Fallback taken when all six earlier fields are zero. It is used even if it
                    // is zero too, and then 0.0 is below 3.9 and shows as "(偏低)".
                    sugarR=model.getData().getBreakfastBefore();
                    if (sugarR<3.9){
                        setSugarViewColor(R.color.main_color, R.drawable.dot_blue,"偏低");
                    }
                    if (sugarR>=3.9&&sugarR<=7.2){
                        setSugarViewColor(R.color.green_normal, R.drawable.dot_green,"正常");
                    }
                    if (sugarR>7.2){
                        setSugarViewColor(R.color.red_un_normal, R.drawable.dot_red,"偏高");
                    }
                }
                // A double turned into text keeps at least one decimal, so 6 appears as "6.0".
                fragmentBinding.sugarResult.setText(sugarR+"");
                fragmentBinding.sugarDate.setText(model.getData().getCreateTime().substring(0,10));
                if (model.getData().getCreateTime().substring(0,10).equals(today)){
                    fragmentBinding.sugarNoRecordToday.setVisibility(View.INVISIBLE);
                }else {
                    fragmentBinding.sugarNoRecordToday.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                num++;
                if (num==5){
                    fragmentBinding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Applies one grade to the sugar card: the same colour goes to the value, the label and the
     * left bar, the right side gets the given dot drawable, and the label is wrapped in
     * parentheses.
     */
    private void setSugarViewColor(int color, int drawable,String lowHigh) {
        fragmentBinding.sugarResult.setTextColor(ContextCompat.getColor(activity,color));
        fragmentBinding.sugarLowHigh.setTextColor(ContextCompat.getColor(activity,color));
        fragmentBinding.sugarLowHigh.setText("("+lowHigh+")");
        fragmentBinding.sugarImgL.setBackgroundColor(ContextCompat.getColor(activity,color));
        fragmentBinding.sugarImgR.setBackground(ContextCompat.getDrawable(activity,drawable));
    }

    /**
     * Loads the newest cholesterol entry by requesting a one-item first page from the generic
     * target list, then grades and shows it like the sugar card, writing each view directly.
     */
    public void getFatData(){
        today=dateFormat.format(new Date());
        if (storage.getCustomerId().equals("")){
            fragmentBinding.fatDate.setText("----");
            fragmentBinding.fatNoRecordToday.setVisibility(View.INVISIBLE);
            fragmentBinding.fatImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.green_normal));
            fragmentBinding.fatImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_green));
            fragmentBinding.fatResult.setText("--");
            fragmentBinding.fatResult.setTextColor(ContextCompat.getColor(activity,R.color.black));
            fragmentBinding.fatLowHigh.setText("");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        // The same list endpoint serves the uric-acid card; only targetType differs. A page size
        // of 1 means element 0 is the newest entry the server returns.
        map.put("targetType", "cholesterol");
        map.put("pageNo", 1);
        map.put("pageSize", 1);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/target/list", map, activity, new NetworkRequestCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                BloodFatNetModel model = JsonUtil.fromJson(result, BloodFatNetModel.class);
                // A missing wrapper, list or empty list leaves the card unchanged; this check
                // keeps get(0) from failing.
                if (model.getData()==null||model.getData().getData()==null||model.getData().getData().size()==0)return;
                double fatR=0;
                // targetAfter wins whenever it is nonzero; otherwise targetBefore is used, even if
                // it is zero.
                if (model.getData().getData().get(0).getTargetAfter()!=0){
                    fatR=model.getData().getData().get(0).getTargetAfter();
                }else {
                    fatR=model.getData().getData().get(0).getTargetBefore();
                }
                // Below 2.83 is low (blue), 2.83–5.2 normal (green), above 5.2 high (red). For
                // example, 5.3 shows red "(偏高)" and the text "5.3".
                if (fatR<2.83){
                    fragmentBinding.fatResult.setTextColor(ContextCompat.getColor(activity,R.color.main_color));
                    fragmentBinding.fatImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.main_color));
                    fragmentBinding.fatImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_blue));
                    fragmentBinding.fatLowHigh.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    fragmentBinding.fatLowHigh.setText("(偏低)");
                }
                if (fatR>=2.83&&fatR<=5.2){
                    fragmentBinding.fatResult.setTextColor(ContextCompat.getColor(activity, R.color.green_normal));
                    fragmentBinding.fatImgL.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_normal));
                    fragmentBinding.fatImgR.setBackground(ContextCompat.getDrawable(activity, R.drawable.dot_green));
                    fragmentBinding.fatLowHigh.setTextColor(ContextCompat.getColor(activity, R.color.green_normal));
                    fragmentBinding.fatLowHigh.setText("(正常)");
                }
                if (fatR>5.2){
                    fragmentBinding.fatResult.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.fatImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.fatImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_red));
                    fragmentBinding.fatLowHigh.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.fatLowHigh.setText("(偏高)");
                }
                fragmentBinding.fatResult.setText(fatR+"");
                String date=model.getData().getData().get(0).getCreateTime().substring(0,10);
                fragmentBinding.fatDate.setText(date);
                if (date.equals(today)){
                    fragmentBinding.fatNoRecordToday.setVisibility(View.INVISIBLE);
                }else {
                    fragmentBinding.fatNoRecordToday.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                num++;
                if (num==5){
                    fragmentBinding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Loads the newest uric-acid entry from the same list endpoint as the cholesterol card and
     * grades it against bounds that depend on StaticParams.sex.
     */
    public void getNiaoSuanData(){
        today=dateFormat.format(new Date());
        if (storage.getCustomerId().equals("")){
            fragmentBinding.niaosuanDate.setText("----");
            fragmentBinding.niaosuanNoRecordToday.setVisibility(View.INVISIBLE);
            fragmentBinding.niaosuanImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.green_normal));
            fragmentBinding.niaosuanImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_green));
            fragmentBinding.niaosuanResult.setText("--");
            fragmentBinding.niaosuanResult.setTextColor(ContextCompat.getColor(activity,R.color.black));
            fragmentBinding.niaosuanLowHigh.setText("");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        map.put("targetType", "uricacid");
        map.put("pageNo", 1);
        map.put("pageSize", 1);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/target/list", map, activity, new NetworkRequestCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                BloodFatNetModel model = JsonUtil.fromJson(result, BloodFatNetModel.class);
                if (model.getData()==null||model.getData().getData()==null||model.getData().getData().size()==0)return;
                // The double is cast to int, which drops the fraction; 420.9 becomes 420, which is
                // still normal when sex is 1.
                int niaosuanR=0;
                if (model.getData().getData().get(0).getTargetAfter()!=0){
                    niaosuanR=(int) model.getData().getData().get(0).getTargetAfter();
                }else {
                    niaosuanR=(int) model.getData().getData().get(0).getTargetBefore();
                }
                int niaosuang_l,niaosuang_h;
                // sex equal to 1 gets bounds 200–420; any other value, including an unset 0, gets
                // 140–360.
                if (StaticParams.sex==1){//男
                    niaosuang_l=200;
                    niaosuang_h=420;
                }else {//女
                    niaosuang_l=140;
                    niaosuang_h=360;
                }
                // Bounds are inclusive for normal. For example, 365 with the 140–360 bounds is
                // above 360 and shows red "(偏高)".
                if (niaosuanR<niaosuang_l){
                    fragmentBinding.niaosuanResult.setTextColor(ContextCompat.getColor(activity,R.color.main_color));
                    fragmentBinding.niaosuanImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.main_color));
                    fragmentBinding.niaosuanImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_blue));
                    fragmentBinding.niaosuanLowHigh.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    fragmentBinding.niaosuanLowHigh.setText("(偏低)");
                }
                if (niaosuanR>=niaosuang_l&&niaosuanR<=niaosuang_h){
                    fragmentBinding.niaosuanResult.setTextColor(ContextCompat.getColor(activity, R.color.green_normal));
                    fragmentBinding.niaosuanImgL.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_normal));
                    fragmentBinding.niaosuanImgR.setBackground(ContextCompat.getDrawable(activity, R.drawable.dot_green));
                    fragmentBinding.niaosuanLowHigh.setTextColor(ContextCompat.getColor(activity, R.color.green_normal));
                    fragmentBinding.niaosuanLowHigh.setText("(正常)");
                }
                if (niaosuanR>niaosuang_h){
                    fragmentBinding.niaosuanResult.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.niaosuanImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.niaosuanImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_red));
                    fragmentBinding.niaosuanLowHigh.setTextColor(ContextCompat.getColor(activity,R.color.red_un_normal));
                    fragmentBinding.niaosuanLowHigh.setText("(偏高)");
                }
                fragmentBinding.niaosuanResult.setText(niaosuanR+"");
                String date=model.getData().getData().get(0).getCreateTime().substring(0,10);
                fragmentBinding.niaosuanDate.setText(date);
                if (date.equals(today)){
                    fragmentBinding.niaosuanNoRecordToday.setVisibility(View.INVISIBLE);
                }else {
                    fragmentBinding.niaosuanNoRecordToday.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                num++;
                if (num==5){
                    fragmentBinding.refreshLayout.finishRefresh();
                }
            }
        });
    }
    @SuppressLint("SetTextI18n")
    public void getBMIData(){
        today=dateFormat.format(new Date());
        if (storage.getCustomerId().equals("")){
            fragmentBinding.weightDate.setText("----");
            fragmentBinding.weightNoRecordToday.setVisibility(View.INVISIBLE);
            fragmentBinding.weightImgL.setBackgroundColor(ContextCompat.getColor(activity,R.color.green_normal));
            fragmentBinding.weightImgR.setBackground(ContextCompat.getDrawable(activity,R.drawable.dot_green));
            fragmentBinding.weightResult.setText("--");
            fragmentBinding.bmiLowHigh.setText("");
            // The placeholder text differs from the loaded text: weightResult gets "--" and
            // resultBmi gets "BMI".
            fragmentBinding.resultBmi.setText("BMI");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/weight/findlast", map, activity, new NetworkRequestCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                BMILastModel model = JsonUtil.fromJson(result, BMILastModel.class);
                if (model.getData()==null){
                    return;
                }
                double weight=model.getData().getMeasuredValue();
                String date=model.getData().getCreateTime().substring(0,10);
                // resultBmi holds the weight with a "Kg" suffix, while weightResult below holds
                // the BMI line.
                fragmentBinding.resultBmi.setText(weight+"Kg");
                if (date.equals(today)){
                    fragmentBinding.weightNoRecordToday.setVisibility(View.INVISIBLE);
                }else {
                    fragmentBinding.weightNoRecordToday.setVisibility(View.VISIBLE);
                }
                fragmentBinding.weightDate.setText(date);
                double bmi=0;
                // If height is 0, bmi stays 0 and shows "BMI：0.0" instead of dividing by zero.
                // Otherwise, for example 70 kg at 175 cm gives 70 / (1.75*1.75) = 70 / 3.0625 =
                // 22.857.
                if (StaticParams.height!=0){
                    bmi=weight/((StaticParams.height/100.0)*(StaticParams.height/100.0));//kg/m^2
                }
                // Rounds to one decimal with HALF_UP, so 22.857 becomes 22.9. new
                // BigDecimal(double) keeps the exact binary value, so a value stored just under a
                // .x5 boundary rounds down.
                BigDecimal bigDecimal = new BigDecimal(bmi).setScale(1, RoundingMode.HALF_UP);
                bmi = bigDecimal.doubleValue();
                fragmentBinding.weightResult.setText("BMI："+bmi);
            }

            @Override
            public void onComplete() {
                num++;
                if (num==5){
                    fragmentBinding.refreshLayout.finishRefresh();
                }
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (StaticParams.bloodPressureDataChanged){
            getPressureData();
            StaticParams.bloodPressureDataChanged=false;
        }
        if (StaticParams.bloodSugarDataChange){
            getSugarData();
            StaticParams.bloodSugarDataChange=false;
        }
        if (StaticParams.fatDataChange){
            getFatData();
            StaticParams.fatDataChange=false;
        }
        if (StaticParams.niaosuanDataChange){
            getNiaoSuanData();
            StaticParams.niaosuanDataChange=false;
        }
        if (StaticParams.weightDataChange){
            getBMIData();
            StaticParams.weightDataChange=false;
        }
    }
}
