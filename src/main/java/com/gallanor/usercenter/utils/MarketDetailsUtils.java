/*
 * Opens this app's details page in an app store. It first tries a vendor store activity chosen
 * from the device ROM. If that activity is missing, it falls back to any app that handles the
 * generic market URI, and shows a toast when no such app exists.
 */
package com.gallanor.usercenter.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.foundation.utils.RomUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.usercenter.R;

/**
 * <pre>
 *     desc   : 应用市场
 * </pre>
 */
public class MarketDetailsUtils {
    private static final String TAG = "MarketDetailsUtils";


    //生成应用市场Intent
    private static Intent buildMarketIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // On three ROM families the intent is pinned to an explicit store component; on others it
        // stays implicit, so the system picks the handler.
        if (RomUtils.isHuawei()) {
            //华为应用市场
            intent.setClassName("com.huawei.appmarket", "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity");
        } else if (RomUtils.isXiaomi()) {
            //小米应用市场
            intent.setClassName("com.xiaomi.market", "com.xiaomi.market.ui.JoinActivity");
        } else if (RomUtils.isOppo() || RomUtils.isOnePlus()) {
            //oppo应用市场
            intent.setClassName("com.heytap.market", "com.heytap.market.oaps.compatibility.WebBridgeCompatibleActivity");
        }
        return intent;
    }

    //打开本应用在应用市场的详情页，失败时退回通用的市场Intent
    public static void openAppMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        //生成组件Intent
        Intent intent = buildMarketIntent(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "找不到支持的activity:" + e.getMessage());
            //再次生成通用的intent去试试
            Intent genericIntent = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity is checked before the second start so that the fallback cannot throw
            // ActivityNotFoundException again; only that exception type is caught around the first
            // start.
            if (genericIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(genericIntent);
            } else {
                GallanorToast.toast(context.getString(R.string.toast_no_app_market));
            }
        }
    }
}
