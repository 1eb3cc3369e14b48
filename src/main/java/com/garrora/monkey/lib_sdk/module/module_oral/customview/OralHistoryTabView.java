/*
 * A TextView tab that switches between an active and a normal look, each a set of text size,
 * background drawable and text color. Every constructor reaches the three-argument one, which
 * reads both looks and an initial oral_active flag from styled attributes. Where an attribute is
 * absent it falls back to two theme colors, two drawables and sizes of 13 and 12 sp. It then
 * applies the flag through updateStatus, which callers also use to switch the tab later.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

public class OralHistoryTabView extends TextView {
    /** 选中颜色 */
    private int mActiveTextColor;
    /** 未选中颜色 */
    private int mNormalTextColor;
    /** 选中背景 */
    private int mActiveBg;
    /** 未选中背景 */
    private int mNormalBg;
    /** 选中大小 */
    private int mActiveTextSize;
    /** 正常大小 */
    private int mNormalTextSize;

    /**
     * The one- and two-argument constructors pass null attrs and a 0 style, so a tab built in code
     * gets every fallback and starts in the normal look.
     */
    public OralHistoryTabView(Context context) {
        this(context, null);
    }

    public OralHistoryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OralHistoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both default-style arguments are 0, so the defStyleAttr passed in does not affect these
        // attributes; values come from the attribute set or from the fallbacks given below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.oral_HistoryTab, 0, 0);
        mActiveTextColor = typedArray.getInt(R.styleable.oral_HistoryTab_oral_activeTextColor, getResources().getColor(R.color.monkey_sdk_theme_color));
        mNormalTextColor = typedArray.getInt(R.styleable.oral_HistoryTab_oral_normalTextColor, getResources().getColor(R.color.monkey_sdk_dark_theme_color));
        mActiveBg = typedArray.getResourceId(R.styleable.oral_HistoryTab_oral_activeBackground, R.drawable.monkey_sdk_confirm_bg_disable);
        mNormalBg = typedArray.getResourceId(R.styleable.oral_HistoryTab_oral_normalBackground, R.drawable.monkey_sdk_confirm_bg_enable);
        // getDimension returns pixels and setTextSize(float) reads sp, so the value goes through
        // px2sp. The fallbacks of 13 and 12 are already in sp.
        mActiveTextSize = typedArray.hasValue(R.styleable.oral_HistoryTab_oral_activeTextSize) ? DeviceUtil.px2sp(getContext(),(int)typedArray.getDimension(R.styleable.oral_HistoryTab_oral_activeTextSize, 13)) : 13;
        mNormalTextSize = typedArray.hasValue(R.styleable.oral_HistoryTab_oral_normalTextSize) ? DeviceUtil.px2sp(getContext(),(int)typedArray.getDimension(R.styleable.oral_HistoryTab_oral_normalTextSize, 12)) : 12;

        // Read before recycle, since the TypedArray must not be used afterwards; an absent flag
        // gives the normal look.
        boolean active = typedArray.getBoolean(R.styleable.oral_HistoryTab_oral_active, false);
        typedArray.recycle();
        updateStatus(active);
    }


    /**
     * Sets all three properties on every call, so nothing from the previous state remains;
     * setTextSize with one argument takes sp, which matches the stored sizes.
     */
    public void updateStatus(boolean isActive) {
        if (isActive) {
            this.setTextSize(mActiveTextSize);
            this.setBackgroundResource(mActiveBg);
            this.setTextColor(mActiveTextColor);
        } else {
            this.setTextSize(mNormalTextSize);
            this.setBackgroundResource(mNormalBg);
            this.setTextColor(mNormalTextColor);
        }
    }
}
