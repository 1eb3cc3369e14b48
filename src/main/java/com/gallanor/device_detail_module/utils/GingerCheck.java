/*
 * Pushes two settings to the current device after a Wi-Fi reset and checks for a firmware upgrade
 * worth announcing. check() reads a reset flag stored per lower-cased MAC. When the flag is set,
 * it issues the setIpv4 and setSmallPaper requests without waiting for either, and each is retried
 * up to three attempts. It then always asks HpPrinterSetUtils for firmware info and notifies at
 * most once a day per device, only when an upgrade exists. Retry counters and done flags live on
 * the one singleton, not per device.
 */
package com.gallanor.device_detail_module.utils;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

public class GingerCheck {

    private static final String TAG = "GingerStatusCheckManage";

    /**
     * volatile, together with the double check in getInstance, makes the fully built instance
     * visible to other threads.
     */
    private static volatile GingerCheck instance;
    /**
     * These counters and flags are shared by the two request callbacks, and check() resets them
     * before each new pair of requests.
     */
    private int ipv4RetryCount = 0;
    private int smallPaperRetryCount = 0;
    private boolean ipv4Done = false;
    private boolean smallPaperDone = false;
    private final SharedPreferencesHelper preferences;

    private GingerCheck() {
        preferences = new SharedPreferencesHelper("share_preferences_file");
    }

    public static GingerCheck getInstance() {
        if (instance == null) {
            synchronized (GingerCheck.class) {
                if (instance == null) {
                    instance = new GingerCheck();
                }
            }
        }
        return instance;
    }

    public void check(CheckCallback callback) {
        MiDeviceEntity deviceEntity = ModuleConfig.getCurrentDevice();
        if (deviceEntity == null || deviceEntity.getGallanorDevice() == null) {
            // With no device, no request is sent and the callback never fires.
            return;
        }
        String hostName = deviceEntity.getGallanorDevice().getHostName();
        String deviceMac = deviceEntity.getGallanorDevice().getMac();
        // The default is true, so a MAC with no stored flag triggers both settings.
        boolean wifiReset = (boolean)
                preferences.get(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + deviceMac.toLowerCase(), true);
        // wifi重置强制连接
        if (wifiReset) {
            ipv4RetryCount = 0;
            // Both done flags are cleared before either request goes out. If setIpv4 answered at
            // once, a stale smallPaperDone from an earlier run would otherwise clear the reset
            // flag before the small-paper setting had been sent.
            ipv4Done = false;
            smallPaperDone = false;
            setIpv42(hostName, deviceMac);
            smallPaperRetryCount = 0;
            setSmallPaper2(hostName, deviceMac);
        }
        // Runs on every check, whether or not the settings were sent.
        queryFwInfo(deviceEntity, callback);
    }

    private void queryFwInfo(MiDeviceEntity deviceEntity, CheckCallback callback) {
        // 查询固件信息
        HpPrinterSetUtils.getFwInfoWithSettings(new DeviceDetailCommonCallback<FwInfoEntity>() {
            @Override
            public void onSuccess(FwInfoEntity fwInfoEntity) {
                // No upgrade, or a failed query, means no callback.
                if (fwInfoEntity.isUpgrade()) {
                    String key = "KEY_DEVICE_DETAIL_FW_VERSION_STATUS" + deviceEntity.getDeviceId();
                    long lastTime = MMKVUtil.Companion.getMmkv().decodeLong(
                            key, 0L);
                    long nowTime = System.currentTimeMillis();
                    // The window is 24*60*60*1000 = 86,400,000 ms. A stored time of 1,000 holds
                    // back notices until now reaches 86,401,000. decodeLong returns its 0L default
                    // when nothing is stored.
                    if (lastTime == 0 || nowTime >= lastTime + 24 * 60 * 60 * 1000) {
                        // 以前没存过时间，或 以前存的时间超过24小时、通知
                        MMKVUtil.Companion.getMmkv().encode(
                                key, nowTime);
                        callback.onResult(fwInfoEntity);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void setIpv42(String hostName, String deviceMac) {
        RouterUtil.getPrinterStatusService().setIpv4(hostName, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "setIpv4:onSuccess:" + response);
                ipv4RetryCount = 0;
                ipv4Done = true;
                // The shared reset flag is cleared only once both settings have succeeded, so a
                // setting that failed is sent again on the next check.
                if (smallPaperDone) {
                    preferences.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + deviceMac.toLowerCase(), false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.d(TAG, "setIpv4:onFailed:" + errorMsg);
                // Failures raise the count to 1 and then 2, and each of those retries. The third
                // failure makes it 3 and stops, leaving the reset flag set so the next check tries
                // again.
                ++ipv4RetryCount;
                if (ipv4RetryCount < 3) {
                    setIpv42(hostName, deviceMac);
                }
                LogUtils.d(TAG, "setIpv4:onFailed:" + errorMsg + " retryCount" + ipv4RetryCount);
            }
        });
    }

    private void setSmallPaper2(String hostName, String deviceMac) {
        RouterUtil.getPrinterStatusService().setSmallPaper(hostName, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "setSmallPaper:onSuccess:" + response);
                smallPaperRetryCount = 0;
                smallPaperDone = true;
                if (ipv4Done) {
                    preferences.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + deviceMac.toLowerCase(), false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.d(TAG, "setSmallPaper:onFailed:" + errorMsg);
                // Same three-attempt cap as setIpv42, counted separately.
                ++smallPaperRetryCount;
                if (smallPaperRetryCount < 3) {
                    setSmallPaper2(hostName, deviceMac);
                }
                LogUtils.d(TAG, "setSmallPaper:onFailed:" + errorMsg + " retryCount" + smallPaperRetryCount);
            }
        });
    }

    public interface CheckCallback {
        /**
         * 状态返回
         */
        void onResult(FwInfoEntity fwInfoEntity);
    }

}
