/*
 * Plays short click sounds loaded from the assets folder click_sounds through a single SoundPool.
 * getInstance creates the player and calls init with the application context, which loads every
 * file on the io scheduler and stores its sound id under the file name. playSound and
 * playClickIfEnabled return the stream id, or -1, and each stream started is kept so stopAll can
 * stop them all together.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.widget.FrameLayout;

import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放敲击声音类
 */
public class ClickSoundPlayer {
    private static ClickSoundPlayer instance;
    /**
     * ConcurrentHashMap, because the io thread writes the ids while playSound reads them. Until
     * loading has finished, a name is missing and play returns -1.
     */
    private Map<String, Integer> soundIds = new ConcurrentHashMap<>();
    private List<Integer> playingStreams = new ArrayList<>();
    private SoundPool soundPool;
    public FrameLayout container;
    private Context context;

    public static ClickSoundPlayer getInstance() {
        if(instance == null) {
            synchronized (ClickSoundPlayer.class) {
                if (instance == null) {
                    instance = new ClickSoundPlayer();
                    // Loads with the application context, which outlives any single activity.
                    instance.init(ActivityUtil.application);
                }
            }
        }

        return instance;
    }

    /**
     * Keyed by the file name; for example, click_sounds/tap.ogg is played as "tap.ogg". Both
     * channels play at half volume, priority 0, no loop, normal rate.
     */
    public final int playSound(String soundName) {
        if (soundIds.containsKey(soundName)) {
            int streamId = soundPool.play(soundIds.get(soundName), 0.5F, 0.5F, 0, 0, 1.0F);
            if (!playingStreams.contains(streamId)){
                playingStreams.add(streamId);
            }

            return streamId;

        } else {
            return -1;
        }
    }

    public final void stopAll() {
        if (soundPool != null && playingStreams.size() > 0) {
            for (Integer streamId : playingStreams) {
                soundPool.stop(streamId);
            }

            playingStreams.clear();
        }

    }


    /**
     * Plays only while a container is set, FOCUS_MODE is off (default false) and CLICK_VOICE is on
     * (default true).
     */
    public final int playClickIfEnabled(String soundName) {
        if (container == null) {
            return -1;
        }

        if (PreferenceUtil.getBooleanPref(context, "FOCUS_MODE", false)) {
            return -1;
        }

        if (!PreferenceUtil.getBooleanPref(context, "CLICK_VOICE", true)) {
            return -1;
        }

        return playSound(soundName);
    }

    public final void init(final Context context) {
        this.context = context;
        // A pool that already exists means the sounds were loaded, so only the context is updated.
        if (soundPool != null) {
            return;
        }

        // Loads every file under assets/click_sounds off the main thread
        Observable.fromCallable(new Callable<String[]>() {
            @Override
            public final String[] call() throws Exception {
                soundPool = (new android.media.SoundPool.Builder()).setMaxStreams(50).build();
                String[] sounds = context.getAssets().list("click_sounds");

                for (String sound : sounds) {
                    AssetFileDescriptor afd = context.getAssets().openFd("click_sounds/" + sound);
                    final int soundId = soundPool.load(afd, 1);
                    afd.close();
                    soundIds.put(sound, soundId);
                }

                return sounds;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * The stored sound ids are kept; they refer to the released pool.
     */
    public final void release() {
        if (soundPool != null) {
            soundPool.release();
            playingStreams.clear();
        }

    }
}
