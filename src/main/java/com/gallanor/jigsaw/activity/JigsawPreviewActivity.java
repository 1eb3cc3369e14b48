/*
 * Shows a finished collage loaded from the path passed in the intent, with a print button that
 * hands the same path to JigsawController.openJigsaw. Both back and the title bar's return button
 * first show an exit dialog, and only that dialog's callback performs the normal back navigation.
 */
package com.gallanor.jigsaw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.jigsaw.BaseActivity;
import com.gallanor.jigsaw.JigsawController;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.databinding.JigActivityJigsawPreviewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class JigsawPreviewActivity extends BaseActivity {

    /**
     * newIntent writes this key and readIntentExtras reads it, so both must use the same string.
     */
    private static final String jigsawPathKey = "intent_key_jigsaw_path";

    private JigActivityJigsawPreviewBinding binding;

    /**
     * getStringExtra gives null when the extra is absent; the value goes unchanged to the image
     * loader and to openJigsaw.
     */
    private String jigsawPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JigActivityJigsawPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        initTitleBar();
        initView();
    }

    private void readIntentExtras() {
        jigsawPath = getIntent().getStringExtra(jigsawPathKey);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.ivReturn.setImageResource(R.drawable.btn_ic_cancel_white);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.jigsaw_preview_title));
        binding.commonTitleBar.titleBarReturn
                .setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    private void initView() {
        ImageLoader.forActivity(this)
                .load(jigsawPath)
                .into(binding.ivJigPreview);
        binding.tvPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
    }

    private void onReturnClick(View view) {
        // Goes through onBackPressed so the title bar button also shows the exit dialog.
        onBackPressed();
    }

    private void onPrintClick(View view) {
        JigsawController.getInstance().openJigsaw(this, jigsawPath);
    }

    @Override
    public void onBackPressed() {
        DialogUtils.showExitScanDialog(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The qualified super call reaches the activity's default back handling from
                // inside the anonymous class; a plain onBackPressed() would show the dialog again.
                JigsawPreviewActivity.super.onBackPressed();
                return null;
            }
        });
    }

    public static Intent newIntent(Context context, String jigsawPath) {
        Intent intent = new Intent(context, JigsawPreviewActivity.class);
        intent.putExtra(jigsawPathKey, jigsawPath);
        return intent;
    }
}
