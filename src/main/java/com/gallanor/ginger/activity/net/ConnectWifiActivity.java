/*
 * Runs the printer Wi-Fi setup screen: while the phone is joined to the printer's own network, it
 * asks the printer which Wi-Fi networks it can see, lets the user pick one and enter a password,
 * and then opens ConfigNetActivity with the chosen SSID, password and encryption type. Data flows
 * from queryPrinterWifiNetworks into the shared networkAdapter, then into the list dialog and the
 * SSID field, and finally into goToConfigNet. A registered WifiReceiver feeds wifiStateListener,
 * which, together with onResume, shows or dismisses a blocking disconnect dialog based on
 * isConnectedToPrinter. The fields resumed, wifiListShown, needsNetworkScan and selectedNetwork
 * carry state between these callbacks.
 */
package com.gallanor.ginger.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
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
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.ginger.activity.net.adapter.NetworkSelectorAdapter;
import com.gallanor.ginger.activity.net.help.InstallHelpAvailableWifiActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.utils.MiRouterManager;
import com.hp.sdd.nerdcomm.devcom2.Device;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;
import com.hp.sdd.wifisetup.awc.WifiUtils;
import com.hp.sdd.wifisetup.printerqueries.FnQueryPrinterWifiNetworks;
import com.hp.sdd.wifisetup.printerqueries.FnQueryPrinterWifiNetworks_Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * 打印机配网页面
 */
public class ConnectWifiActivity extends BaseActivity implements View.OnClickListener {

    public static final String CONNECT_WIFI_HELP = "CONNECT_WIFI_HELP";
    private ImageView showWifiListIcon;
    private EditText selectedWifiEdit;
    private EditText passwordEdit;
    private TextView addPrinterView;
    private TextView addPrinterLinkView;
    private ToggleButton passwordToggle;
    /**
     * Replaced on every showLoadingDialog call; it is dismissed either by the query callback or by
     * the not-connected branch of queryPrinterWifiNetworks.
     */
    private DialogFragment loadingDialog;
    /**
     * Kept so that showDisconnectDialog can skip building a second dialog while one is still
     * showing, and so that reconnect paths can dismiss it.
     */
    private DialogFragment disconnectDialog;
    private DialogFragment wifiListDialog;
    private NetworkSelectorAdapter networkAdapter;
    /**
     * Both are set only by the Next-button validation in onClick and read by goToConfigNet; ssid
     * is stored untrimmed, while password is trimmed.
     */
    private String ssid, password;
    /**
     * needsNetworkScan makes the Next button re-run the query instead of proceeding after the
     * printer returned no list; wifiListShown turns later list-icon taps into a fresh query whose
     * result reopens the list; resumed lets broadcast callbacks show dialogs only while the screen
     * is in the foreground.
     */
    private boolean needsNetworkScan, wifiListShown, resumed;
    /**
     * Set by default to the first queried network or by a tap in the list; only its encryption is
     * used later, so it can differ from the SSID the user has typed.
     */
    private IoMgmt.WifiNetwork selectedNetwork;
    /**
     * Request code used when the disconnect dialog opens the system Wi-Fi settings; on return,
     * onResume checks the connection again.
     */
    private int wifiSettingsRequestCode = 101;
    private WifiReceiver wifiReceiver;
    /**
     * The phone's current Wi-Fi address must equal this exact string for the screen to treat the
     * phone as connected to the printer.
     */
    private String printerIp = "192.168.223.1";

    /**
     * Created lazily on the first query made while connected, then reused for every later query.
     */
    private FnQueryPrinterWifiNetworks wifiQuery = null;
    /**
     * Returned by each query and passed back into the next one; it is cleared when a query comes
     * back without a network list.
     */
    private Device printerDevice = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_wifi);
        initTitleBar();
        initView();
        // Starts the loading dialog and the printer query before the receiver is registered, so
        // the first connection check happens here rather than from a broadcast.
        queryPrinterWifiNetworks(); // 获取下网络信息
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Besides the two WifiManager actions, the receiver also listens for a custom
        // "networkInfo" action string.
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
    public void onResume() {
        super.onResume();
        resumed = true;
        // This also runs on return from system Wi-Fi settings, so the disconnect dialog reappears
        // until the phone rejoins the printer's network.
        if (!isConnectedToPrinter()) {
            showDisconnectDialog();
        } else {
            if (disconnectDialog != null) {
                // The dismissal is wrapped in try/catch, so any exception it throws is only
                // printed and resume continues.
                try {
                    disconnectDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }

    private WifiStateListener wifiStateListener = new WifiStateListener() {

        // Failed and closed events are ignored; only disconnect and connect events change the
        // dialog.
        @Override
        public void onFailed() {
        }

        @Override
        public void onDisconnected() {
            // A disconnect while paused shows nothing here, but onResume checks again when the
            // user comes back.
            if (resumed) {
                showDisconnectDialog();
            }
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onConnected() {
            // When the screen is paused and the phone is on some other network, the else branch
            // still dismisses the dialog; onResume then shows it again because the check fails
            // there.
            if (!isConnectedToPrinter() && resumed) {
                showDisconnectDialog();
            } else {
                if (disconnectDialog != null) {
                    disconnectDialog.dismissAllowingStateLoss();
                }
            }

        }
    };


    /**
     * 获取当前WiFi地址，context为空时返回null
     */
    @Nullable
    private String getWifiAddress(@Nullable Context context) {
        return context != null ? WifiUtils.getWifiAddress(context) : null;
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView title = activity().findViewById(R.id.title_bar_title);
        title.setText(R.string.install_network_title);
    }

    private boolean isConnectedToPrinter() {
        // Calling equals on printerIp means a null address, such as when there is no Wi-Fi, simply
        // counts as not connected.
        return printerIp.equals(getWifiAddress(this));
    }

    private void queryPrinterWifiNetworks() { // 获取网络信息
        // The loading dialog is shown first on both paths, so the else branch has to dismiss it
        // again.
        showLoadingDialog();
        String wifi = getWifiAddress(activity());
        if (TextUtils.equals(wifi, printerIp)) {
            if (wifiQuery == null) {
                wifiQuery = new FnQueryPrinterWifiNetworks(activity());
            }
            printerDevice = wifiQuery.queryWifiNetworks(activity(), printerDevice, wifi, new FnQueryPrinterWifiNetworks.queryPrinterCallback() {
                @Override
                public void onResult(@NonNull FnQueryPrinterWifiNetworks_Task.DeviceData fnDeviceData) {
                    LogUtils.d("getPrinterWifiNetworkInfo " + fnDeviceData);
                    try {
                        // Dismissing first means the dialog closes whether or not the printer
                        // returned any networks.
                        loadingDialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Vector<IoMgmt.WifiNetwork> wifiNetworks = fnDeviceData.wifiNetworks;
                    if (wifiNetworks != null) {
                        // The vector is copied so that reordering does not touch the printer
                        // result object.
                        List<IoMgmt.WifiNetwork> data = new ArrayList<>(fnDeviceData.wifiNetworks);
                        //若printerNetworkName不为空，则取出对应WiFi，置顶
                        IoMgmt.WifiNetwork printerNetwork = null;
                        // If the field already holds an SSID, its network is moved to the front;
                        // for example, [A, B, C] with "C" typed becomes [C, A, B].
                        String printerNetworkName = selectedWifiEdit.getText().toString().trim();
                        if (!printerNetworkName.isEmpty()) {
                            for (IoMgmt.WifiNetwork network : data) {
                                if (network.ssid.equals(printerNetworkName)) {
                                    printerNetwork = network;
                                    data.remove(network);
                                    // Leaving the loop right after remove keeps the for-each
                                    // iterator from stepping past the changed list.
                                    break;
                                }
                            }
                        }
                        if (printerNetwork != null) {
                            data.add(0, printerNetwork);
                        }

                        // The typed name, possibly empty, is what the adapter marks as selected.
                        networkAdapter.setSelectedSsid(printerNetworkName);
                        networkAdapter.replaceData(data);
                        // Once the list has been opened, a refresh reopens it with new data;
                        // otherwise the first entry becomes the default selection, which is the
                        // typed network if it was found.
                        if (wifiListShown) {
                            showWifiListDialog();
                        } else if (!data.isEmpty()) {
                            selectedNetwork = data.get(0);
                            if (!TextUtils.isEmpty(selectedNetwork.ssid)) {
                                networkAdapter.setSelectedSsid(selectedNetwork.ssid);
                                selectedWifiEdit.setText(selectedNetwork.ssid);
                                selectedWifiEdit.setSelection(selectedNetwork.ssid.length());
                            }
                        }
                        selectedWifiEdit.setHint(ConnectWifiActivity.this.getString(R.string.install_network_tips2_txt));
                        addPrinterView.setText(R.string.button_next);
                    } else {
                        // An absent list puts the screen into retry mode: the device is dropped,
                        // and the Next button is relabelled so that its next tap re-queries.
                        printerDevice = null;
                        needsNetworkScan = true;
                        selectedWifiEdit.setHint(R.string.install_network_warn_txt);
                        addPrinterView.setText(R.string.button_retry);
                    }
                }
            });
        } else {
            // Not on the printer's network: no query starts, and the user only gets a toast.
            loadingDialog.dismissAllowingStateLoss();
            showToast(R.string.install_disconnect_txt);
        }
    }

    private void show5gWarningDialog() {
        // Reached from onClick when the SSID contains "5g" or "5G"; Confirm proceeds to
        // goToConfigNet anyway, while Cancel only logs and stays on the screen.
        DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_2.4G_DIALOG");
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.not_support_5g_text))
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_2.4G_DIALOG_CANCEL_BUTTON");
                    }
                })
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_2.4G_DIALOG_CONFIRM_BUTTON");
                        goToConfigNet();
                    }
                })
                .show();
    }

    /**
     * Used as the body-view callback of the loading dialog; it spins the dialog icon one full turn
     * per 1000 ms around its centre and repeats indefinitely.
     */
    private static void startLoadingAnimation(View root) {
        ImageView ivLoading = root.findViewById(R.id.dialog_icon);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        ivLoading.setAnimation(rotateAnimation);
    }

    private void showDisconnectDialog() {
        // The event is logged before the early return, so every call is tracked even when the
        // dialog is already up.
        DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_DISCONNECT_DIALOG");
        if (disconnectDialog != null && disconnectDialog.getDialog() != null && disconnectDialog.getDialog().isShowing()) {
            return;
        }
        // The dialog cannot be cancelled or closed by touching outside, so the user must either go
        // home or open system Wi-Fi settings.
        disconnectDialog = new CircleDialog.Builder(this).setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.install_disconnect_txt))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegative(getString(R.string.button_home), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_DISCONNECT_DIALOG_HOME_BUTTON");
                        MiRouterManager.backToHome(ConnectWifiActivity.this);
                    }
                })
                .setPositive(getString(R.string.hcd_go_to_system_set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_SSID_PAGE_DISCONNECT_DIALOG_JUMP_BUTTON");
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),
                                wifiSettingsRequestCode);
                    }
                }).show();
    }

    private void showWifiListDialog() {
        // A new dialog is built on every call, but it always reuses the shared networkAdapter,
        // which holds the latest query result.
        wifiListDialog = new CircleDialog.Builder(this)
                .setTitle(activity().getString(R.string.install_network_choose_title))
                .setBodyView(R.layout.dialog_wifi_list, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        RecyclerView wifiList = view.findViewById(R.id.rv_wifi_list);

                        wifiList.setLayoutManager(new LinearLayoutManager(ConnectWifiActivity.this));

                        wifiList.setAdapter(networkAdapter);

                    }
                })
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.textColor =  activity().getResources().getColor(R.color.white);
                    }
                }).show();
        // Set only after show, so from now on list-icon taps trigger a re-query instead of simply
        // opening the dialog.
        wifiListShown = true;
    }

    private void goToConfigNet() {
        // Encryption is lower-cased, and any value containing "wpa" collapses to "wpa"; for
        // example, "WPA2PSK" becomes "wpa", "WEP" becomes "wep", and no selection or an empty
        // value gives "".
        String encryptionType = "";
        if (selectedNetwork != null && !TextUtils.isEmpty(selectedNetwork.encryption)) {
            encryptionType = selectedNetwork.encryption.toLowerCase(Locale.US);
            if (encryptionType.contains("wpa")) {
                encryptionType = "wpa";
            }
        }
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_CONGFIGURENET_NEXT");
        Intent intent = new Intent();
        intent.putExtra("mNetworkPassword", password);
        intent.putExtra("encryptionType", encryptionType);
        intent.putExtra("ssidAscii", ssid);
        // The target is passed to the BaseActivity helper by class name; the extras carry the
        // password, the encryption type and the untrimmed SSID.
        startActivity(intent, ConfigNetActivity.class.getName());
    }

    /**
     * 初始化View
     */
    private void initView() {
        selectedWifiEdit = activity().findViewById(R.id.et_selected_wifi);
        showWifiListIcon = activity().findViewById(R.id.iv_show_wifi_list);
        showWifiListIcon.setOnClickListener(this);
        passwordEdit = activity().findViewById(R.id.et_password);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 设置适配器
        networkAdapter = new NetworkSelectorAdapter(R.layout.layout_net_work_item);
        // Items are tapped inside the list dialog, so wifiListDialog has been assigned by the time
        // this runs; the tap fills the SSID field with the cursor at its end and closes the list.
        networkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedNetwork = networkAdapter.getItem(position);
                if (!TextUtils.isEmpty(selectedNetwork.ssid)) {
                    selectedWifiEdit.setText(selectedNetwork.ssid);
                    selectedWifiEdit.setSelection(selectedNetwork.ssid.length());
                }
                wifiListDialog.dismissAllowingStateLoss();
            }
        });
        new LinearLayoutManager(activity()).setOrientation(RecyclerView.VERTICAL);
        // 添加打印机按钮
        addPrinterView = activity().findViewById(R.id.tv_add_printer);
        addPrinterView.setOnClickListener(this);
        addPrinterLinkView = activity().findViewById(R.id.tv_add_printer_link);
        addPrinterLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        // setFlags replaces the whole flag set of the paint and so drops anti-aliasing, which is
        // switched back on here.
        addPrinterLinkView.getPaint().setAntiAlias(true);
        addPrinterLinkView.setOnClickListener(this);
        // 隐藏显示密码
        passwordToggle = activity().findViewById(R.id.tb_passwd_state);
        // Checked shows the password as plain text, and unchecked masks it again; each switch also
        // moves the cursor and swaps the toggle icon.
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_CONFIFGURE_PASSWORD_SWITCH");
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_open);
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_close);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly: only the Out button of this confirmation dialog
        // calls finish, and Cancel just closes the dialog.
        new CircleDialog.Builder(this).setTitle(getString(R.string.default_alert_title)).setText(getString(R.string.exit_ginger_install_txt))
                .setNegative(getString(R.string.button_cancel), null).setPositive(getString(R.string.button_out), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_add_printer) {
            // In normal mode the input is validated; in retry mode, after an empty query result,
            // the tap only re-runs the query.
            if (!needsNetworkScan) {
                ssid = selectedWifiEdit.getText().toString();
                LogUtils.d("mNetWorkSsid:" + ssid);
                LogUtils.d("mNetWorkSsid.trim():" + ssid.trim());
                // Whitespace-only SSIDs are rejected, but the stored ssid keeps any spaces around
                // it.
                if (ssid.trim().isEmpty()) {
                    showToast(R.string.install_network_tips2_txt);
                    return;
                }
                password = passwordEdit.getText().toString().trim();
                if (password.isEmpty()) {
                    showToast(R.string.toast_no_password);
                    return;
                }
                // The trimmed password must be at least 8 characters; for example, "abc1234" (7
                // characters) is rejected.
                if (password.length() < 8) {
                    showToast(getString(R.string.toast_short_password));
                    return;
                }
                // A plain substring check, so both "Home_5G" and "my5gnet" trigger the 5 GHz
                // warning.
                if (ssid.contains("5g") || ssid.contains("5G")) {
                    show5gWarningDialog();
                } else {
                    goToConfigNet();
                }
            } else {
                // Cleared before querying; the callback sets it again if the printer still returns
                // no list.
                needsNetworkScan = false;
                queryPrinterWifiNetworks();
            }
        } else if (v.getId() == R.id.iv_show_wifi_list) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_CONFIFGURE_CHOOSE_WIFI");
            // The first tap opens the list with whatever data is loaded; each later tap starts a
            // new query, and its callback reopens the list.
            if (!wifiListShown) {
                showWifiListDialog();
            } else {
                queryPrinterWifiNetworks();
            }
        } else if (v.getId() == R.id.tv_add_printer_link) {
            // Opens the help screen for choosing a supported Wi-Fi network.
            Intent intent = new Intent(this, InstallHelpAvailableWifiActivity.class);
            startActivity(intent);
        }
    }


    //显示等待窗口
    private void showLoadingDialog() {
        // This dialog cannot be cancelled by the user. The query callback dismisses it, or the
        // query itself when the phone is not on the printer's network.
        loadingDialog = new CircleDialog.Builder(this)
                .setBodyView(R.layout.bottom_loading_dialog, ConnectWifiActivity::startLoadingAnimation)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

}
