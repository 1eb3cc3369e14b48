/*
 * Binds join-member rows with avatar, name and phone, and switches every row between a browse look
 * with a right arrow and an edit look with a checkbox. The mode lives in one adapter-wide flag set
 * through setEdit, which rebinds all rows. Each row's check state comes from the entity's selected
 * flag.
 */
package com.gallanor.enterprise.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.enterprise.R;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JoinMemberListAdapter extends BaseQuickAdapter<JoinMemberEntity, BaseViewHolder> {
    /**
     * False until setEdit is called, so rows start in browse mode with arrows shown and checkboxes
     * hidden.
     */
    private boolean editMode;

    public JoinMemberListAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<JoinMemberEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, JoinMemberEntity item) {
        ImageView avatarView = helper.getView(R.id.iv_member_avatar);
        ImageLoader.forContext(getContext())
                .load(item.getAvatar())
                .build()
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatarView);
        helper.setText(R.id.tv_member_name, item.getName());
        helper.setText(R.id.tv_member_email, item.getPhone());

        ImageView arrowView = helper.getView(R.id.iv_arrow_right);
        CheckBox memberCheck = helper.getView(R.id.cb_member_check);

        // Set on every bind, even while the checkbox is hidden, so recycled views never keep
        // another item's check state.
        memberCheck.setChecked(item.isSelected());

        if (editMode) {
            arrowView.setVisibility(View.GONE);
            memberCheck.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            memberCheck.setVisibility(View.GONE);
        }
    }

    public void setEdit(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so the new mode shows at once.
        notifyDataSetChanged();
    }
}
