/*
 * Shows an installment payment type as a row: a header, a two-column grid of installment terms
 * from a TermItemAdapter, and a line with the total cost. bindData casts to InstallmentPayType,
 * fills the header, routes taps, loads the term list and selects the first checked term. When a
 * term is checked, onItemChecked reports it to the selection listener and rewrites the total-cost
 * text from that term. setCheck shows or hides the grid and the total together and animates them
 * open.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.adapter.TermItemAdapter;
import com.norlatix.ucashier.adapter.TermItemDecoration;
import com.norlatix.ucashier.data.InstallmentPayType;
import com.norlatix.ucashier.data.InstallmentTerm;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.listener.CashierListener;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.CheckableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;
import com.norlatix.ucashier.viewholder.OnItemSelectedListener;
import com.norlatix.ucashier.viewholder.SelectableItemView;

import java.util.List;

public class PayTypeItemNoCardTermView extends LinearLayout implements BindableItemView<PayType>, SelectableItemView, CheckableItemView {
    private static final String TAG = "PayTypeItemNoCardTermView";
    /**
     * Used by both the grid layout and the item decoration, so the spacing matches the two
     * columns.
     */
    private static final int SPAN_COUNT = 2;
    private PayTypeChannelView channelView;
    /**
     * Written only by onItemChecked. It shows the total cost of the checked term.
     */
    private TextView totalMoneyText;
    private RecyclerView termRecyclerView;
    private OnItemSelectedListener checkedChangeListener;
    private CashierListener faqListener;

    /**
     * Returns the first checked term's index, or 0 if no term is checked or the list is empty. For
     * example, [unchecked, checked] gives 1.
     */
    private int findCheckedIndex(List<InstallmentTerm> list) {
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).isChecked()) {
                return index;
            }
        }
        return 0;
    }

    public PayTypeItemNoCardTermView(Context context) {
        this(context, null);
    }

    public PayTypeItemNoCardTermView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeItemNoCardTermView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor path ends here, so the views and the adapter exist before bindData.
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.ucashier_list_item_no_card_term_view, this);
        this.channelView = (PayTypeChannelView) rootView.findViewById(R.id.ptcv_paytype_item_term);
        this.totalMoneyText = (TextView) rootView.findViewById(R.id.tv_total_money_paytype_item_term);
        this.termRecyclerView = (RecyclerView) rootView.findViewById(R.id.ferv_paytype_item_term);
        setupRecyclerView(this.termRecyclerView);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        recyclerView.addItemDecoration(new TermItemDecoration(SPAN_COUNT));
        // The adapter starts with no items. bindData supplies the terms and the callback.
        recyclerView.setAdapter(new TermItemAdapter(getContext(), null));
    }

    /**
     * items is the term list captured at bind time. position must be a valid index into it, or
     * items.get throws.
     */
    private void onItemChecked(List<InstallmentTerm> items, int position) {
        CommonLog.d(TAG, "checked position : " + position);
        if (this.checkedChangeListener != null) {
            // The second argument is always 0. Only the term position changes.
            this.checkedChangeListener.onItemSelected(position, 0);
        }
        // Formats the term's total cost with getFullPrice, puts it into the total-fee string, and
        // renders the result as HTML.
        this.totalMoneyText.setText(Utils.fromHtml(getContext().getResources().getString(R.string.ucashier_installment_total_fee, Utils.getFullPrice(items.get(position).getTotalCost()))));
    }

    private void setCheckListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        this.channelView.setCheckViewClickListener(listener);
    }

    @Override
    public void bindData(PayType payType, ItemClickListener<PayType> listener) {
        // Fails with ClassCastException unless the bound PayType is an InstallmentPayType.
        final InstallmentPayType installmentPayType = (InstallmentPayType) payType;
        this.channelView.setChannel(payType.payTitle);
        this.channelView.setLabelVisible(payType.recommend);
        this.channelView.setDiscountLabels(payType.getActivityList());
        // The else branch hides the FAQ icon again, so a rebound row does not keep a stale icon.
        if (!TextUtils.isEmpty(payType.payTipExt)) {
            this.channelView.setFaqVisible(true);
            this.channelView.setFaqClickListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    CommonLog.d(PayTypeItemNoCardTermView.TAG, "faq clicked");
                    if (PayTypeItemNoCardTermView.this.faqListener != null) {
                        PayTypeItemNoCardTermView.this.faqListener.onFaqClick(payType.getActivityText(), payType.payTipExt);
                    }
                }
            });
        } else {
            this.channelView.setFaqVisible(false);
        }
        if (!TextUtils.isEmpty(payType.suffixIconUrl)) {
            this.channelView.setUnionLogoVisible(true);
            Image.get(getContext())
                    .load(payType.suffixIconUrl)
                    .placeholder(R.drawable.ucashier_union_logo)
                    .into(this.channelView.getUnionLogoView());
        } else {
            this.channelView.setUnionLogoVisible(false);
        }
        this.channelView.setThemeInfo(UCashierConfig.getThemeInfo());
        Image.get(getContext()).load(payType.payIconUrl).into(this.channelView.getIconView());
        // Row and check-view taps report this payType. If listener is null, they do nothing.
        setCheckListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                CommonLog.d(PayTypeItemNoCardTermView.TAG, "clicked : " + payType.payName);
                if (listener != null) {
                    listener.onItemClick(payType);
                }
            }
        });
        // getInstallmentInfo must be non-null for this row to bind.
        List<InstallmentTerm> installmentList = installmentPayType.getInstallmentInfo().getTermInfoList();
        ((TermItemAdapter) this.termRecyclerView.getAdapter()).setOnItemCheckedListener(position -> onItemChecked(installmentList, position));
        ((TermItemAdapter) this.termRecyclerView.getAdapter()).setItems(installmentList);
        ((TermItemAdapter) this.termRecyclerView.getAdapter()).select(findCheckedIndex(installmentList));
    }

    @Override
    public void setCheck(boolean check) {
        this.channelView.setChecked(check);
        // The total and the grid share one visibility, so neither shows for an unchecked row.
        this.totalMoneyText.setVisibility(check ? VISIBLE : GONE);
        this.termRecyclerView.setVisibility(check ? VISIBLE : GONE);
        if (check) {
            // One Animation instance is started on both views so they open together.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ucashier_list_expand);
            this.totalMoneyText.startAnimation(animation);
            this.termRecyclerView.startAnimation(animation);
        }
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
        // Kept here and called from onItemChecked, not handed to the adapter.
        this.checkedChangeListener = listener;
    }

    public int getCheckedPosition() {
        // Reads the selection from the adapter. This view keeps no copy.
        return ((TermItemAdapter) this.termRecyclerView.getAdapter()).getSelectedPosition();
    }

    @Override
    public void setFaqListener(CashierListener listener) {
        this.faqListener = listener;
    }
}
