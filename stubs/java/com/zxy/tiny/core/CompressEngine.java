// Stand-in for the Tiny image compressor's engine (served by no registry): the source to compress.
package com.zxy.tiny.core;

import android.graphics.Bitmap;

public class CompressEngine {
    final String path;
    final Bitmap bitmap;

    public CompressEngine(String path) {
        this.path = path;
        this.bitmap = null;
    }

    public CompressEngine(Bitmap bitmap) {
        this.path = null;
        this.bitmap = bitmap;
    }

    public BitmapCompressEngine asBitmap() {
        return new BitmapCompressEngine(this);
    }
}
