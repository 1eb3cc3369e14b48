/*
 * Drives a live document-scanning camera: every tenth preview frame goes to edge detection. The
 * detected corners are scaled from frame pixels to on-screen camera width and published as an
 * outline Path. When a picture is taken, it is written to a temp JPEG and the crop screen is
 * opened with the latest corners and the stored rotation. cameraWidth must be set before frames
 * arrive, and detectedPoints carries results from the frame thread to the capture callback.
 */
package com.gallanor.camera.scan.vm;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.camera.scan.activity.CropTransformActivity;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.log.LogUtils;
import com.gallanor.opencv.SmartCropper;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import java.io.File;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class CameraScanViewModel extends BaseViewModel {
    private static final String TAG = "CameraScanViewModel";

    /**
     * This must be non-zero before frames are processed; a zero value makes process throw.
     */
    public float cameraWidth;
    private Path contourPath;
    /**
     * This is written by the frame processor and read when a picture is saved, hence volatile.
     */
    private volatile Point[] detectedPoints;
    private int frameCount;
    private double scale;

    /**
     * 默认为1
     */
    private int rotation = 1;

    /**
     * 通过cameraListener来接收拍照结果
     */
    public CameraListener cameraListener = new CameraListener() {

        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.d(TAG+"onPictureTaken: ");
            // The temp file name comes from the current time in milliseconds.
            String tempFile = FilePathUtil.INSTANCE.getTempPath()+ File.separator+System.currentTimeMillis() + ".jpg";
            result.toFile(new File(tempFile), file ->
                    saveAndOpenCrop(tempFile, file)
            );
        }

        private void saveAndOpenCrop(String file, File imageFile) {
            // The crop screen receives the corners from the most recent sampled frame, not corners
            // detected on the saved picture.
            loadingDialog.dismiss();
            openCropActivity(ActivityStack.getCurrentActivity(), file, detectedPoints, rotation,true);
        }
    };

    /**
     * The dialog is bound to whichever activity is current when the view model is created.
     */
    public LoadingDialog loadingDialog = new LoadingDialog(ActivityStack.getCurrentActivity());

    public MutableLiveData<Path> pathLiveData = new MutableLiveData<>();

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public FrameProcessor frameProcessor = new FrameProcessor() {
        @Override
        public void process(@NonNull Frame frame) {
            // 调用OpenCv进行边框检测
            // 这里进行帧采样
            frameCount++;
            // The counter skips frames 1 to 9 and resets on the 10th, so detection runs on one
            // frame in ten.
            if (frameCount < 10) {
                return;
            }
            frameCount = 0;
            // 查找图片中的四边形，检查是否完整
            int width = frame.getSize().getWidth();
            int height = frame.getSize().getHeight();
            int minWidth = Math.min(width, height);
            int maxWidth = Math.max(width, height);
            // The shorter side is passed as the width and the longer side as the height,
            // regardless of the frame's orientation.
            Point[] detectedPoints = SmartCropper.scanFrame(minWidth, maxWidth, (byte[]) frame.getData());

            if (cameraWidth == 0) {
                throw new IllegalArgumentException("mCameraWidth not init");
            }
            // For example, with cameraWidth 1080 and a 720 by 1280 frame, scale is 1.5, so a
            // corner at (100, 200) becomes (150, 300). Corners are scaled only when checkPoints
            // accepts them.
            scale = cameraWidth / minWidth;
            if (scale != 1 && SmartCropper.checkPoints(detectedPoints)) {
                for (int i = 0; i < detectedPoints.length; i++) {
                    detectedPoints[i].x = (int) (detectedPoints[i].x * scale);
                    detectedPoints[i].y = (int) (detectedPoints[i].y * scale);
                }
            }
            CameraScanViewModel.this.detectedPoints = detectedPoints;
            contourPath = new Path();
            // The log reads indexes 0 to 3, so scanFrame is expected to return four points.
            LogUtils.d(TAG, "mPoints -> {" + detectedPoints[0] + " -- " + detectedPoints[1] + " -- "
                    + detectedPoints[2] + " -- " + detectedPoints[3] + "}");
            // When the corners fail the check, an empty Path is posted, which clears any outline
            // drawn earlier.
            if (SmartCropper.checkPoints(detectedPoints)) {
                contourPath.moveTo(detectedPoints[0].x, detectedPoints[0].y);
                contourPath.lineTo(detectedPoints[1].x, detectedPoints[1].y);
                contourPath.lineTo(detectedPoints[2].x, detectedPoints[2].y);
                contourPath.lineTo(detectedPoints[3].x, detectedPoints[3].y);
                contourPath.lineTo(detectedPoints[0].x, detectedPoints[0].y);
            }
            // postValue is used because process runs off the main thread.
            pathLiveData.postValue(contourPath);
        }
    };

    public void openCropActivity(Activity activity, String file, Point[] detectedPoints, int rotation, boolean fromCamera) {
        // cameraWidth is passed along so the crop screen can interpret the scaled points. The
        // result returns under REQUEST_CODE_EDIT.
        activity.startActivityForResult(CropTransformActivity.getStartIntent(activity, file, cameraWidth, detectedPoints, rotation, fromCamera), CameraScanActivity.REQUEST_CODE_EDIT.intValue());
    }
}
