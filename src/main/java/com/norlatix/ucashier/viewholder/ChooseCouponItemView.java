package com.norlatix.ucashier.viewholder;

/**
 * A wallet item that can open the coupon choice.
 */
public interface ChooseCouponItemView<D> extends BindableItemView<D> {
    void setChooseCouponClickedListener(ChooseCouponListener<D> listener);

    default void setIndex(int index) {
    }
}
