/*
 * Handles scan-job callbacks for LocalIdCardScanViewModel, reporting each outcome and moving the
 * UI on the UI thread. Errors are sorted by reason code into cancellations or aborts. Each scanned
 * page is reported as complete and handed to handleScannedFile after an 8-second delay, with its
 * color flag read from the job ticket.
 */
package com.gallanor.idcardscan.vm;

import android.os.Handler;

import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.idcardscan.R;
import com.gallanor.log.LogUtils;
import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.model.ScanPage;

class ScanProgressListener implements ScanCapture.ScanningProgressListener {

    final LocalIdCardScanViewModel viewModel;

    ScanProgressListener(LocalIdCardScanViewModel localIdCardScanViewModel) {
        viewModel = localIdCardScanViewModel;
    }

    @Override
    public void onComplete() {
        // Only logged; each page is handled in onPageScanned.
        LogUtils.w(LocalIdCardScanViewModel.getTag(), "onScanningComplete: ");
    }


    @Override
    public void onError(ScannerException e) {
        LogUtils.w(LocalIdCardScanViewModel.getTag(), "onScanningError: " + e);
        viewModel.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reason 9 is logged as an app-side cancel, and only a report is sent because
                // cancelScanJob has already toasted and switched to fragment 0.
                if (e.getReason() == 9) {
                    LogUtils.w(LocalIdCardScanViewModel.getTag(), "APP侧手动取消任务");
                    LocalIdCardScanViewModel.reportJob(viewModel,"Cancelled", "", 0);
                } else if (e.getReason() == 10) {
                    LogUtils.w(LocalIdCardScanViewModel.getTag(), "打印机侧手动取消任务");
                    LocalIdCardScanViewModel.reportJob(viewModel,"Cancelled", "", 0);
                    GallanorToast.toast(viewModel.mActivity.getString(R.string.toast_canceled));
                    viewModel.changeFragment(0);
                } else {
                    // Any other reason is reported as an abort with the exception message and
                    // shows fragment 2.
                    LocalIdCardScanViewModel.reportJob(viewModel,"Abort", e.getMessage(), 0);
                    viewModel.changeFragment(2);
                }
            }
        });

    }

    @Override
    public void onPageScanned(ScanPage page) {
        viewModel.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 延迟8秒再处理扫描结果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.w(LocalIdCardScanViewModel.getTag(), "onScanningPageDone:" + page.getUri().getPath());
                        LocalIdCardScanViewModel.reportJob(viewModel,"Complete", "", page.getIndex());
                        // The ticket's "color" object is cast to int, and 1 means color; the
                        // ticket must still be set when the delay ends or this line throws.
                        boolean isColor = 1 == (int) LocalIdCardScanViewModel.getScanTicket(viewModel).getObject("color");
                        viewModel.handleScannedFile(page.getUri().getPath(), isColor);
                    }
                }, 8 * 1000);
            }
        });
    }
}
