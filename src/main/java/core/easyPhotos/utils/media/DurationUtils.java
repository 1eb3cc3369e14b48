/*
 * Reads a video's duration in milliseconds from its metadata and formats a millisecond duration as
 * elapsed-time text; the two methods don't call each other.
 */
package core.easyPhotos.utils.media;

import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;

public final class DurationUtils {

    public static long getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // A missing or non-numeric duration makes parseLong throw, and the catch returns 0, as
            // it does when setDataSource rejects the path.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    public static String formatDuration(long durationMs) {
        // Integer division truncates, so 999 ms gives 0, which is raised to 1 and shown as one
        // second; 61500 ms gives 61 seconds.
        long durationSeconds = durationMs / 1000;
        if (durationSeconds == 0) {
            durationSeconds = 1;
        }
        return DateUtils.formatElapsedTime(durationSeconds);
    }

}
