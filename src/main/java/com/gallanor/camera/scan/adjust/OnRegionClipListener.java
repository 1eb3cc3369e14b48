/*
 * Lets the region clip fragment report finished adjustments, control the next button and hand over
 * bitmaps for storage.
 */
package com.gallanor.camera.scan.adjust;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnRegionClipListener {

  void onImageAdjustFinish(@NonNull Bitmap newBitmap);

  void hideNextButton();

  void showNextButton();

  void onBitmapToStore(@NonNull Bitmap newBitmap, @Nullable String imagePath);
}
