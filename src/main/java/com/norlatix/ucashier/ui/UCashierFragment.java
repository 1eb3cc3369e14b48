/*
 * Serves as the view half of a presenter pair. CashierPresenter, built on the task manager, calls
 * back showCashierInfo, updatePayFee, showCountDown and the progress and error methods. The
 * fragment forwards pay-type picks, submit and split-pay fees to it. Wallet card, coupon and
 * split-pay choices come back through onFragmentResult and change the wallet data or the fee in
 * place. Every exit goes through finishWithResult.
 */
package com.norlatix.ucashier.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.channel.Function;
import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.base.IPresenter;
import com.norlatix.sdk.common.component.AlertDialog;
import com.norlatix.sdk.common.component.FirstHeader;
import com.norlatix.sdk.common.component.UCashierButton;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.ui.UCashierWebActivity;
import com.norlatix.sdk.common.ui.WebFragment;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.CommonErrorView;
import com.norlatix.ucashier.component.MarqueeView;
import com.norlatix.ucashier.data.CardListData;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.data.CashierOrder;
import com.norlatix.ucashier.listener.CashierListener;
import com.norlatix.ucashier.presenter.CashierContract;
import com.norlatix.ucashier.presenter.CashierPresenter;
import com.norlatix.ucashier.viewholder.PayTypeListAdapter;

/**
 * The cashier: the order with its fee and time left, the pay types, and the pay button. Wallet
 * cards, coupons and split payment are chosen on steps started for result; the pay result page
 * is shown after a paid order when the order asks for it. The step finishes with the code that
 * the presenter reports (0 paid, 1 failed, 3 unknown), or 2 when the user leaves.
 */
public class UCashierFragment extends BaseFragment implements CashierContract.View2 {
    /**
     * These request codes come from the contract's shared range and keep each sub-step's answer
     * apart in onFragmentResult.
     */
    private static final int REQUEST_WALLET_CARD = CashierContract.REQUEST_CODE_FIRST;
    private static final int REQUEST_COUPON = CashierContract.REQUEST_CODE_SECOND;
    private static final int REQUEST_SPLIT_PAY = CashierContract.REQUEST_CODE_THIRD;
    private static final int REQUEST_RESULT_PAGE = CashierContract.REQUEST_CODE_SIXTH;

    private View backView;
    private TextView titleView;
    private FirstHeader header;
    private MarqueeView noticeView;
    private CommonErrorView loadingView;
    private RecyclerView payTypeList;
    private TextView splitPayView;
    private UCashierButton payButton;
    private PayTypeListAdapter adapter;
    private CashierOrder order;

    /**
     * Only the FAQ and help callbacks act here. FAQ shows its content in a dialog and help opens
     * the URL in a web step; the two result callbacks do nothing.
     */
    private final CashierListener faqListener = new CashierListener() {
        @Override
        public void onResult(String orderId) {
        }

        @Override
        public void onResultWithDetail(String orderId, String step) {
        }

        @Override
        public void onFaqClick(String title, String content) {
            // With setContent true, showDialog displays the content and the title is not shown.
            showDialog(content, title, true);
        }

        @Override
        public void onHelpClick(String url) {
            openWebPage(url);
        }
    };

    /**
     * This cast holds because onCreatePresenter returns a CashierPresenter, which must therefore
     * implement Presenter2.
     */
    private CashierContract.Presenter2 presenter() {
        return (CashierContract.Presenter2) getPresenter();
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new CashierPresenter(getTaskManager());
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are only looked up here. The adapter and listeners are wired in doActivityCreated,
        // once the activity exists.
        View view = inflater.inflate(R.layout.ucashier_fragment, container, false);
        backView = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.title);
        header = view.findViewById(R.id.header_ucashier);
        noticeView = view.findViewById(R.id.notice_ucashier);
        loadingView = view.findViewById(R.id.loading_ucashier);
        payTypeList = view.findViewById(R.id.payTypeList);
        splitPayView = view.findViewById(R.id.tv_split_pay_ucashier);
        payButton = view.findViewById(R.id.btn_pay_ucashier);
        return view;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        // The adapter's click reports a pay type and a deselected flag; only the pay type is
        // passed to the presenter.
        adapter = new PayTypeListAdapter(getActivity(),
                (payType, deselected) -> presenter().selectPayType(payType));
        adapter.setAllSubClickedListener(v -> chooseWalletCard());
        adapter.setChooseCouponClickedListener(v -> chooseCoupon());
        adapter.setFaqListener2(faqListener);
        payTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        payTypeList.setAdapter(adapter);
        backView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                doBackPressed();
            }
        });
        payButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                presenter().submit(adapter.getCheckedRecord());
            }
        });
        splitPayView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                Bundle args = new Bundle();
                // The whole current order goes to the split-pay step. order stays null until
                // showCashierInfo has run.
                args.putSerializable("tradeInfo", order);
                startFragmentForResult(SplitPayFragment.class, args, REQUEST_SPLIT_PAY, null);
            }
        });
        presenter().setTaskId(getActivity().getTaskId());
    }

    @Override
    public void doDestroyView() {
        super.doDestroyView();
        // Cancels the header's pay countdown, started by showCountDown, together with the view.
        header.cancelPayCount();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Whatever the result page returns is ignored; the paid order is closed through onLoaded.
        if (requestCode == REQUEST_RESULT_PAGE) {
            return;
        }
        // A cancelled step, or one without data, leaves the current choice unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // wallet is null when the list has no wallet pay type, and card and coupon answers are
        // then dropped.
        CardListData wallet = adapter.getWalletPayType();
        if (requestCode == REQUEST_WALLET_CARD && wallet != null) {
            // The returned index replaces the selected card; a missing index extra reads as 0.
            // notifyDataSetChanged redraws the rows, so the wallet row shows the new card and its
            // coupon.
            wallet.setSelectedIndex(data.getInt("index"));
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_COUPON && wallet != null
                && wallet.getSelectedCard() != null) {
            // The coupon index applies only to the card that is selected now.
            wallet.getSelectedCard().setSelectedPosition(data.getInt("index"));
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_SPLIT_PAY) {
            // A missing payFee reads as 0. The presenter resets the pay types for the returned
            // fee.
            presenter().resetPayType(data.getLong("payFee"));
        }
    }

    /** Leaving the cashier cancels the payment (code 2). */
    @Override
    public void doBackPressed() {
        finishWithResult(2, "user canceled", "");
    }

    private void chooseWalletCard() {
        CardListData wallet = adapter.getWalletPayType();
        if (wallet != null) {
            Bundle args = new Bundle();
            // The choice step gets the wallet's display card list and the current index. Its
            // answer returns under REQUEST_WALLET_CARD with an index extra.
            args.putSerializable("payTypes", wallet.displayCardList);
            args.putInt("index", wallet.getSelectedIndex());
            startFragmentForResult(ChooseWalletPayTypeFragment.class, args, REQUEST_WALLET_CARD,
                    null);
        }
    }

    private void chooseCoupon() {
        CardListData wallet = adapter.getWalletPayType();
        CardPayItem card = wallet == null ? null : wallet.getSelectedCard();
        // Without a selected card there is no coupon list, so the tap does nothing.
        if (card != null) {
            Bundle args = new Bundle();
            args.putSerializable("couponList", card.getCoupons());
            args.putInt("index", card.getSelectedPosition());
            startFragmentForResult(ChooseCouponFragment.class, args, REQUEST_COUPON, null);
        }
    }

    /**
     * Used for help links from both the pay-type list and the pay-error dialog; the page is hosted
     * in UCashierWebActivity.
     */
    private void openWebPage(String url) {
        Bundle args = new Bundle();
        args.putString(WebFragment.OPEN_URL, url);
        startFragmentForResult(WebFragment.class, args, 0, null, UCashierWebActivity.class);
    }

    /**
     * The result is always RESULT_OK. The outcome lives in the code extra, with message and result
     * as text.
     */
    private void finishWithResult(int code, String msg, String detail) {
        Bundle data = new Bundle();
        data.putInt("code", code);
        data.putString("message", msg);
        data.putString("result", detail);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void handleProgress(int type, boolean show) {
        // Type 0 drives the in-page loading view. Any other type uses a progress dialog, requested
        // with a 500 ms delay.
        if (type == 0) {
            if (show) {
                loadingView.showLoading();
            } else {
                loadingView.hideError();
            }
        } else if (show) {
            showProgressDelayed(getString(R.string.ucashier_loading), 500L);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void showCashierInfo(CashierOrder order, boolean clearAnimStatus) {
        // The order is kept for the split-pay step and for the result-page check in showError.
        this.order = order;
        titleView.setText(order.getMerchantName());
        header.setOrderDesc(order.getProductName());
        header.setCountdownVisible(UCashierConfig.isCountdownVisible());
        // The header gets the total fee and what is left to pay: payable minus already paid. For
        // example, payable 5000 with 2000 paid leaves 3000.
        header.update(order.getTotalFee(), order.getPayableFee() - order.getPaidFee());
        // A countdown starts only when the order has time left. Elapsed time since creation is
        // converted from milliseconds to seconds and subtracted; remaining 900 with creation
        // 120000 ms ago leaves 780.
        if (order.getRemainingTime() > 0) {
            long passed = (System.currentTimeMillis() - order.getCreateTime()) / 1000L;
            showCountDown(order.getRemainingTime() - passed, order.getRemainingTime());
        }
        noticeView.setVisibility(TextUtils.isEmpty(order.getNoticeMessage()) ? View.GONE : View.VISIBLE);
        noticeView.setText(order.getNoticeMessage());
        splitPayView.setVisibility(order.isUseSplitPayment() ? View.VISIBLE : View.GONE);
        payButton.setThemeInfo(order.getThemeInfo());
        adapter.setData(order.getPayTypes(), order.getMorePayTypes());
    }

    @Override
    public void showCountDown(long remainingTime, long timeout) {
        // When the header fires this callback, showError gets status 1, which goes straight to
        // finishWithResult with the configured timeout tip.
        header.setExpireTime(remainingTime, () -> showError(1, UCashierConfig.getTimeoutTip(), ""));
    }

    @Override
    public void updatePayFee(long payableFee, long remainingFee) {
        // A negative remaining fee is ignored, and the header keeps its last amounts.
        if (remainingFee >= 0) {
            header.update(payableFee, remainingFee);
        }
    }

    @Override
    public void start(Function<Fragment> function) {
        // Hands this fragment to the presenter's function so it can act on it as a Fragment.
        function.apply(this);
    }

    @Override
    public void showDialog(String message, String title, boolean setContent) {
        // With setContent false the title is shown as the message. Either one is parsed as HTML,
        // and null gives empty text.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(Utils.fromHtml(setContent ? message : title))
                .setPositiveButton(R.string.ucashier_ok, null)
                .create();
        dialog.show();
        dialog.setThemeInfo(UCashierConfig.getThemeInfo());
    }

    @Override
    public void showPayError(String desc, String faqUrl, boolean offline) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(Utils.fromHtml(desc))
                .setPositiveButton(R.string.ucashier_ok, null);
        // Only a non-empty FAQ URL adds the help button, which opens that URL in a web step.
        if (!TextUtils.isEmpty(faqUrl)) {
            builder.setNegativeButton(R.string.ucashier_help, (d, which) -> openWebPage(faqUrl));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setThemeInfo(UCashierConfig.getThemeInfo());
    }

    /**
     * A paid order (status 0) first shows its pay records when the order asks for the result
     * page; any other status closes the cashier with it.
     */
    @Override
    public void showError(int status, String noticeTitle, String noticeDetail) {
        // When order is still null, status 0 finishes directly as well.
        if (status == 0 && order != null && order.isShowPayResultDetailPage()) {
            presenter().queryPayRecords();
            return;
        }
        finishWithResult(status, noticeTitle, noticeDetail);
    }

    @Override
    public void restoreState(Bundle args) {
        // Opens the result page with the presenter's args; its answer is ignored in
        // onFragmentResult.
        startFragmentForResult(UCashierResultFragment.class, args, REQUEST_RESULT_PAGE, null);
    }

    /** The pay records were shown, or could not be fetched: the paid order is done. */
    @Override
    public void onLoaded() {
        finishWithResult(0, "success", "");
    }
}
