/*
 * Stand-in for the compressor's state (see SilicompressorUtils): the last output file and
 * whether the compression was cancelled.
 */
package core.silicompressor.videocompression;

import java.io.File;

public final class MediaController {
    public static File outputFile = new File("");
    public static boolean cancelled;

    private MediaController() {
    }
}
