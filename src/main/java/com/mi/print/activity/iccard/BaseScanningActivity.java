/*
 * Drives a network scanner from an abstract base activity, leaving the placement of the preview
 * views and the handling of each finished ScanResult to subclasses. The scanner is built in
 * onCreate only when inOneNetwork holds. Tapping the toggle starts a scan with default settings
 * and a looping scan-line animation. Tapping it again asks for confirmation, cancels the scan and
 * arms a timeout. Scanner status changes and scan callbacks are posted to the UI thread, update
 * the shared scanStatus field and end in refreshUi, which recomputes button states and hint text.
 * Scan outcomes are recorded in one ScanTask per activity instance and sent through
 * uploadScanInfo.
 */
package com.mi.print.activity.iccard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import scanner.sdk.escl.api.core.Scanner;
import scanner.sdk.escl.api.core.ScannerException;
import scanner.sdk.escl.api.core.ScannerStatus;
import scanner.sdk.escl.api.core.impl.client.EsclScanner;
import scanner.sdk.escl.api.core.model.Resolution;
import scanner.sdk.escl.api.core.model.ScanResult;
import scanner.sdk.escl.api.core.model.ScanSettings;

import com.chad.library.a.a.a_2;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.common.android.activity.idcard.ICCameraGingerActivity;
import com.gallanor.common.android.activity.idcard.ScanOptionsAdapter;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.PermissionCallback;
import com.gallanor.common.android.entity.StartActivityEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.Utils.dataupload.ScanDataIdConstants;
import com.mi.print.print.PrintPreviewActivity;
import com.mi.print.model.ScanTask;
import com.mi.print.widget.animation.AnimationEndListener;
import com.mi.print.widget.animation.AnimatorFactory;
import com.mi.print.widget.animation.ScrollAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseScanningActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BaseScanningActivity";

    private static final int REQUEST_CAMERA_PERMISSION = 110;

    /**
     * What code of the message posted after the user confirms a stop; handling it means the status
     * monitor did not report state 1 within the delay.
     */
    private static final int MSG_SCAN_TIMEOUT = 1002;

    /**
     * Read from the intent with a default of 0. A value of 0 selects one hint text and any other
     * value selects another. A value of 1 hides the options button, and a back press with a
     * non-zero value offers to reset it to 0.
     */
    protected int icType;
    protected boolean isRePick;

    /**
     * Destination whose absolute path is handed to scanner.scan for every scan.
     */
    private String scanFilePath = AppPaths.SCAN_FILE_PATH;

    private RelativeLayout previewContainer;
    private FrameLayout scanFrame;
    private ImageView scanPreview;
    private FrameLayout optionsButton;
    private ToggleButton scanToggle;
    private TextView hintText;
    private RelativeLayout hintContainer;
    private ImageView scanLine;

    private ImageView captureImage;

    private List<String> optionsList = new ArrayList<>();
    private ScanOptionsAdapter optionsAdapter;
    private DialogFragment optionsDialog;
    private LoadingDialog2 progressDialog;

    private ScanTask scanTask;
    private int screenWidth;
    private int previewHeight;
    /**
     * Values used: 1 is monitor state 1; 2 is monitor state 2 while not scanning; 3 is monitor
     * state 2 while scanning; 4 is set locally once a stop is confirmed; 0 covers every other
     * state. Values 2 and 4 disable the toggle, and 2 and 3 choose their own hint text.
     */
    private int scanStatus;
    /**
     * True from a confirmed stop until either the timeout fires or the monitor reports state 1,
     * whichever comes first.
     */
    private boolean cancelPending;
    /**
     * Cleared by startScan and set by hideScanLine; the animation's end listener reads it to
     * choose between looping and hiding the line.
     */
    private boolean scanStopped;
    /**
     * Incremented for each new scan. An animation pass from an earlier scan ends its loop when
     * this no longer matches the value it started with.
     */
    private int scanLineGeneration;
    /**
     * Stays null when inOneNetwork was false in onCreate.
     */
    private EsclScanner scanner;
    private ScanSettings scanSettings;
    /**
     * Counts scan errors not treated as cancellation since the last result, cancellation or error
     * dialog.
     */
    private int errorCount;

    /**
     * Created during construction on the main thread, so its messages are handled there, next to
     * the UI state they change.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN_TIMEOUT:
                    onScanTimeout();
                    break;
            }
        }
    };

    private Scanner.ScanningListener scanCallback = new Scanner.ScanningListener() {
        @Override
        public void onScanningComplete() {
            Log.d(TAG, "onScanningComplete: ");
        }

        @Override
        public void onScanningError(ScannerException cameraError) {
            Log.d(TAG, "onScanningError: ", cameraError);
            // Code 9 is treated as a cancellation: it is uploaded as cancelled and returns before
            // any UI reset or error counting.
            if (cameraError.getCode() == 9 || cameraError.getCode() == 9) {
                errorCount = 0;
                uploadScanInfo(ScanDataIdConstants.STATUS_CANCELLED, cameraError.getMessage(), true);
                return;
            }
            // The upload runs on the callback's own thread, before the UI work is posted.
            uploadScanInfo(ScanDataIdConstants.STATUS_ABORT, cameraError.getMessage(), true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorCount++;
                    resetOobeState();
                    setHintVisibility(View.VISIBLE);
                    refreshUi();

                    // Example: three errors in a row push errorCount to 3, so a dialog appears
                    // whose button finishes the activity; the counter is reset first, so later
                    // errors start counting again from 0.
                    if (errorCount > 2) {
                        errorCount = 0;
                        CircleDialog.Builder builder = new CircleDialog.Builder(BaseScanningActivity.this);
                        builder.d(getString(2131624302));
                        builder.c(getString(2131624797));
                        builder.a(false);
                        builder.b(false);
                        builder.a(getString(2131624165), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseScanningActivity.this.finish();
                            }
                        });
                        builder.b();
                    }
                }
            });
        }

        @Override
        public void onScanningResult(ScanResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Order matters: the result is uploaded and the line and buttons are reset
                    // before the subclass gets the result, so its handling sees a stopped-scan UI.
                    uploadScanInfo(ScanDataIdConstants.STATUS_COMPLETE, "successed", true);
                    errorCount = 0;
                    hideScanLine();
                    refreshUi();
                    onScanResult(result);
                }
            });
        }
    };

    private void setToggleChecked(boolean isChecked) {
        scanToggle.setChecked(isChecked);
    }

    private void setHintVisibility(int visibility) {
        hintContainer.setVisibility(visibility);
    }

    /**
     * Cancels any running scan and stops the scan-line loop; used when a stop is confirmed and
     * after a scan error.
     */
    private void resetOobeState() {
        stopScanner();
        hideScanLine();
    }

    /**
     * Reached either from the delayed timeout message or early from the status monitor. In both
     * cases the progress dialog is closed and cancelPending is cleared, so a later state 1 no
     * longer runs this again.
     */
    private void onScanTimeout() {
        showHintById(2131624902);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        cancelPending = false;
    }

    /**
     * A grant leads straight to the camera activity, which also finishes this one; a denial shows
     * a dialog explaining the permission.
     */
    private void requestCameraPermission() {
        requestPermission(Manifest.permission.CAMERA, getString(2131624042),
                1001, new PermissionCallback() {
                    @Override
                    public void onDenied(int id) {
                        showPermissionDeniedDialog(getString(2131624614));
                    }

                    @Override
                    public void onGranted(int id) {
                        openGingerCamera();
                    }

                });
    }

    private void stopScanner() {
        if (scanner != null) {
            scanner.cancelScan();
        }
    }

    /**
     * Starts the camera activity by class name, with an entity naming PrintPreviewActivity as the
     * screen to start next. It then finishes this activity so that back navigation skips it.
     */
    private void openGingerCamera() {
        final String className = ICCameraGingerActivity.class.getName();
        Intent huntoIntent = new Intent();
        StartActivityEntity entity = new StartActivityEntity("gallanor.printer.ginger", PrintPreviewActivity.class.getName());
        huntoIntent.putExtra("start_activity_entity", entity);
        startActivityByClassName(huntoIntent, className);
        finish();
    }

    /**
     * Missing extras default to icType 0 and a fresh pick.
     */
    private void readIntentExtras() {
        final Intent intent = getIntent();
        icType = intent.getIntExtra("icType", 0);
        isRePick = intent.getBooleanExtra("isRePick", false);
    }

    /**
     * The shared ScanDataIdConstants state is reset only on a fresh pick and left as is on a
     * re-pick. Every onCreate gets a new ScanTask at maximum quality.
     */
    private void initScanViews() {
        StatusBarHelper.applyStatusBar(false, getActivity(),
                getActivity().findViewById(R.id.print_preview_top_bar));
        getActivity().findViewById(R.id.button_back).setOnClickListener(this);
        TextView titleView = getActivity().findViewById(R.id.text_print_head);
        titleView.setText(2131624424);
        scanFrame = getActivity().findViewById(R.id.scan_frame);
        scanPreview = getActivity().findViewById(R.id.scan_preview);
        setupPreviewViews(scanFrame, scanPreview);
        if (!isRePick) {
            ScanDataIdConstants.getInstance().reset();
        }
        scanTask = new ScanTask();
        scanTask.setQuality(ScanDataIdConstants.MAX_QUALITY);
    }

    private void initPreviewViews() {
        TextView mTvPreviewHost = getActivity().findViewById(R.id.tv_preview_host);
        updateScanButtons();
        scanToggle = getActivity().findViewById(R.id.btn_toogle_scan);
        scanToggle.setOnClickListener(this);
        previewContainer = getActivity().findViewById(R.id.rl_top);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) previewContainer.getLayoutParams();
        // The preview keeps a 3:4 width-to-height ratio; a 1080 px wide screen gives 1080 * 4 / 3
        // = 1440 px, which also bounds the scan-line travel.
        int calPreviewHeight = screenWidth * 4 / 3;
        previewHeight = calPreviewHeight;
        lp.height = calPreviewHeight;
        previewContainer.setLayoutParams(lp);

        optionsButton = getActivity().findViewById(R.id.btn_options);
        optionsButton.setOnClickListener(this);
        captureImage = findViewById(R.id.iv_capture);
        scanLine = getActivity().findViewById(R.id.scan_line);

        hintText = findViewById(R.id.tv_preview_host);//扫描提示
        hintContainer = getActivity().findViewById(R.id.rl_hint);
        // The hint container starts hidden and is shown again after a scan error; refreshUi shows
        // hintText only while the container is hidden.
        setHintVisibility(View.GONE);

        // Must run after every view above is found, because it refreshes the UI at once when
        // called on the UI thread.
        setIcType(icType);

        optionsList.add(getString(2131624201));
        optionsList.add(getString(2131624199));
        optionsAdapter = new ScanOptionsAdapter(2131361979, optionsList);
        // Position 0 only closes the dialog; position 1 asks for the camera permission first.
        // optionsDialog is null until the options dialog has been shown once.
        optionsAdapter.a(new a_2.g_2() {
            @Override
            public void a(a_2 adapter, View view, int position) {
                switch (position) {
                    case 0:
                        if (optionsDialog == null) {
                            return;
                        }
                        optionsDialog.dismiss();
                        break;
                    case 1:
                        requestCameraPermission();
                        if (optionsDialog == null) {
                            return;
                        }
                        optionsDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Bumping the generation before starting the animation makes any pass left from an earlier
     * scan stop looping when it ends, so only one loop drives the line. Start time and job id are
     * both taken from the current clock.
     */
    private void startScan() {
        setToggleChecked(true);
        scanStopped = false;
        scanLineGeneration++;
        startScanLineAnimation();
        setHintVisibility(View.GONE);
        refreshUi();
        scanTask.setStartTime(System.currentTimeMillis());
        ScanDataIdConstants.getInstance().setScanJobId(System.currentTimeMillis());
    }

    /**
     * Posted to the UI thread because scanner callbacks and onStop call it. The running animation
     * pass finishes, sees scanStopped, and hides the line instead of restarting.
     */
    private void hideScanLine() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanStopped = true;
                scanLine.setVisibility(View.GONE);
                setToggleChecked(false);
            }
        });
    }

    /**
     * Statuses 2 and 3 each have their own text; every other status falls back to a text chosen by
     * icType.
     */
    private void updateHintText() {
        switch (scanStatus) {
            case 2:
                hintText.setText(getString(2131624794));
                return;
            case 3:
                hintText.setText(getString(2131624806));
                return;
            default:
                break;
        }
        if (icType == 0) {
            hintText.setText(getString(2131623936));
        } else {
            hintText.setText(getString(2131623937));
        }
    }

    /**
     * One button checks the toggle again, undoing the uncheck caused by the tap, and leaves the
     * scan running. The other marks status 4, shows the progress dialog, cancels the scan and arms
     * an 8000 ms timeout that ends the wait if the scanner never reports state 1.
     */
    private void showStopScanDialog() {
        final CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getString(2131624301));
        builder.c(getString(2131624228));
        builder.a(getString(2131624105), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToggleChecked(true);
                refreshUi();
            }
        });
        builder.b(getString(2131624097), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanStatus = 4;
                cancelPending = true;
                progressDialog.show();
                refreshUi();
                resetOobeState();
                timeoutHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, 8000);
            }
        });
        builder.a(false);
        builder.b(false);
        builder.b();
    }

    /**
     * Each pass moves the line from -250 down to the preview height in dp over 5 seconds. When a
     * pass ends, it starts the next one only while its generation is still current and scanStopped
     * is false. The returned animator is ignored by both callers.
     */
    private AnimatorFactory startScanLineAnimation() {
        if (scanLine.getVisibility() != View.VISIBLE) {
            scanLine.setVisibility(View.VISIBLE);
        }
        final int generation = scanLineGeneration;
        ScrollAnimator scrollAnimator = AnimatorFactory.animate(scanLine);
        scrollAnimator.dp();
        scrollAnimator.translationY(-250, DisplayUtils.px2dp(getActivity(), previewHeight));
        scrollAnimator.dp();
        scrollAnimator.pivotX(0.0f, 0.0f);
        scrollAnimator.pivotY(0.0f, 0.0f);
        scrollAnimator.onStop(new AnimationEndListener() {
            @Override
            public void onStop() {
                if (generation != scanLineGeneration) {
                    return;
                }
                if (!scanStopped) {
                    startScanLineAnimation();
                } else {
                    scanLine.setVisibility(View.GONE);
                }
            }
        });
        scrollAnimator.duration(5 * 1000);
        return scrollAnimator.start();
    }

    /**
     * Called on every refreshUi while inOneNetwork holds; the isStatusMonitoring check keeps a
     * single monitor per scanner.
     */
    private void registerStatusListener() {
        if (scanner != null) {
            if (scanner.isStatusMonitoring()) {
                return;
            }
            scanner.startStatusMonitor(0, new ScannerStatus.Listener() {
                @Override
                public void onStatusChanged(int state, int substate) {
                    Log.d(TAG, "onStatusChanged: " + state + " adf: " + substate);
                    runOnUiThread(() -> {
                        switch (state) {
                            case 1:
                                scanStatus = 1;
                                // A state 1 report during a pending cancel ends the wait early and
                                // removes the queued timeout, so it cannot fire later.
                                if (cancelPending) {
                                    timeoutHandler.removeMessages(MSG_SCAN_TIMEOUT);
                                    onScanTimeout();
                                }
                                break;
                            case 2:
                                // State 2 is split by whether a scan is running, which lets the
                                // hint and the toggle tell the two cases apart.
                                scanStatus = scanner.isScanning() ? 3 : 2;
                                break;
                            default:
                                scanStatus = 0;
                                break;
                        }
                        refreshUi();
                    });
                }

                @Override
                public void onStatusError(ScannerException cameraError) {
                    Log.d(TAG, "onStatusError: ", cameraError);
                }
            });
        }
    }

    /**
     * Called from both onPause and onStop, so leaving the screen always releases the scanner
     * connection.
     */
    private void disconnectScanner() {
        if (scanner != null) {
            scanner.disconnect();
        }
    }

    /**
     * Outside the same network the toggle is only disabled. Inside it, the toggle is disabled
     * during statuses 2 and 4, the options button is shown unless re-picking or icType is 1, and
     * the toggle's checked state follows scanner.isScanning.
     */
    private void updateScanButtons() {
        if (inOneNetwork) {
            if (scanToggle != null) {
                if (scanStatus == 2 || scanStatus == 4) {
                    scanToggle.setEnabled(false);
                } else {
                    scanToggle.setEnabled(true);
                }
                if (isRePick || icType == 1) {
                    optionsButton.setVisibility(View.GONE);
                } else {
                    optionsButton.setVisibility(View.VISIBLE);
                    optionsButton.setEnabled(!scanner.isScanning());
                    captureImage.setEnabled(!scanner.isScanning());
                }
                if (scanner != null && scanner.isScanning()) {
                    setToggleChecked(true);
                } else {
                    setToggleChecked(false);
                }
            }
        } else {
            if (scanToggle != null) {
                scanToggle.setEnabled(false);
            }
        }
    }

    /**
     * Everything runs inside runOnUiThread, so scanner callback threads can call it. On the UI
     * thread the work runs at once rather than later.
     */
    private void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateScanButtons();
                hintText.setVisibility(hintContainer.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);
                if (inOneNetwork) {
                    registerStatusListener();
                    updateHintText();
                }
            }
        });
    }

    /**
     * Called once from onCreate with the frame and preview image found there.
     */
    protected abstract void setupPreviewViews(FrameLayout scanFrame, ImageView scanPreview);

    /**
     * Called on the UI thread after the result is uploaded and the scan UI is reset.
     */
    protected abstract void onScanResult(ScanResult previewFile);

    /**
     * The first argument is stored as the task's status id. Each call overwrites the shared
     * ScanTask's fields and end time before handing it to DataUploadHelper along with uploadDb.
     */
    public void uploadScanInfo(String printTaskId, String descri, boolean uploadDb) {
        scanTask.setTaskName(getString(2131624201));
        scanTask.setStatusId(printTaskId);
        scanTask.setDescription(descri);
        scanTask.setEndTime(System.currentTimeMillis());
        scanTask.setCategory(getString(2131624712));
        scanTask.setPublisher(getString(2131624805));
        scanTask.setSource(getString(2131624176));
        scanTask.setIcType(icType);
        DataUploadHelper.getInstance().uploadScanTaskInfo(this, scanTask, uploadDb);
    }

    protected void setIcType(int icType) {
        this.icType = icType;
        refreshUi();
    }

    /**
     * While scanning, back asks to stop the scan. On a re-pick or with icType 0 it goes back
     * normally. Otherwise it shows a dialog whose confirm button records a cancellation without
     * the database flag and switches to icType 0 instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (scanner != null && scanner.isScanning()) {
            showStopScanDialog();
        } else {
            if (isRePick) {
                super.onBackPressed();
            } else {
                if (icType == 0) {
                    super.onBackPressed();
                } else {
                    CircleDialog.Builder builder = new CircleDialog.Builder(this);
                    builder.c(getString(2131624400));
                    builder.a(new com.gallanor.circledialog.e.c_2() {
                        @Override
                        public void a(TextParams params) {
                            params.c = 210;
                            params.a = new int[]{108, 75, 108, 75};
                        }
                    });
                    builder.a(Gravity.BOTTOM);
                    builder.a(getString(2131624113), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadScanInfo(ScanDataIdConstants.STATUS_CANCELLED, "successed", false);
                            setIcType(0);
                        }
                    });
                    builder.b(getString(2131624105), null);
                    builder.b();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.btn_options:
                // The selection is reset to the first option every time, before the dialog is
                // built.
                optionsAdapter.setSelectedPosition(0);
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.d(getString(2131624198));
                builder.a(2131361938, new com.gallanor.circledialog.i.m.a_2() {
                    @Override
                    public void a(View view) {
                        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseScanningActivity.this));
                        mRecyclerView.setAdapter(optionsAdapter);
                    }
                });
                builder.a(new com.gallanor.circledialog.e.d_2() {
                    @Override
                    public void a(TitleParams params) {
                        params.e = getActivity().getResources().getColor(2131034313);
                    }
                });
                // Kept so that a tap on a list item can close this dialog.
                optionsDialog = builder.b();
                break;
            case R.id.btn_toogle_scan:
                // The toggle has already changed its own state by the time of this click, so
                // checked means a scan was requested and unchecked means a stop was requested.
                if (((CompoundButton) view).isChecked()) {
                    File scanFile = new File(scanFilePath);
                    // Settings are built on the first scan and reused for every later scan in this
                    // activity.
                    if (scanSettings == null) {
                        scanSettings = new ScanSettings("Default", 0, null);
                        scanSettings.set("color", 3);
                        scanSettings.set("resolution", new Resolution(200, 200));
                        scanSettings.set("areas", Collections.singletonList(
                                new Rect(0, 0, 2481, 3507)));
                    }
                    scanner.scan(scanFile.getAbsolutePath(), scanSettings, scanCallback);
                    // On a re-pick, the earlier job for this icType is deleted once the new scan
                    // has been requested.
                    if (isRePick) {
                        DataUploadHelper.getInstance().icScanJobDelete(icType);
                    }
                    startScan();
                } else {
                    showStopScanDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The scanner is created before the views because setIcType in initPreviewViews refreshes the
     * UI immediately. Intent extras are read first because initScanViews and initPreviewViews both
     * use isRePick and icType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361892);
        if (inOneNetwork) {
            scanner = new EsclScanner(this, AppState.instance.getPrinterHost(),
                    8080, "eSCL");
        }
        readIntentExtras();
        initScanViews();
        initPreviewViews();
        // Created last, but it must exist before the stop dialog's confirm button shows it.
        progressDialog = new LoadingDialog2(this);
        progressDialog.setMessage(getString(2131624901));
    }


    /**
     * Pausing drops the scanner connection without cancelling the scan; onStop does both.
     */
    @Override
    public void onPause() {
        super.onPause();
        disconnectScanner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arriving with any other request code are ignored, and an empty result array
        // means the request was interrupted.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A false rationale result after a denial means the system will no longer show the
                // prompt, so the user is pointed to settings.
                boolean openCameraRet = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (!openCameraRet) {
                    showPermissionDeniedDialog("示例应用必须有拍照权限才能使用拍照功能，请前往设置打开");
                }
            } else {
                openGingerCamera();
            }
        }
    }

    /**
     * Refreshing here and in onStart brings buttons and hints back in line with the scanner after
     * the screen returns to view.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshUi();
    }

    /**
     * Cancels the scan, stops the line loop and disconnects, so no scan continues while the
     * activity is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopScanner();
        hideScanLine();
        disconnectScanner();
    }
}
