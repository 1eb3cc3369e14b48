package com.norlatix.channel;

import android.content.Intent;

/**
 * A channel that gets its result back as an activity result of the cashier.
 */
public interface IProcessableChannel extends IChannel {
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
