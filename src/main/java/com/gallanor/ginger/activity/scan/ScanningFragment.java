/*
 * Runs a network scan over an eSCL session from one screen. When the fragment is marked connected,
 * it opens a session to the current device's host. A toggle button starts a scan with a ticket, or
 * with a default ticket if none was handed in, and each scanned page goes on to a save screen. A
 * status monitor on the session sets an integer scanState, and this state, the connected flag and
 * the session's own scanning flag decide what refreshUi and refreshControls show. A cancel from
 * requestCancelScan is finished by onScanThisDone, either when the monitor reports status 1 or
 * when an 8-second handler message arrives.
 */
package com.gallanor.ginger.activity.scan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.GBaseFragment;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.Utils.dataupload.ScanDataIdConstants;
import com.gallanor.ginger.activity.scan.settings.ScanSettingsHelper;
import com.gallanor.ginger.bean.ScanJobBean;
import com.gallanor.ginger.common.activity.scan.SaveSetActivity;
import com.gallanor.ginger.common.entity.ScanConfigEntity;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.widget.viewanimator.AnimationListener;
import com.gallanor.ginger.widget.viewanimator.ViewAnimator;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class ScanningFragment extends GBaseFragment implements View.OnClickListener {
    private static final String TAG = "ScanningFragment";

    /**
     * Set once the layout listener that sizes the preview has been added, so later onHiddenChanged
     * calls never add a second one.
     */
    private boolean layoutListenerAdded;

    private String deviceName;
    /**
     * Job record, created fresh in initData and filled by onScanStarted and uploadScanInfo before
     * it is handed to the upload helper.
     */
    private ScanJobBean scanJob;
    /**
     * Taken from the host intent when present, otherwise a new empty entity; passed on to the save
     * screen with every scanned page.
     */
    private ScanConfigEntity scanConfig;
    /**
     * Counts consecutive scan errors other than reason 9; reset by a scanned page, by a reason 9
     * error, and after the third error.
     */
    private int retryCount;

    /**
     * Set by the host through setConnected; while false no session is created and refreshControls
     * keeps the toggle disabled.
     */
    private boolean connected;
    /**
     * Null when not connected or when the host name could not be resolved; in onClick a null
     * session makes startScan throw inside the try, which ends in the failure layout.
     */
    private EsclScanSession scanSession;
    /**
     * Settings for the next scan; restored from the last used ticket when a scan config is passed
     * in, otherwise built with defaults on the first start and then kept.
     */
    private ScanTicket scanTicket;
    private ToggleButton scanToggle;
    private FrameLayout albumButton;
    private RelativeLayout previewLayout;
    private ImageView albumIcon;
    private TextView hintText;
    private RelativeLayout failedLayout;

    private ImageView lightIcon;
    private boolean lightHidden;

    /**
     * Preview height in dp, written by the layout listener and used as the end point of the
     * light's vertical travel; stays 0 until that listener has run.
     */
    private int previewHeight;
    /**
     * Holds 0 to 3 from the status monitor, or 4 while a cancel is pending; it picks the hint text
     * and whether the toggle is enabled.
     */
    private int scanState;
    /**
     * True from requestCancelScan until onScanThisDone completes, marking a pending cancel that
     * handleStatus finishes on status 1.
     */
    private boolean scanning;
    private LoadingDialog loadingDialog;

    private OnFragmentChangeListener fragmentChangeListener;
    /**
     * Message code for the delayed cancel finish posted by requestCancelScan and removed by
     * onScanThisDone.
     */
    private final int scanTimeoutWhat = 1002;
    /**
     * Its absolute path is passed to startScan as the output location.
     */
    private String saveDirectory = ExternalPathManager.getInstance().getScannedPrinterDir();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == scanTimeoutWhat) {
                onScanThisDone();
            }
        }
    };

    public ScanJobBean getScanJob(){

        return scanJob;
    }

    public ScanTicket getScanTicket(){

        return scanTicket;
    }

    public EsclScanSession getScanSession(){

        return scanSession;
    }

    /**
     * Marks state 4 so refreshControls disables the toggle, shows the loading dialog, then cancels
     * the session and resets the light and toggle. Whichever comes first, status 1 from the
     * monitor or the 8-second message, runs onScanThisDone, which removes the other message.
     * loadingDialog is created in onCreateView, so this must not run before the view exists.
     */
    public void requestCancelScan(){
        scanState = 4;
        scanning = true;
        loadingDialog.show();
        refreshUi();

        cancelScan();

        // finish the cancel anyway if the scanner does not report idle in time
        handler.sendEmptyMessageDelayed(scanTimeoutWhat, 8000);

    }

    /**
     * The toggle has already flipped when this runs, so checked means the user asked to start and
     * unchecked means they asked to stop.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_scan_doc) {

                if (((CompoundButton)view).isChecked()) {

                    MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BUTTON");
                    File savePath = new File(saveDirectory);

                    // A ticket built here stays in the field, so later starts and uploadScanInfo
                    // reuse it.
                    if (scanTicket == null) {

                        scanTicket = new ScanTicket("Default", 0, null);
                        scanTicket.set("color", 3);
                        scanTicket.set("resolution", new Resolution(200, 200));
                        scanTicket.set("areas", Collections.singletonList(new Rect(0, 0, 2481, 3507)));

                    }

                    // onScanStarted runs only if the start call returns without throwing.
                    // On an exception the toggle is reset and the failure layout is shown.
                    try {

                        scanSession.startScan(savePath.getAbsolutePath(), scanTicket, progressListener);
                        onScanStarted();

                    } catch (Exception e) {

                        e.printStackTrace();
                        setScanChecked(false);
                        setFailedVisibility(View.VISIBLE);
                        refreshUi();

                    }

                } else {

                    // The toggle is already unchecked here, so Continue checks it again and only
                    // the positive button really cancels. The dialog cannot be closed by back or
                    // an outside touch, so one of the two buttons must be chosen.
                    new CircleDialog.Builder(getHostActivity())
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.cancel_scan_txt))
                            .setNegative(getString(R.string.button_continue),
                                    new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            MobclickAgentUtils.logTapEvent(
                                                    getHostActivity(),
                                                    "GINGER_TAP_EVENT_SNAP_SCANCONTINUE_BUTTON");
                                            setScanChecked(true);
                                            refreshUi();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).setPositive(getString(R.string.button_cancel_scan),
                                    new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            requestCancelScan();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    })
                            .setCancelable(false).setCanceledOnTouchOutside(false)
                            .show();
                }

        } else if (id == R.id.fl_album) {
                // Asks the host to switch to page 0; without a listener the tap does nothing.
                if (fragmentChangeListener != null) {
                    MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_CHOOSE");
                    fragmentChangeListener.onPageChange(0);

                }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logs the tap, asks the session to cancel, then hides the light and unchecks the toggle on
     * the main thread.
     */
    private void cancelScan() {
        MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANCANCEL_BUTTON");
        cancelScanJob();

        onCancelScanThis();
    }

    /**
     * Removing the timeout message first keeps a cancel from finishing twice. scanState and the
     * controls are reset even when detached; only an attached fragment shows the toast, closes the
     * dialog and clears scanning, so a detached fragment keeps scanning true.
     */
    private void onScanThisDone(){
        handler.removeMessages(scanTimeoutWhat);
        scanState = 0;
        refreshControls();
        if (!isAdded()){
            LogUtils.log("ScanningFragment:cancelScanDone");
            return;
        }
        showToast(R.string.toast_cancel_scan_done);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        scanning = false;
    }

    private void cancelScanJob(){
        if (null != scanSession)
            scanSession.cancel();

    }

    /**
     * A null intent falls back to the host activity's intent. A scan config extra also restores
     * the ticket from GingerConstant.lastScanTicket, which onPageScanned writes after each page. A
     * new ScanJobBean is made on every call.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            intent = getHostActivity().getIntent();
        }
        if (intent.hasExtra("intent_key_scan_config")) {
            scanConfig = intent.getParcelableExtra("intent_key_scan_config");
            setScanTicket(GingerConstant.lastScanTicket);
        }
        if (scanConfig == null) {
            scanConfig = new ScanConfigEntity();
        }
        scanJob = new ScanJobBean();
        scanJob.setPageCount(ScanDataIdConstants.scanValueSeventy);
    }

    /**
     * Job id and start time each read the clock separately, so they can differ by a millisecond.
     * lightHidden is cleared before the animation starts because its stop callback only loops
     * while that flag is false.
     */
    private void onScanStarted() {
        ScanDataIdConstants.getInstance().setScanJobId(System.currentTimeMillis());
        scanJob.setStartTime(System.currentTimeMillis());
        setScanChecked(true);
        lightHidden = false;
        startLightAnimation();
        setFailedVisibility(View.GONE);
        refreshUi();
    }

    /**
     * lightHidden is set before hiding so a running animation's stop callback does not restart it.
     * Off the main thread the same steps are posted to the main looper, because views may only be
     * changed there.
     */
    private void onCancelScanThis(){

        if (Looper.myLooper() == Looper.getMainLooper()) {

            lightHidden = true;
            lightIcon.setVisibility(View.GONE);
            setScanChecked(false);

        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    lightHidden = true;
                    lightIcon.setVisibility(View.GONE);
                    setScanChecked(false);
                }
            });
        }
    }

    /**
     * On the main thread the work runs inline and is done before return; otherwise it is queued
     * and runs later.
     */
    private void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());

        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();

        } else {
            handler.post(runnable);
        }
    }

    /**
     * Moves the light from -250dp to previewHeight dp over 3000 ms, holding X and rotation at 0.
     * Each stop starts a new run while lightHidden is false, so the loop ends only after
     * onCancelScanThis sets it. If previewHeight is still 0, the light travels only from -250dp to
     * 0.
     */
    private ViewAnimator startLightAnimation() {

        if (lightIcon.getVisibility() != View.VISIBLE) {
            lightIcon.setVisibility(View.VISIBLE);
        }
        return ViewAnimator.animate(lightIcon).dp().
                translationY(-250, previewHeight)
                .dp().translationX(0, 0)
                .rotation(0, 0).onStop(
                        new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // repeat until the scan stops
                                if (!lightHidden) {
                                    startLightAnimation();
                                } else {
                                    lightIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                ).duration(3000).start();

    }

    /**
     * Checking the toggle from code does not go through onClick, so this starts or stops nothing;
     * it updates the toggle and reports the state to the host.
     */
    private void setScanChecked(boolean on) {
        scanToggle.setChecked(on);
        if (fragmentChangeListener != null) {
            fragmentChangeListener.onCameraStateChanged(on);
        }
    }

    private void setFailedVisibility(int visiable) {
        failedLayout.setVisibility(visiable);
    }

    /**
     * onError and onPageScanned move to the main thread before touching views; onComplete only
     * logs.
     */
    private ScanCapture.ScanningProgressListener progressListener = new ScanCapture.ScanningProgressListener() {
        @Override
        public void onError(final ScannerException exception) {
            Log.d(TAG, "onScanningError: ", exception);
            // Reason 9 is uploaded as cancelled, resets retryCount and leaves the views alone; any
            // other reason is uploaded as aborted and handled on the main thread.
            if (exception.getReason() == 9 || exception.getReason() == 9) {
                retryCount = 0;
                uploadScanInfo(ScanDataIdConstants.scanStateCancelled, exception.getMessage());
            } else {
                uploadScanInfo(ScanDataIdConstants.scanStateAbort, exception.getMessage());
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // retryCount goes 1, 2, 3 over consecutive failures; at 3 it is reset and
                        // a dialog that cannot be dismissed offers only OK, which finishes the
                        // host activity.
                        retryCount += 1;

                        onCancelScanThis();
                        setFailedVisibility(View.VISIBLE);
                        refreshUi();
                        refreshControls();

                        if (retryCount > 2) {
                            retryCount = 0;
                            new CircleDialog.Builder(getHostActivity())
                                    .setTitle(getString(R.string.default_alert_title))
                                    .setText(getString(R.string.scan_restart_txt))
                                    .setCancelable(false).setCanceledOnTouchOutside(false)
                                    .setNegative(getString(R.string.button_ok),
                                            new View.OnClickListener() {
                                                @Override
                                                @SensorsDataInstrumented
                                                public void onClick(View v) {
                                                    getHostActivity().finish();
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                }
                                            }).show();

                        }

                    }
                });
            }
        }

        @Override
        public void onPageScanned(final ScanPage scannedPage) {

            Log.d(TAG, "onScanningPageDone: " + scannedPage);

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    uploadScanInfo(ScanDataIdConstants.scanStateComplete, "successed");
                    retryCount = 0;

                    onCancelScanThis();
                    refreshUi();

                    Intent data = new Intent();
                    data.putExtra("imagePath", scannedPage.getUri().getPath());
                    if (scanConfig.getImagePaths().size() == 0) {
                        Common.isNewScan = true;
                    }
                    scanConfig.setResolution(0);
                    data.putExtra("intent_key_scan_config", scanConfig);
                    StartActivityEntity entity = new StartActivityEntity(
                            "gallanor.printer.ginger",
                            PrintShareActivity.class.getName(),
                            1);
                    data.putExtra("start_activity_entity", entity);

                    startNamedActivity(data, SaveSetActivity.class.getName());
                    // Saved globally so initData restores this ticket when the screen is opened
                    // again with a scan config extra.
                    GingerConstant.lastScanTicket = getScanTicket();
                }
            });

        }

        @Override
        public void onComplete() {
            Log.d(TAG, "onScanningComplete: ");
        }
    };

    /**
     * Sends scanJob to the upload helper; the result code goes into scanName and the message into
     * outputPath. Without a ticket, size, resolution and color get default strings. With a ticket
     * each known key sets its field, and the default is used when the helper returns an empty
     * name; unknown keys are ignored. Null settings return before upload. Any exception, such as
     * an empty areas list or an unexpected value type, is logged and the upload is skipped.
     */
    private void uploadScanInfo(String resultCode,String messgae) {

        try {

            scanJob.setCreateTime(getString(R.string.button_scan_choice_scanner));
            scanJob.setScanName(resultCode);
            scanJob.setOutputPath(messgae);
            scanJob.setEndTime(System.currentTimeMillis());

            if (scanTicket == null) {
                scanJob.setScanSize(getString(R.string.set_region_a4_sub));
                scanJob.setResolution(getString(R.string.scan_set_two_txt));
                scanJob.setColorMode(getString(R.string.button_print_set_color));

            } else {
                Map<String, Object> settings = scanTicket.getSettings();

                if (settings==null){
                    LogUtils.log("*************settings is null*****************");
                    return;
                }

                for (Map.Entry<String, Object> entry : settings.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();

                    if ("areas".equals(key)) {
                        String scanSize = ScanSettingsHelper.getAreaName(((List<Rect>) value).get(0));
                        scanJob.setScanSize(TextUtils.isEmpty(scanSize) ? getString(R.string.set_region_a4_sub) : scanSize);

                    } else if ("resolution".equals(key)) {
                        String scanRes = ScanSettingsHelper.getResolutionName((Resolution) value);
                        scanJob.setResolution(TextUtils.isEmpty(scanRes) ? getString(R.string.scan_set_two_txt) : scanRes);

                    } else if ("color".equals(key)) {
                        String scanColor = ScanSettingsHelper.getColorName((Integer) value);
                        scanJob.setColorMode(TextUtils.isEmpty(scanColor) ? getString(R.string.button_print_set_color) : scanColor);
                    }

                }

            }

            DataUploadHelper.getInstance().uploadScanTaskInfo(getHostActivity(), scanJob, true);

        } catch (Exception e) {

            e.printStackTrace();
            LogUtils.log("******************上传打印机扫描信息异常******************\n" + e.getMessage());

        }

    }

    /**
     * States 2 and 3 have their own hints; every other state, 4 included, shows the home text.
     */
    private void updateHintText() {
        if (scanState == 2) {
            hintText.setText(getString(R.string.scan_home_tips_txt));
        } else if (scanState == 3) {
            hintText.setText(getString(R.string.scaning_title));
        } else {
            hintText.setText(getString(R.string.scan_home_txt));
        }
    }

    /**
     * refreshUi calls this on every refresh while connected; the isMonitoring check keeps it to
     * one monitor. Status callbacks move to the main thread before they change any state.
     */
    private void startStatusMonitor() {
        if (scanSession != null) {
            if (scanSession.isMonitoring()) return;
            scanSession.startMonitoring(0, new DeviceStatusMonitor.ScannerStatusListener() {
                @Override
                public void onError(ScannerException exception) {
                    Log.d(TAG, "onStatusError: ", exception);
                }

                @Override
                public void onStatusChanged(int status, int adfStatus) {
                    Log.d(TAG, "onStatusChanged: " + status + " adf: " + adfStatus);
                    runOnMainThread(() -> handleStatus(status));
                }

                // Status 1 gives state 1 and finishes a pending cancel; status 2 gives 3 if the
                // session is scanning and 2 otherwise; any other status gives 0. Example: status 2
                // while idle gives state 2, and the refresh then disables the toggle.
                private void handleStatus(int status) {
                    switch (status) {
                        case 1:
                            scanState = 1;
                            // a pending cancel is finished once the scanner reports this status
                            if (scanning) {
                                onScanThisDone();
                            }
                            break;
                        case 2:
                            scanState = scanSession.isScanning() ? 3 : 2;
                            break;
                        default:
                            scanState = 0;
                            break;
                    }
                    refreshUi();
                }
            });
        }
    }

    /**
     * onStop calls this after cancelling the job.
     */
    private void stopStatusMonitor() {
        if (null != scanSession)
            scanSession.stopMonitoring();

    }

    /**
     * onCreateView calls this before scanToggle is assigned; the null check covers that.
     * albumButton and albumIcon are assigned together with scanToggle. The toggle is disabled in
     * states 2 and 4 and is then set to match scanSession.isScanning().
     */
    private void refreshControls(){

        if (connected){
            if (scanToggle != null) {
                if (scanState == 2 || scanState == 4) {
                    scanToggle.setEnabled(false);
                } else {
                    scanToggle.setEnabled(true);

                }
                // While the session is scanning, the album button is hidden and its icon disabled,
                // so the page cannot be switched mid-scan.
                albumButton.setVisibility(isScanning() ? View.GONE : View.VISIBLE);
                albumIcon.setEnabled(!isScanning());
                // The toggle follows the session, whatever the user last tapped: a refresh during
                // a scan checks it and one after the scan unchecks it.
                if (scanSession != null && scanSession.isScanning()) {
                    setScanChecked(true);
                } else {
                    setScanChecked(false);
                }
            }
        } else {
            if (scanToggle != null) {
                scanToggle.setEnabled(false);
            }
        }

    }

    /**
     * Does nothing when detached. The failure layout and the hint are never shown together; the
     * monitor and hint text are updated only while connected.
     */
    private void refreshUi() {

        if (!isAdded()) return;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                refreshControls();
                if (failedLayout.getVisibility() ==  View.VISIBLE) {
                    hintText.setVisibility(View.GONE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                }
                if (connected){
                    startStatusMonitor();
                    updateHintText();
                }
            }
        });

    }

    /**
     * Default constructor
     */
    public ScanningFragment() {
    }

    /**
     * initData and the first refreshControls run before any view is bound. The session is built
     * only if setConnected(true) came earlier. A failed host lookup leaves scanSession null, so
     * the monitor never starts and any start ends in the failure layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scanning, container, false);
        initData(null);
        refreshControls();

        scanToggle = view.findViewById(R.id.iv_scan_doc);
        scanToggle.setOnClickListener(this);

        previewLayout = view.findViewById(R.id.rl_scan_state);

        albumButton = view.findViewById(R.id.fl_album);
        albumButton.setOnClickListener(this);
        albumIcon = view.findViewById(R.id.iv_album);

        lightIcon = view.findViewById(R.id.iv_scan_light);

        hintText = view.findViewById(R.id.tv_scan_hint);

        failedLayout = view.findViewById(R.id.rl_layout_scan_failed);

        if (connected) {
            try {
                InetAddress targetAddress = InetAddress.getByName(GingerConstant.currentDevice.getHostName());
                scanSession = new EsclScanSession(getHostActivity(), targetAddress, 8080, "eSCL");
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        // Created here, so requestCancelScan depends on the view having been created.
        loadingDialog = new LoadingDialog(getHostActivity());
        loadingDialog.setMessage(getString(R.string.toast_cancel_scan));
        return view;
    }

    /**
     * The preview is sized only the first time the fragment is shown with a view, since the
     * listener flag is never cleared; every show also refreshes the UI.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!layoutListenerAdded && previewLayout != null) {
                layoutListenerAdded = true;

                previewLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // keep a 3:4 preview that leaves 72dp below it
                                int width = previewLayout.getWidth();
                                int height = previewLayout.getHeight();
                                int space = DisplayUtils.dp2px(getHostActivity(), 72);
                                // Example: a 900 by 1300 px layout with 72dp equal to 216 px gives
                                // 1200 + 216 > 1300, so the height becomes 1084 and the width 1084
                                // * 3 / 4 = 813.
                                int realHeight = width * 4 / 3;
                                if (realHeight + space > height) {
                                    realHeight = height - space;
                                    width = realHeight * 3 / 4;
                                }
                                // Kept in dp because the light animation works in dp.
                                previewHeight = DisplayUtils.px2dp(getHostActivity(), realHeight);
                                // The cast needs the preview's parent to be a LinearLayout; any
                                // other parent throws ClassCastException here.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewLayout.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = realHeight;
                                previewLayout.setLayoutParams(layoutParams);

                                // Removed after one pass so the layout caused by setLayoutParams
                                // does not resize the preview again.
                                previewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
            }
            refreshUi();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing started in onResume.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_SCAN_SCANNER");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_SCAN_SCANNER");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start refreshes controls and, while connected, restarts the monitor after onStop
        // stopped it.
        refreshUi();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels any running job, resets the light and toggle and stops the
        // monitor, without the dialog or toast that requestCancelScan uses.
        cancelScanJob();

        onCancelScanThis();

        stopStatusMonitor();

    }

    /**
     * False without a session; otherwise the session's own flag, which also decides the album
     * button's visibility.
     */
    public boolean isScanning(){
        if (null == scanSession)
            return false;

        return scanSession.isScanning();

    }

    /**
     * Must be called before onCreateView for a session to be created; later calls only change what
     * refreshControls and refreshUi do.
     */
    public void setConnected(boolean connected){
        this.connected  =  connected;
    }

    public void setDeviceName(String deviceName){
        this.deviceName  =  deviceName;
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener onFragmentChangeListener){
        this.fragmentChangeListener = onFragmentChangeListener;
    }

    /**
     * With a null ticket, the next start builds the default one and uploads use the default names.
     */
    public void setScanTicket(ScanTicket scanTicket){
        this.scanTicket = scanTicket;
    }
}
