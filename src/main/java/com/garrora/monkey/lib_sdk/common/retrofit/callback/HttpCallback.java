/*
 * Receives one request's outcome; onError's data holds either a traceId or an exception message.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.callback;

import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;

public interface HttpCallback<T> {
    void onSuccess(ResultEntity<T> entity);
    void onError(String message,int code,String data);

}
