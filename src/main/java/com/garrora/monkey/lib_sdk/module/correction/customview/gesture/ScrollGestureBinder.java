/*
 * Binds a ScrollGestureListener to a GestureDetector for use within this package.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.gesture;

import android.content.Context;
import android.view.GestureDetector;

class ScrollGestureBinder extends GestureDetector {
    ScrollGestureBinder(Context context, ScrollGestureListener gesture) {
        // The detector forwards the gestures it recognises to the given listener.
        super(context, gesture);
    }
}
