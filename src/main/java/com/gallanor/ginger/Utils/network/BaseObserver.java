package com.gallanor.ginger.Utils.network;

/**
 * Observer of one call of the Ginger cloud client (HttpClient): onData gets the result, handleError
 * the failure, with networkError set when the call got no answer.
 */
public abstract class BaseObserver<T> {

    protected abstract void onData(T data) throws Exception;

    protected abstract void handleError(Throwable e, boolean networkError) throws Exception;

    void deliver(T data, Throwable error, boolean networkError) {
        try {
            if (error == null) {
                onData(data);
            } else {
                handleError(error, networkError);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
