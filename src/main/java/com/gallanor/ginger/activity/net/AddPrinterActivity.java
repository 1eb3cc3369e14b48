/*
 * Offers the two ways to start adding a printer: set up a new one (Oobe1Activity) or find one
 * already on the network (WlanDiscoverActivity). onCreate builds the title bar and the two option
 * rows, and onClick sends each tap to its screen by view id. Page analytics start in onResume and
 * end in onPause, so the page is timed only while it is in the foreground.
 */
package com.gallanor.ginger.activity.net;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.net.oobe.Oobe1Activity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/ginger/AddPrinterActivity")
public class AddPrinterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG4 = "AddPrinterActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_printer);
        initTitleBar();
        initView();
    }

    private void initView() {
        // The two option rows go through DelayedClickListener, which wraps this activity as the
        // listener, so both still end in onClick below; the title bar's back button is wired to
        // this activity directly.
        findViewById(R.id.ll_add_new_printer).setOnClickListener(new DelayedClickListener(this));
        findViewById(R.id.ll_add_existed_printer).setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * 描述： title bar
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView title = activity().findViewById(R.id.title_bar_title);
        title.setText(getString(R.string.home_Ginger_title));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_bar_return) {
            onBackPressed();
        } else if (viewId == R.id.ll_add_new_printer) {
            // Only the new-printer path logs a tap event before opening its screen.
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_OOBE_ADD_PRINTER");
            Intent intent = new Intent(this, Oobe1Activity.class);
            startActivity(intent);
        } else if (viewId == R.id.ll_add_existed_printer) {
            Intent intent = new Intent(this, WlanDiscoverActivity.class);
            startActivity(intent);
        }
        // This runs after every branch, including back and ids that match none of them, so each
        // click is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER");
    }
}
