/*
 * Network contract that modules register. Setters such as url, method, param and useGZip return
 * the connection for chaining. request then delivers either the body or a status code and error to
 * Callback, while requestJSON returns a parsed JSONObject or throws PaymentException.
 */
package com.norlatix.register.function;

import com.norlatix.exception.PaymentException;

import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于注册Mipay所使用的网络模块
 */
public interface IConnection {
    String POST = "POST";

    String GET = "GET";

    IConnection param(Map<String, Object> params);

    IConnection useGZip(boolean useGzip);

    Map<String, Object> getParamsMap();

    IConnection method(String method);


    IConnection url(String url);

    void request(Callback callback);

    String getResponse();

    JSONObject requestJSON() throws PaymentException;

    URL getUrl();

    int getResponseCode();

    interface Callback {
        void onSuccess(String response);

        void onFailed(int statusCode, String error, Throwable throwable);
    }
}
