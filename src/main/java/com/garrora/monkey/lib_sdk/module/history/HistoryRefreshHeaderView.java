/*
 * Custom pull-to-refresh header for the SmartRefreshLayout library that inflates one image and
 * spins it to show progress. While the user drags, onMoving turns the image in proportion to how
 * far it has been pulled. onStateChanged then swaps the drawable and starts a full-turn animation
 * as the layout moves through its refresh states.
 */
package com.garrora.monkey.lib_sdk.module.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.garrora.monkey.lib_sdk.R;

/**
 * Extends the library's InternalAbstract base so only the motion and state callbacks need
 * overriding; each override calls super first so the base handling still runs.
 */
public class HistoryRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * The only child view touched after inflation; both callbacks rotate it and swap its drawable.
     */
    private ImageView mProgressIv;

    public HistoryRefreshHeaderView(Context context) {
        this(context, null);
    }

    public HistoryRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected HistoryRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly to the header,
        // so findViewById on the returned view finds iv_progress.
        View view = LayoutInflater.from(context).inflate(R.layout.msdk_history_refresh_head, this);
        mProgressIv = view.findViewById(R.id.iv_progress);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (isDragging) {
            // The pivot is set again on each move because width and height are only known after
            // layout; centring it makes the icon spin in place rather than around its corner.
            mProgressIv.setPivotX(mProgressIv.getWidth() * 0.5f);
            mProgressIv.setPivotY(mProgressIv.getHeight() * 0.5f);
            // The angle is the dragged fraction of the maximum times one full turn, e.g. offset
            // 150 of maxDragHeight 300 gives 180 degrees; the 1.0f factor keeps the division from
            // being integer, which would give 0 until the maximum is reached.
            mProgressIv.setRotation(1.0f * offset / maxDragHeight * 360f);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case None:
                mProgressIv.setImageResource(R.drawable.msdk_icon_history_loading);
                mProgressIv.setRotation(0);
            case Refreshing:
            case RefreshReleased:
            case Loading:
                // animate().rotation targets an absolute 360 degrees, so from wherever the drag
                // left the icon it turns up to one full revolution.
                mProgressIv.animate().rotation(180f * 2).start();
                break;
            case RefreshFinish:
                // Only the image changes here; the rotation from the previous state stays until
                // the None state sets it back to 0.
                mProgressIv.setImageResource(R.drawable.msdk_icon_history_loading_finish);
                break;
        }
    }
}
