/*
 * Checks a server for a newer app build, downloads the APK with progress shown in both a loading
 * dialog and a notification, verifies its MD5 against the server value, and launches the system
 * package installer. checkUpgrade is the manual path, with visible loading and result dialogs.
 * checkUpgradeOnLaunch runs silently at most once per stored interval, and when it ends without
 * opening its own dialog it signals the home dialog queue channel. Both store the returned
 * UpgradeBean and the expected local APK path, which handleUpgrade, download and the retry dialogs
 * read later. The hosting activity must forward its onActivityResult request code to this class so
 * that returns from the permission settings screen and from the installer resume the flow.
 */
package com.gallanor.mibase.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.R;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.user.UpgradeBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.event.InstallDataEntity;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;

import java.io.File;

public class AppUpgradeManager {

    /**
     * These are request codes passed to startActivityForResult, and onActivityResult tells the
     * unknown-sources settings return apart from the installer return by these values.
     */
    private static final int REQUEST_PERMISSION = 0x2537;
    private static final int REQUEST_INSTALL = 0x20E5;

    /**
     * Last percent shown; onProgress only redraws the dialog and the notification when the
     * reported percent differs from this value.
     */
    private int progress = 0;
    private LoadingDialog loadingDialog;
    private DialogFragment permissionDialog;
    private FragmentActivity activity;
    /**
     * Static, so every instance shares one download directory, and each constructor call resets it
     * from FilePathUtil.
     */
    private static String appPath;
    /**
     * Expected local APK path, set from the URL's last path segment after a check and set again
     * once a download completes; handleUpgrade hashes this file to decide whether to skip
     * re-downloading.
     */
    private String downloadedFilePath;
    /**
     * Install target kept so that onActivityResult and the reinstall dialog can relaunch after the
     * activity returns; it is null until startInstall first runs.
     */
    private InstallDataEntity installData;
    /**
     * Last server answer. Retries and the MD5 check after a download both read it, so a check must
     * have completed before download is reached.
     */
    private UpgradeBean upgradeBean;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;

    public AppUpgradeManager(FragmentActivity activity) {
        this.activity = activity;
        appPath = FilePathUtil.INSTANCE.getAppPath();
    }

    private void dismissLoadingDialog() {
        //dismiss loading
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoading build a fresh dialog instead of
            // reusing a dismissed one.
            loadingDialog = null;
        }
    }

    /**
     * Posts the download notification with id 1. onProgress updates that same id, and the failure
     * and completion paths cancel it. notificationBuilder must exist before onProgress runs, which
     * download ensures by calling this method first.
     */
    private void showDownloadNotification() {
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Icon icon = Icon.createWithBitmap(PackageInfoUtils.getAppIcon(activity));
        // On API 26 and later a notification needs a channel. The channel id is the package name,
        // matching setChannelId on the builder, and the channel uses minimum importance, no sound
        // and a zero vibration pattern so progress updates stay quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(activity)
                    .setContentTitle(activity.getString(R.string.set_app_sub))
                    .setContentText(activity.getString(R.string.set_app_title))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setLargeIcon(icon)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{0})
                    .setSound(null)
                    .setChannelId(activity.getPackageName());


            /*以下是对Android 8.0的适配*/
            String name = "升级消息";
            String id = activity.getPackageName();
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(1, notificationBuilder.build());
        } else {
            notificationBuilder = new Notification.Builder(activity)
                    .setContentTitle(activity.getString(R.string.set_app_sub))
                    .setContentText(activity.getString(R.string.set_app_title))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setLargeIcon(icon)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{0})
                    .setSound(null);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Hands the APK to the system installer; if the file no longer exists, the re-download dialog
     * is shown instead.
     */
    private void launchInstaller(InstallDataEntity data) {
        File installFile = new File(data.getInstallPath());
        if (!installFile.exists()) {
            showFileDeletedDialog();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI issued by FileProvider instead of
        // a raw file path.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus .fileProvider, which must match a provider the
        // app declares for getUriForFile to resolve the file.
        Uri uri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileProvider",
                installFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Started for result with REQUEST_INSTALL so that coming back from the installer reaches
        // onActivityResult.
        activity.startActivityForResult(intent, REQUEST_INSTALL);
    }

    /**
     * Stores the data for later resumes, then on API 26 and later checks whether the app may
     * install packages. If it may not, the user is asked to enable that setting, and the
     * REQUEST_PERMISSION return in onActivityResult calls this method again.
     */
    private void startInstall(InstallDataEntity data) {
        installData = data;
        dismissLoadingDialog();
        LogUtils.e("instalApk :" + data.getInstallPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                // Permission is now granted, so a settings dialog left over from an earlier
                // attempt is closed before launching.
                dismissPermissionDialog();
                launchInstaller(data);
            } else {
                showUnknownSourceDialog();
            }
        } else {
            launchInstaller(data);
        }
    }

    /**
     * 是否需要检查更新（距上次检查超过两天）
     */
    private boolean shouldCheckUpgrade() {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        long lastCheckUpgradeTime = (long) sharedPreferencesHelper.get("share_preferences_app_upgrade", 0L);
        // A missing key yields 0, so the first launch always checks. 172800000 ms is 48 hours, so
        // a check stored 47 hours ago gives a smaller difference and this returns false.
        return System.currentTimeMillis() - lastCheckUpgradeTime > 172800000L;
    }

    /**
     * 显示检查更新失败dialog
     */
    private void showCheckFailDialog() {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.app_version_check_fail))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 显示安装包已被删除Dialog
     */
    private void showFileDeletedDialog() {
        // The re-download button reuses the stored upgradeBean URL and mandatory flag, and the
        // dialog cannot be dismissed any other way.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.app_version_install_file_deleted))
                .setPositive(activity.getString(R.string.app_version_reset_download), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(upgradeBean.getUrl(), upgradeBean.isMust());
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 显示下载失败dialog
     */
    private void showDownloadFailDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.app_version_download_fail));

        // Mandatory upgrades get a non-dismissable dialog with only a retry button, so the user
        // cannot continue on the old build. Optional ones add a cancel button that only closes the
        // dialog.
        if (upgradeBean.isMust()) {
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);

            builder.setPositive(activity.getString(R.string.button_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(upgradeBean.getUrl(), upgradeBean.isMust());
                }
            });
        } else {
            builder.setPositive(activity.getString(R.string.button_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(upgradeBean.getUrl(), upgradeBean.isMust());
                }
            });

            builder.setNegative(activity.getString(R.string.button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        builder.show();
    }

    /**
     * 安装失败，是否重新安装Dialog
     */
    private void showInstallFailDialog() {
        // Shown for mandatory installs after the installer returns; its only button relaunches the
        // installer with the kept installData.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.app_version_install_fail_tip_msg))
                .setPositive(activity.getString(R.string.btn_update_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchInstaller(installData);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }


    /**
     * 显示有新版本提示信息
     */
    private void showUpgradeDialog() {
        // Used for mandatory upgrades: a single update button on a dialog that cannot be
        // dismissed.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.app_upgrade_dialog_msg, upgradeBean.getNew_version()))
                .setPositive(activity.getString(R.string.btn_update_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleUpgrade(upgradeBean);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 显示打开未知权限界面
     */
    private void showUnknownSourceDialog() {
        // Returns early while the permission dialog is already showing, because onActivityResult
        // can call startInstall repeatedly while the permission is still off.
        if (permissionDialog != null && permissionDialog.getDialog() != null && permissionDialog.getDialog().isShowing()) {
            return;
        }
        permissionDialog = new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setText(activity.getString(R.string.limit_on_txt))
                .setNegative(activity.getString(R.string.btn_system_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                        // Opens this package's unknown-sources setting; the return arrives in
                        // onActivityResult as REQUEST_PERMISSION.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        activity.startActivityForResult(intent, REQUEST_PERMISSION);
                    }
                })
                .setCancelable(!installData.isMust())
                .setCanceledOnTouchOutside(!installData.isMust())
                .show();

    }

    /**
     * 显示当前已是最新版本dialog
     */
    private void showLatestDialog() {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.app_version_latest))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
    /**
     * 显示加载dialog
     */
    private void showLoading(String msg) {
        // Builds the dialog once and reuses it, so repeated calls during a download only change
        // the message text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);//不能取消（通过点击back健取消dialog）
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        loadingDialog.setMessage(msg);
    }

    /**
     * 显示有新版本提示信息
     */
    private void showHpUpgradeDialog() {
        // Used for optional upgrades; declining signals the home dialog queue channel, so the
        // launch flow ends there.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_hp_software_upgrade))
                .setText(activity.getString(R.string.xh_app_dialog_text_hp_software_upgrade))
                .setPositive(activity.getString(R.string.btn_update_now1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleUpgrade(upgradeBean);
                    }
                })
                .setNegative(activity.getString(R.string.not_yet_update1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postDialogQueue();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * If the file at downloadedFilePath already hashes to the server MD5, it is installed
     * directly. An empty hash, such as for a missing file, or a mismatch falls back to a fresh
     * download.
     */
    private void handleUpgrade(UpgradeBean bean) {
        String fileMd5 = FileUtils.getFileMd5(downloadedFilePath);
        if (!TextUtils.isEmpty(fileMd5) && fileMd5.equals(bean.getMd5())) {
            startInstall(new InstallDataEntity(downloadedFilePath, bean.isMust()));
        } else {
            download(bean.getUrl(), bean.isMust());
        }

    }

    private void download(String downloadUrl, boolean mustUpgrade) {
        //创建apk目录
        FileUtils.createOrExistsDir(appPath);
        // The local file name is the URL text after its last slash; with no slash, lastIndexOf
        // gives -1 and the whole URL is used.
        File apkFile = new File(appPath, downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
        //创建目标文件
        FileUtils.createOrExistsFile(apkFile);

        // The notification and the loading dialog are set up first so the progress callbacks find
        // notificationBuilder and loadingDialog already present.
        showDownloadNotification();
        showLoading(activity.getString(R.string.app_upgrade_download_prepare));

        HttpClient.download(new DownloadSetting() {
            @NonNull
            @Override
            public String savePath() {
                return apkFile.getPath();
            }

            @Override
            public String url() {
                return downloadUrl;
            }
        }, new CommonFileListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                // Both failure and progress work are posted to the UI thread because they touch
                // dialogs and the notification.
                HttpClient.runUi(()->{
                    notificationManager.cancel(1);
                    dismissLoadingDialog();
                    showDownloadFailDialog();
                });

            }

            @Override
            public void onProgress(long currentBytes, long totalBytes, int percent) {
                HttpClient.runUi(()->{
                    // Repeated callbacks with the same percent are ignored; for example, several
                    // chunks all reporting 37 redraw only once.
                    if (progress != percent) {
                        progress = percent;
                        showLoading(activity.getString(R.string.app_updata_progress) + percent + "%");

                        notificationBuilder.setProgress(100, percent, false);
                        notificationBuilder.setContentText(activity.getString(R.string.app_updata_progress) + percent + "%");
                        notificationManager.notify(1, notificationBuilder.build());
                    }

                    //down success
                    if (currentBytes == totalBytes) {
                        notificationManager.cancel(1);
                        downloadedFilePath = apkFile.getAbsolutePath();
                        dismissLoadingDialog();
                        String fileMd5 = FileUtils.getFileMd5(apkFile.getAbsolutePath());
                        // An empty hash, no stored server answer or a hash mismatch all count as a
                        // failed download.
                        if (TextUtils.isEmpty(fileMd5) || upgradeBean == null || !fileMd5.equals(upgradeBean.getMd5())) {
                            showDownloadFailDialog();
                            return;
                        }
                        startInstall(new InstallDataEntity(apkFile.getAbsolutePath(), mustUpgrade));
                    }
                });
            }


        });

    }


    /**
     * Closes and forgets the unknown-sources dialog so a later showUnknownSourceDialog builds a
     * new one.
     */
    private void dismissPermissionDialog() {

        if (permissionDialog != null && permissionDialog.getDialog() != null && permissionDialog.getDialog().isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Must be called from the activity's onActivityResult; only the request code is used, not the
     * result code. It does nothing before any install has been attempted.
     */
    public void onActivityResult(int requestCode) {
        if (installData == null) return;

        if (requestCode == REQUEST_PERMISSION) {
            // Back from settings: startInstall re-checks the permission and either installs or
            // shows the permission dialog again.
            startInstall(installData);
        } else if (requestCode == REQUEST_INSTALL) {
            // Any return from the installer for a mandatory upgrade shows the reinstall dialog;
            // optional upgrades end here.
            if (installData.isMust()) {
                showInstallFailDialog();
            }
        }
    }

    /**
     * 检查更新，显示加载框及检查结果
     */
    public void checkUpgrade() {
        // Manual path: loading shows during the request and the flow always ends in a visible
        // dialog. Unlike the launch check, it neither reads nor writes the stored check time.
        showLoading(activity.getString(R.string.app_version_checking));
        UserInterfaceUtils.checkAppUpgrade(PackageInfoUtils.getVersionName(), "mi_print", "android", new HtCallback<UpgradeBean>() {
            @Override
            protected void onResult(UpgradeBean bean) {
                dismissLoadingDialog();

                upgradeBean = bean;
                if (!bean.isUpgrade()) {
                    //show no new version
                    showLatestDialog();
                } else {
                    // Strips a query string from the last question mark; for example,
                    // .../app.apk?t=1 becomes .../app.apk, so the file name taken after the last
                    // slash is app.apk, the same name download will save.
                    if (bean.getUrl().contains("?")) {
                        bean.setUrl(bean.getUrl().substring(0, bean.getUrl().lastIndexOf("?")));
                    }
                    // Builds the same path that download derives from the app path and the URL's
                    // last segment, so handleUpgrade can reuse an earlier complete file.
                    downloadedFilePath = FilePathUtil.INSTANCE.getAppPath() + File.separator + bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1);
                    if (!bean.isMust()) {
                        showHpUpgradeDialog();
                    } else {
                        showUpgradeDialog();
                    }


                }
            }

            @Override
            protected void onFailure(int code, String error) {
                //dismiss loading
                dismissLoadingDialog();
                showCheckFailDialog();
            }
        });
    }

    /**
     * 距上次检查足够久时静默检查更新
     */
    public void checkUpgradeOnLaunch() {
        // Silent path: no loading dialog, and no dialog at all unless an upgrade exists; the other
        // outcomes signal the dialog queue channel.
        if (shouldCheckUpgrade()) {
            UserInterfaceUtils.checkAppUpgrade(PackageInfoUtils.getVersionName(), "mi_print", "android", new HtCallback<UpgradeBean>() {
                @Override
                protected void onResult(UpgradeBean bean) {
                    LogUtils.e(bean.toString());
                    upgradeBean = bean;
                    if (!bean.isUpgrade()) {
                        postDialogQueue();
                    } else {
                        if (bean.getUrl().contains("?")) {
                            bean.setUrl(bean.getUrl().substring(0, bean.getUrl().lastIndexOf("?")));
                        }
                        downloadedFilePath = FilePathUtil.INSTANCE.getAppPath() + File.separator + bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1);

                        // The check time is stored only when an upgrade is offered, so launches
                        // that find none, or that fail, check again next time.
                        SharedPreferencesHelper sharedPreferences = new SharedPreferencesHelper("share_preferences_file");
                        sharedPreferences.put("share_preferences_app_upgrade", System.currentTimeMillis());

                        if (!bean.isMust()) {
                            showHpUpgradeDialog();
                        } else {
                            showUpgradeDialog();
                        }
                    }

                }

                @Override
                protected void onFailure(int code, String error) {
                    LogUtils.e("code:" + code + "error:" + error);
                    postDialogQueue();
                }
            });
        } else {
            postDialogQueue();
        }
    }

    /**
     * Signals the event_home_dialog_queue channel through LiveDataBus; it is called wherever the
     * launch or optional-upgrade flow finishes without leaving its own dialog open.
     */
    private void postDialogQueue() {
        LiveDataBus.INSTANCE.with("event_home_dialog_queue").postStickData(3);
    }
}
