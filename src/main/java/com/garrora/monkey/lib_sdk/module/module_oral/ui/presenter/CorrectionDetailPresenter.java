/*
 * Fetches one correction record for a homework id and downloads its image before handing both to
 * the view. getCorrectionDetail checks for a view and network, shows loading and calls the
 * service. On success the response is adapted to a CorrectionEntity, stamped with the response
 * trace id and passed to loadImage. loadImage loads the bitmap and delivers it with the entity
 * through loadImageSuccess. Request and image failures end in showError. attachView must run
 * before getCorrectionDetail because it creates the service client.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.library.imageloader.QzImageLoader;
import com.garrora.monkey.lib_sdk.library.imageloader.SimpleJzbResourceTarget;
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceNewApi;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionNewEntity;
import com.garrora.monkey.lib_sdk.module.correction.ui.presenter.BaseExplainPresenter;
import com.garrora.monkey.lib_sdk.module.module_oral.ui.view.CorrectionDetailView;
import com.garrora.monkey.lib_sdk.utils.NetworkUtil;

/**
 * 批改详情界面
 */
public class CorrectionDetailPresenter extends BaseExplainPresenter<CorrectionDetailView> {
    /**
     * Created in attachView with the presenter's tag, so it exists only after a view is attached.
     */
    private CorrectionServiceNewApi correctionServiceNewApi;

    /**
     * A null entity shows a fixed error message and stops. Otherwise the bitmap arrives later
     * through the target callbacks below.
     */
    private void loadImage(Context context, final CorrectionEntity result) {
        if (result == null) {
            view.showError("\u670d\u52a1\u5f00\u5c0f\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "", "");
            return;
        }
        if (view == null) {
            return;
        }
        // The image is decoded as a Bitmap so the view gets a ready image together with the entity
        // it belongs to.
        QzImageLoader.loadImage(context, result.getImgUrl())
                .asBitmap()
                .into(new SimpleJzbResourceTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        view.showError("\u670d\u52a1\u5f00\u5c0f\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "", "");
                    }

                    @Override
                    public void onResourceArrive(Bitmap bitmap) {
                        super.onResourceArrive(bitmap);
                        // The view can be detached while the image downloads, so it is checked
                        // again before use.
                        if (view == null) return;
                        view.hideLoading();
                        view.loadImageSuccess(bitmap, result);
                    }
                });
    }

    /**
     * Hides loading and shows the server message, with both extra error fields empty.
     */
    private void onLoadError(String message, int errorCode, String traceId, boolean feedBack) {
        view.hideLoading();
        view.showError(message, "", "");
    }

    public void getCorrectionDetail(String homeWorkId, final Context context) {
        if (view == null) return;
        // The network is checked before showLoading so no spinner appears when offline.
        if (!NetworkUtil.isNetAvailable()) {
            view.showError(context.getString(R.string.net_unavailable), null, "");
            return;
        }
        view.showLoading();
        correctionServiceNewApi.getCorrectionDetailNew(homeWorkId, new HttpCallback<CorrectionNewEntity>() {
            @Override
            public void onSuccess(ResultEntity<CorrectionNewEntity> response) {
                // Converts the response payload to CorrectionEntity and copies the response trace
                // id onto it, so the view receives the id along with the entity.
                CorrectionEntity entity = CorrectionEntity.adapter(response.getData());
                entity.trace_id = response.getTraceId();
                loadImage(context, entity);
            }

            @Override
            public void onError(String message, int errorCode, String oprTraceId) {
                onLoadError(message, errorCode, oprTraceId, true);
            }
        });
    }

    @Override
    public void attachView(@NonNull CorrectionDetailView view) {
        super.attachView(view);
        correctionServiceNewApi = new CorrectionServiceNewApi(tag);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
