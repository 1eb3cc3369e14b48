/*
 * Turns plain arguments into CorrectionService requests and hands each Observable, with the
 * caller's callback, to execute from BaseServiceApi. The constructor builds two proxies of the
 * same interface on different Retrofit instances. getSimilar goes through the second proxy and
 * every other method goes through the first. Image methods wrap a local file path as an image/png
 * body, so the file is only read when the request is written.
 */
package com.garrora.monkey.lib_sdk.module.correction.api;

import android.text.TextUtils;

import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.common.retrofit.api.BaseServiceApi;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.UploadFileEntity;
import com.garrora.monkey.lib_sdk.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CorrectionServiceApi extends BaseServiceApi {

    /**
     * Proxy built on the default Retrofit instance and used by correction, correctionImage,
     * getAnalyze and uploadFile.
     */
    CorrectionService oralService;
    /**
     * Proxy built on the provideKsbRetrofit instance; only getSimilar uses it.
     */
    CorrectionService oralServiceNew;

    /**
     * volleyTag goes to BaseServiceApi, and both proxies are created eagerly for each new
     * instance.
     */
    public CorrectionServiceApi(Object volleyTag) {
        super(volleyTag);
        oralService = RetrofitManager.getInstance().provideRetrofit().create(CorrectionService.class);
        oralServiceNew = RetrofitManager.getInstance().provideKsbRetrofit().create(CorrectionService.class);
    }

    /**
     * isCorrection is not read, so the request carries only image_path and a module header of "0".
     */
    public void correction(String imgUrl, boolean isCorrection, HttpCallback<CorrectionEntity> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("image_path", imgUrl);
        // The int is concatenated with "" to form the header string, so 0 becomes "0".
        int is_ai_crop = 0;
        execute(oralService.correction(is_ai_crop + "", params), callback);
    }

    /********************
     * 上传批改图片请求参数需要为form-data类型
     *
     ************/
    public void correctionImage(String imgUrl, HttpCallback<CorrectionEntity> callback) {
        // A null or empty path returns without any request and without invoking the callback, so a
        // caller waiting on the callback gets nothing.
        if (TextUtils.isEmpty(imgUrl))
            return;
        File file = new File(imgUrl);
        // The body is labelled image/png whatever the file's real format, and a missing file is
        // not detected at this point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The part is named "file" and takes its filename from FileUtils.getImageName().
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", FileUtils.getImageName(), requestBody);
        int is_ai_crop = 0;
        execute(oralService.correctionImage(is_ai_crop + "", part), callback);
    }

    public void getAnalyze(String wrongs, HttpCallback<HashMap<String, AnalyzeEntity>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("wrongs", wrongs);
        execute(oralService.getAnalyze(params), callback);
    }

    /************
     * imgUrl: 图片地址, contents: 题目内容, questionId: 题目id
     *
     ***************/
    public void getSimilar(String imgUrl, String contents, String questionId, HttpCallback<HashMap<String, SimilarEntity>> callback) {
        // All three values go into a @FieldMap, so each must be non-null for the request to be
        // built.
        Map<String, String> params = new HashMap<String, String>();
        params.put("contents", contents);
        params.put("image_url", imgUrl);
        params.put("question_id", questionId);

        execute(oralServiceNew.getSimilar(params), callback);
    }

    /**
     * Unlike correctionImage, there is no empty-path check here before the File is created.
     */
    public void uploadFile(String imgUrl, HttpCallback<UploadFileEntity> callback) {
        File file = new File(imgUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // A throwaway MultipartBody is built only to extract its single part as a List, because
        // uploadFile takes List<MultipartBody.Part>. Retrofit's @Multipart then builds its own
        // body with a fresh boundary.
        List<MultipartBody.Part> partList = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", FileUtils.getImageName(), requestBody)
                .build()

                .parts();
        execute(oralService.uploadFile(partList), callback);

    }
}
