/*
 * Lets the user adjust a four-corner crop over a photo, rotate it in quarter turns, and save both
 * a plain and an enhanced cropped copy. The image path, optional corner points and the width those
 * points were measured against arrive as intent extras. onCreate reads them and sets up the views,
 * then loads a compressed bitmap and places the first corners from the supplied points, a
 * SmartCropper scan, or the full image. Each rotation is added to displayMatrix, which is
 * reapplied to sourceBitmap, and rotatedPoints follows the detected corners through the same
 * turns. Saving decodes the file at a larger size, applies displayMatrix, scales the corners up
 * and crops, then writes two temporary files before returning a result or opening the preview
 * screen.
 */
package com.gallanor.camera.scan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityCropTransformBinding;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.opencv.SmartCropper;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;
import com.zxy.tiny.core.CompressEngine;

@Deprecated
public class CropTransformActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CropTransformActivity";
    private CropImageView cropImageView;
    private Button rotateButton;
    private Button smartBoxButton;

    private boolean cameraMode;
    private String imagePath;
    private float cameraWidth;
    /**
     * Corners captured from the view when the image loads and again when saving; startSave scales
     * them to the full-size bitmap.
     */
    private Point[] cropPoints;
    private Point[] previewPoints;
    private Point[] initialPoints;
    /**
     * Detected or supplied corners, kept in the current rotated frame so the smart-box button can
     * restore them after the full-image crop.
     */
    private Point[] rotatedPoints;
    private Matrix transformMatrix = new Matrix();
    /**
     * Sum of every rotation and scale applied so far. rotate() keeps adding to it and redraws
     * sourceBitmap through it, so each redraw starts from the unrotated bitmap rather than from
     * the last rotated one.
     */
    private Matrix displayMatrix = new Matrix();
    private Bitmap compressedBitmap;
    private Bitmap sourceBitmap;
    /**
     * 当前图片的缩放
     */
    private float scale;

    private LoadingDialog loadingDialog;
    private boolean toggled = false;
    private boolean edited;

    public static final Integer TYPE_FLAG = 2;
    private int intentType = 1;
    private CamActivityCropTransformBinding binding;

    /**
     * rawPoints go out as JSON under "points" and are read back with Gson in readIntentExtras, so
     * the extra keys here and there must match. cameraWidth is the width rawPoints are measured
     * in, and it is later divided into the loaded bitmap's width.
     */
    public static Intent getStartIntent(Context context, String imagePath, float cameraWidth, Point[] rawPoints,int type, boolean isCameraMode) {
        Intent intent = new Intent(context, CropTransformActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("cameraWidth", cameraWidth);
        intent.putExtra("intentType", type);
        if (rawPoints != null) {
            intent.putExtra("points", JsonUtil.toJson(rawPoints));
        }

        intent.putExtra("isCamera", isCameraMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityCropTransformBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        initTitleBar();
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Returns null when SmartCropper.checkPoints(rawPoints) is false. Otherwise the four points are mapped
     * through the matrix, and coordinates are truncated toward zero by the int casts.
     */
    private Point[] transformPoints(Point[] rawPoints, Matrix matrix) {
        if (!SmartCropper.checkPoints(rawPoints)) {
            return null;
        }
        // mapPoints takes a flat array of x,y pairs, so the four corners are packed in order and
        // unpacked in the same order below.
        float[] floats = new float[8];
        floats[0] = rawPoints[0].x;
        floats[1] = rawPoints[0].y;
        floats[2] = rawPoints[1].x;
        floats[3] = rawPoints[1].y;
        floats[4] = rawPoints[2].x;
        floats[5] = rawPoints[2].y;
        floats[6] = rawPoints[3].x;
        floats[7] = rawPoints[3].y;
        matrix.mapPoints(floats);
        Point[] Points = new Point[4];
        Points[0] = new Point((int) floats[0], (int) floats[1]);
        Points[1] = new Point((int) floats[2], (int) floats[3]);
        Points[2] = new Point((int) floats[4], (int) floats[5]);
        Points[3] = new Point((int) floats[6], (int) floats[7]);
        return Points;
    }

    private void checkImagePath() {
        if (TextUtils.isEmpty(imagePath)) {
            // IllegalAccessError is an Error, not an Exception, so an ordinary catch (Exception)
            // will not stop it.
            throw new IllegalAccessError("Please set the picture that needs to be cropped first.");
        }
    }

    private void saveToTempFile(Bitmap resultBitmap, BitmapUtils.CompressCallBack callBack) {
        BitmapUtils.saveCompressed(resultBitmap, FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 1024, callBack);
    }

    private Point[] clonePoints(Point[] points) {
        // Any array that does not hold exactly four points gives null. Each Point is copied so the
        // caller can shift corners in place, as rotate() does, without changing arrays stored in
        // fields or in the view.
        if (points.length != 4) {
            return null;
        }
        Point[] newPoints = new Point[4];
        for (int i = 0; i < points.length; i++) {
            newPoints[i] = new Point(points[i].x, points[i].y);
        }
        return newPoints;
    }

    private void compressImage(String path) {
        CompressEngine engine = Tiny.getInstance().source(path);
        compressAndLoad(engine);
    }

    private void compressAndLoad(CompressEngine compressEngine) {
        showLoading();
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        compressEngine.asBitmap().withOptions(options).compress(new BitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
                // Hidden on both success and failure. A failed load closes the screen.
                hideLoading();
                if (isSuccess) {
                    sourceBitmap = bitmap;
                    compressedBitmap = bitmap;
                    binding.cropImageView.setImageBitmap(compressedBitmap);
                    transformMatrix.reset();
                    displayMatrix.reset();
                    // Sizes are read back from the view after setImageBitmap. If the view has no
                    // width yet, the padding-reduced width is not positive, so max() falls back to
                    // the bitmap width.
                    int bitmapWidth = binding.cropImageView.getBitmap().getWidth();
                    int bitmapHeight = binding.cropImageView.getBitmap().getHeight();
                    int viewWidth = binding.cropImageView.getWidth();
                    viewWidth = viewWidth - binding.cropImageView.getPaddingLeft() - binding.cropImageView.getPaddingRight();
                    // The result is always at most 1. For a 1000x2000 bitmap in a 1080-wide view
                    // it is max(1000,1080)/2000 = 0.54. For a 2000x1000 bitmap it is 2000/1000 =
                    // 2, which is inverted to 0.5.
                    scale = (float) Math.max(bitmapWidth, viewWidth) / bitmapHeight;
                    if (scale > 1.0f) {
                        scale = 1.0f / scale;
                    }

                    if (initialPoints != null && SmartCropper.checkPoints(initialPoints)) {
                        // Map the camera-space points onto the compressed bitmap
                        rotatedPoints = new Point[initialPoints.length];
                        int currentBitmapWidth = compressedBitmap.getWidth();
                        for (int i = 0; i < initialPoints.length; i++) {
                            // Both x and y are scaled by the width ratio. With cameraWidth 1080
                            // and a 540-wide bitmap, (200,400) becomes (100,200).
                            rotatedPoints[i] = new Point((int) (initialPoints[i].x * currentBitmapWidth / cameraWidth), (int) (initialPoints[i].y * currentBitmapWidth / cameraWidth));
                        }
                        cropPoints = clonePoints(rotatedPoints);
                        previewPoints = clonePoints(cropPoints);
                        binding.cropImageView.setCropPoints(clonePoints(cropPoints));
                    } else {
                        if (cameraMode) {
                            binding.cropImageView.setFullImgCrop();
                        } else {
                            Point[] points = SmartCropper.scan(compressedBitmap);
                            if (SmartCropper.checkPoints(points)) {
                                rotatedPoints = points;
                                cropPoints = clonePoints(rotatedPoints);
                                previewPoints = clonePoints(cropPoints);
                                binding.cropImageView.setCropPoints(clonePoints(cropPoints));
                            } else {
                                binding.cropImageView.setFullImgCrop();
                            }
                        }

                        // This covers camera mode, a failed scan and a successful scan alike: both
                        // fields are re-read from whatever corners the view now holds, so they
                        // match what is on screen.
                        rotatedPoints = clonePoints(binding.cropImageView.getCropPoints());
                        cropPoints = clonePoints(rotatedPoints);
                    }
                } else {
                    LogUtils.e("compressAndLoad: load failed for " + imagePath + ", " + t);
                    finish();
                }
            }
        });
    }

    private void readIntentExtras() {
        intentType = getIntent().getIntExtra("intentType",1);
        imagePath = getIntent().getStringExtra("imagePath");
        cameraWidth = getIntent().getFloatExtra("cameraWidth", 0.0f);
        cameraMode = getIntent().getBooleanExtra("isCamera", false);
        if (getIntent().hasExtra("points")) {
            String points = getIntent().getStringExtra("points");
            // If the extra is missing, initialPoints stays null. That null is what later selects
            // camera-mode or scan behaviour.
            initialPoints = new Gson().fromJson(points, new TypeToken<Point[]>() {
            }.getType());
        }
    }

    private void setRotatedImage(Bitmap bitmap, Matrix matrix) {
        binding.cropImageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    private void rotate(int degrees) {
        checkImagePath();
        Bitmap transformBitmap = binding.cropImageView.getBitmap();
        // The current bitmap and corners are captured before setRotatedImage replaces the view's
        // bitmap.
        Point[] rotatePoints = binding.cropImageView.getCropPoints();
        int width = transformBitmap.getWidth();
        int height = transformBitmap.getHeight();

        float s = 1.0f;
        // Only odd quarter turns swap the sides. For 270, 270/90 = 3 and 3 % 2 = 1, so the image
        // is rescaled. Portrait images use scale and landscape images use its inverse.
        if (degrees / 90 % 2 == 1) {
            if (((float) width / (float) height) < 1.0f) {
                s = scale;
            } else {
                s = 1.0f / scale;
            }
        }

        int centerX = width / 2;
        int centerY = height / 2;

        // matrix holds only this call's turn and is used for the points, while displayMatrix
        // collects every turn for the image.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, centerX, centerY);
        matrix.postScale(s, s, centerX, centerY);

        displayMatrix.postRotate(degrees, centerX, centerY);
        displayMatrix.postScale(s, s, centerX, centerY);

        setRotatedImage(sourceBitmap, displayMatrix);

        Point[] targetPointsA = transformPoints(rotatePoints, matrix);
        if (s != 1.0f) {
            // The scaled image is recentred, so the mapped corners are shifted by half the size
            // difference. For width 1000, height 2000 and s 0.54: paddingY = (2000 - 540) / 2 =
            // 730 and paddingX = (1000 - 1080) / 2 = -40, so y drops by 730 and x rises by 40.
            // Point fields are int, so each compound subtraction truncates.
            float paddingYA = (((float) height - s * width) / 2);
            float paddingXA = (((float) width - s * height) / 2);
            LogUtils.d(TAG, "rotate: paddingY = " + paddingYA + ", paddingX = " + paddingXA);
            for (Point point : targetPointsA) {
                point.y -= paddingYA;
                point.x -= paddingXA;
            }
        }
        binding.cropImageView.setCropPoints(targetPointsA);

        // This is the same condition the smart-box button checks, so rotatedPoints is kept rotated
        // exactly when that button can restore it.
        if (initialPoints != null || !cameraMode) {
            rotatedPoints = transformPoints(rotatedPoints, matrix);
            if (s != 1.0f) {
                float paddingYB = (((float) height - s * width) / 2);
                float paddingXB = (((float) width - s * height) / 2);
                LogUtils.d(TAG, "rotate: paddingY = " + paddingYB + ", paddingX = " + paddingXB);

                for (Point point : rotatedPoints) {
                    point.y -= paddingYB;
                    point.x -= paddingXB;
                }
            }
        }
        // Each rotation leaves behind the bitmap that setRotatedImage created on the previous
        // turn. It is recycled unless it is the loaded compressedBitmap.
        if (transformBitmap != compressedBitmap) {
            if (!transformBitmap.isRecycled()) {
                LogUtils.d(TAG, "rotate: transformBitmap.recycle()");
                transformBitmap.recycle();
            }
        }
    }

    private void initData() {
        checkImagePath();
        // After checkImagePath this test always passes, because an empty path has already thrown.
        if (!TextUtils.isEmpty(imagePath)) {
            compressImage(imagePath);
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        cropImageView = binding.cropImageView;
        cropImageView.setShowGuideLine(false);
        // The OK button's enabled state follows the crop view's limit callback, and any change to
        // the corners marks the screen as edited for the back-press prompt.
        cropImageView.setOnLimitListener(enabled -> setOkEnabled(enabled));
        cropImageView.setChangeListener(() -> markEdited());
        rotateButton = binding.rotateView;
        rotateButton.setOnClickListener(this);
        smartBoxButton = binding.smartBoxView;
        smartBoxButton.setOnClickListener(this);
        binding.cancel.setOnClickListener(v -> {
            onCancelClicked(v);
        });
        binding.ok.setOnClickListener(this);
    }

    private void startSave() {
        loadingDialog.show();
        // The work below runs on a pool thread, including the reads from cropImageView. Only the
        // final UI updates are posted back with runOnUiThread.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                compressedBitmap = cropImageView.getBitmap();
                cropPoints = clonePoints(cropImageView.getCropPoints());
                // A copy is taken so further rotations on displayMatrix do not change the matrix
                // used for this save.
                transformMatrix = new Matrix(displayMatrix);
                cropImageView.reSetChanged();
                Bitmap originBitmap = BitmapUtils.decodeSampledFile(imagePath, 4200, 5600);
                LogUtils.d(TAG, "applyClipToBitmap#run: origin width = " + originBitmap.getWidth() + ", height = " + originBitmap.getHeight());
                Bitmap processBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), transformMatrix, true);
                LogUtils.d(TAG, "applyClipToBitmap#run: processBitmap width = " + processBitmap.getWidth() + ", height = " + processBitmap.getHeight());

                Bitmap resultBitmap;
                if (SmartCropper.checkPoints(cropPoints)) {
                    // Scale the preview crop points up to the full-size bitmap
                    double v = (double) originBitmap.getWidth() / sourceBitmap.getWidth();
                    Point[] processPoints = new Point[cropPoints.length];
                    for (int i = 0; i < cropPoints.length; i++) {
                        processPoints[i] = new Point((int) (cropPoints[i].x * v), (int) (cropPoints[i].y * v));
                    }
                    resultBitmap = SmartCropper.crop(processBitmap, processPoints);
                } else {
                    // If the corners fail checkPoints, the whole transformed image is kept
                    // uncropped.
                    resultBitmap = processBitmap;
                }
                LogUtils.d(TAG, "applyClipToBitmap#run: resultBitmap width = " + resultBitmap.getWidth() + ", height = " + resultBitmap.getHeight());
                Bitmap bitmap = BitmapUtils.scaleToBounds(resultBitmap, 2480.0f, 3508.0f);

                // enhance gets a mutable ARGB_8888 copy and its return value is ignored. The plain
                // bitmap and the enhanced copy stay separate objects and are saved to separate
                // files.
                Bitmap cropBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                SmartCropper.enhance(cropBitmap);
                // The two saves are chained: the enhanced copy is written only after the plain one
                // succeeds. The screen leaves only when both succeed. Either failure dismisses the
                // dialog and shows a toast, and the screen stays open.
                saveToTempFile(bitmap, new BitmapUtils.CompressCallBack() {
                    @Override
                    public void onSuccess(String path) {
                        saveToTempFile(cropBitmap, new BitmapUtils.CompressCallBack() {
                            @Override
                            public void onSuccess(final String editPath) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        LogUtils.e("path==>" + path);
                                        // When launched for editing, the two paths are returned to
                                        // the caller as a result. Otherwise the preview screen is
                                        // opened with them. Either way this screen finishes.
                                        if (intentType == CameraScanActivity.REQUEST_CODE_EDIT) {
                                            Intent intent = new Intent();
                                            intent.putExtra("imagePath", path);
                                            intent.putExtra("editImagePath", editPath);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        } else {
                                            ActivityStack.gotoActivity(ScanPreviewActivity.createIntent(CropTransformActivity.this, path, editPath));
                                            finish();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        showToast(R.string.toast_save_fail);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                showToast(R.string.toast_save_fail);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // edited is set by rotate, by the smart-box button and by the crop view's change listener.
        // Once set, leaving needs confirmation, and only the positive button actually goes back.
        if (edited) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CropTransformActivity.super.onBackPressed();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rotate_view) {
            edited = true;
            // Every tap turns 270 degrees, an odd quarter turn, so rotate() always rescales.
            rotate(270);
        } else if (v.getId() == R.id.smart_box_view) {
            edited = true;
            if (initialPoints != null || !cameraMode) {
                // toggled starts false, so the first tap shows the full image and the next
                // restores rotatedPoints. In camera mode with no supplied points there is nothing
                // to restore, so each tap just selects the full image.
                if (toggled) {
                    cropImageView.setCropPoints(clonePoints(rotatedPoints));
                } else {
                    cropImageView.setFullImgCrop();
                }
                toggled = !toggled;
            } else {
                cropImageView.setFullImgCrop();
            }
        } else if (v.getId() == R.id.ok) {
            startSave();
        }
    }

    private void dismissLoadingDialog() {
        // The isShowing check makes this harmless when it is called from onDestroy with no dialog
        // open.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void setOkEnabled(boolean enabled) {
        binding.ok.setEnabled(enabled);
    }

    private void markEdited() {
        edited = true;
    }

    private void onCancelClicked(View view) {
        // Cancel goes through onBackPressed, so it gets the same unsaved-edits prompt as the back
        // key.
        onBackPressed();
    }

}
