/*
 * Vertical cell of an installment term with a term line and a detail line it creates itself.
 * setChecked marks the view selected. When a theme is set and the view is checked, it paints the
 * background and both texts in the theme's checked colours for the current day or night mode.
 * Otherwise it clears the background and restores the text colours captured at construction.
 * setInterestFree only switches the detail line between bold and normal.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.data.UCashierThemeInfo;
import com.norlatix.sdk.common.utils.Utils;

/**
 * One installment term: its per-term cost and count, a detail line, and whether it is free of
 * interest. The checked term takes the theme's colours.
 */
public class TermItemView extends LinearLayout {
    private final TextView mTermNumView;
    private final TextView mDetailView;
    private final ColorStateList mDefaultTermNumColors;
    private final ColorStateList mDefaultDetailColors;
    private UCashierThemeInfo mThemeInfo;

    public TermItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTermNumView = new TextView(context);
        mDetailView = new TextView(context);
        // The default colour lists are captured before any theme colour is applied, so unchecking
        // can restore them exactly.
        mDefaultTermNumColors = mTermNumView.getTextColors();
        mDefaultDetailColors = mDetailView.getTextColors();
        addView(mTermNumView);
        addView(mDetailView);
    }

    public void setThemeInfo(UCashierThemeInfo themeInfo) {
        mThemeInfo = themeInfo;
    }

    public void setTermNum(String termNum) {
        mTermNumView.setText(termNum);
    }

    public void setTermDetail(String detail) {
        mDetailView.setText(detail);
    }

    public void setInterestFree(boolean interestFree) {
        mDetailView.setTypeface(null, interestFree ? android.graphics.Typeface.BOLD
                : android.graphics.Typeface.NORMAL);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        // The theme entry is picked on each call from the current night-mode flag, so a mode
        // change takes effect at the next setChecked.
        UCashierThemeInfo.ThemeInfo info = mThemeInfo == null ? null
                : mThemeInfo.getInfo(Utils.isNightMode(getContext()));
        if (info != null && checked) {
            setBackgroundColor(info.getCheckedTermSolidColor());
            mTermNumView.setTextColor(info.getCheckedTermTextColor());
            mDetailView.setTextColor(info.getCheckedTermDetailTextColor());
        } else {
            // A null background removes the checked fill rather than painting some default colour.
            setBackground(null);
            mTermNumView.setTextColor(mDefaultTermNumColors);
            mDetailView.setTextColor(mDefaultDetailColors);
        }
    }
}
