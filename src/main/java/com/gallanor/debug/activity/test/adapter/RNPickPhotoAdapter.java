/*
 * Shows picked photos as list rows, handing each String item to the project's ImageLoader, which
 * loads it into the row's photo view.
 */
package com.gallanor.debug.activity.test.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.debug.R;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RNPickPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The list may be null, as both nullable annotations state, and BaseQuickAdapter receives it
     * with the row layout.
     */
    public RNPickPhotoAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder holder, String s) {
        ImageView imageView = holder.getView(R.id.iv_photo);
        // The string goes to ImageLoader as it is, with no check or parsing here.
        ImageLoader.with(this.getContext()).load(s).into(imageView);
    }
}
