/*
 * Draws a button whose background is a drawable tinted with a theme color, and whose width can be
 * pinned to a maximum on wide displays. setThemeInfo stores the theme and applies the color for
 * the current night mode. onConfigurationChanged repeats that choice, so a day/night switch
 * recolors the button. The width cap is read once from android:maxWidth at construction and
 * enforced in onMeasure.
 */
package com.norlatix.sdk.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import com.norlatix.sdk.common.R;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.data.UCashierThemeInfo;
import com.norlatix.sdk.common.utils.Utils;

@SuppressLint("AppCompatCustomView")
public class UCashierButton extends Button {
    /**
     * Kept so onConfigurationChanged can pick the day or night variant again; null means no
     * tinting is applied.
     */
    private UCashierThemeInfo mThemeInfo;
    /**
     * Width in pixels from android:maxWidth; 0 when the attribute or the attribute set is absent,
     * which turns the width override off.
     */
    private int mMaxWidth;

    public UCashierButton(Context context) {
        this(context, null);
    }

    public UCashierButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCashierButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.UCashier_Button);
            mMaxWidth = arr.getDimensionPixelSize(R.styleable.UCashier_Button_android_maxWidth, 0);
            arr.recycle();
        }
    }

    private void setBgSolidColor(UCashierThemeInfo.ThemeInfo themeInfo) {
        if (themeInfo != null) {
            // The cast assumes the resource inflates to a GradientDrawable; any other drawable
            // type would throw ClassCastException.
            GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.ucashier_button_bg_n);
            bg.setColor(themeInfo.getBtnBgColor());
            setBackground(bg);
        }
    }

    private void setWidth() {
        if (mMaxWidth > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (Client.getDisplayWidthDp(getContext()) >= 600) {
                if (getMeasuredWidth() > mMaxWidth) {
                    layoutParams.width = mMaxWidth;
                    setLayoutParams(layoutParams);
                }
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mThemeInfo != null) {
            setBgSolidColor(mThemeInfo.getInfo(Utils.isNightMode(getContext())));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with mMaxWidth 400px and a display reported as 600 dp or wider, the width spec
        // becomes EXACTLY 400 whatever the parent offered; below 600 dp the parent's spec passes
        // through unchanged.
        if (mMaxWidth > 0 && Client.getDisplayWidthDp(getContext()) >= 600) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setThemeInfo(UCashierThemeInfo themeInfo) {
        this.mThemeInfo = themeInfo;
        if (themeInfo != null) {
            setBgSolidColor(themeInfo.getInfo(Utils.isNightMode(getContext())));
        }
    }
}
