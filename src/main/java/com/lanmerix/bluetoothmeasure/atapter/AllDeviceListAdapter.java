/*
 * Binds a list of AllDeviceListModel.Data rental orders to rows inflated from a list-item layout
 * for an AdapterView. getView reuses recycled rows through a ViewHolder kept as the view tag, then
 * fills in the package name, order status, dates, rental length, price, hospital and a logo chosen
 * by keywords in the package name. The rental length in days is computed only when an end date is
 * present. Status "3" combines it with the days elapsed from the start time to `today` to show the
 * days remaining.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.AllDeviceListModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.List;

public class AllDeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AllDeviceListModel.Data> list;
    /**
     * Reference date passed to DateUtils.betweenDays when counting the days already used by an
     * order with status "3".
     */
    private final String today;

    public AllDeviceListAdapter(Context context, List<AllDeviceListModel.Data> list, String today) {
        this.context = context;
        this.list = list;
        this.today = today;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AllDeviceListModel.Data getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow the row's place in the list rather than the
        // order it shows.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated and its views looked up only once; recycled rows get their cached
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_all_device_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.deviceLogo = convertView.findViewById(R.id.device_logo);
            // Captured right after inflation, before any keyword icon is applied, so it holds the
            // layout's own image for this row.
            viewHolder.defaultLogo = viewHolder.deviceLogo.getDrawable();
            viewHolder.deviceName = convertView.findViewById(R.id.device_name);
            viewHolder.status = convertView.findViewById(R.id.status);
            viewHolder.buyTime = convertView.findViewById(R.id.buy_time);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.gift = convertView.findViewById(R.id.device);
            viewHolder.hospital = convertView.findViewById(R.id.hospital);
            viewHolder.startTime = convertView.findViewById(R.id.start_time);
            viewHolder.endTime = convertView.findViewById(R.id.end_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextUtil.setBoldText(viewHolder.deviceName);
        AllDeviceListModel.Data data = getItem(position);
        viewHolder.deviceName.setText(data.getLeasepkgName());
        // Defaults used when there is no end date: the row then shows a length of 0 days, and the
        // start and end labels are hidden.
        int day = 0;
        String startTime = "";
        // An end date that is null or empty marks the order as having no fixed period.
        if (null != data.getEndDate() && !data.getEndDate().equals("")) {
            // Keeps only the first ten characters of the start time, which is the date part when
            // it is formatted as a date followed by a time; a shorter string throws
            // StringIndexOutOfBoundsException.
            startTime = data.getStartTime().substring(0, 10);
            day = DateUtils.betweenDays(startTime, data.getEndDate());
            viewHolder.endTime.setText("结束时间：" + data.getEndDate());
            viewHolder.endTime.setVisibility(View.VISIBLE);
            viewHolder.startTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.endTime.setVisibility(View.GONE);
            viewHolder.startTime.setVisibility(View.GONE);
        }
        String status = "";
        // Switching on a String throws NullPointerException for a null status. Codes not listed
        // here, such as "6", leave the status text empty.
        switch (data.getOrderStatus()) {
            case "1":
                status = "待支付";
                break;
            case "2":
                status = "已支付";
                break;
            case "3":
                // Remaining days are the full length minus the days elapsed so far. For example,
                // with day = 30 and 12 days from start to today, re = 18. Once today is past the
                // end date, re is negative and is shown as 0.
                int re = day - DateUtils.betweenDays(data.getStartTime(), today);
                status = "（剩余" + (re < 0 ? 0 : re) + "天）";
                break;
            case "4":
                status = "已退费";
                break;
            case "5":
                status = "待评价";
                break;
            case "7":
                status = "已取消";
                break;
            default:
                break;
        }
        viewHolder.status.setText(status);
        // The order date is truncated to its first ten characters in the same way as the start
        // time.
        viewHolder.buyTime.setText("下单时间：" + data.getBeginDate().substring(0, 10));
        // When there is no end date, startTime is empty, but this label was hidden above.
        viewHolder.startTime.setText("开始时间：" + startTime);
        viewHolder.time.setText("租赁时长：" + day + "天");
        double p = data.getPayTotal();
        // The amount is divided by 100 as a double, so 12900 shows as "129.0" and 1999 as "19.99".
        viewHolder.price.setText((p / 100.00) + "元");
        // The same gift text is set on every row, whatever the package.
        viewHolder.gift.setText("赠送：" + "胎心监护");
        viewHolder.hospital.setText(data.getHospitalName());
        // The checks run in order, so a later keyword match replaces an earlier one. If no keyword
        // matches, the logo shows the image the row had when it was first inflated.
        viewHolder.deviceLogo.setImageDrawable(viewHolder.defaultLogo);
        if (getItem(position).getLeasepkgName().contains("胎心"))
            viewHolder.deviceLogo.setImageResource(R.drawable.icon_fetal);
        if (getItem(position).getLeasepkgName().contains("血压"))
            viewHolder.deviceLogo.setImageResource(R.drawable.icon_pressure);
        if (getItem(position).getLeasepkgName().contains("血糖"))
            viewHolder.deviceLogo.setImageResource(R.drawable.icon_sugar);
        if (getItem(position).getLeasepkgName().contains("心电"))
            viewHolder.deviceLogo.setImageResource(R.drawable.icon_heart_reat);
        return convertView;
    }

    /**
     * Caches the row's child views and its inflation-time logo so that rebinding a recycled row
     * does not look them up again.
     */
    private static class ViewHolder {
        private AppCompatTextView deviceName;
        private AppCompatTextView status;
        private AppCompatTextView buyTime;
        private AppCompatTextView time;
        private AppCompatTextView startTime;
        private AppCompatTextView price;
        private AppCompatTextView gift;

        private AppCompatTextView endTime;
        private AppCompatTextView hospital;
        private AppCompatImageView deviceLogo;
        private Drawable defaultLogo;
    }
}
