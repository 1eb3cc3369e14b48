/*
 * Previews a combined image built from the front and back photos of an ID card, and lets the user
 * change the output format and watermark text. The two photo paths come from the intent, and
 * cropping is handed to IdCardPreviewViewModel. The activity then observes three LiveData fields:
 * title fills the format label, subtitle holds the watermark, and resultBitmap is the image shown.
 * A watermark edit posts to subtitle, and its observer asks the view model to rebuild the card.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityIdcardPreviewBinding;
import com.gallanor.camera.scan.vm.IdCardPreviewViewModel;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.foundation.listener.DelayedClickListener;

public class IdCardPreviewActivity extends BaseActivity {
    private static final String TAG = "IdCardPreviewActivity";
    private CamActivityIdcardPreviewBinding binding;
    private IdCardPreviewViewModel viewModel;

    /**
     * The extra keys "positivePath" and "negativePath" must match those read in startPreview.
     */
    public static Intent createIntent(Context context, String positivePath, String negativePath) {
        Intent intent = new Intent(context, IdCardPreviewActivity.class);
        intent.putExtra("positivePath", positivePath);
        intent.putExtra("negativePath", negativePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityIdcardPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model must exist before startPreview, which is the first call to use it.
        viewModel = new ViewModelProvider(this).get(IdCardPreviewViewModel.class);
        startPreview();
        initTitleBar();
        initView();
        // Observers are added after detectAndCropCards starts, and LiveData passes its latest
        // value to a new observer, so results posted earlier are still shown.
        observeViewModel();
    }

    /**
     * 开始预览
     */
    private void startPreview() {
        String firstPath = getIntent().getStringExtra("positivePath");
        String backPath = getIntent().getStringExtra("negativePath");
        viewModel.detectAndCropCards(firstPath, backPath);
    }

    private void observeViewModel() {
        viewModel.title.observe(this, this::updateFormatText);
        viewModel.subtitle.observe(this, this::onWatermarkChanged);
        viewModel.resultBitmap.observe(this, this::showPreviewImage);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.scan_preview);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClicked));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        binding.layoutCrop.setOnClickListener(new DelayedClickListener(this::onCropClicked));
        binding.layoutFormat.setOnClickListener(new DelayedClickListener(this::onFormatClicked));
        binding.layoutMask.setOnClickListener(new DelayedClickListener(this::onWatermarkClicked));
    }

    private void updateFormatText(String format) {
        binding.tvFormat.setText(format);
    }

    /**
     * The new text itself is not used here; every change to subtitle, including the first
     * delivered value, makes the view model rebuild the card.
     */
    private void onWatermarkChanged(String watermark) {
        viewModel.synthesizeCard();
    }

    private void showPreviewImage(Bitmap bitmap) {
        binding.ivPreviewImg.setImageBitmap(bitmap);
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    /**
     * The crop button hands this activity to the view model's onBackPressed instead of handling it
     * in the activity.
     */
    private void onCropClicked(View view) {
        viewModel.onBackPressed(this);
    }

    private void onFormatClicked(View view) {
        viewModel.showFileFormatDialog(this);
    }


    private void onWatermarkClicked(View view) {
        // The dialog opens prefilled with the current watermark, taken from subtitle.
        DialogUtils.showFileWaterMarkDialog(this, getString(R.string.doc_file_water_mark), viewModel.subtitle.getValue(), getString(R.string.doc_file_water_mark_hint), new OnInputClickListener() {
            @Override
            public void onClick(String text, View v) {
                // The input is trimmed and then posted, which fires the subtitle observer and so
                // triggers synthesizeCard again, even when the text has not changed.
                viewModel.subtitle.postValue(text.trim());
            }
        });
    }
}
