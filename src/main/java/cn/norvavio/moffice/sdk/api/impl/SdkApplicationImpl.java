/*
 * Registers a singleton service reporting version data: a fixed SDK version string, the installed
 * app's version read through WpsInstallChecker, and the package name currently held in AppInfo.
 */
package cn.norvavio.moffice.sdk.api.impl;

import android.content.Context;

import cn.norvavio.moffice.sdk.api.common.SdkApplication;

import com.xiaojinzi.component.anno.ServiceAnno;

import common.AppInfo;
import common.WpsInstallChecker;

@ServiceAnno(value = SdkApplication.class, singleTon = true)
public class SdkApplicationImpl implements SdkApplication {

    @Override
    public String getSdkVersionName() {
        return "1.1.1";
    }


    @Override
    public String getWpsVersionName(Context context) {
        return WpsInstallChecker.getVersionName(context);
    }

    @Override
    public String getWpsPackageName() {
        return AppInfo.wpsPackageName;
    }
}
