/*
 * Fills the guide screen with three images and this app's texts, and its button launches the app
 * whose package is ThirdAppUtils.dingTalkPackageName when that package is installed, or shows a
 * toast when it is not.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.utils.ThirdAppUtils;

public class DingTalkGuideFragment extends AbstractGuideFragment {

    @Override
    public Integer[] getGuideImages() {
        // Three entries, so the base class draws three dots and the pager has three pages.
        return new Integer[]{R.mipmap.ding_talk_guide_01,
                R.mipmap.ding_talk_guide_02,
                R.mipmap.ding_talk_guide_03
        };
    }

    @Override
    public void setGuideTexts(TextView tvTitle, TextView tvDescription, TextView tvThirdApp) {
        tvTitle.setText(R.string.import_doc_ding_sub);
        tvDescription.setText(R.string.import_doc_ding_txt);
        tvThirdApp.setText(R.string.btn_turn_to_ding);
    }

    @Override
    public void onStartThirdApp(View view) {
        // If the app is missing the user gets a toast, but if it is installed with no launch
        // intent only an error is logged.
        if (ThirdAppUtils.isAppInstalled(getContext(), ThirdAppUtils.dingTalkPackageName)) {
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(ThirdAppUtils.dingTalkPackageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                LogUtils.error("没有获取到钉钉的launcher activity");
            }
        } else {
            showToast(getString(R.string.toast_no_app_ding));
        }
    }
}
