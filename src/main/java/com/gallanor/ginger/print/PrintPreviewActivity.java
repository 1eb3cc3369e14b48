/*
 * Checks the current printer and then sends or queues a print job from the preview screen.
 * onNextAction starts a chain: getConsumableStatus reads the ink cartridge status, then
 * getPaperSizeInfo2 compares the loaded media with the chosen size, then executePrint prepares the
 * image and sends it. A failed or unanswered status request never blocks printing; the chain moves
 * on to the next step. Only a missing cartridge for the chosen colour mode, or a paper mismatch,
 * stops it with a dialog. executePrint runs on its own thread and shares state through inherited
 * fields (imagePath, jobType, colorIndex, sizeIndex, loadingDialog), GingerConstant.currentDevice
 * and the static job list in QueueActivity.
 */
package com.gallanor.ginger.print;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.Utils.dataupload.ScanDataIdConstants;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.activity.set.PrinterSetUtils;
import com.gallanor.ginger.bean.ConsumableStatus;
import com.gallanor.ginger.common.activity.AbstractPrintPreviewActivity;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.ginger.printer.IppListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import com.gallanor.mibase.manager.MiAccountManager;

/**
 * Inherits the option indexes, image paths, bitmap, save checkbox and loading dialog from the base
 * preview activity; every method here reads or rewrites those shared fields.
 */
public class PrintPreviewActivity extends AbstractPrintPreviewActivity {

    /**
     * Index values compared with colorIndex and paperTypeIndex, and also passed into
     * PrintJobEntity as plain 0/1 values.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_ALTERNATE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts page tracking under the same key that onPause ends, so each visible period is
     * recorded as one page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    /**
     * When the saved image lies under the learn directory, the learn service found through ARouter
     * gets a report first. Every path then continues into the consumable check.
     */
    @Override
    protected void onNextAction() {
        if (savedImagePath.startsWith(FilePathUtil.INSTANCE.getLearnPath())) {
            ILearnService server = (ILearnService) ARouter.getInstance().build("/learn/service/LearnServie").navigation();
            server.report();
        }

        getConsumableStatus();
    }

    /**
     * First step of the print chain. It shows the loading dialog, asks the printer for cartridge
     * status and, unless ink is missing, hands over to the paper size check.
     */
    private void getConsumableStatus() {

        // Exceptions from showing the dialog are only printed, so a failed show does not stop the
        // status request.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GallanorDevice nsdPrinterInfo = GingerConstant.currentDevice;
        // With no selected device, the cartridge check is skipped; getPaperSizeInfo2 then sees the
        // same null device and prints directly.
        if (nsdPrinterInfo == null) {
            LogUtils.debug("GingerConstant.currentDevice == null");
            getPaperSizeInfo2();
            return;
        }

        // Both callback paths fall through to the paper size check except when a required
        // cartridge is reported missing. Dialogs are posted with runOnUiThread from inside the
        // callback.
        PrinterSetUtils.getResource(nsdPrinterInfo.getHostName(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("获取状态失败");
                startPaperSizeCheck(PrintPreviewActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String responseText = response.body().string();
                        LogUtils.debug("response -> " + responseText);
                        // The body is read once as a string so it can be logged and then parsed
                        // from a byte stream.
                        ConsumableStatus consumableStatus = PrinterSetUtils.parseConsumableStatus(new ByteArrayInputStream(responseText.getBytes()));
                        LogUtils.debug("consumableStatus = " + consumableStatus);
                        if (consumableStatus != null) {
                            // Flags are 0 or 1. Only the exact status text "missing", in any
                            // letter case, sets them.
                            int colorMissing = 0;
                            int blackMissing = 0;
                            if ("missing".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                                LogUtils.debug("当前缺失彩色墨盒");
                                colorMissing = 1;
                            }
                            if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                                LogUtils.debug("当前缺失黑色墨盒");
                                blackMissing = 1;
                            }

                            // colorIndex 0 needs the colour cartridge and colorIndex 1 needs the
                            // black one. For example, colorIndex 1 with black status "MISSING"
                            // sets blackMissing to 1, shows the ink dialog and returns, so nothing
                            // is printed. Any other colorIndex value skips both checks.
                            if (colorIndex == MODE_DEFAULT && (colorMissing != 0)) {
                                runOnUiThread(() -> showSingleColorInkMissing(PrintPreviewActivity.this));
                                return;
                            }

                            if (colorIndex == MODE_ALTERNATE && (blackMissing != 0)) {
                                runOnUiThread(() -> showSingleColorInkMissing(PrintPreviewActivity.this));
                                return;
                            }

                            startPaperSizeCheck(PrintPreviewActivity.this);
                        } else {

                            startPaperSizeCheck(PrintPreviewActivity.this);
                        }
                    } else {
                        LogUtils.debug("获取状态失败1");
                        // The body is not read on this path, so the response is closed here before
                        // moving on.
                        response.close();
                        startPaperSizeCheck(PrintPreviewActivity.this);
                    }
                } catch (IOException e) {
                    LogUtils.debug("e = " + e.getMessage());
                    startPaperSizeCheck(PrintPreviewActivity.this);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used by executePrint to decide whether the new job joins the existing queue or is sent
     * straight to the printer.
     */
    private static boolean checkQueueNotEmpty(PrintPreviewActivity activity) {
        return activity.hasQueuedJobs();
    }

    /**
     * Static bridges used from the callbacks and runnables to reach the instance methods on
     * PrintPreviewActivity.this.
     */
    private static void startPaperSizeCheck(PrintPreviewActivity activity) {
        activity.getPaperSizeInfo2();
    }

    private static void showSingleColorInkMissing(PrintPreviewActivity activity) {
        activity.showSingleColorInkDialog();
    }

    private static void onPaperSizeMismatch(PrintPreviewActivity activity) {
        activity.showPaperErrorContinueDialog();
    }

    private static void onPaperSizeError(PrintPreviewActivity activity) {
        activity.showPaperErrorDialog();
    }

    /**
     * Passes the status code, status text and message through to the failure dialog.
     */
    private static void showPrintFailure(PrintPreviewActivity activity, int code, String responseStatus, String printFailedText) {
        activity.showPrintFailedDialog(code, responseStatus, printFailedText);
    }

    /**
     * True when the shared static job list in QueueActivity holds at least one job, whatever its
     * status.
     */
    private boolean hasQueuedJobs() {
        return QueueActivity.getPrintJobList().size() > 0;
    }

    /**
     * Second step of the chain. It reads the media the printer reports and compares it with
     * sizeIndex. It prints, or shows a blocking or a continue-anyway dialog.
     */
    private void getPaperSizeInfo2() {
        LogUtils.debug("getPaperSizeInfo()");
        if (GingerConstant.currentDevice == null) {
            LogUtils.debug("GingerConstant.currentDevice == null");
            executePrint();
            return;
        }

        // A request failure prints anyway, so an unreachable printer status never blocks the job.
        PrinterSetUtils.fetchStatusWithHost(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("error -> " + e.getMessage());
                executePrint();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // A non-successful response is closed unread and printing goes ahead.
                if (!response.isSuccessful()) {
                    LogUtils.debug("error -> " + response.code());
                    response.close();
                    executePrint();
                    return;
                }
                String responseText = response.body().string();
                LogUtils.debug("response -> " + responseText);
                // Only the first parsed entry counts as the loaded paper. An empty or null list
                // leaves paperSize null, and equalsIgnoreCase(null) is false, so null fails every
                // size match below.
                List<String> strings = PrinterSetUtils.parseStringList(new ByteArrayInputStream(responseText.getBytes()));
                String paperSize = null;
                if (strings != null && strings.size() > 0) {
                    paperSize = strings.get(0);
                }

                // sizeIndex 1 accepts either of the two named small photo media. On a mismatch,
                // jobType 1 or 2 gets the blocking dialog and any other jobType gets the dialog
                // that lets the user print anyway. Example: sizeIndex 1 with "iso_a4_210x297mm"
                // loaded and jobType 3 shows the continue dialog.
                if (sizeIndex == 1
                        && !"na_index-4x6_4x6in".equalsIgnoreCase(paperSize)
                        && !"om_small-photo_100x150mm".equalsIgnoreCase(paperSize)) {
                    if (jobType == 1 || jobType == 2) {
                        runOnUiThread(() -> onPaperSizeError(PrintPreviewActivity.this));
                    } else {
                        runOnUiThread(() -> onPaperSizeMismatch(PrintPreviewActivity.this));
                    }
                } else {
                    // sizeIndex 0 needs A4 or it is blocked. Any sizeIndex other than 0 or 1 goes
                    // straight to print without a size check.
                    if (sizeIndex == 0 && !"iso_a4_210x297mm".equalsIgnoreCase(paperSize)) {
                        runOnUiThread(() -> onPaperSizeError(PrintPreviewActivity.this));
                        return;
                    }
                    executePrint();
                }
            }
        });
    }

    /**
     * Non-cancelable, so OK is the only way out, and it opens QueueActivity, where the failed job
     * has been added.
     */
    private void showPrintFailedDialog(int responseCode, String responseStatus, String printFailedText) {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(printFailedText)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(null, QueueActivity.class.getName());
                    }
                }).show();
    }

    /**
     * Ends the chain for a missing cartridge. The loading dialog is dismissed, and the OK handler
     * does nothing, so no print is started.
     */
    private void showSingleColorInkDialog() {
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
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * Cancel passes a null listener and starts nothing. Continue calls executePrint, which shows
     * the loading dialog again and runs the print step without further checks.
     */
    private void showPaperErrorContinueDialog() {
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
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.button_continue_print), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        executePrint();
                    }
                }).show();
    }

    /**
     * Same message as the continue dialog, but it only offers OK, and its handler starts nothing,
     * so the job is dropped.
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
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }


    /**
     * Fetches the printer's product status XML on a thread-pool worker. The listener gets a result
     * there, not on the UI thread. The no-device case is the exception: it reports false with an
     * empty entity synchronously on the caller's thread.
     */
    protected void fetchPrinterStatus(final BaseActivity.StatusListener statusListener) {
        HpStatusEntity hpStatusEntity = new HpStatusEntity();

        GallanorDevice nsdPrinterInfo = GingerConstant.currentDevice;
        if (nsdPrinterInfo == null) {
            statusListener.onStatusResult(false, hpStatusEntity, getString(R.string.get_status_title));
            return;
        }
        final String hostname = nsdPrinterInfo.getHostName();
        final String fetchedStatusUrl = "http://" + hostname + "/DevMgmt/ProductStatusDyn.xml";
        final Request fetchStatusRequest = new Request.Builder().url(fetchedStatusUrl).build();
        // The client uses the socket factory, trust manager and hostname verifier from
        // SSLSocketClient. A new client is built on each call.
        final OkHttpClient fetchStatusClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = fetchStatusClient.newCall(fetchStatusRequest).execute();
                    // Non-success responses and any exception, including a parse failure thrown by
                    // parseStatusXml, all end in onResponseOneFail.
                    if (response.isSuccessful()) {
                        String envelope = response.body().string();
                        parseStatusXml(envelope, statusListener);
                    } else {
                        LogUtils.debug("statusListener.onResponseOneFail();1");
                        response.close();
                        statusListener.onResponseOneFail();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debug("statusListener.onResponseOneFail();2");
                    statusListener.onResponseOneFail();
                }
            }
        });
    }

    /**
     * Converts the XML with the platform default charset and parses it. Parse exceptions propagate
     * to the caller's catch. On success the listener gets true with an empty message.
     */
    protected void parseStatusXml(String envelope, BaseActivity.StatusListener statusListener) throws Exception {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(envelope.getBytes());
        HpStatusEntity hpStatusEntity = XmlParserUtils.parsePrinterStatus(activity(), inputStream);
        LogUtils.debug("状态成功 --》 " + hpStatusEntity.toString());
        statusListener.onStatusResult(true, hpStatusEntity, "");
    }


    /**
     * Final step of the chain. It shows the loading dialog on the calling thread, then does all
     * file work, job creation and sending on a new thread.
     */
    protected void executePrint() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintJobEntity printJobEntity;
                // A fresh timestamp name is stored in the shared fileName field. Both branches
                // build the temporary file path <tmp>/<fileName>.jpg from it.
                fileName = FileUtils.generateTimestampFileName();
                // With the save box checked, jobType 1 copies with a media scan and jobType 2 uses
                // saveBitmapToGallery. Unchecked, jobType 1 copies without a scan and jobType 2
                // uses saveBitmapToDir. Any other jobType keeps imagePath unchanged.
                if (saveCheckBox.isChecked()) {
                    String imageDestPath = imagePath;
                    switch (jobType) {
                        case 1:
                            // Here outputPath has no trailing separator, so one is added when the
                            // path is built. The unchecked branch below stores outputPath with the
                            // separator already appended.
                            outputPath = ExternalPathManager.getInstance().getTmpDir();
                            String imageFilePath = outputPath + File.separator + fileName + ".jpg";
                            FileUtils.copyFileAndScan(activity(), imageDestPath, imageFilePath);
                            imagePath = imageFilePath;

                            DataUploadHelper.getInstance().uploadStatusChanged(2,
                                    ScanDataIdConstants.scanValueSeventyOne,
                                    ScanDataIdConstants.scanFormatJpg,
                                    ScanDataIdConstants.scanStateCompleteLabel);
                            break;
                        case 2:
                            outputPath = ExternalPathManager.getInstance().getTmpDir();
                            String destFilePath = outputPath + File.separator + fileName + ".jpg";
                            // displayBitmap is written under fileName in the temp directory.
                            // imagePath is then pointed at <tmp>/<fileName>.jpg.
                            Common.saveBitmapToGallery(activity(),
                                    displayBitmap, fileName,
                                    outputPath);
                            File savedImageFile = new File(savedImagePath);
                            String cloudTypeSuffix = "";
                            String srcFileName = savedImageFile.getName();
                            // Example: "photo_cloud.jpg" gives startIndex 5 and endIndex 11, so
                            // the suffix is "cloud" and the copy goes to
                            // <imageDir>/cloud/photo.jpg. The first dot is used, so "a.b_c.jpg"
                            // (endIndex 1 before startIndex 3) keeps its name. A name starting
                            // with "_" gets no suffix.
                            int startIndex = srcFileName.lastIndexOf("_");
                            int endIndex = srcFileName.indexOf(".");
                            if (startIndex > 0 && endIndex > startIndex) {
                                // 文件名带后缀时，后缀作为子目录名
                                cloudTypeSuffix = srcFileName.substring(startIndex + 1, endIndex);
                                srcFileName = srcFileName.replace("_" + cloudTypeSuffix, "");
                            }

                            String publicDestJpgFilePath;
                            if (!TextUtils.isEmpty(cloudTypeSuffix)) {
                                publicDestJpgFilePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + cloudTypeSuffix + File.separator + srcFileName;
                            } else {
                                publicDestJpgFilePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + srcFileName;
                            }
                            File jpgFile = new File(publicDestJpgFilePath);
                            File jpgFileParent = jpgFile.getParentFile();
                            // Creates the suffix subdirectory before the copy so the destination's
                            // parent exists.
                            if (!jpgFileParent.exists()) {
                                jpgFileParent.mkdirs();
                            }
                            FileUtils.copyFileAndScan(activity(), savedImagePath, publicDestJpgFilePath);
                            imagePath = destFilePath;
                            break;
                        default:break;
                    }
                } else {
                    String copyDestFilePath = imagePath;
                    switch (jobType) {
                        case 1:
                            outputPath = ExternalPathManager.getInstance().getTmpDir() + File.separator;
                            String destDir = outputPath + fileName + ".jpg";
                            // The false flag makes this copy skip the media scan that the checked
                            // branch performs.
                            FileUtils.copyFileWithScanOption(activity(), copyDestFilePath, destDir, false);
                            imagePath = destDir;

                            DataUploadHelper.getInstance().uploadStatusChanged(2,
                                    ScanDataIdConstants.scanValueSeventyOne,
                                    ScanDataIdConstants.scanFormatJpg,
                                    ScanDataIdConstants.scanStateCompleteLabel);
                            break;
                        case 2:
                            outputPath = ExternalPathManager.getInstance().getTmpDir() + File.separator;
                            destDir = outputPath + fileName + ".jpg";
                            // Whatever the save box, jobType 2 still copies the saved image into
                            // the public image directory with a scan. Only the temp bitmap save
                            // differs between the branches.
                            Common.saveBitmapToDir(displayBitmap, fileName,
                                    outputPath);
                            File savedImageFile = new File(savedImagePath);
                            String cloudTypeSuffix = "";
                            String srcFileName = savedImageFile.getName();
                            int startIndex = srcFileName.lastIndexOf("_");
                            int endIndex = srcFileName.indexOf(".");
                            if (startIndex > 0 && endIndex > startIndex) {
                                // 文件名带后缀时，后缀作为子目录名
                                cloudTypeSuffix = srcFileName.substring(startIndex + 1, endIndex);
                                srcFileName = srcFileName.replace("_" + cloudTypeSuffix, "");
                            }

                            String publicDestJpgFilePath;
                            if (!TextUtils.isEmpty(cloudTypeSuffix)) {
                                publicDestJpgFilePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + cloudTypeSuffix + File.separator + srcFileName;
                            } else {
                                publicDestJpgFilePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + srcFileName;
                            }
                            File jpgFile = new File(publicDestJpgFilePath);
                            File jpgFileParent = jpgFile.getParentFile();
                            if (!jpgFileParent.exists()) {
                                jpgFileParent.mkdirs();
                            }
                            FileUtils.copyFileAndScan(activity(), savedImagePath, publicDestJpgFilePath);
                            imagePath = destDir;
                            break;
                        default:break;
                    }
                }

                try {

                    // paperTypeIndex 0 makes the job double-sided and passes 1. Any other value
                    // passes 0.
                    boolean isDoubleSided = true;
                    if (paperTypeIndex != MODE_DEFAULT) {
                        isDoubleSided = false;
                    }
                    // Quality is inverted and offset: qualityIndex 0, 1 and 2 give 5, 4 and 3
                    // after the +3 below.
                    int printQuality = 2 - qualityIndex;
                    // jobType 3 images are cropped first: to A4 for sizeIndex 0, otherwise with
                    // the ID photo cropper. imagePath then points at the returned file.
                    if (jobType == 3) {
                        if (sizeIndex == 0) {
                            imagePath = BitmapUtils.cropAndSaveA4Photo(imagePath);
                        } else {
                            imagePath = BitmapUtils.cropAndSaveIdPhoto(imagePath);
                        }
                    }

                    printJobEntity = new PrintJobEntity(imagePath, jobType, copies, MiAccountManager.getUserId(), colorIndex, sizeIndex, isDoubleSided ? MODE_ALTERNATE : MODE_DEFAULT, printQuality + 3, MODE_ALTERNATE);

                    LogUtils.debug("printJobEntity = " + printJobEntity);
                    // When jobs are already queued, the new job is not sent. It is stored in the
                    // database, given the returned id, appended to the shared list, and the user
                    // is taken to the queue.
                    if (checkQueueNotEmpty(PrintPreviewActivity.this)) {
                        int jobInsertRet = DbHelper.getInstance(PrintPreviewActivity.this).insertJob(MiAccountManager.getUserId(), printJobEntity);
                        printJobEntity.setJobId(jobInsertRet);
                        QueueActivity.getPrintJobList().add(printJobEntity);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                        startActivity(null, QueueActivity.class.getName());
                        return;
                    }

                    // The start time is in epoch milliseconds, as a string. It is set only for
                    // jobs sent directly.
                    printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                    GingerPrintUtils.printJob(PrintPreviewActivity.this, printJobEntity, new IppListener() {
                        @Override
                        public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                            LogUtils.debug("isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                            // On success the job is marked status 1, put at the front of the
                            // shared list and the printing flag is set. PrintingActivity receives
                            // the image path and the job. This path does not insert the job into
                            // the database.
                            if (isSuccess) {
                                LogUtils.info("printJpg 成功");

                                printJobEntity.setJobStatus(1);
                                QueueActivity.getPrintJobList().add(0, printJobEntity);
                                QueueActivity.setPrinting(true);
                                Intent intent = new Intent();
                                intent.putExtra("imagePath", imagePath);
                                intent.putExtra("print_job_entity", printJobEntity);
                                startActivity(intent, PrintingActivity.class.getName());
                            } else {
                                // On failure the job is saved with status 0 and appended to the
                                // list, so it can be retried from the queue. A "server-error-busy"
                                // status selects the busy text; any other status gets the generic
                                // send-failed text.
                                LogUtils.info("printJpg 打印失败");
                                int jobInsertRet = DbHelper.getInstance(PrintPreviewActivity.this).insertJob(MiAccountManager.getUserId(), printJobEntity);
                                printJobEntity.setJobId(jobInsertRet);
                                printJobEntity.setJobStatus(0);
                                QueueActivity.getPrintJobList().add(printJobEntity);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ("server-error-busy".equalsIgnoreCase(responseStatus)) {
                                            showPrintFailure(PrintPreviewActivity.this, responseCode, responseStatus, getString(R.string.busy_queue_txt));
                                        } else {
                                            showPrintFailure(PrintPreviewActivity.this, responseCode, responseStatus, getString(R.string.send_fail_queue_txt));
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // Runs as soon as printJob returns, whether or not onResult has been called
                    // yet.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                } catch (Exception e) {
                    LogUtils.debug("startPrint e = " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }
                            showPrintFailure(PrintPreviewActivity.this, 0, e.getMessage(), getString(R.string.send_fail_txt));
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
