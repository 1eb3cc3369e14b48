/*
 * Drives an ID-card scan screen. onCreate opens an eSCL scan session to the current device when
 * connected and wires the views, and the scan toggle then starts a scan whose results come back
 * through progressListener. Status monitoring, registered from refreshUi, maps device statuses
 * into scanState, which refreshControls and refreshTipsText read to enable the toggle and pick the
 * hint text. A confirmed cancel sets state 4 and cancelPending, and it completes on a status-1
 * report or an 8-second timeout message, whichever comes first. Subclasses set up the next button
 * and handle each scanned page, and every scan outcome is uploaded as a ScanJobBean record.
 */
package com.gallanor.ginger.activity.iccard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.Utils.dataupload.ScanDataIdConstants;
import com.gallanor.ginger.bean.ScanJobBean;
import com.gallanor.ginger.common.activity.idcard.ICCameraGingerActivity;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.ginger.widget.viewanimator.AnimationListener;
import com.gallanor.ginger.widget.viewanimator.ViewAnimator;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.escl.EsclScanSession;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ScanPage;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handling of the ID card scanning interface
 */
public abstract class BaseScanningActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BaseScanningActivity";
    /**
     * onRequestPermissionsResult reacts only to this request code; results for any other code are
     * only passed to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x6e;
    /**
     * Set when the user confirms a cancel and cleared by finishCancel. While it is set, a status-1
     * report from the monitor completes the cancel early.
     */
    private boolean cancelPending;
    // Cancel wait timeout
    private static final int TIMEOUT_DELAY_MS = 8000;
    private FrameLayout nextButton;
    private ImageView nextImage;
    /**
     * Filled in onCreate with two options, scanner first and camera second. Position 1 leads to
     * the camera permission request.
     */
    private List<TitleChoiceLine> choiceLines;
    /**
     * Held so the confirm handler can dismiss the dialog after acting on selectedChoice.
     */
    private DialogFragment choiceDialog;
    // selected item record
    private int selectedChoice;
    protected Context appContext;

    private RelativeLayout scanStateLayout;
    private RelativeLayout scanFailedLayout;
    private ImageView scanLightView;
    private TextView scanHint;
    private ToggleButton scanDocToggle;
    private FrameLayout albumButton;
    private ImageView albumImage;
    private TextView scanTipsView;
    /**
     * Resolved in the constructor and passed to startScan as the output location for every scan.
     */
    private String scanFilePath;

    private LoadingDialog loadingDialog;
    /**
     * Read from the intent extra "icType", default 0. Side 0 shows IC_scan1_txt and lets back
     * leave directly; side 1 hides the album button.
     */
    protected int icType;
    /**
     * End value of the scan light's vertical sweep in startLightAnimation, converted with dip2px.
     */
    private int lightOffsetDp;
    /**
     * When true, the next onStop of the light animation hides the light instead of restarting it.
     * startScan clears it; hideScanLight and onScanFinished set it.
     */
    private boolean scanAnimationEnded;
    /**
     * Incremented for each new scan. An animation pass from an earlier scan ends its loop when
     * this no longer matches the value it started with.
     */
    private int lightAnimationGeneration;

    /**
     * Created in setupTitleBar, stamped with a start time by startScan, then filled and uploaded
     * by uploadScanInfo on each outcome. Because the object is reused, each upload overwrites the
     * previous values.
     */
    private ScanJobBean scanJob;
    /**
     * Read from the intent extra "isRePick". When true, the scan-id store is not reset, the album
     * button is hidden, back leaves directly, and starting a scan deletes the earlier uploaded job
     * for this icType.
     */
    protected boolean isRePick;
    /**
     * Stays null until setScanTicket is called or the first toggle scan builds a default ticket.
     * Later scans reuse that ticket.
     */
    private ScanTicket scanTicket;
    /**
     * Runs on the UI thread for each page, after the success record is uploaded, the light is
     * hidden and the UI is refreshed.
     */
    protected abstract void onPageScanned(ScanPage page) ;

    /**
     * Lets the light sweep finish its current pass and then hide, without touching the session.
     */
    protected void onScanFinished() {
        scanAnimationEnded = true;
    }

    /**
     * The current number of consecutive errors
     */
    private int errorCount;

    /**
     * Current scan state
     */
    private int scanState;

    /**
     * Created in onCreate only when connected and the host name resolves; otherwise it stays null.
     * The toggle handler treats null as having no scanner.
     */
    private EsclScanSession scanSession;
    private int scanMode;
    public ScanTicket getScanTicket() {
        return scanTicket;
    }

    public void setScanTicket(ScanTicket scanTicket) {
        this.scanTicket = scanTicket;
    }

    public BaseScanningActivity() {
        // Assigned only here, so every scan of this activity writes to the same directory.
        scanFilePath = ExternalPathManager.getInstance().getScannedPrinterDir();
    }

    // When sent, indicates that the cancellation time has timed out.
    private final int timeoutMessage = 1002;
        /**
         * Cancel wait timeout handler
         */
        @SuppressLint("HandlerLeak")
        private Handler timeoutHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == timeoutMessage) {
                    finishCancel();
                }
            }
        };
    /**
     * Used when a cancel is confirmed. The UI stays in state 4 until finishCancel or a status
     * report changes it.
     */
    private void stopSessionAndHideLight() {
        cancelSession();
        hideScanLight();
    }
    /**
     * Completes a user cancel, reached from either the timeout message or a status-1 report.
     * Clearing cancelPending stops a later status-1 report from finishing it a second time.
     */
    private void finishCancel() {
        scanState = 0;
        showToast(R.string.toast_cancel_scan_done);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        cancelPending = false;
    }
    /**
     * If the permission is granted, the camera flow opens through openPrintPreview; if it is
     * denied, the missing-permission dialog is shown.
     */
    private void requestCameraPermission() {
        checkAndRequestPermission(
                Manifest.permission.CAMERA,
                getString(R.string.allow_camera_permission_txt),
                1001,
                new OnPermissionListener() {
                    @Override
                    public void onDenied(int requestCode) {
                        showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        openPrintPreview();
                    }
                }
        );
    }

    private void cancelSession() {
        if (this.scanSession != null) {
            this.scanSession.cancel();
        }
    }

    /**
     * Hands the intent and the camera activity's class name to the base startActivity overload,
     * with an extra naming PrintPreviewActivity, then closes this screen.
     */
    private void openPrintPreview() {
        Intent intent = new Intent();
        intent.putExtra("start_activity_entity",
            new StartActivityEntity(
                    "gallanor.printer.ginger",
                    PrintPreviewActivity.class.getName()));
        startActivity(intent, ICCameraGingerActivity.class.getName());
        finish();
    }

    /**
     * Must run before setupTitleBar and initView, because both read isRePick and icType.
     */
    private void readIntentExtras() {
        icType = getIntent().getIntExtra("icType", 0);
        isRePick = getIntent().getBooleanExtra("isRePick", false);
    }

    /**
     * A first pick resets the shared scan-id store, while a rescan keeps it. scanJob is created
     * here, so startScan and uploadScanInfo depend on this having run.
     */
    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);

        TextView titleBarTitle = activity().findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.home_navi_IC_title);

        nextButton= activity().findViewById(R.id.title_bar_next);
        nextImage = activity().findViewById(R.id.iv_next);
        setupNextButton(nextButton, nextImage);

        if (!isRePick) {
            ScanDataIdConstants.getInstance().reset();
        }
        scanJob = new ScanJobBean();
        scanJob.setPageCount(ScanDataIdConstants.scanValueSeventyOne);
    }

    /**
     * Called after the session has been told to start. scanAnimationEnded is cleared before the
     * sweep starts, otherwise the new loop would hide after one pass. Raising the generation stops
     * any older sweep from restarting itself.
     */
    private void startScan() {
        setToggleChecked(true);
        scanAnimationEnded = false;
        lightAnimationGeneration++;
        startLightAnimation();
        setFailedLayoutVisibility(View.GONE);
        refreshUi();
        scanJob.setStartTime(System.currentTimeMillis());
        // The shared job id is taken from the current time at each scan start.
        ScanDataIdConstants.getInstance().setScanJobId(System.currentTimeMillis());
    }

    /**
     * Can be called from any thread because the work is posted to the UI thread. Setting
     * scanAnimationEnded makes the running sweep hide the light at its next stop instead of
     * looping.
     */
    private void hideScanLight() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanAnimationEnded =  true;
                scanLightView.setVisibility(View.GONE);
                setToggleChecked(false);
            }
        });
    }
    private int scanSuccess = 0;
    /**
     * Receives the title bar's next button and its image during onCreate, before initView runs.
     */
    protected abstract void setupNextButton(FrameLayout nextButton, ImageView nextImage);

    /**
     * Passed to every startScan call from the toggle. Its UI work is posted with runOnUiThread,
     * and each outcome is recorded through uploadScanInfo.
     */
    private ScanCapture.ScanningProgressListener progressListener = new ScanCapture.ScanningProgressListener() {
        @Override
        public void onComplete() {
            Log.d(TAG,"onScanningComplete: ");
        }

        @Override
        public void onError(ScannerException e) {
            Log.d(TAG,"onScanningError: ", e);
            // Reason 9 is recorded as cancelled and clears the error streak without touching the
            // UI. Every other reason is recorded as an abort, and the UI then shows the failed
            // layout.
            if (e.getReason() == 9 || e.getReason() == 9 ) {
                errorCount = 0;
                uploadScanInfo(ScanDataIdConstants.scanStateCancelled,e.getMessage(),true);
            } else {
                uploadScanInfo(ScanDataIdConstants.scanStateAbort,e.getMessage(),true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorCount ++;
                        cancelSession();
                        hideScanLight();
                        setFailedLayoutVisibility(View.VISIBLE);
                        refreshUi();
                        refreshControls();
                        // Trace: three errors with no page between them take errorCount to 1, 2
                        // and then 3. At 3 the dialog appears and the count resets. Its only
                        // button closes the activity.
                        if (errorCount > 2) {
                            errorCount = 0;
                            new CircleDialog.Builder(BaseScanningActivity.this)
                                    .setTitle(getString(R.string.default_alert_title))
                                    .setText(getString(R.string.scan_restart_txt))
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setNegative(getString(R.string.button_ok), new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            finish();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).show();
                        }
                    }
                });

            }
        }

        @Override
        public void onPageScanned(ScanPage page) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The success record is uploaded before the subclass sees the page.
                    uploadScanInfo(ScanDataIdConstants.scanStateComplete,"successed",true);
                    errorCount = 0;
                    hideScanLight();
                    refreshUi();
                    // Qualified so that it calls the activity's abstract method rather than this
                    // listener's own onPageScanned.
                    BaseScanningActivity.this.onPageScanned(page);
                }
            });
        }
    };

    private void setToggleChecked(boolean check) {
        scanDocToggle.setChecked(check);
    }

    private void setFailedLayoutVisibility(int visibility) {
        scanFailedLayout.setVisibility(visibility);
    }

    private void initView() {
        this.scanHint = (TextView) activity().findViewById(R.id.tv_scan_hint);
        // Runs before scanDocToggle is looked up. refreshControls checks the toggle for null and
        // skips its work then.
        refreshControls();

        this.scanDocToggle = (ToggleButton) activity().findViewById(R.id.iv_scan_doc);
        this.scanDocToggle.setOnClickListener(this);

        this.scanStateLayout = (RelativeLayout) activity().findViewById(R.id.rl_scan_state);
        // Runs once after the first layout, then removes itself, and fits the scan area into a 3:4
        // width-to-height box. Example: width 1080, height 1500, padding 216px. Since
        // 1440+216>1500, the height becomes 1284 and the width 963. Otherwise the full width is
        // kept and the height is width*4/3.
        this.scanStateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int fullWidth = scanStateLayout.getWidth();
                int fullHeight = scanStateLayout.getHeight();
                int paddingTopPX = DisplayUtils.dp2px(BaseScanningActivity.this, 72.0f);
                int tempHeight = fullWidth * 4 / 3;
                int width = fullWidth;
                int height = fullHeight;
                if (tempHeight + paddingTopPX > height) {
                    height = fullHeight - paddingTopPX;
                    width = height * 3 / 4;
                } else {
                    height = tempHeight;
                }
                // The cast requires the scan area's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scanStateLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                scanStateLayout.setLayoutParams(layoutParams);
                scanStateLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        this.albumButton = activity().findViewById(R.id.fl_album);
        this.albumButton.setOnClickListener(this);
        this.albumImage = findViewById(R.id.iv_album);

        this.scanLightView = activity().findViewById(R.id.iv_scan_light);

        // Uses the same view id as scanHint, so both fields refer to one TextView.
        this.scanTipsView = findViewById(R.id.tv_scan_hint);
        this.scanFailedLayout = activity().findViewById(R.id.rl_layout_scan_failed);
        this.setFailedLayoutVisibility(View.GONE);

        // All views refreshUi touches have been found by this point, so it is safe for setIcType
        // to refresh here.
        this.setIcType(icType);
    }

    /**
     * Shown when the toggle is unchecked during a scan or back is pressed while scanning. The
     * dialog cannot be dismissed without choosing one of its two buttons.
     */
    private void showCancelDialog() {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.cancel_scan_txt))
                .setNegative(getString(R.string.button_continue), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Reset selected state
                        setToggleChecked(true);
                        refreshUi();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setPositive(getString(R.string.button_cancel_scan), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // State 4 disables the toggle until finishCancel resets it to 0, or until
                        // a status-2 or other status report overwrites it.
                        scanState = 4;
                        cancelPending = true;
                        loadingDialog.show();
                        refreshUi();
                        stopSessionAndHideLight();
                        timeoutHandler.sendEmptyMessageDelayed(timeoutMessage, TIMEOUT_DELAY_MS);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Sweeps the light over 5 seconds from -250 to the converted lightOffsetDp, and starts a new
     * sweep at each stop while scanAnimationEnded is false. The returned animator is not used by
     * callers here.
     */
    private ViewAnimator startLightAnimation() {
        // Ensure the visibility of the scan wire is visible.
        if (scanLightView.getVisibility() != View.VISIBLE) {
            scanLightView.setVisibility(View.VISIBLE);
        }
        // The generation is captured when this sweep starts, so later scans can tell which sweep
        // this is.
        final int generation = lightAnimationGeneration;
        return ViewAnimator
                .animate(scanLightView)
                .dp()
                .translationY(-250, DisplayUtils.dip2px(activity(), lightOffsetDp))
                .dp()
                .translationX(0, 0)
                .rotation(0, 0)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Example: a sweep started with generation 1. A new scan raises the
                        // generation to 2 and starts its own sweep, so the old one returns here
                        // and only the generation-2 loop continues.
                        if (generation != lightAnimationGeneration) {
                            return;
                        }
                        if (!scanAnimationEnded) {
                            startLightAnimation();
                        } else {
                            scanLightView.setVisibility(View.GONE);
                        }
                    }
                })
                .duration(5000)
                .start();
    }

    /**
     * Called from every refreshUi while connected. Nothing is registered when scanSession is null
     * or scanSession.isMonitoring() is true.
     */
    private void registerStatusListener() {
        if (scanSession != null) {
            if (scanSession.isMonitoring()) {
                return;
            }
            // Status changes are logged and forwarded to updateStatus on the UI thread; errors are
            // only logged.
            scanSession.startMonitoring(0, new DeviceStatusMonitor.ScannerStatusListener() {
                /**
                 * Scanner status has changed
                 * @param status scanner status
                 * @param adfStatus ADF status
                 */
                @Override
                public void onStatusChanged(int status, int adfStatus) {
                    Log.d(TAG, "onStatusChanged: " + status + " adf: " + adfStatus);
                    runOnUiThread(() -> updateStatus(status));
                }

                /**
                 * An error occurred while getting the status
                 * @param e error
                 */
                @Override
                public void onError(ScannerException e) {
                    Log.d(TAG, "onStatusError: ", e);
                }

                // Runs on the UI thread. Status 1 sets state 1 and completes a pending cancel.
                // Status 2 gives state 3 or 2 depending on scanSession.isScanning(). Any other status
                // resets the state to 0.
                private void updateStatus(int status) {
                    switch (status) {
                        case 1:
                            scanState = 1;
                            // The cancel finishes early here, so the pending timeout message is
                            // removed to avoid a second finishCancel.
                            if (cancelPending) {
                                timeoutHandler.removeMessages(timeoutMessage);
                                finishCancel();
                            }
                            break;
                        case 2:
                            if (scanSession.isScanning()) {
                                scanState = 3;
                            } else {
                                scanState = 2;
                            }
                            break;
                        default:
                            scanState = 0;
                    }
                    refreshUi();
                }

            });
        }
    }

    /**
     * Stops status monitoring. registerStatusListener starts it again on a later refreshUi once
     * the session no longer reports monitoring.
     */
    private void pauseSession() {
        if (scanSession != null) {
            scanSession.stopMonitoring();
        }
    }

    /**
     * The toggle stays disabled while not connected, and also in states 2 and 4. The album button
     * is hidden for a rescan or when icType is 1. The toggle's checked state follows
     * scanSession.isScanning().
     */
    private void refreshControls() {
        if (connectedToPrinter && scanDocToggle != null) {
            if (scanState == 2
                    || scanState == 4) {
                scanDocToggle.setEnabled(false);
            } else {
                scanDocToggle.setEnabled(true);
            }
            if (isRePick || icType == 1) {
                albumButton.setVisibility(View.GONE);
            } else {
                albumButton.setVisibility(View.VISIBLE);
                // The album button and its image are disabled together while a scan runs.
                albumButton.setEnabled(scanSession == null || !scanSession.isScanning());
                albumImage.setEnabled(scanSession == null || !scanSession.isScanning());
            }
            // The checked state follows the session, overriding whatever the user's click left on
            // the toggle.
            if (scanSession != null && scanSession.isScanning()) {
                setToggleChecked(true);
            } else {
                setToggleChecked(false);
            }
        } else if (scanDocToggle != null) {
            scanDocToggle.setEnabled(false);
        }
    }

    /**
     * Can be called from any thread because it posts to the UI thread. Tips are hidden while the
     * failed layout shows, and monitoring and tip text update only when connected.
     */
    private void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshControls();
                if (scanFailedLayout.getVisibility() == View.VISIBLE) {
                    scanTipsView.setVisibility(View.GONE);
                } else {
                    scanTipsView.setVisibility(View.VISIBLE);
                }
                if (connectedToPrinter) {
                    registerStatusListener();
                    refreshTipsText();
                }
            }
        });

    }

    /**
     * Set ic card type
     *
     * @param icType card side to scan
     */
    protected void setIcType(int icType) {
        // Stores the side and refreshes the UI, so the hint switches between IC_scan1_txt for side
        // 0 and IC_scan2_txt otherwise.
        this.icType = icType;
        refreshUi();
    }

    @Override
    public void onBackPressed() {
        // While scanning, back asks to cancel instead of leaving. Otherwise a rescan or side 0
        // leaves normally. On another side the user must confirm the discard, which records a
        // cancel and returns to side 0 rather than closing.
        if (scanSession != null && scanSession.isScanning()) {
            showCancelDialog();
        } else {
            if (isRePick || icType == 0) {
                super.onBackPressed();
            } else {
                new CircleDialog.Builder(this)
                        .setText(getString(com.gallanor.ginger.common.R.string.scanned_abandon_confirm_txt)).configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 210;
                        params.padding = new int[]{108, 75, 108, 75};
                    }
                }).setGravity(Gravity.BOTTOM).setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        uploadScanInfo(ScanDataIdConstants.scanStateCancelled,"successed",false);
                        setIcType(0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                        .setPositive(getString(R.string.button_continue), null).show();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.iv_scan_doc) {
            // The toggle has already flipped when onClick runs, so check is the new state.
            // Checking without a session unchecks it again; checking with a session starts a scan;
            // unchecking asks to cancel.
            boolean check = ((CompoundButton) v).isChecked();
            if (check && scanSession == null) {
                setToggleChecked(false);
            } else if (check) {
                // start scan
                File path = new File(scanFilePath);
                // The default ticket is built once, with name "Default", color 3, resolution
                // 200x200 and one area of 2481x3507. Later scans reuse it.
                if (scanTicket == null) {
                    scanTicket = new ScanTicket("Default", 0, null);
                    scanTicket.set("color", 3);
                    scanTicket.set("resolution", new Resolution(200, 200));
                    scanTicket.set("areas", Collections.singletonList(new Rect(0, 0, 2481, 3507)));
                }

                // The session is started before startScan updates the UI and stamps the job's
                // start time.
                scanSession.startScan(path.getAbsolutePath(), scanTicket, progressListener);
                // On a rescan, the previously uploaded job for this side is deleted once the new
                // scan has been started.
                if (isRePick) {
                    // 重扫
                    DataUploadHelper.getInstance().icScanJobDelete(icType);
                }
                startScan();
            } else {
                showCancelDialog();
            }
        } else if (id == R.id.fl_album) {
            // Choose between scanner and camera
            selectedChoice = 0;
            this.choiceDialog = new CircleDialog.Builder(BaseScanningActivity.this)
                    .setTitle(getString(R.string.button_scan_choice))
                    .setSingleChoiceItems(choiceLines, new SingleChoiceProcessor() {
                        @Override
                        public void onItemSelectChanged(int position) {
                            selectedChoice = position;
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            switch (selectedChoice) {
                                case 0:
                                    if (choiceDialog != null) {
                                        choiceDialog.dismiss();
                                    }
                                    break;
                                case 1:
                                    requestCameraPermission();
                                    if (choiceDialog != null) {
                                        choiceDialog.dismiss();
                                    }
                                    break;
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();
        }
        // Tracks the click for every view id, after the matching branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        // scanSession is built only when connected. An unresolvable host name is only logged and
        // leaves scanSession null.
        if (connectedToPrinter) {
            try {
                scanSession = new EsclScanSession(
                        this, InetAddress.getByName(GingerConstant.currentDevice.getHostName()),
                        8080, "eSCL");
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        // Order matters: the extras are read before the title bar and the views that use them.
        readIntentExtras();
        setupTitleBar();
        initView();
        // Used only by the cancel flow, which shows it while waiting for the scanner to stop.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_cancel_scan));
        // Initialize dialog box option data
        choiceLines = new ArrayList<>();
        choiceLines.add(new TitleChoiceLine(getString(com.gallanor.ginger.common.R.string.button_scan_choice_scanner)));
        choiceLines.add(new TitleChoiceLine(getString(com.gallanor.ginger.common.R.string.button_scan_choice_camera)));
    }

    @Override
    public void onPause() {
        // Only stops monitoring here; a running scan keeps going until onStop cancels it.
        super.onPause();
        if (this.scanSession != null) {
            this.scanSession.stopMonitoring();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when results are present. A grant opens the camera flow, and a denial is
        // reported only when the system would no longer show a rationale.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length != 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    // Denied without further prompting: tell the user how to grant it
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        showLackPermissionDialog(getString(R.string.request_camera_permission_msg));
                    }
                } else {
                    openPrintPreview();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts status monitoring, which onPause stopped, and redraws the controls.
        refreshUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the UI again when the screen becomes visible.
        refreshUi();
    }

    @Override
    public void onStop() {
        // Leaving the screen cancels any scan in progress, hides the light and stops monitoring.
        super.onStop();
        cancelSession();
        hideScanLight();
        pauseSession();
    }

    /**
     * State 3 shows the scanning text and state 2 the home tips. Every other state shows the hint
     * for the current card side.
     */
    private void refreshTipsText() {
        switch (scanState) {
            case 3:
                scanTipsView.setText(getString(R.string.scaning_title));
                break;
            case 2:
                scanTipsView.setText(getString(R.string.scan_home_tips_txt));
                break;
            default:
                scanTipsView.setText(getString(0 == icType ? R.string.IC_scan1_txt : R.string.IC_scan2_txt));
                break;
        }
    }

    /**
     * Uploads the record of the current scan job.
     *
     * @param scanState result id of the scan
     * @param desc      result description
     * @param fileState passed on to the upload
     */
    public void uploadScanInfo(String scanState, String desc, boolean fileState) {
        // Fills the shared scanJob with the result id, description, end time, icType and a few
        // fixed resource strings, then hands it to DataUploadHelper with fileState passed through
        // unchanged.
        scanJob.setCreateTime(getString(R.string.button_scan_choice_scanner));
        scanJob.setScanName(scanState);
        scanJob.setOutputPath(desc);
        scanJob.setEndTime(System.currentTimeMillis());
        scanJob.setThumbnailPath(getString(R.string.set_region_a4_sub));
        scanJob.setJobId(getString(R.string.scan_set_two_txt));
        scanJob.setFileName(getString(R.string.button_print_set_color));
        scanJob.setDpi(icType);
        DataUploadHelper.getInstance().uploadScanTaskInfo(this, scanJob, fileState);
    }
}
