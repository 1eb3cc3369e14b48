/*
 * Runs the central photo edit screen, whose state is a PhotoEditEntity held in a
 * PhotoEditViewModel. The activity reads the starting image path from the "image_path" extra and
 * passes it to the view model. Each time the entity LiveData changes, it redraws the preview and
 * enables or disables the reset, undo, redo, compare and confirm controls. Crop, filter and
 * enhance open child activities through one shared result launcher, passing the current path; a
 * RESULT_OK reply carries a new "image_path" that goes to applyEditText. Confirm hands the current
 * path to the PhotoEditController singleton, and back asks for confirmation once the path list
 * holds more than one entry.
 */
package com.gallanor.photo_edit.activity.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.PhotoEditController;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EdtActivityPhotoEditBinding;
import com.gallanor.photo_edit.entity.PhotoEditEntity;
import com.gallanor.photo_edit.vm.photo.PhotoEditViewModel;

public class PhotoEditActivity extends BaseActivity {

    private static final String TAG = "PhotoEditActivity";

    private EdtActivityPhotoEditBinding binding;
    private PhotoEditViewModel viewModel;
    /**
     * Assigned in registerResultLauncher during onCreate; every open* method launches through it,
     * so none may run before onCreate finishes.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Stores the path under "image_path", the same key onCreate reads back and the child screens
     * use in their replies.
     */
    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("image_path", imagePath);
        return intent;
    }

    private void observeViewModel() {
        // The observer is tied to this activity's lifecycle, so updateUi runs only while the
        // screen is at least started and receives the latest entity when it starts.
        viewModel.editEntity.observe(this, this::updateUi);
    }

    /**
     * Rebuilds the whole screen from one entity, so each control's state always matches the view
     * model. Confirm stays disabled while the edit count is zero.
     */
    private void updateUi(PhotoEditEntity editEntity) {
        ImageLoader.forActivity(this)
                .load(editEntity.getCurrentPath())
                .into(binding.ivPreview);

        binding.ivReset.setEnabled(editEntity.canReset());
        binding.ivRevoke.setEnabled(editEntity.canRevoke());
        binding.ivRestore.setEnabled(editEntity.canRestore());
        binding.ivCompared.setEnabled(editEntity.canCompare());
        binding.commonTitleBar.titleBarNext.setEnabled(editEntity.getEditCount() != 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityPhotoEditBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(PhotoEditViewModel.class);
        // The path is passed to the view model before the observer is attached in observeViewModel
        // below.
        viewModel.initEntity(getIntent().getStringExtra("image_path"));
        setContentView(binding.getRoot());

        observeViewModel();
        initTitleBar();
        initView();
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, which is why this runs inside onCreate.
        registerResultLauncher();
    }

    private void registerResultLauncher() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK replies change the entity. A child closed with back
                        // returns the default RESULT_CANCELED and leaves the edit history as it
                        // was.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            viewModel.applyEditText(data.getStringExtra(
                                    "image_path"));
                        }
                    }
                });
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.xh_app_image_edit_title_edit));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(v -> onBackPressed());
        binding.commonTitleBar.titleBarNext.setOnClickListener(v -> onConfirmClick(v));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        binding.ivReset.setOnClickListener(new DelayedClickListener(this::onResetClick));
        binding.ivRevoke.setOnClickListener(new DelayedClickListener(this::revokeEdit));
        binding.ivRestore.setOnClickListener(new DelayedClickListener(this::restoreEdit));
        // A touch listener rather than a click listener lets press and release be handled
        // separately, so the original shows only while the finger is down.
        binding.ivCompared.setOnTouchListener((v, event) -> onPreviewTouch(v, event));
        binding.layoutCrop.setOnClickListener(new DelayedClickListener(v -> openCrop(v)));
        binding.layoutFilter.setOnClickListener(new DelayedClickListener(v -> openFilter(v)));
        binding.layoutIncrease.setOnClickListener(new DelayedClickListener(v -> openIncrease(v)));
    }

    private void openCrop(View v) {
        // The child always receives the latest edited path, so each tool builds on the previous
        // edits. Passing 0, 0 turns off the transition animation.
        resultLauncher.launch(PhotoCropActivity.createIntent(this, viewModel.editEntity.getValue().getCurrentPath()));
        overridePendingTransition(0, 0);
    }

    private void openFilter(View v) {
        resultLauncher.launch(PhotoFilterActivity.createIntent(this, viewModel.editEntity.getValue().getCurrentPath()));
        overridePendingTransition(0, 0);

    }

    private void openIncrease(View v) {
        resultLauncher.launch(PhotoIncreaseActivity.createIntent(this, viewModel.editEntity.getValue().getCurrentPath()));
        overridePendingTransition(0, 0);
    }

    private void onConfirmClick(View view) {
        // Confirm sends only the current path; the intermediate paths in the list are not passed
        // on.
        PhotoEditController.getInstance().photoEdit(viewModel.editEntity.getValue().getCurrentPath());
    }

    private void onResetClick(View view) {
        // Reset goes through a dialog: cancel has no listener and only dismisses, while only the
        // positive button reaches resetEdits.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.xh_app_dialog_text_pe_reset_original_image))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_confirm), v -> resetEdits(v))
                .show();
    }

    private void resetEdits(View v) {
        viewModel.reset();
    }

    private void revokeEdit(View v) {
        viewModel.undoEdit();
    }

    private void restoreEdit(View v) {
        viewModel.redoEdit();
    }

    // While pressed, show the original image; on release, show the edited one again
    private boolean onPreviewTouch(View v, MotionEvent event) {
        // Entry 0 of the path list is the original image. Only DOWN, UP and CANCEL switch the
        // preview; other actions leave it as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ImageLoader.forActivity(this)
                        .load(viewModel.editEntity.getValue().getPathList().get(0))
                        .into(binding.ivPreview);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ImageLoader.forActivity(this)
                        .load(viewModel.editEntity.getValue().getCurrentPath())
                        .into(binding.ivPreview);
                break;
        }
        // Returning true for every action, including ones not handled, consumes the DOWN event, so
        // this view goes on receiving the matching UP or CANCEL.
        return true;
    }

    @Override
    public void onBackPressed() {
        // A list of one entry holds only the original image, so back leaves at once. With more
        // entries, the user must confirm before the edits are dropped.
        if (viewModel.editEntity.getValue().getPathList().size() > 1) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), view -> exitActivity(view))
                    .show();
        } else {
            super.onBackPressed();
        }

    }

    private void exitActivity(View view) {
        // Calls finish directly instead of onBackPressed, so the path-count check and the dialog
        // do not run again.
        finish();
    }
}
