/*
 * Opens a store's details page for an app package, picking the store app from the channel
 * preference, else the first installed store in a fixed list, else a default store package. It
 * launches the store activity that both belongs to that package and resolves the market intent. If
 * none does, or any step throws, it opens a web page instead.
 */
package com.jalrorix.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import java.util.Arrays;
import java.util.List;

public final class AppStoreLauncher {
    /**
     * Scan order for the installed-store fallback: the first entry found installed wins, so
     * reordering changes which store opens.
     */
    private static final List<String> appStorePackages = Arrays.asList(
            //小米应用市场
            "com.xiaomi.market",
            //360手机助手
            "com.qihoo.appstore",
            //vivo应用商店
            "com.bbk.appstore",
            //OPPO应用商店
            "com.oppo.market",
            //应用宝
            "com.tencent.android.qqdownloader",
            //安智市场
            "cn.goapk.market",
            //华为应用商店
            "com.huawei.appmarket",
            //百度手机助手
            "com.baidu.appsearch",
            //历趣
            "com.liqucn.android",
            //搜狗手机助手
            "com.sougou.androidtool",
            //魅族应用商店
            "com.meizu.mstore",
            //联想应用商店
            "com.lenovo.leos.appstore"
    );

    /**
     * Views the given URL, or a fixed default page when the URL is null or empty; failures such as
     * no activity to handle it are printed and swallowed.
     */
    private static void openWebPage(Context context, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.dyedu.hxedu";
            }
            Uri uri = Uri.parse(url);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the caller's context may not be an activity.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppStore(Context context, String url) {
        try {
            String pkg = "com.dyedu.hxedu";
            if (!TextUtils.isEmpty(url)) {
                // Takes the text after the first "pkgname=", so "...?pkgname=abc" gives "abc"; a
                // URL without that marker throws here and the catch opens the web page instead.
                pkg = url.split("pkgname=")[1];
            }
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String appChannel = PreferenceUtil.getAppChannel(context);
            String packageName = "";
            PackageManager manager = context.getPackageManager();
            // Lists every activity able to view the market URI; only these can be launched
            // directly below.
            List<ResolveInfo> infos = manager.queryIntentActivities(marketIntent, 0);
            // A null channel throws here and ends in the web page; unknown channels leave
            // packageName empty for the scan below.
            switch (appChannel.toLowerCase()) {
                case "xiaomi":
                    packageName = "com.xiaomi.market";
                    break;
                case "qihu360":
                case "market360":
                    packageName = "com.qihoo.appstore";
                    break;
                case "vivo":
                    packageName = "com.bbk.appstore";
                    break;
                case "oppo":
                    // If neither listed package is installed, packageName stays empty and the
                    // installed-store scan decides.
                    if(Utils.isAppInstalled(context, "com.oppo.market")){
                        packageName = "com.oppo.market";
                    }else if (Utils.isAppInstalled(context, "com.heytap.market")) {
                        packageName = "com.heytap.market";
                    }
                    break;
                case "yingyongbao":
                case "normal":
                    packageName = "com.tencent.android.qqdownloader";
                    break;
                case "huawei":
                    packageName = "com.huawei.appmarket";
                    break;
                case "baidu":
                case "baiduassistant":
                    packageName = "com.baidu.appsearch";
                    break;
                case "anzhi":
                case "anzi":
                    packageName = "cn.goapk.market";
                    break;
                case "liqu":
                    packageName = "com.liqucn.android";
                    break;
                case "sougou":
                    packageName = "com.sougou.androidtool";
                    break;
                case "meizu":
                    packageName = "com.meizu.mstore";
                    break;
                case "lenovomm":
                    packageName = "com.lenovo.leos.appstore";
                    break;
            }

            if (TextUtils.isEmpty(packageName)) {
                // Chooses by installation only, so the pick may still be absent from infos and
                // lead to the web page.
                for (String marketPkg : appStorePackages) {
                    if (Utils.isAppInstalled(context, marketPkg)) {
                        packageName = marketPkg;
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(packageName)) {
                packageName = "com.tencent.android.qqdownloader";
            }

            if (infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    ResolveInfo info = infos.get(i);
                    String activityName = info.activityInfo.packageName;
                    // Compares the resolved activity's package case-insensitively; the first match
                    // gets an explicit component so that store handles the URI directly.
                    if (activityName.toLowerCase().equals(packageName)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setComponent(new ComponentName(activityName, info.activityInfo.name));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
            }

            // Reached when no resolved activity belongs to the chosen store.
            openWebPage(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            // The caller's url is passed on, so an empty one still gets the default page.
            openWebPage(context, url);
        }
    }
}
