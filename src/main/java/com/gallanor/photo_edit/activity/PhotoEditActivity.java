/*
 * Hosts the photo editor screen. It reads an image path from its launch Intent, crops the decoded
 * bitmap to 3:2 or 2:3, and hands it to a shared PhotoEditViewModel. onCreate sets the view and
 * gets the view model, then starts observing before it loads data, so the title bar reacts to any
 * flag posted from then on. A radio group switches between a crop fragment and a filter fragment,
 * and the title bar's next button asks the view model to save. While the view model reports an
 * edit in progress, back presses go through a confirmation dialog.
 */
package com.gallanor.photo_edit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EdtActivityPhotoEditBinding;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.photo_edit.fragment.FilterFragment;
import com.gallanor.photo_edit.fragment.PhotoCropFragment;
import com.gallanor.photo_edit.vm.PhotoEditViewModel;

/**
 * 图片编辑activity
 * 用于裁剪图片、滤镜、美化
 */
public class PhotoEditActivity extends BaseActivity {
    private PhotoEditViewModel viewModel;
    private EdtActivityPhotoEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityPhotoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PhotoEditViewModel.class);

        observeViewModel();
        initData();
        initTitleBar();
        initView();
    }

    private void observeViewModel() {
        // Both flags drive the same handler, so the title bar follows whichever value was
        // delivered last and never combines the two.
        viewModel.saveSuccess.observe(this, this::onFlagOneChanged);
        viewModel.cropEnabled.observe(this, this::onFlagTwoChanged);
    }

    private void onFlagOneChanged(Boolean flag) {
        updateTitleBarVisibility(flag);
    }

    private void onFlagTwoChanged(Boolean flag) {
        updateTitleBarVisibility(flag);
    }

    private void updateTitleBarVisibility(Boolean flag) {
        final int visibility;
        // True hides the three title bar views with INVISIBLE, which keeps their space in the
        // layout; false shows them again.
        if (flag) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        binding.layoutTitleBar.titleBarReturn.setVisibility(visibility);
        binding.layoutTitleBar.titleBarTitle.setVisibility(visibility);
        binding.layoutTitleBar.titleBarNext.setVisibility(visibility);
    }

    private void initData() {
        // 从Intent中拿到图片路径
        String imgPath = getIntent().getStringExtra("path");
        // 根据图片的两边长短选择3:2或2:3的比例
        int[] hw = BitmapUtils.getImageSize(imgPath);
        float ratio;
        // If the first entry of the size pair is larger, the ratio is 1.5 (3/2). Equal or smaller
        // entries give about 0.667 (2/3), so a square image is cropped to 2:3.
        if (hw[0] > hw[1]) {
            ratio = 3f / 2;
        } else {
            ratio = 2f / 3;
        }
        Bitmap bitmap = BitmapUtils.cropToRatio(BitmapUtils.decodeBitmap(imgPath), ratio);
        PhotoCropEntity entity = new PhotoCropEntity(bitmap, ratio);
        // postValue hands the entity to the main thread for a later pass, so observers receive it
        // after this call returns, not during it.
        viewModel.cropEntity.postValue(entity);
    }

    private void initTitleBar() {
        setImmersionBar(binding.layoutTitleBar.titleBar);
        binding.layoutTitleBar.titleBarTitle.setText(getString(R.string.button_edit));
        binding.layoutTitleBar.titleBarReturn.setOnClickListener(
                new DelayedClickListener(this::onReturnClicked));
        binding.layoutTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(this::onNextClicked));
    }

    private void initView() {
        // 初始化裁剪、滤镜fragment
        setFragmentContainer(binding.fragmentContainer.getId());
        addFragment(PhotoCropFragment.class);
        addFragment(FilterFragment.class);
        changeFragment(0);
        // 三个选项卡，点击可切换fragment
        binding.rgEditTabs.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // Enhance (rb_increase) shows the same fragment as filter, index 1, but
                        // posts tab 2, so selectedTab is the only thing that tells the two tabs
                        // apart.
                        if (i == R.id.rb_crop) {
                            changeFragment(0);
                            viewModel.selectedTab.postValue(0);
                        } else if (i == R.id.rb_filter) {
                            changeFragment(1);
                            viewModel.selectedTab.postValue(1);
                        } else if (i == R.id.rb_increase) {
                            changeFragment(1);
                            viewModel.selectedTab.postValue(2);
                        }
                    }
                });
    }

    /**
     * Builds the launch Intent. The "path" extra key must match the key that initData reads.
     */
    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    private void onConfirmExitClicked(View view) {
        finish();
    }

    private void onNextClicked(View view) {
        viewModel.saveImage(this);
    }

    @Override
    public void onBackPressed() {
        // While editing, a dialog asks first. Cancel only closes the dialog, and confirm calls
        // finish directly without going through super.onBackPressed.
        if (viewModel.isEditing.getValue()) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.photo_edit_cancel_txt))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm),
                            this::onConfirmExitClicked)
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
