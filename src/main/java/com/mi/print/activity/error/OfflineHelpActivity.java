/*
 * Shows help for a printer that has gone offline and waits for it to come back. The user is sent
 * to the system Wi-Fi settings or to help pages in FeedBackActivity, all started with request code
 * 0x20E5. When any of these returns, onActivityResult shows a waiting dialog and schedules message
 * 0x20E6 for 9 seconds later. The status listener set in onResume finishes the screen with a
 * success hint once the printer reports a good status. If the timeout arrives first while the
 * dialog is still up, onHandlerMessage closes it with a failure hint. Back is disabled, so the
 * screen is left through success, the done dialog or the bypass button.
 */
package com.mi.print.activity.error;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.TextConfigCallback;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.BaseFindPrinterActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.activity.user.FeedBackActivity;
import com.mi.print.entity.PrintErrorInfo;
import com.mi.print.state.PrinterState;

public class OfflineHelpActivity extends BaseFindPrinterActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView nonBlueLightText;
    private TextView offlineGuideText;
    private TextView wifiSettingsText;
    private Button doneButton;
    private Button bypassButton;

    /**
     * Device passed in under "device_entity", used only as a fallback source of the device id.
     */
    private PrinterInfo printerInfo;

    private DebounceClickListener clickListener;
    private LoadingDialog2 progressDialog;

    /**
     * The debug and release URLs form two pairs, and each pair is passed together to
     * FeedBackActivity.
     */
    private String debugOfflineGuideUrl = "https://dev.print-help.example/feedback/question/ginger-detail?index=3&childIndex=7";
    private String releaseOfflineGuideUrl = "https://print-help.example/feedback/question/ginger-detail?index=3&childIndex=7";
    private String debugNonBlueLightUrl = "https://dev.print-help.example/feedback/question/ginger-detail?index=5&childIndex=5";
    private String releaseNonBlueLightUrl = "https://print-help.example/feedback/question/ginger-detail?index=5&childIndex=5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_help);
        // The extra may be absent, so printerInfo can be null, and the code below checks for that
        // before using it.
        printerInfo = (PrinterInfo) getIntent().getSerializableExtra("device_entity");
        clickListener = new DebounceClickListener(this);
        progressDialog = new LoadingDialog2(this);
        progressDialog.setMessage(getString(R.string.is_waiting_printer));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The globally selected device wins over the intent extra; if both are null, no permission
        // report is sent.
        if (AppState.currentDevice != null) {
            reportPermission(AppState.currentDevice.getDeviceId());
        } else if (printerInfo != null) {
            reportPermission(printerInfo.getDeviceId());
        }
        observeCalibrationEvent();
    }

    /**
     * Despite its name, this only sets up the title bar and binds the views; every clickable view
     * shares one debounced listener that forwards to onClick.
     */
    private void observeCalibrationEvent() {
        StatusBarHelper.applyStatusBar(false, this, findViewById(R.id.title_bar));
        titleText = this.findViewById(R.id.title_text);
        titleText.setText(R.string.debug_print_abnormal_title);
        View settingView = this.findViewById(R.id.title_setting);
        settingView.setVisibility(View.INVISIBLE);
        nonBlueLightText = findViewById(R.id.offline_sleep_no_cawakensync);
        nonBlueLightText.setOnClickListener(clickListener);
        wifiSettingsText = findViewById(R.id.offline_open_wlan);
        wifiSettingsText.setOnClickListener(clickListener);
        offlineGuideText = findViewById(R.id.offline_none_sytle);
        offlineGuideText.setOnClickListener(clickListener);
        doneButton = findViewById(R.id.btn_done);
        doneButton.setOnClickListener(clickListener);
        bypassButton = findViewById(R.id.btn_bypass);
        bypassButton.setOnClickListener(clickListener);
    }

    /**
     * Opens a confirmation dialog with only a positive button that cannot be cancelled or
     * dismissed by touch, so the only way out is going to MainActivity.
     */
    private void resetOobeState() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setText(getString(R.string.scan_to_reset_oobe));

        builder.configText(new TextConfigCallback() {
            @Override
            public void onConfig(TextParams textParams) {
                textParams.height = 210;
                textParams.padding = new int[]{108, 75, 108, 75};
            }
        });
        builder.setPositive(getString(R.string.label_csg_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfflineHelpActivity.this, MainActivity.class);
                startActivity(intent);
                OfflineHelpActivity.this.finish();
            }
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops status polling while the screen is not visible.
        setPolling(false);
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_OFFLINE_HELP");
    }

    @Override
    public void onResume() {
        // The listener is registered before super.onResume() so it is already in place when the
        // base class resumes.
        setStatusListener(new BaseActivity.StatusListener() {

            @Override
            public void onStatusFailed() {

            }

            @Override
            public void onStatusResult(boolean found, PrinterState printerState, String message) {
                // A result that is not found, a null state or an empty status list is ignored, so
                // the screen keeps waiting.
                if (found) {
                    // a first status code below 6015 counts as back online
                    if (printerState != null
                            && printerState.getStatusList().size() > 0
                            && ((PrintErrorInfo) printerState.getStatusList().get(0)).getCode() < 6015) {
                        EventTracker.trackEvent(getActivity(), "GINGER_RESULT_OFFLINE_HANDLE_SUCCESS", "");
                        showHintText(getString(R.string.offline_help_success_text));
                        finish();
                    }
                }
            }
        });
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_OFFLINE_HELP");
    }

    /**
     * Handles the 0x20E6 timeout only while the waiting dialog is still showing, so a dialog
     * closed by another path does not produce a second failure hint.
     */
    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        if (msg.what == 0x20E6) {
            if (progressDialog != null && progressDialog.isShowing()) {
                EventTracker.trackEvent(getActivity(), "GINGER_RESULT_OFFLINE_HANDLE_FAIL", "");
                progressDialog.cancel();
                showHintText(getString(R.string.offline_help_fail_text));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 0x20E5 returns are handled, and the result code is ignored, so returning from Wi-Fi
        // settings or a help page starts the same wait.
        if (requestCode == 0x20E5) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                // The dialog is not shown on a finishing activity, to avoid attaching a window to
                // it.
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
            // For example, returning from Wi-Fi settings triggers a failure hint 9000 ms later
            // unless the dialog has already been closed.
            handler.sendEmptyMessageDelayed(0x20E6, 9000);
        }
    }

    /**
     * Intentionally empty, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending timeout so it cannot fire after the activity is destroyed.
        if (handler != null) {
            handler.removeMessages(0x20E6);
        }
        // Cancels a dialog that is still showing so its window is not left attached to a destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.offline_open_wlan:
                EventTracker.trackClick(this, "GINGER_TAP_EVENT_OFFLINE_GO_SETTING");
                // The return from Wi-Fi settings is caught by onActivityResult with 0x20E5, which
                // starts the wait.
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(wifiIntent, 0x20E5);
                break;
            case R.id.offline_sleep_no_cawakensync:
                EventTracker.trackClick(getActivity(), "GINGER_TAP_EVENT_OFFLINE_NON_BLUE_LIGHT");
                // Help pages open only with a network connection; without one, a hint is shown and
                // no wait starts.
                if (AppPaths.isNetworkConnected(this)) {
                    intent = new Intent(this, FeedBackActivity.class);
                    // Both URLs of a pair are sent together with intent_type 1.
                    intent.putExtra("intent_type", 1);
                    intent.putExtra("debug_url", debugNonBlueLightUrl);
                    intent.putExtra("release_url", releaseNonBlueLightUrl);
                    startActivityForResult(intent, 0x20E5);
                } else {
                    showHintText(getString(R.string.offline_help_feedback));
                }
                break;
            case R.id.offline_none_sytle://离线引导指南
                EventTracker.trackClick(this, "GINGER_TAP_EVENT_LOOK_OFFLINE_GUIDE");
                if (AppPaths.isNetworkConnected(this)) {
                    intent = new Intent(this, FeedBackActivity.class);
                    intent.putExtra("intent_type", 1);
                    intent.putExtra("debug_url", debugOfflineGuideUrl);
                    intent.putExtra("release_url", releaseOfflineGuideUrl);
                    startActivityForResult(intent, 0x20E5);
                } else {
                    showHintText(getString(R.string.offline_help_feedback));
                }
                break;
            case R.id.btn_done:
                EventTracker.trackClick(this, "GINGER_TAP_EVENT_HAS_DONE");
                // Finishing here is left to the dialog's positive button.
                resetOobeState();
                break;
            case R.id.btn_bypass:
                EventTracker.trackClick(this, "GINGER_TAP_EVENT_FAILURE_BYPASS");
                // Goes to MainActivity at once, with no confirmation.
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
        }
    }
}
