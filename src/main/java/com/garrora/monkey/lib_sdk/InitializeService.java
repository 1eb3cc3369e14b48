/*
 * JobIntentService that, for each piece of enqueued work, sets up QzImageLoader with a Glide-based
 * loader. onHandleWork runs on a background thread, off the main thread.
 */
package com.garrora.monkey.lib_sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.garrora.monkey.lib_sdk.library.imageloader.QzImageLoader;
import com.garrora.monkey.lib_sdk.library.imageloader.engine.glide.GlideImageLoader;

/**
 * Sets up the SDK's image loading in the background once the SDK is initialised.
 */
public class InitializeService extends JobIntentService {
    /**
     * JobScheduler groups work by this id, so it must stay the same on every call and differ from
     * other JobIntentServices in the app.
     */
    private static final int JOB_ID = 0x4d53;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, InitializeService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The application context outlives this short-lived service.
        QzImageLoader.init(getApplicationContext(), new GlideImageLoader());
    }
}
