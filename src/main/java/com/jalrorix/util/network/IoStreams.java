/*
 * Reads an input stream to its end into a byte array, copying through a 4096-byte buffer into an
 * in-memory stream.
 */
package com.jalrorix.util.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoStreams {

    /**
     * Blocks until end of stream and does not close the input stream. An empty stream gives an
     * empty array.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copyStream(inputStream, byteArrayOutputStream);
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // A 4096-byte chunk.
        final byte[] buffer = new byte[1 << 12];
        while (true) {
            final int read = inputStream.read(buffer);
            // read returns -1 only at end of stream. A zero-byte read just loops again.
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
    }

}
