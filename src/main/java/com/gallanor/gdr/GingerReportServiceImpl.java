/*
 * Registered under a router path, this service accepts scan, print and printer-status report calls
 * and passes each one to the DataUploadManager singleton with its arguments unchanged.
 * resetScanData instead resets the ScanDataIdConstants singleton. init does nothing.
 */
package com.gallanor.gdr;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.service.xiaomi.IGingerReportService;
import com.gallanor.comres.entity.ScanJobReportInfo;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.gdr.constant.ScanDataIdConstants;
import com.gallanor.gdr.utils.DataUploadManager;
import com.hp.mobile.scan.sdk.model.ScanTicket;

@Route(path = "/ginger_report/GingerReportService")
public class GingerReportServiceImpl implements IGingerReportService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void scanJobSaveReport(int scanColor, int pageCount, String scanId, String scanDate) {
        // Passes color mode, page count, scan id and scan date straight to the scan summary
        // upload.
        DataUploadManager.getInstance().reportScanJobSummary(scanColor, pageCount, scanId, scanDate);
    }

    @Override
    public void scanJobReport(ScanTicket scanTicket, ScanJobReportInfo reportInfo) {
        // Sends the scan ticket and job info together to the scan job upload.
        DataUploadManager.getInstance().reportScanJobInfo(scanTicket, reportInfo);
    }

    @Override
    public void resetScanData() {
        // Resets the shared scan-data id state held by the ScanDataIdConstants singleton.
        ScanDataIdConstants.getInstance().reset();
    }

    @Override
    public void scanJobDeleteReport(int smartDeleteDuration) {
        // Passes the smart-delete duration straight to the delete report.
        DataUploadManager.getInstance().reportScanJobDelete(smartDeleteDuration);
    }

    @Override
    public void printerStatusChangeReport(HpStatusEntity hpStatusEntity) {
        // Forwards the printer status entity for upload.
        DataUploadManager.getInstance().reportPrinterStatus(hpStatusEntity);
    }

    @Override
    public void printJobReport(PrintJobMiPrintEntity entity, int job_source, long printing_time, String contentId, String content_name, int content_size) {
        // Passes all six print job arguments through in the same order to the print job upload.
        DataUploadManager.getInstance().reportPrintJobDetails(entity, job_source, printing_time, contentId, content_name, content_size);
    }


}
