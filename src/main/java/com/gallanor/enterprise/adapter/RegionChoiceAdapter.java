/*
 * Binds region rows and marks the one matching the chosen region with a selected text state and a
 * visible tick. The match compares ids rather than objects.
 */
package com.gallanor.enterprise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.enterprise.R;

import org.jetbrains.annotations.NotNull;

public class RegionChoiceAdapter extends BaseQuickAdapter<RegionResultEntity, BaseViewHolder> {
    /**
     * Null means no row is marked.
     */
    private RegionResultEntity selectedRegion;

    public RegionChoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, RegionResultEntity item) {
        TextView regionText = helper.getView(R.id.tv_region_item);
        ImageView tickView = helper.getView(R.id.iv_tick);

        if (selectedRegion != null && selectedRegion.getId().equals(item.getId())) {
            regionText.setSelected(true);
            tickView.setVisibility(View.VISIBLE);
        } else {
            regionText.setSelected(false);
            // INVISIBLE rather than GONE keeps the tick's space, so row text lines up with the
            // marked row.
            tickView.setVisibility(View.INVISIBLE);
        }
        regionText.setText(item.getName());
    }

    public void setSelectedRegion(RegionResultEntity selectedRegion) {
        // Only stores the choice; rows change once the caller notifies the adapter or they are
        // rebound.
        this.selectedRegion = selectedRegion;
    }
}
