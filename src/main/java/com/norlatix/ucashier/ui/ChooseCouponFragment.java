/*
 * Shows a list of coupons passed in the arguments and returns the position of the one tapped.
 * handleArguments reads the list and the preselected index, doInflateView binds the views, and
 * doActivityCreated wires up the adapter. Tapping a row goes through the listener, which puts the
 * index in a result bundle under "index" and finishes with RESULT_OK. The back icon calls
 * doBackPressed instead, so no result is set by this fragment.
 */
package com.norlatix.ucashier.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.ViewUtils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.Coupon;
import com.norlatix.ucashier.viewholder.CouponListAdapter;

import java.util.ArrayList;

public class ChooseCouponFragment extends BaseFragment {

    /**
     * Callback the adapter receives, invoked with the position of the chosen row.
     */
    public interface CouponSelectListener {
        void onCouponSelected(int index);
    }

    private ArrayList<Coupon> coupons;
    /**
     * Row the adapter marks as selected at the start; it is 0 when the argument is absent.
     */
    private int selectedIndex;

    private TextView titleView;
    private ImageView backView;
    private RecyclerView couponList;

    private void finishWithResult(int index) {
        Bundle result = new Bundle();
        result.putInt("index", index);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private final CouponSelectListener listener = (index) -> finishWithResult(index);

    @Override
    public void doActivityCreated(@Nullable Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        titleView.setText(getString(R.string.ucashier_wallet_choose_coupon));
        CouponListAdapter couponListAdapter = new CouponListAdapter(getActivity(), listener);
        couponListAdapter.setSelectedPosition(selectedIndex);
        couponList.setAdapter(couponListAdapter);
        couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponListAdapter.setCoupons(coupons);

        // Widens the back icon's touch area with a margin of 20.
        ViewUtils.setTouchDelegate(backView, 20);
        backView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                doBackPressed();
            }
        });
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.ucashier_bottom_dialog_list, container, false);
        backView = (ImageView) view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.title);
        // The shared bottom dialog layout names its list payTypeList, and it is reused here for
        // coupons.
        couponList = (RecyclerView) view.findViewById(R.id.payTypeList);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        selectedIndex = bundle.getInt("index", 0);
        coupons = (ArrayList<Coupon>) bundle.getSerializable("couponList");
        // An absent or empty coupon list closes the fragment at once, since there is nothing to
        // choose.
        if (coupons == null || coupons.isEmpty()) {
            finish();
            return;
        }
    }
}
