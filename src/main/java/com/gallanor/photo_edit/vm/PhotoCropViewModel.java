/*
 * Holds the crop screen's state as plain public fields: a crop mode, three handles that each pair
 * a float with a View, and an active-handle number.
 */
package com.gallanor.photo_edit.vm;

import android.util.Pair;
import android.view.View;

import com.gallanor.common_config.base.vm.BaseViewModel;

public class PhotoCropViewModel extends BaseViewModel {
    public int cropMode;

    public Pair<Float, View> midHandle;
    public Pair<Float, View> startHandle;
    public Pair<Float, View> endHandle;


    public int activeHandle;
}
