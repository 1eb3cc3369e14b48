/*
 * Adds a printer by a typed IP address. The submit handler sends the address to
 * HttpClient.queryMacAddress. A 12-character reply is formatted as a MAC address, wrapped in a
 * DeviceInfo on port 631, registered with DeviceManager, and the resulting PrinterInfo is passed
 * to MainActivity. The HTTP callbacks post every dialog and toast change through runOnUiThread,
 * and the ipAddress and device fields carry values from the click handler into those callbacks.
 * onCreate binds the views and creates the loading dialog before any click can reach onClick, and
 * registers a WifiReceiver whose listener reacts only when Wi-Fi is unavailable.
 */
package com.mi.print.activity.net;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.DeviceManager;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.HttpCallback;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.WifiReceiver;
import com.mi.print.listener.WifiStateListener;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InputIPActivity extends BaseActivity implements View.OnClickListener{

    private EditText ipEditText;
    private TextView submitButton;
    private LoadingDialog2 loadingDialog;

    /**
     * Only onWifiUnavailable does anything, showing the no-Wi-Fi toast; the other three callbacks
     * are empty.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onWifiEnabled() {

        }

        @Override
        public void onWifiDisabled() {

        }

        @Override
        public void onWifiUnavailable() {
            showToast(getString(R.string.no_wifi_tip));
        }

        @Override
        public void onConnected() {

        }
    };

    private WifiReceiver wifiReceiver;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.submitButton:
                // The trimmed text is kept in a field because onSuccess resolves it again after
                // this method has returned.
                ipAddress = ipEditText.getText().toString().trim();
                // An empty or whitespace-only entry is rejected here with the connect-fail toast,
                // so no request is sent.
                if (ipAddress.isEmpty()) {
                    showToast(getString(R.string.connect_fail));
                } else {
                    // The loading dialog stays up until one of the three runnables below dismisses
                    // it.
                    loadingDialog.show();
                    HttpClient.queryMacAddress(ipAddress, new HttpCallback() {
                        @Override
                        public void onFailure(final int code, String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any exception from dismiss is caught and printed so the
                                    // toast after it is still shown.
                                    try {
                                        loadingDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A code of -1 gets the connect-fail message; any other
                                    // failure code gets the status-error message.
                                    if (code == -1) {
                                        showToast(getString(R.string.connect_fail));
                                    } else {
                                        showToast(getString(R.string.status_error));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(String content) {
                            StringBuilder macAddress = new StringBuilder();
                            // Only a reply of exactly 12 characters is treated as a MAC address;
                            // any other length, including an empty reply, goes to the connect-fail
                            // branch below.
                            if ( content.length() == 12) {
                                // format the 12 hex digits as a colon-separated MAC address
                                for (int i = 0; i < content.length() - 1; i+=2) {
                                    macAddress.append(content.substring(i, i+2) + ":");
                                }
                                // The loop runs for i = 0, 2, ..., 10, appending six pairs each
                                // followed by a colon; this line drops the trailing colon and
                                // lowercases, so "A1B2C3D4E5F6" becomes "a1:b2:c3:d4:e5:f6".
                                String address = macAddress.substring(0, macAddress.length() - 1).toLowerCase();
                                try {
                                    // This runs in the HTTP callback, not on the UI thread; if the
                                    // host cannot be resolved, the exception is printed and device
                                    // is not assigned in this call.
                                    InetAddress inetAddress = InetAddress.getByName(ipAddress);
                                    // The printer is recorded with the fixed port 631 and the
                                    // formatted MAC address.
                                    DeviceInfo deviceInfo = new DeviceInfo(inetAddress, 631, address);
                                    // The PrinterInfo that DeviceManager returns, not the
                                    // DeviceInfo, is what gets passed to MainActivity.
                                    device = DeviceManager.getInstance().addDevice(deviceInfo);
                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                }
                                InputIPActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            loadingDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // When device is null, the connect-fail toast is shown
                                        // instead of opening MainActivity.
                                        if (device == null) {
                                            showToast(getString(R.string.connect_fail));
                                        } else {
                                            showToast(getString(R.string.connected));
                                            Intent intent = new Intent(InputIPActivity.this, MainActivity.class);
                                            // MainActivity receives the printer under the
                                            // "intent_key_device" extra, the same key
                                            // WlanDiscoverActivity uses.
                                            intent.putExtra("intent_key_device", device);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // Replies that are not 12 characters long end here: the dialog is
                                // dismissed and connect failure is reported.
                                InputIPActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            loadingDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        showToast(getString(R.string.connect_fail));
                                    }
                                });
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Set by onClick and read later by onSuccess, so the callback sees the address from the most
     * recent submit.
     */
    private String ipAddress;
    /**
     * Holds the PrinterInfo from registration; the UI-thread runnable checks it for null before
     * navigating.
     */
    private PrinterInfo device;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_ip);
        // Created before the click listeners are attached so onClick can always show it.
        loadingDialog = new LoadingDialog2(this);
        // Wires the title bar, the back button listener and the add-devices title.
        observeCalibrationEvent();
        // Binds the IP field and submit button and makes this activity the submit listener.
        resetOobeState();
        wifiReceiver = new WifiReceiver(wifiStateListener);
        // The receiver forwards Wi-Fi events to wifiStateListener for Wi-Fi state changes, network
        // state changes and the custom "networkInfo" action.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, mFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.pageEnd("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.pageStart("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP");
    }

    private void observeCalibrationEvent() {
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.navigation_bar_container));
        findViewById(R.id.backView).setOnClickListener(this);
        ((TextView)findViewById(R.id.titleTextView)).setText(R.string.add_devices);
    }

    private void resetOobeState() {
        ipEditText = (EditText) findViewById(R.id.ipEditText);
        submitButton = (TextView) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
    }

}
