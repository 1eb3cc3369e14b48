/*
 * Turns ordinary activities and dialogs into floating, phone-sized panels on large screens and
 * leaves them full-screen on small ones. isTablet decides every branch, and
 * getScaledDisplayMetrics supplies the shrunken panel size and density that the layout, dialogs
 * and touch bounds all use. showFloatingActivity does the setup in a fixed order: it rescales the
 * activity's resources, makes the window translucent, wraps the layout in a rounded container
 * tagged with CONTAINER_VIEW_ID, and installs an outside-tap dismiss. enterFloatingActivity and
 * exitFloatingActivity then find that container by ID and zoom it from, or back to, the rect
 * passed in EXTRA_VIEW_POSITION. activeFloatingCount tracks stacked panels so only the first one
 * paints a scrim.
 */
package com.gallanor.rn.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.gallanor.rn.R;
import com.gallanor.rn.widget.RoundCornerLayout;
import com.jalrorix.util.Utils;
import com.lanvirel.common.utils.DisplayUtils;

import java.lang.reflect.Method;

public class ActivityUtils {
    /**
     * Intent extra holding a RectF: the on-screen bounds the panel zooms out of on enter and back
     * into on exit. When it is absent, both animations use a zero-size rect at the screen center.
     */
    public static final String EXTRA_VIEW_POSITION = "view_position";
    /**
     * Intent extra key under which adjustConfigurationForOrientation records the activity's
     * smallestScreenWidthDp before any rescaling.
     */
    private static final String EXTRA_LAST_SCREEN_WIDTH = "params_last_screenwidth";
    /**
     * Corner radius in dp for both the activity container and the dialog layer; it is converted to
     * pixels for the given context before use.
     */
    public static final int CORNER_RADIUS_DP = 13;
    /**
     * Partly transparent black, in ARGB, painted behind the first floating panel only.
     */
    private static final int SCRIM_COLOR = 0x88000000;
    /**
     * Dialog size cache shared by getDialogSize and cacheScreenSize. Zero means not yet computed,
     * which makes getDialogSize compute it.
     */
    private static int cachedWidth;
    private static int cachedHeight;
    /**
     * Result code sent, together with EXTRA_FINISH set to true, when a tap outside the panel
     * closes the activity.
     */
    private static final int RESULT_DISMISSED = -2;
    private static final String EXTRA_FINISH = "finish";
    /**
     * Generated once when the class loads, so every floating container in the process carries the
     * same ID and findViewById on an activity finds that activity's own container.
     */
    private static final int CONTAINER_VIEW_ID = View.generateViewId();
    /**
     * Number of floating panels currently shown. showFloatingActivity raises it and
     * exitFloatingActivity lowers it, both only on tablets, and showFloatingActivity reads it to
     * decide whether a new panel gets the scrim.
     */
    private static int activeFloatingCount = 0;

    /**
     * Replaces whatever is under android.R.id.content with a rounded white container holding the
     * inflated layout. The container is tagged with CONTAINER_VIEW_ID so the animation and sizing
     * helpers can find it.
     */
    public static void setRoundContentView(Activity activity, @LayoutRes int layoutResId) {
        ViewGroup parent = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

        ViewGroup container = createRoundContainer(activity);
        parent.addView(container);
        View content = inflateLayout(activity, layoutResId);
        container.addView(content);
        container.setId(CONTAINER_VIEW_ID);
        activity.setContentView(container);
    }

    public static void makeActivityTranslucent(Activity activity) {
        makeActivityTranslucentWithOptions(activity);
    }

    // Converts the window to translucent through hidden Activity methods looked up by reflection.
    @SuppressLint("DiscouragedPrivateApi")
    private static void makeActivityTranslucentWithOptions(Activity activity) {
        // Any failure in the lookups or in the call is caught and ignored, so the window simply
        // stays as it was.
        try {
            // Reads the options the activity was launched with, so they can be handed to the
            // conversion.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Any nested class whose simple name contains the text is taken; if several match, the
            // last one wins.
            for (Class<?> clazz : classes) {
                if (!clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    continue;
                }
                translucentConversionListenerClazz = clazz;
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Passes a null listener, so no callback reports when the conversion finishes.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    /**
     * Performs the same conversion through the one-argument convertToTranslucent overload, without
     * launch options; failures are ignored.
     */
    public static void makeActivityTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // The null is wrapped in an array so that reflection receives one null argument,
            // rather than treating null as an empty argument list.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not turned into layout
     * params until the view is added to a container.
     */
    public static View inflateLayout(Activity activity, @LayoutRes int layoutResId) {
        return LayoutInflater.from(activity).inflate(layoutResId, null, false);
    }

    public static ViewGroup createRoundContainer(Activity activity) {
        RoundCornerLayout container = new RoundCornerLayout(activity);
        container.setRadius(DisplayUtils.dip2px(activity, CORNER_RADIUS_DP));
        container.setBackgroundColor(Color.WHITE);
        return container;
    }

    /**
     * On tablets only, rebuilds the dialog's content as a translucent rounded layer sized to the
     * scaled metrics, with view pinned to its bottom edge; on phones the dialog is left untouched.
     * When isCancelabledOutside is true, a tap on the layer outside every visible child cancels
     * the dialog.
     */
    public static void showRoundDialogContent(Activity activity, Dialog dialog, View view, boolean isCancelabledOutside) {
        if (!isTablet(activity)) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }

        DisplayMetrics outMetrics = getScaledDisplayMetrics(activity);
        ViewGroup parent = (ViewGroup) window.findViewById(android.R.id.content);
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }

        RoundCornerLayout layout = new RoundCornerLayout(activity) {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouchEvent(MotionEvent event) {
                // Child views get the first chance at the event; the outside-tap check is made
                // only if super did not handle it.
                boolean ret = super.onTouchEvent(event);
                if (!isCancelabledOutside) {
                    return ret;
                }
                // Only a finger lift on a showing dialog counts. A lift inside any visible child's
                // bounds is consumed without cancelling; otherwise the dialog is cancelled. Child
                // bounds and event coordinates are both relative to this layout.
                if (!ret && event.getAction() == MotionEvent.ACTION_UP && dialog.isShowing()) {
                    Rect rect = new Rect();
                    int childCount = getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                        if (child.getVisibility() == VISIBLE) {
                            if (rect.contains((int) event.getX(), (int) event.getY())) {
                                return true;
                            }
                        }
                    }
                    dialog.cancel();
                }
                // When outside cancel is enabled, every event is reported as consumed, so touches
                // never reach views behind the layer.
                return true;
            }
        };
        layout.setRadius(DisplayUtils.dip2px(activity, CORNER_RADIUS_DP));
        layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_60_transparent));
        layout.addView(view);
        parent.addView(layout);
        // The cast relies on the content parent giving its added children FrameLayout params. It
        // must come after addView, because the params are only assigned then.
        FrameLayout.LayoutParams layerParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layerParams.height = outMetrics.heightPixels;
        layerParams.width = outMetrics.widthPixels;
        // The window and the layer share the scaled size, e.g. 680 x 1360 px on a 1600 x 2560
        // screen, centered. dimAmount 0 leaves the layer's own color as the only dimming.
        params.height = layerParams.height;
        params.width = layerParams.width;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0;
        // The caller's view spans the layer's width, keeps its own height and is anchored at the
        // bottom like a sheet.
        FrameLayout.LayoutParams contentLayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayerParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(contentLayerParams);
    }

    /**
     * Plays the exit zoom on tablets: lowers the floating count, sets the fade transition, then
     * shrinks the container from full screen toward the launch rect.
     */
    public static void exitFloatingActivity(Activity activity) {
        if (!isTablet(activity)) {
            return;
        }
        activeFloatingCount--;
        activity.overridePendingTransition(R.anim.ftue_fade_in, R.anim.ftue_fade_out);

        Intent intent = activity.getIntent();
        RectF viewPosition = intent.getParcelableExtra(EXTRA_VIEW_POSITION);
        Context app = activity.getApplicationContext();
        DisplayMetrics outMetrics = app.getResources().getDisplayMetrics();
        // Without a launch rect the target is a zero-size point at the screen center. The scale
        // computed in startZoomOutAnimation is then 0, and the panel collapses into that point.
        if (viewPosition == null) {
            viewPosition = new RectF(outMetrics.widthPixels / 2.0f, outMetrics.heightPixels / 2.0f,
                    outMetrics.widthPixels / 2.0f, outMetrics.heightPixels / 2.0f);
        }
        RectF currentPosition = new  RectF(0, 0, outMetrics.widthPixels, outMetrics.heightPixels);
        // This is null if setRoundContentView was not used, and startZoomOutAnimation then does
        // nothing.
        View contentLayer = activity.findViewById(CONTAINER_VIEW_ID);
        startZoomOutAnimation(contentLayer, viewPosition, currentPosition);
    }

    /**
     * Returns tablet-only window params for a dialog 80% as wide as the scaled panel and half as
     * tall as it is wide; e.g. a 680 px panel width gives 544 x 272. Returns null on phones, so
     * callers must check.
     */
    public static WindowManager.LayoutParams createDialogLayoutParams(Activity activity) {
        if (!isTablet(activity)) {
            return null;
        }
        DisplayMetrics outMetrics = getScaledDisplayMetrics(activity);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = (int)(outMetrics.widthPixels * 0.8f);
        params.height = params.width / 2;
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * On tablets, returns {width, height}, with height at 85% of the shorter screen side and width
     * half of that. It is computed once and then taken from the cache, including whatever
     * cacheScreenSize last stored. On phones it defers to Utils.getScreenSize.
     */
    public static int[] getDialogSize(Context context) {
        if (isTablet(context)) {
            if (cachedWidth <= 0 || cachedHeight <= 0) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                cachedHeight = (int) (Math.min(metrics.heightPixels, metrics.widthPixels) * 0.85f);
                cachedWidth = cachedHeight / 2;
            }
            return new int[]{cachedWidth, cachedHeight};
        }
        return Utils.getScreenSize(context);
    }

    /**
     * On tablets, builds a copy of the app metrics that describes a virtual phone screen: height
     * is 85% of the shorter side, width is half of that, and density is set so the width is
     * exactly 360 dp. Example: 1600 x 2560 px at density 2.0 and 320 dpi gives 680 x 1360 px,
     * density 680/360 ≈ 1.889 and densityDpi 1.889 × 320 / 2 ≈ 302. Phones get the application's
     * own metrics object rather than a copy.
     */
    public static DisplayMetrics getScaledDisplayMetrics(Context context) {
        DisplayMetrics outMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        if(isTablet(context)) {
            DisplayMetrics reportMetrics = new DisplayMetrics();
            // Copying keeps the application metrics unchanged while the fields below are
            // overwritten.
            reportMetrics.setTo(outMetrics);
            reportMetrics.heightPixels = (int) (Math.min(outMetrics.heightPixels, outMetrics.widthPixels) * 0.85f);
            reportMetrics.widthPixels = reportMetrics.heightPixels / 2;
            reportMetrics.scaledDensity = reportMetrics.widthPixels / 360.0f;
            reportMetrics.density = reportMetrics.scaledDensity;
            // densityDpi keeps the original ratio of dpi to density, so it moves in step with the
            // new density.
            reportMetrics.densityDpi = (int)(reportMetrics.scaledDensity * outMetrics.densityDpi / outMetrics.density);
            return reportMetrics;
        } else {
            return outMetrics;
        }
    }

    /**
     * Tablet means the shorter screen side is at least 500 dp. It is read from the application's
     * resources rather than the activity's, whose density adjustConfigurationForOrientation
     * overrides. Example: 1600 px at density 2.0 is 800 dp, a tablet; 1080 px at 2.75 is about 393
     * dp, a phone.
     */
    public static boolean isTablet(Context context) {
        Context app = context.getApplicationContext();
        DisplayMetrics outMetrics = app.getResources().getDisplayMetrics();
        float dp = Math.min(outMetrics.widthPixels, outMetrics.heightPixels) / outMetrics.density;
        return dp >= 500;
    }

    /**
     * Plays the enter zoom on tablets, growing the container out of the launch rect to full screen
     * with a fade transition. It must follow showFloatingActivity so that the container exists.
     */
    public static void enterFloatingActivity(Activity activity) {
        if (!isTablet(activity)) {
            return;
        }
        activity.overridePendingTransition(R.anim.ftue_fade_in, R.anim.ftue_fade_out);

        Intent intent = activity.getIntent();
        RectF viewPosition = intent.getParcelableExtra(EXTRA_VIEW_POSITION);
        View contentLayer = activity.findViewById(CONTAINER_VIEW_ID);

        Context app = activity.getApplicationContext();
        DisplayMetrics outMetrics = app.getResources().getDisplayMetrics();
        if (viewPosition == null) {
            viewPosition = new RectF(outMetrics.widthPixels / 2.0f, outMetrics.heightPixels / 2.0f,
                    outMetrics.widthPixels / 2.0f, outMetrics.heightPixels / 2.0f);
        }
        RectF currentPosition = new  RectF(0, 0, outMetrics.widthPixels, outMetrics.heightPixels);
        startZoomInAnimation(contentLayer, viewPosition, currentPosition);
    }

    /**
     * Scales from the larger of the height and width ratios up to 1 around the view's center,
     * while translating from the offset between the two centers back to 0, over 300 ms. fillAfter
     * keeps the end state. Example: from 400 x 300 centered at (400, 300) into 1600 x 2560
     * centered at (800, 1280), it starts at scale max(0.117, 0.25) = 0.25, shifted by (-400,
     * -980).
     */
    public static void startZoomInAnimation(View view, RectF from, RectF to) {
        if (view == null || from == null || to == null) {
            return;
        }
        // Passing true makes both animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        float scale = Math.max(from.height() / to.height(), from.width() / to.width());
        animationSet.addAnimation(new ScaleAnimation(
                scale, 1,
                scale, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f));

        animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.ABSOLUTE, from.centerX() - to.centerX(),
                ScaleAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, from.centerY() - to.centerY(),
                ScaleAnimation.ABSOLUTE, 0));
        animationSet.setDuration(300);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
    }

    /**
     * Mirror of startZoomInAnimation: it runs from scale 1 and no shift to the ratio scale and the
     * offset between the centers. fillAfter then holds the view there, shrunk, until it goes away.
     */
    public static void startZoomOutAnimation(View view, RectF from, RectF to) {
        if (view == null || from == null || to == null) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        float scale = Math.max(from.height() / to.height(), from.width() / to.width());
        animationSet.addAnimation(new ScaleAnimation(
                1, scale,
                1, scale,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f));

        animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                ScaleAnimation.ABSOLUTE, from.centerX() - to.centerX(),
                TranslateAnimation.ABSOLUTE, 0,
                ScaleAnimation.ABSOLUTE, from.centerY() - to.centerY()));
        animationSet.setDuration(300);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
    }

    /**
     * Density is adjusted first, so the layout is inflated with the scaled values. On tablets the
     * window is made translucent, the layout is wrapped and sized to the scaled panel, and an
     * outside-tap dismiss is added. On phones the plain layout is set.
     */
    public static void showFloatingActivity(Activity activity, @LayoutRes int layoutResId) {
        adjustConfigurationForOrientation(activity);
        if (isTablet(activity)) {
            makeActivityTranslucent(activity);
            setRoundContentView(activity, layoutResId);
            updateContainerLayout(activity, false);
            // Only the first panel in a stack paints the scrim; later ones are transparent so that
            // stacked panels do not darken the screen further.
            if (activeFloatingCount > 0) {
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(SCRIM_COLOR));
            }
            activeFloatingCount++;
            setOutsideTouchListener(activity);
        } else {
            // This runs before setContentView, so it only changes a container left over from
            // earlier content; if there is none, it does nothing.
            updateContainerLayout(activity, true);
            activity.setContentView(inflateLayout(activity, layoutResId));
        }
    }

    /**
     * Stores the smallest width before making changes. On tablets it then unlocks orientation and
     * rewrites the activity's density, dpi and font scale to the scaled values. On phones it locks
     * portrait and uses the app values instead. Both paths push the result through
     * updateConfiguration and cache the panel size. With no intent, nothing is changed.
     */
    private static void adjustConfigurationForOrientation(Activity activity) {
        Intent intent = activity.getIntent();
        if(intent == null) return;
        Context app = activity.getApplicationContext();
        Resources appResource = app.getResources();
        Resources activityResource = activity.getResources();
        Configuration appConfig = appResource.getConfiguration();
        Configuration activityConfig = activityResource.getConfiguration();
        DisplayMetrics appMetrics = appResource.getDisplayMetrics();
        DisplayMetrics activityMetrics = activityResource.getDisplayMetrics();

        intent.putExtra(EXTRA_LAST_SCREEN_WIDTH, activityConfig.smallestScreenWidthDp);
        if (isTablet(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            DisplayMetrics scaledMetrics = getScaledDisplayMetrics(activity);
            activityMetrics.density = scaledMetrics.density;
            activityMetrics.scaledDensity = scaledMetrics.scaledDensity;
            activityMetrics.densityDpi = scaledMetrics.densityDpi;
            activityConfig.densityDpi = scaledMetrics.densityDpi;
            // Font scale is multiplied by the density ratio, e.g. 1.0 × 1.889 / 2.0 ≈ 0.944, so it
            // shrinks in step with the density.
            activityConfig.fontScale = appConfig.fontScale *
                    scaledMetrics.density / appMetrics.density;
            activityResource.updateConfiguration(activityConfig, activityMetrics);
            cacheScreenSize(scaledMetrics.widthPixels, scaledMetrics.heightPixels);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activityMetrics.density = appMetrics.density;
            activityMetrics.scaledDensity = appMetrics.scaledDensity;
            activityMetrics.densityDpi = appMetrics.densityDpi;
            activityConfig.densityDpi = appMetrics.densityDpi;
            activityConfig.fontScale = appConfig.fontScale;
            activityResource.updateConfiguration(appConfig, appMetrics);
            // Phones cache the full screen size, which getDialogSize does not use, since it reads
            // the cache only on tablets.
            cacheScreenSize(appMetrics.widthPixels, appMetrics.heightPixels);
        }
    }

    /**
     * Overwrites the getDialogSize cache; zero or negative values make the next tablet call
     * recompute it.
     */
    public static void cacheScreenSize(int widthPx, int heightPx) {
        cachedWidth = widthPx;
        cachedHeight = heightPx;
    }

    /**
     * isLight true stretches the container to fill its parent; false sizes it to the scaled panel
     * and centers it. Only FrameLayout params are changed, and nothing happens if no container is
     * present.
     */
    public static void updateContainerLayout(Activity activity, boolean isLight) {
        View contentLayer = activity.findViewById(CONTAINER_VIEW_ID);
        if (contentLayer != null) {
            ViewGroup.LayoutParams params = contentLayer.getLayoutParams();
            if(params instanceof FrameLayout.LayoutParams) {
                if (isLight) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    DisplayMetrics outMetrics = getScaledDisplayMetrics(activity);
                    params.width = outMetrics.widthPixels;
                    params.height = outMetrics.heightPixels;
                    ((FrameLayout.LayoutParams)params).gravity = Gravity.CENTER;
                }
            }
            contentLayer.requestLayout();
        }
    }

    /**
     * Treats touches on the content view that fall outside the centered scaled panel as outside
     * taps. Both down and up events there are consumed, and on an up event on a tablet the
     * activity finishes with RESULT_DISMISSED. Touches inside return false, so normal handling
     * continues.
     */
    public static void setOutsideTouchListener(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            final DisplayMetrics scaledMetrics = ActivityUtils.getScaledDisplayMetrics(activity);
            final DisplayMetrics screenMetrics = activity.getApplication().getResources().getDisplayMetrics();
            // The offsets center the panel on the screen. E.g. a 680 x 1360 panel on 1600 x 2560
            // gives offsets 460 and 600, so the panel spans x 460–1140 and y 600–1960. They are
            // computed once, when the listener is created.
            final int offsetX = (screenMetrics.widthPixels - scaledMetrics.widthPixels) / 2;
            final int offsetY = (screenMetrics.heightPixels - scaledMetrics.heightPixels) / 2;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (offsetX > x
                            || offsetY > y
                            || scaledMetrics.widthPixels + offsetX < x
                            || scaledMetrics.heightPixels + offsetY < y) {
                        if(ActivityUtils.isTablet(activity) && action == MotionEvent.ACTION_UP) {
                            activity.setResult(RESULT_DISMISSED, activity.getIntent().putExtra(ActivityUtils.EXTRA_FINISH, true));
                            activity.finish();
                        }
                        return true;
                    }
                }
                return false;
            }
        };
        view.setOnTouchListener(touchListener);
    }
}
