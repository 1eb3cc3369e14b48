/*
 * Finds out whether the current device's firmware can be upgraded, using two chained network
 * steps. First, the printer status service is asked for the printer's upgrade data, which supplies
 * the installed firmware version. That version is then sent, with the "lambic" label and the
 * device MAC, to the firmware upgrade endpoint. The caller receives a FwInfoEntity only when that
 * endpoint reports an upgrade and no notice was given for this device within the last 24 hours. A
 * failure of the first step reaches the callback with code -1.
 */
package com.gallanor.device_detail_module.utils;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.hp.HpUpgradeEntity;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mires.entity.FwUpgradeEntity;
import com.gallanor.network.base.Callback;

public class LambicCheck {
    public void checkFirmwareUpgrade(DeviceDetailCommonCallback<FwInfoEntity> deviceDetailCommonCallback) {
        MiDeviceEntity device = ModuleConfig.getCurrentDevice();
        // A GallanorDevice is required because its host name and MAC address address the two
        // requests; without one, no callback is made.
        if (device == null || device.getGallanorDevice() == null) {
            return;
        }
        GallanorDevice gallanorDevice = device.getGallanorDevice();
        // The host name selects which printer answers. apiEntity stays in scope so its firmware
        // version can be reused below as the current version.
        RouterUtil.getPrinterStatusService().getUpgrade(gallanorDevice.getHostName(), new Callback<HpUpgradeEntity>() {
            @Override
            public void onSuccess(HpUpgradeEntity apiEntity) {
                HpDeviceInterfaceUtils.getFwUpgrade(apiEntity.getFwVersion(), "lambic",
                        gallanorDevice.getMac(), new HtCallback<FwUpgradeEntity>() {
                            @Override
                            protected void onFailure(int eCode, String errMsg) {
                            }

                            @Override
                            protected void onResult(FwUpgradeEntity data) {
                                if (data.getUpgrade()) {
                                    // This throttle key is distinct from the other device checks'
                                    // keys and is suffixed with the device id, so each device and
                                    // each check has its own 24-hour window.
                                    long lastCheckTime = MMKVUtil.Companion.getMmkv().decodeLong("KEY_DEVICE_DETAIL_LAMBIC_FW_VERSION_STATUS" + device.getDeviceId(), 0L);
                                    long currentTime = System.currentTimeMillis();
                                    // notify at most once every 24 hours
                                    if (lastCheckTime == 0 || currentTime >= lastCheckTime + 86400000L) {
                                        MMKVUtil.Companion.getMmkv().encode("KEY_DEVICE_DETAIL_LAMBIC_FW_VERSION_STATUS" + device.getDeviceId(), currentTime);
                                        FwInfoEntity fwInfoEntity = new FwInfoEntity();
                                        fwInfoEntity.setCurrentFwVersion(apiEntity.getFwVersion());
                                        fwInfoEntity.setNewFwVersion(data.getNew_version());
                                        // Set to true because this branch runs only when the
                                        // endpoint reported an upgrade.
                                        fwInfoEntity.setUpgrade(true);
                                        deviceDetailCommonCallback.onSuccess(fwInfoEntity);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onFailed(String msg) {
                // The status service's failure carries no code, so callers always receive -1 along
                // with its message.
                deviceDetailCommonCallback.onFailed(-1, msg);
            }
        });
    }

    public static LambicCheck getInstance() {
        return LambicCheck.InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        private static final LambicCheck INSTANCE = new LambicCheck();

        static LambicCheck getInstance() {
            return LambicCheck.InstanceHolder.INSTANCE;
        }
    }
}
