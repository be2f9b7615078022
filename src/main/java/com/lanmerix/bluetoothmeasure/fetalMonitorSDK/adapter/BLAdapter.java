/*
 * Feeds a list of strings to an AdapterView, one blue_lv_item row per entry, passing each row's
 * TextView through TextUtil.setBoldText. getCount sizes the list, and getView inflates or recycles
 * a row and fills its TextView. A ViewHolder stored as the row's tag saves recycled rows from
 * repeating findViewById.
 */
package com.lanmerix.bluetoothmeasure.fetalMonitorSDK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

import java.util.ArrayList;

public class BLAdapter extends BaseAdapter {
    private ArrayList<String> bluetoothsList = new ArrayList<String>();
    public LayoutInflater inflater = null;

    public BLAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public BLAdapter(Context context, ArrayList<String> bluetoothsList) {
        this(context);
        // The caller's list reference is kept, not copied, so later changes to that list show once
        // the adapter is told its data changed.
        this.bluetoothsList = bluetoothsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return bluetoothsList == null ? 0 : bluetoothsList.size();
    }

    @Override
    public Object getItem(int position) {
        return bluetoothsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so an item's ID changes whenever entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup viewGroup) {
        final ViewHolder vholder;
        if (convertView == null) {
            vholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.blue_lv_item, viewGroup, false);
            vholder.bluetoothListTv = (TextView) convertView.findViewById(R.id.bluetooth_list_text);
            // The holder is attached as the tag so that the else branch can get it back when this
            // row is recycled.
            convertView.setTag(vholder);
        } else {
            vholder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call, new or recycled, so a reused row never shows the previous
        // entry's string.
        vholder.bluetoothListTv.setText(bluetoothsList.get(i));
        TextUtil.setBoldText(vholder.bluetoothListTv);

        return convertView;
    }

    private static class ViewHolder {
        private TextView bluetoothListTv;
    }

}
