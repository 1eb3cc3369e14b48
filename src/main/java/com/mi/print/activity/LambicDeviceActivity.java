/*
 * Runs the screen for one printer: it reads the device from the launching intent, binds a
 * background service that polls printer status, and shows each result in a state fragment. Status
 * events arrive over a LiveData bus. A success resets the failure counter and marks the printer
 * online. From the third failure in a row it reports the printer offline, starts rediscovery and
 * shows a Wi-Fi mismatch, waiting, weak-signal or offline state. A callback from the print preview
 * service sends finished previews to the print manager, with an optional confirmation remembered
 * in preferences. finish() stops discovery and releases the service.
 */
package com.mi.print.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.CheckBoxListener;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.DocApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.plugin.model.PrintConfigModel;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.hpbase.activity.HpDeviceSetActivity;
import com.gallanor.hpbase.activity.HpOfflineHelpActivity;
import com.gallanor.hpbase.manager.HpPrintManager;
import com.gallanor.hpbase.utils.HpFindDeviceManager;
import com.gallanor.hpbase.utils.HpPrinterStatusUtils;
import com.gallanor.idcard.activity.IdCameraActivity;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.entity.device.MiDeviceEntity;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.network.base.Callback;
import com.gallanor.print_queue.service.LambicService;
import com.mi.print.R;
import com.mi.print.base.BaseActivity;
import com.mi.print.fragment.DeviceStateFragment;
import com.mi.print.vm.LambicDeviceViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Registers this activity under this path so the router can open it by path instead of by class.
 */
@Route(path = "/mi_home/activity/LambicDeviceActivity")
public class LambicDeviceActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LambicDeviceActivity";

    private LambicDeviceViewModel viewModel;
    private LinearLayout docPrintLayout, cameraScanLayout, idCardLayout, printHelpLayout, printOpcLayout;
    private FrameLayout titleBarNext;
    /**
     * miDevice is the parcel read from the intent and device is the device taken from it; later,
     * device is replaced by the settings screen's result and its host and port are changed by
     * discovery.
     */
    private MiDeviceEntity miDevice;
    private GallanorDevice device;
    private DeviceStateFragment deviceStateFragment;
    private HpFindDeviceManager findDeviceManager;
    /**
     * deviceSsid comes from the device and currentSsid from the system; currentSsid is refreshed
     * whenever Wi-Fi reconnects, and isWifiInconsistent compares the two.
     */
    private String deviceSsid;
    private String currentSsid;
    private WifiReceiver wifiReceiver;

    private ServiceConnection serviceConnection;
    private Intent serviceIntent;
    private LambicService.LambicBinder lambicBinder;
    /**
     * Holds the host read in parseIntent; discovery compares each host it finds against this
     * value.
     */
    private String hostName;
    /**
     * Set by the dialog checkbox; it is written to preferences only when the user presses OK.
     */
    private boolean noLongerRemind;
    private Intent deviceIntent;
    /**
     * Read by the print tiles and the preview callback to decide whether to warn that the printer
     * is offline.
     */
    private boolean isOnline;
    private TextView titleText;
    /**
     * Time window measured from the first failure of a run: under 10 s shows "getting status", 10
     * to 60 s shows weak-signal progress, and after that the printer is shown as offline.
     */
    private final long weakSignalStartMs = 10000;
    private final long weakSignalEndMs = 60000;
    /**
     * failedStartTime is taken at the first failure of a run, and failedCount goes back to zero on
     * any successful status.
     */
    private long failedStartTime;
    private int wifiSettingsRequestCode = 101;
    /**
     * The only request code that onActivityResult handles; the settings screen returns the edited
     * device under it.
     */
    private final int deviceSetRequestCode = 102;
    private final int modeCameraScan = 1;
    private final int modeIdCard = 2;
    /**
     * Created the first time it is needed and then kept, so repeated failures do not stack more
     * dialogs.
     */
    private DialogFragment wifiDialog;
    private int failedCount = 0;
    /**
     * Makes viewModel.handleIntent run only after the first successful status of each query;
     * startStatusQuery clears it.
     */
    private boolean intentHandled = false;

    /**
     * Reuses the existing service binding and only re-reads the device, renames the title and
     * restarts the status query.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        refreshTitle();
        startStatusQuery();
    }

    /**
     * Opens the QR scan screen for mode 1 or the ID card camera for mode 2 once camera permission
     * is granted; any other mode does nothing, and a denial shows the missing-permission dialog.
     */
    private void requestCameraPermission(int mode) {
        checkAndRequestPermission(Manifest.permission.CAMERA, getString(R.string.allow_camera_permission_txt), 1007, new OnPermissionListener() {
            @Override
            public void onDenied(int requestCode) {
                showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
            }

            @Override
            public void onGranted(int requestCode) {
                Intent intent;
                if (mode == 1) {
                        intent = new Intent(LambicDeviceActivity.this, CameraScanActivity.class);
                    } else if (mode == 2) {
                        intent = new Intent(LambicDeviceActivity.this, IdCameraActivity.class);
                    } else {
                        return;
                    }
                    startActivity(intent);
            }
        });
    }

    /**
     * Clears the preview callback so the service no longer calls this activity's lambda, stops
     * polling before dropping the binder, then unbinds and stops the service.
     */
    private void releaseLambicService() {
        PrintPreviewService printPreviewService = RouterUtil.getPrintPreviewService();
        if (printPreviewService != null) {
            printPreviewService.setOnPreviewCompleted(null);
        }
        if (lambicBinder != null) {
            lambicBinder.stopPolling();
            lambicBinder = null;
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * Counts failures in a row and, from the third on, repeats the offline handling on every
     * failure. Example: a third failure 25000 ms after the first, on matching Wi-Fi, gives (25000
     * − 10000) × 2 / 1000 = 30, so state 7 with "30%"; the figure is capped at 98.
     */
    private void onStatusFailed() {
        if (failedCount == 0) {
            failedStartTime = System.currentTimeMillis();
        }
        failedCount++;
        // 连续失败3次后才更新状态
        if (failedCount >= 3) {
            // Reports the printer offline, starts rediscovery and marks it offline before the
            // state and text are chosen.
            Common.reportOffline(this, device.getHostName());
            startFindDevice();
            setOnline(false);
            final int state;
            final String statusText;
            final boolean clickable;
            long now = System.currentTimeMillis();
            long spentTime = now - failedStartTime;
            // A Wi-Fi mismatch takes priority over elapsed time and shows the offline state with
            // the settings dialog.
            boolean isMatch = isWifiInconsistent();
            if (isMatch) {
                showWifiInconsistentDialog();
                state = 4;
                statusText = getString(R.string.offline_title);
                clickable = true;
            } else if (spentTime < weakSignalStartMs) {
                state = 6;
                statusText = getString(R.string.get_status_title);
                clickable = false;
            } else if (spentTime > weakSignalStartMs && spentTime < weakSignalEndMs) {
                int mVisualDigitProgress = (int) ((spentTime - weakSignalStartMs) * 2 / 1000);
                state = 7;
                statusText = "信号弱,正在尝试连接..." + (mVisualDigitProgress > 98 ? 98 : mVisualDigitProgress) + "%";
                clickable = true;
            } else {
                state = 4;
                statusText = getString(R.string.offline_title);
                clickable = true;
            }
            // The fragment is a view, so the update is posted to the UI thread; runOnUiThread runs
            // it at once if the caller is already there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceStateFragment.setStateClickable(clickable);
                    deviceStateFragment.updateState(state, statusText);
                }
            });
        } else {
            // Below three failures the shown state stays as it is and the failure is only logged.
            LogUtils.error("mFailedCount:" + failedCount);
        }
    }

    /**
     * Must run before startStatusQuery, because it sets findDeviceManager, which startFindDevice
     * uses.
     */
    private void initObservers() {
        findDeviceManager = HpFindDeviceManager.getInstance();
        currentSsid = WifiStateUtil.getCurrentSsid();

        final PrintPreviewService printPreviewService = RouterUtil.getPrintPreviewService();
        if (printPreviewService != null) {
            // Called when a print preview finishes: if the printer is offline it shows a toast and
            // still goes on to print. The preference defaults to true, so the confirmation dialog
            // appears until the user opts out.
            printPreviewService.setOnPreviewCompleted(entity -> {
                LogUtils.warn("LambicDeviceActivity", "预览完成回调:" + entity.toString());
                if (!isOnline) {
                    showToast(getString(R.string.lambic_offline_toast));
                }
                Boolean isShowAlert = (Boolean) viewModel.preferences.get("share_preferences_is_lambic_print_alert", true);
                if (isShowAlert) {
                    // The dialog is built on the activity at the top of the stack, not on this
                    // activity.
                    new CircleDialog.Builder((FragmentActivity) ActivityStack.getTopActivity())
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.start_print_alert_txt))
                            .setCheckBox(new CheckBoxParams(getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                                @Override
                                public void onCheckedChanged(boolean isChecked) {
                                    noLongerRemind = isChecked;
                                }
                            }))
                            .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    if (noLongerRemind) {
                                        viewModel.preferences.put("share_preferences_is_lambic_print_alert", false);
                                    }
                                    HpPrintManager.INSTANCE.print(entity);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            })
                            .show();
                } else {
                    //之前设置过不用弹窗了
                    HpPrintManager.INSTANCE.print(entity);
                }
                // The callback type needs a return value, so null is returned.
                return null;
            });
        }

        // Polling results from the service; a null entity means the query failed and is counted by
        // onStatusFailed.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LAMBIC_STATUS").observe(this, (Observer<HpStatusEntity>) hpStatusEntity -> onPrinterStatus(hpStatusEntity));

    }

    /**
     * The device extra must be present: without it miDevice is null and the next line throws.
     */
    private void parseIntent(Intent intent) {

        deviceIntent = intent;
        miDevice = intent.getParcelableExtra("intent_key_device");
        device = miDevice.getGallanorDevice();
        deviceSsid = device.getSsid();
        hostName = device.getHostName();
        ModuleConfig.setLambicDevice(device);

    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Polling starts only once the
     * connection is made, so lambicBinder stays null until then, which onBackPressed checks.
     */
    private void bindLambicService() {
        serviceIntent = new Intent(this, LambicService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                lambicBinder = ((LambicService.LambicBinder) iBinder);
                LogUtils.debug(TAG, "onServiceConnected:" + name + "  ->   lambicBinder:" + lambicBinder.toString() + "  ->  lambicServiceConnection:" + serviceConnection);
                lambicBinder.startPolling();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.debug(TAG, "onServiceDisconnected:" + name);

            }
        };
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Needs device to be parsed first, because the title shows the device name; the more button
     * goes to onClick, which opens device settings.
     */
    private void initTitleBar() {
        View title_bar = findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        setImmersionBar(title_bar);
        titleText = findViewById(R.id.title_bar_title);
        titleText.setText(device.getDeviceName());
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleBarNext = findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        titleBarNext.setOnClickListener(new DelayedClickListener(this));
        ((ImageView) findViewById(R.id.iv_next)).setImageResource(R.drawable.ic_title_bar_more);
    }

    /**
     * True only when both SSIDs are known, the current one is not the "<unknown ssid>" text
     * Android gives when it cannot read the name, and they differ. For example, device "Office"
     * and current "Home" give true.
     */
    private boolean isWifiInconsistent() {
        return !TextUtils.isEmpty(deviceSsid) && !TextUtils.isEmpty(currentSsid) && !currentSsid.equals("<unknown ssid>") && !deviceSsid.equals(currentSsid);
    }

    /**
     * Expects at least one printer state in a successful entity, since the text shown is taken
     * from the first one.
     */
    private void onPrinterStatus(HpStatusEntity entity) {
        if (entity != null) {
            LogUtils.info(TAG, "getPrinterStatus" + entity);
            if (!intentHandled) {
                viewModel.handleIntent(deviceIntent);
                intentHandled = true;
            }
            //获取状态成功后清空失败次数
            failedCount = 0;
            setOnline(true);
            ArrayList<HpDeviceInfoEntity> list = entity.getPrinterStates();
            String info = list.get(0).getStatusInfo();
            deviceStateFragment.updateState(HpPrinterStatusUtils.getState(entity), info);
        } else {
            LogUtils.info(TAG, "getPrinterStatus error");
            onStatusFailed();
        }
    }

    /**
     * Limits the document picker to the maximum size and page count from the plugin config for the
     * current device model, and passes the picker's result to MiRouterManager.
     */
    private void openDocPrint() {

        PrintConfigModel entranceConfig = RouterUtil.getPluginService().findPluginByModel(ModuleConfig.getDeviceModel()).getPrintConfigModel();

        DocArgumentsEntity entity = new DocArgumentsEntity(
                true,
                entranceConfig.getAllowPrintMaxSize(),
                entranceConfig.getAllowPrintMaxPages()
        );
        DocApi.startModuleActivity(entity, new DocApi.DocModuleCallback() {
            @Override
            public void onResult(Activity activity, DocModuleResultEntity resultEntity) {
                MiRouterManager.handleDocResult(resultEntity);
            }
        });
    }

    private void openCameraScan() {
        requestCameraPermission(modeCameraScan);
    }

    private void openIdCardCamera() {
        requestCameraPermission(modeIdCard);
    }

    /**
     * Does nothing before initTitleBar has set titleText.
     */
    private void refreshTitle() {
        if (titleText != null) {
            titleText.setText(device.getDeviceName());
        }
    }

    /**
     * Shows state 0 with the "getting status" text, sends the device's host and port to the print
     * manager, marks the printer offline until a status arrives, then starts discovery.
     */
    private void startStatusQuery() {
        intentHandled = false;
        deviceStateFragment.updateState(0, getString(R.string.get_status_title));
        if (!TextUtils.isEmpty(device.getHostName()) && !TextUtils.isEmpty(device.getHostName())) {
            HpPrintManager.INSTANCE.updateAddress(device.getHostName(), String.valueOf(device.getPort()));
        }
        setOnline(false);
        startFindDevice();
    }

    /**
     * The field changes at once, while the fragment's clickability changes only when the posted
     * runnable runs.
     */
    private void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceStateFragment.setStateClickable(isOnline);
            }
        });
    }

    private void showWifiInconsistentDialog() {
        if (wifiDialog == null) {
            wifiDialog = new CircleDialog.Builder(this).
                    setTitle(getString(R.string.offline_title))
                    .setText(getString(R.string.inconsistent_wifi_txt, deviceSsid))
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(getString(R.string.hcd_go_to_system_set), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // currentSsid is updated by the Wi-Fi receiver's onConnected, not by
                            // the result of this screen.
                            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), wifiSettingsRequestCode);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();
        }
    }

    /**
     * Searches for the device. When the host found differs from hostName, it copies the new host
     * and port into device and the print manager, and saves the device unless the host is the one
     * fixed address tested below. A failure is ignored.
     */
    private void startFindDevice() {
        findDeviceManager.startFindDevice(device, "(Mi Laser Printer K100)", new Callback<GallanorDevice>() {
            @Override
            public void onSuccess(GallanorDevice response) {
                LogUtils.warn(TAG, "startFindDevice:->onSuccess:" + response);
                //判断ip是否和原来的相同，否则更新
                if (!hostName.equals(response.getHostName())) {
                    device.setHostName(response.getHostName());
                    device.setPort(response.getPort());
                    HpPrintManager.INSTANCE.updateAddress(device.getHostName(), String.valueOf(device.getPort()));
                    if (!"192.168.223.1".equals(response.getHostName())) {
                        HpDeviceManager.getInstance().updateDevice(response);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                //找不到就不提示了。
            }
        });
    }

    /**
     * The receiver is registered here and unregistered in onStop, so the SSID is tracked only
     * while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        wifiReceiver = WifiStateUtil.registerWifiReceiver(this, new WifiStateListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected() {
                currentSsid = WifiStateUtil.getCurrentSsid();
            }

            @Override
            public void onWifiEnabled() {

            }

            @Override
            public void onWifiDisabled() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lambic_device);
        viewModel = new ViewModelProvider(this).get(LambicDeviceViewModel.class);
        viewModel.initPreferences();

        setFragmentContainer(R.id.fragment_layout);
        deviceStateFragment = addFragment(DeviceStateFragment.class);
        deviceStateFragment.setDeviceStateListener(new DeviceStateFragment.DeviceStateListener() {
            @Override
            public void onStateClick(View view, int state) {
                // States 4 (offline) and 7 (weak signal) open the offline help page; every other
                // state opens the device status page.
                if (state == 4 || state == 7) {
                    //离线。
                    startActivity(HpOfflineHelpActivity.newIntent(LambicDeviceActivity.this, device));
                } else {
                    MiRouterManager.openDeviceStatusPage();
                }
            }
        });
        changeFragment(DeviceStateFragment.class);
        parseIntent(getIntent());
        initObservers();
        bindLambicService();
        initTitleBar();
        initView();
        startStatusQuery();
    }

    @Override
    public void onBackPressed() {
        // Leaves directly when the service is not yet connected or the print queue is empty.
        // Otherwise the user must confirm, because finish() stops polling and stops the service.
        if (lambicBinder == null || lambicBinder.isQueueEmpty()) {
            super.onBackPressed();
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.tip_title))
                    .setText(getString(R.string.tips_lambic_finish_queue))
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();

        }
    }

    /**
     * Each tile is wrapped in DelayedClickListener around this activity, so its clicks arrive in
     * onClick.
     */
    private void initView() {
        docPrintLayout = findViewById(R.id.ll_doc_print);
        cameraScanLayout = findViewById(R.id.ll_camera_scan);
        idCardLayout = findViewById(R.id.ll_camera_idcard);
        printHelpLayout = findViewById(R.id.ll_print_help);
        printOpcLayout = findViewById(R.id.ll_print_opc);
        docPrintLayout.setOnClickListener(new DelayedClickListener(this));
        cameraScanLayout.setOnClickListener(new DelayedClickListener(this));
        idCardLayout.setOnClickListener(new DelayedClickListener(this));
        printHelpLayout.setOnClickListener(new DelayedClickListener(this));
        printOpcLayout.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Only a successful result from device settings is used: it replaces device and the title,
     * while miDevice, deviceSsid and hostName keep their values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == deviceSetRequestCode) {
                if (data != null) {
                    device = data.getParcelableExtra("intent_key_device");
                    refreshTitle();
                }
            }
        }
    }

    /**
     * Document print, scan and ID card first go through the view model's offline alert using
     * isOnline; FAQ and supplies open whether the printer is online or not.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            Intent intent = new Intent(this, HpDeviceSetActivity.class);
            intent.putExtra("intent_key_device", device);
            startActivityForResult(intent, deviceSetRequestCode);
        } else if (id == R.id.ll_doc_print) {
            viewModel.showOfflineAlert(this, isOnline, () -> openDocPrint());
        } else if (id == R.id.ll_camera_scan) {
            viewModel.showOfflineAlert(this, isOnline, () -> openCameraScan());
        } else if (id == R.id.ll_camera_idcard) {
            viewModel.showOfflineAlert(this, isOnline, () -> openIdCardCamera());
        } else if (id == R.id.ll_print_help) {
            viewModel.openFaq(device);
        } else if (id == R.id.ll_print_opc) {
            viewModel.openSupplies();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Matches the registration in onStart; the null check covers the case where registration
     * returned nothing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != wifiReceiver) {
            unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * Every path out of the activity, including the default back handling and the confirm dialog,
     * comes here. An error while stopping discovery is caught so the service is still released
     * before super.finish().
     */
    @Override
    public void finish() {
        try {
            HpFindDeviceManager.getInstance().stopFindDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseLambicService();
        super.finish();
    }
}
