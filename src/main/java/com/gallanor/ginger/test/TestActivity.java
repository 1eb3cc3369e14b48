/*
 * Builds a debug screen, reachable through the router path /ginger/test/TestActivity, that lists
 * clickable rows. The rows reset stored flags, upload logs, open setup screens or edit the
 * connected printer's host name. onCreate sets up the title bar and the preferences helper, then
 * calls addTestCase once per row. Each row's listener reads the shared current device from
 * GingerConstant at click time and reports the click to the tracking helper on every path,
 * including early returns. onActivityResult turns a picked image into a print preview launch.
 */
package com.gallanor.ginger.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.CollectLogUtils;
import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.awc.activity.EwsAuthCheckActivity;
import com.gallanor.awc.activity.ResetWifiActivity;
import com.gallanor.debug.widget.XmRadioGroup;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.mibase.utils.Common;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

@Route(path = "/ginger/test/TestActivity")
public class TestActivity extends BaseActivity {

    private static final String TAG = "TestActivity";

    /**
     * Created in onCreate and used by the row listeners and the static accessor, so it is null
     * until onCreate has run.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Target for every row added by addTestCase; it is assigned in onCreate before the first
     * addTestCase call.
     */
    LinearLayout container;

    LayoutInflater inflater;

    private DialogFragment dialogFragment;

    /**
     * Request code that onActivityResult matches before treating the result as a picked image.
     */
    public static final int REQUEST_PICK_IMAGE = 101;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_test);
        setImmersionBar(findViewById(R.id.title_bar));
        sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");

        activity().findViewById(R.id.title_bar_return).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText("界面测试");
        container = activity().findViewById(R.id.container);

        // Must be set before the addTestCase calls below, which inflate each row with it.
        inflater = LayoutInflater.from(this);
        // The version label is read once here; the listener only records the click.
        addTestCase("版本号:" + getVersionName(this), v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("初始化重置wifi的flag", v -> {
            // The key carries the current device's MAC as a suffix, so only that printer's flag is
            // reset. Nothing is reset when no printer is connected.
            if (null == GingerConstant.currentDevice) {
                showToast("未连接打印机");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + GingerConstant.currentDevice.getMac(), true);
            showToast("重置完毕,请退出再次进入");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("重置首次进入照片预览的标识", v -> {
            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_PHOTO_PREVIEW, true);
            showToast("重置完毕,请退出再次进入");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("重置收集离线日志flag", v -> {
            // Stores a time one day before now instead of removing the key: 24*60*60*1000 is
            // 86,400,000 ms, so at a current time of 1,000,000,000,000 the stored value is
            // 999,913,600,000.
            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG, System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
            showToast("重置完毕");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("重置收集离线日志-不再提示flag", v -> {
            // Same pattern with fifteen days: 15*24*60*60 gives 1,296,000 as an int, and
            // multiplying by 1000L widens to long, so 1,296,000,000 ms is subtracted.
            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG_NOT_REMIND, System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000L);
            showToast("重置完毕");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("上传离线日志", v -> {
            CollectLogUtils.uploadLocalLogs(TestActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("ResetWifiActivity", v -> {
            Intent intent = new Intent(TestActivity.this, ResetWifiActivity.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("EwsAuthCheckActivity", v -> {
            Intent intent = new Intent(TestActivity.this, EwsAuthCheckActivity.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addTestCase("添加打印机", v -> {
            // Launches by class name through the two-argument startActivity, passing null instead
            // of an Intent.
            startActivity(null, AddPrinterActivity.class.getName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The title shows the host name as it was when the screen was built; editing it below does
        // not refresh this row.
        addTestCase("当前ip:" + (null != GingerConstant.currentDevice ? GingerConstant.currentDevice.getHostName() : "未连接打印机"), v -> {
            if (null == GingerConstant.currentDevice) {
                showToast("未连接打印机");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Prefills the input with the current host name. On confirm, the typed text is written
            // back to the shared device object as given; cancel does nothing.
            new CircleDialog.Builder(TestActivity.this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setInputText(GingerConstant.currentDevice.getHostName())
                    .setInputHint("请输入新的IP")
                    .setPositiveInput(getString(R.string.button_ok), new OnInputClickListener() {
                        @Override
                        public void onClick(String text, View v) {
                            GingerConstant.currentDevice.setHostName(text);
                        }
                    }).setNegative(getString(R.string.button_cancel), null)
                    .show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    void addTestCase(String title, View.OnClickListener onClickListener) {
        // Inflated with no parent, so the root's XML layout params are dropped; the explicit
        // match-parent width and wrap-content height below take their place.
        View horizontalLayout = inflater.inflate(R.layout.list_item, null);
        ((TextView) horizontalLayout.findViewById(R.id.name)).setText(title);
        horizontalLayout.setOnClickListener(onClickListener);
        XmRadioGroup.LayoutParams layoutParams =
                new XmRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(horizontalLayout, layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选取图片成功返回后进入打印预览
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // For a matching result, data must be non-null, since getData is called on it
            // directly.
            Uri uri = data.getData();
            String path = Common.getPathFromUri(this, uri);
            Intent previewIntent = new Intent();
            previewIntent.putExtra("imagePath", path);
            // The preview receives the resolved file path rather than the URI, plus a job type of
            // 3 and the save and education flags.
            previewIntent.putExtra("jobType", 3);
            previewIntent.putExtra("isSave", false);
            previewIntent.putExtra("intent_key_is_education", true);
            startActivity(previewIntent, PrintPreviewActivity.class.getName());
        }
    }

    /**
     * Package-level static access to an instance's helper; it returns null for an activity whose
     * onCreate has not run.
     */
    static SharedPreferencesHelper getSharedPreferencesHelper(TestActivity testActivity) {
        return testActivity.sharedPreferencesHelper;
    }

    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws NameNotFoundException, so callers get an
        // empty label instead of an exception.
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
