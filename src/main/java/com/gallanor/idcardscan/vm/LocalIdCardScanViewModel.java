/*
 * Runs scans against the current device over eSCL on port 8080. initScanner builds the session,
 * monitorScannerStatus keeps scanState in step with the scanner, and startScan checks
 * preconditions before starting a job whose callbacks go to ScanProgressListener. cancelScanJob
 * stops the job and returns to the first fragment. scanState is written on the UI thread by the
 * monitor and read by startScan, while scanTicket holds the running job's ticket for reports. The
 * expected order is init, initScanner, then monitorScannerStatus and startScan.
 */
package com.gallanor.idcardscan.vm;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.ScanJobReportInfo;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.log.LogUtils;
import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.escl.EsclScanSession;
import com.hp.mobile.scan.sdk.model.ScanTicket;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class LocalIdCardScanViewModel extends IdCardScanViewModel {

    private static final String TAG = "LocalIdCardScanViewModel";
    // 扫描会话
    public EsclScanSession scanSession;
    private DialogFragment scanDialog;

    // 扫描状态
    private int scanState = SCAN_STATUS_IDLE;

    private static final int SCAN_STATUS_IDLE = 0;
    private static final int SCAN_STATUS_PROCESSING = 1;
    private static final int SCAN_STATUS_ADFLOADED = 2;
    //用户发起了取消
    private static final int SCAN_STATUS_CANCEL = 4;
    /**
     * The ticket of the job in progress; it is cleared when startScan throws, and without it
     * reportScanJob sends nothing.
     */
    private ScanTicket scanTicket;


    /**
     * A single listener instance is shared by every job this view model starts.
     */
    private ScanCapture.ScanningProgressListener progressListener = new ScanProgressListener(this);

    /**
     * 调用此方法，取消扫描任务，同时调用APP的取消接口
     */
    @Override
    public void cancelScanJob() {
        // The UI is notified right after the cancel request, without waiting for the scanner to
        // confirm it.
        if (null != scanSession) {
            scanSession.cancel();
        }
        dismissCancelAndNotify();
    }

    @Override
    public void initScanner(String IP) {
        try {
            // Returning here leaves any earlier scanSession in place.
            if (null == ModuleConfig.getCurrentDevice() || null == ModuleConfig.getCurrentDevice().getGallanorDevice()) {
                LogUtils.e(TAG, "当前设备为空");
                return;
            }
            // An empty IP falls back to the device host name. A lookup failure clears scanSession.
            InetAddress inetAddress = InetAddress.getByName(IP.isEmpty() ?
                    ModuleConfig.getCurrentDevice().getGallanorDevice().getHostName() : IP);
            // A fixed port and the "eSCL" path are used for every device.
            final int port = 8080;
            scanSession = new EsclScanSession(mActivity, inetAddress, port, "eSCL");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "host lookup failed: " + e);
            scanSession = null;
        }
    }


    public void monitorScannerStatus() {
        if (null != scanSession) {
            // Prevents registering a second status listener on the same session.
            if (scanSession.isMonitoring()) {
                return;
            }
            scanSession.startMonitoring(0, new DeviceStatusMonitor.ScannerStatusListener() {
                @Override
                public void onStatusChanged(int scannerStatus, int adfStatus) {
                    LogUtils.d(TAG, "onStatusChanged: " + scannerStatus + " adf: " + adfStatus);
                    // Status handling hops to the UI thread, so scanState is only written there.
                    mActivity.runOnUiThread(() -> {
                        // Status 1 means processing and 2 means the ADF is loaded; any other value
                        // resets the state to idle.
                        switch (scannerStatus) {
                            case 1:
                                // A pending user cancel is closed out when the scanner next
                                // reports status 1.
                                if (scanState == SCAN_STATUS_CANCEL) {
                                    dismissCancelAndNotify();
                                }
                                scanState = SCAN_STATUS_PROCESSING;
                                break;
                            case 2:
                                scanState = SCAN_STATUS_ADFLOADED;
                                break;
                            default:
                                scanState = SCAN_STATUS_IDLE;
                                break;
                        }
                    });
                }

                @Override
                public void onError(ScannerException e) {
                    LogUtils.d(TAG, "onStatusError: " + e);
                }
            });
        }
    }

    private void dismissCancelAndNotify() {
        // 取消状态，取消后不需要状态，直接回到首页
        dismissCancelingDialog();
        GallanorToast.toast(mActivity.getString(com.gallanor.idcardscan.R.string.xh_app_toast_cancel_sent));
        changeFragment(0);
    }

    private void reportScanJob(String jobStatus, String msg, int index) {
        ScanJobReportInfo info = new ScanJobReportInfo();
        info.setStopTime(System.currentTimeMillis());
        info.setJobStatus(jobStatus);
        info.setMsg(msg);
        // The job type is 71 for mode 0 and 70 for any other mode.
        info.setJobType(IdCardScanController.getInstance().getMode() == 0 ? 71 : 70);
        info.setIndex(index);
        // Without a ticket, for example after startScan failed, nothing is reported.
        if (scanTicket != null) {
            if (RouterUtil.getGingerReportService() != null) {
                RouterUtil.getGingerReportService().scanJobReport(scanTicket, info);
            } else {
                LogUtils.e(TAG, "RouterUtil.getGingerReportService() == nul");
            }
        }
    }

    public void startScan(FragmentActivity fragmentActivity, ScanTicket scanTicket) {
        LogUtils.e(TAG, "mScanner == null is " + (null == scanSession));

        // Scanning is refused when there is no session, a scan is already running, or the
        // ADF-loaded state 2 was last reported.
        if (null == scanSession || scanSession.isScanning() || scanState == SCAN_STATUS_ADFLOADED) {
            DialogUtils.showScannerCannotWorkDialog(fragmentActivity);
            return;
        }

        if (null == printerStatusHTEntity) {
            DialogUtils.showScannerCannotWorkDialog(fragmentActivity);
            return;
        }
        // Only a print-showed status of exactly 1 allows a scan.
        if (printerStatusHTEntity.getPrintShowedStatus() != 1) {
            DialogUtils.showScannerCannotWorkDialog(fragmentActivity);
            return;
        }
        String scanFolder = FilePathUtil.INSTANCE.getTempPath();

        try {
            // The ticket is stored before starting so callbacks fired during startup can report
            // against it; it is cleared again if startScan throws.
            this.scanTicket = scanTicket;
            scanSession.startScan(scanFolder, scanTicket, progressListener);
            // The progress fragment at position 1 is shown only after the session accepted the
            // job.
            changeFragment(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.scanTicket = null;
            DialogUtils.showScannerCannotWorkDialog(fragmentActivity);
        }
    }

    public void stopScan() {
        // 先修改标志位
        scanState = SCAN_STATUS_IDLE;
        // Monitoring stops, so scanState stays idle until monitorScannerStatus is called again.
        if (scanSession != null)
            scanSession.stopMonitoring();
    }

    static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let ScanProgressListener, in the same package, reach private state
     * and reporting.
     */
    static ScanTicket getScanTicket(LocalIdCardScanViewModel viewModel) {
        return viewModel.scanTicket;
    }

    static void reportJob(LocalIdCardScanViewModel viewModel, String jobStatus, String msg, int index) {
        viewModel.reportScanJob(jobStatus, msg, index);
    }

}
