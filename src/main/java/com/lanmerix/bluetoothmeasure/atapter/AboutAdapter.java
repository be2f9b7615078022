/*
 * Binds a list of string maps to about-page rows, filling one name view and one content view per
 * row; a recycled row keeps its view lookups in a ViewHolder tag. The list is used directly, so
 * changes to it show on the next bind.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmerix.bluetoothmeasure.R;

import java.util.List;
import java.util.Map;

/**
 * 关于页面列表. Each map holds "name" (the label) and "content" (the value shown beside it).
 */
public class AboutAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> list;

    public AboutAdapter(Context context, List<Map<String, String>> list) {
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
        // The id is just the position; ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row looks up its views; a recycled one takes them from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_about_item, parent, false);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.content = convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A map without the key passes null to setText.
        viewHolder.name.setText(getItem(position).get("name"));
        viewHolder.content.setText(getItem(position).get("content"));
        return convertView;
    }

    private static class ViewHolder {
        private AppCompatTextView name;
        private AppCompatTextView content;
    }
}
