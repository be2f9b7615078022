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
 * The part the BLE meter stand-ins (test only, not real hardware) share, played on Robolectric's Bluetooth
 * shadows: switched on, a meter advertises under its name to LE scans started afterwards, accepts the GATT
 * connection, offers one service with a notify characteristic (and its client configuration descriptor) and,
 * where it has one, a write characteristic. It sees what the app writes by standing between the gatt shadow
 * and the app's callback, and notifies through that callback a moment later, as a real link would.
 */
abstract class BleMeter {
    static final UUID CCC = uuid("2902");

    private final String name, address;
    private final UUID service, notifyUuid, writeUuid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    BleMeter(String name, String address, UUID service, UUID notify, UUID write) {
        this.name = name;
        this.address = address;
        this.service = service;
        this.notifyUuid = notify;
        this.writeUuid = write;
    }

    static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }

    /** Advertises; needs the adapter on. */
    void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] bytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] advert = new byte[5 + bytes.length];
        advert[0] = 2; advert[1] = 0x01; advert[2] = 0x06;             // flags: LE general discoverable
        advert[3] = (byte) (bytes.length + 1); advert[4] = 0x09;     // complete local name
        System.arraycopy(bytes, 0, advert, 5, bytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advert), -60, SystemClock.elapsedRealtimeNanos()));
    }

    /** The app wrote value to the write characteristic. */
    void written(byte[] value) {
    }

    /** The app turned notifications on. */
    void notificationsOn() {
    }

    /** Notifies the frame a moment later. */
    void send(byte[] frame) {
        handler.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify, frame);
        });
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt shadow = shadowOf(g);
        app = shadow.getGattCallback();
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        if (writeUuid != null) {
            gattService.addCharacteristic(new BluetoothGattCharacteristic(writeUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        shadow.addDiscoverableService(gattService);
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
                notificationsOn();
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                if (c.getUuid().equals(writeUuid)) written(c.getValue());
            }
        });
        handler.post(() -> shadow.notifyConnection(address)); // the link comes up a moment later
    }
}
