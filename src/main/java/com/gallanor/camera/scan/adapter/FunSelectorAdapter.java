/*
 * Drives a tab strip of TabEntity titles with one highlighted entry. selectedPosition is the
 * shared state: convert marks a title selected when its position matches, and setSelectedPosition
 * changes it. The change is posted to the RecyclerView's message queue, so it takes effect after
 * the current frame's work. Only the old and the new rows are then rebound.
 */
package com.gallanor.camera.scan.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.R;
import com.gallanor.comres.plugin.camera.TabEntity;
import com.gallanor.log.LogUtils;

import java.util.List;

public class FunSelectorAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private static final String logTag = "FunSelectorAdapter";
    public FunSelectorAdapter(int layoutResId, @Nullable List<TabEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TabEntity entity) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // setSelected switches the TextView's selected drawable or colour state; it does not set
        // the RecyclerView selection.
        tvTitle.setSelected(selectedPosition == holder.getAdapterPosition());
        tvTitle.setText(entity.getTitle());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Until this runnable runs, getSelectedPosition still returns the old value.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.w(logTag, "selectedPosition:" + selectedPosition);
                // Posting the same index again does nothing. For example, going from 0 to 3
                // rebinds rows 0 and 3, so the highlight moves from the first to the fourth tab.
                if (FunSelectorAdapter.this.selectedPosition != selectedPosition) {
                    int preSelectedPosition = FunSelectorAdapter.this.selectedPosition;
                    FunSelectorAdapter.this.selectedPosition = selectedPosition;
                    notifyItemChanged(preSelectedPosition);
                    notifyItemChanged(FunSelectorAdapter.this.selectedPosition);
                }
            }
        });
    }
}
