/*
 * Drives the report screens end to end against the test backend: from the 我的 tab's settings list
 * into the report list, across its three type pages, and from a row into the PDF viewer. A pending
 * row only raises a toast, while a finished one starts the viewer with the file's URL. A second
 * test opens the viewer directly on a URL the server does not have. A third reaches the same ECG
 * rows through the home tile. The counts asserted come from the sample reports of a freshly
 * registered account.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** 我的报告: the customer's reports by type from the backend, a pending one told, a finished one's PDF opened. */
public class ReportJobTest extends AppTest {

    @Test
    public void reportsListedByTypeAndAFinishedOnesPdfIsDownloadedIntoTheViewer() {
        MainActivity main = startApp();
        registerAndLogin(main); // a new account comes with the backend's sample reports
        click(main.findViewById(R.id.navigate_btn_tab5));
        // Row 4 of the first settings list is the entry that leads to MyReportActivity, so the
        // test depends on that row order.
        clickRow(main.findViewById(R.id.setting_list_1), 4);
        MyReportActivity reports = next(main);
        // Pages fill from the backend asynchronously, so the count is polled rather than read at
        // once; page 0 holds blood pressure, page 1 ECG and page 2 sugar reports.
        waitUntil("blood pressure reports", () -> page(reports, 0).getCount() == 1);
        assertEquals("血压报告", rowText(page(reports, 0), 0, R.id.type_name));
        tapTab(reports.findViewById(R.id.tab_segment), 2);
        waitUntil("sugar reports", () -> page(reports, 2).getCount() == 1);

        tapTab(reports.findViewById(R.id.tab_segment), 1);
        ListView ecg = page(reports, 1);
        // The ECG count is asserted without a wait, so the test counts on this page having loaded
        // by the time the sugar page filled.
        assertEquals(2, ecg.getCount());
        assertEquals("鉴定中", rowText(ecg, 0, R.id.report_result)); // newest first
        // The first 24 characters are the five-character label plus the 19-character timestamp, so
        // whatever follows the time in the row is dropped.
        assertEquals("测量时间：2024-05-20 15:10:00", rowText(ecg, 1, R.id.date).substring(0, 24));
        // Clicking the pending row starts nothing and only toasts 未鉴定完毕; it is the finished row
        // below that opens the viewer.
        clickRow(ecg, 0);
        assertEquals("未鉴定完毕", latestToast());
        clickRow(ecg, 1);

        PDFViewActivity pdf = next(reports);
        assertTrue(pdf.getIntent().getStringExtra("pdfURL").endsWith("/files/report-ecg.pdf"));
        View progress = pdf.findViewById(R.id.pb_bar);
        // The progress bar's GONE state marks the point where the download has been handed on to
        // the viewer.
        waitUntil("download handed to the viewer", () -> progress.getVisibility() == View.GONE);
        // The viewer reads the whole file and passes it to its native PDF renderer, which cannot load here.
        waitUntil("viewer result", () -> !ShadowLog.getLogsForTag("PDFView").isEmpty());
        // The first PDFView log entry carries the renderer's error; an UnsatisfiedLinkError whose
        // top frame is nativeOpenMemDocument shows that the downloaded bytes reached the in-memory
        // open rather than failing earlier.
        Throwable stop = ShadowLog.getLogsForTag("PDFView").get(0).throwable;
        assertTrue(String.valueOf(stop), stop instanceof UnsatisfiedLinkError);
        assertEquals("nativeOpenMemDocument", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void aReportFileTheServerLacksIsToldAsAFailedDownload() {
        // A path under the configured server base URL for which the test server has no file.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url) + "/files/report-gone";
        PDFViewActivity pdf = open(new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class).putExtra("pdfURL", url));
        waitUntil("the failure", () -> "文件下载失败".equals(latestToast()));
        // The spinner must be hidden after the failure as well, not only after a successful
        // download.
        assertEquals(View.GONE, pdf.findViewById(R.id.pb_bar).getVisibility());
    }

    @Test
    public void ecgTileListsOnlyEcgReports() {
        MainActivity main = startApp();
        registerAndLogin(main);
        // Home tile 4 goes straight to a list of ECG reports, without the report tabs.
        tile(main, 4);
        HeartRateListActivity list = next(main);
        ListView rows = list.findViewById(R.id.list_view);
        waitUntil("ecg reports", () -> rows.getAdapter() != null);
        assertEquals("心电报告", text(list, R.id.tittle_bar_tv));
        assertEquals(2, rows.getCount());
        assertEquals("心电报告", rowText(rows, 1, R.id.type_name));
        clickRow(rows, 1);
        // Only the started intent is checked here: the second row must carry the same PDF URL as
        // in the first test, and the viewer itself is not run.
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("pdfURL").endsWith("/files/report-ecg.pdf"));
    }
}
