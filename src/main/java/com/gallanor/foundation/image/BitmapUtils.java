package com.gallanor.foundation.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: decode (sampled, turned upright by the EXIF orientation), scale, rotate, crop,
 * and save or compress to JPEG files no larger than a size in KB. Failures give null or false.
 */
public class BitmapUtils {

    /** Outcome of a compression: the path written, or a code and message. */
    public interface CompressCallBack {
        void onSuccess(String path);

        void onFailed(int code, String msg);
    }

    public static final int CODE_DECODE_FAILED = 1;
    public static final int CODE_SAVE_FAILED = 2;

    // region sizes and orientation

    /** Width and height stored in the file, {0, 0} when it is not an image. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Width and height as shown, i.e. swapped when the EXIF orientation turns the image by 90 or 270. */
    public static int[] getLoggedImageSize(String path) {
        int[] size = getImageSize(path);
        return getExifRotation(path) % 180 == 0 ? size : new int[]{size[1], size[0]};
    }

    /** Degrees (0, 90, 180, 270) the image must turn clockwise to stand upright. */
    public static int getExifRotation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    // endregion

    // region decoding

    public static Bitmap decodeBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Decoded at the largest power-of-two sampling that keeps at least maxWidth x maxHeight. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        return decodeSampledFile(path, maxWidth, maxHeight);
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        int[] size = getImageSize(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size[0] / (options.inSampleSize * 2) >= reqWidth && size[1] / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFileAutoRotate(path);
    }

    /** The image turned upright by its EXIF orientation. */
    public static Bitmap decodeFileAutoRotate(String path) {
        return rotateBitmapCenter(decodeBitmap(path), getExifRotation(path));
    }

    /** Upright when autoRotate is true, else as stored. */
    public static Bitmap decodeFileWithOrientation(String path, boolean autoRotate) {
        return autoRotate ? decodeFileAutoRotate(path) : decodeBitmap(path);
    }

    /** The stream decoded and turned upright by the EXIF orientation it carries. */
    public static Bitmap decodeStreamAutoRotate(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            int rotation = new ExifInterface(new java.io.ByteArrayInputStream(bytes)).getRotationDegrees();
            return rotateBitmapCenter(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), rotation);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }

    /** Upright and sampled to about the screen's size. */
    public static Bitmap decodeFileForScreen(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Bitmap bitmap = decodeSampledFile(path, metrics.widthPixels, metrics.heightPixels);
        return rotateBitmapCenter(bitmap, getExifRotation(path));
    }

    public static Bitmap loadBitmapFitScreen(Context context, String path) {
        return decodeFileForScreen(context, path);
    }

    // endregion

    // region transforming

    /** Scaled to exactly width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap stretchToSize(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /** Scaled down, keeping its ratio, to fit in maxWidth x maxHeight; smaller images stay. */
    public static Bitmap scaleToBounds(Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return scaleBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)));
    }

    /** Turned clockwise by degrees about its centre. */
    public static Bitmap rotateBitmapCenter(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        return rotateBitmapCenter(bitmap, degrees);
    }

    public static Bitmap rotate90(Bitmap bitmap) {
        return rotateBitmapCenter(bitmap, 90);
    }

    public static Bitmap rotate270(Bitmap bitmap) {
        return rotateBitmapCenter(bitmap, 270);
    }

    /** The centred largest part with width:height equal to ratio. */
    public static Bitmap cropToRatio(Bitmap bitmap, float ratio) {
        if (bitmap == null || ratio <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((float) width / height > ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    public static Bitmap cropToAspect(Bitmap bitmap, int widthPart, int heightPart) {
        return cropToRatio(bitmap, (float) widthPart / heightPart);
    }

    /** The view drawn at its laid-out size. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // endregion

    // region saving

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, path, format, 100);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        return path != null && saveBitmap(bitmap, new File(path), format, quality);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, file, format, 100);
    }

    /** Saves at full quality, then recycles the bitmap when asked. */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        boolean saved = saveBitmap(bitmap, file, format, 100);
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        return saved;
    }

    private static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        return saveBitmap(bitmap, path, format, quality);
    }

    /** JPEG bytes at the highest quality (down to 10) that keeps them within maxKb KB. */
    private static byte[] jpegWithin(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024L && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** Writes the bitmap as a JPEG of at most maxKb KB to path; returns path, or null. */
    public static String compressToFile(Bitmap bitmap, String path, int maxKb) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpegWithin(bitmap, maxKb));
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    private static String jpegPath(String folder, String name) {
        return new File(folder, name.endsWith(".jpg") ? name : name + ".jpg").getPath();
    }

    private static void deliver(String path, CompressCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (path == null) {
            callBack.onFailed(CODE_SAVE_FAILED, "save failed");
        } else {
            callBack.onSuccess(path);
        }
    }

    /**
     * Saves the bitmap as folder/name.jpg of at most maxKb KB and reports the path on the main
     * thread: the crop screens save on a pool thread and update their views in the callback.
     */
    public static void saveCompressed(Bitmap bitmap, String folder, String name, int maxKb, CompressCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        save(bitmap, folder, name, maxKb, callBack == null ? null : new CompressCallBack() {
            @Override
            public void onSuccess(String path) {
                main.post(() -> callBack.onSuccess(path));
            }

            @Override
            public void onFailed(int code, String msg) {
                main.post(() -> callBack.onFailed(code, msg));
            }
        });
    }

    /** As saveCompressed, reporting on the caller's thread. */
    private static void save(Bitmap bitmap, String folder, String name, int maxKb, CompressCallBack callBack) {
        if (bitmap == null) {
            if (callBack != null) {
                callBack.onFailed(CODE_DECODE_FAILED, "no bitmap");
            }
            return;
        }
        deliver(compressToFile(bitmap, jpegPath(folder, name), maxKb), callBack);
    }

    public static void compressAndSave(Bitmap bitmap, String folder, String name, int maxKb, CompressCallBack callBack) {
        save(bitmap, folder, name, maxKb, callBack);
    }

    public static void compressBitmapToFile(Bitmap bitmap, String folder, String name, int maxKb, CompressCallBack callBack) {
        save(bitmap, folder, name, maxKb, callBack);
    }

    /**
     * The image file, upright, as folder/name.jpg of at most maxKb KB; returns that path, where no
     * file stands when the image could not be read or written (the callers check that it exists).
     */
    public static String compressFilePath(String path, String folder, String name, int maxKb) {
        String target = jpegPath(folder, name);
        if (compressToFile(decodeFileAutoRotate(path), target, maxKb) == null) {
            new File(target).delete();
        }
        return target;
    }

    public static String compressImage(String path, String folder, String name, int maxKb) {
        return compressFilePath(path, folder, name, maxKb);
    }

    /**
     * The image file, upright and scaled down to fit maxWidth x maxHeight, as folder/name.jpg of
     * at most maxKb KB.
     */
    public static void compressToSizeWithBounds(String path, String folder, String name, int maxWidth, int maxHeight,
                                                int maxKb, CompressCallBack callBack) {
        Bitmap bitmap = rotateBitmapCenter(decodeSampledFile(path, maxWidth, maxHeight), getExifRotation(path));
        if (bitmap == null) {
            if (callBack != null) {
                callBack.onFailed(CODE_DECODE_FAILED, "decode failed: " + path);
            }
            return;
        }
        save(scaleToBounds(bitmap, maxWidth, maxHeight), folder, name, maxKb, callBack);
    }

    public static void compress(String path, String folder, String name, int maxWidth, int maxHeight, int maxKb,
                                CompressCallBack callBack) {
        compressToSizeWithBounds(path, folder, name, maxWidth, maxHeight, maxKb, callBack);
    }

    // endregion
}
