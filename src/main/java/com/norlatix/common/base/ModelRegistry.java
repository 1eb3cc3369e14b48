/*
 * Tracks the models bound to one session. init must run first and stores the application context
 * and the session. register then initializes each model with that session and its own subscriber.
 * unregister and releaseAll release models and drop them from the list.
 */
package com.norlatix.common.base;

import android.content.Context;

import com.norlatix.common.data.Session;

import java.util.LinkedList;

import junit.framework.Assert;

class ModelRegistry {
    private Context context;

    private LinkedList<IModel> models = new LinkedList<>();

    private Session session;

    public ModelRegistry() {
    }

    private void ensureInitialized() {
        if (context == null) {
            throw new IllegalStateException("Do not call this method before onInit");
        }
    }

    public final void init(Context context, Session session) {
        // Stores the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.session = session;
    }

    public final void releaseAll() {
        // Releases every model before clearing the list; a model registered twice is released once
        // for each entry.
        for (IModel model : models) {
            model.release();
        }
        models.clear();
    }

    public final void register(IModel model, IModel.ModelSubscriber subscriber) {
        ensureInitialized();
        Assert.assertNotNull(model);
        model.init(session, subscriber);
        models.add(model);
    }

    public final void unregister(IModel model) {
        ensureInitialized();
        Assert.assertNotNull(model);
        models.remove(model);
        model.release();
    }
}
