/*
 * Offers two print-quality tools and a help link, and logs each tap as an analytics event before
 * acting on it. Calibration and cleaning taps open their screens by router path. The help tap
 * builds a help page URL for the current language and opens it in a web view through a service
 * obtained from RouterUtil. onCreate builds a loading dialog and the views, then reads the current
 * device from ModuleConfig. onResume and onPause bracket the page for analytics under one page
 * name.
 */
package com.gallanor.device_detail_module.activity.quality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.activity.BaseActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.log.LogUtils;

@Route(path = "/Device_detail/OptimizationToolSelectActivity")
public class OptimizationToolSelectActivity extends BaseActivity implements View.OnClickListener {

    private static final String logTag = "OptimizationToolSelectActivity";

    public static final String cleanLocationKey = "clean_location";
    public static final String calibrateLocationKey = "calibrate_location";

    private static final int requestCodeFirst = 1001;
    private static final int requestCodeSecond = 1002;
    private static final int requestCodeThird = 1003;

    //=====================UI==========================//

    private TextView calibratePrintHeadView;
    private TextView cleanPrintHeadView;
    private TextView tvSelectLink;
    private GallanorDevice gallanorDevice;
    private HpDeviceInfoEntity hpDeviceInfo;

    private LoadingDialog loadingDialog;

    /**
     * Already carries a query string, so onClick appends the language as one more parameter joined
     * with &.
     */
    private String helpUrl = "https://static.example/h5/help/tool-recommendation.html?type=ginger&theme=light";

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.set_quality_title1);
        tvSelectLink = findViewById(R.id.tv_select_link);
        // Unlike the two tool buttons, this view is registered through a DelayedClickListener
        // built around this activity; the tv_select_link branch of onClick is written for it.
        tvSelectLink.setOnClickListener(new DelayedClickListener(this));
        calibratePrintHeadView = findViewById(R.id.calibrate_print_head);
        calibratePrintHeadView.setOnClickListener(this);
        cleanPrintHeadView = findViewById(R.id.clean_print_head);
        cleanPrintHeadView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID; an ID that matches none of the three branches does nothing.
        int id = v.getId();
        if (id == R.id.calibrate_print_head) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_PRINTER_CALIBRATION");
            ARouter.getInstance().build("/Device_detail/CalibratePrintHeadActivity").navigation();
        } else if (id == R.id.clean_print_head) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_PRINTER_CLEAN");
            // This route path string matches the @Route on CleanPrinterHeadActivity; the two must
            // change together.
            ARouter.getInstance().build("/Device_detail/CleanPrinterHeadActivity").navigation();
        } else if (id == R.id.tv_select_link) {
            String url;
            // Any language other than Chinese gets English: isChinese false appends &language=en,
            // and true appends &language=zh.
            if (!LanguageUtils.isChinese()) {
                url = helpUrl + "&language=en";
            } else {
                url = helpUrl + "&language=zh";
            }
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_PRINTER_QUALITY_HELP");
            // When the service lookup returns null, the tap is still logged but no page opens; the
            // lookup is repeated for the actual call.
            if (RouterUtil.getMiHomeService() != null) {
                RouterUtil.getMiHomeService().openWebView(this, url, getString(R.string.set_quality_title2));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_optimization_tool_select);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        // Set up once here so that a tap outside the dialog cannot dismiss it whenever it is
        // shown.
        loadingDialog.setCanceledOnTouchOutside(false);
        // initView runs before the device check, so views and listeners are wired even when the
        // screen then finishes.
        initView();
        // With no current device the screen shows a toast and finishes. The return leaves
        // gallanorDevice null.
        if (ModuleConfig.getCurrentDevice() == null || ModuleConfig.getCurrentDevice().getGallanorDevice() == null) {
            LogUtils.e("mGallanorDevice == null 返回");
            GallanorToast.toast("当前设备不存在");
            finish();
            return;
        }
        gallanorDevice = ModuleConfig.getCurrentDevice().getGallanorDevice();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume under the same name; the two calls pair up on
        // every resume and pause cycle.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_QUALITY_OPTIMIZED");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_QUALITY_OPTIMIZED");
    }

    String calibrationStateXml = "<cal:CalibrationState xmlns:cal=\"http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\">Printing</cal:CalibrationState>";
    String internalPrintJobXml = "<ipdyn:InternalPrintDyn xmlns:ipdyn=\"http://www.hp.com/schemas/imaging/con/ledm/internalprintdyn/2008/03/21\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:fw=\"http://www.hp.com/schemas/imaging/con/firewall/2011/01/05\"><ipdyn:JobType>cleaningPage</ipdyn:JobType></ipdyn:InternalPrintDyn>";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
