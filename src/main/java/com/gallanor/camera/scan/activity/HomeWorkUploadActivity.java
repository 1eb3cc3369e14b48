/*
 * Shows a spinning "recognizing" screen while a scanned homework photo is trimmed, compressed and
 * uploaded, then opens a web page that receives the uploaded file's address. The upload starts
 * straight from onCreate once the image path has been read from the intent. Uploading takes two
 * steps: first a call asks for an upload URL, then the file is sent to that URL. Any failing step
 * posts true to uploadStatus, which switches the screen to its failed state and lets back leave
 * without the confirm dialog. On success the activity routes to a web view and finishes itself.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityHomeworkUploadBinding;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.ScannerResultEntity;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.setting.UploadSetting;
import com.gallanor.scanner_sdk.utils.ScannerUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * description: 作业互动上传图片
 */
public class HomeWorkUploadActivity extends BaseActivity {

    private static final String TAG = "HomeWorkUploadActivity";
    private CamActivityHomeworkUploadBinding binding;
    // 扫描图片路径
    private String imagePath;
    /**
     * Failure flag shared by every error branch and by onBackPressed; it holds null until the
     * first failure and is only ever set to true, via postValue so any thread may report.
     */
    private MutableLiveData<Boolean> uploadStatus = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityHomeworkUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initView, because initView starts the upload, which reads imagePath.
        readIntentExtras();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText("识别中");
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClicked);
    }

    private void initView() {
        //旋转动画
        RotateAnimation animation = new RotateAnimation(0,360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置无限循环  使用的是INFINITE，代表无限循环
        animation.setRepeatCount(Animation.INFINITE);
        // Keeps the icon at its last rotation when clearAnimation later stops the spin.
        animation.setFillAfter(true);
        //1000表示1秒匀速转一圈
        animation.setDuration(1000);
        //线性变化,没有中间的停留
        animation.setInterpolator(new LinearInterpolator());
        //启动动画
        binding.ivLoad.startAnimation(animation);
        binding.ivLoad.setVisibility(View.VISIBLE);
        binding.ivFailedIcon.setVisibility(View.GONE);
        binding.tvReupload.setVisibility(View.GONE);
        binding.tvContent.setText(getString(R.string.homework_recognizing_txt));

        // Each posted true swaps the spinner for the failed icon, the retry text and the timeout
        // message.
        uploadStatus.observe(this, this::showFailedState);

        binding.tvReupload.setOnClickListener(new DelayedClickListener(this::onReuploadClicked));
        startUpload();
    }

    /**
     * Only a true value changes the UI; nothing posts false, so that branch never runs.
     */
    private void showFailedState(Boolean aBoolean) {
        if (aBoolean) {
            binding.ivLoad.clearAnimation();
            binding.ivLoad.setVisibility(View.GONE);
            binding.ivFailedIcon.setVisibility(View.VISIBLE);
            binding.tvReupload.setVisibility(View.VISIBLE);
            binding.tvContent.setText(getString(R.string.recognition_timeout_and_retry_txt));
        }
    }

    /**
     * The extra key "imagePath" must match the key readIntentExtras reads.
     */
    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, HomeWorkUploadActivity.class);
        intent.putExtra("imagePath", imagePath);
        return intent;
    }


    /**
     * 裁边，压缩并上传
     */
    private void startUpload() {
        // Each stage is timed, and the three durations in milliseconds are later added to the
        // result page URL as alignment, compress and upload.
        long trimBefore = System.currentTimeMillis();
        ScannerResultEntity scannerResultEntity = ScannerUtils.trimFile(imagePath, 1920, 95);
        long trimCost = System.currentTimeMillis() - trimBefore;

        String targePath = scannerResultEntity.getTrimPath();
        LogUtils.w(TAG, "targePath:" + targePath);
        long compressBefore = System.currentTimeMillis();
        // Writes the compressed copy into the temp directory under a file name made from the
        // current time, and the upload later sends this path.
        String compressPath = BitmapUtils.compressImage(targePath, FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 1024);
        long compressCost = System.currentTimeMillis() - compressBefore;
        File file = new File(compressPath);
        // A missing compressed file means trimming or compression produced nothing, so the failed
        // state is shown and no request is made.
        if (!file.exists()) {
            uploadStatus.postValue(true);
            LogUtils.e(TAG, "trimImage failed");
            return;
        }
        LogUtils.w(TAG, "compressPath:" + compressPath);
        LogUtils.w(TAG, "file.length() = " + file.length());
        final long uploadStart = System.currentTimeMillis();
        // Step one asks for an upload URL for "app/correction"; only its onResult goes on to the
        // actual upload, and any failure code ends in the failed state.
        OrionInterfaceUtils.requestUploadUrl(file, "app/correction", new HtCallback<OrionUploadResult>() {
            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "获取KS3上传链接失败 code= " + code + " message= " + message);
                uploadStatus.postValue(true);
            }

            @Override
            protected void onResult(OrionUploadResult orionUploadResult) {
                // Step two sends the compressed file to the URL returned in step one, through an
                // anonymous UploadSetting.
                HttpClient.upload(new UploadSetting() {
                    @Override
                    public String filePath() {
                        return compressPath;
                    }

                    @Override
                    public String url() {
                        return orionUploadResult.getUrl();
                    }
                }, null, new Callback<String>() {
                    @Override
                    public void onFailed(String pError) {
                        LogUtils.e(TAG, "KS3上传失败" + pError);
                        uploadStatus.postValue(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // If the user already confirmed leaving through the dialog, the upload
                        // result is dropped instead of opening the web page.
                        if (isFinishing()) {
                            LogUtils.e(TAG, "activity isFinishing");
                            return;
                        }
                        LogUtils.e(TAG, "KS3上传成功");
                        long uploadCost = System.currentTimeMillis() - uploadStart;
                        LogUtils.e(TAG, "orionUploadResult.getDownloadUrl() = " + orionUploadResult.getDownloadUrl());
                        String fileUrl = orionUploadResult.getDownloadUrl();
                        // The download URL goes inside the fileUrl query parameter, so it is
                        // percent-encoded; if encoding throws, the raw URL from the line above is
                        // used.
                        try {
                            fileUrl = URLEncoder.encode(orionUploadResult.getDownloadUrl(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            LogUtils.e(TAG, "encode failed e = " + e);
                        }
                        // The base study URL from the router service is joined with the
                        // pending-correction path, the encoded file URL, the three timings and
                        // fixed display flags.
                        String url = RouterUtil.getMiHomeService()
                                .getBaseStudyUrl() +
                                "/activity/correction-notebook/pending?fileUrl="
                                + fileUrl + "&upload=" + uploadCost + "&compress=" + compressCost + "&alignment=" + trimCost + "&from=miprint&_ht_hideNav=true&_ht_navColor=ffffff";
                        LogUtils.e(TAG, "url:" + url);
                        ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                                .withString("intent_key_web_url", url)
                                .navigation();
                        // Finishing is queued on mHandler after the web view navigation has been
                        // requested, so it runs after this callback returns.
                        mHandler.post(this::finishActivity);
                    }

                    // Wrapper so the anonymous callback can pass the activity's finish as a method
                    // reference to mHandler.post.
                    private void finishActivity() {
                        finish();
                    }
                });
            }
        });

    }


    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra("imagePath");
    }

    @Override
    public void onBackPressed() {
        // Boolean.TRUE.equals also covers the null value before any failure; once a failure is
        // shown, back leaves at once without asking.
        if (Boolean.TRUE.equals(uploadStatus.getValue())) {
            super.onBackPressed();
            return;
        }
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.xh_app_dialog_text_rh_preview_exit))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), this::onExitConfirmed)
                .show();
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    /**
     * The retry text is visible only in the failed state, where onBackPressed skips the dialog, so
     * a tap closes the screen.
     */
    private void onReuploadClicked(View view) {
        onBackPressed();
    }

    /**
     * Calls super directly, because calling this class's onBackPressed while the upload is still
     * pending would only open the dialog again.
     */
    private void onExitConfirmed(View view) {
        super.onBackPressed();
    }
}
