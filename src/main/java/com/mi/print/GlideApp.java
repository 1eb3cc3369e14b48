/*
 * Gives callers one static entry point to Glide that returns request managers typed as
 * GlideRequests, and also reaches the singleton, the photo cache directory and the test hooks.
 * Each method passes its arguments unchanged to the Glide method of the same name and signature.
 * The with overloads then downcast the RequestManager that Glide returns, so callers can chain
 * GlideRequests-specific calls without casting.
 */
package com.mi.print;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that forward to {@link Glide}, returning request
 * managers as {@link GlideRequests}.
 */
public final class GlideApp {
    /**
     * The class has only static members, so the private constructor blocks instantiation.
     */
    private GlideApp() {}

    /**
     * @see com.bumptech.glide.Glide#enableHardwareBitmaps()
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        // The lint suppression lets this forwarding call reach a method that Glide marks for tests
        // without raising a warning.
        Glide.enableHardwareBitmaps();
    }
    /**
     * @see com.bumptech.glide.Glide#get(Context)
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see com.bumptech.glide.Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // The result may be null, as the annotation allows, when Glide cannot provide the cache
        // directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see com.bumptech.glide.Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context,
                                        @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see com.bumptech.glide.Glide#init(Glide)
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    @Deprecated
    public static void init(Glide glide) {
        // Deprecated form that installs a Glide instance built in advance. The Context and
        // GlideBuilder overload below builds the instance from a builder instead.
        Glide.init(glide);
    }

    /**
     * @see com.bumptech.glide.Glide#init(Context, GlideBuilder)
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context,
                            @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * @see com.bumptech.glide.Glide#tearDown()
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Clears Glide's singleton, so a test can call init again with a new builder.
        Glide.tearDown();
    }

    /**
     * @see com.bumptech.glide.Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The downcast relies on Glide handing back a GlideRequests at run time. Any other
        // RequestManager subtype would raise ClassCastException here and in each of the other with
        // overloads.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see com.bumptech.glide.Glide#with(Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Accepts the framework android.app.Fragment. The androidx Fragment overload below is the
        // counterpart that is not deprecated.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see com.bumptech.glide.Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see com.bumptech.glide.Glide#with(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide ties these requests to the lifecycle of the fragment or activity that contains the
        // view.
        return (GlideRequests) Glide.with(view);
    }

    /**
     * @see com.bumptech.glide.Glide#with(androidx.fragment.app.Fragment)
     */
    @NonNull
    public static GlideRequests with(
            @NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see com.bumptech.glide.Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
