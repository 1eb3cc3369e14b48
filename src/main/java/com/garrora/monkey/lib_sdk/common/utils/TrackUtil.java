/*
 * Sends analytics events through SensorsDataAPI and defines the event names, property keys and
 * numeric codes that callers pass in. trackOut and trackOutNoParams are the public entry points,
 * and each first adds a "timestamp" of the current epoch milliseconds. trackOut then hands off to
 * track, which nests the whole object as one string under event_params. trackOutNoParams hands off
 * to trackNoParams, which sends each property as its own field. Exceptions from building or
 * sending the event are logged, not thrown.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.monkey.lib_sdk.utils.Logger;

import org.json.JSONObject;

public class TrackUtil {

    /**
     * These codes share numbers with others here (VALUE_STATE_UNINTALL is also 0 and
     * VALUE_STATE_INSTALL is also 1), so a value only has meaning together with the key it was
     * sent under.
     */
    public static final int VALUE_STATE_SUCCESS = 0;
    public static final int VALUE_STATE_FAIL = 1;
    public static final String KEY_SEND_STATE = "send_state";
    public static final String KEY_SEND_CHANNEL = "send_channel";
    public static final String VALUE_SHARE_CHANNEL_QZONE = "Qzone";
    public static final String VALUE_SHARE_CHANNEL_QQ = "Qcontacts";
    public static final String VALUE_SHARE_CHANNEL_WECHAT = "WeChatContacts";
    public static final String VALUE_SHARE_CHANNEL_TIMELINE = "WeChatMoments";
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_EVENT_PARAMS = "event_params";
    public static final String KEY_EVENT_DURATION = "event_duration";
    public static final String KEY_EVENT_CHANNEL = "event_sdk_channel";
    public static final int VALUE_STATE_INSTALL=1;
    public static final int VALUE_STATE_UNINTALL=0;
    public static final int VALUE_STATE_OTHER=2;

    public static final int PRACTICE_SEND_SUCCESS=0;
    public static final int PRACTICE_SEND_FAIL=1;
    public static final int PRACTICE_SEND_BREAK=2;

    public static final String WEEK_PRACTICE_VIEW="weekPracticeView";
    public static final String WRONG_QUESTION_VIEW="wrongQuestionView";
    public static final String RESULTSENDOUT="resultSendOut";
    public static final String WEEK_PRACTICE_SENDOUT="weekPracticeSendOut";
    public static final String WEEK_PRACTICE_PRINT="weekPracticePrint";
    public static final String WEEKREPORTSENDOUT="weekReportSendOut";
    public static final String SCREEN_CAPTURE="screen_capture";
    public static final String SHARE_CLICK="share_click";
    public static final String CORRECTION_CHECK="check";
    public static final String PRACTICE_FINISH_ONLINE="finishOnlinePractice";
    public static final String PRACTICE_START_ONLINE="startOnlinePractice";
    public static final String PRACTICE_ONLINE_RESULT_SENDOUT="onlineResultSendOut";


    /**模式识别**/
    public static final String KEY_BOOK_VERSION = "book_version";
    public static final String KEY_GRADE = "grade";
    public static final String KEY_VOLUME = "volume";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_LESSON = "lesson";
    public static final String KEY_QUESTION_IMG_NUMS="question_img_nums";//一道题目规定的拍摄照片数量
    public static final String KEY_QUESTION_IMG_CORRECT_NUMS="question_img_correct_nums";//批改独立句子总计数
    public static final String KEY_QUESTION_IMG_WRONG_NUMS="question_img_wrong_nums";//批改独立句子错题总计数

    public static final String KEY_AIZUOYE="aizuoye";//爱作业
    public static final String KEY_XIAOYUANKOUSUAN="xiaoyuankousuan";//小猿口算
    public static final String KEY_ZUOYEBANG="zuoyebang";//作业帮
    public static final String MINEVIEW="mineView";//在线练习首页-我的tab点击
    public static final String COMPETITOR="competitor";//竞品检测

    // Wraps the params as a string under "event_params"
    private static void track(String eventName, JSONObject params) {
        try {
            if (params == null) {
                SensorsDataAPI.sharedInstance().track(eventName);
            } else {
                // Example: params {"grade":"3","timestamp":123} are sent as
                // {"event_params":"{\"grade\":\"3\",\"timestamp\":123}"}, a single string property
                // rather than separate ones.
                JSONObject json=new JSONObject();
                json.put(KEY_EVENT_PARAMS,params.toString());
                SensorsDataAPI.sharedInstance().track(eventName, json);
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }
    // Sends the params as they are, without wrapping
    private static void trackNoParams(String eventName, JSONObject params) {
        try {
            if (params == null) {
                SensorsDataAPI.sharedInstance().track(eventName);
            } else {
                // Each key of params becomes its own event property; for example, {"grade":"3"}
                // arrives as a property named grade.
                SensorsDataAPI.sharedInstance().track(eventName, params);
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    public static void trackOut(String eventName) {
        // trackOut replaces a null argument with a new JSONObject, so the event still carries a
        // timestamp.
        trackOut(eventName, null);
    }

    public static void trackOutNoParams(String eventName, JSONObject params) {
        try {
            if (params == null) {
                params = new JSONObject();
            }
            // The timestamp is written into the caller's own JSONObject, and put replaces any
            // earlier value, so an object reused across calls carries the latest time.
            params.put("timestamp", System.currentTimeMillis());
            trackNoParams(eventName,params);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }


    public static void trackOut(String eventName, JSONObject params) {
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("timestamp", System.currentTimeMillis());
            track(eventName, params);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

}
