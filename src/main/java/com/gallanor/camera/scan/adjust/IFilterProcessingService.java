/*
 * Defines the operations the host calls on the filter fragment: setting the source, choosing a
 * filter, marking a reload and saving a filtered bitmap.
 */
package com.gallanor.camera.scan.adjust;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public interface IFilterProcessingService {

  void setProcessingBitmap(Bitmap bitmap);

  void applyFilterToBitmap(Bitmap bitmap, String output);

  void setFilter(GPUImageFilter filter);

  void notifyExternalBitmapChanged();

  void applyFilterToPresentBitmap(String output);

  List<GPUImageFilter> getFilters();

  void setProcessingImagePath(String imagePath);
}
