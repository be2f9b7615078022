/*
 * Shows the user's blood sugar history as a list. On creation it asks the server for up to 1000
 * records for the stored customer and turns each reply item into a BloodSugarModel. If the request
 * fails or the reply is not ok, it uses the locally stored records instead, newest first.
 * getBloodSugarFromLocal then shows whichever list it received and wires up the item click, chart
 * and clear-all actions; the list field is shared by the adapter and these handlers.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.BloodSugarHistoryAdapter;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityBloodSugarListHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodSugarHistoryListActivity  extends BaseActivity<ActivityBloodSugarListHistoryBinding> {

    /**
     * The list on screen, from the server or local storage. The adapter holds this same instance,
     * so clearing it and notifying the adapter empties the view.
     */
    private List<BloodSugarModel> list;
    /**
     * Kept as a field so the clear-all handler can refresh the view after emptying list.
     */
    private BloodSugarHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("血糖记录");
        initValue();
    }

    @Override
    protected ActivityBloodSugarListHistoryBinding getViewBinding() {
        // Inflates the screen layout into the base activity's child container and attaches it
        // there.
        return ActivityBloodSugarListHistoryBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    private void initValue() {
        getBloodSugarFromNet();
    }

    private void getBloodSugarFromNet() {
        // This placeholder stays visible until a reply; a failed or non-ok one falls back to the
        // local records.
        activityBinding.noResult.setVisibility(View.VISIBLE);
        activityBinding.noResult.setText("请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", storage.getCustomerId());
        // Only page 1 is requested, with a page size of 1000, so records past the first 1000 are
        // never fetched.
        map.put("pageNo", 1);
        map.put("pageSize", 1000);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/bloodSugar/list", map, BloodSugarHistoryListActivity.this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                if (model2.isOk()) {
                    List<DataListModel> tempList = model2.getData().getData();
                    // An empty but ok reply still counts as a server result: the empty list is
                    // passed on and local records are not used.
                    if (tempList.size() == 0) {
                        activityBinding.noResult.setVisibility(View.VISIBLE);
                        activityBinding.noResult.setText("暂无记录");
                    } else {
                        activityBinding.noResult.setVisibility(View.GONE);
                    }
                    List<BloodSugarModel> list = new ArrayList<>();
                    for (DataListModel data : tempList) {
                        BloodSugarModel model1 = new BloodSugarModel();
                        // A value of 0 means "not measured" and is stored as null
                        model1.setBreakfastBefore(data.getBreakfastBefore() == 0 ? null : data.getBreakfastBefore());
                        model1.setBreakfastLater(data.getBreakfastAfter() == 0 ? null : data.getBreakfastAfter());
                        model1.setLaunchBefore(data.getLunchBefore() == 0 ? null : data.getLunchBefore());
                        model1.setLaunchLater(data.getLunchAfter() == 0 ? null : data.getLunchAfter());
                        model1.setDinnerBefore(data.getDinnerBefore() == 0 ? null : data.getDinnerBefore());
                        model1.setDinnerLater(data.getDinnerAfter() == 0 ? null : data.getDinnerAfter());
                        model1.setSleepBefore(data.getSleepBefore() == 0 ? null : data.getSleepBefore());
                        // Keeps the first ten characters of createTime. A string shorter than ten
                        // characters makes substring throw.
                        model1.setDate(data.getCreateTime().substring(0, 10));
                        list.add(model1);
                    }
                    // Passes a non-null list even when it is empty, which blocks the local
                    // fallback.
                    getBloodSugarFromLocal(list);
                } else {
                    getBloodSugarFromLocal(null);
                }
            }

            @Override
            public void onFail() {
                getBloodSugarFromLocal(null);
            }
        });
    }

    /**
     * A null argument means "use local storage"; any non-null list, including an empty one, is
     * shown as it is.
     */
    private void getBloodSugarFromLocal(List<BloodSugarModel> tempList) {
        if (tempList != null) {
            list = tempList;
        } else {
            list = storage.getBloodSugarData();
            // Local records are reversed so the newest comes first; the server list is shown in
            // reply order.
            Collections.reverse(list);
        }
        // Repeats the empty check because the local fallback path has not set the placeholder text
        // yet.
        if (list.size() == 0) {
            activityBinding.noResult.setVisibility(View.VISIBLE);
            activityBinding.noResult.setText("暂无记录");
        } else {
            activityBinding.noResult.setVisibility(View.GONE);
        }
        adapter = new BloodSugarHistoryAdapter(this, list);
        activityBinding.listView.setAdapter(adapter);
        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes the same list the adapter shows.
            BloodSugarModel model = list.get(position);
            Intent intent = new Intent(this, BloodSugarMeasureResultActivity.class);
            intent.putExtra("bloodSugarResult", model);
            // canStorage false tells the result screen that this record is already stored.
            intent.putExtra("canStorage", false);
            startActivity(intent);
        });
        // The chart and clear-all buttons live in the base title bar and only appear once a list
        // has loaded.
        baseBinding.chartData.setVisibility(View.VISIBLE);
        baseBinding.chartData.setOnClickListener(view -> startActivity(new Intent(this, BloodSugarMeasureChartHistoryActivity.class)));
        baseBinding.clearAll.setVisibility(View.VISIBLE);
        baseBinding.clearAll.setOnClickListener(view -> {
            // With nothing to delete, a warning toast is shown and no dialog opens.
            if (list.size() == 0) {
                XToast.warning(this, "没有血糖测量记录", Toast.LENGTH_SHORT).show();
            } else {
                ChoiceCustomDialog dialog = new ChoiceCustomDialog.Builder(this)
                        .showTitle(true)
                        .setTitle("确认删除全部血糖记录？")
                        .setItems(new String[]{"取消", "确定"})
                        .setOnChoiceListener((dialog1, item) -> {
                            // Index 1 is the second item, the confirm entry; index 0 (cancel) does
                            // nothing.
                            if (item == 1) {
                                // Clears the stored history and the shared in-memory list, then
                                // notifies the adapter so the rows disappear.
                                storage.clearBloodSugarHistory();
                                list.clear();
                                activityBinding.noResult.setVisibility(View.VISIBLE);
                                activityBinding.noResult.setText("暂无记录");
                                adapter.notifyDataSetChanged();
                                XToast.success(this, "删除成功", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .create();
                // Dismisses the dialog when it is cancelled, for example with the back button.
                dialog.setOnCancelListener(dialogInterface -> dialog.dismiss());
                dialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class; this screen releases nothing itself.
        super.onDestroy();
    }
}
