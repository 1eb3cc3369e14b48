/*
 * Runs a two-step identity-card capture screen on a 4:3 camera preview: the user photographs side
 * 0 first and then side 1. Each JPEG is written on a background looper thread to a fixed file for
 * its side. The camera listener's picture callback hands the bytes to that thread, which calls
 * onPhotoSaved to do one of three things: advance the side, return a result to the caller, or open
 * the preview screen with both paths and the taken-flags. The fields icType, reTake and the two
 * taken-flags are read and written on both the UI thread and the background thread. The camera
 * opens in onResume and closes in onPause, and the orientation helper follows onStart and onStop
 * and triggers autofocus at the preview centre.
 */
package com.gallanor.common.android.activity.idcard;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.R;
import com.gallanor.ginger.common.activity.idcard.ICPreviewActivity;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.scanres.utils.SensorController;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ICCameraActivity extends CommonBaseActivity implements View.OnClickListener {


    private CameraView cameraView;
    /**
     * Set once in onCreate when the camera view exists and never cleared, so every onResume
     * reopens the camera that onPause closed.
     */
    private boolean cameraStartPending;
    private RelativeLayout cameraLayout;
    private int screenWidth;
    private SensorController orientationHelper;

    private Handler backgroundHandler;
    /**
     * Creates the worker thread lazily on first use and then reuses it, so file writes run one
     * after another in the order they were posted. onDestroy quits its looper and nulls the field,
     * so a later call would start a new thread.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * Default locations for the two sides. onPhotoSaved replaces the matching one with the path
     * actually written, which is built from the same directory and file name.
     */
    private String positivePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + "id_card_positive.jpg";
    private String negativePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + "id_card_negative.jpg";
    /**
     * Closes the loading dialog on the UI thread; called from the background thread that writes the
     * file.
     */
    private void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the background thread after a successful write, so every UI change here goes through
     * runOnUiThread. The retake branch sets the result on this thread and then leaves through
     * onBackPressed on the UI thread.
     */
    private void onPhotoSaved(String filePath) {
        dismissLoadingDialog();
        if (icType == 0) {
            positivePath = filePath;
        } else {
            negativePath = filePath;
        }

        Intent intent = new Intent();
        if (reTake) {//重拍只需要传回重拍的结果
            if (icType == 0) {
                intent.putExtra("positivePath", positivePath);
            } else {
                intent.putExtra("negativePath", negativePath);
            }
            activity().setResult(RESULT_OK, intent);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        } else {
            // Side 0 is done: icType switches to 1 on the UI thread together with the hint, so the
            // next picture is written to the side-1 file.
            if (icType == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hintText.setText(R.string.ic_front_txt);
                        icType = 1;
                    }
                });

            } else {
                // Both sides are done: the taken-flags tell the preview screen which sides were
                // shot. icType goes back to 0, so the hint and file name restart at side 0 when
                // this screen resumes.
                intent.putExtra("positivePath", positivePath);
                intent.putExtra("negativePath", negativePath);
                intent.putExtra("isPositiveTakePhoto", positiveTaken);
                intent.putExtra("isNegativeTakePhoto", negativeTaken);
                startActivity(intent, ICPreviewActivity.class.getName());
                icType = 0;
            }
        }

    }

    /**
     * Tracks the torch toggle; it starts false to match the Flash.OFF set in onCreate.
     */
    private boolean flashOn = false;

    private CameraListener cameraListener =  new CameraListener(){
        @Override
        public void onAutoFocusStart(PointF point) {
            super.onAutoFocusStart(point);
            LogUtils.d("ICCameraActivity","onFocusStart: ");
        }

        @Override
        public void onAutoFocusEnd(boolean success, PointF point) {
            super.onAutoFocusEnd(success, point);
            LogUtils.d("onFocusEnd:" + success);

        }

        @Override
        public void onPictureTaken(PictureResult result) {
            super.onPictureTaken(result);
            final byte[] jpeg = result.getData();
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    String fileName = icType == 0?"id_card_positive.jpg":"id_card_negative.jpg";
                    File file = new File(ExternalPathManager.getInstance().getImageDirPath(),fileName);
                    OutputStream output = null;
                    try {
                        output = new FileOutputStream(file);
                        output.write(jpeg);
                        output.close();
                        // The flags are set only after the bytes are written and the stream
                        // closed, so a failed write leaves the side marked as not taken.
                        if (icType == 0) {
                            positiveTaken = true;
                        } else {
                            negativeTaken = true;

                        }
                        onPhotoSaved(file.getPath());
                    } catch (IOException e) {
                        Log.w("ICCameraActivity", "Cannot write to " + file, e);
                        dismissLoadingDialog();
                        return;
                    } finally {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException e) {
                                // Ignore
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_camera);
        initLayout();

        // The caller picks the starting side (default 0) and whether only one side is being
        // retaken.
        icType = getIntent().getIntExtra("icType", 0);
        reTake = getIntent().getBooleanExtra("isReTake", false);

        cameraView = (CameraView) activity().findViewById(R.id.camera);
        RelativeLayout mFooter = (RelativeLayout) activity().findViewById(R.id.printer_foot);

        cameraLayout = (RelativeLayout) activity().findViewById(R.id.layout_camera);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // keep a 4:3 preview area at full screen width
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
        // Integer math truncates: a 1080-pixel-wide screen gives 1080*4/3 = 1440, and a 1081-pixel
        // one gives 4324/3 = 1441.
        l.height = screenWidth * 4 / 3;
        cameraLayout.setLayoutParams(l);
        if (cameraView != null) {
            cameraView.addCameraListener(cameraListener);
            cameraView.setFlash(Flash.OFF);
            cameraStartPending = true;
        }
        ImageView printer_take_picture = (ImageView) activity().findViewById(R.id.printer_take_picture);
        printer_take_picture.setOnClickListener(this);
        flashImage = (ImageView) activity().findViewById(R.id.iv_flash);
        flashLayout = (FrameLayout) activity().findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);
        hintText = (TextView) activity().findViewById(R.id.camera_hint);
        returnButton = (FrameLayout) activity().findViewById(R.id.iv_return);
        returnButton.setOnClickListener(this);
        orientationHelper = SensorController.getInstance(activity());
        // The sensor helper calls onFocusReady, and autofocus then starts at the centre of the
        // camera view, for example at (540, 720) for a 1080 by 1440 view.
        orientationHelper.setFocusListener(new SensorController.CameraFocusListener() {
            @Override
            public void onFocusReady() {
                if (cameraView != null) {
                    LogUtils.d("\u5f00\u59cb\u5bf9\u7126");
                    cameraView.startAutoFocus(cameraView.getWidth()/2, cameraView.getHeight()/2);
                }
            }
        });

    }

    private boolean positiveTaken;
    private boolean negativeTaken;

    @Override
    public void onBackPressed() {
        if (reTake) {
            super.onBackPressed();
        } else {
            if (icType == 0) {
                super.onBackPressed();
            } else {
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.setText(getString(R.string.image_cancel_sub));
                builder.configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 210;
                        params.padding = new int[]{108, 75, 108, 75};
                    }
                });
                builder.setGravity(Gravity.BOTTOM);
                builder.setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        icType = 0;
                        hintText.setText(R.string.ic_back_txt);
                    }
                });
                builder.setPositive(getString(R.string.button_continue), null);
                builder.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The shutter works only while the camera is open. The loading dialog shown here is
        // dismissed by the save path on both success and failure.
        if (v.getId() == R.id.printer_take_picture) {
            if (cameraView != null) {
                if (cameraView.isOpened()) {
                    showLoading(getString(R.string.toast_process));
                    cameraView.takePicture();
                }

            }
        }else if (v.getId() == R.id.title_bar_return || v.getId() == R.id.iv_return) {
            onBackPressed();

        } else if (v.getId() == R.id.fl_flash) {
            // The flash toggle also applies only to an open camera; it switches the icon, the
            // background and the torch state together so they never disagree.
            if (cameraView != null) {
                if (cameraView.isOpened()) {
                    flashOn = !flashOn;
                    flashImage.setImageResource(flashOn?R.drawable.selector_flash_torch:R.drawable.selector_flash_off);
                    flashLayout.setBackgroundResource(flashOn?R.drawable.selector_picture_header_on:R.drawable.selector_picture_header);
                    cameraView.setFlash(flashOn?Flash.TORCH:Flash.OFF);
                }
            }
        }

    }

    private ImageView flashImage;
    private FrameLayout flashLayout;
    private TextView hintText;
    private FrameLayout returnButton;
    private boolean reTake;
    private int icType;//0:正面 1:反面

    public void initLayout() {

        setImmersionBar(activity().findViewById(R.id.layout_camera));

    }

    @Override
    public void onStart() {
        super.onStart();
        orientationHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        orientationHelper.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraStartPending) {
            cameraView.open();
        }
        if (icType == 0) {
            hintText.setText(R.string.ic_back_txt);
        } else {
            hintText.setText(R.string.ic_front_txt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the focus listener on the helper obtained from getInstance, so it no longer calls
        // into this activity's camera view.
        if (orientationHelper != null) {
            orientationHelper.setFocusListener(null);
        }
        cameraView.destroy();
        if (backgroundHandler != null) {
            // quitSafely (API 18 and later) still runs writes that are already due in the queue;
            // older versions only have quit, which drops pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }
}
