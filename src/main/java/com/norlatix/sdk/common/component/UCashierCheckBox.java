/*
 * Shows a clickable box whose checked state is drawn as a colored background plus a check icon
 * that appears or hides. A click toggles the state through setChecked, which redraws via
 * updateView and informs the listener only when the value really changes. Colors come from
 * resources by default. setThemeInfo replaces the checked color with the theme's radio-button
 * color for the current night mode, and onConfigurationChanged reapplies it.
 */
package com.norlatix.sdk.common.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norlatix.sdk.common.R;
import com.norlatix.sdk.common.data.UCashierThemeInfo;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.Utils;

/**
 * Wrapper View which displays checked or unchecked
 */
public class UCashierCheckBox extends RelativeLayout {
    private boolean mIsChecked;
    private View mCheckedIcon;
    /**
     * Field initializers run after the RelativeLayout constructor returns, so getResources is
     * already usable here and these defaults exist before init runs.
     */
    private int mBgColorChecked = getResources().getColor(R.color.ucashier_cb_solid_color_checked);
    private int mBgColorNormal = getResources().getColor(R.color.ucashier_cb_solid_color_normal);
    private UCashierThemeInfo mThemeInfo;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public UCashierCheckBox(Context context) {
        this(context, null);
    }

    public UCashierCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCashierCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View cb = inflate(getContext(), R.layout.ucashier_cb_layout, this);
        mCheckedIcon = cb.findViewById(R.id.iv_icon_ucashier_cb);
        // Until updateView first runs, the box shows this unchecked drawable and has no content
        // description.
        setBackgroundResource(R.drawable.ucashier_cb_bg_normal);
        setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                // Routing through setChecked keeps the redraw and the listener notification in one
                // place.
                setChecked(!mIsChecked);
            }
        });
    }

    private void setColors(UCashierThemeInfo.ThemeInfo themeInfo) {
        if (themeInfo != null) {
            setCheckedBgColor(themeInfo.getRadioBtnBgColor());
            updateView();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mThemeInfo != null) {
            setColors(mThemeInfo.getInfo(Utils.isNightMode(getContext())));
        }
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again is a no-op: no redraw and no callback.
        if (this.mIsChecked != checked) {
            this.mIsChecked = checked;
            updateView();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChange(mIsChecked);
            }
        }
    }

    /**
     * Neither color setter redraws; the new color shows on the next updateView.
     */
    public void setNormalBgColor(int bgColor) {
        this.mBgColorNormal = bgColor;
    }

    public void setCheckedBgColor(int bgColor) {
        this.mBgColorChecked = bgColor;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setThemeInfo(UCashierThemeInfo themeInfo) {
        this.mThemeInfo = themeInfo;
        if (themeInfo != null) {
            setColors(themeInfo.getInfo(Utils.isNightMode(getContext())));
        }
    }

    public void updateView() {
        setContentDescription(getResources().getString(mIsChecked ?
                R.string.ucashier_cb_checked : R.string.ucashier_cb_not_checked));

        // mutate gives this view its own drawable state, so setting the color does not change
        // other users of the same resource.
        GradientDrawable gradientDrawable =
                (GradientDrawable) getResources().getDrawable(R.drawable.ucashier_cb_bg_checked).mutate();
        gradientDrawable.setColor(mIsChecked ? mBgColorChecked : mBgColorNormal);
        setBackground(gradientDrawable);
        mCheckedIcon.setVisibility(mIsChecked ? VISIBLE : INVISIBLE);
    }

    public interface OnCheckedChangeListener {
        /**
         * Called when checkbox is checked or unchecked
         *
         * @param checked true if it is checked
         */
        void onCheckedChange(boolean checked);
    }
}
