/*
 * Lists the customer's cholesterol records fetched from the server. onCreate sets the title and
 * sends one POST request while a waiting message is shown. onSuccess parses the reply into
 * BloodFatNetModel, appends the records to the shared list and builds the adapter. onComplete then
 * chooses the empty-state text from the list size and a serverError flag that onSuccess sets.
 * Tapping a row opens the result screen for that record, and the title bar's chart button opens
 * the chart history.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerix.bluetoothmeasure.atapter.BloodFatHistoryAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodSugarListHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.model.BloodFatNetModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodFatHistoryListActivity extends BaseActivity<ActivityBloodSugarListHistoryBinding> {

    /**
     * Filled only in onSuccess; the adapter and the item click listener use this same list, so a
     * clicked position indexes directly into it.
     */
    private List<BloodFatModel> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("总胆固醇记录");
        initValue();
    }

    @Override
    protected ActivityBloodSugarListHistoryBinding getViewBinding() {
        return ActivityBloodSugarListHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void initValue() {
        getBloodFatFromNet();
    }

    private void getBloodFatFromNet() {
        // The waiting text stays until onComplete hides it or replaces it.
        activityBinding.noResult.setVisibility(View.VISIBLE);
        activityBinding.noResult.setText("请稍后...");
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("customerId", storage.getCustomerId());
        bodyMap.put("targetType", "cholesterol");
        // Page 1 with a page size of 1000 means one request returns at most 1000 records; later
        // pages are never requested.
        bodyMap.put("pageNo", 1);
        bodyMap.put("pageSize", 1000);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/target/list", bodyMap, this, new NetworkRequestCallBack() {
            // Lives in this callback instance only; when true, onComplete keeps the server's
            // message instead of writing the no-records text.
            private boolean serverError = false;
            @Override
            public void onSuccess(String response) {
                BloodFatNetModel bloodFatNetModel = JsonUtil.fromJson(response, BloodFatNetModel.class);
                if (!bloodFatNetModel.isOk()) {//后台返回异常
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                    activityBinding.noResult.setText(bloodFatNetModel.getMessage());
                    serverError = true;
                    return;
                }
                // The reply nests the record list inside its data object, hence the double
                // getData.
                list.addAll(bloodFatNetModel.getData().getData());
                setListView();
            }

            @Override
            public void onComplete() {
                // Three cases: a successful reply with records hides the text; a successful empty
                // reply shows the no-records text; a server error keeps the message set in
                // onSuccess visible.
                if (list.size() == 0) {
                    if (!serverError) {
                        activityBinding.noResult.setText("暂无记录");
                    }
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                } else {
                    activityBinding.noResult.setVisibility(View.GONE);
                }
                // Also runs the interface's default onComplete.
                NetworkRequestCallBack.super.onComplete();
            }
        });
    }

    private void setListView() {
        if (list.size() == 0) {
            activityBinding.noResult.setVisibility(View.VISIBLE);
            activityBinding.noResult.setText("暂无记录");
        }
        BloodFatHistoryAdapter bloodFatHistoryAdapter = new BloodFatHistoryAdapter(this, list);
        activityBinding.listView.setAdapter(bloodFatHistoryAdapter);
        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            BloodFatModel bloodFatModel = list.get(position);
            Intent intent = new Intent(this, BloodFatMeasureResultActivity.class);
            // putExtra only accepts a Serializable or Parcelable object here, so BloodFatModel
            // must implement one of them.
            intent.putExtra("bloodFatResult", bloodFatModel);
            intent.putExtra("canStorage", false);
            startActivity(intent);
        });
        // The chart button appears only after a successful reply, even when that reply holds no
        // records.
        baseBinding.chartData.setVisibility(View.VISIBLE);
        baseBinding.chartData.setOnClickListener(view -> {
            startActivity(new Intent(this, BloodFatMeasureChartHistoryActivity.class));
        });
    }

    /**
     * Only delegates, so the base class's MobclickAgent call still runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
