/*
 * Runs the print step of the photo preview: startPrint first checks the printer's ink cartridges,
 * then the loaded paper size, and only then builds a print job in initPaperViews. Each check is an
 * asynchronous OkHttp call whose callback moves on to the next step, or stops the chain with an
 * alert dialog. Dialogs are posted with runOnUiThread because OkHttp callbacks run on a worker
 * thread. The built job is either appended to the shared list from
 * QueueActivity.observeCalibrationEvent() when that list already holds entries, or sent at once
 * through PrintJobSender. The waiting dialog and the print settings (colorIndex, paperSize, copies
 * and others) are inherited from AbstractPhotoPreviewActivity and shared by every step.
 */
package com.mi.print.print;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.activity.photo.AbstractPhotoPreviewActivity;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.utils.TaskExecutor;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.mi.print.AppState;
import com.mi.print.R;
import com.mi.print.activity.set.PrinterApi;
import com.mi.print.db.PrintHistoryStore;
import com.mi.print.model.ConsumableResponse;
import com.mi.print.printing.CancelCallback;
import com.mi.print.printing.PrintJobSender;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

public class PhotoPreviewActivity extends AbstractPhotoPreviewActivity {

    /**
     * Shows a non-cancellable error dialog that displays only errorMessage; its OK button always
     * opens QueueActivity, where the failed job has already been added.
     */
    private void showErrorDialog(int errorCode, String responseStatus, String errorMessage) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.print_error));
        builder.setText(errorMessage);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setPositive(getString(R.string.connection_isOk), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByClassName(null, QueueActivity.class.getName());
            }
        });
        builder.show();
    }

    /**
     * Returns true when the shared queue list from QueueActivity already holds at least one job;
     * initPaperViews uses this to queue a new job instead of sending it.
     */
    private boolean initTitleBar() {
        return QueueActivity.observeCalibrationEvent().size() > 0;
    }

    /**
     * First step of printing: shows the waiting dialog, then checks the ink cartridges. Only a
     * cartridge reported as missing stops the flow; a network failure, a non-2xx reply, an
     * unparsable body or a read error all carry on to the paper-size check.
     */
    private void refreshPreviewImage() {
        // Showing the dialog is wrapped so that a failure to show it does not stop the print flow.
        try {
            if (null != waitingDialog && !waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no printer known, the ink check is skipped; isSixInchPaper then sees the same null
        // and goes straight to building the job.
        DeviceInfo printerInfo = AppState.nsdPrinterInfo;
        if (null == printerInfo) {
            Logger.d("GingerConstant.currentDevice == null");
            //先获取纸张大小
            isSixInchPaper();
            return;
        }
        PrinterApi.getConsumableStatus(printerInfo.getAddress(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("获取状态失败");
                isSixInchPaper();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read once as a string so it can be logged and then handed to
                        // the parser as a byte stream.
                        String body = response.body().string();
                        LogUtils.debug("response -> " + body);
                        boolean selectedDialog = false;
                        ConsumableResponse consumableStatus = PrinterApi.parseConsumableStatus(new ByteArrayInputStream(body.getBytes()));
                        Logger.d("consumableStatus = " + consumableStatus);
                        boolean colorIsMissing = false;
                        boolean blackIsMissing = false;
                        // A null parse result means the cartridge state is unknown, so the flow
                        // proceeds as if nothing were missing.
                        if (null != consumableStatus) {
                            if ("missing".equalsIgnoreCase(consumableStatus.getColorState())) {
                                Logger.d("当前缺失彩色墨盒");
                                colorIsMissing = true;
                            }
                            if ("missing".equalsIgnoreCase(consumableStatus.getBlackState())) {
                                Logger.d("当前缺失黑色墨盒");
                                blackIsMissing = true;
                            }
                            // Only the cartridge that the chosen mode uses blocks printing:
                            // colorIndex 0 checks the colour cartridge, colorIndex 1 the black
                            // one. For example, colorIndex 1 with only the colour cartridge
                            // missing still reaches the paper check.
                            if (PhotoPreviewActivity.this.colorIndex == 0 && colorIsMissing) {
                                PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PhotoPreviewActivity.this.showInkAlert();
                                    }
                                });
                            } else if (PhotoPreviewActivity.this.colorIndex == 1 && blackIsMissing) {
                                PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PhotoPreviewActivity.this.showInkAlert();
                                    }
                                });
                            } else {
                                // Printing goes on only when no blocking cartridge is missing;
                                // after the ink alert the chain ends and the user must start
                                // printing again.
                                selectedDialog = true;
                            }
                        } else {
                            selectedDialog = true;
                        }
                        if (selectedDialog) {
                            //先获取纸张大小
                            isSixInchPaper();
                        }
                    } else {
                        Logger.d("获取状态失败1");
                        // The body is not read on this path, so the response is closed here before
                        // moving on.
                        response.close();
                        //先获取纸张大小
                        isSixInchPaper();
                    }
                } catch (IOException e) {
                    Logger.d("e = " + e.getMessage());
                    //先获取纸张大小
                    isSixInchPaper();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dismisses the waiting dialog and tells the user a cartridge is missing; its only button
     * records a tracking event and does not resume printing.
     */
    private void showInkAlert() {
        Dialog dialog = waitingDialog;
        if (null != dialog && dialog.isShowing()) {
            try {
                waitingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(PhotoPreviewActivity.this);
        builder.setTitle(getString(R.string.print_error));
        builder.setText(getString(R.string.print_ink_alert_des));
        builder.setPositive(getString(R.string.connection_isOk), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_INK_ALERT_KNOWN");
            }
        });
        builder.show();
    }


    /**
     * Dismisses the waiting dialog and warns that the loaded paper does not match the selection.
     * Cancel only records an event, while the confirm button resumes the flow by building the job
     * anyway.
     */
    private void showPaperAlert() {
        Dialog dialog = waitingDialog;
        if (null != dialog && dialog.isShowing()) {
            try {
                waitingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(PhotoPreviewActivity.this);
        builder.setTitle(getString(R.string.paper_source_alert));
        builder.setText(getString(R.string.paper_source_alert_des));
        builder.setNegative(getString(R.string.print_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPER_ALERT_CANCEL");
            }
        });
        builder.setPositive(getString(R.string.paper_already_ready), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPER_ALERT_CONTINUE");
                // Skips the paper check and goes straight to building the print job.
                PhotoPreviewActivity.this.initPaperViews();
            }
        });
        builder.show();
    }

    /**
     * Shown for the A4 mismatch case; unlike showPaperAlert it offers no way to continue, so the
     * chain ends here.
     */
    private void showPaperSizeError() {
        Dialog dialog = waitingDialog;
        if (null != dialog && dialog.isShowing()) {
            try {
                waitingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.paper_source_alert));
        builder.setText(getString(R.string.paper_source_alert_des));
        // The click handler is empty; the dialog closes and nothing else happens.
        builder.setPositive(getString(R.string.connection_isOk), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.show();
    }

    /**
     * Entry point for printing from the inherited preview screen; the whole check chain starts
     * here.
     */
    @Override
    protected void startPrint() {
        refreshPreviewImage();
    }

    /**
     * Second step: asks the printer for its loaded paper and compares the first reported size with
     * the selected paperSize before building the job. A request failure does not block printing
     * and falls through to initPaperViews.
     */
    private void isSixInchPaper() {
        Logger.d("getPaperSizeInfo()");
        if (null == AppState.nsdPrinterInfo) {
            Logger.d("GingerConstant.currentDevice == null");
            initPaperViews();
            return;
        }
        // Unlike the consumable request, this call takes no address argument.
        PrinterApi.getPaperSize(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("error -> " + e.getMessage());
                initPaperViews();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Logger.d("response -> " + body);
                String paperSize2 = null;
                List<String> paperSizes = PrinterApi.parsePaperSizes(new ByteArrayInputStream(body.getBytes()));
                // A null or empty list leaves paperSize2 null, which counts as a mismatch below
                // for paperSize 1 or 0.
                if (null != paperSizes && paperSizes.size() > 0) {
                    paperSize2 = paperSizes.get(0);
                }
                // Warn when the loaded paper does not match the selected paper size
                if (paperSize == 1 && !("na_index-4x6_4x6in".equalsIgnoreCase(paperSize2) || "om_small-photo_100x150mm".equalsIgnoreCase(paperSize2))) {
                    PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPaperAlert();
                        }
                    });
                } else if (paperSize == 0 && !"iso_a4_210x297mm".equalsIgnoreCase(paperSize2)) {
                    PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPaperSizeError();
                        }
                    });
                } else {
                    // Reached on a matching size, or for any paperSize other than 0 or 1, which is
                    // never checked. For example, paperSize 1 with "om_small-photo_100x150mm"
                    // reported comes here, while paperSize 1 with "iso_a4_210x297mm" shows the
                    // paper alert.
                    initPaperViews();
                }
            }
        });
    }

    /**
     * Final step: shows the waiting dialog, then builds a PrintJobEntity from the current settings
     * on a background executor and either queues it or sends it. Any exception while building or
     * sending ends in the create-job error dialog.
     */
    protected void initPaperViews() {
        try {
            if (null != waitingDialog && !waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any paper type index other than 1 maps to 0; for example, index 2 becomes 0.
                    int selectedPaperType = PhotoPreviewActivity.this.paperTypeIndex == 1 ? 1 : 0;
                    // The quality index is inverted before being offset by 3: qualityIndex 0 gives
                    // 2 and then 5, 1 gives 4, and 2 gives 3.
                    int selectedPrintQuality = 2 - PhotoPreviewActivity.this.qualityIndex;

                    String imagePath = getPrintImagePath();
                    final PrintJobEntity printJobEntity = new PrintJobEntity(imagePath, 0
                            , PhotoPreviewActivity.this.copies, PhotoPreviewActivity.this.userIdentity.userId
                            , PhotoPreviewActivity.this.colorIndex, PhotoPreviewActivity.this.paperSize, selectedPaperType
                            , selectedPrintQuality + 3, PhotoPreviewActivity.this.borderMode);
                    LogUtils.debug("imagePath = " + imagePath + " copies = " + PhotoPreviewActivity.this.copies + " selectColor = " + PhotoPreviewActivity.this.colorIndex + " mSelectedPaperSize = " + PhotoPreviewActivity.this.paperSize + " mSelectedPaperTypeIndex = " + PhotoPreviewActivity.this.paperTypeIndex + " selectedPrintQuality + 3 = " + (selectedPrintQuality + 3));
                    LogUtils.debug("PhotoPreviewActivity", "printJobEntity = " + printJobEntity);
                    // The queue branch stores the job first so that the id returned by
                    // PrintHistoryStore can be set on the entity before it joins the shared list.
                    if (PhotoPreviewActivity.this.initTitleBar()) {
                        // Other jobs are queued: add this one to the queue instead of sending it
                        int id = PrintHistoryStore.getInstance(PhotoPreviewActivity.this).addJob(PhotoPreviewActivity.this.userIdentity.userId, printJobEntity);
                        printJobEntity.setId(id);
                        QueueActivity.observeCalibrationEvent().add(printJobEntity);
                        PhotoPreviewActivity.this.startActivityByClassName(null, QueueActivity.class.getName());
                        // Returning here skips the cancel below, so the waiting dialog is
                        // dismissed here instead.
                        PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (waitingDialog != null && waitingDialog.isShowing()) {
                                    waitingDialog.dismiss();
                                }
                            }
                        });
                        return;
                    } else {
                        // The start time is recorded only on the direct-send path, as epoch
                        // milliseconds in string form.
                        printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                        PrintJobSender.send(PhotoPreviewActivity.this, printJobEntity, new CancelCallback() {
                            @Override
                            public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                                LogUtils.debug("PhotoPreviewActivity", "isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                // On success the job is marked with status 1 and put at the head
                                // of the shared list, then PrintingActivity receives both the
                                // image path and the entity through the intent.
                                if (isSuccess) {
                                    LogUtils.info("printJpg 成功");
                                    printJobEntity.setJobStatus(1);
                                    QueueActivity.observeCalibrationEvent().add(0, printJobEntity);
                                    // Sets a static flag on QueueActivity before the screen
                                    // change; its meaning is defined in that class.
                                    QueueActivity.setDebugMode(true);
                                    Intent intent = new Intent();
                                    intent.putExtra("imagePath", imagePath);
                                    intent.putExtra("print_job_entity", printJobEntity);
                                    startActivityByClassName(intent, PrintingActivity.class.getName());
                                } else {
                                    LogUtils.info("printJpg 打印失败");
                                    // A failed send is still kept: it is stored, given an id and
                                    // appended to the shared list, so the error dialog's OK button
                                    // can show it in QueueActivity.
                                    int id = PrintHistoryStore.getInstance(PhotoPreviewActivity.this).addJob(PhotoPreviewActivity.this.userIdentity.userId, printJobEntity);
                                    printJobEntity.setId(id);
                                    QueueActivity.observeCalibrationEvent().add(printJobEntity);
                                    // The message depends on the status text: "server-error-busy",
                                    // in any letter case, gets the busy text, and every other
                                    // status gets the unknown-job-id text.
                                    showErrorDialog(responseCode, responseStatus, "server-error-busy".equalsIgnoreCase(responseStatus) ? getString(R.string.server_error_busy) : getString(R.string.unknown_job_id));
                                }
                            }
                        });
                    }
                    // Runs after PrintJobSender.send returns and closes the waiting dialog on the
                    // UI thread; the queue branch returns before this line, so it dismisses the
                    // dialog itself.
                    PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (waitingDialog != null && waitingDialog.isShowing()) {
                                waitingDialog.cancel();
                            }
                        }
                    });
                } catch (Exception e) {
                    // e is effectively final here, so the UI-thread runnable can read its message;
                    // the dialog text ignores it and uses the fixed create-job error string.
                    PhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(0, e.getMessage(), getString(R.string.create_print_job_id_error));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the page-tracking span that onResume opens, so each visible period of this screen is
     * measured once.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_PIC_PREVIEW");
    }

    @Override
    public void onResume() {
        // Opens the page-tracking span under the same key that onPause closes.
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_PIC_PREVIEW");
    }
}
