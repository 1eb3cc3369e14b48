/*
 * Decodes image files within size limits, corrects them for EXIF orientation, and scales, rotates
 * and saves bitmaps. loadBitmap goes through loadBitmapWithRotation: loadScaledBitmap decodes the
 * file, getExifRotation reads its orientation, and a matrix rotates the result.
 * decodeSampledBitmap is a separate path that sizes the decode from the display metrics and
 * rotates afterwards. queryMaxTextureSize sets up a throwaway EGL context just to read the GL
 * texture limit. saveBitmap names its files with FileUtilsExt.generateFileName.
 */
package com.gallanor.ucrop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.opengl.GLES10;
import android.util.DisplayMetrics;

import com.gallanor.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class BitmapUtilsExt {
    /**
     * load bitmap, doubling the sample size while decoding fails, then
     * scale it down if it exceeds the limits
     */
    public static Bitmap loadScaledBitmap(final String path, final float minLongLimit,
                                                final float minShortLimit) {
        boolean decodeOK = false;
        Bitmap bmp = null;
        BitmapFactory.Options option = new BitmapFactory.Options();
        int zoom = 1;

        // Sample sizes 1, 2, 4 and so on up to 64 are tried, seven attempts at most. Both a null
        // result and an OutOfMemoryError move to the next size, so an unreadable path also runs
        // through every attempt.
        while (!decodeOK && zoom <= 64) {
            try {
                bmp = BitmapFactory.decodeFile(path, option);
                if (bmp == null) {
                    zoom *= 2;
                    option.inSampleSize = zoom;
                } else
                    decodeOK = true;
            } catch (OutOfMemoryError ex) {
                LogUtils.log("captured an OOM:" + ex.getMessage());
                zoom *= 2;
                option.inSampleSize = zoom;
            }
        }

        if (bmp == null) { // fall back to a blank bitmap when decoding failed
            bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
        } else {
            int minDes = Math.min(bmp.getWidth(), bmp.getHeight());
            int maxDes = Math.max(bmp.getWidth(), bmp.getHeight());
            // The shorter side is checked against the first limit and the longer side against the
            // second. For 4000x3000 with limits 1080 and 1920, the ratio is min(1080/3000,
            // 1920/4000) = 0.36, giving 1440x1080. In this branch the ratio is always below 1, so
            // it only shrinks.
            if (minDes > minLongLimit || maxDes > minShortLimit) {
                bmp = scaleBitmap(bmp, Math.min(minLongLimit / minDes,
                        minShortLimit / maxDes));
            }
        }
        return bmp;
    }

    /**
     * get resolution of special image with exif info
     *
     * @param path , path to the image
     * @return int[0] width int[1] height
     */
    public static int[] getImageSize(String path) {
        ExifInterface exif = null;
        boolean rotated = false;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != exif) { // exif may not exist
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            LogUtils.log("ori in exifInteface:" + ori);
            // A 90 or 270 degree orientation swaps the reported sides. If the EXIF data can't be
            // read, nothing is swapped. If the file can't be decoded, both values come back as -1.
            rotated = (ori == ExifInterface.ORIENTATION_ROTATE_90)
                    || (ori == ExifInterface.ORIENTATION_ROTATE_270);
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int[] res = new int[2];
        if (rotated) {
            res[0] = opt.outHeight;
            res[1] = opt.outWidth;
        } else {
            res[0] = opt.outWidth;
            res[1] = opt.outHeight;
        }
        return res;
    }

    public static int queryMaxTextureSize(int macDefaultTextureSize) {
        // glGetIntegerv needs a current context, so steps 1 to 7 build a minimal EGL context on a
        // 64x64 pbuffer. It is detached and destroyed before returning, and the result is capped
        // at the argument.
        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        //step1: get the EGL10 instance
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        //step2: get the default display
        EGLDisplay eglDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        //step3: init and check the version
        int[] version = new int[2];
        egl10.eglInitialize(eglDisplay, version);

        //step4: define the configuration
        int[] configAttr = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl10.eglChooseConfig(eglDisplay, configAttr, configs, configs.length, numConfig);
        EGLConfig eglConfig = configs[0];

        //step5: create 64x64 pbuffer surface
        int[] surAttr = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface eglSurface = egl10.eglCreatePbufferSurface(eglDisplay, eglConfig, surAttr);
        //step6: create the egl context
        int[] attr = {EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        EGLContext eglContext = egl10.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attr);
        /**
         *  eglMakeCurrent ( EGLDisplay  dpy,  EGLSurface  draw,
         *          EGLSurface  read,  EGLContext  ctx);
         */
        //step7: attach EGL rendering context to specified draw and read surface
        egl10.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        //step8: query opengl max texture size
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // step9: release resources
        egl10.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(eglDisplay, eglSurface);
        egl10.eglDestroyContext(eglDisplay, eglContext);
        egl10.eglTerminate(eglDisplay);
        return Math.min(maxSize[0], macDefaultTextureSize);
    }

    private static int getExifRotation(final String path) {
        ExifInterface exif = null;
        int degree = 0;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != exif) {
            // Only the three rotate orientations map to a degree; flips, undefined values and
            // unreadable EXIF data all give 0.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                default:
                    break;
            }
        }

        return degree;
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isImageSmaller(final String sourcePath, final int minWidth, final int minHeight) {
        int[] imageSize = new int[0];
        try {
            imageSize = getImageSize(sourcePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If size reading throws, the array stays empty and the result is false. A square image is
        // checked only against minWidth. Otherwise it is smaller when its shorter side is below
        // the larger minimum: 800x1200 against 1000x600 is true because 800 < 1000.
        if (imageSize != null && imageSize.length >= 2) {
            return imageSize[0] == imageSize[1] ? imageSize[0] < minWidth :
                    imageSize[0] < minHeight || imageSize[1] < minWidth
                            || imageSize[0] < minWidth || imageSize[1] < minHeight;
        } else {
            return false;
        }
    }


    public static Bitmap loadBitmap(String url, float minLongLimit, float minShortLimit) {
        return loadBitmapWithRotation(url, true, minLongLimit, minShortLimit);
    }

    /**
     * load bitmap, rotate bitmap based on rotation from exif
     */
    public static Bitmap loadBitmapWithRotation(final String path, final boolean rotate, final float maxLongLimit,
                                                final float maxShortLimit) {
        if (!rotate) {
            return loadScaledBitmap(path, maxLongLimit, maxShortLimit);
        }
        // Size limits apply before rotation, and rotating the already reduced bitmap keeps the
        // matrix copy small.
        Bitmap bitmap = loadScaledBitmap(path, maxLongLimit, maxShortLimit);
        int degree = getExifRotation(path);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxLongLimit = metrics.widthPixels;
        int maxShortLimit = metrics.heightPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width;
        int height;
        int degree = getExifRotation(path);
        if (degree == 90 || degree == 270) {
            // The variable named width holds floor(long side / screen width), computed after any
            // 90 or 270 degree swap. The other factor comes from height / screen height, and
            // subsampling happens only when both factors exceed 1. For 6000x4000 on a 1080x1920
            // screen the factors are 5 and 2, so inSampleSize is 5, which the decoder rounds down
            // to 4.
            width = (int) Math.floor((float) options.outHeight / maxLongLimit);
            height = options.outWidth;
        } else {
            width = (int) Math.floor((float) options.outWidth / maxLongLimit);
            height = options.outHeight;
        }
        int ratio = (int) Math.floor((float) height / maxShortLimit);

        if (ratio > 1 && width > 1) {
            options.inSampleSize = ratio > width ? ratio : width;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (isBitmapValid(bitmap)) {
            bitmap.recycle();
        }
    }

    public static String saveBitmap(Bitmap bitmap, String folderPath) {
        String fileName = FileUtilsExt.generateFileName() + ".jpg";
        return saveBitmapToFile(bitmap, folderPath, fileName);
    }

    public static String saveBitmapToFile(Bitmap bitmap, String folderPath, String fileName) {
        if (bitmap == null) {
            // A null bitmap writes nothing and returns an empty string.
            return "";
        }
        File scannedPhotoFolder = new File(folderPath);
        if (!scannedPhotoFolder.exists()) {
            // mkdir creates only the last folder level. If a parent is missing, opening the stream
            // fails and the IOException is printed.
            scannedPhotoFolder.mkdir();
        }
        File file = new File(scannedPhotoFolder, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The target file's path is returned whether or not the write succeeded.
        return file.getAbsolutePath();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The axes scale independently, so 200x100 resized to 100x100 uses factors 0.5 and 1.0.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
