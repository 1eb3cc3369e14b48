/*
 * Static helpers that start Glide loads into image views or callbacks. They cover plain loads,
 * rounded loads through GlideRoundTransform or Glide's RoundedCorners, circular loads through
 * QzImageLoader, GIF-only loads, and loads with a placeholder, an error drawable and a listener.
 * Each method builds its options and starts the request at once. The rounded and circular helpers
 * catch any exception and only log it. The resource-id overload turns the id into an
 * android.resource URI and hands it to the URL overload. The two interfaces at the end carry the
 * outcome of the callback-based loads.
 */
package com.garrora.monkey.lib_sdk.library.imageloader.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.monkey.lib_sdk.library.imageloader.QzImageLoader;
import com.garrora.monkey.lib_sdk.utils.Logger;

public class ImageLoaderUtil {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 设置圆角
     */
    public static void loadImageViewCorners(Context context, String url, ImageView imageView, int imageRadius) {
        // GlideRoundTransform takes imageRadius as dp and also center-crops on its own before
        // rounding.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context, imageRadius));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


    public static void loadGif(Context context, ImageView imageView, int resourceId) {
        // A custom target lets only GIF results reach the view; any other drawable is dropped, and
        // the view keeps whatever it showed before.
        Glide.with(context).load(resourceId).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                if (resource instanceof GifDrawable) {
                    view.setImageDrawable(resource);
                }
            }
        });
    }

    public static void loadRoundCornerImage(Context context, ImageView imageView, String url, int roundCorner) {
        try {
            // RoundedCorners takes its radius in pixels, unlike the dp value used by
            // loadImageViewCorners.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundCorner));
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        try {

            QzImageLoader.loadImage(context, url).setRoundAsCircle(true).into(imageView);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    /**
     * 图片加载默认表情、错误表情、带链接
     */
    public static void loadBitmap(Context context, String url, @DrawableRes int loading, @DrawableRes int error, ImageView imageView) {
        // Delegates with no listener, so a failure shows only as the error drawable.
        loadBitmap(context, url, loading, error, imageView, null);

    }

    /**
     * 图片加载默认表情、错误表情、带链接、带加载过程回调
     */
    public static void loadBitmap(Context context, String url, @DrawableRes int loading, @DrawableRes int error, ImageView
            imageView, OnLoadImageListener onLoadImageListener) {

        // The placeholder shows while loading and the error drawable on failure; the request
        // timeout is 15000 ms.
        RequestOptions requestOptions= RequestOptions.placeholderOf(loading).error(error).timeout(15000);
        Glide.with(context).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Falls back to "load fail" when Glide supplies no exception.
                String message = "load fail";
                if (e != null) {
                    message = e.getMessage();
                }
                if (onLoadImageListener != null) {
                    onLoadImageListener.onFail(message);
                }
                // Returning false lets Glide still put the error drawable into the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Success is not reported to the listener; returning false lets Glide set the
                // drawable as usual.
                return false;
            }
        }).into(imageView);
    }



    public static void loadRoundCornerImage(Context context, ImageView imageView, Bitmap bitmap, int roundCorner) {
        try {
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(roundCorner));
            Glide.with(context).load(bitmap).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    public static void loadRoundCornerImage(Context context, ImageView imageView, int resourceId, int roundCorner) {
        try {
            Resources r = context.getResources();
            Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + r.getResourcePackageName(resourceId)
                    + "/" + r.getResourceTypeName(resourceId) + "/" + r.getResourceEntryName(resourceId));
            loadRoundCornerImage(context, imageView, uri.toString(), roundCorner);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    /**
     * 加载Bitmap带链接
     */
    public static void loadImage(Context context, String url, @DrawableRes int loading, @DrawableRes int error, OnLoadBitmapListener bitmapListener) {
        RequestOptions requestOptions= RequestOptions.placeholderOf(loading).error(error);
        // Loads a Bitmap into a bare target that is not tied to any view. The listener may be null
        // and is told of start, success and failure.
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (bitmapListener != null) {
                    // The error drawable is not forwarded; onFail carries no detail.
                    bitmapListener.onFail();
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (bitmapListener != null) {
                    // Passes on the placeholder drawable so the caller can display it.
                    bitmapListener.onStart(placeholder);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (bitmapListener != null) {
                    bitmapListener.onSuccess(resource);
                }
            }
        });
    }

    /**
     * Failure-only callback used by loadBitmap.
     */
    public interface OnLoadImageListener {

        void onFail(String msg);

    }

    /**
     * Callback for the view-less bitmap load; Glide calls onStart before either onSuccess or
     * onFail.
     */
    public interface OnLoadBitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();

        void onStart(Drawable loading);

    }
}
