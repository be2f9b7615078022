package stubs.devices;

import java.util.Arrays;

/**
 * Stand-in (test only, not real hardware) for the BLE jaundice meter (黄疸仪) that SearchYellowDanActivity finds
 * and YellowDanOnMeasureActivity reads, played on Robolectric's Bluetooth shadows. Switched on, it advertises as
 * NAME and offers service fff0 with the notify characteristic fff1 and the write characteristic fff2. To the
 * request 55 AA 06 00 A1 A6 written on fff2 it notifies on fff1 the 8-byte reply 55 AA 08 00 A1 lo hi sum:
 * lo/hi the reading in 0.1 mg/dL, little endian, sum the low byte of the sum of the bytes before it.
 */
public class JaundiceMeter extends BleMeter {
    public static final String NAME = "LCL-JD100";
    public static final String ADDRESS = "0C:B2:B7:40:50:60";
    private static final byte[] REQUEST = {0x55, (byte) 0xAA, 0x06, 0x00, (byte) 0xA1, (byte) 0xA6};

    private int tenths;

    public JaundiceMeter() {
        super(NAME, ADDRESS, uuid("fff0"), uuid("fff1"), uuid("fff2"));
    }

    /** The bilirubin the next request reads, in mg/dL (the app shows it as x 17 μmol/L). */
    public JaundiceMeter measures(double mgPerDl) {
        tenths = (int) Math.round(mgPerDl * 10);
        return this;
    }

    /** Needs the adapter on. */
    public JaundiceMeter switchOn() {
        advertise();
        return this;
    }

    @Override
    void written(byte[] value) {
        if (!Arrays.equals(value, REQUEST)) return;
        byte[] frame = {0x55, (byte) 0xAA, 0x08, 0x00, (byte) 0xA1, (byte) tenths, (byte) (tenths >> 8), 0};
        for (int i = 0; i < 7; i++) {
            frame[7] += frame[i];
        }
        send(frame);
    }
}
