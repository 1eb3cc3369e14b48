/*
 * Lists the users a device is shared with, showing each one's avatar, name, and share date with an
 * accepted or waiting label. Outside edit mode each row shows a cancel-share button. In edit mode
 * that button is hidden and a select checkbox is shown instead. The selection lives in
 * selectedUsers, which convert reads to set every checkbox. One click listener, attached when each
 * holder is created, serves both controls: it tells them apart by view id and takes the item or
 * position from tags set in convert.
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
import com.lanvirel.common.share.ShareStatus;
import com.lanvirel.common.share.SharedUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedUsersAdapter extends BaseQuickAdapter<SharedUser, BaseViewHolder> {
    public OnItemClickListener itemClickListener;
    private OnItemCheckListener itemCheckListener;
    private SimpleDateFormat dateFormat;

    /**
     * A live set that getSelectedUsers hands out directly. Membership relies on SharedUser's
     * equals and hashCode.
     */
    private Set<SharedUser> selectedUsers;

    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.share_cancel) {
                if (itemClickListener != null) {
                    // The tag holds the absolute adapter position that convert stored at bind
                    // time.
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            } else if (view.getId() == R.id.cb_select) {
                SharedUser sharedUser = (SharedUser) view.getTag();
                // Flips the view's own selected flag, then copies it into the set.
                // notifyDataSetChanged rebinds every row, so checkboxes are reset from the set.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    selectedUsers.add(sharedUser);
                } else {
                    selectedUsers.remove(sharedUser);
                }

                notifyDataSetChanged();

                if (itemCheckListener != null) {
                    // Reports isChecked when the selection size equals getItemCount, and isEmpty
                    // when the size is zero. For example, with three rows, checking the third of
                    // three gives (true, false), and unchecking the last one gives (false, true).
                    itemCheckListener.onItemCheck(selectedUsers.size() == getItemCount(), selectedUsers.size() == 0);
                }
            }
        }
    };

    public Context context;
    private boolean editMode = false;

    public SharedUsersAdapter(Context context, int layoutResId, @Nullable List<SharedUser> data) {
        super(layoutResId, data);
        this.context = context;
        // Dates are shown as year-month-day only, with no time of day.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.selectedUsers = new HashSet<>();
    }

    public void selectAll() {
        // Adding to a Set skips duplicates, so calling this twice does not change the count.
        selectedUsers.addAll(getData());
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedUsers.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SharedUser item) {
        ((ImgRequestBuilder) ((ImgRequestBuilder) ImageLoader.with(context).load(item.getIcon()).placeholder(R.mipmap.placeholder)).circleCrop()).into((ImageView) helper.getView(R.id.iv_user_avatar));
        helper.setText(R.id.tv_user_name, item.getUserName());
        if (item.getStatus() == ShareStatus.accept) {
            // The share time is multiplied by 1000L to turn seconds into the milliseconds Date
            // expects. The long literal keeps the product from overflowing if the value is an int,
            // for example 1,700,000,000 s becomes 1,700,000,000,000 ms.
            helper.setText(R.id.tv_account, dateFormat.format(new Date(item.getShareTime() * 1000L)) + " " + context.getString(R.string.device_share_accepted));
        } else if (item.getStatus() == ShareStatus.pending) {
            helper.setText(R.id.tv_account, dateFormat.format(new Date(item.getShareTime() * 1000L)) +" "+ context.getString(R.string.device_share_wait_accept));
        }
        helper.findView(R.id.cb_select).setSelected(selectedUsers.contains(item));
        helper.findView(R.id.cb_select).setTag(item);
        helper.findView(R.id.share_cancel).setTag(helper.getAbsoluteAdapterPosition());

        // Exactly one of the checkbox and the cancel button is visible, depending on editMode.
        helper.setGone(R.id.cb_select, !editMode);
        helper.setGone(R.id.share_cancel, editMode);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        // Set once per holder. Row data reaches the shared listener through the view tags, not
        // through captured variables.
        viewHolder.findView(R.id.cb_select).setOnClickListener(checkClickListener);
        viewHolder.getView(R.id.share_cancel).setOnClickListener(checkClickListener);
    }

    /**
     * Passing setUnchecked as false keeps the current selection. Either way, every row is rebound
     * to show or hide its controls.
     */
    public void setEditMode(boolean mode, boolean setUnchecked) {
        editMode = mode;
        if (setUnchecked) {
            selectedUsers.clear();
        }

        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return editMode;
    }

    public Set<SharedUser> getSelectedUsers() {
        return selectedUsers;
    }

    public void setOnItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemCheckListener {
        void onItemCheck(boolean isChecked, boolean isEmpty);
    }
}
