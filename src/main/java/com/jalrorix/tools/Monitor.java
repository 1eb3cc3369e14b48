/*
 * Sends a request to the given URL through the shared API's commonRequest on the IO scheduler and
 * observes it on the main thread. It only logs the response or the error; a null or empty URL
 * sends nothing.
 */
package com.jalrorix.tools;

import android.text.TextUtils;

import com.brirafen.common.api.ApiHandler;
import com.jalrorix.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public final class Monitor {

    //发送监听监控
    public static void sendMonitor(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The caller gets no result, and the Disposable from onSubscribe is not kept, so the
        // request cannot be cancelled from here.
        ApiHandler.getBaseApi()
                .commonRequest(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Logs the body object's string form, not its content.
                        LogUtil.log(null, 2, "monitor onNext:" + body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(null, null, "monitor onError:" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
