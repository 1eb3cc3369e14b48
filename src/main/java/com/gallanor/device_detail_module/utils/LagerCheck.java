/*
 * Queries firmware information for the currently selected device through the IoT device manager
 * and, when a newer version exists, passes the current and latest versions to the caller as a
 * FwInfoEntity. A per-device timestamp in MMKV limits this to one notice per 24-hour window.
 * Between notices, or when the firmware is already the latest, the callback is not called. Query
 * failures are forwarded with their code and message.
 */
package com.gallanor.device_detail_module.utils;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.device.firmware.MiotFirmware;

public class LagerCheck {
    public void checkFirmwareUpgrade(DeviceDetailCommonCallback<FwInfoEntity> deviceDetailCommonCallback) {
        MiDeviceEntity device = ModuleConfig.getCurrentDevice();
        // With no current device or no underlying abstract device, the method returns without
        // calling either callback method.
        if (device == null || device.getAbstractDevice() == null) {
            return;
        }
        MiDeviceManager
                .getInstance()
                .queryFirmwareInfo2(device.getAbstractDevice(), new DeviceManager.QueryFirmwareHandler() {
                    @Override
                    public void onSucceed(MiotFirmware miotFirmware) {
                        if (!miotFirmware.isLatestVersion()) {
                            // The key is suffixed with the device id, so each device keeps its own
                            // window; 0 means no notice has been stored yet.
                            long lastCheckTime = MMKVUtil.Companion.getMmkv().decodeLong("KEY_DEVICE_DETAIL_LAGER_FW_VERSION_STATUS" + device.getDeviceId(), 0L);
                            long currentTime = System.currentTimeMillis();
                            // notify at most once every 24 hours
                            if (lastCheckTime == 0 || currentTime >= lastCheckTime + 86400000L) {
                                // The timestamp is written before notifying. For example, if it
                                // was stored at T, a query at T + 23 h (82,800,000 ms) stays
                                // silent, while one at T + 86,400,000 ms notifies again.
                                MMKVUtil.Companion.getMmkv().encode("KEY_DEVICE_DETAIL_LAGER_FW_VERSION_STATUS" + device.getDeviceId(), currentTime);
                                FwInfoEntity fwInfoEntity = new FwInfoEntity();
                                fwInfoEntity.setCurrentFwVersion(miotFirmware.getCurrentVersion());
                                fwInfoEntity.setNewFwVersion(miotFirmware.getLatestVersion());
                                fwInfoEntity.setUpgrade(!miotFirmware.isLatestVersion());
                                deviceDetailCommonCallback.onSuccess(fwInfoEntity);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        deviceDetailCommonCallback.onFailed(code, message);
                    }
                });
    }

    public static LagerCheck getInstance() {
        return LagerCheck.InstanceHolder.getInstance();
    }

    /**
     * The holder is loaded only on the first getInstance call, so INSTANCE is created lazily and
     * once.
     */
    private static final class InstanceHolder {
        private static final LagerCheck INSTANCE = new LagerCheck();

        static LagerCheck getInstance() {
            return INSTANCE;
        }
    }
}
