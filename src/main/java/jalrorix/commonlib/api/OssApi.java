/*
 * Retrofit endpoints for fetching upload tokens and reporting failed uploads. The three token
 * calls take the same four query parameters and getOssInfo takes none; all four return an OssToken
 * Flowable, and reportUploadError posts a JSON body and returns the raw JSON reply.
 */
package jalrorix.commonlib.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import jalrorix.commonlib.model.OssToken;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description: oss接口定义
 */
public interface OssApi {
    /**
     * A leading slash makes each path resolve from the host root, dropping any path in the base
     * URL; a null query value leaves that parameter out.
     */
    @GET("/nbschool/resume_upload")
    Flowable<OssToken> resumeUpload(@Query("objectKey") String objectKey, @Query("book_id") String book_id,
                                    @Query("share_image") String share_image, @Query("hcm") String hcm);

    @GET("/nbschool/get_dy_oss_token")
    Flowable<OssToken> getDyOssToken(@Query("objectKey") String objectKey, @Query("book_id") String book_id,
                                     @Query("share_image") String share_image, @Query("hcm") String hcm);

    @GET("/vschool/get_oss_utoken")
    Flowable<OssToken> getVschoolOssToken(@Query("objectKey") String objectKey, @Query("book_id") String book_id,
                                     @Query("share_image") String share_image, @Query("hcm") String hcm);

    @GET("/dy/get_ossinfo")
    Flowable<OssToken> getOssInfo();

    @POST("/api/app/oss_upload_error")
    Flowable<JsonElement> reportUploadError(@Body JsonObject map);
}
