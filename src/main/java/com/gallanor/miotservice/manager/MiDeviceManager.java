/*
 * Wraps the device SDK reached through MiotManager: scanning and listing devices, renaming,
 * sharing, firmware queries and upgrades, ownership, cloud binding, and a one-day device-log
 * query. Callers get one process-wide instance from getInstance and pass their own handler. Each
 * method starts one SDK call, and results arrive through that handler, not as return values. Most
 * wrappers turn a MiotException raised while starting the call into handler.onFailed(-1, message).
 * startScan, stopScan2, connectToCloud2 and refreshDeviceList only print it, and
 * connectToCloudWithNoUI2 lets it propagate. The class keeps no state besides the singleton
 * reference.
 */
package com.gallanor.miotservice.manager;

import android.net.wifi.ScanResult;

import com.gallanor.comres.type.DeviceType;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.IConfigHandler;
import com.lanvirel.api.IKuailianHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.DiscoveryType;
import com.lanvirel.common.devicelog.DeviceLog;
import com.lanvirel.common.devicelog.DeviceLogQueryParams;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.UserInfo;
import com.lanvirel.common.share.SharedRequest;
import com.lanvirel.common.share.SharedUser;

import java.util.ArrayList;
import java.util.List;

public class MiDeviceManager {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static MiDeviceManager instance;
    private static final String LOG_TAG = "MiDeviceManager";

    /**
     * synchronized stops two threads racing on the first call from creating two instances; the
     * private constructor makes this the only way to get one.
     */
    public static synchronized MiDeviceManager getInstance() {
        if (instance == null) {
            instance = new MiDeviceManager();
        }
        return instance;
    }

    private MiDeviceManager() {
    }

    /**
     * Forwards the rename to the SDK. A MiotException thrown while starting it becomes
     * handler.onFailed(-1, message), so the caller sees success and failure only through the
     * handler.
     */
    public void renameDevice2(AbstractDevice device, String name, CompletionHandler handler){
        try {
             MiotManager.getDeviceManager().renameDevice(device, name, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * 开始扫描 获取到设备集合
     * @param handler 返回的设备集
     */
    public void startScan(DeviceManager.DeviceHandler handler) {
        // Without a device manager the scan is skipped silently and handler is never called.
        DeviceManager deviceManager = MiotManager.getDeviceManager();
        if (deviceManager == null){
            return;
        }
        // Only Wi-Fi discovery is requested, across all models through startScanWithAllModels, and
        // found devices are delivered to handler.
        List<DiscoveryType> discoveryTypes = new ArrayList<>();
        discoveryTypes.add(DiscoveryType.MIOT_WIFI);
        try {
            deviceManager.startScanWithAllModels(discoveryTypes,handler);
        } catch (MiotException e) {
            // A failure to start is only printed; handler receives nothing in this case.
            e.printStackTrace();
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan2() {
        // Returns silently if no device manager exists; a failure to stop is only printed.
        DeviceManager deviceManager = MiotManager.getDeviceManager();
        if (deviceManager == null){
            return;
        }
        try {
            deviceManager.stopScan();
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    public void connectToCloud2(AbstractDevice device, IConfigHandler handler){
        try {
            // Binding goes through the device connector rather than the device manager; an error
            // while starting it is printed and not passed to handler.
            MiotManager.getDeviceConnector().connectToCloud(device, handler);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    public void refreshDeviceList(DeviceManager.DeviceHandler handler) {
        // Same remote list request as getRemoteAllDeviceList2. Here a missing device manager
        // returns without calling handler and a MiotException is only printed, whereas
        // getRemoteAllDeviceList2 reports -1 to handler.
        DeviceManager deviceManager = MiotManager.getDeviceManager();
        if (deviceManager == null){
            return;
        }
        try {
            deviceManager.getRemoteAllDeviceList(handler);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    public void getRemoteAllDeviceList2(DeviceManager.DeviceHandler handler){
        try {
            MiotManager.getDeviceManager().getRemoteAllDeviceList(handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * 取消分享
     * @param device
     * @param sharedUserId
     * @param completionHandler
     */
    public void cancelShare2(AbstractDevice device, String sharedUserId, CompletionHandler completionHandler){
        try {
            MiotManager.getDeviceManager().cancelShare(device, sharedUserId, completionHandler);
        } catch (MiotException e) {
            e.printStackTrace();
            completionHandler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * 分享设备
     * @param device
     * @param userId
     * @param completionHandler
     */
    public void shareDevice2(AbstractDevice device, String userId, CompletionHandler completionHandler) {
        try {
            MiotManager.getDeviceManager().shareDevice(device, userId, completionHandler);
        } catch (MiotException e) {
            e.printStackTrace();
            completionHandler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Both lists are passed unchanged in one SDK call, so the SDK decides how devices are paired
     * with users; an exception while starting it reports -1 once for the whole batch.
     */
    public void shareBatchDevice2(List<AbstractDevice> deviceList, List<String> userIdList, CompletionHandler completionHandler) {
        try {
            MiotManager.getDeviceManager().shareBatchDevice(deviceList, userIdList, completionHandler);
        } catch (MiotException e) {
            e.printStackTrace();
            completionHandler.onFailed(-1, e.getMessage());
        }
    }

    public void queryFirmwareInfo2(AbstractDevice device, DeviceManager.QueryFirmwareHandler handler){
        try {
            MiotManager.getDeviceManager().queryFirmwareInfo(device, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Uses the same handler type as queryFirmwareInfo2 but a different SDK query; failures at
     * start are reported the same way, as -1.
     */
    public void queryFirmwareUpgradeInfo2(AbstractDevice device, DeviceManager.QueryFirmwareHandler handler) {
        try {
            MiotManager.getDeviceManager().queryFirmwareUpgradeInfo(device, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Only starts the upgrade; the SDK's later outcome reaches handler.
     */
    public void startUpgradeFirmware2(AbstractDevice device, CompletionHandler handler) {
        try {
            MiotManager.getDeviceManager().startUpgradeFirmware(device, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    public void getUserProfile2(String userId, CommonHandler<UserInfo> handler) {
        try {
            MiotManager.getDeviceManager().getUserProfile(userId, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Unlike the other wrappers, MiotException is declared and propagated, so the caller must
     * catch it. result and curSsid are handed to the connector as they are.
     */
    public void connectToCloudWithNoUI2(AbstractDevice device, ScanResult result, String curSsid, IKuailianHandler handler) throws MiotException {
        MiotManager.getDeviceConnector().connectToCloudWithNoUI(device, result, curSsid, handler);
    }

    /**
     * querySharedRequests2 yields SharedRequest objects that can be passed back to
     * replySharedRequest2. querySharedUsers2 lists the SharedUser entries of one device.
     */
    public void querySharedUsers2(AbstractDevice device, CommonHandler<List<SharedUser>> handler) {
        try {
            MiotManager.getDeviceManager().querySharedUsers(device, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    public void querySharedRequests2(CommonHandler<List<SharedRequest>> handler) {
        try {
            MiotManager.getDeviceManager().querySharedRequests(handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    public void replySharedRequest2(SharedRequest request, CompletionHandler handler) {
        try {
            MiotManager.getDeviceManager().replySharedRequest(request, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    public void disclaimOwnership2(AbstractDevice device, CompletionHandler handler) {
        try {
            MiotManager.getDeviceManager().disclaimOwnership(device, handler);
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Private, and given a handler with empty bodies, so the SDK's outcome is discarded; only a
     * MiotException at start is printed.
     */
    private void takeOwnership2(AbstractDevice device) {
        try {
            MiotManager.getDeviceManager().takeOwnership(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印机日志
     */
    public void queryDeviceLogs(String deviceId, DeviceType deviceType, IotCallback<List<DeviceLog>> callback) {
        LogUtils.e("getFinishedJobs deviceType = "+deviceType);
        DeviceLogQueryParams deviceLogQueryParams = new DeviceLogQueryParams();
        deviceLogQueryParams.setDid(deviceId); // 设备DID
        // The key defaults to "5.5". ROSEMARY switches it to "5.12", LAGER sets "5.5" again, and
        // any other type keeps the default.
        deviceLogQueryParams.setKey("5.5"); // 日志key，按设备类型区分
        if (DeviceType.ROSEMARY.equals(deviceType)) {
            deviceLogQueryParams.setKey("5."+ 12);
        } else if (DeviceType.LAGER.equals(deviceType)) {
            deviceLogQueryParams.setKey("5."+ 5);
        }
        LogUtils.d("deviceLogQueryParams.getKey = "+deviceLogQueryParams.getKey());
        // Only entries of type "event" are queried.
        deviceLogQueryParams.setType("event");
        // 查询最近一天（秒）
        deviceLogQueryParams.setTimeStart(System.currentTimeMillis() / 1000 - 86400);
        // Both bounds are in seconds. With currentTimeMillis 100,000,000 the window runs from
        // 100,000 − 86,400 = 13,600 to 100,000.
        deviceLogQueryParams.setTimeEnd(System.currentTimeMillis() / 1000);
        // At most 100 entries are requested.
        deviceLogQueryParams.setLimit(100);

        try {
            // A missing device manager is reported to callback as failure -1, where startScan
            // would return silently.
            if (MiotManager.getDeviceManager() == null) {
                callback.onFailure(-1, "MiotManager.getDeviceManager() == null");
                return;
            }
            MiotManager.getDeviceManager().queryDeviceLog(deviceLogQueryParams, new CommonHandler<List<DeviceLog>>() {
                @Override
                public void onSucceed(List<DeviceLog> deviceLogs) {
                    // Each entry's value is logged, then the whole list goes to callback
                    // unchanged. size() is called on deviceLogs, so the SDK must pass a non-null
                    // list.
                    LogUtils.e("deviceLogs.size() = "+deviceLogs.size());
                    for (int i = 0; i < deviceLogs.size(); i++) {
                        LogUtils.w("deviceLogs.get("+i+").getValue() = "+deviceLogs.get(i).getValue());
                    }
                    callback.onSuccess(deviceLogs);
                }

                @Override
                public void onFailed(int code, String message) {
                    LogUtils.e("queryDeviceLog onFailed i = "+code+" s = "+message);
                    // The SDK's code and message are forwarded as they are.
                    callback.onFailure(code, message);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            // A MiotException while starting the query becomes failure -1 with its message.
            callback.onFailure(-1, e.getMessage());
        }

    }
}
