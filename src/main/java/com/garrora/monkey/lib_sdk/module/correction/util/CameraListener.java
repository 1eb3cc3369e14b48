/*
 * Callbacks through which a camera preview hands its owner captured bitmaps, crop coordinates,
 * preview status and periodic darkness checks.
 */
package com.garrora.monkey.lib_sdk.module.correction.util;

import android.graphics.Bitmap;

public interface CameraListener {

    void onTakePhoto(Bitmap bitmap);

    void onTakePhoto(Bitmap bitmap, int[] coordinates, boolean isAutoCrop);

    void onTrackPhoto(Bitmap bitmap, int[] coordinates, int[] sRotatedProjection,
                      int[] sCameraRotatedProjection);

    void onPreviewStatus(boolean canTakePhoto, int left, int top);

    void onBrightnessCallback(boolean isDark);
}
