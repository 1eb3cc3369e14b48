/*
 * Fills the guide screen with five images and this app's texts, and its button launches the app
 * whose package is ThirdAppUtils.wpsPackageName when that package is installed, or shows a toast
 * when it is not.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.utils.ThirdAppUtils;

public class WpsGuideFragment extends AbstractGuideFragment {

    @Override
    public Integer[] getGuideImages() {
        // Five entries, the most of these guides, giving five pages and five dots.
        return new Integer[]{   R.mipmap.wps_guide_01,
                R.mipmap.wps_guide_02,
                R.mipmap.wps_guide_03,
                R.mipmap.wps_guide_04,
                R.mipmap.wps_guide_05
        };
    }

    @Override
    public void setGuideTexts(TextView tvTitle, TextView tvDescription, TextView tvThirdApp) {
        tvTitle.setText(R.string.import_doc_wps_sub);
        tvDescription.setText(R.string.import_doc_wps_txt);
        tvThirdApp.setText(R.string.btn_turn_to_wps);
    }

    @Override
    public void onStartThirdApp(View view) {
        // If the app is not installed the user gets a toast, and if it is installed with no launch
        // intent only an error is logged, with nothing shown to the user.
        if (ThirdAppUtils.isAppInstalled(getContext(), ThirdAppUtils.wpsPackageName)) {
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(ThirdAppUtils.wpsPackageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                LogUtils.error("没有获取到微信的launcher activity");
            }
        } else {
            showToast(getString(R.string.toast_no_app_wpstoast_no_app_wps));
        }
    }
}
