/*
 * Shows a help video and instructions for one printer error, chosen by the error code passed in
 * the launching intent. onCreate reads the extras, then builds the views and fills the text and
 * video for that code. While the screen is resumed, printer status is polled. Outside debug mode,
 * each status update is stored and closes the screen once the printer reports a different code.
 * The handled button asks for confirmation, shows a loading dialog, and after nine seconds reports
 * failure if the stored status still matches the error.
 */
package com.gallanor.ginger.activity.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class ErrorHelpVideoActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleBarTitle;
    private JZVideoPlayerStandard videoPlayer;
    private TextView contentText, titleText;
    private TextView handledButton;

    private LoadingDialog loadingDialog;

    /**
     * Latest status snapshot, written only outside debug mode and only on the UI thread. It stays
     * null until the first update arrives, and the delayed check after OK treats null as nothing
     * to report.
     */
    private HpDeviceInfoEntity deviceInfo;

    /**
     * Formatted into the two consumable messages. readIntentExtras overwrites it with the extra,
     * which is null when the extra is absent, so the empty default lasts only until onCreate.
     */
    private String markerColors = "";

    /**
     * When true, status updates are ignored entirely: no snapshot is kept and the screen never
     * closes on its own.
     */
    private boolean debugMode ;

    private static final String URL_OUT_OF_PAPER = "https://cdn.printer-media.example/static/ginger/video/outofpaper.mp4";
    private static final String URL_CARRIAGE_JAM = "https://cdn.printer-media.example/static/ginger/video/carriagejam.mp4";
    private static final String URL_CARTRIDGE_WRONG = "https://cdn.printer-media.example/static/ginger/video/cartridgewrong.mp4";
    private static final String URL_CARTRIDGE_MISSING = "https://cdn.printer-media.example/static/ginger/video/cartridgemis.mp4";
    private static final String URL_DOOR_OPEN = "https://cdn.printer-media.example/static/ginger/video/dooropen.mp4";
    private static final String URL_JAM_IN_PRINTER = "https://cdn.printer-media.example/static/ginger/video/jaminprinter.mp4";
    private static final String URL_SIZE_WRONG = "https://cdn.printer-media.example/static/ginger/video/sizewrong.mp4";

    /**
     * Status level code this screen explains, and the value compared against every incoming
     * status. It must be non-null before updateErrorContent runs, because a switch on a null
     * String throws NullPointerException.
     */
    private String errorType;

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBarTitle = activity().findViewById(R.id.title_bar_title);
        // This title stays only if errorType matches no case in updateErrorContent; every matching
        // case replaces it.
        titleBarTitle.setText(R.string.button_video);
        contentText = activity().findViewById(R.id.error_help_content);
        titleText = activity().findViewById(R.id.error_help_title);
        handledButton = activity().findViewById(R.id.error_handled_button);
        handledButton.setOnClickListener(this);

        videoPlayer = activity().findViewById(R.id.jz_videoplayer_4_3);
        // Fixes the player's frame at 4:3, matching the player view fetched just above.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        // Runs last because it writes to the text views and player assigned above.
        updateErrorContent();
    }

    private void finishWithHandled() {
        Intent intent = new Intent();
        intent.putExtra("intent_error_handled", true);
        activity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void handleDeviceStatus(final HpDeviceInfoEntity deviceInfo, ArrayList<HpAlertInfoEntity> alertEntities) {
        // Stores the snapshot on the UI thread, the same thread that runs the delayed check posted
        // from the OK button, so the two never race on deviceInfo.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!debugMode){
                    ErrorHelpVideoActivity.this.deviceInfo = deviceInfo;
                    // Example: errorType "carriageJam" with an incoming code "jamInPrinter" closes
                    // the screen; an incoming "carriageJam" keeps it open.
                    if (!deviceInfo.getStatusLevelCode().equals(errorType)) {
                        finish();
                    }
                }
            }
        });
    }

    private void finishWithPending() {
        Intent intent = new Intent();
        intent.putExtra("intent_error_pending", true);
        activity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Must run before initView, since initView ends by switching on errorType.
     */
    private void readIntentExtras() {
        errorType = getIntent().getStringExtra("intent_error_type");
        markerColors = getIntent().getStringExtra("intent_error_markercolors");
        debugMode = getIntent().getBooleanExtra("intent_is_debug", false);
    }

    /**
     * Picks the body text, subtitle, title bar text and video URL for errorType. Several cartridge
     * codes share URL_CARTRIDGE_WRONG. An unknown code matches no case and leaves the layout
     * defaults, with no video set up.
     */
    private void updateErrorContent() {
        switch (errorType) {
            case "closeDoorOrCover":
                contentText.setText(getString(R.string.ginger_door_close_txt));
                titleText.setText(getString(R.string.doorunclose_sub));
                titleBarTitle.setText(getString(R.string.close_DoorOrCover_title));
                // Every case passes the same trailing arguments to setUp; only the URL differs.
                videoPlayer.setUp(URL_DOOR_OPEN, 0, "");
                break;
            case "carriageJam":
                contentText.setText(getString(R.string.carriage_jam_txt));
                titleText.setText(getString(R.string.carriage_jam_sub));
                titleBarTitle.setText(getString(R.string.carriage_Jam_title));
                videoPlayer.setUp(URL_CARRIAGE_JAM, 0, "");
                break;
            case "cartridgeFailure":
                contentText.setText(getString(R.string.cartridge_Failure_txt));
                titleText.setText(getString(R.string.cartridge_Failure_sub));
                titleBarTitle.setText(getString(R.string.cartridge_Failure_title));
                videoPlayer.setUp(URL_CARTRIDGE_WRONG, 0, "");
                break;
            case "cartridgeInWrongOrder":
                contentText.setText(getString(R.string.cartridge_wrongorder_sub));
                titleText.setText(getString(R.string.cartridge_wrongorder_sub));
                titleBarTitle.setText(getString(R.string.cartridge_Failure_title));
                videoPlayer.setUp(URL_CARTRIDGE_WRONG, 0, "");
                break;
            case "cartridgeMissing":
                contentText.setText(getString(R.string.cartridge_uncover_txt));
                titleText.setText(getString(R.string.cartridge_missing_sub));
                titleBarTitle.setText(getString(R.string.cartridge_Failure_title));
                videoPlayer.setUp(URL_CARTRIDGE_MISSING, 0, "");
                break;
            case "jamInPrinter":
                contentText.setText(R.string.paper_jam_txt);
                titleText.setText(R.string.paper_jam_sub);
                titleBarTitle.setText(getString(R.string.paper_error_title));
                videoPlayer.setUp(URL_JAM_IN_PRINTER, 0, "");
                break;
            case "trayEmptyOrOpen":
                contentText.setText(getString(R.string.paper_align_sub));
                titleText.setText(getString(R.string.OOP_title));
                titleBarTitle.setText(getString(R.string.paper_error_title));
                videoPlayer.setUp(URL_OUT_OF_PAPER, 0, "");
                break;
            case "sizeMismatchInTray":
                contentText.setText(getString(R.string.papersize_error_txt));
                titleText.setText(getString(R.string.papersize_error_sub));
                titleBarTitle.setText(getString(R.string.paper_error_title));
                videoPlayer.setUp(URL_SIZE_WRONG, 0, "");
                break;
            case "incompatibleConsumable":
                // markerColors fills a format argument in this string, as it does for
                // nonHPSupplyDetected below.
                contentText.setText(getString(R.string.ginger_incompatible_txt, markerColors));
                titleText.setText(getString(R.string.cartridge_ungenuine_sub));
                titleBarTitle.setText(getString(R.string.cartridge_Failure_title));
                videoPlayer.setUp(URL_CARTRIDGE_WRONG, 0, "");
                break;
            case "nonHPSupplyDetected":
                contentText.setText(getString(R.string.ginger_genuine_txt, markerColors));
                titleText.setText(getString(R.string.cartridge_ungenuine_sub));
                titleBarTitle.setText(getString(R.string.cartridge_Failure_title));
                videoPlayer.setUp(URL_CARTRIDGE_WRONG, 0, "");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        if (buttonId == R.id.error_handled_button) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_ERROR_HELP_VIDEO_HANDLED");
            // Nothing happens until OK is pressed; dismissing the dialog skips the loading dialog
            // and the delayed check.
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.error_continue_txt))
                    .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The isShowing check avoids a second show when OK is tapped again
                            // while a wait is already running.
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // Still in the same error after the wait: report failure
                            titleBarTitle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: errorType "carriageJam" and the snapshot still
                                    // reads "carriageJam" 9000 ms later, so the dialog is
                                    // cancelled and the failure toast appears. If the code had
                                    // changed, handleDeviceStatus would already have closed the
                                    // screen. In debug mode deviceInfo stays null, so the dialog
                                    // stays up until onDestroy.
                                    if (deviceInfo != null && deviceInfo.getStatusLevelCode().equals(errorType)) {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                    showToast(getString(R.string.toast_process_fail));
                                    }
                                }
                            }, 9 * 1000);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_video);
        // Created before initView so the OK handler always finds a dialog. Touching outside it
        // does not close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        readIntentExtras();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog still showing when the screen goes away, for example in debug
        // mode after OK.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束polling
        setPolling(false);
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ERROR_HELPVIDEO");
    }

    @Override
    public void onResume() {
        // Polling runs only between onResume and onPause. A parsed status goes to
        // handlePrinterStates; otherwise the raw response is logged. onResponseOneFail does
        // nothing.
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean result, HpStatusEntity statusEntity, String rawResponse) {
                if (statusEntity != null) {
                    handlePrinterStates(statusEntity);
                } else {
                    LogUtils.d(rawResponse);
                }
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ERROR_HELPVIDEO");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            // Releases the player each time the screen stops.
            videoPlayer.release();
        }
    }
}
