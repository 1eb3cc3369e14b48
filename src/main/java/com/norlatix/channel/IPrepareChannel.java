package com.norlatix.channel;

import android.content.Context;
import android.os.Bundle;

/**
 * A channel that must be asked whether it is usable before the pay types are requested.
 */
public interface IPrepareChannel extends IChannel {
    void prepare(Context context, Bundle prepareInfo, Callback callback);

    interface Callback {
        void call(boolean available);
    }
}
