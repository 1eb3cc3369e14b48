/*
 * Resolves attributes of a context's theme into colors, drawables, booleans, ints and dimensions.
 * Each public resolver gets a scratch TypedValue from obtainTypedValue, asks the theme to resolve
 * the attribute while following references, and then reads the field that fits the wanted type.
 * The context's main-looper thread shares one static TypedValue, and every other thread gets its
 * own through a ThreadLocal. The dimension methods go through getAttributeResourceId and then pass
 * the id to Resources.
 */
package braneto.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.lang.ref.WeakReference;

/**
 * A utility class for retrieving theme attributes. Reuses one TypedValue
 * per thread.
 */
public class AttributeResolver {

    /**
     * Handed out only when the caller runs on the context's main-looper thread, so
     * obtainTypedValue never gives it to background threads.
     */
    private static final TypedValue mainThreadValue = new TypedValue();
    /**
     * Filled lazily by obtainTypedValue, giving one TypedValue per background thread that is
     * reused for that thread's later calls.
     */
    private static final ThreadLocal<TypedValue> threadValue =
            new ThreadLocal<TypedValue>();

    private static ResultCache cache;

    /**
     * Throwing here stops both direct and subclass instantiation; every member is static.
     */
    protected AttributeResolver() throws InstantiationException {
        throw new InstantiationException("Cannot instantiate utility class");
    }

    /**
     * The returned value is reused, so callers must read its fields before calling another
     * resolver on the same thread, because the next call overwrites them.
     */
    private static TypedValue obtainTypedValue(Context context) {
        if (context.getMainLooper().getThread() == Thread.currentThread()) {
            return mainThreadValue;
        } else {
            TypedValue value = threadValue.get();
            if (value == null) {
                value = new TypedValue();
                threadValue.set(value);
            }
            return value;
        }
    }

    /**
     * Get the resource identifier associated with a theme attribute
     */
    public static int getAttributeResourceId(Context context, int resid) {
        TypedValue value = obtainTypedValue(context);
        // A result of -1 means the theme lacks the attribute; a resolved inline value has
        // resourceId 0 instead.
        return context.getTheme().resolveAttribute(resid, value, true)
                ? value.resourceId
                : -1;
    }

    /**
     * Get the value of a theme attribute
     */
    public static boolean getAttributeBoolean(Context context, int resid,
            boolean defaultValue) {
        TypedValue value = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resid, value, true)) {
            // A resolved value that is not a boolean yields false rather than defaultValue, so an
            // integer 1 returns false.
            return value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
        }
        return defaultValue;
    }

    /**
     * Get the value of a theme attribute
     */
    public static int getAttributeColor(Context context, int resid) {
        TypedValue value = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resid, value, true)) {
            // A reference to a resource is loaded through Resources; inline colors have resourceId
            // 0 and skip this branch.
            if (value.resourceId > 0) {
                return context.getResources().getColor(value.resourceId);
            }
            // Inline color values are returned directly
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        return context.getResources().getColor(-1);
    }

    /**
     * Get the value of a theme attribute
     */
    public static float getAttributeDimension(final Context context, int resid) {
        return context.getResources().getDimension(
                getAttributeResourceId(context, resid));
    }

    /**
     * Get the value of a theme attribute
     */
    public static int getAttributeDimensionPixelSize(final Context context,
            int resid) {
        // The dimension is converted to pixels and rounded, and any nonzero size gives at least
        // one pixel.
        return context.getResources().getDimensionPixelSize(
                getAttributeResourceId(context, resid));
    }

    /**
     * Get the value of a theme attribute
     */
    public static Drawable getAttributeDrawable(Context context, int resid) {
        TypedValue value = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resid, value, true)) {
            // A drawable or color resource comes before inline data, and an inline color is
            // wrapped in a ColorDrawable.
            if (value.resourceId > 0) {
                return context.getResources().getDrawable(value.resourceId);
            } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ColorDrawable(value.data);
            }
        }
        // Returned for unresolved attributes and for inline values that are neither resources nor
        // colors.
        return null;
    }

    /**
     * Get the value of a theme attribute
     */
    public static int getAttributeInt(Context context, int resid,
            int defaultValue) {
        TypedValue value = obtainTypedValue(context);
        // Only decimal integers count, so an attribute written as 0x10 is TYPE_INT_HEX and returns
        // defaultValue.
        return context.getTheme().resolveAttribute(resid, value, true)
                && value.type == TypedValue.TYPE_INT_DEC
                        ? value.data
                        : defaultValue;
    }

    private static class ResultCache {

        public final WeakReference<Context> contextRef;
        public final boolean flag;

        public ResultCache(Context context, boolean flag) {
            this.contextRef = new WeakReference<Context>(context);
            this.flag = flag;
        }

    }

}
