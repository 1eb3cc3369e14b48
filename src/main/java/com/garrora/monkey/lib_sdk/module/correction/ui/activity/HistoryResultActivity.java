/*
 * Shows a stored correction result: the page image with the recognized question regions drawn over
 * it. The presenter, built from the intent's "key_bundle", reports the record through
 * onHistoryData. That callback asks the presenter to load the image, fetch analysis and set up
 * tabs. When the image arrives, loadImageFinished rotates it if needed and shows it. It gives the
 * overlay the pixel size and, after layout, the displayed size plus the question data.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity;
import com.garrora.monkey.lib_sdk.module.correction.customview.CorrectionResultView;
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.ui.presenter.HistoryResultPresenter;
import com.garrora.monkey.lib_sdk.module.correction.view.CorrectionCardView;
import com.garrora.monkey.lib_sdk.module.correction.view.HistoryResultView;
import com.garrora.monkey.lib_sdk.utils.FileUtils;
import com.garrora.monkey.lib_sdk.utils.ImageUtil;

import java.util.HashMap;

public class HistoryResultActivity extends BaseActivity<HistoryResultPresenter> implements
        HistoryResultView,
        CorrectionCardView {

    private CorrectionResultView mCorrectionResultView;
    private ImageView            mImageView;
    private View                 ivOneMore;
    private RelativeLayout       mCenterView;
    private FrameLayout          mContentView;
    private View                 ivBackView;

    @Override
    public int setLayoutId() {
        return R.layout.correction_act_recognition_result;
    }

    @Override
    public void initUIAndData(Bundle savedInstanceState) {
        mCorrectionResultView = findViewById(R.id.result_view);
        mImageView = findViewById(R.id.iv_bg_image);
        ivOneMore = findViewById(R.id.iv_one_more);
        mCenterView = findViewById(R.id.center_view);
        mContentView = findViewById(R.id.share_image_content);
        ivBackView = findViewById(R.id.ivTitleBack);
        ivOneMore.setOnClickListener(this);
        ivBackView.setOnClickListener(this);
    }

    @Override
    public void loadImageFinished(Bitmap bitmap) {
        // Without the record there is no angle, size or question data, so nothing is shown.
        if (mPresenter == null || mPresenter.getEntity() == null) {
            return;
        }
        int rotation_angle = mPresenter.getEntity().rotation_angle;
        Bitmap retBitmap = bitmap;
        // Only a 180-degree angle rotates the bitmap here; other angles show it as loaded, though
        // the angle still goes to setDataResult.
        if (rotation_angle == 180) {
            retBitmap = ImageUtil.rotate(bitmap, 180, false);
        }
        if (mImageView != null) {
            mImageView.setImageBitmap(retBitmap);
        }
        int imgWidth = mPresenter.getEntity().getImgWidth();
        int imgHeight = mPresenter.getEntity().getImgHeight();
        if (bitmap != null) {
            // Falls back to the bitmap's own size when the record lacks either dimension. For
            // example, a 0 x 0 record with a 1080 x 1920 bitmap gives 1080 x 1920. A 180-degree
            // turn keeps width and height, so the unrotated bitmap serves. If the bitmap is also
            // null, zeros pass through.
            if (imgWidth == 0 || imgHeight == 0) {
                imgWidth = bitmap.getWidth();
                imgHeight = bitmap.getHeight();
            }
        }
        if(mCorrectionResultView != null)
            mCorrectionResultView.setViewPx(imgWidth, imgHeight);

        if (mImageView != null) {
            // Copied to an effectively final local so the lambda can capture it.
            final Bitmap temp = retBitmap;
            // 等图片布局完成后再取实际显示尺寸
            mImageView.post(() -> {
                int[] imgShowSize = FileUtils.getRealImgShowSize(mImageView);
                // An empty result or a zero width or height is treated as a broken picture, so the
                // screen shows a toast and closes.
                if (imgShowSize.length == 0 || imgShowSize[0] == 0 || imgShowSize[1] == 0) {
                    showToast(R.string.monkey_sdk_correction_picture_broken);
                    finish();
                    return;
                }
                if(mCorrectionResultView != null) {
                    mCorrectionResultView.setViewOriginalPoint(imgShowSize);
                    mCorrectionResultView.setDataResult(mPresenter.getEntity().getQuestionImgs(),
                            mPresenter.getEntity().getImgUrl(), temp, rotation_angle,
                            mPresenter
                                    .getEntity());
                }
            });
        }
    }

    @Override
    public HistoryResultPresenter createPresenter() {
        // If the intent carries no "key_bundle", getBundleExtra returns null and the presenter
        // receives null.
        return new HistoryResultPresenter(getIntent().getBundleExtra("key_bundle"));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onHistoryData(CorrectionEntity entity) {
        // The image load is started first; its result returns later through loadImageFinished.
        mPresenter.loadImage(this, entity.getLocalPath());
        mPresenter.getAnalyze(entity);
        mPresenter.initTab(entity,findViewById(R.id.rlTabLayout));
    }

    @Override
    public void loadAnalyzeSuccess(HashMap<String, AnalyzeEntity> hashMap) {

    }

    @Override
    public void actionRetakePhoto() {
    }

    @Override
    public void actionWrongBook() {

    }

    @Override
    public void submitClassWorkResult(boolean status, String msg) {

    }
}
