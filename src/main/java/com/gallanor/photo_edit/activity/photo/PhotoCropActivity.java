/*
 * Crops the image at imagePath in a uCrop-based view, where the user picks an aspect ratio, turns
 * the image in quarter steps, fine-rotates it with the seek bar, flips it or restores the loaded
 * state. Confirm writes the crop as a JPEG to the temp directory and returns its path as the
 * activity result. initData derives the ratio list from the image size before initView builds the
 * views and setupCropView starts loading. The first onRotate callback captures the matrix and
 * bitmap that resetToOriginal puts back. The view model's cropReady is set true by edits and false
 * by a restore, and drives the restore button.
 */
package com.gallanor.photo_edit.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photo_edit.BaseActivity;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.adapter.PhotoCropAdapter;
import com.gallanor.photo_edit.databinding.EdtActivityPhotoCropBinding;
import com.gallanor.photo_edit.entity.PhotoCropItem;
import com.gallanor.photo_edit.vm.photo.PhotoCropViewModel;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;
import com.gallanor.photo_edit.widget.CustomUCropView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCropActivity extends BaseActivity {

    private static final String logTag = "PhotoCropActivity";

    /**
     * Used both for the incoming image path extra and for the cropped file path in the result
     * intent.
     */
    public static final String keyImagePath = "image_path";
    private String imagePath;

    private EdtActivityPhotoCropBinding binding;

    private PhotoCropViewModel viewModel;
    private LoadingDialog loadingDialog;

    private CustomGestureCropImageView cropImageView;
    private CustomOverlalyerView overlayView;
    private CustomUCropView uCropView;

    private RecyclerView recyclerView;
    private List<PhotoCropItem> cropItems;
    private PhotoCropAdapter adapter;

    /**
     * The loaded image's width over height, reapplied by resetToOriginal; selectedRatioIndex is
     * the list entry that holds this ratio.
     */
    private float aspectRatio;
    /**
     * Null until the first onRotate callback; while null, resetToOriginal does nothing.
     */
    private Matrix savedMatrix;
    private Bitmap savedBitmap;
    private int selectedRatioIndex;

    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra(keyImagePath, imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdtActivityPhotoCropBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(PhotoCropViewModel.class);
        setContentView(binding.getRoot());

        observeViewModel();

        // initData has to run first: initView builds the adapter from cropItems and
        // selectedRatioIndex, and setupCropView loads imagePath.
        initData();
        initTitleBar();
        initView();
    }

    private void observeViewModel() {
        // 控制撤销按钮显示状态
        viewModel.cropReady.observe(this, this::setRestoreVisible);
    }

    private void cropAndSaveImage() {
        loadingDialog.show();

        // Writes a JPEG at quality 90 to the output Uri chosen in loadImageSource.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                loadingDialog.dismiss();
                String path = resultUri.getPath();
                Intent intent = new Intent();
                // The caller reads the cropped file path under the same key that carried the input
                // path.
                intent.putExtra(keyImagePath, path);
                setResult(RESULT_OK, intent);
                finish();
                // Zero resources turn off the exit animation, as in onBackPressed.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // On failure the error is only logged and the screen stays open.
                LogUtils.e(t.getMessage());
                loadingDialog.dismiss();
            }
        });
    }

    private void setupCropView() {
        overlayView.setCropFrameColor(getColor(R.color.white));
        overlayView.setCropGridColor(getColor(R.color.white_50_transparent));
        overlayView.setDimmedColor(getColor(R.color.black_50_transparent));
        overlayView.setShowCropGrid(false);

        cropImageView.setBackgroundColor(Color.BLACK);
        cropImageView.setImageToWrapCropBounds(false);
        // With rotation gestures off, the image turns only through the rotate button and the seek
        // bar.
        cropImageView.setRotateEnabled(false);
        cropImageView.setEditStatusChangeListener(overlayView);
        cropImageView.setTransformImageListener(transformListener);
        // Any touch on the image counts as an edit and shows the restore button.
        cropImageView.setTouchListener(new CustomGestureCropImageView.TouchListener() {
            @Override
            public void onTouch() {
                viewModel.cropReady.postValue(true);
            }
        });

        // Loading starts after the transform listener is attached; that listener dismisses the
        // loading dialog and captures the restore state.
        loadImageSource();
    }

    private void setRestoreVisible(Boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.layoutConfirm.tvRestore.setVisibility(visibility);
    }

    private void onRotateClick(View view) {
        // Each tap turns the image by 270 degrees, a quarter turn, so four taps bring it back.
        // cropMode is not changed, so the seek bar's deltas stay separate from these turns.
        cropImageView.postRotate(270.0F);
        cropImageView.setImageToWrapCropBounds(false);

        viewModel.cropReady.postValue(true);
    }

    private void onFlipClick(View view) {
        // resetToOriginal clears the flip again through setFlipHorizontally(false).
        cropImageView.toggleFlip();
        viewModel.cropReady.postValue(true);
    }

    private void onRatioItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedPosition(position);
        // The ratio comes from cropItems, whose first two entries follow the loaded image's
        // orientation.
        float aspectRatio = this.cropItems.get(position).getRatio();
        applyAspectRatio(aspectRatio);
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    private void onConfirmClick(View view) {
        cropAndSaveImage();
    }

    private void onRestoreClick(View view) {
        // resetToOriginal returns early until the restore state has been captured, so a tap before
        // the first onRotate callback changes nothing.
        resetToOriginal();

        // 稍作延时后，再次重置
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetToOriginal();
            }
        }, 20);
    }

    private void loadImageSource() {
        // Named by the current millisecond time with a .jpg suffix; cropAndSaveImage writes the
        // cropped image here.
        File outFile = new File(FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName() + ".jpg");
        Uri inputUri = Uri.fromFile(new File(imagePath));
        Uri outputUri = Uri.fromFile(outFile);

        // Caps the bitmap size the view decodes to at 2000.
        cropImageView.setMaxBitmapSize(2000);
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                // Exceptions from setImageUri are only logged.
                LogUtils.e(e.getMessage());
            }
        } else {
            LogUtils.e("inputUri != null is " + (inputUri != null) + " outputUri != null is " + (outputUri != null));
        }
    }

    private void resetToOriginal() {
        if (savedMatrix == null || savedBitmap == null) {
            return;
        }
        // cropMode holds the last seek bar progress; zeroing it together with the bar makes the
        // next onProgress delta count from 0 again.
        viewModel.cropMode = 0;
        binding.photoEditSeekbar.setProgress(0);

        // Returns to the image's own ratio and reselects the list entry chosen for it in initData.
        cropImageView.setTargetAspectRatio(aspectRatio);
        adapter.setSelectedPosition(selectedRatioIndex);

        // The saved matrix is put back, and the drawable gets a new mutable copy of savedBitmap,
        // so savedBitmap stays untouched for later restores.
        cropImageView.setImageMatrix(savedMatrix);
        ((FastBitmapDrawable) cropImageView.getDrawable()).setBitmap(savedBitmap.copy(Bitmap.Config.ARGB_8888, true));
        cropImageView.invalidate();
        cropImageView.setImageToWrapCropBounds(false);
        cropImageView.setFlipHorizontally(false);

        // Hides the restore button through the cropReady observer.
        viewModel.cropReady.postValue(false);
    }

    private void applyAspectRatio(float ratio) {
        cropImageView.setTargetAspectRatio(ratio);
        // After the frame changes, the image is zoomed out to the view's minimum scale.
        cropImageView.zoomOutImage(cropImageView.getMinScale());
        cropImageView.setImageToWrapCropBounds(false);

        viewModel.cropReady.postValue(true);
    }

    private void initData() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(keyImagePath);

        int[] imageSize = BitmapUtils.getLoggedImageSize(imagePath);
        // Width over height. Example: 3000x4000 gives 0.75, so entry 0 holds 0.75, entry 1 holds
        // 1.33 and entry 0 is selected. 4000x3000 gives 1.33, ratio becomes 0.75, the entries hold
        // the same values and entry 1 is selected. Either way the selected entry carries the
        // image's own ratio.
        aspectRatio = (float) imageSize[0] / imageSize[1];
        float ratio = aspectRatio;
        if (ratio <= 1.0F) {
            selectedRatioIndex = 0;
        } else {
            ratio = 1.0F / ratio;
            selectedRatioIndex = 1;
        }

        cropItems = new ArrayList<>();
        // The first two entries are the portrait (at most 1) and landscape (at least 1) forms of
        // the image's ratio; the rest are fixed ratios.
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_original_vertical, getString(R.string.xh_app_image_edit_ratio_original_vertical), ratio));
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_original_landscape, getString(R.string.xh_app_image_edit_ratio_original_landscape), 1.0F/ratio));
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_23, getString(R.string.xh_app_image_edit_ratio_2_3), 2.0F/3.0F));
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_32, getString(R.string.xh_app_image_edit_ratio_3_2), 3.0F/2.0F));
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_11, getString(R.string.xh_app_image_edit_ratio_1_1), 1.0F));
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_9_16, getString(R.string.xh_app_image_edit_ratio_9_16), 9.0F/16.0F));
        cropItems.add(new PhotoCropItem(R.drawable.edt_icon_16_9, getString(R.string.xh_app_image_edit_ratio_16_9), 16.0f/9.0F));
    }

    private void initTitleBar() {
        setImmersionBar(binding.topView);
        binding.commonTitleBar.titleBar.setBackgroundColor(Color.TRANSPARENT);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.xh_app_image_edit_cutting_rotation));
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog stays up until the transform listener reports load complete or load failure.
        loadingDialog.show();

        uCropView = binding.uCropView;
        cropImageView = uCropView.getCropImageView();

        // The padding is 16 dp on the sides and 64 dp top and bottom, set identically on the image
        // view and the overlay so the crop frame and image area line up.
        int paddingMin1 = DisplayUtils.dp2px(this, 16);
        int paddingMin2 = DisplayUtils.dp2px(this, 64);
        cropImageView.setPadding(paddingMin1, paddingMin2, paddingMin1, paddingMin2);
        overlayView = uCropView.getOverlayView();
        overlayView.setPadding(paddingMin1, paddingMin2, paddingMin1, paddingMin2);
        setupCropView();

        binding.photoEditSeekbar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onBegin() {
                viewModel.cropReady.postValue(true);
            }

            @Override
            public void onProgress(int progress) {
                // Rotation is applied as the change since the last progress, which cropMode
                // tracks. Example: starting from 0, progress 10 then 15 rotates by 10 and then by
                // 5, for 15 degrees in total from the bar.
                int degree = progress - viewModel.cropMode;
                viewModel.cropMode = progress;
                cropImageView.postRotate(degree);

                // After each step the image is fitted back to cover the crop bounds.
                cropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onFinished(int progress, boolean isIncrease) {
            }
        });

        binding.ivRotate.setOnClickListener(new DelayedClickListener(this::onRotateClick));

        binding.ivFlip.setOnClickListener(new DelayedClickListener(this::onFlipClick));

        recyclerView = binding.rvCrop;

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PhotoCropAdapter(R.layout.edt_layout_photo_crop_item, cropItems);
        // Preselects the entry that holds the image's own ratio from initData.
        adapter.setSelectedPosition(selectedRatioIndex);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onRatioItemClick(adapter, view, position));

        binding.layoutConfirm.ivCancel.setOnClickListener(new DelayedClickListener(this::onCancelClick));
        binding.layoutConfirm.ivConfirm.setOnClickListener(new DelayedClickListener(this::onConfirmClick));
        binding.layoutConfirm.tvRestore.setOnClickListener(new DelayedClickListener(this::onRestoreClick));
    }

    /**
     * Created by the field initializer, so it already exists when setupCropView registers it
     * during onCreate.
     */
    public TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            LogUtils.w(logTag, "onLoadComplete");
            loadingDialog.dismiss();
        }

        @Override
        public void onRotate(float currentAngle) {
            LogUtils.d(logTag, "onRotate");
            // Only the first call saves the state; later rotations leave the saved matrix and
            // bitmap as they were.
            if (savedMatrix == null) {
                // 首次回调时保存图片状态
                savedMatrix = new Matrix(cropImageView.getImageMatrix());
                // A mutable copy, so later changes to the view's bitmap do not reach the saved
                // one.
                savedBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
            }
        }

        @Override
        public void onScale(float currentScale) {
            LogUtils.d(logTag, "onScale");
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            LogUtils.e(logTag, "onLoadFailure");
            // The dialog is dismissed but no message is shown, and the screen stays open.
            loadingDialog.dismiss();
        }

    };

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        super.onBackPressed();

        overridePendingTransition(0, 0);
    }
}
