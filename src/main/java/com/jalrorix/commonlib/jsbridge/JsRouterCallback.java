/*
 * One-shot bridge that registers itself on the default EventBus, waits for a JsCallbackEvent and
 * turns its resultType into a boolean passed to the Callback.
 */
package com.jalrorix.commonlib.jsbridge;

import com.jalrorix.commonlib.event.JsCallbackEvent;
import com.jalrorix.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JsRouterCallback {
    Callback callback;
    String TAG = "JsRouterCallback";

    public JsRouterCallback(Callback callback) {
        // EventBus throws when the same subscriber registers twice, so the check guards against
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.callback = callback;
    }

    public interface Callback {
        void onResult(boolean result);
    }

    @Subscribe
    public void getJsCallbackEvent(JsCallbackEvent event) {
        if (callback != null) {
            // Types 1 and 3 give true and 2 gives false; any other value calls nothing.
            switch (event.resultType) {
                case 1://成功
                    callback.onResult(true);
                    break;
                case 2://失败
                    callback.onResult(false);
                    break;
                case 3://取消执行command
                    LogUtil.log(TAG, 2, "取消执行command");
                    callback.onResult(true);
                    break;
            }
        }
        // Runs for every event, so the first JsCallbackEvent received drops the callback and
        // unregisters, even when its type matched no case.
        callback = null;
        EventBus.getDefault().unregister(this);
    }
}
