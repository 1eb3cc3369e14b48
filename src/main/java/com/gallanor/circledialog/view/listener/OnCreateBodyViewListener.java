package com.gallanor.circledialog.view.listener;

import android.view.View;

/**
 * Called with the inflated custom body view so the caller can bind it.
 */
public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
