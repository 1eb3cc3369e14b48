/*
 * Defines the operations the host calls on the region clip fragment, covering loading, clipping,
 * rotating, undoing and saving an image.
 */
package com.gallanor.camera.scan.adjust;

import android.graphics.Bitmap;
import android.graphics.Point;

public interface IRegionClipService {

  void resetClip();

  void confirmClip();

  void undoClip();

  void redrawClip();

  Bitmap getClippedBitmap();

  void saveClippedImage(String path, String output, int maxWidth, int maxHeight);

  void loadImageWithPoints(String path, Point[] points);

  void setClipMode(int clipMode);

  void rotateClip();

  void cancelClip();
}
