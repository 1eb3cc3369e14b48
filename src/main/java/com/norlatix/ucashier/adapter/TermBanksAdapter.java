/*
 * Adapter for installment banks. Each row holds a TermBankView header, a total-fee line and a
 * nested two-column grid driven by TermItemAdapter. At most one bank is expanded, the one at
 * selectedPosition; expanding a header calls select, which notifies the listener and rebinds the
 * old and new rows. termSelections maps each bank position to its chosen term index.
 * onTermSelected writes it from the nested adapter's callback, and getSelectedTerm and rebinding
 * read it. Every bind reattaches that callback, sets the bank's terms, and restores either the
 * stored term or the first term flagged as checked.
 */
package com.norlatix.ucashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.TermBankView;
import com.norlatix.ucashier.data.BankInstallment;
import com.norlatix.ucashier.data.InstallmentTerm;
import com.norlatix.ucashier.viewholder.OnItemSelectedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermBanksAdapter extends RecyclerView.Adapter<TermBanksAdapter.ViewHolder> {
    private static final String TAG = "TermBanksAdapter";
    /**
     * Used for both the grid layout manager and the item decoration, so the two agree on column
     * count.
     */
    private static final int SPAN_COUNT = 2;
    private static final int NO_POSITION = -1;
    private Context context;
    private List<BankInstallment> items;
    private int selectedPosition = NO_POSITION;
    private OnItemSelectedListener listener;
    /**
     * Keyed by bank position. setItems does not clear it.
     */
    private Map<Integer, Integer> termSelections = new HashMap<>();

    public TermBanksAdapter(Context context, List<BankInstallment> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ucashier_paytype_term_banks_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BankInstallment bankInfo = items.get(position);

        holder.bankView.setTitle(bankInfo.getBankName());
        // Expects at least one term. With 3 terms lastIndex is 2, and the description shows the
        // per-term cost of that last entry.
        int lastIndex = bankInfo.getTermInfoList().size() - 1;
        holder.bankView.setDes(context.getResources().getString(R.string.ucashier_creditcard_installment_least_stagecost_desc, Utils.getFullPrice(bankInfo.getTermInfoList().get(lastIndex).getTermCost())));
        // Shows the first activity text, or nothing when there is none.
        holder.bankView.setLabel(bankInfo.getInstallmentActivityList().isEmpty() ? "" : bankInfo.getInstallmentActivityList().get(0));
        // Only the bank at selectedPosition binds expanded; every other row binds collapsed.
        setExpanded(holder, selectedPosition == position);
        holder.bankView.setOnSwitchStatusChangeListener(newStatus -> onExpandChanged(position, newStatus));
        Image.get(context)
                .load(bankInfo.getBankIconUrl())
                .placeholder(R.drawable.ucashier_pay_type_default)
                .error(R.drawable.ucashier_pay_type_default)
                .into(holder.bankView.getIconView());

        // The nested adapter is created once per holder and reused when the holder is recycled, so
        // the callback is reset on each bind to point at this bank and holder.
        TermItemAdapter adapter = (TermItemAdapter) holder.termList.getAdapter();
        adapter.setOnItemCheckedListener(new TermItemAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int termPosition) {
                onTermSelected(position, bankInfo, holder, termPosition);
            }
        });
        // The same list reference keeps the nested selection; a different list resets it to none.
        adapter.setItems(bankInfo.getTermInfoList());
        if (!adapter.hasSelection()) {
            // If no term is flagged checked this is -1, and the nested select then leaves nothing
            // selected.
            int termSelectedPosition = findDefaultTermIndex(bankInfo.getTermInfoList());
            adapter.select(termSelectedPosition);
        } else {
            // The nested adapter kept its selection for this same list, so the stored term is
            // reapplied; if it equals the current one, nothing is reported.
            adapter.select(termSelections.get(position));
        }
    }

    public void setItems(List<BankInstallment> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only expansion is acted on. The expanded row's switch is disabled, so a bank collapses only
     * when another bank is selected.
     */
    private void onExpandChanged(int position, boolean expanded) {
        if (expanded) {
            select(position);
        }
    }

    private void setExpanded(ViewHolder holder, boolean expanded) {
        holder.bankView.setSwitchViewEnabled(!expanded);
        holder.totalText.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.termList.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.bankView.setStatus(expanded);
        // Only expansion animates; collapsing is immediate.
        if (expanded) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.ucashier_list_expand);
            holder.totalText.startAnimation(animation);
            holder.termList.startAnimation(animation);
        }
    }

    /**
     * Stores the term for this bank and reports it only when this bank is the expanded one, then
     * rewrites the total-fee line from that term.
     */
    private void onTermSelected(int bankPosition, BankInstallment bankInfo, ViewHolder holder, int itemPosition) {
        CommonLog.d(TAG, "checked position : " + itemPosition);
        // Stored even for collapsed banks, so a bank reopens with the term last picked in it.
        termSelections.put(bankPosition, itemPosition);
        if (listener != null && bankPosition == selectedPosition) {
            listener.onSelected(selectedPosition, itemPosition);
        }
        InstallmentTerm termInfo = bankInfo.getTermInfoList().get(itemPosition);
        holder.totalText.setText(Utils.fromHtml(context.getResources().getString(R.string.ucashier_creditcard_installment_total_fee, Utils.getFullPrice (termInfo.getTotalCost()))));
    }

    /**
     * Returns the index of the first term flagged checked, or -1 for a null list, an empty list or
     * no flag.
     */
    private int findDefaultTermIndex(List<InstallmentTerm> items) {
        if (items == null || items.size() == 0) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Example: with selectedPosition -1, or with no term stored for the selected bank, the lookup
     * gives null and this returns -1; with term 1 stored for the selected bank it returns 1.
     */
    public int getSelectedTerm() {
        Integer term = termSelections.get(selectedPosition);
        return term == null ? NO_POSITION : term;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Out-of-range positions are ignored. The listener hears about the new bank before the rows
     * rebind, receiving the term stored for that bank, or -1 if none is stored.
     */
    public void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int temp = selectedPosition;
        if (selectedPosition != position) {
            selectedPosition = position;
            if (listener != null) {
                listener.onSelected(selectedPosition, getSelectedTerm());
            }
            // The previous row is rebound only if one existed, so that it collapses; the new row
            // is then rebound expanded.
            if (temp != NO_POSITION) {
                notifyItemChanged(temp);
            }
            notifyItemChanged(selectedPosition);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TermBankView bankView;
        TextView totalText;
        RecyclerView termList;

        public ViewHolder(View itemView) {
            super(itemView);
            bankView = (TermBankView) itemView.findViewById(R.id.ptcv_paytype_item_term);
            totalText = (TextView) itemView.findViewById(R.id.tv_total_money_paytype_item_term);
            termList = (RecyclerView) itemView.findViewById(R.id.ferv_paytype_item_term);
            // The nested term grid is built once when the holder is created, not on each bind.
            setupTermList(itemView);
        }

        private void setupTermList(View itemView) {
            termList.setLayoutManager(new GridLayoutManager(itemView.getContext(), SPAN_COUNT));
            termList.addItemDecoration(new TermItemDecoration(SPAN_COUNT));
            // Starts with no list and so zero rows until onBindViewHolder supplies a bank's terms.
            TermItemAdapter adapter = new TermItemAdapter(itemView.getContext(), null);
            termList.setAdapter(adapter);
        }
    }
}
