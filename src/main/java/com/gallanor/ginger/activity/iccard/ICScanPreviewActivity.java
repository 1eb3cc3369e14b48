/*
 * Shows the cropped front and back of a scanned card, lets the user rescan either side, and merges
 * both sides into one image for printing. onCreate reads the two file paths, then processImages
 * starts one worker thread per side. Each worker loads, enhances and crops its card to the fixed
 * card size, rounds the corners, and posts the bitmap to its ImageView on the UI thread.
 * pendingImages holds the shared loading dialog open until both first results arrive. A rescan
 * comes back through onActivityResult and reprocesses only that side, and Next composes both
 * bitmaps into a temp JPEG for print preview.
 */
package com.gallanor.ginger.activity.iccard;

import com.gallanor.idcard.utils.IdCardUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.Utils.dataupload.ScanDataIdConstants;
import com.gallanor.ginger.common.R;
import com.gallanor.idcard.utils.ICSynthesizer;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.opencv.SmartCropper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class ICScanPreviewActivity extends CommonBaseActivity implements View.OnClickListener {
    private static final String TAG = "ICScanPreviewActivity";

    /**
     * Request codes sent to the scanning activity and matched in onActivityResult to pick which
     * side to replace.
     */
    public static final int REQUEST_CODE_POSITIVE = 3;
    public static final int REQUEST_CODE_NEGATIVE = 4;
    public static final int REQUEST_CODE_PREVIEW = 6;

    /**
     * Source file paths of each side, replaced when a rescan returns a new one.
     */
    private String positivePath;
    private String negativePath;
    /**
     * Written on worker threads and read on the UI thread and by savePhotoAndPrint; null until
     * that side's worker has finished.
     */
    private Bitmap positiveBitmap;
    private Bitmap negativeBitmap;

    private ImageView positiveImageView;
    private ImageView negativeImageView;
    private FrameLayout nextButton;
    private LoadingDialog loadingDialog;
    /**
     * Set to 2 by processImages and decremented only inside UI-thread callbacks, so no locking is
     * needed; later rescans push it below zero, so they never dismiss the shared dialog again.
     */
    private int pendingImages;
    /**
     * Per-side dialogs created only by a rescan in onActivityResult; null until that side is first
     * rescanned.
     */
    private LoadingDialog positiveLoadingDialog;
    private LoadingDialog negativeLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_preview);

        // ICScanningActivity supplies these after both sides are scanned.
        positivePath = getIntent().getStringExtra("positivePath");
        negativePath = getIntent().getStringExtra("negativePath");

        // initView must run before processImages because the worker callbacks write into the
        // ImageViews it looks up.
        setupTitleBar();
        initView();
        processImages();
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(com.gallanor.ginger.R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(R.string.ic_preview_title);
        // Next stays enabled except while savePhotoAndPrint is running.
        nextButton = activity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
    }

    private void initView() {
        positiveImageView = activity().findViewById(R.id.id_card_positive);
        negativeImageView = activity().findViewById(R.id.id_card_negative);

        positiveImageView.setOnClickListener(this);
        negativeImageView.setOnClickListener(this);
    }

    /**
     * Both sides are processed at the same time on separate threads. The shared dialog closes
     * once both callbacks have run.
     */
    private void processImages() {
        // Created once here and shown again by savePhotoAndPrint.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
        // Set before either thread starts so neither callback can decrement a stale count.
        pendingImages = 2;
        processPositiveImage();
        processNegativeImage();
    }

    private void processPositiveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread: decode, preprocess, crop to ICSynthesizer.CARD_WIDTH x
                // cardHeight, then processCard. positiveBitmap is assigned here and read later on
                // the UI thread.
                Bitmap loadedBitmap = BitmapUtils.loadBitmap(positivePath);

                // Its return value is not used, so loadedBitmap is changed in place before
                // scanning.
                SmartCropper.enhance(loadedBitmap);
                // scan returns the card's corner points, and crop maps that quadrilateral onto a
                // CARD_WIDTH x CARD_HEIGHT bitmap.
                positiveBitmap = SmartCropper.crop(loadedBitmap, SmartCropper.scan(loadedBitmap), ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                positiveBitmap = IdCardUtils.roundCorners(positiveBitmap, ICSynthesizer.PADDING);

                // The view, the counter and the dialogs are touched only here on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        positiveImageView.setImageBitmap(positiveBitmap);
                        try {
                            // On the first pass, whichever side finishes second takes the count
                            // from 1 to 0 and closes the shared dialog.
                            if (--pendingImages == 0) {
                                loadingDialog.dismiss();
                            }
                            // Non-null only after a rescan of this side, so this closes that
                            // rescan's dialog.
                            if (positiveLoadingDialog != null) {
                                positiveLoadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private void processNegativeImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same pipeline as the front side. Its callback also counts toward closing the
                // initial loadingDialog.
                Bitmap loadedBitmap = BitmapUtils.loadBitmap(negativePath);

                SmartCropper.enhance(loadedBitmap);
                // Same scan, crop and corner rounding as the front, applied to the back image.
                negativeBitmap = SmartCropper.crop(loadedBitmap, SmartCropper.scan(loadedBitmap), ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                negativeBitmap = IdCardUtils.roundCorners(negativeBitmap, ICSynthesizer.PADDING);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        negativeImageView.setImageBitmap(negativeBitmap);
                        try {
                            if (--pendingImages == 0) {
                                loadingDialog.dismiss();
                            }
                            // Closes the dialog opened by a rescan of the back side.
                            if (negativeLoadingDialog != null) {
                                negativeLoadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    // Crops the card from a full-page image; falls back to fixed corners when no card outline is detected.
    private Bitmap cropIdCardArea(Bitmap original) {
        double scaleX = original.getWidth() / 1080.0;
        double scaleY = original.getHeight() / 1440.0;

        int x = (int) (120 * scaleX);
        int y = (int) (453 * scaleY);
        int targetY = (int) (original.getHeight() * 0.3);
        int targetX = (int) (100 * scaleX);
        int width = (int) (840 * scaleX);
        int height = (int) (534 * scaleY);

        Bitmap bitmapIdCard = Bitmap.createBitmap(original, x, y, width, height);
        Bitmap cropRect = Bitmap.createBitmap(
                original,
                targetX,
                targetY,
                original.getWidth() - 2 * targetX,
                (int) (original.getHeight() * 0.4)
        );

        Point[] p = new Point[4];
        p[0] = new Point(x - targetX, y - targetY);
        p[1] = new Point(bitmapIdCard.getWidth() + (x - targetX), y - targetY);
        p[2] = new Point(bitmapIdCard.getWidth() + (x - targetX), bitmapIdCard.getHeight() + (y - targetY));
        p[3] = new Point(x - targetX, bitmapIdCard.getHeight() + (y - targetY));

        boolean idCard = SmartCropper.checkPoints(
                SmartCropper.scan(cropRect)
        );

        Bitmap newBitMap;
        if (idCard) {
            newBitMap = SmartCropper.crop(
                    cropRect,
                    SmartCropper.scan(cropRect),
                    ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT
            );
        } else {
            newBitMap = SmartCropper.crop(
                    cropRect,
                    p,
                    ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT
            );
        }

        return newBitMap;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One intent is shared by both rescan dialogs; isRePick plus icType 0 for front or 1 for
        // back match the side values ICScanningActivity checks.
        final Intent intent = new Intent();
        intent.putExtra("isRePick", true);
        if (view.getId() == R.id.id_card_positive) {
            new CircleDialog.Builder(ICScanPreviewActivity.this)
                    .setText(getString(R.string.image_rescan_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            // The same text height and padding are used by every dialog in this
                            // class.
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setPositive(getString(R.string.button_rescan), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            intent.putExtra("icType", 0);
                            // The result returns through onActivityResult under
                            // REQUEST_CODE_POSITIVE.
                            startActivityForResult(intent, ICScanningActivity.class.getName(), REQUEST_CODE_POSITIVE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .show();
        } else if (view.getId() == R.id.id_card_negative) {
            new CircleDialog
                    .Builder(this)
                    .setText(getString(R.string.image_rescan_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setPositive(getString(R.string.button_rescan), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            intent.putExtra("icType", 1);
                            // The result returns through onActivityResult under
                            // REQUEST_CODE_NEGATIVE.
                            startActivityForResult(intent, ICScanningActivity.class.getName(), REQUEST_CODE_NEGATIVE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        } else if (view.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (view.getId() == R.id.title_bar_next) {
            // Blocks a second compose while one is running; savePhotoAndPrint's UI callback
            // re-enables it.
            nextButton.setEnabled(false);
            savePhotoAndPrint();
        }
        // Tracks every click, including the title-bar buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void savePhotoAndPrint() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is fixed, so each compose overwrites the previous composite.
                String icTempPhotoA4 = ExternalPathManager.getInstance().getTmpDir() + File.separator + "ic_temp_photo_a4.jpg";
                // Uses whichever bitmaps are current, including any rescanned side, passing front
                // then back.
                Bitmap ic = ICSynthesizer.composeCards(positiveBitmap, negativeBitmap);
                FileUtils.saveBitmap(icTempPhotoA4, ic);

                Intent intent = new Intent();
                intent.putExtra("imagePath", icTempPhotoA4);
                intent.putExtra("jobType", 1);
                startActivity(intent, PrintPreviewActivity.class.getName());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Lets the user compose again after returning from print preview.
                        nextButton.setEnabled(true);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult: " + resultCode);
        // A cancelled or failed scan leaves both sides unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_POSITIVE:
                    // Only the matching key is read, mirroring returnResult in ICScanningActivity,
                    // which puts positivePath for side 0 and negativePath for side 1.
                    positivePath = data.getStringExtra("positivePath");
                    // A new dialog is made for each rescan, and the worker callback dismisses it.
                    positiveLoadingDialog = new LoadingDialog(this);
                    positiveLoadingDialog.setMessage(getString(R.string.toast_loading));
                    positiveLoadingDialog.show();
                    processPositiveImage();
                    LogUtils.d(TAG, "onActivityResult: 1");
                    break;
                case REQUEST_CODE_NEGATIVE:
                    negativePath = data.getStringExtra("negativePath");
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
        // Back always asks first; only Discard leaves the screen, and Continue keeps it.
        new CircleDialog.Builder(ICScanPreviewActivity.this)
                .setText(getString(com.gallanor.ginger.R.string.scanned_abandon_confirm_txt))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 210;
                        params.padding = new int[]{108, 75, 108, 75};
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        DataUploadHelper ins = DataUploadHelper.getInstance();
                        // Reports the cancelled scan to the upload helper before leaving.
                        ins.uploadStatusChanged(2, ScanDataIdConstants.scanValueSeventyOne,
                                ScanDataIdConstants.scanFormatJpg, ScanDataIdConstants.scanStateCancelledLabel);
                        // Calls the superclass directly, since calling onBackPressed here would
                        // show this dialog again.
                        ICScanPreviewActivity.super.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .setPositive(getString(R.string.button_continue), null)
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause.
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
    }
}
