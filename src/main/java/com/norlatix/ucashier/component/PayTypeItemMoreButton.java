/*
 * Shows a tappable row that passes taps to the item listener together with the bound PayType. It
 * has no header, list or check mark, so setCheck and setTextColor do nothing. If bindData gets a
 * null listener, it sets no click listener, and the row keeps whatever was set before.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;

public class PayTypeItemMoreButton extends LinearLayout implements BindableItemView<PayType> {
    private static final String TAG = "UPaySdk_MoreButto";

    public PayTypeItemMoreButton(Context context) {
        super(context);
    }

    public PayTypeItemMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayTypeItemMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(PayType payType, ItemClickListener<PayType> listener) {
        new StringBuilder().append("bind data, listener is null: ").append(listener == null);
        if (listener != null) {
            setCheckListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    // Reports the payType captured at bind time.
                    listener.onItemClick(payType);
                }
            });
        }
    }

    @Override
    public void setTextColor(int textColor) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setCheck(boolean check) {
    }

    /**
     * Unlike the other rows, this is public and sets only the row's own click listener.
     */
    public void setCheckListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }
}
