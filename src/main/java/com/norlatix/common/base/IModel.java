/*
 * Defines the contract for models that are bound to a Session and report changes and errors,
 * tagged with their id, to the single subscriber given at init.
 */
package com.norlatix.common.base;

import android.content.Context;
import android.os.Bundle;

import com.norlatix.common.data.Session;

/**
 * Application component
 */
public interface IModel {
    interface ModelSubscriber {
        void onChanged(String modelId, int type, Bundle extra);

        void onError(String modelId, int type, int errorCode, String errorDesc, Throwable cause);
    }

    /**
     * Application context
     */
    Context getContext();

    String getId();

    Session getSession();

    void init(Session session, ModelSubscriber subscriber);

    void release();
}
