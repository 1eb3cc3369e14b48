package com.mi.print.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.brirafen.lib_net.net.RetrofitClient;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.XmTokenEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cloudapi.CloudApi;
import cloudapi.UserCenterHandler;
import printer.LedmPrinter;

/**
 * The device as an earlier use of the app left it, set up by the host before the app starts: the
 * privacy terms agreed (and so the first-run guide seen), a user signed in (the IoT SDK keeps the
 * account, the cloud its session, the app its saved account), the IoT SDK's service installed.
 */
public final class HostState {
    public static final String USER_ID = "10001";
    public static final String TOKEN = "host-session-token";

    private HostState() {
    }

    private static SharedPreferences appPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE);
    }

    public static void privacyAgreed() {
        appPreferences().edit().putBoolean("share_preferences_agree_ht_privacy", true)
                .putBoolean("share_preferences_show_guide_4_0_0", false).commit();
    }

    /** Before the app starts: the account in the IoT SDK and the app's saved account. */
    public static void signedIn() throws MiotException {
        People people = new People(TOKEN, USER_ID);
        people.setUserName("Host user");
        MiotManager.getPeopleManager().savePeople(people);
        XmTokenEntity xmToken = new XmTokenEntity();
        xmToken.setAccess_token(TOKEN);
        xmToken.setExpires_in(7200);
        xmToken.setRefreshTime(System.currentTimeMillis());
        MiUserInfoEntity user = new MiUserInfoEntity();
        user.setId(USER_ID);
        user.setNick_name("Host user");
        user.setToken(TOKEN);
        user.setLoginTime(System.currentTimeMillis());
        user.setXm_token(xmToken);
        appPreferences().edit().putString("share_preferences_user_info", new Gson().toJson(user)).commit();
    }

    /**
     * Once the cloud stand-in runs: the session that the sign-in gave out, and the cloud's record of
     * that account (the app's saved one), which its user-info answers carry.
     */
    public static void session(CloudApi cloud) {
        cloud.sessions.put(TOKEN, USER_ID);
        MiUserInfoEntity user = AccountManager.getUserInfo();
        JsonObject account = new JsonObject();
        account.addProperty("id", USER_ID);
        account.addProperty("unionid", user.getUnionid());
        account.addProperty("token", user.getToken());
        account.addProperty("nick_name", user.getNick_name());
        cloud.handler(UserCenterHandler.class).profiles.put(USER_ID, account);
    }

    /** Signed in, the app started, and the cloud stand-in running with the account's cloud token and session. */
    public static CloudApi signedInToCloud() throws Exception {
        signedIn();
        AppProcess.start();
        MiUserInfoEntity user = AccountManager.getUserInfo();
        user.setToken("cloud$" + TOKEN + "$refresh"); // the cloud's token: its access and refresh parts
        user.setUnionid("union-" + USER_ID);
        AccountManager.saveUserInfo(user);
        CloudApi cloud = CloudApi.start();
        session(cloud);
        return cloud;
    }

    /**
     * The book SDK's server (its base URL is the "pref_env_type" setting) pointed at the cloud
     * stand-in. The SDK's HTTP client takes that URL once per process; it is built anew here, as
     * the new process of each test would.
     */
    public static void bookCloud(CloudApi cloud) throws ReflectiveOperationException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_env_type", cloud.url()).commit();
        java.lang.reflect.Field delegate = RetrofitClient.class.getDeclaredField("instance$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        java.lang.reflect.Constructor<RetrofitClient> client = RetrofitClient.class.getDeclaredConstructor(Context.class);
        client.setAccessible(true);
        value.set(lazy, client.newInstance(app));
    }

    public static void iotServiceInstalled(boolean installed) {
        MiotManager.setServiceInstalled(installed);
    }

    /** A LAN printer of this model that the user added on this phone, at the stand-in's address. */
    public static void lanPrinterAdded(LedmPrinter printer, DeviceType model) {
        GallanorDevice added = new GallanorDevice();
        added.setModel(model.getModel());
        added.setPid(model.getPid());
        added.setMac(printer.getMac());
        added.setHostName(printer.getAddress());
        added.setPort(631);
        MiDeviceDbManager.saveOrUpdate(added);
    }

    /** A one-page photo that a print preview queued for the current printer. */
    public static void photoJobQueued() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queued.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrintJobMiPrintEntity job = new PrintJobMiPrintEntity();
        job.setLocalFilePath(photo.getPath());
        job.setPage_ranges("1-1");
        job.setCopies(1);
        RouterUtil.getDataBaseService().insertLambicJob(ModuleConfig.getDeviceId(), job);
    }
}
