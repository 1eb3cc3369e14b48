/*
 * Loads each image named by an HTML img source with Glide while handing Html a placeholder
 * drawable at once, since Html.ImageGetter must return synchronously. The getter stores itself in
 * the TextView's tag so get and clear can find it later. Each load runs through an
 * ImageGetterViewTarget, which records itself in mTargets. When Glide delivers the image, the
 * target sizes the placeholder, puts the real drawable inside it and sets the TextView's text
 * again so its spans are measured anew. clear asks Glide to clear each target recorded by the
 * getter found in the tag.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashSet;
import java.util.Set;

import diyi.book.R;

public class GlideDrawableImageGetter implements Drawable.Callback, Html.ImageGetter {
    private static final String TAG = "GlideDrawableImageGetter";
    private final Context mContext;
    private final TextView mTextView;
    private final Set<ImageGetterViewTarget> mTargets;
    /**
     * Time of the last redraw started by invalidateDrawable, used to throttle redraws.
     */
    private long lastInvalidateTime;

    public GlideDrawableImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
        mTargets = new HashSet<>();
        mTextView.setTag(R.id.drawable_callback_tag, this);
    }

    public void clear() {
        // Targets are read from the getter held in the TextView's tag, which is this instance
        // unless another getter was later built for the same view.
        final GlideDrawableImageGetter drawableGetter = get(mTextView);
        if (drawableGetter == null) return;

        for (ImageGetterViewTarget target : drawableGetter.mTargets) {
            Glide.with(mContext).clear(target);
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawableGlide urlDrawableGlide = new UrlDrawableGlide();

        // Memory and disk caching are both off, so each call fetches and decodes the source again.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .asDrawable()
                .load(source)
                .apply(options)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(new ImageGetterViewTarget(mTextView, urlDrawableGlide));
        return urlDrawableGlide;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Allows at most one redraw per 30 ms: a call 10 ms after the last redraw is dropped, and
        // one 35 ms after it goes through.
        if (System.currentTimeMillis() - lastInvalidateTime > 30) {
            lastInvalidateTime = System.currentTimeMillis();
            mTextView.invalidate();
        }

    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }

    public static GlideDrawableImageGetter get(View view) {
        return (GlideDrawableImageGetter) view.getTag(R.id.drawable_callback_tag);
    }

    class ImageGetterViewTarget extends ViewTarget<TextView, Drawable> {
        private final UrlDrawableGlide mDrawable;
        private Request request;

        private ImageGetterViewTarget(TextView tv, UrlDrawableGlide drawable) {
            super(tv);

            // Recording the target here is what lets clear cancel its load later.
            mTargets.add(this);

            mDrawable = drawable;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // The size comes from the drawable's minimum size, which the base Drawable takes from
            // its intrinsic size; placeholder and content share the same rect.
            final Rect rect = new Rect(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
            resource.setBounds(rect);
            mDrawable.setBounds(rect);
            mDrawable.setDrawable(resource);

            // Setting the same text again makes the TextView lay out its image spans anew, so the
            // placeholder's new bounds replace its earlier size.
            getView().setText(getView().getText());
            getView().invalidate();
        }

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void setRequest(Request request) {
            this.request = request;
        }
    }
}
