/*
 * Binds a list of image Uris to RecyclerView rows through BaseQuickAdapter, and Glide loads each
 * Uri into the row's image view.
 */
package com.gallanor.debug.activity.test.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.debug.R;

import java.util.List;

public class ImageDisplayAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    public ImageDisplayAdapter (int layoutResId, @Nullable List<Uri> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Uri uri) {
        ImageView imageView = helper.getView(R.id.iv_display_image);
        // Glide ties the request to the adapter's context and replaces any earlier load into the
        // same recycled view.
        Glide.with(this.getContext()).load(uri).into(imageView);
    }
}
