/*
 * Binds a wallet pay type into a list row. A tap on the row or on its check view reports the pay
 * type as clicked. The channel part shows the title, the icon (with a default placeholder) and the
 * theme. Two text lines show the selected card's summary and that card's selected coupon message.
 * The card and coupon lines use listeners the owner sets on this view, and bindData installs
 * whichever ones are set at that moment.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.common.data.Image;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.CardListData;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.data.Coupon;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;

/**
 * Wallet row of the pay-type list: the wallet channel with its selected card and that card's
 * coupon. The card line opens the list of all cards, the coupon label the coupon choice.
 */
public class PayTypeItemWallet extends LinearLayout implements BindableItemView<PayType> {
    private PayTypeChannelView channelView;
    private TextView cardView;
    private TextView couponView;
    private OnClickListener allSubClickListener;
    private OnClickListener chooseCouponClickListener;

    public PayTypeItemWallet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        channelView = findViewById(R.id.ptcv_paytype_item_common);
        cardView = findViewById(R.id.summary);
        couponView = findViewById(R.id.label);
    }

    @Override
    public void bindData(PayType payType, ItemClickListener<PayType> listener) {
        // One listener serves both the whole row and the check view, so either tap selects this
        // pay type. With a null item listener, taps do nothing.
        OnClickListener select = v -> {
            if (listener != null) {
                listener.onItemClick(payType);
            }
        };
        setOnClickListener(select);
        channelView.setCheckViewClickListener(select);
        channelView.setThemeInfo(UCashierConfig.getThemeInfo());
        channelView.setChannel(payType.payTitle);
        Image.get(getContext()).load(payType.payIconUrl)
                .placeholder(R.drawable.ucashier_pay_type_default).into(channelView.getIconView());
        // Precondition: the bound pay type must be a CardListData, or this cast throws.
        CardPayItem card = ((CardListData) payType).getSelectedCard();
        // Empty text is set when there is no selected card, so no earlier summary stays on the
        // row. The same applies to the coupon line below.
        cardView.setText(card == null ? "" : card.getSummary());
        // The listener is read at bind time, so setAllSubClickedListener and
        // setChooseCouponClickedListener must be called before binding to affect this row.
        cardView.setOnClickListener(allSubClickListener);
        Coupon coupon = card == null ? null : card.getSelectedCoupon();
        couponView.setText(coupon == null ? "" : coupon.getCouponMsg());
        couponView.setOnClickListener(chooseCouponClickListener);
    }

    @Override
    public void setCheck(boolean check) {
        channelView.setChecked(check);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setAllSubClickedListener(OnClickListener listener) {
        allSubClickListener = listener;
    }

    public void setChooseCouponClickedListener(OnClickListener listener) {
        chooseCouponClickListener = listener;
    }
}
