/*
 * Adapter for the short list of wallet payment types plus a trailing "more" entry. It shares the
 * list and its selectedPosition with a PayTypeList, so selection changes made here show up in that
 * object. Taps on normal rows update selectedPosition and notify selectionCallback. A tap on the
 * "more" entry goes to itemClickListener instead. setPayTypeList must be called before any method
 * that reads payTypeList or items.
 */
package com.norlatix.ucashier.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.ucashier.model.PayType;
import com.norlatix.ucashier.model.PayTypeList;

import java.util.ArrayList;
import java.util.List;

public class WalletPayTypeSampleListAdapter extends RecyclerView.Adapter{
    private static final String LOG_TAG = "UPaySdk_WalletPTList";

    private SelectionCallback selectionCallback;

    private ViewHolderFactory viewHolderFactory;
    /**
     * items is the same List object as payTypeList.payTypes, so the footer insertion and
     * selectItem edits change the caller's list.
     */
    private PayTypeList payTypeList;
    private List<PayType> items;
    private View.OnClickListener itemClickListener;
    private ItemSelectionListener selectionListener;

    public WalletPayTypeSampleListAdapter(Context context, SelectionCallback callback) {
        selectionCallback = callback;
        viewHolderFactory = new ViewHolderFactory(context);
    }

    /**
     * Returns null for any position outside 0..count-1, which getItemViewType and bindHolder treat
     * as "nothing to show".
     */
    private PayType getItemAt(int position) {
        int n = getItemCount();
        if (position >= 0 && position < n) {
            return items.get(position);
        }
        return null;
    }

    public int getSelectedPosition() {
        return payTypeList.selectedPosition;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PayType item = getItemAt(position);
        if (item == null) {
            // Out-of-range positions get view type -1 instead of a factory type.
            return -1;
        }
        return viewHolderFactory.getViewType(item);
    }

    public void setSelectedPosition(int selectedPos) {
        payTypeList.selectedPosition = selectedPos;
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The footer item is appended to the passed list itself, so each call adds one more entry.
     */
    public void setPayTypeList(PayTypeList list) {
        payTypeList = list;
        items = payTypeList.payTypes;

        // 在列表末尾追加一项，点击时交给itemClickListener处理
        PayType item = new PayType();
        item.setMoreEntry(true);
        item.setFooterItem(true);
        items.add(item);

        notifyDataSetChanged();
    }

    @NonNull
    public BaseSubViewHolder<PayType> createHolder(@NonNull ViewGroup parent, int viewType) {
        return viewHolderFactory.create(parent, viewType);
    }

    public void bindHolder(@NonNull final BaseSubViewHolder<PayType> holder, int position) {
        PayType dataObj = getItemAt(position);
        if (dataObj == null) {
            return;
        }

        // Only selectable items have their check state set; the others keep whatever state the
        // holder had.
        boolean canSelect = dataObj.isSelectable();
        if (canSelect) {
            holder.setChecked(position == payTypeList.selectedPosition);
        }
        holder.setCheckable(canSelect);
        holder.setSelectionListener(selectionListener);
        holder.bind(dataObj, new SelectionCallback<PayType>() {
            @Override
            public void onSelected(PayType item) {
                // The "more" entry bypasses selection and calls itemClickListener with a null
                // view, so a listener must be set before it can be tapped.
                if (item.isMoreEntry()) {
                    itemClickListener.onClick(null);
                    return;
                }
                // The live adapter position is read at click time, not the bound position; a
                // negative value means the holder is no longer in the list and is ignored.
                int pos = holder.getAdapterPosition();
                Log.d(LOG_TAG, "view holder at adapter pos " + pos + ", selected pos: "
                    + payTypeList.selectedPosition);
                // Re-tapping the already selected row does nothing and fires no callback.
                if (pos < 0 || pos >= getItemCount() || payTypeList.selectedPosition == pos) {
                    return;
                }
                payTypeList.selectedPosition = pos;
                if (selectionCallback != null) {
                    selectionCallback.onSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectionListener(ItemSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * offset indexes oldPayTypes, not items. If a matching item is found, the last matching index
     * becomes selected. Otherwise the item is put first and selected, and the list is trimmed: [A,
     * B, More] plus C becomes [C, A, B, More], and removing index 2 gives [C, A, More].
     */
    public void selectItem(ArrayList<PayType> oldPayTypes, int offset) {
        if(offset < 0 || offset >= oldPayTypes.size()) {
            return;
        }

        PayType selectedItem = oldPayTypes.get(offset);

        boolean needAdd = true;
        int index = 0;
        // 对比所选的item和当前列表
        for(int i = 0; i < items.size(); i++) {
            // 如果可以找到匹配，则选中这个item：
            if (selectedItem.isSameAs(items.get(i))) {
                payTypeList.selectedPosition = i;
                needAdd = false;
            }
        }
        // 如果找不到匹配，则将此item加入列表首位并设为选中状态，列表超过三项时移除第三项
        if(needAdd) {
            items.add(index, selectedItem);
            payTypeList.selectedPosition = index;
            if (items.size() > 3) {
                items.remove(2);
            }
        }

        // The callback fires even when the matched item was already selected.
        if (selectionCallback != null) {
            selectionCallback.onSelected(items.get(payTypeList.selectedPosition));
        }

        notifyDataSetChanged();
    }

    /**
     * A selectedPosition of -1 matches no row, so after the refresh no selectable item is shown as
     * checked.
     */
    public void clearSelectionIfNeeded(boolean isAppointed) {
        if(!isAppointed) {
            payTypeList.selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires that the factory only creates BaseSubViewHolder instances.
        bindHolder((BaseSubViewHolder<PayType>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
