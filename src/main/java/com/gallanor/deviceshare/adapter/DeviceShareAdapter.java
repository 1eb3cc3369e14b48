/*
 * Adapter for a list of SharedUser items whose rows are inflated from the given layout resource.
 * The Context passed in is kept in a public field.
 */
package com.gallanor.deviceshare.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvirel.common.share.SharedUser;

import java.util.List;

public class DeviceShareAdapter extends BaseQuickAdapter<SharedUser, BaseViewHolder> {

    public Context context;

    /**
     * The data list may be null and is handed straight to the base adapter together with the row
     * layout.
     */
    public DeviceShareAdapter(Context context, int layoutResId, @Nullable List<SharedUser> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SharedUser item) {
    }

}
