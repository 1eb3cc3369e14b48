/*
 * Wraps Glide image loading behind static helpers. Most of them go through buildRequest, which
 * skips the load (returns null) for a null context or a destroyed Activity, unwraps one level of a
 * wrapped context, and for non-GIF requests binds the load to the application context. loadBitmap
 * and loadDrawable deliver results through CallbackTarget to ResultCallback subclasses. loadFitted
 * loads twice: once to measure the image and size the view, then again with rounded corners.
 */
package com.jalrorix.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class ImageLoader {
    /**
     * loadWithOptions takes an index into this array; loadBitmap uses 4 (RESOURCE) and
     * loadDrawable uses 1 (DATA). An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    private static DiskCacheStrategy[] cacheStrategies = {
            DiskCacheStrategy.ALL,
            DiskCacheStrategy.DATA,
            DiskCacheStrategy.NONE,
            DiskCacheStrategy.AUTOMATIC,
            DiskCacheStrategy.RESOURCE

    };

    /**
     * Works only for a live Activity context. The view's layout params are cast to
     * ConstraintLayout params, so the view must sit in a ConstraintLayout.
     */
    public static void loadFitted(final Context context, Object model, final ImageView view) {
        if (model == null) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(model)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Posting to the view runs the size change on the view's thread, after
                        // pending work in its queue.
                        view.post(() -> {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            final int imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_66);
                            final int imageHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_143);
                            // With heightFit false, params.height always comes from the dp_66
                            // dimension.
                            final boolean heightFit = false;
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                            if (heightFit && width <= height) {
                                params.height = imageHeight;
                            } else {
                                params.height = imageWidth;
                            }
                            // Keeps the aspect ratio: an intrinsic size of 300x200 with a height
                            // of 66 px gives a width of 1.5 * 66 = 99.
                            params.width = (int) ((width * 1.0F / height) * params.height);
                            // The second load draws into the resized view with a 4 dp corner
                            // radius converted to pixels.
                            loadRoundedCorners(context, view, model, Utils.dp2px(context, 4f));
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * CenterInside runs before RoundedCorners, so the corners are cut on the already scaled
     * bitmap.
     */
    public static void loadRounded(Context context, ImageView view, Object model, int radius) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation<Bitmap>(new CenterInside(), new RoundedCorners(radius)));
        RequestBuilder<Drawable> requestBuilder = buildRequest(context, model, requestOptions);
        if (requestBuilder == null) {
            return;
        }
        requestBuilder.into(view);
    }

    /**
     * Null options are replaced by empty ones in buildRequest. Any exception while building or
     * starting the GIF request is logged and not rethrown.
     */
    public static void loadGif(Context context, Object model, ImageView view) {
        RequestOptions requestOptions = null;
        try {
            RequestBuilder requestBuilder = buildRequest(context, model, requestOptions, true);
            if (requestBuilder == null) {
                return;
            }
            requestBuilder.into(view);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("GlideUtil", e, "loadGif报错");
        }
    }

    public static void loadCircle(Context context, ImageView view, Object model) {
        // DATA caches the source data on disk. Passing the application context ties the request to
        // the application rather than to an activity's lifecycle.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestBuilder<Drawable> requestBuilder = buildRequest(context.getApplicationContext(), model, options);
        if (requestBuilder != null) {
            // centerCrop and then circleCrop produce a filled circular image.
            requestBuilder = (RequestBuilder<Drawable>) requestBuilder.centerCrop().circleCrop();
            requestBuilder.into(view);
        }
    }

    public static void loadRoundedCorners(Context context, ImageView view, Object model, int radius) {
        // The wasabeef transformation takes a radius and a margin; the margin here is 0.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransformation(radius, 0));
        RequestBuilder<Drawable> requestBuilder = buildRequest(context, model, requestOptions);
        if (requestBuilder == null) {
            return;
        }

        requestBuilder.into(view);
    }

    /**
     * Shorthand for the non-GIF path.
     */
    private static RequestBuilder<Drawable> buildRequest(@NonNull Context context, @NonNull Object model,
                                                         @Nullable RequestOptions requestOptions) {
        return buildRequest(context, model, requestOptions, false);
    }

    @Nullable
    private static RequestBuilder<Drawable> buildRequest(@NonNull Context context, @NonNull Object model
            ,@Nullable RequestOptions requestOptions, boolean isBuildGif) {
        // A null or destroyed-Activity context yields null, and every caller then skips loading.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return null;
        }
        RequestOptions requestOptions1 = requestOptions == null ? new RequestOptions() : requestOptions;
        Object target = model;
        // For a wrapped context, an Integer model is treated as a resource id. It is opened as a
        // raw stream through the wrapper's resources before the context is swapped for its base
        // context.
        if (Utils.isWrappedContext(context)) {
            if (target instanceof Integer) { // if it's resource ID
                // 如果传入资源类型的图片，转成输入流再加载
                target = context.getResources().openRawResource((int) target);
            }
            // Only one level of wrapping is removed.
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!isBuildGif) {
            // Non-GIF loads always go through the application context. The GIF path uses the
            // context itself and SIZE_ORIGINAL, so frames are decoded at full size.
            return Glide.with(context.getApplicationContext()).load(target).apply(requestOptions1);
        }
        RequestBuilder requestBuilder = Glide.with(context)
                .asGif()
                .load(target)
                .override(Target.SIZE_ORIGINAL);
        return requestBuilder.apply(requestOptions1);
    }


    /**
     * A value of 0 means no placeholder or error image; any other value is resolved as a drawable
     * resource.
     */
    public static void loadWithPlaceholders(Context context, Object model, int placeholder, int error, boolean skipMemoryCache, int cacheStrategyIdx, ImageView view) {
        Drawable placeholderDrawable = placeholder != 0 ? context.getResources().getDrawable(placeholder) : null;
        Drawable errorDrawable = error != 0 ? context.getResources().getDrawable(error) : null;
        loadWithOptions(context, model, placeholderDrawable, errorDrawable, skipMemoryCache, cacheStrategyIdx, view);
    }

    public static void loadWithOptions(Context context, Object model, Drawable placeholder, Drawable error, boolean skipMemoryCache, int cacheStrategyIdx, ImageView view) {
        // dontTransform removes all transformations, so the image is shown without cropping or
        // fitting applied by Glide.
        RequestOptions options = new RequestOptions().skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(cacheStrategies[cacheStrategyIdx]).dontTransform();
        if (placeholder != null) {
            options.placeholder(placeholder);
        }

        if (error != null) {
            options.error(error);
        }

        RequestBuilder<Drawable> requestBuilder = buildRequest(context, model, options);
        if (requestBuilder == null) {
            return;
        }

        requestBuilder.into(view);
    }

    public static void loadSimple(Context context, Object model, ImageView view) {
        RequestBuilder<Drawable> requestBuilder = buildRequest(context, model, null);
        if (requestBuilder == null) {
            return;
        }

        requestBuilder.into(view);
    }

    // 获取到 Bitmap
    public static void loadBitmap(Context context, Object model, final BitmapCallback callback) {
        CallbackTarget<Bitmap> target = new CallbackTarget<>(callback);
        // RESOURCE caches the decoded result on disk. Unlike buildRequest, this path loads through
        // the given (once-unwrapped) context, not the application context, and does not turn an
        // Integer model into a stream.
        RequestOptions options = new RequestOptions().skipMemoryCache(false)
                .diskCacheStrategy(cacheStrategies[4]).dontTransform();
        RequestBuilder<Bitmap> requestBuilder;
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            requestBuilder = null;
        } else {
            if (options == null) {
                options = new RequestOptions();
            }
            Object target1 = model;
            if (Utils.isWrappedContext(context)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(target1)
                    .apply(options);
        }

        if (requestBuilder != null) {
            requestBuilder.into(target);
        }
    }

    // 获取到 Drawable
    public static void loadDrawable(Context context, Object model, DrawableCallback callback) {
        CallbackTarget<Drawable> target = new CallbackTarget<>(callback);
        // The memory cache is bypassed and only source data is cached on disk, so each call
        // decodes again.
        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(cacheStrategies[1]).dontTransform();

        RequestBuilder<Drawable> requestBuilder = buildRequest(context, model, options);
        if (requestBuilder != null) {
            requestBuilder.into(target);
        }

    }

    // 加载一个通用的背景
    public static void loadBackground(final Context context, Object model, final ImageView view) {
        // The Activity state is checked again on delivery, because the activity can be destroyed
        // while the load runs.
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(model)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            return;
                        }
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * onSuccess receives the loaded object; onFailure carries no error details.
     */
    interface ResultCallback<T> {

        void onSuccess(T object);

        void onFailure();
    }

    /**
     * Both methods are empty, so callers override the ones they need.
     */
    public static class DrawableCallback implements ResultCallback<Drawable> {

        @Override
        public void onSuccess(Drawable drawable) {

        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * onSuccess can be overridden; onFailure is final and empty, so subclasses cannot react to
     * failed bitmap loads.
     */
    public static class BitmapCallback implements ResultCallback<Bitmap> {

        @Override
        public void onSuccess(Bitmap bitmap) {

        }

        @Override
        public final void onFailure() {

        }
    }

    /**
     * Adapts Glide's target events to a ResultCallback. As a SimpleTarget, it requests the
     * resource at its original size.
     */
    public static final class CallbackTarget<Z> extends SimpleTarget<Z> {
        private ResultCallback<Z> callback;

        /**
         * Without a callback, results and failures are ignored because of the null checks below.
         */
        public CallbackTarget() {

        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {

        }

        public CallbackTarget(ResultCallback<Z> callback) {
            this.callback = callback;
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            if (this.callback != null) {
                this.callback.onSuccess(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }

        /**
         * Clearing the callback here stops any later delivery to it.
         */
        public void onDestroy() {
            super.onDestroy();
            this.callback = null;
        }
    }

}
