/*
 * Custom load-more footer that shows one status text driven by the refresh layout's state changes
 * and finish results. Once the layout sets no-more-data, the end-of-list text stays and later
 * state and finish updates leave it alone until the flag is cleared, which restores the pull
 * prompt.
 */
package com.garrora.monkey.lib_sdk.module.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.garrora.monkey.lib_sdk.R;

public class HistoryRefreshFooterView extends InternalAbstract implements RefreshFooter {
    /**
     * While true, onStateChanged and onFinish leave the text unchanged.
     */
    protected boolean mNoMoreData = false;
    protected String mTextPulling = "上拉加载更多";
    protected String mTextRelease = "释放立即加载";
    protected String mTextLoading = "正在加载...";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextFinish = "加载完成";
    protected String mTextFailed = "加载失败";
    protected String mTextNothing = "已经到底啦~";

    private TextView mContentTv;

    public HistoryRefreshFooterView(Context context) {
        this(context, null);
    }


    public HistoryRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the footer layout into this view and keeps its single text view for every status
     * update.
     */
    public HistoryRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.msdk_history_refresh_foot, this);
        mContentTv = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!mNoMoreData) {
            mContentTv.setText(success ? mTextFinish : mTextFailed);
            return super.onFinish(layout, success);
        } else {
            return super.onFinish(layout, success);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                case PullUpToLoad:
                    mContentTv.setText(mTextPulling);
                    break;
                case Loading:
                case LoadReleased:
                    mContentTv.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mContentTv.setText(mTextRelease);
                    break;
                case Refreshing:
                    mContentTv.setText(mTextRefreshing);
                    break;
                case ReleaseToRefresh:
                case RefreshReleased:
                default:
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mContentTv.setText(mTextNothing);
            } else {
                mContentTv.setText(mTextPulling);
            }
        }
        return true;
    }
}
