/*
 * Lets the user choose between calibrating and cleaning the printhead, and offers a help page.
 * Status updates from the base class are stored through handleDeviceStatus, and every tool click
 * first checks that stored status and the printer info captured in onCreate. A tool click shows a
 * loading dialog and posts an XML job to the printer. On success it opens the matching follow-up
 * activity with the returned job location under request code 1003. When that activity returns
 * RESULT_OK, this screen closes too.
 */
package com.mi.print.activity.set.quality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import lib.logging.core.Logger;

import com.gallanor.common.android.activity.webView.WebViewActivity;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.api.PrinterApi;
import com.mi.print.model.PrintErrorInfo;
import com.mi.print.status.PrinterState;

import java.util.ArrayList;

public class OptimizationToolSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from AppState.deviceInfo once in onCreate; later changes to AppState are not picked
     * up by this screen.
     */
    private DeviceInfo printerInfo;

    /**
     * Stays null until the first status update arrives, and a null value makes both tool buttons
     * report the printer as offline.
     */
    private PrintErrorInfo printerState;
    //    校准打印头
    private TextView calibrateButton;
    //    清洁打印头
    private TextView cleanButton;
    //    帮助
    private TextView helpTextView;
    //    加载对话框
    private LoadingDialog2 loadingDialog;
    //  帮助在线网页
    private String helpUrl = "https://static.example/h5/help/tool-recommendation.html?type=ginger";
    //    重新校准打印头
    String calibrationStateXml = "<cal:CalibrationState xmlns:cal=\"http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">Printing</cal:CalibrationState>";
    //    清洁打印头
    String cleanJobXml = "<ipdyn:InternalPrintDyn xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/03/21\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\"><ipdyn:JobType>cleaningPage</ipdyn:JobType></ipdyn:InternalPrintDyn>";

    //初始化控件
    private void observeCalibrationEvent() {
        // Wires the header, the back button, the help link and both tool buttons. It is called
        // from onCreate after setContentView, because the lookups need the inflated layout.
        statusBarHelper.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.view_headline));
        //  返回键
        getActivity().findViewById(R.id.iv_headline_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) getActivity().findViewById(R.id.tv_headline_title)).setText(R.string.common_tip_tool_manual_maintenance);
        //  帮助
        helpTextView = (TextView) findViewById(R.id.tv_ginger_slide_menu_settings_help);
        // The debounced listener forwards to this activity's onClick, which handles the help id in
        // the same switch as the tool buttons.
        helpTextView.setOnClickListener(new DebounceClickListener(this));

        calibrateButton = (TextView) findViewById(R.id.button_calibrate_printhead);
        calibrateButton.setOnClickListener(this);
        cleanButton = (TextView) findViewById(R.id.button_clean_printhead);
        cleanButton.setOnClickListener(this);
    }

    /**
     * Only the status object is kept; the alert list is ignored.
     */
    @Override
    protected void handleDeviceStatus(PrintErrorInfo status, ArrayList<AlertInfoEntity> alertList) {
        printerState = status;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both tool screens are started with 1003, so a RESULT_OK from either of them closes this
        // selection screen as well.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //  校准打印头
            case R.id.button_calibrate_printhead: {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CALIBRATION");
                // The printer counts as offline with no status yet or with five or more errors.
                // For example, an error count of 4 lets the request go ahead, while 5 shows the
                // offline hint.
                if (printerState == null || printerState.getErrorCount() >= 5) {
                    showHintById(R.string.printer_offline);
                    return;
                }

                if (printerInfo == null) {
                    showHintById(R.string.printer_offline);
                    return;
                }
                // The dialog is created in onCreate and is shown only if it is not already
                // showing, so a second quick click does not show it twice.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Calibration posts to the printer's calibration session endpoint, and the clean
                // button below posts to the internal print endpoint.
                String url = "http://" + printerInfo.getIpAddress() + "/Calibration/Session";
                PrinterApi.JobCallback callback = new PrinterApi.JobCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, final String location, final String errorText) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is closed before either branch, so a failure never
                                // leaves it on screen.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                if (success) {
                                    Intent intent = new Intent();
                                    intent.putExtra("calibrate_location", location);
                                    // from_type 0 is passed along with the calibration job
                                    // location to CalibratePrintHeadActivity.
                                    intent.putExtra("from_type", 0);
                                    startActivityByClassName(intent, CalibratePrintHeadActivity.class.getName(), 1003);
                                } else {
                                    showHintText(errorText);
                                }
                            }
                        });
                    }
                };
                // The result comes back through the callback, which moves its work to the UI
                // thread with runOnUiThread before touching views.
                PrinterApi.sendJob(this, calibrationStateXml, url, callback);
                break;
            }
            //  清洁打印头
            case R.id.button_clean_printhead: {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_CLEAN");
                if (printerState == null || printerState.getErrorCount() >= 5) {
                    showHintById(R.string.printer_offline);
                    return;
                }
                if (printerInfo == null) {
                    showHintById(R.string.printer_offline);
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                String url = "http://" + printerInfo.getIpAddress() + "/DevMgmt/InternalPrintDyn.xml";
                PrinterApi.JobCallback callback = new PrinterApi.JobCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, final String location, final String errorText) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                if (success) {
                                    Intent intent = new Intent();
                                    intent.putExtra("clean_location", location);
                                    // CleanPrintHeadActivity reads this location under
                                    // clean_location and starts polling it.
                                    startActivityByClassName(intent, CleanPrintHeadActivity.class.getName(), 1003);
                                } else {
                                    showHintText(errorText);
                                }
                            }
                        });
                    }
                };
                PrinterApi.sendJob(this, cleanJobXml, url, callback);
                break;
            }
            //  help
            case R.id.tv_ginger_slide_menu_settings_help:
                //  获取网页后缀
                String pageUrl;
                // Any locale other than Chinese gets the English page; the language is appended as
                // an extra query parameter to the help URL.
                if (!AppPaths.isChineseLocale(this)) {
                    pageUrl = helpUrl + "&language=en";
                } else {
                    pageUrl = helpUrl + "&language=zh";
                }
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_QUALITY_HELP");
                // The help page opens in the shared WebViewActivity, with the page URL and a title
                // passed as extras.
                Intent mIntent = new Intent(OptimizationToolSelectActivity.this, WebViewActivity.class);
                mIntent.putExtra("webview_path", pageUrl);
                mIntent.putExtra("webview_title", getString(R.string.setting_service_help));
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimization_tool_select);
        // The dialog is built before the views are wired and cannot be dismissed by touching
        // outside it, so it stays up until the job callback cancels it.
        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage(getString(R.string.oobe_calibrate_sending));
        loadingDialog.setCanceledOnTouchOutside(false);
        observeCalibrationEvent();
        printerInfo = AppState.deviceInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here, so it does not
        // outlive its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);
        EventTracker.trackPageEnd("GINGER_PAGE_EVENT_QUALITY_OPTIMIZED");
    }

    @Override
    public void onResume() {
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusFailed() {

            }

            @Override
            public void onStatusResult(boolean success, PrinterState status, String errorText) {
                // With success set, the status goes to handleDeviceStatusList, which is expected
                // to feed handleDeviceStatus; otherwise only errorText is logged.
                if (success) {
                    handleDeviceStatusList(status);
                } else {
                    Logger.logError(errorText);
                }
            }
        });
        super.onResume();
        EventTracker.trackPageStart("GINGER_PAGE_EVENT_QUALITY_OPTIMIZED");
    }
}
