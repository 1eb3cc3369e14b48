package com.gallanor.ginger.Utils.network;

/**
 * Observer of one call of the Ginger cloud client (HttpClient): onSuccess gets the result, onFailure
 * the server's failing code and message, onNetworkError a call that got no answer. After
 * onComplete() the call is over for this observer and later answers are dropped.
 */
public abstract class GallanorObserver<T> {
    private volatile boolean completed;

    protected abstract void onSuccess(T data) throws Exception;

    protected abstract void onFailure(int code, String errorMessage);

    protected void onNetworkError() throws Exception {
    }

    public void onComplete() {
        completed = true;
    }

    void deliver(T data, int code, String message, boolean networkError) {
        if (completed) {
            return;
        }
        try {
            if (networkError) {
                onNetworkError();
            } else if (code == 0) {
                onSuccess(data);
            } else {
                onFailure(code, message);
            }
        } catch (Exception e) {
            onFailure(-1, e.getMessage());
        }
    }
}
