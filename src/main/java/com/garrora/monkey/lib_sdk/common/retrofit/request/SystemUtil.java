/*
 * Static helpers for device and package checks: whether a package is installed, opening a store
 * page, this app's install and update times, and a search for su binaries. checkAppInstalled keeps
 * the list of installed packages in a static field, so the list is fetched on first use and then
 * reused.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * 系统API
 */

public class SystemUtil {

    private static boolean illegalEnv = false;//非法环境

    private static List<PackageInfo> packageInfoList;//app列表

    /**
     * 查询对应包名的app是否安装
     */
    public static boolean checkAppInstalled(Context context, String appPackageName) {
        if (appPackageName == null || appPackageName.isEmpty()) {
            return false;
        }

        boolean installed = false;

        // The list is fetched only while the cache is null or empty. Packages installed or removed
        // after a successful first lookup are therefore not seen while the process lives.
        if (packageInfoList == null || packageInfoList.isEmpty()) {
            // 获取系统中安装的所有软件信息
            // 如果担心性能问题，可以异步批量查询，然后缓存起来
            packageInfoList = context.getPackageManager().getInstalledPackages(0);
        }

        if (packageInfoList != null && !packageInfoList.isEmpty()) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (appPackageName.equals(packageInfoList.get(i).packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * 跳转到应用市场
     */
    public static void actionAppMarket(Context context, String packageName){
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed when context is not an Activity, for example an application
            // context. Any failure, such as having no app that handles market URIs, is printed and
            // ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回首次安装的时间
     */
    public static long getApkInstallTime(Context context){
        long time = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            // firstInstallTime is in milliseconds, so dividing by 1000 returns seconds; 0 means
            // the lookup failed.
            time = info.firstInstallTime/1000;
        } catch (Exception e) {
            // 获取失败时返回0
        }
        return time;
    }


    /**
     * 返回最新更新的时间
     */
    public static long getApkUpdateTime(Context context) {
        long time = 0;
        try {
            // lastUpdateTime
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Also returned in seconds, with 0 when the lookup fails.
            time =  info.lastUpdateTime / 1000;
        } catch (Exception e) {
            // 获取失败时返回0
        }
        return time;
    }

    /**
     * 判断是否root
     */
    public static boolean isRoot(){
        String binPath = "/system/bin/su";
        String xBinPath = "/system/xbin/su";
        String sbinPath = "/system/sbin/su";
        String sbinpath = "/sbin/su";
        String vbinPath = "/vendor/bin/su";
        String sbpath = "/su/bin/su";
        // Returns true as soon as any one of the six paths exists, and false only when none of
        // them does. Only whether a file exists is checked, not whether it can run.
        if (new File(binPath).exists())
            return true;
        if (new File(xBinPath).exists())
            return true;
        if (new File(sbinPath).exists())
            return true;
        if (new File(sbinpath).exists())
            return true;
        if (new File(vbinPath).exists())
            return true;
        if (new File(sbpath).exists())
            return true;

        return false;
    }

    public static void copyToClipboard(Context context,String content){
    }

    public static boolean isIllegalEnv() {
        return illegalEnv;
    }
}
