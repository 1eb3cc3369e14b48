/*
 * Runs a two-side identity-card camera capture with a frame view that is told the current side. An
 * album button opens a list dialog whose first entry switches to a scanning screen, and a
 * ScanLogger session records the scan. Saved JPEGs are written on a background looper thread.
 * After each write, onPhotoSaved runs entirely on the UI thread and does one of three things:
 * advance the side through updateIcType, return a retake result, or open the preview screen and
 * finish. The logger is started from onCreate unless retaking, gets timestamps on each shutter
 * tap, and is reported complete after the last save or cancelled when side 1 is discarded.
 */
package com.gallanor.common.android.activity.idcard;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.common.android.R;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.utils.ScanLogger;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.widget.DrawFrameView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ICCameraGingerActivity extends CommonBaseActivity implements View.OnClickListener {


    private CameraView cameraView;
    /**
     * True only between onPause and the next onStart or onResume; whichever of those comes first
     * starts the camera and clears the flag. On first launch, onStart starts the camera and
     * onResume skips it. After a pause and resume without a stop, onResume starts it once.
     */
    private boolean cameraStartPending;
    private RelativeLayout cameraLayout;
    private int screenWidth;
    private OrientationHelper orientationHelper;

    private Handler backgroundHandler;
    /**
     * Creates one worker thread lazily and reuses it, so writes run one after another in the order
     * they were posted; onDestroy quits it and nulls the field.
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
     * Default paths; each is replaced with the path actually written once that side is saved.
     */
    private String positivePath = AppPaths.PHOTO_DIR + "id_card_positive.jpg";
    private String negativePath = AppPaths.PHOTO_DIR + "id_card_negative.jpg";
    /**
     * Called from the worker thread. Every step, including the field updates, runs inside one UI
     * runnable, so the side change, the result and the logging happen in UI-thread order.
     */
    private void onPhotoSaved(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (icType == 0) {
                    positivePath = filePath;
                } else {
                    negativePath = filePath;
                }

                Intent intent = new Intent();
                // Records the side just saved, before updateIcType below may change icType.
                scanLogger.setSide(icType);
                if (reTake) {//重拍只需要传回重拍的结果
                    if (icType == 0) {
                        intent.putExtra("positivePath", positivePath);
                    } else {
                        intent.putExtra("negativePath", negativePath);
                    }
                    // In retake mode only the retaken side's path goes back to the caller, and the
                    // logger is told which side was retaken.
                    ScanLogger.getInstance().setRetakeSide(icType);
                    getActivity().setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    if (icType == 0) {
                        // Side 0 of a normal run: switch to side 1 and return, leaving the logging
                        // session open.
                        updateIcType(1);
                        return;
                    } else {
                        // Side 1: reset to side 0 first, then pass both paths and the taken-flags
                        // to the preview screen and finish this screen, so going back from the
                        // preview does not return here.
                        updateIcType(0);
                        intent.putExtra("positivePath", positivePath);
                        intent.putExtra("negativePath", negativePath);
                        intent.putExtra("isPositiveTakePhoto", positiveTaken);
                        intent.putExtra("isNegativeTakePhoto", negativeTaken);
                        startActivityByClassName(intent, ICPreviewActivity.class.getName());
                        finish();
                    }
                }

                // Runs after the final saved photo; side 0 in the normal flow returns above: status,
                // end, end time, then report with true. A cancel runs the same steps with
                // "Cancelled" and false.
                scanLogger.setStatus("Complete");
                scanLogger.end();
                scanLogger.setEndTime(System.currentTimeMillis());
                scanLogger.report(getActivity(),true);

            }
        });


    }

    private boolean flashOn = false;

    private CameraListener cameraListener =  new CameraListener(){
        @Override
        public void onFocusStart(PointF point) {
            super.onFocusStart(point);
            LogUtils.Logger.d("ICCameraActivity","onFocusStart: ");
        }

        @Override
        public void onFocusEnd(boolean success, PointF point) {
            super.onFocusEnd(success, point);
            LogUtils.Logger.d("onFocusEnd:" + success);

        }

        @Override
        public void onPictureTaken(byte[] jpeg) {
            super.onPictureTaken(jpeg);
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    String fileName = icType == 0?"id_card_positive.jpg":"id_card_negative.jpg";
                    File file = new File(AppPaths.PHOTO_DIR,fileName);
                    OutputStream output = null;
                    try {
                        output = new FileOutputStream(file);
                        output.write(jpeg);
                        output.close();
                        // The flags are set only after a complete write, so a failed write leaves
                        // the side marked as not taken.
                        if (icType == 0) {
                            positiveTaken = true;
                        } else {
                            negativeTaken = true;

                        }
                        onPhotoSaved(file.getPath());
                    } catch (IOException e) {
                        // On failure the dialog is dismissed and a save-failed toast is shown on
                        // the UI thread. No path, side or logger state changes, so the user can
                        // shoot the same side again.
                        Log.w("ICCameraActivity", "Cannot write to " + file, e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                Toast.makeText(getActivity(), getString(R.string.toast_save_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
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

    /**
     * Holds the source-choice dialog opened by the album button so the list's click handler can
     * dismiss it; it stays null until that dialog is first shown.
     */
    private DialogFragment originDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_camera_ginger);

        // reTake must be read before initTitleBar runs, because startScanLog inside it skips
        // starting the logger in retake mode.
        icType = getIntent().getIntExtra("icType", 0);
        reTake = getIntent().getBooleanExtra("isReTake", false);
        initTitleBar();


        cameraView = (CameraView) getActivity().findViewById(R.id.camera);
        RelativeLayout mFooter = (RelativeLayout) getActivity().findViewById(R.id.printer_foot);

        cameraLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_camera);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // keep a 4:3 preview area at full screen width
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
        // Integer math truncates: a 720-pixel-wide screen gives 720*4/3 = 960, and a 721-pixel one
        // gives 2884/3 = 961.
        l.height = screenWidth * 4 / 3;
        cameraLayout.setLayoutParams(l);
        if (cameraView != null) {
            cameraView.a(cameraListener);
            cameraView.setFlash(Flash.OFF);
        }
        ImageView printer_take_picture = (ImageView) getActivity().findViewById(R.id.printer_take_picture);
        printer_take_picture.setOnClickListener(this);
        flashIcon = (ImageView) getActivity().findViewById(R.id.iv_flash);
        flashLayout = (FrameLayout) getActivity().findViewById(R.id.fl_flash);
        flashLayout.setOnClickListener(this);
        albumLayout = (FrameLayout) getActivity().findViewById(R.id.fl_album);
        // In retake mode the album button is hidden here, and updateIcType never shows it again
        // because it returns before touching visibility.
        albumLayout.setVisibility(reTake?View.GONE:View.VISIBLE);
        albumLayout.setOnClickListener(this);
        hintText = (TextView) getActivity().findViewById(R.id.camera_hint);
        frameView = (DrawFrameView) getActivity().findViewById(R.id.draw_frame_view);
        // Must come after hintText and frameView are found, since updateIcType writes to both.
        updateIcType(icType);
        orientationHelper = OrientationHelper.getInstance(getActivity());
        // The helper's onFocus callback passes the centre of the camera view, half its width and
        // half its height, for example (360, 480) for a 720 by 960 view.
        orientationHelper.setCallback(new OrientationHelper.Callback() {
            @Override
            public void onFocus() {
                if (cameraView != null) {
                    LogUtils.Logger.d("\u5f00\u59cb\u5bf9\u7126");
                    cameraView.a(cameraView.getWidth()/2, cameraView.getHeight()/2);
                }
            }
        });
        //先加入N个在适配器中
        scanOptions.add(getString(R.string.button_scan_choice_scanner));
        scanOptions.add(getString(R.string.button_scan_choice_camera));
        // The order of entries fixes the click positions: index 0 is the scanner choice and index
        // 1 is the camera choice, which the album button preselects.
        scanOriginAdapter = new ScanOriginAdapter(R.layout.layout_net_work_item, scanOptions);
        scanOriginAdapter.a(new com.chad.library.a.a.a_2.g_2() {
            @Override
            public void a(com.chad.library.a.a.a_2 adapter, View view, int position) {
                // Position 0 opens the scanning screen by class name, finishes this screen and
                // closes the dialog. Position 1 stays on the camera and only closes the dialog.
                // Any other position does nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent();
                        startActivityByClassName(intent,"com.mi.print.activity.iccard.ICScanningActivity");
                        finish();
                        if(originDialog != null) {
                            originDialog.dismiss();
                        }
                        break;
                    case 1:
                        if(originDialog != null) {
                            originDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private ScanOriginAdapter scanOriginAdapter;
    private List<String> scanOptions = new ArrayList<>();
    private ScanLogger scanLogger;
    private boolean positiveTaken;
    private boolean negativeTaken;

    /**
     * The logger reference is set in every mode, so later calls on it have a target, but start
     * runs only outside retake mode.
     */
    private void startScanLog(){
        scanLogger = ScanLogger.getInstance();
        scanLogger.setType(71);
        if (!reTake) {
            scanLogger.start();
        }
    }


    private void initTitleBar(){
        StatusBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.title_bar));
        titleReturnButton = (FrameLayout) getActivity().findViewById(R.id.title_bar_return);
        titleReturnButton.setOnClickListener(this);
        TextView titleTV = (TextView) getActivity().findViewById(R.id.title_bar_title);
        titleTV.setText(R.string.home_navi_IC_title);
        startScanLog();

    }

    /**
     * Called only from the discard button of the back dialog, that is, when side 0 was saved but
     * side 1 is abandoned.
     */
    public void observeInstallEvents() {
        scanLogger.setStatus("Cancelled");
        scanLogger.end();
        scanLogger.setEndTime(System.currentTimeMillis());
        scanLogger.report(this,false);
    }

    @Override
    public void onBackPressed() {
        if (reTake) {
            super.onBackPressed();
        } else {
            if (icType == 0) {
                super.onBackPressed();
            } else {
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.c(getString(R.string.image_cancel_sub));
                builder.a(new com.gallanor.circledialog.e.c_2() {
                    @Override
                    public void a(TextParams params) {
                        params.c = 210;
                        params.a = new int[]{108, 75, 108, 75};
                    }
                });
                builder.a(80);
                builder.a(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        observeInstallEvents();
                        updateIcType(0);
                    }
                });
                builder.b(getString(R.string.button_continue), null);
                builder.b();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.printer_take_picture) {
            // The tap is tracked every time. The capture path runs only when cameraView.e()
            // returns true. The logger's start time, capture time and camera source are set on
            // every tap, even when that check fails.
            EventTracker.trackEvent(getActivity(),"GINGER_TAP_EVENT_IC_CAMERA_SNAP");
            if (cameraView != null) {
                if (cameraView.e()) {
                    reportPermission(getString(R.string.toast_process));
                    cameraView.a();
                }

            }
            scanLogger.setStartTime(System.currentTimeMillis());
            scanLogger.setCaptureTime(System.currentTimeMillis());
            scanLogger.setSource(getString(R.string.button_scan_choice_camera));
        }else if (v.getId() == R.id.title_bar_return) {
            onBackPressed();

        } else if (v.getId() == R.id.fl_flash) {
            if (cameraView != null) {
                if (cameraView.e()) {
                    flashOn = !flashOn;
                    flashIcon.setImageResource(flashOn?R.drawable.selector_flash_torch:R.drawable.selector_flash_off);
                    flashLayout.setBackgroundResource(flashOn?R.drawable.selector_picture_header_on:R.drawable.selector_picture_header);
                    cameraView.setFlash(flashOn?Flash.TORCH:Flash.OFF);
                }
            }
        }else if (v.getId() == R.id.fl_album) {
            // Preselects index 1, the camera entry, each time the dialog opens.
            scanOriginAdapter.setSelectedPosition(1);
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.d(getString(R.string.button_scan_choice));
            builder.a(R.layout.dialog_scan_orgin_list, new com.gallanor.circledialog.i.m.a_2() {
                @Override
                public void a(View view) {
                    // The dialog's RecyclerView gets a vertical LinearLayoutManager and the shared
                    // adapter, so both options appear as a list.
                    RecyclerView rvNetworkList = (RecyclerView) view.findViewById(R.id.rv_wifi_list);
                    rvNetworkList.setLayoutManager(new LinearLayoutManager(ICCameraGingerActivity.this));
                    rvNetworkList.setAdapter(scanOriginAdapter);
                }
            });
            builder.a(new com.gallanor.circledialog.e.d_2() {
                @Override
                public void a(TitleParams params) {
                    params.e = getActivity().getResources().getColor(R.color.white);
                }
            });
            // Kept so the adapter's click handler can dismiss this dialog.
            originDialog = builder.b();
        }

    }

    private ImageView flashIcon;
    private FrameLayout flashLayout;
    private FrameLayout albumLayout;
    private TextView hintText;
    private DrawFrameView frameView;
    private FrameLayout titleReturnButton;
    private boolean reTake;
    private int icType;//0:正面 1:反面

    @Override
    public void onStart() {
        super.onStart();
        orientationHelper.start();
        cameraView.start();
        cameraStartPending = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        orientationHelper.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.stop();
        // Tells the next onResume to restart the camera if no onStart comes in between.
        cameraStartPending = true;
        EventTracker.pageEnd("GINGER_PAGE_EVENT_ID_CARD_CAMERA");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraStartPending) {
            cameraStartPending = false;
            cameraView.start();
        }
        // Page timing pairs pageStart here with pageEnd in onPause.
        EventTracker.pageStart("GINGER_PAGE_EVENT_ID_CARD_CAMERA");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
        if (backgroundHandler != null) {
            // quitSafely (API 18 and later) still runs writes that are already due in the queue;
            // older versions fall back to quit, which drops pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }

    /**
     * The one place that keeps icType, the frame view, the hint and the album button in step. Side
     * 0 shows ic_back_txt and side 1 shows ic_front_txt. Outside retake mode the album button is
     * visible only on side 0. Any other value updates only icType and the frame view.
     */
    private void updateIcType(final int type) {
        icType = type;
        frameView.setIcType(type);
        switch (type) {
            case 0:
                hintText.setText(R.string.ic_back_txt);
                if (reTake) {
                    return;
                }
                albumLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                hintText.setText(R.string.ic_front_txt);
                if (reTake) {
                    return;
                }
                albumLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
