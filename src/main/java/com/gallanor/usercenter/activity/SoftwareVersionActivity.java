/*
 * Shows the app's name, version and icon read from the package manager, and asks the server
 * whether an upgrade exists. onCreate runs initView, which starts the version row disabled, then
 * loadAppInfo, whose callback enables the row only when an upgrade is reported or the check fails.
 * Tapping the enabled row creates an AppUpgradeManager once and calls checkUpgrade, and
 * onActivityResult forwards the request code to that manager when it exists. The other rows open
 * the version introduction screen or view a fixed web address in another app.
 */
package com.gallanor.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.communication.entity.user.UpgradeBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.manager.AppUpgradeManager;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

@Route(path = "/usercenter/SoftWareVersionActivity")
public class SoftwareVersionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Factory used by SettingActivity; it adds no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SoftwareVersionActivity.class);
    }

    private ImageView logoImage;
    private LinearLayout functionRow;

    private void initView() {
        // One listener instance is shared by all the clickable views on this screen.
        DelayedClickListener clickListener = new DelayedClickListener(this);
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(clickListener);
        logoImage = (ImageView) findViewById(R.id.iv_app_logo);
        appNameText = (TextView) findViewById(R.id.tv_app_name);
        versionTitleText = (TextView) findViewById(R.id.tv_version);

        functionRow = (LinearLayout) findViewById(R.id.ll_app_function);
        versionRow = (LinearLayout) findViewById(R.id.ll_user_app_version);
        versionText = (TextView) findViewById(R.id.tv_app_version);
        versionArrow = (ImageView) findViewById(R.id.iv_version_arrow);
        registrationText = (TextView) findViewById(R.id.tv_registration_num);

        functionRow.setOnClickListener(clickListener);
        versionRow.setOnClickListener(clickListener);
        // The row stays disabled until the upgrade check answers, so a tap can't start an upgrade
        // before the result is known.
        versionRow.setEnabled(false);
        registrationText.setOnClickListener(clickListener);
    }

    private void loadAppInfo() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // labelRes is the resource id of the app label, resolved through this activity's
            // resources.
            String labelName = getResources().getString(packageInfo.applicationInfo.labelRes);

            appNameText.setText(labelName);
            // Formats a versionName such as 2.3.1 as v2.3.1.
            versionTitleText.setText(String.format("v%s", packageInfo.versionName));

            // 获取应用程序的应用logo
            Drawable logoDrawable = packageManager.getApplicationIcon(getPackageName());
            Bitmap logoIcon = ((BitmapDrawable) logoDrawable).getBitmap();
            logoImage.setImageBitmap(logoIcon);

        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure skips the remaining name, version and icon steps, but the upgrade
            // check below still runs.
            e.printStackTrace();
        }

        //更新版本号
        UserInterfaceUtils.checkAppUpgrade(PackageInfoUtils.getVersionName(), "mi_print", "android", new HtCallback<UpgradeBean>() {
            @Override
            protected void onResult(UpgradeBean response) {
                // The callback can arrive after the activity is destroyed, and in that case the
                // views are left alone.
                if (isDestroyed()) {
                    return;
                }
                // No upgrade: show the latest-version text, hide the arrow and leave the row
                // disabled as set in initView.
                if (!response.isUpgrade()) {
                    versionText.setText(R.string.app_version_latest);
                    versionText.setSelected(false);
                    versionArrow.setVisibility(View.GONE);
                } else {
                    // Upgrade available: enable the row and show the arrow, so tapping the row
                    // starts the upgrade.
                    versionRow.setEnabled(true);
                    versionText.setText(R.string.xh_app_dialog_title_hp_software_upgrade);
                    versionText.setSelected(true);
                    versionArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                // On failure the row is enabled without changing its text, so the user can still
                // start a check by tapping it.
                versionRow.setEnabled(true);
            }
        });
    }

    private TextView appNameText;
    private TextView versionTitleText;

    private LinearLayout versionRow;
    private TextView versionText;
    private ImageView versionArrow;
    /**
     * Created on the first tap of the version row and kept for later taps and for
     * onActivityResult.
     */
    AppUpgradeManager upgradeManager;

    private TextView registrationText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(upgradeManager != null){
            // Only the request code is forwarded; the result code and data are not passed on.
            upgradeManager.onActivityResult(requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_app_function) {
            startActivity(VersionIntroduceActivity.newIntent(this));
        } else if (id == R.id.ll_user_app_version) {
            if (upgradeManager == null) {
                upgradeManager = new AppUpgradeManager(this);
            }
            upgradeManager.checkUpgrade();
        } else if (id == R.id.tv_registration_num) {
            // Uses ACTION_VIEW, so whichever installed app handles the address opens the
            // registration page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://beian.miit.gov.cn/#/home");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_version);
        // initView must run first because loadAppInfo writes to the views it looks up.
        initView();
        loadAppInfo();
    }
}
