/*
 * Turns the next login cancel or login status event from the default EventBus into one callback
 * call on the main thread. It then stops listening, so each instance reports one result.
 */
package jalrorix.booksdk;

import android.util.Log;

import com.jalrorix.commonlib.event.LoginCancelEvent;
import com.jalrorix.commonlib.event.LoginStatusEvent;
import com.jalrorix.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录代理，监听登录结果或取消登录事件并回调，收到事件后注销监听.
 */
public final class LoginHelper {

    final String tag = "dev-loginHelper";
    LoginCallback callback;

    public LoginHelper(LoginCallback callback) {
        LogUtil.log(tag, Log.VERBOSE, "LoginLayer 构造器");
        // Registration starts listening as soon as the helper exists, and EventBus holds on to the
        // helper until it unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.callback = callback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleCancelEvent(LoginCancelEvent event) {
        LogUtil.log(tag, Log.VERBOSE, "handleCancelEvent取消登录");
        if (callback != null) {
            callback.onCancel();
        }
        // Either handler unregisters after its callback, so a new LoginHelper is needed for the
        // next login.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleLoginEvent(LoginStatusEvent event) {
        LogUtil.log(tag, Log.VERBOSE, "handleLoginEvent 登录成功：" + event.isLogin);
        if (callback != null) {
            callback.onLoginResult(event.isLogin);
        }
        EventBus.getDefault().unregister(this);
    }

    public interface LoginCallback {
        void onCancel();

        void onLoginResult(boolean success);
    }

    /**
     * onCancel is final and does nothing, so subclasses cannot react to a cancel. A true result
     * calls onLoggedIn, and false calls onLoginFailed, which is empty unless overridden.
     */
    public static abstract class LoginCallbackAdapter implements LoginCallback {
        @Override
        public final void onCancel() {
        }

        public void onLoginFailed() {
        }

        public abstract void onLoggedIn();

        @Override
        public final void onLoginResult(boolean success) {
            if (success) {
                onLoggedIn();
            } else {
                onLoginFailed();
            }
        }
    }
}
