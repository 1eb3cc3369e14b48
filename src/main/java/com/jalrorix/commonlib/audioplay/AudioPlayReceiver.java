/*
 * Receives the notification's broadcasts and reposts each operation on the default EventBus as an
 * AudioPlayEvent tagged with SOURCE, so subscribers can tell notification clicks apart.
 */
package com.jalrorix.commonlib.audioplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorix.commonlib.lockscreen.AudioPlayEvent;

import org.greenrobot.eventbus.EventBus;

/** Turns the audio notification's buttons into player operations for the open page. */
public class AudioPlayReceiver extends BroadcastReceiver {
    public static final String ACTION = "jalrorix.action.audio_play";
    public static final String EXTRA_OPERATION = "operation";
    public static final int SOURCE = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a broadcast without the extra; only non-negative operations are posted.
        int operation = intent.getIntExtra(EXTRA_OPERATION, -1);
        if (operation >= 0) {
            EventBus.getDefault().post(new AudioPlayEvent(operation, SOURCE));
        }
    }
}
