/*
 * Defines the contract between a cashier presenter and its view. The presenter exposes the order
 * and the remaining fee and accepts calls to select, reset or submit a pay type. The view shows
 * order info, countdowns, dialogs and errors, updates fees and starts fragment screens.
 */
package com.norlatix.ucashier.presenter;

import android.app.Fragment;
import android.os.Bundle;

import com.norlatix.channel.Function;
import com.norlatix.sdk.common.base.IHandleProgress;
import com.norlatix.sdk.common.base.IPresenter;
import com.norlatix.sdk.common.base.IView;
import com.norlatix.ucashier.data.CashierOrder;
import com.norlatix.ucashier.data.IntPair;
import com.norlatix.ucashier.data.PayType;

public interface CashierContract {

    /**
     * Request codes for started screens, returned through handleResult; they are declared
     * out of order and must stay distinct.
     */
    int REQUEST_CODE_FIRST = 1001;
    int REQUEST_CODE_FIFTH = 1005;
    int REQUEST_CODE_FOURTH = 1004;
    int REQUEST_CODE_SECOND = 1002;
    int REQUEST_CODE_SIXTH = 1006;
    int REQUEST_CODE_THIRD = 1003;
    /**
     * STATE_IDLE, STATE_LOADING and STATE_DONE take 0, 1 and 2 and are independent of the request
     * codes above.
     */
    int STATE_DONE = 2;
    int STATE_IDLE = 0;
    int STATE_LOADING = 1;

    /**
     * Presenter2 and View2 are the paired roles; besides IView, the view also inherits progress
     * handling from IHandleProgress.
     */
    interface Presenter2 extends IPresenter {
        CashierOrder getOrder();

        long getRemainingFee();

        void queryPayRecords();

        void resetPayType(long splitPaidFee);

        void selectPayType(PayType payType);

        void setTaskId(int taskId);

        void submit(IntPair pair);
    }

    interface View2 extends IView, IHandleProgress {
        void onLoaded();

        void restoreState(Bundle args);

        void showCashierInfo(CashierOrder order, boolean clearAnimStatus);

        void showCountDown(long remainingTime, long timeout);

        void showDialog(String message, String title, boolean setContent);

        void showError(int status, String noticeTitle, String noticeDetail);

        void showPayError(String desc, String faqUrl, boolean offline);

        void start(Function<Fragment> function);

        void updatePayFee(long payableFee, long remainingFee);
    }
}
