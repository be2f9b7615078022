package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmerix.bluetoothmeasure.databinding.LayoutAboutItemBinding;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutAboutItemBinding binding;
        if (convertView == null) {
            binding = LayoutAboutItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (LayoutAboutItemBinding) convertView.getTag();
        }
        binding.name.setText(getItem(position).get("name"));
        binding.content.setText(getItem(position).get("content"));
        return convertView;
    }
}
