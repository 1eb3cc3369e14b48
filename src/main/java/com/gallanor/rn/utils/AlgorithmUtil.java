/*
 * Encrypts and decrypts with AES in ECB mode and does the block padding by hand, because the
 * cipher is created with NoPadding. Encryption always appends 1 to 16 bytes, each equal to the pad
 * length, and decryption removes them only if they check out. Keys are the UTF-8 bytes of the
 * password, used directly. Cipher errors are printed and give an empty array.
 */
package com.gallanor.rn.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AlgorithmUtil {
    /**
     * Base64-decodes info, decrypts it and strips the padding before reading the bytes as UTF-8; a
     * cipher failure yields an empty array and so an empty string.
     */
    public static String decryptBase64Aes(String info, String password){
        String result = "";
        try {
            byte[] bytes = info.getBytes("UTF-8");
            byte[] keyByte = password.getBytes("utf-8");
            // base64 decode
            byte[] encryptBytes = Base64.decode(bytes, Base64.DEFAULT);
            // AES
            byte[] decryptedData = aesDecryptEcb(encryptBytes, keyByte);
            result = new String(stripPadding(decryptedData),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static byte[] stripPadding(byte[] data) {
        if (data == null) return new byte[0];
        int n = data.length;
        if (n == 0) return data;
        // The last byte gives the pad length; e.g. 32 bytes ending in four 0x04 bytes become 28. A
        // value outside 1–16, one longer than the data, or any mismatched pad byte leaves the data
        // untouched.
        int p = data[n - 1] & 0xff;
        if (p < 1 || p > 16 || p > n) return data;
        for (int i = n - p; i < n; i++) {
            if (data[i] != (byte) p) return data;
        }
        return Arrays.copyOf(data, n - p);
    }

    public static byte[] aesDecryptEcb(byte[] srcBytes, byte[] keyByte) {
        byte[] decryStr = new byte[0];
        try {
            SecretKeySpec key = new SecretKeySpec(keyByte, "AES"); // Secret Key
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");// create cryptographic service
            cipher.init(Cipher.DECRYPT_MODE, key);// init decrypt cipher with the key
            decryStr = cipher.doFinal(srcBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryStr;
    }

    public static byte[] aesEncryptString(String srcStr, String password) {
        try {
            byte[] srcBytes = srcStr.getBytes("utf-8");
            byte[] keyByte = password.getBytes("utf-8");
            return aesEncryptBytes(srcBytes, keyByte);
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }
    public static byte[] aesEncryptBytes(byte[] decBytes, byte[] key) {
        // A length of 20 gives 12 pad bytes of value 12, 32 bytes in all. A multiple of 16 gets a
        // full 16-byte block, so padding is always present for stripPadding to remove.
        int paddingLength = 16 - decBytes.length % 16;
        for(int i = 0; i < paddingLength; i++) {
            byte[] padding = new byte[1];
            padding[0] = (byte) paddingLength;
            decBytes = ArrayUtils.concatBytes(decBytes, padding);
        }
        byte[] encryStr = new byte[0];
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encryStr = cipher.doFinal(decBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryStr;
    }
}
