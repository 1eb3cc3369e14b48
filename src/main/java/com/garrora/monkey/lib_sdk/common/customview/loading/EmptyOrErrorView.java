/*
 * Shows a status tip over the screen with a title, a text, an image and an optional retry button,
 * for empty, error and no-network states. Each show method first calls showView, which makes the
 * root visible and fills in the texts, and then sets the image for its state; hide reverses this.
 * Child views are bound in initView, which the base constructor calls only when it inflated a root
 * view.
 */
package com.garrora.monkey.lib_sdk.common.customview.loading;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.monkey.lib_sdk.R;

/**
 * 通用视图做网络状态相关的View
 */

public class EmptyOrErrorView extends BaseStatusTipView {
    private TextView mTvRetry;
    private ImageView mIvImage;
    private TextView mTvText;
    private TextView mTvTitle;

    public EmptyOrErrorView(Context context,int topMargin) {
        super(context,topMargin);
    }


    @Override
    protected int getRootViewLayoutId() {
        return R.layout.monkey_sdk_common_empty_error_layout;
    }

    @Override
    protected void initView(Context context) {
        // Called from the superclass constructor, before this class's constructor body runs.
        mIvImage = mRootView.findViewById(R.id.loading_image);
        mTvRetry = mRootView.findViewById(R.id.loading_tv_retry);
        mTvText = mRootView.findViewById(R.id.loading_text);
        mTvTitle = mRootView.findViewById(R.id.loading_title);
    }

    public void setRetryListener(final OnRetryListener onRetryListener) {
        // The lambda captures the listener at call time; a later call replaces it, and a null
        // listener leaves the button clickable but doing nothing.
        mTvRetry.setOnClickListener(view -> {
            if (onRetryListener != null) {
                onRetryListener.onRetryClick();
            }
        });
    }

    public boolean isShow() {
        // Checks only this view's own visibility, so it stays true even if an ancestor is hidden.
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        if (mRootView == null) {
            return;
        }
        // Acts only when the view is visible, so repeated hide calls do not move focus again.
        if (mRootView.getVisibility() == View.VISIBLE) {
            mRootView.setVisibility(View.GONE);
            mRootView.requestFocus();
        }
    }

    public void setRetryText(String text) {
        // A null or empty text hides the retry button completely instead of showing a blank label.
        if(TextUtils.isEmpty(text)){
            mTvRetry.setVisibility(View.GONE);
        }else {
            mTvRetry.setVisibility(View.VISIBLE);
            mTvRetry.setText(text);
        }
    }

    public void showEmpty(String title, String text) {
        boolean check = showView(title, text);
        // true means there is no root view, so the image is left alone.
        if (check) {
            return;
        }
        mIvImage.setImageResource(R.mipmap.msdk_common_default_empty);
    }

    public void showError(String title, String text) {
        boolean check = showView(title, text);
        if (check) {
            return;
        }
        mIvImage.setImageResource(R.mipmap.msdk_common_default_error);
    }

    public void showNetworkError(String title, String text) {
        boolean check = showView(title, text);
        if (check) {
            return;
        }
        mIvImage.setImageResource(R.mipmap.msdk_common_default_no_network);
    }

    /**
     * Returns true to mean "nothing shown" because the root view is missing, and false once the
     * view is visible and its texts are set. It also makes the image visible every time, so the
     * image is present after any show call.
     */
    private boolean showView(String title, String text) {
        if (mRootView == null) {
            return true;
        }
        mRootView.setVisibility(View.VISIBLE);
        mIvImage.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvText.setText(text);
        mRootView.requestFocus();
        return false;
    }

    /**
     * Works like showEmpty, except the caller picks the image resource.
     */
    public void showEmpty(int resId, String title, String text){
        boolean check = showView(title, text);
        if (check) {
            return;
        }
        mIvImage.setImageResource(resId);
    }

    public interface OnRetryListener {
        void onRetryClick();
    }
}
