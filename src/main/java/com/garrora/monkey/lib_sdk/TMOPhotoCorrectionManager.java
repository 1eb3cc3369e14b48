/*
 * Singleton facade between the host app and this SDK. init stores the host's listener and online
 * flag, sets up the environment, a local database named "tpp", Sensors analytics and
 * activity-stack tracking, and queues a background initialization service. setAccount stores the
 * login token and user id, then rebuilds the analytics super properties, which isXiaoMiVip also
 * does on each call. Navigation, VIP and permission calls are forwarded to the listener, and each
 * one does nothing, or returns false, until init has supplied a listener.
 */
package com.garrora.monkey.lib_sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.data.DbUtil;
import com.garrora.monkey.lib_sdk.common.retrofit.request.DeviceIdUtils;
import com.garrora.monkey.lib_sdk.context.ApplicationContextProvider;
import com.garrora.monkey.lib_sdk.library.web.util.WebSpUtils;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.MD5Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TMOPhotoCorrectionManager {
    /**
     * Created lazily by getInstance; every caller shares this single object.
     */
    public static TMOPhotoCorrectionManager instance;
    /**
     * Set by init; true selects the "online" environment and turns off the debug mode passed to
     * SensorsHelper, false selects "debug".
     */
    public boolean isOnline;
    /**
     * Host callbacks; null until init runs, so every forwarding method checks it first.
     */
    private IPageCorrectionListener listener;
    private String monkeyUserID;
    private String uToken;
    private String uId;
    private IMonkeyShare iMonkeyShare;

    private TMOPhotoCorrectionManager() {
    }

    public static TMOPhotoCorrectionManager getInstance() {
        if (instance == null) {
            instance = new TMOPhotoCorrectionManager();
        }
        return instance;
    }

    /**
     * 校验SDK应用签名
     */
    public String getTMOOralPhotoCorrectionSDKSign(Context context) {
        // The signature is the MD5 produced by MD5Util over the package name followed by
        // "Android", so for package "a.b" the input is "a.bAndroid".
        return MD5Util.getMD5Code(context.getPackageName() + "Android");
    }

    public String getMonkeyUserID() {
        return monkeyUserID;
    }

    public void setMonkeyUserID(String monkeyUserID) {
        this.monkeyUserID = monkeyUserID;
    }

    public String getUToken() {
        return uToken;
    }


    public String getUId() {
        return uId;
    }

    /**
     * AppUtils and EnvConfig both receive the same flavor string, which init sets to "online" or
     * "debug".
     */
    private void initEnvironment(String flavors, Application application) {
        AppUtils.init(application, flavors);
        EnvConfig.initEnv(application, flavors);
    }

    /**
     * 初始化接口
     */
    public void init(Application application, boolean isOnline, IPageCorrectionListener listener) {
        this.listener = listener;
        this.isOnline = isOnline;
        // Defaults to "debug" and switches to "online" only when isOnline is true.
        String env = "debug";
        if (isOnline) {
            env = "online";
        }
        initEnvironment(env, application);
        // The database name "tpp" matches the preference file that initSensorSuperProperties reads
        // "gradeid" from.
        DbUtil.initDb("tpp");
        //区分测试，生产，是否打印日志
        SensorsHelper.initApplication(application.getApplicationContext(), !isOnline, true);
        SensorsHelper.enableDataCollect();
        // Runs after analytics setup; it enqueues work only when AppUtils.shouldInit allows it,
        // using the provider's application rather than the argument.
        initializeService();
        ActivityStackHelper.bind(application);
    }

    /**
     * 初始化神策公共属性
     */

    public void initSensorSuperProperties() {
        try {
            //如果有就先清理掉 防止逻辑覆盖
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("is_appVIP");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("is_applogin");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("grade_id");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("MI_userid");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("device_id");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("appsource");
            //判断是否是vip
            boolean isVip = false;
            // With no listener the VIP property is registered as false.
            if (listener != null) {
                isVip = listener.isXiaoMiVip();
            }
            // The grade comes from the "tpp" store and defaults to "0" when it was never saved.
            String gradeId = WebSpUtils.getInstance().get("gradeid", "0", "tpp");
            JSONObject specialInfo = new JSONObject();
            specialInfo.put("is_appVIP", isVip);
            // Login is always reported as true, even before setAccount has run.
            specialInfo.put("is_applogin", true);
            specialInfo.put("grade_id", gradeId);
            // uId is null until setAccount runs, and org.json drops a key whose value is null, so
            // MI_userid is then missing rather than null.
            specialInfo.put("MI_userid", uId);
            String device_id = DeviceIdUtils.getId(ApplicationContextProvider.getApplicationContext());
            specialInfo.put("device_id", device_id);
            specialInfo.put("appsource", "MIprint");
            SensorsHelper.registerSuperProperties(specialInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void initializeService() {
        // Without this check, each init call would enqueue the service again.
        if (AppUtils.shouldInit()) {
            Intent intent = new Intent();
            InitializeService.enqueueWork(ApplicationContextProvider.getApplication(), intent);
        }
    }

    /**
     * 跳转到开通vip页面
     */
    public void goToOpenVipPage(Context context) {
        if (listener != null) {
            listener.goToOpenVipPage(context);
        }
    }

    /**
     * 跳转到vip权益页
     */
    public void goToVipProfilePage(Context context) {
        if (listener != null) {
            listener.goToVipProfilePage(context);
        }
    }

    /**
     * 是否是vip
     */

    public boolean isXiaoMiVip() {
        // Re-registers the super properties first, so the listener's VIP answer is queried twice
        // per call: once for analytics and once for the return value.
        if (listener != null) {
            initSensorSuperProperties();
            return listener.isXiaoMiVip();
        }
        return false;
    }

    public void goToLearningTemplate(Context context) {
        if (listener != null) {
            listener.goToLearningTemplate(context);
        }

    }

    public void setiMonkeyShare(IMonkeyShare iMonkeyShare) {
        this.iMonkeyShare = iMonkeyShare;
    }

    public IMonkeyShare getiMonkeyShare() {
        return iMonkeyShare;
    }

    /**
     * Forwards the camera-permission result to the host; null is passed through as is because the
     * parameter is a boxed Boolean.
     */
    public void captureAuthorized(Boolean isAuth) {
        if (listener != null) {
            listener.captureAuthorized(isAuth);
        }
    }

    /**
     * Forwards the storage-permission result to the host in the same way as captureAuthorized.
     */
    public void storageAuthorized(Boolean isAuth) {
        if (listener != null) {
            listener.storageAuthorized(isAuth);
        }
    }

    /**
     * Passes the file list to the host unchanged for printing.
     */
    public void attachmentPrinting(Context context, ArrayList<String> fileList) {
        if (listener != null) {
            listener.attachmentPrinting(context, fileList);
        }
    }

    /**
     * 设置登录账号
     */

    public void setAccount(String uToken, String uId) {
        // Both values are stored before the super properties are rebuilt, so MI_userid reflects
        // the new uId.
        this.uToken = uToken;
        this.uId = uId;
        initSensorSuperProperties();
    }
}
