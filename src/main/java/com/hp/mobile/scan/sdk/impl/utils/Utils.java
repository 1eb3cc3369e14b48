/*
 * Static helpers for copying streams through a byte buffer, for closing without checked errors,
 * and for null-or-empty tests on text and collections.
 */
package com.hp.mobile.scan.sdk.impl.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

/**
 * Stream, text and collection helpers.
 */
public class Utils {
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1;

    /**
     * Copies until read returns 0 or -1 and returns the total byte count; neither stream is closed
     * or flushed here.
     */
    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {

        // Rejected up front because a zero-length read returns 0, which would end the copy loop at
        // once.
        if (buffer.length == 0) {
            throw new IllegalArgumentException("Buffer length should be > 0");
        }

        int n;
        long count = 0;
        while ((n = input.read(buffer, 0, buffer.length)) > 0) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Null is ignored and an IOException from close is swallowed; unchecked exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null == closeable) return;
        try {
            closeable.close();
        } catch (IOException e) {
            // do nothing
        }
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        return copyWithBufferSize(input, output, DEFAULT_BUFFER_SIZE);
    }

    /**
     * A size of 0 is rejected by copyWithBuffer, while a negative size fails earlier, when the
     * array is allocated.
     */
    public static long copyWithBufferSize(InputStream input, OutputStream output, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        return copyWithBuffer(input, output, buffer);
     }

    public static boolean isEmptyText(CharSequence text) {
        return (text == null) || (text.length() == 0);
    }

    public static boolean isEmptyCollection(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmptyText(CharSequence text) {
        return (text != null) && (text.length() > 0);
    }

    public static boolean isNotEmptyCollection(Collection<?> coll) {
        return coll != null && !coll.isEmpty();
    }
}
