/*
 * Debug screen that resets app-upgrade and guide flags, opens web pages through the web-view
 * route, and keeps a custom test URL. The two URL entries share the key held in urlPrefKey. One
 * shows a dialog that saves the typed text, and the other reads that text back and opens it,
 * falling back to a fixed address when nothing is saved. The remaining entries either write a
 * preference or start an activity.
 */
package com.gallanor.debug.activity.debug;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.debug.R;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.hcd.activity.help.InstallHelpMiRouterActivity;
import com.gallanor.learn.web.LearnWebUtils;

public class DebugTestActivity extends AbstractDebugActivity {
    /**
     * Both the input entry and the open entry use this key through the inherited
     * preferencesHelper. They must keep using the same helper, or the saved URL will not be found.
     */
    private String urlPrefKey = "sp_test_url";
    @Override
    public String getActivityTitle() {
        return "Test Debug";
    }

    @Override
    public void addItem() {
        addTestCase("重置检查app更新的标识",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a helper on the named preferences file instead of using the inherited
                // preferencesHelper, and stores the value as a long, 0L, rather than a boolean.
                new SharedPreferencesHelper("share_preferences_file").put("share_preferences_app_upgrade", 0L);
            }
        });
        addTestCase("重置开屏引导页标识",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPreferencesHelper("share_preferences_file").put("share_preferences_show_guide_3_1_3", true);
            }
        });
        addTestCase("web demo页面", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by route path instead of by class. The URL goes under the same
                // intent_key_web_url extra name that the Lambic screen uses when it starts
                // WebViewActivity directly.
                ARouter.getInstance()
                        .build("/mibase/activity/WebViewActivity")
                        .withString("intent_key_web_url",   LearnWebUtils.getWebDemoUrl())
                        .navigation();
            }
        });
        addTestCase("支付测试:https://dev.payment.example/pay.html ", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/mibase/activity/WebViewActivity")
                        .withString("intent_key_web_url", " http://192.168.30.158:3000/pay.html")
                        .navigation();
            }
        });
        addTestCase("web测试页面-输入测试url", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the dialog with the last saved URL, or leaves it empty on first use
                // because the default is an empty string. Confirming overwrites the key with
                // whatever was typed; cancelling leaves it unchanged.
                String url = (String) preferencesHelper.get(urlPrefKey, "");
                new CircleDialog.Builder(DebugTestActivity.this)
                        .setTitle("输入测试url")
                        .setInputText(url)
                        .setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener(){
                            @Override
                            public void onClick(String editText, View v) {
                                preferencesHelper.put(urlPrefKey,editText);
                            }
                        })
                        .setNegative(getString(R.string.button_cancel), null)
                        .show();
            }
        });
        addTestCase("web测试页面-进入测试web页面", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) preferencesHelper.get(urlPrefKey, "");
                // An empty value, whether never set or saved blank, opens the fixed fallback page
                // instead.
                if(url.isEmpty()){
                    url = "https://www.baidu.com";
                }
                ARouter.getInstance()
                        .build("/mibase/activity/WebViewActivity")
                        .withString("intent_key_web_url",  url)
                        .navigation();
            }
        });
        addTestCase("小米路由器设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugTestActivity.this, InstallHelpMiRouterActivity.class);
                startActivity(intent);

            }
        });

    }
}
