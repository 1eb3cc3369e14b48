/*
 * Row for a bank pay type or a "more" entry. It inflates icon, title, discount, more-discount,
 * checkbox and more-icon views, and offers a visibility toggle and setter for each. The mode field
 * only records which kind of row this is; callers decide what to show. `isChecked` counts the
 * checkbox only while it is visible.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.component.UCashierCheckBox;
import com.norlatix.sdk.common.data.UCashierThemeInfo;
import com.norlatix.ucashier.R;

public class PayTypeBankView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private View discountContainer;
    private TextView discountLabel;
    private View arrowView;
    private TextView moreDiscountView;
    private UCashierCheckBox checkBox;
    private View moreIconView;
    /**
     * Defaults to `BANK`. `setType` only stores the value and changes no views; `isBankType` reads
     * it back.
     */
    private PayTypeBankMode type = PayTypeBankMode.BANK;

    public enum PayTypeBankMode {
        BANK,
        MORE,
    }

    public PayTypeBankView(Context context) {
        this(context, null);
    }

    public PayTypeBankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // `View.inflate` with this view as root attaches the layout's children to it.
        View root = View.inflate(getContext(), R.layout.ucashier_paytype_bank_view_layout, this);
        iconView = root.findViewById(R.id.iv_logo_paytype_bank);
        titleView = root.findViewById(R.id.tv_title_paytype_bank);
        discountContainer = root.findViewById(R.id.ll_discount_paytype_bank);
        discountLabel = root.findViewById(R.id.tv_discount_label_paytype_bank);
        arrowView = root.findViewById(R.id.iv_discount_arrow_paytype_bank);
        moreDiscountView = root.findViewById(R.id.tv_more_discount_paytype_bank);
        checkBox = root.findViewById(R.id.cb_paytype_bank);
        moreIconView = root.findViewById(R.id.iv_more_paytype_bank);
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }


    public void setDiscountVisible(boolean visible) {
        discountContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMoreDiscountVisible(boolean visible) {
        moreDiscountView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMoreIconVisible(boolean visible) {
        moreIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setType(PayTypeBankMode type) {
        this.type = type;
    }

    public boolean isBankType() {
        return type == PayTypeBankMode.BANK;
    }

    public void setMoreDiscount(String msg) {
        // Messages over 10 characters are cut to their first 7 plus an ellipsis. For example, a
        // 12-character text becomes 8 characters, while a 10-character text is kept as is. Null or
        // empty text is passed straight to `setText`.
        if (!TextUtils.isEmpty(msg) && msg.length() > 10) {
            msg = msg.substring(0, 7) + "…";
        }
        moreDiscountView.setText(msg);
    }

    public void setArrowVisible(boolean visibile) {
        arrowView.setVisibility(visibile ? VISIBLE : GONE);
    }

    public void setDiscount(String discount) {
        this.discountLabel.setText(discount);
    }

    public void setDiscountClickListener(OnClickListener listener) {
        // The listener goes on the whole discount container, so a tap on the label or the arrow
        // triggers it.
        this.discountContainer.setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(UCashierCheckBox.OnCheckedChangeListener listener) {
        this.checkBox.setOnCheckedChangeListener(listener);
    }

    public void setCheckViewClickListener(OnClickListener listener) {
        this.checkBox.setOnClickListener(listener);
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        // A hidden checkbox counts as unchecked, whatever its own checked state.
        return this.checkBox.getVisibility() == VISIBLE && this.checkBox.isChecked();
    }

    public void setCheckBoxEnabled(boolean enabled) {
        this.checkBox.setEnabled(enabled);
    }

    public void setThemeInfo(UCashierThemeInfo info) {
        this.checkBox.setThemeInfo(info);
    }
}
