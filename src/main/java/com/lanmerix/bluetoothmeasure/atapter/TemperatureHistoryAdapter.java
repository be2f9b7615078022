/*
 * Renders body-temperature records as list rows. Each row shows the reading in °C and the
 * measurement time, plus a label and colour picked from six temperature bands. Views are reused
 * through a tagged ViewHolder.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.TemperatureModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

public class TemperatureHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference; the owner must notify the adapter after changing it.
     */
    private final List<TemperatureModel> list;

    public TemperatureHistoryAdapter(Context context, List<TemperatureModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TemperatureModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_temperature_data_item,parent,false);
            holder = new ViewHolder();
            holder.temperature = convertView.findViewById(R.id.result_tem);
            holder.date = convertView.findViewById(R.id.date);
            holder.result = convertView.findViewById(R.id.result);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TextUtil.setBoldText(holder.temperature);
        // The double is concatenated as is, so 36.5 shows as "36.5°C".
        holder.temperature.setText("体温："+list.get(position).getTemperature()+"°C");
        holder.date.setText("测量时间："+list.get(position).getDate());

        // The bands are <35 low, 35 up to but not including 37.3 normal, 37.3–38 inclusive low
        // fever, above 38 up to 39 moderate fever, above 39 up to 41 high fever, and above 41
        // hyperpyrexia. They do not overlap, so a reading matches at most one. For example, 38.0
        // is low fever and 38.1 is moderate.
        double temperature = list.get(position).getTemperature();

        if (temperature < 35){
            holder.result.setText("偏低");
            holder.result.setTextColor(ContextCompat.getColor(context,R.color.main_color));
        }
        // 37.3 itself falls in the next band, not in normal.
        if (temperature >= 35 && temperature < 37.3){
            holder.result.setText("正常");
            holder.result.setTextColor(ContextCompat.getColor(context,R.color.green_normal));
        }
        // Both ends are inclusive here, so exactly 38 stays in this band.
        if (temperature >= 37.3 && temperature <= 38){
            holder.result.setText("低烧");
            holder.result.setTextColor(ContextCompat.getColor(context,R.color.yellow));
        }
        if (temperature > 38 && temperature <= 39){
            holder.result.setText("中烧");
            holder.result.setTextColor(ContextCompat.getColor(context,android.R.color.holo_orange_light));
        }
        if (temperature > 39 && temperature <= 41){
            holder.result.setText("高烧");
            holder.result.setTextColor(ContextCompat.getColor(context,android.R.color.holo_red_light));
        }
        // Anything above 41 takes the last band.
        if (temperature > 41){
            holder.result.setText("高热");
            holder.result.setTextColor(ContextCompat.getColor(context,android.R.color.holo_purple));
        }

        return convertView;
    }

    private static class ViewHolder{
        private TextView temperature;
        private TextView date;
        private TextView result;
    }
}
