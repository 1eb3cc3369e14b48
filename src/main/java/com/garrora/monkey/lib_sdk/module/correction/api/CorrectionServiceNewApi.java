/*
 * Forwards correction-module calls to a CorrectionServiceNew proxy and passes each Observable,
 * with the caller's callback, to execute from BaseServiceApi. There are two ways to submit an
 * image. correction posts an image URL plus device details as a JSON map. correctionImage uploads
 * a local file as multipart, with its two boolean flags sent as text parts. The remaining methods
 * map their arguments one-to-one onto endpoint fields or query values without checking them.
 */
package com.garrora.monkey.lib_sdk.module.correction.api;

import android.text.TextUtils;

import com.garrora.monkey.lib_sdk.common.entity.EmptyEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.common.retrofit.api.BaseServiceApi;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionNewEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.ExerciseInfoEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.PaperInfoEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.PdfUrlEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryListWrapperBean;
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;
import com.garrora.monkey.lib_sdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CorrectionServiceNewApi extends BaseServiceApi {

    /**
     * Created once per instance on the provideCorrectionRetrofit instance and shared by every
     * method.
     */
    CorrectionServiceNew oralService;

    public CorrectionServiceNewApi(Object volleyTag) {
        super(volleyTag);
        oralService = RetrofitManager.getInstance().provideCorrectionRetrofit().create(CorrectionServiceNew.class);
    }

    /**
     * Only imgUrlList and device details are sent; isCorrection, isTextBook and isRegionSearch are
     * not read. imgUrlList goes out as one string under image_url.
     */
    public void correction(String imgUrlList, boolean isCorrection, boolean isTextBook, boolean isRegionSearch, HttpCallback<CorrectionNewEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("image_url", imgUrlList);
        // os_type is always the string "2", and the OS version and device name come from
        // DeviceUtil at call time.
        params.put("os_type", "2");
        params.put("os_version", DeviceUtil.getOSVersion());
        params.put("device_name", DeviceUtil.getDeviceName());
        execute(oralService.getCorrectSearch(params), callback);
    }

    /********************
     * 上传批改图片请求参数需要为multipart/form-data类型
     *
     ************/
    public void correctionImage(String imgUrl, boolean isCorrection, boolean isTextBook, HttpCallback<CorrectionNewEntity> callback) {
        // A null or empty path returns silently, with no request made and the callback never
        // invoked.
        if (TextUtils.isEmpty(imgUrl))
            return;
        Map<String, RequestBody> noBodyMap = new HashMap<>();
        // Each flag becomes 1 or 0. For example, isCorrection=true and isTextBook=false give
        // is_ai_crop "1" and from_album "0".
        int is_ai_crop = isCorrection ? 1 : 0;
        int from_album = isTextBook ? 1 : 0;
        // The @PartMap keys become the part names, and text/plain bodies carry the bare digits
        // rather than JSON-encoded values.
        noBodyMap.put("is_ai_crop", toRequestBody(is_ai_crop + ""));
        noBodyMap.put("from_album", toRequestBody(from_album + ""));
        File file = new File(imgUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Unlike the older API's "file" part, this upload uses the part name image_file.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image_file", FileUtils.getImageName(), requestBody);
        // The correction-new-moudle header is always "0"; the flag values travel only in the parts
        // built above.
        execute(oralService.correctionImage(0 + "", noBodyMap, part), callback);
    }

    /**
     * Wraps a string as a text/plain body so it can go into the multipart map alongside the file
     * part.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /************
     * 批改记录详情查询
     * detailId: 详情检索
     ***************/
    public void getCorrectionDetailNew(String detailId, HttpCallback<CorrectionNewEntity> callback) {
        // detailId is passed unchanged as the detail_id form field.
        execute(oralService.getCorrectionDetailNew(detailId), callback);
    }

    /**
     * 批改历史分页列表
     * @param lastIndex 上次分页索引 第一页传空
     * @param limitNum 分页长度
     * @param callback
     */
    public void getCorrectionHistoryNew(String lastIndex, String limitNum, HttpCallback<PhotoSearchHistoryListWrapperBean> callback) {
        // Pass null for the first page to omit last_index, since Retrofit drops a null @Field; an
        // empty string sends the field with no value.
        execute(oralService.getCorrectionHistoryNew(lastIndex, limitNum), callback);
    }

    /**
     * 获取练习详情
     * @param exerciseId
     * @param callback
     */
    public void getExerciseInfo(String exerciseId, HttpCallback<ExerciseInfoEntity> callback) {
        // exerciseId is sent as the jyy_id query value.
        execute(oralService.getExerciseInfo(exerciseId), callback);
    }

    /**
     * 获取练习单元列表
     * @param callback
     */
    public void getExerciseUnitList(String gradeId, String materialVersionId, String termId, HttpCallback<ArrayList<ExerciseUnitEntity>> callback) {
        // Each argument maps to its own query key; a null argument leaves that key out of the URL.
        execute(oralService.getExerciseUnitList(gradeId, materialVersionId, termId), callback);
    }

    /**
     * 获取试卷详情
     * @param exerciseId
     * @param callback
     */
    public void getPaperInfo(String exerciseId, HttpCallback<PaperInfoEntity> callback) {
        // Despite its name, exerciseId is sent as jyy_id to the paper endpoint, not the exercise
        // one.
        execute(oralService.getPaperInfo(exerciseId), callback);
    }

    /**
     * 口算测试卷pdf下载地址接口
     * @param lessonId
     * @param stuPrintTime
     * @param callback
     */
    public void getQuizPdfUrl(String lessonId, String stuPrintTime, HttpCallback<PdfUrlEntity> callback) {
        // stuPrintTime is sent under the form field nums.
        execute(oralService.getQuizPdfUrl(lessonId, stuPrintTime), callback);
    }

    /**
     * 批改记录删除
     * @param ksbId
     * @param callback
     */
    public void submitCorrectionRecordsDeleteNew(String ksbId, HttpCallback<EmptyEntity> callback) {
        // ksbId is sent as detail_ids, passed through as a single string.
        execute(oralService.submitCorrectionRecordsDeleteNew(ksbId), callback);
    }

    /**
     * 更新打印次数
     * @param printTyp
     * @param exerciseId
     * @param callback
     */
    public void updatePrintNum(String printTyp, String exerciseId, HttpCallback<EmptyEntity> callback) {
        // printTyp becomes the form field typ and exerciseId becomes jyy_id.
        execute(oralService.updatePrintNum(printTyp, exerciseId), callback);
    }
}
