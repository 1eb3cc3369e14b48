/*
 * Reports printer, print-job and scan-job events as JSON telemetry through the upload path
 * inherited from DataCheckManager. Each report method first checks that the device is ready,
 * builds a parameter map, serializes it with Gson and wraps it via
 * DeviceActionEvent.createEventMap before handing it to uploadEvent under "up_event".
 * Printer-status and print-job reports also query the current device by host name, and finish the
 * upload inside the asynchronous callback. State shared across calls lives in inherited fields:
 * the last reported status code and the last black and colour consumable entries, which keep
 * repeated status or ink reports from being re-uploaded.
 */
package com.gallanor.gdr.utils;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.entity.ScanJobReportInfo;
import com.gallanor.comres.entity.hp.ConsumableStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.gdr.constant.DeviceActionEvent;
import com.gallanor.gdr.constant.ScanDataIdConstants;
import com.gallanor.hpbase.entity.ConsumableInfoEntity;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.hpbase.utils.HpXmlParserUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ScanTicket;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton reporter that reuses the readiness checks, common parameters and upload helpers of its
 * superclass.
 */
public class DataUploadManager extends DataCheckManager {

  /**
   * Volatile so the double-checked locking in getInstance never publishes a partly built instance
   * to another thread.
   */
  private static volatile DataUploadManager instance;

  public static DataUploadManager getInstance() {
    // The outer check skips locking once the instance exists; the inner check stops two threads
    // that both passed the outer check from each creating one.
    if (instance == null) {
      synchronized (DataUploadManager.class) {
        if (instance == null) {
          instance = new DataUploadManager();
        }
      }
    }
    return instance;
  }

  /**
   * Private so getInstance is the only way to obtain the reporter.
   */
  private DataUploadManager() {
  }

  /**
   * Uploads a printer state change, plus consumable data when it can be fetched; the upload
   * happens synchronously or inside the consumable callback depending on the status code.
   */
  public void reportPrinterStatus(HpStatusEntity hpStatusEntity) {
    // A null entity, null state or error lists, or an empty state list ends the call with only a
    // warning, since the first state is read below.
    if (hpStatusEntity == null || hpStatusEntity.getPrinterStates() == null || hpStatusEntity.getErrorDetails() == null || hpStatusEntity.getPrinterStates().size() == 0) {
      LogUtils.w("DataCheckManager", "hpStatusEntity 为空");
      return;
    }

    if (!isDeviceReady()) {
      return;
    }

    if (!hasCurrentDevice()) {
      return;
    }

    // Only the first printer state is compared, and retryCount holds the code last reported, so a
    // repeated code such as 5000 after 5000 is dropped here.
    if (hpStatusEntity.getPrinterStates().get(0).getStatusCode() == retryCount) {
      LogUtils.w("DataCheckManager", "状态未改变:" + retryCount);
      return;
    }
    // Stored before any upload starts, so a later call with the same code is suppressed even if
    // this upload's consumable query fails.
    retryCount = hpStatusEntity.getPrinterStates().get(0).getStatusCode();
    final int statusCode = hpStatusEntity.getPrinterStates().get(0).getStatusCode();
    final ArrayList<com.gallanor.comres.entity.hp.HpAlertInfoEntity> errorDetails = hpStatusEntity.getErrorDetails();
    final String deviceName = ModuleConfig.getCurrentDevice().getDeviceName();
    String ip = ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName();
    // For status 6015 the consumable query is skipped and empty consumable entities are sent at
    // once.
    if (statusCode == 6015) {
      uploadStatusChangeInfo(statusCode, deviceName, errorDetails, new ConsumableInfoEntity(), new ConsumableInfoEntity());
      return;
    }
    HpInterfaceUtils.getConsumableConfig(ip, new Callback<String>() {
      @Override
      public void onFailed(String message) {
        LogUtils.w("DataCheckManager", "获取状态失败:" + message);
        // A failed query still reports the state change, with empty consumable entities in place
        // of real data.
        uploadStatusChangeInfo(statusCode, deviceName, errorDetails, new ConsumableInfoEntity(), new ConsumableInfoEntity());
      }

      @Override
      public void onSuccess(String consumable) {
        // The XML response is parsed from its bytes with the platform default charset.
        List<ConsumableInfoEntity> consumableInfoList = HpXmlParserUtils.parseConsumableInfo(new ByteArrayInputStream(consumable.getBytes()));
        ConsumableInfoEntity cmyInfo = new ConsumableInfoEntity();
        ConsumableInfoEntity kInfo = new ConsumableInfoEntity();
        // Entries with revision "K" fill the black slot and "CMY" the colour slot; any other
        // revision is ignored, a later duplicate replaces an earlier one, and a missing one stays
        // an empty entity.
        if (consumableInfoList.size() > 0) {
          for (ConsumableInfoEntity consumableInfoEntity : consumableInfoList) {
            if (consumableInfoEntity.getRevision().equals("K")) {
              kInfo = consumableInfoEntity;
            } else if (consumableInfoEntity.getRevision().equals("CMY")) {
              cmyInfo = consumableInfoEntity;
            }
          }
        }
        // Compares against the last known colour and black entries; only a change in either
        // triggers uploadConsumableStatus, after both stored values are replaced.
        if (cmyInfo.equals(lastConsumableInfo) && kInfo.equals(consumableInfo)) {
          LogUtils.d("DataCheckManager", "墨盒信息没变");
        } else {
          LogUtils.d("DataCheckManager", "墨盒信息有改变");
          lastConsumableInfo = cmyInfo;
          consumableInfo = kInfo;
          uploadConsumableStatus();
        }
        // The status change is uploaded whether or not the consumables changed.
        uploadStatusChangeInfo(statusCode, deviceName, errorDetails, cmyInfo, kInfo);
      }
    });
  }

  /**
   * Removes the scan page at the given index from ScanDataIdConstants and reports the index it
   * returns together with the current scan job id.
   */
  public void reportScanJobDelete(int index) {
    if (!isDeviceReady()) {
      return;
    }
    int scanIndex = ScanDataIdConstants.getInstance().removeICJobByIndex(index);
    Map<String, Object> params = new HashMap<>();
    params.put(ScanDataIdConstants.KEY_PHONE_INFO, phoneInfo);
    params.put(ScanDataIdConstants.KEY_SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
    params.put(ScanDataIdConstants.KEY_JOB_INDEX, scanIndex);
    Gson gson = new Gson();
    String dataInfoJson = gson.toJson(params);
    LogUtils.w("DataCheckManager", "scan job ==>>> delete >>>" + dataInfoJson);
    Map<String, Object> dataMap = DeviceActionEvent.createEventMap("event", "scan_job_delete", dataInfoJson);
    uploadEvent("up_event", dataMap);
  }
  /**
   * Reports a finished or updated print job using the job's own settings; the upload is sent only
   * after the ink query succeeds with a non-null status.
   */
  public void reportPrintJobDetails(PrintJobMiPrintEntity job, int printTime, long currentTime, String jobState, String reason, int jobType) {
    if (!isDeviceReady()) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    String fileName = job.getDocument_name();
    String fileExtra = FileUtils.getFileExtension(fileName);
    // An empty file name or extension is sent as the number -1 in place of a string.
    params.put("30051", TextUtils.isEmpty(fileName) ? -1 : fileName);
    params.put("30053", TextUtils.isEmpty(fileExtra) ? -1 : getFileTypeCode(fileExtra));
    params.put("30052", String.valueOf(job.getFile_size()));
    // Sent as a string: pages from getPageCount of the page ranges times copies, so 3 pages with 2
    // copies gives "6".
    params.put("30068", String.valueOf(getPageCount(job.getPage_ranges())*job.getCopies()));
    params.put("30100", currentTime);
    // These four counters are always sent as 0 by this method.
    params.put("30102", 0);
    params.put("30106", 0);
    params.put("30110", 0);
    params.put("30109", 0);
    params.put("30040", parseJobState(jobState));
    params.put("30041", reason);
    // Colour mode 3 is passed through; every other mode is reported as "5".
    params.put("30063", job.getPrint_color_mode() == 3 ? "3" : "5");
    params.put("30065", job.getCollate()==0 ? "0" : "1");
    params.put("30066", job.getOrder() == 0 ? "0" : "1");
    params.put("30069", job.getPage_ranges());
    params.put("30121", firmwareVersion);
    params.put("30070", job.getPrint_quality());
    params.put("30133", appVersion);
    // Media type 2000 is kept; any other value is reported as "1000".
    params.put("30061", job.getMedia_type() == 2000 ? "2000" : "1000");
    params.put("30090", job.getJob_type());
    params.put("30067", job.getCopies());
    params.put("30130", phoneInfo);
    params.put("30001", printTime);
    // Media size 2004 maps to 104 and every other size to 107.
    if (job.getMedia_size() == 2004) {
      params.put("30062", 104);
    } else {
      params.put("30062", 107);
    }
    params.put("30030", "21008");
    params.put("30135", Build.MODEL);
    params.put("30002", jobType);

    // Without a current device no ink query is made and nothing is uploaded.
    if (hasCurrentDevice()) {
      HpInterfaceUtils.getInkVolume(ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName(), new Callback<ConsumableStatus>() {
        @Override
        public void onSuccess(ConsumableStatus consumableStatus) {
          LogUtils.w("DataCheckManager", "ConsumableStatus -> " + consumableStatus);
          if (consumableStatus != null) {
            String blackInk = null;
            String cInk = null;
            // When the colour cartridge is missing, the one remaining level belongs to black,
            // taken from the first value unless it is empty, else the second.
            boolean cMissing = "missing".equalsIgnoreCase(consumableStatus.getColorStatus());
            if (cMissing) {
              blackInk = TextUtils.isEmpty(consumableStatus.getFirstRemaining()) ? consumableStatus.getSecondRemaining() : consumableStatus.getFirstRemaining();
            } else {
              // When black is missing, the same first-or-second rule gives the colour level; with
              // both present, the second value is black and the first is colour, so first "40" and
              // second "75" give black "75" and colour "40".
              boolean kMissing = "missing".equalsIgnoreCase(consumableStatus.getBlackStatus());
              if (kMissing) {
                cInk = TextUtils.isEmpty(consumableStatus.getFirstRemaining()) ? consumableStatus.getSecondRemaining() : consumableStatus.getFirstRemaining();
              } else {
                blackInk = consumableStatus.getSecondRemaining();
                cInk = consumableStatus.getFirstRemaining();
              }
            }
            // Unlike reportPrintJobStatus, these may be null or empty because no "-1" substitution
            // is made here.
            params.put("30151", blackInk);
            params.put("30152", cInk);

            Gson gson = new Gson();
            String dataJson = gson.toJson(params);
            LogUtils.w("DataCheckManager", "上报打印任务大数据dataJson ==>>> " + dataJson );
            Map<String, Object> dataMap = DeviceActionEvent.createEventMap("event", "print_job_info", dataJson);
            uploadEvent("up_event", dataMap);
          }
        }

        @Override
        public void onFailed(String message) {
          // A failed ink query only logs, so the job report built above is dropped.
          LogUtils.w("DataCheckManager", "获取状态失败:" + message);
        }
      });
    }
  }

  /**
   * Reports a print-job state change when no job details are available, using -1 for unknown
   * numbers and fixed values for the settings.
   */
  public void reportPrintJobStatus(String jobId, int state, String reason) {
    if (!isDeviceReady()) {
      return;
    }

    Map<String, Object> params = new HashMap<>();
    int fileName = -1;
    int fileType = -1;
    int fileSize = -1;
    int printPages = -1;
    // Both the submit time and the print time are taken from the clock at report time, a few
    // instructions apart.
    long submitTime = System.currentTimeMillis();        //上报时系统当前时间,
    int printedPages = -1;
    int printedSize = -1;
    int printedColors = -1;
    int printedBlack = -1;
    params.put("30051", fileName);
    params.put("30053", fileType);
    params.put("30052", fileSize);
    params.put("30068", printPages);
    params.put("30100", submitTime);
    params.put("30102", printedPages);
    params.put("30106", printedSize);
    params.put("30110", printedColors);
    params.put("30109", printedBlack);
    params.put("30040", state);
    params.put("30041", reason);
    String colorMode = "3";
    params.put("30063", colorMode);
    int copyCollated = -1;
    int copyReversed = -1;
    int pageRange = -1;
    params.put("30065", copyCollated);
    params.put("30066", copyReversed);
    params.put("30069", pageRange);
    params.put("30121", firmwareVersion);
    int printQuality = -1;
    params.put("30070", printQuality);
    params.put("30133", appVersion);
    String paperType = "1000";
    params.put("30061", paperType);
    // Unlike reportPrintJobDetails, the caller's job id fills this slot and the connection field
    // is the string "1".
    params.put("30090", jobId);
    String paperCopies = "1";
    params.put("30067", paperCopies);
    params.put("30130", phoneInfo);
    long printTime = System.currentTimeMillis();
    params.put("30001", printTime);
    int paperSize = 107;
    params.put("30062", paperSize);
    String deviceUUid = "21008";
    params.put("30030", deviceUUid);
    String phoneModel = Build.MODEL;
    params.put("30135", phoneModel);
    String connectType = "1";
    params.put("30002", connectType);

    // The same ink query and cartridge selection as in reportPrintJobDetails follow; without a
    // current device nothing is sent.
    if (hasCurrentDevice()) {
      HpInterfaceUtils.getInkVolume(ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName(), new Callback<ConsumableStatus>() {
        @Override
        public void onSuccess(ConsumableStatus consumableStatus) {
          LogUtils.w("DataCheckManager", "ConsumableStatus -> " + consumableStatus);
          if (consumableStatus != null) {
            String blackInk = null;
            String cInk = null;
            boolean cMissing = "missing".equalsIgnoreCase(consumableStatus.getColorStatus());
            if (cMissing) {
              blackInk = TextUtils.isEmpty(consumableStatus.getFirstRemaining()) ? consumableStatus.getSecondRemaining() : consumableStatus.getFirstRemaining();
            } else {
              boolean kMissing = "missing".equalsIgnoreCase(consumableStatus.getBlackStatus());
              if (kMissing) {
                cInk = TextUtils.isEmpty(consumableStatus.getFirstRemaining()) ? consumableStatus.getSecondRemaining() : consumableStatus.getFirstRemaining();
              } else {
                blackInk = consumableStatus.getSecondRemaining();
                cInk = consumableStatus.getFirstRemaining();
              }
            }
            // Null or empty ink levels are replaced with the string "-1" before serialization.
            params.put("30151", TextUtils.isEmpty(blackInk) ? "-1" : blackInk);
            params.put("30152", TextUtils.isEmpty(cInk) ? "-1" : cInk);

            Gson gson = new Gson();
            String dataJson = gson.toJson(params);
            LogUtils.w("DataCheckManager", "dataJson ==>>> " + dataJson);
            Map<String, Object> dataMap = DeviceActionEvent.createEventMap("event", "print_job_info", dataJson);
            uploadEvent("up_event", dataMap);
          }
        }

        @Override
        public void onFailed(String message) {
          // On failure the report is only logged and not uploaded.
          LogUtils.w("DataCheckManager", "获取状态失败:" + message);
        }
      });
    }
  }

  /**
   * 上报扫描任务信息
   */
  public void reportScanJobInfo(ScanTicket scanTicket, ScanJobReportInfo reportInfo) {
    // Expects the ticket to hold a Resolution under "resolution", an Integer under "color" and a
    // non-empty Rect list under "areas"; an empty list throws on get(0).
    if(!isDeviceReady()) {
      return;
    }
    Map<String, Object> params = buildCommonParams();
    Resolution resolution = (Resolution) scanTicket.getObject("resolution");
    int color = (Integer) scanTicket.getObject("color");
    List<Rect> areas = (List<Rect>) scanTicket.getObject("areas");
    Rect area = areas.get(0);
    // Only the horizontal resolution is read; 100, 200 and 300 get their own codes, and any other
    // value, such as 600, becomes RESOLUTION_OTHER.
    if(200 == resolution.getHorizontal()) {
      params.put(ScanDataIdConstants.KEY_RESOLUTION, ScanDataIdConstants.RESOLUTION_200);
    } else if(100 == resolution.getHorizontal()) {
      params.put(ScanDataIdConstants.KEY_RESOLUTION, ScanDataIdConstants.RESOLUTION_100);
    } else if(300 == resolution.getHorizontal()) {
      params.put(ScanDataIdConstants.KEY_RESOLUTION, ScanDataIdConstants.RESOLUTION_300);
    } else {
      params.put(ScanDataIdConstants.KEY_RESOLUTION, ScanDataIdConstants.RESOLUTION_OTHER);
    }
    // Colour value 1 is reported as grey and every other value as colour.
    if(1 == color) {
      params.put(ScanDataIdConstants.KEY_COLOR, ScanDataIdConstants.COLOR_GRAY);
    } else {
      params.put(ScanDataIdConstants.KEY_COLOR, ScanDataIdConstants.COLOR_COLOR);
    }
    // Only the first area is checked; exactly 1200 by 1800 gets its own size code and anything
    // else is SIZE_OTHER.
    if(1200 == area.width() && 1800 == area.height()) {
      params.put(ScanDataIdConstants.KEY_PAGE_SIZE, ScanDataIdConstants.SIZE_1200X1800);
    } else {
      params.put(ScanDataIdConstants.KEY_PAGE_SIZE, ScanDataIdConstants.SIZE_OTHER);
    }
    params.put(ScanDataIdConstants.KEY_JOB_TYPE, reportInfo.getJobType());
    params.put(ScanDataIdConstants.KEY_SCAN_SOURCE, ScanDataIdConstants.SCAN_SOURCE_APP);
    params.put(ScanDataIdConstants.KEY_START_TIME, reportInfo.getStartTime());
    params.put(ScanDataIdConstants.KEY_STOP_TIME, reportInfo.getStopTime());
    // Completed maps to success and canceled to canceled; any other status, including null, counts
    // as failed.
    params.put(ScanDataIdConstants.KEY_JOB_RESULT,
        ScanDataIdConstants.STATUS_COMPLETED.equals(reportInfo.getJobStatus()) ? ScanDataIdConstants.RESULT_SUCCESS
            : (ScanDataIdConstants.STATUS_CANCELED.equals(reportInfo.getJobStatus()) ? ScanDataIdConstants.RESULT_CANCELED : ScanDataIdConstants.RESULT_FAILED));
    params.put(ScanDataIdConstants.KEY_MESSAGE, reportInfo.getMsg());
    // Reads the next page index from ScanDataIdConstants, so each page report gets its own index
    // within the scan job.
    params.put(ScanDataIdConstants.KEY_JOB_INDEX, ScanDataIdConstants.getInstance().getNextIndex());
    params.put(ScanDataIdConstants.KEY_SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
    params.put(ScanDataIdConstants.KEY_CLIENT_TYPE, ScanDataIdConstants.CLIENT_TYPE_APP);

    Gson gson = new Gson();
    String dataInfoJson = gson.toJson(params);
    LogUtils.w("DataCheckManager", "scan job ==>>> "+dataInfoJson);
    Map<String, Object> dataMap = DeviceActionEvent.createEventMap("event", "scan_job_info", dataInfoJson);
    uploadEvent("up_event", dataMap);
  }

  /**
   * 上报扫描任务总结
   * @param startIndex 扫描开始index
   */
  public void reportScanJobSummary(int startIndex, int jobType, String fileName, String jobStatus) {
    if(!isDeviceReady()) {
      return;
    }
    Map<String, Object> params = buildCommonParams();
    params.put(ScanDataIdConstants.KEY_ERROR_CODE, startIndex);
    // Page count is the current index count minus startIndex, so 7 and 4 give 3 pages; jobs of
    // type JOB_TYPE_NO_PAGES report 0.
    params.put(ScanDataIdConstants.KEY_PAGE_COUNT, jobType == ScanDataIdConstants.JOB_TYPE_NO_PAGES ? 0 : ScanDataIdConstants.getInstance().getIndexNum() - startIndex);
    params.put(ScanDataIdConstants.KEY_SCAN_JOB_ID, ScanDataIdConstants.getInstance().getScanJobId());
    params.put(ScanDataIdConstants.KEY_JOB_TYPE, jobType);
    // The file type code is derived from the given file name here, while reportPrintJobDetails
    // passes only the extension.
    params.put(ScanDataIdConstants.KEY_FILE_TYPE, getFileTypeCode(fileName));
    params.put(ScanDataIdConstants.KEY_START_TIME, ScanDataIdConstants.getInstance().getScanJobId());
    params.put(ScanDataIdConstants.KEY_STOP_TIME, System.currentTimeMillis());
    // Only a completed status counts as success; canceled and all other statuses are reported as
    // failed, unlike reportScanJobInfo.
    params.put(ScanDataIdConstants.KEY_JOB_RESULT, ScanDataIdConstants.STATUS_COMPLETED.equals(jobStatus) ? ScanDataIdConstants.RESULT_SUCCESS : ScanDataIdConstants.RESULT_FAILED);
    params.put(ScanDataIdConstants.KEY_CLIENT_TYPE, ScanDataIdConstants.CLIENT_TYPE_APP);

    Gson gson = new Gson();
    String dataInfoJson = gson.toJson(params);
    LogUtils.w("DataCheckManager", "scan job ==>>> end >>> "+dataInfoJson);
    Map<String, Object> dataMap = DeviceActionEvent.createEventMap("event", "scan_job_summary_info", dataInfoJson);
    uploadEvent("up_event", dataMap);
  }
}
