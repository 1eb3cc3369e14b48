/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows one centred icon. While the
 * user drags, onMoving turns the icon in proportion to the pull. onStartAnimator then spins it
 * endlessly with a 500 ms linear rotation. onFinish stops the spin and returns 500 to the layout.
 * The header ignores horizontal drag, colour changes and state changes.
 */
package com.gallanor.connectdevice.xiaomi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.connectdevice.R;
import com.gallanor.foundation.design.DisplayUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomPullHeader extends LinearLayout implements RefreshHeader {
    private ImageView iconView;
    private RotateAnimation rotateAnimation;

    public CustomPullHeader(Context context) {
        this(context, null);
    }

    /**
     * Called only from the four-argument constructor, to which every other constructor chains, so
     * the icon and animation exist before any RefreshHeader callback uses them.
     */
    private void initView(Context context) {
        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.ic_pull_refresh);
        addView(iconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        // A 60 dp minimum height, converted to pixels for the screen's density.
        setMinimumHeight(DisplayUtils.dip2px(context, 60.0f));
        // The pivot is at half the icon's own width and height, so it spins about its centre
        // rather than its top-left corner.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public CustomPullHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomPullHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public CustomPullHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument LinearLayout constructor exists only from Android API level 21, so
        // the whole constructor chain needs that level.
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        iconView.clearAnimation();
        // The spin stops at once; the returned 500 is the delay in milliseconds the layout waits
        // before finishing the refresh.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header in a fixed position, drawn in front of the content rather
        // than moving with it.
        return SpinnerStyle.FixedFront;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // The view animation is applied on top of the rotation property set in onMoving, so the
        // spin starts from the angle the drag left.
        iconView.startAnimation(rotateAnimation);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            // percent is the pull distance over the header height, so 0.5 gives 180 degrees and a
            // pull past the full height turns beyond one circle. Only the finger-driven phase sets
            // the angle, so the rebound after release keeps the last one.
            iconView.setRotation(percent * 360.0f);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
