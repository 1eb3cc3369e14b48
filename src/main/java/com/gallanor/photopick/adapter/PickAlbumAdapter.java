/*
 * BaseQuickAdapter calls convert for each shown row with that row's AlbumBean; the layout given to
 * the constructor must hold the album_name, album_number and album_image views that convert looks
 * up.
 */
package com.gallanor.photopick.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.photopick.R;
import com.gallanor.photopick.entity.AlbumBean;

import java.util.List;

/**
 * The album list of the picker: each album's newest photo, its folder name and photo count.
 */
public class PickAlbumAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {

    public PickAlbumAdapter(int layoutResId, List<AlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AlbumBean item) {
        helper.setText(R.id.album_name, item.getFolderName());
        helper.setText(R.id.album_number, String.valueOf(item.getImageCounts()));
        ImageLoader.forContext(getContext()).load(item.getTopImageUri()).into((ImageView) helper.getView(R.id.album_image));
    }
}
