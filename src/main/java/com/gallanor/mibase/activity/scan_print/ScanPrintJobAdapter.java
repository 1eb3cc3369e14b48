/*
 * Binds each scan-code job row by parsing the job's params JSON into a print job entity, which
 * supplies the document name, URL, size and creation time. The row shows an image preview or a
 * file-type icon, the name, and a subtitle made of the formatted size and time. The checkbox is
 * hidden for jobs with status 1. Ticking writes the state back into the job entity, which
 * ScanPrintActivity reads when printing.
 */
package com.gallanor.mibase.activity.scan_print;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.gallanor.communication.entity.scancode.ScanCodeJobEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScanPrintJobAdapter extends BaseQuickAdapter<ScanCodeJobEntity, BaseViewHolder> implements DraggableModule {

    /**
     * Subtitle time pattern: hour:minute, then year.month.day.
     */
    public static String timeFormat = "HH:mm yyyy.MM.dd";

    public ScanPrintJobAdapter(Context context, @Nullable List<ScanCodeJobEntity> data) {
        super(R.layout.print_flow_item_scan_print_list_layout, data);
    }

    @NonNull
    @Override
    public BaseDraggableModule addDraggableModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScanCodeJobEntity item) {
        LogUtils.e("scanCodeJobEntity = " + item);
        ImageView preview = helper.getView(R.id.iv_type);
        // The JSON is parsed again on every bind of the row.
        PrintJobMiPrintEntity miprintJob = new Gson().fromJson(item.getParams().toString(), PrintJobMiPrintEntity.class);
        // The checks run in order on the document name, and the first match picks the preview.
        // Image files load the job URL with a placeholder; a name that matches no check gets the
        // default picture.
        if (FileTypeUtils.isImageFile(miprintJob.getDocument_name())) {
            ImageLoader.forContext(getContext()).load(miprintJob.getJob_url())
                    .placeholder(R.mipmap.pic_default).into(preview);
        } else if (FileTypeUtils.isPdfFile(miprintJob.getDocument_name())) {
            ImageLoader.forContext(getContext()).loadResource(
                    R.drawable.mi_icon_pdf).into(preview);
        } else if (FileTypeUtils.isWordDocument(miprintJob.getDocument_name())) {
            ImageLoader.forContext(getContext()).loadResource(
                    R.drawable.mi_icon_word).into(preview);
        } else if (FileTypeUtils.isExcelFile(miprintJob.getDocument_name())) {
            ImageLoader.forContext(getContext()).loadResource(
                    R.drawable.mi_icon_excel).into(preview);
        } else if (FileTypeUtils.isPowerPointFile(miprintJob.getDocument_name())) {
            ImageLoader.forContext(getContext()).loadResource(
                    R.drawable.mi_icon_ppt).into(preview);
        } else {
            ImageLoader.forContext(getContext()).loadResource(
                    R.mipmap.pic_default).into(preview);
        }
        helper.setText(R.id.tv_item_title, miprintJob.getDocument_name());
        SimpleDateFormat df = new SimpleDateFormat(timeFormat);
        String timeStr = df.format(new Date(miprintJob.getCreateTime()));

        helper.setText(R.id.tv_item_subtitle, formatFileSize(miprintJob.getFile_size()) + " | " + timeStr);

        CheckBox checkBox = helper.getView(R.id.device_checkbox);
        // INVISIBLE rather than GONE keeps the row layout the same for printed jobs.
        if (item.getStatus() == 1) {
            checkBox.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        // A new listener, tied to the current item, is set on each bind, so a recycled checkbox
        // writes to the job it now shows.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.e("onCheckedChanged " + helper.getLayoutPosition() + " isChecked = " + isChecked);
                item.setChecked(isChecked);
            }
        });

    }

    /**
     * Same pattern as timeFormat, with a space on each side.
     */
    public String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm yyyy.MM.dd ");
        return sdf.format(new Date(time));
    }

    /**
     * Under 1 MiB the size is shown in KB, and under 1 GiB in MB, with one decimal from #.0.
     * Examples: 1536 bytes gives 1.5, 512 gives .5 because #.0 drops a lone leading zero, and
     * 3145728 gives 3.0. Sizes of 1 GiB or more return an empty string.
     */
    public String formatFileSize(long fileSize) {
        String fileSizeStr = "";
        DecimalFormat df = new DecimalFormat("#.0");
        if (fileSize < 1024 * 1024) {
            fileSizeStr = String.valueOf(getContext().getString(R.string.file_size_KB_txt, df.format(fileSize / 1024.0)));
        } else if (fileSize < 1024 * 1024 * 1024) {
            fileSizeStr = String.valueOf(getContext().getString(R.string.file_size_M_txt, df.format(fileSize / 1048576.0)));
        }
        return fileSizeStr;
    }

}
