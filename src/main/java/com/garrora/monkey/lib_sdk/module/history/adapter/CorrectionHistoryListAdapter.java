/*
 * List adapter for photo-correction history that prepares each page of results, binds cards, and
 * manages an edit mode with check boxes. dealResult runs on each page to give items the edit flag
 * and a day-header flag. The day keys seen so far live in timeStampList, which persists across
 * pages and is cleared on pull-down refresh or after deletion. Selection lives on the beans
 * themselves: the bulk check, uncheck and edit-mode methods flip those flags and redraw,
 * getCheckStatus summarises them, and removeDeletedData returns the unchecked items with headers
 * recomputed.
 */
package com.garrora.monkey.lib_sdk.module.history.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.garrora.monkey.lib_sdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrora.monkey.lib_sdk.common.utils.DensityUtil;
import com.garrora.monkey.lib_sdk.common.view.roundview.RoundTextView;
import com.garrora.monkey.lib_sdk.library.imageloader.utils.ImageLoaderUtil;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class CorrectionHistoryListAdapter extends BaseQuickAdapter<PhotoSearchHistoryBean, BaseViewHolder> {

    /**
     * Paging cursor passed in with the latest page; removeDeletedData reuses it unchanged, and
     * callers read it back through getLastIndex.
     */
    private String lastIndex;
    /**
     * Day keys that already have a header in the current list, in order of first appearance.
     */
    private ArrayList<String> timeStampList = new ArrayList<>();

    public CorrectionHistoryListAdapter() {
        super(R.layout.msdk_item_search_history, null);
        // Clicks on the card and on the check box go to the adapter's child-click listener, so the
        // host screen can tell the two apart.
        addChildClickViewIds(R.id.card_view);
        addChildClickViewIds(R.id.checkbox);
    }

    public List<PhotoSearchHistoryBean> dealResult(List<PhotoSearchHistoryBean> results, String lastIndex, boolean isEdit, boolean isPullDownRefresh) {
        // A refresh starts a new list, so days seen before must not suppress headers on the fresh
        // first page.
        if (isPullDownRefresh && timeStampList != null) {
            timeStampList.clear();
        }
        // Stored before the empty check, so an empty page still updates the cursor.
        this.lastIndex = lastIndex;
        // Null or empty input returns a new empty list rather than the argument.
        if (null == results || 0 == results.size()) return new ArrayList<>();
        for (PhotoSearchHistoryBean history : results) {
            // The first ten characters of search_time are the day key, and a shorter string throws
            // StringIndexOutOfBoundsException. Example: if two items share that prefix, only the
            // first gets the header; an item on a later page with the same prefix gets none
            // either.
            String date = history.getSearch_time().substring(0, 10);
            history.setIsEditModel(isEdit);
            if (!timeStampList.contains(date)) {
                timeStampList.add(date);
                history.setShow_time_stamp(true);
            } else {
                history.setShow_time_stamp(false);
            }
        }
        // Returns the same list it was given, with its items changed in place.
        return results;
    }

    /**
     * Returns (any checked, all checked). The loop stops once it has seen one checked and one
     * unchecked item, since the answer can no longer change; an empty list gives (false, true).
     */
    public Pair<Boolean, Boolean> getCheckStatus() {
        boolean hasSelected = false;
        boolean allSelected = true;
        for (Object data : getData()) {
            if (data instanceof PhotoSearchHistoryBean) {
                PhotoSearchHistoryBean history = (PhotoSearchHistoryBean) data;
                if (history.isChecked()) {
                    hasSelected = true;
                } else {
                    allSelected = false;
                }
                if (hasSelected && !allSelected) {
                    return new Pair<>(hasSelected, allSelected);
                }
            }

        }
        return new Pair<>(hasSelected, allSelected);
    }

    /**
     * Copies the adapter's current beans into a new list, so callers can filter it without
     * changing the adapter's data.
     */
    public List<PhotoSearchHistoryBean> getDataBackUp() {
        List<PhotoSearchHistoryBean> historyList = new ArrayList<>();
        for (Object data : getData()) {
            if (data instanceof PhotoSearchHistoryBean) {
                PhotoSearchHistoryBean history = (PhotoSearchHistoryBean) data;
                historyList.add(history);
            }
        }
        return historyList;
    }

    public List<PhotoSearchHistoryBean> removeDeletedData() {
        List<PhotoSearchHistoryBean> resultList = new ArrayList<>();
        List<PhotoSearchHistoryBean> historyDataList = getDataBackUp();
        for (Object history : historyDataList) {
            if (history instanceof PhotoSearchHistoryBean) {
                boolean checked = ((PhotoSearchHistoryBean) history).isChecked();
                if (!checked) resultList.add((PhotoSearchHistoryBean) history);
            }
        }
        // Clearing first makes dealResult rebuild headers from scratch, so a day whose headed item
        // was deleted gets a header on its first remaining item. The returned list is not put into
        // the adapter here.
        timeStampList.clear();
        dealResult(resultList, lastIndex, false, false);
        return resultList;
    }

    /**
     * Leaving edit mode also clears every check, so edit mode starts again with nothing selected.
     */
    public void setEditModel(boolean isEdit) {
        for (Object data : getData()) {
            if (data instanceof PhotoSearchHistoryBean) {
                ((PhotoSearchHistoryBean) data).setIsEditModel(isEdit);
                if (!isEdit) {
                    ((PhotoSearchHistoryBean) data).setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * false hands off to updateByAllUnCheck; true checks every item and always redraws.
     */
    public void updateByAllCheck(boolean update) {
        if (!update) {
            updateByAllUnCheck();
        } else {
            for (Object data : getData()) {
                if (data instanceof PhotoSearchHistoryBean) {
                    ((PhotoSearchHistoryBean) data).setChecked(true);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void updateByAllUnCheck() {
        boolean hasUpdate = false;
        for (Object data : getData()) {
            if (data instanceof PhotoSearchHistoryBean) {
                boolean checked = ((PhotoSearchHistoryBean) data).isChecked();
                if (checked) {
                    hasUpdate = true;
                    ((PhotoSearchHistoryBean) data).setChecked(false);
                }
            }
        }
        // Redraws only if at least one item was actually unchecked.
        if (hasUpdate) notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoSearchHistoryBean item) {
        RelativeLayout rlTopArea = helper.getView(R.id.top_area);
        TextView tvTime = helper.getView(R.id.time_day);
        ImageView ivSTImage = helper.getView(R.id.st_image);
        RoundTextView tvTag = helper.getView(R.id.tv_tag);
        ImageView checkbox = helper.getView(R.id.checkbox);
        CardView cardView = helper.getView(R.id.card_view);
        View viewMask = helper.getView(R.id.viewMask);
        RelativeLayout.LayoutParams cardViewLayoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) rlTopArea.getLayoutParams();
        boolean showTimeStamps = item.isShow_time_stamp();

        // Header visibility comes from the flag set in dealResult.
        if (showTimeStamps) {
            rlTopArea.setVisibility(View.VISIBLE);
            tvTime.setText(item.getFormatTime());
        } else {
            rlTopArea.setVisibility(View.GONE);
        }
        ImageLoaderUtil.loadImage(getContext(), ivSTImage, item.getThumbnail_image_url());
        // The count tag shows only for multi-page entries whose count text is not empty.
        if (!item.isSinglePage() && !TextUtils.isEmpty(item.getCountString())){
            tvTag.setText(item.getCountString());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        if (item.isEditModel()) {
            //update checkbox
            checkbox.setVisibility(View.VISIBLE);
            boolean checked = item.isChecked();
            checkbox.setImageResource(checked ? R.drawable.monkey_sdk_common_select_checked : R.drawable.monkey_sdk_common_select_normal);
            // In edit mode the card gets a -30dp right margin, and a visible header gets a 45dp
            // left margin; outside edit mode these go back to 20dp and 0.
            cardViewLayoutParams.rightMargin = DensityUtil.dp2px(-30);
            // A hidden header keeps its old margin, since it takes no space.
            if (rlTopArea.getVisibility() == View.VISIBLE) {
                topLayoutParams.leftMargin = DensityUtil.dp2px(45);
            }
            // The mask covers checked items only.
            viewMask.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else {
            //update checkbox
            checkbox.setVisibility(View.GONE);
            // Each branch sets every visibility and margin it touches, because recycled rows keep
            // whatever the previous item left behind.
            cardViewLayoutParams.rightMargin = DensityUtil.dp2px(20);
            if (rlTopArea.getVisibility() == View.VISIBLE) {
                topLayoutParams.leftMargin = 0;
            }
            viewMask.setVisibility(View.GONE);
        }
    }

    public String getLastIndex() {
        return lastIndex;
    }
}
