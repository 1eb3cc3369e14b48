/*
 * Lets the user pay only part of an order and returns the chosen amount. It shows the order total,
 * the amount already paid, the amount typed in and what would remain. CashierOrder amounts are
 * whole longs while the input field gives a decimal value, so getInputAmount scales the input by
 * 100 before any comparison. Each input change calls updateAmounts to refresh the current and
 * remaining rows. The confirm button checks the input against the order's split-pay minimum and
 * the remaining amount, and on success returns it as payFee with RESULT_OK.
 */
package com.norlatix.ucashier.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.component.UCashierButton;
import com.norlatix.sdk.common.component.UCashierDigitEditText;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.sdk.common.utils.ViewUtils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.SplitPayInputView;
import com.norlatix.ucashier.component.SplitPayItem;
import com.norlatix.ucashier.data.CashierOrder;

/**
 * 拆分支付页面
 */
public class SplitPayFragment extends BaseFragment {
    private static final String TAG = "UCashier_SplitPayFragment";

    private ImageView backView;
    private UCashierButton confirmButton;

    private CashierOrder tradeInfo;

    private SplitPayItem orderAmountItem;
    private SplitPayItem paidAmountItem;
    private SplitPayItem currentPayItem;
    private SplitPayItem lastAmountItem;
    private SplitPayInputView inputView;

    /**
     * Both rows come from the same scaled input: for example, a total of 10000, 3000 paid and an
     * input of 25.00 give a current amount of 2500 and a remaining amount of 7000 - 2500 = 4500.
     */
    private void updateAmounts() {
        // 本次支付金额
        double payAmount = getInputAmount();
        currentPayItem.setAmount(payAmount);

        // 剩余金额
        lastAmountItem.setAmount(getRemainingAmount() - payAmount);

        confirmButton.setThemeInfo(tradeInfo.getThemeInfo());
    }

    @Override
    public void doActivityCreated(@Nullable Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        backView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                doBackPressed();
                CommonLog.d(TAG, "mBackView click");
            }
        });

        // 扩大点击区域
        ViewUtils.setTouchDelegate(backView, 20);

        orderAmountItem.setAmount(tradeInfo.getTotalFee());

        paidAmountItem.setAmount(tradeInfo.getSplitPaidFee());

        // Called once here so the current and remaining rows show values before any input is
        // typed.
        updateAmounts();

        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "confirm button clicked");
                final double inputAmount = getInputAmount();
                final long minAmount = tradeInfo.getSplitPayFeeLimit();

                // An amount that is too small, for example 0.50 (scaled to 50) against a limit of
                // 100, shows the minimum message formatted with getFullPrice and keeps the page
                // open.
                if (inputAmount < minAmount) {
                    final Context activityContext = v.getContext();
                    Utils.showToast(activityContext, activityContext.getString(
                            R.string.ucashier_split_pay_min_amount,
                            Utils.getFullPrice(minAmount)));
                    return;
                }
                final long remainingAmount = getRemainingAmount();
                // An amount above what is left shows the maximum message. An amount equal to the
                // remainder is allowed, so the whole rest can be paid at once.
                if (remainingAmount < getInputAmount()) {
                    final Context activityContext = v.getContext();
                    Utils.showToast(activityContext, activityContext.getString(
                            R.string.ucashier_split_pay_max_amount,
                            Utils.getFullPrice(remainingAmount)));
                } else {
                    Bundle dataBundle = new Bundle();
                    // The scaled input is already a whole number from Math.round, so the cast to
                    // long keeps the same value.
                    dataBundle.putLong("payFee", (long) inputAmount);
                    setResult(Activity.RESULT_OK, dataBundle);
                    finish();
                }
            }
        });

        // The input view gets the remaining amount as its maximum; going past it triggers
        // onExceedMax, which shows the same maximum message as the confirm check.
        inputView.setMaxAmount(getRemainingAmount());

        inputView.setOnInputChangeListener(new UCashierDigitEditText.OnInputChangeListener() {
            @Override
            public void onChanged(double amount) {
                updateAmounts();
            }

            @Override
            public void onExceedMax() {
                Utils.showToast(getActivity(),
                        getActivity().getString(
                                R.string.ucashier_split_pay_max_amount,
                                Utils.getFullPrice(getRemainingAmount())));
            }
        });
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.ucashier_split_pay, container, false);
        backView = (ImageView) view.findViewById(R.id.back);
        orderAmountItem =(SplitPayItem) view.findViewById(R.id.spi_order_amount_split_pay);
        paidAmountItem = (SplitPayItem) view.findViewById(R.id.spi_paid_amount_split_pay);
        currentPayItem = (SplitPayItem) view.findViewById(R.id.spi_current_pay_amount_split_pay);
        lastAmountItem = (SplitPayItem) view.findViewById(R.id.spi_last_amount_split_pay);
        inputView = (SplitPayInputView) view.findViewById(R.id.et_amount_split_pay);
        confirmButton = (UCashierButton) view.findViewById(R.id.btn_confirm_split_pay);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        tradeInfo = (CashierOrder) bundle.getSerializable("tradeInfo");
        // A missing order closes the page, since every amount shown is derived from it.
        if (tradeInfo == null) {
            CommonLog.d(TAG, "tradeInfo invalid, do finish");
            finish();
            return;
        }
    }

    private double getInputAmount() {
        // Scales the decimal input by 100 and rounds it, for example 12.34 becomes 1234.0; the
        // result stays a double so it can be compared directly with long limits.
        return Math.round(inputView.getInputValue() * 100.0);
    }

    private long getRemainingAmount() {
        // Amount still owed: for example, a total of 10000 minus 3000 paid gives 7000, which is
        // the upper bound for a single split payment.
        return tradeInfo.getTotalFee() - tradeInfo.getSplitPaidFee();
    }
}
