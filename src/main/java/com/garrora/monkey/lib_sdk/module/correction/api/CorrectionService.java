/*
 * Retrofit endpoint declarations for the photo-correction flow. Each call returns an RxJava
 * Observable of a ResultEntity wrapper, and nothing is sent until something subscribes. Two
 * methods share the path /homework/correctionNew: one posts form fields and the other a multipart
 * image, and both pass the module value in a request header. Paths with a leading slash replace
 * the base URL's path, while the others resolve relative to it. The base URL comes from whichever
 * Retrofit instance creates the proxy.
 */
package com.garrora.monkey.lib_sdk.module.correction.api;

import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.UploadFileEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CorrectionService {

    /**
     *文件上传
     * @return
     */
    @Multipart
    @POST("/system/upload")
    Observable<ResultEntity<UploadFileEntity>> uploadFile(
            @Part List<MultipartBody.Part> file);
    /**
     * 拍照搜题接口
     * @param module
     * @param imgUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/homework/correctionNew")
    Observable<ResultEntity<CorrectionEntity>> correction(@Header("correction-new-moudle") String module,
                                                          @FieldMap Map<String, String> imgUrl);

    /**
     * 批改图片上传
     * @param file
     * @return
     */
    @Multipart
    @POST("/homework/correctionNew")
    Observable<ResultEntity<CorrectionEntity>> correctionImage(@Header("correction-new-moudle") String module,
                                                               @Part MultipartBody.Part file);

    /**
     * 获取批改接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("v2/homework/analyze")
    Observable<ResultEntity<HashMap<String,AnalyzeEntity>>> getAnalyze(@FieldMap Map<String, String> params);

    /**
     * 相似题
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ksb-server/query/search")
    Observable<ResultEntity<HashMap<String, SimilarEntity>>> getSimilar(@FieldMap Map<String, String> params);

}
