/*
 * Feeds each payment channel a payment app's raw answer and checks the result code and message
 * passed to IPayAction.onResult, which the test's action records in code and msg. Union answers
 * arrive as an activity result. Alipay answers arrive as a status string parsed by its checker.
 * WeChat answers arrive as a bundle cached under the prepay id.
 */
package com.norlatix.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.norlatix.channel.ali.BaseAlipayChannel;
import com.norlatix.channel.union.BaseUnionChannel;
import com.norlatix.channel.union.UnionChannel;
import com.norlatix.channel.wx.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How each channel turns its payment app's answer into the cashier's result code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayChannelResultTest {
    /**
     * Starts at -1, a value that none of the asserted results take.
     */
    private int code = -1;
    private String msg;

    private final IPayAction action = new IPayAction() {
        @Override
        public Object getExtra() {
            return null;
        }

        @Override
        public void start(Function<Fragment> function) {
        }

        @Override
        public void onResult(int c, String m, String result) {
            code = c;
            msg = m;
        }
    };

    private void union(Intent data) {
        UnionChannel channel = new UnionChannel();
        channel.setPayAction(action);
        // Result code 0 is passed; the outcome comes from the intent's pay_result extra.
        channel.handleActivityResult(BaseUnionChannel.REQUEST_CODE_UNIONPAY, 0, data);
    }

    @Test
    public void unionPayResults() {
        // SUCCESS maps to 0, cancel to 2, fail to 1 with its message, and a missing intent to 1
        // with its own message.
        union(new Intent().putExtra("pay_result", "SUCCESS"));
        assertEquals(0, code);
        union(new Intent().putExtra("pay_result", "cancel"));
        assertEquals(2, code);
        union(new Intent().putExtra("pay_result", "fail"));
        assertEquals(1, code);
        assertEquals("pay exception", msg);
        union(null);
        assertEquals(1, code);
        assertEquals("pay result is null", msg);
    }

    @Test
    public void alipayResultParsing() {
        // The trade status keeps its braces. The second checker shows that the same 9000 status
        // fails once the result carries success="false".
        BaseAlipayChannel.AlipayResultChecker paid = new BaseAlipayChannel.AlipayResultChecker(
                "resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign\":\"s\"}}");
        assertEquals("{9000}", paid.getTradeStatus());
        assertTrue(paid.isSuccess());
        BaseAlipayChannel.AlipayResultChecker refused = new BaseAlipayChannel.AlipayResultChecker(
                "resultStatus={9000};memo={};result={a=1&success=\"false\"}");
        assertFalse(refused.isSuccess());
        assertEquals("{6001}",
                new BaseAlipayChannel.AlipayResultChecker("resultStatus={6001};memo={};result={}").getTradeStatus());
    }

    @Test
    public void wechatResponseIsCachedUnderPrepayId() {
        WXPay pay = new WXPay();
        PayResp resp = new PayResp();
        resp.prepayId = "prepay-1";
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        pay.mPayCallBack.onResponse(ConstantsAPI.COMMAND_PAY_BY_WX, bundle);
        // errCode -2 is stored as errcode 2.
        assertEquals(2, PayResultCache.getCacheResult("prepay-1").getInt("errcode"));
        // Removing the entry keeps it from reaching other tests; idling the main looper then runs
        // any work the callback posted.
        PayResultCache.removeCacheResult("prepay-1");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
