/*
 * Combines two responses into one ResultEntity whose data holds each side's payload in a
 * MergeEntity. The result reports CODE_SUCCESS if either side succeeded and CODE_ALL_ERROR only
 * when both failed. A failed side's slot is never set, so callers must check each slot rather than
 * the error code alone.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.function;

import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.ErrorCode;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.MergeEntity;

import io.reactivex.functions.BiFunction;

/**
 * Complete response when an error occurs
 */

public class ZipResponseFunction<L, R>
        implements BiFunction<ResultEntity<L>, ResultEntity<R>, ResultEntity<MergeEntity<L, R>>> {

    @Override
    public ResultEntity<MergeEntity<L, R>> apply(ResultEntity<L> lResultEntity, ResultEntity<R> rResultEntity) throws Exception {
        // Starts as all-error and is switched to success by whichever side succeeded.
        ResultEntity<MergeEntity<L, R>> resultEntity = new ResultEntity<>();
        resultEntity.setErrorCode(ErrorCode.CODE_ALL_ERROR);
        MergeEntity<L, R> mergeEntity = new MergeEntity<>();
        if(lResultEntity.getErrorCode() == ErrorCode.CODE_SUCCESS){
            resultEntity.setErrorCode(ErrorCode.CODE_SUCCESS);
            mergeEntity.setlEntity(lResultEntity.getData());
        }
        if(rResultEntity.getErrorCode() == ErrorCode.CODE_SUCCESS){
            resultEntity.setErrorCode(ErrorCode.CODE_SUCCESS);
            mergeEntity.setrEntity(rResultEntity.getData());
        }
        resultEntity.setData(mergeEntity);
        return resultEntity;
    }
}
