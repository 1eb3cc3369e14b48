/*
 * Shows the source image in a uCrop gesture view, framed by the configured overlay, and lets the
 * user rotate it with a seek bar or by 90°, flip it, reset it, confirm or cancel. It then crops to
 * a temporary file. An edit shows the confirm bar and posts NextEvent(false); confirming,
 * cancelling or cropping hides the bar and posts NextEvent(true). cropAndSave first snapshots the
 * matrix, seek bar rotation and bitmap, which lets cancelEdit return to the last cropped state. It
 * then crops and posts either a ProfileSaveEvent or a ProfileCropEvent. onViewCreated must bind
 * the views and call initCropViews before loadImage, because loadImage relies on cropImageView and
 * overlayView.
 */
package com.gallanor.ucrop.profile.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.common.CommonFragment;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ucrop.CropStarter;
import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ucrop.profile.event.ProfileCropEvent;
import com.gallanor.ucrop.profile.event.ProfileSaveEvent;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ucrop.utils.FileUtilsExt;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;
import com.gallanor.ucrop.widget.ucrop.CustomUCropView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ProfileCropFragment extends CommonFragment implements View.OnClickListener {

    private final static String TAG = "ProfileCropFragment";

    /**
     * The overlay resource id -1 is treated as "no overlay", and selectedResId starts at that
     * value.
     */
    private final int noValue = -1;
    private int selectedResId = noValue;

    private String sourcePath;

    private float currentAngle = 0;
    private float currentScale = 1;
    /**
     * The saved* values are snapshots taken in cropAndSave. scrollX and scrollY accumulate every
     * scroll delta.
     */
    private float savedScrollX = 0, savedScrollY = 0;
    private float scrollX = 0, scrollY = 0;
    /**
     * rotation holds the seek bar degrees already applied to the image, and onProgress rotates by
     * the difference from it. savedRotation is the value cancelEdit restores.
     */
    private int rotation = 0, savedRotation = 0;

    /**
     * originalBitmap is captured once loading finishes and is used by resetImage. savedBitmap is
     * captured on each cropAndSave and is used by cancelEdit.
     */
    private Bitmap originalBitmap, savedBitmap;

    /**
     * initialMatrix is captured when layout finishes and is the reset baseline. savedMatrix comes
     * from the last cropAndSave.
     */
    private Matrix initialMatrix, savedMatrix;

    private CustomUCropView cropView;

    private CustomOverlalyerView overlayView;

    private CustomGestureCropImageView cropImageView;

    private LoadingDialog loadingDialog;

    private LinearLayout confirmLayout;
    private SeekBarView seekBar;

    private Uri destUri;
    private Uri sourceUri;

    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            originalBitmap = cropImageView.getViewBitmap();
            if (loadingDialog != null) {
                try {
                    // The dialog is dismissed whether or not loading succeeds. An exception from
                    // dismiss is printed rather than thrown.
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onRotate(float currentAngle) {
            // The first rotate callback only sets edited and never shows the confirm bar. Scale
            // and scroll show it only after that, and only when the view reports a user edit.
            if (!edited) {
                edited = true;
            } else {
                if (edited && cropImageView.userEdited) {
                    showConfirm();
                }
            }
        }

        @Override
        public void onScale(float currentScale) {
            if (edited && cropImageView.userEdited) {
                showConfirm();
            }
        }

        public void onScroll(float deltaX, float deltaY) {
            if (edited && cropImageView.userEdited) {
                showConfirm();
            }
            // Deltas accumulate whether or not an edit is shown; cropAndSave copies the totals
            // into savedScrollX and savedScrollY.
            scrollX += deltaX;
            scrollY += deltaY;
        }

        public void onLaidOutComplete() {
            // Copying into a new Matrix keeps the reset baseline fixed even if the view later
            // changes the matrix it returned.
            initialMatrix = new Matrix(cropImageView.getCurrentMatrix());
            currentScale = cropImageView.getCurrentScale();
        }

        public void onTouch(boolean hasTouch) {
        }
    };

    /**
     * Set by the first rotate callback, and required before scale or scroll callbacks can show the
     * confirm bar.
     */
    private boolean edited;

    private TextView linkView;

    private void hideConfirmLayout() {
        EventBus.getDefault().post(new NextEvent(true));
        confirmLayout.setVisibility(View.INVISIBLE);
    }

    private void initCropViews() {

        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        cropImageView.setTransformImageListener(transformListener);

        seekBar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {

            @Override
            public void onFinished(int progress, boolean onlySelectedChanged) {
                overlayView.onStatusChanged(false);
            }

            @Override
            public void onBegin() {
                overlayView.onStatusChanged(true);
            }

            @Override
            public void onProgress(int progress) {
                // The image turns by the change in progress. For example, moving from 10 to 15
                // rotates it by 5 degrees and stores 15 as the new baseline.
                int distance = progress - rotation;
                rotation = progress;
                cropImageView.postRotate(distance);
                cropImageView.setImageToWrapCropBounds(false);
                showConfirm();
                overlayView.onStatusChanged(true);
            }

        });
    }

    /**
     * Restores the loaded bitmap and the layout-time matrix and zeroes the seek bar. Zooming out
     * to minimum scale happens only when the view reports no user edit.
     */
    private void resetImage() {
        rotation = 0;
        cropImageView.setImageBitmap(originalBitmap);
        cropImageView.setImageMatrix(initialMatrix);
        seekBar.setProgress(0);
        if (!cropImageView.userEdited) {
            cropImageView.zoomOutImage(cropImageView.getMinScale());
        }
        cropImageView.setImageToWrapCropBounds(false);
    }

    private void cancelEdit() {

        // A snapshot exists only after cropAndSave. Without one, cancelling falls back to a full
        // reset. The cast requires the view's drawable to be a FastBitmapDrawable.
        if (savedBitmap != null && savedMatrix != null) {
            cropImageView.setImageMatrix(savedMatrix);
            FastBitmapDrawable drawable = (FastBitmapDrawable) cropImageView.getDrawable();
            drawable.setBitmap(savedBitmap);
            cropImageView.invalidate();
            cropImageView.setImageToWrapCropBounds(false);
        } else {
            resetImage();
        }

        // The seek bar and rotation return to the last cropped value, which is 0 if nothing was
        // cropped, so the next onProgress delta is measured from it.
        seekBar.setProgress(savedRotation);
        rotation = savedRotation;
    }


    private void loadImage() {
        sourceUri = Uri.fromFile(new File(sourcePath));
        // Every crop writes the same cropTemp.jpg in the cache folder, replacing the previous one.
        String destPath = FileUtilsExt.joinPath(CropStarter.getCurrentConfig().getImageCacheFolder(), "cropTemp.jpg");
        destUri = Uri.fromFile(new File(destPath));
        cropImageView.setRotateEnabled(false);

        int maxSize = BitmapUtilsExt.queryMaxTextureSize(CropStarter.getCurrentConfig().getHeight());
        cropImageView.setMaxBitmapSize(maxSize);
        cropImageView.setBackgroundColor(Color.WHITE);

        overlayView.setShowCropGrid(false);

        selectedResId = CropStarter.getCurrentConfig().getOverlayRes();
        // The target aspect is width over height, read from the overlay's bounds only. For
        // example, a 300x400 overlay gives 0.75.
        if (selectedResId != noValue) {
            overlayView.setResourcePhoto(selectedResId);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), selectedResId, options);
            cropImageView.setTargetAspectRatio((float) options.outWidth / (float) options.outHeight);
        }

        cropImageView.setEditStatusChangeListener(overlayView);

        if (sourceUri != null && destUri != null) {
            try {
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                cropImageView.setImageUri(sourceUri, destUri);
            } catch (Exception e) {
                // If starting the load throws, the dialog is closed because the load callbacks
                // will not arrive to close it.
                loadingDialog.dismiss();
            }
        }
    }


    private void rotateImage(float rotateAngle) {
        // A zero angle changes nothing and does not show the confirm bar. This rotation leaves the
        // seek bar and rotation untouched.
        if (rotateAngle != 0) {
            cropImageView.postRotate(rotateAngle);
            cropImageView.setImageToWrapCropBounds(false);
            showConfirm();
        }
    }

    private void showConfirm() {
        if (confirmLayout.getVisibility() != View.VISIBLE) {
            confirmLayout.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new NextEvent(false));
    }

    /**
     * The view's state is snapshotted before cropping, so cancelEdit can restore this point. The
     * crop uses quality 100. On success, save=true posts a ProfileSaveEvent and false posts a
     * ProfileCropEvent. On failure, only a toast is shown and no event is posted.
     */
    public void cropAndSave(final boolean save) {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
        // Cropping counts as confirming, so the bar is hidden and next is shown again.
        hideConfirmLayout();
        currentAngle = cropImageView.getCurrentAngle();
        currentScale = cropImageView.getCurrentScale();
        savedScrollX = scrollX;
        savedScrollY = scrollY;
        savedMatrix = new Matrix(cropImageView.getImageMatrix());
        savedRotation = seekBar.getProgress();
        savedBitmap = cropImageView.getViewBitmap();

        cropImageView.cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                loadingDialog.dismiss();
                String path = resultUri.getPath();

                Object event;
                if (save) {
                    ProfileSaveEvent saveEvent = new ProfileSaveEvent();
                    saveEvent.path = path;
                    saveEvent.save = save;
                    event = saveEvent;
                } else {
                    ProfileCropEvent cropEvent = new ProfileCropEvent();
                    cropEvent.path = path;
                    event = cropEvent;
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCropFailure(@NonNull Throwable error) {
                loadingDialog.dismiss();
                showToast(error.getMessage());
            }
        });
    }

    public void flipImage() {
        // The seek bar value is negated: for example, 20 becomes -20. rotation is assigned first,
        // so if the seek bar reports that progress back, onProgress sees a zero distance and does
        // not rotate again.
        rotation = -1 * seekBar.getProgress();
        seekBar.setProgress(rotation);
        cropImageView.flip();
        cropImageView.setImageToWrapCropBounds(false);
        showConfirm();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sourcePath = CropStarter.getCurrentConfig().getImagePath();

        cropView = view.findViewById(R.id.uCropView);

        confirmLayout = view.findViewById(R.id.ll_confirm_adjust);

        seekBar = view.findViewById(R.id.photo_edit_seekbar);
        seekBar.setCenterModeEnable(true);
        seekBar.setFixedInMiddle(true);

        // Starts with the confirm bar hidden and posts NextEvent(true) so next is visible.
        hideConfirmLayout();

        view.findViewById(R.id.ok).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.rotate_button).setOnClickListener(this);
        view.findViewById(R.id.flip_button).setOnClickListener(this);
        view.findViewById(R.id.idcard_restore_btn).setOnClickListener(this);

        linkView = view.findViewById(R.id.tv_link);
        linkView.setOnClickListener(this);
        linkView.setText(CropStarter.getCurrentConfig().getOutputFolder());

        initCropViews();
        loadImage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_idcard_crop, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int id = v.getId();
        if (id == R.id.rotate_button) {
            rotateImage(-90);
        } else if (id == R.id.flip_button) {
            flipImage();
        } else if (id == R.id.ok) {
            cropAndSave(false);
        } else if (id == R.id.cancel) {
            cancelEdit();
            hideConfirmLayout();
        } else if (id == R.id.idcard_restore_btn) {
            resetImage();
        } else if (id == R.id.tv_link) {
            // With no preview class configured, the click is logged and tracked, and nothing
            // opens.
            if (CropStarter.getCurrentConfig().getPreviewClass() == null) {
                Log.w(TAG, "onClick: idTextTarget is null");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(getContext(), CropStarter.getCurrentConfig().getPreviewClass());
            if (CropStarter.getCurrentConfig().getOptions() != null) {
                intent.putExtras(CropStarter.getCurrentConfig().getOptions());
            }
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Frees the bitmap captured on load; resetImage cannot be used after this point.
        BitmapUtilsExt.recycleBitmap(originalBitmap);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, it is redrawn only if the view reports pending
            // changes.
            if (cropImageView != null && cropImageView.isDirty()) {
                cropImageView.invalidate();
            }
        }
    }


}
