/*
 * Shows the finished scan result and offers three actions: share the file, print it, or go back to
 * the device home. onCreate inflates the binding and then calls parseIntentParams, which reads the
 * path and the image flag that getStartIntent put in the extras. Only after that does it wire the
 * three buttons, each through DelayedClickListener. filePath and isImageFormatFile are set once
 * there and read by both the share and print handlers. Printing hands a DocModuleResultEntity to
 * MiRouterManager.e, in one case only after a confirm dialog. The back key is ignored and the
 * title bar return button is hidden.
 */
package com.gallanor.mibase.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.BaseActivity;
import com.gallanor.mibase.R;
import com.gallanor.mibase.databinding.ActivityScanFinishBinding;
import com.gallanor.mibase.utils.MiRouterManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * Description : 扫描文档处理页
 */
public class ScanFinishActivity extends BaseActivity {

    private ActivityScanFinishBinding binding;

    private String filePath;

    // 判断解析的是不是图片格式的文件
    private boolean isImageFormatFile;

    /**
     * The extra keys "resultPath" and "isImageFormatFile" must match the ones parseIntentParams
     * reads, or the page throws on open.
     */
    public static Intent getStartIntent(Context context, String resultPath, boolean isImageFormatFile) {
        Intent intent = new Intent(context, ScanFinishActivity.class);
        intent.putExtra("resultPath", resultPath);
        intent.putExtra("isImageFormatFile", isImageFormatFile);
        return intent;
    }

    private void parseIntentParams() {
        filePath = getIntent().getStringExtra("resultPath");
        // A null or empty path, or one failing FileUtils.isFileExists, throws here; since this runs from
        // onCreate, the page cannot open.
        if (TextUtils.isEmpty(filePath) || !FileUtils.isFileExists(filePath)) {
            throw new IllegalAccessError("bundle params( resultPath ) is invalid!");
        }
        // A missing flag reads as false, so handlePrint then sends the file directly without the
        // image checks.
        isImageFormatFile = getIntent().getBooleanExtra("isImageFormatFile", false);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        // INVISIBLE rather than GONE, so the title bar keeps its layout space while the return
        // button cannot be tapped.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        binding.shareLayout.setOnClickListener(new DelayedClickListener(this::onShareClick));
        binding.printLayout.setOnClickListener(new DelayedClickListener(this::onPrintClick));
        binding.backHomeLayout.setOnClickListener(new DelayedClickListener(ScanFinishActivity::onHomeClick));
    }

    /**
     * Back is swallowed, so the user must pick one of the three actions to move on.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        shareFile(filePath);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        handlePrint();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onHomeClick(View v) {
        RouterUtil.getMiHomeService().back2DeviceHome();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Positive button of the dialog in handlePrint; it sends the same entity that the other print
     * paths send.
     */
    @SensorsDataInstrumented
    private void onContinuePrintClick(View v) {
        returnModuleResult(new DocModuleResultEntity(filePath, false));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void returnModuleResult(DocModuleResultEntity entity) {
        MiRouterManager.e(entity);
    }

    /**
     * Non-image files are sent at once. For image files, FileTypeUtils.e being true shows a
     * confirm dialog and sends only on continue, and FileTypeUtils.d being true sends directly. If
     * neither is true, nothing happens and no message is shown.
     */
    private void handlePrint() {
        DocModuleResultEntity entity;
        if (isImageFormatFile) {
            // 判断拼版还是单图
            if (FileTypeUtils.e(filePath)) {
                new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.default_alert_title))
                        .setText(getString(R.string.print_photo_merge_txt))
                        .setNegative(getString(R.string.btn_print_quit), null)
                        .setPositive(getString(R.string.button_continue_print), this::onContinuePrintClick)
                        .show();
                return;
            } else if (FileTypeUtils.d(filePath)) {
                entity = new DocModuleResultEntity(filePath, false);
            } else {
                return;
            }
        } else {
            entity = new DocModuleResultEntity(filePath, false);
        }
        returnModuleResult(entity);
    }

    private void shareFile(String dir) {
        // The authority is the package name plus ".fileProvider"; getUriForFile throws if the file
        // is not under a path that provider exposes.
        Uri shareFileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(dir));
        if (shareFileUri == null) {
            showToast(getString(R.string.toast_no_doc));
            return;
        }
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        String shareType;
        if (dir.toLowerCase().endsWith("pdf")) {
            LogUtils.log("share pdf");
            shareType = "application/pdf";
        } else {
            LogUtils.log("share photo");
            shareType = "image/*";
        }
        share_intent.setType(shareType);
        share_intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // setFlags replaces all flags, so it must come before addFlags or the read grant would be
        // wiped.
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share_intent, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs after setContentView, so a bad path throws before any button listener is attached.
        parseIntentParams();
        initTitleBar();
        initView();
    }
}
