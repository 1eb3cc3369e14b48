/*
 * Binds each VersionBean to a row whose layout must contain tv_title for the version and tv_time
 * for the release day. The day is formatted as yyyy-MM-dd in the device's locale and time zone.
 */
package com.gallanor.usercenter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.user.VersionBean;
import com.gallanor.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the release history: the version and its release date.
 */
public class VersionAdapter extends BaseQuickAdapter<VersionBean, BaseViewHolder> {

    public VersionAdapter(int layoutResId, List<VersionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VersionBean item) {
        // The version text is shown exactly as the bean holds it.
        holder.setText(R.id.tv_title, item.getVersion());
        // create_time is in seconds
        holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(item.getCreate_time() * 1000)));
    }
}
