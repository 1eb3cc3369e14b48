/*
 * Entry screen that gates startup on privacy consent and then routes the user. onCreate either
 * posts a delayed enter message or launches PrivacyAuthActivity for a result that posts the same
 * message. The handler's enter message runs routeAfterSplash, which waits until a device is bound
 * and then chooses between the one-time guide, the marketing or main screen for a valid token, a
 * token refresh, and login. A local broadcast receiver, registered in onResume and removed in
 * onPause, re-runs the open task after bind failures. onDestroy drops every pending handler
 * message.
 */
package com.mi.print.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.UserCenterApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.MarketingService;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.miotservice.MiotCloseTask;
import com.gallanor.miotservice.MiotOpenTask;
import com.mi.print.MainActivity;
import com.mi.print.MainHelper;
import com.mi.print.base.BaseActivity;
import com.mi.print.utils.AppInitUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Route(path = "/mi_home/activity/SplashActivity")
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private SharedPreferencesHelper preferencesHelper;
    /**
     * Read once in onCreate from preferences; it defaults to true, so a fresh install sees the
     * guide.
     */
    private boolean showGuide;

    /**
     * Delay in milliseconds before each routing attempt, both the first one and every re-check for
     * a bound device.
     */
    private final long splashDelay = 500L;
    private final int msgEnterApp = 101;
    private final int msgRetryOpen = 102;

    protected LocalBroadcastManager localBroadcastManager;
    /**
     * Counts bind failures for the life of this activity and is only ever incremented, so the
     * retry limit below is a total, not a per-attempt count.
     */
    private int bindFailCount = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgEnterApp:
                    SplashActivity.this.routeAfterSplash();
                    break;
                case msgRetryOpen:
                    new MiotOpenTask(SplashActivity.this).execute();
                    break;
            }
        }
    };

    private void onPrivacyResult(ActivityResult result) {
        // Only RESULT_OK continues, and it posts the enter message with no delay.
        if (result.getResultCode()==RESULT_OK) {
            handler.sendEmptyMessage(msgEnterApp);
        }
    }

    private void openMainScreen() {
        DataCollectAgent.setUserId(ModuleConfig.getUid_mi());
        // A start through the splash may show one pop-up notice on the main screen.
        RouterUtil.getBapingService().updateDisplayTag(true);
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private BroadcastReceiver bindStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A successful bind is only logged; routing checks isDeviceBound on its own.
            switch (intent.getAction()) {
                case "con.gallanor.miauth.BIND_SERVICE_SUCCEED":
                    LogUtils.e(TAG, "bind success: ");
                    break;
                case "con.gallanor.miauth.BIND_SERVICE_FAILED":
                    LogUtils.e(TAG, "bind failed" + bindFailCount);
                    bindFailCount++;
                    // Failures one to three each close the connection and schedule a reopen 2000
                    // ms later; from the fourth failure on, nothing is retried.
                    if (bindFailCount <= 3) {
                        new MiotCloseTask().execute();
                        handler.sendEmptyMessageDelayed(msgRetryOpen, 2000);
                    }
                    break;
            }
        }
    };

    /**
     * The receiver is registered with the local broadcast manager, so only broadcasts sent through
     * that manager reach it.
     */
    private void registerBindReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("con.gallanor.miauth.BIND_SERVICE_SUCCEED");
        intentFilter.addAction("con.gallanor.miauth.BIND_SERVICE_FAILED");
        localBroadcastManager.registerReceiver(bindStatusReceiver, intentFilter);
    }

    private static boolean isTranslucentStatusSupported() {
        return true;
    }

    private static boolean isLayoutFullscreen() {
        return true;
    }

    private void setupImmersiveStatusBar() {
        if (isTranslucentStatusSupported() && !isLayoutFullscreen()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (isLayoutFullscreen()) {
            // Same transparent status-bar setup as the guide, plus sticky immersive mode, so
            // system bars revealed by a swipe hide again on their own.
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void routeAfterSplash() {
        boolean bound = IotInterface.isDeviceBound();
        // While no device is bound, the message is re-posted and the check repeats after each 500
        // ms delay, so the splash stays until binding succeeds.
        if (!bound) {
            handler.sendEmptyMessageDelayed(msgEnterApp, splashDelay);
        } else if (showGuide) {
            Intent intent = new Intent(this, GuideActivity.class);
            // The flag is written false before the guide opens, so the guide appears only on the
            // first routed start.
            preferencesHelper.put("share_preferences_show_guide_4_0_0", false);
            startActivity(intent);
            finish();
            RouterUtil.getMarketingService().requestMkt();
        } else if (MiAccountManager.isLoggedIn()) {
            if (AccountManager.checkToken()) {
                LogUtils.d(TAG, " token有效");
                MarketingService marketingService = RouterUtil.getMarketingService();
                // The skip callback opens the main screen, giving the marketing page a way back
                // into the normal flow.
                marketingService.setSkipResponse(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        openMainScreen();
                        return null;
                    }
                });
                // When marketing is enabled, its page opens and the splash finishes; otherwise the
                // main screen opens directly. requestMkt runs in both cases.
                if (marketingService.enable()){
                    marketingService.openMkt(this);
                    finish();
                } else {
                    openMainScreen();
                }
                marketingService.requestMkt();
            } else {
                LogUtils.d(TAG, " token失效");
                // An expired token is refreshed; success opens the main screen, and failure falls
                // back to login, which opens MainActivity on its result.
                MainHelper.getInstance().refreshToken(this, new CommonCallback() {
                    @Override
                    public void onSucceed() {
                        openMainScreen();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorDesc) {
                        UserCenterApi.startLoginActivity(new UserCenterApi.UserModuleCallback() {
                            @Override
                            public void onResult(Activity activity) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                startActivity(intent);
                            }
                        });

                        finish();
                    }
                });
            }
        } else {
            // Not logged in: start login with a callback that opens MainActivity, then finish the
            // splash at once.
            UserCenterApi.startLoginActivity(new UserCenterApi.UserModuleCallback() {
                @Override
                public void onResult(Activity activity) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                }
            });

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher start while the app's task already exists would otherwise stack another
        // splash on top, so this one finishes and leaves the existing task in front.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        showGuide = (boolean) preferencesHelper.get("share_preferences_show_guide_4_0_0", true);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        if (AppInitUtils.isPrivacyAgreed()) {
            handler.sendEmptyMessageDelayed(msgEnterApp, splashDelay);
        } else {
            // registerForActivityResult must be called before the activity reaches the started
            // state, which is why it is called here in onCreate.
            ActivityResultLauncher activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPrivacyResult);
            activityResultLauncher.launch(new Intent(this, PrivacyAuthActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so bind results are handled only
        // while the splash is in the foreground.
        localBroadcastManager.unregisterReceiver(bindStatusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        registerBindReceiver();
    }

    @Override
    protected void onDestroy() {
        // Drops pending enter and retry messages, so no routing, activity start or retry runs
        // after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
