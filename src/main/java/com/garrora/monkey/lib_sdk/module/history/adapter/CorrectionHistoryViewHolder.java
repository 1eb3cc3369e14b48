/*
 * View holder subclass for correction history rows that adds nothing to BaseViewHolder and only
 * passes the item view to it.
 */
package com.garrora.monkey.lib_sdk.module.history.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CorrectionHistoryViewHolder extends BaseViewHolder {

    public CorrectionHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }


}
