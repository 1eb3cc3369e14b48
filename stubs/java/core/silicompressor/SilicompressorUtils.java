/*
 * Stand-in for the video compressor of the clock-in screen (a MediaCodec transcoding engine that
 * no registry serves). It compresses nothing: compressVideo answers false, so the caller uploads
 * the original video.
 */
package core.silicompressor;

import android.content.Context;

import core.silicompressor.videocompression.MediaController;

public final class SilicompressorUtils {

    private SilicompressorUtils() {
    }

    /** Binds the compressor to a context and drops any earlier output. */
    public static void clean(Context context) {
        MediaController.outputFile = null;
        MediaController.cancelled = false;
    }

    /** Cancels a running compression and forgets its output. */
    public static void clear() {
        MediaController.cancelled = true;
        MediaController.outputFile = null;
    }

    /** Compresses the video at srcPath into destDir; false when no compressed file was made. */
    public static boolean compressVideo(String srcPath, String destDir) {
        return false;
    }
}
