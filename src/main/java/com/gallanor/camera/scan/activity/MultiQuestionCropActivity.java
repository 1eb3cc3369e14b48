/*
 * Takes a photo path, trims and compresses it, and uploads it through a URL obtained from
 * OrionInterfaceUtils. It then asks the server to cut the image into questions, re-polling once a
 * second through the activity handler until the status is -1 or 1. On success the returned boxes
 * are queued on the multi-crop view, after first downloading the server's image when rotate is
 * nonzero. Tapping generate uploads every cropped region in parallel, and once all succeed their
 * URLs are put into a web URL opened with ARouter. Any error posts to errorLiveData, which shows a
 * failure dialog that closes the screen.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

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
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.orion.HomeworkCutResultEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.network.setting.UploadSetting;
import com.gallanor.scanner_sdk.utils.ScannerUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MultiQuestionCropActivity extends BaseActivity {
    private static final String TAG = "MultiQuestionCropActivity";
    /**
     * What-code of the delayed message that handleMessage turns into a pollCutResult call.
     */
    private static final int MSG_POLL_RESULT = 101;
    private String imagePath;
    private CamActivitySingleQuestionCropBinding binding;
    /**
     * Callbacks post true from any thread with postValue; the observer registered in initView
     * receives it on the main thread, then dismisses the loading dialog and shows the failure
     * dialog.
     */
    private MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    private LoadingDialog loadingDialog;

    /**
     * Set synchronously inside compressAndUpload, which initView depends on when it decodes this
     * path right after the call.
     */
    private String compressPath;
    /**
     * compressTime, cutDuration and the upload time are only reported as query parameters of the
     * result page URL.
     */
    private long compressTime;
    private long cutDuration;
    /**
     * Set just before createHomeworkCut, so cutDuration includes the server's work and every
     * one-second poll wait.
     */
    private long cutStartTime;
    /**
     * Taken from the createHomeworkCut result and reused by each pollCutResult request.
     */
    private String taskId;
    /**
     * Image the cut boxes refer to: the downloaded rotated image when rotate is nonzero, otherwise
     * compressPath.
     */
    private String bitmapPath;
    private MultiCropView cropView;
    /**
     * Stays null until showCutResult runs, and is appended to the result URL as it stands.
     */
    private String subject;

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onTitleBarReturnClicked);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Polling is driven by this message and rescheduled from handleCutResult, so it stops once
        // a final status arrives.
        if (msg.what == MSG_POLL_RESULT) {
            pollCutResult();
        }
    }

    /**
     * The loading dialog must exist before compressAndUpload, which calls show on it;
     * compressAndUpload also fills compressPath before the decode below, while its network steps
     * continue asynchronously.
     */
    private void initView() {
        // 初始化 LiveData 观察者
        errorLiveData.observe(this, this::onErrorStateChanged);

        // 初始化加载对话框
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the dialog stays up until a success or failure path dismisses it.
        loadingDialog.setMessageVisible(View.GONE);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // 开始压缩和上传
        compressAndUpload();

        // 显示图片
        cropView = binding.multiCropView;
        Bitmap bitmap = BitmapUtils.decodeBitmap(compressPath);
        cropView.setBitmap(bitmap);
        CropRectangle.Style defaultStyle = new CropRectangle.Style();
        cropView.setDefaultCropStyle(defaultStyle);
        binding.tvGenerateWrongQuestion.setOnClickListener(new DelayedClickListener(this::onGenerateClicked));
    }

    /**
     * The extra key must match the one read in readIntentExtras.
     */
    public static Intent createIntent(Context context, String originalPhotoFilePath) {
        Intent intent = new Intent(context, MultiQuestionCropActivity.class);
        intent.putExtra("imagePath", originalPhotoFilePath);
        return intent;

    }

    /**
     * readIntentExtras runs before initView because compressAndUpload reads imagePath.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivitySingleQuestionCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        initTitleBar();
        initView();
    }

    /**
     * Routes on status: -1 fails, 1 shows the boxes, and any other value schedules another poll;
     * for example, status 0 waits 1000 ms, calls pollCutResult with taskId, and comes back here.
     */
    private void handleCutResult(HomeworkCutResultEntity homeworkCutResultEntity) {
        LogUtils.w(TAG, "handleHomeworkCutResult:" + JsonUtil.toJson(homeworkCutResultEntity));
        int status = homeworkCutResultEntity.getStatus();
        // 切题失败
        if (status == -1) {
            errorLiveData.postValue(true);
        } else if (status == 1) {
            // 切题成功
            LogUtils.d(TAG, "complete:" + homeworkCutResultEntity);
            cutDuration = System.currentTimeMillis() - cutStartTime;
            // 需要根据 rotate 给图片旋转
            if (homeworkCutResultEntity.getRotate() != 0) {
                downloadAndShowCrop(homeworkCutResultEntity);
            } else {
                // 不需要处理，直接显示
                showCutResult(false, homeworkCutResultEntity);
                // showCutResult with false does not read bitmapPath, so assigning it afterwards is
                // harmless.
                bitmapPath = compressPath;
            }
        } else {
            // 切题中
            mHandler.sendEmptyMessageDelayed(MSG_POLL_RESULT, 1000);
        }
    }

    private void downloadAndShowCrop(HomeworkCutResultEntity homeworkCutResultEntity) {
        // A millisecond-based name keeps successive downloads from overwriting each other in the
        // temp directory.
        bitmapPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + ".jpg";
        HttpClient.download(new DownloadSetting() {
            @NonNull
            @Override
            public String savePath() {
                return bitmapPath;
            }

            @Override
            public String url() {
                return homeworkCutResultEntity.getUrl();
            }
        }, new CommonFileListener() {
            @Override
            public void onFailed() {
                LogUtils.e(TAG, "onFailed");
                errorLiveData.postValue(true);
            }

            @Override
            public void onProgress(long bytesRead, long contentLength, int percent) {
                // 不需要更新进度
            }

            @Override
            public void onSuccess() {
                // Decodes bitmapPath, which the download has just written, then queues the boxes.
                showCutResult(true, homeworkCutResultEntity);
            }
        });
    }

    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra("imagePath");
    }

    private void onTitleBarReturnClicked(View view) {
        onBackPressed();
    }

    /**
     * Checks the network before showing the dialog, so an offline tap leaves the screen unchanged
     * apart from the retry dialog.
     */
    private void onGenerateClicked(View view) {
        // 检测网络状态
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNetworkErrorDialog();
            return;
        }

        // 显示进度对话框
        loadingDialog.show();

        // 获取裁剪的图像
        cropView.startCrop(new File(FilePathUtil.INSTANCE.getTempPath()), new MultiCropCallback() {
            @Override
            public void onError(String message) {
                // 裁剪出错
                errorLiveData.postValue(true);
                LogUtils.e(TAG, "onError:" + message);

            }

            @Override
            public void onSuccess(List<File> croppedFiles) {
                uploadCroppedFiles(croppedFiles);
            }
        });
    }

    /**
     * Uploads each file with the same two-step flow as compressAndUpload, all started at once; a
     * null or empty list just dismisses the dialog with no message.
     */
    private void uploadCroppedFiles(List<File> croppedFiles) {
        if (croppedFiles == null || croppedFiles.isEmpty()) {
            LogUtils.e(TAG, "croppedFiles is empty");
            loadingDialog.dismiss();
            return;
        }
        long startTs = System.currentTimeMillis();
        int totalFiles = croppedFiles.size();
        // Pre-filled with nulls so each callback can set its own index in any completion order;
        // with three files, the third may finish first and fill slot 2 while slots 0 and 1 stay
        // null.
        List<String> uploadedUrls = new ArrayList<>(totalFiles);
        
        // 初始化列表以确保正确的索引对应
        for (int i = 0; i < totalFiles; i++) {
            uploadedUrls.add(null);
        }
        
        // 使用AtomicInteger来跟踪完成的文件数量
        AtomicInteger completedCount = new AtomicInteger(0);
        // Used as a 0/1 flag: compareAndSet lets only the first failure toast and dismiss, however
        // many uploads fail.
        AtomicInteger isFailedCount = new AtomicInteger(0);
        
        for (int i = 0; i < totalFiles; i++) {
            final int index = i;
            File curFile = croppedFiles.get(i);
            String path = curFile.getPath();
            LogUtils.d(TAG, "开始上传第 " + (i + 1) + " 个文件: " + path);
            
            OrionInterfaceUtils.requestUploadUrl(curFile, "app/correction", new HtCallback<OrionUploadResult>() {
                @Override
                protected void onResult(OrionUploadResult orionUploadResult) {
                    // 获取到KS3上传链接，开始上传文件
                    HttpClient.upload(new UploadSetting() {
                        @Override
                        public String filePath() {
                            return path;
                        }

                        @Override
                        public String url() {
                            return orionUploadResult.getUrl();
                        }
                    }, null, new com.gallanor.network.base.Callback<String>() {
                        @Override
                        public void onFailed(String reason) {
                            // A second failure finds the flag already 1 and does nothing.
                            if (isFailedCount.compareAndSet(0, 1)) {
                                LogUtils.e(TAG, "第 " + (index + 1) + " 个文件上传失败: " + reason);
                                showToast(getString(R.string.toast_upload_file_fail));
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            // 检查是否已经失败，如果失败就不再处理成功结果
                            if (isFailedCount.get() == 1) {
                                return;
                            }
                            LogUtils.w(TAG, "第 " + (index + 1) + " 个文件上传成功");
                            
                            // 按索引存储URL
                            uploadedUrls.set(index, orionUploadResult.getDownloadUrl());
                            
                            // 原子递增并检查是否所有文件都完成了
                            int currentCompleted = completedCount.incrementAndGet();
                            LogUtils.w(TAG, "已完成 " + currentCompleted + "/" + totalFiles);
                            
                            // With three files, only the increment that returns 3 gets here, no
                            // matter which file finished last.
                            if (currentCompleted == totalFiles) {
                                // 所有文件都上传完成，进入结果页面
                                openResultPage(uploadedUrls, startTs);
                            }
                        }
                    });
                }

                @Override
                protected void onFailure(int code, String message) {
                    if (isFailedCount.compareAndSet(0, 1)) {
                        LogUtils.e(TAG, "第 " + (index + 1) + " 个文件获取KS3链接失败 code= " + code + " message= " + message);
                        showToast(getString(R.string.toast_upload_file_fail));
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Runs the trim and compression on the calling thread before any network call; only the upload
     * chain is asynchronous.
     */
    private void compressAndUpload() {
        // 显示进度对话框
        loadingDialog.show();
        String targetPath = ScannerUtils.trimFile(imagePath, 1920, 95).getTrimPath();
        LogUtils.w(TAG, "targetPath:" + targetPath);
        // Started after trimFile, so compressTime covers only compressFilePath.
        long compressStartTime = System.currentTimeMillis();
        compressPath = BitmapUtils.compressFilePath(targetPath, FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 1024);
        compressTime = System.currentTimeMillis() - compressStartTime;
        File file = new File(compressPath);
        LogUtils.w(TAG, "compressPath:" + compressPath);
        LogUtils.w(TAG, "file.length() = " + file.length());
        // 调用 getKs3Url 获取上传链接
        OrionInterfaceUtils.requestUploadUrl(file, "app/correction", new HtCallback<OrionUploadResult>() {
            @Override
            protected void onResult(OrionUploadResult orionUploadResult) {
                // 获取到KS3上传链接，开始上传文件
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
                    public void onFailed(String failType) {
                        LogUtils.e(TAG, "KS3上传失败" + failType);
                        errorLiveData.postValue(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // 文件上传成功，调用 createHomeworkCut
                        LogUtils.w(TAG, "KS3上传成功");
                        LogUtils.w(TAG, "orionUploadResult.getDownloadUrl() = " + orionUploadResult.getDownloadUrl());
                        cutStartTime = System.currentTimeMillis();
                        OrionInterfaceUtils.createHomeworkCut(orionUploadResult.getDownloadUrl(), new HtCallback<HomeworkCutResultEntity>() {
                            @Override
                            protected void onResult(HomeworkCutResultEntity homeworkCutResultEntity) {
                                // Saved before handleCutResult because a pending status leads to
                                // polls that need it.
                                taskId = homeworkCutResultEntity.getTaskId();
                                // 处理切题结果
                                handleCutResult(homeworkCutResultEntity);
                            }

                            @Override
                            protected void onFailure(int code, String message) {
                                LogUtils.e(TAG, "createHomeworkCut:" + code + message);
                                errorLiveData.postValue(true);
                            }
                        });
                    }
                });
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "获取KS3上传链接失败 code= " + code + " message= " + message);
                errorLiveData.postValue(true);
            }
        });
    }

    /**
     * A false value is ignored; only true shows the dialog.
     */
    private void onErrorStateChanged(Boolean aBoolean) {
        if (aBoolean) {
            // 弹框提示识别失败
            loadingDialog.dismiss();
            showRecognizeFailedDialog();
        }
    }

    /**
     * Encodes each URL and joins them with ';', so a ';' inside a URL becomes %3B and cannot be
     * mistaken for a separator; two URLs a and b give enc(a);enc(b).
     */
    private void openResultPage(List<String> fileUrls, long startTs) {
        LogUtils.w(TAG, "所有文件上传成功");
        // Measured from startTs in uploadCroppedFiles, so it covers the whole parallel batch up to
        // the last success.
        long uploadDuration = System.currentTimeMillis() - startTs;
        
        // 将多个URL拼接起来，使用分号分隔，并进行URL编码
        StringBuilder fileUrlsBuilder = new StringBuilder();
        for (int i = 0; i < fileUrls.size(); i++) {
            String originalUrl = fileUrls.get(i);
            try {
                String encodedUrl = URLEncoder.encode(originalUrl, "UTF-8");
                fileUrlsBuilder.append(encodedUrl);
                if (i < fileUrls.size() - 1) {
                    fileUrlsBuilder.append(";");
                }
            } catch (UnsupportedEncodingException e) {
                // A URL that fails to encode is skipped along with its separator.
                LogUtils.e(TAG, "encode failed e = " + e);
            }
        }
        String fileUrl = fileUrlsBuilder.toString();
        LogUtils.w(TAG, "编码后的URLs: " + fileUrl);
        
        // fileUrl is already encoded; the timing values and subject are appended as they are.
        String targetUrl = RouterUtil.getMiHomeService().getBaseStudyUrl()
                + "/activity/correction-notebook/single-pending"
                + "?fileUrl=" + fileUrl
                + "&upload=" + uploadDuration
                + "&compress=" + compressTime
                + "&_ht_hideNav=true"
                + "&_ht_navColor=ffffff"
                + "&cut=" + cutDuration
                + "&subject=" + subject;
        LogUtils.w(TAG, "最终URL: " + targetUrl);
        // 关闭进度对话框
        loadingDialog.dismiss();
        // 使用 ARouter 进行页面跳转
        ARouter.getInstance()
                .build("/mibase/activity/WebViewActivity")
                .withString("intent_key_web_url", targetUrl)
                .navigation();
        // 通过 Handler 关闭当前页面
        mHandler.post(() -> closeActivity());

    }

    private void closeActivity() {
        finish();
    }



    /**
     * Not cancelable, and OK finishes the activity, so any error ends this screen.
     */
    private void showRecognizeFailedDialog() {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.toast_recognize_failed))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive(getString(R.string.xh_app_dialog_button_ok), this::onDialogOkClicked)
                .show();
    }

    private void onDialogOkClicked(View view) {
        finish();
    }

    /**
     * 显示网络错误对话框
     */
    private void showNetworkErrorDialog() {
        // Cancel just closes the dialog and leaves the user on the crop screen.
        new CircleDialog.Builder(this)
                .setTitle(ApplicationKt.getContext().getString(R.string.xh_app_dialog_title_default))
                .setText(ApplicationKt.getContext().getString(R.string.ai_network_problem_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(ApplicationKt.getContext().getString(R.string.button_retry), this::onNetworkRetryClicked)
                .show();
    }

    /**
     * Goes back through the whole generate path, including the network check.
     */
    private void onNetworkRetryClicked(View view) {
        // 重新尝试裁剪上传流程
        onGenerateClicked(binding.tvGenerateWrongQuestion);
    }

    /**
     * When needBitmap is true, the image is replaced with the downloaded one first, so the queued
     * boxes line up with it.
     */
    private void showCutResult(boolean needBitmap, HomeworkCutResultEntity homeworkCutResultEntity) {
        subject = homeworkCutResultEntity.getSubject();
        //需要根据 rotate 给图片旋转
        if (needBitmap) {
            Bitmap bitmap = BitmapUtils.decodeBitmap(bitmapPath);
            cropView.setBitmap(bitmap);
        }
        List<HomeworkCutResultEntity.CropBboxEntity> cropResult = homeworkCutResultEntity.getCropBbox();
        if (!cropResult.isEmpty()) {

            for (HomeworkCutResultEntity.CropBboxEntity cropBboxEntity : cropResult) {
                List<Integer> points = cropBboxEntity.getBbox();
                // Only four-value boxes are queued, passed in the order received; other sizes are
                // logged and skipped.
                if (points.size() == 4) {
                    cropView.queueRectangle(
                            points.get(0),
                            points.get(1),
                            points.get(2),
                            points.get(3)
                    );
                } else {
                    LogUtils.e(TAG, "bbox size error" + points.size());
                }
            }
        }
        // Dismissed whether or not any box was queued, letting the user crop by hand.
        loadingDialog.dismiss();
    }

    /**
     * Asks for the state of taskId and feeds the answer back into handleCutResult, which either
     * finishes or schedules the next poll.
     */
    private void pollCutResult() {
        OrionInterfaceUtils.getHomeworkCut(taskId, new HtCallback<HomeworkCutResultEntity>() {
            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "getHomeworkCut:" + code + message);
                errorLiveData.postValue(true);
            }

            @Override
            protected void onResult(HomeworkCutResultEntity homeworkCutResultEntity) {
                handleCutResult(homeworkCutResultEntity);
            }
        });
    }


}
