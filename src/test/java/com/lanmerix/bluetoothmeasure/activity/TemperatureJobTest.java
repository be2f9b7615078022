/*
 * Exercises the temperature screen through real touch input: drag moves the ruler by the pixel
 * distance for a target reading, and the result text, the rating and the meter's drawn arc are
 * read back. The first test saves one reading and checks the stored record, the history row built
 * from it and a one-point trend chart. It then goes offline and checks the local history copy. The
 * second test walks the rating bands' edges offline, saves each reading, and checks that the local
 * history, newest first, shows the same rating for every value.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Temperature (tile 3): the ruler sets the reading, the meter and the rating follow, 保存 keeps it
 * on the backend and locally, 历史 lists it (backend, else local) and 趋势 plots it.
 */
public class TemperatureJobTest extends AppTest {

    @Test
    public void rulerReadingIsRatedSavedListedAndPlotted() {
        MainActivity main = startApp();
        registerAndLogin(main);
        tile(main, 3);
        TemperatureMeasureActivity screen = next(main);
        // 38.5 falls in the 中烧 band (38.1 to 39.0 in the second test), which selects both the
        // label and the orange arc colour.
        drag(screen, 38.5);
        assertEquals("38.5 中烧", text(screen, R.id.tv_result) + " " + text(screen, R.id.tv_judge));
        assertMeterAt(screen, 38.5, color(android.R.color.holo_orange_light));

        click(screen.findViewById(R.id.save_btn));
        saved();
        // The stored measuredValue must equal the Double 38.5, so it has to be kept as a number,
        // not as text.
        assertEquals(38.5, stored("temperature").get(0).get("measuredValue"));

        TemperatureHistoryActivity history = history(screen);
        ListView list = history.activityBinding.listView;
        assertTrue(row(list, 0), row(list, 0).contains("体温：38.5°C"));
        assertTrue(row(list, 0).contains("中烧"));
        // The row's time must be the backend's createTime verbatim, which shows that this list
        // came from the backend.
        assertTrue(row(list, 0).contains("测量时间：" + stored("temperature").get(0).get("createTime")));
        click(history.baseBinding.chartData);
        TemperatureChartDataActivity trend = next(history);
        assertChartShows(trend.activityBinding.lineChart, new float[]{38.5f});

        // offline: the local copy, with its measuring time
        network(false);
        // A fresh history screen is opened with the network off, so it must fall back to the local
        // copy; that copy's time was stamped on the phone, so only its format is checked.
        ListView local = ((TemperatureHistoryActivity) history(screen)).activityBinding.listView;
        // (?s) lets .* cross line breaks in the row text.
        assertTrue(row(local, 0), row(local, 0).matches("(?s).*体温：38.5°C.*测量时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void screenAndHistoryRateEachReadingByTheSameBands() {
        // Offline from the start, so the history below can only come from local storage.
        network(false);
        TemperatureMeasureActivity screen = Robolectric.buildActivity(TemperatureMeasureActivity.class).setup().get();
        // Each band is probed at both ends: for example, 37.2 is still 正常 and 37.3 is already 低烧,
        // so a boundary off by one tenth shows up here.
        String[][] cases = {{"34.9", "偏低"}, {"35.0", "正常"}, {"37.2", "正常"}, {"37.3", "低烧"}, {"38.0", "低烧"},
                {"38.1", "中烧"}, {"39.0", "中烧"}, {"39.1", "高烧"}, {"41.0", "高烧"}, {"41.1", "高热"}};
        for (String[] c : cases) {
            // Each drag starts from whatever reading the previous case left, which is why drag
            // reads the current value first.
            drag(screen, Double.parseDouble(c[0]));
            assertEquals(c[0] + " " + c[1], text(screen, R.id.tv_result) + " " + text(screen, R.id.tv_judge));
            click(screen.findViewById(R.id.save_btn));
        }
        TemperatureHistoryActivity history = Robolectric.buildActivity(TemperatureHistoryActivity.class).setup().get();
        ListView list = history.activityBinding.listView;
        waitUntil("local history", () -> list.getAdapter() != null);
        assertEquals(cases.length, list.getAdapter().getCount());
        for (int i = 0; i < cases.length; i++) {
            // Rows are newest first, so row i is case length-1-i; with ten cases, row 0 is 41.1
            // 高热.
            String[] c = cases[cases.length - 1 - i];
            assertTrue(row(list, i), row(list, i).startsWith("体温：" + c[0] + "°C|" + c[1] + "|测量时间："));
        }
    }

    /** Drags the ruler with a finger from the reading shown to this one; its ticks are 0.1 ℃ and 8 dp apart. */
    private static void drag(TemperatureMeasureActivity screen, double to) {
        View ruler = screen.findViewById(R.id.ruler_view);
        // The start is read off the screen, so the drag distance is relative to the reading shown
        // now.
        double from = Double.parseDouble(text(screen, R.id.tv_result));
        float x = ruler.getWidth() / 2f;
        // Moving the finger left raises the reading: from 37.0 to 38.5 at density 1 gives (37.0 -
        // 38.5) × 10 ticks × 8 px = -120 px.
        float dx = (float) ((from - to) * 10 * 8 * screen.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        // A single MOVE carries the whole offset, and the UP at the same spot ends the drag
        // without further motion; y stays at 10 throughout.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    /**
     * The meter's dial runs over 240° from 150° (clockwise) for 33-43 ℃: its arc is in the rating's colour up to
     * the reading and grey after it.
     */
    private static void assertMeterAt(TemperatureMeasureActivity screen, double reading, int color) {
        View meter = screen.findViewById(R.id.meter_view);
        // The meter is drawn into an offscreen bitmap so that its pixels can be read.
        Bitmap bitmap = Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888);
        meter.draw(new Canvas(bitmap));
        float cx = meter.getWidth() / 2f, cy = meter.getHeight() / 2f;
        // Samples lie on a circle 8 dp inside the half-size radius, where the arc is expected.
        float r = Math.min(cx, cy) - 8 * screen.getResources().getDisplayMetrics().density;
        // For 38.5 the arc ends at 150 + 240 × 5.5 / 10 = 282°.
        double end = 150 + 240 * (reading - 33) / 10;
        // Six degrees before the end must be the rating's colour and six degrees after it light
        // grey; angles grow clockwise on screen because y points down.
        for (double degrees : new double[]{end - 6, end + 6}) {
            double a = Math.toRadians(degrees);
            int pixel = bitmap.getPixel((int) (cx + Math.cos(a) * r), (int) (cy + Math.sin(a) * r));
            assertEquals(degrees < end ? color : Color.LTGRAY, pixel);
        }
    }
}
