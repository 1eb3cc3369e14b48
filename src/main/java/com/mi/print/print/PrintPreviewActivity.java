/*
 * Runs the checks and the submission that follow a print request from the preview screen.
 * startPrint calls initTitleBar, which asks the printer for its cartridge status. That chains into
 * readIntentExtras, which asks for the loaded paper size. Only when both checks pass, or a request
 * fails, or no printer is known, does updatePreviewBitmap write the image to disk and send or
 * queue the job. Network replies are handled in callbacks, and their dialog work is posted through
 * runOnUiThread. Jobs are shared with QueueActivity through its static print queue: a job is sent
 * straight away only when that queue is empty, and otherwise it is appended behind the waiting
 * ones.
 */
package com.mi.print.print;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.debug.log.Logger;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.activity.AbstractPrintPreviewActivity;
import com.gallanor.common.android.common.FileConstants;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.mi.print.AppState;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.Utils.dataupload.ScanDataIdConstants;
import com.mi.print.activity.set.PrinterApi;
import com.mi.print.job.CancelCallback;
import com.mi.print.job.PrintJobSender;
import com.mi.print.model.ConsumableResponse;
import com.mi.print.store.PrintHistoryStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Job type, size, quality, colour mode, copies, user and loading dialog are fields used here but
 * not declared in this class, so they come from the superclass; this class supplies the print flow
 * by overriding startPrint.
 */
public class PrintPreviewActivity extends AbstractPrintPreviewActivity {
    /**
     * Builds an error dialog that back presses and outside taps cannot close, so the user must
     * press its only button, which opens QueueActivity.
     */
    private void showPrintErrorDialog(final int responseCode, String responseStatus, String message) {
        final CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_title_disconnect));
        builder.setText(message);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositive(getString(R.string.bth_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转打印队列
                startActivityByClassName(null, QueueActivity.class.getName());
            }
        });
        builder.show();
    }

    @Override
    protected void startPrint() {
        // Starts the chain with the ink check, so nothing is written to disk or sent until the ink
        // and paper replies, or their failures, have come back.
        initTitleBar();
    }

    /**
     * Returns true exactly when QueueActivity's shared queue holds at least one job: one waiting
     * job gives true, an empty queue gives false. updatePreviewBitmap uses true to append the new
     * job instead of sending it at once.
     */
    private boolean getColorModeChoice() {
        List<PrintJobEntity> pool = QueueActivity.getPrintQueue();
        if (pool.size() > 0) {
            // 如果打印队列有打印任务则返回true
            return true;
        }
        return false;
    }

    /**
     * 查询打印机当前纸张尺寸，并检查是否与所选尺寸匹配
     */
    private void readIntentExtras() {
        Logger.log("getPaperSizeInfo()");
        // With no discovered printer there is nothing to compare against, so the paper check is
        // skipped and the job is built directly.
        if (AppState.nsdPrinterInfo == null) {
            Logger.log("GingerConstant.currentDevice == null");
            updatePreviewBitmap();
            return;
        }
        // 获取支持的纸张列表
        PrinterApi.requestPaperSize(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("error -> " + e.getMessage());
                // A failed paper request does not block printing; it falls through to building the
                // job.
                updatePreviewBitmap();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string and re-wrapped as a stream for the parser.
                // Only the first parsed entry is treated as the loaded paper; an empty or null
                // list leaves it null.
                String input = response.body().string();
                Logger.log("response -> " + input);
                List<String> paperSizeList = PrinterApi.parsePaperSizes(new ByteArrayInputStream(input.getBytes()));
                String currentPaperSize = null;
                if (paperSizeList != null && paperSizeList.size() > 0) {
                    currentPaperSize = paperSizeList.get(0);
                }
                final String loadedPaperSize = currentPaperSize;
                // Dialogs must be created on the main thread, so the comparison and its outcome
                // are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 如果用户选择的是4x6和100x150纸张，而打印机当前纸张不是4x6或100x150，则提示不支持
                        if (sizeIndex == 1 && !"na_index-4x6_4x6in".equalsIgnoreCase(loadedPaperSize) && !"om_small-photo_100x150mm".equalsIgnoreCase(loadedPaperSize)) {
                            if (jobType != 1 && jobType != 2) {
                                // 弹框提示纸张不匹配，可刷新预览
                                refreshPreview();
                            } else {
                                // For jobType 1 or 2 only an acknowledgement dialog is shown, and
                                // the job is not sent.
                                showNoticeDialog();
                            }
                        } else if (sizeIndex == 0 && !"iso_a4_210x297mm".equalsIgnoreCase(loadedPaperSize)) {
                            // 弹框提示不支持A4纸张
                            showNoticeDialog();
                        } else {
                            // A matching paper, or any sizeIndex other than 0 or 1, goes straight
                            // on to building the job.
                            updatePreviewBitmap();
                        }
                    }
                });
            }
        });
    }

    // 保存待打印图片并提交打印任务
    protected void updatePreviewBitmap() {
        // Re-shows the indicator when needed, because the refresh button in refreshPreview reaches
        // this method after that dialog has dismissed it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // File copying, image conversion and the send all run on a worker thread; the error
        // dialogs it raises are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call takes a new name from FileUtils.createFileName. The switch below sets
                // extraValue to the target directory and rebuilds imagePath as directory plus name
                // plus ".jpg".
                extraLabel = FileUtils.createFileName();
                // The checkbox picks the kept directories (saved images, or saved scans for
                // jobType 1) or the temporary directory. The two branches mirror each other and
                // differ in destination and in the save or copy helpers they call.
                if (saveCheckBox.isChecked()) {
                    // The previous path is kept as the copy source because each case overwrites
                    // imagePath.
                    String oldImage = imagePath;
                    // A jobType outside 1 to 3 matches no case, so imagePath and extraValue stay
                    // as they were and the existing file goes on to the job.
                    switch (jobType) {
                        case 3:
                            extraValue = FileConstants.savedImageDir;
                            imagePath = extraValue + extraLabel + ".jpg";
                            FileUtils.saveImage(getActivity(), oldImage, imagePath);
                            break;

                        case 2:
                            extraValue = FileConstants.savedImageDir;
                            imagePath = extraValue + extraLabel + ".jpg";
                            // For jobType 2 the print file is written from previewBitmap under the
                            // same label and directory used to build imagePath. The source
                            // document is also copied, under its own file name, into
                            // originalFileDir.
                            FileConstants.saveBitmapToGallery(getActivity(), previewBitmap, extraLabel, extraValue);
                            FileUtils.saveImage(getActivity(), originalImagePath, FileConstants.originalFileDir +(new File(originalImagePath)).getName());
                            break;

                        case 1:
                            extraValue = FileConstants.savedScanDir;
                            imagePath = extraValue + extraLabel + ".jpg";
                            FileUtils.saveImage(getActivity(), oldImage, imagePath);
                            // Scan jobs also report a completed JPG at MAX_QUALITY to
                            // DataUploadHelper, in both branches.
                            DataUploadHelper.getInstance().uploadStatusChanged(2, ScanDataIdConstants.MAX_QUALITY,ScanDataIdConstants.FORMAT_JPG, ScanDataIdConstants.statusComplete);
                            break;
                    }
                } else {
                    String oldImage = imagePath;
                    switch (jobType) {
                        case 3:
                            extraValue = FileConstants.tempImageDir;
                            imagePath = extraValue + extraLabel + ".jpg";
                            FileUtils.copyImage(getActivity(),oldImage, imagePath, false);
                            break;

                        case 2:
                            extraValue = FileConstants.tempImageDir;
                            imagePath = extraValue + extraLabel + ".jpg";
                            FileConstants.saveBitmap(previewBitmap, extraLabel, extraValue);
                            FileUtils.saveImage(getActivity(), originalImagePath, FileConstants.originalFileDir +(new File(originalImagePath)).getName());
                            break;

                        case 1:
                            extraValue = FileConstants.tempImageDir;
                            imagePath = extraValue + extraLabel + ".jpg";
                            FileUtils.copyImage(getActivity(),oldImage, imagePath, false);
                            DataUploadHelper.getInstance().uploadStatusChanged(2,
                                    ScanDataIdConstants.MAX_QUALITY, ScanDataIdConstants.FORMAT_JPG, ScanDataIdConstants.statusComplete);
                            break;
                    }
                }
                try {
                    // Maps UI indices to job values: paperTypeIndex 0 gives paper type 1 and any
                    // other index gives 0. Quality is inverted, so qualityIndex 0 gives 2 and
                    // qualityIndex 2 gives 0; the job receives that value plus 3, which is 5 down
                    // to 3.
                    int paperType = paperTypeIndex == 0 ? 1 : 0;
                    int printQuality = 2 - qualityIndex;
                    // 照片打印时按所选纸张尺寸处理图片
                    if (jobType == 3) {
                        // Photo jobs are reshaped for the chosen sheet: sizeIndex 0 uses the A4
                        // conversion and every other index the photo conversion. imagePath is
                        // replaced by the returned path, so later steps use the converted file.
                        if (sizeIndex == 0) {
                            imagePath = BitmapUtils.convertForA4(imagePath);
                        } else {
                            imagePath = BitmapUtils.convertForPhoto(imagePath);
                        }
                    }
                    // 构造打印参数
                    final PrintJobEntity printJobEntity = new PrintJobEntity(imagePath, jobType, copies, userIdentity.userId, colorMode, sizeIndex, paperType, printQuality + 3, 1);
                    LogUtils.debug("printJobEntity = " + printJobEntity);
                    // When a job is already waiting, this one joins the end of the queue rather
                    // than being sent ahead of it.
                    if (getColorModeChoice()) {
                        // 队列中有打印任务，则直接加入队列
                        int printId = PrintHistoryStore.getInstance(PrintPreviewActivity.this).addJob(userIdentity.userId, printJobEntity);
                        printJobEntity.setPrintId(printId);
                        QueueActivity.getPrintQueue().add(printJobEntity);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                        // 跳转打印队列
                        startActivityByClassName(null, QueueActivity.class.getName());
                    } else {
                        // 发送打印任务
                        printJobEntity.setTimestamp(String.valueOf(System.currentTimeMillis()));
                        // The outcome arrives through CancelCallback.onResult; the loading
                        // indicator below is cancelled as soon as send returns.
                        PrintJobSender.send(PrintPreviewActivity.this, printJobEntity, new CancelCallback() {

                            @Override
                            public void onResult(boolean isSuccess, final String status, final int code) {
                                LogUtils.debug("isSuccess = " + isSuccess + " responseStatus = " + status + " responseCode = " + code);
                                if (isSuccess) {
                                    // 打印成功
                                    LogUtils.info("printJpg 成功");

                                    // On success the job is marked status 1 and put at the head of
                                    // the shared queue, and the queue is flagged as changed for
                                    // QueueActivity. PrintingActivity then opens with the image
                                    // path and the entity. This path writes no history record.
                                    printJobEntity.setStatus(1);
                                    QueueActivity.getPrintQueue().add(0, printJobEntity);
                                    QueueActivity.setQueueChanged(true);
                                    Intent intent = new Intent();
                                    intent.putExtra("imagePath", imagePath);
                                    intent.putExtra("print_job_entity", printJobEntity);
                                    startActivityByClassName(intent, PrintingActivity.class.getName());
                                } else {
                                    // 打印失败
                                    LogUtils.info("printJpg 打印失败");
                                    // A failed send is recorded in the history store, marked
                                    // status 0 and appended to the tail of the shared queue before
                                    // the error dialog appears.
                                    int printId = PrintHistoryStore.getInstance(PrintPreviewActivity.this).addJob(userIdentity.userId, printJobEntity);
                                    printJobEntity.setPrintId(printId);
                                    printJobEntity.setStatus(0);

                                    QueueActivity.getPrintQueue().add(printJobEntity);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A status of "server-error-busy", compared ignoring
                                            // case, gets the busy message; every other failure
                                            // gets the generic print error.
                                            if ("server-error-busy".equalsIgnoreCase(status)) {
                                                showPrintErrorDialog(code, status, getString(R.string.dialog_message_503));
                                            } else {
                                                showPrintErrorDialog(code, status, getString(R.string.print_error));
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                    }

                } catch (final Exception e) {
                    // Any exception while converting, recording or sending ends in the
                    // job-creation error dialog, with code 0 and the exception message as the
                    // status.
                    LogUtils.debug("startPrint e = " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPrintErrorDialog(0, e.getMessage(), getString(R.string.print_job_create_error));
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking uses the same key in both callbacks, so each visible period is closed here
        // after onResume opened it.
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }
    /**
     * 查询墨盒状态，检查所选颜色模式所需墨盒是否缺失
     */
    private void initTitleBar() {
        // An exception from showing the loading dialog is only printed, so the ink check still
        // runs.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrinterInfo printerInfo = AppState.nsdPrinterInfo;
        // Without a discovered printer the ink check is skipped and the paper check takes over.
        if (printerInfo == null) {
            Logger.log("GingerConstant.currentDevice == null");
            readIntentExtras();
            return;
        }

        // Every outcome except a missing cartridge for the chosen mode continues to
        // readIntentExtras. That covers a failed request, a non-success reply, a null parsed
        // status and an IOException while reading.
        PrinterApi.requestConsumableStatus(printerInfo.getAddress(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("获取状态失败");
                readIntentExtras();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String input = response.body().string();
                        LogUtils.debug("response -> " + input);
                        ConsumableResponse consumableStatus = PrinterApi.parseConsumableStatus(new ByteArrayInputStream(input.getBytes()));
                        Logger.log("consumableStatus = " + consumableStatus);
                        if (consumableStatus != null) {
                            // Only the status "missing", in any case, counts as absent; any other
                            // status string lets printing continue.
                            boolean isMultiColorInkMissing = false;
                            if ("missing".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                                isMultiColorInkMissing = true;
                                Logger.log("当前缺失彩色墨盒");
                            }
                            boolean isBlackInkMissing = false;
                            if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                                isBlackInkMissing = true;
                                Logger.log("当前缺失黑色墨盒");
                            }
                            // colorMode 0 is blocked only by a missing colour cartridge, and
                            // colorMode 1 only by a missing black one. For example, colorMode 1
                            // with the colour cartridge missing and the black present passes on to
                            // the paper check.
                            if (colorMode == 0 && isMultiColorInkMissing) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initViews();
                                    }
                                });
                                // Returning here ends the flow: the warning dialog has no
                                // follow-up action, so no job is built.
                                return;
                            }
                            if (colorMode == 1 && isBlackInkMissing) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initViews();
                                    }
                                });
                                return;
                            }
                            readIntentExtras();
                        } else {
                            readIntentExtras();
                        }
                    } else {
                        Logger.log("获取状态失败1");
                        // The unread body is closed here; on the success path string() consumes it
                        // instead.
                        response.close();
                        readIntentExtras();
                    }
                } catch (IOException e) {
                    Logger.log("e = " + e.getMessage());
                    readIntentExtras();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 弹框提示墨盒缺失
     */
    private void initViews() {
        // Runs on the main thread from initTitleBar. Any failure to dismiss the indicator is only
        // printed, so the warning still appears.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_title_disconnect));
        builder.setText(getString(R.string.inhomogeneous_ink_supply));
        // The OK handler is empty, so after the warning closes the user is left on the preview
        // with no job sent.
        builder.setPositive(getString(R.string.bth_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.show();
    }


    /**
     * 弹出界面提示是否需要刷新预览界面
     */
    private void refreshPreview() {
        // Any failure to dismiss the indicator is only printed, so the prompt still appears.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.printer_pop_paper_tittle));
        builder.setText(getString(R.string.dialog_message_paper_size));
        // Cancel has no listener, so it only closes the dialog and the job is dropped.
        builder.setNegative(getString(R.string.dialog_button_cancel), (View.OnClickListener) null);
        // Refresh calls updatePreviewBitmap, which builds and sends the job even though the paper
        // did not match.
        builder.setPositive(getString(R.string.dialog_button_refresh_preview), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePreviewBitmap();
            }
        });
        builder.show();
    }

    /**
     * 弹出界面提示是支持纸张的类型
     */
    private void showNoticeDialog() {
        // Any failure to dismiss the indicator is only printed, so the notice still appears.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.printer_pop_paper_tittle));
        builder.setText(getString(R.string.dialog_message_paper_size));
        // This dialog has the same text as refreshPreview but only an OK button with an empty
        // handler. A4 mismatches and jobType 1 or 2 photo-size mismatches therefore end without
        // sending.
        builder.setPositive(getString(R.string.bth_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.show();
    }
}
