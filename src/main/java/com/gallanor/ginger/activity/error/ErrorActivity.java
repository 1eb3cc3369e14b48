/*
 * Shows a full-screen printer error page whose title, text, icon and buttons are picked from an
 * error type string passed in the launching Intent. While the page is resumed it polls printer
 * status. When a status level code arrives that differs from the shown error type, it toasts
 * success and closes, unless debug mode is on. The buttons open a help video for a result, open a
 * purchase or help web page, run a timed confirmation check, or return a pending result to the
 * caller. The order matters: onCreate reads the extras before initView binds the content that
 * depends on them.
 */
package com.gallanor.ginger.activity.error;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mibase.web.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import com.gallanor.foundation.utils.NetWorkUtils;

/**
 * Ginger - 错误处理页面。
 */
public class ErrorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the help video page; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int REQUEST_ERROR_HELP = 110;
    /**
     * Read back from the help page's result; a true value only shows a toast and keeps this page
     * open.
     */
    public static final String ERROR_HANDLED_EXTRA = "intent_error_handled";
    /**
     * Read from the help page's result and also set in this page's own result by
     * finishWithPending.
     */
    public static final String ERROR_PENDING_EXTRA = "intent_error_pending";
    public static final String ERROR_TYPE_EXTRA = "intent_error_type";
    /**
     * When received, this key holds a parcelable list of alert entities. When passed on to the
     * help page, it holds the readable color text instead.
     */
    public static final String ERROR_MARKER_COLORS_EXTRA = "intent_error_markercolors";
    /**
     * A value of 1 hides the skip button; any other value keeps the default layout.
     */
    public static final String TYPE_EXTRA = "intent_type";
    /**
     * When true, incoming device status never closes the page, so an error screen can be shown
     * without the printer reporting it.
     */
    public static final String IS_DEBUG_EXTRA = "intent_is_debug";

    /**
     * Selects the content in bindErrorContent and is compared with each device status level code
     * to decide whether the error is still present.
     */
    private String errorType = "";
    /**
     * Starts empty and is filled by applyMarkerColorText; it is inserted into format strings and
     * passed on to the help page.
     */
    private String markerColorText = "";
    private int type = 0;
    private TextView titleView;
    private ImageView iconView;
    private TextView methodView;
    private TextView methodContentView;
    private TextView videoButton;
    private TextView processedButton;
    private TextView dontHandleButton;
    private RelativeLayout errorLayout;
    private LoadingDialog loadingDialog;
    /**
     * Holds the latest status from handleDeviceStatus; the delayed check after the confirm dialog
     * reads it.
     */
    private HpDeviceInfoEntity deviceInfo;
    /**
     * Initially from the Intent, then replaced by the alert list of each device status update.
     */
    private ArrayList<HpAlertInfoEntity> markerColors;
    private boolean isDebug;

    /**
     * 初始化视图
     */
    private void initView() {
        titleView = activity().findViewById(R.id.error_title);
        // The title view is used as the anchor for the immersive status bar.
        setImmersionBar(titleView);
        iconView = activity().findViewById(R.id.error_icon);
        methodView = activity().findViewById(R.id.error_method);
        methodContentView = activity().findViewById(R.id.error_method_content);
        videoButton = activity().findViewById(R.id.error_video_button);
        videoButton.setOnClickListener(this);
        processedButton = activity().findViewById(R.id.error_processed_button);
        processedButton.setOnClickListener(this);
        dontHandleButton = activity().findViewById(R.id.dont_handle_error_button);
        dontHandleButton.setOnClickListener(this);
        errorLayout = activity().findViewById(R.id.error_layout);
        // Must run after all views are looked up, since each case writes to several of them.
        bindErrorContent();
        // For type 1 the skip button is removed and the processed button is pinned to the parent's
        // bottom, so it takes the freed place.
        if (type == 1) {
            dontHandleButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) processedButton.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            processedButton.setLayoutParams(lp);
        }
    }

    /**
     * 完成。
     * 告知上一页面用户选择了暂不处理。
     */
    private void finishWithPending() {
        // Redirect is switched off before finishing, so leaving this way is not treated as an
        // error redirect.
        setErrorRedirectEnabled(false);
        Intent intent = new Intent();
        intent.putExtra(ERROR_PENDING_EXTRA, true);
        // RESULT_OK plus the pending flag lets the caller tell a skipped error apart from one that
        // went away.
        activity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 获取链接并打开网页
     */
    private void openHelpPage(String homePath) {
        // Without a network, only a toast is shown; no loading dialog and no request are made.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            showToast(R.string.install_help14_txt);
            return;
        }
        // Shows the dialog only when it is not already visible, so repeated taps do not show it
        // twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Both callbacks hide the loading dialog first, so it is dismissed whether the request
        // succeeds or fails.
        UserInterfaceUtils.fetchBuyLink("ginger", homePath, new HtCallback<UrlEntity>() {
            @Override
            protected void onResult(UrlEntity data) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                // An empty or null URL gives a toast instead of opening an empty web page.
                if (data.getUrl() == null || data.getUrl().equals("")) {
                    showToast(R.string.toast_purchase_postpone);
                } else {
                    Intent intent = new Intent(ErrorActivity.this, WebViewActivity.class);
                    intent.putExtra("intent_key_web_url", data.getUrl());
                    startActivity(intent);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                showToast(R.string.toast_clean_fail);
            }
        });
    }

    /**
     * 应用耗材颜色
     * 有的错误描述需要用到耗材的颜色。
     * 这个方法就是用来将耗材颜色转换成可读的文字，并且赋值给耗材颜色字段。
     */
    private void applyMarkerColorText(String errorTypeString) {
        // The loop visits every alert whose error name matches, and the order of entries matters.
        // If a CyanMagentaYellow entry comes before a Black entry, the text becomes
        // pen_bw_color_txt. A Black entry alone gives pen_bw_txt. If Black comes first, a later
        // CyanMagentaYellow entry overwrites the text with color_txt. The field is not reset here,
        // so earlier text affects the Black choice.
        if (markerColors != null) {
            for (HpAlertInfoEntity alertInfo : markerColors) {
                if (alertInfo.getErrorName().equals(errorTypeString)) {
                    if (alertInfo.getAlertDetailsMarkerColor().equals("CyanMagentaYellow")) {
                        markerColorText = getString(R.string.color_txt);
                    }
                    if (alertInfo.getAlertDetailsMarkerColor().equals("Black")) {
                        markerColorText = getString(markerColorText == null || markerColorText.equals("") ? R.string.pen_bw_txt : R.string.pen_bw_color_txt);
                    }
                }
            }
        }
    }

    /**
     * 读取Intent的一些附加字段
     */
    private void readIntentExtras() {
        // getStringExtra returns null when the extra is absent; markerColors may also be null, and
        // applyMarkerColorText checks for that.
        errorType = getIntent().getStringExtra(ERROR_TYPE_EXTRA);
        markerColors = getIntent().getParcelableArrayListExtra(ERROR_MARKER_COLORS_EXTRA);
        type = getIntent().getIntExtra(TYPE_EXTRA, 0);
        isDebug = getIntent().getBooleanExtra(IS_DEBUG_EXTRA, false);
    }

    /**
     * Left empty so the back key does nothing; the page is left only through its buttons or a
     * status change.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 设置错误内容
     */
    @SuppressLint("SetTextI18n")
    private void bindErrorContent() {
        // Every case sets the title, method line, content text, background and icon. Some cases
        // also hide the video button or change the processed button, and onClick relies on those
        // changes.
        switch (errorType) {
            // Offline layout: the processed button reads retry but is disabled, and onClick also
            // ignores it for this type.
            case "notInOneNetWork":
                titleView.setText(getString(R.string.offline_title));
                methodView.setText(getString(R.string.offline_title));
                methodContentView.setText(getString(R.string.ginger_offline_txt));
                methodContentView.setGravity(Gravity.START);
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_offline_error_icon);
                videoButton.setVisibility(View.GONE);
                processedButton.setText(getString(R.string.button_retry));
                processedButton.setEnabled(false);
                break;
            case "trayEmptyOrOpen":
                titleView.setText(getString(R.string.paper_error_title));
                methodView.setText(getString(R.string.OOP_title));
                methodContentView.setText(getString(R.string.paper_align_sub));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_orange));
                iconView.setImageResource(R.mipmap.ginger_paper_empty_error_icon);
                break;
            case "jamInPrinter":
                titleView.setText(getString(R.string.paper_error_title));
                methodView.setText(getString(R.string.paper_jam_sub));
                methodContentView.setText(getString(R.string.paper_jam_txt));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_jam_in_printer);
                break;
            case "sizeMismatchInTray":
                titleView.setText(getString(R.string.paper_error_title));
                methodView.setText(getString(R.string.papersize_error_sub));
                methodContentView.setText(getString(R.string.papersize_error_txt));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_orange));
                iconView.setImageResource(R.mipmap.ginger_paper_empty_error_icon);
                break;
            case "carriageJam":
                titleView.setText(getString(R.string.carriage_Jam_title));
                methodView.setText(getString(R.string.carriage_jam_sub));
                methodContentView.setText(getString(R.string.carriage_jam_txt));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_carriage_jam_error_icon);
                break;
            case "cartridgeFailure":
                titleView.setText(R.string.cartridge_Failure_title);
                methodView.setText(R.string.cartridge_Failure_sub);
                methodContentView.setText(R.string.cartridge_Failure_txt);
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_orange));
                iconView.setImageResource(R.mipmap.ginger_carriage_error_icon);
                break;
            case "cartridgeInWrongOrder":
                titleView.setText(getString(R.string.cartridge_Failure_title));
                methodView.setText(getString(R.string.cartridge_wrongorder_sub));
                methodContentView.setText(getString(R.string.cartridge_wrongorder_sub));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_carriage_error_icon);
                break;
            case "cartridgeMissing":
                titleView.setText(getString(R.string.cartridge_Failure_title));
                methodView.setText(getString(R.string.cartridge_missing_sub));
                methodContentView.setText(getString(R.string.cartridge_uncover_txt));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_carriage_empty_error_icon);
                break;
            case "nonHPSupplyDetected":
                // The color text must be computed before getString, because the content string
                // takes it as a format argument; the next two cases do the same.
                applyMarkerColorText("nonHPSupplyDetected");
                titleView.setText(getString(R.string.cartridge_Failure_title));
                methodView.setText(getString(R.string.cartridge_ungenuine_sub));
                methodContentView.setText(getString(R.string.ginger_genuine_txt, markerColorText));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_carriage_error_icon);
                break;
            case "incompatibleConsumable":
                applyMarkerColorText("incompatibleConsumable");
                titleView.setText(getString(R.string.cartridge_Failure_title));
                methodView.setText(getString(R.string.cartridge_ungenuine_sub));
                methodContentView.setText(getString(R.string.ginger_incompatible_txt, markerColorText));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_carriage_error_icon);
                break;
            // Very low ink turns the processed button into a buy button. onClick sends this type
            // to the "ca_ink" web page instead of the confirm dialog.
            case "cartridgeVeryLow":
                applyMarkerColorText("cartridgeVeryLow");
                titleView.setText(getString(R.string.very_low_tiltle));
                methodView.setText(getString(R.string.very_low_tiltle));
                methodContentView.setText(getString(R.string.verylow_tips_txt, markerColorText));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_orange));
                iconView.setImageResource(R.mipmap.ginger_carriage_empty_error_icon);
                videoButton.setVisibility(View.GONE);
                processedButton.setText(getString(R.string.home_buy_sub));
                break;
            case "closeDoorOrCover":
                titleView.setText(getString(R.string.close_DoorOrCover_title));
                methodView.setText(getString(R.string.doorunclose_sub));
                methodContentView.setText(getString(R.string.ginger_door_close_txt));
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_orange));
                iconView.setImageResource(R.mipmap.ginger_open_door_error_icon);
                break;
            // Unknown types show a generic system error. Only the skip button stays, relabelled
            // OK, so the sole way out is a pending result.
            default:
                titleView.setText(R.string.system_error_title);
                methodView.setText(R.string.system_error_title);
                methodContentView.setText(R.string.default_error_txt);
                errorLayout.setBackground(getResources().getDrawable(R.drawable.ap_bg_red));
                iconView.setImageResource(R.mipmap.ginger_offline_error_icon);
                videoButton.setVisibility(View.GONE);
                processedButton.setVisibility(View.GONE);
                dontHandleButton.setText(R.string.button_ok);
                break;
        }
    }

    /**
     * 处理设备状态
     * 收到打印机返回的状态时，判断当前的状态是否仍是本页面的错误。
     * 若状态码与当前错误类型不同，则提示处理成功并结束当前页面。
     */
    @Override
    protected void handleDeviceStatus(final HpDeviceInfoEntity deviceInfo, final ArrayList<HpAlertInfoEntity> alertInfoList) {
        // Posted to the UI thread so the field writes, the toast and finish all happen there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In debug mode the status is ignored entirely, and the stored fields keep their
                // previous values.
                if (!isDebug) {
                    ErrorActivity.this.deviceInfo = deviceInfo;
                    ErrorActivity.this.markerColors = alertInfoList;
                    // Any different code, including a different error, counts as resolved and
                    // closes the page.
                    if (!deviceInfo.getStatusLevelCode().equals(errorType)) {
                        ErrorActivity.this.showToast(ErrorActivity.this.getString(R.string.toast_process_success));
                        ErrorActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * With a handled result the page stays open and only toasts. With a pending result this page
     * also finishes as pending. With neither, or with no data, nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ERROR_HELP && data != null) {
            boolean handled = data.getBooleanExtra(ERROR_HANDLED_EXTRA, false);
            boolean pending = data.getBooleanExtra(ERROR_PENDING_EXTRA, false);
            if (handled) {
                showToast(getString(R.string.error_unreleased_txt));
            } else if (pending) {//维持稍后处理的状态。
                finishWithPending();
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each of the three buttons logs its own tap event before acting.
        int viewId = v.getId();
        if (viewId == R.id.error_video_button) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_ERROR_HELP");
            Intent intent = new Intent();
            intent.putExtra(ERROR_TYPE_EXTRA, errorType);
            // The help page receives the readable color text, not the list this page was given.
            intent.putExtra(ERROR_MARKER_COLORS_EXTRA, markerColorText);
            intent.putExtra(IS_DEBUG_EXTRA, isDebug);
            startActivityForResult(intent, ErrorHelpVideoActivity.class.getName(), REQUEST_ERROR_HELP);
        } else if (viewId == R.id.error_processed_button) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_ERROR_HANDLED");
            // For the offline type a tap only logs the event.
            if (!errorType.equals("notInOneNetWork")) {
                if (errorType.equals("cartridgeVeryLow")) {
                    openHelpPage("ca_ink");
                } else {
                    // After the user confirms, the loading dialog stays up while polling
                    // continues. If the status changes, handleDeviceStatus closes the page. After
                    // 9000 ms, if the last stored status still matches this error, the dialog is
                    // cancelled and a failure toast is shown.
                    new CircleDialog.Builder(this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.error_continue_txt))
                            .setPositive(getString(R.string.button_ok),
                                    new View.OnClickListener() {
                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(View v) {
                                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                                loadingDialog.show();
                                            }
                                            // Posting through titleView delays the check on the
                                            // view's UI thread without a separate Handler.
                                            titleView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (deviceInfo != null && deviceInfo.getStatusLevelCode().equals(errorType)) {
                                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                                            loadingDialog.cancel();
                                                        }
                                                        showToast(ErrorActivity.this.getString(R.string.toast_process_fail));
                                                    }
                                                }
                                            }, 9000);

                                            // The dialog's button is tracked separately, since the
                                            // outer tracking call covers only the page buttons.
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    })
                            .show();
                }
            }
        } else if (viewId == R.id.dont_handle_error_button) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_ERROR_SKIP_NOW");
            finishWithPending();
        }
        // Runs for every click, after whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_handling);
        // Built before initView so openHelpPage and the confirm dialog always find a dialog to
        // show.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);

        // Extras must be read first, because initView uses type and bindErrorContent uses
        // errorType.
        readIntentExtras();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still showing when the page is destroyed, for example while a delayed
        // check or link request is pending.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the page is not visible and restarts in onResume, so status is only
        // handled when the page is in the foreground.
        setPolling(false);
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_ERROR");
    }

    @Override
    public void onResume() {
        // A non-null status goes to handlePrinterStates. A null one only logs the message, and
        // single request failures are ignored.
        startPolling(new BaseActivity.StatusListener() {
            @Override
            public void onResponseOneFail() {
            }

            @Override
            public void onStatusResult(boolean succeed, HpStatusEntity hpStatusEntity, String message) {
                if (hpStatusEntity != null) {
                    handlePrinterStates(hpStatusEntity);
                } else {
                    LogUtils.e(message);
                }
            }
        });
        super.onResume();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_ERROR");
    }
}
