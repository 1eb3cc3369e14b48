package com.gallanor.usercenter.callback;

import com.gallanor.common_config.account.SPFactory;
import com.gallanor.communication.entity.user.VipBean;
import com.gallanor.comres.entity.VipInfoBean;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;

/**
 * The membership answer: keeps the app's membership in the local config, where
 * checkMiPrintVipSync and getMiPrintVipInfoSync read it.
 */
public abstract class VipCallback<T> extends HtCallback<T> {

    @Override
    protected void onResult(T data) {
        if (data instanceof VipBean && ((VipBean) data).getVip_info() != null) {
            VipInfoBean miPrint = ((VipBean) data).getVipInfoBean("mi_print");
            SPFactory.localConfig().put("sp_is_mi_print_vip", ((VipBean) data).isMiPrintVip());
            SPFactory.localConfig().put("sp_mi_vip_info_bean", miPrint == null ? "" : JsonUtil.toJson(miPrint));
        }
    }
}
