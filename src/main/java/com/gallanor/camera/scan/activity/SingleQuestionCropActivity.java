/*
 * Crops a single question out of a photo and opens a web page that works on the uploaded crop.
 * onCreate decodes the image and queues a centred default crop rectangle. Tapping generate, or
 * retry in the network dialog, runs startCrop. startCrop checks the network, shows a blocking
 * loading dialog and writes the crop to the temp directory. compressAndUpload then compresses the
 * crop, requests an upload URL, uploads the file, and opens the web page with the download URL and
 * timings before finishing. The loadingDialog field is shared across these callbacks, and every
 * failure path dismisses it.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivitySingleQuestionCropBinding;
import com.gallanor.camera.scan.widget.CropRectangle;
import com.gallanor.camera.scan.widget.MultiCropCallback;
import com.gallanor.camera.scan.widget.MultiCropView;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.design.ScreenKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.setting.UploadSetting;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SingleQuestionCropActivity extends BaseActivity {

    private static final String TAG = "SingleQuestionCropActivity";

    private CamActivitySingleQuestionCropBinding binding;
    private MultiCropView multiCropView;
    private String imagePath;

    /**
     * A new dialog is created on each startCrop, and the callbacks dismiss whichever instance this
     * field holds at that moment.
     */
    private LoadingDialog loadingDialog;//loadingDialog 裁剪展示

    public static Intent createIntent(Context context, String imagePath){
        Intent intent = new Intent(context, SingleQuestionCropActivity.class);
        intent.putExtra("imagePath", imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivitySingleQuestionCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadImagePath();
        initTitleBar();
        initView();
    }

    private void loadImagePath(){
        imagePath = getIntent().getStringExtra("imagePath");
    }

    private void initTitleBar(){
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClick);
    }

    private void initView(){
        multiCropView = binding.multiCropView;

        // The decoded bitmap's width and height drive the default rectangle below, in bitmap pixel
        // coordinates.
        Bitmap bitmap = BitmapUtils.decodeFileAutoRotate(imagePath);

        multiCropView.setBitmap(bitmap);
        CropRectangle.Style style = new CropRectangle.Style();
        multiCropView.setDefaultCropStyle(style);

        // 默认居中展示宽高比 2:1 的裁切框，左右边距对应屏幕上的 60 像素
        float defaultMargin =  (float) (bitmap.getWidth() * 60) / ScreenKt.getScreenWidth();
        float l = defaultMargin;
        float r = bitmap.getWidth() - defaultMargin;

        // hw is half the rectangle's width and is used as its height, which gives the 2:1 ratio,
        // and t centres it vertically. Continuing the example, r is 2833.3 and the width is
        // 2666.7, so hw is 1333.3; on a 4000 px tall bitmap t is 1333.3 and b is 2666.7.
        float hw = (r - l) / 2;
        float t = (bitmap.getHeight() - hw) / 2;
        float b = bitmap.getHeight() - t;

        multiCropView.queueRectangle(l, t, r, b);
        binding.tvGenerateWrongQuestion.setOnClickListener(new DelayedClickListener(this::onGenerateClick));
    }

    private void startCrop(){
        // The network is checked before any cropping so the user gets the retry dialog instead of
        // a failure late in the upload.
        if (!NetWorkUtils.isNetworkConnected(ApplicationKt.getContext())) {
            showNetworkErrorDialog();
            return;
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageVisible(View.GONE);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by touch or back, so the page stays blocked until one of
        // the callbacks dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        multiCropView.startCrop(new File(FilePathUtil.INSTANCE.getTempPath()), new MultiCropCallback() {
            @Override
            public void onSuccess(List<File> files) {
                // Only the first file is used, matching the single rectangle queued in initView.
                compressAndUpload(files.get(0).getPath());
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                showToast(R.string.user_toast_crop_fail);

                LogUtils.e(TAG, "onError:" + msg);
            }
        });
    }

    private void compressAndUpload(String path) {
        long compressStart = System.currentTimeMillis();
        LogUtils.w(TAG, "compressPath:" + path);
        // The compressed copy goes to the temp directory under a millisecond time name; its path
        // is reused both for the upload and in the upload settings.
        String compressPath = BitmapUtils.compressFilePath(path, FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName(), 1024);
        LogUtils.w(TAG, "compressPath:" + compressPath);
        // The compression time in milliseconds is later sent to the web page as the compress
        // parameter.
        long compressTs = System.currentTimeMillis() - compressStart;

        // The start time is taken before the upload URL is requested, so uploadTs covers both that
        // request and the file upload.
        long uploadStart = System.currentTimeMillis();
        // The upload has two stages: first an upload URL is requested for this file under
        // "app/correction", then the file is sent to that URL.
        OrionInterfaceUtils.requestUploadUrl(new File(compressPath), "app/correction", new HtCallback<OrionUploadResult>() {
            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "获取KS3上传链接失败 code= " + code + " message= " + message);
                GallanorToast.toast(getString(R.string.toast_upload_file_fail));
                loadingDialog.dismiss();
            }

            @Override
            protected void onResult(OrionUploadResult orionUploadResult) {
                // The settings supply the compressed file's path and the URL returned by the first
                // stage.
                HttpClient.upload(new UploadSetting() {
                    @Override
                    public String filePath() {
                        return compressPath;
                    }

                    @Override
                    public String url() {
                        return orionUploadResult.getUrl();
                    }
                }, null, new com.gallanor.network.base.Callback<String>() {
                    @Override
                    public void onFailed(String msg) {
                        LogUtils.e(TAG, "KS3上传失败" + msg);
                        GallanorToast.toast(getString(R.string.toast_upload_file_fail));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(TAG, "KS3上传成功");
                        long uploadTs = System.currentTimeMillis() - uploadStart;
                        LogUtils.e(TAG, "orionUploadResult.getDownloadUrl() = " + orionUploadResult.getDownloadUrl());
                        String encodeUrl = orionUploadResult.getDownloadUrl();
                        try {
                            encodeUrl = URLEncoder.encode(orionUploadResult.getDownloadUrl(),"UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            LogUtils.e(TAG, "encode failed e = " + e);
                        }
                        // This produces a query string such as
                        // fileUrl=<encoded>&upload=850&compress=120, with times in milliseconds.
                        String params = "fileUrl=" + encodeUrl + "&upload=" + uploadTs + "&compress=" + compressTs;
                        String url = RouterUtil.getMiHomeService().getBaseStudyUrl() +
                                "/activity/correction-notebook/single-pending?" + params + "&_ht_hideNav=true&_ht_navColor=ffffff";
                        LogUtils.e(TAG, "url:" + url);

                        // The loading dialog is dismissed before navigating so it does not remain
                        // attached to this page.
                        loadingDialog.dismiss();
                        ARouter.getInstance()
                                .build("/mibase/activity/WebViewActivity")
                                .withString("intent_key_web_url", url)
                                .navigation();

                        // finish is posted through mHandler instead of being called inside the
                        // upload callback, so it runs after navigation has been requested.
                        mHandler.post(this::finishPage);
                    }

                    private void finishPage() {
                        // 跳转Web 页面 关闭此页面
                        finish();
                    }
                });
            }
        });
    }

    private void onReturnClick(View view){
        onBackPressed();
    }

    private void onGenerateClick(View view) {
        startCrop();
    }

    /**
     * Retry reruns startCrop, so the network check is repeated and can show this dialog again.
     */
    private void onRetryClick(View view) {
        startCrop();
    }

    private void showNetworkErrorDialog() {
        // The negative button has a null listener and only closes the dialog; the positive button
        // retries.
        new CircleDialog.Builder(this)
                .setTitle(ApplicationKt.getContext().getString(R.string.xh_app_dialog_title_default))
                .setText(ApplicationKt.getContext().getString(R.string.ai_network_problem_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(ApplicationKt.getContext().getString(R.string.button_retry), this::onRetryClick)
                .show();
    }


}
