/*
 * Keeps one process-wide registry of payment channels found through ServiceLoader, keyed by their
 * CHANNEL constant. The registry is filled once when the singleton is built. It is then looked up
 * by constant or by constant name, reported as a comma-separated list of supported names, and
 * released as a group.
 */
package com.norlatix.channel;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.norlatix.sdk.common.utils.CommonLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceLoader;

public class ChannelManager {
    public static final String TAG = "UPaySdk_ChannelManager";
    /**
     * Created eagerly at class load, so discovery runs the first time ChannelManager is touched;
     * get() returns this instance.
     */
    public static final ChannelManager sInstance = new ChannelManager();
    /**
     * Result codes passed to PayCallback.onResult; the Alipay handler reports OK, EXCEPTION and
     * CANCELED.
     */
    public final static int ERROR_CODE_OK = 0;
    public final static int ERROR_CODE_EXCEPTION = 1;
    public final static int ERROR_CODE_CANCELED = 2;
    public final static int ERROR_CODE_UNKNOWN = 3;
    public final ArrayMap<CHANNEL, IChannel> mChannelCache;

    public ChannelManager() {
        mChannelCache = new ArrayMap<>();
        initChannel();
    }

    private void initChannel() {
        ServiceLoader<IChannel> channels = ServiceLoader.load(IChannel.class);
        StringBuilder desc = new StringBuilder();

        if (channels != null) {
            for (IChannel channel : channels) {
                // A provider without a channel constant cannot be keyed, so it is skipped and
                // never appears in the registry.
                if (channel.getChannel() == null) {
                    continue;
                }
                //重复channel会覆盖
                mChannelCache.put(channel.getChannel(), channel);
                desc.append(channel.getChannel().getDesc()).append(";");
            }
        }

        CommonLog.d(TAG, "init channel: " + desc);
    }

    /**
     * The string must match a constant name exactly, e.g. "ALIPAY". An unknown name makes valueOf
     * throw IllegalArgumentException and null throws NullPointerException, while a known but
     * unloaded channel returns null.
     */
    public IChannel getChannel(String channel) {
        return mChannelCache.get(CHANNEL.valueOf(channel));
    }

    public IChannel getChannel(CHANNEL channel) {
        return mChannelCache.get(channel);
    }

    public String getSupportChannel() {
        return getSupportChannel(true);
    }

    /**
     * Returns constant names, not descriptions; the description text is only logged. Passing false
     * leaves NORLATIX_NFC out even when it is loaded.
     */
    public String getSupportChannel(boolean supportNorlatixNfc) {
        StringBuilder desc = new StringBuilder();
        List<String> channels = new ArrayList<>();
        boolean nfc = false;
        // Iteration follows ArrayMap order, not declaration order. NORLATIX_NFC is held back so it
        // always comes last, e.g. "ALIPAY,WEIXINPAY,NORLATIX_NFC". An empty cache yields an empty
        // string.
        for (CHANNEL channel : mChannelCache.keySet()) {
            if (channel == CHANNEL.NORLATIX_NFC) {
                nfc = true;
            } else {
                //channel的key跟要传使用的保持一致
                channels.add(channel.toString());
                desc.append(channel.getDesc()).append(";");
            }
        }
        if (nfc && supportNorlatixNfc) {
            //channel的key跟要传使用的保持一致
            channels.add(CHANNEL.NORLATIX_NFC.toString());
            desc.append(CHANNEL.NORLATIX_NFC.getDesc());
        }

        CommonLog.d(TAG, "support channel: " + desc);
        return TextUtils.join(",", channels);
    }

    public void release() {
        // The cache is not cleared, so channels stay retrievable after release.
        Collection<IChannel> channels = mChannelCache.values();
        for (IChannel channel : channels) {
            channel.release();
        }
        CommonLog.d(TAG, "release called");
    }

    public static ChannelManager get() {
        return sInstance;
    }

}
