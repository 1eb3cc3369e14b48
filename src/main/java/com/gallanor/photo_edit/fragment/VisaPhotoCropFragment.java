/*
 * Lets the user fit a visa photo to the crop frame of a card type, then crops it and hands the
 * result to the activity-scoped edit ViewModel. initView wires the crop widget and calls
 * loadIntentData, which reads the image path and card type from the host activity's intent, sets
 * the frame ratio and overlay, and loads the image. The first onRotate callback caches an initial
 * and a confirmed matrix/bitmap pair. Confirm overwrites the confirmed pair and crops to a file,
 * cancel returns to the confirmed pair, and restore returns to the initial pair. The saveResult
 * LiveData shows the confirm/cancel bar when true and hides it when false.
 */
package com.gallanor.photo_edit.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photo_edit.BaseFragment;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EditFragmentVisaPhotoCropBinding;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.photo_edit.vm.VisaPhotoCropViewModel;
import com.gallanor.photo_edit.vm.VisaPhotoEditViewModel;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.photo_edit.widget.CustomUCropView;
import com.gallanor.photo_edit.widget.VisaOverlayView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;

public class VisaPhotoCropFragment extends BaseFragment {

    private static final String TAG = "PhotoCropFragment";
    private EditFragmentVisaPhotoCropBinding binding;

    private VisaPhotoCropViewModel cropViewModel;
    private VisaPhotoEditViewModel editViewModel;

    private CustomUCropView uCropView;
    private CustomGestureCropImageView cropImageView;

    private VisaOverlayView overlayView;

    /**
     * Initial state captured at the first onRotate; only resetCrop reads it, so restore always
     * goes back to the image as first loaded.
     */
    private Matrix initialMatrix;
    /**
     * Confirmed state is replaced by confirmCrop and put back by cancelCrop.
     */
    private Matrix confirmedMatrix;
    private Bitmap initialBitmap;
    private Bitmap confirmedBitmap;
    /**
     * Set from the intent in loadIntentData. The extra must be present, because switching on a
     * null enum throws NullPointerException.
     */
    private CardType cardType;

    /**
     * Used only to schedule the second reset in restoreOriginal.
     */
    private Handler handler = new Handler();

    public VisaPhotoCropFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditFragmentVisaPhotoCropBinding.inflate(inflater);

        // Scoped to this fragment, so the crop mode and ratio pairs live as long as the fragment.
        cropViewModel = new ViewModelProvider(this).get(VisaPhotoCropViewModel.class);

        // Scoped to the activity, so saveResult, cropEntity and cropRect are shared with anything
        // else that obtains it from the same activity.
        editViewModel = new ViewModelProvider(requireActivity()).get(VisaPhotoEditViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initObserve();

        initView();
    }


    private void rotateImage(View view) {
        // Each tap adds 270 degrees, which is a quarter turn; four taps bring the image back to
        // its starting angle.
        cropImageView.postRotate(270f);
        cropImageView.setImageToWrapCropBounds(false);
        // True makes the observer show the confirm/cancel bar.
        editViewModel.saveResult.postValue(true);
    }

    private void flipImage(View view) {
        cropImageView.flip();
        editViewModel.saveResult.postValue(true);
    }

    private void cancelCrop(View view) {
        // cropMode is assigned before setProgress. If the seek bar reports the change through
        // onProgress, the delta computed there is then zero, and no extra rotation is applied.
        cropViewModel.cropMode = cropViewModel.lastMode;

        binding.photoEditSeekbar.setProgress(cropViewModel.cropMode);

        // endPair holds the ratio and view as of the last confirm, or as set in loadIntentData if
        // nothing was confirmed yet.
        cropImageView.setTargetAspectRatio(cropViewModel.endPair.first);
        cropViewModel.endPair.second.setSelected(true);

        // The cast assumes the widget's drawable is a FastBitmapDrawable. The matrix and the
        // bitmap must both be restored for the display to match the confirmed state.
        cropImageView.setImageMatrix(confirmedMatrix);
        ((FastBitmapDrawable) cropImageView.getDrawable()).setBitmap(confirmedBitmap);

        cropImageView.invalidate();
        cropImageView.setImageToWrapCropBounds(false);
        editViewModel.saveResult.postValue(false);
    }

    private void confirmCrop(View view) {
        //更新缓存
        confirmedMatrix = new Matrix(cropImageView.getImageMatrix());
        // This is a mutable ARGB_8888 copy of what the view currently shows.
        confirmedBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
        //更新状态
        cropViewModel.lastMode = cropViewModel.cropMode;
        // Whatever ratio was last chosen becomes the one cancelCrop returns to.
        cropViewModel.endPair = cropViewModel.startPair;
        //变更状态
        editViewModel.saveResult.postValue(false);
        editViewModel.filterApplied.postValue(true);

        // Cropping runs through a callback, so cropEntity is posted later, not before this method
        // returns.
        saveCroppedImage();
    }

    private void restoreOriginal(View view) {
        //立即重置，20ms后再重置一次
        resetCrop();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetCrop();
            }
        }, 20);
    }

    private void resetCrop() {
        // Both caches stay null until the first onRotate, and also if loading the image failed.
        if (initialMatrix == null || initialBitmap == null) {
            return;
        }

        cropViewModel.cropMode = 0;
        // Same ordering as in cancelCrop: the rotation delta seen by onProgress is zero.
        binding.photoEditSeekbar.setProgress(cropViewModel.cropMode);

        // These ratios match loadIntentData: 1 for US/JP, 25/35 (about 0.714) for one and two
        // inch, and 0.7777778 for other. Any other CardType leaves the ratio unchanged.
        switch (cardType) {
            case VISA_US:
            case VISA_JP:
                cropImageView.setTargetAspectRatio(1);
                break;
            case VISA_ONE_INCH:
            case VISA_TWO_INCH:
                cropImageView.setTargetAspectRatio(25f / 35);
                break;
            case VISA_OTHER:
                cropImageView.setTargetAspectRatio(0.7777778f);
                break;
        }
        //恢复初始缓存的矩阵与bitmap的副本
        cropImageView.setImageMatrix(initialMatrix);
        ((FastBitmapDrawable) cropImageView.getDrawable()).setBitmap(initialBitmap.copy(Bitmap.Config.ARGB_8888, true));
        cropImageView.invalidate();

        cropImageView.setImageToWrapCropBounds(false);
        // This clears any flip applied by flipImage.
        cropImageView.setFlipHorizontally(false);
    }


    /**
     * Registered on the crop widget in loadIntentData.
     */
    public TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
            LogUtils.d(TAG, "onRotate");
            // Fires on every rotation, but the null check lets only the first call fill the four
            // caches; cancelCrop reads them, so it assumes onRotate has already fired once, and
            // resetCrop does nothing until they are set.
            if (confirmedMatrix == null) {
                //首次回调时缓存初始和最终的矩阵与bitmap
                initialMatrix = new Matrix(cropImageView.getImageMatrix());
                confirmedMatrix = new Matrix(cropImageView.getImageMatrix());
                initialBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
                confirmedBitmap = cropImageView.getViewBitmap().copy(Bitmap.Config.ARGB_8888, true);
            }
        }

        @Override
        public void onScale(float currentScale) {
            LogUtils.d(TAG, "onScale");
        }

        @Override
        public void onLoadComplete() {
            LogUtils.d(TAG, "onLoadComplete");
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            LogUtils.e(TAG, "onLoadFailure");
        }
    };

    private void loadIntentData() {
        // 1. 读取、设置、显示相关裁切图示
        String path = requireActivity().getIntent().getStringExtra("path");
        cardType = (CardType) requireActivity().getIntent().getSerializableExtra("cardType");

        //隐藏裁切网格与边框
        overlayView.setShowCropGrid(false);
        overlayView.setShowCropFrame(false);

        // Each case gives the widget, the overlay template and both ratio pairs the same ratio. A
        // cancel before any confirm therefore keeps that ratio.
        switch (cardType) {
            case VISA_US:
            case VISA_JP:
                cropImageView.setTargetAspectRatio(1.0f);
                overlayView.setVisaResourcePhoto(R.mipmap.visa_model_1_1);
                //初始化
                cropViewModel.startPair = new Pair<>(1.0f, overlayView);
                cropViewModel.endPair = new Pair<>(1.0f, overlayView);
                binding.tvVisaType.setText(getString(cardType == CardType.VISA_US ? R.string.visa_us_content : R.string.visa_jp_content));
                break;
            case VISA_ONE_INCH:
            case VISA_TWO_INCH:
                cropImageView.setTargetAspectRatio(25f / 35);
                overlayView.setVisaResourcePhoto(R.mipmap.visa_model_2_3);
                //初始化
                cropViewModel.startPair = new Pair<>(25f / 35, overlayView);
                cropViewModel.endPair = new Pair<>(25f / 35, overlayView);
                binding.tvVisaType.setText(getString(cardType == CardType.VISA_ONE_INCH ? R.string.visa_one_inch_content : R.string.visa_two_inch_content));
                break;
            case VISA_OTHER:
                cropImageView.setTargetAspectRatio(0.7777778f);
                overlayView.setVisaResourcePhoto(R.mipmap.visa_model_3_4);
                //初始化
                cropViewModel.startPair = new Pair<>(0.7777778f, overlayView);
                cropViewModel.endPair = new Pair<>(0.7777778f, overlayView);
                binding.tvVisaType.setText(getString(R.string.visa_other_content));
                break;
        }

        binding.tvVisaType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        binding.tvVisaType.getPaint().setAntiAlias(true);// 抗锯齿

        binding.tvVisaType.setVisibility(View.GONE);


        // Initialize cropImageView属性与回调
        cropImageView.setBackgroundColor(Color.BLACK);
        cropImageView.setImageToWrapCropBounds(false);
        // Gesture rotation is off, so angle changes come only from the rotate button and the seek
        // bar.
        cropImageView.setRotateEnabled(false);
        cropImageView.setEditStatusChangeListener(overlayView);
        cropImageView.setTransformImageListener(transformListener);
        // Any touch on the image marks the edit as pending and shows the confirm/cancel bar.
        cropImageView.setTouchListener(new CustomGestureCropImageView.TouchListener() {
            @Override
            public void onTouch() {
                editViewModel.saveResult.postValue(true);
            }
        });

        //  2. Load the image into cropImageView
        File cropImageFile = new File(FilePathUtil.INSTANCE.getCachePath(), "cropTemp.jpg");
        // The path extra must be present, because new File(null) throws NullPointerException.
        Uri inputUri = Uri.fromFile(new File(path));
        Uri outputUri = Uri.fromFile(cropImageFile);
        if (inputUri != null && outputUri != null) {
            try {
                // A failure here is only logged. Then onRotate never fires, the caches stay null,
                // and resetCrop returns early.
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        } else {
            LogUtils.e("inputUri != null is " + (inputUri != null) + " outputUri != null is " + (outputUri != null));

        }
    }

    /**
     * Adjust the proportion of the cropped image; Set the selection status.
     */
    private void onAspectRatioSelected(View view,float aspectRatio) {
        cropImageView.setTargetAspectRatio(aspectRatio);
        cropImageView.zoomOutImage(cropImageView.getMinScale());
        cropImageView.setImageToWrapCropBounds(false);
        editViewModel.saveResult.postValue(true);

        view.setSelected(true);

        cropViewModel.startPair = new Pair<>(aspectRatio, view);

    }

    private void initView() {
        uCropView = binding.uCropView;
        uCropView.setVisaMode(true);

        cropImageView = uCropView.getCropImageView();
        // The saved crop is capped at 1200 pixels on each side.
        cropImageView.setMaxResultImageSizeX(1200);
        cropImageView.setMaxResultImageSizeY(1200);
        overlayView = uCropView.getVisaViewOverlay();

        loadIntentData();

        binding.tvVisaType.setOnClickListener(new DelayedClickListener(this::openIntroduction));

        binding.visaTipsLayout.ivVisible.setOnClickListener(new DelayedClickListener(this::hideVisaTips));

        // Progress is an absolute angle, and only the difference from cropMode is applied. For
        // example, going from 10 to 15 rotates by 5, and going back to 10 rotates by -5.
        binding.photoEditSeekbar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgress(int progress) {
                int pos = progress - cropViewModel.cropMode;
                cropViewModel.cropMode = progress;
                cropImageView.postRotate(pos);
                // After each step, the image is re-fitted so that it still covers the crop bounds.
                cropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onBegin() {
                // Starting a drag shows the confirm/cancel bar.
                editViewModel.saveResult.postValue(true);
            }

            @Override
            public void onFinished(int progress, boolean fromUser) {

            }
        });

        binding.ivRotate.setOnClickListener(new DelayedClickListener(this::rotateImage));

        binding.ivFlip.setOnClickListener(new DelayedClickListener(this::flipImage));
        binding.cancelCrop.setOnClickListener(new DelayedClickListener(this::cancelCrop));
        binding.confirmCrop.setOnClickListener(new DelayedClickListener(this::confirmCrop));
        binding.restoreBtn.setOnClickListener(new DelayedClickListener(this::restoreOriginal));
    }

    private void initObserve() {
        // The observer is bound to the view lifecycle, so it stops receiving values once the view
        // is destroyed.
        editViewModel.saveResult.observe(getViewLifecycleOwner(), show -> updateAdjustVisibility(show));
    }

    private void updateAdjustVisibility(Boolean show) {
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so the surrounding views do
        // not shift when it toggles.
        int visible = show ? View.VISIBLE : View.INVISIBLE;
        binding.llConfirmAdjust.setVisibility(visible);
    }

    /**
     * This reads overlayView, which initView sets, so call it only after onViewCreated.
     */
    public void postCropViewRect() {
        editViewModel.cropRect.postValue(overlayView.getCropViewRect());
    }

    /**
     * Crops and saves the image, then posts the result to the edit view model.
     */
    private void saveCroppedImage() {
        // The image is written as a JPEG at quality 90 to the output Uri given in loadIntentData.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                // The view goes back to showing the confirmed bitmap captured just before
                // cropping.
                cropImageView.setImageBitmap(confirmedBitmap);
                String path = resultUri.getPath();
                Bitmap bitmap = BitmapUtils.decodeFileAutoRotate(path);
                // The 1.0f factor forces float division. For example, 1000x1400 gives 0.714,
                // whereas integer division would give 0.
                editViewModel.cropEntity.postValue(new PhotoCropEntity(bitmap, 1.0f * imageWidth / imageHeight));
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // On failure, nothing is posted to cropEntity. The confirmed caches and the
                // saveResult change made in confirmCrop stay as they are.
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void openIntroduction(View view) {
        // The card type is passed under KEY_VISA_IMAGE_TYPE, so the introduction screen can show
        // the matching visa type.
        ARouter.getInstance()
                .build("/Visa/VISAIntroductionActivity")
                .withSerializable("KEY_VISA_IMAGE_TYPE", cardType)
                .navigation();
    }

    private void hideVisaTips(View view) {
        // This hides the whole tips panel, not just the icon that was tapped.
        binding.visaTipsLayout.visaTipsLayout.setVisibility(View.GONE);
    }
}
