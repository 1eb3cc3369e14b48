/*
 * Activity base that requests a window without a title and forwards every activity result to an
 * overridable hook, so subclasses handle results without overriding onActivityResult.
 */
package com.norlatix.sdk.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.norlatix.sdk.common.base.BaseActivity;

/**
 * BaseActivity drawn without a title bar; activity results go
 * to doActivityResult.
 */
public class TranslucentStatusActivity extends BaseActivity {
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        // The feature is requested before super.handleCreate, because Android only accepts window
        // features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.handleCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doActivityResult(requestCode, resultCode, data);
    }

    public void doActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
