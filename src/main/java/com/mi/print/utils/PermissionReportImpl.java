/*
 * Reports a granted permission to the server once per permission name. A local flag marks names
 * already reported, and it is set only after the server answers with status "success".
 */
package com.mi.print.utils;

import android.Manifest;
import android.content.Context;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.SPFactory;
import com.gallanor.common_config.permission.itf.IPermissionReport;
import com.gallanor.communication.entity.enterprise.PermissionStatusEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

public class PermissionReportImpl implements IPermissionReport {

    @Override
    public void reportPermission(Context context, String permission) {
        // RECORD_AUDIO is renamed before the key is built, so both the flag and the reported name
        // use "mic". Other names are used exactly as passed.
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            permission = "mic";
        }
        SharedPreferencesHelper localConfig = SPFactory.localConfig();
        // For example, the audio permission gives the key "mic_4_0_4".
        String key=permission + "_4_0_4";
        boolean isPermissionLicensed = (boolean) localConfig.get(key, false);
        LogUtils.w("权限授权上报:是否已上报" + isPermissionLicensed + "权限:" + permission);
        if (!isPermissionLicensed){
            // An effectively final copy, because the anonymous callback cannot capture the
            // reassigned parameter.
            String permission1=permission;
            UserInterfaceUtils.submitPermissionStatus(35,permission,1,new HtCallback<PermissionStatusEntity>() {
                @Override
                protected void onResult(PermissionStatusEntity permissionStatusEntity) {
                    // Any other status, or a transport failure in onFailure, leaves the flag
                    // unset, so the next call reports again.
                    if (permissionStatusEntity.getStatus().equals("success")){
                        LogUtils.w("权限授权上报:成功" + ",上报权限:" + permission1);
                        localConfig.put(key,true);
                        // The returned token is kept per permission only when no user info is
                        // present.
                        if (AccountManager.getUserInfo()==null){
                            localConfig.put("share_preferences_permission_token"+permission1,permissionStatusEntity.getPermission_token());
                        }
                    }else {
                        LogUtils.w("权限授权上报:失败" + ",上报权限:" + permission1);
                    }
                }

                @Override
                protected void onFailure(int code, String message) {
                    LogUtils.w("权限授权上报失败" + code+message + "上报权限:" + permission1);

                }
            });
        }
    }
}
