/*
 * Fetches OSS credentials from the server and uses them to start the OSSManager client, reporting
 * progress to the attached OSSView. attachView must run before getOssInfo, because the service is
 * created there with the presenter's tag, the same key that BasePresenter.detachView passes to
 * RetrofitManager.clearDisposable. Each callback checks view again because the view may be
 * detached while a request or initialization is still running. On success the parsed entity is
 * also stored in OSSEntityProvider for other code to read.
 */
package com.garrora.monkey.lib_sdk.common.presenter;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.data.DbUtil;
import com.garrora.monkey.lib_sdk.common.entity.OssEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.api.SystemServiceApi;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.ErrorCode;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.common.ui.view.OSSView;
import com.garrora.monkey.lib_sdk.common.utils.OSSEntityProvider;
import com.garrora.monkey.lib_sdk.context.ApplicationContextProvider;
import com.garrora.monkey.lib_sdk.library.alioss.OSSManager;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;
import com.garrora.monkey.lib_sdk.utils.FileUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.garrora.monkey.lib_sdk.utils.MainThreadHandlerUtils;

public class OSSPresenter<T extends OSSView> extends BasePresenter<T> {

    private SystemServiceApi systemServiceApi;

    @Override
    public void attachView(@NonNull T view) {
        super.attachView(view);
        // Built per attach with the current tag, so a fresh service exists for every attach.
        systemServiceApi = new SystemServiceApi(tag);
    }

    /**
     * 获取阿里云授权  并且初始化阿里云OSS
     */
    public void getOssInfo() {
        // Also covers calls made before attachView, when systemServiceApi is still null.
        if (view == null) {
            return;
        }
        systemServiceApi.getOssAuthority(new HttpCallback<String>() {
            @Override
            public void onError(String msg, int error, String tag) {
                Logger.e("getOssAuthority异常:" + msg);
                // The view can be detached while the request is in flight, so it is checked again
                // here.
                if (view != null) {
                    view.onGetOSSTokenFailed(error, msg);
                }
            }

            @Override
            public void onSuccess(ResultEntity<String> resultEntity) {
                // The data string goes through DbUtil.nat_d before JSON parsing. If the result is
                // null, nothing is initialized and the view is told the token fetch failed.
                OssEntity ossEntity = CommonUtils.jsonToBean(DbUtil.nat_d
                        (resultEntity.getData()), OssEntity.class);
                if (ossEntity == null) {
                    Logger.e("getOssAuthority数据解析失败");
                    if (view != null) {
                        view.onGetOSSTokenFailed(ErrorCode.CODE_LOCAL_EXCEPTION, "数据异常");
                    }
                    return;
                }
                // With no SD card mounted, the method returns without initializing OSS, without
                // storing the entity and without telling the view, so no success or failure
                // callback arrives.
                if (!FileUtils.isSDCardMounted()) {
                    return;
                }
                if (ossEntity != null) {
                    // The client gets 15000 for both connection and socket timeouts, one retry on
                    // error and at most five concurrent requests; debug builds also enable OSS
                    // logging.
                    OSSManager.getInstance().enableLog(AppUtils.isDebug()).setAccessKeyId(ossEntity.getAccessKeyId())
                            .setAccessKeySecret(ossEntity.getAccessKeySecret()).setSecurityToken(ossEntity.getSecurityToken())
                            .setBucket(ossEntity.getBucket()).setConnectionTimeout(15000).setSocketTimeout(15000)
                            .setContext(ApplicationContextProvider.getApplicationContext())
                            .setEndPoint(ossEntity.getEndpoint()).setMaxErrorRetry(1).setMaxConcurrentRequest(5)
                            .setInitCallback(initialized -> MainThreadHandlerUtils.getInstance().post(() -> {
                                // The init callback is posted to the main thread, and by then the
                                // view may already be gone.
                                if (view == null) {
                                    return;
                                }
                                view.onInitOssFinished();
                            }))
                            .initialize();
                    // Stored right after initialize() returns, not inside the init callback, so
                    // the entity is available even before onInitOssFinished fires.
                    OSSEntityProvider.getInstance().setOssEntity(ossEntity);
                    if (view != null && ossEntity.getFiles() != null) {
                        ossEntity.getFiles().getLogs();
                    }
                }
            }
        });
    }
}
