/*
 * Runs a guided overlay on the click-read screen. The constructor turns the fixed tap-animation
 * sizes into pixels, and attach takes the controller's audio player. initView binds the guide
 * layout, hides the answer buttons, resets the focus overlay and pauses listen-book playback, then
 * posts showGuide so the concrete guide starts after layout. The skip button ends the guide
 * through handleGuideEnd and then restores controller or listen-book state according to from and
 * subjectParseMode. The placement helpers set top and left margins for the tap and text animations
 * from the screen position of a highlighted track.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.melvonix.listenbook.ListenBookController;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.recite.GuideNewReciteComponent;

import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.view.GuideFocusView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseGuideComponent extends DyBaseComponent {


    protected jalrorix.booksdk.media.AudioPlayer mediaPlayer;
    protected final int screenWidth;
    protected final int screenHeight;
    protected TextView tvGuideSkip;
    protected ViewStub recite_tips_dialog;
    protected GuideFocusView focusView;
    protected LottieAnimationView guideLottieTextView;
    protected LottieAnimationView markNoteLottie;
    protected LottieAnimationView guideLottieTapView;
    protected LottieAnimationView guideLottieYanHuaView;
    protected ImageView answerModeIcon;
    protected LinearLayout cl_btn;
    protected ImageView ivNo;
    protected ImageView ivYes;
    public ImageView ivEnd;
    protected ImageView nextStep;
    /**
     * Half and full sizes of the tap animation in pixels (56 by 51 dp halves, 112 by 102 dp full);
     * setGuideLottieTapViewParamsLayout uses the halves to centre the animation on a track.
     */
    protected final int tapHalfW;
    protected final int tapHalfH;
    protected final int tapW;
    protected final int tapH;
    protected LottieAnimationView listenBookLottieTap;
    /**
     * The skip handler also branches on 3 and 5; any value it does not match only calls
     * onResumeHook.
     */
    protected int from; //0:主动触发； 8：vip引导
    /**
     * When true and from is 0 or 5, skipping calls exitAnswerMode and clears this flag.
     */
    protected boolean subjectParseMode;

    public BaseGuideComponent(Context context) {
        super(context);
        // Index 0 of getScreenSize is the width and index 1 the height; both are fixed for the
        // component's lifetime.
        screenWidth = Utils.getScreenSize(context)[0];
        screenHeight = Utils.getScreenSize(context)[1];
        tapHalfW = Utils.dp2px(context, 56);
        tapHalfH = Utils.dp2px(context, 51);
        tapW = Utils.dp2px(context, 112);
        tapH = Utils.dp2px(context, 102);
    }

    @Override
    public void attach(@NonNull DyBaseClickReadController controller) {
        super.attach(controller);
        // stopPlay uses this player, so it must not be called before attach.
        mediaPlayer = controller.getMediaPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_newclick_guide;
    }

    /**
     * Hides the floating listen-book view and clears its VIP-guide flag; resumeAndPause is only
     * called while audio is playing, so a stopped player is left alone.
     */
    protected void pauseListenBook(){
        ListenBookFloatViewController.getInstance().goneFloatView(mContext);
        ListenBookController.INSTANCE.setShowVIPGuide(false);
        if(ListenBookController.INSTANCE.isPlaying()) {
            ListenBookController.INSTANCE.resumeAndPause(true, false);
        }
    }

    /**
     * Only shows the floating view again; it does not restart audio paused by pauseListenBook.
     */
    protected void resumeListenBook(){
        ListenBookFloatViewController.getInstance().visibleFloatView(mContext);
    }

    /**
     * answerModeIcon is bound in initView, so this must run after it.
     */
    protected void exitAnswerMode() {
        mController.onResume();
        answerModeIcon.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Hides the skip button along with the tap, YanHua and mark-note animations, so showGuide must
     * make them visible itself.
     */
    protected void resetFocusView() {
        focusView.reset();
        focusView.setTapView(guideLottieTapView);
        guideLottieTapView.setVisibility(View.GONE);
        guideLottieYanHuaView.setVisibility(View.GONE);
        tvGuideSkip.setVisibility(View.GONE);
        markNoteLottie.setVisibility(View.GONE);
    }

    @Override
    public  void initView(View view) {
        recite_tips_dialog = view.findViewById(R.id.recite_tips_dialog);
        focusView = view.findViewById(R.id.focus_view);
        guideLottieTextView = view.findViewById(R.id.iv1);
        // Hardware rendering and merge paths are set on each of the three Lottie views bound here;
        // markNoteLottie keeps its defaults.
        guideLottieTextView.setRenderMode(RenderMode.HARDWARE);
        guideLottieTextView.enableMergePathsForKitKatAndAbove(true);
        guideLottieTapView = view.findViewById(R.id.ivTap);
        guideLottieTapView.setRenderMode(RenderMode.HARDWARE);
        guideLottieTapView.enableMergePathsForKitKatAndAbove(true);

        guideLottieYanHuaView = view.findViewById(R.id.ivYanHua);
        guideLottieYanHuaView.setRenderMode(RenderMode.HARDWARE);
        guideLottieYanHuaView.enableMergePathsForKitKatAndAbove(true);
        cl_btn = view.findViewById(R.id.cl_btn);
        ivNo = view.findViewById(R.id.iv_no);
        ivYes = view.findViewById(R.id.iv_yes);
        ivEnd = view.findViewById(R.id.iv_end);
        answerModeIcon = view.findViewById(R.id.answer_mode);
        nextStep = view.findViewById(R.id.tv_next_step);
        tvGuideSkip = view.findViewById(R.id.tv_guide_skip);
        markNoteLottie = view.findViewById(R.id.markNoteLottie);
        cl_btn.setVisibility(View.GONE);
        ivEnd.setVisibility(View.GONE);
        nextStep.setVisibility(View.GONE);
        focusView.setBgColor(ContextCompat.getColor(mContext,R.color.click_read_shadow_color));
        resetFocusView();
        // Every guide pauses listen-book audio and hides its floating view as soon as its views
        // are bound.
        pauseListenBook();

        // handleGuideEnd runs first and unbinds this component, so the branches below work on
        // state left by that unbind. For example, from 5 with subjectParseMode false fails its
        // branch and reaches the final else, which only calls onResumeHook.
        tvGuideSkip.setOnClickListener(v->{
            handleGuideEnd();
            if (from == 0) {
                if (subjectParseMode) {
                    exitAnswerMode();
                    subjectParseMode = false;
                }else {
                    // The cast requires mContext to be an Activity; any other context throws
                    // ClassCastException here.
                    FrameLayout layout = ListenBookFloatViewController.getInstance().getActivityRoot((Activity) mContext);
                    if (layout != null && listenBookLottieTap != null) {
                        layout.removeView(listenBookLottieTap);
                    }
                }
            } else if(from == 3) {
                // Posts a refresh event for the current page position with the "pause_wk_video"
                // key before resuming the controller hook.
                EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(),
                        "pause_wk_video", null));
                mController.onResumeHook();
            } else if (from == 5 && subjectParseMode) {
                exitAnswerMode();
                subjectParseMode = false;
            } else if (from == 8){
                // handleGuideEnd has just shown the floating view again, so this branch closes and
                // hides it once more.
                hideGuideLottie();
                ListenBookFloatViewController.getInstance().closeFloatView();
                ListenBookFloatViewController.getInstance().goneFloatView(mContext);
                ListenBookController.INSTANCE.setShowVIPGuide(false);
                mController.onResumeHook();
            }else{
                mController.onResumeHook();
            }
        });

        // Posting defers showGuide until after the current layout pass, so the bound views have
        // sizes when it runs.
        view.post(this::showGuide);

    }


    @Override
    public void release() {

    }


    /**
     * Also schedules updateListenBookLayout, which adds the floating view's rectangle to the focus
     * view after 600 ms. An exception from the root lookup or removeView is printed, and the
     * finally block still hides the tap animation when it exists.
     */
    public void hideGuideLottie() {
        updateListenBookLayout();
        try{
            FrameLayout layout = ListenBookFloatViewController.getInstance().getActivityRoot((Activity) mContext);
            if (layout != null) {
                layout.removeView(listenBookLottieTap);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (listenBookLottieTap !=null) {
                listenBookLottieTap.setVisibility(View.GONE);
            }
        }
    }

    public abstract void showGuide();

    /**
     * Follows the same steps as the from 8 skip branch, but leaves the floating view open, only
     * hiding it.
     */
    public void listenBookComplete() {
        handleGuideEnd();
        ListenBookFloatViewController.getInstance().goneFloatView(mContext);
        ListenBookController.INSTANCE.setShowVIPGuide(false);
        mController.onResumeHook();
    }

    /**
     * For the two types checked by instanceof, it only unbinds. Otherwise it also turns controller
     * tools off and shows the floating listen-book view again after unbinding.
     */
    public void handleGuideEnd(){
        if(this instanceof GuideNewReciteComponent || this instanceof DyGuideFollowComponent)
            mController.unbindComponent(this);
        else{
            mController.onToolsChanged(false);
            mController.unbindComponent(this);
            resumeListenBook();
        }
    }

    /**
     * A track is usable only when the bean and both of its rectangles are non-null.
     */
    protected boolean trackCanUse(PagesDTO.TrackInfoBean trackInfoBean) {
        if(trackInfoBean == null || trackInfoBean.trackRect == null  || trackInfoBean.globalRect == null)
            return false;
        else
            return true;
    }

    /**
     * Centres the tap animation on the track, shifted 20 px right and down. For example, at
     * density 2 the halves are 112 and 102 px, so a track centred at (300, 500) gives leftMargin
     * 208 and topMargin 418. The params are changed in place, so they take effect at the next
     * layout.
     */
    public void setGuideLottieTapViewParamsLayout(RectF trackRect) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)guideLottieTapView.getLayoutParams();
        params.topMargin = (int) (trackRect.centerY() - tapHalfH + 20);
        params.leftMargin = (int) (trackRect.centerX() - tapHalfW + 20);
    }

    /**
     * Places a 120 dp tall text block below the track when the track's centre is in the upper half
     * of the screen, otherwise above it. Below: bottom plus 56.5 dp, then bottom if that
     * overflows, then (int)(top - textHeight) / 2. Above: top minus 56.5 dp minus the height, or
     * (top - textHeight) / 2 when that is negative. For example, at density 2 on a 2000 px screen,
     * top 400 and bottom 600 give 600 + 113 = 713, which fits.
     */
    protected void calculateGuidLottieTextViewLocation(View view, float top, float bottom) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.getLayoutParams();
        int textHeight = Utils.dp2px(mContext,120);
            if(screenHeight / 2f > (top + bottom) / 2){
                int condition = (int) (bottom + Utils.dp2px(mContext,56.5f));
                if(condition + textHeight > screenHeight){
                    condition = (int) bottom;
                    if(condition + textHeight > screenHeight){
                        condition = (int) (top-textHeight) /2;
                    }
                }
                params.topMargin = condition;
        }else {
                int condition = (int) (top - Utils.dp2px(mContext,56.5f) - textHeight);
                if(condition < 0){
                    condition = (int) (top - textHeight) /2;
                }
                params.topMargin = condition;
        }
    }

    /**
     * Applies the same placement rule as calculateGuidLottieTextViewLocation to
     * guideLottieTextView. For example, at density 2, top 1500 and bottom 1700 lie below the
     * middle, giving 1500 - 113 - 240 = 1147.
     */
    public void setGuideLottieTextViewParamsLayout(float top, float bottom) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)guideLottieTextView.getLayoutParams();
        int textHeight = Utils.dp2px(mContext,120);
            if(screenHeight / 2f > (top + bottom) / 2){
                int condition = (int) (bottom + Utils.dp2px(mContext,56.5f));
                if(condition + textHeight > screenHeight){
                    condition = (int) bottom;
                    if(condition + textHeight > screenHeight){
                        condition = (int) (top-textHeight) /2;
                    }
                }
                params.topMargin = condition;
        }else {
                int condition = (int) (top - Utils.dp2px(mContext,56.5f) - textHeight);
                if(condition < 0){
                    condition = (int) (top - textHeight) /2;
                }
                params.topMargin = condition;
        }
    }

    /**
     * Slides the view in from the left while fading it in over 200 ms. X starts at -(centerX +
     * width), overshoots to 30 and settles at 0; for a rect with centerX 200 and width 100 it
     * starts at -300.
     */
    public void showVisibleAnimation(View views, Rect rect, Animator.AnimatorListener listener){
        AnimatorSet set = new AnimatorSet();
        final ObjectAnimator transition = ObjectAnimator.ofFloat(views,
                View.TRANSLATION_X,-rect.centerX()-rect.width(), 30, 0);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(views,
                "alpha",0, 1);
        set.playTogether(transition,alpha);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        if(listener!=null) {
            set.addListener(listener);
        }
        set.start();
    }

    public void stopPlay() {
        mediaPlayer.stop();
    }


    public void onVideoEnded(AbsTrack currentTrack) {

    }

    public void onTrackClosed(AbsTrack track) {
    }

    /**
     * After 600 ms on the focus view's handler, it reads the floating view's rectangle and adds it
     * to the focus view with 4 dp corner radii. If no rectangle is available, it does nothing.
     */
    public void updateListenBookLayout() {
        focusView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mController.getComponentStateManager();
                RectF rectF = ClickReadComponentHelper.getFloatViewRect();
                if(rectF == null) return;
                float left = rectF.left;
                float top = rectF.top;
                float right = rectF.right;
                float bottom = rectF.bottom;
                final int radiu = Utils.dp2px(mContext,4);
                focusView.addRect(left,top,right,bottom,radiu,radiu);
            }
        },600);
    }
}
