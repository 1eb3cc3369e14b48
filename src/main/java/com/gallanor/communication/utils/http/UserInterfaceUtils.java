/*
 * Wraps user-facing backend endpoints in static methods: account, privacy consent, messages, VIP
 * activities, app upgrade and config. Each method builds a one-off anonymous
 * SignatureWithAuthHttpSettings and passes it, with the caller's callback, to HttpClient.enqueue.
 * Every settings object overrides address(), method() and auth(), the last always delegating to
 * UserAuthUtil.getUserAuth(). Some also extend the map from super.queryParameter() or supply a
 * body, built by hand or through HttpInterfaceUtils.toMap. The overrides compute their values only
 * when called, so language, app version and account data are read then, not when the static method
 * runs. Apart from the path constants, the methods share no state.
 */
package com.gallanor.communication.utils.http;

import android.os.Build;

import androidx.annotation.NonNull;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.communication.entity.enterprise.PermissionStatusEntity;
import com.gallanor.communication.entity.enterprise.PrivacyAuthResultEntity;
import com.gallanor.communication.entity.enterprise.StatusStrEntity;
import com.gallanor.communication.entity.user.DeviceCategoryEntity;
import com.gallanor.communication.entity.user.DisclaimerResultEntity;
import com.gallanor.communication.entity.user.FreeVipEntity;
import com.gallanor.communication.entity.user.MessageBean;
import com.gallanor.communication.entity.user.MessageCntEntity;
import com.gallanor.communication.entity.user.MessageListBean;
import com.gallanor.communication.entity.user.OpActivityQueryBean;
import com.gallanor.communication.entity.user.PrivacyAuthEntity;
import com.gallanor.communication.entity.user.PrivacyBean;
import com.gallanor.communication.entity.user.PrivacySensitiveEntity;
import com.gallanor.communication.entity.user.UpgradeBean;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.entity.user.UserDestroyEntity;
import com.gallanor.communication.entity.user.VersionListBean;
import com.gallanor.communication.entity.user.VipBean;
import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.AppConfigEntity;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.iot.miot.XmTokenEntity;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static request helpers and the immutable relative paths they return from address();
 * none of the methods returns a value, so every outcome reaches callers through the callback they
 * pass in.
 */
public class UserInterfaceUtils extends HttpInterfaceUtils {
    // 用户

    private static final String disclaimerReauthPath = "/v1/c/user/privacy/disclaimer_reauth/";
    /**
     * The disclaimer paths mirror the privacy auth and reauth paths below, differing only by the
     * disclaimer_ segment, so choosing the wrong constant silently hits the other consent flow.
     */
    private static final String disclaimerAuthPath = "/v1/c/user/privacy/disclaimer_auth/";
    private static final String logoutPath = "/v1/c/user/logout/";
    private static final String xmTokenRefreshPath = "/v1/c/xm/token/refresh/";
    /**
     * Used by fetchUserInfo for its GET.
     */
    private static final String userInfoPath = "/v1/c/user/info/";

    /**
     * Holds the same string as userInfoPath; updateUserInfo uses this one for its PUT, so the read
     * and write go to one resource and differ only by HTTP method.
     */
    private static final String userInfoEndpoint = "/v1/c/user/info/";
    /**
     * Read by fetchPresignedUrl, which sends file_type and useto as query keys.
     */
    private static final String presignedUrlPath = "/v1/c/user/presigned_url/";

    /**
     * Destroy and confirm form a two-step pair: requestUserDestroy posts to the first,
     * confirmUserDestroy posts a UserDestroyEntity to the second.
     */
    private static final String destroyPath = "/v1/c/user/destroy/";
    private static final String destroyConfirmPath = "/v1/c/user/destroy/confirm/";
    private static final String reauthPath = "/v1/c/user/privacy/reauth/";
    private static final String authPath = "/v1/c/user/privacy/auth/";
    /**
     * Target of submitPermissionStatus, which reports a single permission decision per call.
     */
    private static final String permissionPath = "/v1/c/user/privacy/permission/";
    private static final String bindPath = "/v1/c/user/privacy/bind/";
    private static final String sensitiveInfoPath = "/v1/c/user/privacy/sensitive_info/";

    /**
     * Read by fetchDownloadInfo, whose POST body is built by hand from an email address and the
     * account id.
     */
    private static final String downloadInfoPath = "/v1/c/download/info/";
    private static final String buyLinkPath = "/v1/c/res/shop/buy_link/";
    private static final String deviceCategoryPath = "/v1/c/device/category/";


    /**
     * Upgrade check and release history share the category and platform query keys.
     */
    private static final String upgradePath = "/v1/c/res/app/upgrade/";
    private static final String releaseHistoryPath = "/v1/c/res/app/release_history/";

    // 消息
    private static final String unreadCountPath = "/v1/c/user_center/uhmsg/unread_cnt/";
    private static final String messageListPath = "/v1/c/user_center/uhmsg/";
    /**
     * Template path: fetchMessage substitutes the literal {id} token, so the braces must stay
     * exactly as written for the replacement to match.
     */
    private static final String messagePath = "/v1/c/user_center/uhmsg/{id}/";
    // 其他

    private static final String appConfigPath = "/v1/c/res/app/app_config/";

    /**
     * Queried by fetchVipInfo. The three activity paths that follow take POST bodies.
     */
    private static final String vipInfoPath = "/v1/c/user/vip_info/";
    private static final String popupPath = "/v1/c/vip/mi_print/activity/popup/";
    private static final String freeForNewcomerPath = "/v1/c/vip/mi_print/activity/free_for_newcomer/";
    private static final String freeVipPath = "/v1/c/vip/mi_print/activity/free_vip/";


    /**
     * GETs privacy re-authorization content for a consent type and delivers it to htCallback as
     * PrivacyBean. The country argument is sent under the mobile_id key as given.
     */
    public static void fetchPrivacyReauth(int type, String country, HtCallback<PrivacyBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                // Language is worked out each time the parameters are built: a Chinese locale, as
                // LanguageUtils reports it, gives "zh", and anything else gives "en", so the
                // server only ever receives these two codes.
                String language = LanguageUtils.isChinese() ? "zh" : "en";

                // Starts from the base class parameters so anything the signature settings add
                // survives. The keys put afterwards replace any base entries with the same name.
                Map<String, Object> paras = super.queryParameter();
                paras.put("type", type);
                paras.put("mobile_id", country);
                paras.put("language", language);
                return paras;
            }

            @Override
            public String address() {
                return reauthPath;
            }

            @Override
            public AuthEntity auth() {
                // Auth is fetched when auth() is called, not captured when fetchPrivacyReauth
                // runs, so it reflects whatever user auth exists at that moment.
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        // Hands the settings and callback to HttpClient. This method returns nothing, so the
        // parsed PrivacyBean or an error reaches the caller only through htCallback.
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * POSTs a sensitive-info consent for a type and country. The body is a PrivacySensitiveEntity
     * carrying the app version name, the Android SDK level as text and the build's incremental
     * string, with null passed as the last constructor argument.
     */
    public static void submitSensitiveInfo(int type, String country, HtCallback<StatusStrEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {

            @Override
            public Map<String, Object> body() {
                // Version values are read when the body is built. The SDK level is converted to a
                // string, so level 34 is sent as "34".
                PrivacySensitiveEntity request = new PrivacySensitiveEntity(type, country, PackageInfoUtils.getVersionName(),
                        String.valueOf(Build.VERSION.SDK_INT), Build.VERSION.INCREMENTAL, null);
                // toMap turns the entity into the body map, so the key names come from that
                // entity's field mapping and not from this method.
                return HttpInterfaceUtils.toMap(request);
            }

            @Override
            public String address() {
                return sensitiveInfoPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }


    /**
     * Looks up a purchase link for a device model. modelCategory is sent as slug, and platform is
     * the fixed string "android" on every call.
     */
    public static void fetchBuyLink(String modelName, String modelCategory,
                                           HtCallback<UrlEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("model", modelName);
                paras.put("slug", modelCategory);
                paras.put("platform", "android");
                return paras;
            }

            @Override
            public String address() {
                return buyLinkPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Lists earlier app releases for a category. countryCode travels under the platform key, the
     * same key checkAppUpgrade uses for its country code.
     */
    public static void fetchReleaseHistory(String modelCategory,String countryCode,
                                    HtCallback<VersionListBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("category", modelCategory);
                paras.put("platform", countryCode);
                return paras;
            }

            @Override
            public String address() {
                return releaseHistoryPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * POSTs the user's disclaimer decision. The body is built exactly as in submitPrivacyAuth:
     * type, value, app version, SDK level, incremental build string and an empty list. Only the
     * target path differs.
     */
    public static void submitDisclaimerAuth(int type, int value,
                                            HtCallback<PrivacyAuthResultEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                // A new empty ArrayList is passed on each call, so every request carries an empty
                // list rather than sharing one between requests.
                PrivacyAuthEntity request = new PrivacyAuthEntity(type, value, PackageInfoUtils.getVersionName(),
                        String.valueOf(Build.VERSION.SDK_INT), Build.VERSION.INCREMENTAL, new ArrayList<>());
                return HttpInterfaceUtils.toMap(request);
            }

            @Override
            public String address() {
                return disclaimerAuthPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * GETs disclaimer re-authorization data for a type, optionally pinned to a version. The result
     * arrives as DisclaimerResultEntity.
     */
    public static void fetchDisclaimerReauth(int type, String version, HtCallback<DisclaimerResultEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                String language = LanguageUtils.isChinese() ? "zh" : "en";
                Map<String, Object> paras = super.queryParameter();
                paras.put("type", type);
                paras.put("language", language);
                // A null version leaves the key out entirely rather than sending an empty value.
                // For example, type 2 with version null yields only type and language, while
                // version "1.0" adds a third key.
                if (version != null) {
                    paras.put("version", version);
                }
                return paras;
            }

            @Override
            public String address() {
                return disclaimerReauthPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * @param emailStr 邮箱地址
     */
    public static void fetchDownloadInfo(String emailStr, String[] modelList, HtCallback<JSONObject> htCallback) {
        // POSTs the email address and supported model list to the download-info endpoint. The
        // response is handed back as a JSONObject rather than a typed entity.
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {


            @Override
            public Map<String, Object> body() {
                // Starts from a fresh map instead of super.body(), so nothing from the base body
                // is included here.
                Map<String, Object> paras = new HashMap<>();
                paras.put("email", emailStr);
                // mobile_id is the logged-in account's id, read when the body is built.
                // AccountManager must hold user info at that moment for this line to succeed.
                paras.put("mobile_id", AccountManager.getUserInfo().getId());
                // A null model list is replaced by an empty array, so support_model_list is
                // present in every request.
                paras.put("support_model_list", modelList == null ? new String[0] : modelList);
                return paras;
            }

            @Override
            public String address() {
                return downloadInfoPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Claims the newcomer free offer using the aid and sid values in the body. Unlike the other
     * methods, its callback is a plain Callback typed on HtResponseEntity instead of an HtCallback
     * of a payload entity.
     */
    @Deprecated
    public static void claimFreeForNewcomer(String aid, String sid, Callback<HtResponseEntity> callback) {
        SignatureWithAuthHttpSettings settings = new SignatureWithAuthHttpSettings() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("aid", aid);
                params.put("sid", sid);
                return params;
            }

            @Override
            public String address() {
                return freeForNewcomerPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(settings, callback, true);
    }

    /**
     * Claims a free VIP of the given type. vipType is the only body key, sent as vip_type, and the
     * result is parsed as FreeVipEntity.
     */
    public static void claimFreeVip(String vipType, HtCallback<FreeVipEntity> htCallback) {
        SignatureWithAuthHttpSettings settings = new SignatureWithAuthHttpSettings() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("vip_type", vipType);
                return params;
            }

            @Override
            public String address() {
                return freeVipPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(settings, htCallback, true);
    }

    /**
     * Fetches one page of user-center messages. pageIndex is sent as page and size as size, passed
     * through unchanged, so whether numbering starts at 0 or 1 is decided by the server.
     */
    public static void fetchMessageList(int size, int pageIndex, HtCallback<MessageListBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("page", pageIndex);
                paras.put("size", size);
                // Uses the same fixed package_name value as fetchUnreadMessageCount, so both calls
                // are scoped to the same package.
                paras.put("package_name", "mi_print");
                return paras;
            }

            @Override
            public String address() {
                return messageListPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Requests a presigned URL. type is sent as file_type and usage as useto, and the result is a
     * PresignedUrlEntity.
     */
    public static void fetchPresignedUrl(String type, String usage, HtCallback<PresignedUrlEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("file_type", type);
                paras.put("useto", usage);
                return paras;
            }

            @Override
            public String address() {
                return presignedUrlPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * GETs the unread message count, scoped by the same fixed package_name that fetchMessageList
     * sends.
     */
    public static void fetchUnreadMessageCount(HtCallback<MessageCntEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            // The @NonNull promise holds because the method returns the map it has just written
            // into: a null base map would already have failed on put.
            @NonNull
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("package_name", "mi_print");
                return paras;
            }

            @Override
            public String address() {
                return unreadCountPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * GETs the current user's profile with no extra query keys. The response type matches the one
     * updateUserInfo returns, so both can feed the same profile handling.
     */
    public static void fetchUserInfo(HtCallback<MiUserInfoEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return userInfoPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * GETs VIP status for the user identified by the current auth, parsed as VipBean. No query or
     * body keys are added.
     */
    public static void fetchVipInfo(HtCallback<VipBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return vipInfoPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Sends a POST to the logout path with only the base body and the current user auth; the reply
     * is parsed as EmptyEntity.
     */
    public static void logout(HtCallback<EmptyEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return logoutPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Queries an activity popup via POST. opAid is sent under the body key type, and os is always
     * the constant 1.
     */
    public static void fetchOpActivityPopup(int opAid, HtCallback<OpActivityQueryBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {


            @Override
            public Map<String, Object> body() {
                Map<String, Object> map = new HashMap<>();
                map.put("type", opAid);
                map.put("os", 1);
                return map;
            }

            @Override
            public String address() {
                return popupPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * GETs a refreshed token for the given app name. app_name is the only added query key, and the
     * new token arrives as XmTokenEntity.
     */
    public static void refreshXmToken(String appName, HtCallback<XmTokenEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("app_name", appName);
                return paras;
            }

            @Override
            public String address() {
                return xmTokenRefreshPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }


    /**
     * GETs a single message by id, parsed as MessageBean.
     */
    public static void fetchMessage(String id, HtCallback<MessageBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                // The id is put into the path, so id "42" gives /v1/c/user_center/uhmsg/42/. The
                // id must not be null, because String.replace throws on a null replacement, and it
                // is inserted exactly as passed.
                return messagePath.replace("{id}", id);
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * PUTs profile changes to the path fetchUserInfo reads, returning the updated
     * MiUserInfoEntity.
     */
    public static void updateUserInfo(String avatar, String nickName, HtCallback<MiUserInfoEntity> htCallback) {
        SignatureWithAuthHttpSettings httpSettings = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                // Builds on the base body map. An empty string leaves that key out: avatar "" with
                // nickName "abc" sends only nick_name. Both arguments must be non-null, since
                // isEmpty is called on each.
                Map<String, Object> paras = super.body();
                if (!avatar.isEmpty()) {
                    paras.put("avatar", avatar);
                }
                if (!nickName.isEmpty()) {
                    paras.put("nick_name", nickName);
                }
                return paras;
            }

            @Override
            public String address() {
                return userInfoEndpoint;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "PUT";
            }
        };
        HttpClient.enqueue(httpSettings, htCallback, true);
    }

    /**
     * Checks for an app upgrade given the current version, category and country code. The country
     * code is sent as platform, matching fetchReleaseHistory.
     */
    public static void checkAppUpgrade(String appVersion,String appCategory, String appCountryCode,
                                               HtCallback<UpgradeBean> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("version", appVersion);
                paras.put("category", appCategory);
                paras.put("platform", appCountryCode);
                return paras;
            }

            @Override
            public String address() {
                return upgradePath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }


    /**
     * Starts account destruction with a POST and delivers a UserDestroyEntity.
     */
    public static void requestUserDestroy(HtCallback<UserDestroyEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return destroyPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            // Returns the base body unchanged, so this POST carries no fields of its own.
            @Override
            public Map<String, Object> body() {
                return super.body();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Takes the same UserDestroyEntity type that requestUserDestroy delivers, serialises it with
     * toMap and POSTs it to the confirm path. A caller can therefore pass that earlier response
     * straight back as the second step.
     */
    public static void confirmUserDestroy(UserDestroyEntity request, HtCallback<StatusStrEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return destroyConfirmPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public Map<String, Object> body() {
                return HttpInterfaceUtils.toMap(request);
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }
    /**
     * GETs the device categories available to an app. The app version sent is the installed
     * version name with its last segment removed, and the result is a list of
     * DeviceCategoryEntity.
     */
    public static void fetchDeviceCategories(String appName, HtCallback<List<DeviceCategoryEntity>> callback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                String appVersionFull = PackageInfoUtils.getVersionName();
                // Drops the text after the last dot, so "2.5.1" becomes "2.5" and "2.5" becomes
                // "2". The version name must contain a dot: otherwise lastIndexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException.
                String appVersion = appVersionFull.substring(0, appVersionFull.lastIndexOf("."));
                Map<String, Object> paras = super.queryParameter();
                paras.put("app_name", appName);
                paras.put("app_version", appVersion);
                return paras;
            }

            @Override
            public String address() {
                return deviceCategoryPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, callback, true);
    }

    /**
     * GETs app configuration. Unlike fetchDeviceCategories, the app version is taken from the
     * caller as passed, not trimmed.
     */
    public static void getAppConfig(String appName, String appVersion, HtCallback<AppConfigEntity> callback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> paras = super.queryParameter();
                paras.put("app_name", appName);
                paras.put("app_version", appVersion);
                return paras;
            }

            @Override
            public String address() {
                return appConfigPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        };
        HttpClient.enqueue(setting, callback, true);
    }

    /**
     * POSTs a privacy consent decision (type and value) together with app version, SDK level and
     * build string, through the same PrivacyAuthEntity shape that submitDisclaimerAuth uses.
     */
    public static void submitPrivacyAuth(int type, int value, HtCallback<PrivacyAuthResultEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                PrivacyAuthEntity request = new PrivacyAuthEntity(type, value, PackageInfoUtils.getVersionName(),
                        String.valueOf(Build.VERSION.SDK_INT), Build.VERSION.INCREMENTAL, new ArrayList<>());
                return HttpInterfaceUtils.toMap(request);
            }

            @Override
            public String address() {
                return authPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }

    /**
     * Binds privacy and permission tokens in a single POST, parsed as StatusStrEntity.
     */
    public static void bindPrivacyPermissions(String[] privacyTokens, String[] permissionTokens,
                                              HtCallback<StatusStrEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                // Both arrays are put into the body exactly as passed. A null array is stored as
                // null and is not replaced with an empty one, as fetchDownloadInfo does for its
                // list.
                Map<String, Object> requestBody = new HashMap<>();
                requestBody.put("privacy_token_list", privacyTokens);
                requestBody.put("permission_token_list", permissionTokens);
                return requestBody;

            }

            @Override
            public String address() {
                return bindPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };
        HttpClient.enqueue(setting, htCallback, true);
    }


    /**
     * Reports one permission decision: permissionType is sent as type, the permission string as
     * name and allowed as action, plus app, SDK and build version fields.
     */
    public static void submitPermissionStatus(int permissionType, String permission, int allowed,
                                              HtCallback<PermissionStatusEntity> htCallback) {
        SignatureWithAuthHttpSettings setting = new SignatureWithAuthHttpSettings() {


            @Override
            public Map<String, Object> body() {
                // User info may be absent. In that case mobile_id is simply not sent, and the rest
                // of the report still goes out.
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                // The body starts from the map returned by super.queryParameter(), so any entries
                // the base settings put there are sent inside this body.
                Map<String, Object> paras = super.queryParameter();
                paras.put("type", permissionType);
                paras.put("name", permission);
                if (userInfo != null) {
                    paras.put("mobile_id", userInfo.getId());
                }
                paras.put("action", allowed);
                paras.put("app_version", PackageInfoUtils.getVersionName());
                // os_version is the SDK level as text, so 34 becomes "34", while ui_version is the
                // raw incremental build string.
                paras.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                paras.put("ui_version", Build.VERSION.INCREMENTAL);

                return paras;
            }

            @Override
            public String address() {
                return permissionPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        };

        HttpClient.enqueue(setting, htCallback, true);
    }
}
