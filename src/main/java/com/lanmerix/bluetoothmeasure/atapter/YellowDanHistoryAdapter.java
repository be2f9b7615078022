/*
 * Builds one list row per jaundice reading, showing the value, a coloured dot and the measure
 * time. getView finds the lowest reading in the whole list that falls on the same calendar day as
 * the row's reading, and grades the row against it. Day and time strings come from
 * DateUtils.stampToDate on the creation time turned into seconds. The list is used as passed, so
 * changes need notifyDataSetChanged.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.YellowDanModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

/**
 * Jaundice history list. As on the chart screen, a reading is abnormal (red dot) when it is at
 * least 85 μmol/L above the lowest reading of the same day; otherwise it is normal (green dot).
 */
public class YellowDanHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<YellowDanModel.Data> list;

    public YellowDanHistoryAdapter(Context context, List<YellowDanModel.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public YellowDanModel.Data getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, inflate layout_yellow_dan_data_item and keep its three views in
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_yellow_dan_data_item, parent, false);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.resultTem = convertView.findViewById(R.id.result_tem);
            viewHolder.date = convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YellowDanModel.Data item = getItem(position);
        // createTime is in milliseconds; DateUtils works in seconds.
        String day = DateUtils.stampToDate("yyyy-MM-dd", item.getCreateTime() / 1000);
        // Starting at the row's own value keeps the difference at zero or above, so the lowest
        // reading of a day is itself always normal.
        double lowest = item.getMeasuredValue();
        // Scans the whole list for every row drawn, so drawing all n rows costs n squared date
        // formats. Readings on other days never lower the baseline.
        for (YellowDanModel.Data other : list) {
            if (other.getMeasuredValue() < lowest && day.equals(DateUtils.stampToDate("yyyy-MM-dd", other.getCreateTime() / 1000))) {
                lowest = other.getMeasuredValue();
            }
        }
        // For example, same-day readings of 120 and 210 give 210 - 120 = 90, which is abnormal; a
        // reading of 200 gives 80, which is normal. Exactly 85 counts as abnormal.
        boolean isUnNormal = item.getMeasuredValue() - lowest >= 85;
        // The double is concatenated as is, so 150 is shown as "150.0".
        viewHolder.resultTem.setText("黄疸值：" + item.getMeasuredValue() + "μmol/L");
        TextUtil.setBoldText(viewHolder.resultTem);
        // The text colour and dot are both set on every call, so recycled rows lose the previous
        // grading.
        viewHolder.resultTem.setTextColor(ContextCompat.getColor(context, isUnNormal ? R.color.red_un_normal : R.color.green_normal));
        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, isUnNormal ? R.drawable.dot_red : R.drawable.dot_green));
        viewHolder.date.setText("测量时间：" + DateUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreateTime() / 1000));
        return convertView;
    }

    private static class ViewHolder {
        private AppCompatImageView icon;
        private TextView resultTem;
        private TextView date;
    }
}
