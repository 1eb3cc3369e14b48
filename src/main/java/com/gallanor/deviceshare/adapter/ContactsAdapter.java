/*
 * Binds UserInfo contacts to rows that show a circle-cropped avatar, the nickname and an "ID: "
 * line, each with a share button. A tap on that button does nothing inside the adapter. It passes
 * the clicked view and the holder's current adapter position to the listener given through
 * setOnItemClickListener.
 */
package com.gallanor.deviceshare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.deviceshare.R;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.imageloader.manager.ImgRequestBuilder;
import com.lanvirel.common.people.UserInfo;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * Null until setOnItemClickListener is called, and button taps are dropped while it is null.
     */
    public OnItemClickListener itemClickListener;
    public Context context;

    public ContactsAdapter(Context context, int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfo item) {
        ((ImgRequestBuilder) ((ImgRequestBuilder) ImageLoader.with(context).load(item.getIcon()).placeholder(R.mipmap.placeholder)).circleCrop()).into((ImageView) helper.getView(R.id.iv_user_avatar));
        helper.setText(R.id.tv_user_name, item.getNickName());
        helper.setText(R.id.tv_account, "ID: " + item.getMiId());

        // The label comes from a fixed literal on every bind, not from a string resource.
        helper.setText(R.id.share_cancel, "共享");
        // A new listener is attached on each bind and replaces the one from the holder's previous
        // item. The position is read at click time, so it follows later inserts and removals.
        helper.getView(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
