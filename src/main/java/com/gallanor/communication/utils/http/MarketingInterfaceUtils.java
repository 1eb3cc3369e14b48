/*
 * Makes two marketing requests. One fetches the online ads for this app and version without
 * overriding auth. The other reports a user action on one ad resource using the signed-in user's
 * auth. Both go through HttpClient.enqueue with an anonymous settings object, and they share no
 * state.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.marketing.MktEntity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureHttpSetting;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.util.List;
import java.util.Map;

public class MarketingInterfaceUtils extends HttpInterfaceUtils {
    private static final String TAG = "MarketingInterfaceUtils";
    /**
     * 营销相关的请求链接
     */
    private static final String adPath = "/v1/c/res/app/ad/";
    private static final String adViewCountPath = "/v1/c/res/ad_res_view_count/";

    /**
     * 获取营销广告内容(查询所有在线广告)
     */
    public static void getMarketingAds(HtCallback<List<MktEntity>> callback) {
        // SignatureHttpSetting is used with no auth override, so this class adds no user
        // credentials to the ad list request.
        HttpClient.enqueue(new SignatureHttpSetting(){
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> parameter = super.queryParameter();
                parameter.put("category", "mi_print");
                parameter.put("platform", "android");
                // category and platform are fixed. Only app_version varies, read from the
                // installed package when the query is built.
                parameter.put("app_version", PackageInfoUtils.getVersionName());
                return parameter;
            }

            @Override
            public String address() {
                return adPath;
            }
        }, callback, true);
    }

    /**
     * 统计广告行为
     */
    public static void reportAdView(String mResourceId, String action, HtCallback<EmptyEntity> callback) {
        // Reports an action on one ad resource as a GET query, with auth from UserAuthUtil. This
        // call passes false as the last enqueue argument, where the ad fetch passes true.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> parameter = super.queryParameter();
                parameter.put("resource_id", mResourceId);
                parameter.put("action", action);
                return parameter;
            }

            @Override
            public String address() {
                return adViewCountPath;
            }
        }, callback, false);
    }
}
