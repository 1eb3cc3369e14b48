/*
 * Adds two overlays to a fragment: a loading spinner inflated on demand into the fragment's root
 * view, and an empty/error panel looked up in the layout by id. onViewCreated resets the spinner
 * and binds the panel before the base class runs initUiAndData, so subclass setup code can already
 * show panels. Each public show method hides the host's float loading and sets the retry label,
 * where null or empty hides the button. It then fills in the title, text and a default image.
 * Without a panel in the layout these methods only hide loading, and retry clicks go to onRetry.
 */
package com.garrora.monkey.lib_sdk.common.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseLoadingView;

public abstract class BaseLoadingMsdkFragment<T extends BasePresenter> extends BaseMsdkFragment<T> implements BaseLoadingView {
    /**
     * Created by the first showFragmentLoading call and reused after that; it stays null until
     * then.
     */
    private View loadingView;

    private View mEmptyOrErrorView;
    @Override
    public void hideEmpty(){
        if(mEmptyOrErrorView == null){
            return;
        }
        mEmptyOrErrorView.setVisibility(View.GONE);
    }


    /**
     * Returns true, telling the caller to stop, when the layout has no panel. Otherwise it makes
     * the panel and its image visible, sets both texts and returns false, so callers set their own
     * image only after this.
     */
    private boolean hideAndCreateView(String title, String tipText){
        if(null==mEmptyOrErrorView){
            return true;
        }
        mEmptyOrErrorView.setVisibility(View.VISIBLE);
        mIvImage.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvText.setText(tipText);
        return false;
    }

    @Override
    public void hideError(){
        if(mEmptyOrErrorView == null){
            return;
        }
        mEmptyOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideFragmentLoading() {

        if (loadingView != null) {
            try {
                loadingView.setVisibility(View.GONE);
                // Stopping the frame animation and clearing the background keeps it from running
                // while hidden; showFragmentLoading sets the drawable again on every call.
                ImageView imageView = loadingView.findViewById(R.id.ivLoading);
                Drawable background = imageView.getBackground();
                if (background instanceof AnimationDrawable) {
                    ((AnimationDrawable) background).stop();
                    imageView.setBackground(null);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless the panel's layout params carry margins; calling setLayoutParams again
     * makes the new margin take effect.
     */
    public void setEmptyOrErrorViewMarginTop(int topMargin) {
        if (mEmptyOrErrorView != null && mEmptyOrErrorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mEmptyOrErrorView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            mEmptyOrErrorView.setLayoutParams(layoutParams);
        }
    }

    protected void initErrorView(){
        // When the layout has no view with this id the field stays null and every show, hide and
        // setter method becomes a no-op. The child views below are still looked up on their own.
        mEmptyOrErrorView = findView(R.id.llErrorEmptyLayout);
        if(mEmptyOrErrorView != null){
            // Swallow clicks so they don't reach views underneath
            mEmptyOrErrorView.setOnClickListener(view ->{

            });
        }
        mIvImage = findView(R.id.loading_image);
        mTvRetry = findView(R.id.loading_tv_retry);
        mTvTitle = findView(R.id.loading_title);
        mTvText = findView(R.id.loading_text);
        if(mTvRetry != null){
            mTvRetry.setOnClickListener(view -> onRetry());
        }
    }

    public boolean isShow(){
        return mEmptyOrErrorView != null && mEmptyOrErrorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Cleared so that a recreated view hierarchy inflates a new spinner instead of reusing one
        // attached to the old root.
        loadingView = null;
        initErrorView();
        // Called last because super.onViewCreated creates the presenter and runs initUiAndData,
        // which may already call the panel methods.
        super.onViewCreated(view, savedInstanceState);
    }

    public void setEmptyBackgroundColor(@ColorInt int backgroundColor){
        if(mEmptyOrErrorView == null){
            return;
        }
        mEmptyOrErrorView.setBackgroundColor(backgroundColor);
    }

    private ImageView mIvImage;
    private TextView mTvRetry;
    private TextView mTvTitle;
    private TextView mTvText;


    /**
     * The image changes only while a panel exists, matching the other setters.
     */
    public void setEmptyImage(int resId){
        if(mEmptyOrErrorView != null && mIvImage != null){
            mIvImage.setImageResource(resId);
        }

    }

    public void setRetryText(String text){
        if(mEmptyOrErrorView != null && mTvRetry != null){
            if(TextUtils.isEmpty(text)){
                mTvRetry.setVisibility(View.GONE);
            } else {
                mTvRetry.setVisibility(View.VISIBLE);
                mTvRetry.setText(text);
            }

        }
    }


    public abstract void onRetry();

    @Override
    public void showLoading() {
        // Uses the host activity's float loading, not the in-fragment spinner, after clearing any
        // visible error panel.
        hideError();
        showFloatLoading();
    }

    public void showNetworkError(String title, String tipText){
        if(hideAndCreateView(title,tipText)){
            return;
        }
        // Reached only when hideAndCreateView found a panel; the network image replaces whatever
        // image was set before.
        mIvImage.setImageResource(R.mipmap.msdk_common_default_no_network);
    }

    public void showError(String title, String tipText) {
        if(hideAndCreateView(title,tipText)){
            return;
        }
        mIvImage.setImageResource(R.mipmap.msdk_common_default_error);
    }
    public void showEmpty(String title, String tipText) {
        if(hideAndCreateView(title,tipText)){
            return;
        }
        mIvImage.setImageResource(R.mipmap.msdk_common_default_empty);
    }

    @Override
    public void hideLoading(){
        hideFloatLoading();
    }

    @Override
    public void showNetError() {
        // Loading is hidden before the panel check, so the spinner still goes away in layouts
        // without a panel.
        hideLoading();
        if(mEmptyOrErrorView == null){
            return;
        }
        String retry  = getString(R.string.monkey_sdk_click_retry);
        setRetryText(retry);
        String title = getString(R.string.monkey_sdk_common_error_network_title);
        String tipText = getString(R.string.monkey_sdk_common_error_network_text);
        showNetworkError(title, tipText);
    }

    @Override
    public void showServerError() {
        hideLoading();
        if(mEmptyOrErrorView == null){
            return;
        }
        String retry  = getString(R.string.monkey_sdk_click_retry);
        setRetryText(retry);
        String title = getString(R.string.monkey_sdk_common_error_server_title);
        String tipText = getString(R.string.monkey_sdk_common_error_retry_text);
        showError(title, tipText);
    }

    @Override
    public void showEmpty(int img, String title, String tipText, String retry) {
        // The image is set last because showEmpty(title, tipText) applies the default empty image; the
        // reverse order would overwrite img.
        showEmpty(title, tipText, retry);
        setEmptyImage(img);
    }

    @Override
    public void showEmpty(String title, String tipText, String retry) {
        hideLoading();
        if(mEmptyOrErrorView == null){
            return;
        }
        // A null or empty retry hides the retry button.
        setRetryText(retry);
        showEmpty(title, tipText);
    }

    @Override
    public void showError(String title, String tipText, String retry) {
        hideLoading();
        if(mEmptyOrErrorView == null){
            return;
        }
        setRetryText(retry);
        showError(title, tipText);
    }


    @Override
    public void showFragmentLoading() {
        try {
            // Inflates only once, and only while the fragment has both a context and a root view;
            // a root that is not a ViewGroup leaves the spinner null and nothing is shown.
            if (loadingView == null && getContext() != null && getView() != null) {
                if (getView() instanceof ViewGroup) {
                    ViewGroup view = (ViewGroup) getView();
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    // Inflated with attachToRoot false and then added as the last child, so it
                    // draws on top of the existing content.
                    loadingView = layoutInflater.inflate(R.layout.monkey_sdk_common_layout_loading, view, false);
                    view.addView(loadingView);
                    // Swallow clicks while loading
                    loadingView.setOnClickListener(v -> {

                    });
                }
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                ImageView imageView = loadingView.findViewById(R.id.ivLoading);
                // The animation background is set again on each show because hideFragmentLoading
                // clears it.
                imageView.setBackgroundResource(R.drawable.monkey_sdk_common_anim_loading);
                Drawable drawable = imageView.getBackground();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
