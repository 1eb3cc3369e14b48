/*
 * Exposes native host actions to React Native JavaScript: routing to the web, device-share and
 * upgrade screens through ARouter, a system share chooser for a local file, and confirm dialogs
 * that rename or unbind the current device. Four methods read the current device as Gson JSON from
 * the "share_preferences_file" store under "SHARE_PREFERENCES_KEY_CURRENT_DEVICE", so that entry
 * must be written before they are called. A successful rename writes the updated device back to
 * the same entry and emits a name-change event to JavaScript. The success and failure handlers
 * post their work to the UI thread before showing toasts or finishing the activity. getConstants
 * gives the JavaScript side locale, clock format, time zone and app version.
 */
package com.gallanor.rn.rnapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.rn.R;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.exception.MiotException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 页面跳转相关
 *
 */

public class HTIOTHost extends HTReactContextBaseJavaModule {

    /**
     * The React application context, not an activity; callbacks and getConstants use it for toasts
     * and resources without needing getCurrentActivity.
     */
    private ReactApplicationContext mContext;

    public HTIOTHost(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * 调起H5页面
     */
    @ReactMethod
    public void openWebPage(String url) {
        // Routes by path string rather than by class, so the target only has to be registered
        // under "/mibase/activity/WebViewActivity"; the URL goes through unchanged as the
        // "intent_key_web_url" extra.
        ARouter.getInstance()
                .build("/mibase/activity/WebViewActivity")
                .withString("intent_key_web_url", url)
                .navigation();
    }

    /**
     * Looks up this app's own package; if that throws NameNotFoundException the method returns an
     * empty string, so getConstants still completes with "version" set to "".
     */
    private String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 打开系统分享选择页面
     */
    @ReactMethod
    public void openSystemShareWindow(String filePath) {
        // The authority is the app's package name plus ".fileProvider", so it has to match the
        // provider the app declares; the receiving app reads the file through this content URI,
        // not the raw path.
        Uri uri = FileProvider.getUriForFile(getCurrentActivity(), getCurrentActivity().getPackageName() + ".fileProvider", new File(filePath));
        if (uri == null) {
            Toast.makeText(getCurrentActivity(), "无法找到文件", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (filePath.toLowerCase().endsWith("pdf")) {
            LogUtils.debug("share pdf");
            shareIntent.setType("application/pdf");
        } else {
            LogUtils.debug("share photo");
            shareIntent.setType("image/*");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // setFlags replaces any earlier flags with NEW_TASK, then the read grant is added so the
        // chosen target can open the content URI; without the grant the receiver could not read
        // the file. The chooser is started with an empty title.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getCurrentActivity().startActivity(Intent.createChooser(shareIntent, ""));
    }


    /**
     * Builds a one-key result envelope under the inherited RESULT_CODE key, e.g. resultCode 0
     * gives {RESULT_CODE: 0}.
     */
    private WritableNativeMap getResultMap(int resultCode) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt(RESULT_CODE, resultCode);
        return map;
    }

    /**
     * Only after IotApi reports success is the local copy changed, so a failed rename leaves both
     * the stored JSON and the JavaScript side as they were. On success the same device object gets
     * the new name, is re-serialised over the current-device entry so later open* calls read the
     * new name, and the name is emitted as {"name": name} through
     * RNEventEmitter.emitDeviceNameChanged.
     */
    private void deviceRename(AbstractDevice device, String name) {
        IotApi.renameDevice(device, name, new CompletionHandler() {
            @Override
            public void onSucceed() {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-serialising the whole device keeps the stored entry in the same Gson
                        // form that the open* methods parse back.
                        SharedPreferencesHelper sp = new SharedPreferencesHelper("share_preferences_file");
                        device.setName(name);
                        sp.put("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", new Gson().toJson(device));
                        Toast.makeText(getCurrentActivity(), "修改名字成功", Toast.LENGTH_LONG).show();
                        WritableNativeMap map = new WritableNativeMap();
                        map.putString("name", name);
                        RNEventEmitter.emitDeviceNameChanged(map);
                    }
                });
            }

            // The failure path posts through the React context's UI queue and toasts with
            // mContext, so it does not go through getCurrentActivity.
            @Override
            public void onFailed(int code, String desc) {
                mContext.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "修改名字失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * 打开修改小米打印机名字对话框
     */
    @ReactMethod
    public void openChangeDeviceName() {
        // The current activity must be a FragmentActivity for the cast below. The dialog is
        // prefilled with the stored name, and the same deserialised object is later passed to
        // deviceRename and changed there.
        SharedPreferencesHelper sp = new SharedPreferencesHelper("share_preferences_file");
        String json = (String) sp.get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");
        AbstractDevice device = new Gson().fromJson(json, AbstractDevice.class);
        new CircleDialog.Builder((FragmentActivity) getCurrentActivity())
                .setTitle("设备名称")
                .setInputHint("手机号/小米账号")
                .setInputText(device.getName())
                .setPositiveInput("确认", new OnInputClickListener() {

                    @Override
                    public void onClick(String text, View v) {
                        Toast tip = null;
                        // Length is checked first, then characters. The pattern accepts one or
                        // more CJK ideographs in U+4E00–U+9FA5, ASCII letters or digits: "打印机A1"
                        // passes, "My Printer" fails on the space, and "" fails because + needs
                        // one character. A 41-character name is rejected for length before the
                        // pattern matters. Only a passing name calls deviceRename and returns
                        // early; the other branches show their chosen toast at the end.
                        String reg = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";
                        Pattern pattern = Pattern.compile(reg);
                        Matcher matcher = pattern.matcher(text);
                        if (text.length() > 40) {
                            tip = Toast.makeText(getCurrentActivity(), "打印机名称长度不能超过40", Toast.LENGTH_LONG);
                        } else if (matcher.matches()) {
                            deviceRename(device, text);
                            return;
                        } else {
                            tip = Toast.makeText(getCurrentActivity(), R.string.error_character_txt, Toast.LENGTH_LONG);
                        }
                        tip.show();
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * On confirm, disclaimOwnership is asked to unbind the stored device. Success clears that
     * device's plugin store and finishes the current activity with RESULT_OK so the opener can
     * tell a deletion happened; the current-device entry in "share_preferences_file" is not
     * touched here. A failure callback or a synchronously thrown MiotException only shows a
     * failure toast and leaves the activity open.
     */
    @ReactMethod
    public void openDeleteDevice(String nativeID) {
        SharedPreferencesHelper sp = new SharedPreferencesHelper("share_preferences_file");
        String json = (String) sp.get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");
        AbstractDevice device = new Gson().fromJson(json, AbstractDevice.class);
        new CircleDialog.Builder((FragmentActivity) getCurrentActivity())
                .setTitle("确认删除设备吗？")
                .setPositive("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            MiotManager.getDeviceManager().disclaimOwnership(device, new CompletionHandler() {
                                @Override
                                public void onSucceed() {

                                    getCurrentActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The per-device store name is the prefix plus the
                                            // device id, e.g. id "123" clears
                                            // "sp_plugin_file_123".
                                            SharedPreferencesHelper sp = new SharedPreferencesHelper("sp_plugin_file_" + device.getDeviceId());
                                            sp.clear();
                                            Toast.makeText(mContext, "删除设备成功", Toast.LENGTH_LONG).show();
                                            // The result is set before finish so it is delivered
                                            // to the activity that started this one.
                                            getCurrentActivity().setResult(Activity.RESULT_OK);
                                            getCurrentActivity().finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    getCurrentActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "删除设备失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            });
                        } catch (MiotException e) {
                            // A MiotException thrown by the call itself, before any callback, ends
                            // here and is reported to the user the same way as onFailed.
                            e.printStackTrace();
                            getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "删除设备失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 打开设备分享列表
     */
    @ReactMethod
    public void openShareDevicePage() {
        // The stored device is sent as a Parcelable extra under "intent_key_device", so it is
        // marshalled into the intent rather than shared as an object.
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        String json = (String) preferencesHelper.get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");
        AbstractDevice device = new Gson().fromJson(json, AbstractDevice.class);
        ARouter.getInstance().build("/deviceshare/activity/ShareManagerActivity")
                .withParcelable("intent_key_device", device)
                .navigation();
    }

    @ReactMethod
    public void openDeviceUpgradePage() {
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        String json = (String) preferencesHelper.get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");
        AbstractDevice device = new Gson().fromJson(json, AbstractDevice.class);
        // Same device lookup, but the upgrade screen takes it under "intent_key_team_mi_device"
        // rather than "intent_key_device".
        ARouter.getInstance().build("/connect_device/activity/DeviceOtaActivity").withParcelable("intent_key_team_mi_device", device).navigation();
    }

    @ReactMethod
    public void sendEvent(int id, String subID, ReadableMap params) {
        RouterUtil.getLearningService().report();
    }

    @ReactMethod
    public void getLocation(Promise callback) {
        callback.resolve("");
    }

    @ReactMethod
    public void getSystemTimezoneNameWithCallback(Promise callback) {
        callback.resolve("");
    }

    @NonNull
    @Override
    public String getName() {
        // The name JavaScript uses to find this module among the native modules; changing it
        // breaks every JS caller.
        return "HTIOTHost";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // language and systemLanguage are read the same way, both from the configuration locale's
        // language code such as "en". is24HourTime follows the device's 12/24-hour setting,
        // timeZone is the default zone's ID such as "Europe/Berlin", and version comes from
        // getVersionName.
        Map<String, Object> constants = new HashMap<>();
        String language = mContext.getResources().getConfiguration().locale.getLanguage();
        String systemLanguage = mContext.getResources().getConfiguration().locale.getLanguage();
        Boolean is24HourTime = android.text.format.DateFormat.is24HourFormat(mContext);
        TimeZone tz = TimeZone.getDefault();
        constants.put("language", language);
        constants.put("systemLanguage", systemLanguage);
        constants.put("is24HourTime", is24HourTime);
        constants.put("timeZone", tz.getID());
        constants.put("version", getVersionName(mContext));
        return constants;
    }
}
