/*
 * Polls a networked printer's status over HTTP and reacts to it for every screen that extends this
 * activity: error and offline dialogs, a redirect to an error screen, and advancing the shared
 * print queue. onResume posts POLL_STATUS_MESSAGE; while polling is on and a listener is set,
 * handleMessage runs queryPrinterStatus and posts the message again every 3000 ms, and onStop ends
 * the loop. The subclass's listener is expected to pass parsed results to handlePrinterStates,
 * which picks one state and passes it to handleDeviceStatus. When the printer is usable, the head
 * job in QueueActivity's list moves through statuses 0 (to send), 2 (being sent) and 1 (accepted),
 * and leaves the queue once the printer reports it completed or canceled. Most of this state is
 * static or shared with QueueActivity, so every screen that extends this class sees it.
 */
package com.gallanor.ginger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.ginger.Utils.DbHelper;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.activity.error.ErrorActivity;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.activity.set.quality.CalibratePrintHeadActivity;
import com.gallanor.ginger.common.common.ActivityManager;
import com.gallanor.ginger.common.common.HTBaseActivity;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.event.UpdateQueueEvent;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.pdl.RenderUtils;
import com.gallanor.ginger.print.PrintingActivity;
import com.gallanor.ginger.print.QueueActivity;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.ginger.printer.IppJobStatusListener;
import com.gallanor.ginger.printer.IppListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.Common;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends HTBaseActivity {
    
    /**
     * Static, so one screen disabling redirects affects all of them. Any poll that reaches the
     * non-error branch of handleDeviceStatus turns it back on.
     */
    private static boolean errorRedirectEnabled = true;
    /**
     * These names are matched with contains() against getSimpleName(), so any class whose simple
     * name includes the text counts, such as GingerMainActivity for MAIN_ACTIVITY_NAME.
     */
    private static final String MAIN_ACTIVITY_NAME = "MainActivity";
    private static final String ERROR_ACTIVITY_NAME = "ErrorActivity";
    private static final String ERROR_HELP_VIDEO_ACTIVITY_NAME = "ErrorHelpVideoActivity";
    private static final String CALIBRATE_PRINT_HEAD_ACTIVITY_NAME = "CalibratePrintHeadActivity";
    private static final String OFFLINE_HELP_ACTIVITY_NAME = "OfflineHelpActivity";
    private static final String QUEUE_ACTIVITY_NAME = "QueueActivity";
    
    // 打印队列操作的同步锁
    private static final Object queueLock = new Object();
    /**
     * Per-instance switch for the poll loop. handleMessage only re-posts POLL_STATUS_MESSAGE while
     * this is true.
     */
    protected boolean polling;
    /**
     * The message id for the poll loop. onResume removes any pending copy before posting one, so
     * at most one chain of delayed messages runs.
     */
    protected static final int POLL_STATUS_MESSAGE = 0x65;
    private StatusListener statusListener;
    /**
     * The one dialog this activity may show at a time. showErrorDialog and the calibration prompt
     * both return early while it is showing.
     */
    private DialogFragment dialogFragment;
    /**
     * Set false on any printer error and true on a usable status or when the user taps OK on a
     * non-6015 dialog. The calibration prompt only appears while it is true.
     */
    private boolean printerStatusOk = false;
    /**
     * Request code for the ErrorActivity launched from handleDeviceStatus.
     */
    public static final int ERROR_REQUEST_CODE = 0x66;
    /**
     * Static and shared by all screens. When it is false and localPrinterInfoUpdated is also
     * false, handleMessage reports offline without making a network request.
     */
    protected static boolean connectedToPrinter;
    protected boolean localPrinterInfoUpdated;
    /**
     * LiveEventBus key whose String payload is passed to CalibratePrintHeadActivity as
     * "device_status".
     */
    public static final String SHOW_CALIBRATION_REQUIRED_KEY = "show_calibration_quired";
    public static boolean statusPromptEnabled = true;
    /**
     * Public static flags that the OK button of showErrorDialog sets to false for status codes
     * 5002 and 5001. Nothing in this class sets them back to true.
     */
    public static boolean error5002Dismissed = true;
    public static boolean error5001Dismissed = true;
    /**
     * Built lazily on the first query and then reused by every later poll of this activity.
     */
    private OkHttpClient httpClient;
    /**
     * Receives each poll outcome. Calls come from the thread that runs the request, which is a
     * thread-pool thread when the poll starts in handleMessage, so implementations must switch to
     * the main thread before touching views.
     */
    public interface StatusListener {
        /**
         * 请求状态结果
         *
         * @param result        -请求的结果
         * @param statusEntity -解析完成的模型
         * @param errorMsg     -错误信息
         */
        void onStatusResult(boolean result, HpStatusEntity statusEntity, String errorMsg);
        
        /**
         * Called for a non-2xx HTTP response, or for a thrown exception before three consecutive
         * failures. The listener gets no status entity in either case.
         */
        void onResponseOneFail();
    }
    
    /**
     * Consecutive request exceptions, guarded by the activity's monitor. A successful response
     * resets it to 0; non-2xx responses leave it unchanged.
     */
    private int failedCount = 0;
    private static final String TAG = "BaseActivity";
    /**
     * Fallback printer used by queryPrinterStatus when connectedToPrinter is false or
     * GingerConstant.currentDevice is null.
     */
    protected GallanorDevice device = null;
    
    /**
     * OOBE 和 未入网 逻辑
     */
    private boolean oobeCompleted;
    /**
     * Start of the five-minute window for reporting a first-connection failure. onResume sets it
     * when polling is on and OOBE is marked complete, and clearOobeState resets it to 0.
     */
    private long lastCheckTime = 0;
    /**
     * Time of the first exception in the current failure streak. The offline phases are measured
     * from here.
     */
    private long firstFailTime;
    /**
     * Failure phases, counted from firstFailTime: under 10 s shows the generic status text, 10 s
     * up to 60 s shows a weak-signal progress text, and 60 s or more reports offline.
     */
    private final long phaseOneDurationMs = 10 * 1000; // 第一阶段时长（单位：毫秒）
    private final long phaseTwoDurationMs = 1 * 60 * 1000; // 第二阶段时长（单位：毫秒）
    /**
     * Holds the last response body so the raw XML is only logged when it changes. Starting as ""
     * means the first response is always logged.
     */
    private String lastStatusXml = "";
    
    
    
    /**
     * Chooses the send path by file suffix. Null jobs and jobs with an empty path are dropped
     * without any status change, so such a job stays at the head of the queue.
     */
    private void dispatchPrintJob(PrintJobEntity printJobEntity) {
        if (printJobEntity == null || TextUtils.isEmpty(printJobEntity.getPath())) {
            LogUtils.debug("printJobEntity == null || TextUtils.isEmpty(printJobEntity.getPath())");
            return;
        }
        // The check is a case-sensitive suffix test with no dot: "a.pdf" takes the PDF path, while
        // "A.PDF" goes to printImageJob.
        if (printJobEntity.getPath().endsWith("pdf")) {
            LogUtils.info("打印pdf任务");
            printPdfJob(printJobEntity);
        } else {
            LogUtils.info("打印图片任务");
            printImageJob(printJobEntity);
        }
    }
    
    //接收需要打开打印机校准界面的通知
    private void observeCalibrationRequest() {
        // Bound to this activity's lifecycle, so a post is only delivered while the screen is
        // active. Only main-screen subclasses act on it, and only while the printer status is OK.
        LiveEventBus.get(SHOW_CALIBRATION_REQUIRED_KEY, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String deviceStatus) {
                if (BaseActivity.this.getClass().getSimpleName().contains(MAIN_ACTIVITY_NAME)
                        && printerStatusOk) {

                    // The prompt shares dialogFragment with showErrorDialog, so an error dialog
                    // already showing suppresses the calibration prompt.
                    if (dialogFragment != null
                            && dialogFragment.getDialog() != null
                            && dialogFragment.getDialog().isShowing()) {
                        return;
                    }
                    // The dialog cannot be cancelled and has only a positive button, so the user
                    // can only leave it by starting calibration.
                    dialogFragment = new CircleDialog.Builder(BaseActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.need_aligment_txt))
                            .setPositive(getString(R.string.button_align), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_ALIGN_ALERT_STARTALIGN");
                                    LogUtils.debug("deviceErrorStatus :" + deviceStatus);
                                    Intent intent = new Intent(BaseActivity.this, CalibratePrintHeadActivity.class);
                                    // from_type 1 and device_status tell the calibration screen it
                                    // was opened from this prompt, along with the status string
                                    // that triggered it.
                                    intent.putExtra("from_type", 1);
                                    intent.putExtra("device_status", deviceStatus);
                                    startActivity(intent, CalibratePrintHeadActivity.class.getName());
                                }
                            }).setCancelable(false)
                            .setCanceledOnTouchOutside(false).show();
                }
            }
        });
        
    }
    
    /**
     * Persists false for the OOBE flag, so the first-connection success or failure event is
     * reported at most once until the preference is set again elsewhere.
     */
    private void clearOobeState() {
        lastCheckTime = 0;
        oobeCompleted = false;
        new SharedPreferencesHelper("share_preferences_file")
                .put(ConstantCommon.SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME, oobeCompleted);
    }
    
    //打印pdf
    private void printPdfJob(PrintJobEntity printJobEntity) {
        String path = printJobEntity.getPath();
        // The PDF job runs in two IPP steps on a worker thread: createJob, then sendDocument. The
        // head job goes to status 2 before the first request so that a poll during sending does
        // not dispatch it again.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The code assumes printJobEntity is the head of QueueActivity's list, because
                // status changes are applied to index 0 rather than to the entity itself.
                if (QueueActivity.getPrintJobList().size() > 0) {
                    QueueActivity.getPrintJobList().get(0).setJobStatus(2);
                    EventBus.getDefault().post(new UpdateQueueEvent());
                }
                printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                LogUtils.debug("后台发送任务 " + printJobEntity.toString());
                // createJob's callback decides the next step. Success marks the head job 1 and
                // sends the document; failure puts it back to 0 so that a later ready poll
                // dispatches it again.
                GingerPrintUtils.createJob(printJobEntity, new IppListener() {
                    @Override
                    public void onResult(boolean isSuccess, final String responseStatus, final int responseCode) {
                        try {
                            LogUtils.debug("createJob isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                            if (isSuccess) {
                                LogUtils.info("print pdf 成功");
                                if (QueueActivity.getPrintJobList().size() > 0) {
                                    // The job is marked 1 as soon as creation succeeds, before the
                                    // document is sent. From then on, polls check job attributes
                                    // instead of re-sending.
                                    QueueActivity.getPrintJobList().get(0).setJobStatus(1);
                                    EventBus.getDefault().post(new UpdateQueueEvent());
                                }
                                GingerPrintUtils.sendDocument(BaseActivity.this, printJobEntity, new IppListener() {
                                    @Override
                                    public void onResult(final boolean isSuccess, final String responseStatus, final int responseCode) {
                                        LogUtils.debug("sendDocument isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                        // A failed sendDocument only clears the printing flag. The
                                        // head job keeps status 1, so later polls treat it as sent
                                        // and query its state.
                                        if (!isSuccess) {
                                            QueueActivity.setPrinting(false);
                                        }
                                    }
                                });
                            } else {
                                LogUtils.info("printJpg 打印失败");
                                // Clearing the printing flag together with the reset to status 0
                                // lets the queue pick the job up again on the next usable status.
                                QueueActivity.setPrinting(false);
                                QueueActivity.getPrintJobList().get(0).setJobStatus(0);
                                EventBus.getDefault().post(new UpdateQueueEvent());
                            }
                        } catch (Exception e) {
                            // Any exception in the callback clears the printing flag but leaves
                            // the job status as it was.
                            LogUtils.debug("createJob " + e.getMessage());
                            QueueActivity.setPrinting(false);
                            e.printStackTrace();
                        }
                    }
                });
                
            }
        });
    }
    
    /**
     * Single-step send for non-PDF files. It uses the same status transitions as printPdfJob: 2
     * while sending, 1 on success, 0 on failure. An exception thrown while starting the send
     * clears the printing flag but keeps status 2.
     */
    protected void printImageJob(final PrintJobEntity printJobEntity) {
        String path = printJobEntity.getPath();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //更改任务状态为2，防止重复发送
                    if (QueueActivity.getPrintJobList().size() > 0) {
                        QueueActivity.getPrintJobList().get(0).setJobStatus(2);
                        EventBus.getDefault().post(new UpdateQueueEvent());
                    }
                    printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                    
                    // GingerPrintUtils.printJob sends the whole job in one call, and the callback
                    // updates the head job and notifies queue observers through an
                    // UpdateQueueEvent.
                    GingerPrintUtils.printJob(BaseActivity.this, printJobEntity, new IppListener() {
                        @Override
                        public void onResult(final boolean isSuccess, final String responseStatus, final int responseCode) {
                            LogUtils.debug("isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                            if (isSuccess) {
                                LogUtils.info("printJpg 成功");
                                QueueActivity.getPrintJobList().get(0).setJobStatus(1);
                                EventBus.getDefault().post(new UpdateQueueEvent());
                            } else {
                                LogUtils.info("printJpg 打印失败");
                                QueueActivity.setPrinting(false);
                                QueueActivity.getPrintJobList().get(0).setJobStatus(0);
                                EventBus.getDefault().post(new UpdateQueueEvent());
                            }
                        }
                    });
                } catch (Exception e) {
                    QueueActivity.setPrinting(false);
                    LogUtils.debug("e = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Only clears the flag. An already-posted message still runs once but does not schedule
     * another.
     */
    public void stopPolling() {
        setPolling(false);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calibration observer is registered once per activity instance, bound to its
        // lifecycle.
        observeCalibrationRequest();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Re-read on every resume, because clearOobeState may have persisted false since the last
        // time.
        oobeCompleted = (boolean) new SharedPreferencesHelper("share_preferences_file").get(ConstantCommon.SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME, false);
        // Starts the five-minute first-connection window at the resume time, but only if polling
        // is already on.
        if (isPolling() && oobeCompleted) {
            lastCheckTime = System.currentTimeMillis();
        }
        // Removing before sending keeps a single poll chain even after repeated pause and resume
        // cycles.
        mHandler.removeMessages(POLL_STATUS_MESSAGE);
        mHandler.sendEmptyMessage(POLL_STATUS_MESSAGE);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the poll loop, and onResume restarts it with a new message. A
        // subclass must call startPolling again, because onStop turned polling off.
        stopPolling();
        
    }
    
    /**
     * The latest synthetic offline entity built here. It is overwritten by queryPrinterStatus and
     * handleMessage whenever they report offline.
     */
    HpStatusEntity statusEntity = null;
    
    /**
     * Picks the single state to act on. Entries are sorted in place by statusCode, highest first,
     * so states with codes 1000 and 5002 give the 5002 one. An empty or null list gives an UNKNOWN
     * placeholder instead.
     */
    protected void handlePrinterStates(HpStatusEntity statusEntity) {
        
        HpDeviceInfoEntity deviceInfo;
        if (statusEntity.getPrinterStates() != null && statusEntity.getPrinterStates().size() > 0) {
            // This sorts the entity's own list, so the caller sees the reordered list afterwards.
            Collections.sort(statusEntity.getPrinterStates(), new Comparator<HpDeviceInfoEntity>() {
                @Override
                public int compare(HpDeviceInfoEntity o1, HpDeviceInfoEntity o2) {
                    return o2.getStatusCode() - o1.getStatusCode();
                }
            });
            deviceInfo = statusEntity.getPrinterStates().get(0);
        } else {
            // The placeholder uses PRINTER_STATUS_UNKNOWN for both its type and its code. It
            // reaches the final branch of handleDeviceStatus, which marks the status OK but only
            // advances the queue for ready, power-save, info or warning states.
            deviceInfo = new HpDeviceInfoEntity(HpPrinterStatus.PRINTER_STATUS_UNKNOWN.getCode(), "UNKNOWN", getString(R.string.get_status_title), HpPrinterStatus.PRINTER_STATUS_UNKNOWN.getCode());
        }
        handleDeviceStatus(deviceInfo, statusEntity.getErrorDetails());
    }
    
    /**
     * 匹配颜色
     */
    public String getAlertColorText(ArrayList<HpAlertInfoEntity> alertInfoEntities, String statusLevelCode) {
        // Builds marker-color text from every alert whose name equals statusLevelCode, and returns
        // "" for a null or unmatched list. The result depends on order: [CyanMagentaYellow, Black]
        // gives pen_bw_color_txt, while [Black, CyanMagentaYellow] ends with color_txt because the
        // later match overwrites it.
        String colorString = "";
        if (alertInfoEntities != null) {
            for (HpAlertInfoEntity mErrorAlertEntity : alertInfoEntities) {
                if (mErrorAlertEntity.getErrorName().equals(statusLevelCode)) {
                    if (mErrorAlertEntity.getAlertDetailsMarkerColor().equals("CyanMagentaYellow")) {
                        colorString = getString(R.string.color_txt);
                    }
                    if (mErrorAlertEntity.getAlertDetailsMarkerColor().equals("Black")) {
                        // Black alone gives pen_bw_txt. If a color string was already set, Black
                        // switches it to the combined pen_bw_color_txt.
                        colorString = getString((colorString != null && !colorString.equals("")) ? R.string.pen_bw_color_txt : R.string.pen_bw_txt);
                    }
                }
            }
        }
        return colorString;
    }
    
    /**
     * 连接设备，请求接口获取状态数据
     *
     * @param statusListener 状态回调
     */
    protected void queryPrinterStatus(final StatusListener statusListener) {
        GallanorDevice selDevice = null;
        // The globally connected printer takes priority over this screen's own device field.
        if (connectedToPrinter && GingerConstant.currentDevice != null) {
            selDevice = GingerConstant.currentDevice;
        } else if (device != null) {
            selDevice = device;
        }
        
        // With no device at all, the method reports offline at once on the caller's thread, using
        // status code 6015, so showErrorDialog offers the Wi-Fi settings button.
        if (selDevice == null) {
            statusEntity = new HpStatusEntity();
            ArrayList<HpDeviceInfoEntity> pstatusList = new ArrayList<>();
            pstatusList.add(new HpDeviceInfoEntity(HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode(), "notInOneNetWork", getString(R.string.offline_title), 6015));
            statusEntity.setPrinterStates(pstatusList);
            statusListener.onStatusResult(false, statusEntity, getString(R.string.offline_title));
            return;
        }
        
        LogUtils.debug("获取打印机状态IP地址--》" + selDevice.getHostName());
        // The status is read with a plain HTTP GET of the printer's ProductStatusDyn.xml, built
        // from the device host name.
        String host = "http://" + selDevice.getHostName() + "/DevMgmt/ProductStatusDyn.xml";
        final GallanorDevice finalSelDevice = selDevice;
        final Request request = new Request.Builder().url(host).build();
        
        // The client is created once and kept in a field, so its connection pool is reused by
        // every poll.
        if (null == httpClient) {
            httpClient =
                    new OkHttpClient.Builder().sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager()).hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier()).build();
        }
        // The blocking execute() call runs on a pool thread. Everything below, including the
        // listener callbacks, runs on that thread.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // The first successful response after OOBE reports the connection event.
                        // Which event id is chosen depends on the launching intent's
                        // "intent_key_is_match_wifi" extra, which defaults to true. clearOobeState
                        // then stops further reports.
                        if (oobeCompleted) {
                            //首次连接成功，上报连接结果
                            String eventId;
                            if (getIntent().getBooleanExtra("intent_key_is_match_wifi", true)) {
                                eventId = "GINGER_RESULT_FIRST_CONNECT_ONE_NETWORK_SUCCESS";
                            } else {
                                eventId = "GINGER_RESULT_FIRST_CONNECT_NOT_IN_ONE_NETWORK_SUCCESS";
                            }
                            MobclickAgentUtils.logTapEvent(activity(), eventId);
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_RESULT_FIRST_CONNECT_SUCCESS");
                            clearOobeState();
                        }
                        // Any successful response ends the failure streak. The next exception
                        // starts a new streak with a new firstFailTime.
                        synchronized (BaseActivity.this) {
                            failedCount = 0;
                        }
                        String responseXml = response.body().string();
                        // Only changes to the XML are logged at trace level, but every response is
                        // still parsed and passed to the listener.
                        if (!lastStatusXml.equals(responseXml)) {
                            LogUtils.trace("获取到的打印机状态 = " + responseXml);
                            lastStatusXml = responseXml;
                        }
                        parseAndNotifyStatus(responseXml,statusListener);
                    } else {
                        // A non-2xx response is closed and reported as a single failure. It does
                        // not count toward the three-exception threshold.
                        LogUtils.debug("statusListener.onResponseOneFail();1");
                        response.close();
                        statusListener.onResponseOneFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure event for first connection fires only after five minutes without
                    // success, measured from lastCheckTime. Here the wifi-match extra defaults to
                    // false.
                    if (oobeCompleted && System.currentTimeMillis() - lastCheckTime >= 5 * 60 * 1000) {
                        //首次连接超过 5 分钟仍失败，上报连接结果
                        String eventId;
                        if (getIntent().getBooleanExtra("intent_key_is_match_wifi", false)) {
                            eventId = "GINGER_RESULT_FIRST_CONNECT_ONE_NETWORK_FAIL";
                        } else {
                            eventId = "GINGER_RESULT_FIRST_CONNECT_NOT_IN_ONE_NETWORK_FAIL";
                        }
                        MobclickAgentUtils.logTapEvent(activity(), eventId);
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_RESULT_FIRST_CONNECT_FAIL");
                        clearOobeState();
                    }
                    // firstFailTime is taken only on the first exception of a streak, so the
                    // phases below measure how long failures have lasted in a row.
                    synchronized (BaseActivity.this) {
                        if (failedCount == 0) {
                            firstFailTime = System.currentTimeMillis();
                        }
                        failedCount++;
                    }
                    LogUtils.debug("FailedCount:" + failedCount);
                    // The first two consecutive exceptions only reach onResponseOneFail. From the
                    // third exception on, each failure produces an offline status entity with a
                    // phase-dependent message.
                    if (failedCount >= 3) {
                        String errorMsg = getString(R.string.get_status_title);
                        LogUtils.debug("打印机状态获取失败原因 --》 " + e.getMessage());
                        // isDifferentNetwork returns false in this class. A subclass that
                        // overrides it skips the phases and reports offline at once.
                        if (isDifferentNetwork()) {
                            errorMsg = getString(R.string.offline_title);
                            DataCollectAgent.onEvent("GINGER_EVENT_HOME_PAGE_OFFLINE_PHASE_TWO_DIFFERENT_NET");
                        } else {
                            // For example, exceptions at 0 s, 3 s and 6 s put the third one at
                            // timeDiff 6000 ms, which is phase one.
                            long timeDiff = System.currentTimeMillis() - firstFailTime;
                            if (timeDiff < phaseOneDurationMs) {
                                DataCollectAgent.onEvent("GINGER_EVENT_HOME_PAGE_OFFLINE_PHASE_ONE");
                                errorMsg = getString(R.string.get_status_title);
                            } else if (timeDiff >= phaseOneDurationMs && timeDiff < phaseTwoDurationMs) {
                                DataCollectAgent.onEvent("GINGER_EVENT_HOME_PAGE_OFFLINE_PHASE_TWO_WEAK_SIGNAL");
                                // Progress grows 2% per second after phase one, capped at 98. At
                                // 25 s, (25000 - 10000) * 2 / 1000 = 30, giving "…30%". At 59 s
                                // the result is 98, which the cap leaves unchanged.
                                int progress = (int) ((timeDiff - phaseOneDurationMs) * 2 / 1000);//每秒增加 2%，最多显示 98%
                                errorMsg = "信号弱,正在尝试连接...";
                                errorMsg += (progress > 98) ? 98 : progress;
                                errorMsg += "%";
                            } else {
                                DataCollectAgent.onEvent("GINGER_EVENT_HOME_PAGE_OFFLINE_PHASE_THREE");
                                errorMsg = getString(R.string.offline_title);
                            }
                        }
                        // Logs network details for the unreachable host before the offline entity
                        // is built.
                        Common.logNetworkInfo(BaseActivity.this, finalSelDevice.getHostName());
                        statusEntity = new HpStatusEntity();
                        ArrayList<HpDeviceInfoEntity> pstatusList = new ArrayList<>();
                        pstatusList.add(new HpDeviceInfoEntity(HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode(), "notInOneNetWork", getString(R.string.offline_title), 6015));
                        statusEntity.setPrinterStates(pstatusList);
                        statusListener.onStatusResult(false, statusEntity, errorMsg);
                    } else {
                        LogUtils.debug("statusListener.onResponseOneFail();2");
                        // Still below the three-exception threshold, so the listener only hears
                        // about a single failure.
                        statusListener.onResponseOneFail();
                    }
                    
                }
            }
        });
    }
    
    /**
     * Acts on one chosen state: error types show a dialog or open ErrorActivity; offline shows a
     * dialog except on the main, offline-help and queue screens; every other type marks the
     * printer usable and may advance the print queue.
     */
    protected void handleDeviceStatus(HpDeviceInfoEntity deviceInfo, ArrayList<HpAlertInfoEntity> pErrorAlertEntityList) {
        LogUtils.trace("handleDeviceStatus " + deviceInfo.getStatusInfo());
        String title = null;
        String msg = null;
        int statusCode = 0;
        // Every error-type state first clears printerStatusOk, which blocks the calibration prompt
        // until a good status arrives or the user taps OK.
        if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()) {
            printerStatusOk = false;
            if (deviceInfo.getStatusLevelCode().equals("printerError")) {
                statusCode = deviceInfo.getStatusCode();
                title = getString(R.string.printer_error_title);
                msg = getString(R.string.print_error_txt);
            } else if (deviceInfo.getStatusLevelCode().equals("copyJobError")) {
                statusCode = deviceInfo.getStatusCode();
                title = getString(R.string.scanner_error_sub);
                msg = getString(R.string.print_error_txt);
            } else if (deviceInfo.getStatusLevelCode().equals("scannerError")) {
                statusCode = deviceInfo.getStatusCode();
                title = getString(R.string.scanner_error_sub);
                msg = getString(R.string.scan_restart_txt);
            } else if (deviceInfo.getStatusLevelCode().equals("cartridgeCounterfeitQuestion")) {
                // This check is shown only on main-screen subclasses. On any other screen the
                // method returns without a dialog.
                if (!getClass().getSimpleName().contains(MAIN_ACTIVITY_NAME)) {
                    return;
                }
                statusCode = deviceInfo.getStatusCode();
                title = getString(R.string.cartridge_refill_fake_txt);
                msg = getString(R.string.resume_task_txt) + " " + getString(R.string.refilled_fake_tips_txt);
            } else if (deviceInfo.getStatusLevelCode().equals("nonHPSupplyDetected")) {
                // This alert returns right after its dialog, so it never reaches the generic
                // showErrorDialog call below. Its message includes the marker colors from
                // getAlertColorText.
                if (getClass().getSimpleName().contains(MAIN_ACTIVITY_NAME)) {
                    showErrorDialog(deviceInfo.getStatusCode(), getString(R.string.cartirdge_ungenuine_txt), getString(R.string.ungenuine_tips_txt, getAlertColorText(pErrorAlertEntityList, "nonHPSupplyDetected")));
                }
                return;
            } else if (errorRedirectEnabled) {
                if (getClass().getSimpleName().contains(ERROR_ACTIVITY_NAME)
                        || getClass().getSimpleName().contains(ERROR_HELP_VIDEO_ACTIVITY_NAME)
                        || Common.getTopActivityName(this).contains(ERROR_ACTIVITY_NAME)
                        || Common.getTopActivityName(this).contains(ERROR_HELP_VIDEO_ACTIVITY_NAME)) {
                    return;
                }
                Intent in = new Intent();
                in.putExtra("intent_error_markercolors", pErrorAlertEntityList);
                in.putExtra("intent_error_type", deviceInfo.getStatusLevelCode());
                // intent_type 1 tells the error screen it was opened from calibration; every other
                // screen sends 0.
                in.putExtra("intent_type", getClass().getSimpleName().contains(CALIBRATE_PRINT_HEAD_ACTIVITY_NAME) ? 1 : 0);
                startActivityForResult(in, ErrorActivity.class.getName(), ERROR_REQUEST_CODE);
                return;
            } else {
                return;
            }
            showErrorDialog(statusCode, title, msg);
        } else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode()) {
            LogUtils.debug("GINGER_PRINTER_OFFLINE ");
            // These screens handle offline themselves, so no offline dialog is shown on them.
            if (getClass().getSimpleName().contains(MAIN_ACTIVITY_NAME)
                    || getClass().getSimpleName().contains(OFFLINE_HELP_ACTIVITY_NAME)
                    || getClass().getSimpleName().contains(QUEUE_ACTIVITY_NAME)) {
                return;
            }
            statusCode = deviceInfo.getStatusCode();
            title = getString(R.string.offline_title);
            msg = getString(R.string.offline_tips_txt);
            
            showErrorDialog(statusCode, title, msg);
        } else {
            // A non-error, non-offline state re-enables global error redirects, so the next
            // printer error can open ErrorActivity again.
            printerStatusOk = true;
            errorRedirectEnabled = true;
            // If the printer reports a cancel while the head job is type 3 and already sent, local
            // rendering is cancelled as well.
            if ("cancelJob".equals(deviceInfo.getStatusLevelCode())) {
                if (QueueActivity.getPrintJobList().size() > 0) {
                    if (QueueActivity.getPrintJobList().get(0).getJobType() == 3 && QueueActivity.getPrintJobList().get(0).getJobStatus() == 1) {
                        LogUtils.debug("查询到打印机为取消任务中状态");
                        RenderUtils.cancelRender(true);
                    }
                }
            }
            // The queue only moves for ready or power-save states, or for info and warning types.
            // Other statuses, such as busy states, leave the queue as it is.
            if ((deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_STATUS.getCode()
                    && (deviceInfo.getStatusLevelCode().equals("ready") || deviceInfo.getStatusLevelCode().equals("inPowerSave")))
                    || deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_INFO.getCode()
                    || deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_WARNING.getCode()) {
                if (QueueActivity.getPrintJobList().size() > 0) {
                    LogUtils.d(TAG, "QueueActivity.getBeans().get(0).getJobStatus() = " + QueueActivity.getPrintJobList().get(0).getJobStatus());
                    // A head job with status 1 has been handed to the printer, so the job's state
                    // is queried over IPP on a worker thread instead of sending it again.
                    if (QueueActivity.getPrintJobList().get(0).getJobStatus() == 1) {
                        ThreadPoolUtils.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The callback gets the IPP job state as text, such as
                                    // "completed(9)", and handles three outcomes: finished jobs
                                    // are removed, an aborted job is reset for retry, and a job
                                    // the printer no longer knows is dropped.
                                    GingerPrintUtils.getJobAttributes(new IppJobStatusListener() {
                                        @Override
                                        public void onJobStatus(boolean isSuccess, String responseStatus, int responseCode, String jobState, String message, int prtStatisticsPages) {
                                            LogUtils.d(TAG, "确认任务是否结束 isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode + " jobState = " + jobState);
                                            if (isSuccess) {
                                                // Completed and canceled jobs are both removed. The
                                                // record is taken off the thread pool before the
                                                // list is changed on the UI thread.
                                                if ("completed(9)".equals(jobState) || "canceled(7)".equals(jobState)) {
                                                    if (QueueActivity.getPrintJobList().size() > 0) {
                                                        if (QueueActivity.getPrintJobList().get(0).getJobStatus() == 1) {
                                                            LogUtils.debug("remove(0)");
                                                            recordJobResult(jobState,message,prtStatisticsPages);
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The head is checked again under queueLock on the
                                                                    // UI thread, because the list may have changed since
                                                                    // the callback. This stops two polls from removing
                                                                    // two different jobs.
                                                                    synchronized (queueLock) {
                                                                        if (QueueActivity.getPrintJobList().size() > 0) {
                                                                            if (QueueActivity.getPrintJobList().get(0).getJobStatus() == 1) {
                                                                                DbHelper.getInstance(BaseActivity.this).deleteJobById(QueueActivity.getPrintJobList().get(0).getJobId());
                                                                                QueueActivity.getPrintJobList().remove(0);
                                                                                EventBus.getDefault().post(new UpdateQueueEvent());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                } else if ("aborted(8)".equals(jobState)) {
                                                    // An aborted job is not removed. It is reset to
                                                    // status 0, so the next usable poll dispatches it
                                                    // again through dispatchPrintJob.
                                                    if (QueueActivity.getPrintJobList().size() > 0) {
                                                        if (QueueActivity.getPrintJobList().get(0).getJobStatus() == 1) {
                                                            LogUtils.debug("remove(0)");
                                                            recordJobResult(jobState,message,prtStatisticsPages);
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (QueueActivity.getPrintJobList().size() > 0) {
                                                                        QueueActivity.getPrintJobList().get(0).setJobStatus(0);
                                                                    }
                                                                    QueueActivity.setPrinting(false);
                                                                    EventBus.getDefault().post(new UpdateQueueEvent());
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            } else {
                                                // When the printer no longer knows the job, the sent
                                                // head job is deleted from the database and the
                                                // list. The printing flag is cleared even if nothing
                                                // was removed.
                                                if ("client-error-not-found".equalsIgnoreCase(responseStatus)) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            synchronized (queueLock) {
                                                                if (QueueActivity.getPrintJobList().size() > 0
                                                                        && QueueActivity.getPrintJobList().get(0).getJobStatus() == 1) {
                                                                    DbHelper.getInstance(BaseActivity.this).deleteJobById(QueueActivity.getPrintJobList().get(0).getJobId());
                                                                    QueueActivity.getPrintJobList().remove(0);
                                                                    EventBus.getDefault().post(new UpdateQueueEvent());
                                                                }
                                                            }
                                                            QueueActivity.setPrinting(false);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        
                                        /**
                                         * 记录任务结果并上传
                                         * @param jobState 打印结果
                                         */
                                        private void recordJobResult(String jobState, String message,int prtStatisticsPages) {
                                            //当前页面为 PrintingActivity 且任务未取消时不在此处记录
                                            if (ActivityManager.getInstance().getTopActivity() instanceof PrintingActivity && !"canceled(7)".equals(jobState)) {
                                                LogUtils.trace("当前页面为PrintingActivity");
                                                return;
                                            }
                                            // Reaching here means the top screen is not
                                            // PrintingActivity, or the job was canceled. The usage
                                            // event is reported first, then the head job is
                                            // updated with the result and uploaded.
                                            reportJobUsage();
                                            SharedPreferencesHelper printSet = new SharedPreferencesHelper("ginger_printer_set");
                                            // Both print settings default to true when they were
                                            // never saved.
                                            boolean reverseOrderPrinting = (boolean) printSet.get("ReverseOrderPrinting", true);
                                            boolean collate = (boolean) printSet.get("Collate", true);
                                            PrintJobEntity printJobEntity = QueueActivity.getPrintJobList().get(0);
                                            printJobEntity.setPrintStatus(jobState);
                                            printJobEntity.setPrintMessage(message);
                                            printJobEntity.setCurrentlyPrintingPage(prtStatisticsPages);
                                            DataUploadHelper.getInstance().uploadPrintJobInfo(printJobEntity, reverseOrderPrinting, collate);
                                        }
                                        
                                        /**
                                         * 上报打印任务信息
                                         */
                                        private void reportJobUsage() {
                                            Map<String, Object> attrs = new ArrayMap<>();
                                            // The job name comes from the file name of the path
                                            // for type 0. Other types use the original path when
                                            // it is non-empty, and the path otherwise.
                                            PrintJobEntity printJobEntity = QueueActivity.getPrintJobList().get(0);
                                            // 任务名称
                                            attrs.put("GINGER_RESULT_JOB_NAME",
                                                    printJobEntity.getJobType() == 0 ? new File(printJobEntity.getPath()).getName() :
                                                            new File(TextUtils.isEmpty(printJobEntity.getOriginalPath()) ? printJobEntity.getPath() : printJobEntity.getOriginalPath()).getName());
                                            // 任务类型
                                            attrs.put("GINGER_RESULT_JOB_TYPE", printJobEntity.getJobType());
                                            // 打印份数
                                            attrs.put("GINGER_RESULT_JOB_COPIES", printJobEntity.getCopies());
                                            // 纸张类型
                                            attrs.put("GINGER_RESULT_JOB_PAPER_TYPE", printJobEntity.getPaperType());
                                            // 纸张大小
                                            attrs.put("GINGER_RESULT_JOB_PAPER_SIZE", printJobEntity.getPaperSize());
                                            // 打印颜色
                                            attrs.put("GINGER_RESULT_JOB_COLOR", printJobEntity.getColorType());
                                            MobclickAgentUtils.logUsageEventWithParams(activity(), "print_job_usage_event", attrs);
                                            
                                        }
                                    });
                                } catch (Exception e) {
                                    LogUtils.debug("e = " + e.getMessage());
                                    e.printStackTrace();
                                }
                                
                            }
                        });
                        
                    } else if (QueueActivity.getPrintJobList().get(0).getJobStatus() == 0) {
                        // Status 0 means the job is ready to send. Dispatching is started from the
                        // poll thread and sets status 2 before sending.
                        dispatchPrintJob(QueueActivity.getPrintJobList().get(0));
                    } else if (QueueActivity.getPrintJobList().get(0).getJobStatus() == 2) {
                        // Status 2 means a send is already running, so this poll does nothing.
                        LogUtils.info("当前正在发送图片任务");
                    }
                }
            }
        }
    }
    
    /**
     * Shows at most one dialog at a time. Status code 6015, the offline code used in this class,
     * gets Wi-Fi settings and home buttons; any other code gets a single OK button.
     */
    public void showErrorDialog(final int statusCode, String title, String msg) {
        if (dialogFragment != null
                && dialogFragment.getDialog() != null
                && dialogFragment.getDialog().isShowing()) {
            return;
        }
        // The dialog cannot be cancelled by back or an outside touch, so it only closes through
        // its buttons.
        dialogFragment = (statusCode == 6015 ? new CircleDialog.Builder(this).setTitle(title).setText(msg)
                .setPositive(getString(R.string.install_search_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1001);
                    }
                }).setNegative(getString(R.string.button_home), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!BaseActivity.this.getClass().getSimpleName().contains(MAIN_ACTIVITY_NAME)) {
                            ActivityStack.backTo(GingerMainActivity.class);
                        }
                    }
                }) : new CircleDialog.Builder(BaseActivity.this).setTitle(title).setText(msg)
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping OK on an error marks the printer status OK again, which lets the
                        // calibration prompt appear before the next poll sets it back.
                        printerStatusOk = true;
                        if (statusCode == 5002) {
                            error5002Dismissed = false;
                        } else if (statusCode == 5001) {
                            error5001Dismissed = false;
                        }
                    }
                }))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false).show();
    }
    
    /**
     * Reads the static flag, so the result is the same on every screen.
     */
    public boolean isErrorRedirectEnabled() {
        return errorRedirectEnabled;
    }
    
    public boolean isPolling() {
        return polling;
    }
    
    /**
     * Returns false in this class. Subclasses can override it so that three-failure offline
     * reports skip the weak-signal phases.
     */
    protected boolean isDifferentNetwork() {
        return false;
    }
    
    /**
     * Same parse as parseAndNotifyStatus, but it reports to the listener stored by startPolling.
     * That listener must be set before this is called.
     */
    protected void notifyStatusSuccess(String responseXml) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(responseXml.getBytes());
        HpStatusEntity hpStatusEntity = XmlParserUtils.parsePrinterStatus(activity(), bais);
        LogUtils.debug("状态成功 --》 " + hpStatusEntity.toString());
        statusListener.onStatusResult(true, hpStatusEntity, "");
    }
    
    /**
     * Parses the XML with the platform default charset into an HpStatusEntity and reports success.
     * A parse exception propagates to queryPrinterStatus and is counted as a failure there.
     */
    protected void parseAndNotifyStatus(String responseXml, StatusListener statusListener) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(responseXml.getBytes());
        HpStatusEntity hpStatusEntity = XmlParserUtils.parsePrinterStatus(activity(), bais);
        LogUtils.debug("状态成功 --》 " + hpStatusEntity.toString());
        statusListener.onStatusResult(true, hpStatusEntity, "");
    }
    
    /**
     * Assigns the static field, so it changes redirects for every screen, not just this instance.
     */
    public void setErrorRedirectEnabled(boolean errorRedirectEnabled) {
        this.errorRedirectEnabled = errorRedirectEnabled;
    }
    
    /**
     * Called by startPolling and stopPolling. Setting it to true alone does not post a message.
     */
    public void setPolling(boolean polling) {
        this.polling = polling;
    }
    
    
    //开始轮询打印机状态
    public void startPolling(StatusListener statusListener) {
        // Stores the listener and turns polling on, but posts no message. Polls begin when a
        // POLL_STATUS_MESSAGE is handled, and onResume posts one.
        this.statusListener = statusListener;
        setPolling(true);
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The super call runs first, so subclasses keep their own message handling through
        // HTBaseActivity.
        if (msg.what == POLL_STATUS_MESSAGE) {
            if (isPolling() && statusListener != null) {
                LogUtils.debug("是否连接上打印机--》" + connectedToPrinter + "本地打印机信息是否已更新--》" + localPrinterInfoUpdated);
                // With no connected printer and no updated local info, offline is reported
                // straight away with code 6015, and no request is made.
                if (!connectedToPrinter && !localPrinterInfoUpdated) {
                    statusEntity = new HpStatusEntity();
                    ArrayList<HpDeviceInfoEntity> pstatusList = new ArrayList<>();
                    pstatusList.add(new HpDeviceInfoEntity(HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode(), "notInOneNetWork", getString(R.string.offline_title), 6015));
                    statusEntity.setPrinterStates(pstatusList);
                    statusListener.onStatusResult(false, statusEntity, getString(R.string.offline_title));
                } else {
                    // The query is started from a pool thread, and queryPrinterStatus then runs
                    // its blocking request on another pool task.
                    ThreadPoolUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            queryPrinterStatus(statusListener);
                        }
                    });
                }
                // Re-posts every 3000 ms only while polling is on and a listener is set. Either
                // condition failing ends the chain until onResume posts again.
                mHandler.sendEmptyMessageDelayed(POLL_STATUS_MESSAGE, 3000);
            }
        }
    }
    
}
