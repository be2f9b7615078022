/*
 * Lists partner hospitals, either those in the user's city or all of them, and opens a hospital's
 * rental packages when one is tapped. Once location permission is granted, onResume registers a
 * listener that keeps only the first fix and reverse-geocodes it on a worker thread into a
 * province and city name. getProvince then matches the province against the top-level area list,
 * and getCity matches the city among that province's children. Each step that fails to match falls
 * back to getHospitalList(0), the unfiltered list. The matched city ID is kept in oldCityID so the
 * title-bar button can switch between the nearby and full lists.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.lanmerix.bluetoothmeasure.atapter.ChooseHospitalAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityChooseHospitalBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.ChooseHospitalModel;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

public class ChooseHospitalActivity extends BaseActivity<ActivityChooseHospitalBinding> {
    private ChooseHospitalAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced; the
     * adapter is only told of changes after a successful load.
     */
    private final List<ChooseHospitalModel.ResultList> list = new ArrayList<>();
    //定位相关
    private final int LOCATION_REQUEST_CODE = 100;
    /**
     * Set only when the permission result is granted; until then onResume registers no location
     * updates.
     */
    private boolean hasLocationPermission = false;
    /**
     * Guards the listener so that only the first fix is geocoded, even if further updates arrive
     * before removeUpdates takes effect.
     */
    private boolean getLocation = false;
    private LocationListener locationListener;
    private LocationManager locationManager;
    private int provinceID = 11;
    private int cityID = 0;
    /**
     * The matched city ID, reused when the button switches back to nearby hospitals; it stays 0
     * when no city matched, so "nearby" then shows the full list.
     */
    private int oldCityID = 0;
    private String provinceName = "";
    private String cityName = "";

    @Override
    protected ActivityChooseHospitalBinding getViewBinding() {
        return ActivityChooseHospitalBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先判断是否有权限
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Created before any updates are requested; onResume and the permission dialog's cancel
        // action both need this exact instance to register or remove it.
        locationListener = location -> {
            if (!getLocation) {
                getLocation = true;
                locationManager.removeUpdates(locationListener);
                //实现大致流程为：当GPS或网络定位成功后，我们会使用一个Geocoder对象，
                //调用它的getFromLocation（）方法。
                //这个方法可以将经纬度转换为国家、省、市等地址，在这里我们获取省份和城市名。
                Geocoder gc = new Geocoder(ChooseHospitalActivity.this, Locale.getDefault());
                // The lookup may go over the network, so it runs off the main thread and its
                // result is handled back on it.
                new Thread(() -> {
                    List<Address> locationList;

                    try {
                        // Asks for at most one address for the fix's coordinates.
                        locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        //出现异常
                        runOnUiThread(() -> getHospitalList(0));//获取全部医院
                        return;
                    }

                    runOnUiThread(() -> {
                        // Reads as empty || no admin area || (no locality && no sub-admin area),
                        // since && binds tighter than ||. A province with either city field
                        // present therefore passes.
                        if (locationList.size() == 0 || locationList.get(0).getAdminArea() == null || locationList.get(0).getLocality() == null && locationList.get(0).getSubAdminArea() == null) {
                            //获取位置信息失败
                            getHospitalList(0);//获取全部医院
                            return;
                        }

                        //获取成功
                        //获取省份和城市
                        provinceName = locationList.get(0).getAdminArea();
                        //有些地区使用Getlocality会有异常，使用安全方法
                        cityName = locationList.get(0).getLocality() == null ? locationList.get(0).getSubAdminArea() : locationList.get(0).getLocality();
                        //再做个修复，有些地方Getlocality和SubAdminArea都有，但是SubAdminArea才是正确的
                        if (locationList.get(0).getLocality() != null && locationList.get(0).getSubAdminArea() != null) {
                            cityName = locationList.get(0).getSubAdminArea();
                        }
                        getProvince();
                    });
                }).start();
            }
        };

        setTitleBar("选附近合作医院");
        // The button's own text holds the mode. While it shows its first label, a tap switches to
        // the full list; otherwise the nearby list is reloaded from oldCityID.
        setRightBtn("全部医院", v -> {
            if (baseBinding.btnRight.getText().toString().equals("全部医院")) {
                baseBinding.btnRight.setText("附近医院");
                setTitleBar("全部合作医院");
                ProgressDialogUtil.showProgressDialog(this);
                getHospitalList(0);
            } else {
                baseBinding.btnRight.setText("全部医院");
                setTitleBar("附近合作医院");
                ProgressDialogUtil.showProgressDialog(this);
                getHospitalList(oldCityID);
            }
        });

        adapter = new ChooseHospitalAdapter(this, list);
        activityBinding.listView.setAdapter(adapter);
        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ChooseHospitalActivity.this, FetalDeviceListActivity.class);
            // The rent type chosen before this screen is passed through unchanged; the next screen
            // uses it to query packages and this hospital's ID to filter them.
            intent.putExtra("deviceID", getIntent().getStringExtra("deviceID"));
            intent.putExtra("hospitalID", list.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hasLocationPermission) {
            String locationProvider = getProvider(locationManager);
            if (locationProvider == null) {
                return;
            }
            locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
        }
    }

    /**
     * 获取医院列表
     *
     * @param cityID 城市ID，传0为全部
     */
    private void getHospitalList(int cityID) {
        Map<String, Object> params = new HashMap<>();
        // A city ID of 0 is sent as an empty cityId, which asks for every hospital rather than a
        // city with ID 0.
        if (cityID != 0) {
            params.put("cityId", cityID);
        } else {
            params.put("cityId", "");
        }
        // Emptied before the request, so a failed or error response leaves an empty list and
        // onComplete shows the no-hospital view.
        list.clear();
        OKHttp3Model.getInstance().post("/departController.do?hospationqueryList&app=1", params, MultipartBody.FORM, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                ChooseHospitalModel data = JsonUtil.fromJson(responseBody, ChooseHospitalModel.class);
                // Only code 1 counts as success; any other code shows the server message and adds
                // nothing.
                if (data.getCode() != 1) {
                    XToast.error(ChooseHospitalActivity.this, data.getMsg()).show();
                    return;
                }
                list.addAll(data.getResultList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                ProgressDialogUtil.dismiss();
                if (list.size() == 0) {
                    activityBinding.noHospital.setVisibility(View.VISIBLE);
                } else {
                    activityBinding.noHospital.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取省份，匹配定位信息
     */
    private void getProvince() {
        Map<String, Object> params = new HashMap<>();
        // Parent 0 selects the top-level areas, which are matched against the geocoded province.
        params.put("parentId", 0);
        OKHttp3Model.getInstance().post("/rest/pubAreaController/list", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                for (DataListModel item : model2.getData().getData()) {
                    // Matching works in both directions, so a short and a long form of the same
                    // name both match. For example, item "Hebei" matches provinceName "Hebei
                    // Province" through the second test. The first match in list order wins.
                    if (item.getName().contains(provinceName) || provinceName.contains(item.getName())) {
                        // The ID arrives as a boxed Double, for example 13.0, and is narrowed to
                        // the int 13 for the next query.
                        provinceID = (int) ((Double) item.getId()).doubleValue();
                        getCity();
                        return;
                    }
                }

                //没匹配到省，获取全部医院
                getHospitalList(0);
            }

            @Override
            public void onFail() {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 获取城市，匹配定位信息
     */
    private void getCity() {
        Map<String, Object> params = new HashMap<>();
        // Asks for the child areas of the matched province, so the city is searched only within
        // that province.
        params.put("parentId", provinceID);
        OKHttp3Model.getInstance().post("/rest/pubAreaController/list", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                for (DataListModel item : model2.getData().getData()) {
                    if (item.getName().contains(cityName) || cityName.contains(item.getName())) {
                        cityID = (int) ((Double) item.getId()).doubleValue();
                        // Saved separately so the nearby list can be reloaded after the user
                        // switches to the full list.
                        oldCityID = (int) ((Double) item.getId()).doubleValue();
                        getHospitalList(cityID);
                        return;
                    }
                }

                //没匹配到市，获取全部医院
                getHospitalList(0);
            }

            @Override
            public void onFail() {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 获取定位
     *
     * @param locationManager 定位服务
     * @return 定位方法
     */
    private static String getProvider(LocationManager locationManager) {
        // Only enabled providers are returned, so a provider that the user has switched off is
        // never chosen.
        List<String> providers = locationManager.getProviders(true);
        // Network location is preferred over GPS when both are enabled; null means neither is
        // available and no fix can come.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //网络定位
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //GPS定位
            return LocationManager.GPS_PROVIDER;
        }

        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // The cancel action stops location updates, so cancelling the wait also ends the
            // pending lookup.
            ProgressDialogUtil.showProgressDialog(this, "请稍后...", () -> {
                if (locationManager != null && locationListener != null) {
                    locationManager.removeUpdates(locationListener);
                }
            });
            if (PermissionUtil.checkPermission(this, permissions, grantResults, "定位失败")) {
                hasLocationPermission = true;
                // Called directly to register for updates now that the flag is set, rather than
                // waiting for the next resume.
                onResume();
                // With every provider off no fix will come, so all hospitals are listed, as when
                // permission is refused. Not in onResume, which runs again right after this on
                // return from the permission dialog and would load the list twice.
                if (getProvider(locationManager) == null) {
                    getHospitalList(0);
                }
            } else {
                // When permission is refused, the full list is shown instead.
                getHospitalList(0);
            }
        }
    }
}
