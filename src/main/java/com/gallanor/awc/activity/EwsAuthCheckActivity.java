package com.gallanor.awc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.GingerAwcController;
import com.gallanor.awc.R;
import com.gallanor.awc.utils.AwcXmlParserUtils;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.wifisetup.awc.WifiUtils;

public class EwsAuthCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with the router address in isOnPrinterNetwork; openRouterPage and the AuthChk URL
     * hold the same address as their own literals, so editing this field alone leaves them
     * unchanged.
     */
    private String defaultIp = "192.168.223.1";
    private TextView ewsSetCompleteButton;
    private TextView ewsSetButton;
    private LoadingDialog loadingDialog;
    private TextView codeSetTitleView;
    private TextView secondSetTextView;
    private WifiReceiver wifiReceiver;

    /**
     * Passed to startActivityForResult when Wi-Fi settings are opened; when the user comes back,
     * onResume runs and checks the network again.
     */
    private int requestCode = 101;
    /**
     * True only between onResume and onPause; the listener reads it because the receiver keeps
     * delivering while the page is paused.
     */
    private boolean resumed;
    /**
     * Holds the most recently shown dialog; it stays null until the first show and keeps its
     * reference after dismissal.
     */
    private DialogFragment disconnectDialog;

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void dialServicePhone() {
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "5550100");
        mIntent.setData(data);
        startActivity(mIntent);
    }

    /**
     * Only onConnecting and onConnected act; the other two states leave the dialog as it is.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {

        @Override
        public void onDisabled() {

        }

        @Override
        public void onConnecting() {
            // Any connecting state while in front counts as being off the printer network, without
            // checking the address.
            if (resumed) {
                showDisconnectDialog();
            }
        }

        @Override
        public void onConnected() {
            // The else branch runs both when on the printer network and when paused, so a paused
            // page dismisses the dialog even if the phone is on another network.
            if (!isOnPrinterNetwork() && resumed) {
                showDisconnectDialog();
            } else {
                if (disconnectDialog != null) {
                    disconnectDialog.dismiss();
                }
            }
        }

        @Override
        public void onDisconnected() {

        }
    };

    private void setupCodeSetTitle() {
        codeSetTitleView = findViewById(R.id.tv_ews_code_set_title);
        String text = getString(R.string.ews_code_set_title);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        int index = text.indexOf("192");
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colour and underline make the span look like a link, because a ClickableSpan
                // alone only changes behaviour.
                ds.setColor(ContextCompat.getColor(EwsAuthCheckActivity.this, R.color.blue_highlight));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                openRouterPage();
            }
        }, index, index + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        codeSetTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        codeSetTitleView.setText(spannable);
    }

    /**
     * The anchor word depends on the UI language, and the span ends at length() - 1, so the final
     * character stays unlinked; for a 40-character text with "contact" at index 30, characters 30
     * to 38 are linked.
     */
    private void setupSecondSetText() {
        secondSetTextView = findViewById(R.id.tv_ews_set_second);
        String text = getString(R.string.ews_set_second_txt);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        int index;
        if (LanguageUtils.isChinese()) {
            index = text.indexOf("联系客服");
        } else {
            index = text.indexOf("contact");
        }
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(EwsAuthCheckActivity.this, R.color.blue_highlight));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                dialServicePhone();
            }
        }, index, spannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondSetTextView.setMovementMethod(LinkMovementMethod.getInstance());
        secondSetTextView.setText(spannable);
    }

    /**
     * A plain VIEW intent on an https URL lets the system pick a browser to show the printer's
     * page.
     */
    private void openRouterPage() {
        Uri uri = Uri.parse("https://192.168.223.1");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Leaving goes through a confirmation dialog; only the positive button finishes, and cancel
     * keeps the page. The title bar's return button also ends up here.
     */
    @Override
    public void onBackPressed() {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.exit_ginger_install_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_out), v -> finish())
                .show();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.install_network_title);
    }

    private void showDisconnectDialog() {
        // Both onResume and the Wi-Fi listener call this, so an open dialog is kept instead of
        // being stacked again; disconnectDialog is the one onResume and onConnected dismiss.
        if (disconnectDialog != null && disconnectDialog.getDialog() != null
                && disconnectDialog.getDialog().isShowing()) {
            return;
        }

        // The dialog cannot be cancelled or dismissed by touching outside, so the user has to pick
        // a button. Going to Wi-Fi settings returns through onResume, which re-runs the network
        // check.
        disconnectDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.install_disconnect_txt))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative(getString(R.string.button_home), v ->
                        GingerAwcController.getInstance().notifyBackHome(EwsAuthCheckActivity.this))
                .setPositive(getString(R.string.hcd_go_to_system_set), v -> {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, requestCode);
                })
                .setNegative(getString(R.string.exit_config_network), v -> finish())
                .show();
    }

    /**
     * Both buttons send their clicks to onClick through DelayedClickListener.
     */
    private void initView() {
        ewsSetButton = findViewById(R.id.ews_set);
        ewsSetCompleteButton = findViewById(R.id.ews_set_complete);
        ewsSetButton.setOnClickListener(new DelayedClickListener(this));
        ewsSetCompleteButton.setOnClickListener(new DelayedClickListener(this));

        setupCodeSetTitle();
        setupSecondSetText();

        // Created once and reused for every check; it cannot be closed by touching outside, so the
        // user waits for the request to finish.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ews_set) {
            openRouterPage();
        } else if (id == R.id.ews_set_complete) {
            // Shown before the request; each callback dismisses it.
            loadingDialog.show();
            // Appending the current time in milliseconds makes every request URL different, so no
            // cached reply can stand in for a fresh check.
            String authUrl = "https://192.168.223.1/AuthChk?_=" + System.currentTimeMillis();
            // Any success counts as setup finished, whatever the response body; a failure keeps
            // the user on this page with a toast.
            AwcXmlParserUtils.getWithoutAuth(authUrl, new ResponseListener() {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // The dialog and toast are only touched through runOnUiThread.
                    runOnUiThread(() -> {
                        loadingDialog.dismiss();
                        showToast(R.string.ews_set_disable_sub);
                    });
                }

                @Override
                public void onSuccess(String data) {
                    runOnUiThread(() -> {
                        Intent intent = new Intent(EwsAuthCheckActivity.this, ConnectWifiActivity.class);
                        startActivity(intent);
                        finish();
                        loadingDialog.dismiss();
                    });
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ews_auth_check);
        initTitleBar();
        initView();

        // The receiver turns broadcasts into wifiStateListener calls.
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.EXTRA_NETWORK_INFO);
        // Registered once in onCreate and unregistered in onDestroy, so callbacks can arrive while
        // paused. This is why the listener checks resumed.
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before any further Wi-Fi callback can arrive, so the listener stops raising the
        // dialog while the page is hidden.
        resumed = false;
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Runs on every return to the front, including from Wi-Fi settings, so the dialog always
        // reflects the current network.
        if (!isOnPrinterNetwork()) {
            showDisconnectDialog();
        } else {
            if (disconnectDialog != null) {
                disconnectDialog.dismiss();
            }
        }

        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }

    @Nullable
    private String getCurrentWifiName(@Nullable Context context) {
        if (context == null) {
            return null;
        } else {
            return WifiUtils.getRouterIpAddress(context);
        }
    }

    // The phone is on the printer's network when its router address is the printer's IP
    private boolean isOnPrinterNetwork() {
        // Calling equals on defaultIp means a null address simply gives false.
        String ssid = getCurrentWifiName(this);
        return defaultIp.equals(ssid);
    }
}
