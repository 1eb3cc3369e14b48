/*
 * Setters return T, the concrete options type, so calls chain as one expression. Each setter first
 * refuses a locked instance, then writes its field and ORs its flag into flags; no method clears a
 * flag. apply merges another options object field by field, guided by that object's flags. The
 * getters hand the result to the loader, with fields never set left at their defaults: scale mode
 * 0, size multiplier 1, override size -1 by -1.
 */
package com.gallanor.imageloader.manager;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.gallanor.imageloader.config.PriorityMode;
import com.gallanor.imageloader.config.ScaleMode;

import static com.gallanor.imageloader.load.GlideLoader.FLAG_DONT_ANIMATE;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_ERROR;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_ERROR_FALLBACK;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_FALLBACK_ERROR;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_LOADING_PLACEHOLDER;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_OVERRIDE_SIZE;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_PLACEHOLDER;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_SHAPE;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_SIZE_MULTIPLIER;
import static com.gallanor.imageloader.load.GlideLoader.FLAG_SKIP_MEMORY_CACHE;

/**
 * Options of an image request. Each setter records its value and marks its GlideLoader flag, so
 * the loader applies only what was set. A locked instance (a shared preset) refuses changes.
 */
@SuppressWarnings("unchecked")
public abstract class BaseImgRequestOptions<T extends BaseImgRequestOptions<T>> {
    /**
     * Bitmask of the GlideLoader FLAG_ constants; isSet tests one of them.
     */
    private int flags;
    private boolean locked;
    private int scaleMode;
    private float sizeMultiplier = 1f;
    private Drawable errorPlaceholder;
    private int errorId;
    private Drawable placeholder;
    private int placeholderId;
    private boolean skipMemoryCache;
    /**
     * -1 in both override fields means no size was given.
     */
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private int fallbackId;

    /**
     * True when any bit of flag is present in flags.
     */
    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    private void checkNotLocked() {
        if (locked) {
            throw new IllegalStateException("You cannot modify locked options");
        }
    }

    /**
     * Setters call checkNotLocked before writing their field, so a locked preset's value never
     * changes before this check throws.
     */
    private T set(int flag) {
        if (locked) {
            throw new IllegalStateException("You cannot modify locked options");
        }
        flags |= flag;
        return (T) this;
    }

    /**
     * One-way: no method unlocks an instance.
     */
    public T lock() {
        locked = true;
        return (T) this;
    }

    public T centerCrop() {
        checkNotLocked();
        scaleMode = ScaleMode.CENTER_CROP;
        return set(FLAG_SHAPE);
    }

    public T fitCenter() {
        checkNotLocked();
        scaleMode = ScaleMode.FIT_CENTER;
        return set(FLAG_SHAPE);
    }

    public T circleCrop() {
        checkNotLocked();
        scaleMode = ScaleMode.CIRCLE_CROP;
        return set(FLAG_SHAPE);
    }

    public T centerInside() {
        checkNotLocked();
        scaleMode = ScaleMode.CENTER_INSIDE;
        return set(FLAG_SHAPE);
    }

    /**
     * No field goes with this option; the flag alone carries it, also through apply.
     */
    public T dontTransition() {
        return set(FLAG_DONT_ANIMATE);
    }

    /**
     * skipMemoryCache(false) still marks the flag, so apply copies false over a true already set
     * on the receiver.
     */
    public T skipMemoryCache(boolean skip) {
        checkNotLocked();
        skipMemoryCache = skip;
        return set(FLAG_SKIP_MEMORY_CACHE);
    }

    /**
     * The resource-id and drawable placeholders each keep their own field and flag, so both can be
     * set on one instance.
     */
    public T placeholder(int resourceId) {
        checkNotLocked();
        placeholderId = resourceId;
        return set(FLAG_LOADING_PLACEHOLDER);
    }

    public T placeholder(Drawable drawable) {
        checkNotLocked();
        placeholder = drawable;
        return set(FLAG_PLACEHOLDER);
    }

    public T override(int width, int height) {
        checkNotLocked();
        overrideWidth = width;
        overrideHeight = height;
        return set(FLAG_OVERRIDE_SIZE);
    }

    /**
     * Marks FLAG_ERROR_FALLBACK, not the FLAG_ERROR of the drawable form below.
     */
    public T error(int resourceId) {
        checkNotLocked();
        errorId = resourceId;
        return set(FLAG_ERROR_FALLBACK);
    }

    public T error(Drawable drawable) {
        checkNotLocked();
        errorPlaceholder = drawable;
        return set(FLAG_ERROR);
    }

    public T fallback(int resourceId) {
        checkNotLocked();
        fallbackId = resourceId;
        return set(FLAG_FALLBACK_ERROR);
    }

    /** Loads the image at this fraction of its target size. */
    public T thumbnail(float multiplier) {
        checkNotLocked();
        // The multiplier is stored as given, with no range check; 0.25 asks for a quarter of the
        // target size.
        sizeMultiplier = multiplier;
        return set(FLAG_SIZE_MULTIPLIER);
    }

    /** Copies every option that o has set onto this one. */
    public T apply(@NonNull BaseImgRequestOptions<?> o) {
        // Only the receiver must be unlocked; o may be a locked preset, since it is only read.
        if (locked) {
            throw new IllegalStateException("You cannot modify locked options");
        }
        // Only fields o has flagged are copied. If this has override 100 by 100 and o only has
        // centerCrop, the result has center crop with 100 by 100 kept, and both flags set.
        if (isSet(o.flags, FLAG_SHAPE)) scaleMode = o.scaleMode;
        if (isSet(o.flags, FLAG_SIZE_MULTIPLIER)) sizeMultiplier = o.sizeMultiplier;
        if (isSet(o.flags, FLAG_ERROR)) errorPlaceholder = o.errorPlaceholder;
        if (isSet(o.flags, FLAG_ERROR_FALLBACK)) errorId = o.errorId;
        if (isSet(o.flags, FLAG_PLACEHOLDER)) placeholder = o.placeholder;
        if (isSet(o.flags, FLAG_LOADING_PLACEHOLDER)) placeholderId = o.placeholderId;
        if (isSet(o.flags, FLAG_SKIP_MEMORY_CACHE)) skipMemoryCache = o.skipMemoryCache;
        // Width and height share one flag and are copied together.
        if (isSet(o.flags, FLAG_OVERRIDE_SIZE)) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (isSet(o.flags, FLAG_FALLBACK_ERROR)) fallbackId = o.fallbackId;
        // The flags are merged after the fields, and this also carries over options that have only
        // a flag.
        flags |= o.flags;
        return (T) this;
    }

    public int getFlags() {
        return flags;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public Drawable getErrorPlaceholder() {
        return errorPlaceholder;
    }

    public int getErrorId() {
        return errorId;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    /** No setter gives a fallback drawable; the loader reads it with its flag never set. */
    public Drawable getFallback() {
        return null;
    }

    public int getFallbackId() {
        return fallbackId;
    }

    /** Requests run at normal priority; no setter changes it. */
    public int getPriority() {
        return PriorityMode.NORMAL;
    }
}
