/*
 * Row for a pay channel. It inflates icon, name, FAQ icon, UnionPay logo, label, two discount
 * labels and a checkbox, and offers a visibility toggle and setter for each. `setDiscountLabels`
 * fills at most two discount slots from a list. `isChecked` counts the checkbox only while it is
 * visible.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.component.UCashierCheckBox;
import com.norlatix.sdk.common.data.UCashierThemeInfo;
import com.norlatix.ucashier.R;

import java.util.List;

public class PayTypeChannelView extends LinearLayout {
    private ImageView iconView;
    private TextView channelNameView;
    private ImageView faqView;
    private TextView labelView;
    private TextView leftDiscountView;
    private TextView rightDiscountView;
    private UCashierCheckBox checkBox;
    private ImageView unionLogoView;

    public PayTypeChannelView(Context context) {
        this(context, null);
    }

    public PayTypeChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.ucashier_paytype_channel_view, this);
        iconView = root.findViewById(R.id.iv_icon_paytype_channel);
        channelNameView = root.findViewById(R.id.tv_channel_name_paytype_channel);
        faqView = root.findViewById(R.id.iv_faq_paytype_channel);
        // Looked up here and exposed through `getUnionLogoView`, so callers can load images into
        // it.
        unionLogoView = root.findViewById(R.id.iv_unionpay_logo_paytype_channel);
        labelView = root.findViewById(R.id.tv_label_paytype_channel);
        leftDiscountView = root.findViewById(R.id.tv_discount_label_left_paytype_channel);
        rightDiscountView = root.findViewById(R.id.tv_discount_label_right_paytype_channel);
        checkBox = root.findViewById(R.id.ucb_paytype_channel);
    }

    public void setFaqVisible(boolean visible) {
        faqView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    public void setLabelVisible(boolean visible) {
        labelView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    public void setLeftDiscountVisible(boolean visible) {
        leftDiscountView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    public void setRightDiscountVisible(boolean visible) {
        rightDiscountView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    public void setCheckBoxVisible(boolean visible) {
        // Unlike the other toggles, this uses `INVISIBLE`, so the checkbox keeps its space and the
        // row does not shift when it is hidden.
        checkBox.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setUnionLogoVisible(boolean visible) {
        unionLogoView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    /**
     * The image views are handed out so callers can load icons into them directly.
     */
    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getUnionLogoView() {
        return unionLogoView;
    }

    public void setChannel(String channel) {
        channelNameView.setText(channel);
    }

    /**
     * Only the FAQ icon receives this listener, not the whole row.
     */
    public void setFaqClickListener(OnClickListener listener) {
        this.faqView.setOnClickListener(listener);
    }

    public void setLeftDiscountLabel(String discountLabel) {
        this.leftDiscountView.setText(discountLabel);
    }

    public void setRightDiscountLabel(String discountLabel) {
        this.rightDiscountView.setText(discountLabel);
    }

    /**
     * The list must not be null. The first label goes left and the second goes right; any others
     * are ignored. For example, `["A"]` shows left "A" and hides the right slot, `["A","B","C"]`
     * shows "A" and "B", and an empty list hides both.
     */
    public void setDiscountLabels(List<String> discountLabels) {
        if (!discountLabels.isEmpty()) {
            setLeftDiscountVisible(true);
            setLeftDiscountLabel(discountLabels.get(0));

            if (discountLabels.size() < 2) {
                setRightDiscountVisible(false);
            } else {
                setRightDiscountVisible(true);
                setRightDiscountLabel(discountLabels.get(1));
            }
        } else {
            setLeftDiscountVisible(false);
            setRightDiscountVisible(false);
        }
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

    public void setThemeInfo(UCashierThemeInfo info) {
        this.checkBox.setThemeInfo(info);
    }
}
