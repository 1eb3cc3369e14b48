/*
 * Base implementation of IModel. init copies the session's application context, the session and
 * the subscriber, then calls the onInit hook. release calls onRelease and then drops the
 * subscriber. Subclasses report through notifyChanged and notifyError, which forward to the
 * subscriber with this instance's random UUID and do nothing once no subscriber is set. getContext
 * and getSession throw until init has run.
 */
package com.norlatix.common.base;

import android.content.Context;
import android.os.Bundle;

import com.norlatix.common.data.Session;

import java.util.UUID;

/**
 * Application component
 */
public abstract class Model implements IModel {
    private static final int DEFAULT_ERROR_TYPE = -1;

    private transient Context context;

    private transient Session session;

    private transient IModel.ModelSubscriber subscriber;

    private String uuid = UUID.randomUUID().toString();

    /**
     * Treats context as the initialized flag; only init sets it, so calling getContext or
     * getSession before init throws IllegalStateException.
     */
    private void ensureInitialized() {
        if (context == null) {
            throw new IllegalStateException("Do not call this method before onInit");
        }
    }

    @Override
    public Context getContext() {
        ensureInitialized();
        return context;
    }

    @Override
    public String getId() {
        return uuid;
    }

    @Override
    public Session getSession() {
        ensureInitialized();
        return session;
    }

    @Override
    public final void init(Session session, IModel.ModelSubscriber subscriber) {
        this.context = session.getAppContext();
        this.session = session;
        this.subscriber = subscriber;
        onInit();
    }

    public final void notifyChanged(int type) {
        notifyChanged(type, null);
    }

    public final void notifyChanged(int type, Bundle extra) {
        // Subscribers always receive a non-null Bundle, which is empty when the caller passed
        // none.
        if (extra == null) {
            extra = new Bundle();
        }
        // Reads the field once into a local, so the null check and the call use the same
        // subscriber even if release clears the field in between.
        IModel.ModelSubscriber subscriber = this.subscriber;
        if (subscriber != null) {
            subscriber.onChanged(uuid, type, extra);
        }
    }

    public final void notifyError(int type, int errorCode, String errorDesc, Throwable cause) {
        IModel.ModelSubscriber subscriber = this.subscriber;
        if (subscriber != null) {
            subscriber.onError(uuid, type, errorCode, errorDesc, cause);
        }
    }

    public final void notifyError(int errorCode, String errorDesc, Throwable cause) {
        // Errors reported without a type reach the subscriber with type -1.
        notifyError(DEFAULT_ERROR_TYPE, errorCode, errorDesc, cause);
    }

    protected void onInit() {
    }

    protected void onRelease() {
    }

    @Override
    public final void release() {
        onRelease();
        subscriber = null;
    }
}
