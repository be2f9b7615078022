/*
 * Lists measurement reports, with an icon and title taken from the numeric report type and the
 * creation time shown on each row. Each report is marked finished or pending depending on whether
 * it has a PDF URL. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.HeartRateListModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;

import java.util.List;

/**
 * 报告记录（心电 血压 血糖）
 */
public class HeartRateAdapter extends BaseAdapter {

    private final Context context;
    private final List<HeartRateListModel.Data> list;

    public HeartRateAdapter(Context context, List<HeartRateListModel.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HeartRateListModel.Data getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_heart_rate_data_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.typeName = convertView.findViewById(R.id.type_name);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.reportResult = convertView.findViewById(R.id.report_result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Type 1 is blood pressure, 2 is electrocardiogram and 3 is blood sugar; any other value
        // matches no case and leaves the icon and title as the reused or freshly inflated view had
        // them.
        switch (getItem(position).getReportType()) {
            case 1:
                //血压报告
                viewHolder.icon.setImageResource(R.drawable.icon_blood_pressure);
                viewHolder.typeName.setText("血压报告");
                break;
            case 2:
                //心电报告
                viewHolder.icon.setImageResource(R.drawable.icon_heart_reat);
                viewHolder.typeName.setText("心电报告");
                break;
            case 3:
                //血糖报告
                viewHolder.icon.setImageResource(R.drawable.icon_blood_sugar);
                viewHolder.typeName.setText("血糖报告");
                break;
        }
        // createTime is divided by 1000 as a long before formatting, so the remainder is dropped
        // and 123456 becomes 123.
        viewHolder.date.setText("测量时间：" + DateUtils.stampToDate(getItem(position).getCreateTime() / 1000L));
        // A report counts as finished only when its PDF URL is present and not empty; null and ""
        // both lead to the pending text.
        if (getItem(position).getReportPdfUrl() != null && !getItem(position).getReportPdfUrl().equals("")){
            viewHolder.reportResult.setText("鉴定完毕");
            // Each branch sets both the text and the color, so a recycled row cannot mix the state
            // of two reports.
            viewHolder.reportResult.setTextColor(ContextCompat.getColor(context,R.color.green_normal));
        }else {
            viewHolder.reportResult.setText("鉴定中");
            viewHolder.reportResult.setTextColor(ContextCompat.getColor(context,R.color.red_un_normal));
        }
        return convertView;
    }


    private static class ViewHolder {
        private AppCompatImageView icon;
        private TextView typeName, date, reportResult;
    }
}
