/*
 * Turns an incoming push message into navigation. handlePushMessage parses the message content as
 * JSON into PushMsgEntity and switches on its action string: one action opens a named screen,
 * three read a "url" parameter, and two open fixed screens. When startNewTask is set, the
 * start_activity and start_mi_web actions first check whether a device is bound and the main
 * screen is on the stack. If not, they forward the whole message to NotificationActivity and stop.
 * Bad content, unknown actions and missing parameters go to redirectToSplash, which opens the
 * splash screen only in that same unbound case and otherwise just logs.
 */
package com.mi.print.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gallanor.common.web.WebActivity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.orion.activity.ExamPaperHomeActivity;
import com.gallanor.usercenter.activity.SoftwareVersionActivity;
import com.mi.print.MainActivity;
import com.mi.print.activity.NotificationActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.entity.PushMsgEntity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * 小米推送处理。
 */
public class MiPushUtils {
    private static final String TAG = "MiPushUtils";

    /**
     * These values are compared exactly against the action field of the parsed message.
     */
    private static final String ACTION_START_ACTIVITY = "start_activity";
    private static final String ACTION_START_MI_WEB = "start_mi_web";
    private static final String ACTION_START_WEB = "start_web";
    private static final String ACTION_START_SCHEME = "start_scheme";
    private static final String ACTION_START_UPGRADE = "start_upgrade";
    private static final String ACTION_START_EXAM_PAPER_REDUCTION_HOME = "start_exam_paper_reduction_home";

    /**
     * Shows the splash screen unless a device is bound and MainActivity is in the stack; in that
     * case the error is only logged and the user stays where they are.
     */
    private static void redirectToSplash(Context context, String errorReason) {
        if (IotInterface.isDeviceBound() && ActivityStack.isInsideActivity(MainActivity.class)) {
            LogUtils.w(TAG, "bound:" + errorReason);
        } else {
            LogUtils.w(TAG, "unbound:" + errorReason);
            Intent unboundIntent = new Intent(context, SplashActivity.class);
            unboundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(unboundIntent);
        }
    }

    /**
     * 当app未绑定设备时，需要打开NotificationActivity处理小米push，当app打开时，直接跳转。
     *
     * @param context
     * @param message 小米push数据
     * @return 是否需要立即处理MainActivity中的跳转逻辑
     */
    private static boolean handleNotificationIfUnbound(Context context, MiPushMessage message) {
        // Uses the same condition as redirectToSplash. True means the caller may navigate now;
        // false means the message has already been handed off.
        if (IotInterface.isDeviceBound() && ActivityStack.isInsideActivity(MainActivity.class)) {
            return true;
        } else {
            LogUtils.w(TAG, "NotificationActivity");
            Intent notificationIntent = new Intent(context, NotificationActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The unchanged push message is attached, so the opened screen receives the original
            // content.
            notificationIntent.putExtra("message", message);
            context.startActivity(notificationIntent);
            return false;
        }
    }

    /**
     * 小米后台推送消息过来之后，App获取数据后，根据内容进行跳转操作。
     */
    public static void handlePushMessage(Context context, MiPushMessage message, boolean startNewTask) {
        // A null result means the content could not be parsed into the entity, which leads to the
        // splash fallback at the end.
        PushMsgEntity mMsg = JsonUtil.parseJson(message.getContent(), PushMsgEntity.class);
        if (mMsg != null) {
            String action = mMsg.getAction();
            List<PushMsgEntity.ParamsBean> paramsBeans = mMsg.getParams();
            String url = "";
            switch (action) {
                case ACTION_START_ACTIVITY:
                    // Without startNewTask the bound check is skipped and the screen opens inside
                    // the caller's task.
                    if (startNewTask && !handleNotificationIfUnbound(context, message)) break;
                    String className = mMsg.getClassName();
                    if (!TextUtils.isEmpty(className)) {
                        Intent activityIntent = new Intent();
                        if (startNewTask) {
                            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The class name from the message is resolved inside this app's package.
                        // Every parameter becomes a string extra, and a repeated key keeps its
                        // last value.
                        activityIntent.setClassName(context, className);
                        if (paramsBeans != null && paramsBeans.size() > 0) {
                            for (PushMsgEntity.ParamsBean bean : paramsBeans) {
                                activityIntent.putExtra(bean.getKey(), bean.getValue());
                            }
                        }
                        // A failed start, such as an unknown class name, falls back to the splash
                        // screen with the exception message.
                        try {
                            context.startActivity(activityIntent);
                        } catch (Exception e) {
                            redirectToSplash(context, e.getMessage());
                        }
                    } else {
                        redirectToSplash(context, "className is null");
                    }
                    break;

                // Unlike start_mi_web, this action skips the bound check and always sets
                // FLAG_ACTIVITY_NEW_TASK, whatever startNewTask says.
                case ACTION_START_WEB://打开HyBrid H5页面
                    if (paramsBeans != null && paramsBeans.size() > 0) {
                        for (PushMsgEntity.ParamsBean paramsBean : paramsBeans) {
                            // Only the first parameter with key "url" is used.
                            if (paramsBean.getKey().equals("url")) {
                                url = paramsBean.getValue();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(url)) {
                            Intent i = new Intent(context, WebActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("intent_key_web_url", url);
                            context.startActivity(i);
                        } else {
                            redirectToSplash(context, "url is null");
                        }
                    } else {
                        redirectToSplash(context, "params is null");
                    }
                    break;
                case ACTION_START_MI_WEB://打开小米H5页面
                    if (startNewTask && !handleNotificationIfUnbound(context, message)) break;
                    if (paramsBeans != null && paramsBeans.size() > 0) {
                        for (PushMsgEntity.ParamsBean paramsBean : paramsBeans) {
                            if (paramsBean.getKey().equals("url")) {
                                url = paramsBean.getValue();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(url)) {
                            Intent i = new Intent(context, WebViewActivity.class);
                            if (startNewTask) {
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            i.putExtra("intent_key_web_url", url);
                            context.startActivity(i);
                        } else {
                            redirectToSplash(context, "url is null");
                        }
                    } else {
                        redirectToSplash(context, "params is null");
                    }
                    break;
                // Any app that handles an ACTION_VIEW intent for the parsed URI may open it. If
                // none can, the exception is caught and the splash screen is shown.
                case ACTION_START_SCHEME://跳转自定义Scheme
                    if (paramsBeans != null && paramsBeans.size() > 0) {
                        for (PushMsgEntity.ParamsBean paramsBean : paramsBeans) {
                            if (paramsBean.getKey().equals("url")) {
                                url = paramsBean.getValue();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(url)) {
                            Intent schemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (startNewTask) {
                                schemeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            try {
                                context.startActivity(schemeIntent);
                            } catch (Exception e) {
                                redirectToSplash(context, e.getMessage());
                            }
                        } else {
                            redirectToSplash(context, "url is null");
                        }
                    } else {
                        redirectToSplash(context, "params is null");
                    }
                    break;
                // The two fixed-screen actions ignore parameters and the bound check, and always
                // start in a new task.
                case ACTION_START_UPGRADE:
                    Intent startUpdateIntent = new Intent(context, SoftwareVersionActivity.class);
                    startUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startUpdateIntent);
                    break;
                case ACTION_START_EXAM_PAPER_REDUCTION_HOME:
                    Intent intent = new Intent(context, ExamPaperHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    redirectToSplash(context, "unknow action");
                    break;
            }
        } else {
            redirectToSplash(context, "PushMsgEntity is null");
        }
    }
}
