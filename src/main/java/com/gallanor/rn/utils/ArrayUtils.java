/*
 * Byte-array helpers for joining and cutting arrays; a null input yields null.
 */
package com.gallanor.rn.utils;

class ArrayUtils {
    public static byte[] concatBytes(byte[] a, byte[] b) {
        if (a == null || b == null) return null;
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
    /**
     * A positive maxSize keeps at most that many leading bytes and returns the same array when it
     * already fits. Otherwise trailing zero bytes are cut, e.g. {1, 2, 0, 0} becomes {1, 2}, and
     * an all-zero or empty array gives null.
     */
    public static byte[] truncateBytes(byte[] srcBytes, int maxSize) {
        if(srcBytes == null) {
            return null;
        }

        byte[] targetBytes = null;
        if (maxSize > 0) {
            if (srcBytes.length > maxSize) {
                targetBytes = new byte[maxSize];
                System.arraycopy(srcBytes, 0, targetBytes, 0, maxSize);
            } else {
                targetBytes = srcBytes;
                return targetBytes;
            }
        } else {
            int validSize = lastNonZeroIndex(srcBytes);
            if (validSize > 0) {
                targetBytes = new byte[validSize];
                System.arraycopy(srcBytes, 0, targetBytes, 0, validSize);
            }
        }
        return targetBytes;
    }
    /**
     * Returns the length up to and including the last non-zero byte, not its index, or -1 when
     * every byte is zero.
     */
    private static int lastNonZeroIndex(byte[] bytes) {
        for (int i = bytes.length - 1; i >= 0; i--) {
            if (bytes[i] != 0) {
                return i + 1;
            }
        }
        return -1;
    }
}
