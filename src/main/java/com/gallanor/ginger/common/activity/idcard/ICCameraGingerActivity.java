/*
 * Captures both sides of an ID card with the camera, back side first and then front, writing each
 * JPEG into the shared image directory. A shutter tap shows a loading dialog and calls
 * takePicture. The camera listener then writes the bytes on a background HandlerThread, and
 * onPictureSaved returns to the UI thread to dismiss the dialog, record the path and advance:
 * after the back it switches to the front, and after the front it opens ICPreviewActivity with
 * both paths and finishes. In retake mode only the requested side is captured, and its path is
 * returned as the activity result. Each saved picture reports a completed job through
 * UploadInfoHelper, and a discard from the back-press dialog reports a cancelled one.
 */
package com.gallanor.ginger.common.activity.idcard;

import com.gallanor.scanres.utils.SensorController;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.UploadInfoHelper;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.DrawFrameView;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ICCameraGingerActivity extends CommonBaseActivity implements View.OnClickListener {

    private static final String         TAG            = "ICCameraActivity";

    private UploadInfoHelper            uploadInfoHelper;
    private FrameLayout                 returnLayout;
    private RelativeLayout              footLayout;
    private RelativeLayout              cameraLayout;
    private FrameLayout                 flashLayout;
    private ImageView                   flashIcon;
    private CameraView                  cameraView;
    private TextView                    hintText;
    private SensorController             sensorControler;
    /**
     * Side currently being captured, TYPE_BACK (0) or TYPE_FRONT (1); it picks the file name, the
     * hint text, the frame overlay and the next step after a save.
     */
    private int                         icType;
    /**
     * When true, only the side given by icType is captured and the album button stays hidden.
     */
    private boolean                     reTake;

    static final int DEFAULT_TYPE = 1;
    public static final int             TYPE_BACK      = 0;
    public static final int             TYPE_FRONT     = 1;
    private static final int            REQUEST_CODE   = 0x0B;

    private DrawFrameView   frameView;
    private List<TitleChoiceLine> choiceLines;
    private DialogFragment      dialog;
    private FrameLayout albumLayout;
    private int                 previewWidth;
    private int                 previewHeight;
    /**
     * Set by the save task only after a successful write, and passed to the preview screen
     * alongside the paths.
     */
    private boolean             negativeTakenPhoto;
    private boolean             positiveTakenPhoto;
    /**
     * Index chosen in the album dialog; 0 means scanner and 1 means camera, matching the order of
     * choiceLines.
     */
    private int selectedChoice;
    /**
     * The back side uses the "positive" file and the front side the "negative" one; onPictureSaved
     * overwrites these with the path of the file actually written.
     */
    private String              positivePath   = ExternalPathManager.getInstance().getImageDirPath() + File.separator + "id_card_positive.jpg";
    private String              negativePath   = ExternalPathManager.getInstance().getImageDirPath() + File.separator + "id_card_negative.jpg";
    /**
     * Starts false to match the Flash.OFF set in onCreate.
     */
    private boolean flashOn = false;

    /**
     * Created lazily by ensureBackgroundHandler and quit in onDestroy.
     */
    private Handler backgroundHandler;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_ic_camera_ginger);
        // Without extras the screen starts on TYPE_BACK (0) in the normal, non-retake flow.
        icType = getIntent().getIntExtra("icType", 0);
        reTake = getIntent().getBooleanExtra("isReTake", false);
        // Must follow the read of reTake, because initTitleBar calls initUploadInfo, which checks
        // reTake.
        initTitleBar();

        cameraView = (CameraView) activity().findViewById(R.id.camera);
        // Ties opening and closing of the camera to this activity's lifecycle, so the screen does
        // not open it by hand.
        cameraView.setLifecycleOwner(this);
        footLayout = (RelativeLayout) activity().findViewById(R.id.printer_foot);
        cameraLayout = (RelativeLayout) activity().findViewById(R.id.layout_camera);
        // Sizes the preview once the layout has been measured, because the container's width and
        // height are 0 before the first layout pass.
        cameraLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout() {

                int maxWidth = cameraLayout.getWidth();
                int maxHeight = cameraLayout.getHeight();
                int autoFooterHeight = DisplayUtils.dp2px(ICCameraGingerActivity.this, 72F);
                int width = maxWidth;
                // 预览区域按 3:4 比例显示
                int height = width * 4 / 3;
                if (height + autoFooterHeight > maxHeight) {
                    height = maxHeight - autoFooterHeight;
                    width = height * 3 / 4;
                }
                // Assumes the container's parent is a LinearLayout; any other parent makes this
                // cast throw ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
                params.width = width;
                params.height = height;
                cameraLayout.setLayoutParams(params);
                // Removes the listener so the sizing runs once; otherwise setLayoutParams would
                // start a new layout that calls it again.
                cameraLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        if (cameraView != null) {
            cameraView.addCameraListener(cameraListener);
            cameraView.setFlash(Flash.OFF);
        }

        // 快照
        final ImageView takePictureButton = (ImageView) activity().findViewById(R.id.printer_take_picture);
        takePictureButton.setOnClickListener(this);

        // 灯光
        flashIcon = (ImageView) activity().findViewById(R.id.iv_flash);
        flashLayout = (FrameLayout) this.activity().findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);

        albumLayout = (FrameLayout) activity().findViewById(R.id.fl_album);
        // Album or scanner import is only offered in a fresh capture, not when retaking one side.
        if (reTake) {
            albumLayout.setVisibility(View.GONE);
        } else {
            albumLayout.setVisibility(View.VISIBLE);
        }
        albumLayout.setOnClickListener(this);

        hintText = (TextView) activity().findViewById(R.id.camera_hint);
        frameView = (DrawFrameView) activity().findViewById(R.id.draw_frame_view);
        // Runs after hintText, frameView and albumLayout are found, because updateIcType writes to
        // all three.
        updateIcType(icType);

        sensorControler = SensorController.getInstance(activity());
        // When the sensor reports focus-ready, autofocus is requested at the preview centre; for
        // example, a 1038x1384 view focuses at (519, 692).
        sensorControler.setFocusListener(new SensorController.CameraFocusListener() {
            @Override
            public void onFocusReady() {
                if (cameraView != null) {
                    LogUtils.debug("开始对焦");
                    cameraView.startAutoFocus(cameraView.getWidth() / 2, cameraView.getHeight() / 2);
                }
            }
        });

        // The order matters: index 0 must be the scanner and index 1 the camera, matching the
        // switch in the album dialog's confirm handler.
        choiceLines = new ArrayList<>();
        choiceLines.add(new TitleChoiceLine(getString(R.string.button_scan_choice_scanner)));
        choiceLines.add(new TitleChoiceLine(getString(R.string.button_scan_choice_camera)));


    }

    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Moves the file write off the UI thread. Because the single handler thread runs posts
            // one at a time, saves happen in shutter order.
            ensureBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    byte[] bytes = result.getData();
                    // icType is read when the task runs, so it names the side that is current at
                    // write time. The same file is overwritten on each capture of that side.
                    String name = icType == TYPE_BACK ? "id_card_positive.jpg" : "id_card_negative.jpg";
                    File file = new File(ExternalPathManager.getInstance().getImageDirPath(), name);
                    OutputStream outputStream = null;

                    try {
                        outputStream = new FileOutputStream(file);
                        outputStream.write(bytes);
                        // If write throws, the finally block closes the stream instead. A second
                        // close after this one has no effect on a FileOutputStream.
                        outputStream.close();

                        // These flags are set only after the write succeeds. On IOException a
                        // warning is logged, the loading dialog is dismissed and onPictureSaved is
                        // not called.
                        if (icType == TYPE_BACK) {
                            positiveTakenPhoto = true;
                        } else {
                            negativeTakenPhoto = true;
                        }
                        onPictureSaved(file.getPath());
                    } catch (IOException e) {
                        Log.w(TAG, "Cannot write to " + file, e);
                        // The dialog must be dismissed on the UI thread. Any exception from
                        // dismiss is printed and ignored.
                        runOnUiThread(() -> {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                // Ignore
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Starts one thread named "background" the first time it is called and reuses its handler
     * afterwards.
     */
    private Handler ensureBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * Runs on the UI thread, so it can update views and start or finish activities right after a
     * background save.
     */
    private void onPictureSaved(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (icType == TYPE_BACK) {
                    positivePath = path;
                } else {
                    negativePath = path;
                }

                Intent returnIntent = new Intent();
                // Tags the upload record with the side that was just saved.
                uploadInfoHelper.setIndex(icType);
                // Retake: only the captured side's path goes back, that side's scan job is
                // deleted, and onBackPressed finishes at once, because reTake skips the discard
                // dialog.
                if (reTake) {
                    if (icType == TYPE_BACK) {
                        returnIntent.putExtra("positivePath", positivePath);
                    } else {
                        returnIntent.putExtra("negativePath", negativePath);
                    }
                    UploadInfoHelper.create().deleteScanJob(icType);
                    activity().setResult(RESULT_OK, returnIntent);
                    onBackPressed();
                } else if (icType == TYPE_BACK) {
                    updateIcType(TYPE_FRONT);
                } else {
                    updateIcType(TYPE_BACK);
                    returnIntent.putExtra("positivePath", positivePath);
                    returnIntent.putExtra("negativePath", negativePath);
                    returnIntent.putExtra("isPositiveTakePhoto", positiveTakenPhoto);
                    returnIntent.putExtra("isNegativeTakePhoto", negativeTakenPhoto);
                    startActivity(returnIntent, ICPreviewActivity.class.getName());
                    finish();
                }

                // Runs after every branch, including those that finish the activity, so a full
                // two-sided capture reports twice.
                uploadInfoHelper.setJobStatus("Complete");
                uploadInfoHelper.setSuccessErrorCode();
                uploadInfoHelper.setStopTime(System.currentTimeMillis());  // 结束作业时间
                uploadInfoHelper.uploadScanTaskInfo(activity(), true);
            }
        });
    }

    /**
     * Creates the upload record used by every later report. The scan data id is reset only for a
     * fresh capture, so a retake keeps the existing one.
     */
    private void initUploadInfo() {
        uploadInfoHelper = UploadInfoHelper.create();
        uploadInfoHelper.setJobType(71);
        if (!reTake) {
            uploadInfoHelper.resetScanDataId();
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        returnLayout = (FrameLayout) activity().findViewById(R.id.title_bar_return);
        returnLayout.setOnClickListener(this);
        TextView titleView = (TextView) activity().findViewById(R.id.title_bar_title);
        titleView.setText(R.string.home_navi_IC_title);

        initUploadInfo();
    }

    /**
     * Sets the side, the overlay and the hint. In retake mode it returns before touching album
     * visibility, which onCreate already hid. Otherwise the album is shown on the back side and
     * hidden on the front.
     */
    private void updateIcType(int type) {
        this.icType = type;
        frameView.setIcType(icType);

        switch (icType) {
            case TYPE_BACK: {
                hintText.setText(R.string.ic_back_txt);
                if (reTake) {
                    return;
                }
                albumLayout.setVisibility(View.VISIBLE);
                break;
            }
            case TYPE_FRONT: {
                hintText.setText(R.string.ic_front_txt);
                if (reTake) {
                    return;
                }
                albumLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Reports the job as Cancelled, passing false where a completed save passes true.
     */
    public void onCaptureCancelled() {
        uploadInfoHelper.setJobStatus("Cancelled");
        uploadInfoHelper.setSuccessErrorCode();
        uploadInfoHelper.setStopTime(System.currentTimeMillis());  // 结束作业时间
        uploadInfoHelper.uploadScanTaskInfo(this, false);
    }

    @Override
    public void onBackPressed() {
        // Leaves directly in retake mode, or on the back side, where the fresh flow has nothing
        // pending. On the front side the already saved back photo would be lost, so the user is
        // asked first.
        if (reTake || icType == TYPE_BACK) {
            super.onBackPressed();
        } else {
            new CircleDialog.Builder(this)
                    .setText(getString(R.string.image_cancel_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setNegative(getString(R.string.button_discard), view -> {
                        onCaptureCancelled();
                        updateIcType(TYPE_BACK);
                    })
                    .setPositive(getString(R.string.button_continue), null)
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.printer_take_picture) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IC_CAMERA_SNAP");
            // No picture or loading dialog unless the camera is open. The job id and start time
            // below are set either way, both from the current time in milliseconds.
            if (cameraView != null && cameraView.isOpened()) {
                showLoading(getString(R.string.toast_loading));
                cameraView.takePicture();
            }
            uploadInfoHelper.setScanJobId(System.currentTimeMillis());
            uploadInfoHelper.setStartTime(System.currentTimeMillis());
            uploadInfoHelper.setSource(getString(R.string.button_scan_choice_camera));

        } else if (id == R.id.title_bar_return) {
            onBackPressed();

        } else if (id == R.id.fl_flash) {
            // Torch keeps the light on continuously. The toggle is ignored while the camera is
            // closed, so flashOn and the icon stay in step with the camera.
            if (cameraView != null && cameraView.isOpened()) {
                flashOn = !flashOn;
                flashIcon.setImageResource(flashOn ? R.drawable.selector_flash_torch : R.drawable.selector_flash_off);
                flashLayout.setBackgroundResource(flashOn ? R.drawable.selector_picture_header_on : R.drawable.selector_picture_header);
                cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
            }

        } else if (id == R.id.fl_album) {
            // Reset on each opening, so confirming without touching the list chooses the scanner.
            selectedChoice = 0;
            dialog = new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.button_scan_choice))
                    .setItems(choiceLines, new SingleChoiceProcessor() {
                        @Override
                        public void onItemSelectChanged(int index) {
                            selectedChoice = index;
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), view -> {
                        switch (selectedChoice) {
                            case 0: // 使用扫描仪扫描
                                // Switches to the scanner screen and closes this one.
                                ARouter.getInstance().build("/ginger/iccard/ICScanningActivity").navigation();
                                finish();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                break;
                            // Camera choice just closes the dialog and stays on this screen.
                            case 1: // 返回上层，启动像机进行拍摄
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                break;
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SensorController comes from getInstance, so the listener is cleared to stop it calling
        // into this destroyed activity.
        if (sensorControler != null) {
            sensorControler.setFocusListener(null);
        }
        if (backgroundHandler != null) {
            // quitSafely lets messages already due, such as a pending save, run before the looper
            // stops.
            backgroundHandler.getLooper().quitSafely();
            backgroundHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sensor monitoring runs only while the screen is in the foreground, paired with onStop in
        // onPause.
        if (sensorControler != null)
            sensorControler.onStart();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ID_CARD_CAMERA");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorControler != null)
            sensorControler.onStop();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ID_CARD_CAMERA");
    }
}
