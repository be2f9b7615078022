/*
 * Covers the uric-acid flow (tile 5): a meter reading or a typed value reaches the result screen,
 * which rates it against a range chosen by StaticParams.sex, shows it in a before/after-meal grid
 * and bar chart, and saves it under the uric-acid target store. Each test sets StaticParams.sex
 * after login, so the range under test is fixed before the search screen opens. A second value on
 * the same day is shown beside the earlier one, and the history list and per-slot trend are
 * checked.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

import stubs.devices.BeneCheckMeter;

/**
 * Uric acid (tile 5): a BeneCheck reading or a typed value is rated by the profile's sex, charted and
 * saved; the days are listed and trended. StaticParams.sex stands for the gender the home screen
 * loads from the profile (1 male, else female).
 */
public class NiaoSuanJobTest extends AppTest {

    @Test
    public void theMetersReadingIsConvertedRatedChartedAndSavedInTheSlotOfTheHour() {
        MainActivity main = startApp();
        registerAndLogin(main);
        // 1 selects the male range, 200-420 μmol/L.
        StaticParams.sex = 1;
        SearchSinocareAndBeneCheckActivity search = search(main, 5, null);
        assertEquals("搜索百捷尿酸设备", search.baseBinding.tittleBarTv.getText().toString());
        // 0 for before a meal, 1 for after; it picks the grid column, the bar and the stored key
        // below.
        int slot = mealSlotNow();
        NiaoSuanMeasureResultActivity result = next(measuring(search, BeneCheckMeter.uricAcid(6.7)));

        TextView cell = cell(result.activityBinding.bloodFatGridView, slot); // 67 x 100 / 16.81
        // 67 × 100 / 16.81 is about 398.6, shown rounded as 399, inside 200-420 and so green.
        assertEquals("399", cell.getText().toString());
        assertEquals(color(R.color.green_normal), cell.getCurrentTextColor());
        assertEquals("200-420μmol/L", result.activityBinding.targetTv.getText().toString());
        BarDataSet bars = (BarDataSet) result.activityBinding.barChat.getData().getDataSetByIndex(0);
        // Bars are not one per slot: the reading's bar is at 2 + 2 × slot, index 2 before a meal
        // and 4 after.
        assertEquals(399f, bars.getEntries().get(2 + 2 * slot).getY(), 0);
        assertEquals(color(R.color.green_normal), bars.getBarColor(2 + 2 * slot));
        saved();
        // Stored as a double under targetBefore for slot 0 and targetAfter otherwise.
        assertEquals(399.0, stored("target", "uricacid").get(0).get(slot == 0 ? "targetBefore" : "targetAfter"));
    }

    @Test
    public void typedValuesAreRatedWithTheFemaleRangeAndSavedAndAnEmptyOneIsRefused() {
        MainActivity main = startApp();
        registerAndLogin(main);
        // 2 selects the female range, 140-360.
        StaticParams.sex = 2;
        SearchSinocareAndBeneCheckActivity search = search(main, 5, null);
        // The empty entry is refused: the dialog stays open and nothing is started.
        Dialog dialog = enter(search, R.id.edit_niao_suan, "", null);
        assertEquals("请输入尿酸", latestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());

        // 380 exceeds the female upper bound of 360, so the before-meal cell is red.
        enter(search, R.id.edit_niao_suan, "380", "餐前");
        NiaoSuanMeasureResultActivity first = next(search);
        assertEquals(color(R.color.red), cell(first.activityBinding.bloodFatGridView, 0).getCurrentTextColor());
        assertEquals("140-360μmol/L", first.activityBinding.targetTv.getText().toString());
        saved();
        // the day's other slot is taken from the value saved earlier today
        enter(search, R.id.edit_niao_suan, "360", "餐后2h");
        GridView day = ((NiaoSuanMeasureResultActivity) next(search)).activityBinding.bloodFatGridView;
        assertEquals("380", cell(day, 0).getText().toString());
        // 360 equals the upper bound and is still green, so the bound counts as in range.
        assertEquals(color(R.color.green_normal), cell(day, 1).getCurrentTextColor());
        saved();
        Map<String, Object> row = stored("target", "uricacid").get(0);
        assertEquals(380.0, row.get("targetBefore"));
        assertEquals(360.0, row.get("targetAfter"));
    }

    @Test
    public void historyListsRatesAndOpensTheDaysAndTrendsEachSlot() {
        MainActivity main = startApp();
        registerAndLogin(main);
        StaticParams.sex = 1;
        SearchSinocareAndBeneCheckActivity search = search(main, 5, null);
        // 350 lies in the male range; the after-meal slot stays empty.
        enter(search, R.id.edit_niao_suan, "350", "餐前");
        next(search);
        saved();

        NiaosuanHistoryListActivity history = history(search);
        ListView list = history.activityBinding.listView;
        // The row shows before/after, -- for the empty one.
        assertEquals("尿酸：350/--μmol/L", rowText(list, 0, R.id.result_tv));
        assertEquals("测量时间：" + LocalDate.now(), rowText(list, 0, R.id.date));
        assertEquals("鉴定结果：尿酸正常", rowText(list, 0, R.id.result));
        list.performItemClick(null, 0, 0);
        NiaoSuanMeasureResultActivity shown = next(history);
        assertEquals("350", cell(shown.activityBinding.bloodFatGridView, 0).getText().toString());

        click(history.baseBinding.chartData);
        NiaoSuanMeasureChartHistoryActivity trend = next(history);
        LineChart chart = trend.activityBinding.lineChart;
        waitUntil("the trend", () -> chart.getData() != null);
        assertTrend(chart, 7, 350f);
        assertEquals("正常范围（200-420μmol/L）", trend.activityBinding.tvNormalRange.getText().toString());
        // No after-meal value was saved, so that trend reads 0 in both the 7- and 90-day windows.
        click(trend.activityBinding.after);
        assertTrend(chart, 7, 0f);
        click(trend.activityBinding.rbNinety);
        assertTrend(chart, 90, 0f);
        // Back on before-meal in the 90-day window, today's 350 shows again.
        click(trend.activityBinding.before);
        assertTrend(chart, 90, 350f);
    }
}
