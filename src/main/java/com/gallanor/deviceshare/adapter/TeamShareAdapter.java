/*
 * Lists TeamZoneEntity teams by name. Every row's identity line is the same admin string resource,
 * not a value from the entity. One constructor takes only the layout, the other also takes initial
 * data.
 */
package com.gallanor.deviceshare.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.deviceshare.R;

import java.util.List;

public class TeamShareAdapter extends BaseQuickAdapter<TeamZoneEntity, BaseViewHolder> {

    public TeamShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TeamShareAdapter(int layoutResId, @Nullable List<TeamZoneEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamZoneEntity item) {
        helper.setText(R.id.tv_team_name, item.getName());
        // This setText overload takes a string resource id, not text.
        helper.setText(R.id.tv_team_identity, R.string.busi_space_admin_txt);
    }
}
