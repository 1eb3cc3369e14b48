/*
 * Collects a Wi-Fi SSID and password from the user and passes them, with an encryption type, to
 * ConfigNetActivity, while requiring the phone's current SSID to equal printerIp. onCreate builds
 * the views, runs a query whose result is a list of networks (each with an SSID field b and an
 * encryption field e), and registers a WifiReceiver. That receiver's listener and onResume raise
 * or dismiss a wrong-network dialog. The query result fills one NetworkListAdapter that both the
 * pop-up list and the SSID field rely on. selectedNetwork, wifiListShown and printerNotFound carry
 * state between the query callback and onClick, where Next validates input and starts the next
 * screen.
 */
package com.mi.print.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.common.android.utils.LogUtils;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.WifiReceiver;
import com.mi.print.activity.net.adapter.NetworkListAdapter;
import com.mi.print.activity.net.help.InstallHelpAvailableWifiActivity;
import com.mi.print.listener.WifiStateListener;

import java.util.ArrayList;
import java.util.Locale;

public class ConnectWifiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed with the system Wi-Fi settings intent opened from the wrong-network
     * dialog.
     */
    private int wifiSettingsRequestCode = 0x65;
    /**
     * Compared as plain text with the current SSID in both observeCalibrationEvent and
     * isOnPrinterWifi, so only an SSID string exactly equal to this value passes either check.
     */
    private String printerIp = "192.168.223.1";

    /**
     * Callbacks from wifiReceiver; only onDisconnected and onConnected act, the other two do
     * nothing.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onWifiStateChanged() {
        }

        @Override
        public void onDisconnected() {
            // Only a resumed activity raises the dialog; isResumed is set in onResume and cleared
            // in onPause.
            if (isResumed) {
                showWrongWifiDialog();
            }
        }

        @Override
        public void onConnected() {
            // The else branch also runs while paused on a wrong network, so a paused activity
            // dismisses the dialog instead of showing it, and onResume checks again on return.
            if (!isOnPrinterWifi() && isResumed) {
                showWrongWifiDialog();
            } else {
                if (wrongWifiDialog != null) wrongWifiDialog.dismissAllowingStateLoss();
            }
        }

        @Override
        public void onNetworkChanged() {
        }
    };
    private EditText ssidInput;
    private EditText passwordInput;
    private ToggleButton showPasswordToggle;
    private TextView nextButton;
    private TextView helpButton;
    private ImageView wifiListButton;
    /**
     * One adapter serves both the query callback and the list dialog, so data set before the
     * dialog opens is what the dialog shows.
     */
    private NetworkListAdapter networkAdapter;
    /**
     * Set only in showWifiListDialog and never cleared, so once the list has opened it stays true
     * for the life of the activity.
     */
    private boolean wifiListShown;
    private DialogFragment loadingDialog;
    private DialogFragment wrongWifiDialog;
    private DialogFragment wifiListDialog;
    private WifiReceiver wifiReceiver;
    private boolean isResumed;
    /**
     * Network last picked from the list or auto-picked after a query; its e field supplies the
     * encryption type on Next even if the SSID field was edited afterwards.
     */
    private com.hp.sdd.nerdcomm.b.b_2.q selectedNetwork;
    /**
     * Set when a query returns no networks; the next Next tap clears it and reruns the query
     * instead of validating the fields.
     */
    private boolean printerNotFound;
    private com.hp.sdd.wifisetup.d.b_2 printerWifiQuery = null;

    /**
     * Handle returned by the last query and passed back into the next call; cleared when a query
     * finds no networks so the retry starts without it.
     */
    private com.hp.sdd.nerdcomm.b.a_2 queryTask = null;
    private String ssid;
    private String password;

    /**
     * Returns null when there is no context; otherwise delegates the SSID lookup.
     */
    @Nullable private String getCurrentSsid(@Nullable Context context) {
        if (null != context) return com.hp.sdd.wifisetup.c.f_2.a(context);
        else return null;
    }

    /**
     * Starts the spinner, and only when the current SSID equals printerIp runs the network query;
     * the callback then dismisses the spinner and either fills the list or puts the screen into
     * its retry state.
     */
    private void observeCalibrationEvent() {
        showLoadingDialog();
        String connectedSsid = getCurrentSsid(getActivity());
        if(TextUtils.equals(connectedSsid,printerIp)) {
            if (printerWifiQuery == null) {
                // Created lazily on the first query and reused by every later one.
                printerWifiQuery = new com.hp.sdd.wifisetup.d.b_2(getActivity());
            }
            queryTask = printerWifiQuery.a(getActivity(), queryTask, connectedSsid,
                new com.hp.sdd.wifisetup.d.b_2.a_2() {
                    @Override public void a(@NonNull com.hp.sdd.wifisetup.d.c_2.c_3 printerWifiInfo) {
                        LogUtils.Logger.log("getPrinterWifiNetworkInfo " + printerWifiInfo);
                        LogUtils.Reporter.report(userIdentity.userId,getClass().getName() + "queryPrinterDone:" + printerWifiInfo);
                        try {
                            // Any exception from dismissing is printed and swallowed so the list
                            // is still filled.
                            loadingDialog.dismissAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A null or empty network list means the printer could not be queried.
                        // Next is relabelled Retry and printerNotFound makes the next tap query again.
                        if (printerWifiInfo.d != null && !printerWifiInfo.d.isEmpty()) {
                            //found some networks
                            ArrayList<com.hp.sdd.nerdcomm.b.b_2.q> networks =
                                new ArrayList<>(printerWifiInfo.d);

                            // keep the network already typed into the SSID field at the top of the list
                            com.hp.sdd.nerdcomm.b.b_2.q lastNetwork = null;
                            // Example: networks [A, B, C] with "C" in the field become [C, A, B];
                            // an empty field or an SSID not in the list leaves the order as
                            // returned.
                            String lastSsid = ssidInput.getText().toString().trim();
                            if (!lastSsid.isEmpty()) {
                                for (com.hp.sdd.nerdcomm.b.b_2.q network : networks) {
                                    if (network.b.equals(lastSsid)) {
                                        lastNetwork = network;
                                        // The break right after remove ends the for-each before
                                        // its iterator advances again, so no
                                        // ConcurrentModificationException is thrown.
                                        networks.remove(network);
                                        break;
                                    }
                                }
                            }
                            if (lastNetwork != null) networks.add(0, lastNetwork);

                            // The typed SSID is marked first; when the list is not open, the
                            // auto-selected network below replaces it.
                            networkAdapter.setSelectedSsid(lastSsid);
                            networkAdapter.a(networks);

                            // After the list has been opened once, later queries reopen it with
                            // fresh data instead of auto-filling the field.
                            if (wifiListShown) {
                                showWifiListDialog();
                            } else {
                                // The list is non-empty here; index 0 is the typed network when it
                                // was found, otherwise the first network the query returned, e.g.
                                // A in the example above.
                                selectedNetwork = networks.get(0);
                                networkAdapter.setSelectedSsid(selectedNetwork.b);
                                ssidInput.setText(selectedNetwork.b);
                                // Puts the cursor after the last character of the filled SSID.
                                ssidInput.setSelection(selectedNetwork.b.length());
                            }

                            ssidInput.setHint(getString(hitachi.com.hpcorepro.R.string.choose_or_input_wifi_name));
                            nextButton.setText(hitachi.com.hpcorepro.R.string.next_btn);
                        } else {
                            queryTask = null;
                            // Next is relabelled Retry below, and this flag is what makes the next
                            // tap query again.
                            printerNotFound = true;
                            ssidInput.setHint(hitachi.com.hpcorepro.R.string.cannot_find_printer_wifi);
                            nextButton.setText(hitachi.com.hpcorepro.R.string.retry_btn);
                        }
                    }
                });
        }else{
            // No query runs when the SSID does not match; only the hint is shown.
            showHintById(hitachi.com.hpcorepro.R.string.please_check_your_wifi);
        }
    }

    /**
     * Sets up the title bar, routes the back icon to onClick and sets the step title; needs
     * setContentView to have run first.
     */
    private void resetOobeState() {
        TextView title;
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.title_bar));
        getActivity().findViewById(R.id.iv_oobe_back).setOnClickListener(this);
        title = (TextView) getActivity().findViewById(R.id.ginger_title);
        title.setText(R.string.oobe_step_wifi_configuration);
    }


    private void initViews() {
        ssidInput = (EditText) getActivity().findViewById(R.id.et_hotspot_wifi_ssid);
        wifiListButton = (ImageView) getActivity().findViewById(R.id.iv_wifi_list_switch);
        wifiListButton.setOnClickListener(this);

        passwordInput = (EditText) getActivity().findViewById(R.id.et_wifi_password);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        networkAdapter = new NetworkListAdapter(R.layout.scan_network_list_item);
        // Row taps can only come from the list dialog, the one place the adapter is attached to a
        // RecyclerView, so wifiListDialog is already set when this runs.
        networkAdapter.a(new com.chad.library.a.a.a_2.g_2() {
            @Override
            public void a(com.chad.library.a.a.a_2 adapter, View view, int position) {
                selectedNetwork = (com.hp.sdd.nerdcomm.b.b_2.q) networkAdapter.getItem(position);
                ssidInput.setText(selectedNetwork.b);
                ssidInput.setSelection(selectedNetwork.b.length());
                wifiListDialog.dismissAllowingStateLoss();
            }
        });
        new LinearLayoutManager(getActivity()).setOrientation(LinearLayoutManager.VERTICAL);

        nextButton = (TextView) getActivity().findViewById(R.id.r_next_step);
        nextButton.setOnClickListener(this);
        helpButton = (TextView) getActivity().findViewById(R.id.tv_help);
        helpButton.setOnClickListener(this);
        showPasswordToggle = (ToggleButton) getActivity().findViewById(R.id.toggle_password);
        // Checked shows the password as plain text with the open-eye icon; unchecked masks it
        // again. The cursor goes to the trimmed length, e.g. "abc  " puts it after "abc", which is
        // always a valid index.
        showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_CONFIFGURE_PASSWORD_SWITCH");
                if (b) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    showPasswordToggle.setBackgroundResource(R.mipmap.open_eye);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    showPasswordToggle.setBackgroundResource(R.mipmap.close_eye);
                }
            }
        });
    }

    /**
     * Returns true only when the current SSID equals printerIp exactly; a null SSID yields false
     * because String.equals(null) is false.
     */
    private boolean isOnPrinterWifi() {
        String printerHotspot = printerIp;
        String currentWifi = getCurrentSsid(this);
        return printerHotspot.equals(currentWifi);
    }

    /**
     * Spinner dialog whose icon turns a full 0 to 360 degrees about its own centre every 1000 ms
     * at constant speed, with repeat count -1 meaning it never stops, starting 10 ms after it is
     * set.
     */
    private void showLoadingDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.a(hitachi.com.hpcorepro.R.layout.loading_dialog_layout, v -> {
            ImageView loadingView = (ImageView) v.findViewById(hitachi.com.hpcorepro.R.id.loading_view);
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(linearInterpolator);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            loadingView.setAnimation(rotateAnimation);

        });
        builder.a(false);
        builder.b(false);
        loadingDialog =  builder.b();
    }

    /**
     * Each call builds a new dialog and stores it in wrongWifiDialog, which the listener and
     * onResume dismiss once the SSID matches; Exit finishes the activity and Connect opens the
     * system Wi-Fi settings.
     */
    private void showWrongWifiDialog() {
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
        wrongWifiDialog = builder.b();
    }

    /**
     * Binds the shared adapter to the dialog's RecyclerView each time the dialog opens, and marks
     * wifiListShown, which changes both the list icon's next action and how later query results
     * are handled.
     */
    private void showWifiListDialog() {

        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getActivity().getString(R.string.choose_wifi));

        builder.a(R.layout.choose_wifi_dialog_list, new com.gallanor.circledialog.i.m.a_2() {
            @Override
            public void a(View view) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_choose_wifi_name);
                recyclerView.setLayoutManager(new LinearLayoutManager(ConnectWifiActivity.this));
                recyclerView.setAdapter(networkAdapter);
            }
        });
        builder.a(new com.gallanor.circledialog.e.d_2(){
            @Override
            public void a(TitleParams params) {
                params.e = getActivity().getResources().getColor(R.color.white_color_array);
            }
        });

        wifiListDialog =  builder.b();
        wifiListShown = true;

    }


    /**
     * super is not called, so Back alone never closes the activity; only the quit button finishes
     * it, and the other button has no listener.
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
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_oobe_back:
                onBackPressed();
                break;
            case R.id.iv_wifi_list_switch:
                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_CONFIFGURE_CHOOSE_WIFI");
                // First tap shows the list from data already loaded; after that, each tap reruns
                // the query and its callback reopens the list with the new results.
                if (!wifiListShown) {
                    showWifiListDialog();
                } else {
                    observeCalibrationEvent();
                }
                break;
            case R.id.r_next_step:
                // After a failed query Next acts as Retry and skips validation.
                if (printerNotFound) {
                    printerNotFound = false;
                    observeCalibrationEvent();
                } else {
                    ssid = ssidInput.getText().toString().trim();
                    // Checks run in order: empty SSID, empty password, then a trimmed password
                    // under 8 characters, e.g. "1234567" (7) is rejected and "12345678" passes.
                    if (ssid.isEmpty()) {
                        showHintById(hitachi.com.hpcorepro.R.string.choose_or_input_wifi_name);
                    } else {
                        password = passwordInput.getText().toString().trim();
                        if (password.isEmpty()) {
                            showHintById(R.string.input_password_tip);
                        } else {
                            if (password.length() < 8) {
                                showHintText(getString(R.string.password_length_long_tip));
                            } else {
                                // Lower-casing with Locale.US keeps the result independent of the
                                // device locale, e.g. "WPA2-PSK" becomes "wpa2-psk" and then
                                // "wpa"; with no selected network or an empty type the value is
                                // the empty string.
                                String type = selectedNetwork!=null&&!TextUtils.isEmpty(selectedNetwork.e) ? selectedNetwork.e.toLowerCase(
                                        Locale.US)
                                        : "";
                                // every WPA variant is reported as plain "wpa"
                                if (type.contains("wpa")) type = "wpa";
                                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_CONGFIGURENET_NEXT");
                                intent = new Intent();
                                // The trimmed password, the normalized type and the trimmed SSID
                                // travel under these extra keys.
                                intent.putExtra("mNetworkPassword", password);
                                intent.putExtra("encryptionType", type);
                                intent.putExtra("ssidAscii", ssid);
                                startActivityByClassName(intent, ConfigNetActivity.class.getName());
                            }
                        }
                    }
                }
                break;
            case R.id.tv_help:
                startActivity(new Intent(this, InstallHelpAvailableWifiActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_wifi_layout);
        TitleBarHelper.init();
        resetOobeState();
        initViews();
        // Runs after the views exist because its callback writes to ssidInput, networkAdapter and
        // nextButton.
        observeCalibrationEvent();
        // Registered for the activity's whole lifetime and unregistered in onDestroy; isResumed
        // keeps it from raising dialogs while paused.
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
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

        // Checks again on every return to the screen, such as after coming back from the Wi-Fi
        // settings the dialog opened.
        if (!isOnPrinterWifi()) {
            showWrongWifiDialog();
        } else {
            if (wrongWifiDialog != null) {
                // A dismiss failure is printed and ignored.
                try {
                    wrongWifiDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI");
    }
}
