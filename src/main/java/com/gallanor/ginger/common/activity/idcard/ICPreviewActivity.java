/*
 * Shows the front and back images of an ID card, each cropped to a fixed card size on its own
 * background thread, and lets the user retake either side or combine both into one saved image.
 * onCreate reads the two paths and whether each came from the in-app camera, then loadImages
 * starts both threads under a shared loading dialog that a counter closes once both finish.
 * Tapping a side asks for confirmation, checks camera permission and opens the camera activity
 * with that side's request code. onActivityResult then reprocesses only that side under its own
 * dialog. The next button composes and saves both bitmaps, and back asks before discarding.
 */
package com.gallanor.ginger.common.activity.idcard;

import com.gallanor.idcard.utils.IdCardUtils;

import com.gallanor.idcard.utils.ICSynthesizer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.ginger.common.utils.UploadInfoHelper;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.opencv.SmartCropper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 证件预览界面
 */
public class ICPreviewActivity extends CommonBaseActivity implements View.OnClickListener {
    private static final String TAG = "ICPreviewActivity";

    private ImageView positiveImageView, negativeImageView;
    /**
     * Source image paths from the launching intent. A retake replaces one of them with the path
     * returned by the camera activity before that side is reprocessed.
     */
    private String positivePath, negativePath;

    /**
     * True when that side came from the in-app camera, which selects cropIdCard instead of plain
     * corner detection. Read once from the intent and never changed by a retake.
     */
    private boolean isPositiveTakePhoto, isNegativeTakePhoto;

    /**
     * Request codes for retaking the front or back. launchCamera passes them to the camera
     * activity, and onActivityResult switches on them to decide which side to reprocess.
     */
    public static final int REQUEST_CODE_POSITIVE = 3;
    public static final int REQUEST_CODE_NEGATIVE = 4;
    public static final int REQUEST_CODE_RESERVED = 6;
    /**
     * Written by the processing threads: the cropped card with rounded corners, and its copy after
     * the template step, which is what gets shown and composed on save.
     */
    private Bitmap positiveCropped, negativeCropped;
    private Bitmap positiveResult, negativeResult;

    private FrameLayout nextButton;

    private LoadingDialog loadingDialog;
    /**
     * Sides still processing on the first load. It is decremented only inside runOnUiThread
     * callbacks, so the two threads never change it concurrently. A retake decrements it again
     * past zero, so only that side's own dialog closes then.
     */
    private int pendingImages;
    /**
     * Per-side dialogs created only by a retake in onActivityResult and dismissed when that side's
     * thread finishes.
     */
    private LoadingDialog positiveLoadingDialog, negativeLoadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_preview);
        positivePath = getIntent().getStringExtra("positivePath");
        negativePath = getIntent().getStringExtra("negativePath");

        isPositiveTakePhoto = getIntent().getBooleanExtra("isPositiveTakePhoto", false);
        isNegativeTakePhoto = getIntent().getBooleanExtra("isNegativeTakePhoto", false);


        // initTitleBar and initView assign the fields the processing callbacks use, so they must
        // run before loadImages starts the threads.
        initTitleBar();

        initView();

        loadImages();
    }

    /**
     * 第一步，初始化标题
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // Both the return and next buttons route to this activity's onClick.
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(R.string.ic_preview_title);

        // Kept in a field so onClick can disable it while saving and the save thread can re-enable
        // it.
        nextButton = ((FrameLayout) activity().findViewById(R.id.title_bar_next));
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
    }

    /**
     * 第二步，初始化控件
     */
    private void initView() {
        positiveImageView = (ImageView) activity().findViewById(R.id.id_card_positive);
        negativeImageView = (ImageView) activity().findViewById(R.id.id_card_negative);
        positiveImageView.setOnClickListener(this);
        negativeImageView.setOnClickListener(this);
    }

    /**
     * Both sides are processed on separate threads at the same time. The shared dialog is closed
     * when both sides have finished.
     */
    private void loadImages() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
        // Set before either thread starts so neither callback can see it reach zero early.
        pendingImages = 2;
        processPositiveImage();
        processNegativeImage();
    }

    /**
     * Runs on a new thread: loads the front image, crops it to the card size, rounds the corners,
     * runs the template step on a copy, then posts the result to the UI thread. Camera shots go
     * through cropIdCard. Other images use detected corners when SmartCropper.checkPoints accepts
     * them, and otherwise the whole image is scaled to CARD_WIDTH by CARD_HEIGHT.
     */
    private void processPositiveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap ori = BitmapUtils.loadBitmap(positivePath);
                if (isPositiveTakePhoto) {
                    positiveCropped = cropIdCard(ori);
                } else {
                    if (SmartCropper.checkPoints(SmartCropper.scan(ori))) {
                        positiveCropped = SmartCropper.crop(
                                ori, SmartCropper.scan(ori), ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                    } else {
                        positiveCropped = BitmapUtils.scaleBitmapTo(
                                ori, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                    }
                }
                positiveCropped = IdCardUtils.roundCorners(positiveCropped, ICSynthesizer.PADDING);
                // Bitmap.copy returns a new bitmap, so whatever applyTemplate does acts on that
                // object rather than on positiveCropped.
                positiveResult = positiveCropped.copy(Bitmap.Config.ARGB_8888, false);

                // The placeholder drawable is scaled to exactly the copy's size before both are
                // passed to applyTemplate.
                Bitmap placeholderPositive = BitmapUtils.scaleBitmapTo(
                        BitmapFactory.decodeResource(getResources(), R.drawable.myback),
                        positiveResult.getWidth(), positiveResult.getHeight());
                SmartCropper.applyTemplate(positiveResult, placeholderPositive);
                // Corners are rounded a second time, after the template step.
                positiveResult = IdCardUtils.roundCorners(positiveResult, ICSynthesizer.PADDING);
                // The image view, the counter and the dialogs are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        positiveImageView.setImageBitmap(positiveResult);
                        if (--pendingImages == 0) {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only set by a retake. On the first load this is null.
                        if (positiveLoadingDialog != null) {
                            try {
                                positiveLoadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        })
                .start();
    }

    /**
     * Same steps as processPositiveImage for the back image, using negativePath,
     * isNegativeTakePhoto, the negative fields and a different placeholder drawable. The two
     * threads share only pendingImages and loadingDialog, and both are touched on the UI thread.
     */
    private void processNegativeImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap ori = BitmapUtils.loadBitmap(negativePath);
                if (isNegativeTakePhoto) {
                    negativeCropped = cropIdCard(ori);
                } else {
                    if (SmartCropper.checkPoints(SmartCropper.scan(ori))) {
                        negativeCropped = SmartCropper.crop(
                                ori, SmartCropper.scan(ori), ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                    } else {
                        negativeCropped = BitmapUtils.scaleBitmapTo(
                                ori, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                    }
                }
                negativeCropped = IdCardUtils.roundCorners(negativeCropped, ICSynthesizer.PADDING);
                negativeResult = negativeCropped.copy(Bitmap.Config.ARGB_8888, false);

                Bitmap placeholderNegative = BitmapUtils.scaleBitmapTo(
                        BitmapFactory.decodeResource(getResources(), R.drawable.myfront),
                        negativeResult.getWidth(), negativeResult.getHeight());
                SmartCropper.applyTemplate(negativeResult, placeholderNegative);
                negativeResult = IdCardUtils.roundCorners(negativeResult, ICSynthesizer.PADDING);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        negativeImageView.setImageBitmap(negativeResult);
                        // The shared first-load dialog is closed once both sides are done. The try
                        // block absorbs any failure from that.
                        if (--pendingImages == 0) {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Non-null only after the back side has been retaken.
                        if (negativeLoadingDialog != null) {
                            try {
                                negativeLoadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        LogUtils.d(TAG, "onActivityResult: " + resultCode);
        // Cancelled or failed camera results leave both sides as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_POSITIVE:
                    // The camera activity returns the new file under the same extra name that the
                    // launching intent used.
                    positivePath = result.getStringExtra("positivePath");
                    // A fresh dialog for this side only, because the shared loadingDialog is no
                    // longer closed through pendingImages.
                    positiveLoadingDialog = new LoadingDialog(this);
                    positiveLoadingDialog.setMessage(getString(R.string.toast_loading));
                    positiveLoadingDialog.show();
                    processPositiveImage();
                    LogUtils.d(TAG, "onActivityResult: 1");
                    break;
                case REQUEST_CODE_NEGATIVE:
                    negativePath = result.getStringExtra("negativePath");
                    negativeLoadingDialog = new LoadingDialog(this);
                    negativeLoadingDialog.setMessage(getString(R.string.toast_loading));
                    negativeLoadingDialog.show();
                    processNegativeImage();
                    LogUtils.d(TAG, "onActivityResult: 2");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation sheet: discard leaves the screen, while continue only logs and closes the
        // sheet.
        new CircleDialog.Builder(this)
                .setText(getString(R.string.image_cancel_sub))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        // Same text sizing as the retake sheets in onClick.
                        params.height = 210;
                        params.padding = new int[]{108, 75, 108, 75};
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CONFIRM");
                        UploadInfoHelper.notifyUploadStatusChanged("Cancelled");
                        // Calls the superclass method directly, because calling onBackPressed here
                        // would open this sheet again instead of leaving.
                        ICPreviewActivity.super.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setPositive(getString(R.string.button_continue), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CANCEL");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.putExtra("isReTake", true);
        int id = v.getId();
        // Each card image opens a retake confirmation. Confirming asks for camera permission with
        // that side's request code, which later picks the side in onActivityResult.
        if (id == R.id.id_card_positive) {
            new CircleDialog.Builder(this)
                    .setText(getString(R.string.image_retake_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setPositive(getString(R.string.button_retake), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            requestCameraPermission(REQUEST_CODE_POSITIVE);
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
        } else if (id == R.id.id_card_negative) {
            new CircleDialog.Builder(this)
                    .setText(getString(R.string.image_retake_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setPositive(getString(R.string.button_retake), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            requestCameraPermission(REQUEST_CODE_NEGATIVE);
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).setGravity(Gravity.BOTTOM)
                    .show();
        } else if (id == R.id.title_bar_return) {
            // Routed through onBackPressed so the title-bar return button shows the same discard
            // confirmation as the system back key.
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            // Disabled until the save thread finishes, so repeated taps do not start several
            // composes at once.
            nextButton.setEnabled(false);
            saveAndReturnResult();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 1001 is the request code of the permission check itself. The side's request code is captured
     * from the final parameter and used only when permission is granted.
     */
    private void requestCameraPermission(final int requestCode) {
        checkAndRequestPermission(Manifest.permission.CAMERA,
                getString(R.string.allow_camera_permission_txt),
                1001, new OnPermissionListener() {
                    @Override
                    public void onDenied(int reqCode) {
                        showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
                    }

                    @Override
                    public void onGranted(int reqCode) {
                        launchCamera(requestCode);
                    }
                });

    }

    /**
     * Crops a camera shot using fixed proportions of a 1080 by 1440 reference frame. It cuts a
     * horizontal strip, scans it for card corners, and if the scan fails it crops a fixed frame
     * moved into strip coordinates. Example with a 1080 by 1440 shot: both scales are 1.0 and the
     * frame is x 120, y 453, 840 by 534. The strip starts at x 100, y 432 and is 880 by 576, so
     * the fallback corners are (20, 21), (860, 21), (860, 555), (20, 555).
     */
    private Bitmap cropIdCard(Bitmap ori) {
        double wScale = ori.getWidth() / 1080.0;
        double hScale = ori.getHeight() / 1440.0;

        // width 840 height 534
        int leftForeground = (int) (120 * wScale);
        int topForeground = (int) (453 * hScale);
        int widthForeground = (int) (840 * wScale);
        int heightForeground = (int) (534 * hScale);

        // leftBackground, 30% of the height, is the strip's y offset. topBackground, 100 reference
        // pixels scaled by width, is its x offset and the margin on both sides, so the strip
        // covers 30% to 70% of the height.
        int leftBackground = (int) (ori.getHeight() * 0.3);
        int topBackground = (int) (100 * wScale);
        int widthBackground = ori.getWidth() - 2 * topBackground;
        int heightBackground = (int) (ori.getHeight() * 0.4);

        // Only the size of this crop is used below, for the fallback corners.
        Bitmap foreground = Bitmap.createBitmap(
                ori,
                leftForeground,
                topForeground,
                widthForeground,
                heightForeground);
        Bitmap background = Bitmap.createBitmap(
                ori,
                topBackground,
                leftBackground,
                widthBackground,
                heightBackground);

        // Fallback corners, clockwise from top-left: the fixed frame shifted by the strip's offset
        // into strip coordinates.
        Point[] relationPoints = new Point[4];
        relationPoints[0] = new Point(leftForeground - topBackground, topForeground - leftBackground);
        relationPoints[1] = new Point(leftForeground + foreground.getWidth() - topBackground, topForeground - leftBackground);
        relationPoints[2] = new Point(leftForeground + foreground.getWidth() - topBackground, topForeground + foreground.getHeight() - leftBackground);
        relationPoints[3] = new Point(leftForeground - topBackground, topForeground + foreground.getHeight() - leftBackground);

        Point[] points = SmartCropper.scan(background);
        // Detected corners win when checkPoints accepts them. Either way the result is warped to
        // CARD_WIDTH by CARD_HEIGHT.
        if (SmartCropper.checkPoints(points)) {
            return SmartCropper.crop(background, SmartCropper.scan(background), ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
        } else {
            return SmartCropper.crop(background, relationPoints, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
        }
    }

    /**
     * Reuses the first-load dialog while a background thread combines the processed front and back
     * with ICSynthesizer.composeCards. It writes the result to the same temp-directory path every
     * time and starts the next screen with that path and jobType 1. It needs positiveResult and
     * negativeResult to have been set by the processing threads. The UI callback closes the dialog
     * and re-enables the next button.
     */
    private void saveAndReturnResult() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String outFile = ExternalPathManager.getInstance().getTmpDir() + File.separator + "ic_temp_photo_a4.jpg";
                Bitmap result = ICSynthesizer.composeCards(positiveResult, negativeResult);
                FileUtils.saveBitmap(outFile, result);
                final Intent intent = new Intent();
                intent.putExtra("imagePath", outFile);
                intent.putExtra("jobType", 1);
                startActivity(intent, entity.getPackageName());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Re-enabled even when the dismiss call throws, since the exception is
                        // caught just above.
                        nextButton.setEnabled(true);
                    }
                });
            }
        })
                .start();
    }

    /**
     * icType 0 marks the front and 1 the back. Any code other than REQUEST_CODE_POSITIVE is
     * treated as the back. The request code is passed through so onActivityResult knows which side
     * to replace.
     */
    private void launchCamera(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("isReTake", true);
        if (requestCode == REQUEST_CODE_POSITIVE) {

            intent.putExtra("icType", 0);
            startActivityForResult(intent, ICCameraGingerActivity.class.getName(), REQUEST_CODE_POSITIVE);
        } else {
            intent.putExtra("icType", 1);
            startActivityForResult(intent, ICCameraGingerActivity.class.getName(), REQUEST_CODE_NEGATIVE);
        }
    }

    /**
     * Ends the page analytics event that onResume starts, keeping the two calls paired for each
     * visit.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
    }
}
