/*
 * Shows the step where the user joins the printer's setup Wi-Fi, and checks the current SSID each
 * time the screen resumes or the system Wi-Fi settings return. When the SSID is a recognized setup
 * network, it sends an unauthenticated request to the printer's fixed address while a loading
 * dialog is shown. The result routes to an authentication page on 401 and to the connect page
 * otherwise. The dialog's visibility also serves as the "probe in progress" flag that stops a
 * second request.
 */
package com.gallanor.awc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.R;
import com.gallanor.awc.activity.help.InstallHelpWifiActivity;
import com.gallanor.awc.activity.state.ConnectWifiDirectActivity;
import com.gallanor.awc.activity.state.ConnectWifiErrorActivity;
import com.gallanor.awc.utils.AwcXmlParserUtils;
import com.gallanor.awc.utils.WifiStateUtil;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.mibase.listener.ResponseListener;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SelectWifiActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvChangeWifi;

    private TextView tvNotFoundWifi;

    private TextView tvInstallSearch;

    /**
     * Request code that onActivityResult matches to tell a return from Wi-Fi settings apart from
     * other results.
     */
    private static final int wifiSettingsRequestCode = 1001;

    private LoadingDialog loadingDialog;

    /**
     * Last SSID read by checkWifiMatch, kept so the mismatch branch can test its prefix.
     */
    private String wifiSsid;

    private void openWifiSettings() {
        MobclickAgentUtils.logTapEvent(this,"GINGER_TAP_EVENT_OOBE_TO_SETTING");
        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Started for a result so onActivityResult can run the match check with isSettingsResult
        // set to true.
        startActivityForResult(wifiSettingsIntent, wifiSettingsRequestCode);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this); //返回
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.install_search_title);
    }

    private void initView() {
        tvChangeWifi = findViewById(R.id.tv_change_wifi); //去设置修改连接的WiFi
        tvChangeWifi.setOnClickListener(this);

        tvNotFoundWifi = findViewById(R.id.tv_not_found_wifi);//找不到打印机提示
        tvNotFoundWifi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNotFoundWifi.getPaint().setAntiAlias(true);
        tvNotFoundWifi.setOnClickListener(this);

        tvInstallSearch = findViewById(R.id.tv_install_search);
        String html = getString(R.string.install_search_sub);
        tvInstallSearch.setText(Html.fromHtml(html));

        loadingDialog =new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs on every resume with false and after returning from settings with true. A recognized
     * setup SSID starts a probe of the printer unless one is already running (its dialog showing).
     * A mismatch only opens a guidance page after a return from settings, so a plain resume on
     * another network stays on this screen.
     */
    private void checkWifiMatch(boolean isSettingsResult) {
        // Android calls onActivityResult before onResume, so a settings return runs this twice,
        // first with true and then with false; the showing dialog makes the second call return at
        // once.
        if (loadingDialog.isShowing()) return;
        // The SSID is the second element of the pair the helper returns.
        wifiSsid = WifiConfigManager.getCurrentSsid(this).second;
        if (WifiStateUtil.isMiSetupAp(wifiSsid)) {
            MobclickAgentUtils.logTapEvent(this,"GINGER_RESULT_LINK_SETUP_WIFI_MATCH");
            loadingDialog.show();
            // The current time is appended as a query value so each probe URL differs, for example
            // "?_=1700000000000".
            AwcXmlParserUtils.getWithoutAuth("https://192.168.223.1/AuthChk?_=" + System.currentTimeMillis(), new ResponseListener() {
                @Override
                public void onFailed(int errorCode, String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a 401 leads to the authentication page; every other error code
                            // is treated like success and opens the connect page.
                            if (errorCode==401){
                                EventBus.getDefault().post(new MessageEvent(7));
                                Intent intent = new Intent(SelectWifiActivity.this, EwsAuthCheckActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                openConnectWifiPage();
                            }
                            // Dismissed after the navigation in both branches, so the dialog stays
                            // up until the next page has been started.
                            loadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onSuccess(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openConnectWifiPage();
                            loadingDialog.dismiss();
                        }
                    });
                }
            });
        } else if (isSettingsResult) {
            MobclickAgentUtils.logTapEvent(this,"GINGER_RESULT_LINK_SETUP_WIFI_MISS_MATCH");
            Intent intent = null;
            // An SSID with the "DIRECT-" prefix is routed to a separate guidance page from any
            // other non-setup network.
            if (wifiSsid.startsWith("DIRECT-")) {
                intent = new Intent(SelectWifiActivity.this, ConnectWifiDirectActivity.class);
            } else {
                intent = new Intent(SelectWifiActivity.this, ConnectWifiErrorActivity.class);
            }
            startActivity(intent);
        }
    }


    /**
     * Returns null when context is null; otherwise returns whatever the helper reports and logs
     * it.
     */
    private String getRouterIp(Context context) {
        String router = null;
        if (context != null) {
            router = WifiUtils.getRouterIpAddress(context);
            Timber.d("getIpAddress: router : %s", router);
        }
        return router;
    }

    private void openConnectWifiPage() {
        // Posts event code 7 before this screen finishes; the 401 branch posts the same code.
        EventBus.getDefault().post(new MessageEvent(7));
        Intent intent = new Intent(SelectWifiActivity.this, ConnectWifiActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * resultCode and data are not checked, so backing out of settings still triggers the match
     * check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logged for every request code, not only the settings request.
        MobclickAgentUtils.logTapEvent(this,"GINGER__CONFIG_SWITCH_WIFI_BACK_FROM_SYSTEM");
        switch (requestCode) {

            case wifiSettingsRequestCode:
                checkWifiMatch(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_change_wifi ) {
            // Wi-Fi settings open only from the permission callback, so a denied location
            // permission leaves the user on this screen.
            requestPermissionThenOpenSettings();
        } else if (vId == R.id.tv_not_found_wifi ) {
            MobclickAgentUtils.logTapEvent(this,"GINGER_TAP_EVENT_OOBE_NOT_FIND_PRINTER_WIFI");
            startActivity(new Intent(SelectWifiActivity.this, InstallHelpWifiActivity.class));
        } else if (vId == R.id.title_bar_return ){
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_wifi);
        initTitleBar();
        initView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, so each visible period is counted once.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_CONNECT_PRINTER_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The match check runs before page timing starts. A probe that resolves quickly finishes
        // this activity in its callback.
        checkWifiMatch(false);
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CONNECT_PRINTER_WIFI");
    }

    private void requestPermissionThenOpenSettings() {
        EasyPermissionUtil.requestLocationPermission(this, () -> this.openWifiSettings());
    }
}
