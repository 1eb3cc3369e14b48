/*
 * Glide implementation of the request builder. When into runs, it picks the resource type and
 * bitmap transformations from the stored fields, then applies placeholder, error, cache, size and
 * scaling options. It finally loads into an ImageView or into an adapter target that forwards
 * Glide's callbacks to a QzResourceTarget.
 */
package com.garrora.monkey.lib_sdk.library.imageloader.engine.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.monkey.lib_sdk.library.imageloader.QzRequestBuild;
import com.garrora.monkey.lib_sdk.library.imageloader.QzResourceTarget;
import com.garrora.monkey.lib_sdk.library.imageloader.transform.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideQzImageLoaderBuild extends QzRequestBuild {

    /**
     * Glide.with refuses a destroyed Activity, so this check lets into return quietly instead; any
     * other non-null context passes.
     */
    private boolean checkContext(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }

        return true;
    }



    public GlideQzImageLoaderBuild(Context context, String url) {
        super(context,url);
    }
    /**
     * Called with the stored context and url; the type chosen here decides what onResourceReady
     * later delivers: a Bitmap, a File, or Glide's default Drawable.
     */
    private RequestBuilder getRequestBuilder(Context context, String url) {
        RequestBuilder requestBuilder;

        if (asBitmap) {
            requestBuilder = Glide.with(context).asBitmap().load(url);
        } else if (asFile) {
            requestBuilder = Glide.with(context).asFile().load(url);
        } else {
            requestBuilder = Glide.with(context).load(url);
        }

        // 添加额外参数列表,这里只做了BlurTransformation和CenterCropRoundCornerTransform两种,其他自己按需求添加
        List transformations = new ArrayList<>();
        // Blur is added before the rounded-corner transform, and MultiTransformation applies them
        // in list order, so the image is blurred first and then rounded.
        if (radius != 0 && sampling != 0) {
            transformations.add(new BlurTransformation(radius, sampling));
        }
        if (roundedCornerRadius != 0) {
            if (cornerType != null) {
                transformations.add(new CenterCropRoundCornerTransform(roundedCornerRadius, cornerType));
            } else {
                transformations.add(new CenterCropRoundCornerTransform(roundedCornerRadius));
            }
        }

        if (transformations.size() > 0) {
            return requestBuilder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)));
        } else {
            return requestBuilder;
        }
    }


    private RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions();
        if (roundAsCircle) {
            options = options.circleCrop();
        }
        // A nonzero resource id wins; the Drawable is used only when the id is 0, and the error
        // image below follows the same rule.
        if (placeholderImage != 0) {
            options = options.placeholder(placeholderImage);
        } else if (placeholderDrawableImage != null) {
            options = options.placeholder(placeholderDrawableImage);
        }
        if (failureImage != 0) {
            options = options.error(failureImage);
        } else if (failureDrawableImage != null) {
            options = options.error(failureDrawableImage);
        }
        // Turning caching off skips both Glide's memory cache and its disk cache for this request.
        if (!useCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Either dimension being nonzero is enough; override(300, 0) passes both values, 300 and
        // 0, to Glide.
        if (width != 0 || height != 0) {
            options = options.override(width, height);
        }
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (fitCenter) {
            options = options.fitCenter();
        }
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        return options;
    }

    @Override
    public void into(final ImageView imageView) {
        if (!checkContext(context)) return;
        getRequestBuilder(context, url).apply(getRequestOptions()).into(imageView);
    }

    @Override
    public void into(final QzResourceTarget QzResourceTarget) {
        if (!checkContext(context)) return;
        // The anonymous SimpleTarget runs Glide's own handling through super, then forwards each
        // event to the caller's target; onDestroy arrives when the request's lifecycle owner is
        // destroyed.
        getRequestBuilder(context, url).apply(getRequestOptions()).into(new SimpleTarget() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                QzResourceTarget.onDestroy();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                QzResourceTarget.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                QzResourceTarget.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                QzResourceTarget.onLoadStarted(placeholder);
            }

            // The resource is a Bitmap, File or Drawable depending on asBitmap and asFile, and it
            // is passed on without a type check.
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                QzResourceTarget.onResourceArrive(resource);
            }
        });
    }

    /**
     * Pauses every request of the RequestManager for the stored context, not only this builder's
     * load; resumeRequests below undoes it.
     */
    @Override
    public void pauseRequests() {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests() {
        Glide.with(context).resumeRequests();
    }
}
