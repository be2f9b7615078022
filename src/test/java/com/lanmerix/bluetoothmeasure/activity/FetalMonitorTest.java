package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.devices.FetalMonitor;

@RunWith(RobolectricTestRunner.class)
public class FetalMonitorTest {

    @Test
    public void searchConnectsAndTheLiveScreenShowsTheMonitorOverSpp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", 0).edit().putString("spp", "true").putString("ble", "false").commit();
        new Storage(app).setToco(3); // 宫缩复位值 20
        FetalMonitor monitor = new FetalMonitor("00:11:22:33:44:55", "FM-SPP");
        SearchFetalActivity search = Robolectric.buildActivity(SearchFetalActivity.class).setup().get();
        monitor.announce(search);
        idle();
        shadowOf(search.activityBinding.searchList).performItemClick(0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("spp", next.getStringExtra("device_type"));

        ActivityController<ConnectFetalMonitorActivity> live =
                Robolectric.buildActivity(ConnectFetalMonitorActivity.class, next).setup();
        ConnectFetalMonitorActivity a = live.get();
        monitor.sendSpp(140, 30, false);
        monitor.sendSpp(142, 35, true);
        waitFor(() -> text(a.activityBinding.fm).equals("1"));
        assertEquals("142", text(a.activityBinding.fhr));
        assertEquals("已连接", text(a.activityBinding.serviceInfo));

        a.activityBinding.tocoBt.performClick();
        a.activityBinding.hmBeat.performClick();
        monitor.sendSpp(150, 40, false);
        waitFor(() -> text(a.activityBinding.fm).equals("2"));
        assertEquals("25", text(a.activityBinding.toco));
        live.destroy();
    }

    @Test
    public void liveScreenShowsTheMonitorOverBle() {
        FetalMonitor monitor = new FetalMonitor("00:11:22:33:44:66", "FM-BLE");
        ActivityController<ConnectFetalMonitorActivity> live =
                Robolectric.buildActivity(ConnectFetalMonitorActivity.class, connectIntent(monitor, "ble")).setup();
        monitor.acceptBle();
        monitor.sendBle(138, 12, true);
        idle();
        assertEquals("138", text(live.get().activityBinding.fhr));
        assertEquals("1", text(live.get().activityBinding.fm));
        live.destroy();
    }

    @Test
    public void recordedSessionPlaysBackWithTheSameSamples() throws Exception {
        FetalMonitor monitor = new FetalMonitor("00:11:22:33:44:77", "FM-SPP");
        ActivityController<ConnectFetalMonitorActivity> live =
                Robolectric.buildActivity(ConnectFetalMonitorActivity.class, connectIntent(monitor, "spp")).setup();
        ConnectFetalMonitorActivity a = live.get();
        a.activityBinding.recordBt.performClick();
        int[] fhr = {130, 135, 150, 160};
        for (int i = 0; i < fhr.length; i++) {
            monitor.sendSpp(fhr[i], 10 + i, i == 1);
        }
        waitFor(() -> text(a.activityBinding.fhr).equals("160"));
        a.activityBinding.playDemo.performClick(); // saves the session, opens playback
        Intent play = shadowOf(a).getNextStartedActivity();

        File[] sound = ConnectFetalMonitorActivity.getRecordDir().listFiles((d, n) -> n.endsWith(".mp3"));
        assertEquals(1, sound.length);
        // Robolectric's player does not decode files: the session's length is declared here
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound[0].toString()),
                new ShadowMediaPlayer.MediaInfo(fhr.length * 500, 0));
        PlayFetalActivity p = Robolectric.buildActivity(PlayFetalActivity.class, play).setup().get();
        assertEquals("1", text(p.activityBinding.fm));
        p.activityBinding.play.performClick();
        for (int i = 0; i < fhr.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 100 : 500));
            assertEquals(String.valueOf(fhr[i]), text(p.activityBinding.fhr));
            assertEquals(String.valueOf(10 + i), text(p.activityBinding.toco));
        }
        live.destroy();
    }

    private static Intent connectIntent(FetalMonitor monitor, String type) {
        // as SearchFetalActivity starts the live screen
        return new Intent(RuntimeEnvironment.getApplication(), ConnectFetalMonitorActivity.class)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, monitor.device)
                .putExtra("device_type", type);
    }

    /** The SPP bytes arrive on the activity's reader thread, which posts them to the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
