/*
 * Walks the jaundice flow against a stub meter. A search that finds nothing times out and offers a
 * retry. With the meter on, a new search opens the measuring screen, where two readings are taken
 * and saved through a confirmation dialog. A value is then typed on the search screen. The backend
 * history must show three rows with the typed one first, and only the 170.0 reading is marked in
 * red, both as text colour and as chart point colour.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.devices.JaundiceMeter;

/** Jaundice (黄疸): meter readings and a typed value are saved, listed and charted. */
public class YellowDanJobTest extends AppTest {

    @Test
    public void readingsFromTheMeterAndATypedValueAreSavedListedAndCharted() throws InterruptedException {
        bluetoothOn();
        MainActivity main = startApp();
        registerAndLogin(main);
        tile(main, 8);
        SearchYellowDanActivity search = next(main);
        Thread.sleep(1000); // rows are stamped by the real clock: what follows is a second after the opening

        // meter still off: the search gives up after 30 s, and the icon then starts a new one
        click(search.activityBinding.searchBluetoothIb);
        // The clock is moved past the 30-second search limit while the meter is still off, so the
        // no-device prompt appears.
        idleFor(30000);
        Dialog none = latestDialog();
        assertEquals("未搜索到设备，是否重新搜索？", text(none, R.id.choice_dialog_title));
        // Cancelling closes the prompt, so the icon click below starts a fresh search with the
        // meter now on.
        click(none.findViewById(R.id.btn_cancel));
        // measures(5.0) is shown as 85.0 μmol/L and 10.0 later as 170.0, which is 17 μmol/L per
        // unit.
        JaundiceMeter meter = new JaundiceMeter().measures(5.0).switchOn();
        click(search.activityBinding.searchBluetoothIb);
        YellowDanOnMeasureActivity measure = next(search);

        // The measure button becomes visible only after connecting, so its visibility serves as
        // the connection signal.
        waitUntil("connection", () -> measure.activityBinding.getMeasureBtn.getVisibility() == View.VISIBLE);
        click(measure.activityBinding.getMeasureBtn);
        waitUntil("the reading", () -> latestDialog() != null && latestDialog().isShowing());
        Dialog offer = latestDialog();
        assertEquals("获取到黄疸值为：85.0μmol/L，是否保存？", text(offer, R.id.choice_dialog_title));
        click(offer.findViewById(R.id.btn_confirm));
        waitUntil("saved", () -> "保存成功".equals(latestToast()));

        // a later reading, after the first offer was closed, is offered and saved too
        ShadowToast.reset();
        meter.measures(10.0);
        click(measure.activityBinding.getMeasureBtn);
        // The same dialog object is reused, so the second offer is awaited on offer itself showing
        // again rather than on a new latestDialog.
        waitUntil("the second reading", offer::isShowing);
        assertEquals("获取到黄疸值为：170.0μmol/L，是否保存？", text(offer, R.id.choice_dialog_title));
        click(offer.findViewById(R.id.btn_confirm));
        waitUntil("saved again", () -> "保存成功".equals(latestToast()));
        // Finishing the measuring screen returns to the search screen for the typed entry.
        measure.finish();

        // Toasts are cleared so that the 保存成功 awaited next can only come from this save.
        ShadowToast.reset();
        click(search.activityBinding.editBloodPressure);
        Dialog typed = latestDialog();
        ((EditText) typed.findViewById(R.id.edit_text)).setText("150");
        click(typed.findViewById(R.id.ok));
        waitUntil("typed value saved", () -> "保存成功".equals(latestToast()));

        // history from the backend: 170.0 is 85 above the day's lowest (85.0), so it is the one in red
        click(search.baseBinding.btnRight);
        YellowDanHistoryActivity history = next(search);
        ListAdapter rows = history.activityBinding.listView.getAdapter();
        // The adapter is captured once and then polled, so the list must already have it set and
        // must fill that same adapter in place.
        waitUntil("history", () -> rows.getCount() == 3);
        assertEquals("typed last, listed first", "黄疸值：150.0μmol/L", rowText(history.activityBinding.listView, 0, R.id.result_tem));
        int red = color(R.color.red_un_normal);
        StringBuilder shown = new StringBuilder();
        // Colours are read from freshly built row views and gathered into one string, so the check
        // below does not depend on the order of the two meter rows.
        for (int i = 0; i < 3; i++) {
            TextView value = rows.getView(i, null, history.activityBinding.listView).findViewById(R.id.result_tem);
            shown.append(value.getText()).append(value.getCurrentTextColor() == red ? " red;" : ";");
        }
        for (String row : new String[]{"黄疸值：85.0μmol/L;", "黄疸值：170.0μmol/L red;", "黄疸值：150.0μmol/L;"}) {
            assertTrue(shown + " has " + row, shown.toString().contains(row));
        }

        click(history.baseBinding.chartData);
        YellowDanChartDataActivity chart = next(history);
        waitUntil("chart", () -> chart.activityBinding.lineChart.getData() != null);
        LineDataSet points = (LineDataSet) chart.activityBinding.lineChart.getData().getDataSetByIndex(0);
        assertEquals(3, points.getEntries().size());
        for (int i = 0; i < 3; i++) {
            Entry e = points.getEntries().get(i);
            // Each point's circle must be red exactly when its value is 170, the reading 85 above
            // the day's lowest.
            assertEquals("point " + e.getY(), e.getY() == 170f, points.getCircleColor(i) == red);
        }
    }
}
