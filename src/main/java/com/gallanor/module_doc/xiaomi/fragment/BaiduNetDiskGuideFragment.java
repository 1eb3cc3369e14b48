/*
 * Fills the guide screen with four images and this app's texts, and its button launches the app
 * whose package is ThirdAppUtils.baiduNetDiskPackageName when that package is installed, or shows
 * a toast when it is not.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.utils.ThirdAppUtils;

public class BaiduNetDiskGuideFragment extends AbstractGuideFragment {

    @Override
    public Integer[] getGuideImages() {
        // The array length sets how many dots the base class draws, and the order is the page
        // order.
        return new Integer[]{R.mipmap.baidu_netdisk_guide_01,
                R.mipmap.baidu_netdisk_guide_02,
                R.mipmap.baidu_netdisk_guide_03,
                R.mipmap.baidu_netdisk_guide_04,
        };
    }

    @Override
    public void setGuideTexts(TextView tvTitle, TextView tvDescription, TextView tvThirdApp) {
        tvTitle.setText(R.string.import_doc_baidu_sub);
        tvDescription.setText(R.string.import_doc_baidu_txt);
        tvThirdApp.setText(R.string.btn_turn_to_baidu);
    }

    @Override
    public void onStartThirdApp(View view) {
        // There are two failure paths: if the app is not installed the user sees a toast, while if
        // it is installed but has no launch intent only an error is logged and nothing is shown.
        if (ThirdAppUtils.isAppInstalled(getContext(), ThirdAppUtils.baiduNetDiskPackageName)) {
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(ThirdAppUtils.baiduNetDiskPackageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                LogUtils.error("没有获取到百度网盘的launcher activity");
            }
        } else {
            showToast(getString(R.string.toast_no_app_baidutoast_no_app_baidu));
        }
    }
}
