/*
 * Binds edit pages as zoomable photo views. Each page is overlaid with a loading spinner or a
 * failure panel according to the item's state, and the retry button on a failed page restarts its
 * erase task.
 */
package com.gallanor.orion.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.orion.R;
import com.gallanor.orion.utils.ExamPaperController;

public class CompositionEditAdapter extends BaseQuickAdapter<ExamPaperEditEntity, BaseViewHolder> {

    public CompositionEditAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Restarts erasing for this page and marks it as loading again. It then rebinds the row at the
     * holder's current position, so the spinner replaces the failure panel.
     */
    private void onRetryClick(ExamPaperEditEntity item, BaseViewHolder holder, View view) {
        ExamPaperController.getInstance().startErase(item.getTaskId(), item.getCropPath());
        item.setState(0);
        notifyItemChanged(holder.getAbsoluteAdapterPosition());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ExamPaperEditEntity item) {
        PhotoView imageView = baseViewHolder.getView(R.id.photo_view);
        ConstraintLayout layoutFailed = baseViewHolder.getView(R.id.layout_failed);
        ProgressBar progressBar = baseViewHolder.getView(R.id.layout_load);

        TextView tvRetry = baseViewHolder.getView(R.id.tv_retry);
        // The listener is replaced on every bind because holders are recycled; the lambda captures
        // the item bound now.
        tvRetry.setOnClickListener(new DelayedClickListener(view -> onRetryClick(item, baseViewHolder, view)));

        int state = item.getState();
        // State 0 shows the spinner and -1 shows the failure panel; any other value hides both and
        // leaves only the image.
        if (state == 0) {
            progressBar.setVisibility(View.VISIBLE);
            layoutFailed.setVisibility(View.GONE);
        } else if (state == -1) {
            progressBar.setVisibility(View.GONE);
            layoutFailed.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            layoutFailed.setVisibility(View.GONE);
        }
        String path = item.getCropPath();

        Glide.with(getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
