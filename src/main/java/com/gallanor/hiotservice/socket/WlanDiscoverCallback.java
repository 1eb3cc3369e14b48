/*
 * Receives discovery progress and results from SocketManager; devices are reported once resolved
 * and filtered, and loss and failure reports carry only minimal device data.
 */
package com.gallanor.hiotservice.socket;

import com.gallanor.comres.device.GallanorDevice;

public interface WlanDiscoverCallback {
    /**
     * 扫描开始回调
     */
    void onDiscoveryStarted();

    /**
     * 扫描结束回调
     * @param serviceType 结束的服务类型
     */
    void onDiscoveryStopped(String serviceType);

    /**
     * Called when discovery cannot start; SocketManager clears its discovering flag right after
     * this call.
     */
    void onStartDiscoveryFailed(String serviceType, int errorCode);
    void onStopDiscoveryFailed(String serviceType, int errorCode);

    /**
     * 找到服务回调
     */
    void onServiceFound(GallanorDevice serviceInfo);

    /**
     * 服务丢失回调
     */
    void onServiceLost(GallanorDevice info);

    /**
     * 服务解析成功回调
     */
    void onServiceResolved(GallanorDevice device);

    /**
     * 服务解析失败
     */
    void onResolveFailed(GallanorDevice info, int errorCode);

}
