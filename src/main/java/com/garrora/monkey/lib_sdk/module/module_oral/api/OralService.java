/*
 * Retrofit interface declaring the HTTP endpoints for oral homework correction detail and history
 * and for practice history. Each returns an RxJava Observable of a ResultEntity wrapper.
 * Correction detail and correction history each also have an open-API form, with paths under
 * /openapi/v2 and extra user_id and device_id query parameters. History calls are paged with page
 * and page_size and wrap their items in PageEntity.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.api;

import com.garrora.monkey.lib_sdk.common.entity.PageEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.module_oral.entity.HistoryEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No request is sent until the returned Observable is subscribed to.
 */
public interface OralService {
    //2.1获取口语作业订正详情
    @GET("/homework/correction-records/{id}")
    public Observable<ResultEntity<CorrectionEntity>> getCorrectionDetail(@Path("id") long id);
    //能力开放版
    @GET("/openapi/v2/homework/records/{id}")
    public Observable<ResultEntity<CorrectionEntity>> getSdkCorrectionDetail(@Path("id") long id,
                                                                             @Query("user_id") String userId,
                                                                             @Query("device_id") String deviceId);
    //2.2获取口语作业订正历史
    @GET("/homework/correction-records")
    public Observable<ResultEntity<PageEntity<HistoryEntity>>> getCorrectionHistory(@Query("page") int page,
                                                                                    @Query("page_size") int page_size);
    //能力开放版
    @GET("/openapi/v2/homework/records")
    public Observable<ResultEntity<PageEntity<HistoryEntity>>> getSdkCorrectionHistory(@Query("page") int page,
                                                                                    @Query("page_size") int page_size,
                                                                                       @Query("user_id") String userId,
                                                                                       @Query("device_id") String deviceId);

    //03.获取口语练习历史
    @GET("/practice/practice-results")
    public Observable<ResultEntity<PageEntity<HistoryEntity>>> getPracticeHistory(@Query("page") int page,
                                                                                  @Query("page_size") int page_size);
}
