/*
 * Lets the user retry an access check against the address in printerIp, open that address in a
 * browser, or open the dialer with a fixed contact number. Retry shows a loading dialog and sends
 * an HTTPS GET to the AuthChk path; a success callback moves on to ConnectWifiActivity and closes
 * this screen, a failure shows a hint. A WifiReceiver listener and onResume compare the current
 * SSID with printerIp and show or dismiss the wrong-network dialog held in exitDialog. isResumed
 * keeps the listener from raising it while the activity is paused.
 */
package com.mi.print.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.HttpCallback;
import com.mi.print.R;
import com.mi.print.WifiReceiver;
import com.mi.print.listener.WifiStateListener;

public class EwsAuthCheckActivity extends BaseActivity implements View.OnClickListener {
    private int wifiSettingsRequestCode = 0x65;
    /**
     * Serves as the HTTPS host for both the check and the web page, and as the string the current
     * SSID must equal.
     */
    private String printerIp = "192.168.223.1";

    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onWifiStateChanged() {
        }

        @Override
        public void onDisconnected() {
            // Dialogs are raised only while resumed; onPause and onResume toggle isResumed.
            if (isResumed) {
                showWrongWifiDialog();
            }
        }

        @Override
        public void onConnected() {
            // The else branch also runs while paused on a wrong network, dismissing the dialog
            // rather than showing it; onResume checks again on return.
            if (!isOnPrinterWifi() && isResumed) {
                showWrongWifiDialog();
            } else {
                // exitDialog is the one wrong-network dialog that can be open.
                if (exitDialog != null) exitDialog.dismiss();
            }
        }

        @Override
        public void onNetworkChanged() {
        }
    };
    private boolean isResumed;
    private TextView hotlineText;
    private TextView contactText;
    private TextView authCheckButton;
    private TextView webLinkText;
    private DialogFragment exitDialog;
    private LoadingDialog2 loadingDialog;
    private WifiReceiver wifiReceiver;

    @Nullable private String getCurrentSsid(@Nullable Context context) {
        if (null != context) return com.hp.sdd.wifisetup.c.f_2.a(context);
        else return null;
    }

    /**
     * Opens the dialer with a fixed number filled in; ACTION_DIAL leaves placing the call to the
     * user.
     */
    private void observeCalibrationEvent() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    private void resetOobeState() {
        hotlineText = (TextView)findViewById(R.id.hot_line_number);

        String hotlineStr = getString(R.string.auth_fail_hotline);
        SpannableStringBuilder style=new SpannableStringBuilder(hotlineStr);
        int pos = hotlineStr.indexOf("192");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openPrinterWebPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the app's link colour and underlined.
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.ginger_hp_blue));
                ds.setUnderlineText(true);
            }
        },pos,pos+ 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字点击事件
        hotlineText.setMovementMethod(LinkMovementMethod.getInstance());
        hotlineText.setText(style);
    }

    /**
     * The clickable span starts at a contact phrase chosen by the device language and ends one
     * character before the end of the string, so the final character is not part of the link.
     */
    private void initContactText() {
        contactText = (TextView)findViewById(R.id.contact_hint);

        String contactStr = getString(R.string.auth_fail_contact);
        SpannableStringBuilder style=new SpannableStringBuilder(contactStr);

        int pos = contactStr.indexOf(DeviceUtils.isChineseLanguage() ? "联系客服" : "contact");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Tapping the contact link opens the dialer.
                observeCalibrationEvent();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.ginger_hp_blue));
                ds.setUnderlineText(true);
            }
        },pos,style.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字点击事件
        contactText.setMovementMethod(LinkMovementMethod.getInstance());
        contactText.setText(style);
    }

    private void openPrinterWebPage() {
        Uri uri = Uri.parse("https://" + printerIp);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
    }

    private void initTitleBar(){
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.title_bar));
        getActivity().findViewById(R.id.iv_oobe_back).setOnClickListener(this);
        ((TextView) (getActivity().findViewById(R.id.ginger_title))).setText(R.string.oobe_step_wifi_configuration);
    }

    /**
     * Must run after setContentView; wires both buttons, builds both link texts and a loading
     * dialog that a touch outside does not cancel.
     */
    private void initViews() {
        webLinkText = (TextView)findViewById(R.id.web_link);
        authCheckButton = (TextView)findViewById(R.id.retry_connect);
        webLinkText.setOnClickListener(new DebounceClickListener(this));
        authCheckButton.setOnClickListener(new DebounceClickListener(this));

        resetOobeState();

        initContactText();
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    private boolean isOnPrinterWifi() {
        String printerHotspot = printerIp;
        String currentWifi = getCurrentSsid(this);
        return printerHotspot.equals(currentWifi);
    }

    private void showWrongWifiDialog() {
        // onResume and the Wi-Fi listener both call this, so an open dialog is kept instead of
        // being stacked again.
        if (exitDialog != null && exitDialog.getDialog() != null && exitDialog.getDialog().isShowing()) {
            return;
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getString(R.string.not_connected));
        builder.c(getString(R.string.please_connected_printer_wifi));
        builder.b(false);
        builder.a(false);
        builder.a(getString(R.string.exit_ginger), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        builder.b(getString(R.string.connect_wifi), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(wifiSettingsIntent, wifiSettingsRequestCode);
            }
        });

        builder.a("退出配网", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Kept so later calls can see it is still showing, and so onResume and the listener can
        // dismiss it.
        exitDialog = builder.b();
    }

    /**
     * super is not called, so Back alone never closes the screen; only the quit button finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getString(R.string.sure_to_quit_setting));
        builder.c(getString(R.string.transaction_will_be_interrupted));
        builder.a(getString(R.string.think_over), (View.OnClickListener) null);
        builder.b(getString(R.string.ginger_alert_quit_btn), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        builder.b();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_oobe_back:
                onBackPressed();
                break;
            case R.id.web_link:
                openPrinterWebPage();
                break;
            case R.id.retry_connect:
                // The loading dialog stays up until one of the two callbacks dismisses it.
                loadingDialog.show();
                // The current milliseconds are appended as a query parameter so every request URL
                // differs; both callbacks move to the UI thread with runOnUiThread before touching
                // the dialog or activities.
                HttpClient.get("https://"+printerIp+"/AuthChk?_="+System.currentTimeMillis(), new HttpCallback() {
                    @Override
                    public void onFailure(int errorCode,  final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                showHintById(R.string.check_access_auth_fail);
                            }
                        });

                    }

                    @Override
                    public void onSuccess( final String responseStr) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Starts ConnectWifiActivity with no extras, then finishes this
                                // screen so Back does not return to it.
                                startActivityByClassName( (Intent) null, ConnectWifiActivity.class.getName());
                                finish();
                                loadingDialog.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_fail_layout);
        initTitleBar();
        initViews();

        // Listens for the same Wi-Fi broadcasts as ConnectWifiActivity, plus the custom
        // "networkInfo" action.
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        LogUtils.EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        // Checks again on every resume, such as after returning from the Wi-Fi settings opened by
        // the dialog.
        if (!isOnPrinterWifi()) {
            showWrongWifiDialog();
        } else {
            if (exitDialog != null) exitDialog.dismiss();
        }
        LogUtils.EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }
}
