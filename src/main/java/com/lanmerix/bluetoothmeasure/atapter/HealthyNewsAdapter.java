/*
 * Lists health news items, each with a network thumbnail, a bold title and a source label followed
 * by the publish date. Thumbnails load through a Volley ImageLoader built on a request queue that
 * is kept in a static field and created by the first adapter constructed.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.HealthyNewsModel;
import com.lanmerix.bluetoothmeasure.utils.BitmapCache;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

/**
 * 健康资讯列表
 */
public class HealthyNewsAdapter extends BaseAdapter {

    private final Context context;
    private final List<HealthyNewsModel> list;
    private final ImageLoader imageLoader;
    /**
     * Created lazily and never cleared, so it lives for the whole process and is reused by every
     * later adapter.
     */
    private static RequestQueue sQueue;

    /**
     * All adapters share one Volley request queue. BitmapCache serves as the ImageCache for
     * this adapter's image loader.
     */
    public HealthyNewsAdapter(Context context, List<HealthyNewsModel> list) {
        this.context = context;
        this.list = list;
        if (sQueue == null) {
            // The application context is used so the static queue does not keep a reference to the
            // screen that built the first adapter.
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        imageLoader = new ImageLoader(sQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HealthyNewsModel getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_healthy_news_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.from = convertView.findViewById(R.id.from);
            viewHolder.date = convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // NetworkImageView is given the URL and the loader and handles the image request for this
        // view itself.
        viewHolder.img.setImageUrl(getItem(position).getThumb(), imageLoader);
        TextUtil.setBoldText(viewHolder.title);
        viewHolder.title.setText(getItem(position).getShytitle());
        // inputtime holds digits as text, and Long.parseLong throws NumberFormatException if it is
        // null or not a plain number; the fixed label is followed by three spaces and the date as
        // yyyy-MM-dd.
        viewHolder.from.setText("示例资讯" + "   " + DateUtils.stampToDate("yyyy-MM-dd", Long.parseLong(getItem(position).getInputtime())));
        return convertView;
    }

    private static class ViewHolder {
        private NetworkImageView img;
        private AppCompatTextView title, from, date;
    }
}
