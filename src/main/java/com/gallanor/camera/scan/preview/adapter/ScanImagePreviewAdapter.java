/*
 * Binds each PreviewImageBean into a pager page: it loads the image, shows an "n/total" label and
 * routes taps on the delete icon to a listener. The adapter removes nothing itself. The registered
 * listener gets the context and the holder's position and decides what deletion means. Without a
 * listener, a delete tap is only reported to analytics.
 */
package com.gallanor.camera.scan.preview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.Entity.PreviewImageBean;
import com.gallanor.camera.scan.R;
import com.gallanor.imageloader.load.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The listener starts as null and is set only through setOnItemDeleteClickListener.
 */
public class ScanImagePreviewAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> {
    private onItemDeleteClickListener deleteListener;

    public ScanImagePreviewAdapter(List<PreviewImageBean> data) {
        super(R.layout.layout_preview_item, data);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder viewHolder, PreviewImageBean item) {
        ImageLoader.with(getContext()).load(item.getImagePath()).into((ImageView) viewHolder.getView(R.id.iv_preview));
        // The label is 1-based against the current item count, so the second of five pages shows
        // "2/5". It is computed when the page is bound.
        viewHolder.setText(R.id.tv_page_index, String.format("%d/%d"
                        , viewHolder.getAdapterPosition() + 1, getItemCount()));
        // The position is read at tap time rather than at bind time, so a page that has shifted
        // after other changes reports its current index.
        viewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(deleteListener != null){
                    deleteListener.onItemDelete(getContext(), viewHolder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The callback gets the adapter's context together with the adapter position of the tapped
     * page.
     */
    public interface onItemDeleteClickListener {
        void onItemDelete(Context context, int position);
    }

    public void setOnItemDeleteClickListener(onItemDeleteClickListener listener) {
        this.deleteListener = listener;
    }
}
