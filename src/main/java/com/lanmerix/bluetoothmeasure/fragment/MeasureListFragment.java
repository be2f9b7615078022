/*
 * Shows the health-monitoring screen: a fixed grid of measurement types and a second grid of
 * rentable device models loaded from the server. setView builds both grids and their click
 * handlers, then getDeviceModel fills the device grid. The device grid depends on two fields kept
 * in the same order: deviceModelList holds the names the adapter shows, and list holds the parsed
 * models whose ids clicks use. Blood sugar and BMI open a choice dialog first. The BMI path stores
 * the weight locally and posts it to the server.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.activity.ChooseHospitalActivity;
import com.lanmerix.bluetoothmeasure.activity.FetalFirstPageActivity;
import com.lanmerix.bluetoothmeasure.activity.HeartRateListActivity;
import com.lanmerix.bluetoothmeasure.activity.RealTimeBloodSugarActivity;
import com.lanmerix.bluetoothmeasure.activity.SearchBloodPressureActivity;
import com.lanmerix.bluetoothmeasure.activity.SearchSinocareAndBeneCheckActivity;
import com.lanmerix.bluetoothmeasure.activity.SearchYellowDanActivity;
import com.lanmerix.bluetoothmeasure.activity.TemperatureMeasureActivity;
import com.lanmerix.bluetoothmeasure.activity.WeightHistoryActivity;
import com.lanmerix.bluetoothmeasure.atapter.DeviceModelAdapter;
import com.lanmerix.bluetoothmeasure.atapter.MeasureListAdapter;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.customView.EditDialog;
import com.lanmerix.bluetoothmeasure.customView.MyRefreshHeader;
import com.lanmerix.bluetoothmeasure.databinding.FragmentMeasureListBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DeviceModelModel;
import com.lanmerix.bluetoothmeasure.model.WeightModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid-based entry screen whose binding is inflated into the base fragment's child container.
 */
public class MeasureListFragment extends BaseFragment<FragmentMeasureListBinding> {

    /**
     * Created in setView and used later to size both grids, so setView must run before
     * onHiddenChanged or the network callbacks use it.
     */
    private ScreenUtils screenUtils;
    private DeviceModelAdapter deviceModelAdapter;
    /**
     * Names shown by deviceModelAdapter; index i matches list.get(i), because getDeviceModel
     * appends names in list order.
     */
    private final List<String> deviceModelList = new ArrayList<>();
    /**
     * Server models from the last successful load, read by the device grid click handler to get
     * the chosen model's id.
     */
    private List<DeviceModelModel.Data> list;
    /**
     * Dialog for entering a real-time blood sugar device number; the scan callback writes into
     * whichever instance is held here.
     */
    private EditDialog deviceDialog;

    /**
     * Registered in a field initializer so the launcher exists before the fragment starts, which
     * registerForActivityResult requires; EditDialog receives it to launch a barcode scan.
     */
    private final ActivityResultLauncher<ScanOptions> resultLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // Handle the scan result
                if (result != null && result.getContents() != null) {
                    // A cancelled scan gives null contents, and the input is then left as it was.
                    deviceDialog.setInputText(result.getContents());
                }

            });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();
        this.getDeviceModel();
    }

    @Override
    protected FragmentMeasureListBinding getViewBinding() {
        // Passing true attaches the inflated layout straight to baseBinding.child.
        return FragmentMeasureListBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }


    private void setView() {
        screenUtils = new ScreenUtils(activity);
        // The title means "health monitoring".
        setTitle("健康监护");

        // Each map pairs an "icon" string with a display name; MeasureListAdapter reads these
        // entries.
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("icon", "2131230970");
        map1.put("name", "胎心");
        Map<String, String> map2 = new HashMap<>();
        map2.put("icon", "2131230964");
        map2.put("name", "血压");
        Map<String, String> map3 = new HashMap<>();
        map3.put("icon", "2131230965");
        map3.put("name", "血糖");
        Map<String, String> map4 = new HashMap<>();
        map4.put("icon", "2131230994");
        map4.put("name", "BMI");
        Map<String, String> map5 = new HashMap<>();
        map5.put("icon", "2131230993");
        map5.put("name", "体温");
        Map<String, String> map6 = new HashMap<>();
        map6.put("icon", "2131230971");
        map6.put("name", "心电");
        Map<String, String> map7 = new HashMap<>();
        map7.put("icon", "2131230960");
        map7.put("name", "总胆固醇");
        Map<String, String> map8 = new HashMap<>();
        map8.put("icon", "2131230986");
        map8.put("name", "尿酸");
        Map<String, String> map9 = new HashMap<>();
        map9.put("icon", "2131230995");
        map9.put("name", "黄疸");


        // The add order fixes grid positions, and the switch below depends on it: 0 blood
        // pressure, 1 blood sugar, 2 total cholesterol, 3 temperature, 4 ECG, 5 uric acid, 6 fetal
        // heart, 7 BMI, 8 jaundice. Reordering these lines means renumbering the switch cases.
        list.add(map2);
        list.add(map3);
        list.add(map7);
        list.add(map5);
        list.add(map6);
        list.add(map8);
        list.add(map1);
        list.add(map4);
        list.add(map9);

        MeasureListAdapter adapter = new MeasureListAdapter(activity, list, new ScreenUtils(activity));
        fragmentBinding.gridView.setAdapter(adapter);

        fragmentBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // An empty customer id blocks every measurement and shows a "please log in first"
            // warning.
            if (storage.getCustomerId().equals("")) {
                XToast.warning(activity, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent;
            switch (position) {
                case 0:
                    startActivity(new Intent(activity, SearchBloodPressureActivity.class));
                    break;
                case 1:
                    // Blood sugar offers three devices; the index of the chosen item decides the
                    // target screen and extras.
                    new ChoiceCustomDialog.Builder(activity)
                            .setItems(new String[]{"BJ三合一设备", "SN血糖仪", "动态血糖"})
                            .setTitle("请选择血糖设备")
                            .setOnChoiceListener((dialog, which) -> {
                                Intent i = new Intent(activity, SearchSinocareAndBeneCheckActivity.class);
                                // Both three-in-one paths share SearchSinocareAndBeneCheckActivity
                                // and differ only in measureType, which is "bloodSugar" here.
                                if (which == 0) {
                                    i.putExtra("type", "BeneCheck");
                                    i.putExtra("measureType", "bloodSugar");
                                    startActivity(i);
                                }
                                // The Sinocare meter gets no measureType extra.
                                if (which == 1) {
                                    i.putExtra("type", "Sinocare");
                                    startActivity(i);
                                }
                                if (which == 2) {
                                    String savedId = storage.getData("RealTimeBloodSugarId");
                                    // A device number saved earlier skips the input dialog, so the
                                    // number is asked for only once until storage is cleared.
                                    if (!savedId.equals("")) {
                                        String deviceId = storage.getData("RealTimeBloodSugarId");
                                        Intent intent2 = new Intent(activity, RealTimeBloodSugarActivity.class);
                                        intent2.putExtra("deviceID", deviceId);
                                        startActivity(intent2);
                                    } else {
                                        if (deviceDialog != null) {
                                            deviceDialog = null;
                                        }
                                        // The last argument lets the dialog start a scan through
                                        // resultLauncher, whose result fills this dialog's input.
                                        deviceDialog = new EditDialog(activity, "请输入动态血糖仪设备号", "", true, resultLauncher);
                                        // The entered number is saved before launching, so the
                                        // next blood sugar choice goes straight to the real-time
                                        // screen.
                                        deviceDialog.setEditDialogCallBack(result -> {
                                            storage.saveData("RealTimeBloodSugarId", result);
                                            Intent intent2 = new Intent(activity, RealTimeBloodSugarActivity.class);
                                            intent2.putExtra("deviceID", result);
                                            startActivity(intent2);
                                        });
                                        deviceDialog.show();
                                        // Upper-casing and the input type are set after show(), on
                                        // the dialog that is already visible.
                                        deviceDialog.upCaseInput();
                                        deviceDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                                    }
                                }
                            })
                            .create()
                            .show();
                    break;
                // Total cholesterol is sent to the BeneCheck screen with measureType "bloodFat".
                case 2:
                    intent = new Intent(activity, SearchSinocareAndBeneCheckActivity.class);
                    intent.putExtra("type", "BeneCheck");
                    intent.putExtra("measureType", "bloodFat");
                    startActivity(intent);
                    break;
                case 3:
                    startActivity(new Intent(activity, TemperatureMeasureActivity.class));
                    break;
                case 4:
                    // ECG opens the heart rate list with reportType "2".
                    intent = new Intent(activity, HeartRateListActivity.class);
                    intent.putExtra("reportType", "2");
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(activity, SearchSinocareAndBeneCheckActivity.class);
                    intent.putExtra("type", "BeneCheck");
                    intent.putExtra("measureType", "niaoSuan");
                    startActivity(intent);
                    break;
                case 6:
                    startActivity(new Intent(activity, FetalFirstPageActivity.class));
                    break;
                // BMI opens its own choice dialog rather than a screen.
                case 7:
                    bmiMeasure();
                    break;
                case 8:
                    intent = new Intent(activity, SearchYellowDanActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        // The adapter holds deviceModelList itself, so getDeviceModel refills that list in place
        // and then calls notifyDataSetChanged.
        deviceModelAdapter = new DeviceModelAdapter(activity, deviceModelList, new ScreenUtils(activity));
        fragmentBinding.gridViewDevice.setAdapter(deviceModelAdapter);

        fragmentBinding.gridViewDevice.setOnItemClickListener((parent, view, position, id) -> {
            if (storage.getCustomerId().equals("")) {
                XToast.warning(activity, "请先登录").show();
                return;
            }
            Intent intent = new Intent(activity, ChooseHospitalActivity.class);
            // Uses the field list rather than the local map list above, so position maps to a
            // server model through the shared order.
            intent.putExtra("deviceID", this.list.get(position).getId());
            startActivity(intent);
        });

        MyRefreshHeader refreshHeader = new MyRefreshHeader(activity);
        refreshHeader.setProgressColor(R.color.main_color);
        fragmentBinding.refreshLayout.setRefreshHeader(refreshHeader);
        // With this off, pulling shows the header without moving the grids down.
        fragmentBinding.refreshLayout.setEnableHeaderTranslationContent(false);
        // A pull reloads device models; onComplete in getDeviceModel ends the refresh animation.
        fragmentBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getDeviceModel();
        });

    }

    /**
     * Reloads the device grid from the server: a fixed first page of up to 100 enabled models.
     */
    private void getDeviceModel() {
        // Cleared before the request so a reload does not add the names a second time.
        deviceModelList.clear();
        OKHttp3Model.getInstance().get("/ftDeviceRenttypeController.do?queryList&pageIndex=1&everyPage=100&first=false&app=1&isdisable=0", activity, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                DeviceModelModel model = JsonUtil.fromJson(result, DeviceModelModel.class);
                // Replaces list as a whole, and the loop rebuilds the parallel name list from it.
                list = model.getList();
                for (DeviceModelModel.Data temp : list) {
                    deviceModelList.add(temp.getRenttypename());
                }
                deviceModelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                NetworkRequestCallBack.super.onComplete();
                // onComplete finishes the pull-to-refresh and resizes the device grid, so the grid
                // height follows whatever deviceModelList holds at that point.
                fragmentBinding.refreshLayout.finishRefresh();
                setDeviceModelListView();
            }
        });
    }

    /**
     * BMI menu: item 0 opens the weight history, and item 1 asks for a weight, saves it locally,
     * then posts it to the server.
     */
    private void bmiMeasure() {
        new ChoiceCustomDialog.Builder(activity)
                .setItems(new String[]{"历史数据", "测量体重"})
                .setTitle("BMI")
                .setOnChoiceListener((dialog, which) -> {
                    if (which == 0) {
                        startActivity(new Intent(activity, WeightHistoryActivity.class));
                    }
                    if (which == 1) {
                        // The entered text is passed to Double.parseDouble, so it must be a plain
                        // decimal number such as "62.5".
                        EditDialog editDialog = new EditDialog(activity, "请输入体重(Kg)", "Kg");
                        editDialog.setEditDialogCallBack(result -> {
                            WeightModel weightModel = new WeightModel();
                            weightModel.setWeight(Double.parseDouble(result));
                            // Dates are day precision, so two entries made on the same day compare
                            // equal below.
                            weightModel.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

                            List<WeightModel> weightModelList = storage.getWeightData();
                            // Only the last stored entry is compared. If it has today's date it is
                            // replaced, otherwise the new entry is appended. Entering 60 and then
                            // 61 on the same day leaves a single entry of 61.
                            if (weightModelList.size() != 0) {
                                if (weightModel.getDate().equals(weightModelList.get(weightModelList.size() - 1).getDate())) {
                                    weightModelList.set(weightModelList.size() - 1, weightModel);
                                } else {
                                    weightModelList.add(weightModel);
                                }
                            } else {
                                weightModelList.add(weightModel);
                            }
                            // The whole list is written back after the change.
                            storage.setWeightData(weightModelList);


                            Map<String, Object> data = new HashMap<>();
                            data.put("customerId", storage.getCustomerId());
                            data.put("weight", Double.parseDouble(result));
                            // bmi is always sent as 0; only customerId and weight carry entered
                            // data.
                            data.put("bmi", 0);
                            OKHttp3Model.getInstance().post("/rest/ftCustomerController/saveWeight", data, activity, new NetworkRequestCallBack() {
                                @Override
                                public void onSuccess(ApiParamModel status, ApiParamModel2 message) {
                                    if (status.isOk()) {
                                        XToast.success(activity, "云端保存成功", Toast.LENGTH_SHORT).show();
                                        // Sets a shared flag that other code can read to see that
                                        // weight data changed after a successful save.
                                        StaticParams.weightDataChange = true;
                                    } else {
                                        XToast.error(activity, "云端保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        });
                        editDialog.show();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sizes the device grid to hold every model in four square columns.
     */
    private void setDeviceModelListView() {
        // Rounds size/4 up. Nine models give 9/4 = 2, and the remainder 1 makes it 3 rows.
        int row = deviceModelList.size() / 4;
        row = (deviceModelList.size() % 4 == 0) ? row : row + 1;
        // Screen width less 20dp. If 20dp is 60px on a 1080px screen, width is 1020, each cell is
        // 1020/4 = 255, and three rows give a height of 765.
        int width = screenUtils.dm.widthPixels - screenUtils.convertDpToPixel(20);
        // Integer division happens before multiplying, so the height is a whole number of cell
        // heights.
        screenUtils.setViewParam(fragmentBinding.gridViewDevice, width, width / 4 * row);
    }

    /**
     * Each time the fragment is shown again, the measurement grid is resized.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The measured width is reused as the height, which makes the measurement grid square.
            screenUtils.getViewWidth(fragmentBinding.gridView, (measuredWidth, measuredHeight) ->
                    screenUtils.setViewParam(fragmentBinding.gridView, measuredWidth, measuredWidth));
        }
    }
}
