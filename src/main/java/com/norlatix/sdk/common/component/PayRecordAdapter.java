/*
 * Keeps its own copy of the records, which update replaces wholesale, and builds each row in code
 * as a vertical LinearLayout. The Holder adds three TextViews to that row. Binding fills them with
 * a record's title, its description and its amount formatted by Utils.getFullPrice.
 */
package com.norlatix.sdk.common.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.bean.PayRecord;
import com.norlatix.sdk.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists pay records: title, description and amount of each.
 */
public class PayRecordAdapter extends RecyclerView.Adapter<PayRecordAdapter.Holder> {
    private final Activity mActivity;
    private final List<PayRecord> mRecords = new ArrayList<>();

    public PayRecordAdapter(Activity activity) {
        mActivity = activity;
    }

    public void update(List<PayRecord> records) {
        // The caller's list is copied, so later changes to it show only after another update;
        // passing null just empties the adapter.
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
        // Every row is rebound, since no item-level change is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are used because the row's parent is the RecyclerView; rows
        // fill its width and take the height of their content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PayRecord record = mRecords.get(position);
        holder.title.setText(record.getPayTitle());
        holder.desc.setText(record.getPayDesc());
        holder.amount.setText(Utils.getFullPrice(record.getPayAmount()));
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;
        final TextView amount;

        /**
         * Views are added in the order title, description, amount, which is their top-to-bottom
         * order in the row.
         */
        Holder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            desc = new TextView(row.getContext());
            amount = new TextView(row.getContext());
            row.addView(title);
            row.addView(desc);
            row.addView(amount);
        }
    }
}
