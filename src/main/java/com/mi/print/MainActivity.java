/*
 * Hosts the app's three bottom-tab screens (device home, learning, user center) and starts the
 * work that runs at launch. onCreate sets the layout and fragment container, binds the device
 * management service, adds the three fragments, wires the tab radio group, and then in initData
 * starts the privacy check, file cleanup, plugin setup and token refresh. Step numbers posted on
 * the "event_home_dialog_queue" bus drive a chain of launch dialogs: step 2 starts the upgrade
 * check and step 3 the notification prompt. A re-login intent re-selects the home tab and rebinds
 * the service.
 */
package com.mi.print;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.device_service.service.DeviceManageService;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.learn.fragment.LearnWrapperFragment;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.AppUpgradeManager;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.other.NavigationClick;
import com.gallanor.usercenter.fragment.UserCenterFragment;
import com.mi.print.base.BaseActivity;
import com.mi.print.fragment.DeviceHomePageFragment;
import com.mi.print.utils.FileMigrateUtils;

@Route(path = "/mi_home/activity/MainActivity")
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private final String logTag = MainActivity.class.getSimpleName();
    private RadioButton studyTab;
    private RadioButton homeTab;
    private RadioButton userCenterTab;
    private RadioGroup bottomMenu;
    private LearnWrapperFragment studyFragment;
    private DeviceHomePageFragment homeFragment;
    private UserCenterFragment userCenterFragment;

    /**
     * Assigned only in onServiceConnected, so it stays null until the first binding completes.
     */
    private DeviceManageService.DeviceManageServiceBinder deviceManageBinder;
    private Intent serviceIntent;
    /**
     * Kept so that the next bindDeviceService call and onDestroy can unbind the previous
     * connection.
     */
    private ServiceConnection serviceConnection;
    /**
     * Created only when dialog step 2 arrives; until then onActivityResult has nothing to forward
     * to.
     */
    private AppUpgradeManager appUpgradeManager;

    private boolean reLoginFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFragmentContainer(R.id.fragment_layout);
        refreshService();
        addFragments();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleReLoginIntent(intent);
    }

    /**
     * The flag defaults to false when the extra is absent. Checking the home tab fires
     * onCheckedChanged, which switches to the home fragment. The device service is refreshed in
     * both cases.
     */
    private void handleReLoginIntent(Intent intent) {
        reLoginFlag = intent.getBooleanExtra("intent_key_main_is_re_login", false);
        if (reLoginFlag) {
            homeTab.setChecked(true);
        }
        refreshService();
    }

    /**
     * Points to the tab whose fragment is showing; initView starts it at home to match the
     * fragment it shows first.
     */
    private RadioButton currentTab;

    private void initView() {
        setImmersionBar(findViewById(R.id.fragment_layout));
        bottomMenu = findViewById(R.id.rg_bottom_menu);
        bottomMenu.setOnCheckedChangeListener(this);
        studyTab = findViewById(R.id.rb_main_study);
        homeTab = findViewById(R.id.rb_main_home);
        userCenterTab = findViewById(R.id.rb_main_user_center);
        // Shows the home page directly, so the first screen does not depend on a check event from
        // the radio group.
        changeFragment(DeviceHomePageFragment.class);
        currentTab = homeTab;
    }

    private void initData() {
        //处理Dialog
        LiveDataBus.INSTANCE.with("event_home_dialog_queue").observeStick(this, (Integer integer) -> {
            handleDialogQueue(integer);
        }, true);
        MainHelper.getInstance().observeLoginPermissionFailure(this);
        // Starts the dialog chain: the privacy check posts step 2 on each path except the user
        // declining the update.
        MainHelper.getInstance().checkPrivacyAgreement(this);
        MainHelper.getInstance().clearTmpFiles();
        RouterUtil.getMiUserCenterService().checkVipAsync(null);
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        // The legacy data migration runs on its own thread, so its file work stays off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileMigrateUtils.migrateLegacyData();
            }
        }).start();
        // The token refresh and the device model report run one second after setup. The empty
        // callback means the outcome of the refresh is ignored here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainHelper.getInstance().refreshToken(MainActivity.this, new CommonCallback() {
                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSucceed() {

                    }
                });
                MainHelper.getInstance().reportDeviceModels();
            }
        }, 1000L);
    }

    private void addFragments() {
        homeFragment = addFragment(DeviceHomePageFragment.class);
        studyFragment = addFragment(LearnWrapperFragment.class);
        userCenterFragment = addFragment(UserCenterFragment.class);
    }

    /**
     * Unbinds any earlier connection first, so repeated calls from onCreate and each onNewIntent
     * keep a single binding. Because the service is also started, it keeps running after an unbind
     * until it is stopped.
     */
    private void bindDeviceService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        serviceIntent = new Intent(this, DeviceManageService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.w(logTag, "onServiceConnected name = " + name);
                // The cast holds only when the service runs in this process and returns this
                // binder type. init is called on each new connection.
                deviceManageBinder = (DeviceManageService.DeviceManageServiceBinder) service;
                deviceManageBinder.init();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.w(logTag, "onServiceDisconnected name = " + name);
            }
        };
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only steps 2 and 3 are acted on here; any other value, including the 4 that MainHelper
     * posts, is just logged.
     */
    private void handleDialogQueue(Integer queue) {
        LogUtils.w(logTag, "dialog_queue:" + queue);
        // 2: privacy step done, check for upgrade; 3: upgrade step done, check notifications
        if (queue.intValue() == 2) {
            appUpgradeManager = new AppUpgradeManager(this);
            appUpgradeManager.checkUpgradeOnLaunch();
        } else if (queue.intValue() == 3) {
            MainHelper.getInstance().checkNotificationPermission(this);
        }
    }

    /**
     * Reloads the device configuration before rebinding, so the service is initialised against the
     * refreshed device data.
     */
    public void refreshService() {
        LogUtils.e(logTag, "refreshService");
        ModuleConfig.refreshDevice();
        bindDeviceService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // serviceConnection is set by the refreshService call in onCreate, so there is a
        // connection to unbind here.
        unbindService(serviceConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (appUpgradeManager != null) {
            appUpgradeManager.onActivityResult(requestCode);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        findViewById(R.id.title_bar);

        NavigationClick event = new NavigationClick(SensorsConstant.MAIN_ACTIVITY_URL);
        if (checkedId == R.id.rb_main_home) {
            event.setButton_name("首页");
            changeFragment(DeviceHomePageFragment.class);
            currentTab = homeTab;
        } else if (checkedId == R.id.rb_main_study) {
            event.setButton_name("学习");
            changeFragment(LearnWrapperFragment.class);
        } else if (checkedId == R.id.rb_main_user_center) {
            event.setButton_name("我的");
            changeFragment(UserCenterFragment.class);
            currentTab = userCenterTab;
        }
        DataCollectAgent.onEventWithLabel("NavigationClick", new Gson().toJson(event));
    }
}
