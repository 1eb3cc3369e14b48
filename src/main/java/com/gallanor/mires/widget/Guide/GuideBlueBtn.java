/*
 * Creates a fixed-size blue rounded button with centred white 16sp text for guide overlays. It is
 * built only in code from a Context.
 */
package com.gallanor.mires.widget.Guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.mires.R;

/**
 * 教学引导上的蓝底白字按钮
 */
public class GuideBlueBtn extends AppCompatButton {
    public GuideBlueBtn(@NonNull Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView(Context context) {
        // Fixed at 147x46dp and converted to pixels for this context. A parent that supplies its
        // own LayoutParams in addView replaces these.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.dp2px(context, 147), DisplayUtils.dp2px(context, 46));
        this.setLayoutParams(layoutParams);
        this.setBackground(context.getResources().getDrawable(R.drawable.common_blue_circle_button,null));
        //去除按钮默认阴影
        this.setStateListAnimator(null);
        this.setGravity(Gravity.CENTER);
        this.setTextSize(16);
        this.setTextColor(context.getResources().getColor(R.color.white,null));
    }
}
