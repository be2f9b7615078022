/*
 * Lists a customer's temperature records, fetched from the server or, failing that, from local
 * storage, and offers title-bar actions to clear local history and open the trend chart. onCreate
 * calls setView, which calls getTemperatureDataFromNet. That method's callback maps each server
 * record to a TemperatureModel and passes the list to setTemperature. On a non-OK response or a
 * failed request it passes null instead, which makes setTemperature load and reverse the stored
 * records. setTemperature then binds the list, toggles the placeholder text, and wires both
 * buttons to that same list.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.TemperatureHistoryAdapter;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityTemperatureHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.model.TemperatureModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemperatureHistoryActivity extends BaseActivity<ActivityTemperatureHistoryBinding> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("体温记录");
        setView();
    }

    @Override
    protected ActivityTemperatureHistoryBinding getViewBinding() {
        return ActivityTemperatureHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setView() {
        getTemperatureDataFromNet();
    }

    private void getTemperatureDataFromNet() {
        // The placeholder shows a wait message until the callback replaces or hides it.
        activityBinding.noResult.setVisibility(View.VISIBLE);
        activityBinding.noResult.setText("请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", storage.getCustomerId());
        // Requests a single first page of up to 1000 records; nothing beyond that page is fetched.
        params.put("pageNo", 1);
        params.put("pageSize", 1000);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/temperature/list", params, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel apiParam, ApiParamModel2 response) {
                if (response.isOk()) {
                    List<TemperatureModel> list = new ArrayList<>();
                    // Only createTime and measuredValue are kept per record, and the server's
                    // order is preserved.
                    for (DataListModel dto : response.getData().getData()) {
                        TemperatureModel temperatureModel = new TemperatureModel();
                        temperatureModel.setDate(dto.getCreateTime());
                        temperatureModel.setTemperature(dto.getMeasuredValue());
                        list.add(temperatureModel);
                    }
                    setTemperature(list);
                } else {
                    setTemperature(null);
                }
            }

            @Override
            public void onFail() {
                setTemperature(null);
                // Runs after setTemperature(null) and overrides its text. It is visible only when
                // the local list was also empty, because otherwise the placeholder is already
                // hidden.
                activityBinding.noResult.setText("网络连接错误");
            }
        });
    }

    private void setTemperature(List<TemperatureModel> list) {
        // fall back to the locally stored records
        if (list == null) {
            list = storage.getTemperatureData();
            Collections.reverse(list);
        }
        // The adapter is created even for an empty list, because the clear action below notifies
        // it.
        TemperatureHistoryAdapter adapter = new TemperatureHistoryAdapter(this, list);
        if (list.size() != 0) {
            activityBinding.listView.setAdapter(adapter);
            activityBinding.noResult.setVisibility(View.GONE);
        } else {
            activityBinding.noResult.setText("暂无数据");
            activityBinding.noResult.setVisibility(View.VISIBLE);
        }

        baseBinding.clearAll.setVisibility(View.VISIBLE);
        // The lambdas need an effectively final reference, since list may have been reassigned
        // above. Both buttons share this one list object.
        List<TemperatureModel> finalList = list;
        baseBinding.clearAll.setOnClickListener(v -> {
            if (finalList.size() == 0) {
                XToast.warning(this, "没有体温测量记录", Toast.LENGTH_SHORT).show();
                return;
            }

            ChoiceCustomDialog chd = new ChoiceCustomDialog.Builder(this).showTitle(true).setTitle("确认删除本地全部体温记录？").setItems(new String[]{"取消", "确定"})
                    .setOnChoiceListener((ctx, which) -> {
                        // which is the index into the items array, so 1 is the confirm item and 0
                        // (cancel) does nothing.
                        if (which == 1) {
                            // Clears stored history and also empties the in-memory list shown by
                            // the adapter, even when that list came from the server.
                            storage.clearTemperatureHistory();
                            finalList.clear();
                            activityBinding.noResult.setText("暂无数据");
                            activityBinding.noResult.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            XToast.success(this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    }).create();
            chd.setOnCancelListener(dialog -> chd.dismiss());
            chd.show();
        });

        baseBinding.chartData.setVisibility(View.VISIBLE);
        baseBinding.chartData.setOnClickListener(v -> {
            if (finalList.size() == 0) {
                XToast.warning(this, "没有体温测量记录", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, TemperatureChartDataActivity.class);
            // Passes the whole list; the chart page reverses it and plots the last ten. The cast
            // requires the list to be an ArrayList.
            intent.putParcelableArrayListExtra("ListData", (ArrayList<? extends Parcelable>) finalList);
            startActivity(intent);
        });
    }
}
