/*
 * Binds a sectioned list of photo entries to a grid. Header rows show the entry's title. Each item
 * is sized to a quarter of the screen width and loads its image path through Glide. Only while
 * edit mode is on, an item also shows a checkbox that mirrors the entry's selection flag. Edit
 * mode is a plain flag read at bind time, so a change made through setEdit shows only on items
 * bound after it.
 */
package com.gallanor.visa_photo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.visa_photo.R;
import com.gallanor.visa_photo.entity.IDPhotoSectionEntity;

import java.util.List;

/**
 * 证件照列表适配器.
 */
public class IDPhotoAdapter extends BaseSectionQuickAdapter<IDPhotoSectionEntity, BaseViewHolder> {
    private final Context context;
    private boolean editMode;

    public IDPhotoAdapter(int layoutResId, int sectionHeadResId, List<IDPhotoSectionEntity> list,
                          Context context) {
        // The library constructor takes the header layout first, so the two ids are passed in the
        // reverse order of this constructor's own parameters.
        super(sectionHeadResId, layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IDPhotoSectionEntity entity) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        ImageView imageView = helper.getView(R.id.iv_photo);
        CheckBox checkBox = helper.getView(R.id.cb_photo_selected);

        // 屏幕宽度的四分之一作为item的宽高
        RelativeLayout.LayoutParams imageViewLp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Integer division: a 1080-pixel-wide screen gives 270-pixel square items. The cast
        // requires the image's parent to be a RelativeLayout.
        imageViewLp.width = imageViewLp.height = screenWidth / 4;
        imageView.setLayoutParams(imageViewLp);
        // 编辑模式下显示checkBox
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(entity.getPhoto().isSelected());
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // 头像
        Glide.with(context)
                .load(entity.getPhoto().getPhotoPath())
                .into(imageView);

    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull IDPhotoSectionEntity item) {
        helper.setText(R.id.tv_id_photo_head, item.getPhoto().getTitle());
    }

    public void setEdit(boolean edit) {
        editMode = edit;
    }
}
