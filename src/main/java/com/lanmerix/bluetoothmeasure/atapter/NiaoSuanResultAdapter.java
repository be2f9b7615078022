/*
 * Shows uric acid results, one per map holding a "top" label and a "value" number stored as text.
 * getView truncates the value to an int and shows zero as "--". Any other value is colored low,
 * normal or high against a range picked from the global StaticParams.sex.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 尿酸结果列表
 */
public class NiaoSuanResultAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, String>> data;

    public NiaoSuanResultAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The blood fat result row layout is reused for these uric acid rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_blood_fat_result_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.top = convertView.findViewById(R.id.top);
            viewHolder.value = convertView.findViewById(R.id.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextUtil.setBoldText(viewHolder.top);
        TextUtil.setBoldText(viewHolder.value);
        Map<String, String> map = getItem(position);
        viewHolder.top.setText(map.get("top"));
        String value = map.get("value");
        // requireNonNull throws NullPointerException when the map has no "value" entry, and the
        // cast drops the fraction, so "385.7" becomes 385 and anything below 1 becomes 0.
        int number = (int) Double.parseDouble(Objects.requireNonNull(value));
        // Zero counts as no reading: the row shows "--" in the neutral color and returns before
        // any range check.
        if (number==0){
            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.common_content_text));
            viewHolder.value.setText("--");
            return convertView;
        }else {
            viewHolder.value.setText(number+"");
        }
        int minNormal;
        int maxNormal;
        // Sex 1 gets 200 to 420 and any other value gets 140 to 360, with both ends counting as
        // normal; 380 is green with sex 1 but red otherwise, and 150 is low only with sex 1.
        if (StaticParams.sex == 1){
         //男性
            minNormal = 200;
            maxNormal = 420;
        } else {
            //女性
            minNormal = 140;
            maxNormal = 360;
        }
        if (number < minNormal) {//偏低
            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else if (number <= maxNormal) {//正常
            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.green_normal));
        } else {//偏高
            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        return convertView;
    }


    private static class ViewHolder {
        private TextView top, value;
    }

}
