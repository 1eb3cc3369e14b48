/*
 * Overlay that inflates the network-state layout into itself, swallows taps on its root, and shows
 * a tip message in its text view. The one- and two-argument constructors delegate to the
 * three-argument one, which keeps the context and inflates once. Because of that, the text view is
 * looked up before setTipsMsg can be called.
 */
package com.gallanor.mires.widget.netstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mires.R;

public class NetStateLayout extends FrameLayout {

    private TextView mTvTips;

    /**
     * Kept from the constructor because initView takes its inflater from it, so it must be
     * assigned before initView runs.
     */
    private Context mContext;


    public NetStateLayout(@NonNull Context context) {
        this(context, null);
    }

    public NetStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetStateLayout(@NonNull Context context,
                          @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this FrameLayout and returns
        // this view itself, so the click listener below covers the whole overlay.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_net_state, this);
        // Consume clicks so they do not reach the views underneath
        rootView.setOnClickListener(new DelayedClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
        mTvTips = rootView.findViewById(R.id.tv_net_state_tips);
    }

    public void setTipsMsg(String tipsMsg) {
        // Skips the update when the tips view id was not found in the inflated layout, instead of
        // failing.
        if (null != mTvTips) {
            mTvTips.setText(tipsMsg);
        }
    }

}
