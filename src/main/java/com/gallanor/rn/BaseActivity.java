/*
 * Base activity that sets a dark or light theme before inflating content, passes the activity to
 * ActivityUtils' floating-activity calls on setContentView and finish, and locks phones to
 * portrait. "Full screen" here means ActivityUtils reports a tablet; that flag also controls
 * orientation, status-bar styling and whether saved fragment state is dropped.
 */
package com.gallanor.rn;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gallanor.rn.utils.ActivityUtils;
import com.gallanor.rn.utils.DarkModeUtil;

public class BaseActivity extends AppCompatActivity {
    public static final String ACTIVITY_NAME = "activityName";

    @Override
    public void finish() {
        super.finish();
        ActivityUtils.exitFloatingActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme must be set before super.setContentView so the inflated views pick it up.
        applyTheme();
        super.setContentView(layoutResID);
        Log.d(ACTIVITY_NAME, this.getClass().getName());

        ActivityUtils.showFloatingActivity(this, layoutResID);
        ActivityUtils.enterFloatingActivity(this);

        // Orientation is left free on tablets and for any class whose simple name is
        // CameraScanActivity.
        if (!isFullScreen() && !getClass().getSimpleName().equals("CameraScanActivity")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void removeFragmentStates(Bundle bundle) {
        if(isFullScreen()){
            // Keys are copied into a new list so entries can be removed during the loop; only the
            // framework's fragment-state keys are dropped, and only on tablets.
            for (String key : new ArrayList<>(bundle.keySet())) {
                if ("android:support:fragments".equals(key) || "android:fragments".equals(key)) {
                    bundle.remove(key);
                }
            }
        }
    }

    public boolean isFullScreen(){
        return ActivityUtils.isTablet(this);
    }

    protected void applyTheme() {
        if (DarkModeUtil.isDarkMode(this)) {
            setTheme(R.style.rn_AppTheme_dark);
        } else {
            setTheme(R.style.rn_AppTheme_light);
        }
    }

    public void setStatusBar(@IdRes int viewId, boolean isDarkFont) {
        // Tablets skip status-bar styling entirely.
        if(isFullScreen()){
            return;
        }
        // The view with viewId serves as the title bar, and init applies the font setting.
        ImmersionBar.with(this)
                .titleBar(this.findViewById(viewId))
                .statusBarDarkFont(isDarkFont, 0.2f)
                .init();
    }
}
