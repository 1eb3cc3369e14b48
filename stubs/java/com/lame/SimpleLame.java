/*
 * Stand-in for the app's LAME mp3 encoder (a JNI library no registry serves): this host has no
 * encoder, so convert stores the recording unencoded under the target name.
 */
package com.lame;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SimpleLame {

    public interface Callback {
    }

    private SimpleLame() {
    }

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
    }

    public static void convert(String sourcePath, String targetPath, Callback callback) {
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // The caller uploads whatever the target file holds.
        }
    }

    public static void close() {
    }
}
