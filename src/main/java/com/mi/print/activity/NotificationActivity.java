/*
 * Opens from a push notification and first runs the service and login check. When onCheckPassed
 * runs, it reads the push message from the "message" extra and opens the main screen only if no
 * MainActivity is in the activity stack. It then hands the message to the push utility and closes
 * itself.
 */
package com.mi.print.activity;

import android.os.Bundle;

import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.mibase.utils.MiRouterManager;
import com.mi.print.MainActivity;
import com.mi.print.activity.shareprint.MiServiceCheckActivity;
import com.mi.print.utils.MiPushUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class NotificationActivity extends MiServiceCheckActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkServiceAndLogin();
    }

    @Override
    protected void onCheckPassed() {
        MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("message");

        if (!ActivityStack.isInsideActivity(MainActivity.class)) {
            MiRouterManager.openMainActivity(this);
        }

        MiPushUtils.handlePushMessage(this, message, false);

        finish();
    }
}
