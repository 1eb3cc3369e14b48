/*
 * First page of the add-printer flow, reached through the route path that GingerAwcController
 * navigates to. Choosing a new printer logs a tap event and opens Oobe1Activity. Choosing an
 * existing printer opens WlanDiscoverActivity. onResume and onPause bracket page-time analytics
 * under one event name.
 */
package com.gallanor.awc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.R;
import com.gallanor.awc.activity.oobe.Oobe1Activity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.foundation.listener.DelayedClickListener;

@Route(path = "/ginger_awc/AddPrinterActivity")
public class AddPrinterActivity extends BaseActivity implements View.OnClickListener {
    private final static String tag = "AddPrinterActivity";

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // The return button calls onClick directly, while the two rows below hand this activity to
        // a DelayedClickListener.
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.hcd_select_type));
    }

    private void initView() {
        findViewById(R.id.ll_add_new_printer).setOnClickListener(new DelayedClickListener(this));
        findViewById(R.id.ll_add_existed_printer).setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; a click whose id matches none of the three branches does nothing.
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_add_new_printer) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_OOBE_ADD_PRINTER");
            Intent intent = new Intent(this, Oobe1Activity.class);
            startActivity(intent);
        } else if (id == R.id.ll_add_existed_printer) {
            Intent intent = new Intent(this, WlanDiscoverActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_printer);
        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // endPage must use the same page name as startPage in onResume so the page visit is
        // closed.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER");
    }
}
