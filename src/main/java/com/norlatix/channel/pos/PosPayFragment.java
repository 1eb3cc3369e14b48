/*
 * Shows the POS payment page: a title, a countdown header with the amount, a QR code, a guide and
 * instructions, plus buttons to refresh or leave. The view is inflated first, then listeners are
 * bound, and the presenter fills the widgets through update. Confirm asks the presenter to query
 * the order, while back and cancel return result code 2. The countdown is paused and resumed with
 * the fragment and cancelled when its view is destroyed. When it runs out, the page flags itself
 * and the presenter as expired and shows a timeout dialog.
 */
package com.norlatix.channel.pos;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.base.IPresenter;
import com.norlatix.sdk.common.component.AlertDialog;
import com.norlatix.sdk.common.component.FirstHeader;
import com.norlatix.sdk.common.component.UCashierButton;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.ui.UCashierWebActivity;
import com.norlatix.sdk.common.ui.WebFragment;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;

public class PosPayFragment extends BaseFragment implements PosPayContract.View,
        AutoSave {
    private static final String TAG = PosPayFragment.class.getSimpleName();
    // 标题
    private TextView mTitleView;
    // 返回键
    private View mBackView;
    // 倒计时
    private FirstHeader mFirstHeader;
    // 二维码
    private ImageView mQrView;
    // 付款指引
    private TextView mGuideView;
    // 操作说明
    private TextView mInstructionView;
    // 确定按钮
    private UCashierButton mConfirmBtn;
    // 选择其他支付方式
    private UCashierButton mCancelBtn;
    // 订单是否过期
    @AutoSave.AutoSavable
    private boolean mExpired;

    /**
     * Relies on doInflateView having set the widget fields; otherwise these listener calls fail.
     */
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

        mConfirmBtn.setThemeInfo(UCashierConfig.getThemeInfo());
        // Confirm starts a manual query, which shows progress and prompts the user on failure.
        mConfirmBtn.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "confirm button clicked");
                ((PosPayContract.Presenter) getPresenter()).refresh();
            }
        });

        // Choosing another pay type leaves the page the same way the back arrow does.
        mCancelBtn.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "choose other pay type clicked");
                doBackPressed();
            }
        });
    }

    @Override
    public void doBackPressed() {
        CommonLog.d(TAG, "do back pressed");
        // Leaving always reports code 2 with an empty bundle before the base class handles the
        // back step.
        setResult(2, new Bundle());
        super.doBackPressed();
    }

    @Override
    public void doDestroyView() {
        super.doDestroyView();
        // Stops the countdown so its timer no longer runs once the view is gone.
        cancelCountdown();
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucashier_pos_pay, container, false);
        mTitleView = view.findViewById(R.id.tv_title_pos_pay);
        mBackView = view.findViewById(R.id.iv_back_pos_pay);
        mFirstHeader = view.findViewById(R.id.header_pos_pay);
        mQrView = view.findViewById(R.id.iv_qr_code_pos_pay);
        mGuideView = view.findViewById(R.id.tv_guide_pos_pay);
        mInstructionView = view.findViewById(R.id.tv_instruction_pos_pay);
        mConfirmBtn = view.findViewById(R.id.tv_confirm_pos_pay);
        mCancelBtn = view.findViewById(R.id.tv_cancel_pos_pay);
        return view;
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
    public void returnResult(int code, String msg, Bundle bundle) {
        CommonLog.d(TAG, "return result code : " + code + " ; msg : " + msg);
        // A null bundle is replaced with an empty one, so the caller always receives a bundle.
        setResult(code, bundle == null ? new Bundle() : bundle);
        finish();
    }

    @Override
    public void showDialog(String tips, final String faqUrl) {
        // The OK button only closes the dialog. A second button that opens the FAQ page is added
        // only when faqUrl is non-empty.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
                .setMessage(Utils.fromHtml(tips))
                .setPositiveButton(R.string.ucashier_ok, null);
        // 没有用户帮助则不展示按钮
        if (!TextUtils.isEmpty(faqUrl)) {
            dialogBuilder.setNegativeButton(R.string.ucashier_pos_pay_dialog_negative,
                    (dialogInterface, i) -> openFaqPage(faqUrl, dialogInterface, i));
        }
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.setThemeInfo(UCashierConfig.getThemeInfo());
    }

    @Override
    public void showProgress(boolean show) {
        CommonLog.d(TAG, "show progress : " + show);
        if (show) {
            showProgressDelayed("", 500L);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void update(PosPayInfo posPayInfo) {
        CommonLog.d(TAG, "update");
        mTitleView.setText(posPayInfo.mPageTitle);
        // 倒计时
        mFirstHeader.setCountdownVisible(UCashierConfig.isCountdownVisible());
        mFirstHeader.setOrderDesc(posPayInfo.mProductName);
        // The pay fee is passed for both header amounts. The expiry that follows is the remaining
        // seconds minus the seconds already elapsed since creation. With 900 remaining and 30,500
        // ms elapsed, 30.5 rounds to 31 and the countdown gets 869.
        mFirstHeader.update(posPayInfo.mPayFee, posPayInfo.mPayFee);
        // 剩余时长需扣除自订单创建以来已经过去的时间
        mFirstHeader.setExpireTime(posPayInfo.mRemainingTime
                        - Math.round((System.currentTimeMillis() - posPayInfo.mCreateTime) / 1000f),
                this::onOrderExpired);
        // 二维码
        int qrCodeSize = getResources().getDimensionPixelSize(R.dimen.ucashier_qr_code_size);
        // The QR image is square and sized from the QR code dimension resource.
        mQrView.setImageBitmap(QrCodeUtil.createQRBitmap(posPayInfo.mQrCode,
                qrCodeSize, qrCodeSize));
        // 指引
        mGuideView.setText(posPayInfo.mGuideContent);
        // 操作说明
        mInstructionView.setText(Utils.fromHtml(getString(R.string.ucashier_pos_pay_instruction,
                posPayInfo.mInstruction)));
    }

    /**
     * 订单超时提示
     */
    private void onOrderExpired() {
        // This flag keeps resumeHeader from restarting the countdown. The presenter's flag stops
        // automatic queries.
        mExpired = true;
        ((PosPayContract.Presenter) getPresenter()).setExpired();
        showDialog(UCashierConfig.getTimeoutTip(), UCashierConfig.getTimeoutFaqUrl());
    }

    private void cancelCountdown() {
        // The header is null until the view has been inflated.
        if (mFirstHeader != null) {
            mFirstHeader.cancelPayCount();
        }
    }

    private void pauseHeader() {
        if (mFirstHeader != null && mFirstHeader.isCounting()) {
            mFirstHeader.pause();
        }
    }

    private void resumeHeader() {
        // Restarts the countdown only when the order has not expired, the page is visible and the
        // countdown is stopped.
        if (!mExpired && isVisible() && mFirstHeader != null && !mFirstHeader.isCounting()) {
            mFirstHeader.resume();
        }
    }

    private void openFaqPage(final String faqUrl, DialogInterface dialogInterface, int i) {
        Bundle args = new Bundle();
        // Opens the FAQ URL in a web page hosted by UCashierWebActivity, with request code 0.
        args.putString("WebFragment", faqUrl);
        startFragmentForResult(WebFragment.class, args, 0,
                null, UCashierWebActivity.class);
    }

    @Override
    public IPresenter onCreatePresenter() {
        // The presenter shares the fragment's task manager for its status queries.
        return new PosPayPresenter(getTaskManager());
    }
}
