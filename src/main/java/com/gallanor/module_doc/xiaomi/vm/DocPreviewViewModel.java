/*
 * Holds the state for previewing one document whose filePath and resultType are set before
 * loadDocument runs. Image and PDF paths are posted to filePathLiveData as they are. Any other
 * file is converted through NetWorkApi.previewOffice into a PDF in the temp folder while a
 * blocking loading dialog is shown, and the returned path is posted. shareFile and submitResult
 * then read filePathLiveData, so they act on the converted file once it exists. Conversion
 * failures show a dialog whose OK button finishes the activity.
 */
package com.gallanor.module_doc.xiaomi.vm;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.utils.NetWorkApi;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.common.DocController;
import com.gallanor.network.base.Callback;

import java.io.File;

public class DocPreviewViewModel extends BaseViewModel {

    /**
     * Kept between calls and rebuilt only when the owner activity changes.
     */
    private LoadingDialog loadingDialog;

    /**
     * The original document path. It decides how loadDocument branches and supplies the file name
     * in submitResult.
     */
    public String filePath;

    /**
     * Passed unchanged into the result built by submitResult.
     */
    public int resultType;

    /**
     * Holds the path to display: the original for images and PDFs, or the converted PDF returned
     * by the callback for other types.
     */
    public MutableLiveData<String> filePathLiveData = new MutableLiveData<>();
    /**
     * Set to true only for images. PDFs and converted files both post false.
     */
    public MutableLiveData<Boolean> isLocalFileLiveData = new MutableLiveData<>();
    /**
     * Only shareFile posts here, when no content URI is produced.
     */
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();


    /**
     * Returns the last dot-separated segment of the device model. For example, the fallback
     * "gallanor.printer.ginger" gives "ginger", and a model with no dot is returned whole.
     */
    private String getDeviceName() {
        String device = ModuleConfig.getDeviceModel();
        if (TextUtils.isEmpty(device)) {
            device = "gallanor.printer.ginger";
        }
        String[] dpis = device.split("\\.");
        return dpis[dpis.length - 1];
    }

    /**
     * Converts a non-image, non-PDF document to a PDF over the network while the loading dialog
     * blocks the screen.
     */
    private void downloadFile(FragmentActivity activity) {
        // The dialog is created once per activity and reused on repeated calls. It can't be dismissed by touch
        // or back, so its Cancel button, which finishes the activity, is the only way out.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setOwnerActivity(activity);
            loadingDialog.setMessage(activity.getString(R.string.xh_app_dialog_text_loading));

            loadingDialog.setButton(
                    activity.getString(R.string.button_cancel),
                    new DelayedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }));

            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // The millisecond timestamp in the name gives each call its own target, in the form
        // <temp>/<millis>.pdf.
        String savePath = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".pdf";
        NetWorkApi.previewOffice(filePath, savePath, new Callback<String>() {
            @Override
            public void onSuccess(String path) {
                // If the activity is already finishing, for example after Cancel, the result is
                // dropped: the dialog is not dismissed and nothing is posted.
                if (activity.isFinishing()) {
                    return;
                } else {
                    loadingDialog.dismiss();
                }
                // Posts the path the callback reports, which is not necessarily savePath.
                filePathLiveData.postValue(path);
            }

            @Override
            public void onFailed(String error) {
                if (activity.isFinishing()) {
                    return;
                } else {
                    loadingDialog.dismiss();
                }
                // The error arrives as text, so the code is compared as the string "-7". That code
                // gets its own message and every other error gets the rendering-failed message,
                // and both dialogs finish the activity on OK.
                if (String.valueOf(-7).equals(error)) {
                    showErrorDialog(activity, activity.getString(R.string.xh_app_dialog_text_dp_check_document_special1));
                } else {
                    showErrorDialog(activity, activity.getString(R.string.xh_app_dialog_text_rendering_failed));
                }
            }
        });
    }

    /**
     * Image files are checked first, then PDFs, and every other type goes to conversion. Values
     * are posted with postValue, so observers receive them later on the main thread.
     */
    public void loadDocument(FragmentActivity activity) {
        if (FileTypeUtils.isImageFile(filePath)) {
            isLocalFileLiveData.postValue(true);
            filePathLiveData.postValue(filePath);
        } else {
            isLocalFileLiveData.postValue(false);
            if (FileTypeUtils.isPdfFile(filePath)) {
                filePathLiveData.postValue(filePath);
            } else {
                downloadFile(activity);
            }
        }
    }

    public void shareFile(FragmentActivity activity) {
        // Prefers the displayed or converted path, and falls back to the original while nothing
        // has been posted yet.
        String sharePath = filePathLiveData.getValue() != null ? filePathLiveData.getValue() : filePath;
        File fileR = new File(sharePath);
        // The authority is the package name plus ".fileProvider", so it must match a FileProvider
        // declared under that name.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", fileR);
        if (uri == null) {
            messageLiveData.postValue(activity.getString(R.string.toast_no_doc));
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (sharePath.toLowerCase().endsWith("pdf")) {
            LogUtils.d("share pdf");
            shareIntent.setType("application/pdf");
        } else {
            LogUtils.d("share photo");
            shareIntent.setType("image/*");
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser is shown with an empty title.
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    /**
     * Used for conversion failures. Pressing OK closes the dialog and finishes the whole activity.
     */
    public void showErrorDialog(FragmentActivity activity, String message) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(message)
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }).show();
    }

    public void submitResult() {
        // Combines the displayed path with the name taken from the original filePath. For a
        // converted "report.docx", the result carries the temp PDF path but the name
        // "report.docx". If nothing has been posted yet, the path is null.
        DocController.getInstance().onPicked(new DocModuleResultEntity(filePathLiveData.getValue(), FileUtils.getFileName(filePath), resultType));
    }

}
