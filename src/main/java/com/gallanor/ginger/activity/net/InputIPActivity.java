/*
 * Adds a printer from an IP address that the user types in. A valid address starts a chain of
 * asynchronous calls: XmlParserUtils fetches the MAC, HpInterfaceUtils reads the product config
 * for a serial number, HpDeviceManager creates a device from the plugin found by a fixed model
 * string, and bindDevice adds it and reports the device as JSON through
 * ConnectDeviceApi.moduleResult. The loading dialog created in onCreate is shown before the chain
 * starts and dismissed at each place the chain can end. A WifiReceiver only reacts to Wi-Fi being
 * switched off, by showing a toast.
 */
package com.gallanor.ginger.activity.net;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallanor.common_config.api.ConnectDeviceApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.foundation.utils.RegexUtils;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.callback.CommonCallback;
import com.gallanor.mibase.listener.ResponseListener;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.network.base.Callback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InputIPActivity extends BaseActivity implements View.OnClickListener {
    private EditText ipInput;
    private TextView addPrinterButton;
    /**
     * Trimmed text from the last Add tap; the asynchronous callbacks read this field, so a later
     * tap replaces the address they use.
     */
    private String ipAddress;
    private WifiReceiver wifiReceiver;
    /**
     * Created in onCreate before initView attaches the click listener, so it already exists when
     * onClick first shows it.
     */
    private LoadingDialog loadingDialog;

    private void initView() {
        ipInput = findViewById(R.id.et_printer_ip);
        addPrinterButton = findViewById(R.id.tv_add_printer);
        addPrinterButton.setOnClickListener(this);
    }

    /**
     * Both outcomes of addDevice end the same way: dismiss the loading dialog, show the add-device
     * toast and report true with the device serialised to JSON; on failure the code and message
     * are also logged.
     */
    private void bindDevice(final GallanorDevice device) {
        HpDeviceManager.getInstance().addDevice(device, new CommonCallback() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toast_add_device));
                        ConnectDeviceApi.moduleResult(InputIPActivity.this, new ConnectDeviceResultEntity(true,
                                new Gson().toJson(device)));
                    }
                });

            }


            @Override
            public void onFailed(int i, String s) {
                LogUtils.log("bindDevice:" + i + s);
                LogUtils.log("设备添加成功,绑定失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toast_add_device));
                        ConnectDeviceApi.moduleResult(InputIPActivity.this, new ConnectDeviceResultEntity(true,
                                new Gson().toJson(device)));
                    }
                });
            }
        });
    }

    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onWifiDisabled() {
            // Only Wi-Fi being switched off is acted on; the other state changes are ignored on
            // this screen.
            showToast(getString(R.string.toast_on_phonewifi));
        }


        @Override
        public void onWifiEnabled() {

        }

        @Override
        public void onDisconnected() {

        }
    };

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.home_Ginger_title);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_add_printer) {
            // Empty input and a malformed address get different toasts, and only an address that
            // passes RegexUtils.isIpAddress starts the network chain.
            ipAddress = ipInput.getText().toString().trim();
            if (ipAddress.isEmpty()) {
                showToast(getString(R.string.toast_fail_ip));
            } else if (RegexUtils.isIpAddress(ipAddress)) {
                loadingDialog.show();
                XmlParserUtils.fetchMacAddress(ipAddress, new ResponseListener() {
                    @Override
                    public void onSuccess(String macAddress) {
                        final StringBuilder macBuilder = new StringBuilder();
                        // Only a 12-character reply is treated as a MAC; any other length
                        // dismisses the loading dialog and shows the bad-address toast.
                        if (macAddress.length() == 12) {
                            // Split the 12 hex digits into colon-separated byte pairs.
                            for (int i = 0; i < macAddress.length() - 1; i = i + 2) {
                                macBuilder.append(macAddress.substring(i, i + 2) + ":");
                            }
                            // Drops the trailing colon and uppercases the result, so
                            // "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6:" in the loop and then
                            // "A1:B2:C3:D4:E5:F6".
                            final String mac = macBuilder.substring(0, macBuilder.length() - 1).toUpperCase();
                            // The serial number is optional: on success it comes from the product
                            // config, on failure the message is logged and an empty string is
                            // used, and both paths still create and bind the device.
                            HpInterfaceUtils.getProductConfig(ipAddress, new Callback<HpProductConfigEntity>() {
                                @Override
                                public void onSuccess(HpProductConfigEntity hpProductConfigEntityList) {
                                    String sn = hpProductConfigEntityList.getSerialNum();
                                    // The plugin is looked up by a fixed model string, and its
                                    // model and device name become the new device's model and
                                    // name.
                                    PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel("gallanor.printer.ginger");
                                    // createDevice receives the model, name, formatted MAC, typed
                                    // address, port 631 and the serial, in that order.
                                    GallanorDevice device = HpDeviceManager.getInstance().createDevice(pluginItemModel.getModel(),
                                            pluginItemModel.getDeviceName(), mac, ipAddress, 631, sn, "");
                                    bindDevice(device);
                                }

                                @Override
                                public void onFailed(String message) {
                                    LogUtils.log("获取sn失败:" + message);
                                    PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel("gallanor.printer.ginger");
                                    GallanorDevice device = HpDeviceManager.getInstance().createDevice(pluginItemModel.getModel(),
                                            pluginItemModel.getDeviceName(), mac, ipAddress, 631, "", "");
                                    bindDevice(device);
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dismiss call is wrapped, so any exception it throws is
                                    // only printed and the toast below is still shown.
                                    try {
                                        loadingDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    showToast(getString(R.string.toast_fail_ip));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(final int result, String resultInfo) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A result of -1 gets the same toast as bad input; every other
                                // failure code gets the overtime toast.
                                if (result == -1)
                                    showToast(getString(R.string.toast_fail_ip));
                                else
                                    showToast(getString(R.string.toast_fail_overtime));
                            }
                        });
                    }
                });
            } else {
                showToast(getString(R.string.toast_invalid_ip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_ip);
        loadingDialog = new LoadingDialog(this);
        initTitleBar();
        initView();
        // Registered with the same three actions as the EWS screen; events are reported through
        // wifiStateListener.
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
        // endPage here pairs with startPage in onResume under the same page name, so the analytics
        // page time covers only the time this screen is in front.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP");
    }

}
