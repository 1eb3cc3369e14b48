/*
 * RecyclerView adapter for a single-choice list of e-bank entries. Each row shows an icon, a name,
 * an optional message label and a checkbox. Tapping a row calls select, which sets the checked
 * flag on exactly one EbankInfo, stores selectedPosition, redraws every row and notifies the
 * OnItemCheckedListener only when the selection actually moves. setItems swaps in a new list and
 * clears the selection without calling the listener.
 */
package com.norlatix.ucashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.component.UCashierCheckBox;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.EbankInfo;

import java.util.List;

public class EBankItemAdapter extends RecyclerView.Adapter<EBankItemAdapter.ViewHolder> {
    private static final int NO_POSITION = -1;

    private static final String TAG = "TermItemAdapter";
    private Context context;
    private List<EbankInfo> items;
    /**
     * NO_POSITION means nothing is chosen. Rows draw their checkbox from this index, not from the
     * EbankInfo checked flag.
     */
    private int selectedPosition = NO_POSITION;
    private OnItemCheckedListener listener;


    public EBankItemAdapter(Context context, List<EbankInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Negative or too-large positions are ignored, so this cannot clear a selection. With 3 items,
     * select(1) from -1 sets the flags to false,true,false, stores 1, redraws and reports 1. A
     * second select(1) rewrites the flags but neither redraws nor reports.
     */
    public void select(final int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(position == i);
        }
        if (selectedPosition != position) {
            selectedPosition = position;
            // A full redraw is needed so that the previously checked row also rebinds and
            // unchecks.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemChecked(position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ucashier_paytype_ebank_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EbankInfo bankInfo = items.get(position);

        holder.name.setText(bankInfo.getEbankName());

        // The handler uses the position captured when the row was bound.
        holder.root.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                CommonLog.d(TAG, "checked position : " + position);
                select(position);
            }
        });

        // The checkbox takes no taps of its own, so every tap goes through the row and select, and
        // its state comes only from selectedPosition.
        holder.checkBox.setClickable(false);
        holder.checkBox.setThemeInfo(UCashierConfig.getThemeInfo());
        holder.checkBox.setChecked(selectedPosition == position);
        Image.get(holder.icon.getContext()).load(bankInfo.getPayIconUrl()).into(holder.icon);
        // TextUtils.isEmpty treats null like an empty string, so the label is hidden in both
        // cases.
        boolean isShowMsgEmpty = TextUtils.isEmpty(bankInfo.getShowMsg());
        holder.label.setVisibility(isShowMsgEmpty ? View.GONE : View.VISIBLE);
        holder.label.setText(bankInfo.getShowMsg());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == items ? 0 : items.size();
    }

    /**
     * Passing the same list reference keeps the current selection. A different list resets it to
     * none and redraws, without calling the listener and without touching the checked flags in the
     * new list.
     */
    public void setItems(List<EbankInfo> items) {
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
        View root;
        ImageView icon;
        TextView name;
        TextView label;
        UCashierCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_root_ebank);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon_ebank);
            name = (TextView) itemView.findViewById(R.id.tv_name_ebank);
            label = (TextView) itemView.findViewById(R.id.tv_lable_ebank);
            checkBox = (UCashierCheckBox) itemView.findViewById(R.id.cb_ebank);
        }
    }
}
