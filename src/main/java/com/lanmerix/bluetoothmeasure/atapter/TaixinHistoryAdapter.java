/*
 * Renders fetal-heart measurement records as list rows, each showing a start time and either an
 * end time or an open state. Rows with no end time show a stop button. The button posts the
 * customer and report ids to the server's end endpoint, and only a successful reply triggers the
 * callback, so the owner can reload the list. The result label's colour and text are set last: red
 * by default, and green with a completed label once a non-empty PDF URL is present.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.interfaceJ.StopFetalMeasureCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaixinHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<DataListModel> list;
    /**
     * Sent with every end request alongside the record's id.
     */
    private final String customerId;
    /**
     * Called only after the server accepts an end request. It is not called on failure.
     */
    private final StopFetalMeasureCallBack callBack;

    /**
     * The list is held by reference and read on every bind, so the owner must call
     * notifyDataSetChanged after changing it.
     */
    public TaixinHistoryAdapter(Context context, List<DataListModel> list, String customerId, StopFetalMeasureCallBack callBack) {
        this.context = context;
        this.list = list;
        this.customerId = customerId;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DataListModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the record id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its ViewHolder from the tag and skips inflating and the
        // findViewById lookups.
        if ( convertView == null ) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_taixin_data_item,parent,false);
            holder = new ViewHolder();
            holder.taixin = convertView.findViewById(R.id.result_tem);
            holder.date = convertView.findViewById(R.id.date);
            holder.endDate = convertView.findViewById(R.id.end_date);
            holder.result = convertView.findViewById(R.id.result);
            holder.stopMeasure = convertView.findViewById(R.id.stop_measure);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TextUtil.setBoldText(holder.taixin);
        holder.taixin.setText("胎心曲线");
        holder.date.setText("开始时间:"+list.get(position).getStartTime());
        // A null end time marks a measurement that is still running, which is the only case that
        // offers the stop button.
        if (list.get(position).getEndTime() == null){
            holder.endDate.setText("结束时间:未结束");
            holder.result.setText("未结束");
            holder.stopMeasure.setVisibility(View.VISIBLE);
            // The listener is set again on each bind because the row may be recycled. The record
            // is read with list.get(position) at click time, not at bind time.
            holder.stopMeasure.setOnClickListener(v -> {
                ProgressDialogUtil.showProgressDialog(context);
                Map<String,Object> map = new HashMap<>();
                map.put("customerId",customerId);
                map.put("reportId",list.get(position).getId());
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity or the click throws ClassCastException.
                OKHttp3Model.getInstance().post("/rest/ftfetalheartReportController/end",map, (Activity) context, new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(ApiParamModel model, ApiParamModel2 model2) {
                        // If the reply is not ok, the server's own message is shown and the
                        // callback is skipped.
                        if (model.isOk()){
                            XToast.success(context,"已结束", Toast.LENGTH_SHORT).show();
                            callBack.onStopMeasure();
                        }else{
                            XToast.error(context,model.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            });
        }else{
            holder.endDate.setText("结束时间:"+list.get(position).getEndTime());
            holder.result.setText("鉴定中");
            // Finished rows hide the button. Its old listener stays attached but cannot be reached
            // while it is hidden.
            holder.stopMeasure.setVisibility(View.GONE);
        }

        // The colour is reset to red on every bind, since a recycled row may still be green from a
        // completed record.
        holder.result.setTextColor(ContextCompat.getColor(context,R.color.red));
        // A non-empty PDF URL overrides the label from either branch above. For example, an
        // unended record that already has a PDF still shows as completed in green.
        if (list.get(position).getPdfUrl() != null && !list.get(position).getPdfUrl().equals("")){
            holder.result.setText("鉴定完毕");
            holder.result.setTextColor(ContextCompat.getColor(context,R.color.green_normal));
        }
        return convertView;
    }

    private static class ViewHolder{
        private TextView taixin;
        private TextView date;
        private TextView endDate;
        private TextView result;
        private Button stopMeasure;
    }
}
