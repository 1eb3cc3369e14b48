/*
 * Loads a saved correction record for a history screen. Attaching a view creates the newer API and
 * at once requests the detail for the id stored under "key_id" in the constructor's Bundle. A
 * successful response is converted with CorrectionEntity.adapter and cached for getEntity. It
 * reaches the view only when it has questions. loadImage decodes a local image file for the view
 * and offers a retry or cancel dialog when decoding fails.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.dialog.CustomDialogHelper;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceNewApi;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionNewEntity;
import com.garrora.monkey.lib_sdk.module.correction.view.HistoryResultView;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;

public class HistoryResultPresenter extends BaseExplainPresenter<HistoryResultView> {
    /**
     * Supplies the record id read in requestHistoryData.
     */
    private Bundle sourceData;
    private CorrectionServiceNewApi correctionServiceNewApi;
    private CorrectionEntity correctionEntity;

    public HistoryResultPresenter(Bundle sourceData) {
        this.sourceData = sourceData;
    }

    public void loadImage(Activity activity, String path) {
        // Does nothing when no view is attached or the path is empty.
        if(view == null || TextUtils.isEmpty(path)) {
            return;
        }
        // decodeFile returns null for a missing or undecodable file, which leads to the dialog
        // branch.
        Bitmap bm = BitmapFactory.decodeFile(path);
        if(bm != null) {
            view.loadImageFinished(bm);
        } else {
            // The dialog needs a FragmentActivity's fragment manager, so with any other activity a
            // failed decode is silent. Retry decodes the same path again and may show the dialog
            // again, while cancel finishes the activity.
            if(activity instanceof FragmentActivity) {
                CustomDialogHelper.showOkCancelDialag(((FragmentActivity) activity).getSupportFragmentManager(), "exception", getString(R.string.monkey_sdk_correction_worm_tips),getString(R.string.monkey_sdk_correction_server_exception), getString(R.string.monkey_sdk_retry),getString(R.string.monkey_sdk_correction_cancel)
                        ,false, new CustomDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                                activity.finish();
                            }

                            @Override
                            public void doOkAction() {
                                loadImage(activity, path);
                            }
                        });
            }
        }
    }

    public void requestHistoryData() {
        // Null when the Bundle has no such key; the value is passed on unchanged.
        String recordId = sourceData.getString("key_id");
        correctionServiceNewApi.getCorrectionDetailNew(recordId, new HttpCallback<CorrectionNewEntity>() {
            @Override
            public void onSuccess(ResultEntity<CorrectionNewEntity> result) {
                CorrectionNewEntity bean = result.getData();
                if(bean != null){
                    CorrectionEntity entity = CorrectionEntity.adapter(bean);
                    // Cached even when the question list is empty, so getEntity can return a
                    // record the view was never given.
                    correctionEntity = entity;
                    if (!CommonUtils.isEmpty(entity.getQuestionImgs())) {
                        // The view may have been detached before the response arrives.
                        if (view != null) {
                            view.onHistoryData(entity);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, int code, String requestID) {

            }
        });
    }

    @Override
    public void attachView(@NonNull HistoryResultView view) {
        super.attachView(view);
        // Must be created before requestHistoryData, which uses this field straight away.
        correctionServiceNewApi = new CorrectionServiceNewApi(tag);
        //请求接口数据
        requestHistoryData();
    }

    /**
     * Null until the first successful response, and also when that response had no data.
     */
    public CorrectionEntity getEntity() {
        return correctionEntity;
    }
}
