/*
 * Camera screen for document scanning: it shows a live preview, runs corner detection on each
 * preview frame and draws the found quadrilateral over it, then hands a captured or album-picked
 * image to ScanAdjustActivity. The frame processor writes corners, contourPath and previewWidth,
 * and the UI-thread redraw and returnPhotoResult read them later. A captured JPEG is first written
 * to a fixed temp file on a lazily created background thread. The camera starts in onStart,
 * restarts in onResume only after a pause, stops in onPause and is destroyed with the background
 * looper in onDestroy. The pagePaths, pagePosition, fileName and isReshoot extras read at creation
 * are passed on to the next screen.
 */
package com.gallanor.common.android.activity.scan;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lib.json.core.JsonSerializer;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.idcard.FocusTrigger;
import com.gallanor.common.android.activity.pickimage.PickPhotoActivity;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.event.FragmentSwitchEvent;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.Logger;
import com.gallanor.common.android.widget.smartcropper.DrawView;
import com.gallanor.opencv.SmartCropper;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Frame;
import com.otaliastudios.cameraview.FrameProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends FullScreenBaseActivity implements View.OnClickListener {
    /**
     * Changed together with flashIcon in onClick so the button background and icon always match
     * flashOn.
     */
    private FrameLayout flashLayout;
    private ImageView flashIcon;

    /**
     * Rebuilt for every processed frame; it has no segments when the detected corners are not
     * valid.
     */
    private Path contourPath;

    private RelativeLayout cameraLayout;
    private CameraView cameraView;

    private FrameLayout returnLayout;

    /**
     * Corners from the most recent processed frame, not from the captured photo, and scaled to
     * screen pixels when valid; they are sent to the next screen as JSON.
     */
    private Point[] corners;

    /**
     * Created on first use by getBackgroundHandler and set back to null in onDestroy after its
     * looper quits.
     */
    private Handler backgroundHandler;

    /**
     * Every capture overwrites this same file, so only the latest photo is kept there.
     */
    private String tempPicturePath = AppPaths.STORAGE_DIR + "/temp_picture.jpg";

    /**
     * While true, process returns at once and neither corners nor the outline change.
     */
    private boolean detectionPaused;
    /**
     * True for a camera capture and false for an album pick; passed on as the isTakePhoto extra.
     */
    private boolean isTakePhoto;
    private boolean flashOn = false;
    /**
     * Stays false until the first onPause, so the first onResume does not start the camera a
     * second time after onStart.
     */
    private boolean needsRestart;
    private DrawView drawView;
    private String pagePaths;
    private int pagePosition;
    private String fileName;
    private boolean isReshoot;

    /**
     * Screen width divided by the short side of the preview frame, used to map detected corners to
     * screen pixels.
     */
    private double previewScale;
    /**
     * Stays 0 until the first frame is processed, then equals screenWidth.
     */
    private int previewWidth;//单位像素
    private int screenWidth;
    private FocusTrigger focusHelper;
    //调用者无需关心是第几次调用
    private Handler getBackgroundHandler() {
        // The first call starts one HandlerThread; later calls reuse it, so posted tasks run one
        // at a time in posting order.
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }


    /**
     * Each extra is optional: missing strings leave the fields null, pagePosition defaults to 0
     * and isReshoot to false.
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("pagePaths")) {
            pagePaths = getIntent().getStringExtra("pagePaths");
        }
        pagePosition = getIntent().getIntExtra("pagePosition", 0);
        if (getIntent().hasExtra("fileName")) {
            fileName = getIntent().getStringExtra("fileName");
        }
        isReshoot = getIntent().getBooleanExtra("isReshoot", false);
    }

    /**
     * Only onPictureTaken does work here; the focus callbacks just call the base class and log.
     */
    private CameraListener focusListener = new CameraListener() {
        @Override
        public void onFocusStart(PointF point) {
            super.onFocusStart(point);
        }

        @Override
        public void onFocusEnd(boolean success, PointF point) {
            super.onFocusEnd(success, point);
            Logger.log("onFocusEnd:" + success);
        }

        @Override
        public void onPictureTaken(final byte[] jpeg) {
            super.onPictureTaken(jpeg);
            Logger.logWithTag( "CameraActivity", "onPictureTaken: ");
            // Because all captures share the single background thread and one temp path, two quick
            // captures are written one after the other to the same file.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The JPEG is written off the UI thread. isTakePhoto is set and the result
                    // forwarded only after the write and close succeed. On an IOException the
                    // failure is logged, the loading dialog is dismissed and nothing is forwarded.
                    File file = new File(tempPicturePath);
                    OutputStream output = null;
                    try {
                        output = new FileOutputStream(file);
                        output.write(jpeg);
                        output.close();
                        isTakePhoto = true;
                        returnPhotoResult(file.getPath());
                    } catch (IOException e) {
                        Log.w("CameraActivity", "Cannot write to " + file, e);
                        dismissLoadingDialog();
                    } finally {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException e) { /* ignore */ }
                        }
                    }
                }
            });
        }
    };

    /**
     * Runs detection on each preview frame and hands drawing to the UI thread through
     * runOnUiThread.
     */
    private FrameProcessor previewListener = new FrameProcessor() {
        @Override
        public void process(@NonNull final Frame frame) {
            // Frames are skipped while detection is paused or when the frame reports no size.
            if (detectionPaused
                    || frame.getSize() == null
                    ) {
                return;
            }
            int frameWidth = frame.getSize().c();
            int frameHeight = frame.getSize().b();
            // The short side is always passed as the width; a 1280 x 720 frame gives width 720 and
            // height 1280.
            int width = Math.min(frameWidth, frameHeight); // 以较小PreviewSize边为短边
            int height = Math.max(frameWidth, frameHeight);
            Point[] detected = SmartCropper.detectCorners(width, height, frame.getData());

            // With a 1080-pixel-wide screen and width 720 the scale is 1.5, so a corner at (100,
            // 200) becomes (150, 300).
            previewScale = (double) screenWidth / width;
            // Scaling is skipped when the scale is exactly 1 or the corners are invalid; invalid
            // corners are still stored, unscaled.
            if (previewScale != 1 && SmartCropper.isValidCorners(detected)) {
                for (int i = 0; i < detected.length; i++) {
                    detected[i].x = (int) (detected[i].x * previewScale);
                    detected[i].y = (int) (detected[i].y * previewScale);
                }
            }
            corners = detected;

            // The outline joins the four corners in order and returns to the first one to close
            // the shape.
            Path path = new Path();
            if (SmartCropper.isValidCorners(detected)) {
                path.moveTo(detected[0].x, detected[0].y);
                path.lineTo(detected[1].x, detected[1].y);
                path.lineTo(detected[2].x, detected[2].y);
                path.lineTo(detected[3].x, detected[3].y);
                path.lineTo(detected[0].x, detected[0].y);
            }
            contourPath = path;

            previewWidth = screenWidth;
            // The runnable reads the field when it runs, so it may draw the path of a newer frame
            // than the one that queued it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (contourPath != null) {
                        drawView.setPath(contourPath);
                        drawView.invalidate();
                    }
                }
            });
        }
    };


    @Override
    public void observeInstallEvents() {
        statusBarHelper.apply(false, getActivity(), getActivity().findViewById(R.id.layout_camera));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 matches the one used when the album is opened in onClick; the chosen file
        // comes back in the image_path extra.
        if (resultCode == RESULT_OK && requestCode == 6) {
            String path = data.getStringExtra("image_path");

            // The extension is the text after the last dot, for example jpg for scan.jpg; with no
            // dot, lastIndexOf gives -1 and the whole path is checked.
            if (FileUtils.isSupportedImageFormat(path.substring(path.lastIndexOf(".")+1))) {
                isTakePhoto = false;
                returnPhotoResult(path);
            } else {
                showHintText(getString(R.string.toast_wrong_format));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The confirm dialog appears only when the screen was opened with pagePaths; otherwise
        // back behaves normally.
        if (getIntent().hasExtra("pagePaths")) {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.setText(getString(R.string.save_cancel_sub));
            builder.configText(new ConfigText() {
                @Override
                public void onConfig(TextParams params) {
                    params.height = 210;
                    params.padding = new int[]{108, 75, 108, 75};
                }
            });
            builder.setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Discarding calls finishAll on the ActivityLifecycleBinder instance instead
                    // of finishing only this activity.
                    ActivityLifecycleBinder.getInstance().finishAll();
                }
            });
            // The continue button has no listener, so choosing it leaves this screen open.
            builder.setPositive(getString(R.string.button_continue), null);
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int position[] = new int[2];
        v.getLocationOnScreen(position);
        int id = v.getId();
        // The shutter runs only when cameraView exists and cameraView.e() returns true; the result
        // arrives later in onPictureTaken.
        if (id == R.id.printer_take_picture) {
            if (cameraView != null && cameraView.e()) {
                reportPermission(getString(R.string.toast_process));
                cameraView.a();
            }
        } else if (id == R.id.title_bar_return || id == R.id.iv_return) {
            onBackPressed();
        } else if (id == R.id.anise_album) {
            Intent intent = new Intent();
            intent.putExtra("jobType", 3);
            startActivityForResultByClassName(intent, PickPhotoActivity.class.getName(), 6);
        } else if (id == R.id.fl_flash) {
            if (cameraView != null && cameraView.e()) {
                flashOn = !flashOn;
                flashIcon.setImageResource(flashOn ? R.drawable.selector_flash_torch : R.drawable.selector_flash_off);
                flashLayout.setBackgroundResource(flashOn ? R.drawable.selector_picture_header_on : R.drawable.selector_picture_header);
                cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        EventBus.b().c(this);

        readIntentExtras();

        cameraLayout = getActivity().findViewById(R.id.layout_camera);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
        // The camera area keeps a 3:4 width-to-height ratio; a 1080-pixel screen gives 1080 * 4 /
        // 3 = 1440, multiplying before dividing to limit integer truncation.
        params.height = screenWidth*4/3;
        cameraLayout.setLayoutParams(params);

        drawView = getActivity().findViewById(R.id.draw_view);
        cameraView = getActivity().findViewById(R.id.camera);
        // The listeners and initial flash mode are set only when the camera view is found in the
        // layout.
        if (cameraView != null) {
            cameraView.a(focusListener);
            cameraView.a(previewListener);
            cameraView.setFlash(Flash.OFF);
        }

        ImageView takePicture = getActivity().findViewById(R.id.printer_take_picture);
        takePicture.setOnClickListener(this);

        flashIcon = (ImageView) getActivity().findViewById(R.id.iv_flash);
        flashLayout = (FrameLayout) getActivity().findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);
        getActivity().findViewById(R.id.anise_album).setOnClickListener(this);

        returnLayout = (FrameLayout) getActivity().findViewById(R.id.iv_return);
        returnLayout.setOnClickListener(this);
        // The callback passes the centre of the camera view, for example (540, 720) for a 1080 x
        // 1440 view.
        focusHelper = FocusTrigger.create(getActivity());
        focusHelper.setCallback(new FocusTrigger.Callback() {
            @Override
            public void onFocusRequested() {
                if (null != cameraView) {
                    Logger.log("开始对焦");
                    cameraView.a(cameraView.getWidth() / 2, cameraView.getHeight() / 2);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
        EventBus.b().d(this);
        // On API 18 and later quitSafely is used, so messages that are already due, such as a
        // pending JPEG write, still run before the looper stops.
        if (backgroundHandler != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }

    /**
     * Called from the background writer thread and from onActivityResult, so the dialog is
     * dismissed through the UI thread, and any exception from dismiss is swallowed.
     */
    private void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog and passes the picture and the detected corners on to ScanAdjustActivity.
     */
    private void returnPhotoResult(String pathResult) {
        // In the capture case this runs on the background thread; dismissLoadingDialog posts its
        // work to the UI thread.
        dismissLoadingDialog();
        Intent intent = new Intent();
        intent.putExtra("imagePath", pathResult);

        JsonSerializer jsonSerializer = new JsonSerializer();
        // Corners are sent with previewWidth so the receiver knows which width the coordinates
        // refer to.
        String pointsJsonString = jsonSerializer.toJson(corners);
        intent.putExtra("points", pointsJsonString);
        intent.putExtra("previewWidth", previewWidth);
        intent.putExtra("isTakePhoto", isTakePhoto);
        if (pagePaths != null) {
            intent.putExtra("pagePaths", pagePaths);
        }
        intent.putExtra("pagePosition", pagePosition);
        if (fileName != null) {
            intent.putExtra("fileName", fileName);
        }
        intent.putExtra("isReshoot", isReshoot);
        startActivityByClassName(intent, ScanAdjustActivity.class.getName());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Marks the camera as stopped so the next onResume starts it again.
        cameraView.stop();
        needsRestart = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRestart) {
            cameraView.start();
            // Detection is re-enabled only on this restart path.
            detectionPaused = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The focus helper is started here and stopped in onStop, while the camera itself is
        // stopped in onPause.
        focusHelper.start();
        cameraView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        focusHelper.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(FragmentSwitchEvent fragmentSwitchEvent) {
        // Only events of type 5 close this screen; all other types are ignored.
        if (fragmentSwitchEvent.getType() == 5) {
            finish();
        }
    }
}
