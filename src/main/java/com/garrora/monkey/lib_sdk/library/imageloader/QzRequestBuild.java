/*
 * Engine-neutral base for image requests: it stores every option set through the fluent interface
 * in protected fields and returns itself. The actual load is left to a subclass such as the Glide
 * builder, which reads these fields when into is called. Zero, false and null mean an option was
 * never set, except useCache, which starts as true.
 */
package com.garrora.monkey.lib_sdk.library.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrora.monkey.lib_sdk.library.imageloader.transform.CenterCropRoundCornerTransform;

public class QzRequestBuild  implements IQzImageLoaderBuild{
    protected Context context;
    protected String url;
    /**
     * Resource id; 0 means unset, and a nonzero id wins over failureDrawableImage in the Glide
     * builder.
     */
    protected int failureImage;
    protected Drawable failureDrawableImage;
    protected int placeholderImage;
    protected Drawable placeholderDrawableImage;
    protected int roundedCornerRadius;
    /**
     * Null unless the two-argument setRoundedCornerRadius was called; null makes the Glide builder
     * use the transform's one-argument constructor.
     */
    protected CenterCropRoundCornerTransform.CornerType cornerType;
    /**
     * Blur radius and sampling are applied only when both are nonzero, e.g. useBlur(25, 0) adds no
     * blur.
     */
    protected int radius;
    protected int sampling;
    /**
     * Target size; passed to Glide's override when either value is nonzero.
     */
    protected int width;
    protected int height;
    /**
     * If both asBitmap and asFile are set, the Glide builder checks asBitmap first and loads a
     * Bitmap.
     */
    protected boolean asBitmap;
    protected boolean asFile;
    protected boolean centerCrop;
    protected boolean dontAnimate;
    protected boolean fitCenter;
    /**
     * Defaults to true; false turns off both memory and disk caching in the Glide builder.
     */
    protected boolean useCache = true;
    protected boolean roundAsCircle;

    public QzRequestBuild(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public IQzImageLoaderBuild override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public IQzImageLoaderBuild setFailureImage(int failureImage) {
        this.failureImage = failureImage;
        return this;
    }

    @Override
    public IQzImageLoaderBuild setPlaceholderImage(int placeholderImage) {
        this.placeholderImage = placeholderImage;
        return this;
    }

    @Override
    public IQzImageLoaderBuild setRoundedCornerRadius(int roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
        return this;
    }

    @Override
    public IQzImageLoaderBuild useBlur(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
        return this;
    }

    @Override
    public IQzImageLoaderBuild setFailureImage(Drawable failureDrawableImage) {
        this.failureDrawableImage = failureDrawableImage;
        return this;
    }

    @Override
    public IQzImageLoaderBuild setPlaceholderImage(Drawable placeholderDrawableImage) {
        this.placeholderDrawableImage = placeholderDrawableImage;
        return this;
    }

    @Override
    public IQzImageLoaderBuild setRoundedCornerRadius(int roundedCornerRadius, CenterCropRoundCornerTransform.CornerType cornerType) {
        this.roundedCornerRadius = roundedCornerRadius;
        this.cornerType = cornerType;
        return this;
    }

    @Override
    public IQzImageLoaderBuild asBitmap() {
        this.asBitmap = true;
        return this;
    }

    @Override
    public IQzImageLoaderBuild asFile() {
        this.asFile = true;
        return this;
    }

    @Override
    public IQzImageLoaderBuild centerCrop() {
        this.centerCrop = true;
        return this;
    }

    @Override
    public IQzImageLoaderBuild dontAnimate() {
        this.dontAnimate = true;
        return this;
    }

    @Override
    public IQzImageLoaderBuild fitCenter() {
        this.fitCenter = true;
        return this;
    }

    /**
     * No load happens in this base class; the Glide subclass overrides into, pauseRequests and
     * resumeRequests.
     */
    @Override
    public void into(ImageView imageView) {

    }

    @Override
    public void into(QzResourceTarget jzbResourceTarget) {

    }

    @Override
    public void pauseRequests() {

    }

    @Override
    public void resumeRequests() {

    }

    @Override
    public IQzImageLoaderBuild setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    @Override
    public IQzImageLoaderBuild useCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }
}
