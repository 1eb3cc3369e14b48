/*
 * Sends SDK action and error reports to the server on a fire-and-forget basis. Each call logs the
 * text locally and builds a map of the current user id from SDKController plus the text under
 * "action" or "error". It then sends the map through an ApiBookCore endpoint on an IO thread,
 * observing on the Android main thread. Every observer callback is empty, so callers get no
 * feedback, and a failed send never reaches them.
 */
package jalrorix.sdk;

import com.google.gson.JsonObject;
import com.brirafen.common.api.ApiHandler;
import com.jalrorix.util.LogUtil;

import core.book.api.ApiBookCore;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/** 点读SDK打点 */
public class ReportHelper {
    public boolean isReport = false;

    private ReportHelper() {

    }

    static class SingletonHolder {
        private static final ReportHelper INSTANCE = new ReportHelper();

        private SingletonHolder() {}
    }

    public static ReportHelper getInstance() {
        return ReportHelper.SingletonHolder.INSTANCE;
    }

    public void recordAction(String content) {
        LogUtil.log(null, null, "record:" + content);
        Map<String, Object> params = new HashMap<>();
        // The user id is read from SDKController at the moment of each call; this class keeps no
        // copy.
        params.put("userid", SDKController.getInstance().getUserId());
        params.put("action", content);
        // Subscribing is what triggers the request. An error arrives in the empty onError and is
        // discarded rather than thrown to the caller.
        ApiHandler.getBaseApi(ApiBookCore.class).sdkActionReport(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(JsonObject jsonObject) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上报错误信息
    public void reportError(String content) {
        LogUtil.log(null, null, "report:" + content);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SDKController.getInstance().getUserId());
        params.put("error", content);
        // This is the same pipeline as recordAction, differing only in the endpoint and the map
        // key.
        ApiHandler.getBaseApi(ApiBookCore.class).sdkErrorReport(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(JsonObject jsonObject) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
