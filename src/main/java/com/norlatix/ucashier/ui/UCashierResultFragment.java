/*
 * Shows the payment result page. doInflateView inflates the layout, keeps the amount, product-name
 * and record-list views in fields, and makes both the back icon and the confirm button leave the
 * page through doBackPressed. doActivityCreated then reads the product name, total fee and pay
 * records from the fragment arguments and fills those views, so it depends on doInflateView having
 * already set the fields.
 */
package com.norlatix.ucashier.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.component.PayRecordAdapter;
import com.norlatix.sdk.common.component.UCashierButton;
import com.norlatix.sdk.common.component.UCashierDigitTextView;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.ucashier.R;

import java.util.List;

public class UCashierResultFragment extends BaseFragment {
    private static final String TAG = "UCashier_ResultFragment";

    /**
     * These views are assigned in doInflateView and first read in doActivityCreated, so they stay
     * null until the layout is inflated.
     */
    private TextView productNameView;
    private UCashierDigitTextView  amountView;
    private RecyclerView recordsView;


    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        View root = inflater.inflate(R.layout.ucashier_result_page, container, false);

        View backBtn = root.findViewById(R.id.iv_back_result_page);
        backBtn.setOnClickListener(new SimpleClickListener(){
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "back btn clicked");
                doBackPressed();
            }
        });

        amountView = root.findViewById(R.id.tv_amount_result_page);
        productNameView = root.findViewById(R.id.tv_product_name_result_page);
        recordsView = root.findViewById(R.id.rv_records_result_page);
        UCashierButton confirmBtn = root.findViewById(R.id.tv_confirm_result_page);
        // The theme from UCashierConfig is applied before the listener is set, so the button is
        // styled the same way as the rest of the cashier.
        confirmBtn.setThemeInfo(UCashierConfig.getThemeInfo());
        confirmBtn.setOnClickListener(new SimpleClickListener(){
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                CommonLog.d(TAG, "confirm btn clicked");
                // Confirming leaves the page in the same way as the back icon does, so the page
                // offers no separate confirm action.
                doBackPressed();
            }
        });
        return root;
    }

    @Override
    public void doActivityCreated(Bundle saveInstance){
        super.doActivityCreated(saveInstance);

        // The adapter starts empty and receives the records only after the arguments are read
        // below.
        PayRecordAdapter recordAdapter = new PayRecordAdapter(getActivity());
        recordsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordsView.setAdapter(recordAdapter);

        // Just show arguments
        Bundle data = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        String productName = data.getString("productName");
        // getLong returns 0 when "totalFee" is absent, so a missing fee is shown as a zero amount
        // after getFullPrice formats it.
        long totalFee = data.getLong("totalFee");
        // The raw List cast requires "payRecords" to have been stored as a Serializable list. A
        // missing key gives null, which is passed to update unchanged.
        List records = (List) data.getSerializable("payRecords");
        productNameView.setText(productName);
        amountView.setText(Utils.getFullPrice(totalFee));
        recordAdapter.update(records);
    }

    @Override
    protected void handleArguments(Bundle args) {
        // This adds nothing to the base class, because the arguments are read directly in
        // doActivityCreated.
        super.handleArguments(args);
    }
}
