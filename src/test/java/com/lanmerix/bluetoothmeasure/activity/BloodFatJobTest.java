/*
 * Covers the cholesterol job from tile 2's search screen. A meter reading or a dialog entry leads
 * to the result screen, whose grid, bar chart and date are checked; the test then waits for the
 * save and compares the backend row with the local copy. Readings from the same day share one
 * stored row with a before-meal and an after-meal slot. History lists that row, and the trend
 * chart plots it per slot and per range.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.model.BloodFatModel;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

import stubs.devices.BeneCheckMeter;

/** Cholesterol (tile 2): a BeneCheck reading or a typed value is rated, charted and saved; the days are listed and trended. */
public class BloodFatJobTest extends AppTest {

    @Test
    public void theMetersReadingIsConvertedRatedChartedAndSavedInTheSlotOfTheHour() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 2, null);
        assertEquals("搜索百捷胆固醇设备", search.baseBinding.tittleBarTv.getText().toString());
        // Slot 0 is before the meal and slot 1 after, chosen by the current hour; the slot selects
        // the grid cell, the bar and the stored field.
        int slot = mealSlotNow();
        BloodFatMeasureResultActivity result = next(measuring(search, BeneCheckMeter.cholesterol(200)));

        // 200 / 38.66 = 5.1733, shown rounded to two decimal places.
        TextView cell = cell(result.activityBinding.bloodFatGridView, slot); // 200 mg/dL / 38.66
        assertEquals("5.17", cell.getText().toString());
        assertEquals(color(R.color.green_normal), cell.getCurrentTextColor());
        assertEquals("测量时间：" + LocalDate.now(), result.activityBinding.date.getText().toString());
        BarDataSet bars = (BarDataSet) result.activityBinding.barChat.getData().getDataSetByIndex(0);
        // The slot's bar sits at index 2 + 2 × slot, so 2 before the meal and 4 after.
        assertEquals(5.17f, bars.getEntries().get(2 + 2 * slot).getY(), 0);
        assertEquals(color(R.color.green_normal), bars.getBarColor(2 + 2 * slot));
        saved();
        // The backend keeps the value in targetBefore or targetAfter, depending on the slot.
        assertEquals(5.17, stored("target", "cholesterol").get(0).get(slot == 0 ? "targetBefore" : "targetAfter"));
        BloodFatModel today = new Storage(RuntimeEnvironment.getApplication()).getLastBloodFat();
        assertEquals(5.17, slot == 0 ? today.getTargetBefore() : today.getTargetAfter(), 0);
    }

    @Test
    public void aStripOfAnotherKindIsRefused() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 2, null);
        // A uric-acid strip ends the measuring screen with a toast and no result screen.
        Activity measuring = measuring(search, BeneCheckMeter.uricAcid(5.0));
        waitUntil("the refusal", measuring::isFinishing);
        assertEquals("请插入胆固醇试纸", latestToast());
        assertNull(shadowOf(measuring).getNextStartedActivity());
    }

    @Test
    public void typedValuesFillTheDaysSlotsAreRatedAndSavedAndAnEmptyOneIsRefused() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 2, null);
        // An empty field is refused with a toast.
        Dialog dialog = enter(search, R.id.edit_blood_fat, "", null);
        assertEquals("请输入总胆固醇", latestToast());
        ((EditText) dialog.findViewById(R.id.edit_blood_fat)).setText(".");
        click(dialog.findViewById(R.id.ok));
        assertEquals("请输入正确的总胆固醇", latestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());

        // 2.83 is the low end of the normal range shown later (2.83-5.20) and still rates green,
        // so that bound is inclusive.
        enter(search, R.id.edit_blood_fat, "2.83", "餐前");
        BloodFatMeasureResultActivity first = next(search);
        assertEquals("测量时间：" + LocalDate.now(), first.activityBinding.date.getText().toString());
        assertEquals(color(R.color.green_normal), cell(first.activityBinding.bloodFatGridView, 0).getCurrentTextColor());
        // The after-meal slot has no value yet and shows --.
        assertEquals("--", cell(first.activityBinding.bloodFatGridView, 1).getText().toString());
        saved();
        // the day's other slot is taken from the value saved earlier today
        enter(search, R.id.edit_blood_fat, "5.21", "餐后2h");
        GridView day = ((BloodFatMeasureResultActivity) next(search)).activityBinding.bloodFatGridView;
        assertEquals("2.83", cell(day, 0).getText().toString());
        // 5.21 is just above the upper bound of 5.20 and rates red.
        assertEquals(color(R.color.red), cell(day, 1).getCurrentTextColor());
        saved();
        // Both of the day's values sit in one row, not two.
        Map<String, Object> row = stored("target", "cholesterol").get(0);
        assertEquals(2.83, row.get("targetBefore"));
        assertEquals(5.21, row.get("targetAfter"));
    }

    @Test
    public void historyListsRatesAndOpensTheDaysAndTrendsEachSlot() {
        MainActivity main = startApp();
        registerAndLogin(main);
        SearchSinocareAndBeneCheckActivity search = search(main, 2, null);
        enter(search, R.id.edit_blood_fat, "4.5", "餐前");
        next(search);
        saved();

        BloodFatHistoryListActivity history = history(search);
        ListView list = history.activityBinding.listView;
        // One row per day, showing before/after, with -- for the empty after-meal slot.
        assertEquals("总胆固醇：4.5/--mmol/L", rowText(list, 0, R.id.result_tv));
        assertEquals("测量时间：" + LocalDate.now(), rowText(list, 0, R.id.date));
        assertEquals("鉴定结果：总胆固醇正常", rowText(list, 0, R.id.result));
        list.performItemClick(null, 0, 0);
        BloodFatMeasureResultActivity shown = next(history);
        assertEquals("4.5", cell(shown.activityBinding.bloodFatGridView, 0).getText().toString());
        assertEquals("测量时间：" + LocalDate.now(), shown.activityBinding.date.getText().toString());

        click(history.baseBinding.chartData);
        BloodFatMeasureChartHistoryActivity trend = next(history);
        LineChart chart = trend.activityBinding.lineChart;
        waitUntil("the trend", () -> chart.getData() != null);
        // The before-meal trend over 7 days holds the 4.5 reading.
        assertTrend(chart, 7, 4.5f);
        assertEquals("正常范围（2.83-5.20mmol/L）", trend.activityBinding.tvNormalRange.getText().toString());
        click(trend.activityBinding.after);
        // The after-meal slot has no reading, so its trend shows 0.
        assertTrend(chart, 7, 0f);
        click(trend.activityBinding.rbThirty);
        assertTrend(chart, 30, 0f);
        // Switching back to the before-meal slot keeps the 30-day range.
        click(trend.activityBinding.before);
        assertTrend(chart, 30, 4.5f);
    }
}
