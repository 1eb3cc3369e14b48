/*
 * Editing screen for ID or visa photos, with a crop page and a filter page sharing one fragment
 * container and switched by a footer radio group. initData decodes the image named in the intent,
 * crops it to the aspect ratio for the card type and posts it to the shared VisaPhotoEditViewModel
 * for the fragments to use. The title bar controls are hidden while the view model's saveResult or
 * processing value is true. Next saves through the view model, and leaving asks for confirmation
 * once filterApplied is true.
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
import com.gallanor.comres.entity.CardType;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EditActivityVisaPhotoEditBinding;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.photo_edit.fragment.VisaFilterFragment;
import com.gallanor.photo_edit.fragment.VisaPhotoCropFragment;
import com.gallanor.photo_edit.vm.VisaPhotoEditViewModel;

/**
 * 证件照编辑页面
 */
public class VisaPhotoEditActivity extends BaseActivity {

    public static Intent newIntent(Context context, String path, CardType cardType) {
        Intent intent = new Intent(context, VisaPhotoEditActivity.class);
        intent.putExtra("path", path);
        // CardType is stored as a Serializable and read back with getSerializableExtra in
        // initData.
        intent.putExtra("cardType", cardType);
        return intent;
    }

    private EditActivityVisaPhotoEditBinding binding;
    private VisaPhotoEditViewModel viewModel;
    private VisaPhotoCropFragment cropFragment;

    private CardType cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditActivityVisaPhotoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VisaPhotoEditViewModel.class);

        observeData();

        initData();
        initTitleBar();
        initView();
    }

    private void observeData() {
        viewModel.saveResult.observe(this, this::onCropStateChanged);
        viewModel.processing.observe(this, this::onFilterStateChanged);
    }

    private void onCropStateChanged(Boolean isProgress) {
        updateTitleBarVisibility(isProgress);
    }

    private void onFilterStateChanged(Boolean isProgress) {
        updateTitleBarVisibility(isProgress);
    }

    private void updateTitleBarVisibility(Boolean isProgress) {
        // True means work is running, so return, title and next stay invisible until a false value
        // arrives.
        int visibility = isProgress ? View.INVISIBLE : View.VISIBLE;
        binding.commonTitleBar.titleBarReturn.setVisibility(visibility);
        binding.commonTitleBar.titleBarTitle.setVisibility(visibility);
        binding.commonTitleBar.titleBarNext.setVisibility(visibility);
    }

    private void initData() {
        cardType = (CardType) getIntent().getSerializableExtra("cardType");
        int columns = 7;
        int rows = 1;
        // Worked ratios: one and two inch set 5 columns by 7 rows, about 0.714; VISA_OTHER keeps 7
        // columns and sets 9 rows, about 0.778; any other type ends at 1 by 1, a square.
        switch (cardType) {
            case VISA_ONE_INCH:
            case VISA_TWO_INCH:
                rows = 7;
                columns = 5;
                break;
            case VISA_OTHER:
                rows = 9;
                break;
            default:
                columns = 1;
                break;
        }

        // The file is decoded within bounds of 2400 by 2400, then cut to the columns:rows ratio by
        // cropToAspect.
        Bitmap bitmap = BitmapUtils.decodeSampledFile(getIntent().getStringExtra("path"),2400,2400);
        Bitmap cropped = BitmapUtils.cropToAspect(bitmap, columns, rows);

        // The float cast keeps the fraction; plain integer division 5 / 7 would give 0.
        PhotoCropEntity cropEntity = new PhotoCropEntity(cropped, (float)columns / rows);
        // postValue sets the value later on the main thread, so it is not yet readable via
        // getValue when onCreate continues.
        viewModel.cropEntity.postValue(cropEntity);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);

        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.button_edit));

        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(this::onNextClick));
    }

    private void initView() {
        setFragmentContainer(binding.fragmentLayout.getId());
        // Fragment index 0 is the crop page and 1 the filter page; only the crop fragment is kept
        // because the filter tab calls into it.
        cropFragment = addFragment(VisaPhotoCropFragment.class);
        addFragment(VisaFilterFragment.class);
        changeFragment(0);

        binding.rgFooter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_crop) {
                    changeFragment(0);
                    // Returning to the crop tab resets the selected filter index to 0.
                    viewModel.selectedFilterIndex.postValue(0);
                } else if (checkedId == R.id.rb_increase) {
                    changeFragment(1);
                    // Switching to the filter tab preselects filter index 2.
                    viewModel.selectedFilterIndex.postValue(2);


                    // Asks the crop fragment to post its crop view rect whenever the filter page
                    // is shown.
                    cropFragment.postCropViewRect();
                }
            }
        });
    }

    private void onReturnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only an applied filter triggers the discard prompt; crop changes alone leave without
        // asking.
        if (viewModel.filterApplied.getValue()) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), this::onDiscardClick)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @description: 点击下一步监听
     */
    private void onNextClick(View view) {
        viewModel.saveImage(this);
    }

    private void onDiscardClick(View view) {
        // Confirming discards the edit by finishing the activity directly.
        finish();
    }

}
