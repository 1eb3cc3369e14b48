package com.norlatix.ucashier.viewholder;

import android.view.View;

import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.listener.CashierListener;

/**
 * A pay-type item that can be checked and that offers FAQ and help links.
 */
public interface CheckableItemView {
    void bindData(PayType payType, ItemClickListener<PayType> listener);

    void setCheck(boolean check);

    View getView();

    void setTextColor(int textColor);

    void setFaqListener(CashierListener listener);
}
