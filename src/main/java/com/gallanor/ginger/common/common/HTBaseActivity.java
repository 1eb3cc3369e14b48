/*
 * Base activity that registers itself with ActivityManager for its lifetime and routes handler
 * messages back to itself through a weak reference. It also runs an APK install flow started by a
 * LiveEventBus event. The event's data is stored, and the activity checks whether it may install
 * packages. Without that permission it shows a settings prompt, and request codes 9527 and 8421
 * bring control back through onActivityResult to check again or relaunch the installer. Start
 * helpers open activities of this app by class name, using request code 10000 when none is given.
 */
package com.gallanor.ginger.common.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.CommonActivity;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.entity.InstallDataEntity;
import com.gallanor.log.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.ref.WeakReference;

public class HTBaseActivity extends CommonActivity {

    public static final String EVENT_INSTALL_APK = "app_install_apk";
    /**
     * Static and mutable, so changing it affects later calls to startActivity(Intent, String) from
     * every activity.
     */
    public static int defaultRequestCode = 10000;
    private ActivityManager activityManager;
    public HTBaseActivity.DeviceStat deviceStat = new HTBaseActivity.DeviceStat();
    private DialogFragment settingsDialog;
    /**
     * Last install event; onActivityResult reuses it after the settings screen or the installer
     * returns.
     */
    private InstallDataEntity installData;

    public Activity activity() {
        return this;
    }

    /**
     * Empty by default; subclasses override it to receive the messages ActivityHandler delivers
     * while the activity is not finishing.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9527 means the unknown-sources settings screen has returned, so permission is checked
        // again. 8421 means the installer has returned, and a mandatory install is offered again
        // each time.
        if (requestCode == 9527) {
            if (installData != null) checkInstallPermission(installData);
        } else if (requestCode == 8421) {
            if (installData != null && installData.isMust()) installApk(installData);
        }
    }

    private void observeInstallApk() {
        // This activity is the lifecycle owner, so the subscription ends along with it.
        LiveEventBus.get(EVENT_INSTALL_APK, InstallDataEntity.class).observe(this, new Observer<InstallDataEntity>() {
            @Override
            public void onChanged(@Nullable final InstallDataEntity data) {
                installData = data;
                checkInstallPermission(data);
            }
        });
    }

    private void installApk(InstallDataEntity data) {
        File file = new File(data.getInstallPath());
        // A missing file ends the flow silently, with no prompt and no result.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared for this package. Together with the
        // read-grant flag, the content URI lets the installer open a file it could not read by
        // path.
        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        startActivityForResult(intent, 8421);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager = ActivityManager.getInstance();
        activityManager.pushActivity(this);
        // Replaces mHandler with one that holds only a weak reference, so pending messages do not
        // keep a destroyed activity in memory.
        mHandler = new HTBaseActivity.ActivityHandler(this);
        observeInstallApk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityManager != null) {
            activityManager.removeActivity(this);
        }
    }

    public void setResult0(int resultCode) {
        setResult(resultCode);
    }

    public void setResult0(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    public void startActivity(Intent intent, String fullClassPath) {
        startActivityForResult(intent, fullClassPath, HTBaseActivity.defaultRequestCode);
    }

    public void startActivityForResult(Intent intent, String fullClassPath, int requestCode) {
        // A null intent becomes a new one. The class name is resolved in this app's own package,
        // so fullClassPath must be a fully qualified class in it.
        Intent t = intent == null ? new Intent() : intent;
        t.setClassName(getPackageName(), fullClassPath);
        startActivityForResult(t, requestCode);
    }

    public class DeviceStat {
        public String deviceId = "Ginger_did";
        public String userId = "Ginger_userId";
    }

    private void checkInstallPermission(InstallDataEntity data) {
        LogUtils.log("instalApk :" + data.getInstallPath());
        // 兼容android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                // Returns while the earlier prompt is still showing, so repeated events or results
                // do not stack dialogs.
                if (settingsDialog != null && settingsDialog.getDialog() != null && settingsDialog.getDialog().isShowing()) {
                    return;
                }
                // Touching outside or pressing back cannot dismiss the prompt. Its one button
                // opens this package's unknown-sources settings with request code 9527.
                settingsDialog = new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.permission_title))
                        .setText(getString(R.string.limit_on_txt))
                        .setNegative(getString(R.string.btn_system_setting), new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, 9527);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).setCanceledOnTouchOutside(false).setCancelable(false).show();
            } else {
                installApk(data);
            }
        } else {
            installApk(data);
        }
    }


    private static class ActivityHandler extends Handler {
        WeakReference<HTBaseActivity> activityRef;

        private ActivityHandler(HTBaseActivity activity) {
            activityRef = new WeakReference<HTBaseActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (activityRef == null) {
                return;
            }
            HTBaseActivity activity = activityRef.get();
            // Messages are dropped once the activity has been collected or is finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(msg);
            }
        }
    }


}
