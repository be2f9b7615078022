/*
 * Lists continuous glucose monitor records. Each row shows the glucose value, the device time and
 * a text label for the record's event type. Rows are inflated once and reused through a ViewHolder
 * kept in the view tag, and getView reads each record straight from the list by position.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.RealTimeBloodSugarModel;

import java.util.List;

public class RealTimeBloodSugarAdapter extends BaseAdapter {

    private final Context context;
    private final List<RealTimeBloodSugarModel.CgmRecord> list;

    public RealTimeBloodSugarAdapter(Context context, List<RealTimeBloodSugarModel.CgmRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RealTimeBloodSugarModel.CgmRecord getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_real_time_blood_sugar_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.resultSugar = convertView.findViewById(R.id.result_sugar);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.result = convertView.findViewById(R.id.result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The event data is shown unchanged with mmol/L appended, and the device time is shown as
        // it arrives, with no formatting.
        viewHolder.resultSugar.setText("血糖值：" + list.get(position).getEventData() + "mmol/L");
        viewHolder.date.setText("记录时间：" + list.get(position).getDeviceTime());
        // Event types 0 to 16 each map to a fixed label, with 7 and 8 both shown as normal; every
        // branch sets the text, so a recycled row always gets the label of its current record.
        switch (list.get(position).getEventType()) {
            case 0:
                viewHolder.result.setText("复位");
                break;
            case 1:
                viewHolder.result.setText("发射器故障");
                break;
            case 2:
                viewHolder.result.setText("电量低");
                break;
            case 3:
                viewHolder.result.setText("电量耗尽");
                break;
            case 4:
                viewHolder.result.setText("预热完成");
                break;
            case 5:
                viewHolder.result.setText("传感器故障");
                break;
            case 6:
                viewHolder.result.setText("传感器过期");
                break;
            case 7:
                viewHolder.result.setText("正常");
                break;
            case 8:
                viewHolder.result.setText("正常");
                break;
            case 9:
                viewHolder.result.setText("无效血糖测量");
                break;
            case 10:
                viewHolder.result.setText("低血糖");
                break;
            case 11:
                viewHolder.result.setText("高血糖");
                break;
            case 12:
                viewHolder.result.setText("阻抗测量");
                break;
            case 13:
                viewHolder.result.setText("指血测量");
                break;
            case 14:
                viewHolder.result.setText("校准");
                break;
            case 15:
                viewHolder.result.setText("低血糖设置");
                break;
            case 16:
                viewHolder.result.setText("高血糖设置");
                break;
            // Any code outside 0 to 16, negatives included, shows the data-lost label.
            default:
                viewHolder.result.setText("数据丢失");
                break;
        }
        return convertView;
    }


    private static class ViewHolder {
        private TextView resultSugar, date, result;
    }

}
