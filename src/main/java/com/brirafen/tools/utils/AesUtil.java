/*
 * Decrypts AES-CBC data with a fixed IV and a key forced to exactly 32 UTF-8 bytes, returning null
 * instead of throwing on any failure.
 */
package com.brirafen.tools.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    //  对标 aes-256-cbc/ncp
    public static synchronized byte[] decrypt(String key, byte[] cipher) {
        try {
            final String algorithm = "AES/CBC/NoPadding";
            final String iv = "We Love Example!";

            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            int keyLength = keyBytes.length;
            if (keyLength != 32) {
                // A 40-byte key keeps its first 32 bytes; a 10-byte key is copied over a 32-space
                // array, leaving 22 trailing spaces.
                if (keyLength > 32) {
                    keyBytes = Arrays.copyOfRange(keyBytes, 0, 32);
                } else {
                    // 不足32字节时以空格补齐
                    byte[] padded = ("                                ").getBytes();
                    System.arraycopy(keyBytes, 0, padded, 0, keyLength);
                    keyBytes = padded;
                }
            }
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher2 = Cipher.getInstance(algorithm);
            cipher2.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            return cipher2.doFinal(cipher);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
