/*
 * Wraps one ExoAudioPlayer that plays audio from a URL and passes its state callbacks on to
 * registered PlayerListener objects. The constructor builds the player over an OkHttp client and
 * wires playerCallback to it. play and stop drive the player and keep currentUrl in step, while
 * setSpeed also broadcasts the new speed on the default EventBus. Listeners are held through weak
 * references, so a listener stays registered only while something else keeps it reachable.
 */
package jalrorix.booksdk.helper;

import android.content.Context;
import android.net.Uri;

import com.example.exoaudioplayer.aduio.base.BasePlayerCallback;
import com.example.exoaudioplayer.aduio.callback.PlayerCallback;
import com.example.exoaudioplayer.aduio.exo.ExoAudioPlayer;
import com.jalrorix.util.network.NetworkManager;
import com.jalrorix.util.LogUtil;

import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import jalrorix.booksdk.CacheInterceptor;
import jalrorix.booksdk.event.NewClickRefreshEvent;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.greenrobot.eventbus.EventBus;

public final class AudioPlayHelper {

    public ExoAudioPlayer player;
    public String currentUrl;
    /**
     * Entries whose listener has been collected stay in the list until removeListener is called
     * with null; every callback skips them.
     */
    final ArrayList<WeakReference<PlayerListener>> listeners = new ArrayList<>();

    public AudioPlayHelper(Context context) {
        if (player == null) {
            OkHttpClient.Builder builder = NetworkManager.newClientBuilder();
            // The client is limited to HTTP/1.1 and passes every request through CacheInterceptor
            // before the player uses it.
            OkHttpClient dClient = builder
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(new CacheInterceptor())
                    .build();
            player = new ExoAudioPlayer(context, dClient, NetworkManager.getInstance().playerOption, false);
            // Without this registration no listener would ever hear about state, error or progress
            // changes.
            player.setPlayerCallBack(playerCallback);
        }
    }

    public final void removeListener(PlayerListener listener) {
        // Walks backwards so that a removal doesn't shift the next unchecked index; every matching
        // entry is removed, and passing null clears entries whose listener was collected.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).get() == listener) {
                listeners.remove(i);
            }
        }
    }

    public final void stop() {
        LogUtil.log("MagicMediaPlayHelper", 2, "stop");
        if (player != null) {
            // Cleared before stopping, so currentUrl is empty after stop.
            currentUrl = "";
            player.stop();
        }
    }

    public final void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
        // Posted even when player is null, carrying -1 and the requested speed.
        EventBus.getDefault().post(new NewClickRefreshEvent(-1, "set_speed", speed));
    }

    public final void play(String url) {
        LogUtil.log("MagicMediaPlayHelper", 2, "playAudio");
        if (player != null) {
            // Recorded before playback starts, so currentUrl names the requested URL even if
            // loading later fails.
            currentUrl = url;
            player.play(Uri.parse(url));
        }
    }

    public final void addListener(PlayerListener listener) {
        // Compares by identity, so registering the same object twice keeps one entry; a collected
        // entry is not reused.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i).get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    private final PlayerCallback playerCallback = new BasePlayerCallback() {
        @Override
        public void playStateChange(boolean playWhenReady, int playState) {
            // ExoPlayer playback states: 4 ended, 3 ready, 1 idle
            if (playState == 4) {
                // Listeners are notified in registration order, and collected references are
                // skipped.
                for (int i = 0; i < listeners.size(); i++) {
                    PlayerListener listener = listeners.get(i).get();
                    if (listener != null) {
                        listener.onPlayEnd();
                    }
                }
            } else if (playState == 3) {
                for (int i = 0; i < listeners.size(); i++) {
                    PlayerListener listener = listeners.get(i).get();
                    if (listener != null) {
                        listener.onPlayReady();
                    }
                }
            } else if (playState == 1) {
                // Any state other than 4, 3 or 1 reaches no listener.
                for (int i = 0; i < listeners.size(); i++) {
                    PlayerListener listener = listeners.get(i).get();
                    if (listener != null) {
                        listener.onPlayIdle();
                    }
                }
            }
        }

        @Override
        public void playError(ExoPlaybackException error) {
            // Only a signal goes out; the ExoPlaybackException itself is not passed to listeners.
            for (int i = 0; i < listeners.size(); i++) {
                PlayerListener listener = listeners.get(i).get();
                if (listener != null) {
                    listener.onPlayError();
                }
            }
        }

        @Override
        public void playUpdate(long position, long bufferedPosition, long duration) {
            // Forwards position, buffered position and duration unchanged, in whatever units the
            // player reports.
            for (int i = 0; i < listeners.size(); i++) {
                PlayerListener listener = listeners.get(i).get();
                if (listener != null) {
                    listener.onPlayUpdate(position, bufferedPosition, duration);
                }
            }
        }
    };

    /**
     * Every method is an empty default, so a subclass overrides only the events it needs.
     */
    public static class PlayerListener {
        public void onPlayEnd() {

        }

        public void onPlayError() {

        }

        public void onPlayReady() {

        }

        public void onPlayIdle() {

        }

        public void onPlayUpdate(long position, long bufferedPosition, long duration) {

        }
    }
}
