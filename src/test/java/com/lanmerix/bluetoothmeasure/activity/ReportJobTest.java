package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** 我的报告: the customer's reports by type from the backend, a pending one told, a finished one's PDF opened. */
public class ReportJobTest extends AppTest {

    @Test
    public void reportsListedByTypeAndAFinishedOnesPdfIsDownloadedIntoTheViewer() {
        MainActivity main = startApp();
        registerAndLogin(main); // a new account comes with the backend's sample reports
        click(main.findViewById(R.id.navigate_btn_tab5));
        clickRow(main.findViewById(R.id.setting_list_1), 4);
        MyReportActivity reports = next(main);
        waitUntil("blood pressure reports", () -> page(reports, 0).getCount() == 1);
        assertEquals("血压报告", rowText(page(reports, 0), 0, R.id.type_name));
        tap(reports.findViewById(R.id.tab_segment), 2);
        waitUntil("sugar reports", () -> page(reports, 2).getCount() == 1);

        tap(reports.findViewById(R.id.tab_segment), 1);
        ListView ecg = page(reports, 1);
        assertEquals(2, ecg.getCount());
        assertEquals("鉴定中", rowText(ecg, 0, R.id.report_result)); // newest first
        assertEquals("测量时间：2024-05-20 15:10:00", rowText(ecg, 1, R.id.date).substring(0, 24));
        clickRow(ecg, 0);
        assertEquals("未鉴定完毕", latestToast());
        clickRow(ecg, 1);

        PDFViewActivity pdf = next(reports);
        assertTrue(pdf.getIntent().getStringExtra("pdfURL").endsWith("/files/report-ecg.pdf"));
        View progress = pdf.findViewById(R.id.pb_bar);
        waitUntil("download handed to the viewer", () -> progress.getVisibility() == View.GONE);
        // The viewer reads the whole file and passes it to its native PDF renderer, which cannot load here.
        waitUntil("viewer result", () -> !ShadowLog.getLogsForTag("PDFView").isEmpty());
        Throwable stop = ShadowLog.getLogsForTag("PDFView").get(0).throwable;
        assertTrue(String.valueOf(stop), stop instanceof UnsatisfiedLinkError);
        assertEquals("nativeOpenMemDocument", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void ecgTileListsOnlyEcgReports() {
        MainActivity main = startApp();
        registerAndLogin(main);
        click(main.findViewById(R.id.navigate_btn_tab2));
        clickRow(main.findViewById(R.id.grid_view), 4);
        HeartRateListActivity list = next(main);
        ListView rows = list.findViewById(R.id.list_view);
        waitUntil("ecg reports", () -> rows.getAdapter() != null);
        assertEquals("心电报告", text(list, R.id.tittle_bar_tv));
        assertEquals(2, rows.getCount());
        assertEquals("心电报告", rowText(rows, 1, R.id.type_name));
        clickRow(rows, 1);
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("pdfURL").endsWith("/files/report-ecg.pdf"));
    }

    // ---- helpers ----

    /** The ListView of the report screen's page for tab index, once the pager made it. */
    private static ListView page(MyReportActivity activity, int index) {
        Map<Integer, View> pages = ReflectionHelpers.getField(activity, "mPageMap");
        return pages.get(index) == null ? null : pages.get(index).findViewById(R.id.list_view);
    }

    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the tab segment's tab (its tab views answer touches, not clicks). */
    private static void tap(ViewGroup segment, int index) {
        View tab = ((ViewGroup) segment.getChildAt(0)).getChildAt(index);
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
