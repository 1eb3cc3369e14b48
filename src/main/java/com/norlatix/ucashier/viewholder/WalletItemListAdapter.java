/*
 * Shows the card entries of a wallet in a RecyclerView. The list and its selected index both live
 * in the CardListData given to setWalletData, so the adapter edits that data directly. A disabled
 * entry serves as a trailing "more" button that opens the full list, while other entries are
 * selected on click and reported to an ItemClickListener. selectOrInsertItem brings a card chosen
 * elsewhere into the short list. Most methods read walletData, so setWalletData must be called
 * before items are bound or selected.
 */
package com.norlatix.ucashier.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.PayTypeBankView;
import com.norlatix.ucashier.component.WalletItemView;
import com.norlatix.ucashier.data.CardListData;
import com.norlatix.ucashier.data.CardPayItem;

import java.util.ArrayList;
import java.util.List;

public class WalletItemListAdapter extends RecyclerView.Adapter<BaseSubViewHolder<CardPayItem>> {
    private static final String TAG = "UCashier_WalletPTSampleListA";

    /**
     * items is the same list object as walletData.displayCardList, so adding the "more" entry or
     * inserting cards changes the wallet data too.
     */
    private List<CardPayItem> items;
    private final ItemClickListener<CardPayItem> itemListener;
    private View.OnClickListener allSubClickListener;
    private ChooseCouponListener<CardPayItem> chooseCouponListener;

    private CardListData walletData;

    public WalletItemListAdapter(ItemClickListener<CardPayItem> listener) {
        itemListener = listener;
    }

    @NonNull
    @Override
    public BaseSubViewHolder<CardPayItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        WalletItemView walletView = (WalletItemView)inflater.inflate(
                R.layout.ucashier_wallet_item_layout, parent, false);
        // View type 10 is given only to the disabled "more" entry. Every other type, including -1,
        // is shown in BANK mode.
        PayTypeBankView.PayTypeBankMode mode = viewType == 10 ? PayTypeBankView.PayTypeBankMode.MORE
                : PayTypeBankView.PayTypeBankMode.BANK;
        walletView.setType(mode);
        return new BaseSubViewHolder<CardPayItem>(walletView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSubViewHolder<CardPayItem> viewHolder, int position) {
        CardPayItem payItem = getItemAt(position);
        if(payItem != null) {
            boolean isAvailable = payItem.isAvailable();
            if(isAvailable) {
                // The selected index is read from walletData, so any row whose index matches shows
                // as checked, as long as it is available.
                viewHolder.setChecked(position == walletData.getSelectedIndex());
            } else {
                viewHolder.setChecked(false);
            }
            //更新可用状态
            viewHolder.setEnabled(isAvailable);
            viewHolder.setChooseCouponClickedListener(chooseCouponListener);
            ItemClickListener<CardPayItem> itemClickListener = c-> onItemClicked(viewHolder, c);
            viewHolder.bindData(payItem, itemClickListener);
        }

    }

    @Override
    public int getItemCount() {
        if(items == null || items.isEmpty()) { //判空
            return 0;
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CardPayItem payItem = getItemAt(position);
        if(payItem == null) {
            return -1;
        }
        // A disabled entry is the "more" button added in setWalletData, so it is checked for
        // before the card kinds.
        if(payItem.isDisabled()) {
            return 10;
        }
        if(payItem.isTypeZero()) {
            return 0;
        } else if(payItem.isTypeOne()) {
            return 1;
        } else if(!TextUtils.isEmpty(payItem.getBindId())) {
            return 2;
        } else {
            return -1;
        }
    }

    public void setSelectedIndex(int index) {
        walletData.setSelectedIndex(index);
        notifyDataSetChanged();
    }

    public void selectOrInsertItem(ArrayList<CardPayItem> choosePayTypeList, int index) {
        // If the card is already listed, the index of the last matching entry is selected.
        // Otherwise it goes in at the front, is selected, and the list is held to 3 entries by
        // dropping index 2. For example, [A, B, more] plus X becomes [X, A, B, more], then [X, A,
        // more].
        if(index >= 0 && index <= choosePayTypeList.size()) {
            CardPayItem item = choosePayTypeList.get(index);
            boolean insert = true;
            for(int i = 0; i < items.size(); i++) {
                if(item.isSameCard(items.get(i))) {
                    walletData.setSelectedIndex(i);
                    insert = false;
                }
            }
            if(insert) {
                items.add(0, item);
                walletData.setSelectedIndex(0);
                if(items.size() > 3) {
                    items.remove(2);
                }
            }
            if(itemListener != null) {
                // The listener hears about the selected card whether it was found or inserted.
                itemListener.onItemClick(items.get(walletData.getSelectedIndex()));
            }

            notifyDataSetChanged();
        }
    }

    public void setWalletData(CardListData data) {
        walletData = data;
        items = walletData.displayCardList;
        // The "more" entry is added only when no disabled entry exists yet, so passing the same
        // data again does not add a second one.
        if(!hasMoreItem()) {
            CardPayItem more = new CardPayItem();
            more.setDisabled(true);
            more.setAvailable(true);
            items.add(more);
        }
        notifyDataSetChanged();
    }

    public void setSelectionAllowed(boolean allowed) {
        if(!allowed) {
            // -1 clears the selection. Passing true changes nothing and does not restore an
            // earlier selection.
            walletData.setSelectedIndex(-1);
            notifyDataSetChanged();
        }
    }

    private CardPayItem getItemAt(int position) {
        int count = getItemCount();
        if(position < 0 || position >= count) {
            return null;
        }

        return items.get(position);
    }

    private boolean hasMoreItem() {
        boolean find = false;
        // The scan runs from the end because the "more" entry is appended last, so it is usually
        // found on the first step.
        for(int i = items.size() - 1; i >= 0; i--) {
            CardPayItem item = items.get(i);
            if(item.isDisabled()) {
                find = true;
                break;
            }
        }

        return find;
    }

    private void onItemClicked(@NonNull BaseSubViewHolder viewHolder, CardPayItem payItem) {
        if(payItem.isDisabled()) {
            // The "more" entry opens the full list with a null view argument. allSubClickListener
            // must have been set before this row is clicked.
            allSubClickListener.onClick(null);
            return;
        }
        int position = viewHolder.getAdapterPosition();
        CommonLog.d(TAG, "view holder at adapter pos " + position +
                ", selected pos: " + walletData.getSelectedIndex());

        if(position >= 0 && position < getItemCount()) {
            // A click on the row that is already selected is ignored, so the listener is not told
            // again.
            if(walletData.getSelectedIndex() == position) {
                return;
            }
            walletData.setSelectedIndex(position);

            if(itemListener != null) {
                itemListener.onItemClick(payItem);
            }
            notifyDataSetChanged();
        }
    }

    public void setAllSubClickedListener(View.OnClickListener allSubClickListener) {
        this.allSubClickListener = allSubClickListener;
    }

    public int getSelectedIndex() {
        return walletData.getSelectedIndex();
    }

    public void setChooseCouponClickedListener(ChooseCouponListener<CardPayItem> listener) {
        chooseCouponListener = listener;
    }
}
