/*
 * Turns each map in the list into one settings row with an icon, a name and optional right-hand
 * text. getView reuses rows through a ViewHolder and rewrites all three views on every call, so a
 * recycled row never shows another row's text or colour. The list is used as passed, so changes to
 * it or to its maps appear only after notifyDataSetChanged.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;

import java.util.List;
import java.util.Map;

/**
 * 我的页面设置列表. Each map holds "icon" (a drawable resource id as a decimal string), "name", and
 * optionally "extra" (right-hand text) and "extraColor" ("normal", "red", or anything else for the
 * plain text colour). Callers change the maps and then call notifyDataSetChanged.
 */
public class SettingAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> list;

    public SettingAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, inflate layout_setting_item and cache the three views in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_setting_item, parent, false);
            viewHolder.icon = convertView.findViewById(R.id.setting_icon);
            viewHolder.name = convertView.findViewById(R.id.setting_name);
            viewHolder.extra = convertView.findViewById(R.id.setting_extra);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = getItem(position);
        // A missing or non-numeric "icon" value makes Integer.parseInt throw
        // NumberFormatException, so every map must carry an id string such as the decimal value of
        // a drawable resource.
        viewHolder.icon.setImageResource(Integer.parseInt(map.get("icon")));
        viewHolder.name.setText(map.get("name"));
        // A row without "extra" shows no right-hand text.
        viewHolder.extra.setText(map.get("extra") == null ? "" : map.get("extra"));
        // Starts from the plain text colour so a recycled row that was red or main-coloured is
        // reset when "extraColor" is absent or unknown.
        int color = R.color.common_content_text;
        if ("normal".equals(map.get("extraColor"))) {
            color = R.color.main_color;
        } else if ("red".equals(map.get("extraColor"))) {
            color = R.color.red;
        }
        // ContextCompat.getColor turns the chosen colour resource id into the colour value that
        // setTextColor expects.
        viewHolder.extra.setTextColor(ContextCompat.getColor(context, color));
        return convertView;
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView extra;
    }
}
