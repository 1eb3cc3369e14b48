/*
 * A clickable list entry that meets the ChooseCouponItemView contract but only reacts to taps.
 * bind installs a click handler that passes the bound CardPayItem to the listener. The check,
 * index and coupon-listener callbacks have empty bodies.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.viewholder.ChooseCouponItemView;
import com.norlatix.ucashier.viewholder.ChooseCouponListener;
import com.norlatix.ucashier.viewholder.ItemClickListener;

/**
 * 更多支付项（按钮）
 *
 */
public class WalletPayTypeItemMoreButton extends LinearLayout implements ChooseCouponItemView<CardPayItem> {
    private static final String TAG = "UCashier_WalletMoreButton";

    public WalletPayTypeItemMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WalletPayTypeItemMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayTypeItemMoreButton(Context context) {
        super(context);
    }

    @Override
    public void bind(CardPayItem cardPayItem, final ItemClickListener<CardPayItem> listener) {
        // Logs whether a listener was supplied. With none, no handler is set, and any handler from
        // an earlier bind stays in place.
        CommonLog.d(TAG, "bind data, listener is null: " + (listener == null));
        if (listener != null) {
            // Each call replaces the view's click handler, so a tap reports the item from the most
            // recent bind that had a listener.
            setOnClickListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    listener.onItemClick(cardPayItem);
                    CommonLog.d(TAG, "item click");
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setCheck(boolean isCheck) {

    }

    @Override
    public void setIndex(int index) {

    }

    @Override
    public void setChooseCouponClickedListener(ChooseCouponListener<CardPayItem> listener) {

    }

    // ChooseCouponItemView begins
    @Override
    public View getView() {
        // Returns the row itself, since it is already the view the list displays.
        return this;
    }
    // ChooseCouponItemView ends
}
