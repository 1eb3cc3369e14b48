/*
 * ARouter-provided reporting service with one call per event: a finished print job with its print
 * type, total time, IP, task id and page count; printer status changes; scan jobs; saving or
 * deleting scan results; and a reset of scan data.
 */
package com.gallanor.common_config.service.xiaomi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.gallanor.comres.entity.ScanJobReportInfo;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.hp.mobile.scan.sdk.model.ScanTicket;

public interface IGingerReportService extends IProvider {

    void printJobReport(PrintJobMiPrintEntity entity, int printType, long totalTime, String ip, String taskId, int printPage);
    void printerStatusChangeReport(HpStatusEntity entity);
    void scanJobReport(ScanTicket scanTicket, ScanJobReportInfo reportInfo);
    void scanJobSaveReport(int type, int fileType, String fileName, String filePath);
    void scanJobDeleteReport(int complete);
    void resetScanData();
}
