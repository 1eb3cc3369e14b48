/*
 * Holds crop-screen state for other classes to set and read: two int modes and three float–View
 * pairs.
 */
package com.gallanor.photo_edit.vm;

import android.util.Pair;
import android.view.View;

import com.gallanor.common_config.base.vm.BaseViewModel;

public class VisaPhotoCropViewModel extends BaseViewModel {
    public int cropMode;
    public int lastMode;

    public Pair<Float, View> currentPair;
    public Pair<Float, View> startPair;
    public Pair<Float, View> endPair;
}
