/*
 * Shows an installment payment type as a list row: a PayTypeChannelView header above a vertical
 * list of banks backed by a TermBanksAdapter. The row inflates its own layout in every
 * constructor. bindData casts the PayType to InstallmentPayType, fills the header, routes row and
 * check-view taps to the item listener, and hands the installment list to the adapter. setCheck
 * shows or hides the bank list. Selection state lives in the adapter: getCheckedTermPosition and
 * getExpandedPosition read it back, and setCheckedChangeListener passes the listener into the
 * adapter.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.adapter.TermBanksAdapter;
import com.norlatix.ucashier.data.InstallmentPayType;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.listener.CashierListener;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.CheckableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;
import com.norlatix.ucashier.viewholder.OnItemSelectedListener;
import com.norlatix.ucashier.viewholder.SelectableItemView;

public class PayTypeItemCardTermView extends LinearLayout implements BindableItemView<PayType>, SelectableItemView, CheckableItemView {
    private static final String TAG = "PayTypeItemCardTermView";
    private PayTypeChannelView channelView;
    private RecyclerView banksRecyclerView;
    /**
     * Holds the selected term and position. This view keeps no copy of that state and always asks
     * the adapter.
     */
    private TermBanksAdapter banksAdapter;
    /**
     * Read only when the FAQ icon is tapped, so it can be set before or after bindData.
     */
    private CashierListener faqListener;

    public PayTypeItemCardTermView(Context context) {
        this(context, null);
    }

    public PayTypeItemCardTermView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeItemCardTermView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor reaches this one, so the child views and the adapter exist before
        // bindData or setCheck runs.
        initView();
    }

    private void initView() {
        // Inflating with this view as the parent attaches the layout's children directly to it, so
        // findViewById on the result finds them.
        View rootView = View.inflate(getContext(), R.layout.ucashier_list_item_card_term_view, this);
        this.channelView = (PayTypeChannelView) rootView.findViewById(R.id.ptcv_paytype_item_term);
        this.banksRecyclerView = (RecyclerView) rootView.findViewById(R.id.ferv_banks_item_term);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no items. bindData fills it through setItems.
        this.banksAdapter = new TermBanksAdapter(getContext(), null);
        this.banksRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.banksRecyclerView.setAdapter(this.banksAdapter);
    }

    /**
     * Gives one listener to both the whole row and the header's check view, so a tap on either
     * selects this payment type.
     */
    private void setCheckListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        this.channelView.setCheckViewClickListener(listener);
    }

    @Override
    public void setCheck(boolean check) {
        this.channelView.setChecked(check);
        // GONE rather than INVISIBLE, so an unchecked row takes no space for the bank list.
        this.banksRecyclerView.setVisibility(check ? VISIBLE : GONE);
        if (check) {
            // The animation plays only when the row opens. Closing hides the list at once.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ucashier_list_expand);
            this.banksRecyclerView.startAnimation(animation);
        }
    }

    @Override
    public void bindData(PayType payType, ItemClickListener<PayType> listener) {
        // This cast fails with ClassCastException unless the bound PayType is an
        // InstallmentPayType.
        final InstallmentPayType installmentPayType = (InstallmentPayType) payType;
        this.channelView.setChannel(installmentPayType.payTitle);
        this.channelView.setLabelVisible(installmentPayType.recommend);
        // The else branch hides the icon again, so binding this view to another pay type does not
        // leave the earlier FAQ icon showing.
        if (!TextUtils.isEmpty(payType.payTipExt)) {
            this.channelView.setFaqVisible(true);
            this.channelView.setFaqClickListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    CommonLog.d(PayTypeItemCardTermView.TAG, "faq clicked");
                    if (PayTypeItemCardTermView.this.faqListener != null) {
                        // Uses the payType captured at bind time, but reads faqListener when the
                        // tap happens.
                        PayTypeItemCardTermView.this.faqListener.onFaqClick(payType.getActivityText(), payType.payTipExt);
                    }
                }
            });
        } else {
            this.channelView.setFaqVisible(false);
        }
        if (!TextUtils.isEmpty(payType.suffixIconUrl)) {
            this.channelView.setUnionLogoVisible(true);
            // The bundled union logo is shown until the suffix icon loads.
            Image.get(getContext())
                    .load(payType.suffixIconUrl)
                    .placeholder(R.drawable.ucashier_union_logo)
                    .into(this.channelView.getUnionLogoView());
        } else {
            this.channelView.setUnionLogoVisible(false);
        }
        this.channelView.setDiscountLabels(installmentPayType.getActivityList());
        this.channelView.setThemeInfo(UCashierConfig.getThemeInfo());
        Image.get(getContext()).load(installmentPayType.payIconUrl).into(this.channelView.getIconView());
        // Each bind replaces the earlier click listener. If listener is null, taps do nothing.
        setCheckListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                CommonLog.d(PayTypeItemCardTermView.TAG, "clicked");
                if (listener != null) {
                    listener.onItemClick(payType);
                }
            }
        });
        // Done last, after the header is filled. The adapter then lists the banks for this pay
        // type.
        this.banksAdapter.setItems(installmentPayType.getInstallmentList());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setEnabled(boolean enable) {
    }

    @Override
    public void setTextColor(int textColor) {
    }

    @Override
    public void setCheckedChangeListener(OnItemSelectedListener listener) {
        // The listener goes into the adapter, so the adapter reports selection changes, not this
        // view.
        this.banksAdapter.setListener(listener);
    }

    public int getCheckedTermPosition() {
        // Passes the adapter's value through without changing it.
        return this.banksAdapter.getSelectedTerm();
    }

    public int getExpandedPosition() {
        return this.banksAdapter.getSelectedPosition();
    }

    @Override
    public void setFaqListener(CashierListener listener) {
        this.faqListener = listener;
    }
}
