/*
 * Binds exam-paper rows into a list the user can reorder by dragging. It also implements
 * ItemTouchStatus, so a touch callback can report when a drag starts, when it ends and each step
 * of a move. Each row shows a rounded thumbnail from the paper's first image, a source badge
 * chosen by client type, the page count, a display name, the creation time and a new-item marker.
 * While a row is dragged it is tinted and its handle icon is swapped. Each move reorders the
 * adapter's own list in place, and a full rebind follows the drop.
 */
package com.gallanor.orion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.other.transformation.GlideRoundTransform;
import com.gallanor.orion.R;
import com.gallanor.orion.utils.ExamPaperUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CombineSortAdapter extends BaseQuickAdapter<ExamPaperEntity, BaseViewHolder> implements ItemTouchStatus {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public CombineSortAdapter(int layoutResId, @Nullable List<ExamPaperEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void onItemSelected(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag changes the row. Every other action state falls through
        // untouched, including the idle state, which ItemTouchHelper reports with a null holder.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(0xFFE7F3FF);
            ((BaseViewHolder) viewHolder).setImageResource(R.id.ori_exam_paper_drag, R.drawable.ori_icon_drag_press);
        }
    }

    @Override
    public void onItemCleared(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Puts back the normal background and handle icon that onItemSelected replaced. It then
        // rebinds every row, because notifyItemMoved only animates the move and does not rerun
        // convert.
        viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.common_bg_white));
        ((BaseViewHolder) viewHolder).setImageResource(R.id.ori_exam_paper_drag, R.drawable.ori_icon_drag);
        notifyDataSetChanged(); //清除了要更新位置
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        LogUtils.d("ScanSortAdapter onItemMove fromPosition = $fromPosition toPosition = $toPosition");
        // Moves the dragged item one slot at a time with adjacent swaps, so each item in between
        // shifts by one. For example, a move from 1 to 3 swaps (1,2) and then (2,3): the item at 1
        // ends at 3, and the former items 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        // Returning true tells the touch helper the move was applied, so it keeps tracking the
        // dragged row at its new slot.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ExamPaperEntity entity) {
        ImageView iconImg = (ImageView) baseViewHolder.getView(R.id.exam_paper_icon);
        ImageView fromImg = (ImageView) baseViewHolder.getView(R.id.exam_paper_src_icon);
        Glide.with(getContext())
                .load(entity.getData().get(0).getTargetImage())
                .placeholder(R.mipmap.pic_default)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideRoundTransform(getContext(), 10))
                .into(iconImg);
        // The two known client types each get their own badge icon; any other value, including
        // null, hides the badge.
        if ("fw".equals(entity.getClientType())) {
            fromImg.setVisibility(View.VISIBLE);
            fromImg.setImageResource(R.mipmap.ori_src_printer);
        } else if ("wechat".equals(entity.getClientType())) {
            fromImg.setVisibility(View.VISIBLE);
            fromImg.setImageResource(R.mipmap.ori_src_wechat);
        } else {
            fromImg.setVisibility(View.GONE);
        }
        // 图片数量
        int picNum = entity.getData().size();
        baseViewHolder.setText(R.id.exam_paper_num, String.valueOf(picNum));
        TextView sortNameTxt = baseViewHolder.getView(R.id.tv_exam_paper_name);
        sortNameTxt.setText(ExamPaperUtils.getPaperDisplayName(getContext(), entity));
        // createTime is in seconds, so it is scaled to milliseconds first; for example, 1 becomes
        // 1000 ms.
        String timeStr = dateFormat.format(new Date(entity.getCreateTime() * 1000L));
        baseViewHolder.setText(R.id.tv_exam_paper_imported_time, timeStr);

        ImageView ivNewInfo = baseViewHolder.getView(R.id.iv_exam_paper_new);
        if (entity.isNew()) {
            ivNewInfo.setVisibility(View.VISIBLE);
        } else {
            ivNewInfo.setVisibility(View.INVISIBLE);
        }

        baseViewHolder.getView(R.id.ori_exam_paper_drag).setVisibility(View.VISIBLE);

    }
}
