/*
 * Base for the request rewriters: it keeps the original OkHttp request for subclasses to rebuild
 * and delegates the common signed parameters to ParamUtils. The remaining hooks return null or
 * empty strings until a subclass overrides them.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import java.util.Map;

import okhttp3.Request;

public abstract class AbstractRequest implements IRequest, IExtends {

    protected Request mOld;

    public AbstractRequest(Request request) {
        mOld = request;
    }

    @Override
    public Map<String, String> getCommonParams(Map<String, String> params) {
        return ParamUtils.getCommonParams(params);
    }

    @Override
    public Map<String, String> getOtherParams(Map<String, String> params) {
        // Returns null rather than an empty map, so callers must check the result before using it.
        return null;
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public String getValue() {
        return "";
    }
}
