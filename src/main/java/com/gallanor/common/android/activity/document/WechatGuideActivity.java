/*
 * Fills in AbstractGuideActivity with the title, texts, four guide images and button action for
 * importing documents from the app named by ThirdAppUtils.wechatPackageName. The button opens that
 * app's launcher activity when it is installed.
 */
package com.gallanor.common.android.activity.document;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.utils.ThirdAppUtils;
import com.gallanor.module_doc.xiaomi.activity.AbstractGuideActivity;

public class WechatGuideActivity extends  AbstractGuideActivity{

    @Override
    public void bindTitle(TextView titleview) {
         titleview.setText(R.string.button_files_wechat);
    }

    @Override
    public void bindTextViews(TextView titlesubtitle,TextView testview,TextView button) {
        titlesubtitle.setText(R.string.import_doc_wecha_sub);
        testview.setText(R.string.import_doc_wecha_ginger_txt);
        button.setText(R.string.btn_turn_to_wechat);
    }

    @Override
    public Integer[] getGuideImages() {
        // Builds a new array of four image resource ids on each call, in the order listed.
        return new Integer[]{R.mipmap.wechat_guide_01,R.mipmap.wechat_guide_02,R.mipmap.wechat_guide_03,R.mipmap.wechat_guide_04};
    }

    @Override
    public void startThirdApp(View view) {
        // An installed app without a launch intent only logs a line and the user sees nothing; an
        // app that is not installed shows the generic toast_no_app message.
        if (ThirdAppUtils.isWechatInstalled(this)) {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(ThirdAppUtils.wechatPackageName);
            if (intent != null) {
                startActivity(intent);
            }else {
                LogUtils.log("没有获取到微信的launcher activity");
            }
        }else {
            showToast(getString(R.string.toast_no_app));
        }
    }


}
