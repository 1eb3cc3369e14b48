package com.gallanor.circledialog.callback;

import com.gallanor.circledialog.AbsCircleDialog;

/**
 * Hands the created dialog to the caller before it is shown.
 */
public interface DialogCallback {
    void onCallback(AbsCircleDialog dialog);
}
