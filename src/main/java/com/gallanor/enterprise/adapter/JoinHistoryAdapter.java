/*
 * Binds each join-request history entry to a row showing the enterprise name and a status label.
 * The label's text and color both come from TeamTransformer, keyed by the entry's status value.
 */
package com.gallanor.enterprise.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.JoinHistoryEntity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.utils.TeamTransformer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JoinHistoryAdapter extends BaseQuickAdapter<JoinHistoryEntity, BaseViewHolder> {

    public JoinHistoryAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<JoinHistoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, JoinHistoryEntity item) {
        helper.setText(R.id.tv_enterprise_name, item.getEnterprise_name());
        TextView statusText = helper.getView(R.id.tv_request_status);
        // Text and color are looked up from the same status, so each row's label and its color
        // stay in step.
        statusText.setText(TeamTransformer.getApplyStatusText(getContext(), item.getStatus()));
        statusText.setTextColor(TeamTransformer.getApplyStatusColor(getContext(), item.getStatus()));
    }
}
