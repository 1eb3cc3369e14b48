/*
 * Help screen for one printer error: shows cause, action and title texts for the error key and
 * plays a matching video. onCreate reads the key and the ready-made color label from the extras
 * set by ErrorActivity's help button, then binds the views and fills the content.
 * handleDeviceStatus stores the latest PrintErrorInfo and closes the screen without a hint once
 * the error type changes. The handle button offers the same confirm-and-recheck flow as
 * ErrorActivity.
 */
package com.mi.print.activity.error;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.d.a.i_2;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.widget.LoadingDialog;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.device.PrinterState;
import com.mi.print.status.PrintErrorInfo;

import java.util.ArrayList;

public class ErrorHelpVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from intent_error_type in observeCalibrationEvent; playHelpVideo switches on it.
     */
    private String errorType;
    /**
     * Label already resolved by the caller; it is formatted into the two ink detail strings.
     */
    private String markerColorName = "";

    private TextView titleView;
    private TextView causeView;
    private TextView actionView;
    private TextView handleButton;
    private JZVideoPlayerStandard videoPlayer;

    private LoadingDialog loadingDialog;
    /**
     * Latest status from handleDeviceStatus; it stays null until the first update arrives.
     */
    private PrintErrorInfo errorInfo;

    /**
     * Reads the extras; it must run before resetOobeState, because playHelpVideo switches on
     * errorType.
     */
    private void observeCalibrationEvent() {
        errorType = getIntent().getStringExtra("intent_error_type");
        markerColorName = getIntent().getStringExtra("intent_error_markercolors");
    }

    /**
     * Binds the header, a back control that calls onBackPressed, and the text and player views,
     * then fills the content. The title first gets the help_now text, which playHelpVideo replaces
     * for each handled key.
     */
    private void resetOobeState() {
        StatusBarHelper.fitStatusBarView(false, getActivity(), findViewById(2131231428));
        findViewById(2131231432).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = getActivity().findViewById(2131231434);
        titleView.setText(R.string.help_now);
        causeView = getActivity().findViewById(2131230897);
        actionView = getActivity().findViewById(2131230898);
        handleButton = getActivity().findViewById(2131230896);
        handleButton.setOnClickListener(this);
        videoPlayer = getActivity().findViewById(2131231066);
        videoPlayer.m = 4;
        videoPlayer.n = 3;
        videoPlayer.d0.setImageResource(R.drawable.video_play);
        playHelpVideo();
    }

    /**
     * Each of the ten handled keys shows the detail string as cause and the message string as
     * action, sets the title, and passes a video address to the player; several keys share one
     * video. notInOneNetWork and cartridgeVeryLow have no case, which matches ErrorActivity hiding
     * its help button for them. Any other key keeps the layout texts and passes no address.
     */
    private void playHelpVideo() {
        switch (errorType) {
            case "carriageJam":
                causeView.setText(getString(R.string.carriage_jam_detail));
                actionView.setText(getString(R.string.carriage_jam_message));
                titleView.setText(getString(R.string.carriage_jam_title));
                videoPlayer.a("https://media.example/static/video/carriagejam.mp4", 0, new Object[]{""});
                break;
            case "cartridgeInWrongOrder":
                causeView.setText(getString(R.string.cartridge_wrong_order_detail));
                actionView.setText(getString(R.string.cartridge_wrong_order_detail));
                titleView.setText(getString(R.string.cartridge_alert_title));
                videoPlayer.a("https://media.example/static/video/cartridgewrong.mp4", 0, new Object[]{""});
                break;
            case "cartridgeMissing":
                causeView.setText(getString(R.string.both_cartridge_missing_detail));
                actionView.setText(getString(R.string.cartridge_missing_message));
                titleView.setText(getString(R.string.cartridge_alert_title));
                videoPlayer.a("https://media.example/static/video/cartridgemis.mp4", 0, new Object[]{""});
                break;
            case "closeDoorOrCover":
                causeView.setText(getString(R.string.door_error_detail));
                actionView.setText(getString(R.string.door_error_message));
                titleView.setText(getString(R.string.door_error_title));
                videoPlayer.a("https://media.example/static/video/dooropen.mp4", 0, new Object[]{""});
                break;
            // Ink cases format the label received from ErrorActivity instead of deriving it again.
            case "incompatibleConsumable":
                causeView.setText(getString(R.string.ink_error_detail, markerColorName));
                actionView.setText(getString(R.string.ink_error_message));
                titleView.setText(getString(R.string.cartridge_alert_title));
                videoPlayer.a("https://media.example/static/video/cartridgewrong.mp4", 0, new Object[]{""});
                break;
            case "jamInPrinter":
                causeView.setText(R.string.stuck_in_tray_detail);
                actionView.setText(R.string.stuck_in_tray_message);
                titleView.setText(getString(R.string.stuck_in_tray_title));
                videoPlayer.a("https://media.example/static/video/jaminprinter.mp4", 0, new Object[]{""});
                break;
            case "nonHPSupplyDetected":
                causeView.setText(getString(R.string.ink_error_detailnonhp, markerColorName));
                actionView.setText(getString(R.string.ink_error_message));
                titleView.setText(getString(R.string.cartridge_alert_title));
                videoPlayer.a("https://media.example/static/video/cartridgewrong.mp4", 0, new Object[]{""});
                break;
            case "sizeMismatchInTray":
                causeView.setText(getString(R.string.wrong_paper_detail));
                actionView.setText(getString(R.string.wrong_paper_message));
                titleView.setText(getString(R.string.stuck_in_tray_title));
                videoPlayer.a("https://media.example/static/video/sizewrong.mp4", 0, new Object[]{""});
                break;
            case "trayEmptyOrOpen":
                causeView.setText(getString(R.string.out_of_paper_detail));
                actionView.setText(getString(R.string.out_of_paper_message));
                titleView.setText(getString(R.string.stuck_in_tray_title));
                videoPlayer.a("https://media.example/static/video/outofpaper.mp4", 0, new Object[]{""});
                break;
            case "cartridgeFailure":
                causeView.setText(getString(R.string.cartridge_failure_detail));
                actionView.setText(getString(R.string.cartridge_failure_message));
                titleView.setText(getString(R.string.cartridge_alert_title));
                videoPlayer.a("https://media.example/static/video/cartridgemis.mp4", 0, new Object[]{""});
                break;
        }
    }

    /**
     * Unlike ErrorActivity, it keeps no marker colors and shows no hint. On a type change it
     * finishes without setting a result, so ErrorActivity's onActivityResult receives null data
     * and does nothing.
     */
    @Override
    protected void handleDeviceStatus(PrintErrorInfo info, ArrayList<AlertInfoEntity> states) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorInfo = info;
                if(!info.getErrorType().equals(errorType)){
                    finish();
                }
            }
        });
    }

    /**
     * Only the handle button is wired to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handle_already_id:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_ERROR_HELP_VIDEO_HANDLED");
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.d(getString(R.string.device_tips));
                builder.c(getString(R.string.observe_status));
                builder.b(getString(R.string.confirm_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each confirm tap posts a separate recheck 9000 ms later; if errorInfo is
                        // still null then, the loading dialog stays up.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }

                        // If the same error is still reported after the wait, tell the user
                        titleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(errorInfo != null && errorInfo.getErrorType().equals(errorType)){
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                    showHintText(getString(R.string.observe_status_again));
                                }
                            }
                        }, 9000);
                    }
                });

                builder.b();
                break;
        }
    }

    /**
     * The extras must be read before the views are bound, because resetOobeState ends by filling
     * the content from errorType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_video);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.device_status_exchange_tips));
        loadingDialog.setCanceledOnTouchOutside(false);

        observeCalibrationEvent();
        resetOobeState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Turns off base-class polling and ends the page event started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);

        EventTracker.onPageEnd("GINGER_PAGE_EVENT_ERROR_HELPVIDEO");
    }

    /**
     * Same listener setup as ErrorActivity: a non-null PrinterState goes to
     * handleDeviceStatusList, otherwise the instruction goes to i_2.a.
     */
    @Override
    public void onResume() {

        setStatusListener(new BaseActivity.StatusListener() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onStatusReceived(boolean isStatusListAvailable, PrinterState status, String instruction) {
                if (status != null) {
                    handleDeviceStatusList(status);
                } else {
                    i_2.a(instruction);
                }
            }
        });

        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_ERROR_HELPVIDEO");
    }

    /**
     * Runs on every stop; the null check covers a stop before resetOobeState has bound the player.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.I();
        }
    }
}
