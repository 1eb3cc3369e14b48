/*
 * Shows one correction result. It reads an id from the intent bundle and asks the presenter for
 * the detail. When loadImageSuccess arrives it shows the photo, binds pan and zoom gestures over
 * the image container, and, once the ImageView has been laid out, gives the question data to
 * CorrectionResultView and requests the analysis that returns in loadAnalyzeSuccess. Callbacks
 * from the result view drive the gesture binder's scale and the container's vertical translation,
 * and one shared ObjectAnimator field keeps scroll animations from overlapping.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseLoadingActivity;
import com.garrora.monkey.lib_sdk.module.correction.customview.CorrectionResultView;
import com.garrora.monkey.lib_sdk.module.correction.customview.gesture.GestureViewBinder;
import com.garrora.monkey.lib_sdk.module.correction.customview.gesture.OnGestureTouchListener;
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.view.CorrectionCardView;
import com.garrora.monkey.lib_sdk.module.module_oral.ui.presenter.CorrectionDetailPresenter;
import com.garrora.monkey.lib_sdk.module.module_oral.ui.view.CorrectionDetailView;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;
import com.garrora.monkey.lib_sdk.utils.FileUtils;
import com.garrora.monkey.lib_sdk.utils.ImageUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CorrectionDetailActivity extends BaseLoadingActivity<CorrectionDetailPresenter> implements CorrectionDetailView, View.OnClickListener, CorrectionCardView {

    private static final String TAG = "CorrectionDetailActivit";

    private RelativeLayout mCenterView;
    private CorrectionResultView mCorrectionResultView;
    private ImageView mImageView;
    private FrameLayout mContentView;
    private LinearLayout llRootView;
    private View iv_one_more;
    /**
     * Null until loadImageSuccess receives non-null data; isAllRight checks for this.
     */
    private CorrectionEntity mCorrectionDetail;

    private GestureViewBinder gestureViewBinder;
    private int statusBarHeight;
    private String mCorrectionId;

    /**
     * The latest scroll animator; smoothScrollTo checks it to drop new requests while one runs,
     * and onDestroy cancels it.
     */
    private ObjectAnimator animation;

    private void initView() {
        mCorrectionResultView = findViewById(R.id.result_view);
        mImageView = findViewById(R.id.iv_bg_image);
        mCenterView = findViewById(R.id.center_view);
        mContentView = findViewById(R.id.share_image_content);
        llRootView = findViewById(R.id.llRoot);
        iv_one_more = findViewById(R.id.iv_one_more);
        // Hidden until loadImageSuccess has data, then shown there.
        iv_one_more.setVisibility(View.GONE);
        iv_one_more.setOnClickListener(this);
        findViewById(R.id.ivTitleBack).setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        // The intent must carry a bundle under key_bundle, or getString on the null bundle throws
        // a NullPointerException; onRetry reuses the id stored here.
        Bundle bundleExtra = getIntent().getBundleExtra("key_bundle");
        mCorrectionId = bundleExtra.getString("key_id");
        mPresenter.getCorrectionDetail(mCorrectionId,mContext);
    }


    @Override
    public void initUIAndData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 判断用户是否全对
     */
    private boolean isAllRight() {
        // Needs a loaded detail with at least 10 question images, then zero wrong and at least 10
        // correct: 12 images with 10 correct and 0 wrong gives true, while 9 correct gives false.
        if (mCorrectionDetail == null || mCorrectionDetail.getQuestionImgs().size() < 10) {
            return false;
        }
        mCorrectionDetail.getQuestionImgsNum();
        int questionImgsCorrectNum = mCorrectionDetail.getQuestionImgsCorrectNum();
        int wrongNum = mCorrectionDetail.getQuestion_imgs_wrong_num();

        return wrongNum == 0 && questionImgsCorrectNum > 9;
    }

    /**
     * 图像加载成功
     */
    @Override
    public void loadImageSuccess(Bitmap bitmap, CorrectionEntity data) {
        // Returning here binds no gestures and leaves the retake button hidden.
        if (data == null) return;
        mCorrectionDetail = data;
        // Each touch passes coordinates, scale and deltas to the result view so its marks follow
        // the moved or zoomed image.
        gestureViewBinder = GestureViewBinder.bind(this, mCenterView, mContentView, mImageView, new OnGestureTouchListener() {
            @Override
            public void onTouch(float dx, float dy, float x, float y, float scaleX, float scaleY, float scale) {
                mCorrectionResultView.onResultViewTouch(x, y, scaleX, scaleY, scale, dx, dy);
            }

            @Override
            public void isMaxTranslation(boolean isMax) {

            }
        });
        gestureViewBinder.setResultView(mCorrectionResultView);
        gestureViewBinder.setFullGroup(true);
        mCorrectionResultView.setShowCenterListener(new CorrectionResultView.OnShowCenterListener() {
            @Override
            public void showCenter(int toTranslateY) {
                // Zoom goes back to 1 first; then the container animates to translationY
                // -toTranslateY, and the scroll listener gets the same offset so the next drag
                // starts from the new position.
                if (gestureViewBinder.getScale() > 1) {
                    gestureViewBinder.setScale(1);
                }
                smoothScrollTo(mContentView, toTranslateY);
                if (gestureViewBinder.scrollGestureListener != null)
                    gestureViewBinder.scrollGestureListener.setTranslateY(-toTranslateY);
            }

            @Override
            public void closeScroll(int errorCenterY) {
                // Bottom edge on screen, with half the extra scaled height added as for centred
                // scaling: bottom 1000, translation -200, height 800, scale 1.5 gives 1000 - 200 +
                // 200 = 1000.
                float realBottom = mContentView.getBottom() + mContentView.getTranslationY() + mContentView.getHeight() * (gestureViewBinder.getScale() - 1) / 2;
                if (realBottom >= DeviceUtil.getScreenH(mContext)) {
                    return;
                }
                // If the error's y, less the status bar height, lies below the bottom edge, the
                // container moves down by the difference: realBottom 1000 and trans 1300 move it
                // 300 px.
                float trans = errorCenterY - statusBarHeight;
                if (trans > realBottom) {
                    mContentView.setTranslationY(mContentView.getTranslationY() + (trans - realBottom));
                }
            }

            @Override
            public void onPageSelected() {
                if (gestureViewBinder.getScale() > 1) {
                    gestureViewBinder.setScale(1);
                }
            }

            @Override
            public void onHide() {
                // Resets both zoom and the listener's stored offset to 0, unlike onPageSelected,
                // which only lowers zoom above 1.
                gestureViewBinder.setScale(1);
                if (gestureViewBinder.scrollGestureListener != null) {
                    gestureViewBinder.scrollGestureListener.setTranslateY(0);
                }
            }

            @Override
            public void changeQuestionCountTitle(int position) {
                // Looks up both count TextViews on every page change and passes them to the
                // presenter with the new position.
                mPresenter.changeCountToUI(position,
                        ((TextView) findViewById(R.id.tvRightCount)),
                        ((TextView) findViewById(R.id.tvWrongCount)));
            }

            @Override
            public void changeQuestionToServer(String sourceQuestionId, int optType, String optionDesc) {
            }
        });

        int rotation_angle = data.rotation_angle;
        // Only 180 rotates the bitmap; any other angle leaves it as loaded, though the angle is
        // still passed to the result view.
        if (rotation_angle == 180) {
            bitmap = ImageUtil.rotate(bitmap, 180, false);
        }
        mImageView.setImageBitmap(bitmap);
        int imgWidth = data.getImgWidth();
        int imgHeight = data.getImgHeight();
        // Uses the bitmap's own size when the entity lacks one; with a null bitmap and missing
        // sizes, zeros reach setViewPx.
        if (bitmap != null && (imgWidth == 0 || imgHeight == 0)) {
            imgWidth = bitmap.getWidth();
            imgHeight = bitmap.getHeight();
        }
        mCorrectionResultView.setViewPx(imgWidth, imgHeight);
        // The lambda needs an effectively final copy because bitmap may be reassigned above.
        final Bitmap finalBitmap = bitmap;
        // Runs after layout so the shown image size can be measured; an empty result or a zero in
        // either of its first two values closes the activity instead of drawing results. The
        // analysis is requested only after the result view has its data.
        mImageView.post(() -> {
            int[] points = FileUtils.getRealImgShowSize(mImageView);
            if (points.length == 0 || points[0] == 0 || points[1] == 0) {
                finish();
            } else {
                mCorrectionResultView.setViewOriginalPoint(points);
                mCorrectionResultView.setDataResult(mCorrectionDetail.getQuestionImgs(), mCorrectionDetail.getImgUrl(),
                        finalBitmap, rotation_angle,  mCorrectionDetail
                );
                mPresenter.getAnalyze(mCorrectionDetail);
            }
        });
        // These run at once, before the posted block, so the button and tabs appear even if that
        // block later finishes the activity.
        iv_one_more.setVisibility(View.VISIBLE);
        mPresenter.initBottomButton(this,false);
        mPresenter.initTab(mCorrectionDetail, this.findViewById(R.id.rlTabLayout));
    }

    private void shareImg() {
    }

    public void smoothScrollTo(View view, int toY) {
        smoothScrollTo(view, toY, 200);
    }

    /**
     * 平滑滚动到指定位置
     */
    public void smoothScrollTo(View view, int toY, int duration) {
        // A request made while an animation runs is dropped, not queued; toY 300 animates
        // translationY to -300, moving the view up.
        if (animation != null && animation.isStarted()) {
            return;
        }
        animation = ObjectAnimator.ofFloat(view, "translationY", -toY);
        animation.setDuration(duration);
        animation.start();
    }

    @Override
    public void onBackPressed() {
        // The result view gets the back press first; a true result consumes it.
        if (mCorrectionResultView != null && mCorrectionResultView.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the animator and releases the result view before the base teardown.
        EventBus.getDefault().unregister(this);
        if (animation != null)
            animation.cancel();
        if (mCorrectionResultView != null) {
            mCorrectionResultView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNoDoubleClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_one_more) {
            actionRetakePhoto();
        } else if (i == R.id.ivTitleBack) {
            finish();
        } else if (i == R.id.btnShare) {
            if (mCorrectionResultView != null) {
                mCorrectionResultView.hideErrorView();
            }
            shareImg();
        }

    }

    @Override
    public void loadAnalyzeSuccess(HashMap<String, AnalyzeEntity> analyzeEntityHashMap) {
        // Passes the analysis map straight to the result view, which has had setDataResult called
        // before getAnalyze was requested.
        mCorrectionResultView.setAnalyzeList(analyzeEntityHashMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the bottom buttons each time the activity returns to the foreground.
        mPresenter.initBottomButton(this,false);
    }

    @Override
    public CorrectionDetailPresenter createPresenter() {
        return new CorrectionDetailPresenter();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRetry() {
        mPresenter.getCorrectionDetail(mCorrectionId,mContext);
    }

    @Override
    public int setLayoutId() {
        return R.layout.correction_act_recognition_result;
    }

    @Override
    public void actionRetakePhoto() {
    }

    @Override
    public void actionWrongBook() {
    }

    @Override
    public int getTitleBarHeight() {
        // 80 dp converted to pixels for this device, for example 240 px at a density of 3.
        return DeviceUtil.dip2px(mContext, 80);
    }
}
