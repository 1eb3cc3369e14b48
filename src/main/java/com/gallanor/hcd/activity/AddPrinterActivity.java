/*
 * Shows the choice between adding a new printer and adding an existing one. Choosing a new printer
 * records a tap event, then routes to the start page path of the provider chosen for the current
 * model. Choosing an existing printer goes through the location permission helper, which is given
 * the WlanDiscoverActivity launch as its callback.
 */
package com.gallanor.hcd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.HcdFunctionAgent;
import com.gallanor.hcd.R;

@Route(path = "/hcd/activity/AddPrinterActivity")
public class AddPrinterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddPrinterActivity";

    private void initTitleBar() {
        // The title bar's return button acts like the back key via onClick.
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getString(R.string.hcd_select_type));
    }

    private void initView() {
        // The two options wrap this activity in DelayedClickListener, while the return button uses
        // it directly.
        findViewById(R.id.ll_add_new_printer).setOnClickListener(new DelayedClickListener(this));
        findViewById(R.id.ll_add_existed_printer).setOnClickListener(new DelayedClickListener(this));
    }

    private void startWlanDiscover() {
        startActivity(new Intent(this, WlanDiscoverActivity.class));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_bar_return) {
            onBackPressed();
        } else if (viewId == R.id.ll_add_new_printer) {
            HcdDataCollect.recordTapEvent("TAP_EVENT_OOBE_ADD_PRINTER");
            ARouter.getInstance().build(HcdFunctionAgent.createFunctionPvd()
                    .getStartPagePath()).navigation();
        } else if (viewId == R.id.ll_add_existed_printer) {
            EasyPermissionUtil.requestLocationPermission(this, this::startWlanDiscover);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the init methods, since their findViewById calls need the
        // inflated views.
        setContentView(R.layout.hcd_activity_add_printer);
        initTitleBar();
        initView();
    }
}
