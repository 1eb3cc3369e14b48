/*
 * Stand-in for the error type of the repackaged ExoPlayer 2 copy (extra.com.google.android.exoplayer2),
 * which no registry serves: the players of com.example.exoaudioplayer report a failed playback with it.
 */
package extra.com.google.android.exoplayer2.exoplayer2;

public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
