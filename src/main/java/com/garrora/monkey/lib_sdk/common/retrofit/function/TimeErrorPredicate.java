/*
 * Tests whether a failed HTTP call was rejected because the client clock differs from the
 * server's, by parsing the error body as ResultEntity JSON. On CODE_TIME_ERROR or code 4012 it
 * saves the server time minus the local time in seconds and returns true. Every other case returns
 * false, including a missing body and a parse failure.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.function;

import com.google.gson.reflect.TypeToken;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.ErrorCode;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;
import com.garrora.monkey.lib_sdk.utils.SettingPrefHelper;

import io.reactivex.functions.Predicate;

import retrofit2.HttpException;
import retrofit2.Response;

public class TimeErrorPredicate implements Predicate<Throwable> {
    /**
     * 时间校验失败时保存与服务器的时间差
     */
    @Override
    public boolean test(Throwable throwable) throws Exception {
        try {
            if(throwable instanceof HttpException){
                Response response = ((HttpException) throwable).response();
                if(response == null || response.errorBody() == null){
                    return false;
                }
                // An OkHttp response body can be read only once, so the body is consumed after
                // this call.
                String servic = response.errorBody().string();
                ResultEntity resultEntity = (ResultEntity) CommonUtils.jsonToBean(servic,new TypeToken<ResultEntity>(){}.getType());
                if(resultEntity!=null && (resultEntity.getErrorCode() == ErrorCode.CODE_TIME_ERROR || resultEntity.getErrorCode() == 4012)){
                    long serverTime = resultEntity.getServerTime();
                    // The difference is in seconds, e.g. server time 1000 and a local clock of 995
                    // s store 5.
                    SettingPrefHelper.getInstance().saveTimeDiffer(serverTime -System.currentTimeMillis()/1000);
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
