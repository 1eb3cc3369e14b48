/*
 * Runs a chain of one-time prompts for a device. checkOobe checks setup state, checkCalibration
 * checks print-head alignment, checkFirmware checks for an upgrade, and checkNewFeature fetches
 * release notes for the installed firmware. Each step either reports one result through Callback
 * and stops, or moves on to the next, so one call to checkOobe triggers at most one of the four
 * notification methods. The OOBE, calibration and upgrade prompts are each limited per device id
 * to once in 24 hours by MMKV timestamps, and the new-feature notice is shown once per firmware
 * version. Failures are logged; only a failure of the OOBE completion query lets the chain
 * continue.
 */
package com.gallanor.device_detail_module.utils;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.communication.utils.http.FwOtaInterfaceUtils;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.FwNewFeatureEntity;
import com.gallanor.comres.entity.PrinterStatusType;
import com.gallanor.comres.iot.result.AlignmentCompletionEntity;
import com.gallanor.comres.iot.result.OobeStateEntity;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.oobe.itf.OobeCallback;
import com.gallanor.oobe.utils.OobeUtils;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.firmware.MiotFirmware;

public class RosemaryCheck {
    private final static String TAG = "RosemaryCheck";

    /**
     * Shows a new-feature notice at most once per installed version across all devices, because
     * the flag key holds only the version and is stored in the APP store.
     */
    private void checkNewFeature(String installVersion, Callback callback){
        Boolean hasShowed = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("KEY_DEVICE_DETAIL_FW_NEW_FEATURE_" + installVersion, false);
        if (Boolean.TRUE.equals(hasShowed)){
            LogUtils.e(TAG,"fwVersion:"+installVersion+"已提示过新特性");
            return;
        }
        FwOtaInterfaceUtils.getNewFeature(installVersion, new HtCallback<FwNewFeatureEntity>() {
            @Override
            protected void onResult(FwNewFeatureEntity fwNewFeatureEntity) {
                LogUtils.w(TAG,"onResult->fwNewFeatureEntity:"+fwNewFeatureEntity);
                callback.onNewFeature(fwNewFeatureEntity);
                // The flag is set only after a successful fetch and after notifying, so a failed
                // request leaves it unset and the next check tries again.
                MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_DEVICE_DETAIL_FW_NEW_FEATURE_" + installVersion, true);
            }

            @Override
            protected void onFailure(int eCode, String errMsg) {
                LogUtils.e(TAG,"onFailure:"+eCode+errMsg);
            }
        });
    }

    private void checkFirmware(String deviceId, Callback callback) {
        MiDeviceEntity device = ModuleConfig.getCurrentDevice();
        // Stops silently unless the requested id matches the current device, since the firmware
        // query below uses the current device's object.
        if (device == null || device.getAbstractDevice() == null || !deviceId.equals(device.getAbstractDevice().getDeviceId())) {
            return;
        }
        MiDeviceManager
                .getInstance()
                .queryFirmwareInfo2(device.getAbstractDevice(), new DeviceManager.QueryFirmwareHandler() {
                    @Override
                    public void onSucceed(MiotFirmware miotFirmware) {
                        LogUtils.e(TAG + "rosemary固件升级返回结果=》" + new Gson().toJson(miotFirmware));
                        String installVersion = miotFirmware.getCurrentVersion();
                        Device.Ownership ownership = device.getAbstractDevice().getOwnership();
                        // An upgrade prompt needs both outdated firmware and ownership MINE.
                        // Otherwise, and also while the 24-hour window is still closed, the chain
                        // falls through to the new-feature check for the installed version.
                        if (!miotFirmware.isLatestVersion() && ownership == Device.Ownership.MINE) {
                            long lastCheckTime = MMKVUtil.Companion.getMmkv().decodeLong("KEY_DEVICE_DETAIL_ROSEMARY_FW_VERSION_STATUS" + deviceId, 0L);
                            long currentTime = System.currentTimeMillis();
                            // notify at most once every 24 hours
                            if (lastCheckTime == 0 || currentTime >= lastCheckTime + 86400000L) {
                                MMKVUtil.Companion.getMmkv().encode("KEY_DEVICE_DETAIL_ROSEMARY_FW_VERSION_STATUS" + deviceId, currentTime);
                                FwInfoEntity fwInfoEntity = new FwInfoEntity();
                                fwInfoEntity.setCurrentFwVersion(miotFirmware.getCurrentVersion());
                                fwInfoEntity.setNewFwVersion(miotFirmware.getLatestVersion());
                                fwInfoEntity.setUpgrade(!miotFirmware.isLatestVersion());
                                callback.onUpgradeInfo(fwInfoEntity);
                            } else {
                                checkNewFeature(installVersion, callback);
                            }
                        } else {
                            checkNewFeature(installVersion, callback);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.e(TAG + "rosemary固件升级返回结果=》" + message);
                    }
                });
    }


    /**
     * When the printer status is null or ERR, alignment is not queried and the chain goes straight
     * to the firmware check.
     */
    public void checkCalibration(String deviceId, PrinterStatusType printerStatusType, Callback callback) {
        LogUtils.w(TAG, "printerStatusType:" + (printerStatusType == null ? "is null" : printerStatusType));
        if (printerStatusType == null || printerStatusType == PrinterStatusType.ERR) {
            checkFirmware(deviceId, callback);
            return;
        }
        IotInterface.getAlignmentResult(new IotCallback<AlignmentCompletionEntity>() {
            @Override
            public void onSuccess(AlignmentCompletionEntity getAlignmentCompletionData) {
                LogUtils.e(TAG + "rosemary校准接口返回结果=》" + new Gson().toJson(getAlignmentCompletionData));
                // Calibration is prompted only when all three completion values are 0. Any
                // non-zero value, for example Saaligncompletion 1 with the others 0, skips to the
                // firmware check.
                if (!(getAlignmentCompletionData.getSaaligncompletion() == 0 && getAlignmentCompletionData.getMaligncompletion() == 0 && getAlignmentCompletionData.getAaligncompletion() == 0)) {
                    checkFirmware(deviceId, callback);
                    return;
                } else
                    //判断校准上报缓存时间
                {
                    long lastCheckTime = MMKVUtil.Companion.getMmkv().decodeLong("KEY_DEVICE_DETAIL_CALIBRATION_STATUS" + deviceId, 0L);
                    long currentTime = System.currentTimeMillis();
                    // This uses the same 24-hour window as the other prompts: if stored at T, a
                    // check at T + 86,399,999 ms falls through to the firmware check, while one at
                    // T + 86,400,000 ms prompts again.
                    if (lastCheckTime == 0 || currentTime >= lastCheckTime + 86400000L) {
                        MMKVUtil.Companion.getMmkv().encode("KEY_DEVICE_DETAIL_CALIBRATION_STATUS" + deviceId, currentTime);
                        callback.onCalibrationRequired();
                    } else {
                        checkFirmware(deviceId, callback);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed alignment query ends the chain without any callback.
                LogUtils.e(TAG + "rosemary校准接口返回结果=》" + code + msg);
            }
        });
    }

    public static RosemaryCheck getInstance() {
        return RosemaryCheck.InstanceHolder.getInstance();
    }

    public void checkOobe(String deviceId, Callback callback) {
        OobeUtils.checkOobeComplete(new OobeCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isOOBEComplete) {
                LogUtils.e(TAG + "rosemary oobe返回结果=》" + isOOBEComplete);
                // A completed setup goes straight to calibration, reading the printer status from
                // the callback at that moment.
                if (isOOBEComplete) {
                    checkCalibration(deviceId, callback.getPrinterStatus(), callback);
                    return;
                } else {
                    OobeUtils.queryOobeState(new OobeCallback<OobeStateEntity>() {
                        @Override
                        public void onSuccess(OobeStateEntity oobeStateEntity) {
                            LogUtils.e(TAG + "rosemary oobe状态返回结果=》" + oobeStateEntity.toString());
                            long lastCheckTime = MMKVUtil.Companion.getMmkv().decodeLong("KEY_DEVICE_DETAIL_OOBE_STATUS" + deviceId, 0L);
                            long currentTime = System.currentTimeMillis();
                            //24小时内只提醒一次
                            if (lastCheckTime == 0 || currentTime >= lastCheckTime + 86400000L) {
                                // Stamping first means the OOBE prompt chosen below is given once
                                // per window; inside the window, the chain resumes at calibration.
                                MMKVUtil.Companion.getMmkv().encode("KEY_DEVICE_DETAIL_OOBE_STATUS" + deviceId, currentTime);
                            } else {
                                checkCalibration(deviceId, callback.getPrinterStatus(), callback);
                                return;
                            }
                            int carrier = oobeStateEntity.getCarrier();
                            // The order decides the result. A non-zero carrier gives "oobe1"
                            // before the print-head and ink checks are consulted, a head error
                            // outranks missing ink, and when none of these applies the result is
                            // also "oobe1".
                            if (carrier != 0) {
                                callback.onOobeResult("oobe1");
                            } else if (OobeUtils.hasPrinterHeadError(oobeStateEntity)) {
                                callback.onOobeResult("oobe3");
                            } else if (OobeUtils.hasInkMissing(oobeStateEntity)) {
                                callback.onOobeResult("oobe2");
                            } else {
                                callback.onOobeResult("oobe1");
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            LogUtils.e(TAG + "rosemary oobe状态返回结果=》" + code + message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG + "rosemary oobe返回结果=》" + message);
                // When completion cannot be read, the OOBE step is skipped rather than ending the
                // chain.
                checkCalibration(deviceId, callback.getPrinterStatus(), callback);
            }
        });
    }


    private static final class InstanceHolder {
        /**
         * Created once when getInstance first loads the holder class, giving a lazily built
         * singleton without locking.
         */
        @SuppressLint("StaticFieldLeak") private static final RosemaryCheck INSTANCE = new RosemaryCheck();

        static RosemaryCheck getInstance() {
            return RosemaryCheck.InstanceHolder.INSTANCE;
        }
    }

    /**
     * Implemented by the caller. The four on-methods receive the chain's single outcome, and
     * getPrinterStatus is read each time checkOobe passes control to calibration.
     */
    public interface Callback {
        void onUpgradeInfo(FwInfoEntity fwInfoEntity);

        void onNewFeature(FwNewFeatureEntity newFeatureEntity);

        void onOobeResult(String oobe);

        void onCalibrationRequired();

        PrinterStatusType getPrinterStatus();
    }
}
