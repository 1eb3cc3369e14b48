/*
 * Screen for adjusting the crop edges and rotation of an image described by a CropTransformEntity
 * from the launching intent. onCreate inflates the binding, gets the CropTransformViewModel, gives
 * it the entity, then hands it the crop view and calls loadAndInit; the view model does the
 * rotating, mode switching and saving. The activity itself only enables OK from the crop view's
 * limit callback and remembers whether anything was edited, asking for confirmation before leaving
 * if so.
 */
package com.gallanor.photo_edit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EdtActivityCropTransformBinding;
import com.gallanor.photo_edit.vm.CropTransformViewModel;

/**
 * 裁边调整或编辑旋转页面
 */
public class CropTransformActivity extends BaseActivity {

    private static final String TAG = "CropTransformActivity";

    public static Intent newIntent(Context context, CropTransformEntity entity) {
        Intent intent = new Intent(context, CropTransformActivity.class);
        // This key must match the one read in loadEntity; the entity travels as a Parcelable.
        intent.putExtra("cropTransformEntity", entity);
        return intent;
    }

    private EdtActivityCropTransformBinding binding;
    private CropTransformViewModel viewModel;

    // 是否编辑过，用于在退出该activity时判断是否应该弹框提示
    private boolean edited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityCropTransformBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(CropTransformViewModel.class);

        // loadEntity runs before initView, so the view model already holds the entity when
        // loadAndInit is called.
        loadEntity();
        initTitleBar();
        initView();
    }

    private void loadEntity() {
        CropTransformEntity entity = (CropTransformEntity) getIntent().getParcelableExtra("cropTransformEntity");
        viewModel.initFromEntity(entity);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);

        // The return arrow is hidden; leaving goes through the cancel button or system back, both
        // of which reach onBackPressed.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        // The view model works on the crop view directly, so it is assigned before the listeners
        // are set and before loadAndInit.
        viewModel.cropImageView = binding.cropImageView;
        // 裁边页不显示格子线
        viewModel.cropImageView.setShowGuideLine(false);

        // 裁边区域超限及变更监听
        viewModel.cropImageView.setOnLimitListener(this::onLimitChanged);
        viewModel.cropImageView.setChangeListener(this::onCropChanged);

        binding.rotateView.setOnClickListener(new DelayedClickListener(this::onRotateClick));

        binding.smartBoxView.setOnClickListener(new DelayedClickListener(this::onSmartBoxClick));
        binding.cancel.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.ok.setOnClickListener(new DelayedClickListener(this::onOkClick));

        // 载入裁边并初始化裁边视图
        viewModel.loadAndInit();
    }

    /**
     * @description: 裁剪区域超限监听
     * @param isInLimit
     */
    private void onLimitChanged(boolean isInLimit) {
        // OK is usable only while the crop area is within limits; cancel is not affected.
        binding.ok.setEnabled(isInLimit);
    }

    /**
     * @description: 裁切变更监听，主要用来决定是否退出时需要提示放弃编辑
     */
    private void onCropChanged() {
        edited = true;
    }

    private void onOkClick(View view) {
        viewModel.saveCroppedImage(this);
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * @description: 点击旋转按钮监听
     */
    private void onRotateClick(View view) {
        edited = true;
        // The same amount, 270, is passed to the view model on every press.
        viewModel.rotate(270);
    }

    /**
     * @description: 点击智能裁切按钮监听
     */
    private void onSmartBoxClick(View view) {
        edited = true;
        viewModel.toggleCropMode();
    }

    @Override
    public void onBackPressed() {
        // edited is set by crop changes, rotation and smart-box toggles and is never cleared here,
        // so after any edit every exit prompts.
        if (edited) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The qualified super call skips this override, so the dialog is not
                            // shown again and the normal back behaviour runs.
                            CropTransformActivity.super.onBackPressed();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
