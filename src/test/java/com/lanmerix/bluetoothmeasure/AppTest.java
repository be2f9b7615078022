package com.lanmerix.bluetoothmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerix.bluetoothmeasure.activity.BaseActivity;
import com.lanmerix.bluetoothmeasure.activity.FetalFirstPageActivity;
import com.lanmerix.bluetoothmeasure.activity.LoginActivity;
import com.lanmerix.bluetoothmeasure.activity.MainActivity;
import com.lanmerix.bluetoothmeasure.activity.RegisterActivity;
import com.lanmerix.bluetoothmeasure.activity.SearchSinocareAndBeneCheckActivity;
import com.lanmerix.bluetoothmeasure.activity.StartActivity;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.ILineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.Transformer;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubs.backend.BackendServer;
import stubs.devices.BeneCheckMeter;

/**
 * Base of the job tests: the backend replacement runs once per test JVM on the port the app's base-URL setting
 * names, and the helpers below drive the program's own screens the way a user would, from StartActivity on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendServer server;
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final String BACKEND = "http://127.0.0.1:8090";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    protected BackendServer backend;

    @Before
    public void startBackend() {
        synchronized (AppTest.class) {
            if (server == null) server = BackendServer.start(8090);
        }
        backend = server;
    }

    /** The network is up again for the next test (see network). */
    @After
    public void networkBack() {
        network(true);
    }

    /** Runs the main looper, with real time passing for the network threads, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the program has no request in flight and the main looper has nothing left to run, so that no
     * reply of an earlier load lands in what follows.
     */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getField(OKHttp3Model.getInstance(), "client")).dispatcher();
        waitUntil("requests in flight", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Lets the main looper's clock run on, so delayed tasks (splash timers, animations) fire. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that the given one starts next, and opens it. */
    protected static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Starts the program from its launcher as a returning user (the guide already seen). */
    protected MainActivity startApp() {
        String version = BuildConfig.VERSION_NAME;
        new Storage(RuntimeEnvironment.getApplication()).setAppVersion(version);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(1600);
        MainActivity main = next(start);
        waitUntil("home page requests", () -> true);
        return main;
    }

    /** Registers a new customer through Mine -> login -> register and is logged in by the app; returns the phone. */
    protected String registerAndLogin(MainActivity main) {
        String phone = String.format("139%08d", PHONES.incrementAndGet());
        LoginActivity login = openLogin(main);
        ((android.widget.CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        login.toRegister(null);
        RegisterActivity register = next(login);
        type(register, R.id.phone, phone);
        type(register, R.id.name, "测试用户");
        type(register, R.id.password, "pw123456");
        type(register, R.id.password_check, "pw123456");
        ((android.widget.CheckBox) register.findViewById(R.id.register_checkbox)).setChecked(true);
        click(register.findViewById(R.id.register_button));
        waitUntil("registration", register::isFinishing);
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK,
                shadowOf(register).getResultIntent());
        waitUntil("login", login::isFinishing);
        return phone;
    }

    /** Mine tab -> its header: the login screen. */
    protected static LoginActivity openLogin(MainActivity main) {
        click(main.findViewById(R.id.navigate_btn_tab5));
        click(main.findViewById(R.id.info_container));
        return next(main);
    }

    protected static String customerId() {
        return new Storage(RuntimeEnvironment.getApplication()).getCustomerId();
    }

    protected static void click(View view) {
        assertNotNull("view to click", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- screens and rows ----

    /** The screen comes back to the front after another one closed. */
    protected static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
    }

    /** 健康监护 tab, then the tile at this grid position (a dialog it opens gets its list laid out). */
    protected static void tile(MainActivity main, int position) {
        click(main.findViewById(R.id.navigate_btn_tab2));
        GridView grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idleFor(100);
    }

    /** Clicks the row of a choice dialog that shows this text (its nearest ancestor with a click listener). */
    protected static void choose(Dialog dialog, String item) {
        View view = findText(dialog.getWindow().getDecorView(), item);
        assertNotNull(item, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** 胎心 tile; waits for the page to show the bound hospital (or its absence). */
    protected static FetalFirstPageActivity fetalPage(MainActivity main, String hospital) {
        tile(main, 6);
        FetalFirstPageActivity first = next(main);
        waitUntil("bound hospital", () -> text(first, R.id.tv_hospital).equals(hospital));
        return first;
    }

    /** Bluetooth on, its permissions granted beforehand. */
    protected static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The user allows what the screen asked for; the answer comes back the way the system sends it. */
    protected static void allowPermissions(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** Bluetooth on, a tap on the search icon, and the permissions asked for allowed. */
    protected static void tapSearch(Activity search) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(search.findViewById(R.id.search_bluetooth_ib));
        allowPermissions(search);
    }

    /** 历史 in the screen's title bar; waits for the history screen's list. */
    protected static <T extends Activity> T history(BaseActivity<?> screen) {
        click(screen.baseBinding.btnRight);
        T history = next(screen);
        ListView list = history.findViewById(R.id.list_view);
        waitUntil("the list", () -> list.getAdapter() != null);
        return history;
    }

    /** One row of a list or grid as its adapter draws it. */
    protected static View rowView(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The visible texts of one row, joined by "|". */
    protected static String row(AdapterView<?> list, int position) {
        return texts(rowView(list, position));
    }

    protected static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) rowView(list, position).findViewById(id)).getText().toString();
    }

    protected static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(rowView(list, position), position, position);
        idleFor(100);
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

    /** The ListView of a tabbed screen's page (orders, reports) for tab index, once its pager made it. */
    protected static ListView page(Activity activity, int index) {
        Map<Integer, View> pages = ReflectionHelpers.getField(activity, "mPageMap");
        return pages.get(index) == null ? null : pages.get(index).findViewById(R.id.list_view);
    }

    /** A tap on a tab of the tab segment (its tab views answer touches, not clicks); the pager settles. */
    protected static void tapTab(ViewGroup segment, int index) {
        View tab = ((ViewGroup) segment.getChildAt(0)).getChildAt(index);
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idleFor(1000);
    }

    /** A finger drag over the view, straight down (or up) from y to y. */
    protected static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Once no earlier load is in flight, pulls the layout down far enough to start a refresh, and waits for it to
     * end and for the loads it started. The layout tells its listener when its spinner animation ends, which needs a
     * drawn frame that Robolectric never makes, so that last step is handed on here.
     */
    protected static void pull(SwipeRefreshLayout layout) {
        settle();
        drag(layout, 100, 900);
        assertTrue("refresh started", layout.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        waitUntil("refresh end", () -> !layout.isRefreshing());
        settle();
    }

    // ---- measuring jobs ----

    /** The chart got the readings, set by set, and draws each point's dot where its axis puts it. */
    protected static void assertChartShows(LineChart chart, float[]... readings) {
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

    /** One point a day, oldest first: the value at today, none (0) on the first day. */
    protected static void assertTrend(LineChart chart, int days, float today) {
        List<Entry> points = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getEntries();
        assertEquals(days, points.size());
        assertEquals(today, points.get(days - 1).getY(), 0);
        assertEquals(0f, points.get(0).getY(), 0);
    }

    protected static void saved() {
        waitUntil("the cloud save", () -> "云端保存成功".equals(latestToast()));
        ShadowToast.reset();
    }

    // ---- the BeneCheck meters' screens (blood sugar, cholesterol, uric acid) ----

    /** The tile, and in its device dialog the given item (null: the tile opens the search). */
    protected static SearchSinocareAndBeneCheckActivity search(MainActivity main, int position, String item) {
        tile(main, position);
        if (item != null) choose(latestDialog(), item);
        return next(main);
    }

    /** Searches with the meter on; returns the measuring screen the search opens. */
    protected static Activity measuring(SearchSinocareAndBeneCheckActivity search, BeneCheckMeter meter) {
        meter.switchOn();
        tapSearch(search);
        return next(search);
    }

    /** 手动输入: types the value, picks the slot (null: the one preset by the hour) and confirms. */
    protected static Dialog enter(SearchSinocareAndBeneCheckActivity search, int field, String value, String slot) {
        ShadowToast.reset();
        click(search.findViewById(R.id.edit_blood_pressure));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        if (slot != null) click(findText(dialog.getWindow().getDecorView(), slot));
        click(dialog.findViewById(R.id.ok));
        return dialog;
    }

    /** The slot the screens preset for this hour: 0-8 早餐前, 9 早餐后, 10 午餐前, 11-15 午餐后, 16 晚餐前, 17-20 晚餐后, later 睡觉前. */
    protected static int sugarSlotNow() {
        int h = LocalTime.now().getHour();
        return h <= 8 ? 0 : h < 10 ? 1 : h < 11 ? 2 : h < 16 ? 3 : h < 17 ? 4 : h < 21 ? 5 : 6;
    }

    /** 餐前 (0) in the before-meal hours of blood sugar, else 餐后2h (1). */
    protected static int mealSlotNow() {
        int slot = sugarSlotNow();
        return slot % 2 == 0 && slot < 6 ? 0 : 1;
    }

    /** A result grid's value cell as its adapter draws it. */
    protected static TextView cell(GridView grid, int position) {
        return rowView(grid, position).findViewById(R.id.value);
    }

    // ---- the backend over HTTP ----

    /** A JSON request to the backend replacement, as the app sends it (null json: a GET); its JSON reply. */
    protected static JsonObject post(String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(BACKEND + path).openConnection();
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static JsonObject get(String path) {
        return post(path, null);
    }

    /** The logged-in customer's rows of a list endpoint (bloodPressure, ...; target with its type), newest first. */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> stored(String kind, String... targetType) {
        JsonObject reply = post("/rest/ftCustomerController/" + kind + "/list", "{\"customerId\":\"" + customerId() + "\""
                + (targetType.length == 0 ? "" : ",\"targetType\":\"" + targetType[0] + "\"") + "}");
        return new Gson().fromJson(reply.getAsJsonObject("data").get("data"), List.class);
    }

    /** Network down: the app's requests go to a closed port and fail (up again after each test). */
    protected static void network(boolean up) {
        ReflectionHelpers.setStaticField(OKHttp3Model.class, "baseUrl", up ? null : "http://127.0.0.1:9");
    }
}
