/*
 * Binds maps with an icon id and a name to grid cells and makes each cell as tall as it is wide.
 * Rows are recycled through a ViewHolder tag; ScreenUtils reports the cell's width and receives
 * the square size.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

/**
 * 健康监护宫格. Each map holds "icon" (a drawable resource id as a decimal string) and "name".
 */
public class MeasureListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> list;
    private final ScreenUtils screenUtils;

    public MeasureListAdapter(Context context, List<Map<String, String>> list, ScreenUtils screenUtils) {
        this.context = context;
        this.list = list;
        this.screenUtils = screenUtils;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_measure_list_item, parent, false);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.name = convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The icon is stored as a decimal string; a missing or non-numeric value makes parseInt
        // throw NumberFormatException.
        viewHolder.icon.setImageResource(Integer.parseInt(getItem(position).get("icon")));
        viewHolder.name.setText(getItem(position).get("name"));
        // 使条目高度与宽度一致
        screenUtils.getViewWidth(viewHolder.layout, (width, height) -> screenUtils.setViewParam(viewHolder.layout, width, width));
        return convertView;
    }

    /**
     * Holds the cell container that gets resized, plus the icon and label views.
     */
    private static class ViewHolder {
        private LinearLayoutCompat layout;
        private AppCompatImageView icon;
        private AppCompatTextView name;
    }
}
