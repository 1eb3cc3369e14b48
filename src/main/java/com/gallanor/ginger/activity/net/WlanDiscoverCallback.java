package com.gallanor.ginger.activity.net;

import android.net.nsd.NsdServiceInfo;

import com.gallanor.comres.device.GallanorDevice;

/**
 * Listener for WlanDiscoverManager. Found services are already filtered by the printer-name
 * keyword, and resolved or lost services arrive as GallanorDevice.
 */
public interface WlanDiscoverCallback {
    /**
     * 服务发现开始
     */
    void onDiscoveryStarted();

    /**
     * 服务发现结束
     *
     * @param serviceType 服务类型
     */
    void onDiscoveryStopped(String serviceType);

    /**
     * 开始服务发现失败
     *
     * @param serviceType 服务类型
     * @param errorCode   错误码
     */
    void onStartDiscoveryFailed(String serviceType, int errorCode);

    /**
     * 停止服务发现失败
     *
     * @param serviceType 服务类型
     * @param errorCode   错误码
     */
    void onStopDiscoveryFailed(String serviceType, int errorCode);

    /**
     * 发现服务
     *
     * @param nsdServiceInfo 获取服务信息
     */
    void onServiceFound(NsdServiceInfo nsdServiceInfo);

    /**
     * 服务解析成功
     *
     * @param gallanorDevice 解析出的设备
     */
    void onServiceResolved(GallanorDevice gallanorDevice);

    /**
     * 服务解析失败
     *
     * @param nsdServiceInfo 获取服务信息
     * @param errorCode      错误码
     */
    void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode);

    /**
     * 服务丢失
     *
     * @param gallanorDevice 服务信息
     */
    void onServiceLost(GallanorDevice gallanorDevice);
}
