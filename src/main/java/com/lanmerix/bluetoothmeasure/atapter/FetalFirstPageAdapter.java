/*
 * Binds drawable resource ids to image rows and sizes each image to the full screen width with a
 * height scaled from the drawable's own size. Rows are recycled through a ViewHolder tag, and
 * ScreenUtils supplies both the display metrics and the sizing call.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.List;

/**
 * 胎心监护首页图片列表. Each item is a drawable id, shown at the screen width with the picture's own
 * aspect ratio.
 */
public class FetalFirstPageAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> list;
    private final ScreenUtils screenUtils;

    public FetalFirstPageAdapter(Context context, List<Integer> list, ScreenUtils screenUtils) {
        this.context = context;
        this.list = list;
        this.screenUtils = screenUtils;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Integer getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_fetal_first_page_item, parent, false);
            viewHolder.imgItem = convertView.findViewById(R.id.img_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem is a drawable resource id; ContextCompat loads it for the current theme.
        Drawable drawable = ContextCompat.getDrawable(context, getItem(position));
        viewHolder.imgItem.setImageDrawable(drawable);
        // Taken from the display metrics held by screenUtils, not from the parent's width.
        int width = screenUtils.dm.widthPixels;
        // A drawable without an intrinsic size (a colour, for example) keeps the layout's height.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            // Integer math: width 1080 and a 750×1334 drawable give 1080 × 1334 / 750 = 1920
            // (1920.96 truncated); nothing here resets a recycled row's size when this branch is
            // skipped.
            screenUtils.setViewParam(viewHolder.imgItem, width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
        return convertView;
    }

    private static class ViewHolder {
        private AppCompatImageView imgItem;
    }
}
