/*
 * Plays a local file through AudioPlayer over a faked media player and advances the main looper's
 * clock to follow it. It checks playback and progress after 2 s, a pause that holds the position,
 * a resume that runs to the end, and a replay. Every state callback is recorded as
 * playWhenReady:state.
 */
package com.example.exoaudioplayer.aduio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The web page's audio player plays a local file: ready and playing, progress, the end, and a replay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerTest {

    @Test
    public void localFilePlaysToItsEnd() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(app.getCacheDir(), "lesson.mp3"));
        // The fake media lasts 5000 ms and finishes preparing after a 100 ms delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(5000, 100));
        List<String> states = new ArrayList<>();
        // Only the position and duration slots are filled.
        long[] update = new long[3];
        AudioPlayer player = AudioPlayerFactory.getInstance(app);
        player.setPlayerCallBack(new PlayerCallback() {
            @Override
            public void playStateChange(boolean playWhenReady, int playState) {
                states.add(playWhenReady + ":" + playState);
            }

            @Override
            public void playUpdate(long position, long bufferedPosition, long duration) {
                update[0] = position;
                update[2] = duration;
            }
        });

        player.play(uri);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(player.getPlayer().isPlaying());
        assertEquals(5000, update[2]);
        // The 1500 ms floor leaves room for the preparation delay and the spacing of progress
        // updates within the 2000 ms advanced.
        assertTrue(update[0] >= 1500);

        player.pause();
        long paused = player.getPlayer().getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(paused, player.getPlayer().getCurrentPosition());

        player.playPause();
        // The pause came at about 2 s, so 4000 ms more exceeds the roughly 3 s left, and the last
        // state must be the end state, 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("true:4", states.get(states.size() - 1));

        player.playPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player.getPlayer().isPlaying());
        // Trace: 2 on start, 3 when ready, false:3 on pause, true:3 on resume, 4 at the end, and 3
        // again when playPause at the end replays.
        assertEquals(List.of("true:2", "true:3", "false:3", "true:3", "true:4", "true:3"), states);
        player.releasePlayer();
    }
}
