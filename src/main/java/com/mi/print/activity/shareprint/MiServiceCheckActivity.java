package com.mi.print.activity.shareprint;

import com.gallanor.common_config.api.UserCenterApi;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.mibase.manager.MiAccountManager;
import com.mi.print.base.BaseActivity;

/**
 * A screen that the system opens from outside the app (a notification): like the splash screen, it
 * waits until the IoT service is bound and a user is signed in (signing in first when nobody is),
 * then goes on with onCheckPassed.
 */
public abstract class MiServiceCheckActivity extends BaseActivity {
    private static final long RECHECK_DELAY = 500L;

    protected void checkServiceAndLogin() {
        if (!IotInterface.isDeviceBound()) {
            mHandler.postDelayed(this::checkServiceAndLogin, RECHECK_DELAY);
        } else if (MiAccountManager.isLoggedIn()) {
            onCheckPassed();
        } else {
            UserCenterApi.startLoginActivity(activity -> onCheckPassed());
        }
    }

    protected abstract void onCheckPassed();
}
