/*
 * Launches the UnionPay plugin for either an order payment or an SE payment, as selected by the
 * intent's "type" extra. The activity then hands the plugin's result code and data back to its own
 * caller unchanged and closes.
 */
package com.norlatix.ucashier.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.ui.TranslucentStatusActivity;
import com.unionpay.UPPayAssistEx;

public class UnionPayActivity extends TranslucentStatusActivity {
    public static final int TYPE_SE_PAY = 1;
    public static final int TYPE_ORDER_PAY = 2;

    /**
     * Passed as the mode argument to both startPay and startSEPay.
     */
    private static final String ENVIRONMENT_MODE = "00";

    private void startOrderPay(String tn) {
        if(TextUtils.isEmpty(tn)) {
            finish();
        } else {
            UPPayAssistEx.startPay(this, null, null, tn, ENVIRONMENT_MODE);
        }
    }

    private void startSePay(String tn, String seType) {
        // An SE payment needs both the transaction number and the SE type; if either is empty, the
        // activity closes without launching.
        if(TextUtils.isEmpty(tn) || TextUtils.isEmpty(seType)) {
            finish();
        } else {
            UPPayAssistEx.startSEPay(this, null, null, tn, ENVIRONMENT_MODE, seType);
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        // The plugin's result code and intent are relayed as-is to whoever started this activity.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // On recreation the payment was already launched, so it is not started again; the pending
        // result still arrives through doActivityResult.
        if(savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();
        String orderInfo = intent.getStringExtra("orderInfo");
        String seType = intent.getStringExtra("seType");
        // A missing type defaults to 0, which matches neither constant and closes the activity.
        int type = intent.getIntExtra("type", 0);

        switch(type) {
            case TYPE_ORDER_PAY:
                startOrderPay(orderInfo);
                break;
            case TYPE_SE_PAY:
                startSePay(orderInfo, seType);
                break;
            default:
                finish();
        }
    }
}
