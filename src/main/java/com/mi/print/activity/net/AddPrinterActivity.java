/*
 * Shows the add-printer screen, which has two buttons that each open a different setup activity
 * and a title-bar back arrow. Clicks from all three views go to onClick. Page-view tracking starts
 * in onResume and ends in onPause, so each visible period is measured.
 */
package com.mi.print.activity.net;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.activity.net.oobe.Oobe1Activity;

public class AddPrinterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps the clicked view id to a target activity. The back arrow and unknown ids return early,
     * so intent is never null when startActivity is reached.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.button_add_config_printer:
                // Only the first button logs a tap event before it navigates.
                LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_ADD_PRINTER");
                intent = new Intent(AddPrinterActivity.this, Oobe1Activity.class);
                break;
            case R.id.button_oobe_add_printer:
                intent = new Intent(AddPrinterActivity.this, WlanDiscoverActivity.class);
                break;
            case R.id.iv_left:
                onBackPressed();
                return;
            default:
                return;
        }



        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oobe_wlan_add_printer);
        // Both helpers look up views by id, so they must run after setContentView.
        initTitleBar();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.EventTracker.trackPageEnd("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.EventTracker.trackPageStart("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER");
    }

    private void initTitleBar() {
        // The back arrow uses this listener directly, without the DebounceClickListener wrapper
        // that initViews puts on the two buttons.
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.head_container));
        getActivity().findViewById(R.id.iv_left).setOnClickListener(this);
        ((TextView) getActivity().findViewById(R.id.tv_title)).setText(getString(R.string.discover_printer_title));
    }

    private void initViews() {



        findViewById(R.id.button_add_config_printer).setOnClickListener(new DebounceClickListener(this));
        findViewById(R.id.button_oobe_add_printer).setOnClickListener(new DebounceClickListener(this));
    }


}
