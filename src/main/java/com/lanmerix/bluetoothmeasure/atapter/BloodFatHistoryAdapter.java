/*
 * Shows BloodFatModel readings as history rows, each with a before and an after value. A value of
 * 0 means no reading: it is shown as "--" and left out of the check. The row is marked abnormal
 * when either nonzero value lies outside 2.83–5.2. The label background, label text and verdict
 * line switch together between an abnormal set and a normal set.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

public class BloodFatHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<BloodFatModel> list;

    public BloodFatHistoryAdapter(Context context, List<BloodFatModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BloodFatModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_fat_data_item, parent, false);
            viewHolder.resultXt = convertView.findViewById(R.id.result_tv);
            viewHolder.label = convertView.findViewById(R.id.icon);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.result = convertView.findViewById(R.id.result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both bounds count as normal. For example, before = 6.1 and after = 0 gives abnormal,
        // because 6.1 > 5.2 and the zero is skipped. Before = 5.2 and after = 2.83 gives normal.
        boolean isUnNormal = (getItem(position).getTargetBefore() != 0 && (getItem(position).getTargetBefore() < 2.83 || getItem(position).getTargetBefore() > 5.2));
        isUnNormal = isUnNormal || (getItem(position).getTargetAfter() != 0 && (getItem(position).getTargetAfter() < 2.83 || getItem(position).getTargetAfter() > 5.2));

        // Placeholder kept for a side whose value is 0.
        String before = "--";
        String after = "--";
        // Double-to-string concatenation, so 4.5 shows as "4.5" and 5 as "5.0".
        if (getItem(position).getTargetBefore() != 0)
            before = getItem(position).getTargetBefore() + "";
        if (getItem(position).getTargetAfter() != 0)
            after = getItem(position).getTargetAfter() + "";
        viewHolder.resultXt.setText("总胆固醇：" + before + "/" + after + "mmol/L");
        TextUtil.setBoldText(viewHolder.resultXt);
        // Only the first ten characters of the creation time are shown; a shorter string throws
        // StringIndexOutOfBoundsException.
        viewHolder.date.setText("测量时间：" + getItem(position).getCreateTime().substring(0, 10));
        // Each branch sets the background, the label and the result text, so a recycled row never
        // keeps the previous item's state.
        if (isUnNormal) {
            viewHolder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.table_pink_left));
            viewHolder.label.setText("异\n常");
            viewHolder.result.setText("鉴定结果：有异常数据");
        } else {
            viewHolder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.table_green_left));
            viewHolder.label.setText("正\n常");
            viewHolder.result.setText("鉴定结果：总胆固醇正常");
        }
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row is rebound without calling findViewById
     * again.
     */
    private static class ViewHolder {
        private TextView label;
        private TextView date;
        private TextView resultXt;
        private TextView result;
    }
}
