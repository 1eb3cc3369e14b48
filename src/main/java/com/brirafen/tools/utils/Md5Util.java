/*
 * Computes the MD5 of a string's default-charset bytes as lowercase hex, reusing one static digest
 * and one static builder under the class lock.
 */
package com.brirafen.tools.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * If MD5 is unavailable the digest stays null, and the resulting exception makes this return
     * an empty string.
     */
    public static synchronized String md5(String message) {
        try {
            return digestToHex(message.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static StringBuilder hexBuilder = new StringBuilder();

    private static synchronized String digestToHex(byte[] data) {
        digest.reset();
        digest.update(data);
        byte[] digest = Md5Util.digest.digest();
        hexBuilder.setLength(0); // 清空之前的内容

        for (byte b : digest) {
            int v = b & 0xFF;
            // Pads single-digit bytes so each byte gives two characters: 0x0A becomes "0a", making
            // 32 characters in all.
            if (v < 16) {
                hexBuilder.append('0');
            }
            hexBuilder.append(Integer.toHexString(v));
        }
        return hexBuilder.toString();
    }
}
