/*
 * Lets the user paint over an image to cover handwriting and returns the edited copy to the
 * caller. The caller passes a file path in the intent, and onCreate reads it before building the
 * views because setupDoodleView decodes that file into the DoodleView. Undo and redo buttons
 * follow the view's history through its listener. A seek bar sets the brush size in free-hand
 * mode, and a second mode draws filled rectangles. Confirming asks the view to save; the onSaved
 * callback writes a JPEG to the temp folder and finishes with its path as the RESULT_OK extra.
 */
package com.gallanor.orion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityClearHandwritingBinding;
import com.gallanor.orion.widget.doodle.DoodleView;
import com.gallanor.orion.widget.doodle.core.IDoodle;
import com.gallanor.orion.widget.doodle.core.IDoodleListener;
import com.gallanor.orion.widget.doodle.impl.DoodleColor;
import com.gallanor.orion.widget.doodle.impl.DoodlePen;
import com.gallanor.orion.widget.doodle.impl.DoodleShape;
import com.gallanor.orion.widget.doodle.listener.DoodleOnTouchGestureListener;
import com.gallanor.orion.widget.doodle.listener.DoodleTouchDetector;

import java.io.File;

/**
 * @des:清除手写
 */
public class ClearHandwritingActivity extends BaseActivity {
    private OriActivityClearHandwritingBinding binding;

    private DoodleView doodleView;
    private DoodleOnTouchGestureListener gestureListener;
    private String imagePath;
    private ImageView revokeButton;
    private ImageView restoreButton;
    private ConstraintLayout eraserLayout;
    private ConstraintLayout rectLayout;
    private SeekBarView seekBar;
    /**
     * Seek bar value at start; the brush size applied is this plus sizeOffset, e.g. 30 + 12 = 42.
     */
    private int defaultPenSize = 30;
    private int sizeOffset = 12;

    public static Intent createIntent(Context context, String imgPath) {
        Intent intent = new Intent(context, ClearHandwritingActivity.class);
        intent.putExtra("imagePath", imgPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityClearHandwritingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initView, because setupDoodleView decodes the file at imagePath.
        readImagePath();

        initTitleBar();

        initView();
    }

    private void readImagePath() {
        imagePath = getIntent().getStringExtra("imagePath");
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        // Hidden but still taking its space; leaving the screen goes through the cancel button
        // instead.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        setupDoodleView();

        revokeButton = binding.ivRevoke;
        // Both buttons start disabled until onHistoryStateChanged reports something to undo or
        // redo.
        revokeButton.setEnabled(false);
        revokeButton.setOnClickListener(this::onRevokeClick);

        restoreButton = binding.ivRestore;
        restoreButton.setEnabled(false);
        restoreButton.setOnClickListener(this::onRestoreClick);

        seekBar = binding.seekbar;
        seekBar.setProgress(defaultPenSize);
        seekBar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onBegin() {
                doodleView.setShowPenSize(true);
            }

            @Override
            public void onProgress(int progress) {
                // Progress is offset by sizeOffset, so a progress of 0 still gives a brush of 12.
                doodleView.setSize(progress + sizeOffset);
            }

            @Override
            public void onFinished(int progress, boolean finished) {
                doodleView.setShowPenSize(false);
            }
        });

        eraserLayout = binding.clEraser;
        rectLayout = binding.clRect;
        eraserLayout.setSelected(true);
        eraserLayout.setOnClickListener(new DelayedClickListener(this::onEraserClick));
        rectLayout.setOnClickListener(new DelayedClickListener(this::onRectClick));

        binding.layoutConfirm.tvRestore.setText(getString(R.string.xh_app_pr_clear_handwriting));
        binding.layoutConfirm.tvRestore.setTextColor(getColor(R.color.common_text_color_white));
        binding.layoutConfirm.ivCancel.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.layoutConfirm.ivConfirm.setOnClickListener(new DelayedClickListener(this::onConfirmClick));
    }

    private void setupDoodleView() {
        // Requests a sampled decode with a target size of 3000 by 4000 rather than loading the
        // full-resolution file.
        Bitmap bitmap = BitmapUtils.decodeSampledFile(imagePath, 3000, 4000);
        doodleView = binding.doodleView;
        doodleView.setBitmap(bitmap);
        doodleView.setDoodleListener(new IDoodleListener() {
            @Override
            public void onReady(IDoodle doodle) {
                // Applies the initial size once the view is ready, matching the seek bar's
                // starting position: 30 + 12 = 42.
                doodle.setSize(defaultPenSize + sizeOffset);
            }

            @Override
            public void onHistoryStateChanged(IDoodle doodle, boolean canRevoke, boolean canRestore) {
                revokeButton.setEnabled(canRevoke);
                restoreButton.setEnabled(canRestore);
            }

            @Override
            public void onSaved(IDoodle doodle, Bitmap bm, Runnable callback) {
                // A millisecond timestamp gives each save its own file name in the temp folder.
                String outputPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
                // Compressed as JPEG at quality 70.
                BitmapUtils.saveBitmap(bm, outputPath, Bitmap.CompressFormat.JPEG, 70);

                Intent intent = new Intent();
                intent.putExtra("imagePath", outputPath);
                // The caller reads the new file's path from the imagePath extra of this result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        gestureListener = new DoodleOnTouchGestureListener(doodleView, null);
        DoodleTouchDetector touchDetector = new DoodleTouchDetector(getApplicationContext(), gestureListener);
        doodleView.setDefaultTouchDetector(touchDetector);
        doodleView.setPen(DoodlePen.BRUSH);
        doodleView.setShape(DoodleShape.HAND_WRITE);
        // Paint color is opaque white.
        doodleView.setColor(new DoodleColor(0xFFFFFFFF, getColor(R.color.theme_color_40)));
    }

    private void onRevokeClick(View view) {
        doodleView.undo();
    }

    private void onRestoreClick(View view) {
        // Redoes a single step per tap, mirroring the single-step undo.
        doodleView.redo(1);
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    private void onConfirmClick(View view) {
        doodleView.save();
    }

    private void onEraserClick(View view) {
        eraserLayout.setSelected(true);
        rectLayout.setSelected(false);
        // Free-hand mode uses the adjustable brush, so the seek bar is shown; rectangle mode hides
        // it.
        doodleView.setShape(DoodleShape.HAND_WRITE);
        seekBar.setVisibility(View.VISIBLE);
    }

    private void onRectClick(View view) {
        eraserLayout.setSelected(false);
        rectLayout.setSelected(true);
        doodleView.setShape(DoodleShape.FILL_RECT);
        seekBar.setVisibility(View.INVISIBLE);
    }
}
