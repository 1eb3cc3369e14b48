/*
 * Binds a sectioned photo grid. Header rows show their entity's title, and item rows show the
 * entity's image, loaded with Glide, in a square a quarter of the screen wide. In select mode each
 * item also shows a checkbox that mirrors the entity's selected flag; otherwise the checkbox is
 * hidden.
 */
package com.gallanor.ginger.common.activity.IDPhoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.IDPhoto.entity.IDPhotoSectionEntity;

import java.util.List;

public class IDPhotoAdapter extends BaseSectionQuickAdapter<IDPhotoSectionEntity, BaseViewHolder> {

    private Context context;
    private boolean selectMode;

    public IDPhotoAdapter(int sectionHeadResId, int layoutResId, List<IDPhotoSectionEntity> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IDPhotoSectionEntity item) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = holder.getView(R.id.iv_photo);
        CheckBox checkBox = holder.getView(R.id.cb_photo_selected);
        // The cast requires iv_photo to sit inside a RelativeLayout. On a screen 1080 pixels wide,
        // the image becomes 270 by 270.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = width / 4;
        imageView.setLayoutParams(layoutParams);
        if (selectMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.getEntity().isSelected());
        } else {
            checkBox.setVisibility(View.GONE);
        }
        Glide.with(context).load(item.getEntity().getImagePath()).into(imageView);
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull IDPhotoSectionEntity item) {
        helper.setText(R.id.tv_id_photo_head, item.getEntity().getTitle());
    }

    /**
     * Only stores the flag. Rows read it when they are next bound, so rows already on screen need
     * a rebind to show or hide their checkboxes.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
