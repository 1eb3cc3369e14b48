/*
 * Holds one MediaPlayer for raw audio resources and short sounds, plus an optional vibration, tied
 * to an Activity. The constructor and onError build the player through updatePrefs, which creates
 * one only while the field is null. close releases the player and nulls the field. Every playback
 * method does nothing while the player is null. pause and resume share the isPause flag, so resume
 * only restarts a player that pause stopped.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.Closeable;

/**
 *  beep控制器
 */
public final class BeepManager
        implements MediaPlayer.OnErrorListener, Closeable {

    /**
     * Vibration length in milliseconds, used by playBeepSoundAndVibrate.
     */
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private MediaPlayer mediaPlayer;
    private boolean vibrate;
    private  boolean isPause = false;

    public BeepManager(Activity activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        updatePrefs();
    }

    private MediaPlayer buildMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(this);

        return player;
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // A dead media server finishes the host Activity. Any other error releases the failed
        // player and nulls the field, so that updatePrefs, which skips when a player exists,
        // builds a fresh one.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // media server died, so finish
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            mp.release();
            mediaPlayer = null;
            updatePrefs();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    public  void  pause(){
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPause = true;
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void playBeepSoundAndVibrate() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Vibrates only after setVibrate(true); the field defaults to false.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public synchronized void playRawAudio(int audioId , boolean isLoop) {
        if (mediaPlayer != null) {
            try (AssetFileDescriptor file = activity.getResources().openRawResourceFd(audioId)) {
                // reset clears the earlier source and loop state so setDataSource may be called
                // again, and prepare runs synchronously before start. The descriptor is closed by
                // try-with-resources after start returns, and any failure is only printed.
                mediaPlayer.reset();
                mediaPlayer.setLooping(isLoop);
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public  void   resume(){
        try {
            // Restarts only a player that pause stopped, then clears the flag so a second resume
            // does nothing.
            if (mediaPlayer != null && isPause) {
                mediaPlayer.start();
                isPause = false;
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public synchronized void   updatePrefs(){
        if (mediaPlayer == null) {
            try {
                // play on the music stream
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                mediaPlayer = buildMediaPlayer();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    public void setVibrate(boolean vibrate){
        this.vibrate = vibrate;
    }
}
