/*
 * Runs Retrofit observables through a shared RxJava pipeline and delivers the outcome to an
 * HttpCallback through a CallbackObserver. The tag given at construction is passed to every
 * observer, so all requests made through one instance are grouped under that tag. Subclasses build
 * service observables and pass them to execute.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.api;

import android.annotation.SuppressLint;

import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.CallbackObserver;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.MergeEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.function.RetryFunction;
import com.garrora.monkey.lib_sdk.common.retrofit.function.TimeErrorPredicate;
import com.garrora.monkey.lib_sdk.common.retrofit.function.TokenExpiredFunction;
import com.garrora.monkey.lib_sdk.common.retrofit.function.ZipResponseFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseServiceApi {


    private Object tag;

    public BaseServiceApi(Object tag) {
        this.tag = tag;
    }


    @SuppressLint("CheckResult")
    protected <T> void execute(Observable<ResultEntity<T>> o, HttpCallback<T> callback) {
        // The stream subscribes on io and observes on the main thread, so TokenExpiredFunction and
        // the callbacks run on the main thread. retryWhen and retry resubscribe the whole
        // upstream, so a repeated request runs on io again. retry(1, ...) allows at most one extra
        // attempt, and only when TimeErrorPredicate accepts the error.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new TokenExpiredFunction())
                .retryWhen(new RetryFunction())
                .retry(1, new TimeErrorPredicate())
                .subscribeWith(new CallbackObserver<>(tag, callback));
    }



    @SuppressLint("CheckResult")
    public  <L,R> void  execute(Observable<ResultEntity<L>> o,Observable<ResultEntity<R>> o2,HttpCallback<MergeEntity<L,R>> callback){
        // zip emits only after both sources have emitted, and an error from either one ends it;
        // this path skips TokenExpiredFunction and RetryFunction.
        Observable.zip(o,o2,new ZipResponseFunction())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1, new TimeErrorPredicate())
                .subscribe(new CallbackObserver<MergeEntity<L,R>>(tag,callback));

    }

}
