/*
 * Turns each polled printer status into a display entity. When a status is missing, it counts
 * consecutive failures and escalates. A non-null status resets the count, is cached in lastStatus
 * and is returned. A null status goes to buildStatusOnFailure. For the first two failures, that
 * returns the cached status if it belongs to the current device, or else "connecting". From the
 * third failure on, it picks connecting, weak signal with progress, or offline, by time since the
 * first failure and by SSID match. Every twentieth failure counted from the third also starts
 * device rediscovery, which can update the current device's host and port.
 */
package com.gallanor.hpbase.utils;

import android.text.TextUtils;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.util.MiotStatusHelper;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.R;
import com.gallanor.mibase.utils.Common;
import com.gallanor.network.base.Callback;
import com.gallanor.print_queue.utils.HpPrintManager;

import java.util.ArrayList;

public class HPStatusHelper {
    private static final String TAG = "HPStatusHelper";
    /**
     * Singleton. The counters below are static, so every caller shares one failure streak.
     */
    public static HPStatusHelper instance = new HPStatusHelper();
    private HpFindDeviceManager findDeviceManager;
    private String ssid;
    /**
     * Consecutive null statuses since the last non-null one. It is reset only in getPrinterStatus.
     */
    private static int failedCount = 0;
    /**
     * Set only when failedCount is 0. The time is not cleared on success, but the next streak
     * overwrites it.
     */
    private static long firstFailureTime = 0; // 首次失败时间戳
    private final long CONNECTING_TIMEOUT = 10000; // 10秒内状态为“连接中”
    private final long OFFLINE_TIMEOUT = 60000;    // 60秒后状态为“离线”
    /**
     * Last successful status. For the first two failures it is reused, but only if its did matches
     * the current device ID.
     */
    private PrinterStatusHTEntity lastStatus;
    private HPStatusHelper() {
        findDeviceManager = HpFindDeviceManager.getInstance();
    }
    /**
     * 构建失败状态（统一错误处理）
     */
    private  PrinterStatusHTEntity buildStatusOnFailure(HpStatusEntity hpStatusEntity) {
        // Starts the clock for the 10 s and 60 s thresholds on the first failure of a streak.
        if (failedCount == 0) {
            firstFailureTime = System.currentTimeMillis();
        }
        failedCount++;

        // The first two failures hide a brief dropout by returning the cached or "connecting"
        // status. The third failure starts the escalation.
        if (failedCount >= 3) {
            // Runs at failures 3, 23, 43, 63 and so on. Only 3, 23 and 43 satisfy failedCount <=
            // 43, so those log network info and scan. Later runs call findDevice(false).
            if ((failedCount-3) % 20 == 0) {
                LogUtils.w(TAG, "checkNetInfo&startFindDevice" + failedCount);
                boolean shouldScanNetwork = failedCount <= 43;
                if(ModuleConfig.getCurrentDevice()!=null && ModuleConfig.getCurrentDevice().getGallanorDevice()!=null && shouldScanNetwork){
                    Common.logNetworkInfo(ApplicationKt.getContext(),ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName());
                }
                findDevice(shouldScanNetwork);
            }

            int uiStatus;
            String statusText;

            // Measured from the first failure of the streak, not from the third, so it may already
            // exceed 10 s when escalation starts.
            long timeSinceFailure = System.currentTimeMillis() - firstFailureTime;

            // A known SSID that differs from the device's skips the timing and reports offline at
            // once.
            if (!isSsidMismatch()) {
                // Under 10 s gives connecting (6). From 10 s up to 60 s gives weak
                // signal with progress (7). 60 s and over gives offline (4).
                if (timeSinceFailure < CONNECTING_TIMEOUT) {
                    uiStatus = 6; // 连接中
                    statusText = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                } else if (timeSinceFailure >= CONNECTING_TIMEOUT && timeSinceFailure < OFFLINE_TIMEOUT) {
                    uiStatus = 7; // 信号弱，正在尝试连接并显示进度
                    long timeInProgress = timeSinceFailure - CONNECTING_TIMEOUT;
                    // 计算进度，每秒增长2%
                    int progress = (int) (timeInProgress * 2 / 1000);
                    if (progress > 98) progress = 98; // 确保不超过98%
                    statusText = "信号弱,正在尝试连接..." + progress + "%";
                } else { // timeSinceFailure >= OFFLINE_TIMEOUT
                    uiStatus = 4; // 离线
                    statusText = ApplicationKt.getApplication().getString(R.string.homepage_status_offline);
                }
            } else {
                uiStatus = 4; // 离线
                statusText = ApplicationKt.getApplication().getString(R.string.homepage_status_offline);
            }

            // Maps 6 and 7 to 0, and offline 4 falls to the default, 3.
            int uiStatusV2 = mapStatusToState(uiStatus);
            // hpStatusEntity is null on this path, since the method runs only for a null status.
            // The same text fills both text slots.
            return new PrinterStatusHTEntity(uiStatusV2, uiStatus, statusText, statusText, hpStatusEntity);
        } else {
            // Failures 1 and 2 arrive here. The cached status is returned only if it belongs to
            // the current device, so a device switch shows "connecting" instead of the old
            // printer's state.
            LogUtils.e(TAG, "mFailedCount:" + failedCount);
            if(lastStatus !=null){
                //当前已经存在数据
                if(lastStatus.getHpStatusEntity() != null
                        && lastStatus.getHpStatusEntity().getDid()!=null
                        && lastStatus.getHpStatusEntity().getDid().equals(ModuleConfig.getDeviceId())
                ){
                    return lastStatus;
                }else {
                    int uiStatus = 6;
                    String statusText = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                    int uiStatusV2 = mapStatusToState(uiStatus);
                    return new PrinterStatusHTEntity(uiStatusV2, uiStatus, statusText, statusText, hpStatusEntity);
                }
            }else {
                int uiStatus = 6;
                String statusText = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                int uiStatusV2 = mapStatusToState(uiStatus);
                return new PrinterStatusHTEntity(uiStatusV2, uiStatus, statusText, statusText, hpStatusEntity);
            }
        }
    }

    /**
     * Returns true only when both SSIDs are non-empty, the stored one is not Android's "<unknown
     * ssid>" placeholder, and they differ. Any missing or unknown value counts as a match.
     */
    private boolean isSsidMismatch() {
        boolean ssidMismatch = false;
        if(ModuleConfig.getCurrentDevice()!=null && ModuleConfig.getCurrentDevice().getGallanorDevice()!=null){
            String connectedSsid = ModuleConfig.getCurrentDevice().getGallanorDevice().getSsid();
            if (!TextUtils.isEmpty(connectedSsid) && !TextUtils.isEmpty(ssid) && !ssid.equals("<unknown ssid>")) {
                if (!connectedSsid.equals(ssid)) {
                    ssidMismatch = true;
                }
            }
        }
        return ssidMismatch;
    }

    private void findDevice(boolean shouldScanNetwork) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getGallanorDevice() != null) {
            // LAMBIC gets its own product label. Every other type, GINGER included, gets the same
            // default label.
            String productName = ModuleConfig.getDeviceType() == DeviceType.GINGER ?
                    "(Mi All-in-One Inkjet Printer)" :
                    (ModuleConfig.getDeviceType() == DeviceType.LAMBIC ? "(Mi Laser Printer K100)" : "(Mi All-in-One Inkjet Printer)");
            findDeviceManager.findDevice(ModuleConfig.getCurrentDevice().getGallanorDevice(), productName, shouldScanNetwork, new Callback<GallanorDevice>() {
                @Override
                public void onSuccess(GallanorDevice gallanorDevice) {
                    LogUtils.w(TAG, "startFindDevice:->onSuccess:" + gallanorDevice);
                    MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
                    if (miDeviceEntity == null || miDeviceEntity.getGallanorDevice() == null || miDeviceEntity.getGallanorDevice().getHostName() == null) {
                        LogUtils.e(TAG, "当前设备异常，不继续后续逻辑");
                        return;
                    }

                    // Acts only when the rediscovered host differs. It then updates the host and
                    // port, saves the device and re-initialises the print manager with the new
                    // address.
                    if (!miDeviceEntity.getGallanorDevice().getHostName().equals(gallanorDevice.getHostName())) {
                        LogUtils.w(TAG, "新发现的ip与原ip不一致");
                        miDeviceEntity.getGallanorDevice().setHostName(gallanorDevice.getHostName());
                        miDeviceEntity.getGallanorDevice().setPort(gallanorDevice.getPort());

                        ModuleConfig.setCurrentDevice(miDeviceEntity);
                        HpPrintManager.INSTANCE.init(miDeviceEntity.getGallanorDevice().getHostName(), String.valueOf(miDeviceEntity.getGallanorDevice().getPort()));

                        // A new host equal to the fixed address still updates the current device
                        // and the print manager above, but is not passed to modifyDevice.
                        if (!"192.168.223.1".equals(gallanorDevice.getHostName())) {
                            LogUtils.w(TAG, "新发现的ip不是打印机直连ip");
                            HpDeviceManager.getInstance().modifyDevice(gallanorDevice);
                        }
                    }
                }

                @Override
                public void onFailed(String s) {
                    LogUtils.e(TAG, "startFindDevice:->onFailed:" + s);
                }
            });
        }else {
            LogUtils.e(TAG, "startFindDevice 当前无设备");
        }
    }

    /**
     * 获取打印机状态信息，状态为空时按连接失败处理
     */
    public PrinterStatusHTEntity getPrinterStatus(HpStatusEntity hpStatusEntity) {
        // A non-null status ends the failure streak, so the next failure counts as the first
        // again.
        if (hpStatusEntity != null) {
            failedCount = 0; // 重置失败计数

            ArrayList<HpDeviceInfoEntity> uiStatuList = hpStatusEntity.getPrinterStates();
            // Needs at least one printer state; an empty list throws IndexOutOfBoundsException.
            HpDeviceInfoEntity printerInfo =  uiStatuList.get(0);
            String status = printerInfo.getStatusInfo();
            int realStatus = HpPrinterStatusUtils.getPrinterStatus(hpStatusEntity);
            // The raw code from HpPrinterStatusUtils is mapped to a UI state, which is then used
            // to pick the display text.
            int uiStatus = mapStatusToState(realStatus);

            String statusV2 = MiotStatusHelper.instance.getShowText(MiDeviceEntity.IOT_TYPE_LOCAL,null,hpStatusEntity,uiStatus);
            lastStatus = new PrinterStatusHTEntity(uiStatus, realStatus, status, statusV2, hpStatusEntity);
            return lastStatus;
        } else {
            return buildStatusOnFailure(hpStatusEntity);
        }
    }

    /**
     * Maps codes 1 and 5 to 1, 2 to 2, 3 to 4, and 6 and 7 to 0. Every other code, including 4,
     * becomes 3.
     */
    private int mapStatusToState(int realStatus) {
        int uiStatus;
        switch (realStatus) {
            case 1:
            case 5:
                uiStatus = 1;
                break;
            case 2:
                uiStatus = 2;
                break;
            case 3:
                uiStatus = 4;
                break;
            case 6:
            case 7:
                uiStatus = 0;
                break;
            default:
                uiStatus = 3;
                break;
        }
        return uiStatus;
    }

    /**
     * Stores the SSID that isSsidMismatch compares with the current device's SSID.
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
