/*
 * Settings screen for the connected printer: it shows paper, door and cartridge state, a
 * quiet-mode switch, three locally stored print switches, Wi-Fi Direct credentials, and app and
 * firmware versions. Status XML arrives through the inherited parseAndNotifyStatus hook and is
 * turned into view texts. When a cartridge has no alert, a consumable query fills in its ink level
 * instead. Each resume asks the printer for its settings, which set the quiet switch and give the
 * firmware revision used for the upgrade check and the firmware-update page link. The shared
 * loadingDialog, shown once in initView, is hidden by whichever status or query path finishes.
 */
package com.gallanor.ginger.activity.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.SetParamConstants;
import com.gallanor.ginger.WifiDirectPassWordListener;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.bean.ConsumableStatus;
import com.gallanor.ginger.common.activity.webView.WebViewActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mires.entity.FwUpgradeEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import com.gallanor.foundation.utils.NetWorkUtils;

/**
 * Uses inherited members (startPolling, showToast, activity(), connectedToPrinter and a
 * three-argument startActivityForResult taking a class name) besides the platform Activity
 * callbacks.
 */
public class PrinterSetActivity extends BaseActivity {
    private static final String TAG = "PrinterSetActivity";
    /**
     * onActivityResult matches these codes: an OK result for 101 reloads the Wi-Fi Direct
     * password, and an OK result for 102 toggles quiet mode.
     */
    private static final int REQUEST_WIFI_DIRECT = 101;
    private static final int REQUEST_QUIET_MODE = 102;

    /**
     * Created lazily by showLoadingDialog and first shown from initView. The status, consumable
     * and settings callbacks hide or dismiss it, and onDestroy dismisses it. The quiet-mode toggle
     * uses its own local dialog instead.
     */
    private LoadingDialog loadingDialog;

    private RelativeLayout ewcLayout, wifiDirectLayout, firmwareUpgradeLayout;
    private TextView paperStatusText, blackCartridgeText, colorCartridgeText,
            inkDoorText, wifiDirectPasswordText, appVersionText, fwVersionText;

    private ImageView quietModeSwitch, reverseOrderSwitch, collateSwitch, manualDuplexSwitch;

    private SharedPreferencesHelper prefsHelper;

    /**
     * The SSID and password are written on the UI thread by loadWifiDirectPassword and handed to
     * the Wi-Fi Direct screen. The two firmware versions are set by fetchFirmwareUpgradeInfo and
     * read when building the firmware page link. All four stay null until their fetch returns, and
     * lastFwVersion becomes "" when no upgrade is offered.
     */
    private String wifiDirectPassword, wifiDirectSsid, currentFwVersion, lastFwVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_set);
        // initView must run first because initListeners attaches listeners to, and restores state
        // into, the views that initView looks up.
        initView();

        initListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing loading window from outliving the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page session that onResume opens under the same page name.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_PRINT_SETTING");
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_PRINT_SETTING");
        // The listener hides the shared loading dialog and toasts on a failed status result.
        // onResponseOneFail does nothing.
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean success, HpStatusEntity entity, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialogIfShowing();
                        if (!success) {
                            showToast(R.string.status_uncover_txt);
                            LogUtils.debug("error -> " + error);
                        }
                    }
                });
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        super.onResume();
        // Runs on every resume, so the quiet switch, firmware version and upgrade badge refresh
        // each time the screen comes back.
        queryQuietPrintMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WIFI_DIRECT && resultCode == RESULT_OK) {//WIFI Direct设置成功后，重新查询password
            loadWifiDirectPassword();
        } else if (requestCode == REQUEST_QUIET_MODE && resultCode == RESULT_OK) {
            // The toggle posts the opposite of the switch's current state, just like a direct tap
            // on the quiet-mode switch.
            toggleQuietPrintMode();
        }
    }

    @Override
    protected void parseAndNotifyStatus(String hpStatusXml, final StatusListener l) {
        // Parsing is moved onto the UI thread because parsePrinterStatus writes TextViews
        // directly.
        this.runOnUiThread(() -> parsePrinterStatus(hpStatusXml));
    }

    /**
     * 打印机状态更新事件UI显示
     *
     * @param mHpStatusString 打印机状态数据
     */

    private void parsePrinterStatus(String mHpStatusString) {
        // One pass over the alerts collects flags, and the flags are then applied in a fixed
        // order: missing, incompatible, ungenuine, low, very low. A later write overwrites an
        // earlier one. Example: Black alerts nonHPSupplyDetected and cartridgeLow both fire, so
        // the black text is first set to ungenuine and then replaced by low. Any exception, such
        // as a null entity, is caught and only hides the loading dialog.
        try {
            ByteArrayInputStream myInputStream = new ByteArrayInputStream(mHpStatusString.getBytes());
            HpStatusEntity entity = XmlParserUtils.parsePrinterStatus(activity(), myInputStream);

            boolean cartridgeMissing = false;
            boolean singleCartridgeMode = false;
            boolean blackMissing = false;
            boolean colorMissing = false;
            boolean blackIncompatible = false;
            boolean colorIncompatible = false;
            boolean blackUngenuine = false;
            boolean colorUngenuine = false;
            boolean blackLow = false;
            boolean colorLow = false;
            boolean blackVeryLow = false;
            boolean colorVeryLow = false;
            boolean oop = false;
            boolean door = false;
            // When there is no alert list, none of the status texts change and the method falls
            // through to hide the dialog.
            ArrayList<HpAlertInfoEntity> entities = entity.getErrorDetails();
            LogUtils.info("entity = " + entity.toString());
            if (entities != null) {
                for (HpAlertInfoEntity b : entities) {
                    String info = b.getErrorName();
                    String markerColor = b.getAlertDetailsMarkerColor();
                    // Alerts with an empty name are ignored. Marker colors are compared ignoring
                    // case, and only "CyanMagentaYellow" and "Black" map to a cartridge side.
                    if (!TextUtils.isEmpty(info)) {
                        if (info.equalsIgnoreCase("trayEmpty") || info.equalsIgnoreCase("trayEmptyOrOpen")) {
                            oop = true;
                        }

                        if (info.equalsIgnoreCase("closeDoorOrCover")) {
                            door = true;
                        }

                        // A general missing alert marks both sides, so both texts show missing and
                        // neither side gets a level query.
                        if (info.equalsIgnoreCase("cartridgeMissing")) {
                            cartridgeMissing = true;
                            colorMissing = true;
                            blackMissing = true;

                        }

                        // With a marker color other than the two known ones, single-cartridge mode
                        // is flagged but neither side is marked missing, so the block below writes
                        // no missing text.
                        if (info.equalsIgnoreCase("singleCartridgeMode")) {
                            if ("CyanMagentaYellow".equalsIgnoreCase(markerColor)) {
                                singleCartridgeMode = true;
                                colorMissing = true;
                            } else if ("Black".equalsIgnoreCase(markerColor)) {
                                singleCartridgeMode = true;
                                blackMissing = true;
                            } else {
                                singleCartridgeMode = true;
                            }
                        }
                        // Both alert names lead to the same incompatible text.
                        if (info.equalsIgnoreCase("incompatibleConsumable") || info.equalsIgnoreCase("cartridgeFailure")) {

                            if ("CyanMagentaYellow".equalsIgnoreCase(markerColor)) {
                                colorIncompatible = true;
                            } else if ("Black".equalsIgnoreCase(markerColor)) {
                                blackIncompatible = true;
                            }
                        }

                        if (info.equalsIgnoreCase("nonHPSupplyDetected")) {
                            if ("CyanMagentaYellow".equalsIgnoreCase(markerColor)) {
                                colorUngenuine = true;
                            } else if ("Black".equalsIgnoreCase(markerColor)) {
                                blackUngenuine = true;
                            }
                        }

                        if (info.equalsIgnoreCase("cartridgeLow")) {
                            if ("CyanMagentaYellow".equalsIgnoreCase(markerColor)) {
                                colorLow = true;
                            } else if ("Black".equalsIgnoreCase(markerColor)) {
                                blackLow = true;
                            }
                        }
                        if (info.equalsIgnoreCase("cartridgeVeryLow")) {
                            if ("CyanMagentaYellow".equalsIgnoreCase(markerColor)) {
                                colorVeryLow = true;
                            } else if ("Black".equalsIgnoreCase(markerColor)) {
                                blackVeryLow = true;
                            }
                        }
                    }
                }

                //Paper status title
                if (oop) {
                    paperStatusText.setText(R.string.OOP_title);
                } else {
                    paperStatusText.setText(R.string.status_normal_txt);
                }

                //Ink Cartridge Status title
                if (door) {
                    inkDoorText.setText(R.string.set_cartridge_open_txt);
                } else {
                    inkDoorText.setText(R.string.status_normal_txt);
                }

                // Single-cartridge mode writes at most one side, and color wins when both are
                // flagged. Example: two singleCartridgeMode alerts, Black and CyanMagentaYellow,
                // set both missing flags, but only the color text changes. A side with no alert
                // keeps its previous text until the consumable query writes a level.
                if (cartridgeMissing) {
                    blackCartridgeText.setText(getString(R.string.set_cartridge_mis_txt));
                    colorCartridgeText.setText(getString(R.string.set_cartridge_mis_txt));
                } else if (singleCartridgeMode) {
                    if (colorMissing) {
                        colorCartridgeText.setText(getString(R.string.set_cartridge_mis_txt));
                    } else if (blackMissing) {
                        blackCartridgeText.setText(getString(R.string.set_cartridge_mis_txt));
                    }
                }

                String fake = getString(R.string.refilled_fake_txt);
                String incompatible = getString(R.string.cartridge_incompatible_txt);
                if (colorIncompatible) {
                    colorCartridgeText.setText(incompatible);
                }
                if (blackIncompatible) {
                    blackCartridgeText.setText(incompatible);
                }


                String geiuine = getString(R.string.cartirdge_ungenuine_txt);
                if (colorUngenuine) {
                    colorCartridgeText.setText(geiuine);
                }
                if (blackUngenuine) {
                    blackCartridgeText.setText(geiuine);
                }

                String low = getString(R.string.low_title);
                if (colorLow) {
                    colorCartridgeText.setText(low);
                }
                if (blackLow) {
                    blackCartridgeText.setText(low);
                }


                String veryLow = getString(R.string.very_low_tiltle);
                if (colorVeryLow) {
                    colorCartridgeText.setText(veryLow);
                }
                if (blackVeryLow) {
                    blackCartridgeText.setText(veryLow);
                }
                // A side is "no need" when an alert text already describes it, so the level query
                // must not overwrite that text.
                boolean colorNoNeed;
                if (cartridgeMissing || colorMissing || colorLow || colorVeryLow || colorUngenuine || colorIncompatible) {
                    colorNoNeed = true;
                } else {
                    colorNoNeed = false;
                }
                boolean blackNoNeed;
                if (cartridgeMissing || blackMissing || blackLow || blackVeryLow || blackUngenuine || blackIncompatible) {
                    blackNoNeed = true;
                } else {
                    blackNoNeed = false;
                }

                LogUtils.info("colorNoNeed = " + colorNoNeed + " blackNoNeed = " + blackNoNeed);
                // The level query runs if at least one side has no alert. Returning early leaves
                // the dialog to the query's callbacks. Example: only colorLow fires, so color is
                // true and black is false, and only the black side receives a level.
                if (!(colorNoNeed && blackNoNeed)) {
                    queryConsumableStatus(colorNoNeed, blackNoNeed);
                    return;
                }
            }
            // Reached when there is no alert list or both sides already carry an alert text.
            dismissLoadingDialogIfShowing();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialogIfShowing();
        }


    }

    private void queryConsumableStatus(boolean colorNoNeed, boolean blackNoNeed) {
        // The callbacks run on the HTTP client's thread, so view updates are posted to the UI
        // thread. dismissLoadingDialogIfShowing posts its own hide.
        PrinterSetUtils.getResource(GingerConstant.currentDevice.getHostName(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("error -> " + e.getMessage());
                runOnUiThread(() -> onDismissLoading());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String resp = response.body().string();
                LogUtils.info("response -> " + resp);
                // A null parse result only hides the dialog and leaves both cartridge texts
                // unchanged.
                ConsumableStatus consumableStatus = PrinterSetUtils.parseConsumableStatus(new ByteArrayInputStream(resp.getBytes()));
                LogUtils.info("consumableStatus = " + consumableStatus);
                if (consumableStatus == null) {
                    onDismissLoading();
                    return;
                } else {
                    runOnUiThread(() -> updateCartridgeTexts(consumableStatus, colorNoNeed, blackNoNeed));
                }

            }

            private void onDismissLoading() {
                dismissLoadingDialogIfShowing();
            }

            // A "missing" status writes the missing text even when the side already has an alert
            // text. An "unknown" status leaves the text alone. Any other status writes a level
            // only for a side without an alert.
            private void updateCartridgeTexts(ConsumableStatus consumableStatus, boolean colorNoNeed, boolean blackNoNeed) {
                dismissLoadingDialogIfShowing();
                if ("missing".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                    colorCartridgeText.setText(getString(R.string.set_cartridge_mis_txt));
                } else {
                    if (!"unknown".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                        if (!colorNoNeed) {
                            setCartridgeText(colorCartridgeText, consumableStatus.getFirstRemaining());
                        }
                    }
                }

                if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                    blackCartridgeText.setText(getString(R.string.set_cartridge_mis_txt));
                } else {
                    if (!"unknown".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                        if (!blackNoNeed) {
                            // Black uses the second remaining value when it is present and falls
                            // back to the first. Color always uses the first. Example: first "40"
                            // and second "80" give color mid and black high.
                            if (TextUtils.isEmpty(consumableStatus.getSecondRemaining())) {
                                setCartridgeText(blackCartridgeText, consumableStatus.getFirstRemaining());
                            } else {
                                setCartridgeText(blackCartridgeText, consumableStatus.getSecondRemaining());
                            }

                        }
                    }
                }
            }

            // A null or empty level text leaves the view showing what it had.
            private void setCartridgeText(final TextView cartridgeTewt, String count) {
                String info = getLevelText(count);
                if (!TextUtils.isEmpty(info)) {
                    cartridgeTewt.setText(info);
                }
            }

            // count must be decimal integer text. 0 maps to very low, above 50 maps to high, and
            // every other value maps to mid. Example: 50 gives mid and 51 gives high.
            private String getLevelText(String count) {
                String info = null;
                if (!TextUtils.isEmpty(count)) {
                    int level = Integer.parseInt(count);
                    if (level == 0) {
                        info = getString(R.string.very_low_tiltle);
                    } else if (level > 50) {
                        info = getString(R.string.cartridge_high_txt);
                    } else {
                        info = getString(R.string.cartridge_mid_txt);
                    }
                }
                return info;
            }
        });
    }

    private void initView() {
        // The title bar takes the immersive styling, and its return button finishes the activity
        // through onBackClick.
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this::onBackClick);
        final TextView titleTv = activity().findViewById(R.id.title_bar_title);
        titleTv.setText(getString(R.string.settings_sub));

        paperStatusText = activity().findViewById(R.id.tv_paper_status);
        blackCartridgeText = activity().findViewById(R.id.black_ink_cartridge);
        colorCartridgeText = activity().findViewById(R.id.color_ink_cartridge);
        inkDoorText = activity().findViewById(R.id.inkura_door);
        quietModeSwitch = activity().findViewById(R.id.quiet_mode_switch);
        reverseOrderSwitch = activity().findViewById(R.id.reverse_order_printing_switch);
        collateSwitch = activity().findViewById(R.id.collate_switch);
        manualDuplexSwitch = activity().findViewById(R.id.manual_duplex_printing_switch);
        ewcLayout = activity().findViewById(R.id.rl_ewc);
        wifiDirectPasswordText = activity().findViewById(R.id.tv_wifi_direct_pw);
        wifiDirectLayout = activity().findViewById(R.id.rl_wifi_direct);
        firmwareUpgradeLayout = findViewById(R.id.rl_firmware_upgrade);

        // The fetch is asynchronous and writes wifiDirectPasswordText when it returns, so that
        // view must already be assigned above.
        loadWifiDirectPassword();


        appVersionText = activity().findViewById(R.id.tv_app_version_code);
        // Shows an empty version when getAppVersionName cannot find the package.
        appVersionText.setText(getString(R.string.app_version_sub, getAppVersionName(this)));

        // Filled in later by showFirmwareVersion once the settings query returns the revision.
        fwVersionText = findViewById(R.id.tv_fw_version_code);
        // The dialog stays up until a status, consumable or settings callback hides it.
        showLoadingDialog();
    }

    //初始化本地存储
    private void initListeners() {
        // These three switches live only in this preferences file and default to selected when a
        // key is absent. Quiet mode is not stored here, because its state comes from the printer
        // in queryQuietPrintMode.
        prefsHelper = new SharedPreferencesHelper("ginger_printer_set");

        quietModeSwitch.setOnClickListener(this::onQuietModeClick);
        reverseOrderSwitch.setSelected((boolean) prefsHelper.get("ReverseOrderPrinting", true));
        reverseOrderSwitch.setOnClickListener(this::onReverseOrderClick);
        collateSwitch.setSelected((boolean) prefsHelper.get("Collate", true));
        collateSwitch.setOnClickListener(this::onCollateClick);
        manualDuplexSwitch.setSelected((boolean) prefsHelper.get("ManualDuplexPrinting", true));
        manualDuplexSwitch.setOnClickListener(this::onManualDuplexClick);
        ewcLayout.setOnClickListener(PrinterSetActivity::onEwcClick);
        wifiDirectLayout.setOnClickListener(this::onWifiDirectClick);
        firmwareUpgradeLayout.setOnClickListener(this::onFirmwareUpgradeClick);


        // Sets the inherited connection flag once the listeners are in place.
        connectedToPrinter = true;
    }

    private void handleAlertList(ArrayList<HpAlertInfoEntity> alertInfoList) {
    }

    private void fetchFirmwareUpgradeInfo(String fwVersion) {
        // Called on the settings callback thread, so the version text is posted to the UI thread.
        currentFwVersion = fwVersion;
        runOnUiThread(() -> showFirmwareVersion(fwVersion));
        // Only the last dot-separated segment of the model is sent. Example: "x.y.z" gives "z",
        // and a model without dots is sent whole.
        String[] modelArr = GingerConstant.currentDevice.getModel().split("\\.");
        HpDeviceInterfaceUtils.getFwUpgrade(fwVersion, modelArr[modelArr.length - 1], GingerConstant.currentDevice.getMac(), new HtCallback<FwUpgradeEntity>() {
            @Override
            protected void onResult(FwUpgradeEntity fwUpgradeEntity) {
                // A null entity leaves lastFwVersion as it was. Otherwise it holds the new version
                // or "", so the page link adds "last" only when an upgrade exists. This method
                // only ever makes the badge visible.
                if (fwUpgradeEntity != null) {
                    boolean isUpgrade = fwUpgradeEntity.getUpgrade();
                    if (isUpgrade) {
                        lastFwVersion = fwUpgradeEntity.getNew_version();
                    } else {
                        lastFwVersion = "";
                    }
                    if (isUpgrade) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.fw_upgrade_logo).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(int errorCode, String errorInfo) {
                // On failure only a log line is written, and both version fields keep their
                // values.
                LogUtils.info("getFwUpgradeInfo ==> " + errorInfo + " ==> code = " + errorCode);
            }
        });
    }

    private void loadWifiDirectPassword() {
        // onFailed does nothing, so the previous SSID, password and text stay.
        XmlParserUtils.fetchWifiProfile(new WifiDirectPassWordListener() {
            @Override
            public void onSuccess(String pwd, String ssid) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fields and the text are updated together on the UI thread, so a tap
                        // on the Wi-Fi Direct row reads values that match the text shown.
                        wifiDirectSsid = ssid;
                        wifiDirectPassword = pwd;
                        wifiDirectPasswordText.setText(String.format(getString(R.string.password_sub), pwd));
                    }
                });
            }

            @Override
            public void onFailed(String errorInfo) {

            }
        });
    }

    //show firmware version info
    private void showFirmwareVersion(String fwVersion) {
        fwVersionText.setText(String.format(getString(R.string.fw_version_sub), fwVersion));
    }

    public String getAppVersionName(Context context) {
        // Returns "" when the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 开关设置点击事件
    private void onQuietModeClick(View view) {
        toggleQuietPrintMode();
    }



    private void onReverseOrderClick(View view) {
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_SETTING_DESCEND_ORDER");
        // The view is the switch itself, so its current selection inverted becomes the new state,
        // which is saved under the same key initListeners reads.
        setSwitchStateAndSave(reverseOrderSwitch, !view.isSelected(), "ReverseOrderPrinting");
    }

    private void onCollateClick(View view) {
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_SETTING_COLLATE");
        setSwitchStateAndSave(collateSwitch, !view.isSelected(), "Collate");
    }

    private void onManualDuplexClick(View view) {
        setSwitchStateAndSave(manualDuplexSwitch, !view.isSelected(), "ManualDuplexPrinting");
    }

    private static void onEwcClick(View view) {
    }

    private void onWifiDirectClick(View view) {
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_SETTING_WIFI_DIRECT");
        Intent intent = new Intent();
        // The SSID and password are null until loadWifiDirectPassword has succeeded. An OK result
        // comes back as REQUEST_WIFI_DIRECT and reloads the password.
        intent.putExtra("isDisableReturn", false);
        intent.putExtra("mSsidAsicc", wifiDirectSsid);
        intent.putExtra("password", wifiDirectPassword);
        startActivityForResult(intent, WifiDirectSetActivity.class.getName(), REQUEST_WIFI_DIRECT);

    }

    private static void onDialogOkClick(View view) {
    }

    private void onFirmwareUpgradeClick(View view) {
        // Without a network, only a non-cancelable alert with an OK button is shown and the web
        // page is not opened.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            new CircleDialog.Builder(this).setText(getString(R.string.toast_poor_wlan_phone))
                    .setTitle(getString(R.string.default_alert_title))
                    .setCancelable(false)
                    .setPositive(getString(R.string.button_ok), PrinterSetActivity::onDialogOkClick)
                    .show();

        } else {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_SETTING_FIRMWARE_UPDATE");
            Intent intent = new Intent(this, WebViewActivity.class);
            // Query examples: current "1.0" and no last gives
            // ?current=1.0&language=en&theme=light; both versions give ?current=A&last=B&...;
            // neither gives ?language=...&theme=light.
            StringBuilder builder = new StringBuilder("https://static.printer-app.example/h5/print/fw_update.html");
            if (!TextUtils.isEmpty(currentFwVersion)) {
                builder.append("?").append("current").append("=").append(currentFwVersion);
            }
            if (!TextUtils.isEmpty(lastFwVersion)) {
                // The separator depends on whether current was appended, because current can be
                // empty while last is set.
                if (!builder.toString().contains("?")) {
                    builder.append("?");
                }else {
                    builder.append("&");
                }
                builder.append("last").append("=").append(lastFwVersion);
            }
            // The language and theme suffix opens the query with "?" when no version was added,
            // and joins with "&" otherwise.
            builder.append(builder.toString().contains("?") ? "&" : "?");
            // The language is zh only when LanguageUtils reports Chinese, and en otherwise. The
            // theme is always light.
            builder.append(LanguageUtils.isChinese() ? "language=zh&theme=light" : "language=en&theme=light");
            intent.putExtra("webview_path", builder.toString());
            intent.putExtra("webview_title", "");
            startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void toggleQuietPrintMode() {
        // The tap event is logged on every toggle, including one started from onActivityResult.
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTER_SETTING_QUIT_MODE");
        // A local non-cancelable dialog is passed through to the request callbacks, so they
        // dismiss exactly this instance and not the shared field.
        final LoadingDialog loadingDialog = new LoadingDialog(activity());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(activity().getString(R.string.toast_loading));
        loadingDialog.show();
        postQuietPrintMode(loadingDialog);
    }

    private void setSwitchStateAndSave(ImageView switchView, boolean selected, String spKey) {
        // The view and the stored value are written together, so a later initListeners restores
        // what the user last chose.
        switchView.setSelected(selected);
        prefsHelper.put(spKey, selected);

    }

    private void showLoadingDialog() {
        // Created once and reused. The isShowing check keeps a repeat call from showing it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.toast_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // Sends the opposite of the switch's current quiet print mode state
    private void postQuietPrintMode(final LoadingDialog loadingDialog) {
        String content = "";
        // A selected switch sends a body with QuietPrintMode disabled, and an unselected one sends
        // enabled. The switch itself is left unchanged until the printer accepts the body.
        if (quietModeSwitch.isSelected()) {
            content = "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>disabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";
        } else {
            content = "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>enabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";
        }
        postProductConfig(content, loadingDialog);
    }

    private void postProductConfig(String content, final LoadingDialog loadingDialog) {
        // The XML goes to the current device's host. Each outcome dismisses the passed dialog on
        // the UI thread and shows a toast.
        PrinterSetUtils.putParamXml(GingerConstant.currentDevice.getHostName(), content, new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("change quietPrintMode failed -> ");
                PrinterSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // dismiss is wrapped so that a throwing dismiss still lets the failure
                        // toast show.
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast(R.string.toast_process_fail);
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is read only to consume the response. Only a successful status code
                // counts as success.
                response.body().string();
                if (!response.isSuccessful()) {
                    LogUtils.debug("change quietPrintMode failed -> " + response.code());
                    PrinterSetActivity.this.runOnUiThread(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast(R.string.toast_process_fail);
                    });
                    return;
                }
                // The switch is flipped only after a successful response, so a failed request
                // leaves it at the last known printer state.
                PrinterSetActivity.this.runOnUiThread(() -> onPostSuccess(loadingDialog));
            }

            private void onPostSuccess(LoadingDialog loadingDialog) {

                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast(R.string.toast_process_success);
                quietModeSwitch.setSelected(!quietModeSwitch.isSelected());
            }
        });
    }


    private void queryQuietPrintMode() {
        PrinterSetUtils.fetchDefaultConfig(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("quietPrintMode error -> " + e.getMessage());
                // The shared dialog is dismissed on both outcomes. Any exception from dismiss is
                // caught and printed, so parsing still runs.
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String resp = response.body().string();
                    LogUtils.debug("quietPrintMode response -> " + resp);
                    Map<String,Object> resultMap = PrinterSetUtils.parseSettingsMap(new ByteArrayInputStream(resp.getBytes()));
                    // A null or empty map changes nothing. The quiet-mode value is read and
                    // unboxed first, so a failure there, caught below, also skips the firmware
                    // lookup.
                    if (resultMap != null && resultMap.size() > 0) {
                        boolean quietMode = (boolean) resultMap.get(SetParamConstants.QUIET_PRINT_MODE_TAG);
                        PrinterSetActivity.this.runOnUiThread(() -> updateQuietSwitch(quietMode));

                        String fwVersion = (String) resultMap.get(SetParamConstants.REVISION_TAG);
                        // The revision is passed on from this callback thread, and
                        // fetchFirmwareUpgradeInfo posts its own UI update.
                        fetchFirmwareUpgradeInfo(fwVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void updateQuietSwitch(boolean quietMode) {
                // The switch is made visible and set to the printer's reported state in the same
                // step.
                quietModeSwitch.setVisibility(View.VISIBLE);
                quietModeSwitch.setSelected(quietMode);
            }
        });
    }

    private void dismissLoadingDialogIfShowing() {
        // The showing check runs on the calling thread and the hide is posted to the UI thread, so
        // the callback threads can call this. hide keeps the dialog instance for reuse, whereas
        // dismiss is used elsewhere.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            runOnUiThread(() -> hideLoadingDialog());
        }

    }

    private void hideLoadingDialog() {
        loadingDialog.hide();
    }

}
