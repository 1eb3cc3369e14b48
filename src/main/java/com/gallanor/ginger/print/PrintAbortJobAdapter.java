/*
 * Binds print jobs to list rows, showing for each a thumbnail or a file-type icon, a shortened
 * file name, the copy count and a look chosen by job status. It also declares a cancel listener
 * with callbacks for one job and for all jobs; the adapter stores it, but convert does not call
 * it.
 */
package com.gallanor.ginger.print;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.ginger.R;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.utils.FileUtils;

import java.util.List;

public class PrintAbortJobAdapter extends BaseQuickAdapter<PrintJobEntity, BaseViewHolder> {

    /**
     * Used for the Glide requests, the copy-count string and the row background colors.
     */
    private Activity hostActivity;

    public PrintAbortJobAdapter(int layoutResId, @Nullable List<PrintJobEntity> data, Activity activity) {
        super(layoutResId, data);
        hostActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintJobEntity item) {
        // The displayed name comes from the original path when one is set, otherwise from the job
        // path.
        String path = TextUtils.isEmpty(item.getOriginalPath()) ? item.getPath() : item.getOriginalPath();
        String fileName = FileUtils.getFileName(path);
        RequestBuilder<Drawable> requestBuilder;
        // Jobs of type 0 show a thumbnail loaded from getPath(), not from the original path. Other
        // types show a fixed icon chosen by the file name's type code, with task_other for any
        // code outside 2 to 6.
        if (item.getJobType() == 0) {
            requestBuilder = Glide.with(hostActivity).load(item.getPath());
        } else {
            int fileType = FileUtils.getFileType(fileName);
            switch (fileType) {
                case 2:
                    requestBuilder = Glide.with(hostActivity).load(R.mipmap.ic_queue_xls);
                    break;
                case 3:
                    requestBuilder = Glide.with(hostActivity).load(R.mipmap.ic_queue_ppt);
                    break;
                case 4:
                    requestBuilder = Glide.with(hostActivity).load(R.mipmap.ic_queue_pdf);
                    break;
                case 5:
                    requestBuilder = Glide.with(hostActivity).load(R.mipmap.ic_queue_txt);
                    break;
                case 6:
                    requestBuilder = Glide.with(hostActivity).load(R.mipmap.ic_queue_doc);
                    break;
                default:
                    requestBuilder = Glide.with(hostActivity).load(R.mipmap.task_other);
                    break;
            }
        }
        requestBuilder.into((ImageView) helper.getView(R.id.iv_icon));

        // A null or empty name leaves the name text untouched. Names over 15 characters keep the
        // first 6 and last 6 characters: "abcdefghijklmnop.jpg" (20) becomes "abcdef...op.jpg",
        // exactly 15.
        if (null != fileName && fileName.length() != 0) {
            if (fileName.length() > 15) {
                helper.setText(R.id.tv_photo_name, fileName.substring(0, 6) + "..." + fileName.substring(fileName.length() - 6,fileName.length()));
            } else {
                helper.setText(R.id.tv_photo_name, fileName);
            }
        }
        // The copy count is substituted as a string into job_copy_txt, with a leading space.
        helper.setText(R.id.orientation_size, " " + String.format(hostActivity.getString(R.string.job_copy_txt),
                String.valueOf(item.getCopies())));
        // Status 1 or 2 hides the printing label and top view over a transparent background; any
        // other status shows both over grey. Both branches set every one of these views, so a
        // recycled row doesn't keep the previous row's look.
        if (item.getJobStatus() == 1 || item.getJobStatus() == 2) {
            helper.setGone(R.id.printing_text, true);
            helper.setGone(R.id.view_top, true);
            helper.getView(R.id.layout_visibility).setBackgroundColor(hostActivity.getResources().getColor(R.color.black_00_transparent));
        } else {
            helper.setGone(R.id.printing_text, false);
            helper.setGone(R.id.view_top, false);
            helper.getView(R.id.layout_visibility).setBackgroundColor(hostActivity.getResources().getColor(R.color.common_bg_grey));
        }
    }

    /**
     * Set by the host to receive cancel events.
     */
    private setOnCancelInterface cancelListener;

    public void setOnCancelListener(setOnCancelInterface setOnCancelInterface) {
        this.cancelListener = setOnCancelInterface;
    }

    /**
     * Both callbacks receive the clicked view and its adapter position.
     */
    public interface setOnCancelInterface{
        void onCancelJob(View view, int position);
        void onCancelAllJobs(View view, int position);
    }
}
