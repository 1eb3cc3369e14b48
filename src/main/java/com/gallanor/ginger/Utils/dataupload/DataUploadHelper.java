/*
 * Builds analytics events for printer activity and sends them through DataUploadInterfaceUtils.
 * Setters store the firmware version, app version, serial number and product number that most
 * public report methods require, and a report is dropped with an error log when a required one is
 * empty. Each report starts from getDefaultMap or a fresh HashMap, adds numeric string keys, is
 * turned into JSON by Gson, wrapped by DeviceActionEvent.buildEventMap and handed to uploadEvent.
 * The print-job and printer-status reports first fetch consumable data from the current device
 * through PrinterSetUtils.getResource and finish inside the OkHttp callback. Scan reports read and
 * update the job indexes kept by the ScanDataIdConstants singleton.
 */
package com.gallanor.ginger.Utils.dataupload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.utils.http.DataUploadInterfaceUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.gdr.entity.UploadEventBean;
import com.gallanor.gdr.utils.DeviceDatasUpload;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.ginger.activity.set.PrinterSetUtils;
import com.gallanor.ginger.bean.ConsumableInfoEntity;
import com.gallanor.ginger.bean.ConsumableStatus;
import com.gallanor.ginger.bean.ScanJobBean;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.foundation.utils.PhoneUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.ginger.entity.gson.UserJobsEntity;
import com.gallanor.ginger.event.DeviceActionEvent;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.Common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * One shared instance holds the device values used by every report, so the setters must run before
 * any report method or the guards return early.
 */
@SuppressWarnings("ConstantConditions")
public class DataUploadHelper {
    private String firmwareVersion;//固件版本号
    private String appVersion;//app版本号
    private String serialNumber;//印机的序列号
    private String productNumber;//产品编号
    /**
     * Colour consumable from the last successful fetch in pploadPrinterStatusChangedInfo; it stays
     * null until then and is replaced only when the fetched data differs.
     */
    private ConsumableInfoEntity colorInk;
    /**
     * Black consumable, cached and replaced together with colorInk so the two always come from the
     * same fetch.
     */
    private ConsumableInfoEntity blackInk;
    /**
     * Cached result of getUniquelyIdentifies; it stays empty until that method first runs.
     */
    private String uniqueId;

    /**
     * The holder class is initialised only when getInstance first touches it, so the helper is
     * built lazily and exactly once by the class loader.
     */
    private static class InstanceCreator {
        private static final DataUploadHelper INSTANCE = new DataUploadHelper();
    }

    public static DataUploadHelper getInstance() {
        return InstanceCreator.INSTANCE;
    }

    public void setCurrentFirmwareVersion(String currentFirmwareVersion) {
        this.firmwareVersion = currentFirmwareVersion;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        this.appVersion = currentAppVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * Swaps null or empty text for "-1" so consumable fields always carry a value; for example a
     * brand of "" is sent as "-1".
     */
    private String checkString(String param) {
        if (TextUtils.isEmpty(param)) {
            return "-1";
        }
        return param;
    }

    /**
     * Hashes the phone's device id with Common.getMd5 on the first call and reuses it afterwards;
     * an empty hash result is computed again on the next call.
     */
    public String getUniquelyIdentifies() {
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = Common.getMd5(PhoneUtils.getDeviceId());
        }
        return uniqueId;
    }

    /**
     * @describe 上报用户使用数据指标
     */
    public void uploadDeviceDatas() {
        // Only the serial number is checked here, because this report goes through
        // DeviceDatasUpload instead of uploadEvent.
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************设备序列号为null****************");
            return;
        }
        // GingerConstant.currentDevice is dereferenced without a null check, so a device must be
        // selected before calling this.
        DeviceDatasUpload.fetchProductUsage(GingerConstant.currentDevice.getHostName(), serialNumber);
    }

    /**
     * @describe calibration result 上报
     * @param jobType String 打印任务类型
     * @param resultCode int 校准结果
     * @param errorInfo String 错误信息
     */
    public void uploadCalibratePrintHeadInfo(String jobType, int resultCode, String errorInfo) {
        // The three guards run in this order and stop at the first empty value, so only the first
        // missing one is logged.
        if (TextUtils.isEmpty(firmwareVersion)) {
            LogUtils.error("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            LogUtils.error("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************序列号为null****************");
            return;
        }
        // The device host is needed below to fetch consumable status, so the report is skipped
        // when no device or host is known.
        if (null == GingerConstant.currentDevice
                || TextUtils.isEmpty(GingerConstant.currentDevice.getHostName())) {
            LogUtils.debug("********************GingerConstant.currentDevice/host is null************************");
            return;
        }
        // getDefaultMap already holds model, app version and firmware version; the keys added next
        // follow the print-job report's layout.
        Map<String, Object> dataMap = getDefaultMap();
        // Job-detail keys that uploadPrintJobInfo fills from a PrintJobEntity get -1 here, since a
        // calibration has no file, pages or ID-card data.
        dataMap.put("30051", -1);
        dataMap.put("30053", -1);
        dataMap.put("30052", -1);
        dataMap.put("30068", -1);
        dataMap.put("30100", System.currentTimeMillis());
        dataMap.put("30102", -1);
        dataMap.put("30106", -1);
        dataMap.put("30110", -1);
        dataMap.put("30109", -1);
        dataMap.put("30040", resultCode);
        dataMap.put("30041", errorInfo);
        dataMap.put("30063", "3");
        dataMap.put("30065", -1);
        dataMap.put("30066", -1);
        dataMap.put("30069", -1);
        dataMap.put("30121", firmwareVersion);
        dataMap.put("30070", -1);
        dataMap.put("30133", appVersion);
        dataMap.put("30061", "1000");
        dataMap.put("30090", jobType);
        dataMap.put("30067", "1");
        dataMap.put("30130", getUniquelyIdentifies());
        dataMap.put("30001", System.currentTimeMillis());
        dataMap.put("30062", 107);
        dataMap.put("30030", "21008");
        dataMap.put("30135", Build.MODEL);
        dataMap.put("30002", "1");
        // The event is sent only from inside this callback, so nothing is uploaded when the
        // request fails, the response is unsuccessful or parsing returns null.
        PrinterSetUtils.getResource(GingerConstant.currentDevice.getHostName(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.error("获取状态失败");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // response.body().string() reads and closes the body; only the unsuccessful branch
                // closes the response explicitly.
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    LogUtils.error("response -> " + responseBody);
                    // The body text is turned back into a byte stream because
                    // parseConsumableStatus reads from an InputStream.
                    ConsumableStatus status = PrinterSetUtils.parseConsumableStatus(new ByteArrayInputStream(responseBody.getBytes()));
                    if (status != null) {
                        String blackPen = "";
                        String colorPen = "";

                        // When the black status is "missing", the one remaining level goes into
                        // blackPen, preferring the first value; for example first "" and second
                        // "60" gives blackPen "60" and colorPen "".
                        if ("missing".equalsIgnoreCase(status.getBlackStatus())) {
                            //只有彩色笔可用
                            if (!TextUtils.isEmpty(status.getFirstRemaining())) {
                                blackPen = status.getFirstRemaining();
                            } else {
                                blackPen = status.getSecondRemaining();
                            }
                        } else if ("missing".equalsIgnoreCase(status.getColorStatus())) {
                            //只有黑笔可用
                            if (!TextUtils.isEmpty(status.getFirstRemaining())) {
                                colorPen = status.getFirstRemaining();
                            } else {
                                colorPen = status.getSecondRemaining();
                            }
                        } else {
                            // When neither pen is missing, the second remaining value is taken as
                            // black and the first as colour.
                            blackPen = status.getSecondRemaining();
                            colorPen = status.getFirstRemaining();
                        }

                        // Empty pen levels become "-1"; for example a black-missing status with
                        // first remaining "40" sends "40" and "-1" for the two keys.
                        dataMap.put("30151", TextUtils.isEmpty(blackPen) ? "-1" : blackPen);
                        dataMap.put("30152", TextUtils.isEmpty(colorPen) ? "-1" : colorPen);
                        String dataJson = new Gson().toJson(dataMap);
                        LogUtils.debug("dataJson ==>>> " + dataJson);
                        //上报打印日志
                        uploadEvent(DeviceActionEvent.buildEventMap("event", "print_job_info", dataJson));
                    }
                } else {
                    // The event is not sent on a non-2xx reply; the response is only closed.
                    response.close();
                }
            }
        });
    }

    /**
     * @describe 扫描任务信息上报
     */
    public void uploadScanTaskInfo(Context context, ScanJobBean bean, boolean isAdd) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            LogUtils.error("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            LogUtils.error("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************序列号为null****************");
            return;
        }
        // Unlike getDefaultMap this is a plain HashMap, so model and versions are added near the
        // end of the method.
        Map<String, Object> dataMap = new HashMap<>();
        String resolution = bean.getResolution();
        String colorModel = bean.getColorMode();
        String fileType = bean.getScanSize();
        String scanSource = bean.getCreateTime();
        // Resolution is matched against localised string resources, so the bean must hold the same
        // display text; any other value, null included, maps to the minus-one constant.
        if (context.getString(R.string.scan_set_two_txt).equals(resolution)) {
            dataMap.put(ScanDataIdConstants.scanAttr32061, ScanDataIdConstants.scanValueTwoHundred);
        } else if (context.getString(R.string.scan_set_one_txt).equals(resolution)) {
            dataMap.put(ScanDataIdConstants.scanAttr32061, ScanDataIdConstants.scanValueHundred);
        } else if (context.getString(R.string.scan_set_three_txt).equals(resolution)) {
            dataMap.put(ScanDataIdConstants.scanAttr32061, ScanDataIdConstants.scanValueThreeHundred);
        } else {
            dataMap.put(ScanDataIdConstants.scanAttr32061, ScanDataIdConstants.scanValueMinusOne);
        }

        // Only the black-and-white label picks the five constant; the colour label and any unknown
        // value both give the three constant.
        if (context.getString(R.string.button_print_set_color).equals(colorModel)) {
            dataMap.put(ScanDataIdConstants.scanAttr32063, ScanDataIdConstants.scanValueThree);
        } else {
            if (context.getString(R.string.button_filter_bw).equals(colorModel)) {
                dataMap.put(ScanDataIdConstants.scanAttr32063, ScanDataIdConstants.scanValueFive);
            } else {
                dataMap.put(ScanDataIdConstants.scanAttr32063, ScanDataIdConstants.scanValueThree);
            }
        }

        // The A4 label and any unmatched size both map to the same constant; only the 6-inch label
        // selects the other one.
        if (context.getString(R.string.set_region_a4_sub).equals(fileType)) {
            dataMap.put(ScanDataIdConstants.scanAttr32062, ScanDataIdConstants.scanCodeOneOhSeven);
        } else if (context.getString(R.string.button_6inch).equals(fileType)) {
            dataMap.put(ScanDataIdConstants.scanAttr32062, ScanDataIdConstants.scanCodeOneOhFour);
        } else {
            dataMap.put(ScanDataIdConstants.scanAttr32062, ScanDataIdConstants.scanCodeOneOhSeven);
        }
        dataMap.put(ScanDataIdConstants.scanAttr32050, bean.getPageCount());

        // The value read through getCreateTime is compared with the scanner and camera labels;
        // anything else is reported like the scanner.
        if (context.getString(R.string.button_scan_choice_scanner).equals(scanSource)) {
            dataMap.put(ScanDataIdConstants.scanAttr32002, ScanDataIdConstants.scanValueOne);
        } else if (context.getString(R.string.button_scan_choice_camera).equals(scanSource)) {
            dataMap.put(ScanDataIdConstants.scanAttr32002, ScanDataIdConstants.scanValueThreeAlt);
        } else {
            dataMap.put(ScanDataIdConstants.scanAttr32002, ScanDataIdConstants.scanValueOne);
        }

        dataMap.put(ScanDataIdConstants.scanAttr32081, bean.getStartTime());
        dataMap.put(ScanDataIdConstants.scanAttr32082, bean.getEndTime());
        // The state label picks the status constant: the cancelled label, then the abort label,
        // and any other name falls through to the four constant.
        if (ScanDataIdConstants.scanStateCancelledLabel.equals(bean.getScanName())) {
            dataMap.put(ScanDataIdConstants.scanAttr32030, ScanDataIdConstants.scanValueFiveAlt);
        } else if (ScanDataIdConstants.scanStateAbortLabel.equals(bean.getScanName())) {
            dataMap.put(ScanDataIdConstants.scanAttr32030, ScanDataIdConstants.scanValueThreeAlt2);
        } else {
            dataMap.put(ScanDataIdConstants.scanAttr32030, ScanDataIdConstants.scanValueFour);
        }

        dataMap.put(ScanDataIdConstants.scanAttr32031, bean.getOutputPath());
        dataMap.put(ScanDataIdConstants.scanAttr32100, getUniquelyIdentifies());

        // The index key is the same for adding and updating; only the value source differs.
        String key = isAdd ? ScanDataIdConstants.scanAttr32003 : ScanDataIdConstants.scanAttr32003;
        if (isAdd) {
            // A new job takes getNextIndex, and this read happens before the job is registered
            // with addJobIndex or addICJobIndex further down.
            dataMap.put(key, ScanDataIdConstants.getInstance().getNextIndex());
        } else {
            dataMap.put(key, ScanDataIdConstants.getInstance().getIndexNum());
            // An update for a cancelled job removes its index after the current value was put in
            // the map, so the report still carries the old index.
            if (ScanDataIdConstants.scanStateCancelledLabel.equals(bean.getScanName())) {
                ScanDataIdConstants.getInstance().removeJobIndex();
            }
        }

        dataMap.put(ScanDataIdConstants.scanAttr32001, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.scanAttr32106, ScanDataIdConstants.scanValueTwo);
        dataMap.put(ScanDataIdConstants.scanAttr32105, Build.MODEL);

        //app版本号
        dataMap.put(ScanDataIdConstants.scanAttr32103, appVersion);
        //固件版本号
        dataMap.put(ScanDataIdConstants.scanAttr32091, firmwareVersion);

        String dataJson = new Gson().toJson(dataMap);
        LogUtils.debug("scan job ==>>> " + dataJson);

        // Cancelled jobs are never registered; other added jobs go to the plain list when the page
        // count equals scanValueSeventy and to the IC list with bean.getIcIndex() otherwise.
        if (isAdd && !ScanDataIdConstants.scanStateCancelledLabel.equals(bean.getScanName())) {
            if (bean.getPageCount() == ScanDataIdConstants.scanValueSeventy) {
                ScanDataIdConstants.getInstance().addJobIndex();
            } else {
                ScanDataIdConstants.getInstance().addICJobIndex(bean.getIcIndex());
            }
        }
        //上报扫描日志
        uploadEvent(DeviceActionEvent.buildEventMap("event", "scan_job_info", dataJson));
    }

    /**
     * @describe 扫描结束时信息上报
     */
    public void uploadStatusChanged(int indexNum, int pageSum, String fileType, String scanState) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            LogUtils.error("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            LogUtils.error("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************序列号为null****************");
            return;
        }
        // The remaining-page value is the stored index minus indexNum; for example a stored index
        // of 10 and indexNum 4 reports 6.
        Map<String, Object> map = new HashMap<>();
        //		Firmware version firmware
        map.put(ScanDataIdConstants.scanAttr32091, firmwareVersion);
        //		Version of App	app
        map.put(ScanDataIdConstants.scanAttr32103, appVersion);
        //		Total pages of this scanning document	page
        map.put(ScanDataIdConstants.scanAttr32044, indexNum);
        //		Remaining page of scanning document	page
        map.put(ScanDataIdConstants.scanAttr32045, ScanDataIdConstants.getInstance().getIndexNum() - indexNum);
        //		Scan job ID	ID
        map.put(ScanDataIdConstants.scanAttr32001, ScanDataIdConstants.getInstance().getScanJobId());
        //		Total pages of the job is set	page
        map.put(ScanDataIdConstants.scanAttr32050, pageSum);
        //		Device uniquely identifies user information	Anon values
        map.put(ScanDataIdConstants.scanAttr32100, getUniquelyIdentifies());
        //		Scanning file format
        map.put(ScanDataIdConstants.scanAttr32043, getFileType(fileType));
        // The scan job id is written here under the start-time key, while the end time is the
        // current clock.
        map.put(ScanDataIdConstants.scanAttr32081, ScanDataIdConstants.getInstance().getScanJobId());
        //		end time of the task is set
        map.put(ScanDataIdConstants.scanAttr32082, System.currentTimeMillis());
        //		Scan Job Status
        if (ScanDataIdConstants.scanStateCancelledLabel.equals(scanState)) {
            // Only the cancelled label changes the status; every other scanState, null included,
            // reports the four constant.
            map.put(ScanDataIdConstants.scanAttr32030, ScanDataIdConstants.scanValueFiveAlt);
        } else {
            map.put(ScanDataIdConstants.scanAttr32030, ScanDataIdConstants.scanValueFour);
        }
        map.put(ScanDataIdConstants.scanAttr32105, Build.MODEL);
        map.put(ScanDataIdConstants.scanAttr32106, ScanDataIdConstants.scanValueTwo);

        String dataJson = new Gson().toJson(map);
        LogUtils.info("scan job ==>>> end >>> " + dataJson);

        //上报扫描结束事件。
        uploadEvent(DeviceActionEvent.buildEventMap("event", "scan_job_summary_info", dataJson));
    }

    /**
     * @describe scan 删除事件的上报
     */
    public void scanJobDelete(int index) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            LogUtils.error("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            LogUtils.error("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************序列号为null****************");
            return;
        }
        // The job is removed only after all guards pass, so a missing version or serial also
        // leaves the index list untouched; the returned value is what gets reported.
        int indexVal = ScanDataIdConstants.getInstance().removeJobByIndex(index);
        // The job id is read after the removal, so it reflects ScanDataIdConstants' state once
        // this job is gone.
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ScanDataIdConstants.scanAttr32100, getUniquelyIdentifies());
        dataMap.put(ScanDataIdConstants.scanAttr32001, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.scanAttr32003, indexVal);
        String dataJson = new Gson().toJson(dataMap);
        LogUtils.error("scan job ==>>> delete >>>" + dataJson);
        //上报扫描日志
        uploadEvent(DeviceActionEvent.buildEventMap("event", "scan_job_delete", dataJson));
    }

    /**
     * @describe 墨盒状态更改上报事件
     */
    private void uploadConsumableStatusChangeInfo() {
        //基本上报参数信息
        Map<String, Object> dataMap = getDefaultMap();
        //log事件上报
        //黑墨盒出货厂商
        dataMap.put(ConsumableConstants.consumableTypeOnePrimary, checkString(blackInk.getBrand()));
        //黑墨盒颜色类型
        dataMap.put(ConsumableConstants.consumableTypeOneSecondary, checkString(blackInk.getColorType()));
        //黑墨盒生产日期
        dataMap.put(ConsumableConstants.consumableTypeThreePrimary, checkString(blackInk.getProductionDate()));
        //黑墨盒有效期
        dataMap.put(ConsumableConstants.consumableTypeFourPrimary, checkString(blackInk.getExpirationDate()));
        //黑墨盒序列号
        dataMap.put(ConsumableConstants.consumableTypeFivePrimary, checkString(blackInk.getConsumableUniqueId()));
        //黑墨盒有效使用最大页数
        dataMap.put(ConsumableConstants.consumableTypeSixPrimary, blackInk.getMaxPages());
        //黑墨盒估算剩余页数
        dataMap.put(ConsumableConstants.consumableTypeSevenPrimary, blackInk.getRemainingPages());
        //已打印页数
        dataMap.put(ConsumableConstants.consumableTypeEightPrimary, blackInk.getPrintedPages());
        //彩色墨盒出货厂商
        dataMap.put(ConsumableConstants.consumableTypeTwoPrimary, checkString(colorInk.getBrand()));
        //彩色墨盒颜色类型
        dataMap.put(ConsumableConstants.consumableTypeTwoSecondary, checkString(colorInk.getColorType()));
        //彩色墨盒生产日期
        dataMap.put(ConsumableConstants.consumableTypeThreeSecondary, checkString(colorInk.getProductionDate()));
        //彩色墨盒有效期
        dataMap.put(ConsumableConstants.consumableTypeFourSecondary, checkString(colorInk.getExpirationDate()));
        //彩色墨盒序列号
        dataMap.put(ConsumableConstants.consumableTypeFiveSecondary, checkString(colorInk.getConsumableUniqueId()));
        //彩色墨盒有效使用最大页数
        dataMap.put(ConsumableConstants.consumableTypeSixSecondary, colorInk.getMaxPages());
        //彩色墨盒估算剩余页数
        dataMap.put(ConsumableConstants.consumableTypeSevenSecondary, colorInk.getRemainingPages());
        //已打印页数
        dataMap.put(ConsumableConstants.consumableTypeEightSecondary, colorInk.getPrintedPages());
        // Must be called only after blackInk and colorInk are assigned, which
        // pploadPrinterStatusChangedInfo does just before calling it; text fields pass through
        // checkString while page counts are sent as they are.
        String dataJson = new Gson().toJson(dataMap);
        LogUtils.info("上报墨盒信息:" + dataJson);
        //上报墨盒状态
        uploadEvent(DeviceActionEvent.buildEventMap("event", "consumable_info", dataJson));
    }

    /**
     * Fills a print report from the job entity and the current clock, then fetches consumable
     * status and sends the event from the HTTP callback. Nothing is sent when a guard fails or the
     * fetch does not succeed.
     */
    public void uploadPrintJobInfo(PrintJobEntity printFile, boolean duplex,
                                   boolean isColor) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            LogUtils.error("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            LogUtils.error("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************序列号为null****************");
            return;
        }
        if (null == GingerConstant.currentDevice
                || TextUtils.isEmpty(GingerConstant.currentDevice.getHostName())) {
            LogUtils.debug("********************GingerConstant.currentDevice/host is null************************");
            return;
        }
        Map<String, Object> dataMap = getDefaultMap();

        File file = null;
        // Job type 0 always uses getPath; other types prefer the original path and fall back to
        // getPath when it is empty.
        if (printFile.getJobType() == 0) {
            file = new File(printFile.getPath());
        } else {
            file = new File(TextUtils.isEmpty(printFile.getOriginalPath()) ? printFile.getPath() : printFile.getOriginalPath());
        }
        String fileName = file.getName();
        // The extension is taken from the bare file name, so a name such as "report.PDF" yields
        // "PDF", which getFileType maps to 1.
        FileUtils.getFileNameWithoutExtension(fileName);
        String fileType = FileUtils.getFileExtension(fileName);

        //	文件名称	string	
        dataMap.put("30051", TextUtils.isEmpty(fileName) ? -1 : fileName);

        //	文件类型enum	
        dataMap.put("30053", !TextUtils.isEmpty(fileType) ? getFileType(fileType) : -1);

        //	file length	
        dataMap.put("30052", String.valueOf(file.length()));

        //		上报打印页数	int
        dataMap.put("30068", String.valueOf(printFile.getJobType() == 0 ? printFile.getCopies() : (printFile.getCopies() * (printFile.getPageRangeEnd() - printFile.getPageRangeStart() + 1))));

        //打印工作任务开始时的UTCT时间 毫秒	天	0表示1970年1月1日
        dataMap.put("30100", TextUtils.isEmpty(printFile.getStartTime()) ? System.currentTimeMillis() : printFile.getStartTime());
        // ID-card fields are set only for job type 3; other types leave these keys out of the map
        // entirely.
        if (printFile.getJobType() == 3) {
            //证件大小 
            dataMap.put("30102", printFile.getIdSize());
            //证件大小 
            dataMap.put("30106", printFile.getIdSizeType());
            //页数
            dataMap.put("30110", printFile.getIdPageCount());
            //份数
            dataMap.put("30109", printFile.getIdCopies());
        }

        //打印任务状态
        dataMap.put("30040", getStatusEnum(printFile.getPrintStatus()));

        //打印结果
        dataMap.put("30041", printFile.getPrintMessage());

        //彩色模式
        dataMap.put("30063", printFile.getColorType() == 0 ? "3" : "5");

        //是否彩印：
        dataMap.put("30065", isColor ? "0" : "1");

        dataMap.put("30066", duplex ? "1" : "0");

        // The page range is sent as text, for example start 3 and end 5 gives "3-5".
        dataMap.put("30069", printFile.getPageRangeStart() + "-" + printFile.getPageRangeEnd());

        dataMap.put("30121", firmwareVersion);

        dataMap.put("30070", printFile.getSourceInfo());
        dataMap.put("30133", appVersion);
        // Print quality 0 is sent as "2000" and every other value as "1000".
        dataMap.put("30061", printFile.getPrintQuality() == 0 ? "2000" : "1000");

        int taskType = printFile.getJobType();
        // A type-3 job marked as education is reported as task type 21; all other jobs keep their
        // own type.
        if (taskType == 3 && printFile.isEducation()) {
            LogUtils.info("教育打印上报");
            taskType = 21;
        }
        dataMap.put("30090", taskType);
        dataMap.put("30067", printFile.getCopies());
        dataMap.put("30130", getUniquelyIdentifies());
        dataMap.put("30001", System.currentTimeMillis());

        // Source types 1 and 0 map to 104 and 107; any other value leaves this key absent.
        if (printFile.getSourceType() == 1) {
            dataMap.put("30062", 104);
        } else if (printFile.getSourceType() == 0) {
            dataMap.put("30062", 107);
        }
        dataMap.put("30030", "21008");
        dataMap.put("30135", Build.MODEL);
        dataMap.put("30002", printFile.getEventType());

        // Requires currentDevice with a host, which the guard above checks; the report is finished
        // on OkHttp's callback thread.
        PrinterSetUtils.getResource(GingerConstant.currentDevice.getHostName(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.error("获取状态失败");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    LogUtils.error("response -> " + responseBody);
                    ConsumableStatus status = PrinterSetUtils.parseConsumableStatus(new ByteArrayInputStream(responseBody.getBytes()));
                    if (status != null) {
                        // Pen levels start as null here and are put in the map without a "-1"
                        // fallback, unlike the calibration report.
                        String blackPen = null;
                        String colorPen = null;

                        if ("missing".equalsIgnoreCase(status.getBlackStatus())) {
                            //只有彩色笔可用
                            if (!TextUtils.isEmpty(status.getFirstRemaining())) {
                                blackPen = status.getFirstRemaining();
                            } else {
                                blackPen = status.getSecondRemaining();
                            }
                        } else if ("missing".equalsIgnoreCase(status.getColorStatus())) {
                            //只有黑笔可用
                            if (!TextUtils.isEmpty(status.getFirstRemaining())) {
                                colorPen = status.getFirstRemaining();
                            } else {
                                colorPen = status.getSecondRemaining();
                            }
                        } else {
                            blackPen = status.getSecondRemaining();
                            colorPen = status.getFirstRemaining();
                        }
                        //	墨水校准信息	enum	
                        dataMap.put("30151", blackPen);

                        //	墨水颜色校准信息	enum
                        dataMap.put("30152", colorPen);
                        String dataJson = new Gson().toJson(dataMap);
                        LogUtils.debug("dataJson ==>>> " + dataJson);
                        //上报打印日志
                        uploadEvent(DeviceActionEvent.buildEventMap("event", "print_job_info", dataJson));
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * @describe 初始化基本的参数信息
     */
    private Map<String, Object> getDefaultMap() {
        // Android's ArrayMap keeps this small common set of model, app version and firmware
        // version that callers then extend.
        Map<String, Object> dataMap = new ArrayMap<>();
        //设备型号
        dataMap.put(ScanDataIdConstants.scanAttr32105, Build.MODEL);
        //app版本号
        dataMap.put(ScanDataIdConstants.scanAttr32103, appVersion);
        //固件版本号
        dataMap.put(ScanDataIdConstants.scanAttr32091, firmwareVersion);
        return dataMap;
    }

    /**
     * Matching ignores case, JPEG and JPG share 11, and null, empty or unknown extensions return
     * -1; for example "docx" gives 3.
     */
    private int getFileType(String fileType) {
        if ("PDF".equalsIgnoreCase(fileType)) {
            return 1;
        } else if ("DOC".equalsIgnoreCase(fileType)) {
            return 2;
        } else if ("DOCX".equalsIgnoreCase(fileType)) {
            return 3;
        } else if ("XLS".equalsIgnoreCase(fileType)) {
            return 4;
        } else if ("XLSX".equalsIgnoreCase(fileType)) {
            return 5;
        } else if ("PPT".equalsIgnoreCase(fileType)) {
            return 6;
        } else if ("PPTX".equalsIgnoreCase(fileType)) {
            return 7;
        } else if ("IMAGE".equalsIgnoreCase(fileType)) {
            return 8;
        } else if ("URF".equalsIgnoreCase(fileType)) {
            return 9;
        } else if ("JPEG".equalsIgnoreCase(fileType) || "JPG".equalsIgnoreCase(fileType)) {
            return 11;
        } else if ("PNG".equalsIgnoreCase(fileType)) {
            return 12;
        } else if ("BMP".equalsIgnoreCase(fileType)) {
            return 13;
        } else {
            return -1;
        }
    }

    /**
     * @describe 打印任务状态转换为上报的枚举值
     */
    private int getStatusEnum(String state) {
        // Each label is lower-cased before contains runs, so only lower-case state text matches;
        // null or empty gives 0.
        if (TextUtils.isEmpty(state)) {
            return 0;
        } else if (state.contains("Start".toLowerCase())) {
            return 8;
        } else if (state.contains("Waiting".toLowerCase())) {
            return 1;
        } else if (state.contains("Pending-Held".toLowerCase())) {
            // "pending-held" is tested before "pending" because the shorter label is contained in
            // it; "pending-held" gives 7 and plain "pending" gives 2.
            return 7;
        } else if (state.contains("Pending".toLowerCase())) {
            return 2;
        } else if (state.contains("terminating".toLowerCase())) {
            return 6;
        } else if (state.contains("Abort".toLowerCase())) {
            return 3;
        } else if (state.contains("Cancelled".toLowerCase())) {
            return 5;
        } else if (state.contains("Complete".toLowerCase())) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * Sends a device-status event, adding a consumable event first when the fetched consumables
     * differ from the cached ones. Any exception while the request is being started, such as from
     * a null currentDevice, is caught and printed, but exceptions inside the callback run later on
     * another thread and are not caught here.
     */
    public void pploadPrinterStatusChangedInfo(String jobIdName, int statusCode, ArrayList<HpAlertInfoEntity> addInfo) {
        try {
            if (TextUtils.isEmpty(firmwareVersion)) {
                LogUtils.error("****************固件版本号为null****************");
                return;
            }
            if (TextUtils.isEmpty(appVersion)) {
                LogUtils.error("****************App版本号为null****************");
                return;
            }
            if (TextUtils.isEmpty(serialNumber)) {
                LogUtils.error("****************序列号为null****************");
                return;
            }
            if (TextUtils.isEmpty(productNumber)) {
                LogUtils.error("****************设备SUK编号为null****************");
                return;
            }

            // Status 6015 skips the fetch and reports empty consumable entities right away.
            if (statusCode == 6015) {
                uploadStatusChangeInfo(statusCode, jobIdName, addInfo, new ConsumableInfoEntity(), new ConsumableInfoEntity());
            } else {
                PrinterSetUtils.getResource(GingerConstant.currentDevice.getHostName(), new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // A failed fetch still sends the status event, with empty consumables, so
                        // the status change is never lost.
                        LogUtils.error("获取状态失败");
                        uploadStatusChangeInfo(statusCode, jobIdName, addInfo, new ConsumableInfoEntity(), new ConsumableInfoEntity());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String responseBody = response.body().string();
                            LogUtils.error("response -> " + responseBody);
                            // The list comes from the same resource request, parsed by
                            // parseConsumableInfoList instead of parseConsumableStatus.
                            List<ConsumableInfoEntity> infoEntities = PrinterSetUtils.parseConsumableInfoList(new ByteArrayInputStream(responseBody.getBytes()));
                            ConsumableInfoEntity cmyEntity = new ConsumableInfoEntity();
                            ConsumableInfoEntity blackEntity = new ConsumableInfoEntity();
                            if (infoEntities.size() > 0) {
                                for (ConsumableInfoEntity entity : infoEntities) {
                                    // Entries labelled "K" and "CMY" replace the empty defaults;
                                    // with duplicate labels the last one in the list wins, and
                                    // other labels are ignored.
                                    if (entity.getConsumableLabelCode().equals("K")) {//黑
                                        blackEntity = entity;
                                    } else if (entity.getConsumableLabelCode().equals("CMY")) {//彩色(青红黄)
                                        cmyEntity = entity;
                                    }
                                }
                            }

                            // These checks give the comparison and the status event a non-null
                            // entity to read.
                            if (cmyEntity == null) {
                                cmyEntity = new ConsumableInfoEntity();
                            }
                            if (blackEntity == null) {
                                blackEntity = new ConsumableInfoEntity();
                            }
                            //对比墨盒信息是否有变化
                            if (!cmyEntity.equals(colorInk) || !blackEntity.equals(blackInk)) {
                                // Before the first successful fetch the cached fields are null,
                                // and equals(null) returns false under the equals contract, so the
                                // first fetch always sends the consumable event.
                                LogUtils.info("墨盒信息有改变");
                                colorInk = cmyEntity;
                                blackInk = blackEntity;
                                uploadConsumableStatusChangeInfo();
                            } else {
                                LogUtils.info("墨盒信息没变");
                            }
                            // The status event follows the consumable event whether or not
                            // anything changed.
                            uploadStatusChangeInfo(statusCode, jobIdName, addInfo, cmyEntity, blackEntity);
                        } else {
                            // An unsuccessful reply is closed and the status event is still sent
                            // with empty consumables.
                            response.close();
                            uploadStatusChangeInfo(statusCode, jobIdName, addInfo, new ConsumableInfoEntity(), new ConsumableInfoEntity());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe 打印机状态发生了改变
     */
    private void uploadStatusChangeInfo(int statusCode, String jobIdName, ArrayList<HpAlertInfoEntity> addInfo, ConsumableInfoEntity cmyEntity, ConsumableInfoEntity blackEntity) {
        // The device event repeats firmware and app version under its own keys on top of the
        // default map.
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ScanDataIdConstants.scanAttr10501, firmwareVersion);
        //版本号 app
        dataMap.put(ScanDataIdConstants.scanAttr10702, appVersion);
        // Printer MAC address	Anon values
        dataMap.put(ScanDataIdConstants.scanAttr10302, GingerConstant.currentDevice == null ? "" : GingerConstant.currentDevice.getMac());
        //		Device uniquely identifies user information	Anon values
        dataMap.put(ScanDataIdConstants.scanAttr10701, getUniquelyIdentifies());
        //		打印机状态	枚举值	
        dataMap.put(ScanDataIdConstants.scanAttr10200, statusCode);
        //打印工作名称	string	
        dataMap.put(ScanDataIdConstants.scanAttr10004, jobIdName);
        //		Model of the device	enum	
        dataMap.put(ScanDataIdConstants.scanAttr10003, productNumber);

        //情况除外，其他默认都是上报 -1
        //对打印机及耗材信息进行上报，注意上报时时不处于：打印机状态发生改变，其对应的打印任务ID、使用的纸张类型、、黑色墨盒有效期、彩色墨盒有效期，上报默认为－１即可
        dataMap.put(ScanDataIdConstants.scanAttr10801, checkString(blackEntity.getBrand()));
        dataMap.put(ScanDataIdConstants.scanAttr10811, checkString(blackEntity.getColorType()));
        //彩色墨盒出货厂商
        dataMap.put(ScanDataIdConstants.scanAttr10802, checkString(cmyEntity.getBrand()));
        //		彩色墨盒颜色信息	string	
        dataMap.put(ScanDataIdConstants.scanAttr10812, checkString(cmyEntity.getColorType()));
        dataMap.put(ScanDataIdConstants.scanAttr10821, checkString(blackEntity.getProductionDate()));
        dataMap.put(ScanDataIdConstants.scanAttr10822, checkString(cmyEntity.getProductionDate()));

        //黑色墨盒当前使用状态
        String jobId = "-1";
        // Both marker states start at "-1" and become the status code only when an alert names
        // that marker colour.
        String jobCmyId = "-1";
        // For example statusCode 6015 with one alert whose colour is "Black" sends "6015" for
        // black and "-1" for colour; other colour strings change nothing.
        if (addInfo != null && addInfo.size() > 0) {
            for (HpAlertInfoEntity info : addInfo) {
                if ("Black".equals(info.getAlertDetailsMarkerColor())) {
                    jobId = String.valueOf(statusCode);
                } else if ("CyanMagentaYellow".equals(info.getAlertDetailsMarkerColor())) {
                    jobCmyId = String.valueOf(statusCode);
                }
            }
        }

        //		墨水当前使用状态	enum	
        dataMap.put(ScanDataIdConstants.scanAttr10831, jobId);
        //		彩色墨盒当前使用状态	enum	
        dataMap.put(ScanDataIdConstants.scanAttr10832, jobCmyId);

        // Brand, colour type and production date fall back to "-1" through checkString, so empty
        // entities produce a row of "-1" values.
        String dataJson = new Gson().toJson(dataMap);
        //上报设备信息
        uploadEvent(DeviceActionEvent.buildEventMap("event", "device_info", dataJson));
    }

    /**
     * Same as scanJobDelete but removes the index from the IC list through removeICJobByIndex, and
     * likewise removes nothing when a guard fails.
     */
    public void icScanJobDelete(int index) {
        if (TextUtils.isEmpty(firmwareVersion)) {
            LogUtils.error("****************固件版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(appVersion)) {
            LogUtils.error("****************App版本号为null****************");
            return;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            LogUtils.error("****************序列号为null****************");
            return;
        }
        // The value returned by the removal is what is reported under the index key, and the job
        // id is read only after it.
        int indexVal = ScanDataIdConstants.getInstance().removeICJobByIndex(index);
        Map<String, Object> dataMap = getDefaultMap();
        dataMap.put(ScanDataIdConstants.scanAttr32100, getUniquelyIdentifies());
        dataMap.put(ScanDataIdConstants.scanAttr32001, ScanDataIdConstants.getInstance().getScanJobId());
        dataMap.put(ScanDataIdConstants.scanAttr32003, indexVal);
        String dataJson = new Gson().toJson(dataMap);
        LogUtils.error("scan job ==>>> delete >>>" + dataJson);
        //上报扫描日志
        uploadEvent(DeviceActionEvent.buildEventMap("event", "scan_job_delete", dataJson));
    }

    /**
     * Unlike the other reports there is no guard, so whatever serialNumber holds, null included,
     * is set on the entity before sending.
     */
    public void uploadUserJobs(UserJobsEntity userJobsEntity) {
        userJobsEntity.setSn(serialNumber);
        DataUploadInterfaceUtils.uploadEvent(userJobsEntity, logCallback());
    }

    /** Sends one device event of this printer, as gdr's reports do. */
    private void uploadEvent(Map<String, Object> data) {
        // Each event gets the fixed model string, type "up_event", this device's serial and the
        // uid from ModuleConfig.
        UploadEventBean bean = new UploadEventBean();
        bean.setModel("gallanor.printer.ginger");
        // The request id is the current time in milliseconds, so two events built in the same
        // millisecond get the same id.
        bean.setRid(System.currentTimeMillis());
        bean.setSn(serialNumber);
        bean.setType("up_event");
        bean.setUid(ModuleConfig.getUid());
        bean.setData(data);
        DataUploadInterfaceUtils.uploadEvent(bean, logCallback());
    }

    /**
     * A new callback is built per upload; it only logs the outcome, and no upload is retried.
     */
    private static HtCallback<EmptyEntity> logCallback() {
        return new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.info("upload ok");
            }

            @Override
            protected void onFailure(int code, String msg) {
                // The code and message are joined with no separator, so code 500 and message "err"
                // are logged as "500err".
                LogUtils.info(code + msg);
            }
        };
    }
}
