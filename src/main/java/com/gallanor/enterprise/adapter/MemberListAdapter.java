/*
 * Binds each member entity to a row showing its name, its phone and its avatar, which loads with a
 * default placeholder. The owning screen supplies the data list later.
 */
package com.gallanor.enterprise.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.enterprise.R;
import com.gallanor.imageloader.load.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class MemberListAdapter extends BaseQuickAdapter<MemberInfoEntity, BaseViewHolder> {

    public MemberListAdapter(int layoutResId) {
        // Starts with no data; MemberListActivity fills it with setNewData after each fetch.
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, MemberInfoEntity item) {
        ImageView avatarView = helper.getView(R.id.iv_member_avatar);
        ImageLoader.forContext(getContext())
                .load(item.getAvatar())
                .build()
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatarView);
        helper.setText(R.id.tv_member_name, item.getName());
        helper.setText(R.id.tv_member_email, item.getPhone());
    }
}
