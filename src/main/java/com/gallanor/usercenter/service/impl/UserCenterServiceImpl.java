/*
 * Implements the user-center service interface that other modules reach through the ARouter path
 * on the class. VIP status is read either synchronously from the SPFactory local config cache or
 * asynchronously from the server. Activity popups are checked and shown, and agreement and
 * member-center pages open in WebViewActivity. shouldShowVipAction reports true exactly when the
 * fetched OpActivityQueryBean has a button, which is the same condition showVipAction checks
 * before it shows the dialog, so the bean handed to the callback can be passed straight to
 * showVipAction. The class keeps no fields; shared state lives only in the local config and the
 * callbacks passed in.
 */
package com.gallanor.usercenter.service.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.account.SPFactory;
import com.gallanor.common_config.service.xiaomi.IUserCenterService;
import com.gallanor.communication.entity.user.OpActivityQueryBean;
import com.gallanor.communication.entity.user.VipBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.VipInfoBean;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.mibase.widget.PatternAcDialog;
import com.gallanor.mires.service.ActionCheckCallback;
import com.gallanor.mires.service.VipCheckCallback;
import com.gallanor.usercenter.callback.VipCallback;
import com.gallanor.usercenter.utils.PrivacyUtils;
import com.gallanor.usercenter.utils.UserWebUtils;

/**
 * ARouter registers this class under the path, so callers get it through a path lookup rather than
 * by constructing it; init has nothing to set up.
 */
@Route(path = "/usercenter/IUserCenterService")
public class UserCenterServiceImpl implements IUserCenterService {
    @Override
    public void init(Context context) {
        
    }

    @Override
    public VipInfoBean getMiPrintVipInfoSync() {
        // Reads the cached VIP bean as a JSON string from local config, with an empty-string
        // default when nothing has been cached. No network call is made, so the result is only as
        // fresh as the last write of this key.
        String beanJsonStr = (String) SPFactory.localConfig().get("sp_mi_vip_info_bean", "");
        VipInfoBean miPrintVipInfo;
        // An empty cache yields a new default VipInfoBean instead of null; otherwise the stored
        // JSON is parsed into the bean.
        if (TextUtils.isEmpty(beanJsonStr)) {
            miPrintVipInfo = new VipInfoBean();
        } else {
            miPrintVipInfo = JsonUtil.parseJson(beanJsonStr, VipInfoBean.class);
        }
        return miPrintVipInfo;
    }

    @Override
    public void showVipAction(Context context, Object entity, int privilege) {
        // Only an OpActivityQueryBean with a non-null button opens the dialog; any other entity
        // type, or a bean without a button, is ignored.
        if (entity instanceof OpActivityQueryBean) {
            OpActivityQueryBean runningEntity = ((OpActivityQueryBean) entity);
            if (runningEntity.getButton() != null) {
                new PatternAcDialog(context).showActivity(runningEntity);
            }
        }
    }

    @Override
    public void shouldShowVipAction(Context context, ActionCheckCallback actionCallback, int privilege) {
        // Asks the server for the activity popup that matches privilege and turns the answer into
        // a show or don't-show decision.
        UserInterfaceUtils.fetchOpActivityPopup(privilege, new HtCallback<OpActivityQueryBean>() {
            @Override
            protected void onResult(OpActivityQueryBean data) {
                // Without a callback the server result is dropped.
                if (actionCallback == null) {
                    return;
                }
                boolean shouldShow = true;
                // A null bean, or a bean with no button, means there is nothing to display, so
                // false is reported together with the possibly null data.
                if (data == null || data.getButton() == null) {
                    shouldShow = false;
                }
                actionCallback.onResult(shouldShow, data);
            }

            @Override
            protected void onFailure(int code, String msg) {
                if (actionCallback != null) {
                    actionCallback.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void startUserMemberCenterForResult(FragmentActivity activity, int entrance, int requestCode) {
        // The member-center page is a web page whose URL UserWebUtils builds with entrance as the
        // channel parameter; the outcome comes back to the activity's onActivityResult under
        // requestCode.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_key_web_url", UserWebUtils.buildUserCenterUrl(entrance));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startGallanorPrivacyAgreement(FragmentActivity activity) {
        // User 0 makes PrivacyUtils choose the page under the environment-dependent agreement base
        // URL rather than the fixed external pages.
        PrivacyUtils.startPrivacyPolicyPage(activity, 0);
    }

    @Override
    public void startGallanorUserAgreement(FragmentActivity activity) {
        // User 0 selects the environment-based license page, as in startGallanorPrivacyAgreement.
        PrivacyUtils.startUserAgreementPage(activity, 0);
    }

    @Override
    public boolean checkMiPrintVipSync() {
        // Returns the cached flag from local config, or false when it was never stored; the cast
        // requires the stored value to be a Boolean.
        return (boolean) SPFactory.localConfig().get("sp_is_mi_print_vip", false);
    }

    @Override
    public void checkVipAsync(VipCheckCallback vipCallback) {
        // Fetches VIP status from the server and passes only the two VIP flags to the caller, not
        // the whole bean.
        UserInterfaceUtils.fetchVipInfo(new VipCallback<VipBean>() {
            @Override
            protected void onResult(VipBean data) {
                // VipCallback's own onResult runs first, before the null check.
                super.onResult(data);
                // A null bean ends the call silently: vipCallback gets neither onResult nor
                // onFailure in that case.
                if (data == null) {
                    return;
                }
                if (vipCallback != null) {
                    vipCallback.onResult(data.isMiPrintVip(), data.isXueersiVip());
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                if (vipCallback != null) {
                    vipCallback.onFailure(code, msg);
                }
            }
        });
    }
}
