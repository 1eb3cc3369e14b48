/*
 * Checks whether an app is installed by scanning PackageManager's installed-package list for an
 * exact package-name match; the QQ and WeChat helpers just pass the stored names.
 */
package com.gallanor.module_doc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ThirdAppUtils {
    public static String qqPackageName = "com.tencent.mobileqq";
    public static String wechatPackageName = "com.tencent.mm";
    public static String dingTalkPackageName = "com.alibaba.android.rimet";
    public static String wpsPackageName = "cn.norvavio.moffice_eng";
    public static String baiduNetDiskPackageName = "com.baidu.netdisk";

    public static boolean isQqInstalled(Context context) {
        return ThirdAppUtils.isAppInstalled(context,qqPackageName);
    }

    public static boolean isWechatInstalled(Context context) {
        return ThirdAppUtils.isAppInstalled(context,wechatPackageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for basic package info only. The loop returns true on the first equal name,
        // and false if the list is null or nothing matches.
        List<PackageInfo> packlist = pm.getInstalledPackages(0);
        if (packlist != null) {
            for (int i = 0; i < packlist.size(); i++) {
                PackageInfo info = packlist.get(i);
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
