/*
 * Lets the user adjust a crop frame over an image described by a CropTransformEntity passed in by
 * intent, with the work done in TrimImageViewModel. The entity is loaded into the view model
 * first, then the crop view is handed to the view model through a public field before
 * loadOriginalImage runs. Rotating, toggling the smart box, or any change reported by the crop
 * view marks the page as edited, which makes back ask before discarding. The OK button's enabled
 * state follows the crop view's limit callback, and tapping OK passes the activity to applyCrop.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityTrimImageBinding;
import com.gallanor.camera.scan.vm.TrimImageViewModel;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.foundation.listener.DelayedClickListener;

/**
 * 待裁切图片页面
 */
public class TrimImageActivity extends BaseActivity {
    private static final String TAG = "TrimImageActivity";

    private CamActivityTrimImageBinding binding;
    private TrimImageViewModel viewModel;
    /**
     * Once set, this flag is never cleared, and it decides whether back shows the discard dialog.
     */
    private boolean edited;

    public static Intent createIntent(Context context, CropTransformEntity cropEntity){
        Intent intent = new Intent(context, TrimImageActivity.class);
        // The entity travels as a Parcelable extra and is read back in loadCropEntity under the
        // same key.
        intent.putExtra("cropTransformEntity", cropEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityTrimImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(TrimImageViewModel.class);

        loadCropEntity();
        initTitleBar();
        initView();
    }

    private void loadCropEntity(){
        // getParcelableExtra returns null when the extra is absent, and that value is passed to
        // the view model unchanged.
        CropTransformEntity cropTransformEntity = (CropTransformEntity) getIntent().getParcelableExtra("cropTransformEntity");
        viewModel.loadFromEntity(cropTransformEntity);
    }

    private void initTitleBar(){
        setImmersionBar(binding.commonTitleBar.titleBar);
        // The return icon is made INVISIBLE rather than GONE, so it keeps its layout space.
        // Leaving is done only through cancel or system back.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView(){
        viewModel.cropImageView = binding.cropImageView;
        viewModel.cropImageView.setShowGuideLine(false);
        // The OK button is enabled or disabled whenever the crop view reports its limit state.
        viewModel.cropImageView.setOnLimitListener(this::setOkEnabled);
        viewModel.cropImageView.setChangeListener(this::markEdited);
        binding.rotateView.setOnClickListener(new DelayedClickListener(this::onRotateClick));
        binding.smartBoxView.setOnClickListener(new DelayedClickListener(this::onSmartBoxClick));
        binding.cancel.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.ok.setOnClickListener(new DelayedClickListener(this::onOkClick));

        viewModel.loadOriginalImage();
    }

    @Override
    public void onBackPressed() {
        if (edited){
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This calls the superclass directly so the edited check and dialog in
                            // this override are not shown a second time.
                            TrimImageActivity.super.onBackPressed();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    private void onCancelClick(View view){
        onBackPressed();
    }

    private void onOkClick(View view){
        viewModel.applyCrop(this);
    }

    private void onRotateClick(View view){
        edited = true;
        // Each tap rotates by 270 and marks the page edited before the view model acts.
        viewModel.rotate(270);
    }

    private void onSmartBoxClick(View view){
        edited = true;
        viewModel.toggleFullCrop();
    }

    private void setOkEnabled(boolean enable){
        binding.ok.setEnabled(enable);
    }

    private void markEdited(){
        edited = true;
    }
}
