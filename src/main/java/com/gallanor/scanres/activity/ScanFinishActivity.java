/*
 * Final screen after a scan is saved. It gets its ScanFinishArgumentsEntity from the "arguments"
 * extra that createIntent sets, shows the save tips, and wires three buttons. Print and back-home
 * fetch the ScanResService through RouterUtil and invoke whichever response another module stored
 * there. Share hands the saved file to other apps through a FileProvider uri. The back key is
 * ignored, so the buttons decide how the screen closes.
 */
package com.gallanor.scanres.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ScanResService;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.scanres.R;
import com.gallanor.scanres.databinding.ActivityScanFinishBinding;

import java.io.File;

/**
 * Final screen of a saved scan: share the file, print it or go back home through the responses of
 * ScanResService.
 */
public class ScanFinishActivity extends CommonActivity {
    private ActivityScanFinishBinding binding;

    private ScanFinishArgumentsEntity arguments;

    /**
     * Callers may pass any Context; ScanResServiceImpl passes the one it was given. Android
     * refuses to start an activity from a non-activity context such as the application unless
     * FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
     */
    public static Intent createIntent(Context context, ScanFinishArgumentsEntity arguments) {
        Intent intent = new Intent(context, ScanFinishActivity.class);
        intent.putExtra("arguments", arguments);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must not be null: the lines below call its getters straight away, so the intent has to
        // carry this key, as createIntent does.
        arguments = getIntent().getParcelableExtra("arguments");
        setImmersionBar(binding.commonTitleBar.titleBar);
        // INVISIBLE, not GONE, hides the return arrow but keeps its space in the title bar.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
        binding.tvTips.setText(arguments.getSaveTips());
        // isEmpty treats null as empty, so the tip line is removed when the arguments carry no
        // tip.
        binding.tvTips.setVisibility(TextUtils.isEmpty(arguments.getSaveTips()) ? View.GONE : View.VISIBLE);
        // The share path is read from arguments when the button is tapped, not when the listener
        // is set.
        binding.llShare.setOnClickListener(new DelayedClickListener(v -> shareFile(arguments.getSharePath())));
        binding.llPrint.setOnClickListener(new DelayedClickListener(v -> print()));
        binding.llBackHome.setOnClickListener(new DelayedClickListener(v -> backHome()));
    }

    /**
     * Back does nothing here: the buttons are the only way off this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void print() {
        ScanResService service = RouterUtil.getScanResService();
        // The response stays null until a module sets it, and then a tap does nothing.
        if (service.getPrintResponse() != null) {
            service.getPrintResponse().invoke(new DocModuleResultEntity(arguments.getResultPath(), false, arguments.getJobType()));
        }
    }

    private void backHome() {
        ScanResService service = RouterUtil.getScanResService();
        if (service.getBackHomeResponse() != null) {
            service.getBackHomeResponse().invoke(this);
        }
        // Runs whether or not a response was set, so the screen always closes; the response gets
        // this activity as its Context before it finishes.
        finish();
    }

    private void shareFile(String sharedPath) {
        // The authority is the package name plus ".fileProvider". It must match a provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(sharedPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(sharedPath.toLowerCase().endsWith("pdf") ? "application/pdf" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, ""));
    }
}
