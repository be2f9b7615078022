/*
 * Shows DataListModel blood-pressure readings as history rows. The systolic value gy and the
 * diastolic value dy are each placed in one of five bands, and each band has its own label and
 * color. The row's label reads abnormal whenever either value falls outside its normal band. The
 * date, the pressure pair and the heart rate are written as bold text.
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
import com.lanmerix.bluetoothmeasure.model.DataListModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

public class BloodPressureHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<DataListModel> list;

    public BloodPressureHistoryAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_xueya_data_item, parent, false);
            viewHolder.label = convertView.findViewById(R.id.icon);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.resultXy = convertView.findViewById(R.id.result_xy);
            viewHolder.resultXl = convertView.findViewById(R.id.result_xl);
            viewHolder.resultR = convertView.findViewById(R.id.result_r);
            viewHolder.resultL = convertView.findViewById(R.id.result_l);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set to true by any band other than the two normal ones.
        boolean isUnNormal = false;

        int gy = getItem(position).getGy();
        int dy = getItem(position).getDy();
        String gyResult = "";
        String dyResult = "";
        // The gy bands cover every int, so gyTextColor is always overwritten. dyTextColor starts
        // as green_normal because the normal dy band does not set a color.
        int gyTextColor = 0;
        int dyTextColor = R.color.green_normal;
        // Bands are checked as separate ifs that do not overlap. For example, gy = 150 falls only
        // in the 140–159 band (yellow, abnormal), and dy = 95 falls only in the 90–99 band.
        if (gy < 90) {
            gyResult = "偏低,";
            gyTextColor = R.color.main_color;
            isUnNormal = true;
        }
        // 90 through 139 is the only gy band that leaves isUnNormal unchanged.
        if (gy >= 90 && gy <= 139) {
            gyResult = "正常,";
            gyTextColor = R.color.green_normal;
        }
        if (gy > 139 && gy <= 159) {
            gyResult = "略微偏高,";
            gyTextColor = R.color.yellow;
            isUnNormal = true;
        }
        if (gy > 159 && gy <= 179) {
            gyResult = "中度偏高,";
            gyTextColor = android.R.color.holo_orange_light;
            isUnNormal = true;
        }
        if (gy > 179) {
            gyResult = "重度偏高,";
            gyTextColor = R.color.red_un_normal;
            isUnNormal = true;
        }
        if (dy < 60) {
            dyResult = "偏低";
            dyTextColor = R.color.main_color;
            isUnNormal = true;
        }
        // 60 through 89 is normal for dy; it keeps the default green color.
        if (dy >= 60 && dy <= 89) {
            dyResult = "正常";
        }
        if (dy > 89 && dy <= 99) {
            dyResult = "略微偏高";
            dyTextColor = R.color.yellow;
            isUnNormal = true;
        }
        if (dy > 99 && dy <= 109) {
            dyResult = "中度偏高";
            dyTextColor = android.R.color.holo_orange_light;
            isUnNormal = true;
        }
        if (dy > 109) {
            dyResult = "重度偏高";
            dyTextColor = R.color.red_un_normal;
            isUnNormal = true;
        }
        // Systolic text goes to resultL and diastolic text to resultR. The gy labels end in a
        // comma, so the two read as one phrase.
        setText(viewHolder.resultL, gyResult, gyTextColor);
        setText(viewHolder.resultR, dyResult, dyTextColor);
        viewHolder.date.setText("测量时间：" + getItem(position).getCreateTime());
        viewHolder.resultXy.setText("血压：" + getItem(position).getGy() + " / " + getItem(position).getDy() + "mmHg");
        TextUtil.setBoldText(viewHolder.resultXy);
        viewHolder.resultXl.setText("心率：" + getItem(position).getXl() + "bpm");
        TextUtil.setBoldText(viewHolder.resultXl);
        // Both branches set the background and the text, so a recycled row is fully overwritten.
        if (isUnNormal) {
            viewHolder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.table_pink_left));
            viewHolder.label.setText("异\n常");
        } else {
            viewHolder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.table_green_left));
            viewHolder.label.setText("正\n常");
        }
        return convertView;
    }

    /**
     * textColor is a color resource id, resolved through ContextCompat.getColor against the
     * adapter's context.
     */
    private void setText(@NonNull TextView tv, String text, int textColor) {
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(context, textColor));
        TextUtil.setBoldText(tv);
    }

    /**
     * Caches the row's child views, including the two verdict fields, for reuse when a row is
     * recycled.
     */
    private static class ViewHolder {
        private TextView label;
        private TextView date;
        private TextView resultXy;
        private TextView resultXl;
        private TextView resultR, resultL;
    }
}
