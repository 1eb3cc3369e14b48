/*
 * Asks the platform media scanner to index files or paths, using the application context and
 * passing no MIME types and no completion callback.
 */
package core.easyPhotos.utils.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class MediaScanUtils {

    public static void scanFiles(Context context, File... files) {
        // Each file is sent as its own scan request rather than one batched call.
        for (File file : files) {
            scanPaths(context, file.getAbsolutePath());
        }
    }

    public static void scanPaths(Context context, String... paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }

}
