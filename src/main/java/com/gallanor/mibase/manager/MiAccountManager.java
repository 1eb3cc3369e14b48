/*
 * Static helpers for the current account. logout tears down both server and local session state.
 * The push registration ID is kept in the user MMKV store under a key suffixed with
 * ModuleConfig.getUid(). The remaining getters read AccountManager's stored user info.
 */
package com.gallanor.mibase.manager;

import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.entity.push.PushRegisterEntity;
import com.gallanor.communication.utils.http.PushInterfaceUtils;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.utils.AccountUtils;

/**
 * @Description: users account manager
 *
 */
public class MiAccountManager {
    private static final String TAG = "MiAccountManager";

    /**
     * Order matters. The logout event is posted first. The unregister call reads the stored push
     * ID as its argument before savePushRegId("") clears it. Both server calls are asynchronous
     * and only log their results, and local account data is wiped without waiting for them.
     */
    public static void  logout(){
        //Notify all pages that you have logged out
        LiveDataBus.INSTANCE.with("EVENT_USER_LOGOUT").postData(true);
        //Unregister push
        PushInterfaceUtils.unregisterPush(getPushRegId(), new HtCallback<PushRegisterEntity>() {
            @Override
            protected void onResult(PushRegisterEntity data) {
                LogUtils.w(TAG,"unregister->onResult:"+data);
            }

            @Override
            protected void onFailure(int retCode, String message) {
                LogUtils.e(TAG,"unregister->onFailure:"+retCode+message);
            }
        });
        UserInterfaceUtils.logout(new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity data) {
                LogUtils.w(TAG,"logout->onResult");
            }

            @Override
            protected void onFailure(int retCode, String message) {
                LogUtils.e(TAG,"logout->onFailure:"+retCode+message);
            }
        });
        savePushRegId("");
        AccountUtils.logout();
        AccountManager.deleteUserInfo();
        DataCollectAgent.flush();
    }

    /**
    * @Description: Judge registID whether is change
    */
    public static boolean updatePushRegIdIfChanged(String pushRegId) {
        // Saves only when the new ID differs from the stored one, and reports whether it did.
        // After logout the stored ID is empty, so any non-empty ID returns true and is saved.
        boolean isChange = !pushRegId.equals(getPushRegId());
        if(isChange){
            savePushRegId(pushRegId);
        }
        return isChange;
    }

    public static String getPushRegId() {
        return MMKVUtil.Companion.get(MMKV_TYPE.USER).decodeString("KEY_MI_PUSH_REGID_"+ ModuleConfig.getUid());
    }

    /**
     * Needs stored user info, since getUserInfo() is dereferenced directly; the same holds for
     * getUnionId.
     */
    public static String getUserId() {
        return AccountManager.getUserInfo().getId();
    }

    public static String getUnionId() {
        return AccountManager.getUserInfo().getUnionid();
    }

    /**
     * True only when the account layer reports a login and user info is also stored.
     */
    public static boolean isLoggedIn() {
        return AccountUtils.isLoggedIn() && AccountManager.getUserInfo() != null;
    }

    public static void savePushRegId(String pushRegId) {
        MMKVUtil.Companion.get(MMKV_TYPE.USER).encode("KEY_MI_PUSH_REGID_"+ ModuleConfig.getUid(),pushRegId);
    }
}
