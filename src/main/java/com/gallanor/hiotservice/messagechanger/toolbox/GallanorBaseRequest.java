/*
 * Request that hands the raw reply bytes unchanged to a listener; cancel clears the listener, so a
 * later delivery is dropped.
 */
package com.gallanor.hiotservice.messagechanger.toolbox;

import androidx.annotation.Nullable;

import com.gallanor.hiotservice.messagechanger.GallanorNetworkResponse;
import com.gallanor.hiotservice.messagechanger.GallanorRequest;
import com.gallanor.hiotservice.messagechanger.GallanorResponse;

/**
 * 返回字节数组的基本请求实现
 */
public class GallanorBaseRequest extends GallanorRequest<byte[]>{
    /** 监听器的锁 */
    private final Object responseLock = new Object();

    @Nullable
    private GallanorResponse.Listener<byte[]> responseListener;

    public GallanorBaseRequest(byte[] dataToSend, GallanorResponse.Listener<byte[]> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(dataToSend,errorListener);
        this.responseListener = listener;
    }

    @Override
    protected void deliverResponse(byte[] data) {
        GallanorResponse.Listener<byte[]> listener;
        // The listener is read under the lock but called outside it, so a slow callback does not
        // hold up cancel.
        synchronized(responseLock) {
            listener = responseListener;
        }
        if (listener != null) {
            listener.onResponse(data);
        }
    }

    /**
     * @see GallanorRequest#cancel()
     */
    @Override
    public void cancel() {
        super.cancel();
        synchronized (responseLock) {
            responseListener = null;
        }
    }

    @Override
    protected GallanorResponse parseNetworkResponse(GallanorNetworkResponse response) {
        // Nothing is parsed: the network bytes are wrapped directly as a success result.
        return GallanorResponse.success(response.data);
    }

}
