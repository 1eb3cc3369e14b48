/*
 * Concrete API for system calls. The constructor creates the SystemService proxy from
 * RetrofitManager's Retrofit instance, and each method builds that call's observable and hands it
 * to execute along with the caller's callback.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.api;

import com.garrora.monkey.lib_sdk.common.entity.ImageCheckEntity;
import com.garrora.monkey.lib_sdk.common.entity.RefreshTokenEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.common.retrofit.service.SystemService;

import java.util.HashMap;

public class SystemServiceApi extends BaseServiceApi {

     SystemService systemService;

    public SystemServiceApi(Object tag) {
        super(tag);
        systemService= RetrofitManager.getInstance().provideRetrofit().create(SystemService.class);
    }



    public void getOssAuthority(HttpCallback<String> callback){
        HashMap<String,Object>map=new HashMap<>(2);
        // The request map carries a single entry, func set to page_correction; it is created with
        // capacity two.
        map.put("func","page_correction");
       execute(systemService.OssInitDynamic(map),callback);
    }

    public void imageCheck(String md5,HttpCallback<ImageCheckEntity>callback){
        execute(systemService.imageCheck(md5),callback);
    }

    public void refreshToken(HttpCallback<RefreshTokenEntity> callback){
        execute(systemService.refreshToken(),callback);
    }


}
