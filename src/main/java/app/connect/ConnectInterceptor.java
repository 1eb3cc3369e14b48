/*
 * Routes a request by its type to a connect interceptor taken from the shared InterceptorRegistry,
 * or returns an error CallResult without connecting. ResultCodes.toIndex maps the type to a
 * branch. Index 0 needs an Intent model and the intent interceptor, and index 1 needs a
 * moduleName, a methodName and the aidl interceptor. A missing registry entry yields an error
 * code, not an exception.
 */
package app.connect;

import android.content.Intent;
import android.text.TextUtils;

import api.Request2;
import core.CallResult;
import interceptor.Interceptor2;
import interceptor.InterceptorChain;
import wps.result.ResultCodes;
import text.MessageBuilder;

/**
 * 连接拦截器
 */
public final class ConnectInterceptor<R, T> implements Interceptor2<R, T> {

    @Override
    public final CallResult<R> intercept(InterceptorChain<R, T> chain) throws Exception {
        Request2<R, T> request = chain.request;
        final int type = request.type;
        // Type 3 is rejected before the lookup, with the same 1005 code an unmatched index gets.
        if (type == 3) {
            return CallResult.of(1005, "unknown request", null);
        }
        InterceptorRegistry instance = InterceptorRegistry.instance;
        switch (ResultCodes.toIndex(type)) {
            case 0: {
                Object model = request.model;
                // instanceof is false for null, so a request with no model also returns 1002.
                if (!(model instanceof Intent)) {
                    return CallResult.of(1002, "model type is not intent", null);
                }
                Interceptor2<R, T> interceptor = instance.interceptors.get("intent_connect_interceptor");
                return interceptor == null ? CallResult.of(1006, "intent请求不支持", null) : interceptor.intercept(chain);
            }
            case 1:
                // TextUtils.isEmpty treats null and "" alike. A request missing both names reports
                // 1007, since moduleName is checked first.
                if (TextUtils.isEmpty(request.moduleName)) {
                    return CallResult.of(1007, "moduleName is empty", null);
                } else if (TextUtils.isEmpty(request.methodName)) {
                    return CallResult.of(1008, "methodName is empty", null);
                } else {
                    // The registry constructor puts only the intent key, so this entry must be
                    // added to the public map first. Otherwise the result is 1010 with the module
                    // name in the message.
                    Interceptor2<R, T> interceptor = instance.interceptors.get("aidl_connect_interceptor");
                    return interceptor == null ? CallResult.of(1010, MessageBuilder.newBuilder("无法找到").append(request.moduleName).append("对应业务拦截器").toString(), null) : interceptor.intercept(chain);
                }
            default:
                return CallResult.of(1005, "unknown request", null);
        }
    }
}
