/*
 * Shows the detail screen for the device held in ModuleConfig: its icon, a live status badge with
 * an animation, a per-model settings fragment and firmware or setup prompts. onCreate must run
 * initView before initData, because initData sets visibility on the views that initView looks up.
 * Status events from LiveDataBus are filtered by the device's IoT type and go to setMiotState or
 * setPrinterState. Those methods store the latest alert data and call applyPrinterStatus, which
 * sets printerStatusType. onClick later reads that stored state to choose between the offline
 * screen and an error screen. The shared dialogFragment field keeps only one upgrade or feature
 * dialog on screen at a time.
 */
package com.gallanor.device_detail_module.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.common_config.service.component.IPluginService;
import com.gallanor.common_config.service.component.PrintQueueService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.MiotStatusHelper;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.common_config.widget.NetworkState;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.FwNewFeatureEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.PrinterStatusType;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.arguments.OobeEntity;
import com.gallanor.comres.entity.arguments.QoptEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.Fragment.GingerFragment;
import com.gallanor.device_detail_module.Fragment.LagerFragment;
import com.gallanor.device_detail_module.Fragment.LambicFragment;
import com.gallanor.device_detail_module.Fragment.RosemaryFragment;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.entity.DeviceInitType;
import com.gallanor.device_detail_module.utils.DeviceAccessoryStatusHelper;
import com.gallanor.device_detail_module.utils.GingerCheck;
import com.gallanor.device_detail_module.utils.LagerCheck;
import com.gallanor.device_detail_module.utils.LambicCheck;
import com.gallanor.device_detail_module.utils.RosemaryCheck;
import com.gallanor.device_service.service.DeviceManageService;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.lanvirel.common.device.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The ARouter route path lets other modules open this screen by its path string instead of by its
 * class.
 */
@Route(path = "/Device_detail/DeviceDetailActivity")
public class DeviceDetailActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout deviceHandleLayout;
    private TextView handleErrorText;
    /**
     * Assigned in initData; the queue click uses it to register a back-to-home callback before
     * opening the queue.
     */
    private PrintQueueService printQueueService;
    private ImageView deviceIcon;
    private Button deviceSwitchButton;
    private RelativeLayout emptyDeviceView;
    private ImageView queuePointIcon;
    private TextView deviceStatusText;
    private LinearLayout deviceStatusBg;
    private ImageView deviceStatusIcon;
    private LoadingDialog loadingDialog;
    /**
     * The device shown last; refreshDevice compares its id with incoming devices to skip a second
     * set-up of the same device.
     */
    private MiDeviceEntity device;
    private LottieAnimationView printerAnimView;
    /**
     * Null until onServiceConnected runs; the delete and rename handlers do nothing while it is
     * null.
     */
    private DeviceManageService.DeviceManageServiceBinder deviceManageBinder;
    private ScrollView deviceScrollView;
    /**
     * The status derived most recently by applyPrinterStatus, or null before the first status
     * event; read by onClick and by the ROSEMARY check callback.
     */
    private PrinterStatusType printerStatusType;
    /**
     * Holds the current upgrade or new-feature dialog; both show methods return early while it is
     * still showing, so later prompts are dropped, not queued.
     */
    private DialogFragment dialogFragment;

    private static final String TAG = DeviceDetailActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each step relies on the one before it: initView finds the views, initData fills them and
        // subscribes to events, and only then is the device service bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_device_detail);
        initView();
        initData();
        // Binding is asynchronous, so deviceManageBinder stays null for a while after onCreate
        // returns.
        bindDeviceService();
        NetworkState.register(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; every view that reaches here was given a DelayedClickListener in
        // initView.
        if(v.getId() == R.id.layout_queue){
            // The lambda does nothing and returns null, so returning home from the queue screen
            // runs no extra action here.
            printQueueService.setBack2Home(() -> null);
            RouterUtil.getPrintQueueService().open();
        } else if(v.getId() == R.id.title_bar_return){
            finish();
        } else if(v.getId() == R.id.device_swich){
            ARouter.getInstance().build("/device_manager/DeviceListActivity").navigation();
        } else if(v.getId() == R.id.device_handle_layout){
            //跳转不同的界面
            LogUtils.e("printerStatusType==>" + printerStatusType);
            // An OFFLINE status wins over any stored alert and opens the offline screen; a null
            // status, before any event has arrived, falls through to the alert branches.
            if (printerStatusType != null && printerStatusType == PrinterStatusType.OFFLINE) {
                RouterUtil.getDeviceOfflineService().openDeviceOffline();
            } else {
                // IOT_TYPE_MIOT and IOT_TYPE_HIOT devices read printerAlert and jobType, which
                // setMiotState fills; all other IoT types read hpStatus, which setPrinterState
                // fills. If the matching field is still null, only a toast is shown.
                if (ModuleConfig.getCurrentDevice().getIotType() == MiDeviceEntity.IOT_TYPE_MIOT || ModuleConfig.getCurrentDevice().getIotType() == MiDeviceEntity.IOT_TYPE_HIOT) {
                    //Miot
                    if (printerAlert != null) {
                        RouterUtil.getPrintErrorService().openError(printerAlert, ModuleConfig.getDeviceType(), jobType);
                    } else {
                        GallanorToast.toast(this.getString(R.string.device_detail_no_error_info));
                    }
                } else {
                    //HP
                    if (hpStatus != null) {
                        RouterUtil.getPrintErrorService().openError(hpStatus, ModuleConfig.getDeviceType());
                    } else {
                        GallanorToast.toast(this.getString(R.string.device_detail_no_error_info));
                    }
                }
            }
        } else if(v.getId() == R.id.btn_add_printer){

            // Both callbacks must be set before openConnectDevice, so that the connect flow
            // already knows what to run when it completes and when it returns home.
            ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
            // On completion the result is passed on to the home service; the lambda returns null
            // because it has no value to give back.
            connectDeviceService.setCompletedResponse((activity, result) -> {
                RouterUtil.getMiHomeService().connectDeviceCompleted(activity, result);
                return null;
            });

            connectDeviceService.setBackHomeResponse(context -> {
                RouterUtil.getMiHomeService().back2Home();
                return null;
            });


            // Starts the connect flow with an arguments entity built with its default constructor.
            connectDeviceService.openConnectDevice(new ConnectDeviceArgumentsEntity());
        }
    }

    /**
     * 检查设备是否需要升级
     */
    private void checkDeviceUpdates() {
        // Picks the checker by the current device's model string, and at most one branch runs.
        // Callers call this only when ModuleConfig has a current device. Models outside the four
        // listed get no check.
        if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            String mac = ModuleConfig.getCurrentDevice().getDeviceId();
            // The device id is passed as the checker's mac argument. Each callback outcome becomes
            // a dialog with its own texts and DeviceInitType.
            RosemaryCheck.getInstance().checkOobe(mac, new RosemaryCheck.Callback() {
                @Override
                public void onOobeResult(@NonNull String result) {
                    // isLater is false, so the dialog has no "not yet" button and cannot be
                    // cancelled; the user must confirm. The result string becomes param, and
                    // handleInitAction maps it to an OOBE tab.
                    showUpgradeDialog(DeviceDetailActivity.this.getString(R.string.xh_app_dialog_title_md_rosemary_oobe_need_finish),
                            DeviceDetailActivity.this.getString(R.string.xh_app_dialog_text_md_rosemary_oobe_need_finish),
                            DeviceDetailActivity.this.getString(R.string.device_detail_oobe_dialog_button),
                            false,
                            DeviceType.ROSEMARY,
                            DeviceInitType.OOBE,
                            result);
                }

                @Override
                public void onCalibrationRequired() {
                    // Calibration is also forced (isLater false) and has no param; confirming
                    // opens auto alignment.
                    showUpgradeDialog(DeviceDetailActivity.this.getString(R.string.xh_app_dialog_title_md_rosemary_aligment_need_finish),
                            DeviceDetailActivity.this.getString(R.string.xh_app_dialog_text_md_rosemary_aligment_need_finish),
                            DeviceDetailActivity.this.getString(R.string.device_detail_alignent_button),
                            false,
                            DeviceType.ROSEMARY, DeviceInitType.CALIBRATION, null);
                }

                @Override
                public void onUpgradeInfo(@NonNull FwInfoEntity info) {
                    // A firmware update can be put off (isLater true); confirming opens the OTA
                    // activity through the ROSEMARY FW_UPGRADE branch.
                    showUpgradeDialog(DeviceDetailActivity.this.getString(R.string.xh_app_dialog_title_md_firmware_new_version),
                            DeviceDetailActivity.this.getString(R.string.xh_app_dialog_text_md_firmware_new_version),
                            DeviceDetailActivity.this.getString(R.string.device_detail_fw_upgrade_button),
                            true,
                            DeviceType.ROSEMARY, DeviceInitType.FW_UPGRADE, null);
                }

                @Override
                public void onNewFeature(@NonNull FwNewFeatureEntity info) {
                    // New features get their own dialog, whose button downloads and previews a
                    // document instead of routing through handleInitAction.
                    showNewFeatureDialog(info);
                }

                @Override
                public PrinterStatusType getPrinterStatus() {
                    // Lets the checker read the current derived status; it may be null if no
                    // status event has arrived yet.
                    return printerStatusType;
                }
            });
        } else if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            // The checker returns firmware info, and showGingerUpdateDialog turns it into a web
            // URL.
            GingerCheck.getInstance().check(info -> showGingerUpdateDialog(info));
        } else if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            // The LAGER firmware check runs only for devices whose ownership is MINE; other
            // devices get no prompt.
            if (ModuleConfig.getCurrentDevice().getAbstractDevice().getOwnership() == Device.Ownership.MINE) {
                LagerCheck.getInstance().checkFirmwareUpgrade(new DeviceDetailCommonCallback<FwInfoEntity>() {
                    @Override
                    public void onSuccess(FwInfoEntity data) {
                        showUpgradeDialog(DeviceDetailActivity.this.getString(R.string.xh_app_dialog_title_md_firmware_new_version),
                                DeviceDetailActivity.this.getString(R.string.xh_app_dialog_text_md_firmware_new_version),
                                DeviceDetailActivity.this.getString(R.string.device_detail_fw_upgrade_button),
                                true,
                                DeviceType.LAGER, null, null);
                    }

                    // A failed check is ignored: no dialog or toast.
                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
            }
        } else if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            // The LAMBIC update URL is built from the returned info and sent as param; initType is
            // null because handleInitAction branches only on device type for LAMBIC.
            LambicCheck.getInstance().checkFirmwareUpgrade(new DeviceDetailCommonCallback<FwInfoEntity>() {
                @Override
                public void onSuccess(FwInfoEntity data) {
                    showUpgradeDialog(DeviceDetailActivity.this.getString(R.string.xh_app_dialog_title_md_firmware_new_version),
                            DeviceDetailActivity.this.getString(R.string.xh_app_dialog_text_md_firmware_new_version),
                            DeviceDetailActivity.this.getString(R.string.device_detail_fw_upgrade_button),
                            true,
                            DeviceType.LAMBIC, null, DeviceAccessoryStatusHelper.getInstance(DeviceDetailActivity.this).buildFwUpdateUrl(data));
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    /**
     * Same as the LAMBIC prompt but tagged FW_UPGRADE; the URL built from info becomes the param
     * that the web view opens.
     */
    private void showGingerUpdateDialog(FwInfoEntity info) {
        showUpgradeDialog(DeviceDetailActivity.this.getString(R.string.xh_app_dialog_title_md_firmware_new_version),
                DeviceDetailActivity.this.getString(R.string.xh_app_dialog_text_md_firmware_new_version),
                DeviceDetailActivity.this.getString(R.string.device_detail_fw_upgrade_button),
                true,
                DeviceType.GINGER, DeviceInitType.FW_UPGRADE, DeviceAccessoryStatusHelper.getInstance(DeviceDetailActivity.this).buildFwUpdateUrl(info));
    }

    /**
     * Every dialog made here is non-cancellable and cannot be closed by tapping outside, so it
     * closes only through a button. isLater decides whether a "not yet" negative button is added.
     */
    private void showUpgradeDialog(String title, String text, String confirmText, boolean isLater, DeviceType deviceType, DeviceInitType initType, String param) {
        // Checks each link for null so that a dialog never built, or one whose Dialog is gone,
        // does not block the next prompt.
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            return;
        }
        if (isLater) {
            dialogFragment = new CircleDialog.Builder(this)
                    .setTitle(title)
                    .setText(text)
                    .setPositive(confirmText, v -> handleInitAction(deviceType, initType, param, v))
                    .setNegative(getString(R.string.not_yet_update1), null)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false).show();
        } else {
            dialogFragment = new CircleDialog.Builder(this)
                    .setTitle(title)
                    .setText(text)
                    .setPositive(confirmText, v -> handleInitAction(deviceType, initType, param, v))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false).show();
        }
    }

    /**
     * Shares the one-dialog guard with showUpgradeDialog. Title and text come from the feature
     * entity, and the print button starts the download.
     */
    private void showNewFeatureDialog(FwNewFeatureEntity newFeatureEntity) {
        LogUtils.w(TAG, "showFwNewFeatureDialog:" + newFeatureEntity);
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            return;
        }
        dialogFragment = new CircleDialog.Builder(this)
                .setTitle(newFeatureEntity.getDialogTitle())
                .setText(newFeatureEntity.getDialogText())
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.xh_app_doc_print_button_print), v -> printFeatureDocument(newFeatureEntity, v), false).show();
    }

    private void printFeatureDocument(FwNewFeatureEntity newFeatureEntity, View v) {
        // Prefers pdfUrl and falls back to url when pdfUrl is null or empty; TextUtils.isEmpty
        // covers both cases.
        String pdfUrl = newFeatureEntity.getPdfUrl();
        if (TextUtils.isEmpty(pdfUrl)) {
            pdfUrl = newFeatureEntity.getUrl();
        }
        downloadAndPreviewPdf(pdfUrl);
    }

    private void downloadAndPreviewPdf(String pdfUrl) {
        // A new LoadingDialog is made for each download and closed in both the success and the
        // failure callback.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        String fileName = pdfUrl.contains("?") ? pdfUrl.substring(0, pdfUrl.indexOf("?")) : pdfUrl;
        String fileExtName = FileUtils.getFileExtension(fileName);
        // The saved name is a fixed localized string plus the extension, so every feature download
        // is written to the same path in the temp folder.
        String filePath = FilePathUtil.INSTANCE.getTempPath() + File.separator + getString(R.string.fw_new_feature_txt) + "." + fileExtName;
        HttpClient.download(new DownloadSetting() {
            @Override
            public String url() {
                return pdfUrl;
            }

            @NonNull
            @Override
            public String savePath() {
                return filePath;
            }
        }, new CommonFileListener() {
            @Override
            public void onSuccess() {
                // The UI work is posted to the main thread, because the dialogs and navigation
                // below must be handled there.
                runOnUiThread(() -> {
                    // Closes the feature dialog and the loading dialog first, then opens the
                    // preview on the local file that was just saved.
                    dialogFragment.dismiss();
                    loadingDialog.dismiss();
                    RouterUtil.getPrintPreviewService().showDocPreview(new DocModuleResultEntity(filePath));
                });
            }

            @Override
            public void onProgress(long current, long total, int progress) {

            }

            @Override
            public void onFailed() {
                // On failure only the loading dialog is closed; the feature dialog is left as it
                // is and a toast reports the failure.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.file_download_fail));
                });
            }
        });
    }

    /**
     * Branches first on device type, then on init type for ROSEMARY only; v is not used.
     */
    private void handleInitAction(DeviceType deviceType, DeviceInitType initType, String param, View v) {
        LogUtils.e("deviceType==>" + deviceType);
        if (deviceType == DeviceType.ROSEMARY) {
            if (initType == DeviceInitType.OOBE) {
                //打开OOBE
                int oobeHomeTab = 0;
                // Maps the OOBE result to a start tab: "oobe1" gives 0, "oobe2" gives 2, "oobe3"
                // gives 1, and any other value keeps the default 0.
                if ("oobe1".equals(param)) {
                    oobeHomeTab = 0;
                } else if ("oobe2".equals(param)) {
                    oobeHomeTab = 2;
                } else if ("oobe3".equals(param)) {
                    oobeHomeTab = 1;
                }
                RouterUtil.getOobeService().openOobe(new OobeEntity(oobeHomeTab));
            } else if (initType == DeviceInitType.CALIBRATION) {
                //打开校准
                RouterUtil.getQoptService().openAutoAlignment(new QoptEntity(false));
            } else if (initType == DeviceInitType.FW_UPGRADE) {
                //跳转固件升级界面
                ARouter.getInstance().build("/connect_device/activity/DeviceOtaActivity").navigation();
            }
        } else if (deviceType == DeviceType.LAGER) {
            // LAGER ignores initType and param and always opens the OTA activity.
            ARouter.getInstance().build("/connect_device/activity/DeviceOtaActivity").navigation();
        } else if (deviceType == DeviceType.GINGER || deviceType == DeviceType.LAMBIC) {
            // GINGER and LAMBIC open the firmware URL in a web view; an empty or null URL does
            // nothing.
            if (!TextUtils.isEmpty(param)) {
                ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                        .withString("intent_key_web_url", param)
                        .navigation();
            }
        }
    }


    private void bindDeviceService() {
        // BIND_AUTO_CREATE starts the service if it is not running. The connection object is
        // anonymous, so it is referenced only inside this call.
        bindService(new Intent(this, DeviceManageService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.w(TAG, "onServiceConnected name = " + name);
                // The cast assumes the service returns its own binder type; once set, the field
                // enables the delete and rename handlers.
                deviceManageBinder = (DeviceManageService.DeviceManageServiceBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logs; deviceManageBinder keeps its old value after a disconnect.
                LogUtils.w(TAG, "onServiceDisconnected name = " + name);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private void refreshDevice(MiDeviceEntity device) {
        // A device with the same id as the one shown is ignored, so repeated REFRESH_HOME_DEVICE
        // events do not re-run the update checks. A null device always passes and switches to the
        // empty view.
        if (this.device != null && device != null && this.device.getDeviceId().equals(device.getDeviceId())) {
            LogUtils.e(TAG, "当前设备没有变更，不进行重复初始化");
            return;
        }
        this.device = device;
        if (device != null) {
            // The toast names the newly selected device and is skipped when the device is cleared
            // to null.
            GallanorToast.toast(getString(R.string.xh_app_toast_all_device_switch, device.getDeviceName()));
        }
        deviceScrollView.setVisibility((device == null) ? View.GONE : View.VISIBLE);
        // Scrolls back to the top so the new device's details start from the beginning.
        deviceScrollView.scrollTo(0, 0);
        emptyDeviceView.setVisibility((device == null) ? View.VISIBLE : View.GONE);
        deviceSwitchButton.setVisibility((device == null) ? View.GONE : View.VISIBLE);
        // Same set-up as initData: placeholder status, update checks, then the fragment for the
        // model.
        if (device != null) {
            showConnecting();
            checkDeviceUpdates();
            selectFragmentForDevice();
        }
    }

    private void onLocalStatusChanged(PrinterStatusHTEntity printerStatusEntity) {
        // Each status channel updates the UI only when the current device has the matching IoT
        // type, so events from other channels cannot overwrite the badge.
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getIotType() == MiDeviceEntity.IOT_TYPE_LOCAL) {
            setPrinterState(printerStatusEntity);
        }
    }

    private void onMiotStatusChanged(PrinterStatusHTEntity printerStatusEntity) {
        // MIOT and HIOT events both end in setMiotState; only the IoT type that is checked
        // differs.
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getIotType() == MiDeviceEntity.IOT_TYPE_MIOT) {
            setMiotState(printerStatusEntity);
        }
    }

    private void onHiotStatusChanged(PrinterStatusHTEntity printerStatusEntity) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getIotType() == MiDeviceEntity.IOT_TYPE_HIOT) {
            setMiotState(printerStatusEntity);
        }
    }

    private void onDeviceDeleted(MiDeviceEntity miDevice) {
        // The device is removed from local storage only once the service is bound; an earlier
        // delete event is dropped.
        if(deviceManageBinder != null){
            LogUtils.e("deviceManageServiceBinder not null");
            ModuleConfig.deleteDeivceFromLocal(miDevice.getDeviceId());
        }
    }

    private void onDeviceRenamed(Boolean update) {
        // The Boolean payload is not read; any rename event makes the service reload the full
        // device list.
        if(deviceManageBinder != null){
            LogUtils.e("deviceManageServiceBinder not null");
            deviceManageBinder.getAllDeviceList();
        }
    }

    private void onMiotFailedJobsChanged(ArrayList<?> failedJobs) {
        MiDeviceEntity device = ModuleConfig.getCurrentDevice();
        // Miot failed jobs control the queue dot only for ROSEMARY and LAGER; for any other model
        // this event hides the dot.
        if (device != null && (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel()) || ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel()))) {
            queuePointIcon.setVisibility(failedJobs != null && failedJobs.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            queuePointIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the Miot handler for LAMBIC and GINGER. Both handlers write the same icon, so
     * whichever event arrives last decides the dot.
     */
    private void onLocalFailedJobsChanged(List<?> results) {
        MiDeviceEntity device = ModuleConfig.getCurrentDevice();
        if (device != null && (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel()) || ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel()))) {
            queuePointIcon.setVisibility(results != null && results.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            queuePointIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from onCreate and sets the same visibility states that refreshDevice sets later.
     */
    private void initData() {
        deviceScrollView.setVisibility(ModuleConfig.getCurrentDevice() == null ? View.GONE : View.VISIBLE);
        emptyDeviceView.setVisibility(ModuleConfig.getCurrentDevice() == null ? View.VISIBLE : View.GONE);
        deviceSwitchButton.setVisibility(ModuleConfig.getCurrentDevice() == null ? View.GONE : View.VISIBLE);
        if (ModuleConfig.getCurrentDevice() != null) {
            showConnecting();
            checkDeviceUpdates();
            selectFragmentForDevice();
            // device is set only after set-up, so a later REFRESH_HOME_DEVICE carrying the same
            // device hits refreshDevice's same-id check and is skipped.
            device = ModuleConfig.getCurrentDevice();
        }
        printQueueService = RouterUtil.getPrintQueueService();
        // Device switches use plain observe, while every status, delete, rename and failed-job
        // channel below uses observeStick with true.
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observe(this, this::refreshDevice);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW").observeStick(this, this::onLocalStatusChanged, true);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, this::onMiotStatusChanged, true);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_HIOT_STATUS").observeStick(this, this::onHiotStatusChanged, true);
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_DELETE").observeStick(this, this::onDeviceDeleted, true);
        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_RENAME").observeStick(this, this::onDeviceRenamed, true);
        LiveDataBus.INSTANCE.with("EVENT_MIOT_FAILED_JOB").observeStick(this, this::onMiotFailedJobsChanged, true);
        LiveDataBus.INSTANCE.with("EVENT_ALL_LOCAL_FAILED_JOB").observeStick(this, this::onLocalFailedJobsChanged, true);
    }

    @SuppressLint("ResourceType")
    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        RelativeLayout layoutQue = findViewById(R.id.layout_queue);
        layoutQue.setOnClickListener(new DelayedClickListener(this));
        View titleBarReturn = findViewById(R.id.title_bar_return);
        titleBarReturn.setOnClickListener(new DelayedClickListener(this));
        deviceSwitchButton = findViewById(R.id.device_swich);
        deviceSwitchButton.setOnClickListener(new DelayedClickListener(this));
        deviceIcon = findViewById(R.id.iv_device);

        TextView title_bar_title = findViewById(R.id.title_bar_title);
        title_bar_title.setText(getString(R.string.device_manage));

        deviceStatusText = findViewById(R.id.tv_device_status);
        deviceStatusBg = findViewById(R.id.layout_device_status_bg);


        // The container must be set before fragments are added.
        setFragmentContainer(R.id.layout_function_setting);
        // The order of addFragment calls fixes the indices 0 to 3 that selectFragmentForDevice
        // passes to changeFragment; reordering them shows the wrong fragment.
        addFragment(RosemaryFragment.class);
        addFragment(LagerFragment.class);
        addFragment(GingerFragment.class);
        addFragment(LambicFragment.class);


        deviceStatusIcon = findViewById(R.id.iv_device_status);
        deviceHandleLayout = findViewById(R.id.device_handle_layout);
        deviceHandleLayout.setOnClickListener(new DelayedClickListener(this));
        handleErrorText = findViewById(R.id.tv_handle_error);
        emptyDeviceView = findViewById(R.id.empty_device_view);
        Button addPrinter = findViewById(R.id.btn_add_printer);
        addPrinter.setOnClickListener(new DelayedClickListener(this));
        printerAnimView = findViewById(R.id.device_printer_anim);
        queuePointIcon = findViewById(R.id.iv_point_queue);
        deviceScrollView = findViewById(R.id.device_scroll_view);
        LinearLayout ll = findViewById(R.id.title_bar);
        ll.setBackgroundResource(getResources().getColor(R.color.transparent, null));
    }

    /**
     * Loads the device icon from the plugin model when one matches the model string; if none
     * matches, the icon is left as it was.
     */
    private void selectFragmentForDevice() {
        IPluginService pluginService = RouterUtil.getPluginService();
        PluginItemModel model = pluginService.findPluginByModel(ModuleConfig.getCurrentDevice().getDeviceModel());
        if (model != null) {
            Glide.with(this).load(model.getIcon()).into(deviceIcon);
        }
        if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            changeFragment(0);
        } else if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            changeFragment(1);
        } else if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            changeFragment(2);
        } else if (ModuleConfig.getCurrentDevice().getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            changeFragment(3);
        } else {
            // A model outside the four listed falls back to index 0, the ROSEMARY fragment.
            changeFragment(0);
        }
    }

    /**
     * The alert chosen by setMiotState, error before warning; it keeps its last value when later
     * events carry no alerts.
     */
    private PrinterStateAlertEntity printerAlert;

    /**
     * Filled by setPrinterState from the local status entity and passed to the error screen for
     * non-Miot devices.
     */
    private HpStatusEntity hpStatus;
    /**
     * Job type read with the latest stored alert and passed with printerAlert to the error screen.
     */
    private int jobType;

    /**
     * Hides the handle layout first; only ERR, WARN and OFFLINE show it again, so it disappears as
     * soon as the status recovers. MiotStatusHelper derives the status type from iotType and the
     * entity.
     */
    private void applyPrinterStatus(int iotType, PrinterStatusHTEntity printerStatusEntity) {
        deviceHandleLayout.setVisibility(View.GONE);
        printerStatusType = MiotStatusHelper.instance.currentPrintStatusType(iotType, printerStatusEntity); //获取设备当前状态
        switch (printerStatusType) {
            case READY:
                deviceStatusBg.setBackgroundResource(R.drawable.device_detail_module_device_detail_online_bg);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_online_point);
                printerAnimView.setAnimation(R.raw.lottie_printer_sleep);
                printerAnimView.setVisibility(View.VISIBLE);
                printerAnimView.playAnimation();
                break;

            // The same online styling as READY, but with the printing animation.
            case WORKING:  //处理中
                deviceStatusBg.setBackgroundResource(R.drawable.device_detail_module_device_detail_online_bg);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_online_point);
                printerAnimView.setAnimation(R.raw.lottie_printer_printing);
                printerAnimView.setVisibility(View.VISIBLE);
                printerAnimView.playAnimation();
                break;

            // ERR and WARN share the error styling and animation, and differ only in the handle
            // text.
            case ERR:                  //故障
                deviceStatusBg.setBackgroundResource(R.drawable.device_detail_module_device_detail_error_bg);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_error_point);
                deviceHandleLayout.setVisibility(View.VISIBLE);
                handleErrorText.setText(getString(R.string.device_detail_err_handle_title));
                printerAnimView.setAnimation(R.raw.lottie_printer_error);
                printerAnimView.setVisibility(View.VISIBLE);
                printerAnimView.playAnimation();
                break;
            case WARN:
                deviceStatusBg.setBackgroundResource(R.drawable.device_detail_module_device_detail_error_bg);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_error_point);
                deviceHandleLayout.setVisibility(View.VISIBLE);
                handleErrorText.setText(getString(R.string.device_detail_warn_handle_title));
                printerAnimView.setAnimation(R.raw.lottie_printer_error);
                printerAnimView.setVisibility(View.VISIBLE);
                printerAnimView.playAnimation();
                break;
            // Matches showConnecting except that the status text is left as setMiotState or
            // setPrinterState just set it.
            case CONNECTING:
                deviceStatusBg.setBackground(null);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_offline_point);
                printerAnimView.setVisibility(View.INVISIBLE);
                break;
            // Offline shows the handle layout, which onClick sends to the offline screen, not the
            // error screen.
            case OFFLINE:  //离线
                deviceStatusBg.setBackground(null);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_offline_point);
                deviceHandleLayout.setVisibility(View.VISIBLE);
                handleErrorText.setText(getString(R.string.device_detail_err_handle_title));
                printerAnimView.setVisibility(View.INVISIBLE);
                break;
            // Any other status gets the online badge but leaves the animation view as it was.
            default:
                deviceStatusBg.setBackgroundResource(R.drawable.device_detail_module_device_detail_online_bg);
                deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_online_point);
                break;
        }
    }

    /**
     * Placeholder shown on start-up and on each device switch until the first status event for the
     * device arrives.
     */
    private void showConnecting() {
        deviceStatusBg.setBackground(null);
        deviceStatusIcon.setBackgroundResource(R.drawable.bg_device_offline_point);
        printerAnimView.setVisibility(View.INVISIBLE);
        deviceStatusText.setText(getString(R.string.homepage_status_connecting));
        deviceHandleLayout.setVisibility(View.GONE);
    }

    private void setMiotState(PrinterStatusHTEntity printerStatusEntity) {
        LogUtils.e(TAG, "获取到的Miot设备状态 printerStatusEntity = " + printerStatusEntity);
        // Alerts are read only when the entity, its inner status and the warning array are all
        // present.
        if (printerStatusEntity != null && printerStatusEntity.getPrinterStatusEntity() != null && printerStatusEntity.getPrinterStatusEntity().getWarningAlerts() != null) {
            // The stored alert changes only when at least one alert exists, and an error beats a
            // warning: with 1 error and 2 warnings, error[0] is stored.
            if (printerStatusEntity.getPrinterStatusEntity().getWarningAlerts().length > 0 || printerStatusEntity.getPrinterStatusEntity().getErrorAlerts().length > 0) {
                if (printerStatusEntity.getPrinterStatusEntity().getErrorAlerts().length > 0) {
                    printerAlert = printerStatusEntity.getPrinterStatusEntity().getErrorAlerts()[0];
                } else {
                    printerAlert = printerStatusEntity.getPrinterStatusEntity().getWarningAlerts()[0];
                }
                jobType = printerStatusEntity.getPrinterStatusEntity().getJobType();
            }
        }
        deviceStatusText.setText(printerStatusEntity.getShowedText());
        // The HIOT path also passes IOT_TYPE_MIOT here, so both Miot-style types are mapped to a
        // status the same way.
        applyPrinterStatus(MiDeviceEntity.IOT_TYPE_MIOT, printerStatusEntity);
    }

    private void setPrinterState(PrinterStatusHTEntity printerStatusEntity) {
        LogUtils.e("获取到的HP设备状态 hpStatusEntity = " + hpStatus);
        // Stores the local status object that the handle click passes to the error screen, then
        // applies the text and status with IOT_TYPE_LOCAL.
        hpStatus = printerStatusEntity.getHpStatusEntity();
        deviceStatusText.setText(printerStatusEntity.getShowedText());
        applyPrinterStatus(MiDeviceEntity.IOT_TYPE_LOCAL, printerStatusEntity);
    }


}
