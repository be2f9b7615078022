/*
 * Converts bytes to lowercase hex with two digits per byte and no separators, and back.
 * BleController uses it to write command strings and BluetoothManager uses it to match frames.
 */
package com.lanmerix.bluetoothmeasure.bloodPressureSDK.ble;

/**
 * Converts between bytes and lowercase hex strings without separators ("cc8002...").
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask undoes sign extension: byte 0xaa (-86) shifted right gives -6, and -6 &
            // 0x0f = 10, which is 'a'.
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // "cc" parses to 204, which the cast stores as -52. An odd-length string drops its
            // last character, and a non-hex pair throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
