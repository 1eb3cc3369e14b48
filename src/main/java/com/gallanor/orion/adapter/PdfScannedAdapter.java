/*
 * Binds scanned PDF files as rows with the file name, its formatted size with the creation time,
 * and a fixed PDF icon in place of a thumbnail.
 */
package com.gallanor.orion.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.module_doc.entity.ScannedFileInfoEntity;
import com.gallanor.orion.R;

import java.text.DecimalFormat;
import java.util.List;

public class PdfScannedAdapter extends BaseQuickAdapter<ScannedFileInfoEntity, BaseViewHolder> {

    // 文件大小格式化
    private DecimalFormat sizeFormat=new DecimalFormat("#####0.00");

    public PdfScannedAdapter(int layoutResId, @Nullable List<ScannedFileInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ScannedFileInfoEntity item) {
        baseViewHolder.setText(R.id.scanned_title, item.getFileName());
        double fileSize = item.getFileSize();
        String sizeStr;
        // Uses the same split as the image list: under 1 MiB in KB, otherwise in M, with two
        // decimals. For example, 1572864 bytes gives 1.50 M.
        if (fileSize < 1024 * 1024) {
            sizeStr = getContext().getString(R.string.file_size_KB_txt, sizeFormat.format(fileSize / 1024));
        } else {
            sizeStr = getContext().getString(R.string.file_size_M_txt, sizeFormat.format(fileSize / (1024 *1024)));
        }
        baseViewHolder.setText(R.id.scanned_size, sizeStr + " | " + item.getCreateTime());
        baseViewHolder.setImageResource(R.id.scanned_image, R.drawable.mi_icon_pdf );
        // The print label is hidden on every bind, so no row shows the print action.
        baseViewHolder.getView(R.id.tv_item_print).setVisibility(View.GONE);
    }

}
