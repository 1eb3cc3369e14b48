/*
 * Shows a live camera preview and outlines a detected document on it. Every tenth preview frame is
 * passed to SmartCropper, and the corners it finds are scaled to the preview container's width,
 * kept in corners, and drawn on the ScanCameraView. The shutter shows a loading state and takes a
 * picture. The bytes are written to imagePath on the work handler, and then on the UI thread the
 * listener receives the path, the latest corners and the container width. The camera and
 * SensorController open and close together with onResume, onPause and onHiddenChanged. The
 * sensor's focus-ready callback triggers autofocus at the centre.
 */
package com.gallanor.camera.scan.pick;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gallanor.camera.scan.BaseFragment;
import com.gallanor.camera.scan.R;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.file.FileIOUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.scanres.utils.SensorController;
import com.gallanor.mibase.widget.ScanCameraView;
import com.gallanor.opencv.SmartCropper;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CameraPickFragment extends BaseFragment implements View.OnClickListener, ICameraPickService {
    private static final String TAG = "CameraPickFragment";

    /**
     * Argument key for the capture file path; without it initView falls back to temp_picture.jpg
     * in the cache dir.
     */
    public static final String KEY_IMAGE_PATH = "image_path";
    /**
     * Argument key for images already done; the last one becomes the thumbnail.
     */
    public static final String KEY_DONE_IMAGES = "done_images";

    private RelativeLayout previewContainer;
    private ScanCameraView cameraView;
    private FrameLayout albumButton;
    private ImageView takePictureButton;

    private FrameLayout selectImageContainer;
    private ImageView selectImageThumb;
    private TextView badgeText;

    private SensorController mSensorControler;
    private OnCameraPickListener listener;
    private String imagePath;

    /**
     * Ensures the sizing layout listener is registered only once, however often the fragment is
     * shown.
     */
    private boolean sizeDetermined = false;

    /**
     * Counts frames between detection passes.
     */
    private int frameCounter = 0;
    private Path contourPath = null;
    /**
     * Written by the frame processor and read from a UI-thread Runnable when a shot finishes, so
     * the latest array must be visible across threads.
     */
    private volatile Point[] corners = null;
    /**
     * Preview container width divided by the frame's shorter side, recomputed on each detection
     * pass.
     */
    private double scale;

    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);
            LogUtils.e("error : code = " + exception.getReason());
        }

        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.i("CameraPickFragmentonPictureTaken: ");
            // The file write runs on the work handler rather than in the callback. Completion,
            // whether it succeeded or failed, is reported through onTakePhotoFinish.
            getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    boolean success = FileIOUtils.writeFileFromBytes(imagePath, result.getData());
                    onTakePhotoFinish(success);
                }
            });
        }
    };

    private FrameProcessor frameProcessor = new FrameProcessor() {
        @Override
        public void process(@NonNull Frame frame) {
            if (frame.getSize() != null) {
                frameCounter++;
                // Detection runs on one frame in ten, so a 30 fps preview is scanned about three
                // times a second.
                if (frameCounter >= 10) {
                    frameCounter = 0;
                    int width = frame.getSize().getWidth();
                    int height = frame.getSize().getHeight();
                    int smallerSize = Math.min(width, height);
                    int largerSize = Math.max(width, height);
                    // The shorter frame side is passed first whatever the frame's orientation.
                    Point[] found = SmartCropper.scanFrame(smallerSize, largerSize, (byte[]) frame.getData());
                    // For example, a 1080-pixel container over a 720-pixel frame side gives 1.5,
                    // so the point (101, 200) becomes (151, 300), because the compound assignment
                    // truncates to int.
                    scale = (double) previewContainer.getWidth() / (double) smallerSize;
                    // Corners are scaled only when they pass the check; found is stored unscaled
                    // when scale is exactly 1 or when the corners fail.
                    if (scale != 1) {
                        if (SmartCropper.checkPoints(found)) {
                            for (int i = 0; i < found.length; i++) {
                                found[i].x *= scale;
                                found[i].y *= scale;
                            }
                        }
                    }
                    corners = found;

                    // A new Path is built on every pass, and it stays empty when no valid quad is
                    // found. It is therefore never null when posted, so an empty path also reaches
                    // setPath.
                    contourPath = new Path();
                    if (SmartCropper.checkPoints(corners)) {
                        // Traces the quad as a closed outline in the order 0, 1, 2, 3 and back to
                        // 0.
                        contourPath.moveTo(corners[0].x, corners[0].y);
                        contourPath.lineTo(corners[1].x, corners[1].y);
                        contourPath.lineTo(corners[2].x, corners[2].y);
                        contourPath.lineTo(corners[3].x, corners[3].y);
                        contourPath.lineTo(corners[0].x, corners[0].y);
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (contourPath != null) {
                                cameraView.setPath(contourPath);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * The context is used only for this check and is not stored; the listener is attached later in
     * onAttach.
     */
    public static CameraPickFragment newInstance(Context context, String imagePath, List<String> imageList) {
        if (!(context instanceof OnCameraPickListener)) {
            throw new IllegalAccessError("activity need implement ICameraPickCallback");
        }
        CameraPickFragment fragment = new CameraPickFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_PATH, imagePath);
        bundle.putStringArrayList(KEY_DONE_IMAGES, (ArrayList<String>) imageList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fits a 3:4 portrait preview above a 72dp bottom bar. For a 1080 by 1500 container at density
     * 3, the bar is 216 and the proposed height is 1440; 1656 exceeds 1500, so the height becomes
     * 1284 and the width 963. The listener removes itself after its first layout pass.
     */
    private void updatePreviewSize() {
        if(sizeDetermined) {
            Log.d(TAG, "determinePreviewRectSize: determinedSize = " + sizeDetermined);
            return;
        }
        if(previewContainer != null) {
            sizeDetermined = true;
            previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewWidth = previewContainer.getWidth();
                    int viewHeight = previewContainer.getHeight();
                    int bottomBarHeight = DisplayUtils.dp2px(getActivity(), 72);
                    int proposedHeight = (viewWidth * 4) / 3;
                    int proposedWidth = viewWidth;
                    if(proposedHeight + bottomBarHeight > viewHeight) {
                        proposedHeight = viewHeight - bottomBarHeight;
                        proposedWidth = (proposedHeight * 3) / 4;
                    }
                    // Assumes the container's parent is a LinearLayout, since its layout params
                    // are cast to that type.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewContainer.getLayoutParams();
                    layoutParams.width = proposedWidth;
                    layoutParams.height = proposedHeight;
                    previewContainer.setLayoutParams(layoutParams);
                    previewContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    /**
     * A failed write logs and hides loading, and the listener is not called; nothing runs when the activity is
     * gone or finishing.
     */
    private void onTakePhotoFinish(boolean success) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!success) {
                LogUtils.w("onTakePhotoFinish, success = false");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (listener != null) {
                        // Passes the corners from the most recent detection pass, in
                        // container-pixel space, along with the width used to normalise them.
                        listener.onPictureTaken(imagePath, corners, previewContainer.getWidth());
                    }
                }
            });
        } else {
            LogUtils.w("onTakePhotoFinish, activity is finished!");
        }
    }

    /**
     * Opens the camera only if it is closed and restarts the sensor, so calling it more than once
     * does no harm.
     */
    private void resumeCamera() {
        if (cameraView != null && !cameraView.isOpened()) {
            cameraView.open();
        }
        if (mSensorControler != null) {
            mSensorControler.onStart();
        }
    }

    private void pauseCamera() {
        if (cameraView != null) {
            cameraView.close();
        }
        if (mSensorControler != null) {
            mSensorControler.onStop();
        }
    }

    @Override
    public void updateSelectedCount(Map<String, Object> selectedItems) {
        if(selectedItems != null && selectedItems.size() > 0) {
            selectImageContainer.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(selectedItems.size()));
            badgeText.setVisibility(selectedItems.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
        else {
            selectImageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera_pick;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        previewContainer = view.findViewById(R.id.layout_camera);
        cameraView = view.findViewById(R.id.camera);
        albumButton = view.findViewById(R.id.anise_album);
        takePictureButton = view.findViewById(R.id.printer_take_picture);
        selectImageContainer = view.findViewById(R.id.fl_select_image);
        badgeText = view.findViewById(R.id.tv_badge);
        selectImageThumb = view.findViewById(R.id.iv_select_image);
        albumButton.setOnClickListener(new DelayedClickListener(this, 1000));
        selectImageContainer.setOnClickListener(new DelayedClickListener(this, 1000));
        takePictureButton.setOnClickListener(new DelayedClickListener(this, 1000));

        // Shows the last done image, circle-cropped, with the total count as badge text; badge
        // visibility is not changed here.
        List<String> existImages = getArguments().getStringArrayList(KEY_DONE_IMAGES);
        if(existImages != null && existImages.size() > 0) {
            selectImageContainer.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(existImages.size()));
            Glide.with(this)
                    .asDrawable()
                    .load(existImages.get(existImages.size() - 1))
                    .transform(new CircleCrop())
                    .into(selectImageThumb);
        }
        else
            selectImageContainer.setVisibility(View.GONE);

        cameraView.addCameraListener(cameraListener);
        cameraView.addFrameProcessor(frameProcessor);

        mSensorControler = SensorController.getInstance(context);
        // When SensorController reports it is ready to focus, autofocus is started at the centre
        // of the camera view.
        mSensorControler.setFocusListener(new SensorController.CameraFocusListener() {
            @Override
            public void onFocusReady() {
                if (cameraView != null) {
                    cameraView.startAutoFocus(cameraView.getWidth() / 2, cameraView.getHeight() / 2);
                }
            }
        });

        Bundle data = getArguments();
        // Falls back to temp_picture.jpg in the cache dir when no path argument was given.
        if (data == null || !data.containsKey(KEY_IMAGE_PATH)) {
            imagePath = new File(context.getCacheDir(), "temp_picture.jpg").getPath();
        } else {
            imagePath = data.getString(KEY_IMAGE_PATH);
        }
    }

    @Override
    public void setFlashTorch(boolean on) {
        // Does nothing while the camera is closed, and sets the flash only when it differs from
        // the requested mode.
        if(cameraView != null && cameraView.isOpened()) {
            if(on && cameraView.getFlash() != Flash.TORCH) {
                cameraView.setFlash(Flash.TORCH);
            }
            if(!on && cameraView.getFlash() != Flash.OFF) {
                cameraView.setFlash(Flash.OFF);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener stays null if the host does not implement OnCameraPickListener, and every
        // callback site checks for that.
        if (context instanceof OnCameraPickListener) {
            listener = (OnCameraPickListener) context;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.anise_album == id) {
            if(listener != null)
                listener.onTriggerGalleryPick();
        } else if (R.id.fl_select_image == id) {
            if(listener != null)
                listener.onTriggerSelectImage();
        } else if (R.id.printer_take_picture == id) {
            // Ignored while the camera is closed, so no loading state is shown without a shot to
            // end it.
            if(cameraView != null && cameraView.isOpened()) {
                // Loading is hidden again in onTakePhotoFinish after the write.
                showLoading();
                cameraView.takePicture();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        if (cameraView != null) {
            cameraView.destroy();
        }
        if (mSensorControler != null) {
            // Clears the focus callback so the controller no longer calls into this fragment's
            // destroyed camera view.
            mSensorControler.setFocusListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes the camera and stops the sensor. Showing sizes the preview once and then
        // reopens both.
        if (hidden) {
            if (cameraView != null) {
                cameraView.close();
            }
            if (mSensorControler != null) {
                mSensorControler.onStop();
            }
        } else {
            updatePreviewSize();
            if (cameraView != null && !cameraView.isOpened()) {
                cameraView.open();
            }
            if (mSensorControler != null) {
                mSensorControler.onStart();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays closed on resume until onHiddenChanged(false) opens it.
        if (isHidden()) return;
        resumeCamera();
    }
}
