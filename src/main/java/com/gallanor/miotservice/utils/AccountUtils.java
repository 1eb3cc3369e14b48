/*
 * Runs the account login flow. login starts an OAuth authorization-code request in the given
 * activity, and a background thread waits for the result. The code is then exchanged with the
 * app's backend for user info and a token, and that token fetches a People object that is saved in
 * MiotManager's people manager before success is reported. Every later step reads the
 * LoginCallback that login stores in a shared static field, so login must run first. logout and
 * isLoggedIn query the same people manager directly.
 */
package com.gallanor.miotservice.utils;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.iot.miot.XmTokenEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.signature.SignatureManager;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.account.XiaomiAccountGetPeopleInfoTask;
import com.gallanor.miotservice.callback.LoginCallback;
import com.gallanor.miotservice.constant.AppConfig;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.setting.HttpSettings;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.Map;

/**
 * 有关用户账号的信息
 */
public class AccountUtils {

    /**
     * Set by each login call and read by every later asynchronous step. A second login before the
     * first finishes replaces it, so both flows then report to the newest callback.
     */
    private static LoginCallback<MiUserInfoEntity> loginCallback;
    private static final String LOG_TAG = "AccountUtils";

    public static void login(Activity activity, LoginCallback<MiUserInfoEntity> callback) {
        loginCallback = callback;
        isLoggedIn();
        // startGetOAuthCode returns a future that awaitOAuthResult waits on, away from the calling
        // thread.
        awaitOAuthResult(new XiaomiOAuthorize()
                .setAppId(AppConfig.appId)
                .setRedirectUrl(AppConfig.sdkUrl)
                .setScope(new int[]{1, 3, 6000})
                .startGetOAuthCode(activity));
    }

    /**
     * @return true代表退出成功
     */
    public static boolean logout() {
        // Returns false only when deleting the stored people throws a MiotException.
        try {
            MiotManager.getPeopleManager().deletePeople();
        } catch (MiotException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 是否登陆
     *
     * @return true代表已登录
     */
    public static boolean isLoggedIn() {
        // A missing people manager counts as logged out.
        if (MiotManager.getPeopleManager() != null) {
            return MiotManager.getPeopleManager().isLogin();
        }
        return false;
    }

    private static void signInWithAuthCode(XiaomiOAuthResults results) {
        final String code = results.getCode();
        // onLoginStart is reported before the network request, on the thread that delivered the
        // OAuth result.
        loginCallback.onLoginStart();

        // The path is kept separate from the base URL because the signature headers are computed
        // over the path and method alone.
        final String uri = "/v1" + "/c/user/signin/xiaomi/";
        String baseUrl = SignatureManager.INSTANCE.getBaseUrl();

        HttpClient
                .enqueue(new HttpSettings(baseUrl + uri, "GET") {
                    @Override
                    public Map<String, Object> queryParameter() {
                        Map<String, Object> queryMap = super.queryParameter();
                        // The authorization code goes out as a query parameter, alongside fixed
                        // platform and app-name values.
                        queryMap.put("code", code);
                        queryMap.put("sys", "android");
                        queryMap.put("app_name", "mi_print");
                        return queryMap;
                    }

                    @Override
                    public Map<String, String> headers() {
                        return SignatureManager.INSTANCE.getSignature(uri, "GET");
                    }
                }, new Callback<HtResponseEntity<MiUserInfoEntity>>() {
                    @Override
                    public void onFailed(String message) {
                        LogUtils.e(LOG_TAG, "onFailed: " + message);
                        // HTTP failures map to code -2.
                        loginCallback.onFailure(-2, message);
                    }

                    @Override
                    public void onSuccess(final HtResponseEntity<MiUserInfoEntity> entity) {
                        // The result's xm_token supplies access token, expiry, MAC key and
                        // algorithm. The expiry is turned into a decimal string for the
                        // people-info task, so 7200 becomes "7200".
                        final MiUserInfoEntity result = entity.getResult();
                        XmTokenEntity xmToken = result.getXm_token();

                        String xmAccessToken = xmToken.getAccess_token();
                        long expiresIn = xmToken.getExpires_in();
                        String macKey = xmToken.getMac_key();
                        String macAlgorithm = xmToken.getMac_algorithm();

                        new XiaomiAccountGetPeopleInfoTask(xmAccessToken, Long.toString(expiresIn),
                                macKey, macAlgorithm, new XiaomiAccountGetPeopleInfoTask.Handler() {
                            @Override
                            public void onSuccess(People people) {
                                LogUtils.d(LOG_TAG, "XiaomiAccountGetPeopleInfoTask OK");
                                try {
                                    // The People is saved before onSuccess, so a failed save is
                                    // reported as -5 instead of success. The caller receives the
                                    // backend's MiUserInfoEntity, not the People.
                                    MiotManager.getPeopleManager().savePeople(people);
                                    loginCallback.onSuccess(result);
                                } catch (MiotException e) {
                                    e.printStackTrace();
                                    loginCallback.onFailure(-5, e.getMessage());
                                }
                            }

                            @Override
                            public void onFailed() {
                                LogUtils.e(LOG_TAG,"XiaomiAccountGetPeopleInfoTask Failed");
                                // People-info failures are reported as -1.
                                loginCallback.onFailure(-1, "XiaomiAccountGetPeopleInfoTask Failed");
                            }
                        }).execute();
                    }
                });
    }

    /**
     * Waits for the OAuth future on a new thread. IO, cancellation and authentication exceptions
     * become -3 with their message, and a null result without an exception becomes -4 "login
     * cancel". An OAuth results value continues into signInWithAuthCode on that same thread.
     */
    private static <V> void awaitOAuthResult(final XiaomiOAuthFuture<V> future) {
        new Thread(new Runnable() {
            public void run() {
                Object result;
                Exception exception = null;
                try {
                    result = future.getResult();
                } catch (IOException | OperationCanceledException | XMAuthericationException e) {
                    exception = e;
                    result = null;
                }
                if (null != result) {
                    if (result instanceof XiaomiOAuthResults)
                        signInWithAuthCode((XiaomiOAuthResults) result);
                } else if (null != exception) {
                    exception.printStackTrace();
                    loginCallback.onFailure(-3, exception.getMessage());
                } else {
                    loginCallback.onFailure(-4, "login cancel");
                }
            }
        }).start();
    }
}
