/*
 * Guides the user through a printer that has gone offline and watches for it to come back.
 * onCreate selects a device, and the status poll started in onResume closes the screen once the
 * first reported state code is below 6015. Three controls open a help page or the phone's Wi-Fi
 * settings under one request code. Returning from any of them shows a non-cancelable loading
 * dialog and schedules a timeout message nine seconds later. That message, handled in
 * handleMessage, reports failure only if the dialog is still up. Back is disabled, so the user
 * leaves only through a control or when the printer recovers.
 */
package com.gallanor.ginger.activity.error;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.BaseFindPrinterActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.user.FeedBackActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.mibase.utils.Common;
import com.gallanor.foundation.utils.NetWorkUtils;

public class OfflineHelpActivity extends BaseFindPrinterActivity implements View.OnClickListener {

    /**
     * Intent key for a parcelable GallanorDevice; it is read only when
     * GingerConstant.currentDevice is null.
     */
    public static final String EXTRA_DEVICE_ENTITY = "device_entity";
    /**
     * Shared by all three outgoing screens, so onActivityResult cannot tell which one returned.
     */
    private static final int REQUEST_CODE_HELP = 8421;
    /**
     * The "what" value of the delayed timeout message, removed in onDestroy.
     */
    private static final int MSG_RECOVER_TIMEOUT = 8422;

    private TextView titleBarTitle;
    private TextView lightTxt;
    private TextView searchButton;
    private TextView moreTxt;
    private Button processedButton;
    private Button handleErrorButton;
    private DelayedClickListener clickListener;

    private LoadingDialog loadingDialog;
    private GallanorDevice intentDevice;

    //离线引导页H5 URL
    private String debugOfflineUrl = "https://dev.printer-help.example/help/mi-print/faq-detail?model=gallanor.printer.ginger&from=offline";
    /**
     * Each help page is sent as a debug and release pair; FeedBackActivity receives both.
     */
    private String releaseOfflineUrl = "https://printer-help.example/help/mi-print/faq-detail?model=gallanor.printer.ginger&from=offline";
    //无蓝色灯光求助H5 URL
    private String debugIndicatorUrl = "https://dev.printer-help.example/help/mi-print/faq-detail?model=gallanor.printer.ginger&from=indicator";
    private String releaseIndicatorUrl = "https://printer-help.example/help/mi-print/faq-detail?model=gallanor.printer.ginger&from=indicator";

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.help_offline_title);
        // With the return button hidden and onBackPressed empty, this screen offers no plain way
        // back.
        findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);

        lightTxt = findViewById(R.id.offline_light_txt);
        // Every clickable view goes through this wrapper around this activity, which must exist
        // before initView runs.
        lightTxt.setOnClickListener(clickListener);
        searchButton = findViewById(R.id.offline_search_button);
        // setFlags replaces every paint flag, not just underline.
        // That clears anti-aliasing, which the next line turns back on.
        searchButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        searchButton.getPaint().setAntiAlias(true);
        searchButton.setOnClickListener(clickListener);
        moreTxt = findViewById(R.id.offline_more_txt);
        moreTxt.setOnClickListener(clickListener);
        processedButton = findViewById(R.id.offline_processed_button);
        processedButton.setOnClickListener(clickListener);
        handleErrorButton = findViewById(R.id.offline_handle_error_button);
        handleErrorButton.setOnClickListener(clickListener);
    }

    private void showWaitDialog() {
        // The dialog can close only through OK, which opens GingerMainActivity and finishes this
        // screen.
        new CircleDialog.Builder(this)
                .setText(getString(R.string.offline_wait_txt))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 210;
                        params.padding = new int[]{  108, 75,  108, 75};
                    }
                })
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OfflineHelpActivity.this, GingerMainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Empty on purpose, so the system Back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The isShowing check means the failure is logged and toasted only if no earlier message
        // already cancelled the dialog.
        if (msg.what == MSG_RECOVER_TIMEOUT) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                MobclickAgentUtils.logUsageEvent(activity(), "GINGER_RESULT_OFFLINE_HANDLE_FAIL", "");
                loadingDialog.cancel();
                showToast(getString(R.string.offline_try_recover_txt));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so returning by any means, Back included, starts the
        // wait. Each return queues another message. Example: returns at 0 s and 5 s queue messages
        // at 9 s and 14 s; the first one cancels the dialog, and the second finds it hidden and
        // does nothing.
        if (requestCode == REQUEST_CODE_HELP) {

            // The isFinishing check avoids showing a dialog on a screen that is already closing.
            if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            mHandler.sendEmptyMessageDelayed(MSG_RECOVER_TIMEOUT, 9 * 1000);
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        Intent intent;
        if (buttonId == R.id.offline_light_txt) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_OFFLINE_NON_BLUE_LIGHT");
            // Without a network, only a toast appears and no result request is started, so no wait
            // begins.
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.toast_poor_wlan_phone));
            } else {
                intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("intent_type", 1);
                intent.putExtra("debug_url", debugIndicatorUrl);
                intent.putExtra("release_url", releaseIndicatorUrl);
                startActivityForResult(intent, REQUEST_CODE_HELP);
            }
        } else if (buttonId == R.id.offline_search_button) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_OFFLINE_GO_SETTING");
            // Also uses REQUEST_CODE_HELP, so coming back from Wi-Fi settings starts the same
            // nine-second wait.
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_HELP);
        } else if (buttonId == R.id.offline_more_txt) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_LOOK_OFFLINE_GUIDE");
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.toast_poor_wlan_phone));
            } else {
                intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("intent_type", 1);
                intent.putExtra("debug_url", debugOfflineUrl);
                intent.putExtra("release_url", releaseOfflineUrl);
                startActivityForResult(intent, REQUEST_CODE_HELP);
            }
        } else if (buttonId == R.id.offline_processed_button) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_HAS_DONE");
            showWaitDialog();
        } else if (buttonId == R.id.offline_handle_error_button) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_FAILURE_BYPASS");
            // Returns to GingerMainActivity, then closes this screen in case it is still alive.
            ActivityStack.popToActivity(GingerMainActivity.class);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_help);
        intentDevice = getIntent().getParcelableExtra(EXTRA_DEVICE_ENTITY);
        clickListener = new DelayedClickListener(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.bt_connecting_title));
        // Neither Back nor an outside touch closes it; only the timeout message, a recovered
        // status via finish, or onDestroy does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        GallanorDevice device = GingerConstant.currentDevice;
        // GingerConstant.currentDevice is preferred. The parcelable extra is assigned only when that is
        // null. If both are null, no device is selected.
        if (device != null || (device = intentDevice) != null) {
            setSelectedDevice(device);
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so handleMessage cannot run against a destroyed screen.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_RECOVER_TIMEOUT);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束polling
        setPolling(false);
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_OFFLINE_HELP");
    }

    @Override
    public void onResume() {
        startPolling(new BaseActivity.StatusListener() {
            @Override
            public void onStatusResult(boolean result, HpStatusEntity statusEntity, String rawResponse) {
                // Only a successful response with a parsed entity is checked; failed polls leave
                // the screen as it is.
                if (result && statusEntity != null) {
                    // The size check guards get(0). Example: a first state code of 6014 logs
                    // success, toasts and finishes; 6015 or higher keeps waiting.
                    if (statusEntity.getPrinterStates().size() > 0 &&
                            statusEntity.getPrinterStates().get(0).getStatusCode() < 6015) {
                        MobclickAgentUtils.logUsageEvent(activity(), "GINGER_RESULT_OFFLINE_HANDLE_SUCCESS", "");
                        showToast(getString(R.string.toast_resume_success));
                        finish();
                    }
                }
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_OFFLINE_HELP");
    }

}
