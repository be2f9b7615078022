/*
 * Builds the "mine" settings screen as three list views backed by lists of string maps, and turns
 * taps on each row into logins, dialogs, network saves or new screens chosen by row position. A
 * version checker created in onAttach reports back through callbacks that rewrite the update row
 * of the second list and store any new download path and version for the getters. setView must run
 * before those callbacks, setCache or the row handlers, since it fills the lists and creates the
 * adapters they refresh. Login state is read throughout as a non-empty customer id from storage.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmerix.bluetoothmeasure.activity.AboutActivity;
import com.lanmerix.bluetoothmeasure.activity.AllDeviceOrderListActivity;
import com.lanmerix.bluetoothmeasure.activity.HospitalMessageActivity;
import com.lanmerix.bluetoothmeasure.activity.LoginActivity;
import com.lanmerix.bluetoothmeasure.activity.MyReportActivity;
import com.lanmerix.bluetoothmeasure.activity.UserInfoActivity;
import com.lanmerix.bluetoothmeasure.activity.WebViewActivity;
import com.lanmerix.bluetoothmeasure.atapter.SettingAdapter;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.customView.EditDialog;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMineBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.interfaceJ.NewVersionCallback;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.utils.CheckNewVersionUtil;
import com.lanmerix.bluetoothmeasure.utils.GetCacheUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is a map whose "name" key holds its label, with optional "extra" and "extraColor" keys;
 * SettingAdapter renders these maps.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Click handling in setView branches on row index, so rows must stay in the order they are
     * added there (0 to 4); inserting or reordering rows shifts every action.
     */
    public final List<Map<String, String>> list1=new ArrayList<>();//设备租赁，宫缩，身高，我的医院，我的报告
    /**
     * Index 0 is the cache row and index 1 the update row, which the version callbacks address
     * directly by index.
     */
    public final List<Map<String, String>> list2=new ArrayList<>();//清理缓存，检查更新，法律声明与用户协议，隐私政策，医疗免责声明，关于
    public final List<Map<String, String>> list3=new ArrayList<>();//退出登录
    public SettingAdapter adapter1,adapter2,adapter3;

    /**
     * Nothing in this class assigns these, so they stay empty unless code outside writes them;
     * while hospitalName is empty the hospital row shows a warning instead of opening the detail
     * screen.
     */
    public String hospitalImg="",hospitalName="",hospitalDec="";

    private Map<String, String> cacheItem;
    /**
     * Shown in the cache row label until setCache or the clear action replaces it with a measured
     * size.
     */
    private String cache="0.0B";//缓存大小
    /**
     * Only onGetNewVersion assigns these; until then the getters return the empty path and "0.0".
     */
    private String downLoadUrl="",version="0.0";//下载路径，目标版本号
    private CheckNewVersionUtil checkNewVersionUtil;//检查新版本


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取新版本信息，并判断是否需要更新
        checkNewVersionUtil=new CheckNewVersionUtil(activity);
        checkNewVersionUtil.setGetNewVersionCallback(new NewVersionCallback() {
            @Override
            public void onNoNewVersion() {
                XToast.success(activity,"已经是最新版本").show();
                list2.get(1).put("extra","未发现新版本");
                list2.get(1).put("extraColor","");
                adapter2.notifyDataSetChanged();
            }
            @Override
            public void onGetNewVersion(String downloadPath,String newVersion) {
                // Kept so other code can read the download target through getDownLoadUrl and
                // getVersion.
                downLoadUrl=downloadPath;
                version=newVersion;
                list2.get(1).put("extra","发现新版本");
                list2.get(1).put("extraColor","normal");
                adapter2.notifyDataSetChanged();
            }
            @Override
            public void onGetNewVersionFail() {
                list2.get(1).put("extra","新版本获取失败");
                list2.get(1).put("extraColor","red");
                adapter2.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here because setView reads fragmentBinding, which is only usable once the view
        // exists.
        setView();
    }


    @Override
    protected FragmentMineBinding getViewBinding() {
        // Inflates the page content into the base layout's child container and attaches it there,
        // since the third argument is true.
        return FragmentMineBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    //设置视图
    private void setView() {
        setTitle("我的");

        TextUtil.setBoldText(fragmentBinding.userLoginTv);

        fragmentBinding.infoContainer.setOnClickListener(view -> {
            // An empty customer id counts as logged out and leads to the login screen; otherwise
            // the user info screen opens with ifRegister set to false.
            if (storage.getCustomerId().equals("")) {
                startActivity(new Intent(activity,LoginActivity.class));
            } else {
                Intent intent=new Intent(activity, UserInfoActivity.class);
                intent.putExtra("ifRegister",false);
                startActivity(intent);
            }
        });

        //设置设置表
        Map<String, String> item11=new HashMap<>();
        item11.put("icon", "2131230978");
        item11.put("name", "设备租赁订单");
        list1.add(item11);
        Map<String, String> item12=new HashMap<>();
        item12.put("icon", "2131230979");
        String toco="0";
        // Storage keeps an index from 0 to 3 and the label shows the matching value, for example
        // stored 2 shows "当前：15"; any other index leaves the label at "0".
        switch (storage.getToco()) {
            case 0:
                toco="0";
                break;
            case 1:
                toco="10";
                break;
            case 2:
                toco="15";
                break;
            case 3:
                toco="20";
                break;
        }
        item12.put("name", "宫缩复位值 (当前："+toco+")");
        list1.add(item12);
        Map<String, String> item13=new HashMap<>();
        item13.put("icon", "2131230977");
        item13.put("name", "设置身高");
        list1.add(item13);
        Map<String, String> item14=new HashMap<>();
        item14.put("icon", "2131230975");
        item14.put("name", "我的医院");
        list1.add(item14);
        Map<String, String> item15=new HashMap<>();
        item15.put("icon", "2131230989");
        item15.put("name", "我的报告");
        list1.add(item15);

        // Held in a field so setCache can relabel this row directly without looking it up by
        // position.
        cacheItem =new HashMap<>();
        cacheItem.put("icon", "2131230982");
        cacheItem.put("name", "清理缓存 ("+cache+")");
        list2.add(cacheItem);

        Map<String, String> item22=new HashMap<>();
        item22.put("icon", "2131230983");
        item22.put("name","检查更新");
        // Placeholder text until one of the version callbacks overwrites it.
        item22.put("extra","正在检查更新...");
        item22.put("extraColor","");
        list2.add(item22);
        Map<String, String> item23=new HashMap<>();
        item23.put("icon", "2131230980");
        item23.put("name", "法律声明与用户协议");
        list2.add(item23);
        Map<String, String> item24=new HashMap<>();
        item24.put("icon", "2131230981");
        item24.put("name", "隐私政策");
        list2.add(item24);
        Map<String, String> item25=new HashMap<>();
        item25.put("icon", "2131230985");
        item25.put("name", "医疗免责声明");
        list2.add(item25);
        Map<String, String> item26=new HashMap<>();
        item26.put("icon", "2131230976");
        item26.put("name", "关于");
        // Shows the installed version name, or "0.0" if it cannot be read.
        item26.put("extra","版本号：v"+getVersion(activity));
        list2.add(item26);

        Map<String, String> item31=new HashMap<>();
        item31.put("icon", "2131230984");
        item31.put("name", "退出登录");
        list3.add(item31);

        //设备租赁
        adapter1 =new SettingAdapter(activity,list1);
        fragmentBinding.settingList1.setAdapter(adapter1);
        fragmentBinding.settingList1.setOnItemClickListener((parent, view, position, id) -> {
            // Rows 0, 2, 3 and 4 need a login and stop with a warning toast otherwise; row 1, the
            // contraction reset value, works while logged out.
            if (position==0) {
                if (storage.getCustomerId().equals("")) {
                    XToast.warning(activity,"您还没有登录",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(activity, AllDeviceOrderListActivity.class));
            }
            //设置宫缩复位值
            if (position==1) {
                ChoiceCustomDialog.Builder choiceCustomDialog=new ChoiceCustomDialog.Builder(activity);
                choiceCustomDialog.setItems(new String[]{"0", "10", "15", "20"});
                choiceCustomDialog.setTitle("请选择");
                // Maps the chosen label back to the stored index, the reverse of the switch above:
                // picking "15" stores 2. The row label is then rebuilt from the chosen string
                // itself.
                choiceCustomDialog.setOnChoiceListener((str, which) -> {
                    switch (str) {
                        case "0":
                            storage.setToco(0);
                            break;
                        case "10":
                            storage.setToco(1);
                            break;
                        case "15":
                            storage.setToco(2);
                            break;
                        case "20":
                            storage.setToco(3);
                            break;
                    }
                    list1.get(1).put("name", "宫缩复位值 (当前："+str+")");
                    adapter1.notifyDataSetChanged();
                });
                choiceCustomDialog.create().show();
            }
            if (position==2) {
                if (storage.getCustomerId().equals("")) {
                    XToast.warning(activity,"您还没有登录",Toast.LENGTH_SHORT).show();
                    return;
                }
                EditDialog editDialog=new EditDialog(activity,"请输入身高(cm)","cm");
                editDialog.setEditDialogCallBack(str -> {
                    // Shows a progress dialog, then posts the parsed height with the customer id
                    // to the save endpoint.
                    ProgressDialogUtil.showProgressDialog(activity);
                    Map<String, Object> params=new HashMap<>();
                    params.put("customerId", storage.getCustomerId());
                    params.put("height", Integer.parseInt(str));
                    OKHttp3Model.getInstance().post("/rest/ftCustomerController/saveHeight", params, activity, new NetworkRequestCallBack() {
                        @Override
                        public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 data) {
                            if (apiParamModel.isOk()) {
                                XToast.success(activity,"云端保存成功",Toast.LENGTH_SHORT).show();
                                // BMI on the home page and in the online weight history reads it
                                StaticParams.height = Integer.parseInt(str);
                                // Raises a flag so other screens know weight-related values need
                                // recomputing with the new height.
                                StaticParams.weightDataChange = true;
                            } else {
                                XToast.error(activity,apiParamModel.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                            // The local height is saved whether the server accepted it, rejected
                            // it, or the request failed (see onFail). Only a successful save
                            // updates StaticParams.
                            storage.setHeight(str);
                        }

                        @Override
                        public void onFail() {
                            storage.setHeight(str);
                        }
                    });
                });
                editDialog.show();
            }
            if (position==3) {
                if (storage.getCustomerId().equals("")) {
                    XToast.warning(activity,"您还没有登录",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (hospitalName.equals("")) {
                    XToast.warning(activity,"租赁设备后将自动绑定医院",Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the three stored hospital fields as extras to the detail screen.
                    Intent intent=new Intent(activity, HospitalMessageActivity.class);
                    intent.putExtra("hospitalImg",hospitalImg);
                    intent.putExtra("hospitalName",hospitalName);
                    intent.putExtra("hospitalDec",hospitalDec);
                    startActivity(intent);
                }
            }
            if (position==4) {
                if (storage.getCustomerId().equals("")) {
                    XToast.warning(activity,"您还没有登录",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(activity,MyReportActivity.class));
            }
        });

        // 设置表2
        adapter2 =new SettingAdapter(activity,list2);
        fragmentBinding.settingList2.setAdapter(adapter2);
        // Taps on row 0 clear the cache, row 1 checks for updates, rows 2 to 4 open legal pages in
        // a web view, and row 5 opens the about screen.
        fragmentBinding.settingList2.setOnItemClickListener((parent, view, position, id) -> {
            if (position==0) {
                ConfirmDialog.Builder confirmDialog=new ConfirmDialog.Builder(activity);
                confirmDialog.setTitle("是否清理缓存？");
                confirmDialog.setOnClickAction(() -> {
                    GetCacheUtil.clearAllCache(activity);
                    // Re-measures after clearing instead of assuming zero, so the label shows
                    // whatever cache size remains.
                    cache= GetCacheUtil.getTotalCacheSize(activity);
                    list2.get(0).put("name", "清理缓存 ("+cache+")");
                    adapter2.notifyDataSetChanged();
                    XToast.success(activity,"清理完成",Toast.LENGTH_SHORT).show();
                });
                confirmDialog.create().show();
            }
            if (position==1) {
                //检查新版本
                ProgressDialogUtil.showProgressDialog(activity);
                // The outcome arrives asynchronously through the callbacks registered in onAttach,
                // which relabel row 1.
                checkNewVersionUtil.getVersion(true, true);
            }
            if (position==2) {
                // Each of the three document rows passes its page address to WebViewActivity under
                // the "url" extra.
                Intent law=new Intent(activity, WebViewActivity.class);
                law.putExtra("url","https://docs.example/legal-statement.html");
                startActivity(law);
            }
            if (position==3) {
                Intent law=new Intent(activity, WebViewActivity.class);
                law.putExtra("url","https://docs.example/privacy-policy.html");
                startActivity(law);
            }
            if (position==4) {
                Intent law=new Intent(activity, WebViewActivity.class);
                law.putExtra("url","https://docs.example/disclaimer.html");
                startActivity(law);
            }
            if (position==5) {
                startActivity(new Intent(activity, AboutActivity.class));
            }
        });

        //设置表3
        adapter3 =new SettingAdapter(activity,list3);
        fragmentBinding.settingList3.setAdapter(adapter3);
        // Logout requires a login first and then asks for confirmation before anything is cleared.
        fragmentBinding.settingList3.setOnItemClickListener((parent, view, position, id) -> {
            if (position==0) {
                if (storage.getCustomerId().equals("")) {
                    XToast.warning(activity,"您还没有登录",Toast.LENGTH_SHORT).show();
                    return;
                }
                ConfirmDialog.Builder confirmDialog=new ConfirmDialog.Builder(activity);
                confirmDialog.setTitle("是否退出？");
                confirmDialog.setOnClickAction(() -> {
                    // After stored user data is cleared, onResume is called directly so its
                    // logged-out check resets the header text and hides the phone number. The
                    // changed-info flag is then raised and the host activity reloads user info
                    // with a null argument.
                    storage.clearAllUserInfo();
                    onResume();
                    StaticParams.userInfoChanged=true;
                    activity.getUserInfo(null);
                    XToast.success(activity,"已退出",Toast.LENGTH_SHORT).show();
                });
                confirmDialog.create().show();
            }
        });

        // Gives all three setting lists the same corner radius.
        fragmentBinding.settingList1.setRadius(10);
        fragmentBinding.settingList2.setRadius(10);
        fragmentBinding.settingList3.setRadius(10);
    }

    //获取当前版本
    private String getVersion(Activity activity){
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(),0);
            return packageInfo.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0.0";
    }

    /**
     * Public refresh for the cache label. It relies on cacheItem and adapter2, so it must not be
     * called before setView has run.
     */
    public void setCache(){
        cache= GetCacheUtil.getTotalCacheSize(activity);
        cacheItem.put("name", "清理缓存 ("+cache+")");
        adapter2.notifyDataSetChanged();
    }

    public String getDownLoadUrl(){
        return downLoadUrl;
    }

    /**
     * Returns the version reported by the update check, not the installed version that
     * getVersion(Activity) reads.
     */
    public String getVersion() {
        return version;
    }

    @Override
    public void onResume() {
        super.onResume();
        //没有customerId则未登录，不显示电话号码
        if (storage.getCustomerId().equals("")) {
            fragmentBinding.userLoginTv.setText("登录/注册");
            fragmentBinding.userPhoneTv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 根据checkNewVersionUtil的请求码判断权限请求结果
        if (requestCode == 10001) {  // 打开新安装应用界面
            checkNewVersionUtil.openApkFile(checkNewVersionUtil.downFilePath);
        } else if (requestCode == 10000) {  // 下载APK
            if (PermissionUtil.checkPermission(activity, this, permissions, grantResults, "下载更新需要读写手机存储，请允许读写权限！")){
                // 获取到权限了，继续下载APK
                checkNewVersionUtil.downFile();
            }
        }
    }
}
