/*
 * Drives the home screen: an add-printer entry or a status bar for the current device, four
 * function shortcuts, a popup menu and an embedded learning web page. onCreate subscribes to
 * sticky LiveDataBus channels and asks HomepageViewModel to post the current device, which
 * onDeviceRefresh renders. The local and Miot polling channels both end in updateStatusView.
 * onViewCreated binds the views those handlers write to, so the handlers depend on events arriving
 * after the view exists. The hidden and dialogShowing flags are set by onHiddenChanged and
 * onDialogQueueChanged and together decide when openBaPingIfNeeded may open its page.
 */
package com.mi.print.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.NetworkState;
import com.gallanor.communication.utils.http.TrackEventItfUtils;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.hpbase.utils.HPStatusHelper;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.learn.web.GallanorLearnWeb;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.mibase.utils.MiRouterManager;
import com.mi.print.R;
import com.mi.print.base.BaseFragment;
import com.mi.print.widget.OptionPopup;

/**
 * Every clickable view is wrapped in one DelayedClickListener, which forwards taps to onClick
 * here.
 */
public class DeviceHomePageFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = DeviceHomePageFragment.class.getSimpleName();
    private RelativeLayout headerBarLayout;
    private WebView webView;
    private LinearLayout errorLayout;
    private FrameLayout loadingView;
    private TextView reloadText;
    private GallanorLearnWeb learnWeb;

    private RelativeLayout printerStatusBar;
    private AppCompatTextView deviceNameText;
    private AppCompatImageView deviceIcon;
    private RelativeLayout moreLayout;

    private AppCompatTextView deviceStatusText;

    private LinearLayoutCompat addPrinterLayout;
    private LinearLayoutCompat docPrintLayout;
    private LinearLayoutCompat imagePrintLayout;
    private LinearLayoutCompat shootLayout;
    private LinearLayoutCompat scanLayout;

    private OptionPopup optionPopup;

    private HomepageViewModel viewModel;
    private WifiReceiver wifiReceiver;

    private HPStatusHelper hpStatusHelper;
    /**
     * Starts true, so openBaPingIfNeeded does nothing until onHiddenChanged reports that the
     * fragment is shown.
     */
    private boolean hidden = true;
    /**
     * True only while the last value received on the dialog queue channel was 4.
     */
    private boolean dialogShowing = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_homepage, null);
    }

    /**
     * Miot and HP status take the same rendering path; only the log message differs.
     */
    private void handleMiotStatus(PrinterStatusHTEntity printerStatusHTEntity) {
        LogUtils.e(TAG, "获取到的Miot设备状态 printerStatusHTEntity = " + printerStatusHTEntity);
        updateStatusView(printerStatusHTEntity);
    }

    private void handleHpStatus(PrinterStatusHTEntity printerStatusHTEntity) {
        LogUtils.e(TAG, "获取到的HP设备状态 printerStatusHTEntity = " + printerStatusHTEntity);
        updateStatusView(printerStatusHTEntity);
    }

    /**
     * Observers are registered before refreshDevice posts, so the device value it sends reaches
     * onDeviceRefresh. The SSID is set once here and set again by the Wi-Fi receiver on each
     * reconnect.
     */
    private void initData() {
        LiveDataBus.INSTANCE.with("event_home_dialog_queue").observeStick(this, this::onDialogQueueChanged, true);
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observeStick(this, this::onDeviceRefresh, true);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW").observeStick(this, this::onLocalStatusPolled, true);
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, this::onMiotStatusPolled, true);
        // Scoped to this fragment, so the model lives as long as the fragment rather than the
        // activity.
        viewModel = new ViewModelProvider(this).get(HomepageViewModel.class);
        viewModel.refreshDevice();
        HPStatusHelper.instance.setSsid(WifiStateUtil.getCurrentSsid());
        LiveDataBus.INSTANCE.with("EVENT_WEB_RELOAD").observeStick(this, this::reloadWeb, true);
    }

    /**
     * Records two tracking events, then installs both callbacks on the connect-device service
     * before opening its flow, so they are in place when that flow ends. A completed connection is
     * handed to the Mi Home service, and going back home opens the main activity.
     */
    private void openAddPrinter() {
        MobclickAgentUtils.logTapEvent(getActivity(), "GINGER_TAP_EVENT_PRINT_LIST_ADD_PRINTER");
        // 添加打印机
        DataCollectAgent.onEvent("HTHomeSpace_AddPrinter");
        ConnectDeviceService service = RouterUtil.getConnectDeviceService();
        service.setCompletedResponse((activity, connectDeviceResultEntity) -> {
            RouterUtil.getMiHomeService().connectDeviceCompleted(activity, connectDeviceResultEntity);
            // The callbacks return null because their function type expects a return value.
            return null;
        });
        service.setBackHomeResponse(context -> {
            MiRouterManager.openMainActivity(context);
            return null;
        });
        service.openConnectDevice(new ConnectDeviceArgumentsEntity());
    }

    /**
     * Both conditions are required. Level 4 received while the fragment is hidden is kept in
     * dialogShowing and acted on later, when onHiddenChanged shows the fragment.
     */
    private void openBaPingIfNeeded() {
        if (!hidden && dialogShowing) {
            RouterUtil.getBapingService().openBaPing(requireActivity(), "1");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions are made here rather than with the view, so each fragment instance
        // subscribes once even if its view is recreated.
        initData();
    }

    private void setupOptionPopup() {
        optionPopup = new OptionPopup(getActivity());
        // Anchored to the top-right, closed by tapping outside, and drawn over a translucent black
        // backdrop.
        optionPopup.setPopupGravity(Gravity.TOP | Gravity.RIGHT);
        optionPopup.setOutSideDismiss(true);
        optionPopup.setBackgroundColor(getResources().getColor(R.color.black_40_transparent));
    }

    private void initViews(View view) {
        // A single listener instance handles every clickable view bound below and routes the taps
        // to onClick.
        DelayedClickListener listener = new DelayedClickListener(this);

        headerBarLayout = view.findViewById(R.id.homepage_header_bar_layout);
        webView = view.findViewById(R.id.web_view);
        errorLayout = view.findViewById(R.id.ll_error);
        loadingView = view.findViewById(R.id.loading_view);
        reloadText = view.findViewById(R.id.tv_reload);
        reloadText.setOnClickListener(listener);
        // webView, errorLayout and loadingView must be looked up before this line because
        // GallanorLearnWeb receives them here.
        learnWeb = new GallanorLearnWeb(getActivity(), webView, false, errorLayout, loadingView);

        addPrinterLayout = view.findViewById(R.id.add_printer_layout);
        addPrinterLayout.setOnClickListener(listener);
        printerStatusBar = view.findViewById(R.id.printer_status_bar);
        printerStatusBar.setOnClickListener(listener);
        deviceNameText = view.findViewById(R.id.homepage_device_name);
        deviceIcon = view.findViewById(R.id.homepage_device_icon);
        moreLayout = view.findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(listener);

        deviceStatusText = view.findViewById(R.id.homepage_device_status);
        docPrintLayout = view.findViewById(R.id.function_doc_print);
        docPrintLayout.setOnClickListener(listener);
        imagePrintLayout = view.findViewById(R.id.function_image_print);
        imagePrintLayout.setOnClickListener(listener);
        shootLayout = view.findViewById(R.id.function_shoot);
        shootLayout.setOnClickListener(listener);
        scanLayout = view.findViewById(R.id.function_scan);
        scanLayout.setOnClickListener(listener);

        setupOptionPopup();
        // Attaches the network state indicator to the header bar.
        NetworkState.register(requireActivity(), headerBarLayout, true, true);
        // Starts loading the learning page; the reload button in onClick repeats this call.
        learnWeb.loadLearnUrl(true);
    }

    private void onDialogQueueChanged(Integer level) {
        // Any level other than 4 clears the flag, so a later onHiddenChanged(false) will not open
        // the page. For example, 4 sets the flag and opens the page at once if the fragment is
        // visible, while 2 clears it.
        dialogShowing = level == 4;
        if (dialogShowing) {
            openBaPingIfNeeded();
        }
    }

    /**
     * A null device means none is selected, so the add-printer entry replaces the status bar.
     * Otherwise the status bar is shown and filled with the device's name and icon.
     */
    private void onDeviceRefresh(MiDeviceEntity miDeviceEntity) {
        LogUtils.e(TAG, "首页收到设备刷新 miDeviceEntity = " + miDeviceEntity);
        if (miDeviceEntity == null) {
            LogUtils.e(TAG, "当前没有设备");
            addPrinterLayout.setVisibility(View.VISIBLE);
            printerStatusBar.setVisibility(View.GONE);
        } else {
            LogUtils.e(TAG, "当前有设备");
            addPrinterLayout.setVisibility(View.GONE);
            printerStatusBar.setVisibility(View.VISIBLE);
            updateDeviceInfo(miDeviceEntity);
        }
    }

    private void updateDeviceInfo(MiDeviceEntity miDeviceEntity) {
        deviceNameText.setText(miDeviceEntity.getDeviceName());
        // The icon comes from the plugin matched to the device model. The default logo is shown
        // while the icon loads and if loading fails.
        PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel(miDeviceEntity.getDeviceModel());
        ImageLoader.with(getContext())
                .load(pluginItemModel.getIcon())
                .placeholder(R.mipmap.ic_default_device_logo)
                .error(R.mipmap.ic_default_device_logo)
                .into(deviceIcon);
    }

    /**
     * Maps the shown status to a badge colour, badge text and second line: 1 is idle (green), 2
     * working (green), 3 offline (grey), 4 error (red), and 0 or any other value connecting
     * (green). For 2 and 4 the name line is replaced by a sub-message; for the others the current
     * device's name is written back. For example, status 4 followed by status 1 restores the name.
     */
    private void updateStatusView(PrinterStatusHTEntity printerStatusHTEntity) {
        LogUtils.w(TAG, "展示的状态为 printerStatusHTEntity = " + printerStatusHTEntity);
        switch (printerStatusHTEntity.getPrintShowedStatus()) {
            case 1:
                deviceStatusText.setBackgroundResource(R.drawable.button_green_bg_normal);
                deviceStatusText.setText(getString(R.string.homepage_status_idle));
                // Skipped when no current device is set, which leaves the name line unchanged.
                if (ModuleConfig.getCurrentDevice() != null) {
                    // 这里显示设备名称
                    deviceNameText.setText(ModuleConfig.getCurrentDevice().getDeviceName());
                }
                break;
            case 3:
                deviceStatusText.setBackgroundResource(R.drawable.button_grey_bg_normal);
                deviceStatusText.setText(getString(R.string.homepage_status_offline));
                if (ModuleConfig.getCurrentDevice() != null) {
                    // 这里显示设备名称
                    deviceNameText.setText(ModuleConfig.getCurrentDevice().getDeviceName());
                }
                break;
            case 4:
                deviceStatusText.setBackgroundResource(R.drawable.button_red_bg_normal);
                deviceStatusText.setText(getString(R.string.homepage_status_error));
                // 这里显示error的文案
                deviceNameText.setText(getString(R.string.homepage_status_error_sub));
                break;
            case 2:
                deviceStatusText.setBackgroundResource(R.drawable.button_green_bg_normal);
                deviceStatusText.setText(getString(R.string.homepage_status_working));
                // 另外一行显示正在打印
                deviceNameText.setText(getString(R.string.homepage_status_working_sub));
                break;
            // 0 falls through to default and shares the connecting display.
            case 0:
                // 这里显示正在连接
            default:
                deviceStatusText.setBackgroundResource(R.drawable.button_green_bg_normal);
                deviceStatusText.setText(getString(R.string.homepage_status_connecting));
                if (ModuleConfig.getCurrentDevice() != null) {
                    // 这里显示设备名称
                    deviceNameText.setText(ModuleConfig.getCurrentDevice().getDeviceName());
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start and unregistered in onStop. Only a reconnect does anything,
        // refreshing the SSID held by HPStatusHelper.
        wifiReceiver = WifiStateUtil.registerWifiReceiver(requireActivity(), new WifiStateListener() {
            @Override
            public void onConnected() {
                HPStatusHelper.instance.setSsid(WifiStateUtil.getCurrentSsid());
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onDisabled() {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wifiReceiver != null) {
            // Removes the receiver registered in onStart, so it is active only while the fragment
            // is started.
            requireActivity().unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the fragment is destroyed and clears the field.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept for openBaPingIfNeeded. Showing the fragment also retries that page, in case dialog
        // level 4 arrived while it was hidden.
        this.hidden = hidden;
        if (hidden) {
            setStatusBarColor(R.color.common_bg_grey);
        } else {
            setStatusBarColor(R.color.home_page_status_bar);
            openBaPingIfNeeded();
        }
    }

    /**
     * The local-network channel goes to the HP handler, and the Miot channel below goes to the
     * Miot handler.
     */
    private void onLocalStatusPolled(PrinterStatusHTEntity printerStatusHTEntity) {
        handleHpStatus(printerStatusHTEntity);
    }

    private void onMiotStatusPolled(PrinterStatusHTEntity printerStatusHTEntity) {
        handleMiotStatus(printerStatusHTEntity);
    }

    /**
     * The event's value is ignored; any post reloads the current page.
     */
    private void reloadWeb(Boolean event) {
        webView.reload();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. For the document, photo and camera-scan shortcuts,
        // having no current device shows a no-printer dialog whose callback still opens the
        // function. With a device, the tap is tracked and the function is opened directly, so
        // tracking happens only on that path.
        int id = view.getId();
        if (id == R.id.add_printer_layout) {
            openAddPrinter();
        } else if (id == R.id.title_bar_scan) {
            // 扫码
        } else if (id == R.id.more_layout) {
            optionPopup.showPopupWindow();
        } else if (id == R.id.printer_status_bar) {
            ARouter.getInstance().build("/Device_detail/DeviceDetailActivity").navigation();
        } else if (id == R.id.function_doc_print) {
            if (ModuleConfig.getCurrentDevice() == null) {
                DialogUtils.showHomeNoPrinterUsePrintFeatures(getActivity(), () -> {
                    navigateDocumentPrint();
                    return null;
                });
            } else {
                TrackEventItfUtils.trackPrinterFunction(getString(R.string.xh_app_printing_tools_doc_print));
                ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.DOCUMENT).navigation();
            }
        } else if (id == R.id.function_image_print) {
            if (ModuleConfig.getCurrentDevice() == null) {
                DialogUtils.showHomeNoPrinterUsePrintFeatures(getActivity(), () -> {
                    navigatePhotoPrint();
                    return null;
                });
            } else {
                TrackEventItfUtils.trackPrinterFunction(getString(R.string.xh_app_printing_tools_photo_print));
                ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.PHOTO).navigation();
            }
        } else if (id == R.id.function_shoot) {
            if (ModuleConfig.getCurrentDevice() == null) {
                DialogUtils.showHomeNoPrinterUsePrintFeatures(getActivity(), () -> {
                    navigateCameraScan();
                    return null;
                });
            } else {
                TrackEventItfUtils.trackPrinterFunction(getString(R.string.xh_app_printing_tools_capture_scan));
                ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.CAMERA_SCAN).navigation();
            }
        } else if (id == R.id.function_scan) {
            if (ModuleConfig.getCurrentDevice() == null) {
                // This dialog has no continuation, so without a device the scanner screen is never
                // opened from here.
                DialogUtils.showHomeNoPrinterUseScanner(getActivity());
            } else {
                TrackEventItfUtils.trackPrinterFunction(getString(R.string.xh_app_printing_tools_scanner_scan));
                ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.DEVICE_SCAN).navigation();
            }
        } else if (id == R.id.tv_reload) {
            // 重新加载学习专区
            errorLayout.setVisibility(View.GONE);
            // The error view is hidden before reloading, matching the first load in initViews.
            learnWeb.loadLearnUrl(true);
        }
    }

    /**
     * Opens the document function screen without tracking. It serves as the continuation of the
     * no-printer dialog, and its null return fills the callback's return value.
     */
    private static Object navigateDocumentPrint() {
        ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.DOCUMENT).navigation();
        return null;
    }

    /**
     * Same as navigateDocumentPrint, with the photo function type.
     */
    private static Object navigatePhotoPrint() {
        ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.PHOTO).navigation();
        return null;
    }

    /**
     * Same as navigateDocumentPrint, with the camera-scan function type.
     */
    private static Object navigateCameraScan() {
        ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.CAMERA_SCAN).navigation();
        return null;
    }
}
