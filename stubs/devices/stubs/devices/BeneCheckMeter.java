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
import java.util.UUID;

/**
 * Stand-in (test only, not real hardware) for the BeneCheck meter (blood sugar, cholesterol and uric
 * acid strips) that SearchSinocareAndBeneCheckActivity finds and the BloodSugar / BloodFat / NiaoSuan
 * OnMeasure screens read, played on Robolectric's Bluetooth shadows. Switched on, it advertises as NAME
 * to LE scans started afterwards, accepts the GATT connection, offers service 0x1000 with the notify
 * characteristic 0x1002 and its client configuration descriptor, and once the app has written that
 * descriptor it notifies one 20-byte result frame: byte 4 the strip (0x41 blood sugar, 0x61 cholesterol,
 * 0x51 uric acid), bytes 17-18 the reading, low byte first, in the meter's unit (mg/dL; 0.1 mg/dL for
 * uric acid). The other bytes stay 0.
 */
public class BeneCheckMeter {
    public static final String NAME = "BeneCheck-01";
    public static final String ADDRESS = "0C:B2:B7:40:50:60";
    private static final UUID SERVICE = UUID.fromString("00001000-0000-1000-8000-00805F9B34FB");
    private static final UUID NOTIFY = UUID.fromString("00001002-0000-1000-8000-00805F9B34FB");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    private final int strip;
    private final int reading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BeneCheckMeter(int strip, int reading) {
        this.strip = strip;
        this.reading = reading;
    }

    /** A blood sugar strip reading mgPerDl. */
    public static BeneCheckMeter bloodSugar(int mgPerDl) {
        return new BeneCheckMeter(0x41, mgPerDl);
    }

    /** A cholesterol strip reading mgPerDl. */
    public static BeneCheckMeter cholesterol(int mgPerDl) {
        return new BeneCheckMeter(0x61, mgPerDl);
    }

    /** A uric acid strip reading mgPerDl (sent in tenths). */
    public static BeneCheckMeter uricAcid(double mgPerDl) {
        return new BeneCheckMeter(0x51, (int) Math.round(mgPerDl * 10));
    }

    /** Needs the adapter on. */
    public BeneCheckMeter switchOn() {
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

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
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
                byte[] frame = new byte[20];
                frame[4] = (byte) strip;
                frame[17] = (byte) reading;
                frame[18] = (byte) (reading >> 8);
                handler.post(() -> { // the strip's result comes a moment later
                    notify.setValue(frame);
                    app.onCharacteristicChanged(g, notify, frame);
                });
            }
        });
        handler.post(() -> shadow.notifyConnection(ADDRESS)); // the link comes up a moment later
    }
}
