package wps.result;

import android.app.Activity;
import android.content.Intent;

import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.sdk.activity.SdkProxyActivity;

// 按请求码登记在 RequestRegistry 中，由 SdkProxyActivity 发起请求并回传结果
public interface ActivityResultHandler {

    // 代理 Activity 收到返回结果时调用，默认不处理
    default void onActivityResult(SdkProxyActivity sdkProxyActivity, int requestCode, int resultCode, Intent data) {
    }

    // 发起请求，返回启动结果
    Result process(Activity activity, int requestCode) throws Exception;

}
