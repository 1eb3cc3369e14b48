package com.example.exoaudioplayer.aduio.base;

import android.content.Context;

public class AudioPlayerFactory {

    /** A new player for the given context. */
    public static AudioPlayer getInstance(Context context) {
        return new AudioPlayer(context.getApplicationContext());
    }
}
