/*
 * Reports the outcome of cropping several files; onProgress has an empty default, so implementers
 * may leave it out.
 */
package com.gallanor.camera.scan.widget;

import java.io.File;
import java.util.List;

public interface MultiCropCallback {
    void onSuccess(List<File> croppedFiles);
    void onError(String error);
    default void onProgress(int current, int total) {}
}
