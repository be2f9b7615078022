/*
 * Renders each BloodSugarModel as one history row with seven glucose readings, the measurement
 * date and a normal or abnormal verdict. getView reuses inflated rows through a ViewHolder kept in
 * the view tag. It then checks every non-null reading against its range, joins the readings into
 * one slash-separated string, and picks the label, background and result text from the outcome.
 * All row content comes from getItem, which reads the list given to the constructor at the time of
 * the call.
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
import com.lanmerix.bluetoothmeasure.model.BloodSugarModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

/**
 * 血糖记录列表
 */
public class BloodSugarHistoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is stored by reference and read directly by getCount and getItem, so
     * changes to it show up once the list view is refreshed.
     */
    private final List<BloodSugarModel> list;

    public BloodSugarHistoryAdapter(Context context, List<BloodSugarModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BloodSugarModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A row is inflated and its four child views looked up only when no recycled view is
        // offered; a recycled view brings its holder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sugar_data_item, parent, false);
            viewHolder.resultXt = convertView.findViewById(R.id.result_xt);
            viewHolder.label = convertView.findViewById(R.id.icon);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.result = convertView.findViewById(R.id.result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Starts false and only a failed range check switches it to true, so a record with every
        // reading null is reported as normal.
        boolean isNormal = false; //判断是否有异常数据 true异常 false正常
        // Before-meal readings (breakfast, launch, dinner) are out of range when < 3.9 or > 7.2.
        // So 3.9 and 7.2 pass and 7.3 is flagged.
        if (getItem(position).getBreakfastBefore() != null) {
            if (getItem(position).getBreakfastBefore() < 3.9 || getItem(position).getBreakfastBefore() > 7.2) {
                isNormal = true;
            }
        }
        // After-meal readings use < 3.9 or > 10, so 10.0 passes and 10.1 is flagged.
        if (getItem(position).getBreakfastLater() != null) {
            if (getItem(position).getBreakfastLater() < 3.9 || getItem(position).getBreakfastLater() > 10) {
                isNormal = true;
            }
        }
        if (getItem(position).getLaunchBefore() != null) {
            if (getItem(position).getLaunchBefore() < 3.9 || getItem(position).getLaunchBefore() > 7.2) {
                isNormal = true;
            }
        }
        if (getItem(position).getLaunchLater() != null) {
            if (getItem(position).getLaunchLater() < 3.9 || getItem(position).getLaunchLater() > 10) {
                isNormal = true;
            }
        }
        if (getItem(position).getDinnerBefore() != null) {
            if (getItem(position).getDinnerBefore() < 3.9 || getItem(position).getDinnerBefore() > 7.2) {
                isNormal = true;
            }
        }
        if (getItem(position).getDinnerLater() != null) {
            if (getItem(position).getDinnerLater() < 3.9 || getItem(position).getDinnerLater() > 10) {
                isNormal = true;
            }
        }
        // Before-sleep readings use the after-meal bound of 10 rather than 7.2, so 8.5 passes here
        // but would be flagged before a meal.
        if (getItem(position).getSleepBefore() != null) {
            if (getItem(position).getSleepBefore() < 3.9 || getItem(position).getSleepBefore() > 10) {
                isNormal = true;
            }
        }
        // A missing reading shows as "--", and a present one is turned into text by concatenation;
        // a breakfast-before of 5.1 with every other slot empty joins as 5.1/--/--/--/--/--/--.
        String breakfastBefore = getItem(position).getBreakfastBefore() == null ? "--" : getItem(position).getBreakfastBefore() + "";
        String breakfastLater = getItem(position).getBreakfastLater() == null ? "--" : getItem(position).getBreakfastLater() + "";
        String launchBefore = getItem(position).getLaunchBefore() == null ? "--" : getItem(position).getLaunchBefore() + "";
        String launchLater = getItem(position).getLaunchLater() == null ? "--" : getItem(position).getLaunchLater() + "";
        String dinnerBefore = getItem(position).getDinnerBefore() == null ? "--" : getItem(position).getDinnerBefore() + "";
        String dinnerLater = getItem(position).getDinnerLater() == null ? "--" : getItem(position).getDinnerLater() + "";
        String sleepBefore = getItem(position).getSleepBefore() == null ? "--" : getItem(position).getSleepBefore() + "";
        // The slots always keep this order: breakfast before and after, launch before and after,
        // dinner before and after, then before sleep.
        viewHolder.resultXt.setText("血糖：" + breakfastBefore + "/" + breakfastLater + "/" + launchBefore + "/" + launchLater + "/" + dinnerBefore + "/" + dinnerLater + "/" + sleepBefore + "mmol/L");
        TextUtil.setBoldText(viewHolder.resultXt);
        viewHolder.date.setText("测量时间：" + getItem(position).getDate());
        // Both branches set the background, label and result text, so a recycled row never keeps
        // the verdict of the record it showed before.
        if (isNormal) {//数据异常
            viewHolder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.table_pink_left));
            viewHolder.label.setText("异\n常");
            viewHolder.result.setText("鉴定结果：有异常数据");
        } else {
            viewHolder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.table_green_left));
            viewHolder.label.setText("正\n常");
            viewHolder.result.setText("鉴定结果：血糖正常");
        }
        return convertView;
    }


    /**
     * Holds the row's four TextViews so findViewById runs once per inflated row instead of on
     * every bind.
     */
    private static class ViewHolder {
        private TextView resultXt, label, date, result;
    }

}
