/*
 * Serves as the SDK's single entry point: a lazily created singleton whose init overloads all end
 * in SdkInitializer.init, and whose getApi hands out service implementations only after that
 * initializer reports it has run. The three-argument init builds a default SdkConfig, and the
 * four-argument one adds a callback that only logs the result, so one init overload must be called
 * before getApi.
 */
package cn.norvavio.moffice.sdk;

import android.app.Application;

import androidx.annotation.Keep;

import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.moffice.sdk.bean.SdkConfig;

import com.xiaojinzi.component.impl.service.ServiceManager;

import core.SdkInitializer;
import log.Logger2;

/**
 * @des wps sdk公共方法类
 */

@Keep
public final class WpsSdk {

    private static volatile WpsSdk instance;


    private WpsSdk() {
    }

    public static WpsSdk getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance; volatile on the field makes the finished object visible to
            // threads that skip the lock.
            synchronized (WpsSdk.class) {
                if (instance == null) {
                    instance = new WpsSdk();
                }
            }
        }
        return instance;
    }

    public <T> T getApi(Class<T> clz) {
        // Returns null rather than throwing, so callers must null-check the result whenever init
        // may not have run yet.
        if (!SdkInitializer.initialized) {
            Logger2.logError("获取服务失败，请先在Application中onCreate方法中调用WpsSdk#init(...)方法进行初始化");
            return null;
        }
        return ServiceManager.c(clz);
    }


    /**
     * Defaults: debug logging off, the WPS-not-installed dialog shown, and "cn.norvavio.moffice_eng" as
     * the package to open.
     */
    public void init(Application application, String appId, String appKey) {
        init(application, appId, appKey, new SdkConfig.Builder()
                .setEnableDebug(false)
                //是否禁用文件打开时，wps未安装弹窗
                .setDisableShowInstallWpsDialog(false)
                //需要打开的wps包名
                .setWpsPackageName("cn.norvavio.moffice_eng")
                .build());
    }

    /**
     * SDK的初始化入口，必须在 Application#onCreate（）中调用。
     * 然后才能使用SDK的其他功能。
     *
     * @param application    app的 Application#onCreate（） 方法中的参数。
     * @param appId          当前App生成的ID。
     * @param appKey         当前App生成的key。
     * @param config         SdkConfig#setEnableDebug(boolean) true开启Debug日志，false 关闭Debug日志
     * @param resultCallback 初始化的结果。
     */
    public void init(Application application, String appId, String appKey, SdkConfig config, ResultCallback resultCallback) {
        SdkInitializer.init(application, appId, appKey, config, resultCallback);
    }

    public void init(Application application, String appId, String appKey, SdkConfig config) {
        // Callers of this overload get no result back; the lambda only writes the outcome to the
        // log.
        SdkInitializer.init(application, appId, appKey, config, result -> Logger2.log("WpsSdk init : " + result));
    }


}
