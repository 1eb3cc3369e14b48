/*
 * Lets the user choose the Wi-Fi network a connected device should join, enter its password, and
 * pass the SSID, password and auth type to WifiConfigurationActivity. On creation it asks the
 * device, at the host given by WifiStateUtil.getWifiIpAddress, for the networks it can see. The
 * reply fills the shared networkAdapter, puts the currently shown SSID first, and either
 * preselects an entry or reopens the list dialog. The fields wifiListShown, selectedNetwork and
 * printerDevice carry state between queries, and handler message 101 triggers a delayed re-query.
 * Whenever WifiStateUtil reports the phone is not connected to the device, whether on resume or
 * from a Wi-Fi state callback, the error activity is opened.
 */
package com.gallanor.hcd.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.AbstractWifiStateActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.help.InstallHelpAvailableWifiActivity;
import com.gallanor.hcd.activity.state.ConnectWifiErrorActivity1;
import com.gallanor.hcd.adapter.NetworkSelectorAdapter;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.hp.sdd.nerdcomm.devcom2.Device;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;
import com.hp.sdd.wifisetup.printerqueries.FnQueryPrinterWifiNetworks;
import com.hp.sdd.wifisetup.printerqueries.FnQueryPrinterWifiNetworks_Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/hcd/activity/ConnectWifiActivity")
public class ConnectWifiActivity extends AbstractWifiStateActivity implements View.OnClickListener {
    private static final String TAG = "ConnectWifiActivity";
    private TextView selectedWifiView;
    private TextView addPrinterButton;
    private EditText passwordEdit;
    private ToggleButton passwordToggle;
    private LinearLayout selectedWifiLayout;
    private LinearLayout passwordLayout;

    private NetworkSelectorAdapter networkAdapter;
    private LinearLayout emptyView;

    private TextView tipsView;
    private TextView keepConnectTipView;

    /**
     * Created on the first query that finds the phone connected to the device, then reused by
     * every later query.
     */
    private FnQueryPrinterWifiNetworks wifiQuery = null;
    /**
     * Returned by each query and passed into the next one. Cleared when a non-initial reply holds
     * no network list, so the following query starts without it.
     */
    private Device printerDevice = null;
    private String ssid;
    /**
     * Null until the user taps a list entry or a reply preselects its first entry. Its
     * encryptionType decides the auth value sent on "add printer".
     */
    private IoMgmt.WifiNetwork selectedNetwork;
    private String password;
    /**
     * Only ever set to true, by showWifiListDialog. From then on, tapping the selector re-queries
     * the device, and the reply reopens the dialog instead of preselecting.
     */
    private boolean wifiListShown;
    /**
     * Lets the Wi-Fi callbacks open the error screen only while this activity is in the
     * foreground.
     */
    private boolean resumed;
    private DialogFragment loadingDialog;
    private DialogFragment wifiListDialog;
    private int retryCount = 0;// 记录 查询 重试次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_connect_wifi);
        initTitleBar();
        initView();
        queryWifiNetworks(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (!WifiStateUtil.isConnectedToDevice()) {
            startErrorActivity();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_add_printer) {
            // The SSID comes from the displayed text, not from selectedNetwork. It is trimmed only
            // for the emptiness check and is passed on as shown.
            ssid = selectedWifiView.getText().toString();
            LogUtils.d(TAG, "mNetWorkSsid:" + ssid);
            LogUtils.d(TAG, "mNetWorkSsid.trim():" + ssid.trim());
            if (ssid.trim().isEmpty()) {
                showToast(R.string.install_network_tips2_txt);
                return;
            }
            // The password is trimmed before it is checked and passed on. For example, "abc1234 "
            // trims to 7 characters and is rejected as too short.
            password = passwordEdit.getText().toString().trim();
            if (password.isEmpty()) {
                showToast(R.string.toast_no_password);
                return;
            }
            if (password.length() < 8) {
                showToast(getString(R.string.toast_short_password));
                return;
            }
            HcdDataCollect.recordTapEvent("TAP_EVENT_CONGFIGURENET_NEXT");
            // Auth stays empty when no network was selected or it has no encryption type.
            // Otherwise it is lowercased, and any value containing "wpa" collapses to "wpa":
            // "WPA2" becomes "wpa2" and then "wpa", while "WEP" becomes "wep".
            String auth = "";
            if (null != selectedNetwork && !TextUtils.isEmpty(selectedNetwork.encryptionType)) {
                auth = selectedNetwork.encryptionType.toLowerCase(Locale.US);
                if (auth.contains("wpa")) {
                    auth = "wpa";
                }
            }
            startActivity(WifiConfigurationActivity.createConfigurationIntent(this, ssid, password, auth));
        } else if (id == R.id.ll_selected_wifi) {
            HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIFGURE_CHOOSE_WIFI");
            // The first tap shows the list already loaded at startup. Later taps fetch a fresh
            // list first, and the reply then reopens the dialog.
            if (wifiListShown) {
                queryWifiNetworks(false);
            } else {
                showWifiListDialog();
            }
        } else if (id == R.id.tv_desc) {
            HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIFGURE_NOUSER_Wi-Fi");
            startActivity(new Intent(this, InstallHelpAvailableWifiActivity.class));
        }
    }

    @Override
    public WifiStateListener getWifiStateListener() {
        return new WifiStateListener() {

            @Override
            public void onConnecting() {
                // Any connecting event while in the foreground counts as leaving the device's
                // network.
                if (ConnectWifiActivity.this.resumed) {
                    startErrorActivity();
                }
            }

            @Override
            public void onConnected() {
                // A finished connection is accepted only if it is still to the device.
                if (!WifiStateUtil.isConnectedToDevice()) {
                    if (ConnectWifiActivity.this.resumed) {
                        startErrorActivity();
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
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 101 is posted 3 s after an empty initial reply. The re-query passes false, so a
        // second empty reply does not schedule yet another one.
        if (msg.what == 101) {
            queryWifiNetworks(false);
        }
    }

    private void startErrorActivity() {
        startActivity(new Intent(this, ConnectWifiErrorActivity1.class));
    }

    /**
     * Spins the dialog icon a full turn per second around its centre, at constant speed and
     * without end, until the dialog is dismissed.
     */
    private static void startLoadingAnimation(View view) {
        ImageView dialogIcon = (ImageView) view.findViewById(R.id.dialog_icon);
        //loading动画
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        dialogIcon.setAnimation(animation);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(R.string.hcd_set_up_new_device_title);
    }

    private void createEmptyView() {
        // Inflated without a parent because the adapter attaches it as the list's empty view. Its
        // tv_desc link, with this activity as the wrapped listener, reaches the tv_desc branch of
        // onClick.
        emptyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.hcd_layout_empty_wifi, null);
        TextView emptyTxt = emptyView.findViewById(R.id.tv_desc);
        emptyTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        emptyTxt.getPaint().setAntiAlias(true);
        emptyTxt.setOnClickListener(new DelayedClickListener(this));
    }


    private void initView() {
        selectedWifiLayout = (LinearLayout) findViewById(R.id.ll_selected_wifi);
        selectedWifiLayout.setOnClickListener(this);
        selectedWifiView = (TextView) findViewById(R.id.tv_selected_wifi);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        //密码可见性不可见
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordLayout.setSelected(hasFocus);
            }
        });

        createEmptyView();
        networkAdapter = new NetworkSelectorAdapter(R.layout.hcd_layout_net_work_item);
        networkAdapter.setEmptyView(emptyView);
        // A tap adopts the tapped network, shows its SSID only if it is non-empty, and closes the
        // list. wifiListDialog is set here because the list is only displayed inside that dialog.
        networkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedNetwork = networkAdapter.getItem(position);
                if (!TextUtils.isEmpty(selectedNetwork.ssidAscii)) {
                    selectedWifiView.setText(selectedNetwork.ssidAscii);
                }
                wifiListDialog.dismissAllowingStateLoss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        addPrinterButton = (TextView) findViewById(R.id.tv_add_printer);
        addPrinterButton.setOnClickListener(this);
        passwordToggle = (ToggleButton) findViewById(R.id.tb_passwd_state);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIFGURE_PASSWORD_SWITCH");
                // Both branches move the cursor to the trimmed text length, so any trailing spaces
                // end up after the cursor.
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_open_new);
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_close_new);
                }
            }
        });
        // Colours the first "2.4GHz" in the tip, six characters being that literal's length. The
        // localized string must contain the literal, or the span start would be -1.
        String fullTips = getString(R.string.hcd_wifi_tips_txt);
        int locateIndex = fullTips.indexOf("2.4GHz");
        SpannableString spannableString = new SpannableString(fullTips);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.blue_highlight)), locateIndex, locateIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsView.setText(spannableString);

        keepConnectTipView = (TextView) findViewById(R.id.tv_keep_connect_tip);
        // The device's setup name from HcdController's config is placed into the keep-connected
        // tip.
        keepConnectTipView.setText(getString(R.string.tip_keepconnect_txt, HcdController.getInstance().getConfig().getSetupName()));
    }


    private void showWifiListDialog() {
        // A new dialog is built on each call, but it always binds the same networkAdapter. The
        // list therefore shows whatever the last reply stored.
        wifiListDialog = new CircleDialog
                .Builder(this)
                .setTitle(getString(R.string.install_network_choose_title))
                .setBodyView(R.layout.hcd_dialog_wifi_list, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        RecyclerView rvWifiList = (RecyclerView) view.findViewById(R.id.rv_wifi_list);
                        rvWifiList.setLayoutManager(new LinearLayoutManager(ConnectWifiActivity.this));
                        rvWifiList.setAdapter(networkAdapter);
                    }
                })
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams titleParams) {
                        titleParams.backgroundColor = ConnectWifiActivity.this.getResources().getColor(R.color.white);
                    }
                })
                .setNegative(getString(R.string.set_off_txt), null)
                .show();
        wifiListShown = true;

    }

    /**
     * Stays up until the query reply, or the last failed retry, dismisses it.
     */
    private void showLoadingDialog() {
        loadingDialog = new CircleDialog
                .Builder(this)
                .setBodyView(R.layout.bottom_loading_dialog, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        startLoadingAnimation(view);
                    }

                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    private void queryWifiNetworks(boolean isLoading) {
        // The host is read before the connection check and used for the first try and every retry.
        String deviceHostName = WifiStateUtil.getWifiIpAddress();
        if (WifiStateUtil.isConnectedToDevice()) {
            // show loading
            showLoadingDialog();
            // A loading dialog is opened on every connected query and is dismissed by the reply or
            // by the final failed retry.
            if (null == wifiQuery) {
                wifiQuery = new FnQueryPrinterWifiNetworks(this);
            }
            queryWithRetry(isLoading, deviceHostName);
        } else {
            showToast(R.string.install_disconnect_txt);
        }
    }

    /**
     * Retries a request that throws, waiting one second between tries. It makes up to five retries
     * after the first failure (six attempts in all), then dismisses the loading dialog and stops
     * without further notice. A success resets the counter.
     */
    private void queryWithRetry(boolean isLoading, String ip) {
        try {
            requestPrinterNetworks(isLoading, ip);
            retryCount = 0;
        } catch (Exception e) {
            retryCount++;
            e.printStackTrace();
            LogUtils.e(TAG, "Exception:" + e.getMessage());
            LogUtils.e(TAG, "mLoopCount:" + retryCount);
            // With the first try plus five retries, the sixth consecutive throw makes retryCount
            // 6, which lands in the else branch.
            if (retryCount <= 5) {
                try {
                    // The one-second wait happens on whatever thread called queryWifiNetworks.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                queryWithRetry(isLoading, ip);
            } else {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    private void requestPrinterNetworks(final boolean isLoading, String host) {
        // The previous printerDevice goes in and the returned one replaces it, so successive
        // queries share one device object.
        printerDevice = wifiQuery.queryPrinterWifiNetworks(this, printerDevice, host, new FnQueryPrinterWifiNetworks.queryPrinterCallback() {
            @Override
            public void onWifiNetworksReceived(@NonNull FnQueryPrinterWifiNetworks_Task.DeviceData central) {
                LogUtils.d(TAG, "getPrinterWifiNetworkInfo " + central);
                try {
                    // Guarded so that a dismiss failure still lets the list update run.
                    loadingDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<IoMgmt.WifiNetwork> networkList;
                if (null != central.wifiNetworks) {
                    networkList = new ArrayList<>(central.wifiNetworks);
                    // The SSID currently shown becomes the hint used to reorder the list and mark
                    // the selected entry.
                    String hint = selectedWifiView.getText().toString().trim();
                    IoMgmt.WifiNetwork network = null;
                    if (!TextUtils.isEmpty(hint) && networkList.size() > 0) {
                        // The first entry whose SSID equals the hint is moved to the front. For
                        // example, [A, B, C] with "B" shown becomes [B, A, C].
                        for (IoMgmt.WifiNetwork n : networkList) {
                            if (hint.equals(n.ssidAscii)) {
                                network = n;
                                break;
                            }
                        }
                        if (null != network) {
                            networkList.remove(network);
                        }
                    }
                    if (null != network) {
                        networkList.add(0, network);
                    }
                    networkAdapter.setSelectedSsid(hint);
                    networkAdapter.setList(networkList);
                    // After the dialog has been opened once, a reply reopens it. Otherwise the
                    // first entry, which is the matched one when there was a match, is preselected
                    // and marked.
                    if (wifiListShown) {
                        showWifiListDialog();
                    } else {
                        if (networkList.size() > 0) {
                            selectedNetwork = networkList.get(0);
                            if (!TextUtils.isEmpty(selectedNetwork.ssidAscii)) {
                                networkAdapter.setSelectedSsid(selectedNetwork.ssidAscii);
                                selectedWifiView.setText(selectedNetwork.ssidAscii);
                            }
                        }
                    }
                    selectedWifiView.setHint(getString(R.string.install_network_tips2_txt));
                } else {
                    // An empty reply to the initial query retries through message 101 after 3000
                    // ms. An empty reply to a later query drops printerDevice and shows a
                    // different hint.
                    if (isLoading) {
                        mHandler.sendEmptyMessageDelayed(101, 3000);
                    } else {
                        printerDevice = null;
                        selectedWifiView.setHint(R.string.hcd_config_wifi_ssid_tips);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
