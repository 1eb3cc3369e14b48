/*
 * Pairs the POS page presenter, which queries the order status and holds the pay info, with the
 * view that shows progress, dialogs and the final result.
 */
package com.norlatix.channel.pos;

import android.os.Bundle;

import com.norlatix.sdk.common.base.IPresenter;
import com.norlatix.sdk.common.base.IView;

public class PosPayContract {
    interface Presenter extends IPresenter {
        // 刷新状态
        void refresh();
        // 订单失效
        void setExpired();
        // 为页面提供信息
        PosPayInfo getPosPayInfo();
    }

    interface View extends IView {
        // 返回交易结果
        void returnResult(int code, String msg, Bundle bundle);
        // 显示dialog
        void showDialog(String tips, String faqUrl);
        // 显示或隐藏进度
        void showProgress(boolean show);
        // 更新视图
        void update(PosPayInfo payInfo);
    }
}
