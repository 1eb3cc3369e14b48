/*
 * Converts between bytes and hex text, and between big-endian byte pairs or quads and numbers, for
 * the device protocol. It also keeps one random client id per installation in SharedPreferences.
 */
package com.gallanor.hiotservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Byte helpers of the device protocol, whose numbers are big-endian, and this installation's
 * client id.
 */
public class CommonUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign extension: byte -1 (0xFF) gives HEX[15] twice,
            // "FF", and the output is upper case.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /** Hex text such as "0A1B2C" or "0a:1b:2c" to its bytes. */
    public static byte[] stringToBytes(String hex) {
        String digits = hex.replace(":", "").replace("-", "");
        // Integer division drops a trailing odd digit; "0a:1b:2c" becomes "0a1b2c" and then {0x0A,
        // 0x1B, 0x2C}, and a pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte[] toFourBytes(long value) {
        // Keeps only the low 32 bits, high byte first: 0x12345678 gives 12 34 56 78.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] toTwoBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static int twoBytesToInt(byte high, byte low) {
        // The masks stop negative bytes from spreading, so (0xFF, 0x01) gives 65281.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int fourBytesToInt(byte b0, byte b1, byte b2, byte b3) {
        // A first byte of 0x80 or more yields a negative int.
        return ((b0 & 0xFF) << 24) | ((b1 & 0xFF) << 16) | ((b2 & 0xFF) << 8) | (b3 & 0xFF);
    }

    /** A random id made on first use and kept for this installation. */
    public static synchronized String getClientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("hiot_client", Context.MODE_PRIVATE);
        // Synchronized, so two first calls in one process cannot produce different ids; apply
        // writes asynchronously, but later reads in this process already see the new value.
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
