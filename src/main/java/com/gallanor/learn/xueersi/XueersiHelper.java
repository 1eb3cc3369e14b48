/*
 * Sets up TMOPhotoCorrectionManager once and keeps it supplied with the signed-in account.
 * Constructing the helper, normally through getInstance, creates a XueersiPageCorrectionImpl and
 * registers it with the manager as its listener. changeUser then passes the current user's token
 * and union id to the same manager, and since it is an instance method, initialization has always
 * run before it.
 */
package com.gallanor.learn.xueersi;

import android.app.Application;
import android.util.Log;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.mibase.constant.ConstantMiBase;
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;

public class XueersiHelper {

    private static final String TAG = "<learn> XueersiHelper";

    private static XueersiHelper instance;
    private XueersiPageCorrectionImpl pageCorrection;

    public XueersiHelper() {
        initCorrection(ApplicationKt.getApplication());
    }

    /**
     * Lazily creates the single shared instance; the first call triggers initCorrection through
     * the constructor.
     */
    public static XueersiHelper getInstance() {
        if (instance == null) {
            instance = new XueersiHelper();
        }
        return instance;
    }

    private void initCorrection(Application app) {
        pageCorrection = new XueersiPageCorrectionImpl();
        // The second argument is the inverse of IS_RELEASE: true in non-release builds, false in
        // release builds.
        TMOPhotoCorrectionManager.getInstance().init(app, !ConstantMiBase.IS_RELEASE, pageCorrection);
    }

    public void changeUser() {
        MiUserInfoEntity miUserInfo = AccountManager.getUserInfo();
        // With no signed-in user the manager keeps whatever account it had before.
        if (miUserInfo == null) {
            Log.w(TAG, "changeUser: user is not login");
            return;
        }
        String token = miUserInfo.getToken();
        String uid = miUserInfo.getUnionid();
        TMOPhotoCorrectionManager.getInstance().setAccount(token, uid);
    }

}
