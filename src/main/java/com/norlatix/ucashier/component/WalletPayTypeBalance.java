/*
 * Renders a balance pay-type row. After the inherited bind fills the row from a CardPayItem, the
 * title is replaced with a localized balance string built from the item's amount. The check state
 * is copied straight into the inherited check box.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.viewholder.ItemClickListener;

public class WalletPayTypeBalance extends BaseWalletPayTypeItem {
    public WalletPayTypeBalance(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WalletPayTypeBalance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayTypeBalance(Context context) {
        super(context);
    }

    @Override
    public void bind(CardPayItem data, final ItemClickListener<CardPayItem> listener) {
        super.bind(data, listener);
        String balance = Utils.getFullPrice(data.getAmount());
        // If Utils.getFullPrice gives an empty string, the title keeps whatever the inherited bind
        // set.
        if (!TextUtils.isEmpty(balance)) {
            String subTitle = getContext().getString(R.string.ucashier_wallet_balance, balance);
            titleView.setText(subTitle);
        }
    }

    @Override
    public void setCheck(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }
}
