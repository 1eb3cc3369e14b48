/*
 * Sets the contract for a per-product device handler: its start page route, whether a reset flow
 * exists, product info reported through ProductInfoCallback, and filling MAC and SN into a device
 * through Callback. It also supplies two UI strings. GingerPvd and LambicPvd implement it.
 */
package com.gallanor.hcd.impl;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.hcd.callback.ProductInfoCallback;
import com.gallanor.network.base.Callback;

public interface IHcdFunctionPvd {

    /**
     * 获取页面路径
     */
    String getStartPagePath();

    /**
     * 是否有复位流程
     */
    boolean isResetFlow();


    /**
     * 获取SN，固件、Mac，模型名等产品信息
     */
    void queryProductInfo(ProductInfoCallback callback);
    /**
     * 补全设备MAC和SN信息
     */
    void completeDeviceInfo(GallanorDevice device, Callback<GallanorDevice> callback);


    /**
     * 获取设备的实时MAC和SN
     */
    void loadDeviceDetails(GallanorDevice device, Callback<GallanorDevice> callback);

    /**
     * 获取打印说明文字
     */
    String getPrintInfoText();
    /**
     * 获取设备tips文字
     */
    String getTipsText();
}
