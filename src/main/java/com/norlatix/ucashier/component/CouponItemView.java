/*
 * List row for one coupon, built from XML inflation. Child views are found in `onFinishInflate`,
 * so `bind` and `setCheck` only work on instances that came from a layout. `bind` sets the coupon
 * message, optional extra text and click handling. The checked state is driven separately through
 * `setCheck`.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.component.UCashierCheckBox;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.Coupon;
import com.norlatix.ucashier.viewholder.BindableItemView;
import com.norlatix.ucashier.viewholder.ItemClickListener;

public class CouponItemView extends LinearLayout implements BindableItemView<Coupon> {
    private static final String TAG = "UPaySdk_CouponItem";
    private TextView titleView;
    private TextView desView;
    private UCashierCheckBox checkBox;

    /**
     * The constructors do not look up child views; these stay null until `onFinishInflate` runs.
     */
    public CouponItemView(Context context) {
        super(context);
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(final Coupon coupon, final ItemClickListener<Coupon> listener) {
        titleView.setText(coupon.getCouponMsg());
        // Empty extra text clears the description, so a reused row does not keep the previous
        // coupon's text.
        if (!TextUtils.isEmpty(coupon.getCouponMsgExt())) {
            desView.setText(coupon.getCouponMsgExt());
        } else {
            desView.setText("");
        }

        // A null listener attaches nothing, leaving any listeners from an earlier bind in place.
        if (listener != null) {
            SimpleClickListener clickListener = new SimpleClickListener() {
                @Override
                protected void doClick(View v) {
                    listener.onItemClick(coupon);
                }
            };
            setOnClickListener(clickListener);
            checkBox.setOnClickListener(clickListener);
        }

        // The theme is reapplied on every bind, in addition to the one set in `onFinishInflate`.
        checkBox.setThemeInfo(UCashierConfig.getThemeInfo());
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCheck(boolean isRecommended) {
        // The checked state is set only here; `bind` never changes it.
        checkBox.setChecked(isRecommended);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        desView = findViewById(R.id.des);
        checkBox = findViewById(R.id.radio);
        checkBox.setThemeInfo(UCashierConfig.getThemeInfo());
    }

}
