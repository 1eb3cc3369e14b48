/*
 * Drives retries for a failed request and is shaped for RxJava's retryWhen: each upstream error is
 * either re-emitted, which ends the stream, or mapped to a source whose emission resubscribes the
 * request. Only a TokenExpiredException is retried. The caller that wins the static isRefresh flag
 * calls the refresh endpoint and stores the new token and its expiry. Other callers, and any
 * caller once hasNewToken is set, wait one second instead. hasNewToken is shared with
 * TokenExpiredFunction, which clears it when the refreshed token is itself near expiry.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.function;

import com.garrora.monkey.lib_sdk.common.entity.RefreshTokenEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.TokenExpiredException;
import com.garrora.monkey.lib_sdk.common.retrofit.service.SystemService;
import com.garrora.monkey.lib_sdk.events.KickoutEvent;
import com.garrora.monkey.lib_sdk.utils.SettingPrefHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * Counter values 0, 1 and 2 pass the check, so a request gets at most three retries; the
     * fourth error is passed on to the subscriber.
     */
    private static final int RETRY_COUNT = 3;

    //是否请求刷新接口
    private static AtomicBoolean isRefresh = new AtomicBoolean(false);

    /**
     * Set after a successful refresh so later token errors wait one second and retry instead of
     * refreshing again; TokenExpiredFunction and the final-retry check below clear it.
     */
    public static final AtomicBoolean hasNewToken = new AtomicBoolean(false);

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        // One counter per retryWhen subscription, so concurrent requests do not share a retry
        // budget.
        AtomicInteger counter = new AtomicInteger();
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // On the last allowed error the shared flag is cleared, so the next token-expired
                // error anywhere starts a new refresh instead of only waiting.
                if(counter.get() == RETRY_COUNT && hasNewToken.get()){
                    hasNewToken.set(false);
                }
                if(counter.getAndIncrement() == RETRY_COUNT){
                    return Observable.error(throwable);
                }
                // An item emitted by the returned source resubscribes upstream; an error from it
                // ends the request.
                return new RefreshTokenFunction().apply(throwable);
            }
        });
    }

    /**
     * 失败后刷新token
     */
    private class RefreshTokenFunction implements Function<Throwable, ObservableSource<?>>{

        @Override
        public ObservableSource<?> apply(Throwable throwable) throws Exception {
            // Any error other than an expired token ends the stream without a retry.
            if(!(throwable instanceof TokenExpiredException)){
                return Observable.error(throwable);
            }

            if(hasNewToken.get()){
                //延迟一s后重试
                return Observable.timer(1000, TimeUnit.MILLISECONDS);
            }

            // compareAndSet lets only one caller start a refresh; callers that lose the race wait
            // one second and retry.
            if(!isRefresh.compareAndSet(false, true)){
                return Observable.timer(1000, TimeUnit.MILLISECONDS);
            }

            // The refresh result is delivered on the main thread, so the token write and the
            // KickoutEvent post below run there.
            SystemService systemService = RetrofitManager.getInstance().provideRetrofit()
                    .create(SystemService.class);
            return systemService.refreshToken()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(entity -> {
                        // Error code 0 counts as success. Otherwise the user is kicked out, but
                        // the emitted item still triggers one more retry of the original request.
                        if(entity.getErrorCode() == 0){
                            //刷新token成功
                            SettingPrefHelper.getInstance().putToken(entity.getData().getAccessToken());
                            // Expiry is server time plus expires-in, e.g. server time 1000 and
                            // expiresIn 7200 store 8200; TokenExpiredFunction compares against
                            // this value.
                            SettingPrefHelper.getInstance().putTokenExpired(entity.getServerTime() + entity.getData().getExpiresIn());
                            hasNewToken.set(true);

                        }else {
                            //刷新token失败
                            EventBus.getDefault().post(new KickoutEvent("登录已失效"));
                        }
                        // The flag is also released on error and on dispose below, so a failed or
                        // cancelled refresh does not leave later callers only waiting.
                        isRefresh.set(false);
                    }).doOnError(throwable1 -> {
                        isRefresh.set(false);
                    }).doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            isRefresh.set(false);
                        }
                    });
        }
    }
}
