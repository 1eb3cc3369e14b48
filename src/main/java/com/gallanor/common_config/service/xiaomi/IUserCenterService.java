/*
 * ARouter-provided membership service: it shows or gates the membership action, checks membership
 * synchronously or through a VipCheckCallback, opens the user and privacy agreements, and starts
 * the member page for a result.
 */
package com.gallanor.common_config.service.xiaomi;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.gallanor.comres.entity.VipInfoBean;
import com.gallanor.mires.service.ActionCheckCallback;
import com.gallanor.mires.service.VipCheckCallback;

/**
 * 会员相关接口
 */
public interface IUserCenterService extends IProvider {

    /**
     * 打印会员
     * 
     * @param activity 当前activity
     * @param requestCode 请求码
     */
    void showVipAction(Context context, Object activity, int requestCode);

    /**
     * Answers through ActionCheckCallback rather than a return value; type is handed on to the
     * implementation unchanged.
     */
    void shouldShowVipAction(Context activity, ActionCheckCallback callback, int type);

    /**
     * 同步校验vip 返回校验返回值
     * 
     * @return 是否vip
     */
    boolean checkMiPrintVipSync();

    /**
     * 异步校验vip
     */
    void checkVipAsync(VipCheckCallback callback);

    /**
     * user agreement
     */
    void startGallanorUserAgreement(FragmentActivity context);

    /**
     * privacy agreement
     */
    void startGallanorPrivacyAgreement(FragmentActivity context);

    /**
     * Blocking lookup that returns the full membership details, not just a yes or no as
     * checkMiPrintVipSync does.
     */
    VipInfoBean getMiPrintVipInfoSync();

    /**
     * 启动到我的--会员页面
     */
    void startUserMemberCenterForResult(FragmentActivity willActivity, int reqCod, int resultCode);
}
