/*
 * Ties the transfer screen's view and presenter together: the presenter drives the view through
 * these View methods, and the view calls back with refresh and setExpired.
 */
package com.norlatix.channel.transfer;

import android.os.Bundle;

import com.norlatix.channel.transfer.data.TransferBankAccountInfo;
import com.norlatix.sdk.common.base.IPresenter;
import com.norlatix.sdk.common.base.IView;
import com.norlatix.sdk.task.common.QueryPayRecordsTask;

public class TransferPayContract {
    interface View extends IView {
        void updatePageTitle(String title);

        void showProgress(boolean show);

        void returnResult(int resultCode, String msg, Bundle data);

        void updateBankAccount(TransferBankAccountInfo bankAccountInfo, String faqUrl);

        /**
         * When the paid fee is unchanged, TransferPayFragment shows its no-record dialog only if
         * isAuto is true.
         */
        void updateStatus(QueryPayRecordsTask.Result result, boolean isAuto);
    }

    interface Presenter extends IPresenter {
        void refresh();

        /**
         * Called by the fragment once a header countdown runs out.
         */
        void setExpired();
    }
}
