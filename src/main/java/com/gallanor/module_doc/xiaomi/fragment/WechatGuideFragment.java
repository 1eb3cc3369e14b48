/*
 * Fills the guide screen with four images and this app's texts, and its button launches the app
 * whose package is ThirdAppUtils.wechatPackageName when ThirdAppUtils.isWechatInstalled reports it
 * present, or shows a toast otherwise.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.utils.ThirdAppUtils;

public class WechatGuideFragment extends AbstractGuideFragment {

    @Override
    public Integer[] getGuideImages() {
        return new Integer[]{R.mipmap.wechat_guide_01,
                R.mipmap.wechat_guide_02,
                R.mipmap.wechat_guide_03,
                R.mipmap.wechat_guide_04
        };
    }

    @Override
    public void setGuideTexts(TextView tvTitle, TextView tvDescription, TextView tvThirdApp) {
        tvTitle.setText(R.string.import_doc_wecha_sub);
        tvDescription.setText(R.string.import_doc_wechat_ginger_txt);
        tvThirdApp.setText(R.string.btn_turn_to_wechat);
    }

    @Override
    public void onStartThirdApp(View view) {
        // The install check is the dedicated isWechatInstalled helper, while the launch lookup
        // uses wechatPackageName. If that lookup returns null, only an error is logged.
        if (ThirdAppUtils.isWechatInstalled(getContext())) {
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(ThirdAppUtils.wechatPackageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                LogUtils.error("没有获取到微信的launcher activity");
            }
        } else {
            showToast(getString(R.string.toast_no_app));
        }
    }
}
