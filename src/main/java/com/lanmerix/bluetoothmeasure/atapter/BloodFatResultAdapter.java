/*
 * Shows a list of maps, each with a "top" caption and a numeric "value", as cells. The value is
 * parsed as a double and colored by range: below 2.83 uses main_color, 2.83 through 5.2 uses
 * green_normal, and above 5.2 uses red. A value of exactly 0 is shown as "--" in the plain content
 * color.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BloodFatResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> data;

    public BloodFatResultAdapter(Context context, List<Map<String, String>> data) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_blood_fat_result_item, parent, false);
            viewHolder.top = convertView.findViewById(R.id.top);
            viewHolder.value = convertView.findViewById(R.id.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextUtil.setBoldText(viewHolder.top);
        TextUtil.setBoldText(viewHolder.value);
        Map<String, String> info = getItem(position);
        viewHolder.top.setText(info.get("top"));
        String value = info.get("value");
        // requireNonNull throws NullPointerException if the map has no "value" entry. Any
        // non-numeric text, including "--", makes parseDouble throw NumberFormatException, so
        // callers must pass "0" for an empty cell.
        double valueNumber = Double.parseDouble(Objects.requireNonNull(value));
        // Exact zero is the no-reading marker.
        if (valueNumber == 0) {
            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.common_content_text));
            viewHolder.value.setText("--");
        } else {
            // The parsed double is printed back, so a stored "5" shows as "5.0".
            viewHolder.value.setText(valueNumber + "");
            // For example, 2.82 gets main_color, 5.2 gets green_normal and 5.21 gets red.
            if (valueNumber < 2.83) {
                viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            } else if (valueNumber <= 5.2) {
                viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.green_normal));
            } else {
                viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView top;
        private TextView value;
    }
}
