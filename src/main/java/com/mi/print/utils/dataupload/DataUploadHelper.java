/*
 * Collects device, app and job details into key-value maps and sends most of them to ApiClient as
 * an "up_event" post, keyed by the device serial number. The event name (scan_job_info,
 * scan_job_summary_info, scan_job_delete, device_info, consumable_info or print_job_info) travels
 * in ParamBuilder's parameters. A single shared instance holds the firmware version, app version,
 * serial number and product number given to the setters, and most upload methods return early
 * without sending when any of the first three is empty, so those setters must run first. Scan
 * uploads read and update job indexes kept by ScanDataIdConstants, so the order of new, finished
 * and deleted scan reports decides which index each one sends. Print, calibration and most
 * printer-status uploads first query the printer at AppState.deviceInfo's host and send from
 * inside that query's callback, where the last colour and black InkInfo are cached so
 * consumable_info goes out only when they change.
 */
package com.mi.print.Utils.dataupload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import b.d.a.i_2;

import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.entity.gson.UserJobsEntity;
import com.gallanor.common.android.utils.ApiClientProvider.ApiCallback;
import com.gallanor.common.android.utils.ApiClientProvider.ApiClient;
import com.gallanor.common.android.utils.DeviceIdUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.LogUtils;
import com.mi.print.AppState;
import com.mi.print.MyApplication;
import com.mi.print.R;
import com.mi.print.PrinterModels.ConsumableResponse;
import com.mi.print.PrinterModels.InkInfo;
import com.mi.print.PrinterModels.ScanTask;
import com.mi.print.RequestParams.ParamBuilder;
import com.mi.print.activity.set.PrinterApi;

import f.c0;
import f.e_2;
import f.f_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据上报
 */
public class DataUploadHelper {

    /**
     * Set by setSerialNumber; every post uses it as the device key, and an empty value makes most
     * uploads return early without sending.
     */
    private String serialNumber;  //设备序列号
    private String firmwareVersion; //固件版本号
    private String appVersion;  //APP版本号
    /**
     * Only pploadPrinterStatusChangedInfo requires this to be non-empty; uploadStatusChangeInfo
     * sends it as PRODUCT_NUMBER.
     */
    private String productNumber; //设备SUK编号
    /**
     * Filled lazily by getUniquelyIdentifies and then reused by each upload that sends a unique
     * id.
     */
    private String uniqueId; //唯一标识

    /**
     * Last colour and black cartridge data sent as consumable_info; each fresh printer reply is
     * compared against these so the event goes out only when either differs. Both stay null until
     * the first change is seen.
     */
    private InkInfo colorInkInfo;
    private InkInfo blackInkInfo;

    /**
     * Returns the one shared instance; the holder class, and with it the instance, is initialised
     * on the first call, and the JVM's class initialisation makes that happen once even across
     * threads.
     */
    public static DataUploadHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static DataUploadHelper instance = new DataUploadHelper();
    }

    /****
     * 设置当前固件版本号
     * @param version 当前固件版本号
     */
    public void setCurrentFirmwareVersion(String version) {
        this.firmwareVersion = version;
    }

    /**
     * 设置当前App版本号
     * @param appVersion 当前App版本号
     */
    public void setCurrentAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * 设置设备序列号
     * @param serialNumber 设备序列号
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 设置设备SUK编号
     * @param serialNumber 设备SUK编号
     */
    public void setProductNumber(String serialNumber) {
        this.productNumber = serialNumber;
    }

    /**
     * 非空检查，为空返回-1
     */
    private String checkString(String str) {
        // Empty and null both become the string "-1", so absent ink names, codes, suppliers,
        // statuses and serials reach the server as "-1"; a value such as "K1" passes through
        // unchanged.
        return TextUtils.isEmpty(str) ? "-1" : str;
    }

    /**
     * 根据文件后缀返回文件类型
     * @param extension 文件后缀
     */
    private int getFileType(String extension) {
        // Each test ignores case, so "pdf" and "Pdf" both give 1; JPEG and JPG share 11, no
        // extension maps to 10, and anything unmatched, including null, gives -1.
        int fileType;
        if ("PDF".equalsIgnoreCase(extension)) {
            fileType = 1;
        } else if ("DOC".equalsIgnoreCase(extension)) {
            fileType = 2;
        } else if ("DOCX".equalsIgnoreCase(extension)) {
            fileType = 3;
        } else if ("XLS".equalsIgnoreCase(extension)) {
            fileType = 4;
        } else if ("XLSX".equalsIgnoreCase(extension)) {
            fileType = 5;
        } else if ("PPT".equalsIgnoreCase(extension)) {
            fileType = 6;
        } else if ("PPTX".equalsIgnoreCase(extension)) {
            fileType = 7;
        } else if ("IMAGE".equalsIgnoreCase(extension)) {
            fileType = 8;
        } else if ("URF".equalsIgnoreCase(extension)) {
            fileType = 9;
        } else if ("JPEG".equalsIgnoreCase(extension) || "JPG".equalsIgnoreCase(extension)) {
            fileType = 11;
        } else if ("PNG".equalsIgnoreCase(extension)) {
            fileType = 12;
        } else if ("BMP".equalsIgnoreCase(extension)) {
            fileType = 13;
        } else {
            fileType = -1;
        }

        return fileType;
    }

    /**
     * 根据打印状态转成对应的状态枚举
     */
    private int getStatusEnum(String status) {
        // Zero is the result for an empty or null status and for any text containing none of the
        // words below.
        int statusEnum = 0;
        if (!TextUtils.isEmpty(status)) {
            // Each keyword is lowercased before contains, and contains is case-sensitive, so the
            // status must already hold the lowercase word: "completed" gives 4 but "Completed"
            // gives 0. The first match wins, so order matters: "pending-held" is tested before
            // "pending" to give 7 rather than 2, and a status holding both "start" and "complete"
            // gives 8.
            if (status.contains("Start".toLowerCase())) {
                statusEnum = 8;
            } else if (status.contains("Waiting".toLowerCase())) {
                statusEnum = 1; //打印作业正在等待被处理
            } else if (status.contains("Pending-Held".toLowerCase())) {
                statusEnum = 7;
            } else if (status.contains("Pending".toLowerCase())) {
                statusEnum = 2; //打印作业挂起，等待被处理
            } else if (status.contains("terminating".toLowerCase())) {
                statusEnum = 6; //打印作业正在被终止，该状态为中间状态
            } else if (status.contains("Abort".toLowerCase())) {
                statusEnum = 3; //打印作业已终止/已取消
            } else if (status.contains("Cancelled".toLowerCase())) {
                statusEnum = 5; //打印作业已经被移除
            } else if (status.contains("Complete".toLowerCase())) {
                statusEnum = 4; //打印作业已经成功完成
            }
        }
        return statusEnum;
    }

    /**
     * Base map for the delete, device, consumable, calibration and print uploads, holding phone
     * model, app version and firmware version; callers add their own keys. A new map is built on
     * each call, so no two uploads share one.
     */
    private Map<String, Object> getDefaultMap() {
        Map<String, Object> dataMap = new ArrayMap<>();
        dataMap.put(ScanDataIdConstants.PHONE_MODEL, Build.MODEL);
        dataMap.put(ScanDataIdConstants.APP_VERSION, appVersion);
        dataMap.put(ScanDataIdConstants.FIRMWARE_VERSION, firmwareVersion);
        return dataMap;
    }

    /****
     * 删除IC扫描索引
     */
    public void icScanJobDelete(final int index) {
        // Without firmware version, app version and serial number, nothing is removed from the
        // index list and nothing is sent.
        if (TextUtils.isEmpty(firmwareVersion)) {
            i_2.b("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            i_2.b("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************序列号为null****************");
            return;
        }

        // The IC index list changes before sending, and the value returned by removeICJobByIndex,
        // not the index passed in, goes out as JOB_INDEX.
        int uploadIndex = ScanDataIdConstants.getInstance().removeICJobByIndex(index);
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ScanDataIdConstants.UNIQUE_ID, getUniquelyIdentifies());
        // The scan job id is read from ScanDataIdConstants after the removal above.
        dataMap.put(ScanDataIdConstants.SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.JOB_INDEX, uploadIndex);
        String dataJson = new b.a.b.e_2().a(dataMap);
        i_2.b("scan job ==>>> delete >>>" + dataJson);
        ApiClient.getInstance().post("0", serialNumber, "up_event",
                ParamBuilder.build("event", "scan_job_delete", dataJson));
    }

    /**
     * Works like icScanJobDelete but removes from the regular job index list through
     * removeJobByIndex; both send the same event name, scan_job_delete.
     */
    public void scanJobDelete(final int index) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            i_2.b("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            i_2.b("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************序列号为null****************");
            return;
        }

        int uploadIndex = ScanDataIdConstants.getInstance().removeJobByIndex(index);
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ScanDataIdConstants.UNIQUE_ID, getUniquelyIdentifies());
        dataMap.put(ScanDataIdConstants.SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.JOB_INDEX, uploadIndex);
        String dataJson = new b.a.b.e_2().a(dataMap);
        i_2.b("scan job ==>>> delete >>>" + dataJson);
        ApiClient.getInstance().post("0", serialNumber, "up_event",
                ParamBuilder.build("event", "scan_job_delete", dataJson));
    }

    /**
     * 扫描任务完成后状态上报
     *
     * @param totalScanNumber    本次任务扫描的总页数
     * @param currentScanSetting 本次任务的扫描设置
     * @param fileExt            本次任务保存的文件类型
     * @param state              任务状态
     */
    public void uploadStatusChanged(int totalScanNumber, int currentScanSetting, String fileExt, String state) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            i_2.b("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            i_2.b("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************序列号为null****************");
            return;
        }
        // Builds its own HashMap instead of calling getDefaultMap, so phone model, both versions
        // and client type are added by hand below.
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put(ScanDataIdConstants.FIRMWARE_VERSION, firmwareVersion);
        dataMap.put(ScanDataIdConstants.APP_VERSION, appVersion);
        dataMap.put(ScanDataIdConstants.SUCCESS_COUNT, totalScanNumber);  //成功数
        // Failures are the recorded job indexes minus the pages scanned: with getIndexNum() at 5
        // and totalScanNumber 3, FAIL_COUNT is 2. A totalScanNumber above the index count gives a
        // negative value.
        dataMap.put(ScanDataIdConstants.FAIL_COUNT, ScanDataIdConstants.getInstance().getIndexNum() - totalScanNumber);
        dataMap.put(ScanDataIdConstants.SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.SCAN_QUALITY, currentScanSetting);
        dataMap.put(ScanDataIdConstants.UNIQUE_ID, getUniquelyIdentifies());
        dataMap.put(ScanDataIdConstants.FILE_TYPE, getFileType(fileExt));
        dataMap.put(ScanDataIdConstants.START_TIME, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.END_TIME, System.currentTimeMillis());
        // Only STATE_CANCELED maps to the cancelled status; any other state, failures included, is
        // reported as finished.
        dataMap.put(ScanDataIdConstants.JOB_STATUS, ScanDataIdConstants.STATE_CANCELED.equals(state) ?
                ScanDataIdConstants.JOB_STATUS_CANCELED : ScanDataIdConstants.JOB_STATUS_FINISHED);
        dataMap.put(ScanDataIdConstants.PHONE_MODEL, Build.MODEL);
        dataMap.put(ScanDataIdConstants.CLIENT_TYPE, ScanDataIdConstants.DEFAULT_CLIENT_TYPE);
        String dataJson = new b.a.b.e_2().a(dataMap);

        i_2.a("scan job ==>>> end >>> " + dataJson);
        ApiClient.getInstance().post("0", serialNumber, "up_event",
                ParamBuilder.build("event", "scan_job_summary_info", dataJson));
    }

    /**
     * 用户作业上报
     *
     * @param userJobsEntity 用户作业实体
     */
    public void uploadUserJobs(final UserJobsEntity userJobsEntity) {
        // No version or serial guard here: serialNumber is set on the entity as it stands, even
        // when null, and the entity goes through ApiClient.upload rather than the up_event post.
        // Both callbacks only log the outcome.
        userJobsEntity.setSn(serialNumber);
        ApiClient.getInstance().upload(userJobsEntity, new ApiCallback<Object>() {
            @Override
            protected void onSuccess(Object obj) throws Exception {
                LogUtils.Logger.info(obj.toString());
            }

            @Override
            protected void onError(Throwable throwable, boolean b) throws Exception {
                LogUtils.Logger.info(throwable.getMessage());
            }
        });
    }

    /**
     * 扫描状态上报
     *
     * @param scanTask  扫描任务
     * @param isNewTask 否是新任务  新任务ID增加
     */
    public void uploadScanTaskInfo(Context context, ScanTask scanTask, boolean isNewTask) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            i_2.b("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            i_2.b("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************序列号为null****************");
            return;
        }

        Map<String, Object> dataMap = new HashMap<>();
        String result = scanTask.getResult();
        String scanMode = scanTask.getRetryMode();  //连续扫描
        String colorMode = scanTask.getColorMode(); //颜色
        String state = scanTask.getState();

        // Result, continuous mode, colour mode and saved state are matched against localized
        // string resources, so ScanTask text must come from the same resources in the same locale
        // to be recognised; an unmatched result falls to SCAN_TYPE_OTHER.
        if (context.getString(R.string.task_gray_hervest).equals(result)) {
            dataMap.put(ScanDataIdConstants.SCAN_TYPE, ScanDataIdConstants.SCAN_TYPE_GRAY);
        } else if (context.getString(R.string.task_black_white).equals(result)) {
            dataMap.put(ScanDataIdConstants.SCAN_TYPE, ScanDataIdConstants.SCAN_TYPE_BLACK_WHITE);
        } else if (context.getString(R.string.task_voice).equals(result)) {
            dataMap.put(ScanDataIdConstants.SCAN_TYPE, ScanDataIdConstants.SCAN_TYPE_VOICE);
        } else {
            dataMap.put(ScanDataIdConstants.SCAN_TYPE, ScanDataIdConstants.SCAN_TYPE_OTHER);
        }

        // The condition reduces to: ON only when scanMode equals the R.string.on text; the off
        // text, any other text and null all give OFF. The colour and result checks below follow
        // the same pattern, with colour and saved as the only positive cases.
        if (context.getString(R.string.off).equals(scanMode) || !context.getString(R.string.on).equals(scanMode)) {
            dataMap.put(ScanDataIdConstants.CONTINUOUS_SCAN, ScanDataIdConstants.CONTINUOUS_SCAN_OFF);
        } else {
            dataMap.put(ScanDataIdConstants.CONTINUOUS_SCAN, ScanDataIdConstants.CONTINUOUS_SCAN_ON);
        }

        if (context.getString(R.string.gray_hervest).equals(colorMode)
                || !context.getString(R.string.colour).equals(colorMode)) {
            dataMap.put(ScanDataIdConstants.COLOR_MODE, ScanDataIdConstants.COLOR_MODE_GRAY);
        } else {
            dataMap.put(ScanDataIdConstants.COLOR_MODE, ScanDataIdConstants.COLOR_MODE_COLOUR);
        }

        dataMap.put(ScanDataIdConstants.SCAN_QUALITY, scanTask.getQuality());
        if (context.getString(R.string.result_ignore).equals(state)
                || !context.getString(R.string.result_saved).equals(state)) {
            dataMap.put(ScanDataIdConstants.SCAN_RESULT, ScanDataIdConstants.SCAN_RESULT_IGNORE);
        } else {
            dataMap.put(ScanDataIdConstants.SCAN_RESULT, ScanDataIdConstants.SCAN_RESULT_SAVED);
        }
        dataMap.put(ScanDataIdConstants.START_TIME, scanTask.getStartTime());
        dataMap.put(ScanDataIdConstants.END_TIME, scanTask.getEndTime());
        String status;
        // Cancelled and failed are told apart here, unlike in uploadStatusChanged; any other
        // status, including null, counts as finished.
        if (ScanDataIdConstants.STATE_CANCELED.equals(scanTask.getStatus())) {
            status = ScanDataIdConstants.JOB_STATUS_CANCELED;
        } else if (ScanDataIdConstants.STATE_FAILED.equals(scanTask.getStatus())) {
            status = ScanDataIdConstants.JOB_STATUS_FAILED;
        } else {
            status = ScanDataIdConstants.JOB_STATUS_FINISHED;
        }
        dataMap.put(ScanDataIdConstants.JOB_STATUS, status);

        dataMap.put(ScanDataIdConstants.PAGE_COUNT, scanTask.getPageCount());
        dataMap.put(ScanDataIdConstants.UNIQUE_ID, getUniquelyIdentifies());

        // A new task takes the next index from getNextIndex; an existing one reuses getIndexNum,
        // and a cancelled existing task then has its index removed after the value was read for
        // this report.
        if (isNewTask) {
            int index = ScanDataIdConstants.getInstance().getNextIndex();
            dataMap.put(ScanDataIdConstants.JOB_INDEX, index);
        } else {
            int index = ScanDataIdConstants.getInstance().getIndexNum();

            dataMap.put(ScanDataIdConstants.JOB_INDEX, index);
            if (ScanDataIdConstants.STATE_CANCELED.equals(scanTask.getStatus())) {
                ScanDataIdConstants.getInstance().removeJobIndex();
            }
        }
        // The scan job id is read after any index change above.
        dataMap.put(ScanDataIdConstants.SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.CLIENT_TYPE, ScanDataIdConstants.DEFAULT_CLIENT_TYPE);
        dataMap.put(ScanDataIdConstants.PHONE_MODEL, Build.MODEL);
        dataMap.put(ScanDataIdConstants.APP_VERSION, appVersion);
        dataMap.put(ScanDataIdConstants.FIRMWARE_VERSION, firmwareVersion);

        // The data string is built before the index is recorded below, so recording does not alter
        // this report.
        String dataJson = new b.a.b.e_2().a(dataMap);
        i_2.e("scan job ==>>> " + dataJson);
        if (isNewTask) {
            // Every status except STATE_CANCELED is recorded, STATE_FAILED included. Tasks at
            // DEFAULT_SCAN_QUALITY go to the regular list through addJobIndex; others go to the IC
            // list at the task's icIndex, the lists the two delete methods later remove from.
            if (!ScanDataIdConstants.STATE_CANCELED.equals(scanTask.getStatus())) {  //只记录完成的任务
                if (scanTask.getQuality() == ScanDataIdConstants.DEFAULT_SCAN_QUALITY) {
                    ScanDataIdConstants.getInstance().addJobIndex();
                } else {
                    int index = scanTask.getIcIndex();
                    ScanDataIdConstants.getInstance().addICJobIndex(index);
                }
            }
        }
        ApiClient.getInstance().post("0", serialNumber, "up_event",
                ParamBuilder.build("event", "scan_job_info", dataJson));
    }

    /**
     * 设备状态与其他状态改变后的上报
     *
     * @param reason     出错原因
     * @param state      打印机设备状态
     * @param alertInfos 耗材状态
     */
    public void pploadPrinterStatusChangedInfo(final String reason, int state, final ArrayList<AlertInfoEntity> alertInfos) {
        // The try covers the guards and the start of the status query; an exception there is
        // printed and nothing is sent.
        try {
            if (TextUtils.isEmpty(firmwareVersion)) {
                i_2.b("****************固件版本号为null****************");
                return;
            }
            if (TextUtils.isEmpty(appVersion)) {
                i_2.b("****************App版本号为null****************");
                return;
            }
            if (TextUtils.isEmpty(serialNumber)) {
                i_2.b("****************序列号为null****************");
                return;
            }
            // This report also needs productNumber, which the other uploads do not check.
            if (TextUtils.isEmpty(productNumber)) {
                i_2.b("****************设备SUK编号为null****************");
                return;
            }

            final int statusCode = state;
            // Status 6015 skips the printer query and reports at once with two empty InkInfo
            // objects, leaving the cached cartridge data untouched.
            if (statusCode == 6015) {
                uploadStatusChangeInfo(statusCode, reason, alertInfos, new InkInfo(), new InkInfo());
            } else {
                // Needs AppState.deviceInfo to be set; a null value throws here and ends in the
                // catch below.
                PrinterApi.queryStatus(AppState.deviceInfo.getHost(), new f_2() {
                    @Override
                    public void onFailure(e_2 call, IOException e) {
                        // A failed query still sends the device report, with empty cartridge data,
                        // and leaves the cache unchanged.
                        i_2.b("获取状态失败");
                        uploadStatusChangeInfo(statusCode, reason, alertInfos, new InkInfo(), new InkInfo());
                    }

                    @Override
                    public void onResponse(e_2 call, c0 response) throws IOException {
                        // When response.w() is false nothing is sent at all, neither device_info
                        // nor consumable_info.
                        if (response.w()) {
                            String result = response.c().string();
                            LogUtils.Logger.debug("response -> " + result);
                            // The reply body is read into a string and parsed as an ink list; an
                            // empty list leaves both cartridges as empty InkInfo objects.
                            List<InkInfo> inkInfos = PrinterApi.parseInkList(new ByteArrayInputStream(result.getBytes()));
                            InkInfo color = new InkInfo();
                            InkInfo black = new InkInfo();
                            if (inkInfos.size() > 0) {
                                // Colour code "K" selects black and "CMY" selects colour; with
                                // several entries of one code the last wins, and other codes are
                                // ignored.
                                for (InkInfo info : inkInfos) {
                                    if (info.getColorCode().equals("K")) {
                                        black = info;
                                    } else if (info.getColorCode().equals("CMY")) {
                                        color = info;
                                    }
                                }
                            }

                            if (color == null) {
                                color = new InkInfo();
                            }
                            if (black == null) {
                                black = new InkInfo();
                            }

                            //耗材信息发生变化，上报耗材新消息
                            if (color.equals(colorInkInfo) && black.equals(blackInkInfo)) {
                                LogUtils.Logger.info("墨盒信息没变");
                            } else {
                                LogUtils.Logger.info("墨盒信息有改变");
                                // The cache is updated before uploadConsumableStatusChangeInfo
                                // runs because that method reads these fields, not the local
                                // values.
                                colorInkInfo = color;
                                blackInkInfo = black;
                                uploadConsumableStatusChangeInfo();
                            }

                            //设备信息上报
                            uploadStatusChangeInfo(statusCode, reason, alertInfos, color, black);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备状态改变上报
     * @param statusCode 打印机设备状态
     * @param reason 错误原因
     * @param alertInfos 耗材信息、状态
     * @param color 彩色墨盒信息
     * @param black 黑色墨盒信息
     */
    private void uploadStatusChangeInfo(int statusCode, String reason, ArrayList<AlertInfoEntity> alertInfos,
            InkInfo color, InkInfo black) {
        // Adds printer details on top of the base map; the versions go out twice, under both the
        // base keys and the DEVICE_ keys.
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ScanDataIdConstants.DEVICE_FIRMWARE_VERSION, firmwareVersion);
        dataMap.put(ScanDataIdConstants.DEVICE_APP_VERSION, appVersion);
        // An empty string stands in for the printer id when AppState.printerInfo is not set.
        dataMap.put(ScanDataIdConstants.PRINTER_ID, AppState.printerInfo == null ? "" : AppState.printerInfo.getPrinterId());
        dataMap.put(ScanDataIdConstants.DEVICE_UNIQUE_ID, getUniquelyIdentifies());
        dataMap.put(ScanDataIdConstants.STATUS_CODE, statusCode);
        dataMap.put(ScanDataIdConstants.STATUS_REASON, reason);
        dataMap.put(ScanDataIdConstants.PRODUCT_NUMBER, productNumber);
        dataMap.put(ScanDataIdConstants.BLACK_INK_NAME, checkString(black.getInkName()));//黑色墨盒名字
        dataMap.put(ScanDataIdConstants.BLACK_INK_CODE, checkString(black.getInkCode()));//黑色墨盒编号
        dataMap.put(ScanDataIdConstants.COLOR_INK_NAME, checkString(color.getInkName()));//彩色墨盒名字
        dataMap.put(ScanDataIdConstants.COLOR_INK_CODE, checkString(color.getInkCode()));//彩色墨盒编号
        dataMap.put(ScanDataIdConstants.BLACK_INK_SUPPLIER, checkString(black.getSupplier()));//供应商
        dataMap.put(ScanDataIdConstants.COLOR_INK_SUPPLIER, checkString(color.getSupplier()));//供应商
        // Cartridge status starts at "-1" and becomes the device status code, as text, for each
        // colour named in an alert: with statusCode 12 and one alert marked "Black", black gets
        // "12" and colour stays "-1". Marker colours other than the two exact strings are ignored.
        String blackInkStatus = "-1";
        String colorInkStatus = "-1";
        if (alertInfos != null && alertInfos.size() > 0) {
            for (AlertInfoEntity info : alertInfos) {
                if ("Black".equals(info.getAlertDetailsMarkerColor())) {
                    blackInkStatus = String.valueOf(statusCode);
                } else if ("CyanMagentaYellow".equals(info.getAlertDetailsMarkerColor())) {
                    colorInkStatus = String.valueOf(statusCode);
                }
            }
        }
        dataMap.put(ScanDataIdConstants.BLACK_INK_STATUS, blackInkStatus);//黑色墨盒状态
        dataMap.put(ScanDataIdConstants.COLOR_INK_STATUS, colorInkStatus);//彩色墨盒状态

        String dataJson = new b.a.b.e_2().a(dataMap);
        ApiClient.getInstance().post("0", serialNumber, "up_event",
                ParamBuilder.build("event", "device_info", dataJson));
    }

    //耗材状态
    private void uploadConsumableStatusChangeInfo() {
        // Reads the cached colorInkInfo and blackInkInfo, so it may only run after both were
        // assigned; text fields go through checkString, while level, capacity and percent are sent
        // as stored.
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ConsumableKeys.blackName, checkString(blackInkInfo.getInkName()));
        dataMap.put(ConsumableKeys.blackCode, checkString(blackInkInfo.getInkCode()));
        dataMap.put(ConsumableKeys.blackSupplier, checkString(blackInkInfo.getSupplier()));
        dataMap.put(ConsumableKeys.blackStatus, checkString(blackInkInfo.getInkStatus()));
        dataMap.put(ConsumableKeys.blackSerial, checkString(blackInkInfo.getSerialNumber()));
        dataMap.put(ConsumableKeys.blackLevel, blackInkInfo.getLevel());
        dataMap.put(ConsumableKeys.blackCapacity, blackInkInfo.getCapacity());
        dataMap.put(ConsumableKeys.blackPercent, blackInkInfo.getPercent());

        dataMap.put(ConsumableKeys.colorName, checkString(colorInkInfo.getInkName()));
        dataMap.put(ConsumableKeys.colorCode, checkString(colorInkInfo.getInkCode()));
        dataMap.put(ConsumableKeys.colorSupplier, checkString(colorInkInfo.getSupplier()));
        dataMap.put(ConsumableKeys.colorStatus, checkString(colorInkInfo.getInkStatus()));
        dataMap.put(ConsumableKeys.colorSerial, checkString(colorInkInfo.getSerialNumber()));
        dataMap.put(ConsumableKeys.colorLevel, colorInkInfo.getLevel());
        dataMap.put(ConsumableKeys.colorCapacity, colorInkInfo.getCapacity());
        dataMap.put(ConsumableKeys.colorPercent, colorInkInfo.getPercent());

        String dataJson = new b.a.b.e_2().a(dataMap);
        LogUtils.Logger.info("上报墨盒信息:" + dataJson);
        ApiClient.getInstance().post("0", serialNumber, "up_event",
                ParamBuilder.build("event", "consumable_info", dataJson));
    }

    /****
     * 校准打印头信息上报，不传文件相关的数据
     * @param eventTag 事件标识
     * @param printState 打印状态
     * @param printMsg 打印信息
     */
    public void uploadCalibratePrintHeadInfo(String eventTag, int printState, String printMsg) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            i_2.b("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            i_2.b("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************序列号为null****************");
            return;
        }
        // Calibration also needs a device host, because its payload is only sent from the printer
        // query callback.
        if (AppState.deviceInfo == null || TextUtils.isEmpty(AppState.deviceInfo.getHost())) {
            i_2.e("********************GingerConstant.currentDevice/host is null************************");
            return;
        }

        // Declared final so the callback below can add the ink keys to it; the fixed values and -1
        // defaults are sent as they stand.
        final Map<String, Object> dataMap = getDefaultMap();
        //关键属性，默认-1
        dataMap.put("30051", -1);
        dataMap.put("30053", -1);
        dataMap.put("30052", -1);
        dataMap.put("30068", -1);
        // This timestamp and the one under 30001 are taken when the map is built, not when the
        // callback sends it.
        dataMap.put("30100", System.currentTimeMillis());
        dataMap.put("30102", -1);
        dataMap.put("30106", -1);
        dataMap.put("30110", -1);
        dataMap.put("30109", -1);
        dataMap.put("30040", printState);
        dataMap.put("30041", printMsg);
        dataMap.put("30063", "3");
        dataMap.put("30065", -1);
        dataMap.put("30066", -1);
        dataMap.put("30069", -1);
        dataMap.put("30121", firmwareVersion);
        dataMap.put("30070", -1);
        dataMap.put("30133", appVersion);
        dataMap.put("30061", "1000");
        dataMap.put("30090", eventTag);
        dataMap.put("30067", "1");
        dataMap.put("30130", getUniquelyIdentifies());
        dataMap.put("30001", System.currentTimeMillis());
        dataMap.put("30062", 107);
        dataMap.put("30030", "21008");
        dataMap.put("30135", Build.MODEL);
        dataMap.put("30002", "1");

        PrinterApi.queryStatus(AppState.deviceInfo.getHost(), new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                // A failed query sends nothing for this calibration.
                i_2.b("获取状态失败");
            }

            @Override
            public void onResponse(e_2 call, c0 response) throws IOException {
                if (response.w()) {
                    String result = response.c().string();
                    LogUtils.Logger.debug("response -> " + result);
                    ConsumableResponse consumableResponse = PrinterApi.parseConsumableResponse(
                            new ByteArrayInputStream(result.getBytes()));
                    // A reply that parses to null is dropped without any upload.
                    if (consumableResponse != null) {
                        String primaryValue;
                        String secondaryValue = null;
                        // When the primary status is missing, the primary slot gets the primary
                        // value, or the fallback if that is empty, and the secondary stays empty;
                        // when only the secondary status is missing, the same choice fills the
                        // secondary slot and the primary stays empty; otherwise secondary gets the
                        // primary value and primary gets the fallback. With neither missing,
                        // primary value "A" and fallback "B" send 30151 as "B" and 30152 as "A".
                        if ("missing".equalsIgnoreCase(consumableResponse.getPrimaryStatus())) {
                            if (!TextUtils.isEmpty(consumableResponse.getPrimaryValue())) {
                                primaryValue = consumableResponse.getPrimaryValue();
                            } else {
                                primaryValue = consumableResponse.getFallbackValue();
                            }
                        } else if ("missing".equalsIgnoreCase(consumableResponse.getSecondaryStatus())) {
                            if (!TextUtils.isEmpty(consumableResponse.getPrimaryValue())) {
                                secondaryValue = consumableResponse.getPrimaryValue();
                            } else {
                                secondaryValue = consumableResponse.getFallbackValue();
                            }
                            primaryValue = null;
                        } else {
                            secondaryValue = consumableResponse.getPrimaryValue();
                            primaryValue = consumableResponse.getFallbackValue();
                        }
                        // Empty or null slots are sent as "-1" here, so both keys always carry a
                        // value.
                        dataMap.put("30151", TextUtils.isEmpty(primaryValue) ? "-1" : primaryValue);
                        dataMap.put("30152", TextUtils.isEmpty(secondaryValue) ? "-1" : secondaryValue);

                        String dataJson = new b.a.b.e_2().a(dataMap);
                        i_2.e("dataJson ==>>> " + dataJson);
                        ApiClient.getInstance().post("0", serialNumber, "up_event",
                                ParamBuilder.build("event", "print_job_info", dataJson));
                    }
                }
            }
        });
    }

    public String getUniquelyIdentifies() {
        if (TextUtils.isEmpty(uniqueId)) {
            // The hashed device id is computed once and cached; if the hash comes back empty it is
            // recomputed on the next call.
            uniqueId = AppPaths.hash(DeviceIdUtils.getDeviceId(MyApplication.getInstance()));
        }
        return uniqueId;
    }

    /**
     * 上报设备数据
     */
    public void uploadDeviceDatas() {
        // Device data needs only the serial number, not the versions.
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************设备序列号为null****************");
            return;
        }
        DeviceDataSender.send(serialNumber);
    }

    /***上报打印信号
     * @param printJobEntity 打印参数
     * @param isCleanWaste 是否是废墨清洗
     */
    public void uploadPrintJobInfo(final PrintJobEntity printJobEntity, boolean isCleanWaste, final boolean isMoreOption) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            i_2.b("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            i_2.b("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            i_2.b("****************序列号为null****************");
            return;
        }
        if (AppState.deviceInfo == null || TextUtils.isEmpty(AppState.deviceInfo.getHost())) {
            i_2.e("********************GingerConstant.currentDevice/host is null************************");
            return;
        }

        final Map<String, Object> dataMap = getDefaultMap();

        File file;
        // Job type 0 uses the path directly; other types prefer the original path and fall back to
        // the path when it is empty.
        if (printJobEntity.getJobType() == 0) {
            file = new File(printJobEntity.getPath());
        } else {
            file = new File(TextUtils.isEmpty(printJobEntity.getOriginalPath()) ? printJobEntity.getPath()
                    : printJobEntity.getOriginalPath());
        }

        String fileName = file.getName();

        FileUtils.checkFileName(fileName);
        String fileType = FileUtils.getExtension(fileName);

        //关键属性，默认-1
        dataMap.put("30051", TextUtils.isEmpty(fileName) ? -1 : fileName);
        // The extension goes through getFileType, so "docx" gives 3, while an unknown extension
        // and an empty one both give -1.
        dataMap.put("30053", TextUtils.isEmpty(fileType) ? -1 : getFileType(fileType));
        // File.length() returns 0 for a file that does not exist, so the size is sent as "0"
        // rather than failing.
        dataMap.put("30052", String.valueOf(file.length()));
        // Job type 0 sends the copies as they are; other types multiply copies by the pages in
        // range: 2 copies of pages 3 to 5 give 2 * (5 - 3 + 1) = 6.
        dataMap.put("30068", printJobEntity.getJobType() == 0 ? String.valueOf(printJobEntity.getCopies()) :
                String.valueOf(printJobEntity.getCopies() * (printJobEntity.getPageRangeEnd()
                        - printJobEntity.getPageRangeStart() + 1)));
        dataMap.put("30100", TextUtils.isEmpty(printJobEntity.getStartTime()) ? System.currentTimeMillis()
                : printJobEntity.getStartTime());

        // These timing fields are sent only for job type 3; other types leave the keys out.
        if (printJobEntity.getJobType() == 3) {
            dataMap.put("30102", printJobEntity.getUploadSpendTime());
            dataMap.put("30106", printJobEntity.getRenderingSpendTime());
            dataMap.put("30110", printJobEntity.getDownloadTime());
            dataMap.put("30109", printJobEntity.getLoadLocalFileTime());
        }
        dataMap.put("30040", getStatusEnum(printJobEntity.getPrintStatus()));
        dataMap.put("30041", printJobEntity.getPrintMessage());
        dataMap.put("30063", printJobEntity.getColorType() == 0 ? "3" : "5");
        dataMap.put("30065", isMoreOption ? "0" : "1");
        dataMap.put("30066", isCleanWaste ? "1" : "0");
        // The range is sent as text such as "3-5".
        dataMap.put("30069", String.valueOf(printJobEntity.getPageRangeStart())
                + "-" + String.valueOf(printJobEntity.getPageRangeEnd()));
        dataMap.put("30121", firmwareVersion);
        dataMap.put("30070", printJobEntity.getPrintQuality());
        dataMap.put("30133", appVersion);
        dataMap.put("30061", printJobEntity.getEditMode() == 0 ? "2000" : "1000");

        int printType = printJobEntity.getJobType();
        // Job type 3 with the printing flag set is reported as type 21 under 30090.
        if (printJobEntity.getJobType() == 3 && printJobEntity.isPrintingFlag()) {
            LogUtils.Logger.info("教育打印上报");
            printType = 21;
        }
        dataMap.put("30090", printType);
        dataMap.put("30067", printJobEntity.getCopies());
        dataMap.put("30130", getUniquelyIdentifies());
        dataMap.put("30001", System.currentTimeMillis());

        // Only paper sizes 1 and 0 set 30062; any other size leaves the key out.
        if (printJobEntity.getPaperSize() == 1) {
            dataMap.put("30062", 104);
        } else if (printJobEntity.getPaperSize() == 0) {
            dataMap.put("30062", 107);
        }
        dataMap.put("30030", "21008");
        dataMap.put("30135", Build.MODEL);
        dataMap.put("30002", printJobEntity.getCurrentlyPrintingPage());

        PrinterApi.queryStatus(AppState.deviceInfo.getHost(), new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                // A failed query sends nothing for this print job.
                i_2.b("获取状态失败");
            }

            @Override
            public void onResponse(e_2 call, c0 response) throws IOException {
                if (response.w()) {
                    String result = response.c().string();
                    LogUtils.Logger.debug("response -> " + result);
                    ConsumableResponse consumableResponse = PrinterApi.parseConsumableResponse(
                            new ByteArrayInputStream(result.getBytes()));
                    if (consumableResponse != null) {
                        String primaryValue;
                        String secondaryValue = null;
                        if ("missing".equalsIgnoreCase(consumableResponse.getPrimaryStatus())) {
                            if (!TextUtils.isEmpty(consumableResponse.getPrimaryValue())) {
                                primaryValue = consumableResponse.getPrimaryValue();
                            } else {
                                primaryValue = consumableResponse.getFallbackValue();
                            }
                        } else if ("missing".equalsIgnoreCase(consumableResponse.getSecondaryStatus())) {
                            if (!TextUtils.isEmpty(consumableResponse.getPrimaryValue())) {
                                secondaryValue = consumableResponse.getPrimaryValue();
                            } else {
                                secondaryValue = consumableResponse.getFallbackValue();
                            }
                            primaryValue = null;
                        } else {
                            secondaryValue = consumableResponse.getPrimaryValue();
                            primaryValue = consumableResponse.getFallbackValue();
                        }
                        // Unlike the calibration upload, empty slots go in as they are, so 30151
                        // or 30152 can be null here.
                        dataMap.put("30151", primaryValue);
                        dataMap.put("30152", secondaryValue);
                        String dataJson = new b.a.b.e_2().a(dataMap);
                        i_2.e("dataJson ==>>> " + dataJson);
                        ApiClient.getInstance().post("0", serialNumber, "up_event",
                                ParamBuilder.build("event", "print_job_info", dataJson));
                    }
                }
            }
        });
    }
}
