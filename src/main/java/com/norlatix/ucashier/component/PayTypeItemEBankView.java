/*
 * Shows a union e-bank payment type: a header, a list of banks in an EBankItemAdapter, a footer
 * switch that widens the list past two banks, and an empty container with a help link. bindData
 * casts to UnionEbankPayType and stores the total bank count. It fills the header and shows either
 * the first two banks or all of them, so the checked bank stays visible, then selects that bank.
 * The footer swaps between the two-bank prefix and the full list, updating its label and arrow.
 * bindData records in showEmptyView and itemCount which content setCheck should reveal.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.adapter.EBankItemAdapter;
import com.norlatix.ucashier.data.EbankInfo;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.data.UnionEbankPayType;
import com.norlatix.ucashier.listener.CashierListener;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.CheckableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;
import com.norlatix.ucashier.viewholder.OnItemSelectedListener;
import com.norlatix.ucashier.viewholder.SelectableItemView;

import java.util.List;

public class PayTypeItemEBankView extends LinearLayout implements BindableItemView<PayType>, SelectableItemView, CheckableItemView {
    private static final String TAG = "PayTypeItemEBankView";
    private PayTypeChannelView channelView;
    private RecyclerView itemRecyclerView;
    private CashierListener faqListener;
    /**
     * The expand/collapse switch. It is visible only through setSwitchVisible.
     */
    private View footerView;
    private TextView switchText;
    /**
     * Set by bindData and read by setCheck to choose between emptyContainer and the bank list.
     */
    private boolean showEmptyView;
    private View emptyContainer;
    private ImageView switchIcon;
    /**
     * Total number of banks from the last bind. The adapter may hold only two of them, so the two
     * counts can differ.
     */
    private int itemCount;
    /**
     * Called with the checked bank's position when a bank is checked in the adapter.
     */
    private OnItemSelectedListener checkedChangeListener;
    private View bottomView;

    /**
     * Returns the first index whose item is checked, or 0 if none is checked or the list is empty.
     * For example, [unchecked, unchecked, checked] gives 2.
     */
    private int findCheckedIndex(List<EbankInfo> list) {
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).isChecked()) {
                return index;
            }
        }
        return 0;
    }

    public PayTypeItemEBankView(Context context) {
        this(context, null);
    }

    public PayTypeItemEBankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeItemEBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor path ends here, so every child view exists before bindData.
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.ucashier_list_item_ebank_view, this);
        this.channelView = (PayTypeChannelView) rootView.findViewById(R.id.ptcv_paytype_item_ebank);
        this.itemRecyclerView = (RecyclerView) rootView.findViewById(R.id.ferv_paytype_item_ebank);
        this.footerView = rootView.findViewById(R.id.rl_footer_ebank);
        this.switchText = (TextView) rootView.findViewById(R.id.tv_switch_ebank);
        this.switchIcon = (ImageView) rootView.findViewById(R.id.iv_switch_icon_ebank);
        this.emptyContainer = rootView.findViewById(R.id.ll_empty_container_ebank);
        this.bottomView = rootView.findViewById(R.id.ll_bottom_paytype_item_ebank);
        setupRecyclerView(this.itemRecyclerView);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no items. bindData supplies them and the checked-item callback.
        recyclerView.setAdapter(new EBankItemAdapter(getContext(), null));
    }

    /**
     * First replaces the adapter's items, then updates the footer. Collapsed shows the expand text
     * with totalSize and a down arrow. Expanded shows the collapse text and an up arrow.
     */
    private void updateList(boolean collapsed, int totalSize, List<EbankInfo> items) {
        ((EBankItemAdapter) this.itemRecyclerView.getAdapter()).setItems(items);
        if (collapsed) {
            this.switchText.setText(getResources().getString(R.string.ucashier_expand_ebank, String.valueOf(totalSize)));
            this.switchIcon.setImageResource(R.drawable.ucashier_arrow_down);
            return;
        }
        this.switchText.setText(getResources().getString(R.string.ucashier_collapse));
        this.switchIcon.setImageResource(R.drawable.ucashier_arrow_up);
    }

    private void onItemChecked(int position) {
        CommonLog.d(TAG, "checked position : " + position);
        if (this.checkedChangeListener != null) {
            // The second argument is always 0 here. Only the bank position changes.
            this.checkedChangeListener.onItemSelected(position, 0);
        }
    }

    private void setCheckListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        this.channelView.setCheckViewClickListener(listener);
    }

    @Override
    public void bindData(PayType payType, ItemClickListener<PayType> listener) {
        // Fails with ClassCastException unless the bound PayType is a UnionEbankPayType.
        final UnionEbankPayType unionEbankPayType = (UnionEbankPayType) payType;
        // Saved for setCheck, which uses it for the switch label and for deciding whether to show
        // the switch.
        this.itemCount = unionEbankPayType.getEbankList().size();
        this.channelView.setCheckBoxVisible(true);
        this.channelView.setChannel(payType.payTitle);
        this.channelView.setLabelVisible(payType.recommend);
        this.channelView.setDiscountLabels(payType.getActivityList());
        // The else branch hides the FAQ icon again, so a rebound row does not keep a stale icon.
        if (!TextUtils.isEmpty(payType.payTipExt)) {
            this.channelView.setFaqVisible(true);
            this.channelView.setFaqClickListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    CommonLog.d(PayTypeItemEBankView.TAG, "faq clicked");
                    if (PayTypeItemEBankView.this.faqListener != null) {
                        PayTypeItemEBankView.this.faqListener.onFaqClick(payType.getActivityText(), payType.payTipExt);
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
                CommonLog.d(PayTypeItemEBankView.TAG, "clicked : " + payType.payName);
                if (listener != null) {
                    listener.onItemClick(payType);
                }
            }
        });
        List<EbankInfo> items = unionEbankPayType.getEbankList();
        ((EBankItemAdapter) this.itemRecyclerView.getAdapter()).setOnItemCheckedListener(position -> onItemChecked(position));
        int checkedIndex = findCheckedIndex(items);
        ((EBankItemAdapter) this.itemRecyclerView.getAdapter()).setItems(items.size() > 2 && checkedIndex < 2 ? items.subList(0, 2) : items);
        ((EBankItemAdapter) this.itemRecyclerView.getAdapter()).select(checkedIndex);
        this.footerView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(PayTypeItemEBankView.TAG, "switch button clicked");
                EBankItemAdapter adapter = (EBankItemAdapter) PayTypeItemEBankView.this.itemRecyclerView.getAdapter();
                // Saved before the items change so the same bank can be reselected after
                // expanding.
                int position = adapter.getSelectedPosition();
                // The list counts as expanded when the adapter holds every bank. For example, 2 of
                // 5 means collapsed, so this tap expands it.
                boolean isExpanded = adapter.getItemCount() == unionEbankPayType.getEbankList().size();
                int totalSize = unionEbankPayType.getEbankList().size();
                if (isExpanded) {
                    // Collapsing goes back to the two-item prefix and leaves the switch visible
                    // with the expand label.
                    PayTypeItemEBankView.this.updateList(true, totalSize, unionEbankPayType.getEbankList().subList(0, 2));
                    return;
                }
                // Expanding hides the footer. setCheck shows it again only while the adapter holds
                // at most two items.
                PayTypeItemEBankView.this.setSwitchVisible(false);
                PayTypeItemEBankView.this.updateList(false, totalSize, unionEbankPayType.getEbankList());
                // The collapsed list is a prefix of the full list, so the saved position points to
                // the same bank after expanding.
                adapter.select(position);
            }
        });
        // The empty container with a help link replaces the bank list only when isNoEbank is false
        // and isNoDirectApp is true.
        if (!unionEbankPayType.isNoEbank() && unionEbankPayType.isNoDirectApp()) {
            this.showEmptyView = true;
            this.emptyContainer.setVisibility(VISIBLE);
            this.itemRecyclerView.setVisibility(GONE);
            this.emptyContainer.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    super.doClick(v);
                    CommonLog.d(PayTypeItemEBankView.TAG, "ebank faq clicked");
                    if (PayTypeItemEBankView.this.faqListener != null) {
                        // Reports the e-bank help URL instead of FAQ text.
                        PayTypeItemEBankView.this.faqListener.onHelpClick(unionEbankPayType.getEbankHelpUrl());
                    }
                }
            });
        } else {
            this.showEmptyView = false;
            this.emptyContainer.setVisibility(GONE);
            this.itemRecyclerView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setCheck(boolean check) {
        // The bottom area opens and closes with the check state, whichever content it holds.
        this.bottomView.setVisibility(check ? VISIBLE : GONE);
        this.channelView.setChecked(check);
        if (this.showEmptyView) {
            this.emptyContainer.setVisibility(check ? VISIBLE : GONE);
        } else {
            this.itemRecyclerView.setVisibility(check ? VISIBLE : GONE);
            // The expand switch is shown only while more than two banks exist and the list is still collapsed.
            setSwitchVisible(check && this.itemCount > 2 && ((EBankItemAdapter) this.itemRecyclerView.getAdapter()).getItemCount() <= 2);
        }
        // Resets the label to the expand text on every call. For example, an itemCount of 5 puts 5
        // in the text. The arrow icon is not reset here.
        this.switchText.setText(getResources().getString(R.string.ucashier_expand_ebank, String.valueOf(this.itemCount)));
        if (check) {
            // One animation plays on the bank list on each check, with no animation on uncheck.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ucashier_list_expand);
            this.itemRecyclerView.startAnimation(animation);
        }
    }

    private void setSwitchVisible(boolean visible) {
        this.footerView.setVisibility(visible ? VISIBLE : GONE);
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
        // Kept here rather than in the adapter. onItemChecked calls it.
        this.checkedChangeListener = listener;
    }

    @Override
    public void setFaqListener(CashierListener listener) {
        this.faqListener = listener;
    }

    public int getCheckedPosition() {
        // An index into the adapter's current items. Because a collapsed list is a prefix, it
        // names the same bank in the full list.
        return ((EBankItemAdapter) this.itemRecyclerView.getAdapter()).getSelectedPosition();
    }
}
