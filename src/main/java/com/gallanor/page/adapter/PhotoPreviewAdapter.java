/*
 * Shows each PreviewImageBean as a card and loads the bean's edit image path into the card's image
 * view. Each card is the screen width less 60 dp wide and 1.5 times that tall. The constructor
 * fixes the width once, and convert sizes and spaces a card by its position each time a holder is
 * bound.
 */
package com.gallanor.page.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.page.R;

import java.util.List;

public class PhotoPreviewAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> {
    private int itemWidth;

    public PhotoPreviewAdapter(int layoutResId, @Nullable List<PreviewImageBean> data) {
        super(layoutResId, data);
        // Read once here, so a later change in screen width does not reach it. For example, a 1080
        // px screen where 60 dp converts to 180 px gives 900 px, and convert then makes cards 1350
        // px tall.
        itemWidth = ApplicationKt.getApplication()
                .getResources()
                .getDisplayMetrics().widthPixels
                - DisplayUtils.dp2px(ApplicationKt.getApplication(), 60f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PreviewImageBean item) {
        FrameLayout previewLayout = helper.getView(R.id.item_preview_layout);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(itemWidth, (int) (itemWidth * 1.5));
        // Params are built fresh on every bind so that a recycled holder which last showed
        // position 0 loses its 30 dp left margin. A lone card gets only a 30 dp left margin.
        // Otherwise the first card gets 30 dp left and 8 dp right, and the rest get 8 dp on both
        // sides.
        if (getDefItemCount() == 1) {
            layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 30.0f), 0, 0, 0);
        } else {
            if (helper.getAbsoluteAdapterPosition() == 0) {
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 30.0f),
                        0, DisplayUtils.dp2px(getContext(), 8.0f), 0);
            } else {
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 8.0f), 0,
                        DisplayUtils.dp2px(getContext(), 8.0f), 0);
            }
        }
        previewLayout.setLayoutParams(layoutParams);
        ImageLoader.forContext(getContext()).load(item.getEditImagePath())
                .into((ImageView) helper.getView(R.id.item_preview_image));
    }
}
