/*
 * Callback for an item that opens coupon choice and also hears plain clicks.
 */
package com.norlatix.ucashier.viewholder;

public interface ChooseCouponListener<D> extends ItemClickListener<D> {
    void onChooseCoupon(D item);
}
