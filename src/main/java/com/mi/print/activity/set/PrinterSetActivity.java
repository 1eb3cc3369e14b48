/*
 * Shows a printer settings screen: it asks the printer over HTTP for its quiet print mode,
 * firmware version and consumable state, and keeps three print options in local preferences. On
 * each resume, queryQuietPrintMode fetches the product config, sets the quiet toggle and passes
 * the firmware version to loadFirmwareInfo, which asks a server whether an upgrade exists. Status
 * XML given to parseStatusResponse becomes tray, door and ink texts, and refreshConsumableStatus
 * fills in ink levels only for cartridges that no alert has described. A loading dialog created
 * once and shown in initViews is hidden by these network paths as they finish, while quiet mode
 * changes use a dialog of their own. Network callbacks post view changes back to the UI thread
 * with runOnUiThread.
 */
package com.mi.print.activity.set;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.debug.log.Logger;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.activity.webView.WebViewActivity;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.gson.FwUpgradeEntity;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.http.ApiClient;
import com.gallanor.common.android.utils.http.ResultCallback;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.WifiDirectInfoListener;
import com.mi.print.activity.net.HttpClient;
import com.mi.print.constants.PrinterTags;
import com.mi.print.model.ConsumableResponse;
import com.mi.print.model.PrinterState;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class PrinterSetActivity extends BaseActivity {
    private RelativeLayout wifiDirectRow;
    private RelativeLayout quietPrintRow;
    private RelativeLayout fwUpgradeRow;
    private ImageView quietPrintToggle;
    private ImageView reverseOrderToggle;
    private ImageView collateToggle;
    private ImageView manualDuplexToggle;
    private TextView fwUpgradeText;
    private TextView blackInkText;
    private TextView colorInkText;
    private TextView wifiDirectNameText;
    private TextView statusText;
    private TextView versionText;
    private TextView doorStatusText;

    /**
     * Filled by loadWifiDirectInfo and passed unchanged to the Wi-Fi Direct screen; they stay null
     * until the printer answers, and its failure callback leaves them as they were.
     */
    private String wifiDirectSsid;
    private String wifiDirectPassword;
    /**
     * currentFwVersion comes from the product config and latestFwVersion from the upgrade check,
     * which sets it to empty when no upgrade exists; the firmware row adds each one to the page
     * query only when it is non-empty.
     */
    private String currentFwVersion;
    private String latestFwVersion;

    /**
     * Created in initListeners, so updateToggleSetting must not run before that.
     */
    private Preferences printerPrefs;
    /**
     * Created once by showLoading and reused; dismissLoading only hides it, and onDestroy
     * dismisses it for good.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Keeps the toggle's selected look and the stored preference in step: the boolean written
     * under setting is the one shown, so the get calls in initListeners restore it on the next
     * start of the screen.
     */
    private void updateToggleSetting(ImageView view, boolean enabled, String setting) {
        view.setSelected(enabled);
        printerPrefs.put(setting, enabled);
    }

    // Sends the opposite of the toggle's current state to the printer
    private void sendQuietPrintMode(final LoadingDialog2 loadingDialog) {
        // A selected toggle means quiet mode is on, so the disabled body is sent; an unselected
        // toggle sends enabled. Example: with the toggle selected, disabled is sent, and on
        // success setQuietPrintMode flips the toggle to unselected.
        String xmlString = quietPrintToggle.isSelected()
            ? "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>disabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>"
            : "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\"><prdcfgdyn2:ProductSettings><dd:QuietPrintMode>enabled</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";
        setQuietPrintMode(xmlString, loadingDialog);
    }

    /**
     * Writes the body to the printer's product config and flips the toggle only when the printer
     * replies with a successful HTTP status, so a failed request leaves the toggle in its old
     * state. Both outcomes close the dialog passed in from resetOobeState.
     */
    private void setQuietPrintMode(String body, final LoadingDialog2 loadingDialog) {
        PrinterApi.putProductConfig(AppState.printer.getIp(), body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                com.gallanor.common.android.utils.LogUtils.Logger.debug("change quietPrintMode failed -> ");
                PrinterSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors from dismissing are printed and ignored so that the failure hint
                        // is still shown.
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        PrinterSetActivity.this.showHintById(R.string.common_set_state_fail);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // the response body is read but not checked
                response.body().string();
                // The status is captured here, so the UI-thread lambda below needs nothing more
                // from the response.
                final boolean accepted = response.isSuccessful();
                PrinterSetActivity.this.runOnUiThread(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (!accepted) {
                        PrinterSetActivity.this.showHintById(R.string.common_set_state_fail);
                        return;
                    }
                    PrinterSetActivity.this.showHintById(R.string.common_set_state_success);
                    // The toggle is inverted rather than set from the body; this matches the
                    // printer because the body was chosen as the opposite of this same selected
                    // state.
                    PrinterSetActivity.this.quietPrintToggle.setSelected(!PrinterSetActivity.this.quietPrintToggle.isSelected());
                });
            }
        });
    }

    /**
     * The two flags come from parseStatusResponse and are true when an alert has already set that
     * cartridge's text; even a flagged cartridge is overwritten when the printer reports its state
     * as missing.
     */
    private void refreshConsumableStatus(boolean ignoreColor, boolean ignoreBlack) {
        PrinterApi.getConsumableConfig(AppState.printer.getIp(), new Callback() {
            // Maps a level string to a label: 0 gives hp_no, above 50 gives hp_has, and anything
            // else (1 to 50, or negative) gives hp_low. Example: "75" gives hp_has and "50" gives
            // hp_low. Empty or null input returns null.
            private String getStatusText(String levelString) {
                String levelText = null;
                if (!TextUtils.isEmpty(levelString)) {
                    int level = Integer.parseInt(levelString);
                    if (level == 0) {
                        levelText = PrinterSetActivity.this.getString(R.string.hp_no);
                    } else {
                        if (level > 50) {
                            levelText = PrinterSetActivity.this.getString(R.string.hp_has);
                        } else {
                            levelText = PrinterSetActivity.this.getString(R.string.hp_low);
                        }
                    }
                }
                return levelText;
            }

            private void setStatusText(TextView textView, String levelString) {
                String statusText = getStatusText(levelString);
                // A null label leaves the earlier text in place, so an empty level never blanks
                // the view.
                if (!TextUtils.isEmpty(statusText)) {
                    textView.setText(statusText);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                com.gallanor.common.android.utils.LogUtils.Logger.debug("error -> " + e.getMessage());
                // Only the loading dialog is hidden on failure; the ink texts keep whatever
                // parseStatusResponse set.
                PrinterSetActivity.this.runOnUiThread(() -> PrinterSetActivity.this.dismissLoading());
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                com.gallanor.common.android.utils.LogUtils.Logger.info("response -> " + body);
                // The body is read into a string first so it can be logged and then parsed from
                // the same bytes.
                ConsumableResponse consumableStatus = PrinterApi.parseConsumableStatus(new ByteArrayInputStream(body.getBytes()));
                Logger.debug("consumableStatus = " + consumableStatus);
                // Without a parsed status no text changes and only the loading dialog is hidden.
                if (consumableStatus == null) {
                    PrinterSetActivity.this.dismissLoading();
                    return;
                }
                PrinterSetActivity.this.runOnUiThread(() -> {
                    PrinterSetActivity.this.dismissLoading();

                    // For each cartridge a missing state wins, an unknown state leaves the text
                    // untouched, and otherwise the level label is used unless the ignore flag says
                    // an alert already set it.
                    if ("missing".equalsIgnoreCase(consumableStatus.getColorState())) {
                        PrinterSetActivity.this.colorInkText.setText(PrinterSetActivity.this.getString(R.string.common_status_cartridge_miss));
                    } else if (!"unknown".equalsIgnoreCase(consumableStatus.getColorState()) && !ignoreColor) {
                        setStatusText(PrinterSetActivity.this.colorInkText, consumableStatus.getColorLevel());
                    }

                    if ("missing".equalsIgnoreCase(consumableStatus.getBlackState())) {
                        PrinterSetActivity.this.blackInkText.setText(PrinterSetActivity.this.getString(R.string.common_status_cartridge_miss));
                    } else if (!"unknown".equalsIgnoreCase(consumableStatus.getBlackState()) && !ignoreBlack) {
                        if (TextUtils.isEmpty(consumableStatus.getBlackLevel())) {
                            setStatusText(PrinterSetActivity.this.blackInkText, consumableStatus.getColorLevel());
                        } else {
                            setStatusText(PrinterSetActivity.this.blackInkText, consumableStatus.getBlackLevel());
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the product config callback thread, so the label change is posted to the UI thread
     * while the upgrade check is sent at once with the session's model id.
     */
    private void loadFirmwareInfo(final String fwVersion) {
        this.currentFwVersion = fwVersion;
        runOnUiThread(() -> PrinterSetActivity.this.fwUpgradeText.setText(String.format(PrinterSetActivity.this.getString(R.string.ginger_set_printer_fw_upgrade), fwVersion)));
        ApiClient.getInstance().getFwUpgradeInfo("0", fwVersion, AppState.session.getModelId(), new ResultCallback<FwUpgradeEntity>() {
            @Override
            protected void onError(int responseCode, String msg) {
                Logger.debug("getFwUpgradeInfo ==> " + msg + " ==> code = " + responseCode);
            }

            @Override
            protected void onSuccess(FwUpgradeEntity upgradeEntity) throws Exception {
                // A null entity changes nothing, so latestFwVersion keeps its previous value and
                // the red marker its previous visibility.
                if (upgradeEntity != null) {
                    boolean hasNewVersion = upgradeEntity.getUpgrade();
                    if (hasNewVersion) {
                        PrinterSetActivity.this.latestFwVersion = upgradeEntity.getNew_version();
                    } else {
                        PrinterSetActivity.this.latestFwVersion = "";
                    }
                    // The red icon is visible exactly when the server reports an upgrade, and
                    // hidden otherwise.
                    PrinterSetActivity.this.findViewById(R.id.ginger_set_red_icon).setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Logs the tap, shows a non-cancelable dialog local to this call (separate from the
     * loadingDialog field) and hands it to sendQuietPrintMode, whose request callbacks close it.
     */
    private void resetOobeState() {
        EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_SETTING_QUIT_MODE");
        LoadingDialog2 loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getActivity().getString(R.string.common_waiting));
        loadingDialog.show();
        sendQuietPrintMode(loadingDialog);
    }

    /**
     * Reads the printer's product config; the response both sets the quiet toggle and supplies the
     * firmware version, so the firmware label and upgrade check depend on this call succeeding.
     */
    private void queryQuietPrintMode() {
        PrinterApi.getProductConfig(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                com.gallanor.common.android.utils.LogUtils.Logger.debug("quietPrintMode error -> " + e.getMessage());
                // Dismisses the loadingDialog field that showLoading created in initViews; any
                // error from dismissing is printed and ignored.
                try {
                    PrinterSetActivity.this.loadingDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    PrinterSetActivity.this.loadingDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    String body = response.body().string();
                    com.gallanor.common.android.utils.LogUtils.Logger.debug("quietPrintMode response -> " + body);
                    Map<String, Object> map = PrinterApi.parseProductConfig(new ByteArrayInputStream(body.getBytes()));
                    // A null or empty map skips both the toggle update and the firmware lookup.
                    if (map != null && map.size() > 0) {
                        // If the quiet mode entry is absent, unboxing throws and the catch below
                        // ends the handling, so the firmware version is not read either.
                        boolean enabled = (Boolean) map.get(PrinterTags.QUIET_PRINT_MODE);
                        PrinterSetActivity.this.runOnUiThread(() -> {
                            // The toggle is made visible only once the printer's value is known.
                            PrinterSetActivity.this.quietPrintToggle.setVisibility(View.VISIBLE);
                            PrinterSetActivity.this.quietPrintToggle.setSelected(enabled);

                        });
                        // Called on the callback thread; loadFirmwareInfo posts its own label
                        // update to the UI thread.
                        PrinterSetActivity.this.loadFirmwareInfo((String)map.get(PrinterTags.FIRMWARE_VERSION));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses hide rather than dismiss so that showLoading can show the same instance again;
     * isShowing is checked on the calling thread before the hide is posted.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            runOnUiThread(() -> PrinterSetActivity.this.loadingDialog.hide());
        }
    }

    /**
     * Must run after initViews, because each listener here is attached to a view found there.
     */
    private void initListeners() {
        printerPrefs = new Preferences(getActivity(), "ginger_printer_set");
        quietPrintToggle.setOnClickListener(view -> {
            PrinterSetActivity.this.resetOobeState();
        });

        // The three print options below are read from and written to local preferences only, and
        // default to on when nothing has been stored.
        reverseOrderToggle.setSelected((Boolean) printerPrefs.get("ReverseOrderPrinting", true));
        reverseOrderToggle.setOnClickListener(view -> {
            EventTracker.trackEvent(PrinterSetActivity.this.getActivity(), "GINGER_TAP_EVENT_PRINTER_SETTING_DESCEND_ORDER");
            updateToggleSetting(reverseOrderToggle, !view.isSelected(), "ReverseOrderPrinting");
        });

        collateToggle.setSelected((Boolean) printerPrefs.get("Collate", true));
        collateToggle.setOnClickListener(view -> {
            EventTracker.trackEvent(PrinterSetActivity.this.getActivity(), "GINGER_TAP_EVENT_PRINTER_SETTING_COLLATE");
            updateToggleSetting(collateToggle, !view.isSelected(), "Collate");
        });

        manualDuplexToggle.setSelected((Boolean) printerPrefs.get("ManualDuplexPrinting", true));
        manualDuplexToggle.setOnClickListener(view -> {
            updateToggleSetting(manualDuplexToggle, !view.isSelected(), "ManualDuplexPrinting");
        });

        quietPrintRow.setOnClickListener(view -> {
        });

        // Request code 101 ties this launch to onActivityResult, which reloads the SSID and
        // password when the Wi-Fi Direct screen returns OK.
        wifiDirectRow.setOnClickListener(view -> {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_SETTING_WIFI_DIRECT");
            Intent intent = new Intent();
            intent.putExtra("isDisableReturn", false);
            intent.putExtra("mSsidAsicc", wifiDirectSsid);
            intent.putExtra("password", wifiDirectPassword);
            startActivityByClassName(intent, WifiDirectSetActivity.class.getName(), 101);
        });

        fwUpgradeRow.setOnClickListener(view -> {
            // When AppPaths.isFirmwareUpdateAllowed returns false, a tip dialog is shown and the
            // handler returns before any page is opened.
            if (!AppPaths.isFirmwareUpdateAllowed(this)) {
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.c(getString(R.string.ginger_set_current_printer_available_firmware_tip));
                builder.d(getString(R.string.common_tip));
                builder.a(false);
                builder.a(getString(R.string.common_i_know), v -> {
                });
                builder.b();
                return;
            }
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_PRINTER_SETTING_FIRMWARE_UPDATE");
            Intent intent = new Intent(this, WebViewActivity.class);
            // Builds the page address with optional current and last parameters, using ? before
            // the first parameter and & before each later one. Example: current version 1.2 and no
            // newer version give the base address followed by ?current=1.2&language=en on a device
            // not set to Chinese.
            StringBuilder fwPathBuilder = new StringBuilder();
            fwPathBuilder.append("https://firmware.example/static/h5/fw_update.html");
            if (!TextUtils.isEmpty(currentFwVersion)) {
                fwPathBuilder.append("?");
                fwPathBuilder.append("current");
                fwPathBuilder.append("=");
                fwPathBuilder.append(currentFwVersion);
            }
            if (!TextUtils.isEmpty(latestFwVersion)) {
                if (!fwPathBuilder.toString().contains("?")) {
                    fwPathBuilder.append("?");
                } else {
                    fwPathBuilder.append("&");
                }

                fwPathBuilder.append("last");
                fwPathBuilder.append("=");
                fwPathBuilder.append(latestFwVersion);
            }
            // The language parameter is always added, so the address carries a query string even
            // when both versions are empty, for example the base address followed by ?language=zh.
            fwPathBuilder.append(fwPathBuilder.toString().contains("?") ? "&" : "?");
            fwPathBuilder.append(DeviceUtils.isChineseLanguage() ? "language=zh" : "language=en");

            intent.putExtra("webview_path", fwPathBuilder.toString());
            intent.putExtra("webview_title", "");
            startActivity(intent);
        });

        inOneNetwork = true;
    }

    private void initViews() {
        LinearLayout llContainer = (LinearLayout) getActivity().findViewById(R.id.ginger_title_bar_ll);
        TitleBarHelper.setup(false, getActivity(), llContainer);
        getActivity().findViewById(R.id.ginger_title_left_return).setOnClickListener(view -> {
            PrinterSetActivity.this.finish();
        });
        TextView titleText = (TextView) getActivity().findViewById(R.id.ginger_title_tv);
        titleText.setText(getString(R.string.ginger_set_printer_setting));
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Size unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 16sp.
        titleText.setTextSize(2, 16f);
        statusText = (TextView)getActivity().findViewById(R.id.ginger_set_printer_status_text);
        blackInkText = (TextView)getActivity().findViewById(R.id.ginger_set_black_status_text);
        colorInkText = (TextView)getActivity().findViewById(R.id.ginger_set_color_status_text);
        doorStatusText = (TextView) getActivity().findViewById(R.id.ginger_set_printer_door_status_text);
        quietPrintToggle = (ImageView) getActivity().findViewById(R.id.ginger_set_quiet_print_status_toggle);
        reverseOrderToggle = (ImageView) getActivity().findViewById(R.id.ginger_set_reverse_order_status_toggle);
        collateToggle = (ImageView) getActivity().findViewById(R.id.ginger_set_collate_status_toggle);
        manualDuplexToggle = (ImageView) getActivity().findViewById(R.id.ginger_set_manual_duplex_status_toggle);
        quietPrintRow = (RelativeLayout) getActivity().findViewById(R.id.ginger_set_quiet_print_item);
        wifiDirectNameText = (TextView) getActivity().findViewById(R.id.ginger_set_wifi_direct_status_text);
        wifiDirectRow = (RelativeLayout) getActivity().findViewById(R.id.ginger_set_wifi_direct_item);
        fwUpgradeRow = (RelativeLayout) findViewById(R.id.ginger_set_fw_upgrade_item);
        // Started only after wifiDirectNameText is found, because its callback writes to that
        // label; fwUpgradeText is found later, which works because only loadFirmwareInfo uses it
        // and that runs from onResume.
        loadWifiDirectInfo();
        versionText = (TextView) getActivity().findViewById(R.id.ginger_set_version_code_text);
        // The label is formatted with the package's versionName, or with an empty string if the
        // lookup fails.
        versionText.setText(getString(R.string.ginger_setting_version_name, getAppVersionName(this)));
        fwUpgradeText = (TextView) findViewById(R.id.ginger_set_printer_fw_upgrade);

        // The dialog stays up until a status, consumable or product config callback hides it.
        showLoading();
    }

    /**
     * The dialog is built only on first use, so repeated calls reuse one instance and never stack
     * dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.setMessage(getString(R.string.common_waiting));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The callback posts to the UI thread; the label is formatted with the password, while the
     * SSID is only stored for the Wi-Fi Direct screen. Failure is ignored, leaving the label and
     * both fields as they were.
     */
    private void loadWifiDirectInfo() {
        HttpClient.getWifiDirectInfo(new WifiDirectInfoListener() {
            @Override
            public void onWifiInfo(String pwd, String ssid) {
                PrinterSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrinterSetActivity.this.wifiDirectSsid = ssid;
                        PrinterSetActivity.this.wifiDirectPassword = pwd;
                        PrinterSetActivity.this.wifiDirectNameText.setText(String.format(PrinterSetActivity.this.getString(R.string.ginger_set_photo_password_not_show), pwd));
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Returns the installed package's versionName, or an empty string when the package lookup
     * throws NameNotFoundException.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void parseStatusResponse(String result, StatusListener listener) {
        runOnUiThread(() -> {
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(result.getBytes());
                PrinterState entity = HttpClient.parsePrinterState(getActivity(), bais);
                ArrayList<AlertInfoEntity> errorAlerts = entity.getAlerts();
                Logger.debug("entity = " + entity.toString());
                // With no alert list no text changes and the loading dialog is hidden at the end.
                if (errorAlerts != null) {
                    boolean isTrayEmpty = false;
                    boolean isDoorOpen = false;
                    boolean isCartridgeMiss = false;
                    boolean isSingleCartridge = false;
                    boolean isColorMiss = false;
                    boolean isBlackMiss = false;
                    boolean isIncompatibleColor = false;
                    boolean isIncompatibleBlack = false;
                    boolean isNonHpColor = false;
                    boolean isNonHpBlack = false;
                    boolean isLowColor = false;
                    boolean isLowBlack = false;
                    boolean isVeryLowColor = false;
                    boolean isVeryLowBlack = false;

                    // Alert names are matched case-insensitively; the marker color decides whether
                    // an alert counts for the color or the black cartridge, and any other color
                    // sets no per-cartridge flag.
                    for (AlertInfoEntity alert : errorAlerts) {
                        String err = alert.getErrorName();
                        String color = alert.getAlertDetailsMarkerColor();
                        if (!TextUtils.isEmpty(err)) {
                            if (err.equalsIgnoreCase("trayEmpty") || err.equalsIgnoreCase("trayEmptyOrOpen")) {
                                isTrayEmpty = true;
                            }

                            if (err.equalsIgnoreCase("closeDoorOrCover")) {
                                isDoorOpen = true;
                            }

                            // A cartridgeMissing alert marks both cartridges missing at once.
                            if (err.equalsIgnoreCase("cartridgeMissing")) {
                                isCartridgeMiss = true;
                                isColorMiss = true;
                                isBlackMiss = true;
                            }

                            // In single cartridge mode the marker color names the cartridge that
                            // is missing.
                            if (err.equalsIgnoreCase("singleCartridgeMode")) {
                                isSingleCartridge = true;
                                if ("CyanMagentaYellow".equalsIgnoreCase(color)) {
                                    isColorMiss = true;
                                } else if ("Black".equalsIgnoreCase(color)) {
                                    isBlackMiss = true;
                                }
                            }

                            if (err.equalsIgnoreCase("incompatibleConsumable") || err.equalsIgnoreCase("cartridgeFailure")) {
                                if ("CyanMagentaYellow".equalsIgnoreCase(color)) {
                                    isIncompatibleColor = true;
                                } else if ("Black".equalsIgnoreCase(color)) {
                                    isIncompatibleBlack = true;
                                }
                            }

                            if (err.equalsIgnoreCase("nonHPSupplyDetected")) {
                                if ("CyanMagentaYellow".equalsIgnoreCase(color)) {
                                    isNonHpColor = true;
                                } else if ("Black".equalsIgnoreCase(color)) {
                                    isNonHpBlack = true;
                                }
                            }

                            if (err.equalsIgnoreCase("cartridgeLow")) {
                                if ("CyanMagentaYellow".equalsIgnoreCase(color)) {
                                    isLowColor = true;
                                } else if ("Black".equalsIgnoreCase(color)) {
                                    isLowBlack = true;
                                }
                            }

                            if (err.equalsIgnoreCase("cartridgeVeryLow")) {
                                if ("CyanMagentaYellow".equalsIgnoreCase(color)) {
                                    isVeryLowColor = true;
                                } else if ("Black".equalsIgnoreCase(color)) {
                                    isVeryLowBlack = true;
                                }
                            }
                        }
                    }

                    // Tray and door labels fall back to hp_good whenever no matching alert was
                    // seen.
                    statusText.setText(isTrayEmpty ? R.string.common_status_paper_miss : R.string.hp_good);
                    doorStatusText.setText(isDoorOpen ? R.string.common_status_door_is_open : R.string.hp_good);
                    // cartridgeMissing sets both labels; in single cartridge mode only one label
                    // changes, the color one taking precedence if both flags are set.
                    if (isCartridgeMiss) {
                        blackInkText.setText(getString(R.string.common_status_cartridge_miss));
                        colorInkText.setText(getString(R.string.common_status_cartridge_miss));
                    } else if (isSingleCartridge) {
                        if (isColorMiss) {
                            colorInkText.setText(getString(R.string.common_status_cartridge_miss));
                        } else if (isBlackMiss) {
                            blackInkText.setText(getString(R.string.common_status_cartridge_miss));
                        }
                    }

                    getString(R.string.hp_very_low);
                    String incompatible = getString(R.string.common_status_cartridge_not_fit);
                    if (isIncompatibleColor) {
                        colorInkText.setText(incompatible);
                    }
                    if (isIncompatibleBlack) {
                        blackInkText.setText(incompatible);
                    }
                    String nonHp = getString(R.string.common_status_none_hp);
                    if (isNonHpColor) {
                        colorInkText.setText(nonHp);
                    }
                    if (isNonHpBlack) {
                        blackInkText.setText(nonHp);
                    }
                    String low = getString(R.string.common_status_cartridge_low);
                    if (isLowColor) {
                        colorInkText.setText(low);
                    }
                    if (isLowBlack) {
                        blackInkText.setText(low);
                    }
                    // The very low case reuses the hp_no text that getStatusText shows for a level
                    // of 0.
                    String veryLow = getString(R.string.hp_no);
                    if (isVeryLowColor) {
                        colorInkText.setText(veryLow);
                    }
                    if (isVeryLowBlack) {
                        blackInkText.setText(veryLow);
                    }

                    // A true flag means an alert already gave that cartridge a label; both flags
                    // go to refreshConsumableStatus as its ignore flags.
                    boolean checkColor = isCartridgeMiss || isColorMiss || isLowColor || isVeryLowColor || isNonHpColor || isIncompatibleColor;
                    boolean checkBlack = isCartridgeMiss || isBlackMiss || isLowBlack || isVeryLowBlack || isNonHpBlack || isIncompatibleBlack;

                    Logger.debug("colorNoNeed = " + checkColor + " blackNoNeed = " + checkBlack);

                    // query ink levels only for cartridges whose text is not set by an alert yet
                    if (!checkColor || !checkBlack) {
                        // refreshConsumableStatus hides the loading dialog when its request ends,
                        // so this path returns before the hide below.
                        refreshConsumableStatus(checkColor, checkBlack);
                        return;
                    }
                }
                // Reached when alerts cover both cartridges or there is no alert list.
                dismissLoading();
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error still hides the dialog, so the screen is not left waiting on it.
                dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the Wi-Fi Direct screen's request code; 102 with an OK result starts the quiet
        // print change again.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadWifiDirectInfo();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            resetOobeState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_set_layout);
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field dialog may never have been created, hence the null check; the quiet mode
        // dialog made in resetOobeState is not handled here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same page name.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_PRINT_SETTING");
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_PRINT_SETTING");
        // On every status result the listener hides the loading dialog, and it shows a hint when
        // the result is false.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusResult(boolean result, PrinterState entity, String err) {
                PrinterSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrinterSetActivity.this.dismissLoading();
                        if (!result) {
                            PrinterSetActivity.this.showHintById(R.string.camera_can_not);
                            Logger.error("error -> " + err);
                        }
                    }
                });
            }

            @Override
            public void onStatusFailed() {
            }
        });
        super.onResume();
        // Runs on each resume, so the quiet toggle, firmware label and upgrade marker are
        // refreshed whenever the screen comes back.
        queryQuietPrintMode();
    }
}
