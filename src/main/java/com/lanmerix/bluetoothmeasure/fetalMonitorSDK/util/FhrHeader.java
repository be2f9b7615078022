package com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The optional header of a .fhr file: "FHRH", a 2-byte header length, then the 8-byte start time
 * (ms). The 6-byte sample blocks follow it. Files without the magic have no header.
 */
public class FhrHeader {
    private static final byte[] MAGIC = {'F', 'H', 'R', 'H'};
    private static final int SIZE = MAGIC.length + 2 + 8;

    /** Header bytes to skip before the first block; 0 when there is no header. */
    public int length;
    private boolean haveHead;

    /**
     * Reads the header of a file; a missing or short file gives no header.
     */
    public void readFromFile(File file) throws IOException {
        haveHead = false;
        length = 0;
        if (!file.isFile() || file.length() < SIZE) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (byte b : MAGIC) {
                if (in.readByte() != b) {
                    return;
                }
            }
            length = in.readUnsignedShort();
            haveHead = true;
        }
    }

    /**
     * Writes the header for a recording started at startTime.
     */
    public static void writeTo(OutputStream out, long startTime) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.write(MAGIC);
        data.writeShort(SIZE);
        data.writeLong(startTime);
        data.flush();
    }

    public boolean isHaveHead() {
        return haveHead;
    }
}
