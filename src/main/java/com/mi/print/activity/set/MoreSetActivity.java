/*
 * Shows and edits settings for the printer device passed in under the intent_key_device extra. All
 * row taps go through one onClick switch, which logs an EventTracker event and then opens another
 * screen, shows a hint or builds a CircleDialog. A status listener registered in onCreate, and the
 * inherited handleDeviceStatus, record a failing printer state in scannerReady and scannerMessage.
 * That flag then changes what the scanned and quality-tool rows do. Renaming updates both
 * currentDevice and entry 0 of the stored device list, and sets isModified, which onBackPressed
 * turns into a result. Confirming deletion removes entry 0 and returns either the next device or
 * an isFinished flag.
 */
package com.mi.print.activity.set;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.h.a_2;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.activity.document.DocumentScannedActivity;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.DeviceManager;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.activity.set.quality.OptimizationToolSelectActivity;
import com.mi.print.activity.user.FeedBackActivity;
import com.mi.print.model.PrintErrorInfo;
import com.mi.print.status.PrinterState;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreSetActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;

    private TextView deviceNameView;
    private RelativeLayout scannedLayout;
    private RelativeLayout printerSettingLayout;
    private RelativeLayout qualityToolLayout;
    private RelativeLayout renameLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout lawInfoLayout;
    private RelativeLayout cacheLayout;
    private RelativeLayout commonQuestionLayout;
    private TextView deleteDeviceView;

    private LoadingDialog2 loadingDialog;

    private DeviceManager deviceManager;
    private PrinterInfo currentDevice;
    /**
     * Set only after a non-empty rename is confirmed; when true, onBackPressed returns a RESULT_OK
     * result to the caller.
     */
    private boolean isModified;

    /**
     * Becomes true when the status callback reports failure or handleDeviceStatus sees an error of
     * type 6, and nothing here sets it back to false. While true, the scanned and quality-tool
     * rows stop opening their screens.
     */
    private boolean scannerReady = false;
    /**
     * Comes from the first error in a failing PrinterState, from the callback's message when the
     * state is null, or from a type-6 error's description.
     */
    private String scannerMessage;
    /**
     * Holds the list as last read by the delete path.
     */
    private List<PrinterInfo> devices;

    // Removes the current device and hands the next one (if any) back to the caller.
    private void observeCalibrationEvent() {

        // Reads the stored list fresh each time; when it is empty the method returns without
        // setting a result or finishing.
        devices = deviceManager.getDeviceList();
        if (devices.isEmpty()) {
            return;
        }

        // Always drops index 0, the same entry the rename dialog edits, and saves the shortened
        // list before the result is built.
        devices.remove(0);
        deviceManager.saveDeviceList(devices);

        // Example: stored [A, B] drops A, saves B's id as current and returns B under
        // intent_key_device; stored [A] alone leaves an empty list and returns only
        // isFinished=true.
        Intent intent = new Intent();
        if (devices.isEmpty()) {
            intent.putExtra("isFinished", true);
        } else {
            intent.putExtra("intent_key_device",devices.get(0));
            deviceManager.setCurrentDeviceId(devices.get(0).getId());
        }
        // -1 equals RESULT_OK. Finishing here bypasses onBackPressed, so no isJustRename extra is
        // sent even if a rename happened first.
        setResult(-1, intent);
        finish();
    }

    private void resetOobeState() {
        // Only launches FeedBackActivity; it is reached from the common-question row and when
        // permission request 101 is granted.
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    private void loadScannerStatus() {
        // Registers the callback with the base class; onStatusFailed is empty, so only
        // onStatusResult changes state.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusFailed() {

            }

            @Override
            public void onStatusResult(boolean success, final PrinterState printerState, String message) {
                // The state changes and handleDeviceStatusList run on the UI thread because they
                // affect what the rows do on tap.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // inOneNetwork is inherited state read by checkPrinterOnline; this is
                            // the only place here that sets it, so the printer-setting row stays
                            // blocked until a successful status arrives.
                            inOneNetwork = true;
                            handleDeviceStatusList(printerState);
                        } else {

                            if (printerState != null) {
                                // Takes only the first error's message and casts it to
                                // PrintErrorInfo.
                                scannerMessage =  ((PrintErrorInfo) printerState.getErrorList().get(0)).getMessage();
                            } else {
                                scannerMessage = message;
                            }
                            scannerReady = true;
                        }

                    }
                });
            }
        });
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        TitleBarHelper.init(false, this, findViewById(R.id.title_bar_layout));

        findViewById(R.id.back_iv).setOnClickListener(this);
        titleView = findViewById(R.id.title_tv);
        deviceNameView = findViewById(R.id.device_name_tv);
        titleView.setText(R.string.title_more_set);

        // The caller must supply a PrinterInfo under intent_key_device, because the next line
        // dereferences it.
        currentDevice = (PrinterInfo) getIntent().getSerializableExtra("intent_key_device");
        // A null or empty name falls back to the generic device_name_des string.
        deviceNameView.setText(TextUtils.isEmpty(currentDevice.getName()) ? getString(R.string.device_name_des) : currentDevice.getName());
        scannedLayout = findViewById(R.id.scanned_layout);
        // Only this row wraps the activity in a DebounceClickListener with 2000; the other rows
        // register the activity directly.
        scannedLayout.setOnClickListener(new DebounceClickListener( this,2000));
        printerSettingLayout = findViewById(R.id.printer_setting_layout);
        printerSettingLayout.setOnClickListener(this);
        qualityToolLayout = findViewById(R.id.quality_tool_layout);
        qualityToolLayout.setOnClickListener(this);
        renameLayout = findViewById(R.id.rename_layout);
        renameLayout.setOnClickListener(this);
        updateLayout = findViewById(R.id.update_layout);
        updateLayout.setOnClickListener(this);
        lawInfoLayout = findViewById(R.id.law_info_layout);
        lawInfoLayout.setOnClickListener(this);
        cacheLayout = findViewById(R.id.cache_layout);
        cacheLayout.setOnClickListener(this);
        commonQuestionLayout = findViewById(R.id.common_question_layout);
        commonQuestionLayout.setOnClickListener(this);
        deleteDeviceView = findViewById(R.id.delete_device_tv);
        deleteDeviceView.setOnClickListener(this);
    }

    /**
     * Passes only when the phone has a network connection and a successful status has set
     * inOneNetwork. Otherwise it builds the offline notice with tip_device_offline and returns
     * false, so the caller opens nothing.
     */
    private boolean checkPrinterOnline() {
        if (AppPaths.isNetworkConnected(this) && inOneNetwork) {
            return true;
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.c(getString(R.string.tip_device_offline));
        builder.a(new com.gallanor.circledialog.e.c_2() {
            @Override
            public void a(TextParams params) {
                params.c = 210;
                params.a = new int[]{108, 75, 108, 75};
            }
        });
        builder.b(getString(R.string.dialog_btn_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap on the offline notice's button is only logged; it has no other action.
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_OFFLINE_ALERT_KNOWN");
            }
        });
        builder.b();
        return false;
    }

    private void showRenameDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getString(R.string.dialog_title_rename_device));
        builder.b(150);
        builder.b(currentDevice.getName());
        builder.c(40);
        builder.a(new com.gallanor.circledialog.e.b_2() {
            @Override
            public void a(InputParams params) {
                // When the callback reports isDisable as true, the device_name_rename_toast hint
                // is shown.
                params.l = new a_2(isDisable -> {
                    if (isDisable) {
                        showHintById(R.string.device_name_rename_toast);
                    }
                });
            }
        });
        builder.a(getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_RENAME_ALERT_CANCEL");
            }
        });
        builder.a(getString(R.string.dialog_btn_ok), new com.gallanor.circledialog.i.m.b_2() {
            @Override
            public void a(String text, View v) {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_RENAME_ALERT_CONFIRM");
                // Only the exact empty string is rejected with a hint, and nothing is saved; text
                // made only of spaces passes this check.
                if (!text.equals("")) {
                    // Both the in-memory currentDevice and entry 0 of the stored list are renamed,
                    // and the list is saved, so later reads through deviceManager see the new
                    // name.
                    currentDevice.setName(text);
                    deviceNameView.setText(currentDevice.getName());
                    List<PrinterInfo> devices = deviceManager.getDeviceList();
                    devices.get(0).setName(text);
                    deviceManager.saveDeviceList(devices);
                    isModified = true;
                } else {
                    showHintText(getString(R.string.devices_name_empty));
                }
            }
        });
        builder.a(Gravity.BOTTOM);
        builder.b();
    }

    @Override
    public void onBackPressed() {
        // Without a rename no result is set. With one, the returned device is whatever
        // deviceManager reports as current, not currentDevice.
        if (isModified) {
            Intent data = new Intent();
            data.putExtra("isJustRename", isModified);
            data.putExtra("intent_key_device",deviceManager.getCurrentDevice());
            setResult(RESULT_OK, data);
        }
        // super runs after setResult, so the result is already in place when the activity
        // finishes.
        super.onBackPressed();
    }

    @Override
    protected void handleDeviceStatus(PrintErrorInfo info, ArrayList<AlertInfoEntity> alerts) {
        // Null info is ignored. Only errors of type 6 set the blocking flag, with the error's
        // description as the message, and the alerts list is not used.
        if (info == null) {
            return;
        }
        if (info.getType() == 6) {
            scannerMessage = info.getDescription();
            scannerReady = true;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.scanned_layout:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_SCANNED");

                // Once a failing status is recorded, a tap shows the stored message as a hint
                // instead of opening DocumentScannedActivity.
                if (scannerReady) {
                    showHintText(scannerMessage);
                } else {
                    Intent intent = new Intent(this, DocumentScannedActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.printer_setting_layout:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_PRINTER_SETTING");
                // When checkPrinterOnline returns false it has already built its own offline
                // dialog, so nothing more is done here.
                if (checkPrinterOnline()) {
                    Intent intent = new Intent(this, PrinterSetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.quality_tool_layout:

                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_QUALITY_TOOL");

                // Uses the same flag as the scanned row, but shows the fixed quality_alert text
                // rather than scannerMessage.
                if (scannerReady) {
                    CircleDialog.Builder builder = new CircleDialog.Builder(this);
                    builder.c(getString(R.string.quality_alert));
                    builder.a(new com.gallanor.circledialog.e.c_2() {
                        @Override
                        public void a(TextParams params) {
                            params.c = 210;
                            params.a = new int[]{108, 75, 108, 75};
                        }
                    });
                    // The acknowledge button is given a null listener, so no event is logged for
                    // it.
                    builder.b(getString(R.string.dialog_btn_know), (View.OnClickListener) null);
                    builder.b();

                } else {
                    Intent intent = new Intent(this, OptimizationToolSelectActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.rename_layout:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_DEVICE_NAME");
                showRenameDialog();
                break;
            case R.id.update_layout:
                break;
            case R.id.cache_layout:
                showHintById(R.string.text_func_coming_soon);
                break;
            case R.id.law_info_layout:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_LAWINFO");
                Intent intent = new Intent(this, LegalActivity.class);
                startActivity(intent);
                break;
            case R.id.common_question_layout:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_COMMON_QUESTION");
                resetOobeState();
                break;
            case R.id.delete_device_tv:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_DELETE_DEVICE");
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.d(getString(R.string.text_delete_dev));
                builder.c(getString(R.string.text_delete_dev_alert));
                builder.a(getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_DELETE_ALERT_CANCEL");
                    }
                });
                builder.b(getString(R.string.text_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SETTING_DELETE_ALERT_DELETE");
                        // Only the delete button of this dialog removes a device; the cancel
                        // button just logs.
                        observeCalibrationEvent();
                    }
                });
                builder.b();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_set);
        // The deviceManager singleton is used by rename, delete and back handling.
        deviceManager = DeviceManager.getInstance();
        initViews();
        // Registered after the views exist, since its results decide what the scanned,
        // quality-tool and printer-setting rows do.
        loadScannerStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_SETTING");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled. An interrupted request arrives with an empty
        // grantResults array and is ignored.
        if (requestCode == 101) {
            if (grantResults.length == 0) {
                return;
            }
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                resetOobeState();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                showPermissionDeniedDialog(getResources().getString(R.string.need_grant_permission_message));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_SETTING");
    }

}
