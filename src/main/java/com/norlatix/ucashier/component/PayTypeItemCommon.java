/*
 * Shows a simple payment-type row with no sub-list. Its children come from an XML layout, and the
 * header PayTypeChannelView is looked up only in onFinishInflate. The view must therefore be
 * inflated from that layout before bindData or setCheck runs. bindData sets click routing, the FAQ
 * icon, the suffix logo, the pay icon, the theme, the title, the recommend label and discount
 * labels on the header. setCheck only passes the checked state to the header.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.PayType;
import com.norlatix.ucashier.listener.CashierListener;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.CheckableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;

public class PayTypeItemCommon extends RelativeLayout implements BindableItemView<PayType>, CheckableItemView {
    private static final String TAG = "UPaySdk_ItemCommon";
    private static final int DEFAULT_COUNT = 3;
    private PayTypeChannelView channelView;
    /**
     * Read only when the FAQ icon is tapped, so setFaqListener may come after bindData.
     */
    private CashierListener faqListener;

    public PayTypeItemCommon(Context context) {
        this(context, null);
    }

    public PayTypeItemCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeItemCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the other rows, this constructor inflates nothing. channelView stays null until
        // onFinishInflate.
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(PayType payType, ItemClickListener<PayType> listener) {
        new StringBuilder().append("bind data, listener is null: ").append(listener == null);
        // The click listener is set before the header is filled. A tap on the row or the check
        // view reports this payType, and does nothing if listener is null.
        setCheckListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                if (listener != null) {
                    listener.onItemClick(payType);
                }
            }
        });
        // The FAQ icon shows only for a non-empty payTipExt. Otherwise it is hidden again, so a
        // rebound row does not keep it.
        if (!TextUtils.isEmpty(payType.payTipExt)) {
            this.channelView.setFaqVisible(true);
            this.channelView.setFaqClickListener(new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    CommonLog.d(PayTypeItemCommon.TAG, "faq clicked");
                    if (PayTypeItemCommon.this.faqListener != null) {
                        PayTypeItemCommon.this.faqListener.onFaqClick(payType.getActivityText(), payType.payTipExt);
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
        // The default pay-type drawable is shown until the icon URL loads, or stays if nothing
        // loads.
        Image.get(getContext()).load(payType.payIconUrl).placeholder(getResources().getDrawable(R.drawable.ucashier_pay_type_default)).into(this.channelView.getIconView());
        this.channelView.setThemeInfo(UCashierConfig.getThemeInfo());
        this.channelView.setChannel(payType.payTitle);
        this.channelView.setLabelVisible(payType.recommend);
        this.channelView.setDiscountLabels(payType.getActivityList());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The only assignment of channelView. The inflated layout must hold a PayTypeChannelView
        // with this id.
        this.channelView = (PayTypeChannelView) findViewById(R.id.ptcv_paytype_item_common);
    }

    @Override
    public void setTextColor(int textColor) {
    }

    @Override
    public void setCheck(boolean check) {
        // Unlike the list rows, checking this row changes only the header's check mark.
        this.channelView.setChecked(check);
    }

    private void setCheckListener(View.OnClickListener listener) {
        // Shares one listener between the row and the header's check view, so either tap selects
        // the item.
        setOnClickListener(listener);
        this.channelView.setCheckViewClickListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setFaqListener(CashierListener listener) {
        this.faqListener = listener;
    }
}
