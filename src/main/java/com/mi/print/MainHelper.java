/*
 * Process-wide singleton of launch-time helpers that MainActivity calls: privacy re-consent, a
 * notification prompt, temp file cleanup, account token refresh, a device model report and a
 * login-failure redirect. The privacy check and the notification prompt post step numbers on the
 * "event_home_dialog_queue" bus. The privacy check posts 2, unless the user declines the update,
 * which finishes all activities. The notification prompt posts 4. Cleanup and token refresh run on
 * new threads. The refresh chains a server token request and a profile fetch, then saves the
 * profile and token before it reports to the callback.
 */
package com.mi.print;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.user.PrivacyBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.iot.miot.XmTokenEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.signature.SignatureManager;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.miotservice.account.XiaomiAccountGetPeopleInfoTask;
import com.gallanor.usercenter.utils.PrivacyUtils;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainHelper {
    /**
     * Created lazily on the first getInstance call; the private constructor leaves getInstance as
     * the only source.
     */
    private static MainHelper instance;
    private static final String logTag = "MainHelper";

    public static MainHelper getInstance() {
        if (instance == null) {
            instance = new MainHelper();
        }
        return instance;
    }

    /**
     * Opens the app's notification settings page. On API 26 and above it passes the package
     * through the standard extra; below that it uses the "app_package" and "app_uid" extras.
     * NEW_TASK lets the settings screen start as its own task.
     */
    private void openNotificationSettings(FragmentActivity activity) {
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Deletes pdf, jpg and jpeg entries directly inside the given directory that were last
     * modified more than a day ago. An empty path or a missing directory does nothing.
     */
    private void deleteExpiredFiles(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File dir = new File(filePath);
        if (dir.exists()) {
            try {
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        String path = file.getAbsolutePath();
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        // The path is lowercased, so the match ignores case. The pdf check has no
                        // dot, so it matches any name ending in those letters.
                        path = path.toLowerCase();
                        return path.endsWith("pdf") | path.endsWith(".jpg") | path.endsWith(".jpeg");
                    }
                });
                // listFiles returns null when the path is not a directory or cannot be read.
                if (files == null) {
                    return;
                }

                long current = System.currentTimeMillis();
                // files older than one day are removed
                for (File item : files) {
                    // 86400000 ms is 24 × 60 × 60 × 1000. A file modified 25 hours ago gives
                    // 90000000, which is greater, so it is deleted; one modified 23 hours ago is
                    // kept.
                    if (current - item.lastModified() > 86400000L) {
                        // The result of delete is ignored; a file that fails to delete stays until
                        // a later run.
                        item.delete();
                    }
                }
            } catch (SecurityException e) {
                LogUtils.e(logTag, "RemoveTmpFile abort the operation of remove tmp files, " +
                        "cause we have no read/write permission for external storage");
            }
        }
    }

    /**
     * Shows the prompt at most once. The stored flag is set before the dialog is shown, so later
     * launches go straight to step 4. When notifications are already enabled, step 4 is posted
     * without setting the flag. "Later" posts step 4; the settings button only opens settings and
     * posts nothing.
     */
    public void checkNotificationPermission(FragmentActivity activity) {
        if (Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("key_open_notification", false))) {
            postDialogEvent(4);
            return;
        }
        //判断通知是否开启
        boolean isNotificationEnable = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!isNotificationEnable) {
            MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("key_open_notification", true);
            //提示用户打开通知
            new CircleDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(R.string.turn_on_notification_txt))
                    .setNegative(activity.getString(R.string.button_cancel), this::onNotificationLaterClick)
                    .setPositive(activity.getString(R.string.privacy_permission_state_disallow), (view) -> onNotificationSettingsClick(activity, view))
                    .show();
        } else {
            postDialogEvent(4);
        }
    }

    public void clearTmpFiles() {
        //开启一个线程删除那些过期的图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both directories are cleaned in order on one thread. An exception from the first
                // skips the second until the next call.
                try {
                    deleteExpiredFiles(ExternalPathManager.getInstance().getCacheDir());
                    deleteExpiredFiles(ExternalPathManager.getInstance().getTmpDir());
                } catch (Exception e) {
                    LogUtils.e(logTag, "error happens when clear the tmp files");
                }
            }
        }).start();
    }

    /**
     * Callback codes: -1 when MiotManager is not bound, -2 when the profile fetch fails, -3 when
     * saving the profile throws, and the server's own code when the token request fails. The
     * callback runs on whichever thread the inner tasks report on, not necessarily the main
     * thread.
     */
    public void refreshToken(Context context, CommonCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isBound = MiotManager.getInstance().isBound();
                if (isBound) {
                    UserInterfaceUtils.refreshXmToken(SignatureManager.INSTANCE.getSignatureConfig().getAppName(), new HtCallback<XmTokenEntity>() {
                        @Override
                        protected void onResult(XmTokenEntity result) {
                            // The fresh token's access token, expiry (as a string), mac key and
                            // algorithm are used to fetch the account profile.
                            new XiaomiAccountGetPeopleInfoTask(result.getAccess_token(), Long.toString(result.getExpires_in()), result.getMac_key(), result.getMac_algorithm(), new XiaomiAccountGetPeopleInfoTask.Handler() {
                                @Override
                                public void onSuccess(People people) {
                                    try {
                                        // Success is reported only after both the profile and the
                                        // new token are stored. A MiotException from savePeople
                                        // skips the token update and reports -3.
                                        MiotManager.getPeopleManager().savePeople(people);
                                        AccountManager.refreshToken(result);
                                        LogUtils.e(logTag, "refreshToken: " + "onSucceed");
                                        callback.onSucceed();
                                    } catch (MiotException e) {
                                        e.printStackTrace();
                                        LogUtils.e(logTag, "refreshToken: " + "XiaomiAccountGetPeopleInfoTask MiotException" + e.getMessage());
                                        callback.onFailed(-3, e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    LogUtils.e(logTag, "refreshToken: " + "XiaomiAccountGetPeopleInfoTask Failed");
                                    callback.onFailed(-2, "XiaomiAccountGetPeopleInfoTask Failed");
                                }
                            }).execute();
                        }

                        @Override
                        protected void onFailure(int errorNo, String errorMsg) {
                            LogUtils.e(logTag, "refreshToken : " + "Ht refreshToken failed:" + errorNo + errorMsg);
                            callback.onFailed(errorNo, errorMsg);
                        }
                    });
                } else {
                    LogUtils.e(logTag, "refreshToken: " + "MiSDK unBound");
                    callback.onFailed(-1, "MiSDK unBound");
                }
            }
        }).start();
    }

    /**
     * Collects each device model once, in first-seen order; HashSet.add returns false for a
     * repeat. For example, models [A, B, A] give [A, B]. A null or empty device list sends an
     * empty list.
     */
    public void reportDeviceModels() {
        List<MiDeviceEntity> deviceList = ModuleConfig.getDeviceList();
        List<String> deviceModels = new ArrayList<>();
        if (deviceList != null && !deviceList.isEmpty()) {
            Set<String> tmpSet = new HashSet<>();
            for (MiDeviceEntity entity : deviceList) {
                if (tmpSet.add(entity.getDeviceModel())) {
                    deviceModels.add(entity.getDeviceModel());
                }
            }
        }
        RouterUtil.getBapingService().requestBap(deviceModels);
    }

    private MainHelper() {

    }

    private void onNotificationLaterClick(View v) {
        postDialogEvent(4);
    }

    private void onNotificationSettingsClick(FragmentActivity activity, View v) {
        openNotificationSettings(activity);
    }

    /**
     * Every dialog step goes through this one sticky post on the bus that MainActivity observes.
     */
    private void postDialogEvent(int what) {
        LiveDataBus.INSTANCE.with("event_home_dialog_queue").postStickData(what);
    }

    /**
     * Asks the server whether privacy re-consent is needed. If it is, accepting posts step 2,
     * stores the agreement flag and reports authorisation 1, while declining finishes all
     * activities, so no step is posted. When no re-consent is needed, or the request fails, step 2
     * is posted so the launch chain continues.
     */
    public void checkPrivacyAgreement(FragmentActivity activity) {
        com.gallanor.communication.utils.http.UserInterfaceUtils.fetchPrivacyReauth(35, AccountManager.getUserInfo().getId(), new HtCallback<PrivacyBean>() {
            @Override
            protected void onResult(PrivacyBean result) {
                LogUtils.w(logTag, "Mi:" + result.toString());
                if (result.isReauth()) {
                    PrivacyUtils.showPrivacyUpdateDialog(activity, 0, result.getChange_log(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    postDialogEvent(2);
                                    new SharedPreferencesHelper("share_preferences_file")
                                            .put("share_preferences_agree_ht_privacy", true);
                                    PrivacyUtils.reportPrivacyAuth(1);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityStack.finishAllActivity();
                                }
                            });
                } else {
                    postDialogEvent(2);
                }
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                LogUtils.e(logTag, "Mi" + errorNo + errorMsg);
                postDialogEvent(2);
            }
        });
    }

    public void observeLoginPermissionFailure(FragmentActivity activity) {
        // On each "LoginPermissionFailed" event, it posts a logout event and then opens the login
        // screen. SINGLE_TOP avoids stacking a second login screen when one is already on top.
        LiveDataBus.INSTANCE.with("LoginPermissionFailed").observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                LiveDataBus.INSTANCE.with("EVENT_USER_LOGOUT").postData(true);
                LogUtils.e(logTag, "loginPermissionObserve onChanged");
                ARouter.getInstance().build("/usercenter/LoginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
            }
        });
    }
}
