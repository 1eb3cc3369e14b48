/*
 * Shows a live camera preview, finds a document outline in preview frames, and hands a captured
 * photo on to the adjust screen. Every tenth unblocked frame goes to SmartCropper. The corners it
 * finds are scaled to the width set by the layout listener in onHiddenChanged, and a closed path
 * through them is drawn on the camera view. The shutter shows a loading dialog, sets frameBlocked
 * and takes a picture. The picture callback writes the bytes to tempImagePath on a lazily created
 * handler thread, then goToNext uploads the scan record and starts ScanAdjustActivity. scanJob is
 * built in onCreateView via initData, so goToNext and uploadScanCancelled need that to have run
 * first.
 */
package com.gallanor.ginger.activity.scan;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.GBaseFragment;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.Utils.dataupload.ScanDataIdConstants;
import com.gallanor.ginger.bean.ScanJobBean;
import com.gallanor.scanres.utils.SensorController;
import com.gallanor.ginger.common.activity.scan.ScanAdjustActivity;
import com.gallanor.ginger.common.entity.ScanConfigEntity;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.widget.ScanCameraView;
import com.gallanor.opencv.SmartCropper;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CameraFragment extends GBaseFragment implements View.OnClickListener {

    private final static String TAG = "CameraActivity";
    public static final int MESSAGE_CODE = 6;
    static final int FLAG_ONE = 1;

    private RelativeLayout cameraLayout;
    private ScanCameraView cameraView;
    private FrameLayout flashLayout;
    private ImageView flashIcon;
    private boolean flashOn = false;

    /**
     * Each capture writes to this one path, overwriting the previous photo.
     */
    private String tempImagePath = ExternalPathManager.getInstance().getUserRootDir() + File.separator + "/temp_picture.jpg";

    /**
     * Created on first use by getBackgroundHandler and quit in onDestroy.
     */
    private Handler backgroundHandler;
    private boolean isActive = true;
    private boolean photoTaken;

    private int frameCount = 0;
    /**
     * Last corners found by the frame processor, in layout pixels once scaled. goToNext sends them
     * as JSON even if checkPoints rejected them.
     */
    private Point[] points;
    /**
     * Width in pixels of the resized camera layout, set once by the global layout listener. It is
     * the target of the frame-to-layout scale.
     */
    private int previewWidth;
    private double scale;
    private Path path;
    /**
     * Volatile because the UI thread writes it and the frame processor reads it. While true,
     * frames are skipped, so points stays as it was at the moment of capture.
     */
    private volatile boolean frameBlocked;

    private SensorController sensorControler;
    protected LoadingDialog loadingDialog;
    private OnFragmentChangeListener listener;
    private boolean layoutAdjusted;

    private ScanJobBean scanJob;
    private ScanConfigEntity scanConfig;

    /**
     * Starts the thread and its handler only on the first call and reuses them after that. Because
     * onDestroy nulls the field after quitting the looper, a later call creates a fresh thread.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.print("CameraActivityonPictureTaken: ");
            // File writing runs on the background handler so the picture callback does not block
            // on disk I/O.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    byte[] bytes = result.getData();
                    File file = new File(tempImagePath);
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(file);
                        os.write(bytes);
                        os.close();
                        // photoTaken is set, and goToNext is called, only after the write
                        // succeeds. On IOException a warning is logged and the loading dialog
                        // is dismissed.
                        photoTaken = true;
                        goToNext(file.getPath());
                    } catch (IOException e) {
                        Log.w(TAG, "Cannot write to " + file, e);
                        // frameBlocked is cleared so edge detection resumes and the user can shoot
                        // again.
                        getHostActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                frameBlocked = false;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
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
     * Runs on the background handler thread. Dialog and flash changes are posted to the UI thread,
     * while the upload and the activity start happen directly on the calling thread. After a
     * capture the torch is turned off and its icons are reset.
     */
    private void goToNext(final String imagePath) {
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (flashOn) {
                    flashOn = false;
                    flashIcon.setImageResource(R.drawable.selector_flash_off);
                    flashLayout.setBackgroundResource(R.drawable.selector_picture_header);
                    cameraView.setFlash(Flash.OFF);
                }
            }
        });

        //扫描上报数据
        scanJob.setScanName(ScanDataIdConstants.scanStateComplete);
        // The upload is marked as complete with true, whereas uploadScanCancelled passes false.
        scanJob.setOutputPath("successed");
        scanJob.setEndTime(System.currentTimeMillis());
        DataUploadHelper.getInstance().uploadScanTaskInfo(getHostActivity(), scanJob, true);

        Log.d(TAG, "goToNext: imagePath =" + BitmapUtils.getImageSize(tempImagePath)[0]);
        Intent intent = new Intent();
        intent.putExtra("imagePath", imagePath);
        // Gson writes each Point with its x and y fields, e.g. [{"x":150,"y":300},…].
        intent.putExtra("points", new Gson().toJson(points));
        intent.putExtra("previewWidth", previewWidth);
        intent.putExtra("isTakePhoto", photoTaken);
        intent.putExtra("intent_key_scan_config", scanConfig);
        intent.putExtra("start_activity_entity",
                new StartActivityEntity("gallanor.printer.ginger", PrintShareActivity.class.getName(), FLAG_ONE));
        startNamedActivity(intent, ScanAdjustActivity.class.getName());
    }


    private FrameProcessor frameProcessor = new FrameProcessor() {
        @Override
        public void process(@NonNull Frame frame) {
            // A frame is skipped while capture is in progress, or when the frame has no size.
            if (!frameBlocked && frame.getSize() != null) {
                frameCount++;
                // Edge detection runs on every tenth frame only
                if (frameCount >= 10) {
                    frameCount = 0;
                    int previewWidth = frame.getSize().getWidth();
                    int previewHeight = frame.getSize().getHeight();
                    int minimumPreviewSize = Math.min(previewWidth, previewHeight);
                    int maximumPreviewSize = Math.max(previewWidth, previewHeight);
                    // The shorter frame side is passed first and the longer second, so a 1280x720
                    // frame is passed as 720, 1280.
                    points = SmartCropper.scanFrame(minimumPreviewSize, maximumPreviewSize, (byte[]) frame.getData());
                    // Maps frame pixels to layout pixels along the short side. With previewWidth
                    // 1080 and a 720-pixel side, scale is 1.5.
                    scale = (double) CameraFragment.this.previewWidth / minimumPreviewSize;
                    // Scaling is done only for a non-unit scale and a valid set of points. The int
                    // fields truncate: x 101 at scale 1.5 becomes 151.
                    if (scale != 1.0 && SmartCropper.checkPoints(points)) {
                        for (int i = 0; i < points.length; i++) {
                            points[i].x *= scale;
                            points[i].y *= scale;
                        }
                    }
                    // A new Path is built for each pass and never changed after it is assigned.
                    // When no valid quad is found it stays empty, so the view is given an empty
                    // path.
                    Path newPath = new Path();
                    if (SmartCropper.checkPoints(points)) {
                        newPath.moveTo(points[0].x, points[0].y);
                        newPath.lineTo(points[1].x, points[1].y);
                        newPath.lineTo(points[2].x, points[2].y);
                        newPath.lineTo(points[3].x, points[3].y);
                        newPath.lineTo(points[0].x, points[0].y);
                    }
                    path = newPath;
                    // The path field is read when the runnable runs, so a newer path may be drawn
                    // if another pass finished first.
                    getHostActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (path != null) {
                                cameraView.setPath(path);
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        int key = v.getId();
        // The shutter acts only on an opened camera. frameBlocked freezes points for goToNext
        // until the screen resumes, is shown again, or the write fails.
        if (key == R.id.printer_take_picture) {
            if (cameraView != null && cameraView.isOpened()) {
                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_CAMERA_PICTURE");
                loadingDialog = new LoadingDialog(getHostActivity());
                loadingDialog.setMessage(getString(R.string.toast_loading));
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                frameBlocked = true;
                cameraView.takePicture();

                //扫描上报数据
                ScanDataIdConstants.getInstance().setScanJobId(System.currentTimeMillis());
                scanJob.setStartTime(System.currentTimeMillis());
                scanJob.setCreateTime(getString(R.string.button_scan_choice_camera));
            }
        } else if (key == R.id.anise_album) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_PHOTO_CHOOSE");
            if (listener != null)
                listener.onPageChange(1);
        } else if (key == R.id.fl_flash) {
            if (cameraView != null && cameraView.isOpened()) {
                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_CAMERA_FLASHLIGHT");
                // The flash is switched on as TORCH, which gives a continuous light for the
                // preview, not a single flash.
                flashOn = !flashOn;
                flashIcon.setImageResource(flashOn ? R.drawable.selector_flash_torch : R.drawable.selector_flash_off);
                flashLayout.setBackgroundResource(flashOn ? R.drawable.selector_picture_header_on : R.drawable.selector_picture_header);
                cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_camera, container, false);
        // Registered here and unregistered in onDestroy. setNext only receives events in between.
        EventBus.getDefault().register(this);

        // With null, initData reads the host activity's intent. This call creates scanJob, which
        // the click and capture paths use.
        initData(null);

        cameraLayout = root.findViewById(R.id.layout_camera);
        cameraView = root.findViewById(R.id.camera);
        // The camera is tied to the view lifecycle owner, so it follows the fragment view's
        // lifecycle.
        cameraView.setLifecycleOwner(getViewLifecycleOwner());
        if (cameraView != null) {
            cameraView.addCameraListener(cameraListener);
            cameraView.addFrameProcessor(frameProcessor);
            cameraView.setFlash(Flash.OFF);
        }

        ImageView takePicture = root.findViewById(R.id.printer_take_picture);
        takePicture.setOnClickListener(new DelayedClickListener(this, 1000));

        flashIcon = root.findViewById(R.id.iv_flash);
        flashLayout = root.findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);

        View album = root.findViewById(R.id.anise_album);
        album.setOnClickListener(this);

        sensorControler = SensorController.getInstance(getHostActivity());
        // When the sensor controller reports focus ready, autofocus is started at the centre of
        // the camera view.
        sensorControler.setFocusListener(new SensorController.CameraFocusListener() {
            @Override
            public void onFocusReady() {
                if (cameraView != null) {
                    cameraView.startAutoFocus(cameraView.getWidth() / 2, cameraView.getHeight() / 2);
                }
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (backgroundHandler != null) {
            // quitSafely lets messages already queued run, such as a pending file write, before
            // the thread stops.
            backgroundHandler.getLooper().quitSafely();
            backgroundHandler = null;
        }
        if (sensorControler != null) {
            sensorControler.setFocusListener(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (sensorControler != null) {
                sensorControler.onStop();
            }
        } else {
            // The layout is resized only the first time the fragment is shown. layoutAdjusted
            // keeps later shows from adding another listener.
            if (!layoutAdjusted && cameraLayout != null) {
                layoutAdjusted = true;
                cameraLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int layoutWidth = cameraLayout.getWidth();
                        int layoutHeight = cameraLayout.getHeight();
                        int titleBarHeight = DisplayUtils.dip2px(getHostActivity(), 72.0F);
                        // Keep a 3:4 preview while leaving 72dp of the height free
                        int previewHeight = 4 * layoutWidth / 3;
                        int previewWidth = layoutWidth;

                        // Example: a 1080x1600 layout with a 216-pixel bar gives 1440 + 216 >
                        // 1600, so the height becomes 1384 and the width 3*1384/4 = 1038.
                        if (previewHeight + titleBarHeight > layoutHeight) {
                            previewHeight = layoutHeight - titleBarHeight;
                            previewWidth = 3 * previewHeight / 4;
                        }

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
                        layoutParams.width = previewWidth;
                        layoutParams.height = previewHeight;
                        cameraLayout.setLayoutParams(layoutParams);

                        CameraFragment.this.previewWidth = previewWidth;

                        // The listener removes itself after its first pass, so later layouts do
                        // not resize again.
                        cameraLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

            }

            // Showing the fragment again resumes edge detection and sensor updates.
            frameBlocked = false;
            if (sensorControler != null) {
                sensorControler.onStart();
            }
        }
    }

    @Override
    public void onPause() {
        // Sensor updates stop while paused and restart in onResume.
        super.onPause();
        if (sensorControler != null) {
            sensorControler.onStop();
        }
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_SCAN_CAMERA");
    }

    @Override
    public void onResume() {
        super.onResume();
        frameBlocked = false;
        if (sensorControler != null) {
            sensorControler.onStart();
        }
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_SCAN_CAMERA");
    }

    private void initData(Intent intent) {
        if (intent == null) {
            intent = getHostActivity().getIntent();
        }

        if (intent.hasExtra("intent_key_scan_config")) {
            scanConfig = intent.getParcelableExtra("intent_key_scan_config");
        }

        // A missing extra falls back to a default ScanConfigEntity, so the adjust screen always
        // gets a config.
        if (scanConfig == null) {
            scanConfig = new ScanConfigEntity();
        }

        // A new job is created on each call, which drops any times already set.
        scanJob = new ScanJobBean();
        scanJob.setPageCount(ScanDataIdConstants.scanValueSeventy);
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called from outside this fragment. It uploads the job as cancelled, with false where
     * goToNext passes true.
     */
    public void uploadScanCancelled() {
        scanJob.setScanName(ScanDataIdConstants.scanStateCancelled);
        scanJob.setOutputPath("successed");
        scanJob.setEndTime(System.currentTimeMillis());
        DataUploadHelper.getInstance().uploadScanTaskInfo(getHostActivity(), scanJob, false);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Any type other than 5 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(MessageEvent event) {
        if (event.getType() == 5) {
            getHostActivity().finish();
        }
    }
}
