/*
 * Runs the crop screen, loading the photo named by the activity intent's "path" extra into a
 * uCrop-based view where it can be rotated by seek bar or button, flipped and framed at one of
 * four aspect ratios. It keeps three states: the live one in the view, the last confirmed one
 * (cropMatrix, croppedBitmap, activeHandle, endHandle) and the first one captured on rotation
 * (originalMatrix, originalBitmap, midHandle). Confirm captures the live state and crops to a
 * cache JPEG, whose bitmap and ratio go to the shared PhotoEditViewModel as cropEntity. Cancel
 * returns to the confirmed state and reset returns to the first one. Touches and edits post
 * saveSuccess true to show the confirm panel, and confirm or cancel posts false to hide it.
 */
package com.gallanor.photo_edit.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photo_edit.BaseFragment;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EdtFragmentPhotoCropBinding;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.photo_edit.vm.PhotoCropViewModel;
import com.gallanor.photo_edit.vm.PhotoEditViewModel;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;
import com.gallanor.photo_edit.widget.CustomUCropView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;

public class PhotoCropFragment extends BaseFragment {
    private static final String TAG = "PhotoCropFragment";

    private EdtFragmentPhotoCropBinding binding;
    private PhotoCropViewModel photoCropViewModel;
    private PhotoEditViewModel photoEditViewModel;

    private CustomUCropView cropView;
    private CustomGestureCropImageView cropImageView;
    private CustomOverlalyerView overlayView;
    private Matrix originalMatrix;
    private Matrix cropMatrix;
    private Bitmap originalBitmap;
    private Bitmap croppedBitmap;
    private Handler handler = new Handler();
    public TransformImageView.TransformImageListener transformListener =  new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
            LogUtils.debug(TAG, "onRotate");
            // Captures state only on the first rotation callback, taking both the original and the
            // confirmed state from the same view, so until the first confirm, cancel and reset
            // lead to the same picture; each bitmap is its own mutable ARGB_8888 copy.
            if (cropMatrix == null) {
                originalMatrix = new Matrix(cropImageView.getImageMatrix());
                cropMatrix = new Matrix(cropImageView.getImageMatrix());
                originalBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
                croppedBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
            }
        }

        @Override
        public void onLoadComplete() {
            LogUtils.debug(TAG, "onLoadComplete");
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            LogUtils.error(TAG, "onLoadFailure");
        }

        @Override
        public void onScale(float currentScale) {
            LogUtils.debug(TAG, "onScale");
        }
    };

    private void setupCropView() {
        String photoPath = requireActivity().getIntent().getStringExtra("path");
        overlayView.setCropFrameColor(getContext().getColor(R.color.white));
        overlayView.setCropGridColor(getContext().getColor(R.color.white_50_transparent));
        overlayView.setDimmedColor(getContext().getColor(R.color.black_50_transparent));
        cropImageView.setBackgroundColor(Color.BLACK);
        cropImageView.setImageToWrapCropBounds(false);
        // Gesture rotation is off, leaving the seek bar and the rotate button as the ways to
        // rotate.
        cropImageView.setRotateEnabled(false);
        float targetRatio;
        View targetView;
        int[] wh = BitmapUtils.getImageSize(photoPath);
        // Sources whose first dimension is larger start at 3:2 and all others, squares included,
        // at 2:3; dimensions 4000 and 3000 pick 3f/2 and ll32, while 3000 and 3000 pick 2f/3 and
        // ll23.
        if (wh[0] > wh[1]) {
            targetRatio = 3f / 2;
            targetView = binding.ll32;
        } else {
            targetRatio = 2f / 3;
            targetView = binding.ll23;
        }
        cropImageView.setTargetAspectRatio(targetRatio);
        // All three handles start at the initial ratio: startHandle follows each ratio tap,
        // endHandle takes startHandle on confirm and is what cancel restores, and midHandle is not
        // reassigned and is what reset restores.
        photoCropViewModel.startHandle = new Pair<>(targetRatio, targetView);
        photoCropViewModel.endHandle = new Pair<>(targetRatio, targetView);
        photoCropViewModel.midHandle = new Pair<>(targetRatio, targetView);
        targetView.setSelected(true);

        cropImageView.setEditStatusChangeListener(overlayView);
        cropImageView.setTransformImageListener(transformListener);
        cropImageView.setTouchListener(new CustomGestureCropImageView.TouchListener() {
            @Override
            public void onTouch() {
                photoEditViewModel.saveSuccess.postValue(true);
            }
        });
        Uri inputUri;
        Uri outputUri;
        // The output uses a fixed name in the cache directory, so every confirm writes to the same
        // cropTemp.jpg.
        File file = new File(FilePathUtil.INSTANCE.getCachePath(), "cropTemp.jpg");
        inputUri = Uri.fromFile(new File(photoPath));
        outputUri = Uri.fromFile(file);
        if (inputUri != null && outputUri != null) {
            try {
                // Load failures are only logged, here and in the listener's onLoadFailure.
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                LogUtils.printError(e.getMessage());
            }
        } else {
            LogUtils.printError("inputUri != null is " + (inputUri != null) + " outputUri != null is " + (outputUri != null));
        }
    }

    private void initView() {
        cropView = binding.uCropView;
        // The image and overlay views are read from the crop view before setupCropView configures
        // them.
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        setupCropView();
        binding.photoEditSeekbar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgress(int progress) {
                // The seek bar is absolute but postRotate is relative, so only the difference from
                // the last progress is applied; cropMode 10 and progress 15 rotate by 5 degrees
                // and leave cropMode at 15.
                int degree = progress - photoCropViewModel.cropMode;
                photoCropViewModel.cropMode = progress;
                cropImageView.postRotate(degree);
                cropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onBegin() {
                // Touching the bar counts as an edit and shows the confirm panel even before the
                // progress changes.
                photoEditViewModel.saveSuccess.postValue(true);
            }

            @Override
            public void onFinished(int progress, boolean b) {

            }
        });
        binding.ivRotate.setOnClickListener(new DelayedClickListener(this::onRotateClick));
        // The ivFlip button is wired to onCropResetClick, which flips the image.
        binding.ivFlip.setOnClickListener(new DelayedClickListener(this::onCropResetClick));
        binding.ll23.setOnClickListener(new DelayedClickListener(this::onRatio067Click));
        binding.ll32.setOnClickListener(new DelayedClickListener(this::onRatio15Click));
        binding.ll11.setOnClickListener(new DelayedClickListener(this::onRatio1Click));
        binding.ll916.setOnClickListener(new DelayedClickListener(this::onRatio056Click));
        binding.cancelCrop.setOnClickListener(new DelayedClickListener(this::onRestoreClick));
        binding.confirmCrop.setOnClickListener(new DelayedClickListener(this::onSaveStateClick));
        binding.restoreBtn.setOnClickListener(new DelayedClickListener(this::onResetStateClick));
    }

    private void restoreCropState() {
        // Sets cropMode to the confirmed angle before moving the seek bar, so if setProgress
        // reports back through onProgress the difference is zero and no extra rotation happens.
        int rotateGrade = photoCropViewModel.cropMode = photoCropViewModel.activeHandle;
        binding.photoEditSeekbar.setProgress(rotateGrade);
        float cropRatio = photoCropViewModel.endHandle.first;
        cropImageView.setTargetAspectRatio(cropRatio);
        // Clears all four ratio buttons, then reselects the view stored with the confirmed ratio.
        binding.ll23.setSelected(false);
        binding.ll32.setSelected(false);
        binding.ll11.setSelected(false);
        binding.ll916.setSelected(false);
        photoCropViewModel.endHandle.second.setSelected(true);
        // Puts back the matrix and bitmap from the last confirm, or from the first rotation if
        // there was no confirm, by swapping the drawable's bitmap in place rather than reloading
        // the file.
        cropImageView.setImageMatrix(cropMatrix);
        FastBitmapDrawable drawable = (FastBitmapDrawable) cropImageView.getDrawable();
        drawable.setBitmap(croppedBitmap);
        cropImageView.invalidate();
        cropImageView.setImageToWrapCropBounds(false);
        photoEditViewModel.saveSuccess.postValue(false);
    }

    private void onRestoreClick(View view) {
        restoreCropState();
        // applied a second time shortly afterwards
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreCropState();
            }
        }, 20L);
    }

    private void saveCroppedImage() {
        // Crops the live view at JPEG quality 90 into the output file given to setImageUri.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                cropImageView.setImageBitmap(croppedBitmap);
                String path = resultUri.getPath();
                // A 1200×1800 result gives 0.667; FilterFragment observes cropEntity and uses this
                // ratio and the decoded file for its preview.
                float ratio = (float) imageWidth / imageHeight;
                photoEditViewModel.cropEntity.postValue(new PhotoCropEntity(BitmapUtils.decodeBitmap(path), ratio));
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                LogUtils.printError(t.getMessage());
            }
        });
    }

    private void onSaveStateClick(View view) {
        // The snapshot and the handles are updated before cropping, so a later cancel returns to
        // exactly this state.
        cropMatrix = new Matrix(cropImageView.getImageMatrix());
        croppedBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
        photoCropViewModel.activeHandle = photoCropViewModel.cropMode;
        // The confirmed ratio becomes the one last tapped; tapping 1:1 and then confirming makes
        // cancel restore 1:1 later.
        photoCropViewModel.endHandle = photoCropViewModel.startHandle;
        photoEditViewModel.saveSuccess.postValue(false);
        photoEditViewModel.isEditing.postValue(true);
        saveCroppedImage();
    }

    private void onResetStateClick(View view) {
        resetCrop();
        // applied a second time shortly afterwards
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetCrop();
            }
        }, 20L);
    }

    /**
     * Reset leaves the confirmed state and the saveSuccess panel untouched.
     */
    private void resetCrop() {
        // Nothing can be reset until the first rotation callback has captured the original state.
        if (originalMatrix == null || originalBitmap == null) {
            return;
        }
        // As in restoreCropState, cropMode is zeroed before the seek bar moves, so a reported
        // progress of 0 gives a zero difference.
        photoCropViewModel.cropMode = 0;
        binding.photoEditSeekbar.setProgress(0);
        float cropRatio = photoCropViewModel.midHandle.first;
        cropImageView.setTargetAspectRatio(cropRatio);
        binding.ll23.setSelected(false);
        binding.ll32.setSelected(false);
        binding.ll11.setSelected(false);
        binding.ll916.setSelected(false);
        photoCropViewModel.midHandle.second.setSelected(true);
        cropImageView.setImageMatrix(originalMatrix);
        FastBitmapDrawable drawable = (FastBitmapDrawable) cropImageView.getDrawable();
        // Gives the drawable a fresh copy, so changes to the displayed bitmap leave originalBitmap
        // intact for later resets.
        drawable.setBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        cropImageView.invalidate();
        cropImageView.setImageToWrapCropBounds(false);
    }

    private void setRotatePanelVisible(Boolean isVisible) {
        // INVISIBLE keeps the panel's space in the layout.
        int visible = isVisible ? View.VISIBLE : View.INVISIBLE;
        binding.llConfirmAdjust.setVisibility(visible);
    }

    private void onRotateClick(View view) {
        // Each tap turns the image by 270 degrees, so four taps return it to the start; the seek
        // bar and cropMode are not changed.
        cropImageView.postRotate(90f * 3);
        cropImageView.setImageToWrapCropBounds(false);
        photoEditViewModel.saveSuccess.postValue(true);
    }

    private void onCropResetClick(View view) {
        cropImageView.flip();
        photoEditViewModel.saveSuccess.postValue(true);
    }

    private void onAspectRatioSelected(View view, float ratio) {
        cropImageView.setTargetAspectRatio(ratio);
        // Zooms out to the view's minimum scale for the new frame before refitting.
        cropImageView.zoomOutImage(cropImageView.getMinScale());
        cropImageView.setImageToWrapCropBounds(false);
        photoEditViewModel.saveSuccess.postValue(true);
        binding.ll23.setSelected(false);
        binding.ll32.setSelected(false);
        binding.ll11.setSelected(false);
        binding.ll916.setSelected(false);
        view.setSelected(true);
        // Records only the pending choice; endHandle takes it over on confirm.
        photoCropViewModel.startHandle = new Pair<>(ratio, view);
    }

    private void onRatio067Click(View view) {
        // 2:3, about 0.667.
        onAspectRatioSelected(view,2f / 3);
    }

    private void onRatio15Click(View view) {
        onAspectRatioSelected(view, 3f / 2);
    }

    private void onRatio1Click(View view) {
        onAspectRatioSelected(view, 1);
    }

    private void onRatio056Click(View view) {
        // 9:16, which is 0.5625.
        onAspectRatioSelected(view, 9f / 16);
    }

    private void observeViewModel() {
        photoEditViewModel.saveSuccess.observe(getViewLifecycleOwner(), this::setRotatePanelVisible);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EdtFragmentPhotoCropBinding.inflate(inflater);
        // Fragment-scoped, so the handles and angles belong to this screen; PhotoEditViewModel is
        // activity-scoped and shared with the filter screen.
        photoCropViewModel = new ViewModelProvider(this).get(PhotoCropViewModel.class);
        photoEditViewModel = new ViewModelProvider(requireActivity()).get(PhotoEditViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the views are set up; LiveData delivers values only
        // once the view lifecycle starts, after this method returns.
        observeViewModel();
        initView();
    }
}
