/*
 * Adds a printer from an IP address typed by the user. The address is validated, then the printer
 * is asked for its MAC address, which is formatted. Next the product config is fetched for the
 * serial number, and finally a device is built and bound through HpDeviceManager. Each callback
 * starts the next step, and loadingDialog, shown before the first request, is dismissed at
 * whichever step ends the chain. The inputIp field is read by the nested callbacks, so a second
 * tap before the chain ends overwrites the address they use. A WifiReceiver registered from
 * onCreate to onDestroy shows a toast whenever Wi-Fi starts connecting.
 */
package com.gallanor.awc.activity;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.GingerAwcController;
import com.gallanor.awc.R;
import com.gallanor.awc.utils.AwcXmlParserUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.utils.RegexUtils;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.network.base.Callback;

public class InputIPActivity extends BaseActivity implements View.OnClickListener {

    private EditText ipEditText;
    private TextView addPrinterButton;
    private LoadingDialog loadingDialog;
    /**
     * Set on each tap of the add button; the product config request and createDevice read it later
     * from their callbacks.
     */
    private String inputIp;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it delivers for the activity's
     * whole life.
     */
    private WifiReceiver wifiReceiver;

    /**
     * 初始化视图组件
     */
    private void initView() {
        ipEditText = findViewById(R.id.et_printer_ip);
        addPrinterButton = findViewById(R.id.tv_add_printer);
        addPrinterButton.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.hcd_ip_connect_title);
    }

    /**
     * 点击事件处理方法
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) { // 返回按钮点击事件
            onBackPressed();
        } else if (id == R.id.tv_add_printer) {
            // 获取输入的IP地址
            inputIp = ipEditText.getText().toString().trim();
            // An empty field and a malformed address give the same toast; the empty check runs
            // first so RegexUtils.isIP never sees an empty string.
            if (inputIp.isEmpty()) { // 检查IP地址是否为空
                showToast(getString(R.string.toast_invalid_ip));
            } else if (!RegexUtils.isIP(inputIp)) {
                showToast(getString(R.string.toast_invalid_ip));
            } else { // IP地址合法
                // From here the dialog is dismissed on a MAC failure, on a MAC of the wrong
                // length, or in either bindDevice callback; the product config step itself never
                // dismisses it.
                loadingDialog.show(); // 显示加载对话框
                // 发起请求获取打印机MAC地址
                AwcXmlParserUtils.getMacAddress(inputIp, new ResponseListener() {
                    @Override
                    public void onSuccess(String data) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Only a 12-character reply moves on; any other length, including an
                        // already separated MAC, ends the flow with the invalid-IP toast.
                        if (data.length()==12){
                            // 格式化MAC地址
                            for (int i = 0; i < data.length() - 1; i += 2) {
                                stringBuilder.append((data.substring(i, i + 2) + ":"));
                            }
                            String mac = (stringBuilder.substring(0, stringBuilder.length() - 1)).toUpperCase();
                            // 获取打印机配置信息
                            HpInterfaceUtils.getProductConfig(inputIp,
                                    new Callback<HpProductConfigEntity>() {
                                        @Override
                                        public void onSuccess(HpProductConfigEntity entity) {
                                            String sn = entity.getSerialNum();
                                            // 创建设备对象并绑定
                                            PluginItemModel pluginItemModel = RouterUtil.getPluginService().
                                                    findPluginByModel("gallanor.printer.ginger");
                                            GallanorDevice bindDevice = HpDeviceManager.getInstance().createDevice(pluginItemModel.getModel(),
                                                    pluginItemModel.getDeviceName(), mac, inputIp, 631, sn, "");
                                            bindDevice(bindDevice);
                                        }

                                        @Override
                                        public void onFailed(String errorMsg) {
                                            // A missing serial number does not stop the flow; the
                                            // device is created with an empty serial instead.
                                            LogUtils.e("获取sn失败:" + errorMsg);
                                            // 获取SN失败后，创建设备对象并绑定
                                            PluginItemModel pluginItemModel = RouterUtil.getPluginService().
                                                    findPluginByModel("gallanor.printer.ginger");
                                            GallanorDevice bindDevice = HpDeviceManager.getInstance().createDevice(pluginItemModel.getModel(),
                                                    pluginItemModel.getDeviceName(), mac, inputIp, 631, "", "");
                                            bindDevice(bindDevice);
                                        }
                                    });
                        } else {
                            // A reply of the wrong length is handled here, on the UI thread, like
                            // an unreachable address.
                            runOnUiThread(() -> {
                                try {
                                    // The dismiss call is guarded so that an exception from it
                                    // cannot stop the toast below.
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showToast(getString(R.string.toast_fail_ip));
                            });
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        runOnUiThread(() -> {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 非连接超时，则视为IP地址无效
                            if (errorCode == -1) {
                                showToast(getString(R.string.toast_fail_ip));
                            } else {
                                showToast(getString(R.string.toast_fail_overtime));
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 执行创建方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_ip);

        // Created before initView sets up the click listener, so it exists before any tap can
        // reach onClick.
        loadingDialog = new LoadingDialog(this);

        initTitleBar();
        initView();

        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.EXTRA_NETWORK_INFO);
        // The receiver turns Wi-Fi broadcasts into wifiStateListener calls.
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    /**
     * 绑定设备方法
     */
    private void bindDevice(GallanorDevice bindDevice) {
        // 绑定设备
        HpDeviceManager.getInstance().bindDevice(bindDevice, new CommonCallback() {
            @Override
            public void onSucceed() {
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toast_add_device));
                    // notifyCompleted hands the result back through the controller, which takes
                    // over from this activity.
                    GingerAwcController.getInstance().notifyCompleted(InputIPActivity.this,
                            new ConnectDeviceResultEntity(true, (new Gson().toJson(bindDevice))));
                });
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LogUtils.e("bindDevice:" + code + errMsg);
                LogUtils.e("设备添加成功,绑定失败");
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toast_add_device));
                    GingerAwcController.getInstance().notifyCompleted(InputIPActivity.this,
                            new ConnectDeviceResultEntity(true, new Gson().toJson(bindDevice)));
                });
            }
        });
    }

    /**
     * 手机网络变化监听
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onDisabled() {

        }

        @Override
        public void onConnecting() {
            showToast(getString(R.string.toast_on_phonewifi));
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {

        }
    };
}
