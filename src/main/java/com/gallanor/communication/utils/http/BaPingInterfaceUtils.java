/*
 * Asks the server for the print options that fit the user's context by POSTing a signed request to
 * the filter_list path. The reply is handed to the callback as a BapResultEntity.
 */
package com.gallanor.communication.utils.http;

import androidx.annotation.NonNull;

import com.gallanor.comres.entity.baping.BapResultEntity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.setting.SignatureHttpSetting;
import com.gallanor.network.HttpClient;

import java.util.List;
import java.util.Map;

/**
 * 打印选择
 */
public class BaPingInterfaceUtils extends HttpInterfaceUtils {

    private static final String tag = "BaPingInterfaceUtils";
    private static final String filterListPath = "/v1/c/baping/filter_list/";

    /**
     * 获取用户上下文匹配的打印选项
     */
    public static void filterList(int userProfile, int userArea, List<String> device, HtCallback<BapResultEntity> callback) {
        // Uses SignatureHttpSetting and the two-argument enqueue, not the auth-bearing settings
        // used elsewhere in this package.
        HttpClient.enqueue(new SignatureHttpSetting() {

            @NonNull
            @Override
            public Map<String, Object> body() {
                // Starts from the base body so its fields are kept. It then adds the fixed
                // category and platform values alongside the caller's profile, area and device
                // list.
                Map<String, Object> map = super.body();
                map.put("category", "mi_print");
                map.put("mobile_platform", 2);
                map.put("app_version", PackageInfoUtils.getVersionName());
                map.put("user_profile", userProfile);
                map.put("user_area", userArea);
                map.put("device", device);
                return map;
            }

            @Override
            public String address() {
                return filterListPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

}
