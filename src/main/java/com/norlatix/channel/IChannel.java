package com.norlatix.channel;

import android.os.Bundle;

/**
 * A pay channel; ChannelManager loads the implementations through ServiceLoader.
 */
public interface IChannel {
    void pay(String payInfo, IPayAction action, Bundle extra);

    CHANNEL getChannel();

    void setPayAction(IPayAction action);

    /** Key of the result the channel leaves in PayResultCache, or null. */
    String getResultCacheKey(String uniqueId);

    void release();
}
