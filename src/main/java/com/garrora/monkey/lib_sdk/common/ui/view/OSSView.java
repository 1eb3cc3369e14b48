/*
 * Adds callbacks for when OSS setup finishes and for when a token fetch fails with an error code
 * and text.
 */
package com.garrora.monkey.lib_sdk.common.ui.view;

public interface OSSView extends BaseView {


    /**
     *  OSS初始化完毕
     */
    void onInitOssFinished();

    /**
     *  获取OSSToken 失败，常见错误为Token过期
     *  根据错误码进行相关的对应处理
     */
    void onGetOSSTokenFailed(int errorCode, String tipText);
}
