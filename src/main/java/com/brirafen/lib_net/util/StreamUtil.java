/*
 * Reads an InputStream to its end in 4096-byte blocks and returns everything as one byte array; an
 * empty stream gives an empty array, and the input stream is left open for the caller to close.
 */
package com.brirafen.lib_net.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 读取InputStream中的全部字节
 */
public final class StreamUtil {

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        out.close();
        return out.toByteArray();
    }

    private static void copyStream(InputStream from, OutputStream to)
            throws IOException {
        byte[] buf = new byte[4096];
        for (;;) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
        }
    }
}
