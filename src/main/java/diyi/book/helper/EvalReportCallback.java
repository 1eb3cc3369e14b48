/*
 * Turns the JSON reply of an evaluation report request into a ResultCallback outcome. A retcode of
 * SUCC leads to onSuccess. A FAIL with error EXPIRED_TIMESTAMP is only logged, together with the
 * request map serialized by Gson. Every other reply, and any transport error, leads to onFailure
 * with a fixed network-error message.
 */
package diyi.book.helper;

import android.text.TextUtils;

import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.tools.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import core.book.callback.ResultCallback;

import java.util.HashMap;

public final class EvalReportCallback implements NetJavaListener {
    final EvaluationHelper owner;
    final ResultCallback callback;
    final HashMap map;

    public EvalReportCallback(EvaluationHelper owner, ResultCallback callback, HashMap map) {
        this.owner = owner;
        this.callback = callback;
        this.map = map;
    }

    @Override
                    public void onSuccess(Object o) {
                        JsonObject object = (JsonObject) o;
                        if (TextUtils.equals(object.get("retcode").getAsString(), "SUCC")) {
                            if (callback != null) { 
                                callback.onSuccess();
                            }
                        } else if (TextUtils.equals(object.get("retcode").getAsString(), "FAIL") && TextUtils.equals(object.get("error").getAsString(), "EXPIRED_TIMESTAMP")) {
                            Logger.e("==评测时间戳较晚 丢弃此数据==message::：" + object.get("message") + " data:::" + new Gson().toJson(map));
                        } else {
                            if (callback != null) {
                                callback.onFailure("网络异常，请检查网络!");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure("网络异常，请检查网络!");
                        }
                    }

}
