package jalrorix.booksdk.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reader's clip player: plays one track audio (a URL, a file or an app asset given as
 * file:///android_asset/...) at a time at the reader's speed, and tells its listeners when a clip
 * has played to its end.
 */
public class AudioPlayer {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** Told when a clip has played to its end, or could not be played. */
    public static class PlayListener {
        public void onPlayEnd() {
        }

        public void onPlayError() {
        }
    }

    /** The clip that is playing (or was played last). */
    public String playingUrl;

    private final Context context;
    private final List<PlayListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private float speed = 1f;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void play(String url) {
        stop();
        playingUrl = url;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            if (url.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = context.getAssets().openFd(url.substring(ASSET_PREFIX.length()));
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                mp.setDataSource(url);
            }
            mp.setOnPreparedListener(p -> {
                applySpeed(p);
                p.start();
            });
            mp.setOnCompletionListener(p -> {
                for (PlayListener listener : listeners) {
                    listener.onPlayEnd();
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                notifyError();
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            notifyError();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null && player.isPlaying()) {
            applySpeed(player);
        }
    }

    public void setPlaybackRate(float speed) {
        setSpeed(speed);
    }

    public void addListener(PlayListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayListener listener) {
        listeners.remove(listener);
    }

    private void notifyError() {
        for (PlayListener listener : listeners) {
            listener.onPlayError();
        }
    }

    private void applySpeed(MediaPlayer mp) {
        try {
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
