// Stand-in for FastBle's HexUtil (the BLE library is served by no registry): bytes as hex text.
package com.clj.fastble.utils;

public class HexUtil {

    /** Two lower-case hex digits per byte, e.g. {0x0a, 0x1f} gives "0a1f"; null gives null. */
    public static String formatHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** As formatHexString(data), with a space after each byte when addSpace is set. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || !addSpace) {
            return formatHexString(data);
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            sb.append(String.format("%02x ", b & 0xff));
        }
        return sb.toString().trim();
    }
}
