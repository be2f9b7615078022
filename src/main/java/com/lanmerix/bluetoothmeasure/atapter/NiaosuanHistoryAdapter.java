/*
 * Builds one list row per uric-acid history record through the usual ViewHolder reuse. getView
 * reads the before and after values, grades each with isUnNormal against the range for
 * StaticParams.sex, and sets the value text, the date and the pink or green tag. The row is
 * abnormal if either value is out of range. The list is used as passed, so callers who change it
 * must call notifyDataSetChanged.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.NiaoSuanModel;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

/**
 * Uric-acid history list. Each row shows the before and after values and a normal or abnormal tag,
 * graded with the range of the result screen (200-420 μmol/L when StaticParams.sex is 1, otherwise
 * 140-360, both bounds normal).
 */
public class NiaosuanHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<NiaoSuanModel> list;

    public NiaosuanHistoryAdapter(Context context, List<NiaoSuanModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NiaoSuanModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row: inflate one and cache its four views in the
        // tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_niaosuan_data_item, parent, false);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.resultTv = convertView.findViewById(R.id.result_tv);
            viewHolder.result = convertView.findViewById(R.id.result);
            viewHolder.date = convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        double before = getItem(position).getTargetBefore();
        double after = getItem(position).getTargetAfter();
        // 0 means "not measured": it is shown as "--" and never graded.
        boolean isUnNormal = isUnNormal(before) || isUnNormal(after);
        // The int cast truncates, so 385.7 is shown as 385; a zero value prints "--" instead of a
        // number.
        viewHolder.resultTv.setText("尿酸：" + (before == 0 ? "--" : (int) before + "") + "/" + (after == 0 ? "--" : (int) after + "") + "μmol/L");
        TextUtil.setBoldText(viewHolder.resultTv);
        // getCreateTime must be at least 10 characters long, or substring throws.
        viewHolder.date.setText("测量时间：" + getItem(position).getCreateTime().substring(0, 10));
        // Both branches set the background, tag text and result text, so a recycled row never
        // keeps the previous record's grading.
        if (isUnNormal) {
            viewHolder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.table_pink_left));
            viewHolder.icon.setText("异\n常");
            viewHolder.result.setText("鉴定结果：有异常数据");
        } else {
            viewHolder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.table_green_left));
            viewHolder.icon.setText("正\n常");
            viewHolder.result.setText("鉴定结果：尿酸正常");
        }
        return convertView;
    }

    private boolean isUnNormal(double value) {
        // The range is read on every call, so a change to StaticParams.sex takes effect at the
        // next getView. For example, 365 is abnormal when sex is 1 is false (above 360) but normal
        // when sex is 1.
        int min = StaticParams.sex == 1 ? 200 : 140;
        int max = StaticParams.sex == 1 ? 420 : 360;
        // The bounds are inclusive on the normal side: with sex 1, both 200 and 420 count as
        // normal.
        return value != 0 && (value < min || value > max);
    }

    /**
     * Holds the four views looked up once per inflated row and stored as its tag.
     */
    private static class ViewHolder {
        private TextView icon;
        private TextView resultTv;
        private TextView result;
        private TextView date;
    }
}
