/*
 * Shows rental packages, one row per FetalDeviceListModel.DataList, with the name, prices,
 * hospital, rental length, included devices, accessories and an icon. getView recycles rows
 * through a ViewHolder and converts the money fields from hundredths to yuan by dividing by 100.
 * It picks the icon by searching the package name for device keywords.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.FetalDeviceListModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

/**
 * 胎心仪列表
 */
public class FetalDeviceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<FetalDeviceListModel.DataList> list;

    public FetalDeviceListAdapter(Context context, List<FetalDeviceListModel.DataList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FetalDeviceListModel.DataList getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_fetal_device_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.device = convertView.findViewById(R.id.device_name);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.hospital = convertView.findViewById(R.id.hospital);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.contains = convertView.findViewById(R.id.device);
            viewHolder.peijian = convertView.findViewById(R.id.peijian);
            viewHolder.eachPrice = convertView.findViewById(R.id.each_price);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            // Keeps the drawable the layout was inflated with, captured before any bind changes
            // it, so later binds can restore it.
            viewHolder.defaultIcon = viewHolder.icon.getDrawable();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FetalDeviceListModel.DataList data = getItem(position);
        viewHolder.device.setText(data.getPackageName());
        // Amounts are held in hundredths, and dividing by 100d gives a double, so a total of 12345
        // shows as 123.45元 and 5000 as 50.0元.
        viewHolder.price.setText(data.getTotal() / 100d + "元");
        // Concatenating with "" turns the value into text before setText, whatever its type.
        viewHolder.hospital.setText(data.getHospitalName()+"");
        viewHolder.time.setText("时长："+data.getTenancy()+"天");
        viewHolder.contains.setText(data.getDevices()+"");
        viewHolder.peijian.setText(data.getEnclosure()+"");
        viewHolder.eachPrice.setText("租金："+data.getRent() / 100d + "元，"+"押金："+data.getDeposit() / 100d +"元");
        TextUtil.setBoldText(viewHolder.device);
        // Resetting to the saved default first means a recycled row whose package name matches no
        // keyword does not keep the previous row's icon.
        viewHolder.icon.setImageDrawable(viewHolder.defaultIcon);
        // The four checks are independent, so when a name holds several keywords the last match
        // wins; a name with both 胎心 and 心电 ends up with the heart icon.
        if(getItem(position).getPackageName().contains("胎心")){
            viewHolder.icon.setImageResource(R.drawable.icon_fetal);
        }
        if(getItem(position).getPackageName().contains("血压")){
            viewHolder.icon.setImageResource(R.drawable.icon_pressure);
        }
        if(getItem(position).getPackageName().contains("血糖")){
            viewHolder.icon.setImageResource(R.drawable.icon_sugar);
        }
        if(getItem(position).getPackageName().contains("心电")){
            viewHolder.icon.setImageResource(R.drawable.icon_heart_reat);
        }
        return convertView;
    }

    private static class ViewHolder {
        private AppCompatTextView device, price, hospital, time,contains,peijian,eachPrice;
        private AppCompatImageView icon;
        private Drawable defaultIcon;
    }
}
