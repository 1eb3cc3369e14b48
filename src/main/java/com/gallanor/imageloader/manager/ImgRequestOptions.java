/*
 * Static factories for ImgRequestOptions. Factories that take no argument or only a boolean build
 * one instance, lock it, keep it in a static field and return that same object on every later
 * call. Factories that take a resource, drawable, size or multiplier return a new unlocked
 * instance on each call. Each factory applies a single option from BaseImgRequestOptions, and the
 * result can then be passed to ImgRequestBuilder.apply().
 */
package com.gallanor.imageloader.manager;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImgRequestOptions extends BaseImgRequestOptions<ImgRequestOptions> {

    @Nullable private static ImgRequestOptions skipMemoryTrueOptions;

    @Nullable private static ImgRequestOptions skipMemoryFalseOptions;

    @Nullable private static ImgRequestOptions noAnimationOptions;

    @Nullable private static ImgRequestOptions fitOptions;

    @Nullable private static ImgRequestOptions cropOptions;

    @Nullable private static ImgRequestOptions insideOptions;

    @Nullable private static ImgRequestOptions fallbackOptions;

    @Nullable private static ImgRequestOptions noTransitionOptions;

    /** @see #centerCrop() */
    @CheckResult
    @NonNull
    public static ImgRequestOptions cropOptions() {
        // Built on the first call and locked before being stored; every later call returns this
        // same shared object.
        if (cropOptions == null) {
            cropOptions = (new ImgRequestOptions()).centerCrop().lock();
        }
        return cropOptions;
    }

    /** @see #fitCenter() */
    @CheckResult
    @NonNull
    public static ImgRequestOptions fitOptions() {
        if (fitOptions == null) {
            fitOptions = new ImgRequestOptions().fitCenter().lock();
        }
        return fitOptions;
    }

    /** @see #centerInside() */
    @CheckResult
    @NonNull
    public static ImgRequestOptions insideOptions() {
        if (insideOptions == null) {
            insideOptions = new ImgRequestOptions().centerInside().lock();
        }
        return insideOptions;
    }

    /** @see #dontTransition() */
    @CheckResult
    @NonNull
    public static ImgRequestOptions noTransition() {
        // The cache field for this factory is noAnimationOptions, not noTransitionOptions.
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImgRequestOptions().dontTransition().lock();
        }
        return noAnimationOptions;
    }

    /** @see #skipMemoryCache(boolean) */
    @CheckResult
    @NonNull
    public static ImgRequestOptions skipMemoryCacheOptions(boolean skipMemoryCache) {
        // There is one cached instance per boolean value, so skipMemoryCacheOptions(true) and
        // skipMemoryCacheOptions(false) each always return their own shared object.
        if (skipMemoryCache) {
            if (skipMemoryTrueOptions == null) {
                skipMemoryTrueOptions = new ImgRequestOptions().skipMemoryCache(true).lock();
            }
            return skipMemoryTrueOptions;
        } else {
            if (skipMemoryFalseOptions == null) {
                skipMemoryFalseOptions = new ImgRequestOptions().skipMemoryCache(false).lock();
            }
            return skipMemoryFalseOptions;
        }
    }

    /** @see #placeholder(int)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions placeholderResource(@DrawableRes int resourceId) {
        // Not cached, because the result depends on the argument; each call gives a new instance.
        return new ImgRequestOptions().placeholder(resourceId);
    }

    /** @see #placeholder(Drawable)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        return new ImgRequestOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static ImgRequestOptions overrideSquare(int size) {
        // Uses the same value for both sides: overrideSquare(200) becomes overrideSize(200, 200)
        // and then override(200, 200).
        return overrideSize(size, size);
    }

    /** @see #override(int, int)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions overrideSize(int width, int height) {
        return new ImgRequestOptions().override(width, height);
    }

    /** @see #error(int)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions errorResource(@DrawableRes int resourceId) {
        return new ImgRequestOptions().error(resourceId);
    }

    /** @see #error(Drawable)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions errorDrawable(@Nullable Drawable drawable) {
        // A null drawable is accepted, as the @Nullable annotation allows, and is passed on to
        // error().
        return new ImgRequestOptions().error(drawable);
    }

    /** @see #fallback(int)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions fallbackResource(@NonNull int drawableRes) {
        // Like the other factories that take an argument, this returns a new instance each call
        // rather than using a cached one.
        return new ImgRequestOptions().fallback(drawableRes);
    }

    /** @see #thumbnail(float)  */
    @CheckResult
    @NonNull
    public static ImgRequestOptions thumbnailMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation limits the multiplier to between 0.0 and 1.0; for example, 0.25 asks
        // thumbnail() for a quarter-size version.
        return new ImgRequestOptions().thumbnail(sizeMultiplier);
    }

}
