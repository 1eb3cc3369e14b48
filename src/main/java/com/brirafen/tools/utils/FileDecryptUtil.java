/*
 * Reads a whole file whose first four bytes hold a little-endian length, decrypts the rest through
 * AesUtil and trims the result to that length; any failure is logged and yields null.
 */
package com.brirafen.tools.utils;

import java.io.File;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

public final class FileDecryptUtil {

    public static byte[] readAndDecrypt(File file, String key) {
        try {
            byte[] bytes;
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                bytes = source.readByteArray();
            }
            byte[] dataAfter4Bytes = Arrays.copyOfRange(bytes, 4, bytes.length);
            byte[] decrypt = AesUtil.decrypt(key, dataAfter4Bytes);
            if (decrypt == null) return null;

            // 前4个字节为小端序的原始数据长度
            int unpaddedLength = (bytes[3] & 0xff) << 24
                    | (bytes[2] & 0xff) << 16
                    | (bytes[1] & 0xff) << 8
                    | (bytes[0] & 0xff);
            // Only shortens: a stored length of 20 with 32 decrypted bytes keeps the first 20, and
            // a length at or above the decrypted size returns it whole. A file under four bytes,
            // or a length with the top bit set, throws and is caught.
            boolean isPadded = unpaddedLength < decrypt.length;
            return isPadded ? Arrays.copyOfRange(decrypt, 0, unpaddedLength) : decrypt;
        } catch (Exception e) {
            LOG.e(e, "readAndDecrypt");
            return null;
        }
    }
}
