/*
 * Contract for turning an original OkHttp request into one carrying extra parameters: getRequest
 * builds the result, and the two map hooks supply the shared and the request-specific parameters.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public interface IRequest {
    //公共参数
    Map<String,String> getCommonParams(Map<String,String> old);

    //自定义参数
    Map<String,String> getOtherParams(Map<String,String> old);

    Request getRequest() throws IOException;
}
