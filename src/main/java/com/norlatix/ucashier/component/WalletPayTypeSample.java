/*
 * Renders one wallet payment option as a list row inside a RecyclerView. bind fills the title,
 * hides the badge and subtitle, loads the icon when a URL is present, and then sets up either an
 * enabled, clickable selection row or a dimmed disabled row. Clicks go out through the
 * SelectionCallback and do not toggle the row's own check state; the checkbox changes only through
 * setCheck.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.common.data.Image;
import com.norlatix.common.data.Utils;
import com.norlatix.common.listener.SimpleClickListener;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.model.PayType;
import com.norlatix.ucashier.viewholder.SelectionCallback;

public class WalletPayTypeSample extends BaseWalletPayTypeItem {
    private static final String LOG_TAG = "UPaySdk_WPYS";

    public WalletPayTypeSample(Context context) {
        super(context);
    }

    public WalletPayTypeSample(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayTypeSample(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(final PayType payType, final SelectionCallback<PayType> clickCallback) {
        // This cast requires that the row's layout params are RecyclerView.LayoutParams. Only the
        // start margin is set, and the other three margins are reset to 0.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) getLayoutParams();
        lp.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.ucashier_list_item_margin),
            0, 0, 0);

        // Balance entries show the formatted balance through a string resource, and other entries
        // show their title.
        if (payType.isBalance()) {
            String balanceStr = Utils.getFullPrice(payType.getBalance());
            String payText = getContext().getString(R.string.ucashier_wallet_balance, balanceStr);
            titleView.setText(payText);
        } else {
            titleView.setText(payType.getTitle());
        }

        badgeView.setVisibility(View.GONE);

        subtitleView.setVisibility(View.GONE);

        // A placeholder drawable is shown while the icon URL loads, and the icon view is hidden
        // entirely when there is no URL.
        if(!TextUtils.isEmpty(payType.getIconUrl())) {
            iconView.setVisibility(View.VISIBLE);

            Image.get(getContext()).load(payType.getIconUrl()).placeholder(R
                    .drawable.ucashier_pay_type_default).into(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The enabled state is read at bind time, so it must be set before bind for the row to
        // render correctly.
        if(isEnabled()) {
            setAlpha(1);
            bindSelection(payType, true);
            checkBox.setVisibility(View.VISIBLE);

            // The same listener goes on both the row and the checkbox, so tapping either one
            // reports the same selection. A null callback leaves any listeners from an earlier
            // bind in place.
            if(clickCallback != null) {
                SimpleClickListener clickListener = new SimpleClickListener() {
                    @Override
                    protected void doClick(View v) {
                        clickCallback.onSelected(payType);
                        Log.d(LOG_TAG, "item click");
                    }
                };
                setOnClickListener(clickListener);
                checkBox.setOnClickListener(clickListener);
            }
        }else{
            checkBox.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            // A disabled row is drawn at 30% opacity with no checkbox or arrow and gets no click
            // listener.
            setAlpha(0.3f);
        }
    }

    @Override
    public void setCheck(boolean checked) {
        checkBox.setChecked(checked);
    }
}
