/*
 * Renders a row for binding a new card that swaps between an inherited check box and a plus view.
 * Binding hides the box and shows the plus only while the view is enabled. Checking the row later
 * shows the box in place of the plus.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;

import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.viewholder.ItemClickListener;

public class WalletPayTypeBind extends BaseWalletPayTypeItem {
    public WalletPayTypeBind(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WalletPayTypeBind(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayTypeBind(Context context) {
        super(context);
    }

    @Override
    public void bind(CardPayItem data, final ItemClickListener<CardPayItem> listener) {
        super.bind(data, listener);
        // The check box starts hidden on every bind, so an unchecked row shows either the plus or
        // nothing.
        checkBox.setVisibility(GONE);
        if (isEnabled()) {
            plusView.setVisibility(VISIBLE);
        } else {
            plusView.setVisibility(GONE);
        }
    }

    @Override
    public void setCheck(boolean isCheck) {
        if (isCheck) {
            updateBindVisibility(true);
            checkBox.setChecked(isCheck);
        } else {
            // Unchecking only hides the check box and leaves its checked value as it was.
            updateBindVisibility(false);
        }
    }

    /**
     * Shows the check box when checked, otherwise the plus view.
     */
    private void updateBindVisibility(boolean isVisibility) {
        if (isVisibility) {
            checkBox.setVisibility(VISIBLE);
            plusView.setVisibility(GONE);
        } else {
            checkBox.setVisibility(GONE);
            plusView.setVisibility(VISIBLE);
        }
    }
}
