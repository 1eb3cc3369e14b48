/*
 * Turns a response that carries the token-expired error code into a TokenExpiredException, so
 * RetryFunction can refresh the token and retry; other entities, including null, pass through
 * unchanged. If a refresh has already happened but the server time is within 10 seconds of the
 * stored expiry, it clears RetryFunction.hasNewToken so the next retry refreshes again instead of
 * waiting.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.function;

import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.ErrorCode;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.TokenExpiredException;
import com.garrora.monkey.lib_sdk.utils.SettingPrefHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class TokenExpiredFunction<T> implements Function<ResultEntity<T>, ObservableSource<ResultEntity<T>>> {

    @Override
    public ObservableSource<ResultEntity<T>> apply(ResultEntity<T> entity) throws Exception {
        if(entity != null && entity.getErrorCode()== ErrorCode.CODE_TOKEN_EXPIRED){
            if(RetryFunction.hasNewToken.get()){
                // Example: a stored expiry of 8200 and a server time of 8195 exceed 8190, so the
                // new token counts as stale.
                if(entity.getServerTime() > (SettingPrefHelper.getInstance().getTokenExpired() - 10))
                    RetryFunction.hasNewToken.set(false);
            }
            return Observable.error(new TokenExpiredException());
        }
        return Observable.just(entity);
    }
}
