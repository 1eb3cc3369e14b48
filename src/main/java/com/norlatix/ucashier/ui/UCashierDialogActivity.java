/*
 * Hosts the cashier in a dialog-style window anchored at the bottom. On creation it initialises
 * Client with the application context. On creation, on orientation change and on screen-layout
 * change, it sets the window attributes to wrap-content height and bottom gravity.
 */
package com.norlatix.ucashier.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norlatix.sdk.common.base.BaseActivity;
import com.norlatix.sdk.common.data.Client;

public class UCashierDialogActivity extends BaseActivity {

    /**
     * Shared by the three lifecycle hooks so the same height and gravity are written after each
     * change.
     */
    private void applyWindowLayout() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
    }

    @Override
    protected void handleCreate(Bundle savedStatus) {
        super.handleCreate(savedStatus);
        // Client is initialised with the application context, not the activity, before the window
        // layout is applied.
        Client.init(getApplicationContext());
        applyWindowLayout();
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        applyWindowLayout();
    }

    @Override
    protected void onScreenLayoutChanged(Configuration newConfig) {
        super.onScreenLayoutChanged(newConfig);
        applyWindowLayout();
    }
}
