/*
 * Runs a step-by-step first-use guide for the recite feature on top of a ReciteComponent.
 * showGuide picks the first usable track on the current page and the tab chooser's bounds. If
 * either is missing, it unbinds itself and quits; otherwise it shows step one. A tap on the focus
 * view moves to step two, while showStepThreeGuide and showStepFourGuide are called from outside
 * and run only when guideStep holds the step before. Each step swaps the Lottie text animation,
 * the voice clip and the tap-hand position, and handleGuideEnd marks the guide as shown and
 * returns the recite component to its normal state.
 */
package diyi.book.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.PagesDTO;
import diyi.book.componnet.BaseGuideComponent;
import diyi.book.controller.DyBaseClickReadController;

public final class GuideNewReciteComponent extends BaseGuideComponent {

    private PagesDTO.TrackInfoBean trackInfo;
    private ReciteComponent controller;
    /**
     * Current guide step, 1 to 4 or 8. Steps three and four check it as a gate, so they cannot run
     * early or twice; step eight sets it without a check.
     */
    int guideStep;

    public GuideNewReciteComponent(Context context, ReciteComponent reciteComponent) {
        super(context);
        controller = reciteComponent;
    }

    @Override
    public final void showGuide() {
        PagesDTO pagesDTO = mController.getCurrentPage();
        PagesDTO.TrackInfoBean tempTrackInfo = null;
        // first track of the page that has both its rects set
        if (pagesDTO != null && pagesDTO.track_info != null && pagesDTO.track_info.size() > 0) {
            for (PagesDTO.TrackInfoBean item : pagesDTO.track_info) {
                if (item != null && item.trackRect != null && item.globalRect != null) {
                    tempTrackInfo = item;
                    break;
                }
            }
        }
        trackInfo = tempTrackInfo;
        // Quitting here unbinds the component before isGuideMode is set, so the recite component
        // is left untouched.
        if (!trackCanUse(trackInfo)) {
            mController.unbindComponent(this);
            LogUtil.log("GuideNewReciteComponent", 4, "trackCanUse is not,we will quit");
            return;
        }
        // isGuideMode is set before the tab is checked, so the null-tab path below has to clear it
        // again.
        controller.isGuideMode = true;
        final RectF chooseViewRect;
        if (controller.tabChoose != null) {
            // The bounds come from getLeft/getTop/getRight/getBottom, so they are relative to the
            // tab's parent; this rect is the circle highlighted in step one.
            chooseViewRect = new RectF(
                controller.tabChoose.getLeft(),
                controller.tabChoose.getTop(),
                controller.tabChoose.getRight(),
                controller.tabChoose.getBottom()
            );
        } else {
            chooseViewRect = null;
        }
        if (chooseViewRect == null) {
            controller.isGuideMode = false;
            mController.unbindComponent(this);
            LogUtil.log("GuideNewReciteComponent", 4, "chooseViewRect is null,we will quit");
            return;
        }
        LogUtil.log("GuideNewReciteComponent", 2, "showGuide1");
        guideStep = 1;
        resetFocusView();
        guideLottieTextView.setVisibility(View.GONE);
        focusView.canBeClickTwice(true);
        cl_btn.setVisibility(View.GONE);
        // The panel is shown on the next frame and step one 200 ms later, so the highlight and
        // text are placed only after the panel is visible.
        focusView.post(() -> showRecitePanel());
        focusView.postDelayed(() -> showStepOneGuide(chooseViewRect), 200L);
        mediaPlayer.play("file:///android_asset/guid_voice/recite/guid_recite_voice1.mp3");
        // Only a tap while guideStep is 1 moves the guide on, and long clicks stay disabled.
        focusView.setOnClickListener(v -> onFocusClicked(v));
        focusView.setOnLongClickListener(null);
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        view.setVisibility(View.GONE);
        ivEnd.setImageResource(R.drawable.recite_guide_end);
    }

    @Override
    public final void handleGuideEnd() {
        super.handleGuideEnd();
        // The shown flag is written only when isGuidRecite90300 returns false.
        if (!PreferenceUtil.isGuidRecite90300(mContext)) {
            PreferenceUtil.setGuidReciteShown(mContext);
        }
        // Leaves guide mode first, then cancels any result list, clears checked tracks and resets
        // recite state before the normal controls are shown again.
        controller.isGuideMode = false;
        if (controller.resultListView != null) {
            controller.resultListView.cancel();
        }
        controller.clearCheckedTracks();
        controller.resetRecite();
        controller.postRefreshEvent();
        controller.resetReciteState();
        controller.setControlsVisible(true);
        // The track list is handed back to the evaluation background only when there is more than
        // one track; with zero or one, it keeps its current list.
        if (controller.trackInfos != null && controller.trackInfos.size() > 1) {
            controller.evaluationBg.setTrackInfoList(controller.trackInfos);
        }
        controller.evaluationBg.enterPrepare(false);
        controller.exitPrepare();
        controller.mController.setBookOrderFloatShowing(false);
        // Reloads the page's saved recite info, with the recite component passed in as the
        // receiver.
        controller.mController.getReciteHelper().fetchPageReciteInfo(controller);
    }

    /**
     * Removes the shadow and the evaluation widgets, then makes the guide overlay visible over the
     * page.
     */
    private void showRecitePanel() {
        controller.setShadowBackground(false);
        controller.evaluationBg.hideEvaluationWidgets();
        getView().setVisibility(View.VISIBLE);
    }

    private void onFocusClicked(View view) {
        if(guideStep == 1){
            showStepTwoGuide();
        }
    }

    private void showStepTwoGuide() {
        guideStep = 2;
        LogUtil.log("GuideNewReciteComponent", 2, "showGuide2");
        controller.postRefreshEvent();
        controller.resetReciteState();
        focusView.setVisibility(View.GONE);
        controller.enterPrepare();
        resetFocusView();
        cl_btn.setVisibility(View.GONE);
        // Adding globalRect.top shifts only the track's vertical bounds. For example,
        // trackRect.top 40 with globalRect.top 300 gives 340.
        RectF rectF = trackInfo.trackRect;
        int offsetY = trackInfo.globalRect.top;
        float textViewTop = rectF.top + (float) offsetY;
        float textViewBottom = rectF.bottom + offsetY;
        guideLottieTextView.setAnimation("guide/guide_magic_recite_2/data.json");
        guideLottieTextView.setImageAssetsFolder("guide/guide_magic_recite_2/images");
        guideLottieTextView.playAnimation();
        calculateGuidLottieTextViewLocation(guideLottieTextView,
            textViewTop,
            textViewBottom
        );
        Rect r = new Rect();
        guideLottieTextView.getGlobalVisibleRect(r);
        showVisibleAnimation(guideLottieTextView, r, null);
        guideLottieTapView.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams tapParams = (ConstraintLayout.LayoutParams) guideLottieTapView.getLayoutParams();
        // Puts the tap hand's centre at the shifted bottom edge and at trackRect.right by
        // subtracting half its height and half its width.
        tapParams.topMargin = (int) (textViewBottom - tapHalfH);
        tapParams.leftMargin = (int)(trackInfo.trackRect.right - tapHalfW);
        guideLottieYanHuaView.setVisibility(View.GONE);
        focusView.setOnClickListener(null);
        focusView.setOnLongClickListener(null);

        tvGuideSkip.setVisibility(View.VISIBLE);
        mediaPlayer.play("file:///android_asset/guid_voice/recite/guid_recite_voice2.mp3");
    }

    public final void showStepThreeGuide() {
        LogUtil.log("GuideNewReciteComponent", 2, "showGuide3");
        // Ignored unless step two is showing, so an early or repeated call has no effect.
        if (guideStep != 2) return;
        guideStep = 3;
        controller.setPrepareButtonsVisible(true);
        resetFocusView();
        cl_btn.setVisibility(View.GONE);
        guideLottieTextView.setAnimation("guide/guide_magic_recite_3/data.json");
        guideLottieTextView.setImageAssetsFolder("guide/guide_magic_recite_3/images");
        guideLottieTextView.playAnimation();
        View prepareReciteBtn = controller.prepareReciteBtn;
        if (prepareReciteBtn != null) {
            // Runs after the button's next layout pass, because moveTapViewTo reads its measured
            // size and window location.
            prepareReciteBtn.post(() -> moveTapViewTo(prepareReciteBtn));
        } else {
            LogUtil.error("GuideNewReciteComponent", null, "开始背诵按钮的rect获取为空，故不展示引导小手");
        }
        mediaPlayer.play("file:///android_asset/guid_voice/recite/guid_recite_voice3.mp3");
        guideLottieYanHuaView.setVisibility(View.GONE);
        focusView.setOnClickListener(null);
        focusView.setOnLongClickListener(null);

        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    public final void showStepFourGuide() {
        LogUtil.log("GuideNewReciteComponent", 2, "showGuide4");
        // Ignored unless step three is showing.
        if (guideStep != 3) return;
        guideStep = 4;
        resetFocusView();
        controller.evaluationBg.hideEvaluationWidgets();
        cl_btn.setVisibility(View.GONE);
        guideLottieTextView.setVisibility(View.GONE);
        guideLottieTapView.setVisibility(View.GONE);
        guideLottieYanHuaView.setVisibility(View.GONE);
        focusView.setOnClickListener(null);
        focusView.setOnLongClickListener(null);
        tvGuideSkip.setVisibility(View.VISIBLE);
        // Inflating the tips view shows the dialog. Its button hides it and starts reciting, and
        // the close icon does the same through performClick.
        if (recite_tips_dialog != null) {
            View view = recite_tips_dialog.inflate();
            TextView content = view.findViewById(R.id.content);
            content.setText("1.靠近设备，大声背诵，吐字清晰，语速适中（不用刻意快或者慢，语速适中更能提高识别准确率）\n" +
                "\n" +
                "2.对于长内容，匀速背诵，适当停顿，系统将捕获你的录音结果，不会打断你的背诵思路");
            Button btn = view.findViewById(R.id.btn);
            btn.setOnClickListener(v -> onGuideButtonClicked(view, v));
            ImageView iv = view.findViewById(R.id.dialog_close);
            iv.setOnClickListener(v -> btn.performClick());
        }
    }

    /**
     * Hides the tips dialog, brings back the evaluation widgets and starts reciting, which hands
     * step four over to the real recite flow.
     */
    private void onGuideButtonClicked(View dialogView, View btnClick) {
        dialogView.setVisibility(View.GONE);
        if (controller != null) {
            controller.evaluationBg.showEvaluationWidgets();
            controller.startReciting(false);
        }
    }

    private void showStepOneGuide(RectF viewRect) {
        // The circle radius is half the tab width plus 15; for example, a tab 100 wide gets a
        // radius of 65.
        focusView.addCircle(viewRect, viewRect.width() / 2f + 15f);
        guideLottieTextView.setVisibility(View.VISIBLE);
        guideLottieTextView.setAnimation("guide/guide_magic_recite_1/data.json");
        guideLottieTextView.setImageAssetsFolder("guide/guide_magic_recite_1/images");
        guideLottieTextView.playAnimation();
        calculateGuidLottieTextViewLocation(guideLottieTextView,
            viewRect.top,
            viewRect.bottom
        );
        Rect r = new Rect();
        guideLottieTextView.getGlobalVisibleRect(r);
        showVisibleAnimation(guideLottieTextView, r, null);
        guideLottieTapView.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams tapParams = (ConstraintLayout.LayoutParams) guideLottieTapView.getLayoutParams();
        // The tap hand's top-left corner goes at the tab's top-left corner.
        tapParams.topMargin = (int) viewRect.top;
        tapParams.leftMargin = (int) viewRect.left;
        guideLottieYanHuaView.setVisibility(View.GONE);

        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    /**
     * Final step. It sets guideStep without a gate, and its end image ends the guide through
     * handleGuideEnd.
     */
    public final void showStepEightGuide() {
        guideStep = 8;
        LogUtil.log("GuideNewReciteComponent", 2, "showGuide8");
        resetFocusView();
        mediaPlayer.play("file:///android_asset/guid_voice/recite/guid_recite_voice8.mp3");
        guideLottieTextView.setVisibility(View.VISIBLE);
        guideLottieTextView.setAnimation("guide/guide_magic_recite_8/data.json");
        guideLottieTextView.setImageAssetsFolder("guide/guide_magic_recite_8/images");
        guideLottieTextView.playAnimation();
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) guideLottieTextView.getLayoutParams();
        // The top margin is half of screenHeight minus 140dp. For example, 1920 px with 140dp =
        // 420 px gives 750.
        p.topMargin = (screenHeight - Utils.dp2px(mContext, 140.0F)) / 2;
        focusView.setOnClickListener(null);
        ivEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGuideEnd();
            }
        });
        Rect r = new Rect();
        guideLottieTextView.getGlobalVisibleRect(r);
        // The end image appears only after the text animation finishes, and then gets its own
        // reveal animation.
        showVisibleAnimation(guideLottieTextView, r, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivEnd.setVisibility(View.VISIBLE);
                Rect endRect = new Rect();
                ivEnd.getGlobalVisibleRect(endRect);
                showVisibleAnimation(ivEnd, endRect, null);
            }
        });

        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    /**
     * Positions the tap hand from the view's window location: its top sits half the view's height
     * above the view, and its left sits at the view's horizontal centre. For example, a 200x80
     * button at (100, 500) gives top 460 and left 200.
     */
    private void moveTapViewTo(View view) {
        guideLottieTapView.setVisibility(View.VISIBLE);
        RectF startRect = null;
        if (view != null) {
            int myWidth = view.getMeasuredWidth();
            int myHeight = view.getMeasuredHeight();
            int[] tempLocation = new int[2];
            view.getLocationInWindow(tempLocation);
            startRect = new RectF(tempLocation[0], tempLocation[1], tempLocation[0] + myWidth, tempLocation[1] + myHeight);
        }
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) guideLottieTapView.getLayoutParams();
        p.topMargin = (int) (startRect.top - startRect.height() / 2);
        p.leftMargin = (int) (startRect.left + startRect.width() / 2);
        guideLottieTapView.setLayoutParams(p);
    }

    @Override
    public final void release() {
        super.release();
        LogUtil.log("GuideNewReciteComponent", 2, "release");
    }

    @Override
    public final void attach(@NonNull DyBaseClickReadController clickReadController) {
        super.attach(clickReadController);
        LogUtil.log("GuideNewReciteComponent", 2, "attach");
    }

}
