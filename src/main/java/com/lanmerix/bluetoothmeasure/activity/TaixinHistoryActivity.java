/*
 * Lists the stored customer's fetal heart reports fetched from the server; tapping a row opens its
 * PDF, or warns if the report has none yet. setView creates the adapter, passing
 * getFetalHistoryList as a reload callback, then loads the data. getFetalHistoryList posts one
 * request for up to 1000 rows and hands the rows, or null on any failure, to setTemperature, which
 * updates the list the adapter shares and toggles the empty-state text.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.TaixinHistoryAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityTaixinHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaixinHistoryActivity extends BaseActivity<ActivityTaixinHistoryBinding> {

    private TaixinHistoryAdapter adapter;
    /**
     * The same list instance is given to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private final List<DataListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("胎心记录");

        setView();
    }

    @Override
    protected ActivityTaixinHistoryBinding getViewBinding() {
        return ActivityTaixinHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setView() {


        // The adapter receives the customer id and a method reference to reload the history, so it
        // can trigger a refresh itself.
        adapter = new TaixinHistoryAdapter(this, list, storage.getCustomerId(), this::getFetalHistoryList);

        // 历史记录列表点击事件
        activityBinding.listView.setOnItemClickListener((parent, view, pos, id) -> {

            // A report without a PDF URL (null or empty) is treated as not yet assessed.
            if (list.get(pos).getPdfUrl() != null && !list.get(pos).getPdfUrl().equals("")) {
                Intent intent = new Intent(this, PDFViewActivity.class);
                String pdf = list.get(pos).getPdfUrl() + "";
                if (pdf.contains("cdn.files.example")) {
                    pdf = "https:" + pdf;
                }
                intent.putExtra("pdfURL", pdf);
                startActivity(intent);
            } else {
                XToast.warning(this, "未鉴定完毕", Toast.LENGTH_SHORT).show();
            }

        });

        getFetalHistoryList();
    }

    /**
     * 获取胎心历史数据
     */
    private void getFetalHistoryList() {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...", true);
        Map<String, Object> fetalMap = new HashMap<>();
        fetalMap.put("customerId", storage.getCustomerId());
        // Fetches a single page of up to 1000 reports, so there is no paging.
        fetalMap.put("pageNo", 1);
        fetalMap.put("pageSize", 1000);

        // 请求
        OKHttp3Model.getInstance().post("/rest/ftfetalheartReportController/list",
                fetalMap,
                this,
                new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(ApiParamModel response, ApiParamModel2 response2) {

                        if (response2.isOk()) {
                            List<DataListModel> returnData = response2.getData().getData();
                            setTemperature(returnData);
                        } else {
                            XToast.error(TaixinHistoryActivity.this, "云端数据获取失败", Toast.LENGTH_SHORT).show();
                            // A server-side failure passes null, which keeps any rows already
                            // shown.
                            setTemperature(null);
                        }
                    }

                    @Override
                    public void onFail() {
                        setTemperature(null);
                        // Runs after setTemperature, so an empty list shows "network error"
                        // instead of "no data"; if rows remain, the text is hidden anyway.
                        activityBinding.noResult.setText("网络连接错误");
                    }
                }
        );

    }

    /**
     * Non-null data replaces the rows; null keeps the previous rows. An empty result or an empty
     * kept list shows "no data". For example, a first load that fails leaves the list empty and
     * shows the empty-state text.
     */
    private void setTemperature(List<DataListModel> cloudData) {
        if (cloudData != null) {
            list.clear();
            list.addAll(cloudData);
            adapter.notifyDataSetChanged();
        }
        if (list.size() != 0) {
            // The adapter is attached only once there are rows, and it is attached again after
            // each successful refresh.
            activityBinding.listView.setAdapter(adapter);
            activityBinding.noResult.setVisibility(View.GONE);
        } else {
            activityBinding.noResult.setText("暂无数据");
            activityBinding.noResult.setVisibility(View.VISIBLE);
        }
    }
}
