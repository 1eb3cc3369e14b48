/*
 * Lists team members with avatar, name and an "ID:" uid line. Outside edit mode each row shows a
 * share button and in edit mode a select checkbox. The selection is kept in selectedMembers and
 * read back by convert. A single click listener, attached when each holder is created, tells the
 * two controls apart by view id and takes the member or position from tags set in convert.
 * shareCancelMode also switches the button label between cancel-share and shared text.
 */
package com.gallanor.deviceshare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.deviceshare.R;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.imageloader.manager.ImgRequestBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeamSharedUsersAdapter extends BaseQuickAdapter<MemberInfoEntity, BaseViewHolder> {
    public OnItemClickListener itemClickListener;
    private OnItemCheckListener itemCheckListener;

    /**
     * A live set that getSelectedMembers returns directly. Membership relies on MemberInfoEntity's
     * equals and hashCode.
     */
    private Set<MemberInfoEntity> selectedMembers;

    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.share_cancel) {
                if (itemClickListener != null) {
                    // The tag is the absolute adapter position that convert stored at bind time.
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            } else if (view.getId() == R.id.cb_select) {
                MemberInfoEntity member = (MemberInfoEntity) view.getTag();
                // The view's selected flag is flipped first, and the set follows it. The rebind
                // below then redraws every checkbox from the set.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    selectedMembers.add(member);
                } else {
                    selectedMembers.remove(member);
                }

                notifyDataSetChanged();

                if (itemCheckListener != null) {
                    // Reports isChecked when every item is selected and isEmpty when none are.
                    // With four rows and two selected, it passes (false, false).
                    itemCheckListener.onItemCheck(selectedMembers.size() == getItemCount(), selectedMembers.size() == 0);
                }
            }
        }
    };

    public Context context;
    private boolean editMode = false;
    /**
     * Only read in convert. setShareCancelMode does not call notifyDataSetChanged, so rows already
     * drawn keep their label until they are rebound.
     */
    private boolean shareCancelMode = false;

    public TeamSharedUsersAdapter(Context context, int layoutResId, @Nullable List<MemberInfoEntity> data) {
        super(layoutResId, data);
        this.context = context;
        this.selectedMembers = new HashSet<>();
    }

    public void selectAll() {
        // Adding to a Set skips duplicates, so repeated calls leave the count unchanged.
        selectedMembers.addAll(getData());
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedMembers.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberInfoEntity item) {
        ((ImgRequestBuilder) ((ImgRequestBuilder) ImageLoader.with(context).load(item.getAvatar()).placeholder(R.mipmap.placeholder)).circleCrop()).into((ImageView) helper.getView(R.id.iv_user_avatar));
        helper.setText(R.id.tv_user_name, item.getName());
        helper.setText(R.id.tv_account, "ID:" + item.getUid());
        helper.findView(R.id.cb_select).setSelected(selectedMembers.contains(item));
        helper.findView(R.id.cb_select).setTag(item);
        helper.findView(R.id.share_cancel).setTag(helper.getAbsoluteAdapterPosition());

        helper.setGone(R.id.cb_select, !editMode);
        helper.setGone(R.id.share_cancel, editMode);
        // The label is set on every bind from shareCancelMode, so all rows show the mode that was
        // current when they were last bound.
        helper.setText(R.id.share_cancel, shareCancelMode?R.string.device_share_cancel_share:R.string.device_share_radio_shared_txt);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        // Both controls share one listener for the lifetime of the holder. It dispatches on view
        // id.
        viewHolder.findView(R.id.cb_select).setOnClickListener(checkClickListener);
        viewHolder.getView(R.id.share_cancel).setOnClickListener(checkClickListener);
    }

    /**
     * Passing setUnchecked as true also empties the selection. The full rebind then shows or hides
     * each row's checkbox and button.
     */
    public void setEditMode(boolean mode, boolean setUnchecked) {
        editMode = mode;
        if (setUnchecked) {
            selectedMembers.clear();
        }

        notifyDataSetChanged();
    }

    public Set<MemberInfoEntity> getSelectedMembers() {
        return selectedMembers;
    }

    public boolean isShareCancelMode() {
        return shareCancelMode;
    }

    public void setShareCancelMode(boolean shareCancelMode) {
        this.shareCancelMode = shareCancelMode;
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
