/*
 * Settings screen with rows for privacy, app version, cache clearing and logout, each wired to
 * onClick through a DelayedClickListener. initView shows the installed version name and the
 * combined size of the paths from buildCachePaths. After confirmation, clearing the cache resets
 * load tags in two router services, deletes those paths and recomputes the size from the same
 * list. Logout also asks for confirmation, then signs out through MiAccountManager and starts the
 * login flow.
 */
package com.gallanor.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.api.UserCenterApi;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.activity.legal.LegalActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Factory for callers that start this screen; it adds no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    private LinearLayout privacyRow;
    private LinearLayout versionRow;
    private TextView versionText;
    private LinearLayout cacheRow;
    private TextView cacheSizeText;
    private TextView logoutText;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        ((TextView) findViewById(R.id.title_bar_title)).
                setText(R.string.set_home_title);
        // A new DelayedClickListener wrapping this activity is created for each clickable view, so
        // none of them share an instance.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        privacyRow = (LinearLayout) findViewById(R.id.ll_user_privacy_manage);
        privacyRow.setOnClickListener(new DelayedClickListener(this));

        versionRow = (LinearLayout) findViewById(R.id.ll_user_app_version);
        versionText = (TextView) findViewById(R.id.tv_app_version);

        cacheRow = (LinearLayout) findViewById(R.id.ll_clear_cache);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);

        logoutText = (TextView) findViewById(R.id.tv_logout);

        versionRow.setOnClickListener(new DelayedClickListener(this));
        cacheRow.setOnClickListener(new DelayedClickListener(this));
        logoutText.setOnClickListener(new DelayedClickListener(this));

        versionText.setText(getVersionName(this));
        // The size is computed once at creation and recomputed only after a cache clear.
        cacheSizeText.setText(sizeOfFiles(buildCachePaths()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            // The title-bar back button goes through onBackPressed rather than finish.
            onBackPressed();
        } else if (id == R.id.ll_user_privacy_manage) {
            Intent intent = new Intent(this, LegalActivity.class);
            startActivity(intent);
        } else if (id == R.id.ll_user_app_version) {
            openSoftwareVersion();
        } else if (id == R.id.ll_clear_cache) {
            // Cancel gets a null listener, so it only closes the dialog.
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.user_clear_cache_msg))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.user_clear_cache_btn_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //清空营销资源本地加载标识
                            RouterUtil.getMarketingService().resetAllLoadTag();
                            RouterUtil.getBapingService().resetAllLoadTag();
                            // Paths are rebuilt for both calls, so the displayed size reflects
                            // what remains after deletion.
                            clearCache(buildCachePaths());
                            cacheSizeText.setText(sizeOfFiles(buildCachePaths()));
                        }
                    }).show();
        } else if (id == R.id.tv_logout) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.user_logout_confirm_msg))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logout();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_setting);
        initTitleBar();
        initView();
    }

    /**
     * Sums FileUtils.getFileSize over the non-empty paths and formats the total with the platform
     * Formatter. Null or zero-length input returns the literal "0B" without formatting, while null
     * or empty entries are skipped, so a list of only those formats a total of 0.
     */
    private String sizeOfFiles(String... fileNames) {

        if (fileNames == null || fileNames.length == 0) {
            return "0B";
        }

        long fileSizes = 0L;
        for (String fileName : fileNames) {
            if (!TextUtils.isEmpty(fileName)) {
                fileSizes += FileUtils.getFileSize(fileName);
            }
        }

        return Formatter.formatFileSize(this, fileSizes);
    }

    /**
     * Reads versionName for this package. On NameNotFoundException it prints the stack trace and
     * returns the empty string.
     */
    private String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // Opens the debug screen after more than three taps, each within 3 seconds of the last
    private void handleDebugTap() {
        LogUtils.d(debugTapCount);
        if (System.currentTimeMillis() - debugTapLastTime <= 3000) {
            debugTapCount += 1;

            if (debugTapCount > 3) {
                debugTapCount = 0;
                ARouter.getInstance().build("/midebug/activity/DebugActivity").navigation();
            }
        }
        debugTapLastTime = System.currentTimeMillis();
    }

    private int debugTapCount;
    private long debugTapLastTime;

    /**
     * MiAccountManager.logout() runs before the login screen is started. The web reload event is posted
     * from the callback, after MiRouterManager.openMainActivity(activity).
     */
    private void logout() {
        MiAccountManager.logout();
        UserCenterApi.startLoginActivity(new UserCenterApi.UserModuleCallback() {
            @Override
            public void onResult(Activity activity) {
                MiRouterManager.openMainActivity(activity);
                // 重新加载页面
                LiveDataBus.INSTANCE.with("EVENT_WEB_RELOAD").postData(true);
            }
        });
    }

    /**
     * Always returns four entries in a fixed order: internal cache, external cache, then the two
     * FilePathUtil paths. The external entry is null when getExternalCacheDir returns null, and
     * both sizeOfFiles and clearCache skip it.
     */
    private String[] buildCachePaths() {
        java.io.File externalCacheDir = getExternalCacheDir();
        return new String[]{getCacheDir().getAbsolutePath(),
                externalCacheDir == null ? null : externalCacheDir.getAbsolutePath(),
                FilePathUtil.INSTANCE.getMktPath(), FilePathUtil.INSTANCE.getBapPath()
        };
    }

    /**
     * Passes each non-empty path to FileUtils.delete. Null or empty input does nothing.
     */
    private void clearCache(String... fileNames) {

        if (fileNames == null || fileNames.length == 0) {
            return;
        }

        for (String fileName : fileNames) {
            if (!TextUtils.isEmpty(fileName)) {
                FileUtils.delete(fileName);
            }
        }
    }

    private void openSoftwareVersion() {
        startActivity(SoftwareVersionActivity.newIntent(this));
    }
}
