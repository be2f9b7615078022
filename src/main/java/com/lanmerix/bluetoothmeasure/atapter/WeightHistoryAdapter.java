/*
 * Renders weight records as list rows showing the weight in kg, the measurement time and a
 * one-decimal BMI. When the pregnancy flag is set, each row also shows the gain over the
 * pre-pregnancy weight and a recommended total gain range based on weeks since the pregnancy date.
 * The gain is labelled slow, normal or fast against that range. Without the flag, the three gain
 * rows are hidden.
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
import com.lanmerix.bluetoothmeasure.model.WeightModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class WeightHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<WeightModel> list;
    /**
     * BMI divides weight by the square of this value, so it must be in the unit that makes that
     * ratio a BMI (metres for kg).
     */
    private final double height;
    /**
     * Baseline subtracted from each record's weight to get the gain.
     */
    private final double preYunWeight;
    /**
     * Start date passed to DateUtils.betweenDays with each record's date to get days elapsed.
     */
    private final String huaiyunDate;
    /**
     * This flag is final, so every row of one adapter takes the same branch, and hidden views
     * never need to be shown again.
     */
    private final boolean yunfu;

    public WeightHistoryAdapter(Context context, List<WeightModel> list, double height, double preYunWeight, String huaiyunDate, boolean yunfu) {
        this.context = context;
        this.list = list;
        this.height = height;
        this.preYunWeight = preYunWeight;
        this.huaiyunDate = huaiyunDate;
        this.yunfu = yunfu;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WeightModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_weight_data_item,parent,false);
            holder = new ViewHolder();
            holder.weight = convertView.findViewById(R.id.result_weight);
            holder.date = convertView.findViewById(R.id.date);
            holder.BMI = convertView.findViewById(R.id.result_bmi);
            holder.addWeight = convertView.findViewById(R.id.add_weight);
            holder.thisWeekShouldAdd = convertView.findViewById(R.id.this_week_should_add_weight);
            holder.yunqiShouldAdd = convertView.findViewById(R.id.yunqi_should_add_weight);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        TextUtil.setBoldText(holder.weight);
        holder.weight.setText("体重："+list.get(position).getWeight()+"Kg");
        holder.date.setText("测量时间："+list.get(position).getDate());
        // A zero height gives a BMI of 0 instead of dividing by zero.
        double bmi = height == 0 ? 0 : list.get(position).getWeight()/(height*height);
        // The exact double is rounded half-up to one decimal. For example, 60 / (1.6 × 1.6) =
        // 23.4375 shows as 23.4.
        BigDecimal bd = new BigDecimal(bmi).setScale(1, RoundingMode.HALF_UP);
        holder.BMI.setText("BMI："+bd.doubleValue());
        if (yunfu){
            int betweenDays = DateUtils.betweenDays(huaiyunDate,list.get(position).getDate());
            // Integer division drops partial weeks: 90 days is 12 weeks and 91 days is 13. A
            // record dated before the pregnancy date gives a negative count, which falls into the
            // early branch.
            int weeks = betweenDays/7;
            // Up to 12 weeks the range is 0.5–2.0 kg in all, whatever the week. Gains exactly on a
            // bound count as normal.
            if (weeks <= 12){
                holder.yunqiShouldAdd.setText("孕期推荐增长"+String.format(Locale.CHINESE,"%.1f",0.5)+"-"+String.format(Locale.CHINESE,"%.1f",2.0)+"kg");
                if (list.get(position).getWeight() - preYunWeight < 0.5){
                    holder.thisWeekShouldAdd.setText("增长过缓");
                    holder.thisWeekShouldAdd.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                }else if (list.get(position).getWeight() - preYunWeight > 2.0){
                    holder.thisWeekShouldAdd.setText("增长过快");
                    holder.thisWeekShouldAdd.setTextColor(ContextCompat.getColor(context,android.R.color.holo_red_light));
                }else{
                    holder.thisWeekShouldAdd.setText("增长正常");
                    holder.thisWeekShouldAdd.setTextColor(ContextCompat.getColor(context,R.color.green_normal));
                }
            }
            // Past week 12, the range scales with the week count. At 20 weeks it is 7.0–10.0 kg,
            // so a gain of 8 kg is normal and 6.9 kg is slow. Exact bounds count as normal.
            if (weeks > 12){
                String minStr = String.format(Locale.CHINESE,"%.1f",weeks*0.35);
                String maxStr = String.format(Locale.CHINESE,"%.1f",weeks*0.5);
                holder.yunqiShouldAdd.setText("孕期推荐增长"+minStr+"-"+maxStr+"kg");
                if (list.get(position).getWeight() - preYunWeight < weeks * 0.35){
                    holder.thisWeekShouldAdd.setText("增长过缓");
                    holder.thisWeekShouldAdd.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                }else if (list.get(position).getWeight() - preYunWeight > weeks * 0.5){
                    holder.thisWeekShouldAdd.setText("增长过快");
                    holder.thisWeekShouldAdd.setTextColor(ContextCompat.getColor(context,android.R.color.holo_red_light));
                }else{
                    holder.thisWeekShouldAdd.setText("增长正常");
                    holder.thisWeekShouldAdd.setTextColor(ContextCompat.getColor(context,R.color.green_normal));
                }
            }
            // The gain is shown to one decimal and can be negative if the weight dropped below the
            // baseline.
            double dValue = list.get(position).getWeight() - preYunWeight;
            holder.addWeight.setText("孕期已增长"+String.format(Locale.CHINESE,"%.1f",dValue)+"kg");
        }else{
            // Only the gain rows are hidden. Weight, time and BMI still show.
            holder.addWeight.setVisibility(View.GONE);
            holder.thisWeekShouldAdd.setVisibility(View.GONE);
            holder.yunqiShouldAdd.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder{
        private TextView weight;
        private TextView date;
        private TextView BMI;
        private TextView thisWeekShouldAdd;
        private TextView yunqiShouldAdd;
        private TextView addWeight;
    }
}
