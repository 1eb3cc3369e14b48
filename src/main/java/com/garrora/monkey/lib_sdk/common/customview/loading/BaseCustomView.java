/*
 * Inflates a layout chosen by the subclass and stretches it over the whole content area of the
 * host Activity, then lets callers show it, hide it, query it and detach it. The constructor calls
 * the abstract getRootViewLayoutId before any subclass constructor body runs, so an override that
 * reads its own instance fields sees their default values. Every method after construction first
 * checks mRootView for null.
 */
package com.garrora.monkey.lib_sdk.common.customview.loading;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

public abstract class BaseCustomView {
    protected Context mContext;
    protected View mRootView;

    public BaseCustomView(Context context) {
        this.mContext = context;
        // Inflation has to happen first so that mRootView exists when addContentView attaches it
        // on the next lines.
        addStatusView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(mRootView, params);
    }


    private void addStatusView() {
        if (mContext instanceof Activity) {
            // With a null parent, the root layout params from the XML are dropped, so the
            // MATCH_PARENT params built in the constructor set the size.
            mRootView = LayoutInflater.from((Activity) mContext).inflate(getRootViewLayoutId(), null);
        }
    }

    public void detachView() {
        try {
            // Removes the view only while it has a ViewGroup parent, so a second call finds no
            // parent and does nothing.
            if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getRootViewLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        if (mRootView != null) {
            // Unchecked cast: if the caller asks for the wrong T, the ClassCastException shows up
            // where the result is assigned.
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    protected String getString(@StringRes int id) {
        try {
            return mContext.getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to an empty string when the resource lookup throws, for example on an unknown
        // id.
        return "";
    }

    public void hide() {
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShow() {
        // isShown is also false when an ancestor is hidden or the view is not attached, not only
        // when this view is GONE.
        return mRootView != null && mRootView.isShown();
    }
}
