/*
 * Computes MD5 digests of a file or a string and renders them as hex. The two paths use different
 * encoders: getMD5 gives uppercase via bytesToHex, getMD5Code lowercase via toHexString, so equal
 * digests differ in case. Both return an empty string when hashing fails.
 */
package com.garrora.monkey.lib_sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Util {

    private static final char[] hexChar = new char[]{'0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a','b','c','d','e','f'};

    private static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a leading 0, so
            // 0x0a becomes 0a and every byte yields two characters.
            int value = bytes[i];
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(value));
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * 计算文件的MD5值
     */
    public static String getMD5(File file) {
        String md5 = "";
        // Streams the file in 8192-byte chunks rather than loading it whole.
        try (InputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
            md5 = bytesToHex(instance.digest());
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
        return md5;
    }

    /**
     * 计算字符串的MD5值
     */
    public static String getMD5Code(String text) {
        try {
            // getBytes uses the platform default charset, so the digest depends on it. A null text
            // throws, is logged and gives an empty string.
            return toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
            return "";
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // High nibble then low nibble index the lowercase table: 0xAB gives a then b.
            stringBuilder.append(hexChar[(bytes[i] & 240) >>> 4]);
            stringBuilder.append(hexChar[bytes[i] & 15]);
        }
        return stringBuilder.toString();
    }

}
