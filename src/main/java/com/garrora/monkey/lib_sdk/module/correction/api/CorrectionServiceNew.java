/*
 * Retrofit declarations for the newer correction backend: paged correction history, record detail
 * and deletion, exercise, unit and paper lookups, quiz PDF URL, print-count update, and two ways
 * of submitting an image for correction. Form-encoded POSTs send @Field values and GETs send
 * @Query values. Retrofit skips a null value in either, so the key is omitted rather than sent
 * empty. correctionImage uploads a file as multipart parts plus a header, while getCorrectSearch
 * posts a JSON body built from a map. Relative paths resolve against the base URL of the Retrofit
 * instance that creates the proxy.
 */
package com.garrora.monkey.lib_sdk.module.correction.api;

import com.garrora.monkey.lib_sdk.common.entity.EmptyEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionNewEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.ExerciseInfoEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.PaperInfoEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.PdfUrlEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryListWrapperBean;
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * For getCorrectionHistoryNew, a null lastIndex omits last_index entirely, while "" sends the
 * field with an empty value. getExerciseInfo and getPaperInfo both use the query key jyy_id even
 * though their parameter names differ. getHistoryCount takes no arguments and expects a bare
 * Integer inside the ResultEntity.
 */
public interface CorrectionServiceNew {

    /**
     * 批改记录删除
     * @param detailIds
     * @return
     */
    @FormUrlEncoded
    @POST("printer-svc/oral/pageCorrectionDel")
    Observable<ResultEntity<EmptyEntity>> submitCorrectionRecordsDeleteNew(
            @Field("detail_ids") String detailIds
    );

    /**
     * 口算批改历史记录列表
     * @param lastIndex 上次分页索引 第一页传空
     * @param limitNum 分页长度
     * @return
     */
    @FormUrlEncoded
    @POST("printer-svc/oral/pageCorrectionList")
    Observable<ResultEntity<PhotoSearchHistoryListWrapperBean>> getCorrectionHistoryNew(
            @Field("last_index") String lastIndex,
            @Field("limit") String limitNum
    );

    /**
     * 批改记录详情查询
     * @param detailId
     * @return
     */
    @FormUrlEncoded
    @POST("printer-svc/oral/pageCorrectionDetail")
    Observable<ResultEntity<CorrectionNewEntity>> getCorrectionDetailNew(
            @Field("detail_id") String detailId
    );

    /**
     * 口算测试卷pdf下载地址接口
     * @param lessonId
     * @param nums
     * @return
     */
    @FormUrlEncoded
    @POST("printer-svc/oral/quizPdf")
    Observable<ResultEntity<PdfUrlEntity>> getQuizPdfUrl(
            @Field("lessonId") String lessonId,
            @Field("nums") String nums
    );

    /**
     * 获取练习详情
     * @param exerciseId
     * @return
     */
    @GET("printer-svc/exercise/info")
    Observable<ResultEntity<ExerciseInfoEntity>> getExerciseInfo(
            @Query("jyy_id") String exerciseId
    );

    /**
     * 获取练习的单元列表
     * @param gradeId 年级id
     * @param materialVersionId 教材版本id
     * @param termId 学期id
     * @return
     */
    @GET("printer-svc/exercise/units")
    Observable<ResultEntity<ArrayList<ExerciseUnitEntity>>> getExerciseUnitList(
            @Query("grade_id") String gradeId,
            @Query("material_version_id") String materialVersionId,
            @Query("term_id") String termId
    );

    /**
     * 获取试卷详情
     * @param extensionId
     * @return
     */
    @GET("printer-svc/paper/info")
    Observable<ResultEntity<PaperInfoEntity>> getPaperInfo(
            @Query("jyy_id") String extensionId
    );

    /**
     * 查询用户拍照搜题历史批改记录总数
     * @return
     */
    @GET("api/v1/pagecorrection/count")
    Observable<ResultEntity<Integer>> getHistoryCount();

    /**
     * 上传批改图片请求参数需要为multipart/form-data类型
     * @param module
     * @param partMap
     * @param file
     * @return
     */
    @Multipart
    @POST("api/v1/pagecorrection")
    Observable<ResultEntity<CorrectionNewEntity>> correctionImage(
            @Header("correction-new-moudle") String module,
            @PartMap() Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    public static final String CORRECT_SEARCH_HEADER = "header_host_url:correctSearch";
    /**
     * 上传批改图片请求参数需要为application/json类型
     * @param params
     * @return
     */
    @Headers( CORRECT_SEARCH_HEADER)
    @POST("printer-svc/oral/pageCorrection")
    Observable<ResultEntity<CorrectionNewEntity>> getCorrectSearch(@Body Map<String, Object> params);


    /**
     * 批改记录增加批改次数接口
     * @param printType
     * @param exerciseId
     * @return
     */
    @FormUrlEncoded
    @POST("printer-svc/common/base/updatePrintNum")
    Observable<ResultEntity<EmptyEntity>> updatePrintNum(
            @Field("typ") String printType,
            @Field("jyy_id") String exerciseId
    );

}
