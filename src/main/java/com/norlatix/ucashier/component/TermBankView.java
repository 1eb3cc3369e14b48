package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Head of a bank in the installment list: icon, name, the lowest per-term cost and an
 * activity label. Tapping it expands the bank; the listener hears the new state.
 */
public class TermBankView extends LinearLayout {
    public interface OnSwitchStatusChangeListener {
        void onSwitchStatusChanged(boolean expanded);
    }

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mDesView;
    private final TextView mLabelView;
    private boolean mExpanded;
    private OnSwitchStatusChangeListener mListener;

    public TermBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new ImageView(context);
        mTitleView = new TextView(context);
        mDesView = new TextView(context);
        mLabelView = new TextView(context);
        addView(mIconView);
        addView(mTitleView);
        addView(mDesView);
        addView(mLabelView);
        setOnClickListener(v -> {
            setStatus(!mExpanded);
            if (mListener != null) {
                mListener.onSwitchStatusChanged(mExpanded);
            }
        });
    }

    public ImageView getIconView() {
        return mIconView;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setDes(String des) {
        mDesView.setText(des);
    }

    public void setLabel(String label) {
        mLabelView.setText(label);
    }

    public void setStatus(boolean expanded) {
        mExpanded = expanded;
    }

    /** A bank that is already expanded can't be tapped closed. */
    public void setSwitchViewEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public void setOnSwitchStatusChangeListener(OnSwitchStatusChangeListener listener) {
        mListener = listener;
    }
}
