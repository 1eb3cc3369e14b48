/*
 * Lets the user review both sides of an ID card before they are merged into one image and handed
 * to the next screen. onCreate reads two image paths and two take-photo flags from the launching
 * intent, then processImages starts one thread per side. Each thread loads its file, crops it
 * through cropToCard or directly through SmartCropper, adjusts it and posts the result to its
 * ImageView on the UI thread. Tapping a card offers a camera retake, and its result reprocesses
 * that side alone. The next button merges positiveBitmap and negativeBitmap, saves the result to a
 * fixed path and starts the activity named by startEntity.
 */
package com.gallanor.common.android.activity.idcard;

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
import com.gallanor.circledialog.e.c_2;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.R;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.common.PermissionCallback;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.utils.StatusReporter;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.gallanor.opencv.SmartCropper;

/**
 * Worker threads write the bitmap fields and then hand over to runOnUiThread. pendingImages, the
 * dialogs and the views are touched only inside those UI-thread callbacks.
 */
public class ICPreviewActivity extends FullScreenBaseActivity implements View.OnClickListener {
    /**
     * The bitmaps shown in the two ImageViews and merged by submit. Each is replaced as a whole
     * whenever its side is processed again.
     */
    private Bitmap positiveBitmap;
    private Bitmap negativeBitmap;

    private LoadingDialog2 processingDialog;
    private LoadingDialog2 positiveProcessingDialog;
    private LoadingDialog2 negativeProcessingDialog;
    private FrameLayout nextButton;
    /**
     * Count of sides still outstanding from the first load. It is set to 2 in processImages and
     * decremented only in UI-thread callbacks, so the two workers never race on it.
     */
    private int pendingImages;

    private ImageView positiveView;
    private ImageView negativeView;
    private String positivePath;
    private String negativePath;
    /**
     * Intermediate card per side, cropped and adjusted, from which the copy and the template step
     * produce positiveBitmap or negativeBitmap.
     */
    private Bitmap processedPositiveBitmap;
    private Bitmap processedNegativeBitmap;
    /**
     * Set once from the launch intent. They choose cropToCard over the direct SmartCropper path,
     * and a retake keeps the value the side started with.
     */
    private boolean isPositiveTakePhoto;
    private boolean isNegativeTakePhoto;

    @Override
    public void observeInstallEvents() {
        StatusBarHelper.setStatusBar(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    // 拍照图片：以 1080×1440 为参考尺寸，裁剪出证件所在区域
    private Bitmap cropToCard(Bitmap bitmap) {
        // For a 1080×1440 photo both scales are 1.0, giving a card box at (120, 453) of 840×534. A
        // 2160×2880 photo doubles every value to (240, 906), 1680×1068.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        
        // 相对 1080×1440 参考尺寸的缩放比例
        double scaleWidth = bitmapWidth / 1080.0;
        double scaleHeight = bitmapHeight / 1440.0;
        
        // 证件框在参考尺寸中的位置和尺寸
        int left = (int) (120.0 * scaleWidth);
        int top = (int) (453.0 * scaleHeight);
        int width = (int) (scaleWidth * 840.0);
        int height = (int) (scaleHeight * 534.0);

        // This first crop is only measured for the corner points below. Both branches at the end
        // replace it with the SmartCropper result.
        Bitmap cropedBmp = Bitmap.createBitmap(bitmap, left, top, width, height);

        // 证件框外扩的检测区域
        int rePaddingLeft = (int)(100.0 * scaleWidth);
        int rePaddingTop = (int)(bitmapHeight * 0.3);
        int paddingWidth = bitmapWidth - rePaddingLeft * 2;
        int paddingHeight = (int)(bitmapHeight * 0.4);
        Bitmap cropedPadding = Bitmap.createBitmap(bitmap, rePaddingLeft, rePaddingTop, paddingWidth, paddingHeight);

        // 未检测到边框时，使用证件框在检测区域中的四个角
        Point[] p = new Point[4];
        // Corners are shifted into the detection region's coordinates, clockwise from the
        // top-left. For 1080×1440 they are (20,21), (860,21), (860,555) and (20,555).
        p[0] = new Point(left - rePaddingLeft, top-rePaddingTop);
        p[1] = new Point(cropedBmp.getWidth() + left - rePaddingLeft, top-rePaddingTop);
        p[2] = new Point(cropedBmp.getWidth() + left  - rePaddingLeft,  top + cropedBmp.getHeight() -rePaddingTop);
        p[3] = new Point(left - rePaddingLeft,  cropedBmp.getHeight() + top -rePaddingTop);

        // Both branches pass the detection region and the fixed IdCardImageHelper card size. They
        // differ only in the point argument: SmartCropper.c's result, or the fixed corners p,
        // chosen by the check on c's result.
        if(SmartCropper.a(SmartCropper.c(cropedPadding))) {
            cropedBmp = SmartCropper.a(cropedPadding, SmartCropper.c(cropedPadding), IdCardImageHelper.cardWidth, IdCardImageHelper.cardHeight);
        } else {
            cropedBmp = SmartCropper.a(cropedPadding, p, IdCardImageHelper.cardWidth, IdCardImageHelper.cardHeight);
        }

        return cropedBmp;
    }

    /**
     * Routes the back and next buttons of the title bar to onClick. nextButton is kept in a field
     * so submit can re-enable it after it was disabled on tap.
     */
    private void initTitleBar() {
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView)getActivity().findViewById(R.id.title_bar_title)).setText(R.string.ic_preview_title);
        nextButton = (FrameLayout)getActivity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
    }

    /**
     * Both card images send taps to onClick, which tells them apart by view id.
     */
    private void initCardViews() {
        this.positiveView = (ImageView) getActivity().findViewById(R.id.id_card_positive);
        this.negativeView = (ImageView) getActivity().findViewById(R.id.id_card_negative);
        this.positiveView.setOnClickListener(this);
        this.negativeView.setOnClickListener(this);
    }

    /**
     * Creates the processingDialog that submit later shows again, so submit relies on this having
     * run in onCreate. pendingImages is set before either thread starts, so the first callback
     * always finds 2.
     */
    private void processImages() {
        processingDialog = new LoadingDialog2(this);
        processingDialog.setLoadingText(getString(R.string.toast_process));
        processingDialog.show();
        pendingImages = 2;
        processPositiveImage();
        processNegativeImage();
    }

    private void processNegativeImage() {
        // Loading, cropping and adjusting run on a new thread. Only the view update and dialog
        // dismissals go back through runOnUiThread, because views may be changed only on the UI
        // thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Bitmap BND = BitmapUtils.loadBitmap(negativePath);
                Bitmap docBitmap;
                if (isNegativeTakePhoto) {
                    docBitmap = cropToCard(BND);
                } else {
                    // A picked image goes to SmartCropper as a whole picture. When the check on
                    // SmartCropper.c fails, the picture is only scaled to the card size, without
                    // cropping.
                    if (SmartCropper.a(SmartCropper.c(BND))) {
                        docBitmap = SmartCropper.a(BND, SmartCropper.c(BND), IdCardImageHelper.cardWidth, IdCardImageHelper.cardHeight);
                    } else {
                        docBitmap = BitmapUtils.scaleBitmap(BND, IdCardImageHelper.cardWidth, IdCardImageHelper.cardHeight);
                    }
                }
                processedNegativeBitmap = docBitmap;

                processedNegativeBitmap = IdCardImageHelper.adjustBitmap(processedNegativeBitmap);
                // adjustBitmap runs once on the cropped card and again after the template step.
                // The copy in between is ARGB_8888 and immutable, and it is what the view shows
                // and submit merges.
                negativeBitmap = processedNegativeBitmap.copy(Bitmap.Config.ARGB_8888, false);
                // The template drawable is scaled to exactly the copy's width and height before
                // both are passed to SmartCropper.a.
                Bitmap b = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.myfront), negativeBitmap.getWidth(), negativeBitmap.getHeight());
                SmartCropper.a(negativeBitmap, b);
                negativeBitmap = IdCardImageHelper.adjustBitmap(negativeBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        negativeView.setImageBitmap(negativeBitmap);
                        // During the first load processingDialog closes only after both images
                        // are done. Each dismiss is caught on its own, so a failure in one still
                        // lets the other run.
                        if (--pendingImages == 0) {
                            try {
                                processingDialog.dismiss();
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // negativeProcessingDialog stays null until a negative retake result
                        // arrives, so on the first load this check does nothing.
                        if (negativeProcessingDialog != null) {
                            try {
                                negativeProcessingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Mirrors processNegativeImage for the other side: it reads positivePath and
     * isPositiveTakePhoto, writes the positive fields and uses R.drawable.myback as the template.
     */
    private void processPositiveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap BND = BitmapUtils.loadBitmap(positivePath);

                Bitmap docBitmap;
                if (isPositiveTakePhoto) {
                    docBitmap = cropToCard(BND);
                } else {
                    if (SmartCropper.a(SmartCropper.c(BND))) {
                        docBitmap = SmartCropper.a(BND, SmartCropper.c(BND), IdCardImageHelper.cardWidth, IdCardImageHelper.cardHeight);
                    } else {
                        docBitmap = BitmapUtils.scaleBitmap(BND, IdCardImageHelper.cardWidth, IdCardImageHelper.cardHeight);
                    }
                }

                processedPositiveBitmap = docBitmap;

                processedPositiveBitmap = IdCardImageHelper.adjustBitmap(processedPositiveBitmap);
                positiveBitmap = processedPositiveBitmap.copy(Bitmap.Config.ARGB_8888, false);
                Bitmap b = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.myback), positiveBitmap.getWidth(), positiveBitmap.getHeight());
                SmartCropper.a(positiveBitmap, b);
                positiveBitmap = IdCardImageHelper.adjustBitmap(positiveBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        positiveView.setImageBitmap(positiveBitmap);
                        if (--pendingImages == 0) {
                            try {
                                processingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This dialog is set only by a positive retake.
                        if (positiveProcessingDialog != null) {
                            try {
                                positiveProcessingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Merges whatever positiveBitmap and negativeBitmap hold at the moment of the tap, including
     * any side replaced by a retake.
     */
    private void submit() {
        processingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The path is the same on every submit, so each merge overwrites the previously
                // saved image.
                String fileName =AppPaths.idCardImagePath;

                Bitmap printBitmap;
                printBitmap = IdCardImageHelper.mergeCards(positiveBitmap, negativeBitmap);
                FileUtils.saveBitmap(fileName, printBitmap);
                // The next screen receives the saved path as imagePath and jobType 1, and its
                // class name comes from startEntity. It is started from the worker thread before
                // the dialog closes.
                Intent i = new Intent();
                i.putExtra("imagePath", fileName);
                i.putExtra("jobType", 1);
                startActivityByClassName(i, startEntity.getActivityName());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            processingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The button is re-enabled only here, after the save and launch, which
                        // pairs with the disable in onClick.
                        nextButton.setEnabled(true);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Back, whether from the system or the title bar's return button, opens a confirmation
        // instead of leaving at once.
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.c(getString(R.string.image_cancel_sub));
        builder.a(new c_2() {
            @Override
            public void a(TextParams params) {
                params.c = 210;
                params.a = new int[]{108, 75, 108, 75};
            }
        });
        builder.a(Gravity.BOTTOM);
        builder.a(getString(R.string.button_discard), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.EventTracker.onEvent(ICPreviewActivity.this.getActivity(), "GINGER_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CONFIRM");
                // Only the discard button reports the cancellation and runs the inherited back
                // handling. Continue just logs the tap and stays on this screen.
                StatusReporter.report("Cancelled");
                ICPreviewActivity.super.onBackPressed();
            }
        });
        builder.b(getString(R.string.button_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.EventTracker.onEvent(ICPreviewActivity.this.getActivity(), "GINGER_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CANCEL");
            }
        });
        builder.b();
    }

    // 请求重新拍摄照片
    private void requestRetake(final int requestCode) {
        // The callback captures requestCode so the granted path knows which side to retake. 1001
        // is the permission request code and is separate from the activity codes 3 and 4.
        requestPermission(Manifest.permission.CAMERA, getString(R.string.allow_camera_permission_txt), 1001, new PermissionCallback() {
            @Override
            public void onPermissionGranted(int permissionRequestCode) {
                launchCameraRetake(requestCode);
            }

            @Override
            public void onPermissionDenied(int permissionRequestCode) {
                showPermissionDeniedDialog(getString(R.string.no_camera_permission_txt));
            }
        });
    }

    // 启动相机重新拍摄照片
    private void launchCameraRetake(int requestCode) {
        Intent i = new Intent();
        i.putExtra("isReTake", true);
        // Code 3 is the positive side and sends icType 0. Any other value is treated as the
        // negative side, with icType 1 and request code 4, which onActivityResult matches.
        if (requestCode == 3) {
            i.putExtra("icType", 0);
            startActivityByClassName(i, ICCameraGingerActivity.class.getName(), 3);
        } else {
            i.putExtra("icType", 1);
            startActivityByClassName(i, ICCameraGingerActivity.class.getName(), 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.Logger.d("ICPreviewActivity", "onActivityResult: " + resultCode);
        // -1 is Activity.RESULT_OK, so a canceled camera screen leaves both sides untouched.
        if(resultCode == -1) {
            switch (requestCode) {
                case 3:
                    // Only this side's path is replaced and reprocessed, under its own dialog,
                    // while the other bitmap stays as it is. The crop mode still comes from
                    // isPositiveTakePhoto as set at launch.
                    positivePath = data.getStringExtra("positivePath");
                    positiveProcessingDialog = new LoadingDialog2(this);
                    positiveProcessingDialog.setLoadingText(getString(R.string.toast_process));
                    positiveProcessingDialog.show();
                    processPositiveImage();
                    LogUtils.Logger.d("ICPreviewActivity", "onActivityResult: " + 1);
                    break;
                case 4:
                    negativePath = data.getStringExtra("negativePath");
                    negativeProcessingDialog = new LoadingDialog2(this);
                    negativeProcessingDialog.setLoadingText(getString(R.string.toast_process));
                    negativeProcessingDialog.show();
                    processNegativeImage();
                    LogUtils.Logger.d("ICPreviewActivity", "onActivityResult: " + 2);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("isReTake", true);
        CircleDialog.Builder builder;
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            // The button is disabled before submit starts its thread, so repeated taps cannot
            // start several merges while one is running.
            nextButton.setEnabled(false);
            submit();
        } else if (id == R.id.id_card_positive) {
            builder = new CircleDialog.Builder(this);
            builder.c(getString(R.string.image_retake_sub));
            builder.a(new c_2() {
                @Override
                public void a(TextParams params) {
                    params.c = 210;
                    params.a = new int[]{108, 75, 108, 75};
                }
            });
            builder.a(Gravity.BOTTOM);
            builder.b(getString(R.string.button_retake), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRetake(3);
                    LogUtils.EventTracker.onEvent(ICPreviewActivity.this.getActivity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM");
                }
            });
            builder.a(getString(R.string.button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.EventTracker.onEvent(ICPreviewActivity.this.getActivity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL");
                }
            });
            builder.b();
        } else if (id == R.id.id_card_negative) {
            builder = new CircleDialog.Builder(this);
            builder.c(getString(R.string.image_retake_sub));
            builder.a(new c_2() {
                @Override
                public void a(TextParams params) {
                    params.c = 210;
                    params.a = new int[]{108, 75, 108, 75};
                }
            });
            builder.b(getString(R.string.button_retake), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRetake(4);
                    LogUtils.EventTracker.onEvent(ICPreviewActivity.this.getActivity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM");
                }
            });
            builder.a(getString(R.string.button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.EventTracker.onEvent(ICPreviewActivity.this.getActivity(), "GINGER_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL");
                }
            });
            builder.a(Gravity.BOTTOM);
            builder.b();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_preview);
        // The caller must supply both paths. A missing flag defaults to false, which selects the
        // direct SmartCropper path over cropToCard.
        positivePath = getIntent().getStringExtra("positivePath");
        negativePath = getIntent().getStringExtra("negativePath");
        isPositiveTakePhoto = getIntent().getBooleanExtra("isPositiveTakePhoto", false);
        isNegativeTakePhoto = getIntent().getBooleanExtra("isNegativeTakePhoto", false);
        initTitleBar();
        initCardViews();
        // Processing starts only after initCardViews, because the callbacks write into
        // positiveView and negativeView.
        processImages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the page is tracked for each interval in which
        // it is in the foreground.
        LogUtils.EventTracker.onPageEnd("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.EventTracker.onPageStart("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
    }

}
