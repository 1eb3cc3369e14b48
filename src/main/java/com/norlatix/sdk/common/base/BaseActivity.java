/*
 * Tracks the screen orientation from creation on. On each configuration change it calls
 * onOrientationChanged only when the orientation differs from the one last seen. It then always
 * hands the new configuration to onScreenLayoutChanged, which by default forwards it to the top
 * fragment if that is a BaseFragment.
 */
package com.norlatix.sdk.common.base;

import android.content.res.Configuration;
import android.os.Bundle;

/**
 * StepActivity of the cashier screens. Configuration changes are told apart into orientation
 * and screen-layout changes, and the latter also reach the top fragment.
 */
public class BaseActivity extends StepActivity {
    private int mOrientation;

    @Override
    public final void doCreate(Bundle savedInstanceState) {
        // Read before the first fragment is created, so the first configuration change is compared
        // against the starting orientation.
        mOrientation = getResources().getConfiguration().orientation;
        handleCreate(savedInstanceState);
    }

    protected void handleCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged(mOrientation);
        }
        // Runs on every configuration change, whether or not the orientation changed.
        onScreenLayoutChanged(newConfig);
    }

    protected void onOrientationChanged(int orientation) {
    }

    protected void onScreenLayoutChanged(Configuration newConfig) {
        StepFragment top = getTopFragment();
        if (top instanceof BaseFragment) {
            ((BaseFragment) top).onScreenLayoutChanged(newConfig);
        }
    }
}
