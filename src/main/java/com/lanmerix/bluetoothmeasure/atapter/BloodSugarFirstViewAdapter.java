/*
 * Shows a list of maps with "top" and "value" entries as blood sugar cells. The last cell's value
 * is always blank. Other cells show "--" for placeholders. Otherwise the value is colored against
 * thresholds chosen by the "top" label: below 3.9 is main_color. The upper normal limit is 7.2 for
 * the first three labels and 10.0 for the other four, and values above it are red.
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

public class BloodSugarFirstViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> data;

    public BloodSugarFirstViewAdapter(Context context, List<Map<String, String>> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_blood_sugar_first_view_item, parent, false);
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
        // The final position is treated as a caption-only cell: its value is cleared and its color
        // is left as it was.
        if (position != data.size() - 1) {
            viewHolder.value.setText(info.get("value") + "");
            // A value containing "null" or "--", or an empty value, counts as no reading and is
            // not parsed.
            if (!info.get("value").contains("null") && !info.get("value").contains("--") && !info.get("value").equals("")) {
                // Any other non-numeric text makes parseDouble throw NumberFormatException.
                double d = Double.parseDouble(info.get("value"));
                // Appending "" turns a null label into "null", which falls to default instead of
                // throwing from the String switch.
                switch (info.get("top") + "") {
                    case "早餐前":
                    case "午餐前":
                    case "晚餐前":
                        // For example, 7.2 is green and 7.3 is red under these labels, while 7.3
                        // under the after-meal group is green.
                        if (d < 3.9) {
                            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        } else if (d <= 7.2) {
                            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.green_normal));
                        } else {
                            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.red));
                        }
                        break;
                    case "早餐后":
                    case "午餐后":
                    case "晚餐后":
                    case "睡觉前":
                        if (d < 3.9) {
                            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        } else if (d <= 10.0) {
                            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.green_normal));
                        } else {
                            viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.red));
                        }
                        break;
                    // An unlisted label keeps whatever text color the view already had, which may
                    // come from a recycled row.
                    default:
                        break;
                }
            } else {
                viewHolder.value.setTextColor(ContextCompat.getColor(context, R.color.common_content_text));
                viewHolder.value.setText("--");
            }
        } else {
            // The value is blanked without resetting its color.
            viewHolder.value.setText("");
        }
        return convertView;
    }

    /**
     * Caches the caption and value views of each cell for reuse when a row is recycled.
     */
    private static class ViewHolder {
        private TextView top;
        private TextView value;
    }
}
