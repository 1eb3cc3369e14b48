/*
 * Launched with a data uri carrying errCode and errStr, it turns the code into a result and
 * finishes straight away.
 */
package com.norlatix.channel.ums;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Receives the pay result of the Alipay mini program from the data uri
 * and passes it on through {@link BaseUmsPay#returnResult(int, String, String)}.
 */
public class AlipayMiniProgramCallbackActivity extends Activity {

    private static final String TAG = "UPaySdk_alipay_minipro";
    private static final HashMap<String, String> payResultCode = new HashMap<String, String>();

    static {
        payResultCode.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        payResultCode.put("1000", "用户取消支付");
        payResultCode.put("1001", "参数错误");
        payResultCode.put("1002", "网络连接错误");
        payResultCode.put("1003", "支付客户端未安装");
        payResultCode.put("2001",
                "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        payResultCode.put("2002", "订单号重复");
        payResultCode.put("2003", "订单支付失败");
        payResultCode.put("9999", "其他支付错误");
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        // A missing data uri throws here; the exception is swallowed and the activity still
        // finishes, with no result sent.
        try {
            Uri data = getIntent().getData();
            String uri = data.toString();
            String errCode = data.getQueryParameter("errCode");
            String errStr = data.getQueryParameter("errStr");

            String detail = "";
            // "0000" gives result 0 and "1000" gives 2; any other code, including a missing
            // errCode, gives 1, each with errStr as description and an empty detail.
            if ("0000".equals(errCode)) {
                BaseUmsPay.returnResult(0, errStr, detail);
            } else if ("1000".equals(errCode)) {
                BaseUmsPay.returnResult(2, errStr, detail);
            } else {
                BaseUmsPay.returnResult(1, errStr, detail);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Runs on every path, so the activity never stays on screen.
        finish();
    }

}
