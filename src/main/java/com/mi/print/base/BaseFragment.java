/*
 * Fragment base that styles the system bars through ImmersionBar for the host activity.
 * isBackgroundDark inspects the first child of the activity's content frame, and both setters
 * invert its answer: dark status text over a light or unknown background, light text over a dark
 * one. Each setter also asks for a transparent navigation bar with dark icons and ends with init()
 * to apply everything.
 */
package com.mi.print.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.gallanor.common.CommonFragment;
import com.mi.print.R;

public class BaseFragment extends CommonFragment {

    // Dark when the content root has a solid colour background with luminance below 0.5.
    public boolean isBackgroundDark() {
        // A detached fragment has no activity to inspect, so the background is treated as light.
        if (getActivity() == null) {
            return false;
        }
        ViewGroup contentView = getActivity().findViewById(android.R.id.content);
        if (contentView == null || contentView.getChildCount() <= 0) {
            return false;
        }
        Drawable background = contentView.getChildAt(0).getBackground();
        if (background instanceof ColorDrawable) {
            // Example: white gives luminance 1.0, so not dark and the status text turns dark;
            // black gives 0.0, so dark.
            return ColorUtils.calculateLuminance(((ColorDrawable) background).getColor()) < 0.5;
        }
        // Images, gradients, other drawables or no background at all fall back to light.
        return false;
    }

    public void setStatusBarColor(int statusBarColor) {
        ImmersionBar.with(this)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(!isBackgroundDark(), 0.2f)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

    public void setTitleBar(View view) {
        // Unlike setStatusBarColor, this passes ImmersionBar a view to keep clear of the status
        // bar instead of a bar colour.
        ImmersionBar.with(this)
                .titleBar(view)
                .statusBarDarkFont(!isBackgroundDark(), 0.2f)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

}
