/*
 * Home screen for one device that arrives in the intent. It shows the device name, a status
 * fragment and three entry points: document print, QR-scan print and scanner scan. While the
 * activity is resumed, two self-rescheduling handler loops run. One polls printer status every
 * pollInterval milliseconds, and the other reloads the device list every 30 seconds so the held
 * device object stays current. Poll results update the fragment and enable or disable the entry
 * points, and three consecutive poll failures are shown as offline. The title bar's next button
 * opens a detail page whose OK result can replace the device. Each device delivered by an intent
 * also updates the module-wide device id and model.
 */
package com.mi.print.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.DocApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.util.PrinterStatusUtil;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.enterprise.activity.manager.device.TeamDeviceDetailActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.LagerDeviceHelper;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.miotservice.api.MethodApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.function.FunctionPosClick;
import com.mi.print.R;
import com.mi.print.base.BaseActivity;
import com.mi.print.fragment.DeviceStateFragment;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Route(path = "/mi_home/activity/LagerDeviceActivity")
public class LagerDeviceActivity extends BaseActivity implements View.OnClickListener {

    private DeviceStateFragment stateFragment;
    private TextView titleBarTitle;
    private FrameLayout titleBarNext;
    private LinearLayout llDocPrint;
    private LinearLayout llScanQrcodePrint;
    private LinearLayout llScannerScan;

    private AbstractDevice device;
    /**
     * Matched in onActivityResult to pick up the device returned by the detail page.
     */
    private final int REQUEST_DEVICE_DETAIL = 102;
    /**
     * The two loop message codes must differ so that each loop can be removed and rescheduled on
     * its own.
     */
    private final int MSG_POLL_STATUS = 0x6F;
    private final int MSG_REFRESH_DEVICE = 0x70;
    /**
     * Set by onResume and cleared by onPause. A loop message that is handled while this is false
     * returns without rescheduling, which ends that loop.
     */
    private boolean isResumed;
    private PrinterStatusEntity printerStatus;
    /**
     * 3 * 1000 = 3000 ms between status polls.
     */
    private long pollInterval = 3 * 1000;
    /**
     * Counts poll failures in a row. A successful poll resets it to 0.
     */
    private int failedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lager_device);
        setFragmentContainer(R.id.fragment_layout);
        // The fragment is added and then shown by changeFragment. Its detail click opens the
        // device status page whatever the status value.
        stateFragment = addFragment(DeviceStateFragment.class);
        stateFragment.setListener(new DeviceStateFragment.DeviceStateListener() {
            @Override
            public void onDetailClick(View view, int status) {
                MiRouterManager.openDeviceStatusPage();
            }
        });
        changeFragment(DeviceStateFragment.class);
        // Must run before initTitleBar, which reads the device name. The intent must carry the
        // device extra; without it device is null and getDeviceId throws.
        applyDeviceFromIntent(getIntent());
        initTitleBar();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyDeviceFromIntent(intent);
        updateTitle();
    }

    private void applyDeviceFromIntent(Intent intent) {
        // Each new intent replaces the device, and the two calls below update the shared module
        // config to match.
        device = intent.getParcelableExtra("intent_key_device");
        ModuleConfig.setDeviceId(device.getDeviceId());
        ModuleConfig.setDeviceModel(device.getDeviceModel());
    }

    private void initTitleBar() {
        final View titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        setImmersionBar(titleBar);
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(device.getName());
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleBarNext = findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        titleBarNext.setOnClickListener(new DelayedClickListener(this));
        ((ImageView) findViewById(R.id.iv_next)).setImageResource(R.drawable.ic_title_bar_more);
    }

    private void initView() {
        llDocPrint = findViewById(R.id.ll_doc_print);
        llScanQrcodePrint = findViewById(R.id.ll_scan_qrcode_print);
        llScannerScan = findViewById(R.id.ll_scanner_scan);
        llDocPrint.setOnClickListener(new DelayedClickListener(this));
        llScanQrcodePrint.setOnClickListener(new DelayedClickListener(this));
        llScannerScan.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_POLL_STATUS:
                // Returning here without rescheduling stops the loop once the activity has paused.
                if (!isResumed) return;
                pollPrinterStatus();
                // Re-posts the same code, so a poll starts about every 3000 ms until onPause
                // removes the pending message.
                mHandler.sendEmptyMessageDelayed(msg.what, pollInterval);
                break;
            case MSG_REFRESH_DEVICE:
                if (!isResumed) return;
                refreshDeviceList();
                // The device-list refresh repeats every 30000 ms, a tenth as often as the status
                // poll.
                mHandler.sendEmptyMessageDelayed(msg.what, 30000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Removes the pending messages so neither loop fires again after the pause.
        mHandler.removeMessages(MSG_POLL_STATUS);
        mHandler.removeMessages(MSG_REFRESH_DEVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Any message still pending from before the pause is dropped so only one loop of each kind
        // runs.
        mHandler.removeMessages(MSG_POLL_STATUS);
        mHandler.removeMessages(MSG_REFRESH_DEVICE);
        // Both loops start on the handler's next turn instead of waiting a full interval.
        mHandler.sendEmptyMessage(MSG_POLL_STATUS);
        mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and the detail page may return no data, in which case the
        // current device is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_DETAIL:
                    if (data != null) {
                        device = data.getParcelableExtra("intent_key_device");
                        updateTitle();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void updateTitle() {
        // Guards against the title view not being bound yet; the device itself is used without a
        // null check.
        if (titleBarTitle != null) {
            titleBarTitle.setText(device.getName());
        }
    }

    private void refreshDeviceList() {
        IotApi.getDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onFailed(int i, String s) {
                LogUtils.debug("refreshData failed:" + s);
            }

            @Override
            public void onSucceed(List<AbstractDevice> list) {
                // Matches on device id and replaces the held device with the fresh object, so
                // later polls read its latest online state. If no entry matches, the old object is
                // kept and only the log line records the miss.
                boolean got = false;
                for (AbstractDevice mDevice : list) {
                    if (device.getDeviceId().equals(mDevice.getDeviceId())) {
                        got = true;
                        device = mDevice;
                    }
                }
                String tag = got ? "更新获取到了设备" : "更新没有获取到设备";
                LogUtils.debug(tag);
            }
        });
    }

    private void pollPrinterStatus() {
        // An offline device gets status level 4 with the offline title and disabled controls, and
        // no status request is sent.
        if (device != null) {
            if (device.isOnline()) {
                MethodApi.getPrinterStatus(device.getDeviceId(), new IotCallback<PrinterStatusEntity>() {
                    @Override
                    public void onSuccess(PrinterStatusEntity result) {
                        // A successful poll clears the failure streak and re-enables the controls
                        // before the new status is shown.
                        failedCount = 0;
                        setControlsEnabled(true);
                        printerStatus = result;
                        stateFragment.showStatus(PrinterStatusUtil.getStatusLevel(printerStatus),
                                PrinterStatusUtil.getStatusText(printerStatus));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        failedCount++;
                        // Example: the first and second failures in a row only log the count. The
                        // third shows level 4 with the offline title and disables the controls,
                        // and later failures repeat that until a success resets the count.
                        if (failedCount >= 3) {
                            stateFragment.showStatus(4,
                                    getString(R.string.offline_title));
                            setControlsEnabled(false);
                        } else {
                            LogUtils.debug("mFailedCount:" + failedCount);
                        }
                    }
                });
            } else {
                stateFragment.showStatus(4,
                        getString(R.string.offline_title));
                setControlsEnabled(false);
            }
        }
    }

    private void setControlsEnabled(final boolean enable) {
        // Posted to the UI thread so this method can be called from the status callbacks on
        // whatever thread they run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llDocPrint.setEnabled(enable);
                llScanQrcodePrint.setEnabled(enable);
                llScannerScan.setEnabled(enable);
                stateFragment.setDetailEnabled(enable);
            }
        });
    }

    /**
     * Builds a position-click event for this page, serializes it to JSON with Gson and passes it
     * to the data collection agent under the "FunctionPosClick" name.
     */
    private void trackPosClick(int position, String eventName, String posUrl) {
        final FunctionPosClick functionPosClick =
                new FunctionPosClick(SensorsConstant.LAGER_HOME_ACTIVITY_URL,
                        getString(R.string.enterprise_company_space_title), position, eventName, posUrl);
        final Gson gson = new Gson();
        DataCollectAgent.trackEvent("FunctionPosClick", gson.toJson(functionPosClick));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.title_bar_next) {
            // The device is sent under the team device key, while onActivityResult reads the
            // result back under the plain device key.
            final Intent intent = new Intent(this, TeamDeviceDetailActivity.class);
            intent.putExtra("intent_key_team_mi_device", device);
            startActivityForResult(intent, REQUEST_DEVICE_DETAIL);
        } else if (id == R.id.ll_doc_print) {
            trackPosClick(0, getString(R.string.home_navi_doc_title), SensorsConstant.DOCUMENT_PICK_ACTIVITY_URL);
            // Opens the document module, and the chosen result is passed to
            // LagerDeviceHelper.choicePrintType with false.
            DocApi.startModuleActivity(new DocArgumentsEntity(true), (activity, result) -> LagerDeviceHelper.choicePrintType(result, false));
        } else if (id == R.id.ll_scan_qrcode_print) {
            trackPosClick(1, getString(R.string.home_navi_qr_scan_printing_title), SensorsConstant.SCAN_QRCODE_ACTIVITY_URL);
            openCameraScan();
        } else if (id == R.id.ll_scanner_scan) {
            trackPosClick(2, getString(R.string.home_navi_scan_scaner_title), SensorsConstant.DEVICE_SELECT_ACTIVITY_URL);
            RouterUtil.getScanPrinterService().openScan();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openCameraScan() {
        // Camera permission is required before the QR scan page is opened through the router; if
        // it is denied, a dialog explains that the permission is missing.
        checkAndRequestPermission(Manifest.permission.CAMERA, getString(R.string.allow_camera_permission_txt), 1007, new OnPermissionListener() {
            @Override
            public void onDenied(int requestCode) {
                showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
            }

            @Override
            public void onGranted(int requestCode) {
                ARouter.getInstance().build("/mibase/activity/ScanQRPrintActivity").navigation();
            }
        });
    }

}
