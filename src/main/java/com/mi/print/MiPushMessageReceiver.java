/*
 * Receives push SDK broadcasts and handles each by its action. A successful "register" command
 * sends the registration id to the app's server, but only when MiAccountManager reports that the
 * id changed. Notification clicks are passed to MiPushUtils; pass-through messages are only
 * logged, and any other action is logged as unhandled.
 */
package com.mi.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallanor.communication.entity.push.PushRegisterEntity;
import com.gallanor.communication.utils.http.PushInterfaceUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.MiAccountManager;
import com.mi.print.utils.MiPushUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public class MiPushMessageReceiver extends BroadcastReceiver {
    private static final String logTag = "MiPushMessageReceiver";

    public static final String MESSAGE_ACTION = "com.xiaomi.push.message";          //透传消息
    public static final String COMMAND_ACTION = "com.xiaomi.push.command";          //命令消息
    public static final String NOTIFICATION_CLICK_ACTION = "com.xiaomi.push.notification.click"; //消息点击

    /**
     * 向自己的服务器注册regId
     * @param regId
     */
    private void registerPushToken(String regId) {
        // Skips the network call when updatePushRegIdIfChanged returns false. Results are only
        // logged, so a failed registration is not retried here.
        if (MiAccountManager.updatePushRegIdIfChanged(regId)) {
            PushInterfaceUtils.registerPush(regId, "mi_push", new HtCallback<PushRegisterEntity>() {
                @Override
                protected void onResult(PushRegisterEntity result) {
                    LogUtils.w(logTag, "pushRegister->onResult:" + result);
                }

                @Override
                protected void onFailure(int errorNo, String errorMsg) {
                    LogUtils.e(logTag, "pushRegister->onFailure:" + errorNo + errorMsg);
                }
            });
        } else {
            LogUtils.w(logTag, "pushRegister:" + "registered");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case COMMAND_ACTION: {
                MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("command");
                LogUtils.w(logTag, "command: " + JsonUtil.toJson(command));
                // Only the "register" command is acted on; other commands are just logged above.
                String cmdName = command.getCommand();
                switch (cmdName) {
                    case "register": {
                        // Only a result code of 0 counts as success; the registration id is taken
                        // as the first command argument, and an empty argument list is skipped.
                        if (command.getResultCode() == 0L) {
                            List<String> arguments = command.getCommandArguments();
                            if (arguments != null && arguments.size() > 0) {
                                registerPushToken(arguments.get(0));
                            }
                        }
                    }
                    break;
                }
            }
            break;
            case MESSAGE_ACTION: {//透传消息
                MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
                LogUtils.w(logTag, "message: " + JsonUtil.toJson(message));
            }
            break;
            case NOTIFICATION_CLICK_ACTION: {//通知栏点击
                MiPushMessage clickMsg = (MiPushMessage) intent.getSerializableExtra("message");
                LogUtils.w(logTag, "clickMsg: " + JsonUtil.toJson(clickMsg));
                // The clicked message and context are passed on with the flag set to true; the
                // handling itself is in MiPushUtils.
                MiPushUtils.handlePushMessage(context, clickMsg, true);
            }
            break;
            default:
                LogUtils.w(logTag, "未处理的的action:" + action);
                break;
        }
    }
}
