/*
 * Subclasses Glide's GifDrawable, passing the context, frame decoder, per-frame bitmap
 * transformation, width, height and first frame unchanged to the parent constructor, and adds no
 * behavior.
 */
package com.gallanor.imageloader.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ImgGifDrawable extends GifDrawable {
    public ImgGifDrawable(Context context, GifDecoder decoder, Transformation<Bitmap> frameTransformation, int width, int height, Bitmap firstFrame) {
        super(context, decoder, frameTransformation, width, height, firstFrame);
    }
}
