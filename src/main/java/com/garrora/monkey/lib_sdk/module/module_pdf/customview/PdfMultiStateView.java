/*
 * A FrameLayout that puts a loading panel and an error panel alongside its other children and
 * switches between them. The constructor inflates and adds both panels. setState cancels any
 * running fade, hides every child, then reveals what the requested state needs. For content, the
 * loading panel fades out over 250 ms, and the other children become visible only when that fade
 * ends. The listener methods simply map onto setState.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.R;

public class PdfMultiStateView extends FrameLayout implements PdfMultiStateListener {
    private View mLoadingView;
    private View mErrorView;
    /**
     * The content-state fade that is in progress, kept so a later setState can cancel it.
     */
    private ObjectAnimator mFadeAnimator;

    /**
     * VIEW_STATE_EMPTY, and any value without a case such as VIEW_STATE_UNKNOWN, leave every child
     * hidden, because setState hides everything before the switch.
     */
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    public PdfMultiStateView(@NonNull Context context) {
        this(context, null);
    }

    public PdfMultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PdfMultiStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each panel is inflated with this view as parent but not attached, so its XML layout
        // params are resolved and then reused by addView.
        mLoadingView = inflater.inflate(R.layout.msdk_layout_status_loading, this, false);
        mErrorView = inflater.inflate(R.layout.msdk_layout_status_error, this, false);
        // This runs in the constructor, so both panels come before any children inflated from XML.
        addView(mLoadingView, mLoadingView.getLayoutParams());
        addView(mErrorView, mErrorView.getLayoutParams());
    }

    public void setRetryAction(final Runnable action) {
        // This replaces any earlier listener on the retry view, and the action runs on every
        // click.
        mErrorView.findViewById(R.id.tvRetry).setOnClickListener(v -> action.run());
    }

    public void setState(int viewState) {
        // Cancelling a running animator still fires onAnimationEnd, which shows the content
        // children. Cancelling first lets the hide calls that follow override that.
        if (mFadeAnimator != null) {
            mFadeAnimator.cancel();
            mFadeAnimator = null;
        }
        hideTipsViews();
        // This also sets the error panel INVISIBLE. The content case turns it back to GONE.
        hideContentViews();
        switch (viewState) {
            case VIEW_STATE_CONTENT:
                if (mLoadingView != null) {
                    // The loading panel is already GONE here, but the fade still runs: alpha goes
                    // from 1 to 0 over 250 ms, then the content children are shown.
                    hideByAnim(mLoadingView);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                break;

            case VIEW_STATE_ERROR:
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_STATE_EMPTY:
                break;
            case VIEW_STATE_LOADING:
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void hideByAnim(final View view) {
        // Fades alpha from 1 to 0 over 250 ms, then sets the view GONE and restores its alpha.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0).setDuration(250);
        // Stored so the next setState can cancel this fade.
        mFadeAnimator = objectAnimator;
        // Content children appear only here, either when the fade finishes or when it is
        // cancelled.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                showContentViews();
            }
        });
        objectAnimator.start();
    }

    @Override
    public void toContent() {
        setState(VIEW_STATE_CONTENT);
    }

    @Override
    public void toError() {
        setState(VIEW_STATE_ERROR);
    }

    @Override
    public void toLoading() {
        setState(VIEW_STATE_LOADING);
    }

    /**
     * 令加载视图以外的子View不可见
     */
    public void hideContentViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // The error panel is not excluded, so it ends up INVISIBLE.
            if (childView != mLoadingView) {
                childView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showContentViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Both panels are skipped, so showing content never reveals loading or error.
            if (childView != mLoadingView && childView != mErrorView) {
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideTipsViews() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
