/*
 * Lists device model names as tiles. Each string is bound to a recycled row, and ScreenUtils is
 * then asked for the tile layout's width so the layout can be given a matching height.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.List;

/**
 * 设备型号列表
 */
public class DeviceModelAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * Supplied by the caller and shared by every row for the size change.
     */
    private final ScreenUtils screenUtils;

    public DeviceModelAdapter(Context context, List<String> list, ScreenUtils screenUtils) {
        this.context = context;
        this.list = list;
        this.screenUtils = screenUtils;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_device_model_list_item, parent, false);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row shows the list string exactly as given.
        viewHolder.name.setText(getItem(position));
        // 使条目高度与宽度一致
        screenUtils.getViewWidth(viewHolder.layout,(width, height) -> {
            // The height handed to the callback is ignored and the width is passed for both
            // dimensions, so a tile measured 180 wide becomes 180 by 180; this runs on every bind,
            // recycled rows included.
            screenUtils.setViewParam(viewHolder.layout,width,width);
        });
        return convertView;
    }

    private static class ViewHolder {
        private AppCompatTextView name;
        private LinearLayoutCompat layout;
    }
}
