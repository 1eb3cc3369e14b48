/*
 * Retrofit endpoints for common system calls. Each returns an RxJava Observable of ResultEntity
 * that performs its request when subscribed, and the leading slash in each path resolves it from
 * the host root.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.service;

import com.garrora.monkey.lib_sdk.common.entity.ImageCheckEntity;
import com.garrora.monkey.lib_sdk.common.entity.RefreshTokenEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 系统接口
 */

public interface SystemService {

    String APP_SERVICE_HEADER = "header_host_url:app_service";

    /**
     * 获取ossToken
     */
    @GET("/common/base/dynamic/sts-token?func=page_correction")
    Observable<ResultEntity<String>> getOssAuthority();


    /**
     * 检查图片是否合规
     */
    @GET("/share/image/check")
    Observable<ResultEntity<ImageCheckEntity>> imageCheck(@Query("image_path") String imagePath);


    /**
     * 刷新token
     */
    @POST("/auth/refresh")
    Observable<ResultEntity<RefreshTokenEntity>> refreshToken();

    /**
     * 获取ossToken
     */
    @Headers(APP_SERVICE_HEADER)
    @GET("/printer-svc/common/base/uploadPolicy")
    Observable<ResultEntity<String>> OssInitDynamic(@QueryMap Map<String,Object> params);
}
