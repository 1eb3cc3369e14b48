package com.brirafen.common.nonView;

/**
 * Result of a network call: the parsed data, or the failure.
 */
public interface NetJavaListener<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
