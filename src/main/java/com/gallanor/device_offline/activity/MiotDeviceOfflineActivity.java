/*
 * Shows the offline-help screen that DeviceOfflineServiceImpl opens for the LAGER and ROSEMARY
 * models. It offers back navigation and an underlined add-printer link. The link hands off to the
 * connect-device flow, with completion and go-home callbacks forwarded to the home service.
 */
package com.gallanor.device_offline.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.device_offline.R;

@Route(path = "/device_offline/MiotDeviceOfflineActivity")
public class MiotDeviceOfflineActivity extends com.gallanor.device_offline.activity.BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miot_device_offline);
        initView();
        initData();
    }

    private void initView() {
        setImmersionBar(findViewById(R.id.device_offline_module_include));
        // The back button uses its own method reference, so onClick only has to handle the
        // add-printer link.
        findViewById(R.id.title_bar_return).setOnClickListener(this::onTitleBarReturnClick);
        final TextView titleText = findViewById(R.id.title_bar_title);
        titleText.setText(getString(R.string.help_offline_title));
        TextView tvAddPrinter = findViewById(R.id.tv_add_printer);
        tvAddPrinter.setOnClickListener(this);
        // setFlags replaces every paint flag, so antialiasing has to be enabled again after it.
        tvAddPrinter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAddPrinter.getPaint().setAntiAlias(true);
    }

    private void initData() {

    }

    private void onTitleBarReturnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_printer) {
            ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
            // Both callbacks are set before openConnectDevice so they are in place when the flow
            // finishes or returns home. Each returns null only because the callback type requires
            // a return value.
            connectDeviceService.setCompletedResponse((activity, resultEntity) -> {
                RouterUtil.getMiHomeService().connectDeviceCompleted(activity, resultEntity);
                return null;
            });
            connectDeviceService.setBackHomeResponse((context) -> {
                RouterUtil.getMiHomeService().back2Home();
                return null;
            });
            // The flow is started for the model given by ModuleConfig.getDeviceModel().
            connectDeviceService.openConnectDevice(new ConnectDeviceArgumentsEntity(ModuleConfig.getDeviceModel()));
        }
    }
}
