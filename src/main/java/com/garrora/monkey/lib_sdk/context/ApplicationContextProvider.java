/*
 * Exposes a process-wide Context through static getters. The context is captured when the system
 * creates this ContentProvider, or else lazily from AppUtils.getContext(). The provider serves no
 * data: query, insert and getType return null, and delete and update return 0. Both getters cache
 * whichever source they get in the shared static field and return its application context.
 */
package com.garrora.monkey.lib_sdk.context;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.utils.AppUtils;

public class ApplicationContextProvider extends ContentProvider {

    /**
     * Package-visible static cache; onCreate sets it, or either getter fills it on first use.
     */
    static Context mContext;

    public static Application getApplication() {
        // Falls back to AppUtils.getContext() when onCreate has not run yet.
        if (mContext == null) {
            mContext = AppUtils.getContext();
        }
        return (Application) mContext.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (mContext == null) {
            mContext = AppUtils.getContext();
        }
        return mContext.getApplicationContext();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // No-op; no rows are ever deleted.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // getContext() here is the provider's own context; returning true reports that the
        // provider loaded.
        mContext = getContext();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
