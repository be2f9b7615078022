/*
 * Drives the blood-sugar flow (tile 1) on Robolectric from login through the search screen to the
 * result screen, for both a meter reading and a value typed into the entry dialog. On the result
 * screen, the grid cell and the bar of the reading's slot are coloured by range, and the value is
 * then saved and read back. A second value typed on the same day joins the earlier one's row. The
 * history list, its day view, the per-slot trend chart and the offline list are checked in turn,
 * and the SN meter is shown to stop at its licence check.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

import stubs.devices.BeneCheckMeter;

/**
 * Blood sugar (tile 1): a BeneCheck reading or a typed value is rated, charted and saved, the days are
 * listed and trended; the Sinocare meter stops at its SDK's licence check.
 */
public class BloodSugarJobTest extends AppTest {
    /**
     * Keys of the seven daily slots in grid order, index 0 before breakfast to 6 before sleep; the
     * slot index from sugarSlotNow picks the grid cell, the bar and the stored key alike.
     */
    private static final String[] SLOTS = {"breakfastBefore", "breakfastAfter", "lunchBefore", "lunchAfter",
            "dinnerBefore", "dinnerAfter", "sleepBefore"};

    @Test
    public void theMetersReadingIsConvertedRatedChartedAndSavedInTheSlotOfTheHour() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "BJ三合一设备");
        assertEquals("搜索百捷血糖设备", search.baseBinding.tittleBarTv.getText().toString());
        // Taken before the reading arrives, so the cell, bar and stored key checked below all use
        // the slot of the current hour.
        int slot = sugarSlotNow();
        BloodSugarMeasureResultActivity result = next(measuring(search, BeneCheckMeter.bloodSugar(110)));

        TextView cell = cell(result.activityBinding.bloodSugarGridView, slot); // 110 mg/dL / 18
        // One decimal is shown: 110 / 18 is 6.11, displayed as 6.1, and green because it lies
        // inside both the before-meal 3.9-7.2 and after-meal 3.9-10.0 ranges.
        assertEquals("6.1", cell.getText().toString());
        assertEquals(color(R.color.green_normal), cell.getCurrentTextColor());
        // The bar chart holds one bar per slot, so the reading's bar has the same index as its
        // grid cell.
        BarDataSet bars = (BarDataSet) result.activityBinding.barChat.getData().getDataSetByIndex(0);
        assertEquals(6.1f, bars.getEntries().get(slot).getY(), 0);
        assertEquals(color(R.color.green_normal), bars.getBarColor(slot));
        saved();
        // The saved value comes back as a double under the slot's key in the first stored row.
        assertEquals(6.1, stored("bloodSugar").get(0).get(SLOTS[slot]));
        // The record is also kept in local storage with today's date, which is what the offline
        // history relies on.
        assertEquals(LocalDate.now().toString(),
                new Storage(RuntimeEnvironment.getApplication()).getBloodSugarData().get(0).getDate());
    }

    @Test
    public void typedValuesAreRatedAndSavedAndAnEmptyOneIsRefused() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "BJ三合一设备");
        // An empty entry is refused with a toast before any value is parsed.
        Dialog dialog = enter(search, R.id.edit_sugar, "", null);
        assertEquals("请输入血糖", latestToast());
        ((EditText) dialog.findViewById(R.id.edit_sugar)).setText(".");
        // A lone dot does not parse: the dialog stays open and no result screen is started.
        click(dialog.findViewById(R.id.ok));
        assertEquals("请输入正确的血糖", latestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());

        // 7.3 before lunch is grid index 2 and red, above the 7.2 upper bound for before a meal;
        // slot 0, with no value, shows --.
        enter(search, R.id.edit_sugar, "7.3", "午餐前");
        BloodSugarMeasureResultActivity first = next(search);
        assertEquals(color(R.color.red), cell(first.activityBinding.bloodSugarGridView, 2).getCurrentTextColor());
        assertEquals("--", cell(first.activityBinding.bloodSugarGridView, 0).getText().toString());
        saved();
        // a later value of the same day joins the day's record
        enter(search, R.id.edit_sugar, "3.8", "睡觉前");
        GridView day = ((BloodSugarMeasureResultActivity) next(search)).activityBinding.bloodSugarGridView;
        assertEquals("7.3", cell(day, 2).getText().toString());
        // 3.8 before sleep (index 6) is under the 3.9 lower bound and takes the low colour
        // main_color rather than red.
        assertEquals(color(R.color.main_color), cell(day, 6).getCurrentTextColor());
        saved();
        // Both values of the day sit in the one stored row.
        Map<String, Object> row = stored("bloodSugar").get(0);
        assertEquals(7.3, row.get("lunchBefore"));
        assertEquals(3.8, row.get("sleepBefore"));
    }

    @Test
    public void historyListsRatesAndOpensTheDaysTrendsEachSlotAndOfflineShowsTheLocalDays() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "BJ三合一设备");
        // Values on the range edges: 3.9 is the lower bound before breakfast and 10.0 the upper
        // bound after it.
        enter(search, R.id.edit_sugar, "3.9", "早餐前");
        next(search);
        saved();
        enter(search, R.id.edit_sugar, "10.0", "早餐后");
        next(search);
        saved();

        BloodSugarHistoryListActivity history = history(search);
        ListView list = history.activityBinding.listView;
        // The row joins the seven slots in SLOTS order with slashes, -- for each empty slot.
        assertEquals("血糖：3.9/10.0/--/--/--/--/--mmol/L", rowText(list, 0, R.id.result_xt));
        assertEquals("测量时间：" + LocalDate.now(), rowText(list, 0, R.id.date));
        assertEquals("鉴定结果：血糖正常", rowText(list, 0, R.id.result)); // both bounds are in range
        list.performItemClick(null, 0, 0);
        BloodSugarMeasureResultActivity shown = next(history);
        assertEquals(color(R.color.green_normal), cell(shown.activityBinding.bloodSugarGridView, 0).getCurrentTextColor());

        // chartData opens the trend screen; its data arrives asynchronously, hence the wait before
        // reading the chart.
        click(history.baseBinding.chartData);
        BloodSugarMeasureChartHistoryActivity trend = next(history);
        LineChart chart = trend.activityBinding.lineChart;
        waitUntil("the trend", () -> chart.getData() != null);
        // The trend opens on 7 days of the before-breakfast slot; switching slot also switches the
        // range text, 3.9-7.2 before a meal and 3.9-10.0 after.
        assertTrend(chart, 7, 3.9f);
        assertEquals("正常范围（3.9-7.2mmol/L）", trend.activityBinding.tvNormalRange.getText().toString());
        click(trend.activityBinding.breakfastLater);
        assertTrend(chart, 7, 10f);
        assertEquals("正常范围（3.9-10.0mmol/L）", trend.activityBinding.tvNormalRange.getText().toString());
        // The 90-day window still carries today's 10.0 after-breakfast point.
        click(trend.activityBinding.rbNinety);
        assertTrend(chart, 90, 10f);
        // No lunch value was saved, so the lunch-before trend reads 0.
        click(trend.activityBinding.launchBefore);
        assertTrend(chart, 90, 0f);

        // With the network off, the list is built from local storage and still shows today's row.
        network(false);
        BloodSugarHistoryListActivity offline = history(search);
        assertEquals("血糖：3.9/10.0/--/--/--/--/--mmol/L", rowText(offline.activityBinding.listView, 0, R.id.result_xt));
    }

    @Test
    public void theSinocareMeterStopsAtItsSdksLicenceCheck() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 1, "SN血糖仪");
        assertEquals("搜索三诺血糖仪", search.baseBinding.tittleBarTv.getText().toString());
        // Searching triggers the licence check; its failure comes back asynchronously as a dialog
        // title, hence the wait.
        tapSearch(search);
        waitUntil("the licence answer", () -> latestDialog().findViewById(R.id.choice_dialog_title) != null
                && text(latestDialog(), R.id.choice_dialog_title).startsWith("SDK鉴权失败"));
        assertTrue(text(latestDialog(), R.id.choice_dialog_title).endsWith("请联系开发人员，QQ：10000000，微信：13800000000"));
        // The failure ends the flow: no measuring screen is started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
