package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import stubs.devices.BeneCheckMeter;

/**
 * Blood sugar (tile 1): a BeneCheck reading or a typed value is rated, charted and saved, the days are
 * listed and trended; the Sinocare meter stops at its SDK's licence check. Helpers here serve the
 * cholesterol and uric acid tests too.
 */
public class BloodSugarJobTest extends AppTest {
    private static final String[] SLOTS = {"breakfastBefore", "breakfastAfter", "lunchBefore", "lunchAfter",
            "dinnerBefore", "dinnerAfter", "sleepBefore"};

    @Test
    public void theMetersReadingIsConvertedRatedChartedAndSavedInTheSlotOfTheHour() throws Exception {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "BJ三合一设备");
        assertEquals("搜索百捷血糖设备", search.baseBinding.tittleBarTv.getText().toString());
        int slot = sugarSlotNow();
        BloodSugarMeasureResultActivity result = next(measuring(search, BeneCheckMeter.bloodSugar(110)));

        TextView cell = cell(result.activityBinding.bloodSugarGridView, slot); // 110 mg/dL / 18
        assertEquals("6.1", cell.getText().toString());
        assertEquals(color(R.color.green_normal), cell.getCurrentTextColor());
        BarDataSet bars = (BarDataSet) result.activityBinding.barChat.getData().getDataSetByIndex(0);
        assertEquals(6.1f, bars.getEntries().get(slot).getY(), 0);
        assertEquals(color(R.color.green_normal), bars.getBarColor(slot));
        saved();
        assertEquals(6.1, stored("bloodSugar", null).get(0).get(SLOTS[slot]));
        assertEquals(LocalDate.now().toString(),
                new Storage(RuntimeEnvironment.getApplication()).getBloodSugarData().get(0).getDate());
    }

    @Test
    public void typedValuesAreRatedAndSavedAndAnEmptyOneIsRefused() throws Exception {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "BJ三合一设备");
        Dialog dialog = enter(search, R.id.edit_sugar, "", null);
        assertEquals("请输入血糖", latestToast());
        ((EditText) dialog.findViewById(R.id.edit_sugar)).setText(".");
        click(dialog.findViewById(R.id.ok));
        assertEquals("请输入正确的血糖", latestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());

        enter(search, R.id.edit_sugar, "7.3", "午餐前");
        BloodSugarMeasureResultActivity first = next(search);
        assertEquals(color(R.color.red), cell(first.activityBinding.bloodSugarGridView, 2).getCurrentTextColor());
        assertEquals("--", cell(first.activityBinding.bloodSugarGridView, 0).getText().toString());
        saved();
        // a later value of the same day joins the day's record
        enter(search, R.id.edit_sugar, "3.8", "睡觉前");
        GridView day = ((BloodSugarMeasureResultActivity) next(search)).activityBinding.bloodSugarGridView;
        assertEquals("7.3", cell(day, 2).getText().toString());
        assertEquals(color(R.color.main_color), cell(day, 6).getCurrentTextColor());
        saved();
        Map<String, Object> row = stored("bloodSugar", null).get(0);
        assertEquals(7.3, row.get("lunchBefore"));
        assertEquals(3.8, row.get("sleepBefore"));
    }

    @Test
    public void historyListsRatesAndOpensTheDaysTrendsEachSlotAndOfflineShowsTheLocalDays() throws Exception {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "BJ三合一设备");
        enter(search, R.id.edit_sugar, "3.9", "早餐前");
        next(search);
        saved();
        enter(search, R.id.edit_sugar, "10.0", "早餐后");
        next(search);
        saved();

        BloodSugarHistoryListActivity history = history(search);
        ListView list = history.activityBinding.listView;
        assertEquals("血糖：3.9/10.0/--/--/--/--/--mmol/L", rowText(list, R.id.result_xt));
        assertEquals("测量时间：" + LocalDate.now(), rowText(list, R.id.date));
        assertEquals("鉴定结果：血糖正常", rowText(list, R.id.result)); // both bounds are in range
        list.performItemClick(null, 0, 0);
        BloodSugarMeasureResultActivity shown = next(history);
        assertEquals(color(R.color.green_normal), cell(shown.activityBinding.bloodSugarGridView, 0).getCurrentTextColor());

        click(history.baseBinding.chartData);
        BloodSugarMeasureChartHistoryActivity trend = next(history);
        LineChart chart = trend.activityBinding.lineChart;
        waitUntil("the trend", () -> chart.getData() != null);
        assertTrend(chart, 7, 3.9f);
        assertEquals("正常范围（3.9-7.2mmol/L）", trend.activityBinding.tvNormalRange.getText().toString());
        click(trend.activityBinding.breakfastLater);
        assertTrend(chart, 7, 10f);
        assertEquals("正常范围（3.9-10.0mmol/L）", trend.activityBinding.tvNormalRange.getText().toString());
        click(trend.activityBinding.rbNinety);
        assertTrend(chart, 90, 10f);
        click(trend.activityBinding.launchBefore);
        assertTrend(chart, 90, 0f);

        network(false);
        try {
            BloodSugarHistoryListActivity offline = history(search);
            assertEquals("血糖：3.9/10.0/--/--/--/--/--mmol/L", rowText(offline.activityBinding.listView, R.id.result_xt));
        } finally {
            network(true);
        }
    }

    @Test
    public void theSinocareMeterStopsAtItsSdksLicenceCheck() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "SN血糖仪");
        assertEquals("搜索三诺血糖仪", search.baseBinding.tittleBarTv.getText().toString());
        tapSearch(search);
        waitUntil("the licence answer", () -> latestDialog().findViewById(R.id.choice_dialog_title) != null
                && title(latestDialog()).startsWith("SDK鉴权失败"));
        assertTrue(title(latestDialog()).endsWith("请联系开发人员，QQ：10000000，微信：13800000000"));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    // ---- helpers shared with the cholesterol and uric acid tests ----

    /** 健康监护 tab, the tile, and in its device dialog the given item (null: the tile opens the search). */
    static SearchSinocareAndBeneCheckActivity search(MainActivity main, int tile, String item) {
        click(main.findViewById(R.id.navigate_btn_tab2));
        GridView tiles = main.getSupportFragmentManager().findFragmentById(R.id.measure_list_fragment)
                .requireView().findViewById(R.id.grid_view);
        shadowOf(tiles).performItemClick(tile);
        idleFor(100); // the dialog's list is laid out
        if (item != null) {
            View view = findText(latestDialog().getWindow().getDecorView(), item);
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            click(view);
        }
        return next(main);
    }

    /** Taps the search icon and allows Bluetooth when asked. */
    static void tapSearch(SearchSinocareAndBeneCheckActivity search) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(search.activityBinding.searchBluetoothIb);
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        shadowOf(search).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
    }

    /** Searches with the meter on; returns the measuring screen the search opens. */
    static Activity measuring(SearchSinocareAndBeneCheckActivity search, BeneCheckMeter meter) {
        meter.switchOn();
        tapSearch(search);
        return next(search);
    }

    /** 手动输入: types the value, picks the slot (null: the one preset by the hour) and confirms. */
    static Dialog enter(SearchSinocareAndBeneCheckActivity search, int field, String value, String slot) {
        ShadowToast.reset();
        click(search.activityBinding.editBloodPressure);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        if (slot != null) click(findText(dialog.getWindow().getDecorView(), slot));
        click(dialog.findViewById(R.id.ok));
        return dialog;
    }

    /** The slot the screens preset for this hour: 0-8 早餐前, 9 早餐后, 10 午餐前, 11-15 午餐后, 16 晚餐前, 17-20 晚餐后, later 睡觉前. */
    static int sugarSlotNow() {
        int h = LocalTime.now().getHour();
        return h <= 8 ? 0 : h < 10 ? 1 : h < 11 ? 2 : h < 16 ? 3 : h < 17 ? 4 : h < 21 ? 5 : 6;
    }

    /** 餐前 (0) in the before-meal hours of blood sugar, else 餐后2h (1). */
    static int mealSlotNow() {
        int slot = sugarSlotNow();
        return slot % 2 == 0 && slot < 6 ? 0 : 1;
    }

    static void saved() {
        waitUntil("the cloud save", () -> "云端保存成功".equals(latestToast()));
        ShadowToast.reset();
    }

    /** 历史记录 on the search screen; waits for the list. */
    static <T extends Activity> T history(SearchSinocareAndBeneCheckActivity search) {
        click(search.baseBinding.btnRight);
        T history = next(search);
        ListView list = history.findViewById(R.id.list_view);
        waitUntil("the list", () -> list.getAdapter() != null);
        return history;
    }

    /** A result grid's value cell as its adapter draws it. */
    static TextView cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.value);
    }

    /** A text of the first list row as its adapter draws it. */
    static String rowText(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    /** One point a day, oldest first: the value at today, none (0) on the first day. */
    static void assertTrend(LineChart chart, int days, float today) {
        List<Entry> points = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getEntries();
        assertEquals(days, points.size());
        assertEquals(today, points.get(days - 1).getY(), 0);
        assertEquals(0f, points.get(0).getY(), 0);
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.choice_dialog_title)).getText().toString();
    }

    static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /** The customer's rows of a list endpoint (bloodSugar, or target with its type), newest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stored(String kind, String targetType) throws Exception {
        String body = "{\"customerId\":\"" + customerId() + "\""
                + (targetType == null ? "" : ",\"targetType\":\"" + targetType + "\"") + "}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090/rest/ftCustomerController/"
                + kind + "/list").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return (List<Map<String, Object>>) ((Map<String, Object>) new Gson().fromJson(in, Map.class).get("data")).get("data");
        }
    }

    /** Network down: the app's requests go to a closed port and fail. */
    static void network(boolean up) throws ReflectiveOperationException {
        Field base = OKHttp3Model.class.getDeclaredField("baseUrl");
        base.setAccessible(true);
        base.set(null, up ? null : "http://127.0.0.1:9");
    }
}
