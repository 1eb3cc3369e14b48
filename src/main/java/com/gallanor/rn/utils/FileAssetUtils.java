/*
 * Copies each entry listed directly under an asset folder into a folder of the same name inside a
 * target directory. Each file is streamed through a 1 KB buffer.
 */
package com.gallanor.rn.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileAssetUtils {

    public static void copyAssets(Context context, String assetDir, String dir) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(assetDir);
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
            // A listing failure ends the whole copy before any file is written.
            return;
        }
        int arraySize = files.length;
        for (int i = 0; i < arraySize; i++) {
            String filename = files[i];
            // The target is dir/assetDir/filename. The folder is not created here, so if it is
            // missing each open fails and is logged.
            File outFile = new File(dir + File.separator + assetDir, filename);
            try (InputStream in = assetManager.open(assetDir + File.separator + filename);
                 OutputStream out = new FileOutputStream(outFile)) {
                copyStream(in, out);
                out.flush();
            } catch (IOException e) {
                // A failure on one file is only logged, and the loop goes on to the next.
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }
        }
    }

    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at end of stream. A short read writes only the bytes received, for
        // example 300 of the 1024.
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

}
