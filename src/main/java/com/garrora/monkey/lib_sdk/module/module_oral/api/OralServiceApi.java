/*
 * Wraps OralService calls for callers, turning each request into an Observable and passing it with
 * a callback to the inherited execute. The open-API detail call takes the user ID from the
 * TMOPhotoCorrectionManager singleton and the device ID from DeviceUtil. The open-API history call
 * takes both from its caller. The constructor's tag goes to BaseServiceApi.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.api;

import android.text.TextUtils;

import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;
import com.garrora.monkey.lib_sdk.common.entity.PageEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.common.retrofit.api.BaseServiceApi;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.module_oral.entity.HistoryEntity;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

public class OralServiceApi extends BaseServiceApi {
    /**
     * Retrofit proxy created for each instance from the shared RetrofitManager's Retrofit.
     */
    OralService oralService = RetrofitManager.getInstance()
            .provideRetrofit()
            .create(OralService.class);

    public OralServiceApi(Object tag) {
        super(tag);
    }

    public void getSdkCorrectionDetail(long id, HttpCallback<CorrectionEntity> httpCallback){
        TMOPhotoCorrectionManager mPhotoManager = TMOPhotoCorrectionManager.getInstance();
        String tempId = mPhotoManager.getMonkeyUserID();
        // A null or empty user ID is sent as an empty string, so the user_id parameter is still
        // present instead of being left out, as Retrofit does for a null query value.
        if(TextUtils.isEmpty(tempId)) tempId = "";
        execute(oralService.getSdkCorrectionDetail(id, tempId, DeviceUtil.getIME()),httpCallback);
    }

    public void getCorrectionDetail(long id, HttpCallback<CorrectionEntity> httpCallback){
        execute(oralService.getCorrectionDetail(id),httpCallback);
    }

    // the first argument is not used
    public void getCorrectionHistory(int reserved, int page, int page_size, HttpCallback<PageEntity<HistoryEntity>>  httpCallback){
        execute(oralService.getCorrectionHistory(page,page_size), httpCallback);
    }

    /**
     * Unlike getSdkCorrectionDetail, this passes uid and deviceId through unchanged, so a null uid
     * leaves user_id out of the request.
     */
    public void getSdkCorrectionHistory(int page, int page_size, String uid, String deviceId, HttpCallback<PageEntity<HistoryEntity>>  httpCallback){
        execute(oralService.getSdkCorrectionHistory(page,page_size,uid,deviceId), httpCallback);
    }
}
