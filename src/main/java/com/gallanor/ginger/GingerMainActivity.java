/*
 * Main screen for one selected printer. It finds the device on the local network, polls its
 * status, and turns each status report into an animation, a description text and whether the print
 * tiles are enabled. Discovery, polling and several shared fields (connectedToPrinter, device,
 * discoveredDevices, the error flags) come from BaseFindPrinterActivity, and this class reacts
 * through handleDeviceFound, handleDeviceStatus and the polling callback. When a device is first
 * found, printer-side settings are checked in order: IPP support first, then the optional network
 * and paper reset sent as XML PUTs together with the Wi-Fi Direct password check. Tile clicks
 * store an action code and open the matching picker, preview, scan or purchase screen. Wi-Fi and
 * connectivity broadcasts send the screen back to offline and restart discovery.
 */
package com.gallanor.ginger;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.DocApi;
import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.ginger.Utils.CalibratePrintHeadUtil;
import com.gallanor.ginger.Utils.CollectLogUtils;
import com.gallanor.ginger.Utils.DbHelper;
import com.gallanor.ginger.Utils.GpsUtil;
import com.gallanor.ginger.Utils.SetParamConstants;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.activity.error.OfflineHelpActivity;
import com.gallanor.ginger.activity.iccard.ICScanningActivity;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.activity.scan.ScanActivity;
import com.gallanor.ginger.activity.set.MoreSetActivity;
import com.gallanor.ginger.activity.set.PrinterSetUtils;
import com.gallanor.ginger.activity.set.WifiDirectSetActivity;
import com.gallanor.ginger.activity.set.quality.CalibratePrintHeadActivity;
import com.gallanor.ginger.activity.set.quality.CalibratePrintHelpActivity;
import com.gallanor.ginger.common.activity.IDPhoto.VISASizeSelectActivity;
import com.gallanor.ginger.common.common.ActivityManager;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.common.android.utils.NetBroadcastReceiver;
import com.garrora.monkey.lib_sdk.utils.NotchUtil;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.entity.JobListInfoEntity;
import com.gallanor.ginger.print.PdfPreviewActivity;
import com.gallanor.ginger.print.PhotoPreviewActivity;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.ginger.print.QueueActivity;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mibase.web.WebViewActivity;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.foundation.app.ActivityStack;

/**
 * Registers this screen under a router path, so other modules can open it by that path instead of
 * by class.
 */
@Route(path = "/ginger/GingerMainActivity")

public class GingerMainActivity extends BaseFindPrinterActivity implements View.OnClickListener {

    /**
     * Title and summary texts of the four print tiles. setControlsEnabled recolours them together
     * when the tiles are enabled or disabled.
     */
    private TextView printPhotoTitle;
    private TextView printPhotoText;
    private TextView printDocuTitle;
    private TextView printDocuText;
    private TextView printCardTitle;
    private TextView printCardText;
    private TextView printIdTitle;
    private TextView printIdText;
    /**
     * Offline banner holding the Wi-Fi help link. It is shown when the printer is offline and
     * hidden once a poll succeeds, and its size is scaled in adjustLayoutSizes.
     */
    private LinearLayout netLayout;

    private LinearLayout photoPrintLayout;
    private LinearLayout idCardPrintLayout;
    private LinearLayout credentialPhotoPrintLayout;
    private LinearLayout makePhotoSaveLayout;
    private DialogFragment messageDialog;
    /**
     * Assigned only in showWifiMismatchDialog and never cleared, so the poll callback offers the
     * network mismatch dialog at most once per activity instance.
     */
    private DialogFragment wifiMismatchDialog;
    /**
     * Size chooser for a shared image, kept so that its own buttons and onNewIntent can dismiss
     * it.
     */
    private DialogFragment photoSizeDialog;

    /**
     * Action codes stored in currentAction before openSelectedAction runs. The photo action first
     * goes through the storage permission request, whose grant callback re-enters
     * openSelectedAction and relies on the stored value.
     */
    private final int actionPhoto = 1;

    /**
     * Path of a file shared into the app, read from the launch intent by openShareFile. The size
     * dialog's buttons read this field when clicked, not when the dialog is built.
     */
    private String filePath;

    // 几寸相纸位置
    private int selectedPhotoSize = 0;

    private LinearLayout printDocumentLayout;

    /**
     * ID card, credential photo, scan and document codes set by onClick; these open their flows
     * directly, without a permission step.
     */
    private final int actionIdCard = 2;
    private final int actionCredentialPhoto = 3;
    private final int actionReserved = 4;
    private final int actionSnapScan = 5;
    private final int actionDocument = 6;
    /**
     * -1 matches no case in openSelectedAction, so nothing opens until a tile click sets a code.
     */
    private int currentAction = -1;

    /**
     * Request codes checked in onActivityResult: 7 repeats the storage permission request, 9 is
     * the Wi-Fi Direct password screen and 10 the settings screen.
     */
    private static final int requestCodeAction7 = 7;
    private static final int requestCodeAction8 = 8;
    private static final int requestCodeAction9 = 9;
    private static final int requestCodeAction10 = 10;

    /**
     * Labels for the photo size choice dialog, loaded from a string array in onCreate. The chosen
     * list position goes into selectedPhotoSize.
     */
    String[] photoSizeNames;

    private static final String TAG = "MainActivity";
    private LinearLayout paperLayout;
    private LinearLayout cartridgeLayout;
    /**
     * Set when the Wi-Fi Direct password is not the fixed literal, or when the password or
     * settings screen returns OK. Cleared by resetToOfflineState.
     */
    private boolean wifiDirectDone;
    private boolean flagUnusedA;
    private boolean flagUnusedB;
    /**
     * Guards checkIppEnabled so that the printer setting checks run once per connection.
     * resetToOfflineState clears it, so a reconnect runs them again.
     */
    private boolean deviceNotified;
    private boolean flagUnusedC = false;
    /**
     * Spinner built in onCreate that the user can't cancel. It is shown around the purchase link
     * request and the calibration job list request.
     */
    private LoadingDialog loadingDialog;
    private RelativeLayout deviceInfoLayout;
    /**
     * Device chosen by the caller, taken from the intent_key_device extra. It drives discovery,
     * the title and the MAC-keyed wifi reset preference, and stays null until an intent carries
     * that extra.
     */
    private GallanorDevice gallanorDevice;
    /**
     * Most recent status passed to handleDeviceStatus. It is handed to the queue screen when the
     * detail link is tapped.
     */
    private HpDeviceInfoEntity lastDeviceStatus;
    private int lastStatusCode = -1;
    /**
     * Connectivity broadcast receiver, registered in onCreate and unregistered in onDestroy.
     */
    private NetBroadcastReceiver netReceiver;
    /**
     * Intent whose shareFilePath extra openShareFile consumes. onNewIntent replaces it, so a newly
     * shared file is read from the latest intent.
     */
    private Intent launchIntent;
    private EditText[] passwordInputs = new EditText[2];
    private DialogFragment logUpdateDialog;
    /**
     * Checkbox inside the log upload dialog body. It is assigned when that body is built and read
     * by both dialog buttons.
     */
    private CheckBox noRemindCheckBox;
    /**
     * Animation currently shown in printerImageView. showPrinterStatus reuses it while the
     * requested resource id matches the view's tag.
     */
    private AnimationDrawable statusAnimation;
    /**
     * Level code of the last status report, or the error message when polling fails. onClick opens
     * the calibration flow only when it equals calibrating.
     */
    private String statusLevel = "";
    /**
     * Retry counters for the two XML PUTs. Each allows 3 retries after the first attempt, so at
     * most 4 requests in all; each is reset to 0 on success and in resetWifiIfNeeded.
     */
    private int retryCount;
    private int mediaRetryCount;
    /**
     * Completion flags of the two PUTs, written from their worker threads. Whichever request
     * succeeds second sees the other flag set and clears the reset preference.
     */
    private boolean ipv4Done;
    private boolean mediaDone;
    private static final int resultCodeOk = 0;
    private static final int resultCodeFirst = 1;
    private static final int resultCodeSecond = 2;
    public static final int resultCodeRetry = 2;

    /**
     * Holds the cnName from the Wi-Fi profile when the password is the fixed literal. It is passed
     * to the password screen as mSsidAsicc.
     */
    private String directPassword;

    /**
     * Set after device data is uploaded, so the next handleDeviceStatus uploads the status even if
     * its text did not change.
     */
    private boolean statusUploadPending;

    public static final String RESULT_DATA_KEY = "result_data";
    public static final String REMOVED_LICENSE_KEY = "removedLicense";
    /**
     * Created in registerWifiReceiver. It has to be registered before onDestroy unregisters it.
     */
    private WifiReceiver wifiReceiver;
    /**
     * Request code for the system Wi-Fi settings opened from the mismatch dialog. onActivityResult
     * has no case for it, so the return takes the default branch.
     */
    public static final int requestCodeWifiSettings = 1001;
    private DialogFragment pendingDialog;

    /**
     * SSID stored with the device, and the SSID the phone is on. isDifferentNetwork compares the
     * two.
     */
    private String printerSsid;
    private String phoneSsid;

    /**
     * Losing the connection or turning Wi-Fi off both drop the screen to offline and restart
     * discovery. Connecting does nothing, and a finished connection only refreshes phoneSsid for
     * the mismatch check.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onDisconnected() {
            resetToOfflineState();
        }

        @Override
        public void onDisabled() {
            resetToOfflineState();
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            phoneSsid = readPhoneSsid();
        }
    };

    /**
     * Listens for Wi-Fi on/off and connection changes and routes them to wifiStateListener. It is
     * paired with the unregister in onDestroy.
     */
    private void registerWifiReceiver() {
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter filter = new IntentFilter();
        //wifi打开与否
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        //wifi连接上与否
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Also accepts a broadcast whose action is the plain string networkInfo.
        filter.addAction("networkInfo");
        registerReceiver(wifiReceiver, filter);
    }

    /**
     * Returns the screen to searching. It clears the connection flags so the next device found
     * runs handleDeviceFound's first-time checks again, and drops the printer URI used for
     * printing. It then shows the placeholder text with the offline animation and starts
     * discovery. It is called from Wi-Fi events, failed polls, an unrecognised status type and a
     * device switch.
     */
    private void resetToOfflineState() {
        deviceNotified = false;
        wifiDirectDone = false;
        connectedToPrinter = false;
        GingerPrintUtils.setPrinterUri(null);
        setSelectedDevice(gallanorDevice);
        propDescriptionView.setText(getString(R.string.get_status_title));
        showPrinterStatus(getString(R.string.get_status_title), R.drawable.printer_status_animlist_offline);
        findPrinter();
    }

    /**
     * True only when both SSIDs are known and differ. <unknown ssid> is what Android reports when
     * the SSID can't be read, so it counts as unknown rather than as a mismatch. Example: printer
     * HomeNet and phone Office gives true; an empty phone SSID gives false.
     */
    @Override
    protected boolean isDifferentNetwork() {
        return !TextUtils.isEmpty(printerSsid) && !TextUtils.isEmpty(phoneSsid)
                && !phoneSsid.equals("<unknown ssid>") && !printerSsid.equals(phoneSsid);
    }



    /**
     * A new intent without a device only offers its shared file. With a device, the screen
     * switches to it: the two error-dismissed flags and statusPromptEnabled from the base class
     * are set, and discovery restarts through resetToOfflineState.
     */
    private void handleIntentDevice(Intent intent) {
        if (!intent.hasExtra("intent_key_device")) {
            openShareFile();
            return;
        }

        readDeviceFromIntent(intent);
        error5002Dismissed = true;
        error5001Dismissed = true;
        statusPromptEnabled = true;
        LogUtils.trace("切换设备,重新发现设备");
        resetToOfflineState();
    }

    /**
     * Sizes the banner and the tiles to the screen width minus 10dp on each side, keeping the
     * aspect ratio of their background images. inJustDecodeBounds reads only the image dimensions,
     * without decoding pixels. Example: 1080px at density 3 gives padding 30 and width 1020; a
     * 1000x400 image then gives a height of 408.
     */
    private void adjustLayoutSizes() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = DisplayUtils.dp2px(activity(), 10.0F);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) netLayout.getLayoutParams();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.wifi_set_background_normal, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int scaledWidth = screenWidth - padding * 2;
        // Multiplying before dividing keeps the integer result accurate. Dividing first would
        // truncate 400/1000 to 0 and give a height of 0.
        int scaledHeight = imageHeight * scaledWidth / imageWidth;
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        netLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) photoPrintLayout.getLayoutParams();
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.bg_photo_print, options2);
        int imageWidth2 = options2.outWidth;
        int imageHeight2 = options2.outHeight;
        // The tiles use the same width as the banner. One params object, computed from the photo
        // tile's image, is shared by all seven tiles, so they all get the same size.
        int scaledHeight2 = scaledWidth;
        layoutParams2.width = scaledHeight2;
        layoutParams2.height = scaledHeight2 * imageHeight2 / imageWidth2;
        photoPrintLayout.setLayoutParams(layoutParams2);
        idCardPrintLayout.setLayoutParams(layoutParams2);
        credentialPhotoPrintLayout.setLayoutParams(layoutParams2);
        makePhotoSaveLayout.setLayoutParams(layoutParams2);
        printDocumentLayout.setLayoutParams(layoutParams2);
        paperLayout.setLayoutParams(layoutParams2);
        cartridgeLayout.setLayoutParams(layoutParams2);
    }

    /**
     * Sends a network profile that sets IPv4 on and IPv6 off, as a PUT of an XML body to the
     * active Wi-Fi profile on the device's host. OkHttp's execute blocks, so the call runs on a
     * new thread. A failed response or an exception retries by calling this method again, which
     * starts another thread, until retryCount reaches 3.
     */
    private void enableIpv4() {
        LogUtils.debug("设置ipv4:开始");
        MediaType XML = MediaType.parse("text/xml");
        RequestBody requestBody = RequestBody.create("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--  THIS DATA SUBJECT TO DISCLAIMER(S)INCLUDED WITH THE PRODUCT OF ORIGIN. --><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"     http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30 ../../schemas/IoMgmt.xsd     http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../../schemas/dd/DataDictionaryMasterLEDM.xsd\"><io:NetworkProfile><io:IPv4Network><dd:IPv4>enabled</dd:IPv4></io:IPv4Network><io:IPv6Network><dd:IPv6>disabled</dd:IPv6></io:IPv6Network></io:NetworkProfile></io:Profile>", XML);

        // Expects GingerConstant.currentDevice to be set; handleDeviceFound assigns it before the
        // chain that calls this method can start.
        final Request request = new Request.Builder().url("http://"+ GingerConstant.currentDevice.getHostName() +"/IoMgmt/Adapters/Wifi0/Profiles/Active")
                .header("Content-Type","text/xml")
                .put(requestBody)
                .build();

        // A new client is built for every call, with the SSL settings from SSLSocketClient; the
        // request URL itself uses plain http.
        OkHttpClient client= new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(),SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(request).execute()) {

                    // The response is closed by try-with-resources on every path, including the
                    // retry paths.
                    if (response.isSuccessful()) {
                        LogUtils.debug("设置ipv4:成功");
                        retryCount = 0;
                        ipv4Done = true;
                        // Only the second of the two PUTs to succeed clears the preference. If
                        // either never succeeds, the reset stays pending and runs again on a later
                        // connection.
                        if (mediaDone) {
                            // The key is the reset prefix plus the lowercased MAC, the same key
                            // resetWifiIfNeeded reads.
                            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + gallanorDevice.getMac().toLowerCase(), false);
                        }
                    }else {
                        /**
                         * 失败后，重试3次
                         */
                        if (retryCount < 3) {
                            // With retryCount at 0, 1 or 2 a retry starts; at 3 the failure is
                            // left as is. The exception path below shares the counter, so both
                            // kinds of failure count toward the same limit.
                            retryCount += 1;
                            enableIpv4();
                            LogUtils.debug("设置ipv4:失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    /**
                     * 失败后，重试3次
                     */
                    if (retryCount < 3) {
                        retryCount += 1;
                        enableIpv4();
                        LogUtils.debug("设置ipv4:失败");
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Enables or disables the four print tiles and switches their texts between the white and the
     * white_30/white_15 colours. It is wrapped in runOnUiThread because polling and status
     * callbacks call it as well as UI code. The scan, paper and ink tiles are not touched.
     */
    private void setControlsEnabled(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoPrintLayout.setEnabled(enabled);
                idCardPrintLayout.setEnabled(enabled);
                credentialPhotoPrintLayout.setEnabled(enabled);
                printDocumentLayout.setEnabled(enabled);
                int titleColor;
                int textColor;
                if (enabled) {
                    titleColor = R.color.common_title_color_white;
                    textColor = R.color.summary_text_color_white;
                } else {
                    titleColor = R.color.white_30;
                    textColor = R.color.white_15;
                }
                printPhotoTitle.setTextColor(getResources().getColor(titleColor));
                printPhotoText.setTextColor(getResources().getColor(textColor));
                printDocuTitle.setTextColor(getResources().getColor(titleColor));
                printDocuText.setTextColor(getResources().getColor(textColor));
                printCardTitle.setTextColor(getResources().getColor(titleColor));
                printCardText.setTextColor(getResources().getColor(textColor));
                printIdTitle.setTextColor(getResources().getColor(titleColor));
                printIdText.setTextColor(getResources().getColor(textColor));
            }
        });
    }

    /**
     * 设置小尺寸纸张
     */
    private void setSmallMediaSize() {
        // Writes the input tray media settings as a PUT of an XML body to the device's
        // MediaHandlingDyn resource. It runs on its own thread with the same retry scheme as
        // enableIpv4, using mediaRetryCount, and sets mediaDone on success.
        LogUtils.debug("设置小尺寸纸张:开始");
        MediaType XML = MediaType.parse("text/xml");
        RequestBody requestBody = RequestBody.create("<mhdyn:MediaHandlingDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:mhdyn=\"http://www.hp.com/schemas/imaging/con/ledm/mediahandlingdyn/2007/11/21\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/mediahandlingdyn/2007/11/21 ../schemas/MediaHandlingDyn.xsd\"><mhdyn:MediaHandlingInfo><dd:NumOfInputTrays>1</dd:NumOfInputTrays><dd:DefaultInputTray>Tray1</dd:DefaultInputTray><dd:MediaOutActionType>waitForPaperToBeLoaded</dd:MediaOutActionType></mhdyn:MediaHandlingInfo><mhdyn:InputTray><dd:InputBin>Tray1</dd:InputBin><dd:TrayLock>off</dd:TrayLock><dd:TrayState>installed</dd:TrayState><dd:MediaType>plain</dd:MediaType><mhdyn:MediaSettingsBySizeCategory><mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSizeCategory>small</mhdyn:MediaSizeCategory><mhdyn:MediaSizeName>na_index-4x6_4x6in</mhdyn:MediaSizeName><mhdyn:MediaType>photoStandard</mhdyn:MediaType></mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSizeCategory>medium</mhdyn:MediaSizeCategory><mhdyn:MediaSizeName>na_5x7_5x7in</mhdyn:MediaSizeName><mhdyn:MediaType>photoStandard</mhdyn:MediaType></mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSizeCategory>large</mhdyn:MediaSizeCategory><mhdyn:MediaSizeName>iso_a4_210x297mm</mhdyn:MediaSizeName><mhdyn:MediaType>plain</mhdyn:MediaType></mhdyn:MediaSettingBySizeCategory></mhdyn:MediaSettingsBySizeCategory><dd:MediaSizeName>iso_a4_210x297mm</dd:MediaSizeName></mhdyn:InputTray></mhdyn:MediaHandlingDyn>", XML);
        final Request request = new Request.Builder().url("http://" + GingerConstant.currentDevice.getHostName() +"/DevMgmt/MediaHandlingDyn.xml")
                .header("Content-Type","text/xml")
                .put(requestBody)
                .build();

        OkHttpClient client= new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(),SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        LogUtils.debug("设置小尺寸纸张:成功");
                        mediaRetryCount = 0;
                        mediaDone = true;
                        // Mirror of the check in enableIpv4: whichever PUT finishes second clears
                        // the per-device reset preference.
                        if (ipv4Done) {
                            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + gallanorDevice.getMac().toLowerCase(), false);
                        }

                    } else {
                        /**
                         * 失败后，重试3次
                         */
                        if (mediaRetryCount < 3) {
                            // Three retries at most, counted across failed responses and
                            // exceptions alike.
                            mediaRetryCount += 1;
                            setSmallMediaSize();
                            LogUtils.debug("设置小尺寸纸张:失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    /**
                     * 失败后，重试3次
                     */
                    if (mediaRetryCount < 3) {
                        mediaRetryCount += 1;
                        setSmallMediaSize();
                        LogUtils.debug("设置小尺寸纸张:失败");
                    }
                }
            }
        };

        new Thread(r).start();
    }

    /**
     * Swaps the default placeholder for the status image and starts its frame animation. The
     * view's tag holds the last drawable resource id. When that id is unchanged, the cached
     * statusAnimation is restarted instead of a new drawable being loaded. The cast assumes every
     * resource passed in is an animation list.
     */
    private void showPrinterStatus(String displayText, int animResId) {
        printerImageView.setVisibility(android.view.View.VISIBLE);
        printerDefaultImage.setVisibility(android.view.View.GONE);
        int currentRes = printerImageView.getTag() != null ? (int) printerImageView.getTag() : 0;
        // An unset tag reads as 0, which never equals a real resource id, so the first call always
        // loads the drawable.
        if (animResId == currentRes) {
            if (statusAnimation == null) return;
            printerImageView.setImageDrawable(statusAnimation);
            statusAnimation.start();
        } else {
            statusAnimation = (AnimationDrawable) ContextCompat.getDrawable(this, animResId);
            printerImageView.setTag(animResId);
            printerImageView.setImageDrawable(statusAnimation);
            if (statusAnimation == null) return;
            statusAnimation.start();
        }
    }

    /**
     * Posts the banner visibility change to the UI thread, so polling and status callbacks can
     * call this from any thread.
     */
    private void setNetLayoutVisibility(int visibility) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                netLayout.setVisibility(visibility);
            }
        });

    }

    /**
     * Offers the file named in the shareFilePath extra. The extra is removed after reading, so
     * each shared file is offered once, even though this runs on every discovery. An existing file
     * of type 1 per FileUtils.getFileType gets a size dialog; anything else goes to the PDF
     * preview as imagePath.
     */
    private void openShareFile() {
        if (launchIntent != null) {
            filePath = launchIntent.getStringExtra("shareFilePath");
            launchIntent.removeExtra("shareFilePath");
            LogUtils.info("filePath = " + filePath);
        if (!TextUtils.isEmpty(filePath)) {
                Intent intent = new Intent();
                if (FileUtils.getFileType(filePath) ==1 && new File(filePath).exists()) {
                    // The dialog can't be closed by back or by an outside touch, so the user has
                    // to pick one of the two sizes; each choice opens the photo preview and then
                    // dismisses the dialog.
                    photoSizeDialog = new CircleDialog.Builder(this)
                            .setTitle(getString(R.string.photo_size_txt))
                            .setBodyView(R.layout.dialog_check_photo_size, new OnCreateBodyViewListener() {
                                @Override
                                public void onCreateBodyView(View view) {
                                    TextView tv6Inch = view.findViewById(R.id.tv_photo_size_6inch);
                                    tv6Inch.setOnClickListener(new View.OnClickListener() {

                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(View v) {
                                            openPhotoPreview(filePath, 1);
                                            photoSizeDialog.dismiss();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                    TextView tvA4 = view.findViewById(R.id.tv_photo_size_a4);
                                    tvA4.setOnClickListener(new View.OnClickListener() {

                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(View v) {
                                            openPhotoPreview(filePath, 0);
                                            photoSizeDialog.dismiss();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                }
                            }).setMargins(new int[]{0, 0, 0, 0}).setYoff(0)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .show();

                } else {
                    intent.putExtra("imagePath", filePath);
                    startActivity(intent, PdfPreviewActivity.class.getName());
                }
            } else {
                LogUtils.info("filePath = null");
            }
        } else {
            LogUtils.warn("intent == null");
        }
    }

    /**
     * Opens the photo preview for one image. paperSize 1 comes from the 6 inch choice and 0 from
     * A4, and jobType is always 0 here.
     */
    private void openPhotoPreview(String filePath, int paperSize) {
        Intent intent = new Intent();
        intent.putExtra("image_path", filePath);
        intent.putExtra("paperSize", paperSize);
        intent.putExtra("jobType", 0);
        startActivity(intent, PhotoPreviewActivity.class.getName());
    }

    /**
     * Tells the user that the phone is on a different Wi-Fi than the printer, naming the printer's
     * SSID, and offers the system Wi-Fi settings. A later connection change reaches
     * wifiStateListener, which refreshes phoneSsid.
     */
    private void showWifiMismatchDialog() {
        LogUtils.info("mPrinterConnectSsid:" + printerSsid);
        LogUtils.info("mPhoneConnectSsid:" + phoneSsid);
        wifiMismatchDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.offline_title))
                .setText(getString(R.string.inconsistent_wifi_txt, printerSsid))
                .setNegative(getString(R.string.cancel), null)
                .setPositive(getString(R.string.hcd_go_to_system_set), new View.OnClickListener() {

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCodeWifiSettings);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
    }

    /**
     * Disables the print tiles, then starts both discovery methods from the base class for the
     * selected device. handleDeviceFound enables the tiles again.
     */
    private void findPrinter() {
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_FIND_PRINTER");
        setControlsEnabled(false);
        startDiscovery(gallanorDevice);
        startIpScan(gallanorDevice);
    }

    /**
     * Starts status polling in the base class. Callbacks may arrive off the UI thread, so all
     * handling is posted with runOnUiThread. On success, the first poll after a disconnection
     * treats the polled device as newly found, and later polls only hide the banner. On failure
     * the screen resets to offline, and the detail link stays enabled only for the offline
     * message.
     */
    private void queryPrinterStatus() {
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean isSuccess, HpStatusEntity deviceStatus, String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            showDetailView.setEnabled(true);

                            if (!connectedToPrinter) {
                                handleDeviceFound(device);
                            } else {
                                setNetLayoutVisibility(View.GONE);
                            }

                            handlePrinterStates(deviceStatus);
                        } else {
                            LogUtils.info(errorMessage);
                            setErrorRedirectEnabled(true);
                            resetToOfflineState();
                            if (deviceStatus != null) {
                                // Takes the level code of the first printer state, so a non-null
                                // status is expected to hold at least one state.
                                HpDeviceInfoEntity deviceInfo = deviceStatus.getPrinterStates().get(0);
                                statusLevel = deviceInfo.getStatusLevelCode();
                            } else {
                                statusLevel = errorMessage;
                            }
                            propDescriptionView.setText(errorMessage);
                            showPrinterStatus(errorMessage, R.drawable.printer_status_animlist_offline);
                            // Only a message equal to the localized offline title counts as
                            // offline. Any other error disables the detail link and offers no
                            // dialog.
                            if (errorMessage.equals(getString(R.string.offline_title))) {
                                showDetailView.setEnabled(true);
                                setNetLayoutVisibility(View.VISIBLE);
                                LogUtils.info("设备离线,重新发现附近设备");
                                // The mismatch dialog is offered only while wifiMismatchDialog is
                                // still null. After that, and whenever the SSIDs agree, the log
                                // upload prompt is tried instead.
                                if (isDifferentNetwork() && wifiMismatchDialog == null) {
                                    showWifiMismatchDialog();
                                } else {
                                    showUpdateLogDialog();
                                }
                            } else {
                                showDetailView.setEnabled(false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponseOneFail() {
                LogUtils.info("请求接口失败 onResponseOneFail");
            }
        });
    }

    /**
     * Looks up the views and wires their clicks to this activity's onClick. The tiles use
     * DelayedClickListener with 2000 and the device info area with 500; the title bar return and
     * the detail link use its default, and the Wi-Fi help link uses this activity directly. The
     * default printer animation starts at once, while the status image stays hidden until
     * showPrinterStatus.
     */
    private void initView() {
        printPhotoTitle = findViewById(R.id.print_photo_title);
        printPhotoText = findViewById(R.id.print_photo_text);
        printDocuTitle = findViewById(R.id.print_docu_title);
        printDocuText = findViewById(R.id.print_docu_text);
        printCardTitle = findViewById(R.id.print_card_title);
        printCardText = findViewById(R.id.print_card_text);
        printIdTitle = findViewById(R.id.print_id_title);
        printIdText = findViewById(R.id.print_id_text);
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        photoPrintLayout = activity().findViewById(R.id.photo_print);
        photoPrintLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        idCardPrintLayout = activity().findViewById(R.id.id_card_print);
        idCardPrintLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        credentialPhotoPrintLayout = activity().findViewById(R.id.cretential_photo_print);
        credentialPhotoPrintLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        makePhotoSaveLayout = activity().findViewById(R.id.printer_make_photo_save);
        makePhotoSaveLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        printDocumentLayout = activity().findViewById(R.id.printer_print_document);
        printDocumentLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        paperLayout = activity().findViewById(R.id.printer_paper);
        paperLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        cartridgeLayout = activity().findViewById(R.id.printer_cartridge);
        cartridgeLayout.setOnClickListener(new DelayedClickListener(this, 2000));

        showDetailView = activity().findViewById(R.id.tv_show_detail);
        showDetailView.setOnClickListener(new DelayedClickListener(this));
        propDescriptionView = activity().findViewById(R.id.tv_prop_description);

        printerDefaultImage = activity().findViewById(R.id.printer_default);
        defaultAnimation = (AnimationDrawable) printerDefaultImage.getDrawable();
        if (defaultAnimation != null) {
            defaultAnimation.start();
        }
        printerDefaultImage.setVisibility(View.VISIBLE);
        printerImageView = activity().findViewById(R.id.printer_imageview);
        printerImageView.setVisibility(android.view.View.GONE);
        netLayout = activity().findViewById(R.id.ll_net_layout);
        wifiSetView = activity().findViewById(R.id.tv_wifi_set);
        wifiSetView.setOnClickListener(this);
        deviceInfoLayout = findViewById(R.id.device_info);
        deviceInfoLayout.setOnClickListener(new DelayedClickListener(this, 500));
        // The detail link starts disabled and the banner hidden; the first successful or offline
        // poll changes them.
        showDetailView.setEnabled(false);
        setNetLayoutVisibility(View.GONE);
    }

    /**
     * Reads the printer's Wi-Fi Direct profile. When the password equals the fixed literal, a
     * dialog that can't be dismissed sends the user to WifiDirectSetActivity with request code 9
     * and with return disabled. Any other password sets wifiDirectDone. A failed read is ignored,
     * so the check runs again only on the next connection.
     */
    private void checkWifiDirectPassword() {
        XmlParserUtils.fetchWifiProfile(new WifiDirectPassWordListener() {
            @Override
            public void onSuccess(final String password, String cnName) {
                if (password.equals("12345678")) {
                    directPassword = cnName;
                    new CircleDialog.Builder(GingerMainActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.direct_password_txt))
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setPositive(getString(R.string.button_new_password), new View.OnClickListener() {

                                @SensorsDataInstrumented
                                @Override
                                public void onClick(View v) {
                                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_CHANGEPASSWORDW_ALERT_CHANGE");
                                    Intent intent = new Intent();
                                    intent.putExtra("isDisableReturn", true);
                                    intent.putExtra("mSsidAsicc", directPassword);
                                    intent.putExtra("password", password);
                                    startActivityForResult(intent, WifiDirectSetActivity.class.getName(), requestCodeAction9);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            }).show();
                } else {
                    wifiDirectDone = true;
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * First check after a device is found. If the printer reports IPP as disabled, a dialog whose
     * only way out is its OK button exits the whole app through ActivityStack.exitApp. Any other
     * result goes on to the optional reset and the Wi-Fi Direct password check. A failed request
     * only logs, so neither of those steps runs for this connection.
     */
    private void checkIppEnabled() {
        XmlParserUtils.fetchIppSupport(new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.debug(result);
                if (result.equals("disabled")) {
                    new CircleDialog.Builder(GingerMainActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.IPP_txt))
                            .setNegative(getString(R.string.button_ok), new View.OnClickListener() {

                                @SensorsDataInstrumented
                                @Override
                                public void onClick(View v) {
                                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_CLOSE_ALERT_KNOW");
                                    ActivityStack.exitApp();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            }).setCanceledOnTouchOutside(false)
                            .setCancelable(false).show();
                } else {
                    resetWifiIfNeeded();
                    checkWifiDirectPassword();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.debug(message);
            }
        });
    }

    /**
     * Runs the IPv4 and media PUTs only while the per-device preference asks for a reset; it
     * defaults to false when absent. Counters and flags are reset first, so each request gets its
     * full 3 retries and the preference clears only after both succeed in this round. The two
     * requests run in parallel on separate threads.
     */
    private void resetWifiIfNeeded() {
        Boolean resetWifi = (Boolean) sharedPreferencesHelper.get(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + gallanorDevice.getMac().toLowerCase(), false);
        if (resetWifi) {
            retryCount = 0;
            mediaRetryCount = 0;
            ipv4Done = false;
            mediaDone = false;
            enableIpv4();
            setSmallMediaSize();
        }
    }

    /**
     * Asks for permission to read external storage, with request code 1001 and a rationale text.
     * On grant it runs the action stored in currentAction; on denial it shows the
     * missing-permission dialog. It is also called again when request 7 returns.
     */
    private void requestStoragePermission() {
        checkAndRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.allow_storage_permission_txt), 1001, new OnPermissionListener() {
                    @Override
                    public void onDenied(int type) {
                        showLackPermissionDialog(getString(R.string.no_storage_permission_txt));
                    }

                    @Override
                    public void onGranted(int type) {
                        openSelectedAction();
                    }
                });
    }

    /**
     * Offers to upload local logs when the printer looks offline. It returns early while the
     * mismatch dialog or an earlier log dialog is showing, so repeated poll failures don't stack
     * dialogs. Both buttons record the time of the answer, which shouldCollectOfflineLog uses for
     * its one-day wait. A ticked checkbox also records the no-remind time for a 15-day pause, and
     * only the upload button sends logs.
     */
    private void showUpdateLogDialog() {
        if (null != wifiMismatchDialog && null != wifiMismatchDialog.getDialog() && wifiMismatchDialog.getDialog().isShowing()) {
            return;
        }
        if (null != logUpdateDialog && null != logUpdateDialog.getDialog() && logUpdateDialog.getDialog().isShowing()) {
            return;
        }
        if (shouldCollectOfflineLog()) {
            logUpdateDialog = new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.updata_log_title))
                    .setBodyView(R.layout.dialog_document_preiview, new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View view) {
                            TextView tvTips = view.findViewById(R.id.tv_dialog_msg);
                            tvTips.setText(R.string.updata_log_txt);
                            noRemindCheckBox = view.findViewById(R.id.cb_dialog_document_preview);
                            // The box starts unticked each time, so the no-remind choice has to be
                            // made again in every dialog.
                            noRemindCheckBox.setChecked(false);
                        }
                    }).setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {

                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG, System.currentTimeMillis());
                            if (noRemindCheckBox.isChecked()) {
                                sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG_NOT_REMIND, System.currentTimeMillis());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setPositive(getString(R.string.button_upload), new View.OnClickListener() {

                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG, System.currentTimeMillis());
                            if (noRemindCheckBox.isChecked()) {
                                sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG_NOT_REMIND, System.currentTimeMillis());
                            }
                            CollectLogUtils.uploadLocalLogs(GingerMainActivity.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).configTitle(new ConfigTitle() {
                        @Override
                        public void onConfig(TitleParams params) {
                            // Title and button texts are drawn in white.
                            params.textColor = activity().getResources().getColor(R.color.white);
                        }
                    })
                    .configButtons(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textColor = activity().getResources().getColor(R.color.white);
                        }
                    }).show();

        }
    }

    /**
     * Marks the device as connected: hides the banner, enables the tiles and stores the device as
     * GingerMainActivity's shared current device for later requests. The setting checks run once
     * per connection. It then offers any pending shared file and fetches the printer's default
     * configuration, whose serial number, firmware revision and product number are uploaded
     * through DataUploadHelper together with the app version.
     */
    private void handleDeviceFound(GallanorDevice device) {
        setNetLayoutVisibility(View.GONE);
        setControlsEnabled(true);
        GingerConstant.currentDevice = device;
        connectedToPrinter = true;
        if (!deviceNotified) {
            deviceNotified = true;
            checkIppEnabled();
        }
        LogUtils.debug("发现打印机");
        openShareFile();
        PrinterSetUtils.fetchDefaultConfig(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                    // The body is read on the OkHttp callback thread and copied into a stream,
                    // because parseSettingsMap takes an InputStream. Any parse or upload error is
                    // only printed.
                    String responseData = response.body().string();
                    LogUtils.debug("quietPrintMode response -> " + responseData);
                    InputStream is = new ByteArrayInputStream(responseData.getBytes());
                    Map<String,Object> map = PrinterSetUtils.parseSettingsMap(is);
                    // A null or empty map skips the upload and leaves statusUploadPending
                    // unchanged.
                    if (map != null && map.size() > 0) {
                        String pcbFimewareVersion = ((String) map.get(SetParamConstants.REVISION_TAG));
                        String serialNumber = (String) map.get(SetParamConstants.SERIAL_NUMBER_TAG);
                        String productNumber = (String) map.get(SetParamConstants.PRODUCT_NUMBER_TAG);
                        DataUploadHelper dataUploadHelper = DataUploadHelper.getInstance();
                        dataUploadHelper.setSerialNumber(serialNumber);
                        dataUploadHelper.setCurrentFirmwareVersion(pcbFimewareVersion);
                        dataUploadHelper.setCurrentAppVersion(getVersionName(activity()));
                        dataUploadHelper.setProductNumber(productNumber);
                        dataUploadHelper.uploadDeviceDatas();
                        // Makes the next status report upload as well, even if the status text is
                        // unchanged.
                        statusUploadPending = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Returns the app's versionName from the package manager, or an empty string if the package
     * can't be found.
     */
    private String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Opens a purchase page for the given tag; onClick passes ca for paper and ca_ink for ink.
     * Without a network it only shows a toast. Otherwise it shows the spinner, asks the user
     * service for a link and opens it in the web view. Both callbacks close the spinner first, and
     * a null or empty link shows the postpone toast.
     */
    private void openPurchasePage(String tag) {
        if (!NetWorkUtils.isNetworkConnected(GingerMainActivity.this)) {
            showToast(R.string.install_help14_txt);
        } else {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            UserInterfaceUtils.fetchBuyLink("ginger", tag, new HtCallback<UrlEntity>() {
                @Override
                protected void onResult(UrlEntity data) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                    if (data.getUrl() == null || data.getUrl().equals("")) {
                        showToast(R.string.toast_purchase_postpone);
                    } else {
                        Intent intent = new Intent(GingerMainActivity.this, WebViewActivity.class);
                        intent.putExtra("intent_key_web_url", data.getUrl());
                        startActivity(intent);
                    }
                }

                @Override
                protected void onFailure(int code, String message) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                    showToast(R.string.toast_clean_fail);
                }
            });
        }
    }

    /**
     * Called by the base class with each parsed status. It records the level and the status, lets
     * the base class handle it, then picks an animation by status type: printing when busy, error
     * for warning or error, sleep for a ready type in power save, and ready for the other known
     * types. An unrecognised type counts as offline, restarts discovery and offers the log dialog.
     */
    @Override
    protected void handleDeviceStatus(HpDeviceInfoEntity deviceInfo, ArrayList<HpAlertInfoEntity> alerts) {
        statusLevel = deviceInfo.getStatusLevelCode();
        lastDeviceStatus = deviceInfo;
        super.handleDeviceStatus(deviceInfo, alerts);

        int animRes;
        if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_STATUS.getCode()) {
            if (deviceInfo.getStatusLevelCode().equals("ready")) {
                animRes = R.drawable.printer_status_animlist_ready;
            } else if (deviceInfo.getStatusLevelCode().equals("inPowerSave")) {
                // Sets the sleep image at once; showPrinterStatus then replaces it with the
                // animation.
                printerImageView.setImageResource(R.drawable.printer_status_animlist_sleep);
                animRes = R.drawable.printer_status_animlist_sleep;
            } else {
                animRes = R.drawable.printer_status_animlist_ready;
            }
        } else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_BUSY.getCode()) {
            animRes = R.drawable.printer_status_animlist_printing;
        } else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_INFO.getCode()) {
            animRes = R.drawable.printer_status_animlist_ready;
        } else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_WARNING.getCode()
                || deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()) {
            animRes = R.drawable.printer_status_animlist_error;
        } else if (deviceInfo.getStatusType() == HpPrinterStatus.PRINTER_STATUS_UNKNOWN.getCode()) {
            animRes = R.drawable.printer_status_animlist_ready;
        } else {
            animRes = R.drawable.printer_status_animlist_offline;
            setNetLayoutVisibility(View.VISIBLE);
            LogUtils.info("设备离线,重新发现附近设备");
            resetToOfflineState();
            showUpdateLogDialog();
        }
        showPrinterStatus(deviceInfo.getStatusLevelCode(), animRes);
        try {
            // && binds tighter than ||, so this uploads when the text changed to something other
            // than the placeholder, or whenever an upload is pending after device data was sent.
            if (!propDescriptionView.getText().toString().equals(deviceInfo.getStatusInfo())
                    && !getString(R.string.get_status_title).equals(deviceInfo.getStatusInfo())
                    || statusUploadPending) {
                statusUploadPending = false;
                DataUploadHelper.getInstance().pploadPrinterStatusChangedInfo(
                        gallanorDevice.getDeviceName(), deviceInfo.getStatusCode(), alerts);
            }
        } catch (Exception e) {
            // On any error, a report with an empty name, code 0 and no alerts is sent instead.
            e.printStackTrace();
            DataUploadHelper.getInstance().pploadPrinterStatusChangedInfo("", 0, null);
        }
        // Set only after the comparison above, which needs the previous text.
        propDescriptionView.setText(deviceInfo.getStatusInfo());
        // Example: status code 6001 disables the four print tiles, while 6000 or below enables
        // them.
        if (deviceInfo.getStatusCode() > 6000) {
            setControlsEnabled(false);
        } else {
            setControlsEnabled(true);
        }
    }

    /**
     * Reads the phone's current SSID through the Wi-Fi setup library, taking the second element of
     * the returned pair; the result feeds isDifferentNetwork.
     */
    private String readPhoneSsid() {
        String ssid = WifiConfigManager.getCurrentSsid(ApplicationKt.getAppContext()).second;
        LogUtils.info("mPhoneConnectSsid:" + ssid);
        return ssid;
    }



    /**
     * 根据uri获取文件真实路径，仅用于 file:// 以及 content:// 类型的uri
     */
    private String getFilePathFromUri(Context context, Uri uri) {
        // A null uri gives null. With no scheme or the file scheme, the path part is returned.
        // With the content scheme, the MediaStore DATA column of the first row is used. Any other
        // scheme, an empty cursor or a missing column gives null, and the cursor is closed
        // whenever the query returned one.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String uriPath = null;
        if (scheme == null) {
            uriPath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            uriPath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        uriPath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return uriPath;
    }

    /**
     * Opens the flow for currentAction. Photo opens a size dialog, then the photo picker, then the
     * photo preview. ID card opens the scanning screen, and credential photo opens the visa size
     * selection with PrintPreviewActivity as its target. Scan opens ScanActivity with isFinish
     * set. Document opens the document picker, then a preview chosen by file type.
     */
    private void openSelectedAction() {
        Intent intent = new Intent();
        switch (currentAction) {
            case actionPhoto:
                // Reset to the first size every time, matching the initial selection given to
                // SingleChoiceProcessor.
                selectedPhotoSize = 0;
                MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_PHOTO");
                new CircleDialog.Builder(GingerMainActivity.this)
                        .setTitle(getString(R.string.default_alert_title))
                        .setItems(TitleChoiceLine.toList(photoSizeNames), new SingleChoiceProcessor(selectedPhotoSize) {
                            @Override
                            public void onItemSelectChanged(int position) {
                                selectedPhotoSize = position;
                            }
                        })
                        .setMargins(new int[]{0, 0, 0, 0}).setYoff(0)
                        .setNegative(getString(R.string.button_cancel), null)
                        .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {

                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                MobclickAgentUtils.logTapEvent(GingerMainActivity.this, "GINGER_TAP_EVENT_MAIN_PIC_DIALOG_CANCEL");
                                if (selectedPhotoSize == 0) {
                                    MobclickAgentUtils.logTapEvent(GingerMainActivity.this, "GINGER_TAP_EVENT_MAIN_PIC_DIALOG_SIX");
                                } else {
                                    MobclickAgentUtils.logTapEvent(GingerMainActivity.this, "GINGER_TAP_EVENT_MAIN_PIC_DIALOG_FOUR");
                                }
                                PhotoPickApi photoPickApi = PhotoPickApi.INSTANCE;
                                PhotoPickApi.startModuleActivity(new PickPhotoEntity(), new PhotoPickApi.PhotoPickModuleCallback() {
                                    @Override
                                    public void onResult(Activity activity, PhotoPickModuleResultEntity resultEntity) {
                                        // Only the first picked uri is used, so the result list is
                                        // expected to hold at least one entry.
                                        String filePath = Common.getPathFromUri(activity,resultEntity.getUriList().get(0));
                                        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
                                        intent.putExtra("image_path", filePath);
                                        // Maps list position to paperSize. Position 0 gives 1, the
                                        // value the shared-file dialog uses for 6 inch; position 1
                                        // gives 0, its A4 value.
                                        intent.putExtra("paperSize", 1 - selectedPhotoSize);
                                        startActivity(intent);
                                    }
                                });
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .show();
                break;
            case actionIdCard:
                MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_IC");
                startActivity(null,ICScanningActivity.class.getName());
                break;
            case actionCredentialPhoto:
                MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_ID");
                intent.putExtra("start_activity_entity", new StartActivityEntity("gallanor.printer.ginger", PrintPreviewActivity.class.getName()));
                startActivity(intent,VISASizeSelectActivity.class.getName());
                break;
            case actionReserved:

                break;
            case actionSnapScan:
                MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_SNAP_SCAN");
                intent = new Intent().putExtra("isFinish",true);
                startActivity(intent,ScanActivity.class.getName());
                break;
            case actionDocument:
                MobclickAgentUtils.logTapEvent(this,"GINGER_TAP_EVENT_MAIN_DOC");
                DocApi.startModuleActivity(new DocArgumentsEntity(false), new DocApi.DocModuleCallback() {
                    @Override
                    public void onResult(Activity activity, DocModuleResultEntity resultEntity) {
                        String realPath = resultEntity.getFilePath();
                        Intent intent;
                        // Type 1 per FileUtils.getFileType goes to the image print preview; every
                        // other type goes to the PDF preview.
                        if (FileUtils.getFileType(realPath) ==1 ) {
                            intent = new Intent(activity, PrintPreviewActivity.class);
                        } else {
                            intent = new Intent(activity, PdfPreviewActivity.class);
                        }
                        intent.putExtra("isSave", true);
                        // jobType 1 marks files under the app's user root directory, and 3 marks
                        // any other location.
                        if (realPath.startsWith(ExternalPathManager.getInstance().getUserRootDir())) {
                            intent.putExtra("jobType", 1);
                        } else {
                            intent.putExtra("jobType", 3);
                        }
                        intent.putExtra("imagePath", resultEntity.getFilePath());
                        intent.putExtra("intent_key_is_education",false);
                        activity.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens offline help with the selected device attached, so the help screen can refer to that
     * device.
     */
    private void openOfflineHelp() {
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_OFFLINE_HELP");
        Intent intent = new Intent(this, OfflineHelpActivity.class);
        intent.putExtra("device_entity",gallanorDevice);
        startActivity(intent);
    }

    /**
     * Loads the current user's stored jobs from the local database into QueueActivity's static
     * list. onCreate calls it only on a fresh start, not after a state restore.
     */
    private void initQueue() {
        String userId = MiAccountManager.getUserId();
        QueueActivity.setJobList(DbHelper.getInstance(this).getJobsByUserId(userId));
    }

    /**
     * When the device extra is present, it becomes both this screen's device and the shared
     * current device, and its stored SSID becomes printerSsid. The toast flag is read on its own,
     * so the added-device toast shows even without a device extra. It is called for the launch
     * intent and for the settings screen result.
     */
    private void readDeviceFromIntent(Intent intent) {
        if (intent.hasExtra("intent_key_device")) {
            GallanorDevice device = intent.getParcelableExtra("intent_key_device");
            gallanorDevice = device;
            GingerConstant.currentDevice = device;
            printerSsid = gallanorDevice.getSsid();
            LogUtils.info("mPrinterConnectSsid:" + printerSsid);
        }
        if (intent.getBooleanExtra("intent_key_device_toast",false)) {
            showToast(R.string.toast_add_device);
        }
    }

    /**
     * Status area views: the placeholder with its default animation, the status image driven by
     * showPrinterStatus, the description text and the detail link.
     */
    TextView titleBarTitle;
    private TextView showDetailView;
    private TextView propDescriptionView;
    private ImageView printerDefaultImage;
    private AnimationDrawable defaultAnimation;
    private ImageView printerImageView;
    private TextView wifiSetView;

    /**
     * Applies the immersive bar to the title bar, keeps the title view for updateDeviceName and
     * sets the settings icon.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        titleBarTitle = activity().findViewById(R.id.title_bar_title);
        ImageView imageView = findViewById(R.id.iv_next);
        imageView.setImageResource(R.drawable.selector_title_bar_set_black);
    }

    /**
     * True only when more than one day has passed since the last answer to the log dialog, and
     * more than 15 days since the last no-remind choice. Missing values default to 0, so a fresh
     * install gets true. Example: last answer 30 hours ago and no-remind 10 days ago gives false,
     * because of the 15-day rule.
     */
    private boolean shouldCollectOfflineLog() {
        long lastCollectTimeStamp = Long.valueOf(sharedPreferencesHelper.get(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG, 0L).toString());
        long lastCollectNoRemindTimeStamp = Long.valueOf(sharedPreferencesHelper.get(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG_NOT_REMIND, 0L).toString());
        long currentTimeStamp = System.currentTimeMillis();
        // The first four factors multiply as int (86,400,000) and the L suffix makes the last step
        // long.
        long OneDayMilliseconds = 1000 * 60 * 60 * 24L;
        long FifteenDayMilliseconds = 1000 * 60 * 60 * 24 * 15L;
        return currentTimeStamp - lastCollectTimeStamp > OneDayMilliseconds
                && currentTimeStamp - lastCollectNoRemindTimeStamp > FifteenDayMilliseconds;
    }

    /**
     * Request 7 repeats the storage permission request. Requests 9 and 10 with RESULT_OK mark
     * Wi-Fi Direct setup done; 10 with OK also reloads the device from the returned data and
     * refreshes the title. 1009 shows the GPS guide. Other codes, including the Wi-Fi settings
     * request, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeAction7:
                requestStoragePermission();
                break;
            case requestCodeAction9:
            case requestCodeAction10:
                // The returned data is read only for request 10 with OK; Android may deliver a
                // null intent for other results.
                if (requestCode == requestCodeAction10 && resultCode == RESULT_OK) {
                    readDeviceFromIntent(data);
                    updateDeviceName();
                }
                if (resultCode == RESULT_OK) {
                    wifiDirectDone = true;
                }
                break;

            case 1009:
               GpsUtil.getInstance(this).showGpsGuide();
               break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes clicks by view id. The photo tile goes through the storage permission first, while
     * the other print tiles open directly after setting currentAction. Paper and ink open the
     * purchase page with different tags, and the Wi-Fi link opens offline help. The detail link
     * opens the calibration flow while the printer is calibrating, and the print queue otherwise.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (view.getId() == R.id.photo_print) {
            currentAction = actionPhoto;
            requestStoragePermission();
        } else if (view.getId() == R.id.id_card_print) {
            currentAction = actionIdCard;
            openSelectedAction();
        } else if (view.getId() == R.id.cretential_photo_print) {
            currentAction = actionCredentialPhoto;
            openSelectedAction();
        } else if (view.getId() == R.id.printer_make_photo_save) {
            currentAction = actionSnapScan;
            openSelectedAction();
        } else if(view.getId() == R.id.printer_print_document) {
            currentAction = actionDocument;
            openSelectedAction();
        } else if (view.getId() == R.id.printer_paper) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_PAPER");
            openPurchasePage("ca");
        } else if (view.getId() == R.id.printer_cartridge) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_INK");
            openPurchasePage("ca_ink");
        } else if (view.getId() == R.id.tv_show_detail) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_MAIN_LOOK_DETAIL");
            // Calibration path: fetches the device's job list, then opens the calibration screen
            // at the job's URL when a calibration state is present, or the calibration help
            // otherwise. Results arrive off the UI thread, so they are posted back with
            // runOnUiThread, which closes the spinner first.
            if (null != statusLevel && !statusLevel.equals("") && statusLevel.equals("calibrating")) {

                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                final GallanorDevice device = GingerConstant.currentDevice;
                if (null != device && device.getHostName() != null) {
                    String jobUrl = "http://" + device.getHostName() + "/Jobs/JobList";
                    CalibratePrintHeadUtil.getJobList(this, jobUrl, new CalibratePrintHeadUtil.JobListListener() {
                        @Override
                        public void onJobListResult(final boolean isSuccess, final JobListInfoEntity jobListInfoEntity, String errorMessage) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                    if (isSuccess) {
                                        if (null != jobListInfoEntity && null != jobListInfoEntity.getCalibrationState()) {
                                            LogUtils.info("jobListInfoEntity :" + jobListInfoEntity.toString());
                                            // The job URL from the list is appended directly after
                                            // http and the host name.
                                            String calibrate_location = "http://" + device.getHostName() + jobListInfoEntity.getJobUrl();
                                            Intent intent = new Intent();
                                            intent.putExtra("calibrate_location", calibrate_location);
                                            intent.putExtra("from_type", 0);
                                            startActivity(intent, CalibratePrintHeadActivity.class.getName());
                                        } else {
                                            Intent intent = new Intent(GingerMainActivity.this, CalibratePrintHelpActivity.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        showToast(getString(R.string.toast_process_fail));
                                    }
                                }
                            });

                        }
                    });
                } else {
                    // Without a host there is nothing to query, so the spinner is closed and a
                    // failure toast is shown.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                    showToast(getString(R.string.toast_process_fail));
                }
            } else {
                // The queue screen always gets the device, and gets the last status only once one
                // has arrived.
                Intent intent = new Intent(this, QueueActivity.class);
                if (lastDeviceStatus != null) {
                    intent.putExtra("last_device_status", lastDeviceStatus);
                }
                intent.putExtra("device_entity", gallanorDevice);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_wifi_set) {
            openOfflineHelp();
        }
        // Every click is reported to the tracking helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * onCreate()初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the device is read from the intent before the title bar and views are set
        // up, and the views must exist before findPrinter, which recolours them through
        // setControlsEnabled. The connectivity and Wi-Fi receivers registered here are removed in
        // onDestroy. The phone SSID is read last, for the mismatch check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ginger_main);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        launchIntent = getIntent();
        // The same model string names the package given to VISASizeSelectActivity in
        // openSelectedAction.
        ModuleConfig.setDeviceModel("gallanor.printer.ginger");
        readDeviceFromIntent(launchIntent);
        initTitleBar();
        photoSizeNames = getResources().getStringArray(R.array.photo_size_model);
        setErrorRedirectEnabled(true);
        initView();
        // A restored activity keeps the job list as it was instead of reloading it from the
        // database.
        if (savedInstanceState == null) {
            initQueue();
        }
        adjustLayoutSizes();
        activity().findViewById(R.id.title_bar_next).setVisibility(View.VISIBLE);
        // Opens the settings screen with the device and request code 10; a returned device
        // replaces the current one in onActivityResult.
        activity().findViewById(R.id.title_bar_next).setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MobclickAgentUtils.logTapEvent(GingerMainActivity.this, "GINGER_TAP_EVENT_MAIN_SETTING");
                Intent intent = new Intent(GingerMainActivity.this, MoreSetActivity.class);
                intent.putExtra("intent_key_device",gallanorDevice);
                GingerMainActivity.this.startActivityForResult(intent, requestCodeAction10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        activity().findViewById(R.id.title_bar_next).setLongClickable(true);
        Common.isNotchScreen = NotchUtil.hasNotchScreen(activity());
        Common.currentActivityName = this.getClass().getName();
        // Hands the device to the base class before discovery starts.
        setSelectedDevice(gallanorDevice);
        findPrinter();
        //网络连接变化广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, intentFilter);
        LogUtils.trace("首次进入设备首页,开始发现设备");
        registerWifiReceiver();
        phoneSsid = readPhoneSsid();
    }

    /**
     * Clears the connected flag and unregisters both receivers from onCreate. unregisterReceiver
     * throws for a receiver that was never registered, so these calls must stay paired with the
     * registrations there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("onDestroy Called");
        connectedToPrinter = false;
        unregisterReceiver(netReceiver);
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Dismisses any open size dialog so that a new share replaces it, keeps the new intent for
     * openShareFile, then either switches device or offers the shared file.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (photoSizeDialog != null) {
            photoSizeDialog.dismiss();
        }
        launchIntent = intent;
        handleIntentDevice(intent);
    }

    /**
     * Stops status polling while the screen is not visible and replaces the discovered device list
     * with an empty one.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
        discoveredDevices = new ArrayList<>();
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_MAIN");

    }

    /**
     * Restarts the polling that onPause stopped, resets lastStatusCode to -1 and refreshes the
     * device name in the title.
     */
    @Override
    public void onResume() {
        queryPrinterStatus();
        lastStatusCode = -1;
        super.onResume();
        updateDeviceName();
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_MAIN");
    }

    /**
     * Shows the device name in bold using the paint's fake-bold flag. It expects gallanorDevice to
     * be set, which happens only after an intent with a device extra.
     */
    public void updateDeviceName() {
        titleBarTitle.setText(gallanorDevice.getDeviceName());
        TextPaint textPaint = titleBarTitle.getPaint();
        textPaint.setFakeBoldText(true);
    }
}
