/*
 * Picks a camera preview size that suits the screen and checks focus modes and picture formats. It
 * also provides static helpers for cropping a bitmap and for building a scale-to-fill Matrix.
 * getPreviewSizeNew sorts the supported sizes by width. getBestSize then asks getSupportSize for a
 * size close to the screen's shape, which falls back through sizeOrNearestRatio. A pick below
 * 1280x720 is removed and the search repeats until one is large enough or a single size is left.
 * The instance comes from a lazily created singleton.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *  Camera参数管理类
 */
public class CameraParamUtil {

    private static final String TAG = "JCameraView";

    private static CameraParamUtil cameraParamUtil = null;

    private static final int  PREVIEW_MIN_HEIGHT = 720;

    private static final int  PREVIEW_MIN_WIDTH = 1280;

    private CameraParamUtil() {
    }

    /**
     * Compares width only, ascending. Sizes with equal widths compare as equal and keep their list
     * order, because Collections.sort is stable.
     */
    private Comparator comparator = (Comparator<Camera.Size>) (size, t1) -> {
        if (size.width == t1.width) return 0;
        return size.width > t1.width ? 1 : -1;
    };


    /**
     * Stretches the source along one axis to match the target aspect, then shifts it back by half
     * the overflow so it stays centred. Example: source 1280x720 (1.78) into target 1080x1080
     * (1.0). The source ratio is not below the target, so scaleY is 1.78 and translateY is (720 -
     * 1280) / 2 = -280.
     */
    public static Matrix calculateSurfaceHolderTransform(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        float targetAspect = (float) targetWidth / targetHeight;
        float aspectRatio = sourceWidth / (float) sourceHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (aspectRatio < targetAspect) {
            scaleX = targetAspect/aspectRatio;
        } else {
            scaleY = aspectRatio/targetAspect;
        }
        float translateX = (sourceWidth - sourceWidth*scaleX) / 2f;
        float translateY = (sourceHeight - sourceHeight*scaleY) / 2f;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(translateX, translateY);
        return matrix;
    }

    private Point getActivityPoint(Activity activity) {
        Point point = new Point();
        point.x = DeviceUtil.getScreenW(activity);
        point.y = DeviceUtil.getScreenH(activity);
        return point;
    }

    private Camera.Size getBestSize(List<Camera.Size> list, Context context) {
        // A single remaining size is returned even when it is below the minimum, and this ends the
        // recursion.
        if (list.size() == 1) return list.get(0);
        // Passing Double.MIN_VALUE as the tolerance turns on the exact screen-size match inside
        // getSupportSize.
        Camera.Size size = getSupportSize(list, getActivityPoint((Activity) context), Double.MIN_VALUE);
        int index = list.indexOf(size);
        // A pick that is too small is removed from the caller's list, and the search reruns on the
        // shorter list.
        if (size.height < PREVIEW_MIN_HEIGHT || size.width < PREVIEW_MIN_WIDTH){
            list.remove(index);
            size = getBestSize(list, context);
        }
        return size;
    }

    public static CameraParamUtil getInstance() {
        if (cameraParamUtil == null) {
            cameraParamUtil = new CameraParamUtil();
            return cameraParamUtil;
        } else {
            return cameraParamUtil;
        }
    }

    private Camera.Size sizeOrNearestRatio(List<Camera.Size> list, Camera.Size size, double targetRatio) {
        //如果没有合适的，则设置为和标准一样的最佳那个
        if (size == null) {
            double minAspectRatioDiff = Double.MAX_VALUE;
            for (Camera.Size option : list) {
                double aspectRatio = option.width / (double) option.height;
                double aspectRatioDiff = targetRatio - aspectRatio;
                if (Math.abs(aspectRatioDiff) < minAspectRatioDiff) {
                    minAspectRatioDiff = Math.abs(aspectRatioDiff);
                    size = option;
                }
            }
        }
        if (size == null) {//若遍历后找不到合适的，则还是选取列表中的第一个作为最接近的
            size = list.get(0);
        }
        return size;
    }

    /**
     * Crops from the top-left corner to the width:height aspect, keeping the bitmap's full height
     * or full width. When it crops, it recycles the input, so callers should use only the returned
     * bitmap. Example: a 1000x1000 bitmap with width 300 and height 600 gives 0.3 < 0.6, so the
     * height stays 1000 and the width becomes 300*1000/600 = 500. When the two ratios are equal,
     * the input is returned unchanged.
     */
    public static Bitmap getSubBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }

        float bWidth = (float) width / (float) bitmap.getWidth();
        float bHeight = (float) height / (float) bitmap.getHeight();
        if (bWidth < bHeight) {
            int zHeight = bitmap.getHeight();
            int zWidth = (int) ((float) width * (float) zHeight / (float) height);
            Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, zWidth, zHeight);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = b;
        } else if (bWidth > bHeight) {
            int zWidth = bitmap.getWidth();
            int zHeight = (int) ((float) height * (float) zWidth / (float) width);
            Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, zWidth, zHeight);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = b;
        }


        return bitmap;
    }

    private Camera.Size getSupportSize(List<Camera.Size> list, Point screenResolution, double mSupportedWH) {
        // Treats the screen as portrait, with the short side as width. Options are compared by
        // option.height/option.width, so a landscape size such as 1920x1080 matches a 1080x1920
        // screen.
        int width = Math.min(screenResolution.x, screenResolution.y);
        int height = Math.max(screenResolution.x, screenResolution.y);
        double screenAspectRatio = width / (double) height;

        //camera支持的尺寸
        Camera.Size size = null;
        double minAspectRatioDiff = Double.MAX_VALUE;
        float mIncresingData = 0;
        for (Camera.Size option : list) {
            // The exact-match shortcut applies only when the tolerance is Double.MIN_VALUE, which
            // is the only value getBestSize passes.
            if (mSupportedWH == Double.MIN_VALUE && option.width == height && option.height == width) {//与屏幕尺寸完全一致，直接结束遍历
                size = option;
                break;
            } else {
                double aspectRatio = option.height / (double) option.width;
                double aspectRatioDiff;
                aspectRatioDiff = Math.abs(screenAspectRatio - aspectRatio);
                // Only sizes whose ratio is within 0.1 of the screen ratio are considered.
                if (aspectRatioDiff <= 0.1) {
                    double dbIncreaseData = aspectRatioDiff;
                    float dbValue = Math.abs(option.height - width);
                    // dbValue is how far the option's short side is from the screen's short side.
                    // With the MIN_VALUE tolerance this branch takes every nonzero distance. The
                    // first such option only records its distance, and a later one is chosen only
                    // if it comes closer. Example: for a 1080x1920 screen, 1280x720 records 360,
                    // then 1600x900, at 180, is chosen.
                    if (dbValue >= mSupportedWH) {//在容忍值的范围内，接近最大的
                        if (mIncresingData != 0 && dbValue < mIncresingData) {
                            size = option;
                        }
                        mIncresingData = dbValue;
                    } else {//在【最佳】上下进行切割，向上或向下找
                        // Options whose short side equals the screen's fall here, and the closest
                        // ratio wins. Ties go to the later, wider option.
                        if (dbIncreaseData <= minAspectRatioDiff) {
                            size = option;
                            minAspectRatioDiff = dbIncreaseData;
                        }
                    }
                } else {
                    continue;
                }
            }

        }
        // Falls back to the nearest ratio, or to the first size, when no option was chosen above.
        return sizeOrNearestRatio(list, size, screenAspectRatio);
    }

    // 获取最为合适尺寸
    public Camera.Size getPreviewSizeNew(Camera.Parameters params, Context context) {
        List<Camera.Size> list = params.getSupportedPreviewSizes();
        // A null or empty list yields null.
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                return list.get(0);
            } else {
                // Sorts the caller's list in place, so getSupportSize scans sizes from narrowest
                // to widest.
                Collections.sort(list, comparator);
                return getBestSize(list, context);
            }
        }
        return null;
    }


    /**
     *  判断是否支持聚焦模式
     */
    public boolean isSupportedFocusMode(List<String> focusList, String focusMode) {
        // Returns on the first exact equals match and logs the outcome either way.
        for (int i = 0; i < focusList.size(); i++) {
            if (focusMode.equals(focusList.get(i))) {
                Log.i(TAG, "FocusMode supported " + focusMode);
                return true;
            }
        }
        Log.i(TAG, "FocusMode not supported " + focusMode);
        return false;
    }


    public boolean isSupportedPictureFormats(List<Integer> supportedPicFormats, int picFormat) {
        for (int i = 0; i < supportedPicFormats.size(); i++) {
            // The list element is unboxed here, so formats are compared numerically rather than by
            // reference.
            if (picFormat == supportedPicFormats.get(i)) {
                Log.i(TAG, "Formats supported " + picFormat);
                return true;
            }
        }

        Log.i(TAG, "Formats not supported " + picFormat);
        return false;
    }

}
