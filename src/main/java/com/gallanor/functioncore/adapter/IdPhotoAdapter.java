/*
 * List adapter that fills each row from an IdPhotobean: the icon is loaded into the row's image
 * view through ImageLoader, and the title and subtitle go into two text views.
 */
package com.gallanor.functioncore.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.functioncore.R;
import com.gallanor.functioncore.entity.IdPhotobean;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

public class IdPhotoAdapter extends BaseQuickAdapter<IdPhotobean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, IdPhotobean item) {
        ImageLoader.forContext(getContext()).load(item.getIcon()).into((ImageView)helper.getView(R.id.id_photo_icon));
        helper.setText(R.id.id_photo_inch, item.getTitle());
        helper.setText(R.id.id_photo_inch_sub, item.getSubTitle());
    }

    /**
     * The row layout must contain the three view ids used in convert; data may be null.
     */
    public IdPhotoAdapter(int layoutResId, @Nullable List<IdPhotobean> data) {
        super(layoutResId,data);
    }
}
