/*
 * Screen for paying by bank transfer: it shows the account details to pay into, the order's
 * payment progress, its records and a deadline countdown. The TransferPayPresenter created here
 * pushes account data through updateBankAccount and query results through updateStatus; the
 * refresh button calls back into the presenter. updateStatus picks the first header while nothing
 * is paid and the second once something is. The mIsFirst flag it sets decides which countdown
 * pause, resume and cancel act on. Every exit returns mPaidFee under "splitPaymentPaidFee".
 */
package com.norlatix.channel.transfer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlatix.channel.transfer.component.TransferInfoItemView;
import com.norlatix.channel.transfer.data.TransferBankAccountInfo;
import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.base.IPresenter;
import com.norlatix.sdk.common.bean.PayRecord;
import com.norlatix.sdk.common.component.AlertDialog;
import com.norlatix.sdk.common.component.FirstHeader;
import com.norlatix.sdk.common.component.FullExpandedRecyclerView;
import com.norlatix.sdk.common.component.PayRecordAdapter;
import com.norlatix.sdk.common.component.SecondHeader;
import com.norlatix.sdk.common.component.UCashierButton;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.ui.UCashierWebActivity;
import com.norlatix.sdk.common.ui.WebFragment;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.sdk.common.utils.ViewUtils;
import com.norlatix.sdk.task.common.QueryPayRecordsTask;

import java.util.ArrayList;

public class TransferPayFragment extends BaseFragment implements TransferPayContract.View,
        AutoSave {

    private static final String TAG = TransferPayFragment.class.getSimpleName();
    private TextView mTitleView;
    private View mBackView;
    private FirstHeader mFirstHeader;
    private SecondHeader mSecondHeader;
    private TransferInfoItemView mBankAccountIdView;
    private TransferInfoItemView mBankAccountNameView;
    private TransferInfoItemView mBankAddressView;
    private View mRecordsContainer;
    private FullExpandedRecyclerView mRecordListView;
    private UCashierButton mRefreshView;
    private View mChoosePayTypeBtn;
    private View mFaqView;
    private View mCopyView;

    @AutoSave.AutoSavable
    private boolean mIsFirst;
    @AutoSave.AutoSavable
    private String mFaqUrl;
    @AutoSave.AutoSavable
    private boolean mExpired;
    @AutoSave.AutoSavable
    private TransferBankAccountInfo mBankAccountInfo;

    /**
     * Starts at -1 so the first updateStatus differs from it and renders the headers, even when
     * its paid fee is 0.
     */
    private long mPaidFee = -1;
    private PayRecordAdapter mAdapter;

    @Override
    public IPresenter onCreatePresenter() {
        return new TransferPayPresenter(getTaskManager());
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ucashier_transfer_pay, container, false);
        mBackView = v.findViewById(R.id.iv_back_transfer_pay);
        mTitleView = v.findViewById(R.id.tv_title_transfer_pay);
        mFirstHeader = v.findViewById(R.id.first_header_transfer_pay);
        mSecondHeader = v.findViewById(R.id.second_header_transfer_pay);

        mBankAccountIdView = v.findViewById(R.id.tiiv_bank_id_transfer_pay);
        mBankAccountNameView = v.findViewById(R.id.tiiv_bank_name_transfer_pay);
        mBankAddressView = v.findViewById(R.id.tiiv_bank_address_transfer_pay);
        mRecordsContainer = v.findViewById(R.id.cl_records_transfer_pay);
        mRecordListView = v.findViewById(R.id.rv_records_transfer_pay);
        mRefreshView = v.findViewById(R.id.tv_refresh_transfer_pay);
        mChoosePayTypeBtn = v.findViewById(R.id.tv_other_paytype_transfer_pay);
        mFaqView = v.findViewById(R.id.iv_faq_transfer_pay);
        mCopyView = v.findViewById(R.id.tv_copy_all_transfer_pay);
        return v;
    }

    @Override
    public void doPause() {
        super.doPause();
        pauseHeader();
    }

    @Override
    public void doResume() {
        super.doResume();
        resumeHeader();
    }

    @Override
    public void doBackPressed() {
        CommonLog.d(TAG, "do back pressed");
        Bundle data = new Bundle();
        data.putLong("splitPaymentPaidFee", mPaidFee);
        // Back press returns result code 2 with the paid fee so far. The back and "other pay type"
        // buttons both use this path.
        setResult(2, data);
        super.doBackPressed();
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        mBackView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "back clicked");
                doBackPressed();
            }
        });
        mChoosePayTypeBtn.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "choose other pay type clicked");
                doBackPressed();
            }
        });
        mRefreshView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "refresh clicked");
                ((TransferPayContract.Presenter) getPresenter()).refresh();
            }
        });
        // Widens the FAQ icon's touch area by 20, since the icon itself is small.
        ViewUtils.setTouchDelegate(mFaqView, 20);
        mFaqView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "faq clicked");
                openWebPage(mFaqUrl);
            }
        });
        mCopyView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "copy all btn clicked");
                // Nothing is copied before updateBankAccount has supplied account data.
                if (mBankAccountInfo == null) {
                    return;
                }
                Context context = v.getContext();
                // Builds three lines of label, full-width colon and value (ID, name, address)
                // separated by newlines.
                String allInfo = context.getString(R.string.ucashier_transfer_bank_account_id)
                        + "：" + mBankAccountInfo.getId() + "\n"
                        + context.getString(R.string.ucashier_transfer_bank_account_name)
                        + "：" + mBankAccountInfo.getName() + "\n"
                        + context.getString(R.string.ucashier_transfer_bank_address)
                        + "：" + mBankAccountInfo.getAddress();
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("", allInfo);
                clipboardManager.setPrimaryClip(clipData);
                Utils.showToast(context, R.string.ucashier_copied);
            }
        });

        // updateStatus calls mAdapter.update when records exist, so record display depends on this
        // having run.
        mAdapter = new PayRecordAdapter(getActivity());
        mRecordListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecordListView.setAdapter(mAdapter);
    }

    @Override
    public void doDestroyView() {
        super.doDestroyView();
        // Stops whichever header countdown mIsFirst currently selects.
        cancelCountdown();
    }

    @Override
    public void returnResult(int resultCode, String msg, Bundle data) {
        CommonLog.d(TAG, "return result code : "+resultCode+" ; msg : "+msg);
        // A null bundle is replaced so the paid fee is always attached to the result.
        if (data == null) {
            data = new Bundle();
        }
        data.putLong("splitPaymentPaidFee", mPaidFee);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        CommonLog.d(TAG, "show progress : "+show);
        if (show) {
            // Showing is delayed by 500, while hiding dismisses at once.
            showProgressDelayed("", 500);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void updateBankAccount(TransferBankAccountInfo bankAccount, String faqUrl) {
        CommonLog.d(TAG, "update");
        mBankAccountInfo = bankAccount;
        mFaqUrl = faqUrl;
        // Groups the account ID into blocks of four for display. For example, "1234567890" becomes
        // " 1234 5678 90" in the loop and "1234 5678 90" after trim. IDs shorter than 4 are
        // returned as they are. clean strips the spaces back out.
        mBankAccountIdView.setFormatter(new TransferInfoItemView.IFormatter() {
            @Override
            public String format(String origin) {
                if (TextUtils.isEmpty(origin) || origin.length() < 4) {
                    return origin;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < origin.length(); i++) {
                    if (i % 4 == 0) {
                        sb.append(" ");
                    }
                    sb.append(origin.charAt(i));
                }
                return sb.toString().trim();
            }

            @Override
            public String clean(String content) {
                return content.replace(" ", "");
            }
        });
        // bankAccount must be non-null here, because its getters are called without a check.
        mBankAccountIdView.setContent(bankAccount.getId());
        mBankAccountNameView.setContent(bankAccount.getName());
        mBankAddressView.setContent(bankAccount.getAddress());
    }

    @Override
    public void updateStatus(QueryPayRecordsTask.Result result, boolean isAuto) {
        CommonLog.d(TAG, "update status");
        // An unchanged paid fee means there is nothing new to render. When isAuto is true, the
        // no-record dialog shows the server's wait tip; otherwise the method returns quietly.
        if (result.mPaidFee == mPaidFee) {
            if (isAuto) {
                showNoRecordDialog(result.mWaitPayTip);
            }
            return;
        }
        // 显示头部、状态

        mFirstHeader.setCountdownVisible(UCashierConfig.isCountdownVisible());
        mSecondHeader.setCountdownVisible(UCashierConfig.isCountdownVisible());
        // Records the new paid fee and picks the header in one step. For example, a paid fee of 0
        // selects the first header and 1500 selects the second.
        mIsFirst = (mPaidFee = result.mPaidFee) <= 0;
        if (mIsFirst) {
            mFirstHeader.setVisibility(View.VISIBLE);
            mSecondHeader.setVisibility(View.GONE);
            // Stops the other header's countdown so only one runs.
            mSecondHeader.cancelPayCount();
            long deadline = result.mRemainTime;
            // A mRemainTime of Integer.MIN_VALUE means no deadline, and the header shrinks to its
            // no-countdown height. The second header then starts no countdown.
            if (deadline != Integer.MIN_VALUE) {
                // Remaining seconds are mRemainTime minus the whole seconds since mCreateTime. For
                // example, 900 with 60500 ms elapsed gives 900 - round(60.5) = 839.
                mFirstHeader.setExpireTime(deadline - Math.round(
                        (System.currentTimeMillis() - result.mCreateTime) / 1000F),
                        () -> onFirstHeaderTimeout());
            } else {
                mFirstHeader.getLayoutParams().height = getResources()
                        .getDimensionPixelOffset(R.dimen.ucashier_header_content_height_no_count);
            }
            mFirstHeader.setOrderDesc(result.mProductName);
            // The second argument is the amount still owed: the total fee minus the paid fee.
            mFirstHeader.update(result.mTotalFee, result.mTotalFee - result.mPaidFee);
        } else {
            mFirstHeader.setVisibility(View.GONE);
            mFirstHeader.cancelPayCount();
            mSecondHeader.setVisibility(View.VISIBLE);
            mSecondHeader.setPaidFee(result.mPaidFee);
            mSecondHeader.setPendingFee(result.mTotalFee - result.mPaidFee);
            mSecondHeader.setOrderDesc(result.mProductName);
            if (result.mRemainTime != Integer.MIN_VALUE) {
                mSecondHeader.setExpireTime(result.mRemainTime - Math.round(
                        (System.currentTimeMillis() - result.mCreateTime) / 1000F),
                        () -> onSecondHeaderTimeout());
            }
        }
        ArrayList<PayRecord> records = result.mRecords;
        // The records section is hidden when the list is null or empty.
        if (records == null || records.isEmpty()) {
            mRecordsContainer.setVisibility(View.GONE);
        } else {
            mRecordsContainer.setVisibility(View.VISIBLE);
            mAdapter.update(result.mRecords);
        }
    }

    /**
     * Setting mExpired stops resumeHeader from restarting the countdown. The presenter is told,
     * then the timeout dialog is shown.
     */
    private void onFirstHeaderTimeout() {
        mExpired = true;
        ((TransferPayContract.Presenter) getPresenter()).setExpired();
        CommonLog.d(TAG, "first header timeout");
        showTimeoutDialog();
    }

    private void onSecondHeaderTimeout() {
        mExpired = true;
        ((TransferPayContract.Presenter) getPresenter()).setExpired();
        CommonLog.d(TAG, "second header timeout");
        showTimeoutDialog();
    }

    private void cancelCountdown() {
        // The null checks cover calls made before the headers were found in the layout.
        if (mIsFirst) {
            if (mFirstHeader != null)
                mFirstHeader.cancelPayCount();
        } else {
            if (mSecondHeader != null)
                mSecondHeader.cancelPayCount();
        }
    }

    private void openWebPage(String url) {
        Bundle args = new Bundle();
        // The URL goes under the "WebFragment" key and opens inside UCashierWebActivity.
        args.putString("WebFragment",url);
        this.startFragmentForResult(WebFragment.class, args, 0,
                null, UCashierWebActivity.class);
    }

    private void pauseHeader() {
        if (mIsFirst) {
            if (mFirstHeader != null && mFirstHeader.isCounting()) {
                mFirstHeader.pause();
            }
        } else {
            if (mSecondHeader != null && mSecondHeader.isCounting()) {
                mSecondHeader.pause();
            }
        }
    }

    private void resumeHeader() {
        // A countdown is never resumed after expiry, or while the fragment is not visible.
        if (mExpired || !isVisible()) {
            return;
        }
        if (mIsFirst) {
            if (mFirstHeader != null && !mFirstHeader.isCounting()) {
                mFirstHeader.resume();
            }
        } else {
            if (mSecondHeader != null && !mSecondHeader.isCounting()) {
                mSecondHeader.resume();
            }
        }
    }

    private void showNoRecordDialog(String tip) {
        CommonLog.d(TAG, "is night : "+ Utils.isNightMode(getActivity()));
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(Utils.fromHtml(tip))
                .setNegativeButton(R.string.ucashier_help, (dialogInterface, i) ->
                        onNoRecordHelpClicked(dialogInterface, i))
                .setPositiveButton(R.string.ucashier_ok, null)
                .create();
        dialog.show();
        // The theme is applied after show, on the dialog that is now displayed.
        dialog.setThemeInfo(UCashierConfig.getThemeInfo());
    }

    private void onNoRecordHelpClicked(DialogInterface dialog, int which) {
        openWebPage(mFaqUrl);
    }

    private void showTimeoutDialog() {
        // The timeout dialog cannot be cancelled, so the user must press one of its buttons.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(Utils.fromHtml(UCashierConfig.getTimeoutTip()))
                .setCancelable(false)
                .setNegativeButton(R.string.ucashier_help, (dialogInterface, i) ->
                        onTimeoutHelpClicked(dialogInterface, i)
                )
                .setPositiveButton(R.string.ucashier_ok, null)
                .create();
        dialog.show();
        dialog.setThemeInfo(UCashierConfig.getThemeInfo());
    }

    private void onTimeoutHelpClicked(DialogInterface dialog, int which) {
        // Unlike the no-record dialog, this help button opens the configured timeout FAQ URL
        // rather than mFaqUrl.
        openWebPage(UCashierConfig.getTimeoutFaqUrl());
    }

    @Override
    public void updatePageTitle(String title) {
        mTitleView.setText(title);
    }
}
