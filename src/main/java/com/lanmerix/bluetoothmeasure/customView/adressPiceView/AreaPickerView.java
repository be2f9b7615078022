/*
 * Builds a bottom dialog in code whose single list shows the names of the active level, and walks
 * the user down the tree. Each row tap in pick() records an index and clears deeper picks, then
 * either opens the next level or ends with the callback and dismiss(). The picking array and level
 * drive names() and notifyAdapter(), which rebuild the tab captions and rows from the caller's
 * tree each time, so the dialog keeps no copy of the names. Calls to setSelect() before show()
 * only set state, and onCreate() draws it.
 */
package com.lanmerix.bluetoothmeasure.customView.adressPiceView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ItemAddressBinding;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省市区选择弹窗. Three tabs (province, city, area) over one list. The lists are the caller's own, so
 * children attached later show after notifyAdapter(). Picking a city without areas finishes with
 * two indices, picking an area with three; a province whose cities are not loaded cannot be
 * finished.
 */
public class AreaPickerView extends Dialog {
    private final List<AddressBean> addressBeans;
    private final TextView[] tabs = new TextView[3];
    private final List<String> rows = new ArrayList<>();
    /**
     * Index picked at each level in this session, -1 where none; it drives the tab captions, the
     * row highlight and the lookups in names().
     */
    private final int[] picking = {-1, -1, -1};
    /**
     * Last finished pick; the area slot is 0 when the pick ended at a city, and it is replaced
     * only on finishing or by setSelected.
     */
    private int[] selected = {0, 0, 0};
    /**
     * Level whose list is shown (0 province, 1 city, 2 area); tabs deeper than it are hidden.
     */
    private int level = 0;
    private AreaPickerViewCallback areaPickerViewCallback;
    private BaseAdapter adapter;

    public interface AreaPickerViewCallback {
        void callback(int... value);
    }

    /**
     * cityBeans and areaBeans are the lists the caller has attached as children of the selected
     * province and city; the picker reaches them through getChildren().
     */
    public AreaPickerView(Context context, int themeResId, List<AddressBean> addressBeans,
                          List<AddressBean.CityBean> cityBeans, List<AddressBean.CityBean.AreaBean> areaBeans) {
        super(context, themeResId);
        this.addressBeans = addressBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils screenUtils = new ScreenUtils(getContext());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabBar = new LinearLayout(getContext());
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(getContext());
            tabs[i].setPadding(screenUtils.convertDpToPixel(15), screenUtils.convertDpToPixel(12), screenUtils.convertDpToPixel(15), screenUtils.convertDpToPixel(12));
            tabs[i].setTextSize(15);
            // Tabs past the current level are hidden, so a tap can only go back up; the deeper
            // picks stay until pick() clears them.
            tabs[i].setOnClickListener(v -> {
                level = tabLevel;
                notifyAdapter();
            });
            tabBar.addView(tabs[i]);
        }
        root.addView(tabBar);
        ListView listView = new ListView(getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public String getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row always carries its binding as its tag, because every returned
                // root has the tag set just below.
                ItemAddressBinding binding = convertView == null
                        ? ItemAddressBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : (ItemAddressBinding) convertView.getTag();
                binding.getRoot().setTag(binding);
                binding.textview.setText(getItem(position));
                // Only the row picked at the shown level is coloured, so going back up a tab shows
                // the earlier choice.
                binding.textview.setTextColor(position == picking[level] ? ContextCompat.getColor(getContext(), R.color.main_color) : Color.DKGRAY);
                return binding.getRoot();
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenUtils.convertDpToPixel(300)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        notifyAdapter();
    }

    private void pick(int position) {
        picking[level] = position;
        // Deeper picks belong to the old branch, so picking another province also wipes the city
        // and area picks.
        for (int i = level + 1; i < 3; i++) picking[i] = -1;
        // Moves down only when the next level has names; at level 2, or when there are no
        // children, the pick ends. Example: province 3, then city 2 with no areas, finishes with
        // callback(3, 2) and selected {3, 2, 0}.
        if (level < 2 && !names(level + 1).isEmpty()) {
            level++;
        } else if (level > 0) {
            selected = new int[]{picking[0], picking[1], level == 2 ? picking[2] : 0};
            if (areaPickerViewCallback != null) {
                // The three-value case gets a copy, so the callback cannot change selected; a
                // two-value pick gets a fresh array.
                areaPickerViewCallback.callback(level == 2 ? selected.clone() : new int[]{picking[0], picking[1]});
            }
            dismiss();
            return;
        }
        notifyAdapter();
    }

    /**
     * Names of one level under the current picks; empty where the children are not loaded.
     */
    private List<String> names(int lv) {
        List<String> names = new ArrayList<>();
        if (lv == 0) {
            for (AddressBean bean : addressBeans) names.add(bean.getName());
            return names;
        }
        // Once set, picking[0] must be an index into addressBeans. With no province picked there
        // are no cities, so levels 1 and 2 come out empty.
        List<AddressBean.CityBean> cities = picking[0] < 0 ? null : addressBeans.get(picking[0]).getChildren();
        if (cities == null) return names;
        if (lv == 1) {
            for (AddressBean.CityBean bean : cities) names.add(bean.getName());
        } else if (picking[1] >= 0 && picking[1] < cities.size() && cities.get(picking[1]).getChildren() != null) {
            for (AddressBean.CityBean.AreaBean bean : cities.get(picking[1]).getChildren()) names.add(bean.getName());
        }
        return names;
    }

    /**
     * Re-reads the lists (after children were attached or loaded) and redraws tabs and rows.
     */
    public void notifyAdapter() {
        // Before onCreate neither the adapter nor the tabs exist; state set now is drawn by the
        // call at the end of onCreate.
        if (adapter == null) return;
        for (int i = 0; i < 3; i++) {
            List<String> levelNames = names(i);
            // A pick beyond the loaded names, as setSelect can leave, shows the placeholder
            // caption instead of failing.
            boolean picked = picking[i] >= 0 && picking[i] < levelNames.size();
            tabs[i].setText(picked ? levelNames.get(picking[i]) : "请选择");
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == level ? ContextCompat.getColor(getContext(), R.color.main_color) : Color.DKGRAY);
        }
        rows.clear();
        rows.addAll(names(level));
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the given province, city and area indices (null: start again at the province list).
     */
    public void setSelect(int... value) {
        Arrays.fill(picking, -1);
        level = 0;
        if (value != null) {
            // Values beyond three are ignored, and the level then goes as deep as the loaded
            // children allow. Example: setSelect(3, 2) with both levels loaded ends at level 2,
            // showing city 2's areas with none highlighted.
            for (int i = 0; i < Math.min(3, value.length); i++) picking[i] = value[i];
            while (level < 2 && !names(level + 1).isEmpty()) level++;
        }
        notifyAdapter();
    }

    public void setSelected(int[] selected) {
        // Stores the array itself; getSelected returns that same array, and the next finished pick
        // overwrites the field.
        this.selected = selected;
    }

    public int[] getSelected() {
        return selected;
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }
}
