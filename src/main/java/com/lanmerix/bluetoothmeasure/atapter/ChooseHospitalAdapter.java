/*
 * Binds hospital entries to rows with a bold name, province and city joined, and a labelled
 * address, reusing views through a ViewHolder kept in each row's tag. Values are read from the
 * list on each bind, so the list is used as given.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.ChooseHospitalModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

/**
 * 合作医院列表. Each row shows the hospital name, its province and city, and its address.
 */
public class ChooseHospitalAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChooseHospitalModel.ResultList> list;

    public ChooseHospitalAdapter(Context context, List<ChooseHospitalModel.ResultList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChooseHospitalModel.ResultList getItem(int position) {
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
            // Inflated with parent for layout params but not attached; the list view attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_hospital_item, parent, false);
            viewHolder.name = convertView.findViewById(R.id.hospital_name);
            viewHolder.area = convertView.findViewById(R.id.hospital_area);
            viewHolder.address = convertView.findViewById(R.id.hospital_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChooseHospitalModel.ResultList item = getItem(position);
        viewHolder.name.setText(item.getHospitalName());
        // Bolding runs on every bind, so recycled rows stay bold.
        TextUtil.setBoldText(viewHolder.name);
        // Missing province or city names are left out rather than shown as "null".
        viewHolder.area.setText((item.getProvinceName() == null ? "" : item.getProvinceName()) + (item.getCityName() == null ? "" : item.getCityName()));
        // A null address leaves only the label "地址：".
        viewHolder.address.setText("地址：" + (item.getAddress() == null ? "" : item.getAddress()));
        return convertView;
    }

    private static class ViewHolder {
        private TextView name;
        private TextView area;
        private TextView address;
    }
}
