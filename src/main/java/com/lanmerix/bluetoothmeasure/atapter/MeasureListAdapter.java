package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmerix.bluetoothmeasure.databinding.LayoutMeasureListItemBinding;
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
        LayoutMeasureListItemBinding binding;
        if (convertView == null) {
            binding = LayoutMeasureListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (LayoutMeasureListItemBinding) convertView.getTag();
        }
        binding.icon.setImageResource(Integer.parseInt(getItem(position).get("icon")));
        binding.name.setText(getItem(position).get("name"));
        // 使条目高度与宽度一致
        screenUtils.getViewWidth(binding.layout, (width, height) -> screenUtils.setViewParam(binding.layout, width, width));
        return convertView;
    }
}
