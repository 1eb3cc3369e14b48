/*
 * Renders a quick-pay row that adds nothing to the inherited binding and copies the check state
 * straight into the inherited check box.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;

import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.viewholder.ItemClickListener;

public class WalletPayTypeFast extends BaseWalletPayTypeItem {
    public WalletPayTypeFast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WalletPayTypeFast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayTypeFast(Context context) {
        super(context);
    }

    @Override
    public void bind(CardPayItem data, final ItemClickListener<CardPayItem> listener) {
        // Forwards unchanged to the inherited bind, so the row looks exactly as the base class
        // draws it.
        super.bind(data, listener);
    }

    @Override
    public void setCheck(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }
}
