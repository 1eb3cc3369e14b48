/*
 * Lists wallet payment items, letting WalletPayTypeViewFactory decide each row's view type and
 * create its holder. Only an available item at selectedPosition is shown as checked. A click
 * redraws the list and passes the item and its position to a PayTypeSelectListener. The owner must
 * call setSelectedPosition to move the check mark.
 */
package com.norlatix.ucashier.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.ui.ChooseWalletPayTypeFragment;

import java.util.List;

public class WalletPayTypeListAdapter extends RecyclerView.Adapter<BaseSubViewHolder<CardPayItem>> {
    private static final String TAG = "UCashier_WalletPTListAdapter";

    private List<CardPayItem> items;

    private final WalletPayTypeViewFactory viewFactory;
    private final ChooseWalletPayTypeFragment.PayTypeSelectListener listener;

    /**
     * This defaults to 0, and setting it does not notify, so a new value shows only on the next
     * rebind.
     */
    private int selectedPosition = 0;

    public WalletPayTypeListAdapter(Context ctx, ChooseWalletPayTypeFragment.PayTypeSelectListener listener) {
        this.listener = listener;
        viewFactory = new WalletPayTypeViewFactory(ctx);
    }

    public void setItems(List<CardPayItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @NonNull
    @Override
    public BaseSubViewHolder<CardPayItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creating holders and working out view types are both left to the factory, so they stay
        // consistent with each other.
        return viewFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSubViewHolder<CardPayItem> viewHolder, int position) {
        CardPayItem payItem = getItemAt(position);
        if(payItem == null) {
            return;
        }
        boolean isAvailable = payItem.isAvailable();
        //更新可用状态
        viewHolder.setEnabled(isAvailable);
        ItemClickListener<CardPayItem> itemClickListener = c-> onItemClicked(viewHolder, c);
        viewHolder.bindData(payItem, itemClickListener);
        // A row is checked only when its item is available and it sits at selectedPosition. An
        // unavailable item is never checked, even if it is at that position.
        viewHolder.setChecked(isAvailable && position == selectedPosition);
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
        return viewFactory.getViewType(payItem);
    }

    private CardPayItem getItemAt(int position) {
        int count = getItemCount();
        if(position < 0 || position >= count) {
            return null;
        }

        return items.get(position);
    }

    private void onItemClicked(@NonNull BaseSubViewHolder viewHolder, CardPayItem payItem) {
        int position = viewHolder.getAdapterPosition();
        CommonLog.d(TAG, "view holder at adapter pos " + position +
                ", selected pos: " + selectedPosition);

        // NO_POSITION (-1) is filtered out here. The redraw happens before the listener runs, so a
        // setSelectedPosition call from the listener appears only on a later rebind.
        if(position >= 0 && position <= getItemCount()) {
            notifyDataSetChanged();
            if(listener != null) {
                listener.onPayTypeSelected(payItem, position);
            }
        }
    }
}
