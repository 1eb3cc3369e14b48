/*
 * Inflates a tip layout that starts hidden and swallows touches, and adds it to the Activity's
 * content area, pushed down by the status bar height plus a top offset from the caller. The
 * constructor inflates through getRootViewLayoutId, then runs the initView hook so the subclass
 * can bind child views, and only then attaches the view. If the context is not an Activity,
 * nothing is inflated, initView never runs and mRootView stays null.
 */
package com.garrora.monkey.lib_sdk.common.customview.loading;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

public abstract class BaseStatusTipView {
    protected Context mContext;
    protected View mRootView;

    public BaseStatusTipView(Context context, int topMargin) {
        this.mContext = context;
        mRootView = addStatusView(context);
        if (mRootView == null) {
            return;
        }
        initView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int statusBarHeight = DeviceUtil.getStatusBarHeight(context);
        // Example: a 72px status bar with topMargin 100 gives a top margin of 172, so the
        // overlay's top edge sits 172px down.
        params.setMargins(0, statusBarHeight + topMargin, 0, 0);
        ((Activity) context).addContentView(mRootView, params);
    }

    private View addStatusView(Context context) {
        if (context instanceof Activity) {
            View view = LayoutInflater.from((Activity) context).inflate(getRootViewLayoutId(), null);
            // Starts GONE; subclasses decide when to make it visible.
            view.setVisibility(View.GONE);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps taps from reaching the views underneath while
                    // the tip is visible.
                    return true;
                }
            });
            return view;
        }
        return null;
    }

    protected abstract int getRootViewLayoutId();

    protected abstract void initView(Context context);

    public abstract void hide();

    public <T extends View> T findView(int id) {
        if (mRootView != null) {
            // Returns null when there is no root view or the id is not found.
            return mRootView.findViewById(id);
        }
        return null;
    }
}
