/*
 * Shows a row of preview images for PreviewImageBean items. Each item normally shows its edited
 * image. One chosen position can switch to its cropped image: updateCropState sets the position
 * and flag, then rebinds that item so convert picks the cropped path.
 */
package com.gallanor.camera.scan.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.R;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

public class CameraPreviewAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> {


    /**
     * Together with mCropSelectPosition, decides the single item whose cropped image replaces the
     * edited one.
     */
    private boolean mIsCropEnable;
    private int mCropSelectPosition;
    public CameraPreviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CameraPreviewAdapter(int layoutResId, @Nullable List<PreviewImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PreviewImageBean item) {
        ImageView ivImage = holder.getView(R.id.image);
        String path = item.getEditImagePath();
        // For example, after updateCropState(2, true), item 2 loads getCropImagePath() and every
        // other position keeps getEditImagePath(); with enable false, all items show edited paths.
        if (mIsCropEnable && holder.getAbsoluteAdapterPosition() == mCropSelectPosition) {
            path = item.getCropImagePath();
        }
        ImageLoader.forContext(getContext())
                .load(path)
                .into(ivImage);
    }

    public void updateCropState(int position, boolean enable) {
        mCropSelectPosition = position;
        mIsCropEnable = enable;
        // Only the given position is rebound here.
        notifyItemChanged(mCropSelectPosition);
    }

}
