/*
 * Loads one page of up to 100 measurement records for the stored customer into a list adapter, and
 * shows a message when the result is empty or the request fails. Once the request completes with
 * at least one record, it reveals the base layout's chart button, which opens the chart activity.
 * The chart screen runs its own request, so nothing is passed to it through the intent.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerix.bluetoothmeasure.atapter.YellowDanHistoryAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityTemperatureHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.YellowDanModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class YellowDanHistoryActivity extends BaseActivity<ActivityTemperatureHistoryBinding> {

    private YellowDanHistoryAdapter adapter;

    /**
     * Shared by reference with the adapter, so it has to be changed in place and followed by
     * notifyDataSetChanged for the list view to update.
     */
    private final List<YellowDanModel.Data> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBar("黄疸记录");

        setView();
    }

    @Override
    protected ActivityTemperatureHistoryBinding getViewBinding() {
        return ActivityTemperatureHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setView() {
        // The adapter is attached before the request starts so that onSuccess can notify it.
        adapter = new YellowDanHistoryAdapter(this, list);
        activityBinding.listView.setAdapter(adapter);

        getYellowDanDataFromNet();
    }

    private void getYellowDanDataFromNet() {
        ProgressDialogUtil.showProgressDialog(this);
        /*pageIndex 1 页码
         * everyPage 每页数量
         * customerId     */
        String url = "/ftCustomerJaundiceController.do?queryList&app=1&pageIndex=1&everyPage=100&" +
                "first=false&customerId=" + storage.getCustomerId();
        OKHttp3Model.getInstance().get(url, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                YellowDanModel yellowDanModel = JsonUtil.fromJson(result, YellowDanModel.class);
                list.addAll(yellowDanModel.getData());
                adapter.notifyDataSetChanged();
                // Checked after appending, so the empty message appears only when the server
                // returned no records.
                if (list.size() == 0) {
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                    activityBinding.noResult.setText("暂无记录");
                }
            }

            @Override
            public void onFail() {
                activityBinding.noResult.setVisibility(View.VISIBLE);
                activityBinding.noResult.setText("网络连接错误");
            }

            @Override
            public void onComplete() {
                // The chart button stays hidden when nothing loaded, whether the result was empty
                // or the request failed.
                if (list.size() != 0) {
                    baseBinding.chartData.setVisibility(View.VISIBLE);
                    baseBinding.chartData.setOnClickListener((v) -> {
                        Intent intent = new Intent(YellowDanHistoryActivity.this, YellowDanChartDataActivity.class);
                        startActivity(intent);
                    });
                }

                NetworkRequestCallBack.super.onComplete();
            }
        });
    }
}
