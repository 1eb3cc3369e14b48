/*
 * Lets the user add a printer by typing its IP address. A tap on the add button validates the
 * text, builds a device record for that address, loads its details through the function provider
 * and then binds the device through the device manager. A loading dialog stays up from validation
 * until the outcome is known. Both a successful and a failed bind end the flow by handing the
 * device, serialized as JSON, to the controller. The screen also shows a toast when the phone's
 * Wi-Fi disconnects.
 */
package com.gallanor.hcd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.view.RatioImageView;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.utils.RegexUtils;
import com.gallanor.hcd.AbstractWifiStateActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdFunctionAgent;
import com.gallanor.hcd.R;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.network.base.Callback;

public class InputIPActivity extends AbstractWifiStateActivity
        implements View.OnClickListener{

    private static final String TAG = "InputIPActivity";

    private EditText ipEditText;
    private TextView addPrinterButton;
    private TextView ipContentText;
    private RatioImageView exampleImage;
    /**
     * Starts as the bare record built from the typed address and is replaced by the loaded device
     * in the success callback; that later value is the one serialized on completion.
     */
    private GallanorDevice device;
    private String inputIp;
    private LoadingDialog loadingDialog;

    private void initView() {
        ipEditText = findViewById(R.id.et_printer_ip);
        addPrinterButton = findViewById(R.id.tv_add_printer);
        addPrinterButton.setOnClickListener(this);
        ipContentText = findViewById(R.id.tv_input_ip_content);
        exampleImage = findViewById(R.id.iv_example);
        ipContentText.setText(HcdFunctionAgent.createFunctionPvd().getPrintInfoText());
        // The example image appears only in the reset flow; otherwise it is set to GONE, so it
        // takes no layout space rather than just being hidden.
        if (HcdFunctionAgent.createFunctionPvd().isResetFlow()) {
            exampleImage.setVisibility(View.VISIBLE);
        } else {
            exampleImage.setVisibility(View.GONE);
        }
    }


    private void initTitleBar() {
        final View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        final TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.hcd_ip_connect_title);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_add_printer) {
            // Input is trimmed before the checks, so a field holding only spaces counts as empty.
            inputIp = ipEditText.getText().toString().trim();
            // An empty field and a malformed address give the same toast and start no network
            // work.
            if (inputIp.isEmpty()) {
                showToast(getString(R.string.toast_invalid_ip));
            } else if (!RegexUtils.isIp(inputIp)) {
                showToast(getString(R.string.toast_invalid_ip));
            } else {
                loadingDialog.show();
                String type = "";
                String name = "";
                int port = 631;
                // Only the address varies here: name, type and the extra string argument are
                // empty, and the port is fixed at 631.
                device = HcdController.getInstance().createDevice(name, inputIp, port, "", type);
                HcdFunctionAgent.createFunctionPvd().loadDeviceDetails(device, new Callback<GallanorDevice>() {
                    @Override
                    public void onSuccess(GallanorDevice device) {
                        // Overwrites the field so that the JSON sent on completion describes the
                        // loaded device rather than the bare one built before the call.
                        InputIPActivity.this.device = device;

                        HpDeviceManager.getInstance().bindDevice(device, new CommonCallback() {
                            @Override
                            public void onSucceed() {
                                // Dismissing the dialog and showing the toast touch views, so this
                                // work is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        showToast(getString(R.string.toast_add_device));
                                        HcdController.getInstance().invokeCompleted(InputIPActivity.this, new ConnectDeviceResultEntity(true, new Gson().toJson(InputIPActivity.this.device)));
                                    }
                                });
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // A failed bind is only logged: the user still sees the add toast,
                                // and the controller gets a result carrying true, the same as on
                                // success.
                                LogUtils.e(TAG, "bindDevice:设备添加成功,绑定失败:" + code + msg);
                                showToast(getString(R.string.toast_add_device));
                                HcdController.getInstance().invokeCompleted(InputIPActivity.this, new ConnectDeviceResultEntity(true, new Gson().toJson(InputIPActivity.this.device)));

                            }
                        });

                    }

                    @Override
                    public void onFailed(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dismiss is wrapped in try/catch so that an exception from it
                                // cannot stop the timeout toast from showing.
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showToast(getString(R.string.toast_fail_overtime));
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_input_ip);
        // Created before initView, so the dialog exists before the add button can be clicked.
        loadingDialog = new LoadingDialog(this);
        initTitleBar();
        initView();
    }


    @Override
    public WifiStateListener getWifiStateListener() {
        // Of the four states only a disconnect produces feedback, a toast; disabled, connecting
        // and connected events are ignored.
        return new WifiStateListener() {
            @Override
            public void onDisabled() {

            }

            @Override
            public void onDisconnected() {
                showToast(getString(R.string.toast_on_phonewifi));
            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnected() {

            }
        };
    }
}
