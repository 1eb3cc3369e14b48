/*
 * Downloads the office file at sourceUrl and converts it into a PDF for preview, keeping a loading
 * dialog visible the whole time. convertOfficeToPdf shows the dialog and downloads the file under
 * a timestamped name, then on the UI thread passes the local path to convertToPdf. convertToPdf
 * writes to a temp PDF named by the current millis and forwards the converter's result string to
 * the caller's callback. sourceUrl and fileName must be set before the call. showErrorDialog shows
 * a message whose OK button closes the activity.
 */
package com.gallanor.orion.vm.img2ofc;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.orion.UrlParseEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.htnetwork.utils.NetWorkApi;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.R;
import com.gallanor.orion.utils.img2ofc.Img2OfcPreviewUtils;

import java.io.File;

public class Ofc2PdfPreviewViewModel extends BaseViewModel {
    private static final String TAG = "Ofc2PdfPreviewViewModel";

    /**
     * OFC下载地址
     */
    public String sourceUrl;
    /**
     * OFC文件名
     */
    public String fileName;
    /**
     * The loading dialog is kept between calls together with the activity it was built for.
     */
    private LoadingDialog loadingDialog;
    private FragmentActivity loadingDialogActivity;

    private void convertToPdf(FragmentActivity activity, String sourcePath, Callback<String> callback) {
        // 2. 转码
        NetWorkApi.previewOffice(sourcePath,
                FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".pdf",
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.w(TAG, "office2pdf->onSuccess:" + result);
                        // If the activity is finishing, the loading dialog is not dismissed and
                        // the caller's callback is never called.
                        if (activity.isFinishing()) return;
                        dismissLoadingOnUi();
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(String failType) {
                        LogUtils.e(TAG, "office2pdf->onFailed:" + failType);
                        if (activity.isFinishing()) return;
                        dismissLoadingOnUi();
                        callback.onFailed(failType);
                    }
                });
    }

    public void convertOfficeToPdf(FragmentActivity activity, Callback<String> callback) {
        // The dialog is tied to the activity passed in, reused on later calls from that activity
        // and rebuilt when the activity changes.
        if (loadingDialog == null || loadingDialogActivity != activity) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialogActivity = activity;
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // 1. 下载文件
        Img2OfcPreviewUtils.downloadWithTimestampName(sourceUrl, fileName, new Callback<UrlParseEntity>() {
            @Override
            public void onSuccess(UrlParseEntity urlParseEntity) {
                LogUtils.w(TAG, "download->onSuccess:" + urlParseEntity.getLocalPath());
                // The conversion is started on the activity's UI thread.
                activity.runOnUiThread(() -> {
                    convertToPdf(activity, urlParseEntity.getLocalPath(), callback);
                });
            }

            @Override
            public void onFailed(String failType) {
                LogUtils.e(TAG, "download->onFailed:" + failType);
                // On download failure the dialog is dismissed and the callback called directly on
                // whatever thread the download reports on.
                loadingDialog.dismiss();
                callback.onFailed(failType);
            }
        });
    }

    /**
     * 异步更新 UI 隐藏加载框
     */
    private void dismissLoadingOnUi() {
        // The UI thread is reached through ActivityStack's current activity, not the activity
        // passed to convertOfficeToPdf.
        ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public void showErrorDialog(FragmentActivity activity, String message) {

        CircleDialog.Builder builder = new CircleDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.xh_app_dialog_title_default));
        builder.setText(message);
        builder.setPositive(activity.getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming the error closes the whole screen.
                activity.finish();
            }
        });
        builder.show();
    }
}
