/*
 * Lists coupons in a RecyclerView and marks the coupon at selectedPosition as checked. A click
 * redraws the list and reports the clicked adapter position to a CouponSelectListener. The adapter
 * does not change selectedPosition on a click; the owner must call setSelectedPosition for the
 * check mark to move.
 */
package com.norlatix.ucashier.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.component.CouponItemView;
import com.norlatix.ucashier.data.Coupon;
import com.norlatix.ucashier.ui.ChooseCouponFragment;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<BaseViewHolder<Coupon>> {
    private static final String TAG = "UCashier_CAdapter";

    private final LayoutInflater inflater;
    private final ChooseCouponFragment.CouponSelectListener listener;

    private List<Coupon> coupons;

    /**
     * This defaults to 0, so the first coupon is shown checked until setSelectedPosition is
     * called.
     */
    private int selectedPosition = 0;

    public CouponListAdapter(Context ctx, ChooseCouponFragment.CouponSelectListener listener) {
        inflater = LayoutInflater.from(ctx);
        this.listener = listener;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        // This does not notify the adapter, so the new check mark shows only on the next rebind,
        // for example the one done in onItemClicked.
        selectedPosition = pos;
    }

    @NonNull
    @Override
    public BaseViewHolder<Coupon> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a CouponItemView, or this cast throws.
        CouponItemView couponItemView = (CouponItemView)inflater.inflate(R.layout.ucashier_wallet_coupon_item, parent, false);
        return new BaseViewHolder<Coupon>(couponItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Coupon> viewHolder, int position) {
        Coupon coupon = getCoupon(position);
        if(coupon != null) {
            int viewPosition = position;
            viewHolder.setChecked(viewPosition == selectedPosition);
            // The lambda captures the holder rather than the position, so onItemClicked reads the
            // holder's current adapter position when the click happens.
            ItemClickListener<Coupon> itemClickListener = c-> onItemClicked(viewHolder, c);
            viewHolder.bindData(coupon, itemClickListener);
        }

    }

    @Override
    public int getItemCount() {
        if(coupons == null || coupons.isEmpty()) { //判空
            return 0;
        }

        return coupons.size();
    }


    private void onItemClicked(@NonNull BaseViewHolder viewHolder, Coupon coupon) {
        int position = viewHolder.getAdapterPosition();
        CommonLog.d(TAG, "view holder at adapter pos " + position +
                ", selected pos: " + selectedPosition);

        // This check keeps out NO_POSITION (-1), which a holder reports while it is being removed
        // or rebound.
        if(position >= 0 && position <= getItemCount()) {
            // Everything is redrawn before the listener runs, so the listener's call to
            // setSelectedPosition takes effect only on a later rebind.
            notifyDataSetChanged();
            if(listener != null) {
                listener.onCouponSelected(position);
            }
        }
    }

    private Coupon getCoupon(int position) {
        int count = getItemCount();
        // Out-of-range positions, including any position when coupons is null, return null, and
        // onBindViewHolder then leaves the row unbound.
        if(position < 0 || position >= count) {
            return null;
        }

        return coupons.get(position);
    }

}
