/*
 * Shows incoming share requests, each with the device's plugin icon, its name, a line naming the
 * owner, a status button and a swipe-to-reveal delete action. Only pending requests get the
 * highlighted button that reports onItemClick, while other states show grey text with no
 * background. The swipe state is stored on each SharedRequestEntity, so a rebound row gets its own
 * state back. One SlideHelper shared by all rows closes the others when one starts to slide.
 */
package com.gallanor.deviceshare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.entity.SharedRequestEntity;
import com.gallanor.deviceshare.util.SlideHelper;
import com.gallanor.imageloader.load.ImageLoader;
import com.lanvirel.common.share.ShareStatus;

import java.util.List;

public class SharedRequestAdapter extends BaseQuickAdapter<SharedRequestEntity, BaseViewHolder> {
    public OnItemClickListener itemClickListener;
    /**
     * A single instance per adapter, shared by every row's state listener so it can track open
     * layouts across the whole list.
     */
    private final SlideHelper slideHelper = new SlideHelper();

    public Context context;

    public SharedRequestAdapter(int layoutResId, @Nullable List<SharedRequestEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SharedRequestEntity item) {
        ImageView imgDevice = helper.getView(R.id.device_icon);
        PluginItemModel pluginItem = RouterUtil.getPluginService().findPluginByModel(item.getSharedRequest().getSharedDevice().getDeviceModel());
        ImageLoader.with(getContext())
                .load(pluginItem.getIcon())
                .into(imgDevice);

        helper.setText(R.id.tv_device_name, item.getSharedRequest().getSharedDevice().getName());
        // The owner's user name fills the format argument of device_share_from_shared_txt.
        helper.setText(R.id.tv_device_suffix, getContext().getString(R.string.device_share_from_shared_txt, item.getSharedRequest().getSharedDevice().getOwnerInfo().getUserName()));
        // Visibility is set on every bind, so a holder always shows the status view and never the
        // arrow, whatever it showed before.
        helper.getView(R.id.right_arrow).setVisibility(View.GONE);
        helper.getView(R.id.share_status).setVisibility(View.VISIBLE);
        // The pending status gets white text on the round button drawable. Every other status
        // takes the else branch.
        if (item.getSharedRequest().getShareStatus() == ShareStatus.pending) {
            helper.setText(R.id.share_status, getContext().getString(R.string.agreeandgo));
            helper.setTextColor(R.id.share_status, Color.WHITE);
            helper.getView(R.id.share_status).setBackground(context.getDrawable(R.drawable.share_status_round_button_bg));
        } else {
            if (item.getSharedRequest().getShareStatus() == ShareStatus.accept) {
                helper.setText(R.id.share_status, context.getString(R.string.apply_agree_txt));
            } else {
                helper.setText(R.id.share_status, getContext().getString(R.string.apply_agree_txt));
            }
            helper.setTextColor(R.id.share_status, context.getColor(R.color.grey_text_color1));
            // The background is cleared so that a holder last bound to a pending row loses that
            // drawable.
            helper.getView(R.id.share_status).setBackground(null);
        }

        helper.getView(R.id.share_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is checked at click time on the bound item, so a request that stopped
                // being pending after the bind no longer triggers the callback.
                if (itemClickListener != null && item.getSharedRequest().getShareStatus() == ShareStatus.pending) {
                    itemClickListener.onItemClick(view, helper.getAdapterPosition());
                }
            }
        });

        SlideLayout slideLayout = helper.getView(R.id.slideLayout);
        // Puts back the swipe state saved on this item, so a recycled view does not keep the
        // previous item's open or closed state.
        slideLayout.setOpen(item.isOpen(), false);
        slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public boolean closeAll(SlideLayout layout) {
                // Asks the shared helper to close any other open row before this one slides.
                slideHelper.closeOthers(layout);
                return false;
            }

            @Override
            public void onChange(SlideLayout layout, boolean isOpen) {
                // Saves the new state on the item, where the setOpen call in convert reads it on
                // the next bind, and registers or unregisters the layout with the helper to match.
                item.setOpen(isOpen);
                slideHelper.setLayoutRegistered(layout, isOpen);
            }
        });

        helper.getView(R.id.share_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this row's slide before reporting the delete to the listener with the
                // current position.
                slideLayout.close();
                if (itemClickListener != null) {
                    itemClickListener.onItemDelete(view, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);
    }
}
