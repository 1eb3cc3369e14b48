/*
 * Drives a row of sub-function entries. Each entry has a title and a background icon chosen by its
 * function type, and one entry is highlighted. selectedPosition is the shared state: convert marks
 * both the title and the icon selected when their position matches it. setSelectedPosition posts
 * the change to the RecyclerView's queue, then rebinds only the previously and newly selected
 * rows. Items can be passed to the constructor or supplied later through the layout-only
 * constructor.
 */
package com.gallanor.camera.scan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.utils.CameraScanUtils;
import com.gallanor.comres.plugin.camera.SubTabEntity;
import com.gallanor.log.LogUtils;

import java.util.List;

public class SubFunSelectorAdapter extends BaseQuickAdapter<SubTabEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted before any selection.
     */
    private int selectedPosition = 0;
    private static final String logTag = "SubFunSelectorAdapter";
    public SubFunSelectorAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SubFunSelectorAdapter(int layoutResId, @Nullable List<SubTabEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SubTabEntity item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setSelected(selectedPosition == holder.getAdapterPosition());
        tvTitle.setText(item.getFuncName());
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // The icon's selected state lets a selector drawable on the view react together with the
        // title.
        ivIcon.setSelected(selectedPosition == holder.getAdapterPosition());
        // The image is the type's background resource from CameraScanUtils.getTypeBackground, not
        // its icon; pic_default covers both loading and failure.
        Glide.with(getContext())
                .load(CameraScanUtils.getTypeBackground(item.getFuncType()))
                .placeholder(R.mipmap.pic_default)
                .error(R.mipmap.pic_default)
                .into(ivIcon);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The update runs later on the view's thread, so getSelectedPosition returns the old index
        // until it runs.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.w(logTag, "selectedPosition:" + selectedPosition);
                // Selecting the current index again is ignored; for example, a move from 1 to 4
                // rebinds rows 1 and 4 and nothing else.
                if (SubFunSelectorAdapter.this.selectedPosition != selectedPosition) {
                    int preSelectedPosition = SubFunSelectorAdapter.this.selectedPosition;
                    SubFunSelectorAdapter.this.selectedPosition = selectedPosition;
                    notifyItemChanged(preSelectedPosition);
                    notifyItemChanged(SubFunSelectorAdapter.this.selectedPosition);
                }
            }
        });
    }
}
