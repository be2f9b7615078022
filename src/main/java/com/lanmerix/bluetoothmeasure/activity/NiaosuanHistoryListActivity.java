/*
 * Loads the customer's uric acid records from the server and lists them. onCreate sends one
 * request; onSuccess stores the records in list and builds the list, and onComplete then decides
 * whether noResult is shown. Tapping a row opens NiaoSuanMeasureResultActivity for that record,
 * and a chart button opens the chart history.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerix.bluetoothmeasure.atapter.NiaosuanHistoryAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodSugarListHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.NiaoSuanModel;
import com.lanmerix.bluetoothmeasure.model.NiaosuanNetModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiaosuanHistoryListActivity extends BaseActivity<ActivityBloodSugarListHistoryBinding> {

    /**
     * Null until a successful response; onComplete treats null the same as empty.
     */
    private List<NiaoSuanModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBar("尿酸记录");
        initValue();
    }

    @Override
    protected ActivityBloodSugarListHistoryBinding getViewBinding() {
        return ActivityBloodSugarListHistoryBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    private void initValue() {

        // 从网络中获取数据
        getBloodFatFromNet();
    }

    // 获取网络数据
    private void getBloodFatFromNet(){

        // Placeholder text until the callback replaces or hides it.
        activityBinding.noResult.setVisibility(View.VISIBLE);
        activityBinding.noResult.setText("请稍后...");

        Map<String,Object> map = new HashMap<>();
        map.put("customerId",storage.getCustomerId());
        // Uric acid records only, one page of at most 1000; no further pages are requested.
        map.put("targetType","uricacid");
        map.put("pageNo",1);
        map.put("pageSize",1000);

        OKHttp3Model.getInstance().post("/rest/ftCustomerController/target/list", map, this, new NetworkRequestCallBack() {
            // Set on rejection so onComplete keeps the server's message instead of overwriting it
            // with "暂无记录".
            private boolean serverError = false;
            @Override
            public void onSuccess(String result) {
                NiaosuanNetModel model = JsonUtil.fromJson(result,NiaosuanNetModel.class);
                // On rejection list keeps its previous value and setListView is skipped.
                if (!model.isOk()){
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                    activityBinding.noResult.setText(model.getMessage());
                    serverError = true;
                    return;
                }

                list = model.getData().getData();

                setListView();
            }

            @Override
            public void onComplete() {
                // Sets the final state of noResult: shown with "暂无记录" when list is null or empty,
                // or with the server's message after an error; hidden otherwise.
                if (list == null || list.size() == 0){
                    if (!serverError){
                        activityBinding.noResult.setText("暂无记录");
                    }
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                }else {
                    activityBinding.noResult.setVisibility(View.GONE);
                }

                NetworkRequestCallBack.super.onComplete();
            }
        });
    }

    private void setListView(){

        // An empty result still gets an adapter, so the list is cleared rather than left stale.
        if (list.size() == 0){
            activityBinding.noResult.setVisibility(View.VISIBLE);
            activityBinding.noResult.setText("暂无记录");
        }

        NiaosuanHistoryAdapter adapter;
        adapter = new NiaosuanHistoryAdapter(this,list);
        activityBinding.listView.setAdapter(adapter);

        activityBinding.listView.setOnItemClickListener((parent,view,position,id) -> {
            NiaoSuanModel model = list.get(position);

            Intent intent = new Intent(this,NiaoSuanMeasureResultActivity.class);
            intent.putExtra("niaoSuanResult",model);
            // false here where the measuring screen passes true, so the result page is told this
            // stored record may not be saved again.
            intent.putExtra("canStorage",false);

            startActivity(intent);
        });

        // 表格
        baseBinding.chartData.setVisibility(View.VISIBLE);
        // The chart entry in the base layout appears only after a successful response.
        baseBinding.chartData.setOnClickListener(v -> startActivity(new Intent(this,NiaoSuanMeasureChartHistoryActivity.class)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
