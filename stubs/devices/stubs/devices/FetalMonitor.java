package stubs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.lanmerix.bluetoothmeasure.activity.ConnectFetalMonitorActivity;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in (test only, not real hardware) for the Bluetooth fetal monitor (胎心仪) that
 * SearchFetalActivity finds and ConnectFetalMonitorActivity reads. It plays the monitor on
 * Robolectric's Bluetooth shadows: discovery (an ACTION_FOUND broadcast), SPP (bytes fed into the
 * shadow RFCOMM socket's input stream) and BLE (a GATT service whose notify characteristic carries
 * the bytes). Each 500 ms sample is two 6-byte blocks [fhr, toco, afm, status1, status2, 0]: the
 * status block, then the value block; status1 bit 0x08 marks a fetal movement.
 */
public class FetalMonitor {
    public final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    public FetalMonitor(String address, String name) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
    }

    /** Is found by a running discovery. */
    public void announce(Context context) {
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    private static byte[] sample(int fhr, int toco, boolean movement) {
        return new byte[]{0, 0, 0, (byte) (movement ? 0x08 : 0), 0, 0,
                (byte) fhr, (byte) toco, (byte) (movement ? 60 : 5), 0, 0, 0};
    }

    /** Sends one sample over SPP (the shadow hands every caller the same socket). */
    public void sendSpp(int fhr, int toco, boolean movement) throws IOException {
        OutputStream feeder = shadowOf(device.createRfcommSocketToServiceRecord(
                ConnectFetalMonitorActivity.SPP_UUID)).getInputStreamFeeder();
        feeder.write(sample(fhr, toco, movement));
        feeder.flush();
    }

    /** Answers the app's connectGatt: offers the service with its notify characteristic, connects. */
    public void acceptBle() {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(
                ConnectFetalMonitorActivity.BLE_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(ConnectFetalMonitorActivity.BLE_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** Notifies one sample over BLE. */
    public void sendBle(int fhr, int toco, boolean movement) {
        byte[] value = sample(fhr, toco, movement);
        notify.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, value);
    }
}
