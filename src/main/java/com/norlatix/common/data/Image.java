/*
 * Loads images through Glide with a fluent builder: a load call picks the source (resource id, raw
 * URL, download URL, or thumbnail URL built from a ThumbnailFormat), option methods adjust a
 * RequestOptions held by the instance, and into starts the request toward an ImageView or a
 * callback. load must run before animate and into, since both use the request builder it creates.
 * Options set before or after load are all applied together when into runs. Outcomes reach callers
 * through ImageLoadListener or LoadProcessCallBack.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.norlatix.sdk.common.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class Image {
    private static final String LOG_TAG = "PaymentImage";
    /**
     * Relative image paths are joined to these prefixes; thumbnail URLs add a format path between
     * the prefix and the image path.
     */
    private static final String DOWNLOAD_URL_PREFIX = "http://files.example/mfc/download/";
    private static final String THUMBNAIL_URL_PREFIX = "http://files.example/mfc/thumbnail/";
    /**
     * Set by every load variant and replaced by animate; animate and into read it, so they need a
     * prior load.
     */
    private RequestBuilder<Drawable> requestBuilder;
    /**
     * Keeps the path passed to load before any prefix is added, used only in log messages.
     */
    private String currentUrl;
    /**
     * Starts with resource-only disk caching; each option method reassigns it with the value Glide
     * returns, and into applies the result.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * The boolean is returned to Glide as the RequestListener result: true tells Glide the event
     * is handled, so it does not set the resource or error drawable on the view itself.
     */
    public interface ImageLoadListener {
        boolean onLoadSuccess(Drawable drawable);

        boolean onLoadFailed(String errorMessage);
    }

    /**
     * 缩略图格式，输出图片QUALITY取默认值80，可以重新调整
     */
    public static class ThumbnailFormat {
        /**
         * Type and format constants reuse the values 0 to 2, so they are kept apart only by being
         * stored in thumbnailType and imageFormat.
         */
        public static final int THUMBNAIL_MAX_LENGTH = 0;
        public static final int THUMBNAIL_MAX_WIDTH = 1;
        public static final int THUMBNAIL_MAX_HEIGHT = 2;
        public static final int THUMBNAIL_MAX_WIDTH_HEIGHT = 3;
        public static final int FORMAT_JPEG = 0;
        public static final int FORMAT_PNG = 1;
        public static final int FORMAT_WEBP = 2;
        public static final int QUALITY_DEFAULT = 80;
        /**
         * Dimensions not used by the chosen type stay 0; checkFormat demands a positive value only
         * for the ones that type reads.
         */
        private int width = 0;
        private int height = 0;
        private int length = 0;
        private int quality = QUALITY_DEFAULT;
        private int thumbnailType;
        private int imageFormat;

        /**
         * Each factory sets just the fields its type needs; quality stays 80 until setImageQuality
         * changes it.
         */
        public static ThumbnailFormat getMaxLengthThumnail(int lengthValue,
                int format) {
            ThumbnailFormat thumbnail = new ThumbnailFormat();
            thumbnail.length = lengthValue;
            thumbnail.thumbnailType = THUMBNAIL_MAX_LENGTH;
            thumbnail.imageFormat = format;
            return thumbnail;
        }

        public static ThumbnailFormat getMaxWidthThumnail(int widthValue,
                int format) {
            ThumbnailFormat thumbnail = new ThumbnailFormat();
            thumbnail.width = widthValue;
            thumbnail.thumbnailType = THUMBNAIL_MAX_WIDTH;
            thumbnail.imageFormat = format;
            return thumbnail;
        }

        public static ThumbnailFormat getMaxWidthHeightThumnail(int widthValue,
                int heightValue, int format) {
            ThumbnailFormat thumbnail = new ThumbnailFormat();
            thumbnail.width = widthValue;
            thumbnail.height = heightValue;
            thumbnail.thumbnailType = THUMBNAIL_MAX_WIDTH_HEIGHT;
            thumbnail.imageFormat = format;
            return thumbnail;
        }

        public static ThumbnailFormat getMaxHeightThumnail(int heightValue,
                int format) {
            ThumbnailFormat thumbnail = new ThumbnailFormat();
            thumbnail.height = heightValue;
            thumbnail.thumbnailType = THUMBNAIL_MAX_HEIGHT;
            thumbnail.imageFormat = format;
            return thumbnail;
        }

        /**
         * Out-of-range values reset to the default instead of clamping: 150 gives 80, not 100,
         * while 0 and 100 are kept.
         */
        public void setImageQuality(int qua) {
            if (qua > 100 || qua < 0) {
                quality = QUALITY_DEFAULT;
            } else {
                quality = qua;
            }
        }

        /**
         * Builds "<format>/<size>q<quality>": a max width of 300 as PNG gives "png/w300q80", and
         * width 200 with height 100 as JPEG gives "jpeg/w200h100q80". Null on an invalid setup
         * makes buildUrl fall back to the download URL.
         */
        String buildUrlPath() {
            if (!checkFormat()) {
                return null;
            }

            StringBuilder pathBuilder = new StringBuilder();

            // construct image format
            if (imageFormat == FORMAT_JPEG) {
                pathBuilder.append("jpeg");
            } else if (imageFormat == FORMAT_PNG) {
                pathBuilder.append("png");
            } else if (imageFormat == FORMAT_WEBP) {
                pathBuilder.append("webp");
            }

            pathBuilder.append("/");

            // construct thumbnail type
            if (thumbnailType == THUMBNAIL_MAX_LENGTH) {
                pathBuilder.append("l" + length);
            } else if (thumbnailType == THUMBNAIL_MAX_WIDTH) {
                pathBuilder.append("w" + width);
            } else if (thumbnailType == THUMBNAIL_MAX_HEIGHT) {
                pathBuilder.append("h" + height);
            } else if (thumbnailType == THUMBNAIL_MAX_WIDTH_HEIGHT) {
                pathBuilder.append("w" + width);
                pathBuilder.append("h" + height);
            }

            // construct quality of image
            pathBuilder.append("q" + quality);

            return pathBuilder.toString();
        }

        /**
         * An unknown format fails at once; an unknown thumbnailType matches no branch and also
         * yields false.
         */
        public boolean checkFormat() {
            if (imageFormat != FORMAT_JPEG && imageFormat != FORMAT_PNG
                    && imageFormat != FORMAT_WEBP) {
                return false;
            } else if ((thumbnailType == THUMBNAIL_MAX_LENGTH && length > 0)
                    || (thumbnailType == THUMBNAIL_MAX_WIDTH && width > 0)
                    || (thumbnailType == THUMBNAIL_MAX_HEIGHT && height > 0)
                    || (thumbnailType == THUMBNAIL_MAX_WIDTH_HEIGHT
                    && width > 0 && height > 0)) {
                return true;
            }

            return false;
        }
    }

    /**
     * Used by into(LoadProcessCallBack); onStart fires when Glide begins the request, before
     * success or failure.
     */
    public interface LoadProcessCallBack {
        void onLoadFailed(String errorMessage);

        void onLoadSuccess(Drawable drawable);

        void onStart();
    }

    private Context context;
    private ImageLoadListener loadListener;

    /**
     * Only the application context is kept, so the loader holds no Activity, and Glide.with on it
     * ties requests to the application rather than to one screen.
     */
    private Image(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a new instance each time, so options and listeners never leak between loads.
     */
    public static Image get(Context context) {
        return new Image(context);
    }

    public Image load(int resId) {
        requestBuilder = Glide.with(context).load(resId).transition(new DrawableTransitionOptions().crossFade());
        return this;
    }

    private Image loadUrl(String url) {
        requestBuilder = Glide.with(context).load(url).transition(new DrawableTransitionOptions().crossFade());
        return this;
    }

    /**
     * With isOriginal the url is used as given, so it must already be complete; otherwise it is
     * treated as a path under the download prefix.
     */
    public Image load(String url, boolean isOriginal) {
        return loadUrl(buildUrl(url, isOriginal, null));
    }

    public Image load(String url) {
        return load(url, false);
    }

    public Image load(String url, ThumbnailFormat format) {
        return loadUrl(buildUrl(url, false, format));
    }

    /**
     * A later override with positive sizes replaces this, since the last size setting wins.
     */
    public Image originalSize() {
        if (requestOptions != null) {
            requestOptions = requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        return this;
    }

    /**
     * Order of choice: isOriginal first, then a missing or invalid format falls back to the
     * download URL, else the thumbnail URL. Example: "a/b.png" with getMaxWidthThumnail(300,
     * FORMAT_PNG) becomes the thumbnail prefix joined with "png/w300q80", then with "a/b.png".
     */
    private final String buildUrl(String url, boolean isOriginal, ThumbnailFormat format) {
        currentUrl = url;
        if (isOriginal) {
            return url;
        } else if (format == null) {
            return Utils.joinUrl(DOWNLOAD_URL_PREFIX, url);
        }

        String pathFormat = format.buildUrlPath();
        if (TextUtils.isEmpty(pathFormat)) {
            return Utils.joinUrl(DOWNLOAD_URL_PREFIX, url);
        } else {
            return Utils.joinUrl(Utils.joinUrl(THUMBNAIL_URL_PREFIX, pathFormat), url);
        }
    }

    /**
     * Replaces the cross-fade set by load with an animation resource, so it has to follow load.
     */
    public Image animate(int resId) {
        requestBuilder = requestBuilder.transition(new DrawableTransitionOptions().transition(resId));
        return this;
    }

    /**
     * Ids of 0 or below are ignored, leaving any earlier placeholder in place.
     */
    public Image placeholder(int resId) {
        if (resId > 0) {
            requestOptions = requestOptions.placeholder(resId);
        }
        return this;
    }

    public Image placeholder(Drawable placeholder) {
        if (placeholder != null) {
            requestOptions = requestOptions.placeholder(placeholder);
        }
        return this;
    }

    /**
     * Only 0 is ignored here, unlike placeholder, which also skips negative ids.
     */
    public Image error(int resId) {
        if (resId != 0) {
            requestOptions = requestOptions.error(resId);
        }
        return this;
    }

    public Image error(Drawable errorDrawable) {
        if (errorDrawable != null) {
            requestOptions = requestOptions.error(errorDrawable);
        }
        return this;
    }

    /**
     * Skipped unless both sizes are positive, so override(0, 100) keeps any size set earlier, such
     * as originalSize.
     */
    public Image override(int width, int height) {
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        return this;
    }

    /**
     * Read only by into(ImageView); the callback form of into never calls it.
     */
    public Image listener(ImageLoadListener listener) {
        loadListener = listener;
        return this;
    }

    public void into(ImageView imageView) {
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                Log.d(LOG_TAG, "load image failed for url : " + currentUrl, e);
                if (loadListener != null) {

                    // A failure without an exception is reported with a null message.
                    return loadListener.onLoadFailed(e == null ? null : e.getMessage());
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.d(LOG_TAG, "load image success for url : " + currentUrl);
                if (loadListener != null) {
                    // getCurrent hands over the drawable's currently shown layer, which for a
                    // plain drawable is the drawable itself.
                    return loadListener.onLoadSuccess(resource.getCurrent());
                }
                return false;
            }
        }).apply(requestOptions).into(imageView);
    }

    /**
     * The callback is held only through a WeakReference, so callers must keep their own reference;
     * if it is collected before the load ends, the events are dropped. Failures here always carry
     * a null message.
     */
    public void into(final LoadProcessCallBack cb) {
        final WeakReference<LoadProcessCallBack> callbackRef = new WeakReference<>(cb);
        requestBuilder.apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Log.d(LOG_TAG, "load image failed");
                LoadProcessCallBack callback = callbackRef.get();
                if (callback != null) {
                    callback.onLoadFailed(null);
                }
            }

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                Log.d(LOG_TAG, "load image success");
                LoadProcessCallBack callback = callbackRef.get();
                if (callback != null) {
                    callback.onLoadSuccess(drawable.getCurrent());
                }
            }

            @Override
            public void onStart() {
                LoadProcessCallBack callback = callbackRef.get();
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }
}
