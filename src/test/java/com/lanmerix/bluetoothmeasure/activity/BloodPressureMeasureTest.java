package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubs.devices.BloodPressureCuff;

/**
 * Measuring blood pressure from the search screen with the cuff stand-in: result, low battery,
 * error frame.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureMeasureTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        new Storage(app).setCustomerId("1");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Search screen, 搜索 tapped, location granted, then the measuring screen until the cuff is done. */
    private BloodPressureOnMeasureActivity measureWith(BloodPressureCuff cuff) {
        cuff.switchOn();
        SearchBloodPressureActivity search = Robolectric.buildActivity(SearchBloodPressureActivity.class).setup().get();
        search.activityBinding.searchBluetoothIb.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(search).getLastRequestedPermission();
        search.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BloodPressureOnMeasureActivity.class.getName(), next.getComponent().getClassName());
        BloodPressureOnMeasureActivity measure = Robolectric.buildActivity(BloodPressureOnMeasureActivity.class, next).setup().get();
        // scan period, then connect, the 1.5 s pause before the connect order, and the exchange
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleController.SCAN_PERIOD + 3000));
        return measure;
    }

    @Test
    public void measurementEndsOnResultScreenWithTheCuffsReadingAndRating() {
        BloodPressureOnMeasureActivity measure = measureWith(new BloodPressureCuff(3900).measures(150, 95, 72));

        assertTrue(measure.isFinishing());
        Intent intent = shadowOf(measure).getNextStartedActivity();
        assertEquals(BloodPressureMeasureResultActivity.class.getName(), intent.getComponent().getClassName());
        BloodPressureMeasureResultActivity result = Robolectric.buildActivity(BloodPressureMeasureResultActivity.class, intent).setup().get();
        assertEquals("150", result.activityBinding.tvSsy.getText().toString());
        assertEquals("95", result.activityBinding.tvSzy.getText().toString());
        assertEquals("72", result.activityBinding.tvXl.getText().toString());
        assertEquals("略微偏高", result.activityBinding.resultTv1.getText().toString());
        assertEquals("略微偏高", result.activityBinding.resultTv2.getText().toString());
        assertEquals("正常", result.activityBinding.resultTv3.getText().toString());
    }

    @Test
    public void batteryAt3600mVWarnsAndDoesNotStart() {
        BloodPressureCuff cuff = new BloodPressureCuff(3600).measures(120, 80, 70);
        BloodPressureOnMeasureActivity measure = measureWith(cuff);

        assertTrue(ShadowToast.showedToast("血压计电量不足,请及时充电"));
        assertEquals(Arrays.asList(measure.CONNECT_ORDER, measure.POWER_ORDER), cuff.received());
        assertFalse(measure.isFinishing());
        assertNull(shadowOf(measure).getNextStartedActivity());
    }

    @Test
    public void errorFrameEndsTheMeasurementWithItsMessage() {
        BloodPressureCuff cuff = new BloodPressureCuff(4100).fails();
        BloodPressureOnMeasureActivity measure = measureWith(cuff);

        assertTrue(cuff.received().contains(measure.START_MEASURE));
        assertTrue(ShadowToast.showedToast("测量失败"));
        assertTrue(measure.isFinishing());
        assertNull(shadowOf(measure).getNextStartedActivity());
    }
}
