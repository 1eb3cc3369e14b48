/*
 * Shows help for an offline printer and waits for it to come back. The device comes from the
 * intent extra, or else from ModuleConfig's current device. Its SSID decides whether the first
 * method names that network or shows the generic text with a video. The Wi-Fi link opens system
 * settings, and on return a loading dialog waits up to 9 s. A status event with a qualifying shown
 * status closes the page with a success toast; if the timeout comes first with no status recorded,
 * a failure dialog appears. The reset link hands off to the HcdService device-reset flow instead.
 */
package com.gallanor.hpbase.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.HcdService;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.hpbase.R;
import com.gallanor.hpbase.base.BaseActivity;
import com.gallanor.mibase.utils.MiRouterManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Route(path = "/hpbase/activity/HpOfflineHelpActivity")
public class HpOfflineHelpActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneSettingsLink;
    private TextView resetDeviceLink;
    private TextView methodOneContentView;
    private TextView noteView;
    private JZVideoPlayerStandard videoPlayer;

    private LoadingDialog loadingDialog;

    /**
     * 1001 identifies the Wi-Fi settings result in onActivityResult. 1002 is the what of the
     * timeout message checked in handleMessage.
     */
    private final int wifiSettingsRequestCode = 1001;
    private final int wifiResultTimeoutMessage = 1002;
    /**
     * Set only in initView, and only when a device was found; otherwise it stays null.
     */
    private String ssid;
    private GallanorDevice currentDevice;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.help_offline_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        phoneSettingsLink = findViewById(R.id.tv_phone_system_set);
        resetDeviceLink = findViewById(R.id.tv_reset_device);
        methodOneContentView = findViewById(R.id.tv_m01_content);
        videoPlayer = findViewById(R.id.jz_videoplayer);
        noteView = findViewById(R.id.tv_note);
        // Gives the player a 4:3 width-to-height ratio.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        // videoUrl is a field with an initializer, so it already holds its value here even though
        // it is declared further down. Being protected, a subclass can assign a different value
        // before this runs.
        videoPlayer.setUp(videoUrl, 0);
        videoPlayer.thumbImageView.setImageResource(R.mipmap.lambic_video_printer);
        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is turned back on in the next line. The same pair is applied to the reset link.
        phoneSettingsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneSettingsLink.getPaint().setAntiAlias(true);
        // Both links pass their clicks through DelayedClickListener to this activity's onClick.
        phoneSettingsLink.setOnClickListener(new DelayedClickListener(this));
        resetDeviceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        resetDeviceLink.getPaint().setAntiAlias(true);
        resetDeviceLink.setOnClickListener(new DelayedClickListener(this));

        // Without a device, the text and visibility from the layout are left as they are.
        if (currentDevice != null) {
            ssid = currentDevice.getSsid();
            // A null or empty SSID shows the generic text with the video and note. For an SSID
            // such as "Printer-1", method_one_content2_txt is formatted with it, and the video and
            // note are hidden.
            if (TextUtils.isEmpty(ssid)) {
                methodOneContentView.setText(R.string.method_one_content_txt);
                videoPlayer.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
            } else {
                methodOneContentView.setText(getString(R.string.method_one_content2_txt, ssid));
                videoPlayer.setVisibility(View.GONE);
                noteView.setVisibility(View.GONE);
            }
        }
    }

    /** Opens this help for the given printer (its SSID picks the instructions shown). */
    public static Intent newIntent(Context context, GallanorDevice device) {
        // The extra key must match the one read in loadCurrentDevice.
        return new Intent(context, HpOfflineHelpActivity.class).putExtra("intent_key_device", device);
    }

    private void loadCurrentDevice() {
        // getParcelableExtra returns null when the extra is absent, which triggers the fallback to
        // ModuleConfig below.
        currentDevice = getIntent().getParcelableExtra("intent_key_device");
        if (currentDevice == null && ModuleConfig.getCurrentDevice() != null) {
            currentDevice = ModuleConfig.getCurrentDevice().getGallanorDevice();
        }
    }

// 视频的 url
    protected String videoUrl = "https://cdn.example/static/lambic/video/ObtainingThePrinterNetwork.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_offline_help);
        // Must run before initView, which reads currentDevice to choose the instructions.
        loadCurrentDevice();
        initTitleBar();
        initView();
        observeLocalStatus();
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_phone_system_set) {
            // Opened for a result so that onActivityResult runs when the user comes back from
            // settings.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent, wifiSettingsRequestCode);
        } else if (id == R.id.tv_reset_device) {
            ConnectDeviceArgumentsEntity argumentsEntity = new ConnectDeviceArgumentsEntity("gallanor.printer.lambic");
            HcdService service = RouterUtil.getHcdService();
            // Both the completed callback and the back-home callback send the user to the main
            // activity. Returning null satisfies the Unit return type.
            service.setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                @Override
                public Unit invoke(Activity activity, ConnectDeviceResultEntity entity) {
                    MiRouterManager.openMainActivity(activity);
                    return null;
                }
            });
            service.setBackHomeResponse(new Function1<Context, Unit>() {
                @Override
                public Unit invoke(Context context) {
                    MiRouterManager.openMainActivity(context);
                    return null;
                }
            });
            // The callbacks are registered on the service before the reset flow starts.
            service.openDeviceReset(argumentsEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == wifiSettingsRequestCode) {
            // resultCode is not checked, so the dialog shows however the settings screen was left.
            loadingDialog.show();
            // give up waiting for a printer status after 9 s
            mHandler.sendEmptyMessageDelayed(wifiResultTimeoutMessage, 9000);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when JZVideoPlayer.backPress() returns false.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the page leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Stays null until a qualifying status arrives. handleMessage treats null as "no status in
     * time."
     */
    private HpStatusEntity hpStatus;
    private void onPrinterStatusUpdate(PrinterStatusHTEntity printerStatusHTEntity) {
        // The model is checked on ModuleConfig's current device, not on currentDevice. A
        // non-LAMBIC model ignores every event.
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            // Shown statuses 0 and 3 are ignored and waiting continues. Any other value, such as
            // 1, counts as success.
            if (printerStatusHTEntity != null && printerStatusHTEntity.getPrintShowedStatus() != 3 && printerStatusHTEntity.getPrintShowedStatus() != 0) {
                hpStatus = printerStatusHTEntity.getHpStatusEntity();
                loadingDialog.dismiss();
                showToast(R.string.toast_resume_success);
                // hpStatus is set before finishing, so the timeout message still queued finds it
                // non-null (when the entity is non-null) and shows no failure dialog.
                finish();
            }
        }
    }

    private void observeLocalStatus() {
        // Every event on this bus key reaches onPrinterStatusUpdate, with this activity passed as
        // the observer's owner.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW")
                .observeStick(this, this::onPrinterStatusUpdate, true);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs 9 s after returning from Wi-Fi settings. It acts only if no qualifying status has
        // been recorded by then.
        if (msg.what == wifiResultTimeoutMessage) {
            if (hpStatus == null) {
                loadingDialog.dismiss();
                showFetchFailedDialog();
            }
        }
    }

    /**
     * Title and message are inline strings, not resources. The OK button is given no listener.
     */
    private void showFetchFailedDialog() {
        new CircleDialog.Builder(this)
                .setTitle("获取失败")
                .setText("打印机状态获取失败，请按照其他方法处理")
                .setPositive(getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }
}
