/*
 * Shows the payment methods as a RecyclerView list. setData builds the displayed list from the
 * base methods, plus a trailing "more" placeholder when extra methods exist; clicking that
 * placeholder swaps it for the extra methods. Row kinds come from getItemViewType and decide which
 * item view is inflated. The selection lives in selectedPosition and is reported to
 * OnItemSelectedListener; a click applies the selection change on a later main-loop turn, as
 * payload-only updates that toggle the checked state without a full rebind. Inner choices made
 * inside selectable rows are kept per position in checkedRecords. The wallet row can be refreshed
 * alone through a state payload.
 */
package com.norlatix.ucashier.viewholder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.PayTypeItemCardTermView;
import com.norlatix.ucashier.component.PayTypeItemCommon;
import com.norlatix.ucashier.component.PayTypeItemEBankView;
import com.norlatix.ucashier.component.PayTypeItemMoreButton;
import com.norlatix.ucashier.component.PayTypeItemNoCardTermView;
import com.norlatix.ucashier.component.PayTypeItemWallet;
import com.norlatix.ucashier.data.CardListData;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.data.IntPair;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.listener.CashierListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTypeListAdapter extends RecyclerView.Adapter<BaseViewHolder<PayType>>{
    private static final String TAG = "UCashier_PTListAdapter";

    /**
     * These values are the view types returned by getItemViewType and branched on in
     * onCreateViewHolder.
     */
    private static final int ITEM_TYPE_COMMON = 0;
    private static final int ITEM_TYPE_WALLET = 1;

    private static final int ITEM_TYPE_MORE = 2;
    private static final int ITEM_TYPE_CARD_TERM = 3;
    private static final int ITEM_TYPE_NO_CARD_TERM = 4;
    private static final int ITEM_TYPE_EBANK = 5;

    // checked state
    private static final int STATE_CHECKED = 1;
    /**
     * These are used as notifyItem payloads. CHECKED and UNCHECK only toggle the checked state.
     * TERM, NO_TERM and EBANK are passed on to the row's updateState, as handled in the payload
     * overload of onBindViewHolder.
     */
    private static final int STATE_UNCHECK = 2;
    public static final int STATE_TERM = 3;
    public static final int STATE_NO_TERM = 4;
    public static final int STATE_EBANK = 5;

    /**
     * payTypes is what the list shows: basePayTypes, then, before expansion, one placeholder whose
     * enabled flag is true. After expansion that placeholder is replaced by the morePayTypes
     * items.
     */
    private final List<PayType> payTypes = new ArrayList<>();
    private final List<PayType> basePayTypes = new ArrayList<>();
    private final List<PayType> morePayTypes = new ArrayList<>();

    /**
     * previousSelectedPosition is set on each click, just before the listener is told which item
     * is being deselected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int previousSelectedPosition = RecyclerView.NO_POSITION;
    /**
     * Keys are adapter positions and values are the (outer, inner) pair reported by a
     * SelectableItemView. The map is cleared by setData, so records do not carry over to a new
     * data set.
     */
    private final Map<Integer, IntPair> checkedRecords = new HashMap<>();

    private final LayoutInflater inflater;
    private final OnItemSelectedListener selectionListener;

    private View.OnClickListener allSubClickListener;
    private View.OnClickListener chooseCouponListener;
    private CashierListener faqListener;

    public PayTypeListAdapter(Context ctx, OnItemSelectedListener listener) {
        inflater = LayoutInflater.from(ctx);
        selectionListener = listener;
    }

    @Override
    @NonNull
    public BaseViewHolder<PayType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The raw type is needed because each branch casts to a different concrete view class. The
        // chosen layout must match the cast.
        BindableItemView itemView;
        if(viewType == ITEM_TYPE_MORE) {
            itemView = (PayTypeItemMoreButton)inflater.inflate(R.layout.ucashier_list_item_more_bt, parent, false);
        } else if(viewType == ITEM_TYPE_WALLET) {
            itemView = (PayTypeItemWallet)inflater.inflate(R.layout.ucashier_paytype_item, parent, false);
        } else if(viewType == ITEM_TYPE_CARD_TERM) {
            itemView = (PayTypeItemCardTermView)inflater.inflate(R.layout.ucashier_list_item_card_term, parent, false);
        } else if(viewType == ITEM_TYPE_NO_CARD_TERM) {
            itemView = (PayTypeItemNoCardTermView)inflater.inflate(R.layout.ucashier_list_item_no_card_term, parent, false);
        } else if(viewType == ITEM_TYPE_EBANK) {
            itemView = (PayTypeItemEBankView)inflater.inflate(R.layout.ucashier_list_item_ebank, parent, false);
        } else {
            itemView = (PayTypeItemCommon)inflater.inflate(R.layout.ucashier_list_item_common, parent, false);
        }
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<PayType> viewHolder, int position) {
        PayType payType = getPayTypeAt(position);
        // The cast relies on getItemViewType giving ITEM_TYPE_WALLET to isNorlatix items, which
        // inflates PayTypeItemWallet.
        if(payType.isNorlatix()) {
            PayTypeItemWallet bankItemView = (PayTypeItemWallet)viewHolder.itemView;
            bankItemView.setAllSubClickedListener(allSubClickListener);
            bankItemView.setChooseCouponClickedListener(chooseCouponListener);
        }
        // The lambda captures the position at bind time, so the record is keyed by the row's
        // position when it was last bound.
        if(viewHolder.itemView instanceof SelectableItemView) {
            ((SelectableItemView)viewHolder.itemView).setCheckedChangeListener((outer, inner)-> recordCheckedChange(position, outer, inner));
        }
        if(viewHolder.itemView instanceof CheckableItemView) {
            ((CheckableItemView)viewHolder.itemView).setFaqListener(faqListener);
        }
        // Each full bind of the selected row tells the listener again, with null as the deselected
        // item. Rebinding the selected row can therefore report the same selection more than once.
        if(position == selectedPosition) {
            if(selectionListener != null) {
                selectionListener.onItemSelected(payType, null);
            }
        }
        ItemClickListener<PayType> itemClickListener = payType1 -> onItemClicked(viewHolder, payType1);
        viewHolder.bindData(payType, itemClickListener);
        // The checked state is set after bindData, so the bind cannot override it.
        viewHolder.setChecked(position == selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<PayType> viewHolder, int position,
                                 @NonNull List<Object> payloads) {
        if(payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        // Only the first payload is read, and it must be an Integer state code; anything else
        // fails the cast.
        int state = (int)payloads.get(0);
        if(state == STATE_CHECKED) {
            viewHolder.setChecked(true);
        } else if(state == STATE_UNCHECK) {
            viewHolder.setChecked(false);
        } else if(state == STATE_TERM || state == STATE_NO_TERM || state == STATE_EBANK) {
            viewHolder.setPosition(state);
        }
    }

    /**
     * The order matters: the lists are refilled and the records cleared, then rebuildList creates
     * payTypes, and only after that can findDefaultSelection scan it. The final notify redraws
     * everything with the new selection.
     */
    public void setData(List<PayType> basePayTypes, List<PayType> morePayTypes) {
        this.basePayTypes.clear();
        if(basePayTypes != null) {
            this.basePayTypes.addAll(basePayTypes);
        }
        this.morePayTypes.clear();
        if(morePayTypes != null) {
            this.morePayTypes.addAll(morePayTypes);
        }
        checkedRecords.clear();
        rebuildList();
        // For example, base [A, B where B.isChecked()] and more [C] give payTypes [A, B, more] and
        // selectedPosition 1.
        selectedPosition = findDefaultSelection();
        notifyDataSetChanged();
    }

    public boolean containsPayType(PayType item) {
        if(item == null) {
            return false;
        }
        for(PayType payType : payTypes) {
            // Methods are matched by payName only. TextUtils.equals treats two null names as
            // equal.
            if(TextUtils.equals(payType.payName, item.payName)) {
                return true;
            }
        }
        return false;
    }

    public CardListData getWalletPayType() {
        if(payTypes.isEmpty()) {
            return null;
        }
        // This returns the first isNorlatix entry. Any later ones are ignored.
        for(PayType payType : payTypes) {
            if(payType.isNorlatix()) {
                // Assumes every isNorlatix entry is a CardListData.
                return (CardListData)payType;
            }
        }

        return null;
    }

    public void refreshWalletItem(int type) {
        if(payTypes.isEmpty()) {
            return;
        }
        for(int i = 0; i < payTypes.size(); i++) {
            if(payTypes.get(i).isNorlatix()) {
                // The state code is sent as a payload, so only the first wallet row goes through
                // the payload branch of onBindViewHolder rather than a full bind.
                notifyItemChanged(i, type);
                break;
            }
        }
    }

    public void resetSelection() {
        selectedPosition = RecyclerView.NO_POSITION;
        previousSelectedPosition = RecyclerView.NO_POSITION;
        // The UNCHECK payload over the whole range clears the check marks without rebinding. Both
        // stored positions become NO_POSITION, so getCheckedRecord then returns a record only if
        // one was stored under key -1.
        notifyItemRangeChanged(0, payTypes.size(), STATE_UNCHECK);
    }

    public void setAllSubClickedListener(View.OnClickListener allSubClickListener) {
        this.allSubClickListener = allSubClickListener;
    }

    public void setChooseCouponClickedListener(View.OnClickListener listener) {
        chooseCouponListener = listener;
    }

    public void setFaqListener2(CashierListener listener) {
        faqListener = listener;
    }

    private void expandMorePayTypes() {
        // The last entry is the "more" placeholder added by rebuildList. For example, with 3 base
        // items and 2 extra ones, the size goes 4 → 3 → 5, and the inserted range starts at 3 with
        // a count of 2.
        payTypes.remove(payTypes.size() - 1);
        payTypes.addAll(morePayTypes);
        markEdgeItems();
        // onItemClicked has already notified the placeholder's removal, so this inserted range
        // matches the list as RecyclerView sees it.
        notifyItemRangeInserted(payTypes.size() - morePayTypes.size(), morePayTypes.size());
    }

    private void recordCheckedChange(int pos, int methodPos, int bankPos) {
        CommonLog.d(TAG, "checked change, outer : " + methodPos +
                " ; innerPosition : " + bankPos);
        checkedRecords.put(pos, new IntPair(methodPos, bankPos));
    }

    public IntPair getCheckedRecord() {
        // This returns the inner choice recorded for the currently selected row, or null if that
        // row never reported one.
        if(checkedRecords.containsKey(selectedPosition)) {
            return checkedRecords.get(selectedPosition);
        }
        return null;
    }

    private void onItemClicked(@NonNull BaseViewHolder viewHolder, PayType payType) {
        int position = viewHolder.getAdapterPosition();

        // Here enabled marks the "more" placeholder set up in rebuildList, not whether a method
        // can be used. Clicking the placeholder only expands the list.
        if(payType.enabled) {
            //展开更多支付方式
            notifyItemRemoved(position);
            expandMorePayTypes();
            return;
        }

        CommonLog.d(TAG, "view holder at adapter pos " + position);

        // The listener is called on every valid click, even a repeat click on the selected row.
        // When nothing was selected before, getPayTypeAt(-1) passes a blank PayType instead of
        // null.
        if(position >= 0 && position <= getItemCount()) {
            previousSelectedPosition = selectedPosition;
            if(selectionListener != null) {
                selectionListener.onItemSelected(payType, getPayTypeAt(previousSelectedPosition));
            }
            // defer the selection change to the next message loop
            if(selectedPosition != position) {
                // new Handler() binds to the calling thread's looper, which is the main thread for
                // click callbacks. Until the posted update runs, selectedPosition still holds the
                // old row, and a bind in that window checks the old row.
                new Handler().post(()-> updateSelection(position));
            }
        }
    }

    private PayType getPayTypeAt(int position) {
        int count = getItemCount();
        if(position < 0 || position >= count) {
            // Out-of-range positions get a fresh blank PayType, so callers never receive null.
            return new PayType();
        }

        return payTypes.get(position);
    }

    @Override
    public int getItemCount() {
        if(payTypes.isEmpty()) { //判空
            return 0;
        }

        return payTypes.size();
    }

    /**
     * This returns the first item whose isChecked() is true. If none is checked, or the list is
     * empty, it returns 0.
     */
    private int findDefaultSelection() {
        if(getItemCount() <= 0) {
            return 0;
        }
        for(int i = 0; i < getItemCount(); i++) {
            PayType payType = getPayTypeAt(i);
            if(payType.isChecked()) {
                return i;
            }
        }

        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        PayType payType = getPayTypeAt(position);
        if(payType == null) {
            return -1;
        }
        // The order of checks matters: the placeholder is recognised by enabled before any method
        // kind is tested, and anything unmatched falls back to the common row.
        if(payType.enabled) {
            return ITEM_TYPE_MORE;
        } else if(payType.isNorlatix()) {
            return ITEM_TYPE_WALLET;
        } else if(payType.isCreditCardInstallment()) {
            return ITEM_TYPE_CARD_TERM;
        } else if(payType.isAlipayInstallment() || payType.isXiaomiInstallment()) {
            return ITEM_TYPE_NO_CARD_TERM;
        } else if(payType.isUnionPayEbank()) {
            return ITEM_TYPE_EBANK;
        } else {
            return ITEM_TYPE_COMMON;
        }
    }

    private void updateSelection(int position) {
        // The check moves with two single-row payload updates rather than a full rebind.
        // selectedPosition is updated last, so the UNCHECK goes to the old row.
        notifyItemRangeChanged(selectedPosition, 1, STATE_UNCHECK);
        notifyItemRangeChanged(position, 1, STATE_CHECKED);
        selectedPosition = position;
    }

    private void rebuildList() {
        payTypes.clear();
        payTypes.addAll(basePayTypes);
        if(!morePayTypes.isEmpty()) {
            PayType morePayType = new PayType();
            morePayType.enabled = true;
            payTypes.add(morePayType);
        }
        markEdgeItems();
    }

    /**
     * Only the first row gets index 1 and only the last row gets index 2; middle rows keep
     * whatever index they had. For example, with 4 items, row 0 gets 1 and row 3 gets 2. With a
     * single item, only index 1 is set.
     */
    private void markEdgeItems() {
        for(int i = 0; i < payTypes.size(); i++) {
            PayType payType = payTypes.get(i);
            if(i == 0) {
                payType.setIndex(1);
            } else if(i == payTypes.size() - 1) {
                payType.setIndex(2);
            }
        }
    }

    /**
     * Nothing changes when there is no wallet row or when the position is already selected.
     * Otherwise the wallet row is redrawn with the NO_TERM payload, which reaches its updateState.
     */
    public void setWalletSelected(int position) {
        CardListData walletPayType = getWalletPayType();
        if(walletPayType != null) {
            CardPayItem payItem = walletPayType.getCurrentCard();
            if(position != payItem.getSelectedPosition()) {
                payItem.setSelectedPosition(position);
                refreshWalletItem(STATE_NO_TERM);
            }
        }
    }

    /**
     * deselectedPayType is null when the call comes from binding the selected row. On a click it
     * is the item that was selected before.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(PayType payType, PayType deselectedPayType);
    }
}
