/*
 * Base activity that locks the screen to portrait, registers with the lifecycle binder, and adds
 * shared helpers: status-bar styling, a fragment host, a message handler, hint popups, class-name
 * launching, runtime permissions and APK installation. Permission requests show an explaining
 * dialog first, then end in onRequestPermissionsResult, which calls the stored callback and
 * reports a granted permission once. Installation starts when an ApkEntity arrives on the
 * "app_install_apk" bus. From Android O onward, installApk may first send the user to the
 * unknown-sources settings, and onActivityResult resumes the flow when that screen or the
 * installer returns. initFragmentHost must run before findFragment or selectFragment.
 */
package com.gallanor.common.android.common;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.registry.ActivityLogContext;
import com.gallanor.common.android.entity.ApkEntity;
import com.gallanor.common.android.entity.gson.PrivacyAuthBean;
import com.gallanor.common.android.utils.ApiHelper;
import com.gallanor.common.android.utils.HintPopup;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.utils.Preferences;
import base.util.log.Logger;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;

public class HTBaseActivity extends FragmentActivity implements FragmentHost.FragmentListener {

    /**
     * Styles the status bar against a given view through ImmersionBar; applyStatusBar makes the
     * same calls as applyStatusBarDarkFont with the flag fixed to true.
     */
    public class StatusBarHelper {

        public void reset() {
        }

        public void applyStatusBar(Activity activity, View colorView) {
            com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(activity);
            immersionBar.a(colorView);
            immersionBar.b(true, 0.2f);
            immersionBar.l();
        }

        public void applyStatusBarDarkFont(boolean isDarkFont, Activity activity, View colorView) {
            com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(activity);
            immersionBar.a(colorView);
            immersionBar.b(isDarkFont, 0.2f);
            immersionBar.l();
        }
    }

    public HTBaseActivity.StatusBarHelper statusBarHelper = new HTBaseActivity.StatusBarHelper();
    public ActivityLogContext activityRegistry = new ActivityLogContext();
    public UserIdentity userIdentity = new UserIdentity();
    /**
     * Request code used by the two-argument startActivityByClassName, so class-name launches
     * always go through startActivityForResult.
     */
    public static int DEFAULT_REQUEST_CODE = 10000;
    /**
     * Set by requestPermissionsWithDialog and read in onRequestPermissionsResult; only the most
     * recent request's callback is kept.
     */
    private PermissionCallback permissionCallback;
    private FragmentHost fragmentHost;
    private DialogFragment installDialog;
    private Preferences sharedPrefs = null;
    /**
     * Last entity received from the event bus, kept so that onActivityResult can resume
     * installation after the settings screen or the installer returns.
     */
    private ApkEntity apkEntity;

    /**
     * A single popup shared by all instances, created on the first showHintText call; each call
     * sets its text and style again for the calling activity.
     */
    private static HintPopup hintPopup;


    public class UserIdentity {
        public String deviceId = "Ginger_did";
        public String userId = "Ginger_userId";

    }


    public Activity getActivity() {
        return this;
    }

    /**
     * Both helpers delegate to fragmentHost, which stays null until initFragmentHost is called.
     */
    public <T extends Fragment> T findFragment(Class<T> cls) {
        return fragmentHost.find(cls);
    }

    public void selectFragment(int index) {
        fragmentHost.select(index);
    }

    /**
     * If the permission is already granted, onGranted runs at once and the grant is reported.
     * Otherwise an explaining dialog comes first, and asking for READ_EXTERNAL_STORAGE also asks
     * for WRITE_EXTERNAL_STORAGE in the same request.
     */
    protected void requestPermission(String permission, String des, int requestCode, PermissionCallback callback) {
        if (hasPermission(permission)) {
            callback.onGranted(requestCode);
            reportPermission(permission);
        } else {
            if (permission.equals(READ_EXTERNAL_STORAGE)) {
                requestPermissionsWithDialog(new String[]{permission, WRITE_EXTERNAL_STORAGE}, des, requestCode, callback);
            } else {
                requestPermissionsWithDialog(new String[]{permission}, des, requestCode, callback);
            }
        }

    }

    protected boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The callback is stored before the dialog appears. The listener given with the allow label
     * sends the system request with requestCode. The refuse label has a null listener, so refusing
     * sends no request and calls neither onGranted nor onDenied.
     */
    private void requestPermissionsWithDialog(final String permission[], String des, final int requestCode, PermissionCallback callback) {
        permissionCallback = callback;
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getString(R.string.permission_title));
        builder.c(des);
        builder.b(getString(R.string.button_allow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(permission, requestCode);
            }
        });
        builder.a(getString(R.string.button_refuse), (View.OnClickListener) null);
        builder.a(false);
        builder.b(false);
        builder.b();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, or no stored callback ends
        // handling here.
        if (grantResults.length == 0 || permissionCallback == null) {
            return;
        }
        // Only the first result decides. For the READ plus WRITE pair, READ's result chooses
        // between onGranted and onDenied, and only permissions[0] is reported.
        boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            permissionCallback.onGranted(requestCode);
            if (permissions.length > 0)
                reportPermission(permissions[0]);
        } else {
            permissionCallback.onDenied(requestCode);
        }
    }

    protected void openAppSettings() {
        // Opens this app's system details page, where the user can grant a permission after having
        // denied it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Same dialog style as the request dialog, but its set-labeled button opens app settings and
     * its skip label has no listener.
     */
    protected void showPermissionDeniedDialog(String des) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.d(getString(R.string.no_permission_sub));
        builder.c(des);
        builder.a(getString(R.string.button_skip), (View.OnClickListener) null);
        builder.b(getString(R.string.button_set), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
            }
        });
        builder.a(false);
        builder.b(false);
        builder.b();
    }


    @Override
    public void onFragmentEvent(FragmentHost.FragmentEvent event) {

    }

    public void initFragmentHost(int navId) {
        fragmentHost = FragmentHost.create(this, navId);
        fragmentHost.setListener(this);
    }

    public Handler handler;

    /**
     * Called by ActivityHandler for each message posted to handler while the activity is alive and
     * not finishing; it does nothing unless a subclass overrides it.
     */
    public void onHandlerMessage(Message msg) {

    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a destroyed
     * activity in memory. Messages that arrive after the activity is collected, or while it is
     * finishing, are dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<HTBaseActivity> activityRef;

        private ActivityHandler(HTBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null) {
                HTBaseActivity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.onHandlerMessage(msg);
                }
            }
        }
    }

    /**
     * Text and style are set again on every call because the static popup may last have been shown
     * for another activity.
     */
    public void showHintText(String title) {
        if (hintPopup == null) {
            hintPopup = new HintPopup();
        }
        hintPopup.setText(getActivity(), title);
        hintPopup.setStyle(getActivity(), Color.WHITE, R.drawable.bg_scan_hint_text);
        hintPopup.show();
    }

    public void showHintById(int id) {
        showHintText(getString(id));
    }

    public void setResultCode(int code) {
        setResult(code);
    }


    public void setResultWithData(int code, Intent data) {
        setResult(code, data);
    }

    /**
     * Launches an activity of this package by its fully qualified class name, always with
     * startActivityForResult; a null intent is replaced with an empty one.
     */
    public void startActivityByClassName(Intent intent, String name) {
        startActivityByClassName(intent, name, DEFAULT_REQUEST_CODE);
    }

    public void startActivityByClassName(Intent intent, String name, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(getPackageName(), name);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0x2537 returns from the unknown-sources settings screen, so installApk runs
        // again and rechecks the grant. Request code 0x20E5 returns from the installer, and the
        // installer is opened again when the entity reports isReady.
        if (requestCode == 0x2537) {
            if (apkEntity != null) {
                installApk(apkEntity);
            }
        } else if (requestCode == 0x20E5) {
            if (apkEntity != null && apkEntity.isReady()) {
                openApkInstaller(apkEntity);
            }
        }

    }

    private void installApk(ApkEntity apkEntity) {
        Logger.debug("instalApk :"+apkEntity.getPath());
        // From Android O onward, installing from this app needs the unknown-sources grant. Without
        // it, a dialog leads to the settings screen, and an install dialog that is already showing
        // stops a second one. Earlier versions open the installer directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                if (installDialog != null && installDialog.getDialog() != null
                    && installDialog.getDialog().isShowing()) {
                    return;
                }
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.d(getString(R.string.permission_title));
                builder.c(getString(R.string.limit_on_txt));
                builder.a(getString(R.string.button_set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //请求安装未知应用来源的权限
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 0x2537);
                    }
                });
                builder.b(false);
                builder.a(false);
                // The returned dialog is kept so the showing check above can suppress duplicates.
                installDialog = builder.b();
            } else {
                openApkInstaller(apkEntity);
            }
        } else {
            openApkInstaller(apkEntity);
        }
    }

    private void openApkInstaller(ApkEntity apkEntity) {
        File insFile = new File(apkEntity.getPath());
        if (!insFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri data = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", insFile);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(insFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityForResult(intent, 0x20E5);
    }

    private void observeInstallEvents() {
        // The observer is tied to this activity's lifecycle. The entity is stored before
        // installApk runs, so a later onActivityResult can retry with it.
        LiveEventBus.get("app_install_apk", ApkEntity.class).observe(this, new Observer<ApkEntity>() {
            @Override
            public void onChanged(@Nullable ApkEntity entity) {
                apkEntity = entity;
                installApk(entity);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logger.debug("activityName -> " + getClass().getName());
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityLifecycleBinder = ActivityLifecycleBinder.getInstance();
        activityLifecycleBinder.register(this);
        if (savedInstanceState != null) {
            if (fragmentHost != null) {
                fragmentHost.restore(savedInstanceState);
            }
        }
        // handler is created here, so it is null until onCreate has run.
        handler = new ActivityHandler(this);
        observeInstallEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityLifecycleBinder != null) {
            activityLifecycleBinder.unregister(this);
        }
    }

    private ActivityLifecycleBinder activityLifecycleBinder;

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so every subclass reports both calls.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(this.getClass().getName() + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(this.getClass().getName() + " onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the framework's "android:fragments" state stops the system from recreating
        // fragments itself; fragmentHost saves its own state instead.
        outState.remove("android:fragments");
        if (fragmentHost != null) {
            fragmentHost.save(outState);
        }

    }

    // Reports a granted permission once; success is remembered in preferences
    private void reportPermission(String scope){
        if(sharedPrefs == null){
            sharedPrefs = new Preferences(this, Preferences.FILE_NAME);
        }
        // The key is the permission string itself. For example, the first grant of CAMERA reads
        // false and sends the report. A "success" status stores CAMERA as true, so later grants
        // skip the request. An error or any other status stores nothing, so the next grant tries
        // again.
        boolean isauth =(Boolean) sharedPrefs.get(scope,false);
        LogUtils.logger.debug("权限授权上报:是否已上报"+isauth+"权限:"+scope);
        if (!isauth){
            ApiHelper.ApiClient.getInstance().request(this,scope,1,new ApiHelper.ResultCallback<PrivacyAuthBean>() {
                @Override
                protected void onError(int code, String msg) {
                    LogUtils.logger.error("权限授权上报失败"+code+msg+"上报权限:"+scope);
                }

                @Override
                protected void onSuccess(PrivacyAuthBean result) throws Exception {
                    if(result.getStatus().equals("success")){
                        LogUtils.logger.debug("权限授权上报:成功,上报权限:"+scope);
                        sharedPrefs.put(scope,true);
                    }else {
                        LogUtils.logger.error("权限授权上报:失败,上报权限:"+scope);
                    }
                }
            });
        }
    }

}
