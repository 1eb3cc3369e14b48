/*
 * Shows a photo and lets the user pick a border mode, then publishes the chosen image path in a
 * CropEvent on EventBus. Mode 4 (no cut) sends a portrait copy of the photo that was written in
 * the background. The other modes run a uCrop view where the seek bar rotates freely, buttons turn
 * by 90° and flip the image, and 2:3 or 3:2 buttons set the frame ratio. onViewCreated reads the
 * input path from CropStarter's config, starts that background copy, wires the views and loads the
 * image into the crop view. The first rotate callback stores an initial matrix and bitmap, and
 * each cropAndSave stores an edit snapshot; restore returns to the first and cancel to the second.
 * Whether the mode layout or the confirm bar is visible decides touch handling and which NextEvent
 * is posted.
 */
package com.gallanor.ucrop.photo.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gallanor.common.CommonFragment;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.ucrop.CropStarter;
import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ucrop.photo.event.CropEvent;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ucrop.utils.FileUtilsExt;
import com.gallanor.ginger.common.widget.split.RatioLinearLayout;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;
import com.gallanor.ucrop.widget.ucrop.CustomUCropView;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.task.BitmapLoadTask;
import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片裁切页面
 */
public class PhotoCropFragment extends CommonFragment implements View.OnClickListener {
    public static final int MODE_CROP = 0;
    public static final int MODE_ROTATE = 1;
    public static final int MODE_SCALE = 2;

    /**
     * Holds the value of the selected mode button's tag: 1 without white border, 2 with white
     * border, 3 polaroid, 4 no cut. Because it is static, every instance shares it, and
     * onViewCreated resets it to 4.
     */
    public static int cropMode = 4;

    private CustomOverlalyerView overlayView;
    private ImageButton crop23Button;
    private ImageButton crop32Button;
    private ImageView noEditImage;
    private CustomUCropView uCropView;
    private CustomGestureCropImageView cropImageView;
    private LinearLayout confirmLayout; //确认布局

    private LoadingDialog loadingDialog;

    private RatioLinearLayout editLayout;
    private LinearLayout modelLayout;  //模式选择布局
    private RelativeLayout eventLayout;
    private RelativeLayout editRelativeLayout;  //编辑布局

    private SeekBarView seekBar;

    /**
     * scaleValue, scaleAtRotate and baseScale feed the scale correction in rotateImage, which
     * zooms to baseScale - (scaleValue - scaleAtRotate).
     */
    private float scaleValue;
    private float scaleAtRotate;
    private float baseScale;

    private boolean flipped = false;
    private boolean cropReady = false;
    /**
     * Stays false until the first onRotate callback, which stores the initial snapshot; later
     * callbacks only reveal the confirm bar.
     */
    private boolean imageLoaded;
    private boolean touching;

    /**
     * Last value reported by the seek bar; onProgress rotates by the difference, so going from 10
     * to 15 calls postRotate(5).
     */
    private int seekProgress = 0;

    private Uri inputUri;
    private Uri outputUri;
    private String inputPath;
    private int imageWidth;
    private int imageHeight;
    /**
     * Set in setupCropView to 3/2 for landscape input and 2/3 otherwise, and used as the frame
     * ratio for modes 1 and 2.
     */
    float portraitRatio = 2.0f / 3;
    float currentRatio;
    /**
     * MODE_SCALE for landscape input and MODE_ROTATE for portrait input; square input leaves the
     * default 0.
     */
    private int aspectMode;

    /**
     * Taken only by cropAndSave(true), that is on the first load and on each switch to a new mode,
     * and read back by restoreCropState.
     */
    private Matrix initialMatrix;//用于撤销
    private Bitmap initialBitmap;
    /**
     * Taken by every cropAndSave and read back by restoreEditState when the user cancels.
     */
    private Matrix editMatrix;//用于取消
    private Bitmap editBitmap;

    /**
     * progress and targetAspectRatio are snapshots taken in cropAndSave, so they describe the last
     * save and not the live view.
     */
    private int progress = 0;
    private float targetAspectRatio = 0;
    public int rotateDelta;
    /**
     * Last angle passed to onRotate; rotateImage and onRotate branch on whether it is 0/-180 or
     * ±90.
     */
    private float rotation;
    private float savedScale = 1f;

    private Button noCutButton; //不裁剪
    private Button haveBorderButton; //有白边
    private Button notHaveBorderButton; //无白边
    private Button polaridButton; //拍立得
    private View[] modeButtons; //模式按钮
    private View selectedModeView; //被选中的模式按钮
    /**
     * Runs the delayed mode switch, the cancel and restore repeats, and the no-cut event;
     * onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Stays null until the background load finishes, and is set back to null if that load fails;
     * getNocat posts nothing while it is null.
     */
    private String savedImagePath; //"不裁切"模式下生成的图片地址

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_crop, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the transform listener so crop view callbacks no longer reach this fragment.
        // Both snapshot bitmaps are recycled, and pending handler tasks are removed before the
        // handler is dropped.
        cropImageView.setTransformImageListener(null);
        BitmapUtilsExt.recycleBitmap(editBitmap);
        BitmapUtilsExt.recycleBitmap(initialBitmap);
        hideLoading();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: loadInputUri fills inputUri and inputPath, which the next steps read,
        // and initView assigns cropImageView and overlayView before setupCropView uses them.
        cropMode = 4; //默认是不裁切的模式
        loadInputUri();
        generatePhotoForNoCutMode();
        initView(view);
        setupCropView();
    }

    private void loadInputUri() {
        inputPath = CropStarter.getCurrentConfig().getImagePath();
        inputUri = Uri.fromFile(new File(inputPath));
    }

    private void initView(View view) {
        eventLayout = view.findViewById(R.id.layout_event);
        // A tap on the layer that covers the crop view outside edit mode opens the edit controls
        // and enables gestures.
        eventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditLayout();
                cropImageView.setTouchEnable(true);
            }
        });
        crop23Button = view.findViewById(R.id.crop_2_3_button);
        crop32Button = view.findViewById(R.id.crop_3_2_button);
        noEditImage = view.findViewById(R.id.iv_no_edit);
        editLayout = view.findViewById(R.id.layout_edit);
        uCropView = view.findViewById(R.id.uCropView);
        confirmLayout = view.findViewById(R.id.ll_confirm_adjust);
        seekBar = view.findViewById(R.id.photo_edit_seekbar);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The seek bar is three quarters of the screen width, for example 810 px on a 1080 px wide
        // screen.
        float width = dm.widthPixels * (3 / 4f);
        seekBar.setWidth(width);
        seekBar.invalidate();

        modelLayout = view.findViewById(R.id.linear_model);
        editRelativeLayout = view.findViewById(R.id.relative_edit);

        // hideConfirmLayout also posts NextEvent(true), so the page starts in the "next allowed"
        // state.
        hideConfirmLayout();

        view.findViewById(R.id.ok).setOnClickListener(new DelayedClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new DelayedClickListener(this));
        view.findViewById(R.id.rotate_button).setOnClickListener(new DelayedClickListener(this));
        view.findViewById(R.id.flip_button).setOnClickListener(new DelayedClickListener(this));
        view.findViewById(R.id.restore_btn).setOnClickListener(new DelayedClickListener(this));

        haveBorderButton = view.findViewById(R.id.have_border);
        // Each tag is the cropMode value for its button; modeClickListener copies the tag into
        // cropMode and updateModeSelection compares against it.
        haveBorderButton.setTag(2);
        notHaveBorderButton = view.findViewById(R.id.not_have_border);
        notHaveBorderButton.setTag(1);
        polaridButton = view.findViewById(R.id.polarid);
        polaridButton.setTag(3); //设置为拍立得的模式
        noCutButton = view.findViewById(R.id.no_cut);
        noCutButton.setTag(4);
        modeButtons = new View[]{
                noCutButton,
                haveBorderButton,
                notHaveBorderButton,
                polaridButton
        };
        crop23Button.setOnClickListener(new DelayedClickListener(this));
        crop32Button.setOnClickListener(new DelayedClickListener(this));

        // isSelected still reflects the state before this click, because updateModeSelection runs
        // last. The first tap on a mode resets the view to its initial state and crops again after
        // 500 ms. A second tap on the selected mode opens the edit layout instead.
        View.OnClickListener modeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropMode = (int) v.getTag();
                updateRatioButtons();
                if (!v.isSelected()) {
                    zoomToMinDelayed(500);
                }
                updateModeVisibility(v.isSelected());
                updateModeSelection();
            }
        };

        notHaveBorderButton.setOnClickListener(modeClickListener);
        haveBorderButton.setOnClickListener(modeClickListener);
        polaridButton.setOnClickListener(modeClickListener);
        // No cut skips the crop view and sends the copy made in generatePhotoForNoCutMode.
        noCutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNocat();
            }
        });

        setupCropListeners();

        // Without free-style crop, only the polaroid and no-cut modes are offered.
        if (!CropStarter.getCurrentConfig().isFreeStyleCrop()) {
            haveBorderButton.setVisibility(View.GONE);
        }

        if (!CropStarter.getCurrentConfig().isFreeStyleCrop()) {
            notHaveBorderButton.setVisibility(View.GONE);
        }
    }

    private void setupCropListeners() {
        cropImageView = uCropView.getCropImageView();
        // Gestures are enabled only while the mode layout is hidden; updateModeVisibility and the
        // ok and cancel branches reapply this rule.
        cropImageView.setTouchEnable(modelLayout.getVisibility() != View.VISIBLE);
        overlayView = uCropView.getOverlayView();
        TransformImageView.TransformImageListener listeners = new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                LogUtils.debug("onLoadComplete");
                // Square input, judged by the file's width and height, starts in polaroid mode and
                // any other input starts in no cut. performClick runs the same listeners as a tap,
                // so polaroid also schedules zoomToMinDelayed.
                int size[] = BitmapUtilsExt.getImageSize(inputPath);
                if (size[0] == size[1]) {
                    polaridButton.performClick();
                } else {
                    noCutButton.performClick();
                }
                // Fades the crop view to full opacity over 300 ms.
                uCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                LogUtils.log("onLoadFailure");
            }

            @Override
            public void onRotate(float currentAngle) {
                // Each branch stores the new angle. When the previous angle was ±90, the current
                // scale is also kept as scaleValue for rotateImage's correction.
                if (rotation == 0f || rotation == -180) {
                    rotation = currentAngle;
                } else if (rotation == -90f || rotation == 90) {
                    rotation = currentAngle;
                    scaleValue = cropImageView.getCurrentScale();
                } else {
                    rotation = currentAngle;
                }
                if (imageLoaded) {
                    showConfirmLayout();
                } else {
                    // First rotate callback: keeps the scale and stores both the initial and the
                    // edit snapshots through cropAndSave(true).
                    savedScale = cropImageView.getCurrentScale();
                    cropAndSave(true);
                    imageLoaded = true;
                }
            }

            @Override
            public void onScale(float currentScale) {
                if (imageLoaded) {
                    showConfirmLayout();
                }
            }

            public void onScroll(float currentScale, float currentDeltaAngle) {
                if (imageLoaded) {
                    showConfirmLayout();
                }
            }

            public void onTouch(boolean isTouching) {
                touching = isTouching;
            }

            public void onLaidOutComplete() {
                LogUtils.log("onLaidOutComplete");
            }
        };
        cropImageView.setEditStatusChangeListener(overlayView);
        cropImageView.setTransformImageListener(listeners);

        seekBar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress, boolean useProgress) {
                // Passes useProgress to the crop view's edit status listener, then tells the
                // overlay false, ending the state that onBegin set to true.
                cropImageView.getmEditStatusChangeListener().onStatusChanged(useProgress);
                overlayView.onStatusChanged(false);
            }

            @Override
            public void onBegin() {
                overlayView.onStatusChanged(true);
            }

            @Override
            public void onProgress(int progress) {
                // Turns absolute progress into a relative rotation; for example 20 then 12 gives
                // postRotate(-8). Each step is followed by re-wrapping the image inside the crop
                // bounds.
                rotateDelta = progress - seekProgress;
                seekProgress = progress;
                cropImageView.postRotate(rotateDelta);
                cropImageView.setImageToWrapCropBounds();
            }
        });
    }

    private void setupCropView() {
        // Every crop writes to the same cropTemp.jpg in the temp folder, so each result overwrites
        // the last.
        String cropPath = FileUtilsExt.joinPath(CropStarter.getCurrentConfig().getTempFolder(), "cropTemp.jpg");
        outputUri = Uri.fromFile(new File(cropPath));
        cropImageView.setRotateEnabled(false);
        cropImageView.setMaxBitmapSize(4000);
        cropImageView.setBackgroundColor(Color.WHITE);
        int size[] = BitmapUtilsExt.getImageSize(inputPath);
        imageWidth = size[0];
        imageHeight = size[1];
        // Landscape input selects 3:2 and square or portrait input gets a 2:3 ratio. For square
        // input no target ratio is set here and the ratio buttons are left unchanged.
        if (imageWidth > imageHeight) {
            portraitRatio = 3f / 2;
            aspectMode = MODE_SCALE;
            crop23Button.setSelected(false);
            crop32Button.setSelected(true);
            cropImageView.setTargetAspectRatio(portraitRatio);
        } else {
            portraitRatio = 2f / 3;
            if (imageWidth < imageHeight) {
                aspectMode = MODE_ROTATE;
                crop23Button.setSelected(true);
                crop32Button.setSelected(false);
                cropImageView.setTargetAspectRatio(portraitRatio);
            }
        }
        overlayView.setShowCropFrame(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The overlay is given the full screen height in pixels as the photo height.
        overlayView.setPhotoHeight(dm.heightPixels);
        overlayView.setCropFrameColor(getResources().getColor(R.color.white_50_transparent));
        overlayView.setShowCropGrid(false);
        overlayView.setCropGridColor(getResources().getColor(R.color.white_50_transparent));
        // Both URIs are set earlier in this method chain; if setImageUri throws, the message is
        // only logged.
        if (null != inputUri && null != outputUri) {
            try {
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
            }
        } else {
            LogUtils.log("inputUri != null is " + (inputUri != null) + " outputUri != null is " + (outputUri != null));
        }
    }

    /**
     * 修改被选中按钮样式
     */
    private void updateRatioButtons() {
        // The ratio buttons are enabled only in modes 1 and 2; other modes clear their selection
        // so neither looks chosen.
        boolean isAvailable = cropMode == 1
                || cropMode == 2;
        if (!isAvailable) {
            crop23Button.setSelected(false);
            crop32Button.setSelected(false);
        }
        crop23Button.setEnabled(isAvailable);
        crop32Button.setEnabled(isAvailable);
    }

    /**
     * Switches the page to mode 4 and shows the untouched copy. After 500 ms it posts a CropEvent
     * with that path and the current cropMode. If the background copy is not ready, the layouts
     * still change but nothing is loaded or posted.
     */
    private void getNocat() { //获取不裁边的照片
        LogUtils.log("getNoCat");
        cropMode = 4;
        updateModeVisibility(false);
        updateModeSelection();
        if (null == savedImagePath) {
            LogUtils.log("saveImagePathForNoCutMode == null");
            return;
        }
        Glide.with(getContext()).load(savedImagePath).into(noEditImage);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CropEvent event = new CropEvent();
                event.setBorderMode(cropMode);
                event.setImagePath(savedImagePath);
                EventBus.getDefault().post(event);
            }
        }, 500);
    }

    private void updateModeVisibility(boolean state) {
        // Mode 4 shows the mode buttons and the plain image. The crop view becomes INVISIBLE, so
        // it keeps its place in the layout.
        if (cropMode == 4) {
            eventLayout.setVisibility(View.GONE);
            modelLayout.setVisibility(View.VISIBLE);
            editRelativeLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            uCropView.setVisibility(View.INVISIBLE);
            return;
        }
        if (state) {
            showEditLayout();
        } else {
            editLayout.setVisibility(View.GONE);
            eventLayout.setVisibility(View.VISIBLE);
            uCropView.setVisibility(View.VISIBLE);
            // Mode 3 forces a 1:1 frame with the polaroid overlay. Modes 1 and 2 use the
            // orientation ratio and differ only in the white frame flag.
            switch (cropMode) {
                case 2: //有白边
                    overlayView.setShowCropFrameWhite(true);
                    overlayView.setShowCropFrame(false);
                    overlayView.setShowCropFramePolarid(false);
                    cropImageView.setTargetAspectRatio(portraitRatio);
                    break;

                case 1: //无白边
                    overlayView.setShowCropFrameWhite(false);
                    overlayView.setShowCropFrame(false);
                    overlayView.setShowCropFramePolarid(false);
                    cropImageView.setTargetAspectRatio(portraitRatio);
                    break;

                case 3: //拍立得
                    overlayView.setShowCropFramePolarid(true);
                    overlayView.setShowCropFrameWhite(false);
                    overlayView.setShowCropFrame(false);
                    cropImageView.setTargetAspectRatio(1.0f);
                    break;

                default:
                    break;
            }
            overlayView.invalidate();
        }
        cropImageView.setTouchEnable(modelLayout.getVisibility() != View.VISIBLE);
    }

    /**
     * Returns to the initial snapshot taken in cropAndSave(true). seekProgress is set before
     * seekBar.setProgress, so a progress callback for the same value rotates by zero.
     */
    private void restoreCropState(int progress) {
        seekProgress = 0;
        if (progress != 0) seekProgress = progress;

        currentRatio = 2f / 3;

        if (cropMode == 1 || cropMode == 2) {
            // Square input counts as portrait here: a 1000×1000 image gets 2:3 and the 2:3 button.
            if (imageWidth <= imageHeight) {
                currentRatio = 2f / 3;
                crop23Button.setSelected(true);
                crop32Button.setSelected(false);
                cropImageView.setTargetAspectRatio(currentRatio);
            } else if (imageWidth > imageHeight) {
                currentRatio = 3f / 2;
                crop23Button.setSelected(false);
                crop32Button.setSelected(true);
                cropImageView.setTargetAspectRatio(currentRatio);
            }
        } else if (cropMode == 3) {
            cropImageView.setTargetAspectRatio(1f);
        }

        // Puts back the initial matrix and bitmap by swapping the drawable's bitmap instead of
        // reloading the file.
        cropImageView.setImageMatrix(initialMatrix);
        ((FastBitmapDrawable) cropImageView.getDrawable()).setBitmap(initialBitmap);
        cropImageView.invalidate();
        cropImageView.setImageToWrapCropBounds(false);
        seekBar.setProgress(progress);
    }

    /**
     * Cancel target: falls back to the initial snapshot when no edit snapshot exists; otherwise it
     * restores the edit snapshot, ratio and seek value.
     */
    private void restoreEditState() {
        if (null == editBitmap || null == editMatrix) {
            restoreCropState(progress);
        } else {
            if (cropMode == 1 || cropMode == 2) {
                // && binds tighter than ||. A saved ratio of 0.67 selects 2:3, and a saved ratio
                // of 1 selects 3:2 only when portraitRatio is 3/2. Ratios above 1 select 3:2.
                if (targetAspectRatio < 1 || targetAspectRatio == 1 && portraitRatio != 3f / 2) {
                    crop23Button.setSelected(true);
                    crop32Button.setSelected(false);
                } else {
                    crop23Button.setSelected(false);
                    crop32Button.setSelected(true);
                }
                // A saved 1:1 ratio is replaced by the orientation ratio, because modes 1 and 2
                // only offer 2:3 and 3:2.
                if (targetAspectRatio == 1) {
                    if (portraitRatio == 3f / 2) {
                        cropImageView.setTargetAspectRatio(3f / 2);
                    } else {
                        cropImageView.setTargetAspectRatio(2f / 3);
                    }
                } else {
                    cropImageView.setTargetAspectRatio(targetAspectRatio);
                }
            }

            cropImageView.setImageMatrix(editMatrix);
            ((FastBitmapDrawable) cropImageView.getDrawable()).setBitmap(editBitmap);
            cropImageView.invalidate();
            cropImageView.setImageToWrapCropBounds(false);
            // seekProgress is set first, so a callback from setProgress with the same value
            // rotates by zero.
            seekProgress = progress;
            seekBar.setProgress(progress); //还原进度

            hideConfirmLayout();
        }
    }

    /**
     * Selects the button whose tag equals cropMode and deselects the rest; selectedModeView keeps
     * the last match.
     */
    private void updateModeSelection() {
        for (View v : modeButtons) {
            boolean isSelected = ((int) v.getTag()) == cropMode;
            v.setSelected(isSelected);
            if (isSelected) {
                selectedModeView = v;
            }
        }
    }

    /**
     * With bl true it also replaces the initial snapshot, which is used for restore. The edit
     * snapshot, target ratio and seek value are always stored before the asynchronous crop. On
     * success the event carries cropMode as it is when the callback runs.
     */
    private void cropAndSave(boolean bl) {
        showLoading();
        hideConfirmLayout();
        if (bl) {
            initialMatrix = new Matrix(cropImageView.getImageMatrix());
            initialBitmap = cropImageView.getViewBitmap();
        }
        editMatrix = new Matrix(cropImageView.getImageMatrix());
        editBitmap = cropImageView.getViewBitmap();
        targetAspectRatio = cropImageView.getTargetAspectRatio();
        progress = seekBar.getProgress();
        cropImageView.cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT, 100, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                hideLoading();
                String imagePath = resultUri.getPath();
                CropEvent cropEvent = new CropEvent();
                cropEvent.setImagePath(imagePath);
                cropEvent.setBorderMode(cropMode);
                EventBus.getDefault().post(cropEvent);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                hideLoading();
                // On failure the loading dialog is closed and the exception message is shown as a
                // toast.
                showToast(t.getMessage());
            }
        });
    }

    /**
     * Shows loading at once. After n ms it resets to the initial snapshot with progress 0, zooms
     * to the minimum scale and takes new snapshots. Loading is hidden by cropAndSave's callbacks.
     */
    private void zoomToMinDelayed(int n) {
        showLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreCropState(0);
                cropImageView.zoomOutImage(cropImageView.getMinScale());
                cropAndSave(true);
            }
        }, n);
    }

    /**
     * The dialog is created on first use and reused afterwards; show is skipped if it is already
     * visible.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setMessage(getString(R.string.toast_loading));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Posts false while the confirm bar is visible and true when it is hidden, through
     * show/hideConfirmLayout.
     */
    public void postNextEvent(boolean state) {
        EventBus.getDefault().post(new NextEvent(state));
    }

    public int getBorderWidth() {
        return overlayView.getFrameBorderWidth();
    }

    /**
     * In mode 4 this is the preview view's height; otherwise the crop rect's height, for example
     * bottom 900 − top 300 = 600.
     */
    public float getCropHeight() {
        return cropMode == 4 ? noEditImage.getHeight() :
                overlayView.getCropViewRect().bottom - overlayView.getCropViewRect().top;
    }

    public float getCropWidth() {
        return cropMode == 4 ? noEditImage.getWidth() :
                overlayView.getCropViewRect().right - overlayView.getCropViewRect().left;
    }

    /**
     * Returns the ratio captured at the last cropAndSave, not the crop view's current ratio.
     */
    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rotate_button) {
            // Each tap turns the image by -90°, through the scale correction in rotateImage.
            rotateImage(-90);
        } else if (id == R.id.flip_button) {
            // Toggles flipped, shows the confirm bar, then mirrors the image and negates the seek
            // value.
            if (!flipped) {
                flipped = true;
            } else {
                flipped = false;
            }
            showConfirmLayout();
            flipImage();
        } else if (id == R.id.ok) {
            // Confirm: goes back to the mode layout and saves the current crop, leaving the
            // initial snapshot untouched. Touch ends disabled.
            modelLayout.setVisibility(View.VISIBLE);
            editRelativeLayout.setVisibility(View.GONE);
            cropAndSave(false);
            touching = false;
            cropImageView.setTouchEnable(modelLayout.getVisibility() != View.VISIBLE); //更新ImageView是否可以滑动的开关
            eventLayout.setVisibility(View.VISIBLE);
            cropImageView.setTouchEnable(false);
        } else if (id == R.id.cancel) {
            // Cancel: restores the edit snapshot at once and again after 20 ms, then returns to
            // the mode layout with touch disabled.
            modelLayout.setVisibility(View.VISIBLE);
            editRelativeLayout.setVisibility(View.GONE);
            restoreEditState();
            hideConfirmLayout();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreEditState();
                    hideConfirmLayout();
                }
            }, 20);
            touching = false;
            cropImageView.setTouchEnable(modelLayout.getVisibility() != View.VISIBLE); //更新ImageView是否可以滑动的开关
            eventLayout.setVisibility(View.VISIBLE);
            cropImageView.setTouchEnable(false);
        } else if (id == R.id.restore_btn) {

            // Resets to the initial snapshot with seek progress 0, applied at once and again after
            // 20 ms. The confirm bar is left as it is.
            restoreCropState(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreCropState(0);
                }
            }, 20);

        } else if (id == R.id.crop_2_3_button) {
            // The 2:3 button maps to MODE_ROTATE and the 3:2 button to MODE_SCALE in
            // applyAspectRatio.
            applyAspectRatio(MODE_ROTATE);
            crop23Button.setSelected(true);
            crop32Button.setSelected(false);
        } else if (id == R.id.crop_3_2_button) {
            applyAspectRatio(MODE_SCALE);
            crop23Button.setSelected(false);
            crop32Button.setSelected(true);
        }
    }

    public void flipImage() {
        // Mirrors the seek value, for example 12 becomes -12. seekProgress is set first, so a
        // callback for that value adds no extra rotation.
        seekProgress = -seekBar.getProgress();
        seekBar.setProgress(seekProgress);
        cropImageView.flip();
    }

    /**
     * An angle of 0 does nothing. After a turn from 0/-180 the image is zoomed to baseScale -
     * (scaleValue - scaleAtRotate); for example 1.0 - (1.5 - 1.2) = 0.7. After a turn from ±90 the
     * current scale is only recorded. No correction is made while a finger is down.
     */
    private void rotateImage(float angle) {
        if (angle != 0) {
            cropImageView.postRotate(angle);
            if (!touching && (rotation == 0 || rotation == -180)) {
                baseScale = cropImageView.getCurrentScale();
                cropImageView.zoomOutImage(baseScale - (scaleValue - scaleAtRotate));
            } else if (!touching && (rotation == -90 || rotation == 90)) {
                scaleAtRotate = cropImageView.getCurrentScale();
            }
            cropImageView.setImageToWrapCropBounds(false);
            showConfirmLayout();
        }
    }

    /**
     * The MODE_* constants double as ratio selectors: MODE_CROP gives 1:1, MODE_ROTATE gives 2:3 and
     * MODE_SCALE gives 3:2. Any other value returns without changing anything.
     */
    private void applyAspectRatio(int mode) {
        float ratio;
        switch (mode) {
            case MODE_CROP:
                ratio = 1;
                break;
            case MODE_ROTATE:
                ratio = 2f / 3;
                break;
            case MODE_SCALE:
                ratio = 3f / 2;
                break;
            default:
                return;
        }
        cropImageView.setTargetAspectRatio(ratio);
        // Zooms to the minimum scale unless the crop view's keepScale flag is set, then re-wraps
        // the image inside the new frame.
        if (!cropImageView.keepScale) {
            cropImageView.zoomOutImage(cropImageView.getMinScale());
        }
        cropImageView.setImageToWrapCropBounds(false);
    }

    /**
     * Always posts NextEvent(true), even when the bar is already hidden; INVISIBLE keeps its space
     * in the layout.
     */
    private void hideConfirmLayout() {
        postNextEvent(true);
        confirmLayout.setVisibility(View.INVISIBLE);
    }

    private void showConfirmLayout() {
        // Shows the bar only if it is hidden and the mode layout is not visible, so
        // NextEvent(false) is posted once for each appearance.
        if (confirmLayout.getVisibility() != View.VISIBLE && modelLayout.getVisibility() != View.VISIBLE) {
            postNextEvent(false);
            confirmLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showEditLayout() {
        // modelLayout must be hidden before showConfirmLayout, whose check would otherwise skip
        // showing the bar.
        modelLayout.setVisibility(View.GONE);
        eventLayout.setVisibility(View.GONE);
        editRelativeLayout.setVisibility(View.VISIBLE);
        showConfirmLayout();
    }

    /**
     * Decodes the input in the background, sized to the config's width and height. Landscape
     * bitmaps are turned 90° so the saved copy is portrait, and the result is saved to the image
     * cache folder. The saved path becomes savedImagePath for no-cut mode.
     */
    private void generatePhotoForNoCutMode() {
        LogUtils.log("generatePhotoForNoCutMode");
        // The file is named from the current time in milliseconds. The local outputUri shadows the
        // field, so the crop output set in setupCropView does not change.
        String filePath = FileUtilsExt.joinPath(CropStarter.getCurrentConfig().getImageCacheFolder(), String.format("%d.jpg", System.currentTimeMillis()));
        Uri outputUri = Uri.fromFile(new File(filePath));

        LogUtils.log("outputFilePath = " + filePath);
        new BitmapLoadTask(getContext(), inputUri, outputUri, CropStarter.getCurrentConfig().getWidth(), CropStarter.getCurrentConfig().getHeight(), new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String imageInputPath, @Nullable String imageOutputPath) {
                LogUtils.log("success to load photo for no cut mode:" + imageOutputPath);
                if (null == bitmap) { //图片加载失败
                    return;
                }

                Bitmap rotateBitmap = null;
                //竖版，直接保存
                Bitmap saveBitmap = bitmap;
                // Only a strictly wider bitmap is rotated; square and portrait bitmaps are saved
                // as they are.
                if (bitmap.getWidth() > bitmap.getHeight()) {  //横版，旋转后保存
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90f);
                    // 在建立新的bitmap时，改变了图片大小
                    rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    saveBitmap = rotateBitmap;
                }

                savedImagePath = BitmapUtilsExt.saveBitmap(saveBitmap, CropStarter.getCurrentConfig().getImageCacheFolder());
                LogUtils.log("saveImagePathForNoCutMode = " + savedImagePath);

                // Both bitmaps are recycled after saving; rotateBitmap is null when no rotation
                // was needed.
                BitmapUtilsExt.recycleBitmap(bitmap);
                BitmapUtilsExt.recycleBitmap(rotateBitmap);
                LogUtils.log("success2 to load photo for no cut mode:" + imageOutputPath);
            }

            @Override
            public void onFailure(@NonNull Exception bitmapWorkerException) {
                LogUtils.log("onFailure load photo for no cut mode, reason:" + bitmapWorkerException.getMessage());
                savedImagePath = null;
            }
        }).execute();
    }
}
