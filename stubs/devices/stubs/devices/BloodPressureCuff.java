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

import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.HexUtil;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (test only) for the BLE blood-pressure cuff, played on Robolectric's Bluetooth shadows.
 * Switched on, it advertises as NAME to LE scans started afterwards, accepts the GATT connection,
 * offers BleController's service (write and notify characteristics) and answers the app's frames:
 * connect cc80020301010001 -> aa80020301010001; battery cc80020304040001 -> aa 80 02 04 04 04 mV;
 * start cc80020301020002 -> live pressure frames, then the result (or the error frame).
 * Every reply ends with the XOR of bytes 2 to n-2. It sees the app's writes by wrapping the app's
 * gatt callback (ShadowBluetoothGatt.setGattCallback) and notifies through that callback.
 */
public class BloodPressureCuff {
    public static final String NAME = "RBP-A1";
    public static final String ADDRESS = "0C:B2:B7:10:20:30";

    private final int batteryMilliVolts;
    private int systolic, diastolic, pulse;
    private boolean fails;
    private final List<String> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    public BloodPressureCuff(int batteryMilliVolts) {
        this.batteryMilliVolts = batteryMilliVolts;
    }

    /** The reading the next measurement gives. */
    public BloodPressureCuff measures(int systolic, int diastolic, int pulse) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        return this;
    }

    /** The next measurement ends with the error frame. */
    public BloodPressureCuff fails() {
        fails = true;
        return this;
    }

    /** Needs the adapter on. */
    public BloodPressureCuff switchOn() {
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
                new ScanResult(device, ScanRecord.parseFromBytes(advert), -58, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    /** Commands the app wrote, as hex. */
    public List<String> received() {
        return received;
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt shadow = shadowOf(g);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BleController.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(BleController.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(BleController.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleController.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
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
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                answer(HexUtil.bytesToHexString(c.getValue()));
            }
        });
        handler.post(() -> shadow.notifyConnection(ADDRESS)); // the link comes up a moment later
    }

    private void answer(String command) {
        received.add(command);
        switch (command) {
            case "cc80020301010001":
                send(0x01, 0x01, 0x00);
                break;
            case "cc80020304040001":
                send(0x04, 0x04, batteryMilliVolts >> 8, batteryMilliVolts & 0xff);
                break;
            case "cc80020301020002":
                if (fails) {
                    send(0x01, 0x07, 0x01);
                    break;
                }
                for (int pressure : new int[]{60, 120, systolic + 20, diastolic}) {
                    send(0x01, 0x05, 0, 0, 0, pressure >> 8, pressure & 0xff, 0);
                }
                send(0x01, 0x06, 0, 0, 0, 0, 0, 0, 0, systolic >> 8, systolic & 0xff,
                        diastolic >> 8, diastolic & 0xff, pulse >> 8, pulse & 0xff);
                break;
            default:
                break;
        }
    }

    /** aa 80 02, payload length, payload, XOR of bytes 2 to n-2; notified a moment later. */
    private void send(int... payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = (byte) 0xaa;
        frame[1] = (byte) 0x80;
        frame[2] = 0x02;
        frame[3] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = (byte) payload[i];
        }
        for (int i = 2; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        handler.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify, frame);
        });
    }
}
