/*
 * Drives the launcher through the app's start chain under one AppHost per test and checks where it
 * ends. Tests set privacy and sign-in state through HostState before calling launch(), which
 * prepares the process and cloud and then starts the splash screen. The host settles the main
 * looper after each start and tap, so top() and the views show the chain's outcome. @After closes
 * every screen, stops the cloud and removes the signed-in user, so one test's state cannot leak
 * into the next.
 */
package com.mi.print.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.learn.fragment.LearnWrapperFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gallanor.usercenter.activity.LoginActivity;
import com.gallanor.usercenter.fragment.UserCenterFragment;
import com.lanvirel.api.MiotManager;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.fragment.DeviceHomePageFragment;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cloudapi.CloudApi;
import cloudapi.PrivacyHandler;

/** The launcher's start chain: privacy, the IoT service binding, then the guide, login or the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Set by launch() or by the expired-token test; stays null in any test that never starts the
     * cloud, hence the null check in stop().
     */
    private CloudApi cloud;
    /**
     * JUnit makes a new instance for each test, so each test gets an empty screen stack.
     */
    private final AppHost host = new AppHost();

    @After
    public void stop() throws Exception {
        // Screens are closed while the cloud is still up, then the cloud is stopped.
        host.close();
        if (cloud != null) {
            cloud.stop();
        }
        // Clears the user whose presence launch() checks through isLogin, so the next test starts
        // signed out unless it signs in.
        MiotManager.getPeopleManager().deletePeople();
    }

    /**
     * The order matters: process state first, then the cloud, then a session for a signed-in user
     * only; host.start settles and returns whichever screen the chain ended on.
     */
    private Activity launch() {
        HostState.iotServiceInstalled(true);
        AppProcess.start();
        cloud = CloudApi.start();
        if (MiotManager.getPeopleManager().isLogin()) {
            HostState.session(cloud);
        }
        return host.start(SplashActivity.class);
    }

    /**
     * The settle lets the fragment switch and any starts it triggers finish before assertions.
     */
    private void tab(Activity main, int id) {
        Finger.tap(main.findViewById(id));
        host.settle();
    }

    /**
     * True when some attached fragment is an instance of the class, subclasses included, and is
     * visible; the cast assumes a FragmentActivity.
     */
    private static boolean shown(Activity activity, Class<?> fragment) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    @Test
    public void launcherReachesTheMainScreenWhoseTabsSwitch() throws Exception {
        HostState.privacyAgreed();
        HostState.signedIn();

        Activity main = launch();

        assertTrue(main instanceof MainActivity);
        assertTrue(shown(main, DeviceHomePageFragment.class));
        tab(main, R.id.rb_main_study);
        assertTrue(shown(main, LearnWrapperFragment.class));
        tab(main, R.id.rb_main_user_center);
        assertTrue(shown(main, UserCenterFragment.class));
        // The user name shown is expected to come from the signed-in host user.
        assertEquals("Host user", ((TextView) main.findViewById(com.gallanor.usercenter.R.id.tv_user_name)).getText().toString());
        tab(main, R.id.rb_main_home);
        assertTrue(shown(main, DeviceHomePageFragment.class));
    }

    @Test
    public void closingTheMainScreenLetsGoOfItsDeviceService() throws Exception {
        HostState.privacyAgreed();
        HostState.signedIn();

        Activity main = launch();
        main.onBackPressed(); // the phone's back key
        // Settling lets the host pop and destroy the finishing main screen.
        host.settle();

        assertTrue(main.isDestroyed());
        // Matching on the class-name prefix also covers MainActivity's nested and anonymous
        // connection classes, such as MainActivity$1.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .noneMatch(connection -> connection.getClass().getName().startsWith(MainActivity.class.getName())));
    }

    @Test
    public void agreeingOnFirstRunShowsTheGuideAndKeepsTheCloudsPrivacyToken() {
        // Neither privacy nor sign-in is set, so the chain stops at the privacy screen.
        Activity privacy = launch();
        assertTrue(privacy instanceof PrivacyAuthActivity);

        Finger.tap(privacy.findViewById(R.id.cb_privacy));
        Finger.tap(privacy.findViewById(R.id.tv_privacy_agree));
        host.settle();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE);
        // The token is written later than the tap's settle; settleUntil repeats settle up to 20
        // times until the key appears.
        host.settleUntil(() -> saved.contains("share_preferences_privacy_token_with_mi"));

        assertTrue(host.top() instanceof GuideActivity);
        List<JsonObject> agreements = cloud.handler(PrivacyHandler.class).agreements;
        // Exactly one agreement reached the cloud, with action 1, and its token is the one the app
        // saved.
        assertEquals(1, agreements.size());
        assertEquals(1, agreements.get(0).get("action").getAsInt());
        assertEquals(agreements.get(0).get("privacy_token").getAsString(), saved.getString("share_preferences_privacy_token_with_mi", null));
    }

    @Test
    public void anExpiredTokenIsRefreshedForTheAppAndWithoutItLeadsToTheLogin() throws Exception {
        HostState.privacyAgreed();
        HostState.signedIn();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE);
        MiUserInfoEntity user = new Gson().fromJson(saved.getString("share_preferences_user_info", ""), MiUserInfoEntity.class);
        // 7201_000 ms is 7201 s, one second past the 7200 s of two hours.
        user.getXm_token().setRefreshTime(System.currentTimeMillis() - 7201_000L); // its two hours are over
        // commit() writes synchronously, so the start below reads the edited user.
        saved.edit().putString("share_preferences_user_info", new Gson().toJson(user)).commit();
        HostState.iotServiceInstalled(true);
        AppProcess.start();
        cloud = CloudApi.start();
        HostState.session(cloud);
        List<String> refreshes = new CopyOnWriteArrayList<>();
        // Records each refresh's app_name and fails every one with 40100, so no refreshed token is
        // ever returned.
        cloud.route("GET", "/v1/c/xm/token/refresh/", call -> {
            refreshes.add(call.param("app_name"));
            throw new CloudApi.Failure(40100, "the account's refresh token expired");
        });

        assertTrue(host.start(SplashActivity.class) instanceof LoginActivity);
        // Exactly one refresh was asked, for "mi_print", before the chain fell back to login.
        assertEquals(List.of("mi_print"), refreshes);
    }

    @Test
    public void signedOutOpensTheLoginWhichWantsTheTermsTicked() {
        // Signed out, launch() skips the session step.
        HostState.privacyAgreed();

        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        Finger.tap(login.findViewById(com.gallanor.usercenter.R.id.tv_login)); // the terms not ticked
        host.settle();
        assertEquals(login.getString(com.gallanor.usercenter.R.string.xh_app_toast_argeement_privacy),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void decliningPrivacyEndsTheApp() {
        Activity privacy = launch();
        assertTrue(privacy instanceof PrivacyAuthActivity);

        // Kept so the finally block restores the JVM's manager for later tests.
        SecurityManager system = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException carrying the status; the empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() { // the process end, which the host can't let through
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            Finger.tap(privacy.findViewById(R.id.tv_privacy_disagree));
            fail("the app goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        // Finishing was already requested before the exit call interrupted the tap.
        assertTrue(privacy.isFinishing());
    }
}
