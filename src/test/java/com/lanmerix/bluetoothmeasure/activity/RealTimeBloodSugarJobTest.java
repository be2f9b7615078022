/*
 * Follows the real-time glucose screen for one device serial. The first visit asks for a serial
 * (typed, or scanned through the QR screen); the screen then shows the newest reading and a chart
 * of one dot per reading, coloured by band, and its history lists today's readings. The expected
 * values are fetched from the backend by the test itself, so the assertions hold for whatever
 * readings it serves. Changing to an unknown serial shows the empty state, and that serial is
 * kept, so the next visit opens without the dialog.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Real-time glucose (动态血糖) of a device serial: asked once, charted for the last hours, listed per day. */
public class RealTimeBloodSugarJobTest extends AppTest {

    @Test
    public void serialIsAskedOnceAndItsReadingsAreChartedInBandsAndListedForToday() {
        MainActivity main = startApp();
        registerAndLogin(main);
        tile(main, 1);
        // Tile 1 first offers a choice; 动态血糖 leads to the serial dialog on a first visit.
        choose(latestDialog(), "动态血糖");

        // first time: the serial is asked for; its scan button opens the QR-scan screen
        Dialog ask = latestDialog();
        // The scan button only opens the scanner; the scanner is closed unused and the serial is
        // typed instead.
        click(ask.findViewById(R.id.scan_img));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        ScanQrCodeActivity scanner = open(scan);
        assertEquals("请对准二维码", ((TextView) scanner.findViewById(R.id.zxing_status_view)).getText().toString());
        scanner.finish();
        ((EditText) ask.findViewById(R.id.edit_text)).setText("CGM20240002");
        click(ask.findViewById(R.id.ok));
        RealTimeBloodSugarActivity live = next(main);
        assertEquals("设备号：CGM20240002", live.activityBinding.deviceSn.getText().toString());

        // the newest reading as headline, the dots of the last 6 h in their bands (<3.9, 3.9-10, >10)
        waitUntil("readings", () -> !live.activityBinding.deviceDate.getText().toString().isEmpty()
                && !ProgressDialogUtil.isShow());
        JsonArray records = records("CGM20240002");
        JsonObject newest = records.get(0).getAsJsonObject();
        assertEquals(newest.get("deviceTime").getAsString(), live.activityBinding.deviceDate.getText().toString());
        assertEquals(newest.get("eventData").getAsString(), live.activityBinding.dataTv.getText().toString());
        List<LineDataSet> dots = dots(live);
        // The chart has one data set per reading of the last 24 h: all readings minus those older
        // than 24 h.
        assertEquals(records.size() - countBefore(records, 24), dots.size());
        int inWindow = 0;
        for (LineDataSet dot : dots) {
            // Each set holds one point; its colour follows the band: under 3.9 low, 3.9 to 10
            // inclusive normal, over 10 high.
            float v = dot.getEntries().get(0).getY();
            int band = v < 3.9f ? R.color.main_color : v <= 10f ? R.color.green_normal : R.color.red_un_normal;
            assertEquals("dot " + v, color(band), dot.getCircleColor(0));
            // Points with x >= 0 lie in the shown 6 h window; earlier ones have negative x.
            if (dot.getEntries().get(0).getX() >= 0) inWindow++;
        }
        assertEquals(records.size() - countBefore(records, 6), inWindow);
        // The second range button switches to the 24 h view, after which no point lies before the
        // window.
        click(live.activityBinding.rbNinety);
        waitUntil("24 h", () -> !ProgressDialogUtil.isShow());
        for (LineDataSet dot : dots(live)) {
            assertTrue("in the 24 h window", dot.getEntries().get(0).getX() >= 0);
        }

        // 历史: today's readings, newest first
        click(live.baseBinding.btnRight);
        RealTimeBloodSugarListActivity history = next(live);
        ListAdapter rows = history.activityBinding.listView.getAdapter();
        String today = LocalDate.now().toString();
        int todays = 0;
        for (JsonElement r : records) {
            // A reading is today's when its deviceTime starts with today's ISO date.
            if (r.getAsJsonObject().get("deviceTime").getAsString().startsWith(today)) todays++;
        }
        // Copied into an effectively final local so the lambda can use it.
        int expected = todays;
        waitUntil("today's list", () -> rows.getCount() == expected && !ProgressDialogUtil.isShow());
        View first = rows.getView(0, null, history.activityBinding.listView);
        assertEquals("记录时间：" + newest.get("deviceTime").getAsString(),
                ((TextView) first.findViewById(R.id.date)).getText().toString());
        assertEquals("正常", ((TextView) first.findViewById(R.id.result)).getText().toString());
        history.finish();

        // another serial, unknown to the backend: empty state; it is kept for the next visit
        click(live.activityBinding.updateDevice);
        Dialog change = latestDialog();
        ((EditText) change.findViewById(R.id.edit_text)).setText("CGM99999999");
        // Cleared so the empty-state toast is not matched against an older toast.
        ShadowToast.reset();
        click(change.findViewById(R.id.ok));
        waitUntil("empty state", () -> "暂无数据".equals(latestToast()));
        // Empty state: headline 0.0 and no data sets in the chart.
        assertEquals("0.0", live.activityBinding.dataTv.getText().toString());
        assertEquals(0, live.activityBinding.lineChart.getData().getDataSetCount());
        live.finish();
        tile(main, 1);
        choose(latestDialog(), "动态血糖");
        // This time next(main) returns the screen directly, with no serial dialog, and the new
        // serial is shown.
        RealTimeBloodSugarActivity again = next(main);
        assertEquals("设备号：CGM99999999", again.activityBinding.deviceSn.getText().toString());
    }

    private static List<LineDataSet> dots(RealTimeBloodSugarActivity live) {
        List<LineDataSet> sets = new ArrayList<>();
        // Every data set in the chart is a LineDataSet, one per reading dot.
        for (Object set : live.activityBinding.lineChart.getData().getDataSets()) sets.add((LineDataSet) set);
        return sets;
    }

    /** Readings older than the given hours before the end of the current hour (where the app's window ends). */
    private static int countBefore(JsonArray records, int hours) {
        // The start of the current hour is moved back hours − 1, so the window ends at the next
        // full hour: at 14:25 with 6 hours, 14:00 − 5 h = 09:00. With zero seconds the text ends
        // in HH:mm, and replacing T gives the space-separated form of deviceTime; a reading at
        // 09:00:00 then compares greater than the bound and is not counted.
        String from = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).plusHours(1 - hours)
                .toString().replace('T', ' ');
        int n = 0;
        for (JsonElement r : records) {
            // Plain string comparison orders these times correctly because both are zero-padded,
            // year first.
            if (r.getAsJsonObject().get("deviceTime").getAsString().compareTo(from) < 0) n++;
        }
        return n;
    }

    /** The device's readings as the backend serves them, newest first. */
    private static JsonArray records(String serial) {
        JsonObject reply = get("/xueTang.do?getOnlyCgmDataByDeviceSnAndTime&app=1&deviceSn=" + serial);
        // The readings sit in the first element of data, under cgmRecords.
        return reply.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("cgmRecords");
    }
}
