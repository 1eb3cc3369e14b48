/*
 * Events the camera fragment sends its host: a gallery pick, image selection, and a captured photo
 * with its corners.
 */
package com.gallanor.camera.scan.pick;

import android.graphics.Point;

public interface OnCameraPickListener {
    void onTriggerGalleryPick();
    void onTriggerSelectImage();
    void onPictureTaken(String imagePath, Point[] corners, int previewWidth);
}
