/*
 * Hosts the main screen: four fragments in one layout, switched by show and hide from the bottom
 * tab buttons, plus the network loads that fill them. Creation selects the home fragment, starts
 * the news and new-version requests and sets StaticParams.userInfoChanged so the following
 * onResume calls getUserInfo. getUserInfo reads the logged-in customer, copies profile values into
 * StaticParams and writes views owned by the main and mine fragments. It then chains the
 * fragments' measurement loads and getHospital from its completion callback. Back presses go
 * through exit, which needs a second press within two seconds to kill the process, and permission
 * results start the update download or install.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.HealthyNewsAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityMainBinding;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMainBinding;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMineBinding;
import com.lanmerix.bluetoothmeasure.fragment.HealthyNewsFragment;
import com.lanmerix.bluetoothmeasure.fragment.MainFragment;
import com.lanmerix.bluetoothmeasure.fragment.MeasureListFragment;
import com.lanmerix.bluetoothmeasure.fragment.MineFragment;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.interfaceJ.NewVersionCallback;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.HealthyNewsModel;
import com.lanmerix.bluetoothmeasure.model.HospitalModel;
import com.lanmerix.bluetoothmeasure.model.PregnancyListModel;
import com.lanmerix.bluetoothmeasure.model.PregnancyModel;
import com.lanmerix.bluetoothmeasure.utils.CheckNewVersionUtil;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private FragmentManager fragmentManager;
    private MainFragment mainFragment;
    private MeasureListFragment measureListFragment;
    private MineFragment mineFragment;
    private HealthyNewsFragment healthyNewsFragment;

    private long exitTime = 0;//退出 点击两次退出 避免手误

    private CheckNewVersionUtil checkNewVersionUtil;

    /**
     * Starts true and is cleared the first time the news tab is selected, so the six category
     * loads for the news fragment run only once per activity instance.
     */
    private boolean canUpdateNews = true;

    /**
     * 获取主界面的绑定
     */
    public ActivityMainBinding getMainViewBanding() {
        // Returned as the raw field from BaseActivity; callers cast it where they need
        // binding-specific views.
        return activityBinding;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments are declared in the layout, so initView can look them up right after the
        // base class has inflated the content.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is shared through StaticParams, so any screen can set it to make this activity
        // reload the profile on its next resume; clearing it afterwards stops repeat requests on
        // later resumes.
        if (StaticParams.userInfoChanged) {
            //登录信息改变则重新请求
            getUserInfo(null);
            StaticParams.userInfoChanged = false;
        }
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    /**
     * 实例化view
     */
    private void initView() {
        // Each lookup casts the result of findFragmentById, so the layout must declare these four
        // ids with these fragment types.
        fragmentManager = getSupportFragmentManager();
        mainFragment = (MainFragment) fragmentManager.findFragmentById(R.id.main_fragment);
        measureListFragment = (MeasureListFragment) fragmentManager.findFragmentById(R.id.measure_list_fragment);
        healthyNewsFragment = (HealthyNewsFragment) fragmentManager.findFragmentById(R.id.healthy_news_fragment);
        mineFragment = (MineFragment) fragmentManager.findFragmentById(R.id.mine_fragment);
        checkNewVersionUtil = new CheckNewVersionUtil(this);

        setView();
    }

    /**
     * 为控件绑定事件等
     */
    private void setView() {
        // Setting the flag here makes the onResume that follows onCreate run getUserInfo(null), so
        // the first profile load goes through the same path as a later login change.
        StaticParams.userInfoChanged = true;
        // Home-page news is requested at startup, independent of which tab is shown.
        getHealthyNews(null);

        //这里控制Fragment的显示，默认显示主页 隐藏其它
        fragmentManager.beginTransaction().show(mainFragment).hide(measureListFragment).hide(mineFragment).hide(healthyNewsFragment).commit();

        ((ActivityMainBinding) activityBinding).navigateBtnTab1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果是选中状态，则直接显示主页
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(mainFragment).hide(measureListFragment).hide(mineFragment).hide(healthyNewsFragment);
                fragmentTransaction.commit();
                // Show and hide do not move a fragment through its lifecycle, so the home
                // fragment's onResume is called directly to rerun its code each time its tab is
                // checked again.
                mainFragment.onResume();

            }
        });
        ((ActivityMainBinding) activityBinding).navigateBtnTab2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //如果是选中状态，则直接显示数据列表
            if (isChecked) {
                fragmentManager.beginTransaction().show(measureListFragment).hide(mainFragment).hide(mineFragment).hide(healthyNewsFragment).commit();
            }
        });
        ((ActivityMainBinding) activityBinding).navigateBtnTab3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //如果是选中状态，则直接显示健康资讯
            if (isChecked) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(healthyNewsFragment).hide(mainFragment).hide(measureListFragment).hide(mineFragment);
                fragmentTransaction.commit();
                if (canUpdateNews) {
                    canUpdateNews = false;
                    // Requests categories 0 to 5 one after another; the order in which the
                    // responses arrive is left to the fragment.
                    healthyNewsFragment.getHealthyNews(0);
                    healthyNewsFragment.getHealthyNews(1);
                    healthyNewsFragment.getHealthyNews(2);
                    healthyNewsFragment.getHealthyNews(3);
                    healthyNewsFragment.getHealthyNews(4);
                    healthyNewsFragment.getHealthyNews(5);
                }
            }
        });
        ((ActivityMainBinding) activityBinding).navigateBtnTab5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果是选中状态，则直接显示个人中心
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(mineFragment).hide(mainFragment).hide(measureListFragment).hide(healthyNewsFragment);
                fragmentTransaction.commit();

                // Runs each time the personal tab is selected.
                mineFragment.setCache();
            }
        });

        checkNewVersionUtil.setGetNewVersionCallback(new NewVersionCallback() {
            @Override
            public void onNoNewVersion() {
                // Row index 1 of the mine fragment's second list is the version row; extra holds
                // its status text and extraColor its color key, with an empty key for the
                // no-update case.
                mineFragment.list2.get(1).put("extra", "未发现新版本");
                mineFragment.list2.get(1).put("extraColor", "");
                mineFragment.adapter2.notifyDataSetChanged();
            }

            @Override
            public void onGetNewVersion(String version, String downloadUrl) {
                mineFragment.list2.get(1).put("extra", "发现新版本");
                mineFragment.list2.get(1).put("extraColor", "normal");
                mineFragment.adapter2.notifyDataSetChanged();
            }

            @Override
            public void onGetNewVersionFail() {
                mineFragment.list2.get(1).put("extra", "新版本获取失败");
                mineFragment.list2.get(1).put("extraColor", "red");
                mineFragment.adapter2.notifyDataSetChanged();
            }
        });
        // Version checking starts once in setView; the callback above only updates the row and
        // does not open any download prompt itself.
        checkNewVersionUtil.getVersion(false, true);
    }

    /**
     * Lets a caller run code after the profile request finishes, or right away when no one is
     * logged in.
     */
    public interface OnGetUserInfoComplete {
        void complete();
    }

    /**
     * 获取基本信息并显示
     */
    public void getUserInfo(OnGetUserInfoComplete onGetUserInfoComplete) {
        //判断是否登录 未登录则显示默认信息
        if (storage.getCustomerId().equals("")) {
            ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvMotherStatus.setText("--");
            ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvBabyStatus.setText("--");
            ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvBabyStatus.setOnClickListener(null);
            // On the logged-out path the callback runs before the data loads, matching the order
            // used in onComplete below.
            if (onGetUserInfoComplete != null) {
                onGetUserInfoComplete.complete();
            }
            // The five measurement loads still run without a login; only getHospital is left out
            // of this path.
            mainFragment.getPressureData();
            mainFragment.getSugarData();
            mainFragment.getFatData();
            mainFragment.getNiaoSuanData();
            mainFragment.getBMIData();
            // Returning here skips the request, so no profile fields are written to StaticParams
            // when the customer id is empty.
            return;
        }
        //给个人中心列表修改状态
        if (((FragmentMineBinding) mineFragment.getFragmentBinding()).userLoginTv.getText().toString().equals("登录/注册")) {
            ((FragmentMineBinding) mineFragment.getFragmentBinding()).userLoginTv.setText("正在登录...");
        }
        //请求
        Map<String, Object> map = new HashMap<>();
        // The stored customer id is the only request parameter; it is what changes when a
        // different account logs in.
        map.put("customerId", storage.getCustomerId());
        // Two onSuccess overloads are provided; the raw-string one only caches the response under
        // SaveUserInfo, while the parsed one updates the screen.
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/info", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String str) {
                //保存个人信息
                storage.saveData("SaveUserInfo", str);
            }

            @Override
            public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 apiParamModel2) {
                // A response that is not ok leaves StaticParams and the views unchanged; the login
                // label stays as set before the request.
                if (apiParamModel2.isOk()) { //请求成功
                    StaticParams.height = apiParamModel2.getData().getHeight();
                    StaticParams.preYunWeight = apiParamModel2.getData().getPrePregnancyWeight();
                    // A missing pregnancy time becomes an empty string, which later selects the
                    // no-status branch; otherwise the dashes are removed so yyyy-MM-dd becomes
                    // yyyyMMdd.
                    StaticParams.huaiyunDate = apiParamModel2.getData().getPregnantTime() == null ? "" : apiParamModel2.getData().getPregnantTime().replace("-", "");
                    StaticParams.sex = apiParamModel2.getData().getGender();
                    ((FragmentMineBinding) mineFragment.getFragmentBinding()).userLoginTv.setText("" + apiParamModel2.getData().getName());
                    ((FragmentMineBinding) mineFragment.getFragmentBinding()).userPhoneTv.setVisibility(View.VISIBLE);
                    // Prefixing with an empty string turns a null phone into the text null rather
                    // than throwing.
                    String s = "" + apiParamModel2.getData().getPhone();
                    ((FragmentMineBinding) mineFragment.getFragmentBinding()).userPhoneTv.setText(s.substring(0, 3) + "****" + s.substring(7));
                    //在更新完了个人中心的个人基本信息后，去更新主页的显示【孕妇状态】
                    if (!StaticParams.huaiyunDate.equals("") && StaticParams.sex != 1) {
                        // Today's date is formatted with dashes, while huaiyunDate has none;
                        // DateUtils.betweenDays receives the two forms as they are.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String data = simpleDateFormat.format(new Date());
                        // Integer division gives completed weeks, for example 45 days gives 6 and
                        // 48 days gives 6 as well.
                        int weeks = DateUtils.betweenDays(StaticParams.huaiyunDate, data) / 7;
                        // The week table is read from the bundled asset each time the profile
                        // loads.
                        PregnancyModel pregnancyModel = JsonUtil.fromJson(getPregnancyJson(), PregnancyModel.class);
                        //查找与当前孕周对应的数据
                        for (PregnancyListModel model : pregnancyModel.getList()) {
                            // Only the first entry whose weeks value equals the computed week is
                            // used; with no match both status views keep their previous click
                            // listeners and the baby text is not changed.
                            if (weeks == model.getWeeks()) {
                                ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvBabyStatus.setText(model.getFirstPageDescribe());
                                ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvBabyStatus.setOnClickListener(view -> {
                                    // The login check is repeated inside the listener because it
                                    // runs later, after the user may have logged out.
                                    if (storage.getCustomerId().equals("")) {
                                        XToast.warning(MainActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MotherShouldKnowActivity.class);
                                        // The listener reads the response model when clicked, so
                                        // it shows the status from this response even if the
                                        // profile reloads later.
                                        intent.putExtra("status", apiParamModel2.getData().getPregnantStatusName());
                                        intent.putExtra("shouldKnow", model.getMotherShouldKnow());
                                        startActivity(intent);
                                    }
                                });
                                // The mother-status click opens the tip screen only when the entry
                                // has a non-empty tip; otherwise any earlier listener on that view
                                // is left as it was.
                                if (!model.getTip().equals("")) {
                                    //设置点击事件
                                    ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvMotherStatus.setOnClickListener(view -> {
                                        if (storage.getCustomerId().equals("")) {
                                            XToast.warning(MainActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                                        } else {
                                            //判断有否孕期提示 如果有 就显示可点击的详情
                                            Intent intent2 = new Intent(MainActivity.this, MorePregnancyTipActivity.class);
                                            // The whole week entry is passed as an extra, so
                                            // PregnancyListModel must be serializable for
                                            // MorePregnancyTipActivity to read it back.
                                            intent2.putExtra("pregnancyData", model);
                                            startActivity(intent2);
                                        }
                                    });
                                }
                                break;
                            }
                        }
                        ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvMotherStatus.setText(apiParamModel2.getData().getPregnantStatusName());
                    } else {
                        //孕期为空或性别为1时 显示无状态
                        ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvBabyStatus.setText("--");
                        ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvMotherStatus.setText("--");
                        ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvBabyStatus.setOnClickListener(null);
                        ((FragmentMainBinding) mainFragment.getFragmentBinding()).tvMotherStatus.setOnClickListener(null);
                    }
                }
            }

            // On failure only the login label is reset; StaticParams keeps whatever values it held
            // before.
            @Override
            public void onFail() {
                ((FragmentMineBinding) mineFragment.getFragmentBinding()).userLoginTv.setText("登录/注册");
            }

            @Override
            public void onComplete() {
                // onComplete is where the caller's callback and the follow-up loads run once this
                // request has finished.
                if (onGetUserInfoComplete != null) {
                    onGetUserInfoComplete.complete();
                }
                mainFragment.getPressureData();
                mainFragment.getSugarData();
                mainFragment.getFatData();
                mainFragment.getNiaoSuanData();
                mainFragment.getBMIData();
                // getHospital is only reached from here, so the hospital request follows the
                // profile request rather than running in parallel with it.
                getHospital();
            }
        });
    }

    /**
     * 获取所属医院信息
     */
    private void getHospital() {
        // Uses the same customer id as the profile request; the result is stored in fields of the
        // mine fragment and not shown from here.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        OKHttp3Model.getInstance().post("/rest/ftHospitalController/findHospitalByCustomerId", map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String str) {
                //解析医院信息
                HospitalModel hospitalModel = JsonUtil.fromJson(str, HospitalModel.class);
                // Only code 1 counts as success. Any other code clears the hospital name, so a
                // previous account's hospital is not shown.
                if (hospitalModel.getCode() == 1) {
                    // The name, description and banner are copied as they are from the data
                    // object.
                    mineFragment.hospitalName = hospitalModel.getData().getHospitalName();
                    mineFragment.hospitalDec = hospitalModel.getData().getHospitalDesc();
                    mineFragment.hospitalImg = hospitalModel.getData().getBanner();
                } else {
                    mineFragment.hospitalName = "";
                }
            }
        });
    }


    /**
     * Requests a fixed news feed and fills the home fragment's list with at most five items, or
     * shows the empty-article image when none are parsed.
     */
    public void getHealthyNews(OnGetGetHealthyNewsComplete onGetGetHealthyNewsComplete) {
        OKHttp3Model.getInstance().get("https://www.news-source.example/index.php?m=dbsource&c=call&a=get&id=5", this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String str) {
                List<HealthyNewsModel> newsList = new ArrayList<HealthyNewsModel>();
                try {
                    JSONObject josn = new JSONObject(str);
                    // The feed is a JSON object whose values are article objects; keys are walked
                    // in the order the iterator gives them.
                    Iterator<String> iterator = josn.keys();
                    int count = 0;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // 根据键获取对应的值
                        JSONObject jsonObject = josn.getJSONObject(key);
                        HealthyNewsModel healthyNewsModel = JsonUtil.fromJson(jsonObject.toString(), HealthyNewsModel.class);
                        // Every key is still parsed after five items are held; only the first five
                        // parsed items are added.
                        if (count < 5) {
                            newsList.add(healthyNewsModel);
                            count++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                }
                // An exception before the first item also leads here with an empty list, so a
                // parse error shows the empty-article image.
                if (newsList.size() != 0) {
                    HealthyNewsAdapter adapter = new HealthyNewsAdapter(MainActivity.this, newsList);
                    ((FragmentMainBinding) mainFragment.getFragmentBinding()).listView.setAdapter(adapter);
                    ((FragmentMainBinding) mainFragment.getFragmentBinding()).listView.setOnItemClickListener((parent, view, position, id) -> {
                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                        // The click position indexes newsList directly, so the adapter must show
                        // items in the list's order.
                        intent.putExtra("url", newsList.get(position).getUrl());
                        startActivity(intent);
                    });
                } else {
                    ((FragmentMainBinding) mainFragment.getFragmentBinding()).imgNoArticle.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onComplete() {
                // Runs after onSuccess when the request completes, letting a caller such as a
                // pull-to-refresh stop its indicator.
                if (onGetGetHealthyNewsComplete != null) {
                    onGetGetHealthyNewsComplete.complete();
                }
            }
        });
    }

    public interface OnGetGetHealthyNewsComplete {
        void complete();
    }

    /**
     * 读取孕期状态数据
     */
    private String getPregnancyJson() {
        //解析数据
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open("pregnancyTip.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null when opening the asset fails, so it is closed only if it was created.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and super is not called, so back never finishes the
        // activity directly; only the second press inside exit does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监控/拦截/屏蔽返回键
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击退出
     */
    public void exit() {
        // exitTime starts at 0, so the first press always shows the hint and records the time; a
        // second press within 2000 ms exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            XToast.warning(getApplicationContext(), "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //如果2秒内再次按下 则直接退出
            MobclickAgent.onKillProcess(this);
            finish();
            System.exit(0);
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10001 is the install-permission result; it opens the file whose path the update
        // helper stored in downFilePath when downloading.
        if (requestCode == 10001) {
            //安装应用的权限申请的回调
            checkNewVersionUtil.openApkFile(checkNewVersionUtil.downFilePath);
        } else {
            // Any other code must pass the storage-permission check first; the message is shown by
            // PermissionUtil when it fails.
            if (PermissionUtil.checkPermission(this, permissions, grantResults, "下载更新需要读写手机存储，请允许读写权限！")) {
                if (requestCode == 10000) {
                    //如果得到下载地址就用下载地址 否则使用默认方式下载
                    if (!mineFragment.getDownLoadUrl().equals("") && !mineFragment.getVersion().equals("0.0")) {
                        checkNewVersionUtil.downFile(mineFragment.getDownLoadUrl(), mineFragment.getVersion());
                    } else {
                        checkNewVersionUtil.downFile();
                    }
                }
            }
        }
    }

}
