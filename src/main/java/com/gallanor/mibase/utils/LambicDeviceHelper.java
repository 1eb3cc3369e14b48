/*
 * Process-wide helper that forwards shared file paths to the router and opens web pages in
 * WebViewActivity from the current top activity. getInstance creates its single instance on the
 * first call. The page openers build an Intent carrying the URL under the intent_key_web_url extra
 * and start it through ActivityStack.
 */
package com.gallanor.mibase.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.web.WebViewActivity;

public class LambicDeviceHelper {
    private static LambicDeviceHelper instance;

    private LambicDeviceHelper() {
    }

    public static LambicDeviceHelper getInstance() {
        if (instance == null) {
            instance = new LambicDeviceHelper();
        }
        return instance;
    }

    // 将分享进来的文件路径交给 router 处理
    public void handleShareIntent(Intent intent) {
        // Only a present, non-empty path is forwarded; a missing extra or an empty string is
        // ignored without any message.
        if (intent.hasExtra("intent_key_share_file_path")) {
            String filePath = intent.getStringExtra("intent_key_share_file_path");
            if (!TextUtils.isEmpty(filePath)) {
                MiRouterManager.handleShareFile(filePath);
            }
        }
    }

    /** 获取 Supplies 网页 url 并打开。*/
    public void openSuppliesPage() {
        // The URL is fetched asynchronously with the lambic and supplies keys, and the page opens
        // only when onResult delivers it, from whichever activity is on top at that moment.
        UserInterfaceUtils.requestUrl(
                "lambic",
                "supplies",
                new HtCallback<UrlEntity>() {
                    @Override
                    protected void onResult(UrlEntity suppliesUrl) {
                        Intent intent = new Intent(ActivityStack.getTopActivity(), com.gallanor.mibase.web.WebViewActivity.class);
                        intent.putExtra("intent_key_web_url", suppliesUrl.getUrl());
                        ActivityStack.startActivity(intent);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                }
        );
    }

    /**
     * 常见问题 使用 mihome FAQ h5 界面
     */
    private static final String FAQ_URL_FORMAT ="/help/mi-print/faq?model=%1$s&name=%2$s&did=%3$s";
    public void openFaq(GallanorDevice dev) {
        // The base web URL is prepended to the format, then model, encoded device name and did
        // fill slots 1 to 3; for example, the name "My Printer" becomes My%20Printer, so a space
        // cannot break the query string.
        String faqUrl = String.format(RouterUtil.getMiHomeService().getBaseWebUrl()+FAQ_URL_FORMAT, dev.getModel(),Uri.encode(dev.getDeviceName()),dev.getDid());

        Intent intent = new Intent(ActivityStack.getTopActivity(), WebViewActivity.class);
        intent.putExtra("intent_key_web_url", faqUrl);
        ActivityStack.startActivity(intent);
    }
}
