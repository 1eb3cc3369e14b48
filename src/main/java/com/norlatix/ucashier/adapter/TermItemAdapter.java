/*
 * Adapter for one bank's grid of installment terms, where each row is a TermItemView. A row shows
 * the per-term cost with the term count, a description, a checked state and an interest-free mark.
 * select stores a single chosen index, redraws all rows and tells the OnItemCheckedListener only
 * when the index changes. setItems with a new list clears the selection silently, leaving the
 * caller to pick one.
 */
package com.norlatix.ucashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.TermItemView;
import com.norlatix.ucashier.data.InstallmentTerm;

import java.util.List;

public class TermItemAdapter extends RecyclerView.Adapter<TermItemAdapter.ViewHolder> {
    private static final int NO_POSITION = -1;

    private static final String TAG = "TermItemAdapter";
    private Context context;
    private List<InstallmentTerm> items;
    private int selectedPosition = NO_POSITION;
    private OnItemCheckedListener listener;


    public TermItemAdapter(Context context, List<InstallmentTerm> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The index is stored as given. Calling select(2) twice redraws and reports once.
     */
    public void select(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            // A full redraw is needed so that the previously checked row unchecks.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemChecked(position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.ucashier_paytype_term_term_list_item_, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InstallmentTerm term = items.get(position);

        holder.termView.setThemeInfo(UCashierConfig.getThemeInfo());
        // The format string receives the formatted per-term cost and the term count as text.
        holder.termView.setTermNum(context.getResources().getString(R.string.ucashier_installment_stagecost_and_stage, Utils.getFullPrice(term.getTermCost()), String.valueOf(term.getTerm())));
        holder.termView.setTermDetail(term.getDesc());
        holder.termView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                CommonLog.d(TAG, "checked position : " + position);
                select(position);
            }
        });
        holder.termView.setChecked(selectedPosition == position);
        // A term is marked interest-free only when its fee rate is exactly 0.0.
        holder.termView.setInterestFree(term.getFeeRate() == 0.0);
    }

    @Override
    public int getItemCount() {
        // A null list, as when the adapter is first created, counts as zero rows.
        return null == items ? 0 : items.size();
    }

    /**
     * Returning early on the same reference preserves the selection; TermBanksAdapter relies on
     * this through hasSelection when it rebinds the same bank.
     */
    public void setItems(List<InstallmentTerm> items) {
        if (this.items == items) {
            return;
        }
        this.items = items;
        this.selectedPosition = NO_POSITION;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position);
    }

    public boolean hasSelection() {
        return selectedPosition != NO_POSITION;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TermItemView termView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated root view is itself the TermItemView, so the layout's root must be that
            // type.
            termView = (TermItemView) itemView;
        }
    }
}
