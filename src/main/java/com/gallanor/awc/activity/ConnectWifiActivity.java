/*
 * Lets the user pick or type the Wi-Fi network and password the printer should join, while the
 * phone is connected to the printer's own network. onCreate asks the printer for the networks it
 * can see, and registers a WifiReceiver that reports Wi-Fi state changes back through
 * wifiStateListener. Query results fill networkAdapter, which both the list dialog and the SSID
 * field use, and the first result is auto-selected unless the list dialog has already been shown.
 * The next button checks the SSID and password and starts ConfigNetActivity, or runs the query
 * again when the last one found nothing. While resumed, a blocking dialog appears whenever
 * WifiUtils.getRouterIpAddress does not match defaultPrinterAddress.
 */
package com.gallanor.awc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.GingerAwcController;
import com.gallanor.awc.R;
import com.gallanor.awc.activity.help.InstallHelpAvailableWifiActivity;
import com.gallanor.awc.adapter.NetworkSelectorAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.nerdcomm.devcom2.Device;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;
import com.hp.sdd.wifisetup.awc.WifiUtils;
import com.hp.sdd.wifisetup.printerqueries.FnQueryPrinterWifiNetworks;
import com.hp.sdd.wifisetup.printerqueries.FnQueryPrinterWifiNetworks_Task;

import java.util.ArrayList;
import java.util.Locale;

public class ConnectWifiActivity extends BaseActivity implements View.OnClickListener {

    public static final String WIFI_HELP_TAG = "CONNECT_WIFI_HELP";
    /**
     * Spins the loading dialog's dialog_icon around its own centre, one full turn every 1000 ms. A
     * repeat count of -1 repeats without end, the first turn starts after a 10 ms offset, and
     * setFillAfter keeps the last frame.
     */
    private static void startLoadingAnimation(View view) {
        ImageView mIvLoading = (ImageView) view.findViewById(R.id.dialog_icon);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        mIvLoading.setAnimation(rotateAnimation);
    }
    /**
     * Request code used when the disconnect dialog opens the system Wi-Fi settings screen.
     */
    private int requestCode = 101;
    private TextView addPrinterButton;
    private TextView addPrinterLinkView;
    private EditText ssidInput;
    private ImageView showWifiListIcon;
    private ToggleButton passwordToggle;
    private EditText passwordInput;
    private NetworkSelectorAdapter networkAdapter;
    /**
     * Network picked from the list, or the first query result when it is auto-selected.
     * goToConfigNet reads its encryption type. It stays null until a query returns networks or an
     * item is tapped, and typing an SSID by hand does not change it.
     */
    private IoMgmt.WifiNetwork selectedNetwork;
    //输入的 wifi 名称
    private String ssid;
    //wifi 输入密码
    private String password;

    /**
     * Compared with WifiUtils.getRouterIpAddress to decide whether the phone is on the printer's
     * network.
     */
    private String defaultPrinterAddress = "192.168.223.1";

    /**
     * Dialogs are kept in fields so later callbacks can dismiss them. loadingDialog is replaced on
     * every query, and disconnectDialog is checked before a new one is built.
     */
    private DialogFragment disconnectDialog;
    private DialogFragment loadingDialog;
    private DialogFragment wifiListDialog;

    /**
     * The query helper is created on the first query and reused. The device it returns is handed
     * back in on the next query, and is reset to null when a query returns no networks.
     */
    private FnQueryPrinterWifiNetworks printerNetworkQuery = null;
    private Device printerDevice = null;

    private WifiReceiver wifiReceiver;
    /**
     * Becomes true once the list dialog has been shown. From then on the list icon runs a new
     * query, and the query result reopens the dialog instead of auto-selecting the first network.
     */
    private boolean wifiListReady;
    /**
     * Set when a query returns no networks, so the next button runs the query again instead of
     * validating the input. It is cleared on that tap.
     */
    private boolean retryQuery;
    /**
     * True between onResume and onPause, so Wi-Fi callbacks show the disconnect dialog only while
     * the page is in the foreground.
     */
    private boolean resumed;

    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onConnecting() {
            // Any connecting event in the foreground shows the dialog; showDisconnectDialog
            // returns early if one is already showing.
            if (resumed) {
                showDisconnectDialog();
            }
        }

        @Override
        public void onConnected() {
            // When the connection completes on the printer network, or while the page is paused,
            // any existing disconnect dialog is dismissed instead.
            if (!isOnPrinterWifi() && resumed) {
                showDisconnectDialog();
            } else {
                if (disconnectDialog != null) {
                    disconnectDialog.dismissAllowingStateLoss();
                }
            }
        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onDisabled() {

        }
    };

    @Nullable
    private String getCurrentSsid(@Nullable Context context) {
        String ssid = null;
        if (context != null) {
            ssid = WifiUtils.getRouterIpAddress(context);
        }
        return ssid;
    }

    private boolean isOnPrinterWifi() {
        // Calling equals on the constant means a null result simply gives false.
        return defaultPrinterAddress.equals(getCurrentSsid(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_wifi);
        initTitleBar();
        initView();
        queryPrinterWifiNetworks();
        // Registered here and unregistered in onDestroy, so each registration is matched by one
        // unregister.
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
        // Runs on every return to the page, including from the Wi-Fi settings screen opened by the
        // disconnect dialog, so the network is checked again each time.
        if (!isOnPrinterWifi()) {
            showDisconnectDialog();
        } else {
            if (disconnectDialog != null) {
                // Dismissal is wrapped so that an exception is only printed and page tracking
                // still starts.
                try {
                    disconnectDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }

    /**
     * The loading dialog is created first. When the phone is not on the printer's network, it is
     * dismissed again, only a toast is shown and no query is started.
     */
    private void queryPrinterWifiNetworks() {
        showLoadingDialog();
        String currentSsid = getCurrentSsid(this);
        // TextUtils.equals accepts a null current value and returns false.
        if (TextUtils.equals(currentSsid, defaultPrinterAddress)) {
            if (printerNetworkQuery == null) {
                printerNetworkQuery = new FnQueryPrinterWifiNetworks(this);
            }
            // The previous device is passed in and replaced by the one the query returns.
            printerDevice = printerNetworkQuery.queryPrinterWifiNetworks(this, printerDevice, currentSsid, new FnQueryPrinterWifiNetworks.queryPrinterCallback() {
                @Override
                public void onWifiNetworksReceived(@NonNull FnQueryPrinterWifiNetworks_Task.DeviceData deviceData) {
                    LogUtils.d("getPrinterWifiNetworkInfo " + deviceData);

                    // An exception from dismissing is only printed, so the result is still
                    // processed.
                    try {
                        loadingDialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (deviceData.wifiNetworks != null && !deviceData.wifiNetworks.isEmpty()) {
                        // Copied so the list can be reordered without changing deviceData.
                        ArrayList<IoMgmt.WifiNetwork> wifiNetworkList = new ArrayList<>(deviceData.wifiNetworks);
                        IoMgmt.WifiNetwork topSsid = null;

                        // The trimmed SSID field text decides which network goes to the top. For
                        // example, with the field set to HomeNet, the list A, HomeNet, B becomes
                        // HomeNet, A, B. The match is exact and case-sensitive, and only the first
                        // match counts. The loop breaks right after the remove, so it never
                        // continues over the changed list.
                        String defaultSsid = ssidInput.getText().toString().trim();
                        if (!defaultSsid.isEmpty()) {
                            for (IoMgmt.WifiNetwork wifi : wifiNetworkList) {
                                if (wifi.ssidAscii.equals(defaultSsid)) {
                                    topSsid = wifi;
                                    wifiNetworkList.remove(wifi);
                                    break;
                                }
                            }
                        }

                        if (topSsid != null) {
                            wifiNetworkList.add(0, topSsid);
                        }
                        // The typed SSID is highlighted even when no network matched it.
                        networkAdapter.setSelectedSsid(defaultSsid);
                        networkAdapter.replaceData(wifiNetworkList);

                        // If the dialog was shown before, it is reopened with the fresh list.
                        // Otherwise the first entry, which is the typed network if one matched,
                        // becomes the selection, and the cursor is placed after its name.
                        if (wifiListReady) {
                            showWifiListDialog();
                        } else {
                            selectedNetwork = wifiNetworkList.get(0);
                            // A blank name leaves the field and highlight unchanged, but
                            // selectedNetwork still points at that entry.
                            if (!TextUtils.isEmpty(selectedNetwork.ssidAscii)) {
                                networkAdapter.setSelectedSsid(selectedNetwork.ssidAscii);
                                ssidInput.setText(selectedNetwork.ssidAscii);
                                ssidInput.setSelection(selectedNetwork.ssidAscii.length());
                            }
                        }

                        ssidInput.setHint(getString(R.string.install_network_tips2_txt));
                        addPrinterButton.setText(R.string.button_next);
                    } else {
                        // A null or empty list clears the device and turns the button into a retry
                        // that runs the query again.
                        printerDevice = null;
                        retryQuery = true;
                        ssidInput.setHint(R.string.install_network_warn_txt);
                        addPrinterButton.setText(R.string.button_retry);
                    }
                }
            });
        } else {
            // Off the printer network, the loading dialog just shown is dismissed and no query is
            // made.
            loadingDialog.dismissAllowingStateLoss();
            showToast(R.string.install_disconnect_txt);
        }
    }

    /**
     * The dialog cannot be cancelled by the user; it stays until the query callback or the
     * off-network branch dismisses it.
     */
    private void showLoadingDialog() {
        loadingDialog = new CircleDialog.Builder(this)
                .setBodyView(R.layout.bottom_loading_dialog, view -> startLoadingAnimation(view)
                ).setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * Confirm goes on to ConfigNetActivity with the values already entered; cancel only logs and
     * leaves the user on this page.
     */
    private void show5gWarningDialog() {
        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_2.4G_DIALOG");
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.not_support_5g_text))
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_2.4G_DIALOG_CANCEL_BUTTON");
                    }
                })
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_2.4G_DIALOG_CONFIRM_BUTTON");
                        goToConfigNet();
                    }
                })
                .show();
    }

    private void showDisconnectDialog() {
        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_DISCONNECT_DIALOG");
        // The event is logged even when the method returns early. The guard stops repeated resume
        // and receiver calls from stacking dialogs.
        if (disconnectDialog != null && disconnectDialog.getDialog() != null
                && disconnectDialog.getDialog().isShowing()) {
            return;
        }

        // Cannot be cancelled, so the user must choose between going back home and opening Wi-Fi
        // settings.
        disconnectDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.install_disconnect_txt))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative(getString(R.string.button_back), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_DISCONNECT_DIALOG_HOME_BUTTON");
                        GingerAwcController.getInstance().notifyBackHome(ConnectWifiActivity.this);
                    }
                })
                .setPositive(getString(R.string.hcd_go_to_system_set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_DISCONNECT_DIALOG_JUMP_BUTTON");
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        // Coming back from settings triggers onResume, which checks the network
                        // again.
                        startActivityForResult(wifiSettingsIntent, requestCode);
                    }
                })
                .show();
    }

    private void showWifiListDialog() {
        // A new dialog is built on every call but reuses networkAdapter, so it shows the latest
        // query result and selection.
        wifiListDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.install_network_choose_title))
                .setBodyView(R.layout.dialog_wifi_list, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        RecyclerView wifiListView = (RecyclerView) view.findViewById(R.id.rv_wifi_list);
                        wifiListView.setLayoutManager(new LinearLayoutManager(ConnectWifiActivity.this));
                        wifiListView.setAdapter(networkAdapter);
                    }
                })
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams titleParams) {
                        titleParams.textColor = getResources().getColor(R.color.white);
                    }
                })
                .show();

        wifiListReady = true;
    }

    private void goToConfigNet() {
        // The default is an empty string when nothing is selected or the type is empty. The type
        // is lowercased with Locale.US, and anything containing wpa becomes wpa: WPA2-PSK becomes
        // wpa2-psk, then wpa, while NONE becomes none.
        String encryptionType = "";

        if (selectedNetwork != null && !TextUtils.isEmpty(selectedNetwork.encryptionType)) {
            encryptionType = selectedNetwork.encryptionType.toLowerCase(Locale.US);
            if (encryptionType.contains("wpa")) {
                encryptionType = "wpa";
            }
        }
        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_CONGFIGURENET_NEXT");
        Intent i = new Intent(ConnectWifiActivity.this, ConfigNetActivity.class);
        // The password is trimmed during validation, but the SSID is passed as typed, including
        // any surrounding spaces.
        i.putExtra("mNetworkPassword", password);
        i.putExtra("encryptionType", encryptionType);
        i.putExtra("ssidAscii", ssid);
        startActivity(i);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleBarTitle = (TextView) findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.printer_connected_to_wifi_title);
    }

    private void initView() {
        ssidInput = (EditText) findViewById(R.id.et_selected_wifi);
        showWifiListIcon = (ImageView) findViewById(R.id.iv_show_wifi_list);
        showWifiListIcon.setOnClickListener(this);
        passwordInput = (EditText) findViewById(R.id.et_password);
        // The password field starts masked.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        networkAdapter = new NetworkSelectorAdapter(R.layout.layout_net_work_item);
        networkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting an item copies a non-blank name into the field with the cursor at its
                // end, then closes the list dialog.
                selectedNetwork = networkAdapter.getItem(position);
                if (!TextUtils.isEmpty(selectedNetwork.ssidAscii)) {
                    ssidInput.setText(selectedNetwork.ssidAscii);
                    ssidInput.setSelection(selectedNetwork.ssidAscii.length());
                }
                wifiListDialog.dismissAllowingStateLoss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        addPrinterButton = findViewById(R.id.tv_add_printer);
        addPrinterButton.setOnClickListener(this);

        addPrinterLinkView = findViewById(R.id.tv_add_printer_link);
        addPrinterLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        addPrinterLinkView.getPaint().setAntiAlias(true);
        addPrinterLinkView.setOnClickListener(this);

        passwordToggle = (ToggleButton) findViewById(R.id.tb_passwd_state);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgentUtils.logTapEvent(ConnectWifiActivity.this, "GINGER_TAP_EVENT_CONFIFGURE_PASSWORD_SWITCH");
                // Checked shows the password as plain text, unchecked masks it. The cursor goes to
                // the trimmed length, so trailing spaces end up after the cursor.
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    int pos = passwordInput.getText().toString().trim().length();
                    passwordInput.setSelection(pos);
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_open);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    int pos = passwordInput.getText().toString().trim().length();
                    passwordInput.setSelection(pos);
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_close);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Exit needs confirming; only the positive button finishes the activity.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.exit_ginger_install_txt))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_out), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_bar_return) {
            onBackPressed();
        } else if (i == R.id.tv_add_printer) {
            // After an empty result, this tap only runs the query again; validation waits for the
            // next tap.
            if (retryQuery) {
                retryQuery = false;
                queryPrinterWifiNetworks();
            } else {
                // Checks run in order: a non-blank SSID, a non-empty password, a trimmed password
                // of at least 8 characters, then the 5G name check. For example, abc1234 has 7
                // characters and shows the short-password toast.
                ssid = ssidInput.getText().toString();
                LogUtils.d("mNetWorkSsid:" + ssid);
                LogUtils.d("mNetWorkSsid.trim():" + ssid.trim());
                if (ssid.trim().isEmpty()) {
                    showToast(R.string.install_network_tips2_txt);
                } else {
                    password = passwordInput.getText().toString().trim();
                    if (password.isEmpty()) {
                        showToast(R.string.toast_no_password);
                    } else {
                        if (password.length() < 8) {
                            showToast(getString(R.string.toast_short_password));
                        } else {
                            // The check looks for the substring 5g or 5G anywhere in the name, so
                            // Office5Ghz also brings up the warning.
                            if (ssid.contains("5g") || ssid.contains("5G")) {
                                show5gWarningDialog();
                            } else {
                                goToConfigNet();
                            }
                        }
                    }
                }
            }
        } else if (i == R.id.iv_show_wifi_list) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_CONFIFGURE_CHOOSE_WIFI");
            // After the first showing, the icon runs a new query, whose callback reopens the
            // dialog. Before that, the dialog opens with whatever the adapter holds, which may be
            // empty.
            if (wifiListReady) {
                queryPrinterWifiNetworks();
            } else {
                showWifiListDialog();
            }
        } else if (i == R.id.tv_add_printer_link) {
            startActivity(new Intent(this, InstallHelpAvailableWifiActivity.class));
        }
    }

}
