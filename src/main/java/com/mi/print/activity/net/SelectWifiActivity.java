/*
 * Checks whether the phone is on the printer's setup Wi-Fi and moves the setup flow on from there.
 * Each onResume, and each return from the Wi-Fi settings screen, calls checkWifi. checkWifi reads
 * the current SSID and, when the reported router address equals routerIp and the SSID contains
 * "Mi-Setup", sends one HTTPS request to the AuthChk path on that address. A 401 reply opens
 * EwsAuthCheckActivity and any other outcome opens ConnectWifiActivity; both paths post
 * FragmentSwitchEvent(7) and finish this activity. On a mismatch with the tip requested, the
 * mismatch layout and a Wi-Fi settings dialog are shown, while the permission link runs a
 * location-permission flow.
 */
package com.mi.print.activity.net;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.common.android.common.PermissionCallback;
import com.gallanor.common.android.event.FragmentSwitchEvent;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.HttpCallback;
import com.mi.print.R;
import com.mi.print.activity.net.help.InstallHelpWifiActivity;
import com.mi.print.permission.LocationPermissionChecker;

import org.greenrobot.eventbus.EventBus;

import j.a.a_2;

public class SelectWifiActivity extends BaseActivity implements View.OnClickListener{

    private TextView ssidText;
    private TextView permissionLink;
    private TextView notFoundLink;
    private TextView tipText;
    private LinearLayout matchLayout;
    private LinearLayout mismatchLayout;
    private LoadingDialog2 loadingDialog;
    private String ssid;
    /**
     * A fixed address, compared with the value getRouterIp reports and used as the host of the
     * AuthChk request.
     */
    private String routerIp = "192.168.223.1";
    /**
     * Set when a probe starts; every probe outcome finishes the activity, so the flag only has to
     * stop repeat probes from onResume calls in between.
     */
    private boolean probing;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.permissionLink:
                // The permission link runs the location-permission flow in
                // observeCalibrationEvent.
                observeCalibrationEvent();
                break;
            // The not-found link and the back-to-settings button share one handler that logs the
            // tap and opens the Wi-Fi help page.
            case R.id.notFoundLink:
            case R.id.backSettingButton:
                EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_NOT_FIND_PRINTER_WIFI");
                navigateTo(null, InstallHelpWifiActivity.class.getName());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wifi);
        TitleBarHelper.setup();
        initTitleBar();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.pageEnd("GINGER_PAGE_EVENT_CONFIG_CONNECT_PRINTER_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();

        // needTip is false here, so resuming only probes on a match and never opens the mismatch
        // dialog.
        checkWifi(false);

        EventTracker.pageStart("GINGER_PAGE_EVENT_CONFIG_CONNECT_PRINTER_WIFI");
    }

    private void observeCalibrationEvent() {
        // Request code 1001 is also used for the Wi-Fi settings screen, whose result
        // onActivityResult handles with checkWifi(true).
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.location_permission_msg), 1001, new PermissionCallback() {
            @Override
            public void onPermissionDenied(int requestCode) {
                showMessage(getString(R.string.wifi_list_permission_denied));
            }
            @Override
            public void onPermissionGranted(int requestCode) {
                // A granted permission is not enough on its own: LocationPermissionChecker must
                // also report enabled before Wi-Fi settings opens; otherwise a dialog offers the
                // location settings screen instead.
                if (LocationPermissionChecker.from(SelectWifiActivity.this).isEnabled()) {
                    EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_TO_SETTING");
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, 1001);
                } else {
                    CircleDialog.Builder builder = new CircleDialog.Builder(SelectWifiActivity.this);
                    builder.d(SelectWifiActivity.this.getString(R.string.permission_change));
                    builder.c("需要访问定位权限,用于设备配网,发现设备及WLAN列表等功能");
                    builder.a(SelectWifiActivity.this.getString(R.string.dialog_cancel), (View.OnClickListener) null);
                    builder.b(SelectWifiActivity.this.getString(R.string.goSettings), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 1009 has no case in onActivityResult, so checking
                            // resumes only through the checkWifi(false) call in onResume when the
                            // user comes back.
                            startActivityForResult(intent, 1009);
                        }
                    });
                    builder.b();
                }
            }
        });
    }

    private void resetOobeState() {
        // jump to connectWifi page
        EventBus.getDefault().b(new FragmentSwitchEvent(7));
        navigateTo(null, ConnectWifiActivity.class.getName());
        finish();
    }

    private void initTitleBar() {
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.navigation_bar_container));
        getActivity().findViewById(R.id.backView).setOnClickListener(this);
        ((TextView)getActivity().findViewById(R.id.titleTextView)).setText(R.string.select_ssid);
    }

    private void initViews() {
        ssidText = (TextView) getActivity().findViewById(R.id.ssidText);
        permissionLink = (TextView) getActivity().findViewById(R.id.permissionLink);
        permissionLink.setOnClickListener(this);
        notFoundLink = (TextView) getActivity().findViewById(R.id.notFoundLink);
        notFoundLink.setOnClickListener(this);
        tipText = (TextView) getActivity().findViewById(R.id.tipText);
        tipText.setText(Html.fromHtml(getString(R.string.wifi_setting_explain)));
        matchLayout = (LinearLayout) getActivity().findViewById(R.id.matchLayout);
        mismatchLayout = (LinearLayout) getActivity().findViewById(R.id.mismatchLayout);
        findViewById(R.id.backSettingButton).setOnClickListener(this);

        loadingDialog = new LoadingDialog2(this);
        // Touching outside cannot dismiss the loading dialog, so it stays up until a probe
        // callback dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged, but only request code 1001 triggers a recheck, this time with
        // the mismatch tip enabled.
        EventTracker.logEvent(getActivity(), "GINGER__CONFIG_SWITCH_WIFI_BACK_FROM_SYSTEM");
        switch (requestCode) {
            case 1001:
                checkWifi(true);
                break;
        }
    }

    private void checkWifi(final boolean needTip) {
        // The SSID is the second field of the value returned by e_2.b, and it is shown in ssidText
        // on every check.
        ssid = (String) com.hp.sdd.wifisetup.c.e_2.b(getActivity()).second;
        ssidText.setText(String.format(getString(R.string.deviceNameTip), ssid));

        if (isMatchedPrinterWifi()) {
            // A probe already started makes repeat calls return early, so each activity instance
            // sends at most one AuthChk request.
            if (probing) {
                return;
            }
            probing = true;
            EventTracker.logEvent(getActivity(), "GINGER_RESULT_LINK_SETUP_WIFI_MATCH");
            loadingDialog.show();
            // The timestamp query parameter makes each request URL distinct.
            HttpClient.get("https://" + routerIp + "/AuthChk?_=" + System.currentTimeMillis(), new HttpCallback() {
                @Override
                public void onFailure(final int code, String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a 401 failure opens EwsAuthCheckActivity; every other failure
                            // code continues to ConnectWifiActivity, the same as a success.
                            if (code == 401) {
                                EventBus.getDefault().b(new FragmentSwitchEvent(7));
                                Intent intent = new Intent(SelectWifiActivity.this, EwsAuthCheckActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                resetOobeState();
                            }
                            loadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onSuccess(String content) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetOobeState();
                            loadingDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            // Without needTip a mismatch changes nothing on screen; with it, the mismatch layout
            // replaces the match layout and a dialog is built.
            if (needTip) {
                EventTracker.logEvent(getActivity(), "GINGER_RESULT_LINK_SETUP_WIFI_MISS_MATCH");
                matchLayout.setVisibility(View.GONE);
                mismatchLayout.setVisibility(View.VISIBLE);

                CircleDialog.Builder builder = new CircleDialog.Builder(SelectWifiActivity.this);
                builder.d(getString(R.string.netWorkUnkonwn));
                // The custom dialog_input_ip view is filled in this callback with the current SSID
                // and an underlined link to the Wi-Fi help page.
                builder.a(R.layout.dialog_input_ip, new com.gallanor.circledialog.i.m.a_2() {
                    @Override
                    public void a(View view) {
                        ((TextView)view.findViewById(R.id.hintTextView)).setText(R.string.currentConnectWifi);
                        ((TextView)view.findViewById(R.id.deviceNameTextView)).setText(String.format(getString(R.string.deviceNameTip), ssid));
                        TextView noFindLink = (TextView) view.findViewById(R.id.noFindLink);
                        noFindLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        noFindLink.getPaint().setAntiAlias(true);
                        noFindLink.setText(R.string.not_find_setnetwork);
                        noFindLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_NOT_FIND_PRINTER_WIFI");
                                navigateTo(null, InstallHelpWifiActivity.class.getName());
                            }
                        });
                    }
                });
                builder.b(getActivity().getString(R.string.go_wifi_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reuses request code 1001, so returning from settings runs
                        // checkWifi(true) again, and the dialog reappears while the network still
                        // does not match.
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1001);
                    }
                });
                builder.a(getActivity().getString(R.string.cancel), (View.OnClickListener) null);
                builder.b(false);
                builder.a(false);
                builder.a(new com.gallanor.circledialog.e.d_2() {
                    @Override
                    public void a(TitleParams titleParams) {
                        titleParams.e = getActivity().getResources().getColor(R.color.cc_main_color);
                    }
                });
                builder.b();
            }
        }
    }

    /**
     * Returns the value f_2.a reports for the context and logs it, or returns null when the
     * context is null, which makes isMatchedPrinterWifi false.
     */
    private String getRouterIp(Context c) {
        String ip = null;
        if (c != null) {
            ip = com.hp.sdd.wifisetup.c.f_2.a(c);
            a_2.a("getIpAddress: router : %s", ip);
        }

        return ip;
    }

    private boolean isMatchedPrinterWifi() {
        String ip = getRouterIp(getActivity());
        return routerIp.equals(ip) && ssid.contains("Mi-Setup");
    }

}
