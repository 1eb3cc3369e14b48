/*
 * List adapter that shows each IdPhotobean's title as text and its icon through setImageResource,
 * so the icon must be a drawable resource id.
 */
package com.gallanor.functioncore.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.functioncore.R;
import com.gallanor.functioncore.entity.IdPhotobean;

import java.util.List;

public class ScanAdapter extends BaseQuickAdapter<IdPhotobean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, IdPhotobean item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setImageResource(R.id.scan_document_icon, item.getIcon());
    }

    /**
     * The row layout needs the name and scan_document_icon ids; data may be null.
     */
    public ScanAdapter(int layoutResId, @Nullable List<IdPhotobean> data) {
        super(layoutResId,data);
    }
}
