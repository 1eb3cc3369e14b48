package jalrorix.videocache;

/**
 * Limits of the local media cache the book videos play through: at most maxFiles files and
 * maxBytes bytes. Set once when the SDK starts.
 */
public final class VideoProxy {
    private static int maxFiles = 20;
    private static long maxBytes = 512L * 1024 * 1024;

    private VideoProxy() {
    }

    public static void init(int files, long bytes) {
        maxFiles = files;
        maxBytes = bytes;
    }

    public static int getMaxFiles() {
        return maxFiles;
    }

    public static long getMaxBytes() {
        return maxBytes;
    }
}
