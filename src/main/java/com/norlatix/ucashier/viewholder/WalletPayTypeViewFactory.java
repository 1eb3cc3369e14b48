/*
 * Sorts each wallet card item into one of three row kinds and builds the matching row view in a
 * holder. A list adapter asks getViewType per item, then passes that kind to createViewHolder.
 */
package com.norlatix.ucashier.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.norlatix.ucashier.component.WalletPayTypeBalance;
import com.norlatix.ucashier.component.WalletPayTypeBind;
import com.norlatix.ucashier.component.WalletPayTypeFast;
import com.norlatix.ucashier.data.CardPayItem;

/**
 * Picks the row of a wallet pay item: the balance (bind id "0"), binding a new card (bind id
 * "1") or a bound card.
 */
public class WalletPayTypeViewFactory {
    /**
     * Row kinds passed between getViewType and createViewHolder; only their equality matters.
     */
    private static final int TYPE_BALANCE = 0;
    private static final int TYPE_BIND = 1;
    private static final int TYPE_FAST = 2;

    private final Context context;

    public WalletPayTypeViewFactory(Context context) {
        this.context = context;
    }

    /**
     * The checks run in order, balance before bind; an item that is neither becomes a bound-card
     * row.
     */
    public int getViewType(CardPayItem item) {
        if (item.isTypeZero()) {
            return TYPE_BALANCE;
        } else if (item.isTypeOne()) {
            return TYPE_BIND;
        }
        return TYPE_FAST;
    }

    /**
     * Any kind other than balance or bind, an unknown one included, gets a bound-card row.
     */
    public BaseSubViewHolder<CardPayItem> createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BALANCE) {
            return new BaseSubViewHolder<>(new WalletPayTypeBalance(context));
        } else if (viewType == TYPE_BIND) {
            return new BaseSubViewHolder<>(new WalletPayTypeBind(context));
        }
        return new BaseSubViewHolder<>(new WalletPayTypeFast(context));
    }
}
