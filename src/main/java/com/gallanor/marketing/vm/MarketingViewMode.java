/*
 * Runs a marketing screen's countdown and how the screen closes. start stores the entity, posts
 * the first skip label and starts a Timer; after a one-second delay the Timer fires once per
 * second, decrements the remaining seconds and either posts a new label or calls skip when the
 * count reaches zero. onRedirectClick marks the screen as skipped, stops the timer, reports a
 * redirect and opens the target as an app intent, an in-app web view route or a browser view. skip
 * stops the timer, runs the marketing service's skip callback, reports a skip and finishes the
 * activity. start must run before the other methods, since they use timer and mktEntity.
 * countdownSeconds is changed on the Timer's own thread and read on the caller's thread.
 */
package com.gallanor.marketing.vm;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.marketing.MktEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.marketing.MktController;
import com.gallanor.marketing.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 营销页面viewModel
 */
public class MarketingViewMode extends BaseViewModel {
    private static final String TAG = "MarketingViewMode";
    /**
     * Set with postValue, because the timer task updates it from a background thread.
     */
    public MutableLiveData<String> skipText = new MutableLiveData<>();
    public MktEntity mktEntity;
    public Timer timer;
    private TimerTask timerTask;
    private int countdownSeconds;
    /**
     * Set only in onRedirectClick, so skipIfReady closes the screen after a redirect even while
     * seconds remain.
     */
    private boolean skipped;

    private void startCountdown(FragmentActivity activity) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                // With a countdown of 5, ticks at 1 to 4 seconds post labels from "4" down to "1",
                // and the tick at 5 seconds reaches 0 and skips, which cancels the timer.
                if (countdownSeconds > 0) {
                    skipText.postValue(countdownSeconds + " " + activity.getString(R.string.button_skip));
                } else {
                    //倒计时结束则主动跳过
                    skip(activity);
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 若已点击跳转或倒计时已结束,则跳过并关闭当前Activity.
     */
    public void skipIfReady(FragmentActivity activity) {
        // Also true when the entity's countdown was zero or negative from the start.
        if (skipped || countdownSeconds <= 0) {
            skip(activity);
        }
    }

    public void start(FragmentActivity activity, MktEntity entity) {
        this.mktEntity = entity;
        this.countdownSeconds = entity.getCountdown();
        // A countdown of 0 still shows "0" with the skip text; the first tick then drops it to -1
        // and skips.
        skipText.postValue(countdownSeconds + " " + activity.getString(R.string.button_skip));
        startCountdown(activity);
    }

    /**
     * 跳转页面.
     */
    public void onRedirectClick(FragmentActivity activity) {
        skipped = true;
        // Stopping the timer first keeps the countdown from finishing the activity while the
        // target opens.
        timer.cancel();
        MktController.getInstance().reportViewCount(mktEntity.getId(), "redirect");
        // equalsIgnoreCase is called on the literal, so a null redirect type falls through to the
        // browser branch.
        if ("app".equalsIgnoreCase(mktEntity.getRedirectType())) {
            try {
                // The Android URL is read as an intent: URI and reduced by toBrowsableIntent
                // before launch; a parse failure or a missing handler both land in the catch.
                activity.startActivity(toBrowsableIntent(Intent.parseUri(mktEntity.getRedirectUrlAndroid(), Intent.URI_INTENT_SCHEME)));
            } catch (Exception e) {
                LogUtils.e(TAG, "没有安装应用");
                GallanorToast.toast(activity.getString(R.string.no_application_toast));
                // A failed app launch closes the screen, as does a failed browser launch below.
                skip(activity);
            }
        } else if ("webview".equalsIgnoreCase(mktEntity.getRedirectType())) {
            // Unlike the other branches, this path never finishes the activity.
            ARouter.getInstance()
                    .build("/mibase/activity/WebViewActivity")
                    .withString("intent_key_web_url", mktEntity.getRedirectUrlAndroid())
                    .navigation();
        } else {
            try {
                Uri e = Uri.parse(mktEntity.getRedirectUrlAndroid());
                Intent intent = new Intent(Intent.ACTION_VIEW, e);
                activity.startActivity(intent);
            } catch (Exception ex) {
                LogUtils.e(TAG, "跳转浏览器异常:" + ex.getMessage());
                skip(activity);
            }
        }
    }

    /**
     * Makes an intent from the stored URI launchable only as a browsable link: the explicit
     * component and selector are removed, the component's package becomes the target package if
     * none was set, the BROWSABLE category is added and all URI permission grant flags are
     * cleared. The same intent is changed in place and returned.
     */
    private static Intent toBrowsableIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null && intent.getPackage() == null) {
            intent.setPackage(component.getPackageName());
        }
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    public void skip(FragmentActivity activity) {
        timer.cancel();
        RouterUtil.getMarketingService().getSkipResponse().invoke();
        // After a failed redirect, the same entity is reported as both "redirect" and "skip".
        MktController.getInstance().reportViewCount(mktEntity.getId(), "skip");
        activity.finish();
    }
}
