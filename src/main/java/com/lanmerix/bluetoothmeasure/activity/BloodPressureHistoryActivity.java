/*
 * Shows a customer's blood pressure records. It first asks the server for up to 1000 records and
 * copies their pressure, heart rate and time into the display fields. If the reply is not ok or
 * the request fails, it shows locally stored records in reverse order instead. The chosen list is
 * kept in the list field, which the adapter, the row click handler, the clear-all button and the
 * chart button all read. Tapping a row opens the result screen with that record's values.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.BloodPressureHistoryAdapter;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.MeasurementResult;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodPressureHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压预览历史记录
 */
public class BloodPressureHistoryActivity extends BaseActivity<ActivityBloodPressureHistoryBinding> {

    /**
     * Records on screen. It is replaced on each load, and clear-all empties this same object in
     * place so the adapter, which holds it, sees the change.
     */
    private List<DataListModel> list;
    private BloodPressureHistoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("血压记录");
        // initValue leads through setView to the network request, so each creation of this screen
        // fetches again.
        initValue();
    }

    @Override
    protected ActivityBloodPressureHistoryBinding getViewBinding() {
        // Inflates into the base layout's child container with attach set to true, so this view
        // sits inside the shared title-bar layout.
        return ActivityBloodPressureHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void initValue() {
        setView();
    }

    private void setView() {
           getPressureListFromNet();
    }

    private void getPressureListFromNet() {
        // Shows a wait message until the request returns and one of the branches below replaces or
        // hides it.
        activityBinding.noResult.setVisibility(View.VISIBLE);
        activityBinding.noResult.setText("请稍后...");
        Map<String,Object> params =new HashMap<>();
        params.put("customerId",storage.getCustomerId());
        // Only page 1 of size 1000 is requested, so at most 1000 server records are shown.
        params.put("pageNo",1);
        params.put("pageSize",1000);


        OKHttp3Model.getInstance().post("/rest/ftCustomerController/bloodPressure/list", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel result1, ApiParamModel2 result2) {
                if (result2.isOk()){
                    list=result2.getData().getData();
                    if (list.size()==0) {
                        activityBinding.noResult.setVisibility(View.VISIBLE);
                        activityBinding.noResult.setText("暂无记录");
                    }else {
                        activityBinding.noResult.setVisibility(View.GONE);
                    }
                    // Server records carry their values in the high, low, heart-rate and
                    // update-time fields. Copying them into gy, dy, xl and date fills the fields
                    // that the row click handler reads.
                    for (DataListModel m:list){
                        m.setGy(m.getHighPressure());
                        m.setDy(m.getLowPressure());
                        m.setXl(m.getHeartRate());
                        m.setDate(m.getUpdateTime());
                    }
                    // A non-null list makes the next method keep the server data. An empty server
                    // list is also non-null, so local records are not shown in that case.
                    getPressureListFromLocal(list);
                }else {
                    getPressureListFromLocal(null);
                }
            }

            @Override
            public void onFail() {
                getPressureListFromLocal(null);
            }
        });
    }

    /**
     * Null netData means to read local storage. In both cases it sets the placeholder, builds the
     * adapter and wires the row, clear-all and chart handlers.
     */
    private void getPressureListFromLocal(List<DataListModel> netData) {

        if (netData!=null){
            list=netData;
        }else {
            list = storage.getXueyaData();
            // Reverses the local list in place, for example stored [a, b, c] is shown as [c, b,
            // a].
            Collections.reverse(list);
        }
        if (list.size() == 0) {
            activityBinding.noResult.setVisibility(View.VISIBLE);
            activityBinding.noResult.setText("暂无记录");
        } else {
            activityBinding.noResult.setVisibility(View.GONE);
        }
        adapter = new BloodPressureHistoryAdapter(BloodPressureHistoryActivity.this, list);
        activityBinding.listView.setAdapter(adapter);
        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            MeasurementResult bloodPressureModel = new MeasurementResult();
            // The position indexes the same list the adapter was built from, so row and record
            // match.
            bloodPressureModel.setCheckShrink(list.get(position).getGy());
            bloodPressureModel.setCheckDiastole(list.get(position).getDy());
            bloodPressureModel.setCheckHeartRate(list.get(position).getXl());
            //跳转到结果页面
            Intent intent = new Intent(BloodPressureHistoryActivity.this, BloodPressureMeasureResultActivity.class);
            intent.putExtra("measure_result", bloodPressureModel);
            // Passes canStorage as false to the result screen for records opened from history.
            intent.putExtra("canStorage", false);
            startActivity(intent);
        });

        baseBinding.clearAll.setVisibility(View.VISIBLE);
        baseBinding.clearAll.setOnClickListener(v -> {
            if (list.size() == 0) {
                XToast.warning(this, "没有血压测量记录", Toast.LENGTH_SHORT).show();
            } else {
                ChoiceCustomDialog dialog = new ChoiceCustomDialog.Builder(this).showTitle(true)
                        .setTitle("确认删除全部本地血压记录？")
                        .setItems(new String[]{"取消", "确定"})
                        .setOnChoiceListener((text, pos) -> {
                            if (pos == 1) {
                                // Local storage is cleared first. Then the shared list is emptied
                                // and the adapter is notified, so the screen shows no rows without
                                // a reload.
                                storage.clearXueyaHistory();
                                list.clear();
                                activityBinding.noResult.setVisibility(View.VISIBLE);
                                activityBinding.noResult.setText("暂无记录");
                                adapter.notifyDataSetChanged();
                                XToast.success(this, "删除成功", Toast.LENGTH_SHORT).show();
                            }
                        }).create();
                // Dismisses the dialog when it is cancelled, for example by the back key.
                dialog.setOnCancelListener(dialogInterface -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        });

        baseBinding.chartData.setVisibility(View.VISIBLE);
        baseBinding.chartData.setOnClickListener(v -> {
            if (list.size() == 0) {
                XToast.warning(this, "无血压测量记录", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, BloodPressureChartDataActivity.class);
                // The cast checks only that the list object is an ArrayList. Its elements are then
                // written as Parcelable for the chart screen.
                intent.putParcelableArrayListExtra("ListData", (ArrayList<? extends Parcelable>) list);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
