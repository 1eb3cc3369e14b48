/*
 * Lets the filter fragment pull its source bitmap and report filter results to its host.
 */
package com.gallanor.camera.scan.adjust;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface OnFilterProcessedListener {

  Bitmap onRequestNewBitmap();

  void onFilterBitmapToStore(Bitmap filterBitmap, String output);

  void onImageFilterChanged(@NonNull Bitmap newBitmap);
}
