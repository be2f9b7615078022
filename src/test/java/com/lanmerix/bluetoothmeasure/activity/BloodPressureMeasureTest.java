/*
 * Exercises tile 0 through the search, measuring and result screens. The BloodPressureCuff object
 * answers the app's Bluetooth orders, while typed values go through the search screen's dialog.
 * Each result is rated by bands and saved locally and, when online, to the backend. The history
 * screen reads the backend when online and the local copies when offline, and the trend chart
 * draws systolic and diastolic lines. Timing is driven by idling past the scan period and the
 * pause before the connect order.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.MeasurementResult;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.devices.BloodPressureCuff;

/**
 * Blood pressure (tile 0): measuring with the cuff stand-in and by hand, the rating, the local and
 * backend copies, the history (backend, else local) and the trend chart.
 */
public class BloodPressureMeasureTest extends AppTest {

    /**
     * Scanning needs Bluetooth on, location permission granted and location enabled, so every test
     * starts from that state.
     */
    @Before
    public void setUp() {
        bluetoothOn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void measureByCuffAndByHandThenHistoryAndTrend() {
        MainActivity main = startApp();
        tile(main, 0);
        // Before login, the tile refuses with a toast.
        assertEquals("请先登录", latestToast());
        registerAndLogin(main);
        tile(main, 0);
        SearchBloodPressureActivity search = next(main);

        // A cuff built with 3900 measures normally here, while one built with 3600 later leads to
        // the low-battery toast.
        new BloodPressureCuff(3900).measures(150, 95, 72).switchOn();
        BloodPressureMeasureResultActivity result = measure(search);
        assertEquals("150/95/72", text(result, R.id.tv_ssy) + "/" + text(result, R.id.tv_szy) + "/" + text(result, R.id.tv_xl));
        // 150 and 95 fall in the 140-159 and 90-99 bands; the pulse pressure of 150 − 95 = 55
        // rates normal.
        assertEquals("略微偏高 略微偏高 正常", ratings(result));
        saved();

        // The by-hand dialog takes systolic, diastolic and pulse.
        click(search.activityBinding.editBloodPressure);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_gy)).setText("118");
        ((EditText) dialog.findViewById(R.id.edit_dy)).setText("76");
        ((EditText) dialog.findViewById(R.id.edit_xl)).setText("66");
        click(dialog.findViewById(R.id.ok));
        result = next(search);
        assertEquals("正常 正常 正常", ratings(result));
        // Waits for the second backend row; row 0 is the newest, the typed 118.
        waitUntil("second cloud save", () -> stored("bloodPressure").size() == 2);
        assertEquals(118.0, stored("bloodPressure").get(0).get("highPressure"));

        // history from the backend, newest first, then the trend of both readings, oldest first
        BloodPressureHistoryActivity history = history(search);
        ListView list = history.activityBinding.listView;
        assertTrue(row(list, 0).contains("血压：118 / 76mmHg"));
        assertTrue(row(list, 1).contains("异\n常|血压：150 / 95mmHg"));
        // The older row shows the backend's createTime as its measuring time.
        assertTrue(row(list, 1).contains("测量时间：" + stored("bloodPressure").get(1).get("createTime")));
        click(history.baseBinding.chartData);
        BloodPressureChartDataActivity trend = next(history);
        // Oldest first: systolic 150 then 118, diastolic 95 then 76.
        assertChartShows(trend.activityBinding.lineChart, new float[]{150, 118}, new float[]{95, 76});

        // offline: the local copies, each with its measuring time
        network(false);
        ListView local = ((BloodPressureHistoryActivity) history(search)).activityBinding.listView;
        // Both readings were also stored locally, so the offline history still lists two.
        assertEquals(2, local.getAdapter().getCount());
        assertTrue(row(local, 0).contains("血压：118 / 76mmHg"));
        // Local copies keep the time down to the second.
        assertTrue(row(local, 1), row(local, 1).matches("(?s).*测量时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void resultAndHistoryRateEachValueByTheSameBands() {
        // Offline, so each result's cloud save fails while the reading still reaches the local
        // history read below.
        network(false);
        // systolic, diastolic -> systolic, diastolic, pulse pressure ratings
        Object[][] cases = {
                {89, 59, "偏低 偏低 正常"}, {90, 60, "正常 正常 正常"}, {139, 89, "正常 正常 正常"},
                {140, 90, "略微偏高 略微偏高 正常"}, {159, 99, "略微偏高 略微偏高 正常"},
                {160, 100, "中度偏高 中度偏高 正常"}, {179, 109, "中度偏高 中度偏高 增大"},
                {180, 110, "重度偏高 重度偏高 增大"}, {121, 60, "正常 正常 增大"}, {100, 81, "正常 正常 减小"},
        };
        // Band edges from the table: systolic 90-139 and diastolic 60-89 rate normal; pulse
        // pressure of 61 (121/60) and 70 (179/109) rates increased, 60 (160/100) and 30 (90/60)
        // rate normal, and 19 (100/81) rates decreased.
        for (Object[] c : cases) {
            MeasurementResult reading = new MeasurementResult();
            reading.setCheckShrink((int) c[0]);
            reading.setCheckDiastole((int) c[1]);
            // Each reading carries only systolic and diastolic; with canStorage set, each one
            // appears in the local history checked below.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPressureMeasureResultActivity.class)
                    .putExtra("measure_result", reading).putExtra("canStorage", true);
            BloodPressureMeasureResultActivity result = Robolectric.buildActivity(BloodPressureMeasureResultActivity.class, intent).setup().get();
            // The assertion message names the failing pair.
            assertEquals(c[0] + "/" + c[1], c[2], ratings(result));
        }
        waitUntil("failed cloud save", () -> "云端保存失败".equals(latestToast()));

        // Built directly while offline, so it lists the ten local copies.
        BloodPressureHistoryActivity history = Robolectric.buildActivity(BloodPressureHistoryActivity.class).setup().get();
        ListView list = history.activityBinding.listView;
        waitUntil("local history", () -> list.getAdapter() != null);
        for (int i = 0; i < cases.length; i++) {
            // Newest first, so row i holds case length − 1 − i; for example, row 0 is the last
            // case, 100/81.
            String[] r = ((String) cases[cases.length - 1 - i][2]).split(" ");
            assertTrue(row(list, i), row(list, i).contains("高压：|" + r[0] + ",|低压：|" + r[1]));
            // The row's normal badge depends only on systolic and diastolic, so 121/60 keeps it
            // despite its increased pulse pressure.
            assertEquals(row(list, i), r[0].equals("正常") && r[1].equals("正常"), row(list, i).startsWith("正\n常"));
        }
    }

    @Test
    public void lowBatteryTheErrorFrameAndLeavingEarlyEndWithoutAResult() {
        // Built directly, with no login.
        SearchBloodPressureActivity search = Robolectric.buildActivity(SearchBloodPressureActivity.class).setup().get();
        BloodPressureCuff weak = new BloodPressureCuff(3600).measures(120, 80, 70).switchOn();
        BloodPressureOnMeasureActivity measuring = startMeasuring(search);
        assertTrue(ShadowToast.showedToast("血压计电量不足,请及时充电"));
        // At low battery only the connect and power orders are sent; no measuring starts and the
        // screen stays open.
        assertEquals(Arrays.asList(measuring.CONNECT_ORDER, measuring.POWER_ORDER), weak.received());
        assertFalse(measuring.isFinishing());
        click(measuring.baseBinding.btnBack);

        BloodPressureCuff failing = new BloodPressureCuff(4100).fails().switchOn();
        measuring = startMeasuring(search);
        // The failing cuff receives the start order, and then the app toasts and closes without a
        // result.
        assertTrue(failing.received().contains(measuring.START_MEASURE));
        assertEquals("测量失败", latestToast());
        assertTrue(measuring.isFinishing());
        assertNull(shadowOf(measuring).getNextStartedActivity());

        // back pressed once connected, before the connect order's 1.5 s pause is over
        BloodPressureCuff left = new BloodPressureCuff(4100).measures(120, 80, 70).switchOn();
        tapSearch(search);
        measuring = next(search);
        // Past the scan period and the connection, but still inside the 1.5 s pause.
        idleFor(BleController.SCAN_PERIOD + 500);
        assertEquals("设备连接成功", latestToast());
        click(measuring.baseBinding.btnBack);
        // Well past the pause; since no order reached the cuff, leaving cancelled the pending
        // connect order.
        idleFor(2000);
        assertTrue(left.received().isEmpty());
    }

    /** 搜索 tapped, location granted, then the measuring screen until the cuff is done. */
    private static BloodPressureOnMeasureActivity startMeasuring(SearchBloodPressureActivity search) {
        tapSearch(search);
        BloodPressureOnMeasureActivity measuring = next(search);
        // scan period, then the connection, the 1.5 s pause before the connect order, and the exchange
        idleFor(BleController.SCAN_PERIOD + 3000);
        return measuring;
    }

    private static BloodPressureMeasureResultActivity measure(SearchBloodPressureActivity search) {
        // The cuff must have finished within the idle, so the measuring screen is closing and has
        // started the result screen.
        BloodPressureOnMeasureActivity measuring = startMeasuring(search);
        assertTrue(measuring.isFinishing());
        return next(measuring);
    }

    private static String ratings(BloodPressureMeasureResultActivity result) {
        // Systolic, diastolic and pulse-pressure ratings, separated by spaces.
        return text(result, R.id.result_tv1) + " " + text(result, R.id.result_tv2) + " " + text(result, R.id.result_tv3);
    }
}
