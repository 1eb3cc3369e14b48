/*
 * Guides the user through authorising the printer on its local web page at a fixed address, then
 * confirms that step with an HTTP check before moving on. A WifiReceiver registered in onCreate
 * feeds wifiStateListener, and the resumed flag set in onResume and cleared in onPause limits the
 * disconnect dialog to times when this screen is in front. Both onResume and the connected
 * callback compare the current network value against routerIp and then show or dismiss the same
 * dialog. The completion button shows a loading dialog, calls the AuthChk endpoint, and either
 * opens the next step or shows a toast.
 */
package com.gallanor.ginger.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.utils.MiRouterManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EwsAuthCheckActivity extends BaseActivity implements View.OnClickListener {
    private TextView ewsSetButton, ewsSetCompleteButton, codeSetTitle, setSecondText;
    private WifiReceiver wifiReceiver;
    /**
     * Holds the most recently shown disconnect dialog so a later match can dismiss it; each call
     * to showDisconnectDialog replaces the reference with a new dialog.
     */
    private DialogFragment disconnectDialog;
    /**
     * Compared by isWifiMatched with the value read through WifiUtils; the same address is
     * hard-coded in openRouterPage and the AuthChk request.
     */
    private String routerIp = "192.168.223.1";
    /**
     * Passed when the disconnect dialog opens the system Wi-Fi settings for a result.
     */
    private int requestCode = 101;
    private LoadingDialog loadingDialog;
    /**
     * True between onResume and onPause; the Wi-Fi callbacks raise the disconnect dialog only
     * while it is set.
     */
    private boolean resumed;

    private void showDisconnectDialog() {
        // Touching outside and Back are both disabled, so the user can leave this dialog only
        // through one of its buttons.
        disconnectDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.install_disconnect_txt))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegative(getString(R.string.button_home), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MiRouterManager.goHome(EwsAuthCheckActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setPositive(getString(R.string.hcd_go_to_system_set), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // When the user comes back from the settings screen, onResume runs again
                        // and re-checks the network.
                        EwsAuthCheckActivity.this.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegative(getString(R.string.exit_config_network), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        EwsAuthCheckActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }

    private void initView() {
        ewsSetButton = findViewById(R.id.ews_set);
        ewsSetCompleteButton = findViewById(R.id.ews_set_complete);
        ewsSetButton.setOnClickListener(new DelayedClickListener(this));
        ewsSetCompleteButton.setOnClickListener(new DelayedClickListener(this));
        initCodeSetTitle();
        initSecondText();
        loadingDialog = new LoadingDialog(this);
        // Stays up during the auth check until one of the response callbacks dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void callSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void initCodeSetTitle() {
        codeSetTitle = findViewById(R.id.tv_ews_code_set_title);
        String methodOne = getString(R.string.ews_code_set_title);
        SpannableStringBuilder builder = new SpannableStringBuilder(methodOne);
        // The string resource must contain "192", otherwise start is -1 and setSpan is given a
        // range outside the text.
        int start = methodOne.indexOf("192");
        // The link spans the 13 characters of the printer's address.
        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                openRouterPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                // Colours and underlines only the spanned text so that it reads as a link.
                paint.setColor(ContextCompat.getColor(activity(), R.color.blue_highlight));
                paint.setUnderlineText(true);
            }
        }, start, start + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the ClickableSpan to its onClick; without it
        // the span would only be drawn.
        codeSetTitle.setMovementMethod(LinkMovementMethod.getInstance());
        codeSetTitle.setText(builder);
    }

    private void initSecondText() {
        setSecondText = findViewById(R.id.tv_ews_set_second);
        String methodOne = getString(R.string.ews_set_second_txt);
        SpannableStringBuilder builder = new SpannableStringBuilder(methodOne);
        // The keyword is chosen by LanguageUtils.isChinese(), so each translation of
        // ews_set_second_txt has to contain the matching word.
        int start = methodOne.indexOf(LanguageUtils.isChinese() ? "联系客服" : "contact");
        // The link runs from the keyword up to, but not including, the last character: for a
        // 40-character text with the keyword at index 30, characters 30 to 38 are linked.
        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                callSupport();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ContextCompat.getColor(activity(), R.color.blue_highlight));
                paint.setUnderlineText(true);
            }
        }, start, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSecondText.setMovementMethod(LinkMovementMethod.getInstance());
        setSecondText.setText(builder);
    }

    /**
     * Returns null when there is no context; otherwise hands back whatever WifiUtils.f returns.
     */
    @Nullable
    private String getWifiSsid(@Nullable Context context) {
        if (context != null) {
            return WifiUtils.f(context);
        }

        return null;
    }

    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onConnected() {
            // A mismatch raises the dialog only while resumed; in every other case, including a
            // mismatch while paused, an existing dialog is dismissed.
            if (!isWifiMatched() && resumed) {
                showDisconnectDialog();
            } else {
                if (disconnectDialog != null)
                    disconnectDialog.dismiss();
            }

        }

        @Override
        public void onWifiDisabled() {
            // Wi-Fi being switched off is treated like a wrong network, but again only while this
            // screen is in front.
            if (resumed)
                showDisconnectDialog();
        }

        @Override
        public void onWifiEnabled() {

        }

        @Override
        public void onDisconnected() {

        }
    };

    private void openRouterPage() {
        // Serves both the ews_set button and the link in the title text, handing the https address
        // to whatever app handles a VIEW intent.
        Uri uri = Uri.parse("https://192.168.223.1");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView textView = ((TextView) activity().findViewById(R.id.title_bar_title));
        textView.setText(R.string.install_network_title);
    }

    /**
     * True only when the value from getWifiSsid equals routerIp exactly; a null value gives false,
     * because String.equals returns false for null.
     */
    private boolean isWifiMatched() {
        String ip = routerIp;
        if (ip.equals(getWifiSsid(EwsAuthCheckActivity.this))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing: Cancel only closes the dialog, and the
        // positive button finishes the activity.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.exit_ginger_install_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_out), new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        EwsAuthCheckActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ews_set) {
            openRouterPage();
        } else if (id == R.id.ews_set_complete) {
            // Shown before the request starts and dismissed on either outcome.
            loadingDialog.show();
            // The current time appended as a query value makes each request URL different from the
            // last.
            XmlParserUtils.httpGet("https://192.168.223.1/AuthChk?_=" + System.currentTimeMillis(), new ResponseListener() {
                @Override
                public void onSuccess(String connectResultJson) {
                    // The response is handled through runOnUiThread because it changes the UI and
                    // starts an activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Passes ConnectWifiActivity's class name to BaseActivity's
                            // startActivity overload, then finishes this screen so Back does not
                            // return to it.
                            startActivity(null, ConnectWifiActivity.class.getName());
                            finish();
                            loadingDialog.dismiss();
                        }
                    });

                }

                @Override
                public void onFailed(int code, String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            // Every failure, whatever its code, leaves the user on this screen
                            // with the same toast, so the check can be tried again.
                            showToast(R.string.ews_set_disable_sub);
                        }
                    });

                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ews_auth_check);
        initTitleBar();
        initView();
        // The filter covers Wi-Fi state changes, network state changes and a custom networkInfo
        // action, all reported through wifiStateListener.
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, intentFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so Wi-Fi callbacks no longer raise the dialog while another screen, such as
        // system settings, is on top.
        resumed = false;
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Each return to this screen re-checks the network and then shows or dismisses the
        // disconnect dialog, the same decision onConnected makes.
        if (!isWifiMatched()) {
            showDisconnectDialog();
        } else {
            if (disconnectDialog != null)
                disconnectDialog.dismiss();
        }
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }
}
