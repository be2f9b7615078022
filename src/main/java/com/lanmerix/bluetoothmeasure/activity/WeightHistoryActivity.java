/*
 * Lists the user's weight records, asking the server for up to 1000 of them in a single page. If
 * the request fails or the response is not ok, it shows the locally stored records instead, in
 * reversed order. Each source comes with its own height value. The height, the preYunWeight value,
 * the first eight characters of huaiyunDate and a pregnancy flag are passed to the adapter. The
 * clear-all button, after a confirmation dialog, deletes the local records and empties the list on
 * screen.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.WeightHistoryAdapter;
import com.lanmerix.bluetoothmeasure.customView.ChoiceCustomDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityWeightHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.model.WeightModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightHistoryActivity extends BaseActivity<ActivityWeightHistoryBinding> {

    private List<WeightModel> list;
    private WeightHistoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("BMI记录");
        setView();
    }

    @Override
    protected ActivityWeightHistoryBinding getViewBinding() {
        return ActivityWeightHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void setView(){

        getWeightDataFromNet();
    }

    private void getWeightDataFromNet(){
        // Shows the placeholder while the request is pending; setWeightData later hides it or
        // changes its text.
        activityBinding.noResult.setVisibility(View.VISIBLE);
        activityBinding.noResult.setText("请稍后...");
        Map<String,Object> map=new HashMap<>();
        map.put("customerId",storage.getCustomerId());
        map.put("pageNo",1);
        // A single page of 1000 is used, so more records than that are not fetched.
        map.put("pageSize",1000);
        OKHttp3Model.getInstance().post("/rest/ftCustomerController/weight/list",map, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(ApiParamModel apiParamModel, ApiParamModel2 response) {
                if(response.isOk()){
                    List<WeightModel>list=new ArrayList<>();
                    for(DataListModel model:response.getData().getData()){
                        WeightModel item= new WeightModel();
                        // Keeps only the first 10 characters of createTime; a shorter string would
                        // throw StringIndexOutOfBoundsException.
                        item.setDate(model.getCreateTime().substring(0,10));
                        item.setWeight(model.getMeasuredValue());
                        list.add(item);
                    }
                    setWeightData(list);
                }else{
                    setWeightData(null);
                }
            }

            @Override
            public void onFail() {
                setWeightData(null);
            }
        });
    }

    // null falls back to the locally stored records
    private void setWeightData(List<WeightModel>nList){
        double h;
        if(nList!=null){
            list=nList;
            h= StaticParams.height;
        }else{
            list= storage.getWeightData();
            // The stored list is reversed in place before it is shown.
            Collections.reverse(list);
            h=storage.getHeight();
        }
        // Divides height by 100 before the adapter gets it; for example, 170 becomes 1.7.
        h/=100;
        // The pregnancy flag is true only when huaiyunDate is non-empty and sex is not 1.
        boolean isPreg=!StaticParams.huaiyunDate.equals("")&&StaticParams.sex!=1;
        String pDate="";
        // pDate stays empty unless huaiyunDate has at least 8 characters.
        if(!StaticParams.huaiyunDate.equals("")&&StaticParams.huaiyunDate.length()>=8){
            pDate=StaticParams.huaiyunDate.substring(0,8);
        }
        adapter=new WeightHistoryAdapter(this, list,h, StaticParams.preYunWeight,pDate,isPreg);
        // The adapter is attached only when there are rows; otherwise the "no data" text is shown
        // instead.
        if(list.size()!=0){
            activityBinding.listView.setAdapter(adapter);
            activityBinding.noResult.setVisibility(View.GONE);
        }else{
            activityBinding.noResult.setText("暂无数据");
            activityBinding.noResult.setVisibility(View.VISIBLE);
        }
        baseBinding.clearAll.setVisibility(View.VISIBLE);
        // The listener is attached on each call, so it always uses the list and adapter from the
        // latest load.
        baseBinding.clearAll.setOnClickListener(v -> {
            // This guard also means the adapter is only notified below when it was actually
            // attached.
            if(list.size()==0){
                XToast.warning(WeightHistoryActivity.this,"没有体重测量记录",Toast.LENGTH_SHORT).show();
                return;
            }
            ChoiceCustomDialog dialog=new ChoiceCustomDialog.Builder(WeightHistoryActivity.this)
                    .showTitle(true)
                    .setTitle("确认删除全部本地体重记录？")
                    .setItems(new String[]{"取消","确定"}).setOnChoiceListener((item, which) -> {
                        // Index 1 is "确定" (confirm) in the items array; index 0, cancel, does
                        // nothing.
                        if(which==1){
                            // Only the local storage is cleared, but the on-screen list is emptied
                            // even when it came from the server.
                            storage.clearWeightHistory();
                            list.clear();
                            activityBinding.noResult.setText("暂无数据");
                            activityBinding.noResult.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            XToast.success(WeightHistoryActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        }
                    }).create();
            dialog.setOnCancelListener(cancelledDialog -> {
                // Cancelling the dialog, for example with the back key, closes it without deleting
                // anything.
                dialog.dismiss();
            });
            dialog.show();

        });
    }
}
