/*
 * Broadcast receiver that writes a block of network diagnostics to the log when it receives a
 * connectivity-change intent: device model, current Wi-Fi info, local IP and gateway IP, framed by
 * start and end marker lines. Other actions are ignored, and the receiver changes no state.
 */
package com.gallanor.common.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.WifiUtil;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果相等的话就说明网络状态发生了变化
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            LogUtils.log("---------------------------网络变化监听logger开始---------------------------");
            LogUtils.log("手机信息 --》" + Build.MODEL);
            // Each line fetches the WifiUtil instance again through getInstance with the same
            // context.
            LogUtils.log("手机当前网络信息--》" + WifiUtil.getInstance(context).getWifiInfo(context));
            WifiUtil.getInstance(context);
            LogUtils.log("手机当前IP地址--》" + WifiUtil.getInstance(context).getLocalIpAddress(context));
            LogUtils.log("网关IP --》" + WifiUtil.getInstance(context).getGatewayIp());
            LogUtils.log("---------------------------网络变化监听logger结束---------------------------");

        }
    }
}
