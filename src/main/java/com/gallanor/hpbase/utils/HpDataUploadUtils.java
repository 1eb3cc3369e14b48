/*
 * Sends analytics events about a printer to the big-data upload service. Each event is a
 * BigDataEntity with an event name, the type "event" and a list of payload items. reportPrintJob
 * is the main entry and starts three independent asynchronous chains. The first builds a job
 * record, adds the firmware version read from the printer, and uploads "fw-print-job-finish". The
 * second reads the page counters for "printed-page", and the third reads the supplies for
 * "opc-usage-change". The chains share no state and can finish in any order; their outcomes are
 * only logged, and every upload goes through uploadEvent, which tags it with the device's serial,
 * model and did.
 */
package com.gallanor.hpbase.utils;

import com.google.gson.JsonObject;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.entity.bigdata.BigDataEntity;
import com.gallanor.communication.utils.http.DataUploadInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.hp.HpCountersEntity;
import com.gallanor.comres.entity.hp.HpSuppliesEntity;
import com.gallanor.comres.entity.hp.HpUpgradeEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.hiotservice.utils.CommonUtils;
import com.gallanor.hpbase.entity.HpJobInfoEntity;
import com.gallanor.hpbase.entity.HpOpcUsageChangeEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HpDataUploadUtils {

    private static final String LOG_TAG = "HpDataUploadUtils";

    /**
     * Each call generates a fresh random UUID as the first argument, so two uploads of identical
     * data still carry different identifiers; the "up_event" label is the same for every event
     * sent from here.
     */
    private static void uploadEvent(GallanorDevice device, BigDataEntity data, HtCallback<EmptyEntity> callback) {
        DataUploadInterfaceUtils.uploadBigData(UUID.randomUUID().toString(), "up_event",
                device.getSn(), device.getModel(), device.getDid(), data, callback);
    }

    /**
     * Serializes the device's mac and device_name into one JSON object, so the payload list always
     * holds exactly one string.
     */
    public static void reportDeviceInfo(GallanorDevice device, HtCallback<EmptyEntity> callback) {
        String eventName = "device_info";
        String eventDataType = "event";

        List<String> eventData = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mac", device.getMac());
        jsonObject.addProperty("device_name", device.getDeviceName());
        String json = JsonUtil.toJson(jsonObject);
        eventData.add(json);

        BigDataEntity entity = new BigDataEntity(eventName, eventDataType, eventData);
        uploadEvent(device, entity, callback);
    }


    /**
     * Copies the print job's fields into an HpJobInfoEntity and adds the client id, account uid,
     * app version and serial; nothing is uploaded until fetchFirmwareThenReport gets an answer
     * from the firmware lookup.
     */
    private static void buildAndReportJob(GallanorDevice device, PrintJobMiPrintEntity printJobMiPrintEntity, String jobStatus, int printingPageNo, HtCallback<EmptyEntity> callback) {
        HpJobInfoEntity entity = new HpJobInfoEntity();
        entity.setClientId(CommonUtils.getClientId(ApplicationKt.getApplication()));
        entity.setJobState(jobStatus);
        entity.setPrintingPageNo(printingPageNo);

        // A null dbKey becomes job id 0; Math.toIntExact throws ArithmeticException when the key
        // lies outside the int range, for example 3000000000.
        entity.setJobId(printJobMiPrintEntity.getDbKey() != null ? Math.toIntExact(printJobMiPrintEntity.getDbKey()) : 0);
        entity.setChannel(printJobMiPrintEntity.getChannel());
        entity.setOrder(printJobMiPrintEntity.getOrder());
        entity.setCopies(printJobMiPrintEntity.getCopies());
        entity.setDocumentFormat(printJobMiPrintEntity.getDocument_format());
        entity.setDocumentName(printJobMiPrintEntity.getDocument_name());
        entity.setFileSize(printJobMiPrintEntity.getFile_size());
        // Seconds since the epoch, truncated by integer division: 1234567 ms becomes 1234.
        entity.setJobSendTime(System.currentTimeMillis() / 1000);
        entity.setTotalPages(printJobMiPrintEntity.getTotalPage());
        entity.setPageRanges(printJobMiPrintEntity.getPage_ranges());
        entity.setMediaSize(printJobMiPrintEntity.getMedia_size());
        entity.setMediaType(printJobMiPrintEntity.getMedia_type());
        entity.setJobType(printJobMiPrintEntity.getJob_type());

        entity.setSerialNumber(device.getSn());
        entity.setUserAccount(ModuleConfig.getUid());
        entity.setAppVersion(PackageInfoUtils.getVersionName());

        fetchFirmwareThenReport(device, entity, callback);
    }

    /**
     * Returns right after starting the three requests and gives the caller no result; success or
     * failure of each chain only reaches the log.
     */
    public static void reportPrintJob(GallanorDevice device, PrintJobMiPrintEntity printJobMiPrintEntity, String jobStatus, int printingPageNo) {
        HtCallback<EmptyEntity> callback = new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity t) {
                LogUtils.w(LOG_TAG, "jobReport success");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.w(LOG_TAG, "jobReport onFailure" + code + msg);
            }
        };
        buildAndReportJob(device, printJobMiPrintEntity, jobStatus, printingPageNo, callback);

        HtCallback<EmptyEntity> callbackPrintedPage = new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity t) {
                LogUtils.w(LOG_TAG, "printedPageReport success");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.w(LOG_TAG, "printedPageReport onFailure" + code + msg);
            }
        };
        // Starts independently of the job report above, so the counters may be read before or
        // after the job finish event is sent.
        reportPrintedPages(device, callbackPrintedPage);

        HtCallback<EmptyEntity> callbackOpcInfo = new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity t) {
                LogUtils.w(LOG_TAG, "opcInfoReport success");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.w(LOG_TAG, "opcInfoReport onFailure" + code + msg);
            }
        };
        reportOpcUsage(device, callbackOpcInfo);
    }

    /**
     * The payload is the whole job entity serialized to a single JSON string.
     */
    private static void uploadJobFinish(GallanorDevice device, HpJobInfoEntity jobInfoEntity, HtCallback<EmptyEntity> callback) {
        List<String> eventData = new ArrayList<>();
        String json = JsonUtil.toJson(jobInfoEntity);
        eventData.add(json);
        BigDataEntity entity = new BigDataEntity("fw-print-job-finish", "event", eventData);
        uploadEvent(device, entity, callback);
    }

    /**
     * 上传埋点数据
     */
    static void upload(GallanorDevice device, BigDataEntity entity, HtCallback callback) {
        // Takes a raw HtCallback, so the package-private callers can pass a callback of any type
        // parameter.
        uploadEvent(device, entity, callback);
    }

    /**
     * 上传打印任务完成数据
     */
    static void reportJobFinish(GallanorDevice device,HpJobInfoEntity information, HtCallback callback) {
        // Delegates unchanged to uploadJobFinish; fetchFirmwareThenReport reaches the upload
        // through this method.
        uploadJobFinish(device,information, callback);
    }

    /**
     * 上传光鼓使用数据
     */
    private static void reportOpcUsage(GallanorDevice device,HtCallback<EmptyEntity> callback) {
        // Supplies are read from the printer at the device's current host name; if that read fails
        // no event is sent and the error message goes straight to the callback.
        HpInterfaceUtils.getSupplies(device.getHostName(), new Callback<HpSuppliesEntity>() {
            @Override
            public void onSuccess(HpSuppliesEntity hpSuppliesEntity) {
                String eventName = "opc-usage-change";
                String eventDataType = "event";

                List<String> eventData = new ArrayList<>();
                // Only the black toner entry is reported: its serial, remaining level and count go
                // into one HpOpcUsageChangeEntity, in the constructor order serial, count,
                // remaining.
                String serial = hpSuppliesEntity.getToner_black().getSerial();
                int remaining = hpSuppliesEntity.getToner_black().getRemaining();
                int cnt = hpSuppliesEntity.getToner_black().getCnt();//历史打印张数

                eventData.add(JsonUtil.toJson(new HpOpcUsageChangeEntity(serial, cnt, remaining)));
                BigDataEntity data = new BigDataEntity(eventName, eventDataType, eventData);
                upload(device,data, callback);
            }

            @Override
            public void onFailed(String errMsg) {
                callback.onFailed(errMsg);
            }
        });
    }

    private static void reportPrintedPages(GallanorDevice device, HtCallback<EmptyEntity> callback) {
        // Reads the printer's counters at its host name; a failed read is passed to the callback
        // without uploading anything.
        HpInterfaceUtils.getCounters(device.getHostName(), new Callback<HpCountersEntity>() {
            @Override
            public void onSuccess(HpCountersEntity hpCountersEntity) {
                int cnt = hpCountersEntity.getGxiBillingTotalImpCnt();
                String eventName = "printed-page";
                String eventDataType = "event";

                // The raw List type lets the integer total be stored as a number, whereas the
                // other events here add JSON strings.
                List eventData = new ArrayList<>();
                eventData.add(cnt);
                BigDataEntity entity = new BigDataEntity(eventName, eventDataType, eventData);
                upload(device, entity, callback);
            }

            @Override
            public void onFailed(String errMsg) {
                callback.onFailed(errMsg);
            }
        });
    }

    private static void fetchFirmwareThenReport(GallanorDevice device, HpJobInfoEntity entity, HtCallback<EmptyEntity> callback) {
        // The job event is uploaded whether or not the firmware lookup succeeds; on failure the
        // entity simply carries no firmware version from this step.
        HpInterfaceUtils.getFirmwareUpgradeInfo(device.getHostName(), new Callback<HpUpgradeEntity>() {
            @Override
            public void onSuccess(HpUpgradeEntity hpUpgradeEntity) {
                entity.setFirmwareVersion(hpUpgradeEntity.getFwVersion());
                reportJobFinish(device, entity, callback);
            }

            @Override
            public void onFailed(String errMsg) {
                reportJobFinish(device, entity, callback);
            }
        });
    }
}
