package stubs.devices;

/**
 * Stand-in (test only, not real hardware) for the BeneCheck meter (blood sugar, cholesterol and uric
 * acid strips) that SearchSinocareAndBeneCheckActivity finds and the BloodSugar / BloodFat / NiaoSuan
 * OnMeasure screens read, played on Robolectric's Bluetooth shadows. Switched on, it advertises as NAME,
 * offers service 0x1000 with the notify characteristic 0x1002 and its client configuration descriptor,
 * and once the app has written that descriptor it notifies one 20-byte result frame: byte 4 the strip (0x41 blood sugar, 0x61 cholesterol,
 * 0x51 uric acid), bytes 17-18 the reading, low byte first, in the meter's unit (mg/dL; 0.1 mg/dL for
 * uric acid). The other bytes stay 0.
 */
public class BeneCheckMeter extends BleMeter {
    public static final String NAME = "BeneCheck-01";
    public static final String ADDRESS = "0C:B2:B7:40:50:60";

    private final int strip;
    private final int reading;

    private BeneCheckMeter(int strip, int reading) {
        super(NAME, ADDRESS, uuid("1000"), uuid("1002"), null);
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
        advertise();
        return this;
    }

    /** The strip's result comes once the app listens. */
    @Override
    void notificationsOn() {
        byte[] frame = new byte[20];
        frame[4] = (byte) strip;
        frame[17] = (byte) reading;
        frame[18] = (byte) (reading >> 8);
        send(frame);
    }
}
