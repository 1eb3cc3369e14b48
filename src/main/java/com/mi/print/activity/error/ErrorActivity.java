/*
 * Shows a full-screen printer error card for one error key taken from the launching intent, and
 * offers three actions: open a help video, confirm the fix, or skip. onCreate reads the intent
 * extras, binds the views and fills texts and images from a two-step switch that maps the error
 * string to an index and the index to resources. handleDeviceStatus, an override of the base
 * activity, keeps the latest PrintErrorInfo and marker colors and closes the screen once the
 * reported error type changes. Skipping, or a pending result from the help screen, finishes with
 * RESULT_OK and the intent_error_pending flag.
 */
package com.mi.print.activity.error;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.d.a.i_2;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.activity.webView.WebViewActivity;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.gson.BuyLinkEntity;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.network.ApiClient;
import com.gallanor.common.android.utils.network.ResultCallback;
import com.gallanor.common.android.widget.LoadingDialog;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.device.PrinterState;
import com.mi.print.status.PrintErrorInfo;

import java.util.ArrayList;

public class ErrorActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView errorImage;
    private TextView messageView;
    private TextView detailView;
    private TextView helpButton;
    private TextView handleButton;
    private TextView skipButton;
    private RelativeLayout contentLayout;
    
    /**
     * Error key read from the intent; it drives both switches in updateErrorContent and the
     * branches of the handle button in onClick.
     */
    private String errorType = "";
    /**
     * Color label built by applyMarkerColorName and formatted into the detail text of cases 4, 6
     * and 11; it is also forwarded to the help video screen.
     */
    private String markerColorName = "";
    /**
     * Alert entries loaded from the intent at start, then replaced by each status update; only
     * applyMarkerColorName reads them.
     */
    private ArrayList<AlertInfoEntity> markerColors;
    private LoadingDialog loadingDialog;
    /**
     * Latest status from handleDeviceStatus; it stays null until the first update, so the delayed
     * recheck in onClick does nothing before then.
     */
    private PrintErrorInfo errorInfo;

    /**
     * Read from intent_type with a default of 0; the value 1 removes the skip button in bindViews.
     */
    private int intentType = 0;

    /**
     * Fetches a purchase link for the given product feature and opens it in WebViewActivity.
     * Without a network it only shows a hint and never raises the loading dialog; otherwise the
     * dialog stays up until one of the two callbacks cancels it. onClick calls it only for
     * cartridgeVeryLow, with "ca_ink".
     */
    private void reportPermission(String productFeature) {
        if (!AppPaths.isNetworkAvailable(this)) {
            showHintById(2131624521);
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        ApiClient.getInstance().getBuyLink("", productFeature, "android", new ResultCallback<BuyLinkEntity>() {
            @Override
            protected void onSuccess(BuyLinkEntity buyLinkEntity) throws Exception {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                // A null or empty URL counts as no link, so a hint is shown and no activity is
                // started.
                if (buyLinkEntity.getUrl() != null && !buyLinkEntity.getUrl().equals("")) {
                    Intent tt1 = new Intent(ErrorActivity.this, WebViewActivity.class);
                    tt1.putExtra("webview_path", buyLinkEntity.getUrl());
                    startActivity(tt1);
                } else {
                    showHintById(2131624931);
                }
            }

            @Override
            protected void onFailure(int errCode, String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                showHintById(2131624906);
            }
        });
    }

    /**
     * Scans the entries whose alert type equals the key and derives a label. A CyanMagentaYellow
     * match sets one string; a Black match picks one string if a label is already set and another
     * if not. Example: entries [CyanMagentaYellow, Black] for the key end with the first Black
     * string, while [Black] alone ends with the second. Order matters: [Black, CyanMagentaYellow]
     * ends with the CyanMagentaYellow label. A null list leaves the field unchanged.
     */
    private void applyMarkerColorName(final String errorType) {
        if (markerColors != null) {
            for (AlertInfoEntity info : markerColors) {
                if (info.getAlertType().equals(errorType)) {
                    if (info.getMarkerColor().equals("CyanMagentaYellow")) {
                        markerColorName = getString(2131624293);
                    }
                    if (info.getMarkerColor().equals("Black")) {
                        markerColorName = markerColorName != null && !markerColorName.equals("") ? getString(2131624691) : getString(2131624692);
                    }
                }
            }
        }
    }

    /**
     * Disables alerts, hands RESULT_OK with intent_error_pending to the caller and closes. Skip
     * uses it, and so does a pending result from the help screen, so the flag is passed on up the
     * chain.
     */
    private void observeCalibrationEvent() {
        setAlertEnabled(false);
        Intent intent = new Intent();
        intent.putExtra("intent_error_pending", true);
        getActivity().setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Loads the launch extras; it must run before bindViews, because updateErrorContent reads
     * errorType and markerColors.
     */
    private void resetOobeState() {
        errorType = getIntent().getStringExtra("intent_error_type");
        markerColors = getIntent().getParcelableArrayListExtra("intent_error_markercolors");

        intentType = getIntent().getIntExtra("intent_type", 0);
    }

    private void bindViews() {
        titleView = getActivity().findViewById(2131230905);
        StatusBarHelper.fitStatusBar(getActivity(), titleView);

        errorImage = getActivity().findViewById(2131230899);
        messageView = getActivity().findViewById(2131230902);
        detailView = getActivity().findViewById(2131230903);
        helpButton = getActivity().findViewById(2131230906);
        helpButton.setOnClickListener(this);
        handleButton = getActivity().findViewById(2131230904);
        handleButton.setOnClickListener(this);
        skipButton = getActivity().findViewById(2131230883);
        skipButton.setOnClickListener(this);
        contentLayout = getActivity().findViewById(2131230901);

        // Content is filled only after every view is bound, because updateErrorContent writes to
        // all of them and cases 9 and 11 also change the buttons.
        updateErrorContent();

        // With intent_type 1 the skip button is hidden and the handle button is pinned to the
        // parent's bottom edge.
        if(intentType == 1){
            skipButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)handleButton.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            handleButton.setLayoutParams(lp);
        }
    }

    /**
     * The first switch turns the error key into an index from 0 to 11; any other key leaves -1 and
     * falls to the default card. The second switch sets title, message, detail, background and
     * image for each index. Example: "trayEmptyOrOpen" gives 8, the out-of-paper texts and the red
     * gradient. Cases 4, 6 and 11 call applyMarkerColorName first because their detail strings are
     * formatted with markerColorName. The default sets no image, so the layout's own image stays.
     */
    @SuppressLint("SetTextI18n")
    private void updateErrorContent() {

        // 卡纸
        // 四色卡带安装错误
        // 卡带缺失
        // 门盖或者扫描仪盖未关
        // 不兼容性的耗材
        // 打印机卡纸
        // HP非正品的墨水
        // 纸盘中的这尺寸与打印数据不一致
        // 纸盘为空或未关
        // 不在同一网络
        // 墨盒故障
        // 墨盒余量较低

        int errorTypeIndex = -1;
        switch (errorType)
        {
            case "carriageJam":
                errorTypeIndex = 0;
                break;
            case "cartridgeInWrongOrder":
                errorTypeIndex = 1;
                break;
            case "cartridgeMissing":
                errorTypeIndex = 2;
                break;
            case "closeDoorOrCover":
                errorTypeIndex = 3;
                break;
            case "incompatibleConsumable":
                errorTypeIndex = 4;
                break;
            case "jamInPrinter":
                errorTypeIndex = 5;
                break;
            case "nonHPSupplyDetected":
                errorTypeIndex = 6;
                break;
            case "sizeMismatchInTray":
                errorTypeIndex = 7;
                break;
            case "trayEmptyOrOpen":
                errorTypeIndex = 8;
                break;
            case "notInOneNetWork":
                errorTypeIndex = 9;
                break;
            case "cartridgeFailure":
                errorTypeIndex =  10;
                break;
            case "cartridgeVeryLow":
                errorTypeIndex = 11;
                break;
        }

        switch (errorTypeIndex) {
            case 0:
                titleView.setText(getString(R.string.carriage_jam_title));
                messageView.setText(getString(R.string.carriage_jam_message));
                detailView.setText(getString(R.string.carriage_jam_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_carriage);
                break;
            case 1:
                titleView.setText(getString(R.string.cartridge_alert_title));
                messageView.setText(getString(R.string.cartridge_wrong_order_detail));
                detailView.setText(getString(R.string.cartridge_wrong_order_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_cartridges);
                break;
            case 2:
                titleView.setText(getString(R.string.cartridge_alert_title));
                messageView.setText(getString(R.string.cartridge_missing_message));
                detailView.setText(getString(R.string.both_cartridge_missing_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_cartridge_missing);
                break;
            case 3:
                titleView.setText(getString(R.string.door_error_title));
                messageView.setText(getString(R.string.door_error_message));
                detailView.setText(getString(R.string.door_error_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant_red));
                errorImage.setImageResource(R.drawable.error_door);
                break;
            case 4:
                applyMarkerColorName("incompatibleConsumable");
                titleView.setText(getString(R.string.cartridge_alert_title));
                messageView.setText(getString(R.string.ink_error_message));
                detailView.setText(getString(R.string.ink_error_detail, markerColorName));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_cartridges);
                break;
            case 5:
                titleView.setText(getString(R.string.stuck_in_tray_title));
                messageView.setText(getString(R.string.stuck_in_tray_message));
                detailView.setText(getString(R.string.stuck_in_tray_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_out);
                break;
            case 6:
                applyMarkerColorName("nonHPSupplyDetected");
                titleView.setText(getString(R.string.cartridge_alert_title));
                messageView.setText(getString(R.string.ink_error_message));
                detailView.setText(getString(R.string.ink_error_detailnonhp, markerColorName));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_cartridges);
                break;
            case 7:
                titleView.setText(getString(R.string.stuck_in_tray_title));
                messageView.setText(getString(R.string.wrong_paper_message));
                detailView.setText(getString(R.string.wrong_paper_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant_red));
                errorImage.setImageResource(R.drawable.error_paper);
                break;
            case 8:
                titleView.setText(getString(R.string.stuck_in_tray_title));
                messageView.setText(getString(R.string.out_of_paper_message));
                detailView.setText(getString(R.string.out_of_paper_detail));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant_red));
                errorImage.setImageResource(R.drawable.error_paper);
                break;
            // Network case: the detail is left-aligned, help is hidden, and the handle button is
            // relabeled and disabled; onClick also returns early for this key.
            case 9:
                titleView.setText(getString(R.string.workflow_not_inonenet_scene_title));
                messageView.setText(getString(R.string.workflow_not_inonenet_scene_title));
                detailView.setText(getString(R.string.workflow_not_inonenet_scene_message));
                detailView.setGravity(Gravity.START);
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant));
                errorImage.setImageResource(R.drawable.error_formula);

                helpButton.setVisibility(View.GONE);
                handleButton.setText(getString(R.string.again_btn_title));
                handleButton.setEnabled(false);
                break;
            case 10:
                titleView.setText(R.string.cartridge_alert_title);
                messageView.setText(R.string.cartridge_failure_message);
                detailView.setText(R.string.cartridge_failure_detail);
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant_red));
                errorImage.setImageResource(R.drawable.error_cartridges);
                break;
            // Very-low ink: help is hidden and the handle button is relabeled, and its click goes
            // to reportPermission instead of the confirm dialog.
            case 11:
                applyMarkerColorName("cartridgeVeryLow");
                titleView.setText(getString(R.string.ink_status_gingerlow_title));
                messageView.setText(getString(R.string.ink_status_gingerlow_title));
                detailView.setText(getString(R.string.ink_status_gingerlow_detail, markerColorName));
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant_red));
                errorImage.setImageResource(R.drawable.error_cartridge_missing);

                helpButton.setVisibility(View.GONE);
                handleButton.setText(getString(R.string.el_detail_desc));
                break;
            // Unknown keys show the same message string in all three text views on the red
            // background.
            default:
                titleView.setText(R.string.multipage_error_message);
                messageView.setText(R.string.multipage_error_message);
                detailView.setText(R.string.multipage_error_message);
                contentLayout.setBackground(getResources().getDrawable(R.drawable.cards_gradiant_red));
                break;
        }
    }

    /**
     * The work is posted to the UI thread because it touches views and fields and may finish the
     * activity. Each update replaces errorInfo and markerColors. When the reported type no longer
     * equals errorType, a hint is shown and the screen closes, and onDestroy then cancels any
     * loading dialog still showing.
     */
    @Override
    protected void handleDeviceStatus(PrintErrorInfo info, ArrayList<AlertInfoEntity> states) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorInfo = info;
                markerColors = states;

                if(!info.getErrorType().equals(errorType))
                {
                    showHintText(getString(R.string.prt_alert_tip_disappear));
                    finish();
                }
            }
        });
    }

    /**
     * Request code 110 belongs to the help video screen started from the help button.
     * intent_error_handled only shows a hint and keeps this screen open; intent_error_pending
     * closes it the same way skip does. If both flags are set, handled wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && data != null) {
            boolean isErrorHandled = data.getBooleanExtra("intent_error_handled", false);
            boolean isErrorPending = data.getBooleanExtra("intent_error_pending", false);
            if (isErrorHandled) {
                showHintText(getString(R.string.oobe_error_observe));
            } else if (isErrorPending) {
                observeCalibrationEvent();
            }
        }
    }

    /**
     * super is never called, so back does nothing here; the screen closes through skip, a pending
     * result or a changed error type.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen
    }

    /**
     * Help starts the video screen for a result, passing the key and the already resolved color
     * label under request code 110.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_now_id:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_ERROR_HELP");
                Intent intent = new Intent();
                intent.putExtra("intent_error_type", errorType);
                intent.putExtra("intent_error_markercolors", markerColorName);
                startActivityByClassName(intent, ErrorHelpVideoActivity.class.getName(), 110);
                break;
            // The network key returns before the break, so the disabled button has no effect even
            // if it were clicked.
            case R.id.handle_now_id:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_ERROR_HANDLED");
                if (errorType.equals("notInOneNetWork")) {
                    return;
                } else {
                    if (errorType.equals("cartridgeVeryLow")) {
                        reportPermission("ca_ink");
                    } else {
                        // Keys other than the network and very-low ink ones ask for confirmation;
                        // the listener passed with the confirm_again text raises the loading
                        // dialog and schedules a recheck.
                        CircleDialog.Builder builder = new CircleDialog.Builder(this);
                        builder.d(getString(R.string.device_tips));
                        builder.c(getString(R.string.observe_status));
                        builder.b(getString(R.string.confirm_again), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each confirm tap posts its own recheck on the title view 9000 ms
                                // later, so repeated taps queue several rechecks.
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                // If the same error is still reported after the wait, tell the user
                                titleView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If errorInfo is still null, nothing happens and the
                                        // loading dialog stays up. A changed type is handled by
                                        // handleDeviceStatus, which finishes the screen instead.
                                        if (errorInfo != null && errorInfo.getErrorType().equals(errorType)) {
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
                    }
                }
                break;
            case R.id.skip_now_id:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_ERROR_SKIP_NOW");
                observeCalibrationEvent();
                break;
        }
    }

    /**
     * The order matters: the dialog is built first, then the intent extras are read, then the
     * views are bound, because bindViews fills the content from those extras. Touching outside the
     * dialog does not dismiss it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.device_status_exchange_tips));
        loadingDialog.setCanceledOnTouchOutside(false);

        resetOobeState();
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Turns off base-class polling while the screen is in the background and ends the page event
     * started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);

        EventTracker.onPageEnd("GINGER_PAGE_EVENT_ERROR");
    }

    /**
     * Installs the status listener before calling super.onResume(). A non-null PrinterState goes
     * to handleDeviceStatusList; otherwise the instruction string is passed to i_2.a.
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
        EventTracker.onPageStart("GINGER_PAGE_EVENT_ERROR");
    }

}
