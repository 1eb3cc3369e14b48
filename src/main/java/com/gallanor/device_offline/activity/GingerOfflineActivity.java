/*
 * Shows the offline-help screen for one device model. Two links open help pages in a web view and
 * one opens the system Wi-Fi settings, all started for result with the same request code. When any
 * of them returns, onActivityResult shows a loading dialog and queues MSG_DISMISS_LOADING on the
 * inherited mHandler 9 seconds later. handleMessage then cancels the dialog and shows a recovery
 * toast. One button shows a dialog whose OK closes the screen; the other closes it at once.
 * onDestroy drops the pending message and the dialog.
 */
package com.gallanor.device_offline.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.device_offline.R;
import com.gallanor.foundation.utils.NetWorkUtils;

/**
 * @name：Ginger离线处理
 */
@Route(path = "/device_offline/GingerDeviceOfflineActivity")
public class GingerOfflineActivity extends BaseActivity implements View.OnClickListener{
    private TextView titleView;
    private TextView pilotLampView;
    private TextView goSettingView;
    private TextView helpTipsView;
    private Button processedButton;
    private Button noProcessingButton;
    private LoadingDialog loadingDialog;

    private String devOfflineHelpUrl="https://dev-help.example/help/mi-print/faq-detail?model=example.printer.ginger&from=offline";
    /**
     * Sent to the web view by the help-tips link.
     */
    private String offlineHelpUrl="https://help.example/help/mi-print/faq-detail?model=example.printer.ginger&from=offline";

    private String devIndicatorHelpUrl="https://dev-help.example/help/mi-print/faq-detail?model=example.printer.ginger&from=indicator";
    /**
     * Sent to the web view by the pilot-lamp link.
     */
    private String indicatorHelpUrl="https://help.example/help/mi-print/faq-detail?model=example.printer.ginger&from=indicator";

    /**
     * Shared by the web view and the Wi-Fi settings, so returning from either starts the same
     * loading wait.
     */
    private final static int REQUEST_CODE_WEB_OR_SETTINGS = 8421;
    private final static int MSG_DISMISS_LOADING = 8422;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_offline_module_activity_ginger_offline);
        initView();
        initData();
    }

    private void initView() {
        // Created once and reused on every return. Back presses and outside touches are disabled
        // below, so only code can dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.bt_connecting_title));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        setImmersionBar(findViewById(R.id.device_offline_module_include));
        titleView = findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleView.setText(getString(R.string.help_offline_title));
        pilotLampView = findViewById(R.id.tv_device_pilot_lamp);
        pilotLampView.setOnClickListener(this);
        goSettingView = findViewById(R.id.tv_go_setting);
        // setFlags replaces all paint flags with the underline flag, which is why antialiasing is
        // switched back on in the next line.
        goSettingView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        goSettingView.getPaint().setAntiAlias(true);
        goSettingView.setOnClickListener(this);
        helpTipsView = findViewById(R.id.tv_device_offline_help_tips);
        helpTipsView.setOnClickListener(this);
        processedButton = findViewById(R.id.button_processed);
        processedButton.setOnClickListener(this);
        noProcessingButton = findViewById(R.id.button_no_processing);
        noProcessingButton.setOnClickListener(this);
    }


    private void initData() {

    }

    private void showWaitDialog(){
        new CircleDialog.Builder(this)
                .setText(getString(R.string.offline_wait_txt))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams textParams) {
                        textParams.height = 210;
                        textParams.padding = new int[]{108, 75, 108, 75};
                    }
                })
                .setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming the wait dialog also closes this help screen.
                        finish();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_DISMISS_LOADING) {
            // The toast appears only if the dialog was still showing when the delay ran out.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
                showToast(getString(R.string.offline_try_recover_txt));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WEB_OR_SETTINGS) {

            // Skips showing the dialog while the activity is finishing, because its window is
            // being torn down.
            if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }

            // resultCode is ignored, so a plain back press from the web view or settings also
            // starts the wait. Earlier messages are not removed first, so after two returns the
            // earlier message ends the wait.
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING, 9000);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_device_pilot_lamp) {
            // If NetWorkUtils.isNetworkConnected(this) is false, a toast is shown and no page opens.
            if (NetWorkUtils.isNetworkConnected(this)){
                // Passing a request code to navigation starts the page for result, which makes
                // onActivityResult see REQUEST_CODE_WEB_OR_SETTINGS.
                ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                        .withString("intent_key_web_url",indicatorHelpUrl)
                        .navigation(this,REQUEST_CODE_WEB_OR_SETTINGS);
            }else
                showToast(getString(R.string.toast_poor_wlan_phone));
        } else if (view.getId() == R.id.tv_go_setting) {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_CODE_WEB_OR_SETTINGS);
        } else if (view.getId() == R.id.title_bar_return) {
           // Behaves the same as the system back key.
           onBackPressed();
        } else if (view.getId() == R.id.tv_device_offline_help_tips) {
            if (NetWorkUtils.isNetworkConnected(this)){
                ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                        .withString("intent_key_web_url",offlineHelpUrl)
                        .navigation(this,REQUEST_CODE_WEB_OR_SETTINGS);
            }else
                showToast(getString(R.string.toast_poor_wlan_phone));
        } else if (view.getId() == R.id.button_processed) {
            showWaitDialog();
        } else if (view.getId() == R.id.button_no_processing) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing the queued message keeps handleMessage from touching the dialog after the
            // activity is destroyed.
            mHandler.removeMessages(MSG_DISMISS_LOADING);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
