/*
 * Presents a page where the user can open a help web page, start a print-head calibration or start
 * a print-head cleaning. While the page is resumed, the base class polls printer status, and each
 * device-info update is cached for the two tools to check. A tool tap shows a loading dialog and
 * sends an XML body to a device endpoint through CalibratePrintHeadUtil. On success it opens the
 * matching follow-up page for a result, and this page finishes when that page returns RESULT_OK.
 */
package com.gallanor.ginger.activity.set.quality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.CalibratePrintHeadUtil;
import com.gallanor.ginger.common.activity.webView.WebViewActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

/**
 * 质量优化-选择工具
 */
public class OptimizationToolSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which the calibration follow-up page receives the location string reported
     * by the calibration callback.
     */
    public static final String CALIBRATE_LOCATION_KEY = "calibrate_location";
    /**
     * Extra key for the cleaning follow-up page; it carries the same callback location argument
     * that calibration uses.
     */
    public static final String CLEAN_LOCATION_KEY = "clean_location";
    private static final int REQUEST_CODE_CALIBRATE = 1001;
    private static final int REQUEST_CODE_CLEAN = 1002;
    /**
     * The single request code used for both follow-up pages, so onActivityResult handles a
     * successful return from either tool in the same way.
     */
    private static final int REQUEST_CODE_RESULT = 1003;
    private TextView selectLinkView,calibratePrintHeadView,cleanPrintHeadView;
    private LoadingDialog loadingDialog;
    private GallanorDevice selectedDevice;
    /**
     * Latest device info delivered by handleDeviceStatus; it stays null until the first status
     * arrives, and while it is null both tools refuse to start.
     */
    private HpDeviceInfoEntity deviceInfo;
    /**
     * Base help page address that already has a query string, so the language parameter is
     * appended with '&' rather than '?'.
     */
    private String helpUrl ="https://static.example/h5/help/tool-recommendation.html?type=ginger&theme=light";

    /**
     * Request body that sets the calibration state to Printing; it is sent to the device's
     * calibration session endpoint.
     */
    String calibrationXml = "<cal:CalibrationState xmlns:cal=\"http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08\"" +
        " xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">Printing</cal:CalibrationState>";

    /**
     * Request body describing an internal print job whose job type is cleaningPage; it is sent to
     * the device's internal print endpoint.
     */
    String cleaningPageXml = "<ipdyn:InternalPrintDyn xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/03/21\"" +
        " xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" " +
        "xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" " +
        "xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">" +
        "<ipdyn:JobType>cleaningPage</ipdyn:JobType></ipdyn:InternalPrintDyn>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimization_tool_select);
        // One dialog is reused for both tools; a touch outside it cannot dismiss it, so it stays
        // up until the tool callback cancels it.
        loadingDialog = new LoadingDialog(activity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        initView();
        // The device is read once when the page is created, so a later change to
        // GingerConstant.currentDevice is not seen here. If it was null then, both tools show the
        // unavailable toast.
        selectedDevice = GingerConstant.currentDevice;
    }

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)activity().findViewById(R.id.title_bar_title)).setText(R.string.set_quality_title);
        selectLinkView = findViewById(R.id.tv_select_link);
        // The help link goes through DelayedClickListener, which then calls this activity's
        // onClick; the two tool views are bound to onClick directly.
        selectLinkView.setOnClickListener(new DelayedClickListener(this));


        calibratePrintHeadView = findViewById(R.id.calibrate_print_head);
        calibratePrintHeadView.setOnClickListener(this);

        cleanPrintHeadView = findViewById(R.id.clean_print_head);
        cleanPrintHeadView.setOnClickListener(this);
    }

    /**
     * Called by the base class with each status update; only the device info is kept, and the
     * alerts are ignored.
     */
    @Override
    protected void handleDeviceStatus(HpDeviceInfoEntity deviceInfo, ArrayList<HpAlertInfoEntity> alerts) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onResume() {
        // Polling starts on every resume and is stopped in onPause, so status updates, and with
        // them deviceInfo, arrive only while the page is in the foreground.
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean success, HpStatusEntity entity, String errorMsg) {
                if (success) {
                    // Successful polls go to the base class's handlePrinterStates; failed polls
                    // only log the error, so deviceInfo keeps its last value.
                    handlePrinterStates(entity);
                } else {
                    LogUtils.log(errorMsg);
                }
            }

            @Override
            public void onResponseOneFail() {

            }

        });
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_QUALITY_OPTIMIZED");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the polling started in onResume so no status requests run while the page is
        // paused.
        setPolling(false);
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_QUALITY_OPTIMIZED");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a follow-up page returns RESULT_OK, this selection page closes too, so the user
        // does not land back on it. Any other result leaves it open.
        if(requestCode == REQUEST_CODE_RESULT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        CalibratePrintHeadUtil.CalibratePrintHeadResultListener listener;
        if (i == R.id.tv_select_link) {
            // the language parameter is added per click so it is not appended repeatedly
            String url;
            // Any non-Chinese locale gets the English page. For example, a French locale produces
            // the base URL followed by "&language=en".
            if (!LanguageUtils.isChinese()) {
                url = helpUrl+"&language=en";
            } else {
                url = helpUrl+"&language=zh";
            }

            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_QUALITY_HELP");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webview_path", url);
            intent.putExtra("webview_title", getString(R.string.qualite_opt_title));
            startActivity(intent);
        } else if (i == R.id.calibrate_print_head){
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION");
            // A tool is blocked when no status has arrived yet, or when the status code is at or
            // above the code of GINGER_PRINTER_ERROR. A lower code lets the request proceed.
            if(deviceInfo == null || deviceInfo.getStatusType() >= HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()) {
                showToast(R.string.toast_alignment_unavailable);
            }else {
                if(selectedDevice != null) {
                    // The dialog is shown only if it is not already up, so a second tap while a
                    // request is pending does not show it twice.
                    if(loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    listener = new CalibratePrintHeadUtil.CalibratePrintHeadResultListener() {
                        @Override
                        public void onCalibrateResult(final boolean success, int printerStatus, final String calibrateLocation, final String errorMsg) {
                            // The dialog and navigation work is posted to the UI thread, so the
                            // listener can be called from whatever thread CalibratePrintHeadUtil
                            // uses.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                    if(success) {
                                        Intent intent = new Intent();
                                        intent.putExtra(OptimizationToolSelectActivity.CALIBRATE_LOCATION_KEY, calibrateLocation);
                                        // Only the calibration path sets from_type, and its value
                                        // is 0; the cleaning path sends no such extra.
                                        intent.putExtra("from_type", 0);
                                        // Opens the calibration page by class name through the
                                        // base class's overload, using the shared result code so
                                        // that a RESULT_OK return closes this page.
                                        startActivityForResult(intent,CalibratePrintHeadActivity.class.getName(),REQUEST_CODE_RESULT);
                                    }else {
                                        showToast(errorMsg);
                                    }
                                }
                            });
                        }
                    };
                    final String calibrate_url = "http://" + selectedDevice.getHostName() + "/Calibration/Session";
                    CalibratePrintHeadUtil.calibratePrintHead(OptimizationToolSelectActivity.this,calibrationXml, calibrate_url,listener);
                }else {
                    showToast(R.string.toast_alignment_unavailable);
                }
            }

        } else if (i == R.id.clean_print_head){
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_CLEAN");
            // Uses the same status check as calibration and shows the same unavailable toast when
            // it fails.
            if(deviceInfo == null || deviceInfo.getStatusType() >= HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()) {
                showToast(R.string.toast_alignment_unavailable);
            }else {
                if(selectedDevice != null) {
                    if(loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    listener = new CalibratePrintHeadUtil.CalibratePrintHeadResultListener() {
                        @Override
                        public void onCalibrateResult(final boolean success, int printerStatus, final String calibrateLocation, final String errorMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                    if(success) {
                                        Intent intent = new Intent();
                                        // The location argument from the shared callback is
                                        // forwarded under the cleaning key. The cleaning page is
                                        // opened with the same result code as calibration.
                                        intent.putExtra(OptimizationToolSelectActivity.CLEAN_LOCATION_KEY, calibrateLocation);
                                        startActivityForResult(intent,CleanPrintHeadActivity.class.getName(),REQUEST_CODE_RESULT);
                                    }else {
                                        showToast(errorMsg);
                                    }
                                }
                            });
                        }
                    };
                    final String calibrate_url = "http://" + selectedDevice.getHostName() + "/DevMgmt/InternalPrintDyn.xml";
                    // The calibration utility also carries the cleaning request; only the body and
                    // the URL differ from the calibration call.
                    CalibratePrintHeadUtil.calibratePrintHead(OptimizationToolSelectActivity.this,cleaningPageXml, calibrate_url,listener);
                }else {
                    showToast(R.string.toast_alignment_unavailable);
                }
            }
        }
    }
}
