/*
 * Abstract list row for a wallet card pay item. Every constructor inflates the same layout and
 * looks up the logo, title, coupon label and radio views. `bind` fills the title and icon. If the
 * row is enabled, it shows the coupon label and checkbox and routes taps to the item listener. If
 * not, it dims the row and hides both. `updateLabel` shows the active coupon and marks rows that
 * have several coupons. With the flag set, it also lets the label open a coupon chooser through
 * the listener given to `setChooseCouponClickedListener`.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.component.UCashierCheckBox;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.common.data.Image;
import com.norlatix.sdk.common.utils.ViewUtils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.Coupon;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.viewholder.ChooseCouponItemView;
import com.norlatix.ucashier.viewholder.ChooseCouponListener;
import com.norlatix.ucashier.viewholder.ItemClickListener;

abstract class BaseWalletPayTypeItem extends LinearLayout implements ChooseCouponItemView<CardPayItem> {
    private static final String TAG = "UCashier_WPTItem";
    protected ImageView logoView;
    protected TextView titleView;
    protected TextView labelView;
    protected ImageView plusView;
    protected ImageView specialLogoView;
    /**
     * Set through `setChooseCouponClickedListener`; while null, label taps do nothing.
     */
    protected ChooseCouponListener<CardPayItem> chooseCouponListener;
    protected UCashierCheckBox checkBox;

    public BaseWalletPayTypeItem(Context context) {
        super(context);
        initViews();
    }

    public BaseWalletPayTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseWalletPayTypeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the layout's children part of this `LinearLayout`, which
        // the `findViewById` calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.ucashier_wallet_paytype_list_fast, this, true);
        // `RecyclerView` params are set here because `bind` casts `getLayoutParams()` to
        // `RecyclerView.LayoutParams`; any other params type would throw `ClassCastException`
        // there.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        logoView = findViewById(R.id.logo);
        specialLogoView = findViewById(R.id.special_logo);
        plusView = findViewById(R.id.plus);
        titleView = findViewById(R.id.title);
        labelView = findViewById(R.id.label);
        checkBox = findViewById(R.id.radio);
    }

    protected void updateLabel(CardPayItem payItem, boolean showMutipleCouponsIcon) {
        Coupon coupon = payItem.getActiveCoupon();
        // No active coupon hides the label entirely.
        if (coupon == null) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(coupon.getCouponMsg());
            // One coupon clears the end drawable. Several coupons show the label background
            // drawable. A non-null active coupon with an empty list leaves whatever drawables were
            // there.
            if (payItem.getCoupons().size() == 1) {
                labelView.setCompoundDrawablesRelative(null, null, null, null);
            } else if (payItem.getCoupons().size() > 1) {
                labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ucashier_list_item_label_bg), null);
                // `bind` passes false, so from this class the coupon chooser is wired only when a
                // caller passes true.
                if (showMutipleCouponsIcon) {
                    setLabelViewClick(payItem);
                }
            }
        }
    }

    private void setLabelViewClick(final CardPayItem payItem) {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ucashier_coupon_arrow);
        // This replaces the end drawable set just before with the arrow, using the non-relative
        // setter, so it goes in the right slot.
        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        labelView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                if (chooseCouponListener != null) {
                    chooseCouponListener.onChooseCoupon(payItem);
                    CommonLog.d(TAG, "mLabelView click");
                }
            }
        });
        // Widens the label's tap area by the coupon padding dimension so the small label is easier
        // to hit.
        ViewUtils.setTouchDelegate(labelView, getContext().getResources().getDimensionPixelOffset(R.dimen.ucashier_wallet_pay_coupon_padding));
    }

    @Override
    public void bind(CardPayItem payItem, ItemClickListener<CardPayItem> listener) {
        titleView.setText(payItem.getCardType());
        // Margins are changed on the existing params object, which relies on the
        // `RecyclerView.LayoutParams` set in `initViews`.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getLayoutParams();
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.ucashier_padding_start_big);
        params.setMargins(padding, 0, padding, 0);

        // An empty icon makes the logo `INVISIBLE` rather than `GONE`, so the space is kept and
        // the title stays in the same position across rows.
        if (!TextUtils.isEmpty(payItem.getIcon())) {
            Image.get(getContext())
                    .load(payItem.getIcon())
                    .error(R.drawable.ucashier_pay_type_default)
                    .into(logoView);
            logoView.setVisibility(VISIBLE);
        } else {
            logoView.setVisibility(INVISIBLE);
        }

        // The enabled state must be set before `bind`. Disabled rows get 0.3 alpha, lose the label
        // and checkbox, and have no click listener attached in this branch.
        if (isEnabled()) {
            setAlpha(1f);
            updateLabel(payItem, false);
            checkBox.setVisibility(VISIBLE);
            checkBox.setThemeInfo(UCashierConfig.getThemeInfo());
            // The same listener goes on the row and the checkbox, so tapping either one reports
            // this item.
            SimpleClickListener clickListener = new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    CommonLog.d(TAG, "item click");
                    if (listener != null) {
                        listener.onItemClick(payItem);
                    }
                }
            };
            this.setOnClickListener(clickListener);
            checkBox.setOnClickListener(clickListener);
        } else {
            labelView.setVisibility(GONE);
            checkBox.setVisibility(GONE);
            setAlpha(0.3f);
        }
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setChooseCouponClickedListener(ChooseCouponListener<CardPayItem> listener) {
        this.chooseCouponListener = listener;
    }
}
