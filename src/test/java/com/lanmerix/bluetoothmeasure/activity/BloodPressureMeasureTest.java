package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.MeasurementResult;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.ILineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.Transformer;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.devices.BloodPressureCuff;

/**
 * Blood pressure (tile 0): measuring with the cuff stand-in and by hand, the rating, the local and
 * backend copies, the history (backend, else local) and the trend chart.
 * The static helpers below are shared with the other measuring jobs' tests in this package.
 */
public class BloodPressureMeasureTest extends AppTest {
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void networkBack() throws ReflectiveOperationException {
        network(true);
    }

    @Test
    public void measureByCuffAndByHandThenHistoryAndTrend() throws Exception {
        MainActivity main = startApp();
        tile(main, 0);
        assertEquals("请先登录", latestToast());
        registerAndLogin(main);
        tile(main, 0);
        SearchBloodPressureActivity search = next(main);

        new BloodPressureCuff(3900).measures(150, 95, 72).switchOn();
        BloodPressureMeasureResultActivity result = measure(search);
        assertEquals("150/95/72", text(result, R.id.tv_ssy) + "/" + text(result, R.id.tv_szy) + "/" + text(result, R.id.tv_xl));
        assertEquals("略微偏高 略微偏高 正常", ratings(result));
        waitUntil("cloud save", () -> "云端保存成功".equals(latestToast()));

        click(search.activityBinding.editBloodPressure);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_gy)).setText("118");
        ((EditText) dialog.findViewById(R.id.edit_dy)).setText("76");
        ((EditText) dialog.findViewById(R.id.edit_xl)).setText("66");
        click(dialog.findViewById(R.id.ok));
        result = next(search);
        assertEquals("正常 正常 正常", ratings(result));
        waitUntil("second cloud save", () -> stored("bloodPressure").size() == 2);
        assertEquals(118.0, stored("bloodPressure").get(0).get("highPressure"));

        // history from the backend, newest first, then the trend of both readings, oldest first
        click(search.baseBinding.btnRight);
        BloodPressureHistoryActivity history = next(search);
        ListView list = history.activityBinding.listView;
        waitUntil("backend history", () -> list.getAdapter() != null);
        assertTrue(row(list, 0).contains("血压：118 / 76mmHg"));
        assertTrue(row(list, 1).contains("异\n常|血压：150 / 95mmHg"));
        assertTrue(row(list, 1).contains("测量时间：" + stored("bloodPressure").get(1).get("createTime")));
        click(history.baseBinding.chartData);
        BloodPressureChartDataActivity trend = next(history);
        assertChartShows(trend.activityBinding.lineChart, new float[]{150, 118}, new float[]{95, 76});

        // offline: the local copies, each with its measuring time
        network(false);
        click(search.baseBinding.btnRight);
        BloodPressureHistoryActivity offline = next(search);
        ListView local = offline.activityBinding.listView;
        waitUntil("local history", () -> local.getAdapter() != null);
        assertEquals(2, local.getAdapter().getCount());
        assertTrue(row(local, 0).contains("血压：118 / 76mmHg"));
        assertTrue(row(local, 1), row(local, 1).matches("(?s).*测量时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void resultAndHistoryRateEachValueByTheSameBands() throws Exception {
        network(false);
        // systolic, diastolic -> systolic, diastolic, pulse pressure ratings
        Object[][] cases = {
                {89, 59, "偏低 偏低 正常"}, {90, 60, "正常 正常 正常"}, {139, 89, "正常 正常 正常"},
                {140, 90, "略微偏高 略微偏高 正常"}, {159, 99, "略微偏高 略微偏高 正常"},
                {160, 100, "中度偏高 中度偏高 正常"}, {179, 109, "中度偏高 中度偏高 增大"},
                {180, 110, "重度偏高 重度偏高 增大"}, {121, 60, "正常 正常 增大"}, {100, 81, "正常 正常 减小"},
        };
        for (Object[] c : cases) {
            MeasurementResult reading = new MeasurementResult();
            reading.setCheckShrink((int) c[0]);
            reading.setCheckDiastole((int) c[1]);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodPressureMeasureResultActivity.class)
                    .putExtra("measure_result", reading).putExtra("canStorage", true);
            BloodPressureMeasureResultActivity result = Robolectric.buildActivity(BloodPressureMeasureResultActivity.class, intent).setup().get();
            assertEquals(c[0] + "/" + c[1], c[2], ratings(result));
        }
        waitUntil("failed cloud save", () -> "云端保存失败".equals(latestToast()));

        BloodPressureHistoryActivity history = Robolectric.buildActivity(BloodPressureHistoryActivity.class).setup().get();
        ListView list = history.activityBinding.listView;
        waitUntil("local history", () -> list.getAdapter() != null);
        for (int i = 0; i < cases.length; i++) {
            String[] r = ((String) cases[cases.length - 1 - i][2]).split(" ");
            assertTrue(row(list, i), row(list, i).contains("高压：|" + r[0] + ",|低压：|" + r[1]));
            assertEquals(row(list, i), r[0].equals("正常") && r[1].equals("正常"), row(list, i).startsWith("正\n常"));
        }
    }

    @Test
    public void lowBatteryAndTheErrorFrameEndWithoutAResult() {
        SearchBloodPressureActivity search = Robolectric.buildActivity(SearchBloodPressureActivity.class).setup().get();
        BloodPressureCuff weak = new BloodPressureCuff(3600).measures(120, 80, 70).switchOn();
        BloodPressureOnMeasureActivity measuring = startMeasuring(search);
        assertTrue(ShadowToast.showedToast("血压计电量不足,请及时充电"));
        assertEquals(Arrays.asList(measuring.CONNECT_ORDER, measuring.POWER_ORDER), weak.received());
        assertFalse(measuring.isFinishing());
        click(measuring.baseBinding.btnBack);

        BloodPressureCuff failing = new BloodPressureCuff(4100).fails().switchOn();
        measuring = startMeasuring(search);
        assertTrue(failing.received().contains(measuring.START_MEASURE));
        assertEquals("测量失败", latestToast());
        assertTrue(measuring.isFinishing());
        assertNull(shadowOf(measuring).getNextStartedActivity());
    }

    /** 搜索 tapped, location granted, then the measuring screen until the cuff is done. */
    private static BloodPressureOnMeasureActivity startMeasuring(SearchBloodPressureActivity search) {
        click(search.activityBinding.searchBluetoothIb);
        allowPermissions(search);
        BloodPressureOnMeasureActivity measuring = next(search);
        // scan period, then the connection, the 1.5 s pause before the connect order, and the exchange
        idleFor(BleController.SCAN_PERIOD + 3000);
        return measuring;
    }

    private static BloodPressureMeasureResultActivity measure(SearchBloodPressureActivity search) {
        BloodPressureOnMeasureActivity measuring = startMeasuring(search);
        assertTrue(measuring.isFinishing());
        return next(measuring);
    }

    private static String ratings(BloodPressureMeasureResultActivity result) {
        return text(result, R.id.result_tv1) + " " + text(result, R.id.result_tv2) + " " + text(result, R.id.result_tv3);
    }

    /** The chart got the readings, set by set, and draws each point's dot where its axis puts it. */
    static void assertChartShows(LineChart chart, float[]... readings) {
        List<ILineDataSet> sets = chart.getData().getDataSets();
        assertEquals(readings.length, sets.size());
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        for (int s = 0; s < readings.length; s++) {
            LineDataSet set = (LineDataSet) sets.get(s);
            Transformer t = chart.getTransformer(set.getAxisDependency());
            List<Float> values = new ArrayList<>();
            List<Float> expected = new ArrayList<>();
            for (Entry e : set.getEntries()) {
                values.add(e.getY());
                assertEquals(set.getCircleColor(0), bitmap.getPixel((int) t.getPixelX(e.getX()), (int) t.getPixelY(e.getY())));
            }
            for (float r : readings[s]) expected.add(r);
            assertEquals(expected, values);
        }
    }

    // ---- helpers shared with the temperature and weight tests ----

    /** 健康监护 tab, then the tile at this grid position. */
    static void tile(MainActivity main, int position) {
        click(main.findViewById(R.id.navigate_btn_tab2));
        GridView grid = main.getSupportFragmentManager().findFragmentById(R.id.measure_list_fragment)
                .requireView().findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idleFor(0);
    }

    /** The user allows what the screen asked for; the answer comes back the way the system sends it. */
    static void allowPermissions(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** Clicks the row of a choice dialog that shows this text. */
    static void choose(Dialog dialog, String item) {
        View view = findText(dialog.getWindow().getDecorView(), item);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** The visible texts of one list row as its adapter draws it, joined by "|". */
    static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) all.append(all.length() == 0 ? "" : "|").append(text);
        }
        return all.toString();
    }

    /** The logged-in customer's rows of a kind as the backend lists them, newest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stored(String kind) {
        return (List<Map<String, Object>>) ((Map<String, Object>) post("/rest/ftCustomerController/" + kind + "/list",
                "{\"customerId\":\"" + customerId() + "\"}").get("data")).get("data");
    }

    static Map<?, ?> post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, Map.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Network down: the app's requests go to a closed port and fail. */
    static void network(boolean up) throws ReflectiveOperationException {
        Field base = OKHttp3Model.class.getDeclaredField("baseUrl");
        base.setAccessible(true);
        base.set(null, up ? null : "http://127.0.0.1:9");
    }
}
