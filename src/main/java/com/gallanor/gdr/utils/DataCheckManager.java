/*
 * Collects the current printer's identity (firmware version, product number, serial number) and
 * turns device, job and consumable state into event payloads that are uploaded to a server.
 * isDeviceReady gates usage uploads: if the printer changed or any identity value is empty, it
 * starts fetchProductConfig and returns false. That fetch's success callback stores the identity
 * and calls uploadDeviceDatasIfReady again, which then asks DeviceDatasUpload for product usage.
 * The status and consumable methods flatten entities into string maps, serialize them to JSON with
 * Gson and send them through uploadEvent. The identity fields are shared between direct callers
 * and these asynchronous callbacks.
 */
package com.gallanor.gdr.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.utils.http.DataUploadInterfaceUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.foundation.utils.PhoneUtils;
import com.gallanor.gdr.constant.ConsumableConstants;
import com.gallanor.gdr.constant.DeviceActionEvent;
import com.gallanor.gdr.constant.ScanDataIdConstants;
import com.gallanor.gdr.entity.UploadEventBean;
import com.gallanor.hpbase.entity.ConsumableInfoEntity;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataCheckManager {
    protected static final String TAG = "DataCheckManager";

    /**
     * Current and previous consumable snapshots. uploadConsumableStatus dereferences both, so both
     * must be non-null before it is called; nothing in this class assigns them.
     */
    protected ConsumableInfoEntity consumableInfo;
    protected ConsumableInfoEntity lastConsumableInfo;

    /**
     * Filled only by fetchProductConfig's success callback. isDeviceReady resets them to "" when
     * the model or device id no longer matches, and an empty value makes it fetch them again.
     */
    protected String firmwareVersion;
    protected String productNumber;
    protected String serialNumber;

    protected int retryCount;

    /**
     * Computed once when the instance is created, not on every upload.
     */
    protected String phoneInfo = PhoneUtils.getPhoneInfo();
    protected String appVersion = PackageInfoUtils.getAppVersion();
    /**
     * Device id recorded when identity was last fetched; isDeviceReady compares it with the
     * current id to detect a switch to another printer.
     */
    protected String deviceId;

    /**
     * Asynchronous. Success stores the three identity values and re-enters
     * uploadDeviceDatasIfReady, so the readiness check runs again with the new values. Failure
     * only logs, so there is no retry until the next call into isDeviceReady.
     */
    private void fetchProductConfig() {
        if (!hasCurrentDevice()) return;
        HpInterfaceUtils.getProductConfig(ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName(), new Callback<HpProductConfigEntity>() {
            @Override
            public void onSuccess(HpProductConfigEntity data) {
                firmwareVersion = data.getFwVersion();
                productNumber = data.getProductNumber();
                serialNumber = data.getSerialNum();
                uploadDeviceDatasIfReady();
            }

            @Override
            public void onFailed(String error) {
                LogUtils.w(TAG, "getProductConfig->onFailed->" + error);
            }
        });
    }

    /**
     * True only when both the current device and its GallanorDevice are non-null. The local `result`
     * holds the opposite of that.
     */
    protected boolean hasCurrentDevice() {
        boolean result = ModuleConfig.getCurrentDevice() == null || ModuleConfig.getCurrentDevice().getGallanorDevice() == null;
        if (result) {
            LogUtils.w(TAG, "CurrentDevice / GallanorDevice 为空");
        }
        return !result;
    }

    /**
     * Returns true only when the current model is the ginger printer, the device id is unchanged,
     * and all three identity values are non-empty. Both fetching branches return false and leave
     * the upload to resume from the fetch callback.
     */
    protected boolean isDeviceReady() {
        // Lazy first-time initialization, so the first call compares the id with itself and does
        // not count as a device switch.
        if(TextUtils.isEmpty(deviceId)){
            deviceId = ModuleConfig.getDeviceId();
        }

        // On a different model the identity is cleared but nothing is fetched, so uploads stay
        // blocked until a ginger printer is current again.
        if (!"gallanor.printer.ginger".equals(ModuleConfig.getDeviceModel())) {
            LogUtils.w(TAG, "当前设备不是ginger");
            firmwareVersion = "";
            productNumber = "";
            serialNumber = "";
            return false;
        }
        // The printer changed: the new id is recorded before the fetch, so a second call made
        // while the fetch is still running goes to the empty-identity branch instead of this one.
        if (!deviceId.equals(ModuleConfig.getDeviceId())) {
            deviceId = ModuleConfig.getDeviceId();
            LogUtils.w(TAG, "did 不匹配");
            firmwareVersion = "";
            productNumber = "";
            serialNumber = "";
            fetchProductConfig();
            return false;
        }
        if (TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(productNumber) || TextUtils.isEmpty(serialNumber)) {
            LogUtils.w(TAG, "fwVersion / sku / sn 为空");
            fetchProductConfig();
            return false;
        }
        return true;
    }

    /**
     * Matches names case-insensitively, so "docx" gives 3, and both "JPEG" and "jpg" give 11. Null
     * or unknown names give -1, because equalsIgnoreCase returns false for null. No name maps to
     * 10.
     */
    protected int getFileTypeCode(String fileType) {
        int docType = -1;
        if ("PDF".equalsIgnoreCase(fileType)) {
            docType = 1;
        } else if ("DOC".equalsIgnoreCase(fileType)) {
            docType = 2;
        } else if ("DOCX".equalsIgnoreCase(fileType)) {
            docType = 3;
        } else if ("XLS".equalsIgnoreCase(fileType)) {
            docType = 4;
        } else if ("XLSX".equalsIgnoreCase(fileType)) {
            docType = 5;
        } else if ("PPT".equalsIgnoreCase(fileType)) {
            docType = 6;
        } else if ("PPTX".equalsIgnoreCase(fileType)) {
            docType = 7;
        } else if ("IMAGE".equalsIgnoreCase(fileType)) {
            docType = 8;
        } else if ("URF".equalsIgnoreCase(fileType)) {
            docType = 9;
        } else if ("JPEG".equalsIgnoreCase(fileType) || "JPG".equalsIgnoreCase(fileType)) {
            docType = 11;
        } else if ("PNG".equalsIgnoreCase(fileType)) {
            docType = 12;
        } else if ("BMP".equalsIgnoreCase(fileType)) {
            docType = 13;
        }
        return docType;
    }

    /**
     * Counts pages in an inclusive "from-to" range, so "3-7" gives 7 - 3 + 1 = 5. It returns 1
     * when the range is null or empty, when it does not split into exactly two parts ("5" or
     * "1-2-3"), or when either part fails to parse.
     */
    protected int getPageCount(String pageRange) {
        if (!TextUtils.isEmpty(pageRange)) {
            String[] split = pageRange.split("-");
            if (split.length == 2) {
                try {
                    return Integer.parseInt(split[1]) - Integer.parseInt(split[0]) + 1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return 1;
    }

    /**
     * Builds a new map on each call. firmwareVersion is placed as is, so it holds whatever the
     * last fetch or reset left there.
     */
    protected Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put(ScanDataIdConstants.PHONE_MODEL, Build.MODEL);
        params.put(ScanDataIdConstants.APP_VERSION, appVersion);
        params.put(ScanDataIdConstants.FIRMWARE_VERSION, firmwareVersion);
        params.put(ScanDataIdConstants.PHONE_INFO, phoneInfo);
        return params;
    }

    /**
     * Matches substrings of the lowercase keywords. contains is case-sensitive, so "Processing"
     * gives -1 while "processing" gives 1. Order matters: "pending-held" is tested before
     * "pending", so it gives 7 rather than 2. Input with no match gives -1.
     */
    protected int parseJobState(String jobState) {
        if (TextUtils.isEmpty(jobState)) return -1;
        int state = -1;
        if (jobState.contains("Start".toLowerCase())) {
            state = 8;
        } else if (jobState.contains("Waiting".toLowerCase())) {
            state = 0;
        } else if (jobState.contains("Processing".toLowerCase())) {
            state = 1;
        } else if (jobState.contains("Pending-Held".toLowerCase())) {
            state = 7;
        } else if (jobState.contains("Pending".toLowerCase())) {
            state = 2;
        } else if (jobState.contains("terminating".toLowerCase())) {
            state = 6;
        } else if (jobState.contains("Abort".toLowerCase())) {
            state = 3;
        } else if (jobState.contains("Cancel".toLowerCase())) {
            state = 5;
        } else if (jobState.contains("Complete".toLowerCase())) {
            state = 4;
        }
        return state;
    }

    /**
     * Current values go under ids 01, 02, 05, 07, 09, 11, 13 and 15, and previous values go under
     * 03, 04, 06, 08, 10, 12, 14 and 16. Empty string fields become "-1"; the quiet-mode and
     * colour flags are placed without conversion.
     */
    protected void uploadConsumableStatus() {
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put(ConsumableConstants.consumableId01, emptyToDefault(consumableInfo.getMediaSize()));
        dataMap.put(ConsumableConstants.consumableId02, emptyToDefault(consumableInfo.getSerialNumber()));
        dataMap.put(ConsumableConstants.consumableId05, emptyToDefault(consumableInfo.getProductNumber()));
        dataMap.put(ConsumableConstants.consumableId07, emptyToDefault(consumableInfo.getPercentageLevel()));
        dataMap.put(ConsumableConstants.consumableId09, emptyToDefault(consumableInfo.getState()));
        dataMap.put(ConsumableConstants.consumableId11, consumableInfo.getQuietPrintMode());
        dataMap.put(ConsumableConstants.consumableId13, consumableInfo.getCmyFlag());
        dataMap.put(ConsumableConstants.consumableId15, consumableInfo.getKFlag());

        dataMap.put(ConsumableConstants.consumableId03, emptyToDefault(lastConsumableInfo.getMediaSize()));
        dataMap.put(ConsumableConstants.consumableId04, emptyToDefault(lastConsumableInfo.getSerialNumber()));
        dataMap.put(ConsumableConstants.consumableId06, emptyToDefault(lastConsumableInfo.getProductNumber()));
        dataMap.put(ConsumableConstants.consumableId08, emptyToDefault(lastConsumableInfo.getPercentageLevel()));
        dataMap.put(ConsumableConstants.consumableId10, emptyToDefault(lastConsumableInfo.getState()));
        dataMap.put(ConsumableConstants.consumableId12, lastConsumableInfo.getQuietPrintMode());
        dataMap.put(ConsumableConstants.consumableId14, lastConsumableInfo.getCmyFlag());
        dataMap.put(ConsumableConstants.consumableId16, lastConsumableInfo.getKFlag());

        // The whole map is sent as one JSON string inside the event map under "consumable_info".
        // Because HashMap does not keep insertion order, the key order in the JSON is not fixed.
        String dataJson = new Gson().toJson(dataMap);
        LogUtils.w(TAG, "uploadConsumableStatusChangeInfo:" + dataJson);
        uploadEvent("up_event",
                DeviceActionEvent.createEventMap("event",
                        "consumable_info", dataJson));
    }

    protected void uploadDeviceDatasIfReady() {
        // isDeviceReady does not check the device objects themselves, so hasCurrentDevice is
        // checked again before the host name is read.
        if (!isDeviceReady()) return;

        if (hasCurrentDevice()) {
            DeviceDatasUpload.fetchProductUsage(ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName(), serialNumber);
        }
    }

    /**
     * rid is the current time in milliseconds, so two events sent in the same millisecond share a
     * rid. sn is read from serialNumber, and this method and its two callers never call
     * isDeviceReady, so sn may be "" or unset.
     */
    protected void uploadEvent(String type, Map<String, Object> data) {
        long timestamp = System.currentTimeMillis();
        UploadEventBean uploadEventBean = new UploadEventBean();
        uploadEventBean.setModel("gallanor.printer.ginger");
        uploadEventBean.setRid(timestamp);
        uploadEventBean.setSn(serialNumber);
        uploadEventBean.setType(type);
        uploadEventBean.setUid(ModuleConfig.getUid());
        uploadEventBean.setData(data);

        // Success and failure are both only logged; a failed upload is neither retried nor
        // reported to the caller.
        DataUploadInterfaceUtils.uploadEvent(uploadEventBean, new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity data) {
                LogUtils.d(TAG, "onResult: ");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.d(TAG, "onFailure: " + code + msg);
            }
        });
    }

    /**
     * current and last must be non-null. infoEntities may be null or empty, which leaves both
     * alert ids at "-1". For example, curEventId 42 with one "Black" alert gives a black id of
     * "42" and a CMY id of "-1".
     */
    protected void uploadStatusChangeInfo(int curEventId, String curEventName, ArrayList<HpAlertInfoEntity> infoEntities,
                                          ConsumableInfoEntity current, ConsumableInfoEntity last) {
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put(ScanDataIdConstants.STATUS_FIRMWARE_VERSION, firmwareVersion);
        dataMap.put(ScanDataIdConstants.STATUS_APP_VERSION, appVersion);

        // Without a current device the MAC is "", unlike the consumable fields, which default to
        // "-1".
        String macStr = "";
        if (hasCurrentDevice()) {
            macStr = ModuleConfig.getCurrentDevice().getGallanorDevice().getMac();
        }
        dataMap.put(ScanDataIdConstants.STATUS_DEVICE_MAC, macStr);
        dataMap.put(ScanDataIdConstants.STATUS_PHONE_INFO, phoneInfo);

        dataMap.put(ScanDataIdConstants.STATUS_EVENT_ID, String.valueOf(curEventId));
        dataMap.put(ScanDataIdConstants.STATUS_EVENT_NAME, curEventName);
        dataMap.put(ScanDataIdConstants.STATUS_PRODUCT_NUMBER, productNumber);

        dataMap.put(ScanDataIdConstants.STATUS_LAST_MEDIA_SIZE, emptyToDefault(last.getMediaSize()));
        dataMap.put(ScanDataIdConstants.STATUS_LAST_SERIAL_NUMBER, emptyToDefault(last.getSerialNumber()));
        dataMap.put(ScanDataIdConstants.STATUS_CURRENT_MEDIA_SIZE, emptyToDefault(current.getMediaSize()));
        dataMap.put(ScanDataIdConstants.STATUS_CURRENT_SERIAL_NUMBER, emptyToDefault(current.getSerialNumber()));
        dataMap.put(ScanDataIdConstants.STATUS_LAST_PRODUCT_NUMBER, emptyToDefault(last.getProductNumber()));
        dataMap.put(ScanDataIdConstants.STATUS_CURRENT_PRODUCT_NUMBER, emptyToDefault(current.getProductNumber()));

        String idB = "-1";
        String idCMY = "-1";
        if (infoEntities != null && infoEntities.size() > 0) {
            for (HpAlertInfoEntity alertInfo : infoEntities) {
                // Marker colours are compared exactly and case-sensitively; alerts with any other
                // colour change neither id.
                if ("Black".equals(alertInfo.getAlertDetailsMarkerColor())) {
                    idB = String.valueOf(curEventId);
                } else if ("CyanMagentaYellow".equals(alertInfo.getAlertDetailsMarkerColor())) {
                    idCMY = String.valueOf(curEventId);
                }
            }
        }
        dataMap.put(ScanDataIdConstants.STATUS_BLACK_ALERT_EVENT_ID, idB);
        dataMap.put(ScanDataIdConstants.STATUS_CMY_ALERT_EVENT_ID, idCMY);
        String dataJson = new Gson().toJson(dataMap);
        LogUtils.w(TAG, "uploadStatusChangeInfo dataJson ==>>> " + dataJson);
        uploadEvent("up_event",
                DeviceActionEvent.createEventMap("event",
                        "device_info", dataJson));
    }

    /**
     * Turns null or "" into "-1" so the receiving side gets a placeholder instead of a blank; any
     * other value is returned unchanged.
     */
    private String emptyToDefault(String value) {
        return TextUtils.isEmpty(value) ? "-1" : value;
    }
}
