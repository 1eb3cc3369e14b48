/*
 * Base class for a pluggable image loader, configured through chained calls that start from
 * with(Context) and end in load, either into an ImageView or through Callback. Only with is
 * abstract. Every other option throws IllegalStateException by default, so a subclass overrides
 * just the options its library supports, and a caller using any other option fails at that call.
 */
package com.norlatix.register.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 用于初始化Mipay所使用的第三方图片加载库
 */
public abstract class ImageLoader {
    public abstract ImageLoader with(Context context);

    /**
     * Each option returns ImageLoader, so an override decides which instance the next chained call
     * reaches.
     */
    public ImageLoader imageResId(int resId) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader imageUrl(String url) {
        throw new IllegalStateException("not support");
    }

    public void load(ImageView target) {
        throw new IllegalStateException("not support");
    }

    /**
     * Delivers the result to a Callback instead of an ImageView, reporting start, success with a
     * Drawable, or a failure message.
     */
    public void load(ImageLoader.Callback callback) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader placeHolder(int placeHolderResId) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader error(int errorResId) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader placeHolder(Drawable placeHolder) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader error(Drawable errorPlaceHolder) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader animate(int anim) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader override(int width, int height) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader fitCenter() {
        throw new IllegalStateException("not support");
    }

    public ImageLoader centerCrop() {
        throw new IllegalStateException("not support");
    }

    public ImageLoader centerInside() {
        throw new IllegalStateException("not support");
    }

    public ImageLoader radius(int radius) {
        throw new IllegalStateException("not support");
    }

    public ImageLoader circle() {
        throw new IllegalStateException("not support");
    }

    public ImageLoader blur(float radius) {
        throw new IllegalStateException("not support");
    }

    public interface Callback {
        void onStart();

        void onSuccess(Drawable drawable);

        void onFailed(String error);
    }
}
