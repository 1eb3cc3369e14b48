/*
 * Runs the print flow for a previewed photo as a chain of printer checks that each hand off to the
 * next: onPrintClick starts checkInkStatus, which calls checkPaperSize, which calls printPhoto.
 * Each check queries the current printer over HTTP asynchronously. On a network or read failure,
 * or when no printer is set, it skips ahead to the next step, so only a detected problem stops the
 * chain and shows a dialog. printPhoto either sends the job or, when the shared list in
 * QueueActivity already holds jobs, stores the job in the database and appends it there.
 * queryPrinterStatus separately fetches and parses the printer's status XML for a listener.
 */
package com.gallanor.ginger.print;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.xiaomi.ILearnService;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.DbHelper;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.activity.set.PrinterSetUtils;
import com.gallanor.ginger.bean.ConsumableStatus;
import com.gallanor.ginger.common.activity.photo.AbstractPhotoPreviewActivity;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.ginger.printer.IppListener;
import com.gallanor.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import com.gallanor.mibase.manager.MiAccountManager;

public class PhotoPreviewActivity extends AbstractPhotoPreviewActivity {
    private static final String TAG = "PhotoPreviewActivity";
    /**
     * Value of colorIndex for which the black cartridge, rather than the color one, is checked
     * before printing.
     */
    private static final int COLOR_MODE_FLAG = 1;  // 黑色
    private static final int STATUS_OK = 0;

    /**
     * Checks the ink cartridges, then goes on with the paper size check.
     */
    private void checkInkStatus() {
        // The loading dialog stays up across both network checks. It is dismissed by the alert
        // dialogs when a check finds a problem, or cancelled in printPhoto once the send call
        // returns.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no selected printer the ink check is skipped instead of blocking printing.
        GallanorDevice printerDevice = GingerConstant.currentDevice;
        if (printerDevice == null) {
            LogUtils.log("GingerConstant.currentDevice == null");
            checkPaperSize();
            return;
        }
        String ip = printerDevice.getHostName();
        // The callback runs on an OkHttp background thread, so dialogs are posted with
        // runOnUiThread. checkPaperSize is called directly because it only starts another request.
        PrinterSetUtils.getResource(ip, new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.log("获取状态失败");
                // A failed request does not stop printing; the flow moves on to the paper check.
                checkPaperSize();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String responseText = response.body().string();
                        LogUtils.log("response -> " + responseText);
                        // The body is read into a string first so it can be logged and then parsed
                        // again from memory.
                        InputStream stream = new ByteArrayInputStream(responseText.getBytes());
                        ConsumableStatus consumableStatus = PrinterSetUtils.parseConsumableStatus(stream);
                        LogUtils.log("consumableStatus = " + consumableStatus);
                        // A null parse result counts as no problem found and falls through to the
                        // paper check.
                        if (consumableStatus != null) {
                            boolean missingColorInk = false;
                            // Only the exact status "missing", in any case, blocks printing; any
                            // other value, or null, does not.
                            if ("missing".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                                missingColorInk = true;
                                LogUtils.log("当前缺失彩色墨盒");
                            }

                            boolean blackMissingColorInk = false;
                            if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                                blackMissingColorInk = true;
                                LogUtils.log("当前缺失黑色墨盒");
                            }

                            // With colorIndex 0 a missing color cartridge ends the flow, and with
                            // colorIndex 1 a missing black cartridge does. For example, colorIndex
                            // 1 with black "missing" shows the alert and returns, so neither
                            // checkPaperSize nor printing runs. Any other colorIndex skips both
                            // checks.
                            if (colorIndex == 0 && missingColorInk) {
                                runOnUiThread(PhotoPreviewActivity.this::showInkAlertDialog);
                                return;
                            }

                            if (colorIndex == COLOR_MODE_FLAG && blackMissingColorInk) {
                                runOnUiThread(PhotoPreviewActivity.this::showInkAlertDialog);
                                return;
                            }
                        }
                    } else {
                        LogUtils.log("获取状态失败1");
                        // Closing the unsuccessful response releases it before the flow continues.
                        response.close();
                    }
                    checkPaperSize();
                } catch (IOException e) {
                    LogUtils.log("e = " + e.getMessage());
                    checkPaperSize();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends the print flow. The loading dialog is hidden, and the alert's only button just records
     * a tap event, so the user must press print again.
     */
    private void showInkAlertDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.single_color_txt))
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(),
                                "GINGER_TAP_EVENT_PHOTO_PREVIEW_INK_ALERT_KNOWN");
                    }
                })
                .show();
    }

    /**
     * Compares the paper loaded in the printer with the selected paper size, then prints.
     */
    private void checkPaperSize() {

        LogUtils.log("getPaperSizeInfo()");
        // Without a printer there is no paper information, so printing goes ahead unchecked.
        if (GingerConstant.currentDevice == null) {
            LogUtils.log("GingerConstant.currentDevice == null");
            printPhoto();
            return;
        }

        // As with the ink check, a request failure or a non-success code falls through to
        // printPhoto.
        PrinterSetUtils.fetchStatusWithHost(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.log("error -> " + e.getMessage());
                printPhoto();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                if (!response.isSuccessful()) {
                    LogUtils.log("error -> " + response.code());
                    response.close();
                    printPhoto();
                    return;
                }
                String data = response.body().string();
                LogUtils.log("response -> " + data);
                InputStream stream = new ByteArrayInputStream(data.getBytes());
                // Only the first parsed entry is taken as the loaded paper. An empty or null list
                // leaves curPaperSize null, which matches none of the expected names, so paperSize
                // 0 or 1 then shows a mismatch dialog.
                List<String> paperList = PrinterSetUtils.parseStringList(stream);
                String curPaperSize = null;
                if (paperList != null && paperList.size() > 0) {
                    curPaperSize = paperList.get(0);
                }

                // paperSize 1 accepts either of two photo media names and paperSize 0 accepts only
                // the A4 name; any other paperSize prints without comparing. For example,
                // paperSize 1 with "iso_a4_210x297mm" loaded shows showPaperErrorDialog, whose
                // continue button can still print. paperSize 0 with a photo size loaded shows
                // showPaperSizeErrorDialog, which does not print.
                if (paperSize == 1 && !"na_index-4x6_4x6in".equalsIgnoreCase(curPaperSize) &&
                        !"om_small-photo_100x150mm".equalsIgnoreCase(curPaperSize)) {
                    runOnUiThread(PhotoPreviewActivity.this::showPaperErrorDialog);
                } else if (paperSize == 0 && !"iso_a4_210x297mm".equalsIgnoreCase(curPaperSize)) {
                    runOnUiThread(PhotoPreviewActivity.this::showPaperSizeErrorDialog);
                } else {
                    printPhoto();
                }
            }
        });
    }

    /**
     * With no printer this answers at once, on the calling thread, with success false, an empty
     * HpStatusEntity and the get_status_title text. Otherwise the request runs synchronously on a
     * pool thread, and the listener is called from there.
     */
    protected void queryPrinterStatus(BaseActivity.StatusListener statusListener) {

        HpStatusEntity printerModel = new HpStatusEntity();

        GallanorDevice printerDevice = GingerConstant.currentDevice;
        if (printerDevice != null) {

            // The status document is requested over plain HTTP from the printer's host name.
            String url = "http://" + printerDevice.getHostName() + "/DevMgmt/ProductStatusDyn.xml";
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                    .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                    .build();
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // parseStatusXml runs inside this try, so a parse error is reported as
                    // onResponseOneFail. An exception thrown by onStatusResult is reported the
                    // same way, after that listener call.
                    try {
                        Response response = okHttpClient.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            parseStatusXml(body, statusListener);
                        } else {
                            LogUtils.log("statusListener.onResponseOneFail();1");
                            response.close();
                            statusListener.onResponseOneFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.log("statusListener.onResponseOneFail();2");
                        statusListener.onResponseOneFail();
                    }
                }
            });

        } else {
            statusListener.onStatusResult(false, printerModel, getString(R.string.get_status_title));
        }
    }

    /**
     * Parses the printer status XML and passes the result to the listener.
     */
    protected void parseStatusXml(String xmlStr, BaseActivity.StatusListener statusListener) throws Exception {
        InputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
        // Parse exceptions propagate to the caller; in queryPrinterStatus they become
        // onResponseOneFail.
        HpStatusEntity status = XmlParserUtils.parsePrinterStatus(this.activity(), inputStream);
        LogUtils.log("状态成功 --》 " + status.toString());
        statusListener.onStatusResult(true, status, "");
    }

    /**
     * Sends the photo to the printer, or adds it to the queue when jobs are waiting.
     */
    protected void printPhoto() {
        // Called both from network callbacks on background threads and from a dialog button.
        // Building and sending the job always happens on the thread pool.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The quality index is reversed and then shifted by 3: qualityIndex 0 becomes
                    // 2 + 3 = 5, 1 becomes 4 and 2 becomes 3.
                    int selectedPrintQuality = qualityIndex;
                    int selectedPaperType = paperTypeIndex;
                    // Only paperTypeIndex 1 maps to flag 1; every other index, for example 0 or 2,
                    // maps to 0.
                    int paperTypeFlag = (selectedPaperType == 1) ? 1 : 0;
                    selectedPrintQuality = 2 - selectedPrintQuality;

                    String imagePath = getSynthesizedPath();
                    // The job carries the composed image path, the copy count, the account's user
                    // id and the selected color, size, paper type, quality and border settings.
                    PrintJobEntity printJobEntity = new PrintJobEntity(imagePath, 0, copies, MiAccountManager.getUserId(),
                            colorIndex, paperSize, paperTypeFlag, selectedPrintQuality + 3, borderMode);
                    LogUtils.log("imagePath = " + imagePath + " copies = " + copies
                            + " selectColor = " + colorIndex + " mSelectedPaperSize = " + paperSize
                            + " mSelectedPaperTypeIndex = " + paperTypeIndex + " selectedPrintQuality + 3 = " + (selectedPrintQuality + 3));
                    LogUtils.d(TAG, "printJobEntity = " + printJobEntity);

                    // Other jobs are waiting: store this one and open the queue
                    if (hasQueuedJobs()) {
                        int jobId = DbHelper.getInstance(PhotoPreviewActivity.this)
                                .insertJob(MiAccountManager.getUserId(), printJobEntity);
                        // The id returned by the database insert is kept on the entity so the
                        // in-memory queue entry matches its stored row. The job is not sent here;
                        // QueueActivity takes over.
                        printJobEntity.setJobId(jobId);
                        QueueActivity.getPrintJobList().add(printJobEntity);
                        startActivity(null, QueueActivity.class.getName());
                        return;
                    }

                    final PrintJobEntity finalPrintJob = printJobEntity;
                    // The start time is set only on the direct-send path, as epoch milliseconds in
                    // string form.
                    printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                    GingerPrintUtils.printJob(PhotoPreviewActivity.this, printJobEntity, new IppListener() {
                        @Override
                        public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                            LogUtils.d(TAG, "isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                            // On success the job gets status 1 and goes to the head of the shared
                            // queue list. The queue is then marked as printing, and
                            // PrintingActivity opens with the image path and the job.
                            if (isSuccess) {
                                LogUtils.logTrace("printJpg 成功");
                                finalPrintJob.setJobStatus(1);
                                QueueActivity.getPrintJobList().add(0, finalPrintJob);
                                QueueActivity.setPrinting(true);
                                Intent intent = new Intent();
                                intent.putExtra("imagePath", imagePath);
                                intent.putExtra("print_job_entity", finalPrintJob);
                                startActivity(intent, PrintingActivity.class.getName());
                            } else {
                                LogUtils.logTrace("printJpg 打印失败");
                                // On failure the job is saved and appended just like a queued one.
                                // The dialog text depends on the status: "server-error-busy" gives
                                // busy_queue_txt, and anything else gives send_fail_queue_txt.
                                int jobId = DbHelper.getInstance(PhotoPreviewActivity.this)
                                        .insertJob(MiAccountManager.getUserId(), finalPrintJob);
                                finalPrintJob.setJobId(jobId);
                                QueueActivity.getPrintJobList().add(finalPrintJob);
                                showQueueDialog(responseCode, responseStatus,
                                        ("server-error-busy".equalsIgnoreCase(responseStatus) ?
                                                getString(R.string.busy_queue_txt) : getString(R.string.send_fail_queue_txt)));
                            }
                        }
                    });

                    // The dialog is cancelled on this pool thread as soon as printJob returns.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                } catch (Exception e) {
                    // An exception anywhere above, including in a database insert, shows the queue
                    // dialog with send_fail_txt, code 0 and the exception message as the status.
                    showQueueDialog(0, e.getMessage(), getString(R.string.send_fail_txt));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any job in the shared list counts as waiting, whatever its status. Because a successful send
     * adds its job there, a later print while that job remains also goes to the queue.
     */
    private boolean hasQueuedJobs() {
        return QueueActivity.getPrintJobList().size() > 0;
    }

    /**
     * The dialog cannot be closed by back or an outside touch, so OK, which opens QueueActivity,
     * is the only way out.
     */
    private void showQueueDialog(int responseCode, String responseStatus, String errorMsg) {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(errorMsg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(null, QueueActivity.class.getName());
                    }
                })
                .show();
    }

    /**
     * Shown for a photo-size mismatch. Cancel only logs a tap event and ends the flow; continue
     * logs and calls printPhoto, printing on whatever paper is loaded.
     */
    private void showPaperErrorDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.paper_error_title))
                .setText(getString(R.string.psize_error_txt))
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(),
                                "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPER_ALERT_CANCEL");
                    }
                })
                .setPositive(getString(R.string.button_continue_print), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(),
                                "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPER_ALERT_CONTINUE");
                        printPhoto();
                    }
                })
                .show();
    }

    /**
     * Shown for an A4 mismatch. Its OK button has no action, so the print is not sent from here.
     */
    private void showPaperSizeErrorDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.paper_error_title))
                .setText(getString(R.string.psize_error_txt))
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    @Override
    protected void onPrintClick() {
        // Photos whose original path lies under the learn directory are reported through the
        // service obtained from ARouter before the checks start.
        if (originalPath.startsWith(FilePathUtil.INSTANCE.getLearnPath())) {
            ((ILearnService)ARouter.getInstance().build("/learn/service/LearnServie").navigation()).report();
        }
        checkInkStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing pairs startPage in onResume with endPage here, under the same page name.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_PIC_PREVIEW");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_PIC_PREVIEW");
    }
}
