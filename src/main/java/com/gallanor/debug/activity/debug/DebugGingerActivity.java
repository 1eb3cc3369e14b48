/*
 * Debug screen for the printer module. Most rows either start a printer-related screen or reset a
 * value in the shared preferences store so a one-time prompt or timed check can run again. Rows
 * that touch the current device go through isGingerSelected(), which shows a toast and returns
 * false when GingerConstant.currentDevice is null. The last row shows and edits the current
 * device's host name. onActivityResult turns an image picked under REQUEST_PICK_IMAGE into a print
 * preview.
 */
package com.gallanor.debug.activity.debug;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.debug.activity.test.GingerErrorTestActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.CollectLogUtils;
import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.awc.activity.EwsAuthCheckActivity;
import com.gallanor.awc.activity.ResetWifiActivity;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.mibase.utils.Common;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DebugGingerActivity extends AbstractDebugActivity {

    /**
     * Request code matched in onActivityResult; a result carrying any other code is ignored there.
     */
    public static final int REQUEST_PICK_IMAGE = 101;

    private static final String TAG = "DebugGingerActivity";

    @Override
    public String getActivityTitle() {
        return "Ginger Test";
    }

    /**
     * Guard for handlers that dereference GingerConstant.currentDevice. The toast is shown here,
     * so callers only need to skip their work when this returns false.
     */
    private boolean isGingerSelected() {
        if (GingerConstant.currentDevice == null) {
            showToast("当前case需要选择一台ginger设备,请先在首页进入一台ginger设备首页后再使用");
            return false;
        }
        return true;
    }

    @SensorsDataInstrumented
    private void onErrorTestClick(View v) {
        Intent intent = new Intent(this, GingerErrorTestActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void addItem() {

        // Method reference to an annotated private handler; it behaves the same as the inline
        // listeners below.
        addTestCase("Error Handel", this::onErrorTestClick);

        addTestCase("初始化重置wifi的flag", new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isGingerSelected()) {
                    // The key is the constant with the device MAC appended, so the value is reset
                    // for the selected printer only.
                    preferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + GingerConstant.currentDevice.getMac(), true);
                    showToast("重置完毕,请退出再次进入");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("重置首次进入照片预览的标识", new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Not tied to a device, so no selection check is needed.
                preferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_PHOTO_PREVIEW, true);
                showToast("重置完毕,请退出再次进入");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("重置收集离线日志flag", new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Stores a millisecond epoch timestamp 86,400,000 ms (24 h) before now, not a
                // boolean.
                preferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG,
                        System.currentTimeMillis() - 86400000L);
                showToast("重置完毕");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("重置收集离线日志-不再提示flag", new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Same pattern, with a timestamp 1,296,000,000 ms (15 days) before now.
                preferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG_NOT_REMIND,
                        System.currentTimeMillis() - 1296000000L);
                showToast("重置完毕");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("上传离线日志", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Runs whether or not a device is selected; only this activity is passed as
                // context.
                CollectLogUtils.uploadLocalLogs(DebugGingerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("ResetWifiActivity", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(DebugGingerActivity.this, ResetWifiActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addTestCase("EwsAuthCheckActivity", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(DebugGingerActivity.this, EwsAuthCheckActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addTestCase("添加打印机", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(DebugGingerActivity.this, AddPrinterActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Read once while the rows are built, so the label keeps this host name even after the
        // dialog below changes it, until the screen is created again.
        GallanorDevice printer = GingerConstant.currentDevice;
        String hostName = printer != null ? printer.getHostName() : "未连接打印机";
        addTestCase("当前ip:" + hostName, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isGingerSelected()) {
                    // The dialog opens filled with the current host name. Cancel closes it without
                    // changes.
                    new CircleDialog.Builder(DebugGingerActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setInputText(GingerConstant.currentDevice.getHostName())
                            .setInputHint("请输入新的IP")
                            .setPositiveInput(getString(R.string.button_ok), new OnInputClickListener() {
                                @Override
                                public void onClick(String text, View v) {
                                    // Replaces the host name on the shared device object in
                                    // memory; nothing here persists it.
                                    GingerConstant.currentDevice.setHostName(text);
                                }
                            })
                            .setNegative(getString(R.string.button_cancel), null)
                            .show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick, or a result for another request code, leaves
        // the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            Uri uri = data.getData();
            // The preview receives the image as a path string in the "imagePath" extra, so the URI
            // is converted first. The remaining extras are fixed values for this test.
            String mPath = Common.getPathFromUri(this, uri);
            Intent intent = new Intent(this, PrintPreviewActivity.class);
            intent.putExtra("imagePath", mPath);
            intent.putExtra("jobType", 3);
            intent.putExtra("isSave", false);
            intent.putExtra("intent_key_is_education", true);
            startActivity(intent);
        }
    }
}
