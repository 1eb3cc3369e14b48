/*
 * Recovers a device whose connection was lost during Wi-Fi configuration. The bottom button opens
 * the system Wi-Fi settings, and on return the current SSID is compared with the one saved in
 * HcdController. On a match, discovery of "_ipp._tcp." services starts with a 5000 ms timeout, and
 * each resolved host is asked for its home info until one reports the MAC passed in the intent.
 * That host is completed with model, name, serial number and pid, stored as the controller's
 * device, switched to direct print, bound on a background thread, and the success screen opens.
 * The timeout and a second return on a different network both replace the bottom button with a
 * reset hint that goes back through backToMiHome.
 */
package com.gallanor.hcd.activity.state;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpHomeInfoEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.R;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.hiotservice.socket.SocketManager;
import com.gallanor.hiotservice.socket.WlanDiscoverCallback;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.network.base.Callback;

public class WifiConfigurationConnectionLostActivity extends AbstractStateActivity {
    /**
     * Request code for the settings screen, matched again in onActivityResult.
     */
    private static final int REQUEST_WIFI_SETTINGS = 1001;
    /**
     * Taken from the "mac" extra and compared with the MAC address each discovered device reports.
     */
    private String mac;
    /**
     * The network the phone must be on after leaving settings; it is also shown in the tips and
     * stored on the matched device.
     */
    private String ssid;
    /**
     * Counts returns from settings on a different network and is never reset: the first mismatch
     * makes it 1 and only shows a toast, the second makes it 2 and shows the reset hint.
     */
    private int retryCount;
    /**
     * Kept from handleLinkText and handleBottomBtn so that showResetWifiHint can change these
     * views later.
     */
    private TextView linkTextView;
    private TextView bottomButton;
    /**
     * A new dialog is created on each startDiscover.
     */
    private LoadingDialog loadingDialog;
    /**
     * deviceFound is set by the home-info callback on a match, and timedOut is set by the timeout
     * message; each side checks the other's flag before acting.
     */
    private boolean deviceFound;
    private boolean timedOut;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 101 is the message that startDiscover schedules 5000 ms ahead.
        if (msg.what == 101) {
            // If a match already set deviceFound, the timeout does nothing. Otherwise setting
            // timedOut makes the check at the home-info reply ignore any answer that arrives
            // later.
            if (!deviceFound) {
                timedOut = true;
                loadingDialog.dismiss();
                stopDiscover();
                showResetWifiHint();
            }
        }
    }

    /**
     * Binds whatever device HcdController holds at that moment, which is the one stored just
     * before this call, on a new thread. The result is only logged.
     */
    private void bindDevice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HpDeviceManager.getInstance().bindDevice(HcdController.getInstance().getDevice(), new CommonCallback() {
                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.e("bindDevice:onFailed:" + message);
                    }

                    @Override
                    public void onSucceed() {
                        LogUtils.w("bindDevice:onSucceed");
                    }
                });
            }
        }).start();
    }

    public static Intent newIntent(Context context, String mac) {
        Intent intent = new Intent(context, WifiConfigurationConnectionLostActivity.class);
        // The "mac" key must match the one read in initializationIntent.
        intent.putExtra("mac", mac);
        return intent;
    }

    @Override
    protected void initializationIntent() {
        super.initializationIntent();
        // The SSID comes from the controller, not from the intent.
        ssid = HcdController.getInstance().getWifiInfo().getSsid();
        mac = getIntent().getStringExtra("mac");
    }

    /**
     * Used both by the timeout and by the second network mismatch. The link is hidden because the
     * bottom button now does the same thing, and the button's settings listener is replaced, so no
     * further retry through settings is offered.
     */
    private void showResetWifiHint() {
        showToast(R.string.hcd_retry_failed_txt);
        linkTextView.setVisibility(View.GONE);
        bottomButton.setText(R.string.hcd_reset_device_wifi);
        bottomButton
                .setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiRouterManager.backToMiHome(WifiConfigurationConnectionLostActivity.this);
                    }
                }));
    }

    @Override
    public void handleIcon(ImageView view) {
        view.setImageResource(R.mipmap.ic_empty);
    }

    @Override
    public void handleTitleBar(TextView view, FrameLayout backButton) {
        // Only the title-bar back button is hidden; onBackPressed still calls super, so the system
        // back key works as usual.
        backButton.setVisibility(View.INVISIBLE);
        view.setText(R.string.hcd_connection_lost_title);
    }

    @Override
    public void handleContent(TextView view) {
        view.setText(R.string.hcd_connection_lost_subtitle);
    }

    @Override
    public void handleTips(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.setText(getString(R.string.hcd_connection_lost_tips, ssid));
    }

    @Override
    public void handleTopBtn(TextView view) {
    }

    @Override
    public void handleMiddleBtn(TextView view) {
    }

    @Override
    public void handleBottomBtn(TextView view) {
        bottomButton = view;
        view.setText(getString(R.string.hcd_go_to_system_set1));
        view.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses startActivityForResult so that onActivityResult runs when the user comes
                // back; only the current SSID is checked afterwards, not the result code.
                startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS);
            }
        }));
    }

    @Override
    public void handleLinkText(TextView view) {
        linkTextView = view;
        linkTextView.setVisibility(View.VISIBLE);
        linkTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        linkTextView.getPaint().setAntiAlias(true);//抗锯齿
        linkTextView
                .setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiRouterManager.backToMiHome(WifiConfigurationConnectionLostActivity.this);
                    }
                }));
        linkTextView.setText(R.string.hcd_reset_device_wifi);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            String currentSsid = WifiStateUtil.getCurrentSsid();
            // equals is called on the saved SSID, so a null current SSID just counts as a
            // mismatch.
            if (ssid.equals(currentSsid)) {
                startDiscover();
            } else {
                retryCount++;
                if (retryCount >= 2) {
                    showResetWifiHint();
                } else {
                    showToast(R.string.hcd_retry_failed_txt);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops discovery so that a search started here does not keep running after the screen is
        // gone.
        stopDiscover();
    }

    private void startDiscover() {
        // The timeout is scheduled before discovery starts, so it counts from the first search
        // request.
        mHandler.sendEmptyMessageDelayed(101, 5000);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        SocketManager.getInstance().init(getApplication());
        SocketManager.getInstance()
                .startDiscoveryByProduct(HcdController.getInstance().getConfig().getProduct(), "_ipp._tcp.", new String[]{"76786"}, new WlanDiscoverCallback() {
                    @Override
                    public void onDiscoveryStarted() {
                        LogUtils.d("onDiscoveryStarted: ");
                    }

                    @Override
                    public void onServiceFound(GallanorDevice service) {
                        LogUtils.w("onServiceFound: " + service.toString());
                    }

                    @Override
                    public void onServiceResolved(GallanorDevice service) {
                        LogUtils.w("onServiceResolved: " + service.toString());
                        // Several services can resolve, and each one's host is asked for its
                        // identity in turn until one of them matches.
                        HpInterfaceUtils.getHomeInfo(service.getHostName(), new Callback<HpHomeInfoEntity>() {
                            @Override
                            public void onSuccess(HpHomeInfoEntity entity) {
                                // A reply that arrives after the timeout is dropped even when its
                                // MAC matches, because timedOut is already set.
                                if (HpDeviceManager.getInstance().isSameMac(mac, entity.getIdentity().getMacAddr()) && !timedOut) {
                                    deviceFound = true;
                                    // Stops at the first match so that no further services resolve
                                    // and query.
                                    stopDiscover();
                                    service.setModel(HcdController.getInstance().getModel());
                                    service.setDeviceName(HcdController.getInstance().getDeviceName2());
                                    service.setMac(mac);
                                    service.setSn(entity.getIdentity().getSerialNum());
                                    service.setSsid(ssid);
                                    PluginItemModel model = RouterUtil.getPluginService().findPluginByModel(service.getModel());
                                    // pid stays 0 when the plugin's pid string is not a number;
                                    // for example "12a" logs the exception and 0 is stored.
                                    int pid = 0;
                                    try {
                                        pid = Integer.parseInt(model.getPid());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    service.setPid(pid);
                                    LogUtils.w("GallanorDevice:" + String.valueOf(service));
                                    // Must be stored before startDirectConnection and bindDevice,
                                    // because both read the device back from the controller.
                                    HcdController.getInstance().setDevice(service);
                                    startDirectConnection();
                                    bindDevice();
                                    // The dialog and the navigation are posted to the UI thread,
                                    // whatever thread delivers this reply.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            Intent intent = ConnectDeviceSuccessActivity.createIntent(WifiConfigurationConnectionLostActivity.this, true);
                                            startActivity(intent);
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // A failure may come from another printer. Discovery keeps running
                                // and the timeout shows the reset hint if no match arrives.
                                LogUtils.e("getHomeInfo:onFailed:" + errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onResolveFailed(GallanorDevice service, int errorCode) {
                        LogUtils.d("onResolveFailed: ");
                    }

                    @Override
                    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                        LogUtils.d("onStartDiscoveryFailed: ");
                    }

                    @Override
                    public void onDiscoveryStopped(String serviceType) {
                        LogUtils.d("onDiscoveryStopped: ");
                    }

                    @Override
                    public void onServiceLost(GallanorDevice service) {
                        LogUtils.d("onServiceLost: ");
                    }

                    @Override
                    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                        LogUtils.d("onStopDiscoveryFailed: ");
                    }
                });
    }

    private void stopDiscover() {
        SocketManager.getInstance().stopDiscovery();
    }

    private void startDirectConnection() {
        // Sends the request to the host of the stored device. The result is only logged and is not
        // waited for, so the success screen opens either way.
        HpInterfaceUtils.setDirectPrintEnabled(HcdController.getInstance().getDevice().getHostName(), new Callback<String>() {
            @Override
            public void onSuccess(String entity) {
                LogUtils.w("startDirect:onSucceed");
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.e("startDirect:onFailed");
            }
        });
    }
}
