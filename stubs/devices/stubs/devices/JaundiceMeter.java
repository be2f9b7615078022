package stubs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in (test only, not real hardware) for the BLE jaundice meter (黄疸仪) that SearchYellowDanActivity finds
 * and YellowDanOnMeasureActivity reads, played on Robolectric's Bluetooth shadows. Switched on, it advertises as
 * NAME to LE scans started afterwards, accepts the GATT connection and offers service fff0 with the notify
 * characteristic fff1 and the write characteristic fff2. To the request 55 AA 06 00 A1 A6 written on fff2 it
 * notifies on fff1 the 8-byte reply 55 AA 08 00 A1 lo hi sum: lo/hi the reading in 0.1 mg/dL, little endian,
 * sum the low byte of the sum of the bytes before it.
 */
public class JaundiceMeter {
    public static final String NAME = "LCL-JD100";
    public static final String ADDRESS = "0C:B2:B7:40:50:60";
    private static final UUID SERVICE = uuid("fff0"), NOTIFY = uuid("fff1"), WRITE = uuid("fff2"), CCC = uuid("2902");
    private static final byte[] REQUEST = {0x55, (byte) 0xAA, 0x06, 0x00, (byte) 0xA1, (byte) 0xA6};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int tenths;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    private static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }

    /** The bilirubin the next request reads, in mg/dL (the app shows it as x 17 μmol/L). */
    public JaundiceMeter measures(double mgPerDl) {
        tenths = (int) Math.round(mgPerDl * 10);
        return this;
    }

    /** Needs the adapter on. */
    public JaundiceMeter switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] advert = new byte[5 + name.length];
        advert[0] = 2; advert[1] = 0x01; advert[2] = 0x06;             // flags: LE general discoverable
        advert[3] = (byte) (name.length + 1); advert[4] = 0x09;      // complete local name
        System.arraycopy(name, 0, advert, 5, name.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advert), -60, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt shadow = shadowOf(g);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // sees the app's writes by standing between the shadow and the app's callback
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                if (c.getUuid().equals(WRITE) && Arrays.equals(c.getValue(), REQUEST)) reply();
            }
        });
        handler.post(() -> shadow.notifyConnection(ADDRESS)); // the link comes up a moment later
    }

    /** Notified a moment after the request. */
    private void reply() {
        byte[] frame = {0x55, (byte) 0xAA, 0x08, 0x00, (byte) 0xA1, (byte) tenths, (byte) (tenths >> 8), 0};
        for (int i = 0; i < 7; i++) {
            frame[7] += frame[i];
        }
        handler.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify, frame);
        });
    }
}
