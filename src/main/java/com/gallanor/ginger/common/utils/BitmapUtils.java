/*
 * Static helpers that load image files into bitmaps and then rotate, crop, scale, gray or measure
 * them. Loading runs loadBitmap, then loadBitmapAdjusted, then decodeSampledBitmap. That path
 * retries decoding at coarser sample sizes, caps the result at 2480 by 3508 pixels through
 * scaleBitmap, and then turns it upright by its EXIF orientation. The ID and A4 crop methods build
 * on that path and write a JPEG into the temporary directory. Size checks read only the EXIF tag
 * and image bounds through getOrientedImageSize. isImageBelowTypeSize and getPixaErrorText map
 * card types 0 to 4 to the same pixel minimums as CropPhotoUtils.getIdCardPixelSize.
 */
package com.gallanor.ginger.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.gallanor.ginger.common.R;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Bitmap 相关的一些工具类
 */
public class BitmapUtils {

    /**
     * 缩放bitmap到指定宽、高
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, int width, int height) {
        // A null bitmap yields null; any other input goes to createBitmap as it is.
        if(null == bitmap) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height scale independently, so aspect ratio is not kept: 200x100 to 100x100
        // uses factors 0.5 and 1.0.
        float scaleWidth = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * 将某个位图旋转degree度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Rotates about the centre, and createBitmap sizes the output to the rotated bounds, so 90
        // degrees turns 400x300 into 300x400. Running out of memory during the copy returns null
        // instead of throwing.
        Matrix m = new Matrix();
        m.setRotate(degree, bitmap.getWidth() / 2.f, bitmap.getHeight() / 2f);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * Sets the file's EXIF orientation tag to ROTATE_90 whatever its earlier value and saves it in
     * place; the write is skipped only when the tag already says ROTATE_90. If the EXIF data can't
     * be opened, the file is left untouched, and a failed save is only printed.
     */
    public static void rewriteExifOrientation(String path) {
        ExifInterface eif = null;
        try {
            eif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null == eif) {
            return;
        }

        int orientation = eif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
            eif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));

            try {
                eif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将Bitmap转换成灰度图像
     *
     * @param bmSrc 源bitmap
     * @return 转成灰度后的bitmap
     */
    public static Bitmap toGrayscale(Bitmap bmSrc) {
        // Null or recycled input yields null.
        if (!isBitmapValid(bmSrc)) {
            return null;
        }

        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        int gs;
        int[] pixels = new int[width * height];
        bmSrc.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int index = i * width + k;
                // Channels are taken from ARGB ints and weighted 0.3, 0.59 and 0.11: r=200, g=100,
                // b=50 gives 60 + 59 + 5.5 = 124.5, truncated to 124.
                int r = (pixels[index] & 0x00ff0000) >> 16;
                int g = (pixels[index] & 0x0000ff00) >> 8;
                int b = pixels[index] & 0x000000ff;
                gs = (int) (0.3 * r + 0.59 * g + 0.11 * b);

                // Alpha is forced opaque and the gray value is copied into all three colour
                // channels.
                pixels[index] = 0xFF000000 | (gs << 16) | (gs << 8) | gs;
            }
        }
        // The output is RGB_565, so the 8-bit gray is stored in 5 or 6 bits per channel and any
        // transparency in the source is lost.
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * 加载灰度图片
     *
     * @param imagePath 加载的灰度图片路径
     * @return Bitmap 返回一个灰度图片的Bitmap
     */
    public static Bitmap loadGrayscaleBitmap(String imagePath) {
        // Goes through loadBitmap, so the image is size-capped and turned by EXIF before graying;
        // an undecodable path gives a gray copy of the blank 100x100 placeholder rather than null.
        Bitmap bitmap = loadBitmap(imagePath);
        //调用方法变灰
        return toGrayscale(bitmap);
    }

    /**
     * 按标准比例(3:2, 2:3, 1:1)对图片进行裁切
     */
    public static Bitmap cropToStandardRatio(Bitmap src) {
        // src must be non-null. Exact 2:3, 3:2 or square images come back as the same object; any
        // other image gets a centred crop that shortens its longer side.
        Bitmap result = src;

        int srcW = src.getWidth();
        int srcH = src.getHeight();
        if (srcH * 2 == srcW * 3 || srcW * 2 == srcH * 3 || srcW == srcH) {
            return result;
        }

        if (srcH > srcW) {
            // For a portrait image taller than 2:3, the full width is kept and the height is cut
            // to width*3/2: 1000x2000 gives 1000x1500 starting at y = 1000 - 750 = 250.
            if (srcH * 2 > srcW * 3) {
                result = Bitmap.createBitmap(src, 0, srcH / 2 - srcW * 3 / 4, srcW, srcW * 3 / 2);
            } else {
                // For a portrait image wider than 2:3, the full height is kept and the width
                // becomes height*2/3: 1500x2000 gives 1333x2000 starting at x = 750 - 666 = 84.
                result = Bitmap.createBitmap(src, srcW / 2 - srcH / 3, 0, srcH * 2 / 3, srcH);
            }
        } else {
            // For a landscape image wider than 3:2, the height is kept and the width is cut to
            // height*3/2, so 2000x1000 becomes 1500x1000 at x = 250. Otherwise the height becomes
            // width*2/3, so 1200x1000 becomes 1200x800 at y = 100.
            if (2 * srcW > srcH * 3) {
                result = Bitmap.createBitmap(src, srcW / 2 - srcH * 3 / 4, 0, srcH * 3 / 2, srcH);
            } else {
                result = Bitmap.createBitmap(src, 0, srcH / 2 - srcW / 3, srcW, srcW * 2 / 3);
            }
        }
        return result;
    }

    /**
     * 按指定比例裁剪图片
     *
     * @param src         要裁切的图片
     * @param widthRatio  比例宽
     * @param heightRatio 比例高
     * @return 裁切后的图片
     */
    public static Bitmap cropToAspectRatio(Bitmap src, int widthRatio, int heightRatio) {
        // Non-positive ratios or an invalid bitmap give null. A bitmap already at
        // widthRatio:heightRatio in either orientation is returned unchanged.
        if (heightRatio <= 0 || widthRatio <= 0 || !isBitmapValid(src)) {
            return null;
        }
        Bitmap result = src;

        int srcH = src.getHeight();
        int srcW = src.getWidth();
        if (srcH * widthRatio == srcW * heightRatio || srcH * heightRatio == srcW * widthRatio) {
            return result;
        }

        if (srcH > srcW) {
            if (srcH * widthRatio > srcW * heightRatio) {
                // For portrait input with ratios 2 and 3, 1000x2000 has 2000*2 > 1000*3, so the
                // width 1000 is kept and the height becomes 1000*3/2 = 1500, centred at y = 1000 -
                // 750 = 250.
                result = Bitmap.createBitmap(src, 0, srcH / 2 - (srcW * heightRatio / widthRatio) / 2, srcW,
                        srcW * heightRatio / widthRatio);
            } else {
                result = Bitmap.createBitmap(src, srcW / 2 - (srcH * widthRatio / heightRatio) / 2, 0,
                        srcH * widthRatio / heightRatio, srcH);
            }
        } else {
            if (srcW * widthRatio > srcH * heightRatio) {
                // For landscape input, heightRatio/widthRatio scales the short side into the crop
                // width, so ratios 2 and 3 turn 2000x1000 into 1500x1000 at x = 1000 - 750 = 250,
                // which is the ratio on its side.
                result = Bitmap.createBitmap(src, srcW / 2 - (srcH * heightRatio / widthRatio) / 2, 0,
                        srcH * heightRatio / widthRatio, srcH);
            } else {
                // When the landscape image is nearer square, the width is kept and the height
                // becomes width*widthRatio/heightRatio: ratios 2 and 3 cut 1200x1000 to 1200x800
                // at y = 500 - 400 = 100.
                result = Bitmap.createBitmap(src, 0, srcH / 2 - (srcW * widthRatio / heightRatio) / 2, srcW,
                        srcW * widthRatio / heightRatio);
            }
        }

        return result;
    }

    /**
     * 证件照裁剪算法
     */
    public static String cropAndSaveIdPhoto(String src) {
        // The result goes to a new JPEG in the temporary directory, named by the current time in
        // milliseconds, and the method returns that file's path.
        String dst = ExternalPathManager.getInstance().getTmpDir() + File.separator + System.currentTimeMillis()
                + ".jpg";
        // loadBitmap does not yield null here, because an undecodable file becomes a 100x100
        // placeholder.
        Bitmap bitmap = loadBitmap(src);
        float bitmap_width = (float) bitmap.getWidth();
        float bitmap_height = (float) bitmap.getHeight();
        float photo_width = 102;
        float photo_height = 152;
        // Margins and crop size are proportions of the decoded size, and right and bottom are
        // passed as the crop's width and height. For 1020x1520, leftLeaving = 2.2*1020/102 = 22
        // and bottomLeaving = 2.2*1520/152 = 22. The crop therefore starts at (22, 22) and is 1020
        // - 44 = 976 wide and 138.1*1520/152 = 1381 tall.
        int leftLeaving = (int) ((2.2f * bitmap_width) / photo_width);
        int bottomLeaving = (int) ((2.2f * bitmap_height) / photo_height);
        int right = (int) (bitmap_width - 2 * leftLeaving);
        int bottom = (int) ((138.1f * bitmap_height) / photo_height);
        Common.saveBitmap(
                new File(dst),
                Bitmap.createBitmap(bitmap, leftLeaving, bottomLeaving, right,
                        bottom), Bitmap.CompressFormat.JPEG);
        return dst;
    }

    /**
     * A4 图片裁剪算法
     */
    public static String cropAndSaveA4Photo(String src) {
        String dst = ExternalPathManager.getInstance().getTmpDir() + File.separator + System.currentTimeMillis()
                + ".jpg";
        Bitmap bitmap = loadBitmap(src);
        float bitmap_width = (float) bitmap.getWidth();
        float bitmap_height = (float) bitmap.getHeight();
        float photo_width = 210;
        float photo_height = 297;
        // Same scheme with other proportions: 2100x2970 gives margins of 20 and 20 and a 2060x2850
        // crop starting at (20, 20).
        int leftLeaving = (int) ((2 * bitmap_width) / photo_width);
        int bottomLeaving = (int) ((2 *bitmap_height) / photo_height);
        int right = (int) (bitmap_width - 2 * leftLeaving);
        int bottom = (int) ((285*bitmap_height) / photo_height);
        Common.saveBitmap(
                new File(dst),
                Bitmap.createBitmap(bitmap, leftLeaving, bottomLeaving, right,
                        bottom), Bitmap.CompressFormat.JPEG);
        return dst;
    }

    /**
     * 加载某个位图
     */
    public static Bitmap decodeSampledBitmap(String path) {
        // Tries the default decode, then inSampleSize 2, 4, 8, 16, 32 and 64. It moves to the next
        // size after a null result or an OutOfMemoryError, and the loop ends once sampleSize
        // reaches 128.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        boolean getBitmap = false;
        int sampleSize = 1;
        while (!getBitmap && sampleSize <= 64) {
            try {
                bitmap = BitmapFactory.decodeFile(path, opts);
                if (bitmap == null) {
                    sampleSize *= 2;
                    opts.inSampleSize = sampleSize;
                    continue;
                }
                getBitmap = true;
            } catch (OutOfMemoryError e) {
                LogUtils.log("captured an OOM:" + e.getMessage());
                sampleSize *= 2;
                opts.inSampleSize = sampleSize;
            }
        }
        if (null != bitmap) {
            int shortSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Caps the decoded image at a 2480 short side and a 3508 long side, keeping aspect:
            // 4000x3000 gives ratio min(2480/3000, 3508/4000) ≈ 0.827, about 3307x2480.
            if (shortSide > 2480 || longSide > 3508) {
                float ratio = Math.min(2480 / (float) shortSide, 3508 / (float) longSide);
                bitmap = scaleBitmap(bitmap, ratio);
            }
        } else {
            // If every attempt fails, a blank 100x100 RGB_565 bitmap is returned instead of null.
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
        }

        return bitmap;
    }

    /**
     * 加载某个位图，并保证纵向
     */
    public static Bitmap loadPortraitBitmap(Context context, String path) {
        // Decodes at roughly screen size and turns a landscape result 90 degrees about its centre.
        // Square or portrait images and a null decode pass through unchanged.
        Bitmap bitmap = decodeScaledBitmap(context, path);
        if (null != bitmap && bitmap.getHeight() < bitmap.getWidth()) {
            Matrix matrix = new Matrix();
            int degree = 90;
            matrix.postRotate(degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * 获取某个位图的尺寸，如果旋转90度满足条件，则返回旋转后的尺寸
     */
    public static int[] getOrientedImageSize(String path) {
        // Reports width and height as displayed: EXIF 90 or 270 swaps the pair, so a 4000x3000
        // file tagged ROTATE_90 gives {3000, 4000}. Without readable EXIF the raw sizes are used.
        ExifInterface eif = null;
        try {
            eif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int orientation;
        if (null == eif) {
            orientation = ExifInterface.ORIENTATION_UNDEFINED;
        } else {
            orientation = eif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            LogUtils.log("ori in exifInteface:" + orientation);
        }

        boolean useOrientation = orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int[] wh = new int[2];
        if (useOrientation) {
            wh[0] = opts.outHeight;
            wh[1] = opts.outWidth;
        } else {
            wh[0] = opts.outWidth;
            wh[1] = opts.outHeight;
        }
        return wh;
    }

    /**
     * 获取OpenGL支持的Bitmap最大边长
     */
    public static int getMaxTextureSize() {
        // Builds a throwaway EGL setup, a 64x64 pbuffer and an OpenGL ES 1 context, because
        // GL_MAX_TEXTURE_SIZE can only be queried while a context is current. The surface and
        // context are unbound and destroyed afterwards.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] vers = new int[2];
        egl.eglInitialize(dpy, vers);

        int[] configAttr = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig);
        EGLConfig config = configs[0];
        int[] surfAttr = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface surf = egl.eglCreatePbufferSurface(dpy, config, surfAttr);

        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;  // missing in EGL10
        int[] ctxAttrib = {
                EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        EGLContext ctx = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, ctxAttrib);

        egl.eglMakeCurrent(dpy, surf, surf, ctx);

        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(dpy, surf);
        egl.eglDestroyContext(dpy, ctx);
        egl.eglTerminate(dpy);

        // The result is capped at 3508, the same long-side limit decodeSampledBitmap uses.
        return Math.min(maxSize[0], 3508);
    }

    /**
     * Only strictly taller bitmaps come back unchanged; a square one is rotated too, yielding a
     * new bitmap of the same size.
     */
    public static Bitmap toPortrait(Bitmap src) {
        if (!isBitmapValid(src)) {
            return null;
        }

        if (src.getHeight() > src.getWidth()) {
            return src;
        }
        int degree = 90;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree, src.getWidth() / 2f, src.getHeight() / 2f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Performs the same centred rotation as rotateBitmap and returns null when the copy runs out
     * of memory; the source is not recycled.
     */
    public static Bitmap rotateBitmapSafely(Bitmap srcBitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, srcBitmap.getWidth() / 2f, srcBitmap.getHeight() / 2f);
        try {
            return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 检查图片有效性
     */
    public static boolean isBitmapValid(Bitmap bitmap) {
        // A recycled bitmap counts as invalid because its pixels can no longer be read.
        return null != bitmap && !bitmap.isRecycled();
    }

    /**
     * Any failure reading the size leaves the empty array, which is treated as not below size.
     * Non-square images are checked by orientation: the short side against shortSideMin and the
     * long side against longSideMin, so 500x600 against (420, 540) passes.
     */
    private static boolean isImageBelowSize(String imagePath, int shortSideMin, int longSideMin) {
        int[] wh = new int[0];
        try {
            wh = BitmapUtils.getOrientedImageSize(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == wh || wh.length < 2) {
            return false;
        }
        // A square image is judged by shortSideMin alone, so the limits (420, 540) accept 500x500.
        if (wh[0] == wh[1]) {
            return wh[0] < shortSideMin;
        }

        if (wh[0] > wh[1] && (wh[0] < longSideMin || wh[1] < shortSideMin)) {
            return true;
        }
        if (wh[0] < wh[1] && (wh[0] < shortSideMin || wh[1] < longSideMin)) {
            return true;
        }

        return false;
    }

    /**
     * Applies fixed limits: the short side must reach 1200 and the long side 1800, and a square
     * needs 1200. For example, 1500x1700 is too small since 1700 < 1800. Unreadable sizes count as
     * not too small.
     */
    public static boolean isImageTooSmall(String imagePath) {
        int[] wh = new int[0];
        try {
            wh = BitmapUtils.getOrientedImageSize(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == wh || wh.length < 2) {
            return false;
        }
        if (wh[0] == wh[1]) {
            return wh[0] < 1200;
        }

        if (wh[0] < wh[1]) {
            if (wh[0] < 1200 || wh[1] < 1800) {
                return true;
            }
        } else {
            if (wh[0] < 1800 || wh[1] < 1200) {
                return true;
            }
        }

        return false;
    }

    /**
     * Card types 0 to 4 use the same minimums as CropPhotoUtils.getIdCardPixelSize, passed as
     * (short, long). Any other type falls back to the 1200/1800 check, which matches that method's
     * default.
     */
    public static boolean isImageBelowTypeSize(String imagePath, int cardType) {
        switch (cardType) {
            case 0:
                return isImageBelowSize(imagePath, 612, 612);
            case 1:
                return isImageBelowSize(imagePath, 540, 540);
            case 2:
                return isImageBelowSize(imagePath, 420, 540);
            case 3:
                return isImageBelowSize(imagePath, 300, 420);
            case 4:
                return isImageBelowSize(imagePath, 420, 588);
            default:
                return isImageTooSmall(imagePath);
        }
    }

    /**
     * This is the default load path: sampled decode, then size cap, then EXIF rotation.
     */
    public static Bitmap loadBitmap(String src) {
        return loadBitmapAdjusted(src, true);
    }

    public static Bitmap loadBitmapAdjusted(String src, boolean adjust) {
        if (!adjust) {
            return decodeSampledBitmap(src);
        }
        Bitmap bitmap = decodeSampledBitmap(src);
        ExifInterface eif = null;
        try {
            eif = new ExifInterface(src);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        if (null == eif) {
            degree = 0;
        } else {
            // Only the three pure rotations are honoured; mirrored or undefined orientations leave
            // the bitmap as decoded.
            int orientation = eif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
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
                    degree = 0;
            }
        }
        if (degree != 0) {
            Matrix m = new Matrix();
            // Rotation is about the origin, but createBitmap places the output at the rotated
            // bounds, so 90 or 270 degrees swaps width and height.
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    m, true);
        }
        return bitmap;
    }

    /**
     * Sets a sample size only when the image spans more than one whole screen along both axes. On
     * a 1080x1920 screen, 4000x6000 gives floor(6000/1920) = 3 and floor(4000/1080) = 3, so
     * inSampleSize is 3. An image of 3000x2000 gives 1 for height and decodes at full size.
     */
    public static Bitmap decodeScaledBitmap(Context ctx, String path) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        int ratioH = (int) Math.floor(op.outHeight / (float) h);
        int ratioW = (int) Math.floor(op.outWidth / (float) w);
        if (ratioH > 1 && ratioW > 1) {
            op.inSampleSize = (ratioH > ratioW) ? ratioH : ratioW;
        }
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, op);
    }

    /**
     * Fills the id_pixa_error_txt format with the minimum size for card types 0 to 4, the same
     * sizes isImageBelowTypeSize checks; other types give an empty string.
     */
    public static String getPixaErrorText(Activity ctx, int cardType) {
        String text = "";
        switch (cardType) {
            case 0:
                text = String.format(ctx.getResources().getString(R.string.id_pixa_error_txt),
                        "612x612px");
                break;
            case 1:
                text = String.format(ctx.getResources().getString(R.string.id_pixa_error_txt),
                        "540x540px");
                break;
            case 2:
                text = String.format(ctx.getResources().getString(R.string.id_pixa_error_txt),
                        "420x540px");
                break;
            case 3:
                text = String.format(ctx.getResources().getString(R.string.id_pixa_error_txt),
                        "300x420px");
                break;
            case 4:
                text = String.format(ctx.getResources().getString(R.string.id_pixa_error_txt),
                        "420x588px");
                break;
        }
        return text;
    }

    /**
     * Opens the Uri read-only through the ContentResolver and decodes it whole, without sampling.
     * The descriptor is closed in finally, and an IOException yields null.
     */
    private static Bitmap decodeBitmapFromUri(Context ctx, Uri uri) {
        Bitmap bitmap = null;
        ParcelFileDescriptor fd = null;
        try {
            fd = ctx.getContentResolver().openFileDescriptor(uri, "r");
            if (null != fd && null != fd.getFileDescriptor()) {
                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fd) {
                try {
                    fd.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return bitmap;
    }

    /**
     * Skips null or already recycled bitmaps, so repeated calls do nothing more.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (isBitmapValid(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * Non-positive bounds or an invalid source give null.
     */
    public static Bitmap fitBitmapToSize(Bitmap src, int maxWid, int maxHei) {
        Bitmap bitmap = null;

        if (maxHei <= 0 || maxWid <= 0 || !isBitmapValid(src)) {
            return null;
        }

        int srcH = src.getHeight();
        int srcW = src.getWidth();
        if (srcH == srcW) {
            // A square source is scaled to the smaller bound and returned at that size without
            // padding: 1000x1000 into 600x800 gives 600x600.
            float ratio = Math.min(maxWid, maxHei) / (float) srcW;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio, srcW / 2, srcH / 2);
            bitmap = Bitmap.createBitmap(src, 0, 0, srcW, srcH, matrix, true);
        } else {
            // A non-square source is letterboxed into a black canvas of exactly maxWid x maxHei.
            bitmap = Bitmap.createBitmap(maxWid, maxHei, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#000000"));
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            float ratio = 1.f;
            if (srcH > srcW) {
                // Picks whichever side limits the fit. For 1000x2000 into 600x800, 2000*600 >
                // 1000*800, so the ratio is 800/2000 = 0.4 and the scaled image is 400x800.
                if (srcH * maxWid > srcW * maxHei) {
                    ratio = maxHei / (float) srcH;
                } else {
                    ratio = maxWid / (float) srcW;
                }
            } else {
                if (srcW * maxHei > srcH * maxWid) {
                    ratio = maxWid / (float) srcW;
                } else {
                    ratio = maxHei / (float) srcH;
                }
            }
            matrix.postScale(ratio, ratio, srcW / 2, srcH / 2);
            Bitmap tmp = Bitmap.createBitmap(src, 0, 0, srcW, srcH, matrix, true);
            // The scaled image is drawn at the top-left corner, so in the example the 200 px strip
            // on the right stays black.
            canvas.drawBitmap(tmp, 0, 0, null);

            // The canvas has already copied the pixels, so the scaled intermediate can be freed at
            // once.
            recycleBitmap(tmp);
        }

        return bitmap;
    }

    /**
     * Scales uniformly by ratio, and null input yields null; decodeSampledBitmap uses this for its
     * size cap.
     */
    public static Bitmap scaleBitmap(Bitmap src, float ratio) {
        if (null == src) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        float scaleRatio = ratio;
        matrix.postScale(scaleRatio, scaleRatio);

        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }
}
