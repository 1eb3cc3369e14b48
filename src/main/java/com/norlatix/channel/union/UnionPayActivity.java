/*
 * Translucent activity started by BaseUnionChannel.startUnionPayActivity to run one UnionPay SDK
 * payment. On its first creation it reads the order, the SE type and the pay type from the intent.
 * It then calls startSEPay or startPay, or finishes at once. The SDK's result is passed back
 * unchanged as this activity's own result, which the launching fragment hands to
 * handleActivityResult. mStartTime lets a touch more than a second after the start close the
 * activity.
 */
package com.norlatix.channel.union;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.norlatix.sdk.common.ui.TranslucentStatusActivity;
import com.norlatix.sdk.util.StatusBarUtils;
import com.unionpay.UPPayAssistEx;

public class UnionPayActivity extends TranslucentStatusActivity {
    public static final String TAG = "UPaySdk_UnionPayAc";

    public static final int PAY_TYPE_SE = 1;
    public static final int PAY_TYPE_UNION = 2;

    // "00"-启动银联正式环境
    public static final String MODE_PRODUCT = "00";

    // 记录startPay(se)的时间点
    public long mStartTime = 0;

    private void startPay(String orderInfo) {
        // Finishing without setResult gives the launcher RESULT_CANCELED with null data.
        // BaseUnionChannel then reports code 1, "pay result is null".
        if (TextUtils.isEmpty(orderInfo)) {
            finish();
        } else {
            UPPayAssistEx.startPay(this, null, null, orderInfo, MODE_PRODUCT);
            mStartTime = System.currentTimeMillis();
        }
    }

    private void startSEPay(final String orderInfo, final String extraData) {
        // Both values are required. UnionChannel passes a null SE type, so it can only use
        // PAY_TYPE_UNION.
        if (TextUtils.isEmpty(orderInfo) || TextUtils.isEmpty(extraData)) {
            finish();
        } else {
            UPPayAssistEx.startSEPay(this, null, null, orderInfo, MODE_PRODUCT, extraData);
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        // The SDK's resultCode and data are forwarded as they are. BaseUnionChannel reads
        // "pay_result" and "result_data" from them.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void handleCreate(Bundle bundle) {
        super.handleCreate(bundle);
        // A non-null bundle means the activity was recreated, so returning here keeps the payment
        // from starting a second time.
        if (bundle != null) {
            return;
        }
        StatusBarUtils.setStatusColor(this, true, true, Color.WHITE);

        Intent intent = getIntent();
        String orderInfo = intent.getStringExtra("orderInfo");
        String extra = intent.getStringExtra("seType");
        // A missing "type" gives 0, which falls to default and finishes.
        int payType = intent.getIntExtra("type", 0);
        switch (payType) {
            case PAY_TYPE_SE:
                startSEPay(orderInfo, extra);
                break;
            case PAY_TYPE_UNION:
                startPay(orderInfo);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 若大于1s，销毁第三方交互层
            if ((System.currentTimeMillis() - mStartTime) > 1000) {
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
