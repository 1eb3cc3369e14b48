/*
 * Shows each PreviewImageBean as a zoomable PhotoView image. Every row loads the bean's edit image
 * path. The one exception is the row at cropPosition while cropEnabled is true, which loads the
 * crop image path instead. setCropState changes that position and flag, then asks the list to
 * rebind the rows involved so the new path is loaded.
 */
package com.gallanor.orion.adapter.img2ofc;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.orion.R;

/**
 * 文档编辑页面的adapter
 */

public class Img2ofcEditAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> {


    /**
     * Starts at 0 with cropEnabled false, so no row shows a crop path until setCropState turns it
     * on.
     */
    private int cropPosition;
    private boolean cropEnabled;

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PreviewImageBean previewImageBean) {
        PhotoView photoView = baseViewHolder.getView(R.id.photo_view);
        String editPath = previewImageBean.getEditImagePath();
        String path;
        // Example: after setCropState(3, true), row 3 loads getCropImagePath() and every other row
        // loads getEditImagePath(); after setCropState(3, false), row 3 goes back to the edit
        // path.
        if (cropEnabled && baseViewHolder.getAbsoluteAdapterPosition() == cropPosition){
            path = previewImageBean.getCropImagePath();
        }else {
            path = editPath;
        }
        ImageLoader.forContext(getContext())
                .load(path)
                .into(photoView);
    }

    public void setCropState(int cropPosition, boolean cropEnabled) {
        // The old position is read before it is overwritten, so the row that was showing the crop
        // image can be rebound back to its edit path.
        int oldPosition = this.cropPosition;
        this.cropPosition = cropPosition;
        this.cropEnabled = cropEnabled;
        // Rebinds the previous and the given position, so convert runs again there and picks the new path.
        if (oldPosition != cropPosition) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(cropPosition);
    }
    public Img2ofcEditAdapter(int layoutResId) {
        super(layoutResId);
    }
}
