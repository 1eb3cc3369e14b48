/*
 * Page-load callbacks layered on IWebProtocol: a start notice, a finish notice with the URL, and a
 * load error with code and description.
 */
package com.garrora.monkey.lib_sdk.library.web.listener;

import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

public interface IWebClientStatusProtocol  extends IWebProtocol {

    /**
     * 处理链接打开之前业务
     */
    void onPageStarted();

    /**
     * 处理链接打开之后的业务
     */
    void onPageFinished(String url);

    /**
     * 加载错误
     * @param errorCode
     * @param description
     */
    void onPageLoadError(int errorCode,String description);
}
