/*
 * Decrypts AES/CBC data using a string key forced to 32 bytes and a fixed IV. It returns the raw
 * plaintext bytes, or null on any error.
 */
package diyi.book.helper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {
    /**
     * The method is synchronized on the class, so callers decrypt one at a time. It returns null
     * when anything in the try block throws, including input whose length is not a multiple of the
     * 16-byte block that NoPadding requires.
     */
    public static synchronized byte[] decrypt(String keyStr, byte[] bytesToDecrypt) {
        final byte[] contentBytes;
        final IvParameterSpec iv;
        final SecretKeySpec secretKeySpec;
        Cipher cipher = null;
        try {
            // The IV is a fixed 16-character ASCII string, which gives the 16 bytes CBC needs for
            // AES.
            final String initVal = "We Love Bookapp!";
            contentBytes = initVal.getBytes(StandardCharsets.UTF_8);
            iv = new IvParameterSpec(contentBytes);
            byte[] keyBytes = keyStr.getBytes(StandardCharsets.UTF_8);
            final byte[] bytes = keyStr.getBytes(StandardCharsets.UTF_8);
            // 密钥超过32字节时截断，不足时以空格补齐
            if (bytes.length != 32) {
                // Example: a 20-byte key keeps its 20 bytes and gets 12 trailing spaces, while a
                // 40-byte key keeps only its first 32. Either way the key is 32 bytes, so AES-256
                // is used.
                if (bytes.length > 32) {
                    keyBytes = Arrays.copyOfRange(bytes, 0, 32);
                } else {
                    keyBytes = "                                ".getBytes();
                    System.arraycopy(bytes, 0, keyBytes, 0, bytes.length);
                }
            }
            secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            // With NoPadding the output is as long as the input, so any padding added before
            // encryption stays in the returned bytes.
            final byte[] decrypted = cipher.doFinal(bytesToDecrypt);
            
            return decrypted;
        } catch (Exception e) { 
            e.printStackTrace();
            return null;
        }

    }

}
