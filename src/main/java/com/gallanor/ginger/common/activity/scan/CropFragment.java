/*
 * Lets the user adjust a four-corner crop of one image named in the host activity's intent, and
 * publishes each accepted crop over EventBus. Once the view is built, the image is compressed in
 * the background. Its callback picks the starting corners, crops once, writes the result to a temp
 * file and posts a CropEvent. Rotate and flip redraw a transformed bitmap and move both the
 * visible corners and adjustedPoints through the same matrix, while transformMatrix collects every
 * step. Confirm saves matrix, bitmap and corners for cancel to return to, and restore goes back to
 * the original bitmap and default corners.
 */
package com.gallanor.ginger.common.activity.scan;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.scan.event.CropEvent;
import com.gallanor.ginger.common.common.CommonBaseFragment;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.opencv.SmartCropper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The point arrays stay null until the compression callback fills them, and rotate, flip and
 * shrink all read adjustedPoints.
 */
public class CropFragment extends CommonBaseFragment implements View.OnClickListener {

    private static final String TAG = "CropFragment";
    /**
     * Every crop overwrites this one file, and its path is the message of each CropEvent.
     */
    private String cropTempPath = ExternalPathManager.getInstance().getUserRootDir() + File.separator + "/crop_temp_picture.jpg";
    private String imagePath;
    private Bitmap originalBitmap;
    private CropImageView cropImageView;
    private FrameLayout confirmButton;
    private Bitmap transformedBitmap;
    private Point[] viewCropPoints;
    private Point[] defaultPoints;
    private LinearLayout confirmAdjustLayout;
    /**
     * Collects every rotation and flip since the last restore, in the order applied, and a copy of
     * it goes out with each CropEvent.
     */
    private Matrix transformMatrix = new Matrix();
    /**
     * Copy of transformMatrix taken at confirm; cancel copies it back.
     */
    private Matrix savedMatrix = new Matrix();
    private Bitmap savedBitmap;
    private Bitmap croppedBitmap;
    private Bitmap currentBitmap;
    private int bitmapWidth;   // 裁剪前图片的尺寸
    private int resultWidth;   // 裁剪后图片的尺寸
    private Point[] savedCropPoints;
    private Point[] lastCropPoints;
    /**
     * Corners that the shrink button brings back; rotate and flip move them with the bitmap so
     * they match the current orientation.
     */
    private Point[] adjustedPoints;
    /**
     * adjustedPoints as of the last confirm; cancel copies them back into adjustedPoints.
     */
    private Point[] confirmedPoints;
    /**
     * Parsed from the "points" extra in preview coordinates, then scaled in place to bitmap pixels
     * by the compression callback.
     */
    private Point[] points;
    private TextView resetTextView;
    private int screenWidth;
    private float bitmapScale;
    private int previewWidth;
    /**
     * Width-to-height style ratio kept at or below 1; rotateImage shrinks or enlarges by it on
     * quarter turns so repeated turns cancel out in size.
     */
    private float rotateScale;

    private int type;
    private boolean isTakePhoto;
    private String pointsJson;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取屏幕宽度
        DisplayMetrics metric = getResources().getDisplayMetrics();
        screenWidth = metric.widthPixels; // 屏幕宽度
        // Must run before loadCompressedBitmap, which reads imagePath, isTakePhoto, points and
        // previewWidth.
        readIntentExtras();
        confirmAdjustLayout = view.findViewById(R.id.ll_confirm_adjust);
        // Starts hidden, which also posts NextEvent(true).
        hideConfirmLayout();
        cropImageView = view.findViewById(R.id.cropImageView);
        // Any user change to the crop in the view shows the confirm bar.
        cropImageView.setChangeListener(new CropImageView.ChangeListener() {
            @Override
            public void onChanged() {
                showConfirmLayout();
            }
        });
        cropImageView.setOnLimitListener(new CropImageView.OnLimitListener() {
            @Override
            public void onLimit(boolean limit) {
                confirmButton.setEnabled(limit);
            }
        });
        view.findViewById(R.id.rotate_left).setOnClickListener(this);
        view.findViewById(R.id.rotate_right).setOnClickListener(this);
        view.findViewById(R.id.rotate_flip).setOnClickListener(this);
        view.findViewById(R.id.rotate_full).setOnClickListener(this);
        view.findViewById(R.id.rotate_shrink).setOnClickListener(this);
        confirmButton = view.findViewById(R.id.ok);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        resetTextView = view.findViewById(R.id.tv_crop_reduction);
        resetTextView.setOnClickListener(this);
        // Started last, after every view is found, because the callback writes into cropImageView.
        loadCompressedBitmap();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int id = view.getId();
        if (id == R.id.rotate_left) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_ROTATE_LEFT");
            // rotateImage negates its angle, so 90 turns the image counterclockwise and 270 turns
            // it clockwise by a quarter.
            rotateImage(90);

        } else if (id == R.id.rotate_right) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_ROTATE_RIGHT");
            rotateImage(270);

        } else if (id == R.id.rotate_flip) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_FLIP");
            flipHorizontally();

        } else if (id == R.id.rotate_full) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_SCALE_UP");
            cropImageView.setFullImgCrop();
            showConfirmLayout();

        } else if (id == R.id.rotate_shrink) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_SCALE_DOWN");
            // Puts back the corners kept in adjustedPoints, which may be the smart-detected quad
            // rather than the full frame.
            cropImageView.setCropPoints(copyPoints(adjustedPoints));
            showConfirmLayout();

        } else if (id == R.id.ok) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_CONFIRM");
            hideConfirmLayout();
            // Snapshot is taken before cropping so that cancel returns exactly to the state being
            // confirmed.
            savedMatrix = new Matrix(transformMatrix);
            savedBitmap = cropImageView.getBitmap();
            savedCropPoints = copyPoints(cropImageView.getCropPoints());
            confirmedPoints = copyPoints(adjustedPoints);

            // Crops the view's current bitmap with its current corners, so any rotation or flip is
            // already applied.
            croppedBitmap = cropImageView.crop();

            cropImageView.reSetChanged();
            resultWidth = croppedBitmap.getWidth();
            // The file is written before the event goes out, so a receiver of the path finds the
            // new crop.
            FileUtils.saveBitmap(cropTempPath, croppedBitmap);
            postCropEvent();

        } else if (id == R.id.cancel) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_CANCEL");
            // Returns to the last confirm snapshot; before any confirm, savedBitmap and the saved
            // corners are the ones set by the load callback.
            transformMatrix = new Matrix(savedMatrix);
            cropImageView.setImageBitmap(savedBitmap);
            cropImageView.setCropPoints(copyPoints(savedCropPoints));
            adjustedPoints = copyPoints(confirmedPoints);

            hideConfirmLayout();
            cropImageView.reSetChanged();

        } else if (id == R.id.tv_crop_reduction) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_RESTORE");
            resetTextView.setText(getString(R.string.button_adjust));
            // Restore does not touch the saved snapshot, so a later cancel returns to the last
            // confirmed state, not to the original.
            transformMatrix = new Matrix();
            cropImageView.setImageBitmap(originalBitmap);
            cropImageView.setCropPoints(copyPoints(defaultPoints));
            adjustedPoints = copyPoints(defaultPoints);
            cropImageView.reSetChanged();
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the label to reset on every edit, but posts NextEvent(false) only when the bar goes
     * from hidden to visible, so repeated edits post it once.
     */
    private void showConfirmLayout() {
        resetTextView.setText(getString(R.string.button_reset));
        if (confirmAdjustLayout.getVisibility() != View.VISIBLE) {
            confirmAdjustLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new NextEvent(false));
        }
    }

    /**
     * Posts NextEvent(true) on every call, even when the bar was already hidden.
     */
    private void hideConfirmLayout() {
        confirmAdjustLayout.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new NextEvent(true));
    }

    private void loadCompressedBitmap() {
        // A failed compression sets no bitmap, crop points or CropEvent, so it closes the screen.
        Tiny.getInstance().source(imagePath).asBitmap().withOptions(new Tiny.BitmapCompressOptions()).compress(new BitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
                if (isSuccess) {
                    originalBitmap = bitmap;
                    savedBitmap = bitmap;
                    bitmapWidth = originalBitmap.getWidth();
                    LogUtils.log(TAG, "adjustBitmapWidth:" + bitmapWidth);
                    cropImageView.setImageBitmap(originalBitmap);//展示裁剪图片
                    // Dimensions are read back from the view after the bitmap is set.
                    int bmpWidth = cropImageView.getBitmap().getWidth();
                    int bmpHeight = cropImageView.getBitmap().getHeight();
                    Log.d(TAG, "callback: bmpWidth = " + bmpWidth + ", screenWidth = " + screenWidth);
                    // Example with screenWidth 1080: a 720x1280 bitmap gives 1080/1280 = 0.84375;
                    // a 1500x1000 bitmap gives 1.5, which the next check turns into 0.667.
                    if (bmpWidth < screenWidth) {
                        rotateScale = (float) screenWidth / bmpHeight;
                        Log.d(TAG, "callback: rotateScale = " + rotateScale);
                    } else {
                        rotateScale = (float) bmpWidth / bmpHeight;
                        Log.d(TAG, "callback: rotateScale1 = " + rotateScale);
                    }
                    if (rotateScale > 1.0f) {
                        rotateScale = 1.0f / rotateScale;
                        Log.d(TAG, "callback: rotateScale2 = " + rotateScale);
                    }

                    // Preview points are used only for a taken photo whose points
                    // SmartCropper.checkPoints accepts; otherwise the view's default crop is used.
                    if (isTakePhoto && SmartCropper.checkPoints(points)) {
                        // scale the preview points to the bitmap size
                        bitmapScale = (float) originalBitmap.getWidth() / previewWidth;
                        for (int j = 0; j < points.length; j++) {
                            points[j].x = (int) (points[j].x * bitmapScale);
                            points[j].y = (int) (points[j].y * bitmapScale);
                        }
                        defaultPoints = copyPoints(points);
                        adjustedPoints = copyPoints(defaultPoints);
                        savedCropPoints = copyPoints(defaultPoints);
                        confirmedPoints = defaultPoints;
                        cropImageView.setCropPoints(points);
                        // The first crop is made directly from the original bitmap and corners,
                        // with no user edit.
                        croppedBitmap = SmartCropper.crop(originalBitmap, points);
                    } else {
                        cropImageView.setDefaultImgCrop();
                        defaultPoints = copyPoints(cropImageView.getCropPoints());
                        croppedBitmap = SmartCropper.crop(originalBitmap, defaultPoints);
                        adjustedPoints = copyPoints(defaultPoints);
                        savedCropPoints = copyPoints(defaultPoints);
                        confirmedPoints = copyPoints(defaultPoints);
                    }
                    // Same output steps as confirm: record the crop width, write the file, post
                    // the CropEvent.
                    resultWidth = croppedBitmap.getWidth();
                    FileUtils.saveBitmap(cropTempPath, croppedBitmap);
                    postCropEvent();
                    EventBus.getDefault().post(new MessageEvent(0));
                    EventBus.getDefault().post(new MessageEvent(2));
                } else {
                    getHostActivity().finish();
                }
            }
        });
    }

    private void readIntentExtras() {
        imagePath = getHostActivity().getIntent().getStringExtra("imagePath");
        LogUtils.log(TAG, "imagePath: " + imagePath);
        // Falls back to the field's current value, which is 0 on first creation.
        type = getHostActivity().getIntent().getIntExtra("type", type);
        LogUtils.log(TAG, "onCreate: type " + type);
        isTakePhoto = getHostActivity().getIntent().getBooleanExtra("isTakePhoto", false);
        pointsJson = getHostActivity().getIntent().getStringExtra("points");
        // With no "points" extra the JSON string is null and Gson returns null, so points stays
        // null.
        points = new Gson().fromJson(pointsJson, new TypeToken<Point[]>() {
        }.getType());
        previewWidth = getHostActivity().getIntent().getIntExtra("previewWidth", 0);
    }

    /**
     * Rotates the view's current bitmap by -angle and scales it, both about its center, then moves
     * the visible corners and adjustedPoints through the same matrix.
     */
    private void rotateImage(int angle) {
        currentBitmap = cropImageView.getBitmap();
        float scale = 1.0f;
        Matrix matrix = new Matrix();
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        // True for 90 and 270, the only angles onClick passes; the else branch would cover half
        // and full turns.
        if (angle / 90 % 2 == 1) {
            // A portrait bitmap is shrunk by rotateScale and a landscape one enlarged by its
            // inverse. Example: 720x1280 with rotateScale 0.84375 becomes about 1080x608; turning
            // that again scales by 1.185 and returns to about 720x1280.
            if ((width / (float) height) < 1.0f) {
                scale = rotateScale;
                Log.d(TAG, "rotate: scale = " + scale);
            } else {
                scale = 1.0f / rotateScale;
                Log.d(TAG, "rotate: scale1 = " + scale);
            }

        } else {
            scale = 1.0f;
            Log.d(TAG, "rotate: scale2 = " + scale);

        }
        matrix.postRotate(-angle, currentBitmap.getWidth() / 2, currentBitmap.getHeight() / 2);
        matrix.postScale(scale, scale, width / 2, height / 2);
        // The same rotate and scale are appended to transformMatrix, so it composes all edits in
        // order.
        transformMatrix.postRotate(-angle, width / 2, height / 2);
        transformMatrix.postScale(scale, scale, width / 2, height / 2);

        // createBitmap shifts the transformed result so its bounds start at (0, 0), but mapPoints
        // below does not, which is why the corners are shifted afterwards.
        transformedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, width, height, matrix, true);
        Log.d(TAG, "rotate: width = " + width + ", height = " + height + ", scale = " + scale);
        // Corners are read from the view before setImageBitmap replaces the bitmap they belong to.
        lastCropPoints = cropImageView.getCropPoints();
        float[] lastCropPointsFloat = new float[]{
                lastCropPoints[0].x, lastCropPoints[0].y, lastCropPoints[1].x, lastCropPoints[1].y, lastCropPoints[2].x, lastCropPoints[2].y, lastCropPoints[3].x, lastCropPoints[3].y
        };
        matrix.mapPoints(lastCropPointsFloat);
        viewCropPoints = new Point[]{
                new Point((int) lastCropPointsFloat[0], (int) lastCropPointsFloat[1]),
                new Point((int) lastCropPointsFloat[2], (int) lastCropPointsFloat[3]),
                new Point((int) lastCropPointsFloat[4], (int) lastCropPointsFloat[5]),
                new Point((int) lastCropPointsFloat[6], (int) lastCropPointsFloat[7])
        };

        float[] adjustedPointsFloat = new float[]{
                adjustedPoints[0].x, adjustedPoints[0].y,
                adjustedPoints[1].x, adjustedPoints[1].y,
                adjustedPoints[2].x, adjustedPoints[2].y,
                adjustedPoints[3].x, adjustedPoints[3].y
        };
        // Casting the mapped floats to int truncates, so each turn can move a corner by under a
        // pixel.
        matrix.mapPoints(adjustedPointsFloat);
        adjustedPoints = new Point[]{
                new Point((int) adjustedPointsFloat[0], (int) adjustedPointsFloat[1]),
                new Point((int) adjustedPointsFloat[2], (int) adjustedPointsFloat[3]),
                new Point((int) adjustedPointsFloat[4], (int) adjustedPointsFloat[5]),
                new Point((int) adjustedPointsFloat[6], (int) adjustedPointsFloat[7]),
        };
        // The rotated and scaled bounds are scale*h wide and scale*w tall around (w/2, h/2), so
        // their top-left is ((w - scale*h)/2, (h - scale*w)/2); xMov holds the top and yMov the
        // left. For 720x1280 at 0.84375, xMov = 336.25 and yMov = -180, so each corner moves 180
        // right and 336 up.
        if (angle / 90 % 2 == 1) {
            float xMov = (height - scale * width) / 2;
            float yMov = (width - scale * height) / 2;
            for (Point point : viewCropPoints) {
                point.y = (int) (point.y - xMov);
                point.x = (int) (point.x - yMov);
            }
            for (Point point : adjustedPoints) {
                point.y = (int) (point.y - xMov);
                point.x = (int) (point.x - yMov);
            }
        }

        cropImageView.setImageBitmap(transformedBitmap);
        cropImageView.setCropPoints(viewCropPoints);

        showConfirmLayout();
    }

    /**
     * Mirrors the bitmap across its vertical center line, so x becomes width - x and y is
     * unchanged. The bounds stay the same, so unlike rotateImage no shift is needed.
     */
    private void flipHorizontally() {
        currentBitmap = cropImageView.getBitmap();

        Matrix matrix = new Matrix();
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        matrix.postScale(-1, 1, width / 2, height / 2);
        // Appended to transformMatrix after any earlier rotations, keeping the order of edits.
        transformMatrix.postScale(-1, 1, width / 2, height / 2);
        transformedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, width, height, matrix, true);

        lastCropPoints = cropImageView.getCropPoints();
        float[] lastCropPointsFloat = new float[]{
                lastCropPoints[0].x, lastCropPoints[0].y,
                lastCropPoints[1].x, lastCropPoints[1].y,
                lastCropPoints[2].x, lastCropPoints[2].y,
                lastCropPoints[3].x, lastCropPoints[3].y
        };
        matrix.mapPoints(lastCropPointsFloat);
        viewCropPoints = new Point[]{
                new Point((int) lastCropPointsFloat[0], (int) lastCropPointsFloat[1]),
                new Point((int) lastCropPointsFloat[2], (int) lastCropPointsFloat[3]),
                new Point((int) lastCropPointsFloat[4], (int) lastCropPointsFloat[5]),
                new Point((int) lastCropPointsFloat[6], (int) lastCropPointsFloat[7])
        };

        float[] adjustedPointsFloat = new float[]{
                adjustedPoints[0].x, adjustedPoints[0].y,
                adjustedPoints[1].x, adjustedPoints[1].y,
                adjustedPoints[2].x, adjustedPoints[2].y,
                adjustedPoints[3].x, adjustedPoints[3].y
        };
        matrix.mapPoints(adjustedPointsFloat);
        adjustedPoints = new Point[]{
                new Point((int) adjustedPointsFloat[0], (int) adjustedPointsFloat[1]),
                new Point((int) adjustedPointsFloat[2], (int) adjustedPointsFloat[3]),
                new Point((int) adjustedPointsFloat[4], (int) adjustedPointsFloat[5]),
                new Point((int) adjustedPointsFloat[6], (int) adjustedPointsFloat[7]),
        };

        cropImageView.setImageBitmap(transformedBitmap);
        cropImageView.setCropPoints(viewCropPoints);
        showConfirmLayout();
    }

    /**
     * Deep copy, so in-place changes such as the scaling in the load callback or the shifts in
     * rotateImage never reach stored snapshots. It returns null for any length other than 4, and
     * reading length on a null array throws NullPointerException.
     */
    private Point[] copyPoints(Point[] original) {
        if (original.length != 4) {
            return null;
        }
        Point[] copy = new Point[4];
        for (int i = 0; i < original.length; i++) {
            copy[i] = new Point(original[i].x, original[i].y);
        }
        return copy;
    }

    private void postCropEvent() {
        CropEvent event = new CropEvent();
        event.setMessage(cropTempPath);
        // Corners are copied from the view at posting time, and the matrix is copied so later
        // edits to transformMatrix do not change an event already sent.
        event.setCorners(copyPoints(cropImageView.getCropPoints()));
        event.setMatrix(new Matrix(transformMatrix));
        // The width before cropping goes out as the view width, and the cropped width as the crop
        // width.
        event.setViewWidth(bitmapWidth);
        event.setCropWidth(resultWidth);
        EventBus.getDefault().post(event);
    }
}
