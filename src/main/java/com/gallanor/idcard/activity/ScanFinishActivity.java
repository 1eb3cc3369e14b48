/*
 * Shows the final screen after a scan, letting the user share, print or return home with the file
 * at resultPath. createIntent packs the path and an image-format flag into extras. onCreate
 * inflates the layout, reads those extras and wires the three buttons, in that order. Printing
 * goes through startPrint, which may first show a confirmation dialog for images. Sharing builds a
 * FileProvider URI with a MIME type chosen from the file suffix. Back navigation is disabled, so
 * the home button is the way out.
 */
package com.gallanor.idcard.activity;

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
import com.gallanor.comres.type.PrintType;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.idcard.BaseActivity;
import com.gallanor.idcard.R;
import com.gallanor.idcard.databinding.ActivityScanFinishBinding;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class ScanFinishActivity extends BaseActivity {
    private ActivityScanFinishBinding binding;

    /**
     * Set once in loadParams and read by the share and print handlers; loadParams guarantees it
     * names an existing file.
     */
    private String resultPath;

    private boolean isImageFormatFile;

    /**
     * The extra keys here must match the ones read in loadParams, or loadParams finds no path and
     * throws.
     */
    public static Intent createIntent(Context context, String resultPath, boolean isImageFormatFile) {
        Intent intent = new Intent(context, ScanFinishActivity.class);
        intent.putExtra("resultPath", resultPath);
        intent.putExtra("isImageFormatFile", isImageFormatFile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initView so resultPath is set before any click handler can fire; a bad
        // path throws here, before the buttons are wired.
        loadParams();
        setupTitleBar();
        initView();
    }

    private void loadParams() {
        resultPath = getIntent().getStringExtra("resultPath");
        if (TextUtils.isEmpty(resultPath) || !FileUtils.isFileExists(resultPath)){
            throw new IllegalAccessError("bundle params( resultPath ) is invalid!");
        }
        // Defaults to false, which sends every file straight to printDoc without the image checks
        // in startPrint.
        isImageFormatFile = getIntent().getBooleanExtra("isImageFormatFile", false);
    }

    private void setupTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        // Hidden rather than gone so the title bar keeps its layout; together with the empty
        // onBackPressed this removes every back route.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
    }

    @SensorsDataInstrumented
    private void onShareClick(View view) {
        shareFile(resultPath);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        startPrint();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static because it touches no instance state; the router's home service handles the
     * navigation.
     */
    @SensorsDataInstrumented
    private static void onBackHomeClick(View view) {
        RouterUtil.getMiHomeService().back2Home();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintPhotoContinueClick(View view) {
        // Reached from the dialog's continue button, so the preview opens only after the user
        // confirms.
        printDoc(new DocModuleResultEntity(resultPath, false, 1));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void printDoc(DocModuleResultEntity docEntity) {
        RouterUtil.getPrintPreviewService().showDocPreview(docEntity, PrintType.CUSTOM_PRINT);
    }


    /**
     * With the flag set, an image file opens the confirmation dialog and returns, and a file that
     * is neither image nor PDF does nothing. A PDF, or any file when the flag is false, falls
     * through to printDoc directly.
     */
    private void startPrint() {
        if (isImageFormatFile) {
            if (FileTypeUtils.isImageFile(resultPath)) {
                new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.default_alert_title))
                        .setText(getString(R.string.print_photo_merge_txt))
                        .setNegative(getString(R.string.btn_print_quit),null)
                        .setPositive(getString(R.string.button_continue_print),this::onPrintPhotoContinueClick)
                        .show();
                return;
            } else if (!FileTypeUtils.isPdfFile(resultPath)) {
                return;
            }
        }
        printDoc(new DocModuleResultEntity(resultPath, false, 1));
    }

    private void shareFile(String sharedPath) {

        // The authority must equal the provider declared in the manifest; FileProvider throws
        // IllegalArgumentException if the file lies outside its configured paths.
        Uri uri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".fileProvider",
                new File(sharedPath));
        if (uri == null) {
            showToast(getString(R.string.toast_no_doc));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);

        String type;
        if (sharedPath.toLowerCase().endsWith("pdf")) {
            type = "application/pdf";
            LogUtils.log("share pdf");
        } else {
            type = "image/*";
            LogUtils.log("share photo");
        }
        intent.setType(type);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, ""));
    }

    private void initView() {
        // Each handler is wrapped in DelayedClickListener, and after its action it reports the
        // click to the analytics helper.
        binding.llShare.setOnClickListener(new DelayedClickListener(this::onShareClick));
        binding.llPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
        binding.llBackHome.setOnClickListener(new DelayedClickListener(ScanFinishActivity::onBackHomeClick));
    }
}
