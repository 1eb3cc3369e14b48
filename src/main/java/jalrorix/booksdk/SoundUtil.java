/*
 * init must come first for asset paths: with no context, an asset path goes to setDataSource as it
 * is. playSound frees the last player, prepares the new one asynchronously and starts it once
 * ready; completion and any setup error free it again.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jalrorix.util.LogUtil;

/**
 * Plays one sound at a time: a path under assets ("asset:///..."), a file path or an http(s) URL.
 * A new sound stops the one playing.
 */
public class SoundUtil {
    private Context context;
    private MediaPlayer player;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void playSound(String url) {
        if (url == null || url.isEmpty()) return;
        release();
        MediaPlayer mp = new MediaPlayer();
        // Kept before setup so the catch below can free this player too.
        player = mp;
        try {
            if (url.startsWith("asset:///") && context != null) {
                // try-with-resources closes the descriptor once the player has taken its range.
                try (AssetFileDescriptor afd = context.getAssets().openFd(url.substring("asset:///".length()))) {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                mp.setDataSource(url);
            }
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.setOnCompletionListener(done -> {
                // Frees it only if it is still the current player.
                if (player == done) release();
            });
            mp.prepareAsync();
        } catch (Exception e) {
            LogUtil.error("SoundUtil", e, "playSound " + url);
            release();
        }
    }

    public void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }
}
