/*
 * Lets the user pick a wallet pay type from a list passed in the arguments and returns the chosen
 * position. handleArguments reads payTypes and the preselected index, and doInflateView binds the
 * back icon and list from the shared bottom dialog layout. doActivityCreated wires up the adapter.
 * Tapping a row reaches finishWithResult through the listener, which sets RESULT_OK with the index
 * under "index" and finishes; back goes through doBackPressed.
 */
package com.norlatix.ucashier.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.ViewUtils;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.data.CardPayItem;
import com.norlatix.ucashier.viewholder.WalletPayTypeListAdapter;

import java.util.ArrayList;

public class ChooseWalletPayTypeFragment extends BaseFragment {
    public interface PayTypeSelectListener {
        void onPayTypeSelected(CardPayItem item, int index);
    }

    private static final String TAG = "UCashier_CWPFragment";

    private ImageView backView;
    private RecyclerView payTypeList;

    private ArrayList<CardPayItem> payTypes;

    private int selectedIndex;

    /**
     * Only the index is put in the result bundle, so resolving it to an item depends on the list
     * order passed in as payTypes.
     */
    private void finishWithResult(CardPayItem selectPayItem, int index) {
        Bundle result = new Bundle();
        result.putInt("index", index);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private final PayTypeSelectListener listener = (item, index) ->
            finishWithResult(item, index);

    @Override
    public void doActivityCreated(@Nullable Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        WalletPayTypeListAdapter digitalPayListAdapter = new WalletPayTypeListAdapter(
                getActivity(), listener);
        // Marks the preselected row, 0 by default, before the items are handed to the adapter.
        digitalPayListAdapter.setSelectedPosition(selectedIndex);
        payTypeList.setAdapter(digitalPayListAdapter);
        payTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        digitalPayListAdapter.setItems(payTypes);

        // 扩大点击区域
        ViewUtils.setTouchDelegate(backView, 20);

        backView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                doBackPressed();
                // The log line runs after doBackPressed has already been called.
                CommonLog.d(TAG, "mBackView click");
            }
        });
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucashier_bottom_dialog_list, container, false);
        backView = (ImageView) view.findViewById(R.id.back);
        payTypeList = (RecyclerView)view.findViewById(R.id.payTypeList);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        selectedIndex = bundle.getInt("index", 0);
        payTypes = (ArrayList<CardPayItem>) bundle.getSerializable("payTypes");
        // A missing or empty list of pay types finishes the fragment at once.
        if (payTypes == null || payTypes.isEmpty()) {
            finish();
            return;
        }
    }
}
