/*
 * Binds team zone rows with a title, a logo chosen by zone type and admin flag, and a role label.
 * Zone type 0 gets the home icon and no role label. Any other type gets the admin or member icon
 * with the matching role text.
 */
package com.gallanor.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.enterprise.R;

import org.jetbrains.annotations.NotNull;

public class TeamListAdapter extends BaseQuickAdapter<TeamZoneEntity, BaseViewHolder> {

    public TeamListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, TeamZoneEntity item) {
        helper.setText(R.id.tv_enterprise_title, item.getName());
        TextView roleText = helper.getView(R.id.tv_enterprise_role);
        int resourced;
        // Visibility is set on every bind, so a recycled row from a non-home zone does not keep
        // its role label when reused for type 0.
        if (item.getZone_type() == 0) {
            roleText.setVisibility(View.GONE);
            resourced = R.mipmap.ic_team_zone_type_home;
        } else {
            roleText.setVisibility(View.VISIBLE);
            String role;
            if (item.is_admin()) {
                resourced = R.mipmap.ic_team_zone_type_admin;
                role = getContext().getResources().getString(R.string.busi_space_admin_txt);
            } else {
                resourced = R.mipmap.ic_team_zone_type_member;
                role = getContext().getResources().getString(R.string.busi_space_member_txt);
            }
            helper.setText(R.id.tv_enterprise_role, role);
        }

        // resourced is assigned on every branch, so each row always gets one of the three icons.
        helper.setImageResource(R.id.iv_enterprise_logo, resourced);
    }
}
