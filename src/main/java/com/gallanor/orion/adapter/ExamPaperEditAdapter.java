/*
 * Binds edit pages so that one chosen row can show its cropped image while all other rows show the
 * target image. Images load from local paths stored on the item. When a path is empty, the URL is
 * downloaded into the cache and the result is drawn only if the view still belongs to the same
 * bind. Each bind also prefetches the crop and origin images, so their paths are recorded on the
 * item. setHighlight chooses the highlighted row.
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
import com.gallanor.network.base.Callback;
import com.gallanor.orion.R;
import com.gallanor.orion.utils.ExamPaperController;
import com.gallanor.orion.utils.ImageCacheUtils;

public class ExamPaperEditAdapter extends BaseQuickAdapter<ExamPaperEditEntity, BaseViewHolder> {

    /**
     * The row that shows its crop image while highlightEnabled is true; it defaults to 0.
     */
    private int highlightPosition;
    private boolean highlightEnabled;

    public ExamPaperEditAdapter(int layoutResId) {
        super(layoutResId);
    }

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
        tvRetry.setOnClickListener(new DelayedClickListener(view -> onRetryClick(item, baseViewHolder, view)));

        int state = item.getState();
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
        // A fresh token is created on each bind and stored on the view. A download callback draws
        // only if the view still carries that token, so a late result cannot overwrite a recycled
        // holder that was rebound to another item.
        Object bindToken = new Object();
        imageView.setTag(R.id.photo_view, bindToken);
        // The crop image appears only on the highlighted row while highlighting is on; every other
        // case shows the target image.
        if (highlightEnabled && (baseViewHolder.getAbsoluteAdapterPosition() == this.highlightPosition)) {
            String path = item.getCropPath();

            if (path.isEmpty()) {
                ImageCacheUtils.downloadImageToCache(item.getCropUrl(), new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The path is stored on the item even if the view has moved on, so the
                        // next bind loads it without downloading again.
                        item.setCropPath(result);
                        if (imageView.getTag(R.id.photo_view) == bindToken) {
                            Glide.with(getContext()).load(result).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }
                    }

                    @Override
                    public void onFailed(String failType) {

                    }
                });
            } else {
                Glide.with(getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        } else {
            String path = item.getTargetPath();

            if (path.isEmpty()) {
                ImageCacheUtils.downloadImageToCache(item.getTargetUrl(), new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        item.setTargetPath(result);
                        if (imageView.getTag(R.id.photo_view) == bindToken) {
                            Glide.with(getContext()).load(result).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }
                    }

                    @Override
                    public void onFailed(String failType) {

                    }
                });
            } else {
                Glide.with(getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        }

        // Runs on every bind, whichever image is shown, so the crop path is ready before the row
        // is highlighted.
        ImageCacheUtils.downloadImageToCache(item.getCropUrl(), new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                item.setCropPath(result);
            }

            @Override
            public void onFailed(String failType) {

            }
        });


        // Fetches the origin image only to record its local path on the item; nothing here
        // displays it.
        ImageCacheUtils.downloadImageToCache(item.getOriginUrl(), new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                item.setOriginPath(result);
            }

            @Override
            public void onFailed(String failType) {

            }
        });
    }

    /**
     * Only one position is kept; that item and the previously kept one are rebound here.
     */
    public void setHighlight(int position, boolean isHighlight) {
        // The old position is saved before it is overwritten, so the row that lost the highlight
        // is rebound too. For example, moving from 2 to 5 rebinds rows 5 and 2. Calling again with
        // the same position rebinds that row once, which is how the flag alone is toggled.
        int oldPosition = highlightPosition;
        highlightPosition = position;
        this.highlightEnabled = isHighlight;
        notifyItemChanged(position);
        if (oldPosition != position) {
            notifyItemChanged(oldPosition);
        }
    }
}
