/*
 * Polls a printer's status over HTTP, parses the XML reply and passes the result to a registered
 * listener, while also moving the head of the shared print queue forward. onResume posts handler
 * message 101. While polling is on and a listener is set, each 101 tick either runs
 * checkPrinterStatus on a background executor or reports a built offline entry, then schedules the
 * next tick 3000 ms later. Subclasses get a PrinterState through StatusListener and can pass it to
 * handleDeviceStatusList. That method shows a dialog, opens the error screen, or sends, queries or
 * removes the first queued job. The alert switches, the failure counter and the queue lock are
 * static, so every instance of every subclass shares them.
 */
package com.mi.print;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import b.d.a.i_2;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.HTBaseActivity;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.event.JobChangedEvent;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.TaskExecutor;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.activity.error.ErrorActivity;
import com.mi.print.activity.net.HttpClient;
import com.mi.print.activity.net.NetworkConfig;
import com.mi.print.activity.set.quality.CalibratePrintHeadActivity;
import com.mi.print.db.PrintHistoryStore;
import com.mi.print.helper.PrinterStateHelper;
import com.mi.print.print.PrintingActivity;
import com.mi.print.print.QueueActivity;
import com.mi.print.printjob.CancelCallback;
import com.mi.print.printjob.PrintJobSender;
import com.mi.print.printjob.PrintStatusCallback;
import com.mi.print.state.PrinterState;
import com.mi.print.status.PrintErrorInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class BaseActivity extends HTBaseActivity {

    /**
     * 静态对象，即，整个程序中一个实例
     */
    public static boolean showAlignAlert = true;
    /**
     * Cleared by the continue button of a code-5001 error dialog; the code-5002 dialog clears
     * showAlignAlert above in the same way.
     */
    public static boolean showErrorAlert = true;
    /**
     * When this or localInfoUpdated is true, a polling tick queries the printer over the network;
     * otherwise it reports offline without a request. When true, checkPrinterStatus also prefers
     * AppState.device over currentPrinter.
     */
    protected static boolean inOneNetwork;
    /**
     * Static, so it applies to every activity at once; while false, generic type-5 errors do not
     * open ErrorActivity. Any status that is neither type 5 nor type 6 sets it back to true.
     */
    private static boolean alertEnabled = true;
    /**
     * Counts consecutive failed status requests across all instances. It is reset to 0 on any
     * successful response, in onCreate, and after reaching 3.
     */
    private static int failureCount;

    /**
     * 队列锁
     */
    private static final Object queueLock = new Object();
    /**
     * Second way, besides inOneNetwork, to let polling reach the printer.
     */
    protected boolean localInfoUpdated;
    /**
     * Gates the tick loop: a tick that finds this false does not reschedule, so the loop ends
     * until polling is set again and a new 101 message is posted.
     */
    protected boolean polling;
    /**
     * Holds the most recent offline state built in this class; each offline report replaces it
     * with a new PrinterState.
     */
    PrinterState deviceStatusList = null;
    /**
     * True after the user presses continue on an error dialog, or after any status that is neither
     * type 5 nor 6; a type-5 status sets it false. The calibration prompt only appears while it is
     * true.
     */
    private boolean dialogDismissed = false;
    /**
     * Loaded from preferences in onResume. While true, the first connection success or failure is
     * tracked once, then logicEvent clears it.
     */
    private boolean oobeCompleted;
    /**
     * Receives every polling result; null means ticks do nothing and stop rescheduling.
     */
    private StatusListener statusListener;
    /**
     * Built on the first checkPrinterStatus call and reused for every later poll from this
     * activity.
     */
    private OkHttpClient httpClient;

    /**
     * 当前设备Model
     */
    protected DeviceInfo currentPrinter = null;
    /**
     * 上一次连接打印机的时间
     */

    private long lastConnectTime = 0;

    /**
     * 查询打印机状态时记录上一次其状态
     */
    private String lastPrinterStatus = "";
    /**
     * Most recent dialog shown by this activity; if it is still showing, showErrorDialog and the
     * calibration observer do not open another.
     */
    private DialogFragment alertDialog;

    /**
     * Routes a queued job by its path suffix; the check is case-sensitive, so "a.pdf" goes to
     * sendPdfJob and "a.PDF" to sendImageJob. A null job or empty path returns without touching
     * the queue, so the job keeps its status.
     */
    private void dispatchPrintJob(final PrintJobEntity printJobEntity) {
        if (printJobEntity == null || TextUtils.isEmpty(printJobEntity.getPath())) {
            i_2.b("printJobEntity == null || TextUtils.isEmpty(printJobEntity.getPath())");
            return;
        }
        if (printJobEntity.getPath().endsWith("pdf")) {
            LogUtils.info("打印pdf任务");
            sendPdfJob(printJobEntity);
        } else {
            LogUtils.info("打印图片任务");
            sendImageJob(printJobEntity);
        }
    }

    /**
     * 在后台创建pdf打印任务并发送文档
     *
     * @param printJobEntity pdf打印任务
     */
    private void sendPdfJob(final PrintJobEntity printJobEntity) {
        final String path = printJobEntity.getPath();
        // Both network steps run on the executor, off the calling thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Marks the head job with status 2 so handleDeviceStatus waits instead of
                // dispatching it again while the request is in flight; the event tells listeners
                // to refresh.
                if (QueueActivity.getBeans().size() > 0) {
                    QueueActivity.getBeans().get(0).setJobStatus(2);
                    EventBus.getDefault().post(new JobChangedEvent());
                }
                // Start time is stored as epoch milliseconds in string form.
                printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                i_2.b("后台发送任务 " + printJobEntity.toString());
                // Two-step send: the document is uploaded only after the job is created
                // successfully.
                PrintJobSender.createJob(printJobEntity, new CancelCallback() {
                    @Override
                    public void onCreated(boolean isSuccess, String responseStatus, int responseCode) {
                        try {
                            LogUtils.debug("createJob isSuccess = " + isSuccess
                                    + " responseStatus = " + responseStatus
                                    + " responseCode = " + responseCode);

                            if (isSuccess) {
                                LogUtils.info("print pdf 成功");
                                // Status 1 means the job is on the printer; later idle statuses
                                // query its state until it finishes.
                                if (QueueActivity.getBeans().size() > 0) {
                                    QueueActivity.getBeans().get(0).setJobStatus(1);
                                    EventBus.getDefault().post(new JobChangedEvent());
                                }
                                PrintJobSender.sendDocument(BaseActivity.this, printJobEntity, new CancelCallback() {
                                    @Override
                                    public void onCreated(boolean isSuccess, String responseStatus, int responseCode) {
                                        LogUtils.debug("sendDocument isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                        // A failed upload only clears debug mode; the job keeps
                                        // status 1, so later job-state queries decide what happens
                                        // to it.
                                        if (!isSuccess) {
                                            QueueActivity.setDebugMode(false);
                                        }
                                    }
                                });
                            } else {
                                LogUtils.info("printJpg 打印失败");
                                QueueActivity.setDebugMode(false);
                                // Status 0 puts the job back in the waiting state, so the next
                                // idle status dispatches it again.
                                QueueActivity.getBeans().get(0).setJobStatus(0);
                                EventBus.getDefault().post(new JobChangedEvent());
                            }

                        } catch (Exception e) {
                            LogUtils.debug("createJob " + e.getMessage());
                            QueueActivity.setDebugMode(false);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 监听打印头校准事件并弹窗提示
     */
    private void observeCalibrationEvent() {
        // Listens, bound to this activity's lifecycle, for calibration events; the string payload
        // is the printer status passed on to the calibration screen.
        LiveEventBus
                .get("show_calibration_quired", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable final String errorData) {
                        //打印机校准事件
                        if (BaseActivity.this.getClass().getSimpleName().contains("MainActivity")
                                && dialogDismissed) {
                            // Skips the prompt if this activity's previous dialog is still on
                            // screen.
                            if (alertDialog == null
                                    || alertDialog.getDialog() == null
                                    || !alertDialog.getDialog().isShowing()) {
                                CircleDialog.Builder builder = new CircleDialog.Builder(BaseActivity.this);
                                builder.d(getString(R.string.aligned_alert1_title));
                                builder.c(getString(R.string.aligned_alert1_message));
                                builder.b(getString(R.string.cancel_main_trying_again), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the button tracks the tap and opens
                                        // CalibratePrintHeadActivity with from_type 1 and the raw
                                        // status string.
                                        EventTracker.track(getActivity(), "GINGER_TAP_EVENT_MAIN_ALIGN_ALERT_STARTALIGN");

                                        i_2.b("deviceErrorStatus :" + errorData);
                                        Intent intent = new Intent(BaseActivity.this, CalibratePrintHeadActivity.class);
                                        intent.putExtra("from_type", 1);
                                        intent.putExtra("device_status", errorData);
                                        startActivityByClassName(intent, CalibratePrintHeadActivity.class.getName());
                                    }
                                });
                                builder.a(false);
                                builder.b(false);
                                // Keeps the reference so the showing checks above and in
                                // showErrorDialog see this dialog.
                                alertDialog = builder.b();
                            }
                        }
                    }
                });
    }

    /**
     * 重置首次连接的统计状态
     */
    private void logicEvent() {
        // Resets first-connection tracking so those events fire once. Writing false to the
        // preference stops the next onResume from turning tracking back on.
        lastConnectTime = 0;
        oobeCompleted = false;
        Preferences preferences = new Preferences(getActivity(), Preferences.FILE_NAME);
        preferences.put("SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME", oobeCompleted);
    }

    /**
     * 根据错误名称获取墨盒颜色名称
     */
    public String getMarkerColorName(ArrayList<AlertInfoEntity> alertDetailsList, String errorName) {
        // Scans every alert whose error name matches, in list order. "CyanMagentaYellow" sets the
        // colour-set string, and "Black" gives black if nothing was set yet, otherwise black2. So
        // [CMY, Black] ends as black2, while [Black, CMY] ends as the colour-set string because it
        // overwrites. A null list or no match returns "".
        String markerColorsName = "";
        if (alertDetailsList != null) {
            for (AlertInfoEntity infoEntity : alertDetailsList) {
                if (infoEntity.getErrorName().equals(errorName)) {
                    if (infoEntity.getAlertDetailsMarkerColor().equals("CyanMagentaYellow")) {
                        markerColorsName = getString(R.string.markerColorsName);
                    }
                    if (infoEntity.getAlertDetailsMarkerColor().equals("Black")) {
                        markerColorsName = getString(TextUtils.isEmpty(markerColorsName) ? R.string.black : R.string.black2);
                    }
                }
            }
        }
        return markerColorsName;
    }

    /**
     * 显示错误信息弹窗
     */
    public void showErrorDialog(final int code, String title, String message) {
        // Returns without showing anything while this activity's previous dialog is still showing,
        // so at most one of its dialogs is up at a time.
        final int errorCode = code;
        if (alertDialog != null
                && alertDialog.getDialog() != null
                && alertDialog.getDialog() .isShowing()) {
            return;
        }
        // Code 6015, the code of the built offline entries, gets a settings button that opens
        // Wi-Fi settings with request code 1001. Its cancel button goes to MainActivity unless
        // this already is one.
        if (errorCode == 6015) {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.d(title);
            builder.c(message);
            builder.b(getString(R.string.settings), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, 1001);
                }
            });
            builder.a(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseActivity.this.getClass().getSimpleName().contains("MainActivity")) {
                        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            builder.b(false);
            builder.a(false);
            alertDialog = builder.b();
        } else {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.d(title);
            builder.c(message);
            // Every other code gets a single continue button.
            builder.b(getString(R.string.alert_continue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing re-enables the calibration prompt. Codes 5002 and 5001 also clear
                    // their static alert flags.
                    dialogDismissed = true;
                    if (errorCode == 5002) {
                        showAlignAlert = false;
                    } else if (errorCode == 5001) {
                        showErrorAlert = false;
                    }
                }
            });
            builder.b(false);
            builder.a(false);
            alertDialog = builder.b();
        }
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        if (msg.what == 101) {
            //定时频率去获取打印机状态回调
            if (isPolling()) {
                if (statusListener != null) {
                    i_2.b("是否连接上打印机--》" + inOneNetwork + "本地打印机信息是否已更新--》" + localInfoUpdated);
                    // The offline entry here has type 6 and code 6015. It is delivered straight to
                    // the listener on the handler's thread.
                    if (inOneNetwork || localInfoUpdated) {
                        // checkPrinterStatus submits its own request task. This outer task only
                        // picks the device and builds the request and client.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                checkPrinterStatus(statusListener);
                            }
                        });
                    } else {
                        deviceStatusList = new PrinterState();
                        ArrayList<PrintErrorInfo> printErrorInfos = new ArrayList<>();
                        printErrorInfos.add(new PrintErrorInfo(6, "notInOneNetWork", getString(R.string.offline), 6015));
                        deviceStatusList.setStatusList(printErrorInfos);
                        statusListener.onStatusResult(false, deviceStatusList, getString(R.string.offline));
                    }
                    // The next tick is scheduled without waiting for the previous request to
                    // finish.
                    handler.sendEmptyMessageDelayed(101, 3000);
                }
            }
        }
    }

    /**
     * 发送图片到后台 打印
     *
     * @param printJobEntity 图片打印数据
     */
    protected void sendImageJob(final PrintJobEntity printJobEntity) {
        // Image jobs are sent in one step: status 2 before sending, 1 on success, 0 on failure so
        // the job is dispatched again later.
        final String path = printJobEntity.getPath();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (QueueActivity.getBeans().size() > 0) {
                        QueueActivity.getBeans().get(0).setJobStatus(2);
                        EventBus.getDefault().post(new JobChangedEvent());
                    }
                    printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                    // Only the call to sendImage is inside this try; exceptions thrown later
                    // inside the callback are not caught here.
                    PrintJobSender.sendImage(BaseActivity.this, printJobEntity, new CancelCallback() {
                        @Override
                        public void onCreated(boolean isSuccess, String responseStatus, int responseCode) {
                            LogUtils.debug("isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                            if (isSuccess) {
                                LogUtils.info("printJpg 成功");
                                QueueActivity.getBeans().get(0).setJobStatus(1);
                                EventBus.getDefault().post(new JobChangedEvent());
                            } else {
                                LogUtils.info("printJpg 打印失败");
                                QueueActivity.setDebugMode(false);
                                QueueActivity.getBeans().get(0).setJobStatus(0);
                                EventBus.getDefault().post(new JobChangedEvent());
                            }
                        }
                    });
                } catch (Exception e) {
                    QueueActivity.setDebugMode(false);
                    LogUtils.debug("e = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 读取基础的打印机状态信息,更新准备，暂停，error状态
     */
    protected void checkPrinterStatus(final StatusListener statusListener) {
        // The device is chosen in this order: AppState.device when inOneNetwork is set, then
        // currentPrinter. With neither, an offline result is reported at once on the caller's
        // thread and no request is made.
        final DeviceInfo deviceCopy;
        if (inOneNetwork && AppState.device != null) {
            deviceCopy = AppState.device;
        } else if (currentPrinter != null) {
            deviceCopy = currentPrinter;
        } else {
            deviceStatusList = new PrinterState();
            ArrayList<PrintErrorInfo> printErrorInfos = new ArrayList<>();
            printErrorInfos.add(new PrintErrorInfo(6, "notInOneNetWork", getString(R.string.offline), 6015));
            deviceStatusList.setStatusList(printErrorInfos);
            statusListener.onStatusResult(false, deviceStatusList, getString(R.string.offline));
            return;
        }
        i_2.b("获取打印机状态IP地址--》" + deviceCopy.getIpAddress());
        String deviceUrl = "http://" + deviceCopy.getIpAddress() + "/DevMgmt/ProductStatusDyn.xml";
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(deviceUrl);
        final Request request = requestBuilder.build();
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(NetworkConfig.getSslSocketFactory(), NetworkConfig.getTrustManager());
            new NetworkConfig();
            builder.hostnameVerifier(NetworkConfig.getHostnameVerifier());
            httpClient = builder.build();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // On the first successful response after setup, the connection result is
                        // tracked by network match. The intent extra defaults to true here, then
                        // logicEvent clears oobeCompleted so this fires once.
                        if (oobeCompleted) {
                            if (getIntent().getBooleanExtra("intent_key_is_match_wifi", true)) {
                                EventTracker.track(getActivity(), "GINGER_RESULT_FIRST_CONNECT_ONE_NETWORK_SUCCESS");
                            } else {
                                EventTracker.track(getActivity(), "GINGER_RESULT_FIRST_CONNECT_NOT_IN_ONE_NETWORK_SUCCESS");
                            }
                            EventTracker.track(getActivity(), "GINGER_RESULT_FIRST_CONNECT_SUCCESS");
                            logicEvent();
                        }
                        // Any success resets the shared failure counter.
                        failureCount = 0;
                        String responseStr = response.body().string();
                        // The body is logged only when it differs from the last one, so identical
                        // replies every 3 s are not recorded again.
                        if (!lastPrinterStatus.equals(responseStr)) {
                            LogUtils.record("获取到的打印机状态 = " + responseStr);
                            lastPrinterStatus = responseStr;
                        }
                        // Parse errors are thrown into the catch below and count as a failure.
                        parseStatusResponse(responseStr, statusListener);
                    } else {
                        i_2.b("statusListener.onResponseOneFail();1");
                        response.close();
                        statusListener.onStatusFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure is tracked only after 300000 ms (5 minutes) since onResume set
                    // lastConnectTime. Here the intent extra defaults to false, unlike the success
                    // branch.
                    if (oobeCompleted && System.currentTimeMillis() - lastConnectTime >= 300000) {
                        if (getIntent().getBooleanExtra("intent_key_is_match_wifi", false)) {
                            EventTracker.track(getActivity(), "GINGER_RESULT_FIRST_CONNECT_ONE_NETWORK_FAIL");
                        } else {
                            EventTracker.track(getActivity(), "GINGER_RESULT_FIRST_CONNECT_NOT_IN_ONE_NETWORK_FAIL");
                        }
                        EventTracker.track(getActivity(), "GINGER_RESULT_FIRST_CONNECT_FAIL");
                        logicEvent();
                    }
                    // Example: three exceptions in a row give onStatusFailed, onStatusFailed, then
                    // on the third the IP is recorded, the counter is reset and the offline entry
                    // is reported. The counter is static, so failures from different activities
                    // add up.
                    failureCount++;
                    if (failureCount >= 3) {
                        i_2.b("打印机状态获取失败原因 --》 " + e.getMessage());
                        failureCount = 0;
                        AppPaths.recordLastDevice(BaseActivity.this, deviceCopy.getIpAddress());
                        deviceStatusList = new PrinterState();
                        ArrayList<PrintErrorInfo> printErrorInfos = new ArrayList<>();
                        printErrorInfos.add(new PrintErrorInfo(6, "notInOneNetWork", getString(R.string.offline), 6015));
                        deviceStatusList.setStatusList(printErrorInfos);
                        statusListener.onStatusResult(false, deviceStatusList, getString(R.string.offline));
                    } else {
                        i_2.b("statusListener.onResponseOneFail();2");
                        statusListener.onStatusFailed();
                    }

                }
            }
        });

    }

    /**
     * 按code从大到小排序，处理排在最前的状态
     */
    protected void handleDeviceStatusList(PrinterState deviceStatuses) {
        // Sorts the list in place by code, largest first; for example codes [0, 5001, 6015] become
        // [6015, 5001, 0] and 6015 is handled. A null or empty list gives an unknown entry of type
        // 0 and code 0. That entry takes the normal-state branch and, since type 0 needs no job
        // check, only re-enables alerts.
        PrintErrorInfo printErrorInfo;
        if (deviceStatuses.getStatusList() != null && deviceStatuses.getStatusList().size() > 0) {
            Collections.sort(deviceStatuses.getStatusList(), new Comparator<PrintErrorInfo>() {
                @Override
                public int compare(PrintErrorInfo o1, PrintErrorInfo o2) {
                    return o2.getCode() - o1.getCode();
                }
            });
            printErrorInfo = deviceStatuses.getStatusList().get(0);
        } else {
            printErrorInfo = new PrintErrorInfo(0, "UNKNOWN", getString(R.string.printer_status_unknown), 0);
        }
        handleDeviceStatus(printErrorInfo, deviceStatuses.getAlertInfoList());
    }

    /**
     * 处理各个状态的错误信息
     */
    protected void handleDeviceStatus(final PrintErrorInfo printErrorInfo, ArrayList<AlertInfoEntity> alertDetailsList) {
        // Type 5 is handled as a printer error and type 6 as offline; every other type is a normal
        // state that drives the print queue. Only some type-5 names and type 6 reach the
        // showErrorDialog call at the end.
        LogUtils.record("handleDeviceStatus " + printErrorInfo.getMessage());
        int code;
        String title;
        String message;
        if (printErrorInfo.getType() == 5) {
            // A type-5 status suppresses the calibration prompt until the user continues or a
            // normal status arrives.
            dialogDismissed = false;
            if (printErrorInfo.getName().equals("printerError")) {
                code = printErrorInfo.getCode();
                title = getString(R.string.printer_error_title);
                message = getString(R.string.printError);
            } else if (printErrorInfo.getName().equals("copyJobError")) {
                code = printErrorInfo.getCode();
                title = getString(R.string.scanningError);
                message = getString(R.string.printError);
            } else if (printErrorInfo.getName().equals("scannerError")) {
                code = printErrorInfo.getCode();
                title = getString(R.string.scanningError);
                message = getString(R.string.scannerError);
            } else if (printErrorInfo.getName().equals("cartridgeCounterfeitQuestion")) {
                //打印机山下是否有非法墨粉使用,再主页弹出
                if (!getClass().getSimpleName().contains("MainActivity")) {
                    return;
                }
                // The counterfeit-supply question is shown only on MainActivity; elsewhere it is
                // ignored.
                code = printErrorInfo.getCode();
                title = getString(R.string.illegal_use_alert);
                message = getString(R.string.illegal_supply_message_main);
            } else if (printErrorInfo.getName().equals("nonHPSupplyDetected")) { //打印耗材不合法
                //首页弹窗群提示
                if (getClass().getSimpleName().contains("MainActivity")) {
                    // The non-genuine-supply dialog is shown here on MainActivity and the method
                    // returns, so the shared call at the end is skipped.
                    code = printErrorInfo.getCode();
                    title = getString(R.string.illegal_supply_title);
                    message = getString(R.string.illegal_supply_message,
                            getMarkerColorName(alertDetailsList, "nonHPSupplyDetected"));
                    showErrorDialog(code, title, message);
                }
                //不需要在弹新的页面
                return;
            } else {
                // Other errors open ErrorActivity with request code 102. This is skipped when
                // alerts are off or an error screen is this activity or already in front. The
                // intent carries the alert list and error name, with intent_type 1 when coming
                // from calibration.
                if (!alertEnabled) {
                    return;
                }
                if (getClass().getSimpleName().contains("ErrorActivity")
                        || getClass().getSimpleName().contains("ErrorHelpVideoActivity")
                        || AppPaths.getCurrentActivityName(this).contains("ErrorActivity")
                        || AppPaths.getCurrentActivityName(this).contains("ErrorHelpVideoActivity")) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("intent_error_markercolors", alertDetailsList);
                intent.putExtra("intent_error_type", printErrorInfo.getName());
                intent.putExtra("intent_type", getClass().getSimpleName().contains("CalibratePrintHeadActivity")
                        ? 1 : 0);

                startActivityByClassName(intent, ErrorActivity.class.getName(), 102);
                return;
            }
        } else if (printErrorInfo.getType() == 6) {
            i_2.b("GINGER_PRINTER_OFFLINE ");
            // Offline is not shown on the main, offline-help or queue screens. Elsewhere the
            // dialog uses the entry's code, and 6015 gives the Wi-Fi variant.
            if (getClass().getSimpleName().contains("MainActivity")
                    || getClass().getSimpleName().contains("OfflineHelpActivity")
                    || getClass().getSimpleName().contains("QueueActivity")) {
                return;
            }
            code = printErrorInfo.getCode();
            title = getString(R.string.offline);
            message = getString(R.string.no_printer_selected);
        } else {
            // A normal state clears any error hold: dialogs and generic alerts are enabled again.
            dialogDismissed = true;
            alertEnabled = true;
            if ("cancelJob".equals(printErrorInfo.getName())) {
                // A cancelJob state while the head job has type 3 and status 1 marks a cancel as
                // pending.
                if (QueueActivity.getBeans().size() > 0
                        && QueueActivity.getBeans().get(0).getJobType() == 3
                        && QueueActivity.getBeans().get(0).getJobStatus() == 1) {
                    i_2.b("查询到打印机为取消任务中状态");
                    PrinterStateHelper.setCancelPending(true);
                }
            }

            // The queue is checked for types 1 and 3 with any name, but for type 2 only when the
            // name is "ready" or "inPowerSave"; any other type-2 name returns without touching the
            // queue.
            boolean needJudgeJobState = (printErrorInfo.getType() == 2 && (printErrorInfo.getName().equals("ready")
                    || printErrorInfo.getName().equals("inPowerSave")))
                    || printErrorInfo.getType() == 1 || printErrorInfo.getType() == 3;

            if (needJudgeJobState && QueueActivity.getBeans().size() > 0) {
                LogUtils.debug("BaseActivity", "QueueActivity.getBeans().get(0).getJobStatus() = "
                        + QueueActivity.getBeans().get(0).getJobStatus());
                // Status 1 means the head job was sent; its state is queried in the background to
                // see whether it has ended.
                if (QueueActivity.getBeans().get(0).getJobStatus() == 1) { // 查询任务状态，确认任务是否结束
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PrintJobSender.queryJobState(new PrintStatusCallback() {
                                    @Override
                                    public void onJobStatus(boolean isSuccess, String responseStatus, int responseCode,
                                                            final String jobState, String message, final int currentlyPrintingPage) {
                                        LogUtils.debug("BaseActivity", "确认任务是否结束 isSuccess = " + isSuccess + " responseName = " + responseStatus
                                                + " responseCode = " + responseCode + " jobState = " + jobState);

                                        if (isSuccess) {
                                            // On completion or cancellation, job info is uploaded,
                                            // then the head is removed on the UI thread. The
                                            // status is checked again inside the lock because the
                                            // queue may change before the runnable runs.
                                            if ("completed(9)".equals(jobState) || "canceled(7)".equals(jobState)) {
                                                if (QueueActivity.getBeans().size() > 0
                                                        && QueueActivity.getBeans().get(0).getJobStatus() == 1) {
                                                    LogUtils.debug("remove(0)");
                                                    updateJobState(jobState, message, currentlyPrintingPage);
                                                    BaseActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            synchronized (queueLock) {

                                                                if (QueueActivity.getBeans().size() > 0
                                                                        && QueueActivity.getBeans().get(0).getJobStatus() == 1) {
                                                                    // The stored history record is deleted by the job's
                                                                    // id before the in-memory entry is removed.
                                                                    PrintHistoryStore.get(BaseActivity.this).delete(QueueActivity.getBeans().get(0).getId());
                                                                    QueueActivity.getBeans().remove(0);
                                                                    EventBus.getDefault()
                                                                            .post(new JobChangedEvent());
                                                                }
                                                            }
                                                        }
                                                    });
                                                }

                                            } else if ("aborted(8)".equals(jobState)) {
                                                if (QueueActivity.getBeans().size() > 0
                                                        && QueueActivity.getBeans().get(0).getJobStatus() == 1) {
                                                    LogUtils.debug("remove(0)");
                                                    updateJobState(jobState, message, currentlyPrintingPage);
                                                    BaseActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (QueueActivity.getBeans().size() > 0) {
                                                                QueueActivity.getBeans().get(0).setJobStatus(0);
                                                            }
                                                            QueueActivity.setDebugMode(false);
                                                            EventBus.getDefault()
                                                                    .post(new JobChangedEvent());
                                                        }
                                                    });
                                                }
                                            }
                                        } else {
                                            // When the printer no longer knows the job, the head
                                            // is removed as if it had finished, provided it still
                                            // has status 1.
                                            if ("client-error-not-found".equalsIgnoreCase(responseStatus)) {
                                                BaseActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        synchronized (queueLock) {
                                                            if (QueueActivity.getBeans().size() > 0
                                                                    && QueueActivity.getBeans().get(0).getJobStatus() == 1) {
                                                                PrintHistoryStore.get(BaseActivity.this).delete(QueueActivity.getBeans().get(0).getId());
                                                                QueueActivity.getBeans().remove(0);
                                                                EventBus.getDefault()
                                                                        .post(new JobChangedEvent());
                                                            }
                                                        }
                                                        QueueActivity.setDebugMode(false);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    private void updateJobState(String jobState, String message, int currentlyPrintingPage) {
                                        // While PrintingActivity is on top, nothing is recorded
                                        // unless the job was canceled.
                                        if (ActivityLifecycleBinder.getInstance().getTopActivity() instanceof PrintingActivity
                                                && !"canceled(7)".equals(jobState)) {
                                            i_2.e("当前页面为PrintingActivity");
                                            return;
                                        }

                                        recordUsage();
                                        Preferences preferences = new Preferences(getActivity(), "ginger_printer_set");
                                        // Both print preferences default to true when unset and go
                                        // into the upload with the job's final state, message and
                                        // page.
                                        boolean ReverseOrderPrinting = (boolean) preferences.get("ReverseOrderPrinting", true);
                                        boolean Collate = (boolean) preferences.get("Collate", true);
                                        PrintJobEntity printJobEntity = QueueActivity.getBeans().get(0);
                                        printJobEntity.setPrintStatus(jobState);
                                        printJobEntity.setPrintMessage(message);
                                        printJobEntity.setCurrentlyPrintingPage(currentlyPrintingPage);
                                        DataUploadHelper.getInstance().uploadPrintJobInfo(printJobEntity, ReverseOrderPrinting, Collate);
                                    }

                                    private void recordUsage() {
                                        Map<String, Object> stringObjectMap = new ArrayMap<>();
                                        PrintJobEntity printJobEntity = QueueActivity.getBeans().get(0);
                                        File file;
                                        // The name comes from the path for job type 0; other types
                                        // use the original path when it is set, otherwise the
                                        // path.
                                        if (printJobEntity.getJobType() == 0) {
                                            file = new File(printJobEntity.getPath());
                                        } else {
                                            file = new File(TextUtils.isEmpty(printJobEntity.getOriginalPath()) ? printJobEntity.getPath() : printJobEntity.getOriginalPath());
                                        }

                                        stringObjectMap.put("GINGER_RESULT_JOB_NAME", file.getName());
                                        stringObjectMap.put("GINGER_RESULT_JOB_TYPE", printJobEntity.getJobType());
                                        stringObjectMap.put("GINGER_RESULT_JOB_COPIES", printJobEntity.getCopies());
                                        stringObjectMap.put("GINGER_RESULT_JOB_PAPER_TYPE", printJobEntity.getPaperType());
                                        stringObjectMap.put("GINGER_RESULT_JOB_PAPER_SIZE", printJobEntity.getPaperSize());
                                        stringObjectMap.put("GINGER_RESULT_JOB_COLOR", printJobEntity.getColorType());
                                        EventTracker.track(getActivity(), "print_job_usage_event", stringObjectMap);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtils.debug("e = " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (QueueActivity.getBeans().get(0).getJobStatus() == 0) {
                    dispatchPrintJob(QueueActivity.getBeans().get(0));
                    return;
                } else if (QueueActivity.getBeans().get(0).getJobStatus() == 2) {
                    LogUtils.info("当前正在发送图片任务");
                    return;
                }
            }
            // Normal states never reach the dialog below.
            return;
        }
        showErrorDialog(code, title, message);
    }

    /**
     * 解析状态相应结果
     */
    protected void parseStatusResponse(String response, final StatusListener statusListener) throws Exception {
        // The reply is turned back into bytes with the platform default charset before parsing.
        // The listener is then called on the executor thread, not the UI thread.
        final ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes());
        final PrinterState deviceStatuses = HttpClient.parseResponse(getActivity(), is);
        i_2.b("状态成功 --》 " + deviceStatuses.toString());
        statusListener.onStatusResult(true, deviceStatuses, "");
    }

    public void setStatusListener(StatusListener statusListener) {
        // Setting a listener also turns polling on. A stopped tick chain does not restart until
        // the next 101 message, which onResume posts.
        this.statusListener = statusListener;
        setPolling(true);
    }


    public void setAlertEnabled(boolean alertEnabled) {
        // Static, so the change affects every activity's handling of generic errors.
        BaseActivity.alertEnabled = alertEnabled;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public boolean isPolling() {
        return polling;
    }

    public void stopPolling() {
        // The tick loop ends at the next tick instead of at once.
        setPolling(false);
    }

    /**
     * 状态监听器
     */
    public interface StatusListener {
        /**
         * onStatusFailed reports one failed request. onStatusResult carries either a parsed state
         * with success true or a built offline state with success false. Both can arrive on
         * executor or handler threads.
         */
        void onStatusFailed();

        void onStatusResult(boolean isSuccess, PrinterState deviceStatusList, String message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared failure counter and starts listening for calibration events.
        failureCount = 0;
        observeCalibrationEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Preferences preferences = new Preferences(getActivity(), Preferences.FILE_NAME);
        // The setup flag is reloaded on each resume. The 5-minute failure window starts only if
        // polling is already on at this point.
        oobeCompleted = (boolean) preferences.get("SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME", false);
        if (isPolling() && oobeCompleted) {
            lastConnectTime = System.currentTimeMillis();
        }
        // Removing any pending 101 before posting keeps a single chain of ticks running.
        handler.removeMessages(101);
        handler.sendEmptyMessage(101);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, onResume's tick does nothing until setStatusListener or setPolling(true)
        // turns polling back on.
        stopPolling();
    }
}
