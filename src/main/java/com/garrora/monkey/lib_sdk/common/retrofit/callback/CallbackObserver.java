/*
 * Turns one request's stream into HttpCallback calls. onNext sorts server results by errorCode
 * into success, error, or a KickoutEvent on EventBus, while onError maps exceptions and HTTP
 * status codes to a user message and a code. The observer registers with RetrofitManager under its
 * tag when constructed and removes itself in onComplete, which onError also calls, so both ending
 * paths deregister.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.callback;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.context.ApplicationContextProvider;
import com.garrora.monkey.lib_sdk.events.KickoutEvent;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

public class CallbackObserver<T> extends DisposableObserver<ResultEntity<T>> {
    private HttpCallback<T> callback;
    private Object tag;

    public CallbackObserver(Object tag, HttpCallback<T> callback) {
        this.tag = tag;
        this.callback = callback;
        // Registration happens before subscription, so the tag holds this observer for the whole
        // request.
        addDisposable(tag);
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        String errorMessage= e.getMessage();
        Logger.e("Exception:"+e.getCause()+" : "+e.getMessage());
        // With no callback the error is only logged, but the observer still deregisters.
        if(callback==null){onComplete();return;}
        String traceId="";
        // This case is matched on the exception text about the Authorization header, not on its
        // type; it posts a KickoutEvent and reports code -6 with an empty traceId.
        if (e.getMessage()!=null && e.getMessage().contains("Unexpected char 0x0a at 83 in Authorization value: Bearer")) {
                EventBus.getDefault().post(new KickoutEvent("用户信息不存在"));
                callback.onError("用户信息不存在",-6,traceId);
        }else if (e instanceof SocketTimeoutException) {
            //请求超时
            callback.onError("网络不给力",ErrorCode.CODE_TIMEOUT,errorMessage);
        } else if (e instanceof ConnectException) {
            //网络错误
            callback.onError("网络不可用",ErrorCode.CODE_CONNECT_EXCEPTION,errorMessage);
        } else if (e instanceof UnknownHostException) {
            //网络错误
            callback.onError("网络不可用",ErrorCode.CODE_UNKNOWNHOST_EXCEPTION,errorMessage);
        }else if(e instanceof SSLHandshakeException){
            callback.onError("服务开小差，请稍后重试",-5,errorMessage);
        } else if (e instanceof HttpException) {
            //   HTTP错误
            HttpException exception = (HttpException) e;
            Response response=exception.response();
            int code = exception.code();
            // The error body is read once as a string and parsed into ResultEntity only to get its
            // traceId; any read or parse failure is swallowed and traceId stays empty.
            if(response!=null&&response.errorBody()!=null)
            {
                try {
                    ResultEntity resp = CommonUtils.jsonToBean(response.errorBody().string(), ResultEntity.class);
                    if(resp!=null)traceId=resp.getTraceId();
                } catch (Exception ioException) {
                }
            }
            // Example: a 404 reports "服务繁忙" with code 404 and the parsed traceId. A 401 also posts
            // a logout KickoutEvent, and 499 is treated as a timeout. Any other status, such as
            // 500, gets the generic message with its own code.
            if (code == 504) {
                callback.onError("服务开小差，请稍后重试",code,traceId);
            } else if (code == 404) {
                callback.onError("服务繁忙",code,traceId);
            } else if(code== 401){
                EventBus.getDefault().post(new KickoutEvent(ApplicationContextProvider.getApplicationContext().getString(R.string.monkey_sdk_app_logout)));
                callback.onError(ApplicationContextProvider.getApplicationContext().getString(R.string.monkey_sdk_app_logout), 401,traceId);
            } else if(code==400){
                callback.onError("验签异常", 400,traceId);
            }else if(code==ErrorCode.CODE_HTTP_RECOGNITION_TIMEOUT){
                callback.onError("网络不给力",code,traceId);
            }else {
                callback.onError("服务开小差，请稍后重试",code,traceId);
            }
        } else if(e instanceof TokenTimeoutException){
            callback.onError(ApplicationContextProvider.getApplicationContext().getString(R.string.monkey_sdk_login_expire), ErrorCode.CODE_TOKEN_TIMEOUT,errorMessage);
        } else {
            // Any other exception type reports -2, with the exception message as data.
            callback.onError("服务开小差，请稍后重试",-2,errorMessage);
        }
        // RxJava never calls onComplete after onError, so it is called here to deregister.
        onComplete();
    }

    @Override
    public void onNext(@NonNull ResultEntity<T> result) {
        try {
            if (callback != null) {

              if(result!=null) {
                  // Codes 101001, 101003, 101004 and 101005 post a login-expired KickoutEvent, and
                  // 101007 posts a logout one; none of these calls the callback. Only 0 reaches
                  // onSuccess. Every other code, including 101002 here, goes to onError with the
                  // server's message and traceId.
                  switch (result.getErrorCode()) {
                      case ErrorCode.CODE_TOKEN_LACK:
                      case ErrorCode.CODE_TOKEN_INVALID:
                      case ErrorCode.CODE_TOKEN_ERROR:
                      case ErrorCode.CODE_USER_LOST:
                          EventBus.getDefault().post(new KickoutEvent(ApplicationContextProvider.getApplicationContext().getString(R.string.monkey_sdk_login_expire)));
                          break;
                      case ErrorCode.CODE_TOKEN_IN_USE:
                          EventBus.getDefault().post(new KickoutEvent(ApplicationContextProvider.getApplicationContext().getString(R.string.monkey_sdk_app_logout)));
                          break;
                      case ErrorCode.CODE_SUCCESS:
                          callback.onSuccess(result);
                          break;
                      default:
                          callback.onError(result.getErrorMsg(), result.getErrorCode(), result.getTraceId());
                          break;
                  }
              }else {
                  // A null result is reported with code -1.
                  callback.onError("result is null",-1,"");
              }
            }
        } catch (Exception e) {
            String errorMGS=e.getMessage();
            Logger.e("Exception:"+errorMGS);
            // Exceptions thrown by the callback itself end up here as CODE_LOCAL_EXCEPTION, -100.
            callback.onError("数据异常",ErrorCode.CODE_LOCAL_EXCEPTION,errorMGS);
        }
    }

    @Override
    public void onComplete() {
        removeDisposable(tag);
    }

    public void addDisposable(Object tag){
        RetrofitManager.addDisposable(tag,this);
    }

    public void removeDisposable(Object tag){
        RetrofitManager.removeDisposable(tag,this);
    }
}
