/*
 * Covers the fetal-heart monitor on Robolectric: the 健康监护 tile leads to a search screen where a
 * FetalMonitor device is discovered over Bluetooth, and the live screen shows its heart rate,
 * contraction (toco) and movement count sent over SPP or BLE. A recorded session is saved as an
 * mp3 and replayed sample by sample, with the player's length declared by the test. Reports from
 * the backend are listed; a running one can be ended and a finished one opens its PDF. Bluetooth
 * is switched on before every test.
 */
package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import stubs.devices.FetalMonitor;

/** 胎心: from the 健康监护 tile or the home card to the monitor stand-in, playback and the reports. */
public class FetalMonitorTest extends AppTest {

    @Before
    public void setUp() {
        bluetoothOn();
    }

    @Test
    public void tileFindsTheMonitorShowsItLiveRecordsAndPlaysTheSessionBack() throws Exception {
        MainActivity main = startApp();
        registerAndLogin(main);
        new Storage(main).setToco(3); // 宫缩复位值 20
        FetalFirstPageActivity first = fetalPage(main, "请先租赁设备");

        click(first.activityBinding.llMeasure);
        SearchFetalActivity search = next(first);
        click(search.activityBinding.searchBluetoothIb);
        // The device is announced only after the adapter reports discovering, so its found-device
        // broadcast reaches a running search.
        waitUntil("discovery", BluetoothAdapter.getDefaultAdapter()::isDiscovering);
        FetalMonitor monitor = new FetalMonitor("00:11:22:33:44:55", "FM-SPP");
        monitor.announce(search);
        // Idling the main looper delivers the announcement into the search list before its first
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(search.activityBinding.searchList, 0);
        // The row click asks for the live screen with device_type spp; the intent is replayed into
        // a controller the test owns, so it can read the screen and destroy it at the end.
        Intent connect = shadowOf(search).getNextStartedActivity();
        assertEquals("spp", connect.getStringExtra("device_type"));
        ActivityController<ConnectFetalMonitorActivity> live =
                Robolectric.buildActivity(ConnectFetalMonitorActivity.class, connect).setup();
        ConnectFetalMonitorActivity a = live.get();
        // After these two frames the movement count is 1 and the heart rate 142, with a raw toco
        // of 35.
        monitor.sendSpp(140, 30, false);
        monitor.sendSpp(142, 35, true);
        waitUntil("movement", () -> text(a, R.id.fm).equals("1"));
        assertEquals("142", text(a, R.id.fhr));
        assertEquals("已连接", text(a, R.id.service_info));
        // Pressing toco rebases the reading: the current raw 35 is shown as the reset value 20,
        // and later readings are offset from it.
        click(a.activityBinding.tocoBt);
        assertEquals("20", text(a, R.id.toco));

        // a session with one movement marked by hand
        click(a.activityBinding.recordBt);
        // One manual movement mark during recording, so the saved session carries a movement count
        // of 1.
        click(a.activityBinding.hmBeat);
        int[] fhr = {130, 135, 150, 160};
        for (int i = 0; i < fhr.length; i++) {
            // Raw toco 36 to 39 is shown as 21 to 24 after the rebase.
            monitor.sendSpp(fhr[i], 36 + i, false);
        }
        waitUntil("session", () -> text(a, R.id.fhr).equals("160"));
        assertEquals("24", text(a, R.id.toco)); // 39 - 35 + 20
        click(a.activityBinding.playDemo); // saves the session, opens playback
        Intent play = shadowOf(a).getNextStartedActivity();
        // Exactly one mp3 is in the record directory: the session saved by playDemo.
        File[] sound = ConnectFetalMonitorActivity.getRecordDir().listFiles((d, n) -> n.endsWith(".mp3"));
        assertEquals(1, sound.length);
        // Robolectric's player does not decode files: the session's length is declared here
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound[0].toString()),
                new ShadowMediaPlayer.MediaInfo(fhr.length * 500, 0));
        PlayFetalActivity p = open(play);
        assertEquals("1", text(p, R.id.fm));
        click(p.activityBinding.play);
        for (int i = 0; i < fhr.length; i++) {
            // The first 100 ms step lands inside sample 0 and each later 500 ms step moves on one
            // sample, so step i shows fhr[i] and toco 21 + i.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 100 : 500));
            assertEquals(String.valueOf(fhr[i]), text(p, R.id.fhr));
            assertEquals(String.valueOf(21 + i), text(p, R.id.toco));
        }
        live.destroy();
    }

    @Test
    public void liveScreenReadsTheMonitorOverBle() {
        // The BLE path is tested without login: the intent carries the device and the type ble
        // directly.
        FetalMonitor monitor = new FetalMonitor("00:11:22:33:44:66", "FM-BLE");
        Intent connect = new Intent(RuntimeEnvironment.getApplication(), ConnectFetalMonitorActivity.class)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, monitor.device).putExtra("device_type", "ble");
        ActivityController<ConnectFetalMonitorActivity> live =
                Robolectric.buildActivity(ConnectFetalMonitorActivity.class, connect).setup();
        // The device accepts the BLE connection before sending; the looper idle then delivers the
        // frame to the screen.
        monitor.acceptBle();
        monitor.sendBle(138, 12, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138", text(live.get(), R.id.fhr));
        assertEquals("1", text(live.get(), R.id.fm));
        live.destroy();
    }

    @Test
    public void reportsEndARunningSessionAndOpenAFinishedOnesPdf() {
        MainActivity main = startApp();
        registerAndLogin(main);
        // One running report (false) and one finished (true); the list shows the finished one
        // first.
        backend.addFetalReport(customerId(), false);
        backend.addFetalReport(customerId(), true);
        click(main.findViewById(R.id.navigate_btn_tab1));
        click(main.findViewById(R.id.ll_fetal_measure));
        FetalFirstPageActivity first = next(main);
        click(first.activityBinding.llReport);
        TaixinHistoryActivity history = next(first);
        ListView list = history.findViewById(R.id.list_view);
        // Reports load asynchronously; the wait ends once both rows are present.
        waitUntil("reports", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("鉴定完毕", rowText(list, 0, R.id.result));
        View running = rowView(list, 1);
        assertEquals("结束时间:未结束", ((TextView) running.findViewById(R.id.end_date)).getText().toString());

        // A running report cannot be opened: tapping it only toasts.
        clickRow(list, 1);
        assertEquals("未鉴定完毕", latestToast());
        // stop_measure ends the session; the row then gets an end time and its result becomes 鉴定中.
        click(running.findViewById(R.id.stop_measure));
        waitUntil("ended", () -> !rowText(list, 1, R.id.end_date).endsWith("未结束"));
        assertEquals("已结束", latestToast());
        assertEquals("鉴定中", rowText(list, 1, R.id.result));

        clickRow(list, 0);
        // A finished report opens the PDF viewer with the report's file address in pdfURL.
        Intent pdf = shadowOf(history).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("pdfURL").endsWith("/files/fetal-report.pdf"));
    }
}
