/*
 * Binds each MessageBean to one row of the given layout, which must contain tv_title, tv_content,
 * tv_create_time and message_red_point. LoadMoreModule lets the adapter use the list library's
 * load-more paging.
 */
package com.gallanor.usercenter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.user.MessageBean;
import com.gallanor.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the message centre: title, text, time, and a red point while the message is unread.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The layout id and the first data go straight to BaseQuickAdapter, which inflates the layout
     * for each row.
     */
    public MessageAdapter(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageBean item) {
        // Title and description are set as given; the time is formatted in the device's locale and
        // time zone.
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getDescription());
        // create_time is in seconds
        holder.setText(R.id.tv_create_time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getCreate_time() * 1000)));
        // The point is hidden only when the status is exactly "read"; any other status, null
        // included, shows it.
        holder.setGone(R.id.message_red_point, "read".equals(item.getStatus()));
    }
}
