/*
 * Checks whether a chosen document fits a size limit in megabytes and, for PDFs, a page limit. It
 * can show a limit dialog when a limit is exceeded. checkFileLimit checks size first, and only
 * opens a PDF to count pages once it passes the size check. Any failure to open or parse a PDF
 * shows a separate notice on the current activity and fails the check. checkFileLimitWithDialog is
 * a shortcut with fixed dialog options.
 */
package com.gallanor.comres.utils;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.R;
import com.gallanor.comres.dialog.CommonDialog;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.log.LogUtils;

import java.io.File;
import java.io.IOException;

public class FileLimitUtils {

    private static final String TAG = "FileLimitUtils";

    /**
     * 检查文档的文件大小、页数是否符合设置的最大值
     *
     * @param filePath         所选文档路径
     * @param maxSize          最大文件大小（MB）
     * @param maxPages         最大文件页数
     * @param isShowDialog     是否显示弹窗
     * @param okClickListener  点击弹窗确认按钮的回调
     * @param isCancelable     传给超限弹窗的isCancelable参数
     * @param isCanceledOnTouchOutside 传给超限弹窗的isCanceledOnTouchOutside参数
     * @return true：满足最大值限制的要求
     */
    public static boolean checkFileLimit(String filePath, int maxSize, int maxPages,
                                         boolean isShowDialog, View.OnClickListener okClickListener,
                                         boolean isCancelable, boolean isCanceledOnTouchOutside) {

        LogUtils.d(TAG, "maxSize:" + maxSize + " maxPages:" + maxPages+" isShowDialog:"+isShowDialog);

        // A non-positive value for either limit disables both checks, so the file passes without
        // being read.
        if (maxSize <= 0 || maxPages <= 0) {
            return true;
        }

        long fileSize = FileUtils.getFileSize(filePath);
        LogUtils.d(TAG, "fileSize:" + fileSize);
        // The limit is converted to bytes in long arithmetic, so maxSize 2 gives 2097152 bytes
        // without int overflow. A file exactly at the limit passes.
        if (fileSize > maxSize * 1024L * 1024L) {
            if (isShowDialog) {
                CommonDialog.INSTANCE.showMaxDocDialog(maxSize, maxPages, okClickListener, isCancelable,
                        isCanceledOnTouchOutside);
            }
            return false;
        }
        // Non-PDF files are only size-checked, and their page count is never examined.
        if (FileTypeUtils.isPdfFile(filePath)) {
            //uri指向的文件必须是可搜索的
            try (ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(filePath),
                    ParcelFileDescriptor.MODE_READ_ONLY)) {
                PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                int pageCount = pdfRenderer.getPageCount();
                // The renderer is closed right after the count, before the descriptor itself
                // closes at the end of the try block.
                pdfRenderer.close();
                LogUtils.d(TAG, "pageCount:" + pageCount);
                if (pageCount > maxPages) {
                    if (isShowDialog) {
                        CommonDialog.INSTANCE.showMaxDocDialog(maxSize, maxPages, okClickListener, isCancelable,
                                isCanceledOnTouchOutside);
                    }
                    return false;
                }
            } catch (IOException | SecurityException e) {
                //解析PDF失败属于特殊情况，弹出该提示框即可
                LogUtils.e(TAG, "IOException | SecurityException:"+e.getMessage());
                // The current activity must be a FragmentActivity for this cast to succeed.
                FragmentActivity fragmentActivity = (FragmentActivity) ActivityStack.getCurrentActivity();
                // Unlike the limit dialog, this notice is shown whatever isShowDialog says, and it
                // reuses okClickListener for its button.
                new CircleDialog.Builder(fragmentActivity)
                        .setTitle(fragmentActivity.getString(R.string.xh_app_dialog_title_default))
                        .setText(fragmentActivity.getString(R.string.xh_app_dialog_text_dp_check_document_special1))
                        .setPositive(fragmentActivity.getString(R.string.xh_app_dialog_button_ok), okClickListener)
                        .show();
                return false;
            }
        }
        return true;
    }

    /**
     * 检查文档的文件大小、页数是否符合设置的最大值
     *
     * @param filePath 所选文档路径
     * @param maxSize  最大文件大小（MB）
     * @param maxPages 最大文件页数
     * @return true：满足最大值限制的要求
     */
    public static boolean checkFileLimitWithDialog(String filePath,  int maxSize, int maxPages) {
        // Always shows the limit dialog, passes no confirm listener, and passes true for both
        // cancel flags.
        return checkFileLimit(filePath,maxSize,maxPages,true,null,true,true);
    }
}
