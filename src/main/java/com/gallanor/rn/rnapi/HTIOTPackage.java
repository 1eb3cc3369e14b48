/*
 * Gives React Native JavaScript a way to close the current page, plus a constants map describing
 * the loaded plugin and optional entry data. The constants come from "share_preferences_file": a
 * stored path to a plugin-info JSON file, read and parsed with Gson for the version, and an
 * optional entry photo URL with a job type. Those entries must be in place before the module's
 * constants are built.
 */
package com.gallanor.rn.rnapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.gallanor.foundation.file.FileIOUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.rn.bean.PluginInfoBean;

import java.util.HashMap;
import java.util.Map;

public class HTIOTPackage extends HTReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public HTIOTPackage(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @ReactMethod
    public void closeCurrentPage(ReadableMap extra) {
        try {
            getCurrentActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "HTIOTPackage";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The stored value is a file path, not the JSON: FileIOUtils reads that file's text, and
        // Gson parses it into PluginInfoBean, whose version code becomes "version".
        SharedPreferencesHelper sp = new SharedPreferencesHelper("share_preferences_file");
        String pluginInfo = (String) sp.get("SHARE_PREFERENCES_KEY_PLUGIN_INFO", "");
        String serviceJson = FileIOUtils.readFileToString(pluginInfo);
        PluginInfoBean pluginInfoBean = new Gson().fromJson(serviceJson, PluginInfoBean.class);
        Map<String, Object> constants = new HashMap<>();
        // packageID and packageName are fixed values, independent of the plugin file.
        constants.put("packageID", 1);
        constants.put("version", pluginInfoBean.getVersion_code());
        constants.put("packageName", "0.63.4");

        //启动入口传参
        String photoUrl = (String) sp.get("SHARE_PREFERENCES_KEY_ENTRYINFO", "");
        // Job type defaults to 3 when nothing is stored; the cast needs the stored value to be an
        // Integer.
        int job_type = (int) sp.get("SHARE_PREFERENCES_KEY_ENTRYINFO_JOB_TYPE", 3);

        // entryInfo is added only when a photo URL is stored, shaped {value: {photos: [url],
        // job_type: n}}; e.g. URL "p.jpg" with no stored type gives {value: {photos: ["p.jpg"],
        // job_type: 3}}. With an empty URL the key is absent, not null.
        if (!TextUtils.isEmpty(photoUrl)) {
            WritableNativeMap entryInfoMap = new WritableNativeMap();
            WritableNativeMap valueMap = new WritableNativeMap();
            WritableNativeArray photosArray = new WritableNativeArray();
            photosArray.pushString(photoUrl);
            valueMap.putArray("photos", photosArray);
            valueMap.putInt("job_type", job_type);
            entryInfoMap.putMap("value", valueMap);
            constants.put("entryInfo", entryInfoMap);
        }
        return constants;
    }
}
