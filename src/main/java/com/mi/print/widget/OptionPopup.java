/*
 * Popup menu offering four actions: add a device, scan a QR code, create a team or join a team.
 * The constructor inflates the layout and gives each of the four text views a DelayedClickListener
 * built around this popup. onClick tells the actions apart by view id, starts the chosen one and
 * then dismisses the popup. The QR path casts the stored context to FragmentActivity, so that
 * context must be one.
 */
package com.mi.print.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.enterprise.activity.create.EnterpriseCreateActivity;
import com.gallanor.enterprise.activity.join.JoinEnterpriseActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.activity.scan_print.ScanQrCodeActivity;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.other.ButtonClick;
import com.mi.print.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description popup for add device options
 */
public class OptionPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Used to start activities and for analytics; it must be a FragmentActivity for the QR scan
     * and camera permission calls.
     */
    private Context mContext;
    private TextView addDeviceView;
    private TextView qrScanView;
    private TextView createTeamView;
    private TextView joinTeamView;

    public OptionPopup(Context context) {
        super(context);
        mContext = context;
        setContentView(createPopupById(R.layout.layout_main_option));

        addDeviceView = findViewById(R.id.tv_add_device);
        qrScanView = findViewById(R.id.tv_qr_code_sacn);
        createTeamView = findViewById(R.id.tv_create_team);
        joinTeamView = findViewById(R.id.tv_join_team);

        // Each view gets its own DelayedClickListener instance, and all four share this popup as
        // the handler.
        addDeviceView.setOnClickListener(new DelayedClickListener(this));
        qrScanView.setOnClickListener(new DelayedClickListener(this));
        createTeamView.setOnClickListener(new DelayedClickListener(this));
        joinTeamView.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Logs two analytics events, then registers the completion and back-home responses on the
     * connect service before opening it, so both are in place when the flow reports back.
     */
    private void addDevice() {
        MobclickAgentUtils.logTapEvent(mContext, "GINGER_TAP_EVENT_PRINT_LIST_ADD_PRINTER");
        DataCollectAgent.onEvent("HTHomeSpace_AddPrinter");
        ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
        connectDeviceService.setCompletedResponse((context, entity) -> {
            RouterUtil.getMiHomeService().connectDeviceCompleted(context, entity);
            return null;
        });
        connectDeviceService.setBackHomeResponse(context -> {
            MiRouterManager.openMainActivity(context);
            return null;
        });
        connectDeviceService.openConnectDevice(new ConnectDeviceArgumentsEntity());
    }

    private void startQrScanActivity() {
        Intent intent = new Intent(mContext, ScanQrCodeActivity.class);
        ((FragmentActivity) mContext).startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four handled ones do nothing and leave the popup open; each handled
        // branch dismisses it after starting its action.
        int viewId = view.getId();
        if (viewId == R.id.tv_add_device) {
            addDevice();
            dismiss();
        } else if (viewId == R.id.tv_create_team) {
            Intent createIntent = new Intent(mContext, EnterpriseCreateActivity.class);
            mContext.startActivity(createIntent);
            dismiss();
        } else if (viewId == R.id.tv_join_team) {
            Intent joinIntent = new Intent(mContext, JoinEnterpriseActivity.class);
            mContext.startActivity(joinIntent);
            dismiss();
        } else if (viewId == R.id.tv_qr_code_sacn) {
            // The scan tap is logged as a ButtonClick event serialized to JSON with Gson before
            // the camera permission is requested.
            ButtonClick buttonClick = new ButtonClick(SensorsConstant.MAIN_ACTIVITY_URL, "扫一扫", SensorsConstant.SCAN_QRCODE_ACTIVITY_URL);
            DataCollectAgent.onEventWithLabel("ButtonClick", new Gson().toJson(buttonClick));
            requestCameraAndScan();
            dismiss();
        }
    }

    private void requestCameraAndScan() {
        // Scanning needs camera permission, so the scan activity is started only through the
        // callback handed to EasyPermissionUtil.
        EasyPermissionUtil.requestCameraPermission((FragmentActivity) mContext, this::startQrScanActivity);
    }
}
