/*
 * A view holder over a ChooseCouponItemView that keeps a typed reference to it, so the
 * coupon-choose listener can be forwarded to the view.
 */
package com.norlatix.ucashier.viewholder;

public class BaseSubViewHolder<D> extends BaseViewHolder<D> {

    private final ChooseCouponItemView<D> walletView;

    BaseSubViewHolder(ChooseCouponItemView<D> walletView) {
        super(walletView);
        this.walletView = walletView;
    }

    public void setChooseCouponClickedListener(ChooseCouponListener<D> chooseCouponListener) {
        walletView.setChooseCouponClickedListener(chooseCouponListener);
    }

}
