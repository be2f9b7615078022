package stubs.devices;

import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.BleController;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble.HexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (test only) for the BLE blood-pressure cuff, played on Robolectric's Bluetooth shadows.
 * Switched on, it advertises as NAME, offers BleController's service (write and notify characteristics)
 * and answers the app's frames:
 * connect cc80020301010001 -> aa80020301010001; battery cc80020304040001 -> aa 80 02 04 04 04 mV;
 * start cc80020301020002 -> live pressure frames, then the result (or the error frame).
 * Every reply ends with the XOR of bytes 2 to n-2.
 */
public class BloodPressureCuff extends BleMeter {
    public static final String NAME = "RBP-A1";
    public static final String ADDRESS = "0C:B2:B7:10:20:30";

    private final int batteryMilliVolts;
    private int systolic, diastolic, pulse;
    private boolean fails;
    private final List<String> received = new ArrayList<>();

    public BloodPressureCuff(int batteryMilliVolts) {
        super(NAME, ADDRESS, BleController.SERVICE_UUID, BleController.NOTIFY_UUID, BleController.WRITE_UUID);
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
        advertise();
        return this;
    }

    /** Commands the app wrote, as hex. */
    public List<String> received() {
        return received;
    }

    @Override
    void written(byte[] value) {
        String command = HexUtil.bytesToHexString(value);
        received.add(command);
        switch (command) {
            case "cc80020301010001":
                reply(0x01, 0x01, 0x00);
                break;
            case "cc80020304040001":
                reply(0x04, 0x04, batteryMilliVolts >> 8, batteryMilliVolts & 0xff);
                break;
            case "cc80020301020002":
                if (fails) {
                    reply(0x01, 0x07, 0x01);
                    break;
                }
                for (int pressure : new int[]{60, 120, systolic + 20, diastolic}) {
                    reply(0x01, 0x05, 0, 0, 0, pressure >> 8, pressure & 0xff, 0);
                }
                reply(0x01, 0x06, 0, 0, 0, 0, 0, 0, 0, systolic >> 8, systolic & 0xff,
                        diastolic >> 8, diastolic & 0xff, pulse >> 8, pulse & 0xff);
                break;
            default:
                break;
        }
    }

    /** aa 80 02, payload length, payload, XOR of bytes 2 to n-2. */
    private void reply(int... payload) {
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
        send(frame);
    }
}
