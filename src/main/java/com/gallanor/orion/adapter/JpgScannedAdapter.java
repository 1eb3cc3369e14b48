/*
 * Binds scanned image files as checkable rows, each showing the file name, its formatted size with
 * the creation time, and a rounded thumbnail loaded from the file path.
 */
package com.gallanor.orion.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.foundation.other.transformation.GlideRoundTransform;
import com.gallanor.module_doc.entity.ScannedFileInfoEntity;
import com.gallanor.orion.R;

import java.text.DecimalFormat;
import java.util.List;

public class JpgScannedAdapter extends BaseQuickAdapter<ScannedFileInfoEntity, BaseViewHolder> {

    // 文件大小格式化
    private DecimalFormat sizeFormat=new DecimalFormat("#####0.00");

    public JpgScannedAdapter(int layoutResId, @Nullable List<ScannedFileInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ScannedFileInfoEntity item) {
        baseViewHolder.setText(R.id.scanned_title, item.getFileName());
        double fileSize = item.getFileSize();
        String sizeStr;
        // Sizes under 1 MiB are shown in KB and larger ones in M, always with two decimals. For
        // example, 512000 bytes gives 500.00 KB and 2097152 gives 2.00 M.
        if (fileSize < 1024 * 1024) {
            sizeStr = getContext().getString(R.string.file_size_KB_txt, sizeFormat.format(fileSize / 1024));
        } else {
            sizeStr = getContext().getString(R.string.file_size_M_txt, sizeFormat.format(fileSize / (1024 * 1024)));
        }
        // The size and the creation time share one line, joined by a bar.
        baseViewHolder.setText(R.id.scanned_size, sizeStr + " | " + item.getCreateTime());
        ImageView imageView = baseViewHolder.getView(R.id.scanned_image);
        Glide.with(getContext())
                .load(item.getFilePath())
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideRoundTransform(getContext(),10))
                .into(imageView);
        // The print label is hidden and the checkbox shown. The checkbox state is set from the
        // item on each bind, so a recycled row does not keep an old tick.
        baseViewHolder.getView(R.id.tv_item_print).setVisibility(View.GONE);
        CheckBox checkBox = baseViewHolder.getView(R.id.scanned_checkbox);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(item.isChecked());
    }
}
