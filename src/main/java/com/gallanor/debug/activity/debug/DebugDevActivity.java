/*
 * Developer debug screen whose rows each run one manual check. Rows start other screens (via
 * ARouter, explicit intents or HcdApi), show information in a dialog or toast, or request runtime
 * permissions through EasyPermissionUtil. One row overwrites the stored Mi login so a token
 * refresh can be tried. Each handler ends by reporting the click to the Sensors Data auto-tracker;
 * the permission rows use method references to annotated private methods that do the same.
 */
package com.gallanor.debug.activity.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.api.HcdApi;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.debug.R;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.mibase.utils.InputDialogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DebugDevActivity extends AbstractDebugActivity {

    @Override
    public String getActivityTitle() {
        return "Dev Debug";
    }

    @Override
    public void addItem() {
        addTestCase("小米token手动失效", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no logged-in People there is nothing to overwrite, so the click is tracked
                // and the handler returns early.
                People current = MiotManager.getPeopleManager().getPeople();
                if (current == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String userId = current.getUserId();
                // Keeps the real user id but pairs it with a fixed literal token, so the saved
                // People no longer carries the previous access token.
                People people = new People("INVALID_ACCESS_TOKEN_PLACEHOLDER", userId);
                MiUserInfoEntity infoEntity = AccountManager.getUserInfo();
                // A login time of 0 makes the stored user info look as old as possible. The entity
                // is then written back as Gson JSON into the same "share_preferences_file" store
                // that preferencesHelper opens.
                infoEntity.setLoginTime(0L);
                SharedPreferencesHelper helper = new SharedPreferencesHelper("share_preferences_file");
                helper.put("share_preferences_user_info", new Gson().toJson(infoEntity));
                // A failed save is only printed to the log. The toast below still appears, so
                // check the log when the token does not appear replaced.
                try {
                    MiotManager.getPeopleManager().savePeople(people);
                } catch (MiotException e) {
                    e.printStackTrace();
                }
                showToast("小米token已失效,退出app重新进入刷新token");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("lager test", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Navigates by route path string, so the target must be registered with ARouter
                // under exactly this path.
                ARouter.getInstance().build("/midebug/activity/LagerDebugActivity").navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        addTestCase("ginger test", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Explicit intent. DebugGingerActivity builds its own rows through the same base
                // class.
                Intent intent = new Intent(DebugDevActivity.this, DebugGingerActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addTestCase("lambic test", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(DebugDevActivity.this, DebugLambicActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("model filter test", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The result of toString() on the plugin service's model list goes straight into
                // the dialog text.
                String modelList = RouterUtil.getPluginService().getModelList().toString();
                new CircleDialog.Builder(DebugDevActivity.this)
                        .setTitle("support model")
                        .setText("model:" + modelList)
                        .setPositive(DebugDevActivity.this.getString(R.string.button_ok), null)
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addTestCase("HCD Test Ginger", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Starts the connect flow for the given model string. When it reports a result,
                // the main screen is opened from the activity the callback supplies, not from this
                // one.
                HcdApi.startModuleActivity(new ConnectDeviceArgumentsEntity("gallanor.printer.ginger"), new HcdApi.ConnectDeviceCallback() {
                    @Override
                    public void onResult(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity) {
                        MiRouterManager.openMainActivity(activity);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        addTestCase("文件名正则验证", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Opens an input dialog with the two "test" arguments. The confirmed text is only
                // echoed in a toast; nothing is stored.
                InputDialogUtils.showInputDialog(DebugDevActivity.this,
                        getString(R.string.default_alert_title),
                        "test", "test", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                showToast("确认输入名称:" +text);
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Method references keep each permission row to one line. The referenced handlers do their
        // own click tracking.
        addTestCase("相机权限", this::onCameraPermissionClick);

        addTestCase("定位权限", this::onLocationPermissionClick);

        addTestCase("读写存储权限", this::onStoragePermissionClick);
    }

    @SensorsDataInstrumented
    private void onStoragePermissionClick(View view) {
        // The toast method is handed to EasyPermissionUtil as its callback; this handler does not
        // inspect the permission result itself.
        EasyPermissionUtil.requestWRPermission(this, this::showStoragePermissionGranted);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showStoragePermissionGranted() {
        showToast("获取到存储权限");
    }

    @SensorsDataInstrumented
    private void onLocationPermissionClick(View view) {
        EasyPermissionUtil.requestLocationPermission(this, this::showLocationPermissionGranted);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showLocationPermissionGranted() {
        showToast("获取到定位权限");
    }

    @SensorsDataInstrumented
    private void onCameraPermissionClick(View view) {
        EasyPermissionUtil.requestCameraPermission(this, this::showCameraPermissionGranted);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showCameraPermissionGranted() {
        showToast("获取到相机权限");
    }
}
