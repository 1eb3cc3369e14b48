/*
 * Uploads analytics events and print or preview usage reports to endpoints under a base URL
 * obtained through RouterUtil. Each upload builds an anonymous SignatureWithAuthHttpSettings whose
 * url() joins that base URL with a fixed path and logs the result. Its body() merges the user's
 * stored area and grade, their membership label and call-specific fields. Its headers() add USERID
 * and TOKEN from the current account, while auth() comes from UserAuthUtil. sendTrackEvent is the
 * shared entry for events, and the track helpers call it with fixed area and event names and a
 * callback that only logs the outcome.
 */
package com.gallanor.communication.utils.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.VipInfoBean;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;

import java.util.Map;

/**
 * 数据统计埋点上传
 */
public class TrackEventItfUtils extends HttpInterfaceUtils {
    /**
     * Tag for every log line in this class, including those written by the track helpers'
     * callbacks.
     */
    private final static String logTag = "TrackEventItfUtils";

    //region trackEvent
    private static final String trackEventPath = "/v1/c/track/event/";

    /**
     * @param funcArea   UI界面Id 即func_area
     * @param eventName  事件名称 即event_name
     * @param objName    item name / 埋点名称 即object_name
     * @param objId      item id / 埋点Id 即object_id
     * @param htCallback 事件回调
     */
    public static void sendTrackEvent(String funcArea, String eventName, String objName,
                                      String objId, HtCallback<EmptyEntity> htCallback) {
        // Uses the two-argument enqueue overload, without the trailing boolean that the print and
        // push helpers pass.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {

            @NonNull
            @Override
            public String url() {
                // The base URL is looked up each time url() runs and joined to the path by plain
                // concatenation with no slash handling. The base therefore has to fit with the
                // path's leading '/'.
                String defaultBaseUrl = RouterUtil.getMiHomeService().getBasePaperRestorationUrl();
                String urlString = defaultBaseUrl + trackEventPath;
                LogUtils.d(logTag, "trackEvent:" + urlString);
                return urlString;
            }

            @NonNull
            @Override
            public Map<String, Object> body() {
                // Area and grade come from the app-scope MMKV store under fixed keys.
                // TextUtils.isEmpty treats both null and "" as unset, and either becomes "-1". For
                // example, a stored grade of "" is sent as grade_id "-1".
                String area = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserArea");
                String grade = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserGrade");
                if (TextUtils.isEmpty(area)) {
                    area = "-1";
                }
                if (TextUtils.isEmpty(grade)) {
                    grade = "-1";
                }
                // The membership label defaults to the literal non-member text. It is replaced by
                // the bean's vip_type only when the bean is non-null and is_vip equals exactly 1;
                // any other is_vip value keeps the default.
                String memberRightsType = "非VIP";
                // Fetched each time body() is built, so the label reflects membership at send time
                // rather than at event time.
                VipInfoBean infoBean = RouterUtil.getMiUserCenterService().getMiPrintVipInfoSync();
                if (null != infoBean && infoBean.getIs_vip() == 1) {
                    memberRightsType = infoBean.getVip_type();
                }

                Map<String, Object> map = super.queryParameter();
                // The stored area goes out under province_id and the grade under grade_id. The
                // four event parameters follow, stored exactly as passed.
                map.put("grade_id", grade);
                map.put("province_id", area);
                map.put("func_area", funcArea);
                map.put("event_name", eventName);
                map.put("object_name", objName);
                map.put("object_id", objId);
                map.put("os", "Android");
                // Taken when the body is built, in epoch milliseconds.
                map.put("timestamp", System.currentTimeMillis());
                map.put("user_type", memberRightsType);
                return map;
            }

            @Override
            public AuthEntity auth() {
                // Request auth comes from UserAuthUtil, while the headers below still read the id
                // and token directly from AccountManager.
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String address() {
                return trackEventPath;
            }

            @Override
            public String method() {
                return "POST";
            }

            @NonNull
            @Override
            public Map<String, String> headers() {
                // Adds USERID and TOKEN on top of the parent's headers. getUserInfo() is called
                // once per header and dereferenced directly, so a signed-in account is needed when
                // headers() runs.
                Map<String, String> headers = super.headers();
                headers.put("USERID", AccountManager.getUserInfo().getId());
                headers.put("TOKEN", AccountManager.getUserInfo().getToken());
                return headers;
            }

        }, htCallback);

    }

    //endregion

    //region 统计数据上报
    private static final String reportPath = "/v1/c/rpt/print/app/";

    /**
     * @param area_grade_level 教育体系
     * @param grade_name       年级名称
     * @param htCallback       事件回调
     */
    public static void reportPrintData(String area_grade_level, String grade_name, HtCallback<EmptyEntity> htCallback) {
        // Follows sendTrackEvent's structure, with the same base URL, area and grade fallback,
        // membership label, auth and headers. It posts to reportPath instead and sends report
        // fields.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {

            @NonNull
            @Override
            public String url() {
                String defaultBaseUrl = RouterUtil.getMiHomeService().getBasePaperRestorationUrl();
                String urlString = defaultBaseUrl + reportPath;
                LogUtils.d(logTag, "dataReport:" + urlString);
                return urlString;
            }

            @NonNull
            @Override
            public Map<String, Object> body() {
                String area = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserArea");
                String grade = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserGrade");
                if (TextUtils.isEmpty(area)) {
                    area = "-1";
                }
                if (TextUtils.isEmpty(grade)) {
                    grade = "-1";
                }
                String memberRightsType = "非VIP";
                VipInfoBean infoBean = RouterUtil.getMiUserCenterService().getMiPrintVipInfoSync();
                if (null != infoBean && infoBean.getIs_vip() == 1) {
                    memberRightsType = infoBean.getVip_type();
                }

                Map<String, Object> map = super.queryParameter();
                // distribution_name and detail_type both carry the fixed write_paper value. os and
                // vip are fixed integers here, unlike the "Android" string sendTrackEvent sends
                // for os.
                map.put("distribution_name", "write_paper");
                map.put("member_rights_type", memberRightsType);
                // area_grade_level is sent as detail_name and grade_name as detail_id, so callers
                // must pass them in this order.
                map.put("detail_name", area_grade_level);
                map.put("detail_id", grade_name);
                map.put("detail_type", "write_paper");
                map.put("os", 1);
                // The stored grade and area go out under the plain keys grade and area here, with
                // the same "-1" fallback.
                map.put("grade", grade);
                map.put("area", area);
                map.put("vip", 2);
                return map;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String address() {
                return reportPath;
            }

            @Override
            public String method() {
                return "POST";
            }

            @NonNull
            @Override
            public Map<String, String> headers() {
                Map<String, String> headers = super.headers();
                headers.put("USERID", AccountManager.getUserInfo().getId());
                headers.put("TOKEN", AccountManager.getUserInfo().getToken());
                return headers;
            }

        }, htCallback);

    }

    /**
     * 预习课程数据上报
     *
     * @param area_grade_level 教育体系
     * @param grade_name       年级名称
     * @param tab_name         tab名称   db_table
     * @param htCallback       事件回调
     */
    public static void reportPreLessonData(String area_grade_level, String grade_name, String tab_name, HtCallback<EmptyEntity> htCallback) {
        // Posts to the same reportPath as reportPrintData. It is told apart by parent_name, a
        // fixed distribution and detail code, and the extra db_table field; its url() differs only
        // in the log label.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {

            @NonNull
            @Override
            public String url() {
                String defaultBaseUrl = RouterUtil.getMiHomeService().getBasePaperRestorationUrl();
                String urlString = defaultBaseUrl + reportPath;
                LogUtils.d(logTag, "preLessonDataReport:" + urlString);
                return urlString;
            }

            @NonNull
            @Override
            public Map<String, Object> body() {
                String area = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserArea");
                String grade = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserGrade");
                if (TextUtils.isEmpty(area)) {
                    area = "-1";
                }
                if (TextUtils.isEmpty(grade)) {
                    grade = "-1";
                }
                String memberRightsType = "非VIP";
                VipInfoBean infoBean = RouterUtil.getMiUserCenterService().getMiPrintVipInfoSync();
                if (null != infoBean && infoBean.getIs_vip() == 1) {
                    memberRightsType = infoBean.getVip_type();
                }

                Map<String, Object> map = super.queryParameter();
                map.put("parent_name", "预习");
                map.put("distribution_name", "1007");
                map.put("member_rights_type", memberRightsType);
                map.put("detail_name", area_grade_level);
                map.put("detail_id", grade_name);
                // tab_name is sent unchanged as db_table.
                map.put("db_table", tab_name);
                map.put("detail_type", "1007");
                map.put("os", 1);
                map.put("grade", grade);
                map.put("area", area);
                map.put("vip", 2);
                return map;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String address() {
                return reportPath;
            }

            @Override
            public String method() {
                return "POST";
            }

            @NonNull
            @Override
            public Map<String, String> headers() {
                Map<String, String> headers = super.headers();
                headers.put("USERID", AccountManager.getUserInfo().getId());
                headers.put("TOKEN", AccountManager.getUserInfo().getToken());
                return headers;
            }
        }, htCallback);

    }

    //endregion

    //region trackEvent埋点

    public static void trackDocPrint(String fileName){
        // Sends a doc-print click with the file name as object_name and an empty object_id. The
        // callback only logs, so failures never reach the caller.
        sendTrackEvent("docprint", "doc_print_click", fileName, "", new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.d(logTag, "trackDocPrint->onResult");
            }

            @Override
            protected void onFailure(int code, String msg) {
                // code and msg are concatenated with no separator. For example, code 500 with msg
                // "err" logs as "trackDocPrint->onFailure:500err".
                LogUtils.w(logTag, "trackDocPrint->onFailure:" + code + msg);
            }
        });
    }

    public static void trackPage(String page) {
        // Page-load event with the page name as object_name, using the same log-only callback
        // pattern as trackDocPrint.
        sendTrackEvent("page", "page_load", page, "", new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.d(logTag, "trackEventPage->onResult");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.w(logTag, "trackEventPage->onFailure:" + code + msg);
            }
        });
    }

    public static void trackPrinterFunction(String function) {
        // Printer-function click with the function name as object_name and an empty object_id.
        sendTrackEvent("printer_function", "printer_function_click", function, "", new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.d(logTag, "trackEventPrinterFunction->onResult");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.w(logTag, "trackEventPrinterFunction->onFailure:" + code + msg);
            }
        });
    }

    public static void trackBaPing(String detail) {
        // Click event under the baping area with detail as object_name. Success and failure are
        // only logged, as in the other track helpers.
        sendTrackEvent("baping", "baping_click", detail, "", new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.d(logTag, "trackEventBaPing->onResult");
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.w(logTag, "trackEventBaPing->onFailure:" + code + msg);
            }
        });
    }

    //endregion

}
