// Stand-in for the Tiny image compressor's bitmap engine (served by no registry): scales the source
// down to fit the options (by default 2048 pixels on the longer side) and reports on the main thread.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

public class BitmapCompressEngine {
    private static final int DEFAULT_LONG_SIDE = 2048;
    private final CompressEngine source;
    private Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();

    BitmapCompressEngine(CompressEngine source) {
        this.source = source;
    }

    public BitmapCompressEngine withOptions(Tiny.BitmapCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    public void compress(BitmapCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap result = null;
            Throwable error = null;
            try {
                result = compress();
            } catch (Throwable t) {
                error = t;
            }
            final Bitmap bitmap = result;
            final Throwable t = bitmap == null && error == null ? new IllegalArgumentException("cannot decode the source") : error;
            main.post(() -> callback.callback(bitmap != null, bitmap, t));
        }).start();
    }

    private Bitmap compress() {
        int maxW = options.width > 0 ? options.width : DEFAULT_LONG_SIDE;
        int maxH = options.height > 0 ? options.height : DEFAULT_LONG_SIDE;
        Bitmap decoded;
        if (source.bitmap != null) {
            decoded = source.bitmap;
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = options.config;
            decode.inSampleSize = 1;
            while (bounds.outWidth / (decode.inSampleSize * 2) >= maxW || bounds.outHeight / (decode.inSampleSize * 2) >= maxH) {
                decode.inSampleSize *= 2;
            }
            decoded = BitmapFactory.decodeFile(source.path, decode);
            if (decoded == null) return null;
        }
        float scale = Math.min(1f, Math.min((float) maxW / decoded.getWidth(), (float) maxH / decoded.getHeight()));
        if (scale >= 1f) return decoded;
        return Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true);
    }
}
