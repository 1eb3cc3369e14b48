/*
 * Runs an interactive feature guide over a book reader. Each step finds the first page holding a
 * feature and asks the controller to jump there. It then highlights that feature on the focus
 * overlay with a caption animation, a voice prompt and a skip link. The from value picks the mode:
 * 0 and 997 chain the steps as a tour, where each next button goes through dispatchGuideStep into
 * dispatchStepNumber; other values show one step whose highlighted area opens the real feature
 * when tapped. lastPosition is saved at start and restored when a tour ends, and lastClickTime
 * keeps steps from rebuilding within one second.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brirafen.tools.utils.Logger;
import com.melvonix.listenbook.ListenBookController;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.listenBook.DyListenBookComponent;
import diyi.book.listener.ConfirmCancelListener;

import java.util.List;

import jalrorix.booksdk.view.ClickReadTabView;

import org.jetbrains.annotations.NotNull;

public final class DyGuideLessionComponent extends BaseGuideComponent {

    /**
     * Page index read from the controller when showGuide runs. After a tour ends,
     * notifyGuideFinished sends the reader back to it. It stays 0 if the controller was null at
     * that moment.
     */
    private int lastPosition = 0;
    /**
     * Wall-clock millis of the last step that got past the one-second guard. Every guarded show
     * method reads and writes this one field, so two different steps started within 1000 ms of
     * each other also block the second. Example: a step at 10 000 ms blocks any guarded step until
     * 11 000 ms; a call at 10 600 returns with nothing drawn.
     */
    private long lastClickTime;

    /**
     * from is stored for every step to read. 0 and 997 run the chained tour, and the numbered
     * cases in showGuide select a single feature. The value also decides which branch sets the
     * hand hint, the next button or a tap handler inside each step.
     */
    public DyGuideLessionComponent(Context context, int from) {
        super(context);
        this.from = from;
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        // The overlay root starts hidden. It becomes visible only when a step posts one of the
        // showViewFor methods.
        inflate.setVisibility(View.GONE);
    }

    @Override
    public void attach(@NonNull @NotNull DyBaseClickReadController clickReadController) {
        super.attach(clickReadController);
    }

    /**
     * Entry point. It saves the current page, returns early if the book is not ready, and
     * otherwise routes on from to the first step. For codes that need a page, it looks the page up
     * through the component state manager and passes the matching show method to jumpToPage as the
     * callback to run after the jump. A negative index means no such page; that case goes to
     * dispatchGuideStep, which continues only in tour mode.
     */
    @Override
    public void showGuide() {
        if (mController != null) {
            lastPosition = mController.getCurrentPosition();
        }
        int state = mController.getBookState();
        // Only book states 9 and 0 let the guide start. For any other state the guide hands itself
        // to setPendingGuide and returns before the tools or listening are touched, so nothing on
        // screen changes here.
        if (state != 9 && state != 0) {
            mController.setPendingGuide(this);
            return;
        }
        // Both calls run once per accepted showGuide call, ahead of any page jump or step. The
        // steps themselves only call stopPlay and resetFocusView between transitions.
        mController.onToolsChanged(true);
        pauseListenBook();
        switch (from) {
            case 1:
                enterPrintMode();//打印小题
                break;

            case 2: {
                // Answer entry. When no answer-or-analysis page exists, dispatchDefaultGuide runs.
                // With from 2, that can still show the read-evaluation step, in single-feature
                // form with its tap handler, because that step gives the handler to every non-tour
                // code.
                int pageIndex = mController.getComponentStateManager().findAnswerOrAnalysisPage();
                if (pageIndex < 0) {
                    dispatchDefaultGuide();
                } else {
                    mController.jumpToPage(this::showAnswerGuide, pageIndex);
                }
                break;
            }

            case 3:
                enterMiniClass();
                break;

            case 4:
                enterOralCalc();//口算引入
                break;

            case 5:
                enterAnswerAnalysis();//答案解析
                break;

            case 6: {
                // Cases 6 and 10 to 15 share one shape. Find the page, jump with the step as
                // callback, or on a negative index pass the case's own number to
                // dispatchGuideStep. With these single-feature codes, that call returns without
                // doing anything.
                int pageIndex = mController.getComponentStateManager().findReadEvalPage();
                if (pageIndex < 0) {
                    dispatchGuideStep(6);
                } else {
                    mController.jumpToPage(this::showReadEvalGuide, pageIndex);
                }
                break;
            }

            case 7:
                enterPlayTrack();
                break;

            case 8:
                enterListenBook();
                break;

            case 9:
                showMarkNoteGuide();
                break;

            case 10: {
                // The recite and follow entries both use findClickTrackPage as their page gate.
                // The rectangle they highlight comes from a menu tab measured in showReciteGuide
                // or showFollowGuide, not from the click track itself.
                int pageIndex = mController.getComponentStateManager().findClickTrackPage();
                if (pageIndex < 0) {
                    dispatchGuideStep(10);
                } else {
                    mController.jumpToPage(this::showReciteGuide, pageIndex);
                }
                break;
            }

            case 11: {
                int pageIndex = mController.getComponentStateManager().findCoverRecitePage();
                if (pageIndex < 0) {
                    dispatchGuideStep(11);
                } else {
                    mController.jumpToPage(this::showCoverRecitalGuide, pageIndex);
                }
                break;
            }

            case 12: {
                int pageIndex = mController.getComponentStateManager().findClickTrackPage();
                if (pageIndex < 0) {
                    dispatchGuideStep(12);
                } else {
                    mController.jumpToPage(this::showFollowGuide, pageIndex);
                }
                break;
            }

            case 13: {
                int pageIndex = mController.getComponentStateManager().findFirstPageWithControl("嵌入视频");
                if (pageIndex < 0) {
                    dispatchGuideStep(13);
                } else {
                    mController.jumpToPage(this::showKekelianGuide, pageIndex);
                }
                break;
            }

            case 15: {
                int pageIndex = mController.getComponentStateManager().findFirstPageWithControl("天天背单词");
                if (pageIndex < 0) {
                    dispatchGuideStep(15);
                } else {
                    mController.jumpToPage(this::showDailyWordGuide, pageIndex);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Every showViewFor method below makes the overlay root visible and nothing else. Each step
     * posts its own one through focusView.post, so the change runs on a later pass of the UI
     * thread's queue, after that step's synchronous setup has finished.
     */
    private void showViewForPrint() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForFollow() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForRecite() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForCoverRecital() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForDailyWord() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForKekelian() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForSubjectParse() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForMiniClass() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForMarkNote() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForAnswer() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForAnswerAnalysis() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForListenBook() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForPlayVideo() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForOralCalc() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForReadEval() {
        getView().setVisibility(View.VISIBLE);
    }

    private void showViewForPlayTrack() {
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrackClosed(AbsTrack track) {
        super.onTrackClosed(track);
    }

    @Override
    public void handleGuideEnd() {
        // Persists the shown flag only when the read reports it unset, so repeated ends do not
        // write again.
        if (!PreferenceUtil.isV2BookGuideDy(mContext))
            PreferenceUtil.setV2BookGuideDyShown(mContext);
        // Only the two tour modes go back to the saved page, and only 500 ms later, through the
        // overlay root's message queue. super.handleGuideEnd runs first. Single-feature modes
        // leave the reader on the page the step jumped to, where the tapped feature then opens.
        if (from == 0 || from == 997) {
            getView().postDelayed(this::notifyGuideFinished, 500);
        }
        super.handleGuideEnd();
    }

    private void notifyGuideFinished() {
        // Restores lastPosition, saved by showGuide, through the controller's setter without
        // callback, passing false as its flag.
        mController.setPageWithoutCallback(lastPosition, false);
    }

    /**
     * Picks the step that follows print (tag 1) and the answer step. In 997 mode, the follow guide
     * comes first when any page has a click track. Otherwise it jumps to the read-evaluation page,
     * and if there is none, dispatchGuideStep(6) skips ahead. Example in mode 0 with no
     * read-evaluation page: findReadEvalPage returns -1, dispatchStepNumber(6) runs, and the
     * cover-recital page is searched next.
     */
    private void dispatchDefaultGuide() {
        ClickReadComponentHelper sm = mController.getComponentStateManager();
        if (from == 997) {
            int pageIndex = sm.findClickTrackPage();
            if (pageIndex >= 0) {
                mController.jumpToPage(this::showFollowGuide, pageIndex);
                return;
            }
        }
        int pageIndex = sm.findReadEvalPage();
        if (pageIndex < 0) {
            dispatchGuideStep(6);
        } else {
            mController.jumpToPage(this::showReadEvalGuide, pageIndex);
        }
    }

    /**
     * 最终页
     */
    private void showEndGuide() {
        // Closing step of the tour. It clears the highlight and hides next, then shows a centred
        // caption followed by the end button, whose click ends the guide. The caption and voice
        // asset depend on book type: magic and read books each get their own, while lesson books
        // and any other type share the teach variants.
        resetFocusView();
        Logger.d("DyGuideLessionComponent", "showGuide4");
        nextStep.setVisibility(View.GONE);
        focusView.videoHelpGuideOutClick(false,null);
        //显示tips
        if (mController.getNewBook().getBookType() != DyNewBook.BookType.BOOK_LESSON) {
            if (mController.getNewBook().getBookType() == DyNewBook.BookType.BOOK_MAGIC) {
                guideLottieTextView.setAnimation("guide/guid_lottie5/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lottie5/images");
            } else if (mController.getNewBook().getBookType() == DyNewBook.BookType.BOOK_READ) {
                guideLottieTextView.setAnimation("guide/guid_lottie5_read/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lottie5_read/images");
            } else {
                guideLottieTextView.setAnimation("guid_lottie5_teach/data.json");
                guideLottieTextView.setImageAssetsFolder("guid_lottie5_teach/images");
            }
        } else {
            guideLottieTextView.setAnimation("guid_lottie5_teach/data.json");
            guideLottieTextView.setImageAssetsFolder("guid_lottie5_teach/images");
        }
        guideLottieTextView.playAnimation();
        ConstraintLayout.LayoutParams singleParams = (ConstraintLayout.LayoutParams) guideLottieTextView.getLayoutParams();
        // Centres 140 dp of content vertically. With screenHeight 2000 px and density 3, dp2px
        // gives 420 and the top margin becomes (2000 - 420) / 2 = 790. The params object is edited
        // in place.
        singleParams.topMargin = (screenHeight - Utils.dp2px(mContext, 140)) / 2;
        // Clearing the overlay's click listener means taps on the dim area do nothing in this
        // step. Only ivEnd, wired next, finishes the guide.
        focusView.setOnClickListener(null);
        ivEnd.setOnClickListener(this::onGuideEndClick);

        Rect textRect = new Rect();
        guideLottieTextView.getGlobalVisibleRect(textRect);
        //显示动画
        showVisibleAnimation(guideLottieTextView, textRect, new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivEnd.setVisibility(View.VISIBLE);
                Rect endRect = new Rect();
                ivEnd.getGlobalVisibleRect(endRect);
                showVisibleAnimation(ivEnd, endRect, null);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //播放提示音
        if (mController.getNewBook().getBookType() != DyNewBook.BookType.BOOK_LESSON) {
            if (mController.getNewBook().getBookType() == DyNewBook.BookType.BOOK_MAGIC) {
                mediaPlayer.play("file:///android_asset/guid_voice/voice_guide5.mp3");
            } else if (mController.getNewBook().getBookType() == DyNewBook.BookType.BOOK_READ) {
                mediaPlayer.play("file:///android_asset/guid_voice/cube_reading_end.mp3");
            } else {
                mediaPlayer.play("file:///android_asset/guid_voice/voice_guide5_teach.mp3");
            }
        } else {
            mediaPlayer.play("file:///android_asset/guid_voice/voice_guide5_teach.mp3");
        }

        // Each step that reaches its display path ends by making the skip link visible.
        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the guide first. Then, if the subject-parse step switched the reader into answer mode,
     * it switches back. subjectParseMode is set only by showSubjectParseGuide and is cleared by
     * that step's tap handler.
     */
    private void onGuideEndClick(View view) {
        handleGuideEnd();

        if (subjectParseMode) {
            exitAnswerMode();
        }
    }

    /**
     * Highlights the listening float view on screen. openListenBookFloat calls it 200 ms after
     * showing that view again, and this method reads its measured size and screen location. When
     * the controller is not the magic type or has no listening component, rect stays null and the
     * tour moves on with tag 8.
     */
    private void showListenBookGuide() {
        RectF rect = null;
        DyBaseClickReadController controller = mController.getComponentStateManager().controller;
        if (controller instanceof DyMagicClickReadController) {
            DyListenBookComponent listenBookComponent = ((DyMagicClickReadController) controller).listenBookComponent;
            if (listenBookComponent != null) {
                ViewGroup floatDragView = listenBookComponent.getListenBookFloatComponentView().getFloatDragView();
                int width = floatDragView.getMeasuredWidth();
                int height = floatDragView.getMeasuredHeight();
                int[] location = new int[2];
                // Screen coordinates from getLocationOnScreen plus the measured size. A 180 by 180
                // view at (860, 1400) yields RectF(860, 1400, 1040, 1580).
                floatDragView.getLocationOnScreen(location);
                float left = location[0];
                float top = location[1];
                float right = left + width;
                float bottom = top + height;
                rect = new RectF(left, top, right, bottom);
            }
        }
        if (rect == null) {
            dispatchGuideStep(8);
            return;
        }
        guideLottieTextView.setVisibility(View.VISIBLE);

        //开启悬浮窗手势动画 --start
        listenBookLottieTap = new LottieAnimationView(mContext);
        // A looping tap animation is placed over the listening view. It is removed again by
        // cleanupListenBookTap, which the next button runs; each call of this method creates a
        // fresh one.
        listenBookLottieTap.setRepeatCount(ValueAnimator.INFINITE);
        listenBookLottieTap.setAnimation("experience_start_lottie/data.json");
        listenBookLottieTap.setImageAssetsFolder("experience_start_lottie/images");
        listenBookLottieTap.playAnimation();
        View listenBookView = ((DyMagicClickReadController) mController).listenBookComponent.getView();
        // Passed as the index argument of FrameLayout.addView(View, int), MATCH_PARENT (-1)
        // appends the child at the end. Its width and height are set just below from tapW and
        // tapH.
        if (listenBookView instanceof FrameLayout) {
            ((FrameLayout) listenBookView).addView(listenBookLottieTap, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listenBookLottieTap.getLayoutParams();
        lp.width = tapW;
        lp.height = tapH;
        listenBookLottieTap.setLayoutParams(lp);
        //开启悬浮窗手势动画 --end

        final float focusLeft, focusTop, focusRight, focusBottom;
        Logger.d("DyGuideLessionComponent", "showListenBookGuide");
        focusLeft = rect.left;
        focusTop = rect.top;
        focusRight = rect.right;
        focusBottom = rect.bottom;

        int radius = Utils.dp2px(mContext, 4);
        Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                + "top:" + focusTop + "bottom:" + focusBottom);
        // The corner radius is 4 dp converted to pixels, for example 12 px at density 3.
        focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);

        //手势动画布局 --start
        lp = (FrameLayout.LayoutParams) listenBookLottieTap.getLayoutParams();
        // Centres the tap animation on the float view and shifts it 20 px right and down. With
        // centre (950, 1490) and half sizes 100 by 100, the margins become top 1410 and left 870.
        lp.topMargin = (int) (rect.centerY() - tapHalfH + 20);
        lp.leftMargin = (int) (rect.centerX() - tapHalfW + 20);
        listenBookLottieTap.setLayoutParams(lp);
        //手势动画布局 --end

        if (from == 0 || from == 997) {
            // In tour mode the hand hint is hidden and next drives the tour. With from 8, a tap on
            // the highlight triggers the float view's own click on its play cover. The highlight
            // is then redrawn at the rectangle the state manager reports after that click.
            Logger.d("DyGuideLessionComponent", "重更多进来");
            guideLottieTapView.setVisibility(View.GONE);
            nextStep.setVisibility(View.VISIBLE);
        } else if (from == 8) {
            Logger.d("DyGuideLessionComponent", "重听书进来");
            //为悬浮窗设置onClick事件
            focusView.setOnTrackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DyListenBookComponent listenBookComponent = ((DyMagicClickReadController) mController).listenBookComponent;
                    final View dynamicContainer = listenBookComponent.getView();
                    final View playCover = dynamicContainer.findViewById(R.id.playCover);
                    // The tap is forwarded as a click on the playCover view found inside the
                    // listening component's view. The float rectangle is read only after that
                    // click.
                    listenBookComponent.getListenBookFloatComponentView().onClick(playCover);
                    final RectF rect = mController.getComponentStateManager().getFloatViewRect();
                    final float focusLeft = rect.left;
                    final float focusTop = rect.top;
                    final float focusRight = rect.right;
                    final float focusBottom = rect.bottom;
                    int radius = Utils.dp2px(mContext, 4);
                    Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                            + "top:" + focusTop + "bottom:" + focusBottom);
                    focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);
                }
            });
        }

        guideLottieTextView.setAnimation("guid_lession_lottie_listenbook/data.json");
        guideLottieTextView.setImageAssetsFolder("guid_lession_lottie_listenbook/images");
        guideLottieTextView.playAnimation();
        setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
        Rect textRect = new Rect();
        guideLottieTextView.getGlobalVisibleRect(textRect);
        showVisibleAnimation(guideLottieTextView, textRect, null);
        // Next must go through cleanupListenBookTap, which removes the tap animation and hides the
        // float view before advancing. listenBookView is captured here so that removal targets the
        // same parent.
        nextStep.setOnClickListener(view -> cleanupListenBookTap(listenBookView, view));
        //播放提示音
        mediaPlayer.play("file:///android_asset/guid_voice/dy_listen_book.mp3");

        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps to the page with the listening icon and opens the float view there. Without such a
     * page it sends tag 8, which in tour mode continues with answer analysis.
     */
    private void enterListenBook() {
        final int pageIndex = mController.getComponentStateManager().findListenIconPage();
        if (pageIndex < 0) {
            dispatchGuideStep(8);
            return;
        }
        mController.jumpToPage(this::openListenBookFloat, pageIndex);
    }

    /**
     * Finds the first page with a "嵌入视频" control. Tag 3 on failure leads on to the
     * oral-calculation step.
     */
    private void enterMiniClass() {
        int pageIndex = mController.getComponentStateManager().findFirstPageWithControl("嵌入视频");
        if (pageIndex < 0) {
            dispatchGuideStep(3);
        } else {
            mController.jumpToPage(this::showMiniClassGuide, pageIndex);
        }
    }

    /**
     * Highlights the embedded video control found by the state manager. The one-second guard at
     * the top drops a call too close to the previous step. Any exception is caught and logged,
     * which leaves the overlay in whatever state it had reached.
     */
    private void showMiniClassGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // Posted before the null check below, so the overlay becomes visible even when the
            // step is skipped. It runs after resetFocusView and the synchronous setup of this
            // pass.
            focusView.post(this::showViewForMiniClass);
            resetFocusView();

            AbsTrack track = mController.getComponentStateManager().findEmbedVideoControl();
            RectF rect = null;
            // Track rectangles are shifted only vertically: globalRect.top is added to top and
            // bottom, and left and right are used as they are. Example: trackRect top 100 and
            // bottom 180 with globalRect.top 300 gives a highlight from 400 to 480.
            if (ClickReadComponentHelper.isTrackValid(track)) {
                rect = new RectF();
                rect.set(track.trackRect);
                rect.top = rect.top + track.globalRect.top;
                rect.bottom += track.globalRect.top;
            }
            if (rect == null) {
                dispatchGuideStep(3);
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showMathGuide3");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                int radius = Utils.dp2px(mContext, 4);
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);
                focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);

                // Tour modes hide the hand hint and rely on next. With from 3, the hand is placed
                // over the video and a tap opens the control through the book tracker.
                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 3) {
                    //为高亮区域设置onClick事件
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The control is looked up again when tapped, not taken from the outer
                            // track, and is cast to ControlInfoBean for handleControlInfo. The
                            // guide itself is not ended here.
                            stopPlay();
                            AbsTrack track = mController.getComponentStateManager().findEmbedVideoControl();
                            mController.getBookTracker().handleControlInfo(null, (PagesDTO.ControlInfoBean) track);
                        }
                    });
                }

                guideLottieTextView.setAnimation("guide/guid_lession_lottie_mini_ketang/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_mini_ketang/images");
                guideLottieTextView.playAnimation();
                Logger.d("DyGuideLessionComponent", "11111111");
                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Logger.d("DyGuideLessionComponent", "22222222");
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                Logger.d("DyGuideLessionComponent", "33333333333");
                showVisibleAnimation(guideLottieTextView, textRect, null);
                Logger.d("DyGuideLessionComponent", "444444444444");
                // Next from this step always sends tag 3. dispatchGuideStep acts on it only in
                // tour mode.
                nextStep.setOnClickListener(this::onMiniClassNextClick);

                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_ketang.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
                Logger.d("DyGuideLessionComponent", "55555555");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onMiniClassNextClick(View view) {
        dispatchGuideStep(3);
    }

    /**
     * Started by tag 998 in the tour. Tag 7 on failure moves on to the video step.
     */
    private void enterPlayTrack() {
        int pageIndex = mController.getComponentStateManager().findClickTrackPage();
        if (pageIndex < 0) {
            dispatchGuideStep(7);
        } else {
            mController.jumpToPage(this::showPlayTrackGuide, pageIndex);
        }
    }

    /**
     * Scans pages from index 0 up to, but not including, getMaxExpPage for the first page with a
     * click track. It highlights that page's first track. The page list must hold at least that
     * many entries; an out-of-range get throws and ends in the catch block.
     */
    private void showPlayTrackGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForPlayTrack);
            resetFocusView();

            List<PagesDTO> pages = mController.getComponentStateManager().controller.getBookPageList();
            final int maxPageIndex = mController.getComponentStateManager().controller.getMaxExpPage();
            PagesDTO.TrackInfoBean trackInfo = null;
            for (int i = 0; i < maxPageIndex; i++) {
                PagesDTO page = pages.get(i);
                if (page.hasClickTrack()) {
                    // Only the first track of the first matching page is used, even when that page
                    // holds several.
                    trackInfo = page.track_info.get(0);
                    break;
                }
            }
            if (trackInfo == null) {
                dispatchGuideStep(7);
            } else {
                int radius = Utils.dp2px(mContext, 4);
                RectF rect = new RectF();
                PagesDTO.TrackInfoBean finalTrackInfo = trackInfo;

                rect.set(trackInfo.trackRect);
                rect.top = rect.top + trackInfo.globalRect.top;
                rect.bottom += trackInfo.globalRect.top;
                focusView.addRectF(rect, radius, radius);

                // Unlike most steps, every non-tour from value gets the hand hint and tap handler
                // here, not one specific code.
                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else {
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    //为高亮区域设置onClick事件
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay();

                            // 点击后按 scaleRect 重新高亮
                            RectF rect = new RectF();
                            // After a tap, the highlight switches from trackRect to scaleRect,
                            // shifted by the same globalRect.top. onTrackChanged then hands the
                            // track to the controller. finalTrackInfo and radius are captured for
                            // this.
                            rect.set(finalTrackInfo.scaleRect);
                            rect.top = rect.top + finalTrackInfo.globalRect.top;
                            rect.bottom += finalTrackInfo.globalRect.top;
                            focusView.addRectF(rect, radius, radius);
                            mController.onTrackChanged(finalTrackInfo);
                        }
                    });
                }

                guideLottieTextView.setVisibility(View.VISIBLE);
                // isCubeMagicVersion picks both the caption here and the voice file below.
                if (mController.isCubeMagicVersion()) {
                    guideLottieTextView.setAnimation("guide/guid_lession_lottie_play_track_magic/data.json");
                    guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_play_track_magic/images");
                } else {
                    guideLottieTextView.setAnimation("guide/guid_lession_lottie_play_track/data.json");
                    guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_play_track/images");
                }
                guideLottieTextView.playAnimation();
                setGuideLottieTextViewParamsLayout(rect.top, rect.bottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                tvGuideSkip.setVisibility(View.VISIBLE);
                //播放提示音
                if (mController.isCubeMagicVersion()) {
                    mediaPlayer.play("file:///android_asset/guid_voice/voice_guide2.mp3");
                } else {
                    mediaPlayer.play("file:///android_asset/guid_voice/dy_math_play_track.mp3");
                }
                nextStep.setOnClickListener(this::onPlayTrackNextClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlayTrackNextClick(View view) {
        dispatchGuideStep(7);
    }

    /**
     * Highlights the video control returned by findVideoInfo. Tag 14, sent on failure or from
     * next, leads on to the mark-note step. The tap handler is set only for from 14.
     */
    private void showPlayVideoGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForPlayVideo);
            resetFocusView();

            AbsTrack videoInfo = mController.getComponentStateManager().findVideoInfo();
            RectF rect = null;
            if (ClickReadComponentHelper.isTrackValid(videoInfo)) {
                rect = new RectF();
                rect.set(videoInfo.trackRect);

                rect.top = rect.top + videoInfo.globalRect.top;
                rect.bottom += videoInfo.globalRect.top;
            }

            if (rect == null) {
                dispatchGuideStep(14);
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showMathGuide3");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                int radius = Utils.dp2px(mContext, 4);
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);
                focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);

                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 14) {
                    //为高亮区域设置onClick事件
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay();
                            PagesDTO.VideoInfoBean videoInfo = mController.getComponentStateManager().findVideoInfo();
                            // The cast through Object compiles whatever the two bean types are;
                            // the type check happens at run time, when the tap fires.
                            mController.getBookTracker().handleControlInfo(null, (PagesDTO.ControlInfoBean) (Object) videoInfo);
                        }
                    });
                }

                guideLottieTextView.setAnimation("guide/guid_lession_lottie_play_video_magic/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_play_video_magic/images");

                guideLottieTextView.playAnimation();
                Logger.d("DyGuideLessionComponent", "11111111");
                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Logger.d("DyGuideLessionComponent", "22222222");
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                Logger.d("DyGuideLessionComponent", "33333333333");
                showVisibleAnimation(guideLottieTextView, textRect, null);
                Logger.d("DyGuideLessionComponent", "444444444444");
                nextStep.setOnClickListener(this::onPlayVideoNextClick);

                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/voice_guide4.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
                Logger.d("DyGuideLessionComponent", "55555555");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onPlayVideoNextClick(View view) {
        dispatchGuideStep(14);
    }

    /**
     * Searches for a page with a "口算大闯关" control. Tag 4 on failure moves on to print.
     */
    private void enterOralCalc() {
        final int pageIndex = mController.getComponentStateManager().findFirstPageWithControl("口算大闯关");
        if (pageIndex < 0) {
            dispatchGuideStep(4);
        } else {
            mController.jumpToPage(this::showOralCalcGuide, pageIndex);
        }
    }

    /**
     * Highlights the oral-calculation rectangle from the state manager. Unlike most steps, it has
     * no one-second guard and no try/catch. It resets the overlay before fetching the rectangle,
     * so a null result still leaves the overlay cleared.
     */
    private void showOralCalcGuide() {
        Logger.d("DyGuideLessionComponent", "showGuideMath4");
        resetFocusView();
        RectF rect = null;
        rect = mController.getComponentStateManager().getOralMathRect();
        if (rect == null) {
            dispatchGuideStep(4);
            return;
        }
        guideLottieTextView.setVisibility(View.VISIBLE);
        final float focusLeft, focusTop, focusRight, focusBottom;
        int radius = Utils.dp2px(mContext, 4);
        focusLeft = rect.left;
        focusTop = rect.top;
        focusRight = rect.right;
        focusBottom = rect.bottom;

        // Here the visibility post comes after the null check, so a skipped step does not make the
        // overlay visible.
        focusView.post(this::showViewForOralCalc);

        focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);

        if (from == 0 || from == 997) {
            guideLottieTapView.setVisibility(View.GONE);
            nextStep.setVisibility(View.VISIBLE);
        } else if (from == 4) {
            //为高亮区域设置onClick事件
            guideLottieTapView.setVisibility(View.VISIBLE);
            setGuideLottieTapViewParamsLayout(rect);
            focusView.setOnTrackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single mode a tap ends the guide before opening the control. The shown
                    // flag is therefore written before the feature starts.
                    handleGuideEnd();
                    stopPlay();
                    AbsTrack track = mController.getComponentStateManager().findOralMathControl();
                    mController.getBookTracker().handleControlInfo(null, (PagesDTO.ControlInfoBean) track);
                }
            });
        }

        guideLottieTextView.setAnimation("guide/guid_lession_lottie_kousuan/data.json");
        guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_kousuan/images");
        guideLottieTextView.playAnimation();
        setGuideLottieTextViewParamsLayout(focusTop, focusBottom);

        ConstraintLayout.LayoutParams lp;
        //手势动画布局 --start
        lp = (ConstraintLayout.LayoutParams) guideLottieTapView.getLayoutParams();
        // The hand hint sits on the highlight's bottom-right corner and is kept inside the screen
        // width. Example with screenWidth 1080 and tapHalfW 100: focusRight 1050 gives 950, whose
        // right edge 1150 is off screen, so it moves to 850. With focusRight 1300, the second try
        // of 1100 still overflows and the margin is clamped to 880.
        lp.topMargin = (int) (focusBottom - tapHalfH);
        int leftMargin = (int) (focusRight - tapHalfW);
        if (leftMargin + tapHalfW * 2 > screenWidth) {
            leftMargin = (int) (focusRight - tapHalfW * 2);
            if (leftMargin + tapHalfW * 2 > screenWidth) {
                leftMargin = screenWidth - tapHalfW * 2;
            }
        }
        lp.leftMargin = leftMargin;
        //手势动画布局 --end

        Rect textRect = new Rect();
        guideLottieTextView.getGlobalVisibleRect(textRect);
        showVisibleAnimation(guideLottieTextView, textRect, null);
        nextStep.setOnClickListener(this::onOralCalcNextClick);

        //播放提示音
        mediaPlayer.play("file:///android_asset/guid_voice/dy_math_kousuan.mp3");

        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    private void onOralCalcNextClick(View view) {
        dispatchGuideStep(4);
    }

    /**
     * Tag 1 on failure leads to dispatchDefaultGuide, the follow or read-evaluation part of the
     * tour.
     */
    private void enterPrintMode() {
        final int pageIndex = mController.getComponentStateManager().findPrintPage();
        if (pageIndex < 0) {
            dispatchGuideStep(1);
        } else {
            mController.jumpToPage(this::showPrintGuide, pageIndex);
        }
    }

    /**
     * Highlights the print button rectangle. In single mode from 1, a tap ends the guide and
     * prints the page at getCurrentPosition, which the preceding jump made current.
     */
    private void showPrintGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForPrint);
            resetFocusView();

            RectF rect = mController.getComponentStateManager().getPrintRect();
            if (rect == null) {
                dispatchGuideStep(1);
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showGuideMath4");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);
                // Camp and read builds get a rounded rectangle with 5 dp corners. Other builds get
                // a circle whose radius is half the width plus 5; for example, a 60 wide button
                // gives 35. The float bounds are truncated to int in both branches.
                if (mController.isCubeCampOrReadVersion()) {
                    int radius = Utils.dp2px(mContext, 5);
                    focusView.addRect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom, radius, radius);
                } else {
                    focusView.addCircle(new Rect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom), (focusRight - focusLeft) / 2f + 5);
                }

                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 1) {
                    //为高亮区域设置onClick事件
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleGuideEnd();
                            stopPlay();
                            mController.printPage(mController.getCurrentPosition());
                        }
                    });
                }

                guideLottieTextView.setAnimation("guid_lession_lottie_print/data.json");
                guideLottieTextView.setImageAssetsFolder("guid_lession_lottie_print/images");
                guideLottieTextView.playAnimation();

                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                nextStep.setOnClickListener(this::onPrintNextClick);

                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_print.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onPrintNextClick(View view) {
        dispatchGuideStep(1);
    }

    /**
     * Finds the first page below getMaxExpPage with analysis info and jumps there. With none, it
     * shows the closing step directly. It does not go through dispatchGuideStep, so this also
     * happens in single mode, for example from the answer-analysis tap.
     */
    private void enterSubjectParse() {
        List<PagesDTO> pages = mController.getComponentStateManager().controller.getBookPageList();
        final int maxPageIndex = mController.getComponentStateManager().controller.getMaxExpPage();
        int targetIndex = -1;
        for (int i = 0; i < maxPageIndex; i++) {
            PagesDTO page = pages.get(i);
            if (page.hasAnalysisInfo()) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex < 0) {
            showEndGuide();
            return;
        }
        mController.jumpToPage(this::showSubjectParseGuide, targetIndex);
    }

    /**
     * Switches the reader into answer display and highlights the first analysis entry, found by
     * the same scan as enterSubjectParse. The answer-state key depends on build: camp and read
     * builds use "from_content", others "from_menu".
     */
    private void showSubjectParseGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            focusView.post(this::showViewForSubjectParse);
            resetFocusView();

            List<PagesDTO> pages = mController.getComponentStateManager().controller.getBookPageList();
            final int maxPageIndex = mController.getComponentStateManager().controller.getMaxExpPage();
            PagesDTO.AnalysisInfoBean analysisInfo = null;
            for (int i = 0; i < maxPageIndex; i++) {
                PagesDTO page = pages.get(i);
                if (page.hasAnalysisInfo()) {
                    analysisInfo = page.analysis_info.get(0);
                    break;
                }
            }
            if (analysisInfo == null) {
                showEndGuide();
                return;
            }

            if (mController.isCubeCampOrReadVersion()) {
                mController.setAnswerState("from_content", true);
            } else {
                mController.setAnswerState("from_menu", true);
            }
            mController.showAnswer();
            // Marks answer mode so onGuideEndClick can leave it. The tap handler clears the flag
            // itself before opening the analysis.
            subjectParseMode = true;
            answerModeIcon.setVisibility(View.VISIBLE);

            PagesDTO.AnalysisInfoBean finalNavigateTo = analysisInfo;

            // Uses the same vertical shift by globalRect.top as the track steps; left and right
            // come straight from trackRect.
            RectF rect = new RectF();
            rect.set(analysisInfo.trackRect);
            rect.top = rect.top + analysisInfo.globalRect.top;
            rect.bottom += analysisInfo.globalRect.top;

            guideLottieTextView.setVisibility(View.VISIBLE);
            int radius = Utils.dp2px(mContext, 5);
            focusView.addRectF(rect, radius, radius);
            //为高亮区域设置onClick事件
            if (from == 0 || from == 997) {
                guideLottieTapView.setVisibility(View.GONE);
                nextStep.setVisibility(View.VISIBLE);
            } else if (from == 5) {
                guideLottieTapView.setVisibility(View.VISIBLE);
                setGuideLottieTapViewParamsLayout(rect);
                focusView.setOnTrackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleGuideEnd();
                        stopPlay();

                        subjectParseMode = false;
                        mController.showAnalysis(finalNavigateTo);
                    }
                });
            }
            guideLottieTextView.setAnimation("guid_lession_lottie_subject_parse/data.json");
            guideLottieTextView.setImageAssetsFolder("guid_lession_lottie_subject_parse/images");
            guideLottieTextView.playAnimation();
            setGuideLottieTextViewParamsLayout(rect.top, rect.bottom);
            Rect textRect = new Rect();
            guideLottieTextView.getGlobalVisibleRect(textRect);
            showVisibleAnimation(guideLottieTextView, textRect, null);
            nextStep.setOnClickListener(this::onSubjectParseNextClick);

            // The voice starts 200 ms after the rest of the step, through the overlay's queue.
            focusView.postDelayed(this::playSubjectParseVoice, 200);
            tvGuideSkip.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void playSubjectParseVoice() {
        mediaPlayer.play("file:///android_asset/guid_voice/dy_math_subject_parse.mp3");
    }

    private void onSubjectParseNextClick(View view) {
        // Next from this step goes straight to tag 999, the closing step, skipping any further
        // lookups.
        dispatchGuideStep(999);
    }

    /**
     * With no answer page, the closing step is shown directly, in any mode.
     */
    private void enterAnswerAnalysis() {
        final int pageIndex = mController.getComponentStateManager().findAnswerPage();
        if (pageIndex < 0) {
            showEndGuide();
        } else {
            mController.jumpToPage(this::showAnswerAnalysisGuide, pageIndex);
        }
    }

    /**
     * Highlights the answer button. In single mode from 5, a tap moves on to the subject-parse
     * step instead of ending the guide. In camp and read builds, it also records the "答案解析"
     * control on the magic controller when that lookup returns a ControlInfoBean.
     */
    private void showAnswerAnalysisGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            focusView.post(this::showViewForAnswerAnalysis);
            resetFocusView();
            RectF rect = mController.getComponentStateManager().getAnswerRect();
            if (rect == null) {
                // A missing rectangle here goes straight to the closing step instead of
                // dispatching a tag.
                showEndGuide();
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);

                if (mController.isCubeCampOrReadVersion()) {
                    int radius = Utils.dp2px(mContext, 5);
                    focusView.addRect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom, radius, radius);
                } else {
                    focusView.addCircle(new Rect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom), (focusRight - focusLeft) / 2f + 5);
                }
                //为高亮区域设置onClick事件
                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 5) {
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay();
                            enterSubjectParse();
                            if (mController.isCubeCampOrReadVersion()) {
                                AbsTrack track = mController.getComponentStateManager().findControlByType("答案解析");
                                if (track instanceof PagesDTO.ControlInfoBean) {
                                    ((DyMagicClickReadController) mController).setCurrentClickControlInfo((PagesDTO.ControlInfoBean) track);
                                }
                            }
                        }
                    });
                }
                guideLottieTextView.setAnimation("guid_lession_lottie_answer/data.json");
                guideLottieTextView.setImageAssetsFolder("guid_lession_lottie_answer/images");
                guideLottieTextView.playAnimation();

                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                nextStep.setOnClickListener(this::onAnswerAnalysisNextClick);
                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_answer.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onAnswerAnalysisNextClick(View view) {
        dispatchGuideStep(5);
    }

    /**
     * First step for from 2. A missing rectangle falls back to dispatchDefaultGuide. In single
     * mode a tap ends the guide, then either opens the answer or, without permission, asks for it.
     * The cancel path opens the answer the same way as the path with permission.
     */
    private void showAnswerGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            focusView.post(this::showViewForAnswer);
            resetFocusView();
            RectF rect = mController.getComponentStateManager().getAnswerRect();
            if (rect == null) {
                dispatchDefaultGuide();
                return;
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showMathGuide3");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);

                if (mController.isCubeCampOrReadVersion()) {
                    int radius = Utils.dp2px(mContext, 5);
                    focusView.addRect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom, radius, radius);
                } else {
                    focusView.addCircle(new Rect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom), (focusRight - focusLeft) / 2f + 5);
                }

                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 2) {
                    //为高亮区域设置onClick事件
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleGuideEnd();
                            stopPlay();
                            if (mController.hasAnswerPermission()) {
                                if (mController.isCubeCampOrReadVersion()) {
                                    // Camp and read builds read the control's "付费" detail and pass
                                    // whether it equals "免费" as the answer-state flag before
                                    // handling the control. Other builds call showAnswer.
                                    PagesDTO.ControlInfoBean controlInfoBean = (PagesDTO.ControlInfoBean) mController.getComponentStateManager().findControlByType("答案解析");
                                    String detail = controlInfoBean.getDetail("付费");
                                    mController.setAnswerState("from_content", detail.equals("免费"));
                                    mController.handleControlInfo(controlInfoBean);
                                } else {
                                    mController.showAnswer();
                                }
                            } else {
                                // Confirm delegates to onAnswerPermissionConfirm. Cancel repeats
                                // the answer-opening branch above word for word.
                                mController.requestAnswerPermission(new ConfirmCancelListener() {
                                    @Override
                                    public void onConfirm() {
                                        mController.onAnswerPermissionConfirm();
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (mController.isCubeCampOrReadVersion()) {
                                            PagesDTO.ControlInfoBean controlInfoBean = (PagesDTO.ControlInfoBean) mController.getComponentStateManager().findControlByType("答案解析");
                                            String detail = controlInfoBean.getDetail("付费");
                                            mController.setAnswerState("from_content", detail.equals("免费"));
                                            mController.handleControlInfo(controlInfoBean);
                                        } else {
                                            mController.showAnswer();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                guideLottieTextView.setAnimation("guid_lession_lottie_answer/data.json");
                guideLottieTextView.setImageAssetsFolder("guid_lession_lottie_answer/images");
                guideLottieTextView.playAnimation();

                Logger.d("DyGuideLessionComponent", "11111111");
                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Logger.d("DyGuideLessionComponent", "22222222");
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                Logger.d("DyGuideLessionComponent", "33333333333");
                showVisibleAnimation(guideLottieTextView, textRect, null);
                Logger.d("DyGuideLessionComponent", "444444444444");
                nextStep.setOnClickListener(this::onAnswerNextClick);
                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_answer.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
                Logger.d("DyGuideLessionComponent", "55555555");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onAnswerNextClick(View view) {
        // Next from the answer step clears and stops itself, then picks the following step through
        // dispatchDefaultGuide without a tag. This bypasses dispatchGuideStep's mode check.
        resetFocusView();
        stopPlay();
        dispatchDefaultGuide();
    }

    /**
     * Scans pages below getMaxExpPage for the first control whose "控制类型" detail equals "朗读评测". The
     * inner break leaves the control loop, and the trackInfo check leaves the page loop, so the
     * first match in page order wins.
     */
    private void showReadEvalGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForReadEval);
            resetFocusView();

            ClickReadComponentHelper sm = mController.getComponentStateManager();
            List<PagesDTO> pages = sm.controller.getBookPageList();
            final int maxPageIndex = sm.controller.getMaxExpPage();
            PagesDTO.ControlInfoBean trackInfo = null;
            for (int i = 0; i < maxPageIndex; i++) {
                PagesDTO page = pages.get(i);
                if (page.hasControllInfo()) {
                    for (PagesDTO.ControlInfoBean controlInfoBean : page.control_info) {
                        // TextUtils.equals is false when one side is null, so a control without
                        // that detail key does not match.
                        if (TextUtils.equals("朗读评测", controlInfoBean.control_detail.get("控制类型"))) {
                            trackInfo = controlInfoBean;
                            break;
                        }
                    }
                    if (trackInfo != null) {
                        break;
                    }
                }
            }
            if (trackInfo == null) {
                dispatchGuideStep(6);
            } else {
                int radius = Utils.dp2px(mContext, 4);
                RectF rect = new RectF();
                PagesDTO.ControlInfoBean finalTrackInfo = trackInfo;
                rect.set(trackInfo.trackRect);
                rect.top = rect.top + trackInfo.globalRect.top;
                rect.bottom += trackInfo.globalRect.top;
                focusView.addRectF(rect, radius, radius);
                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else {
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay();
                            //触发控制点
                            mController.getBookTracker().handleControlInfo(null, finalTrackInfo);
                        }
                    });
                }

                guideLottieTextView.setVisibility(View.VISIBLE);
                guideLottieTextView.setAnimation("guide/guid_lession_lottie_digital_follow/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_digital_follow/images");
                guideLottieTextView.playAnimation();
                setGuideLottieTextViewParamsLayout(rect.top, rect.bottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                tvGuideSkip.setVisibility(View.VISIBLE);
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_follow.mp3");
                nextStep.setOnClickListener(this::onReadEvalNextClick);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void onReadEvalNextClick(View view) {
        dispatchGuideStep(6);
    }

    /**
     * Same scan as showReadEvalGuide, with control type "遮盖背诵评价". It also skips to tag 11 when the
     * match has no trackRect; tag 11 leads on to the listening step. Caption and voice assets are
     * the same as the read-evaluation step.
     */
    private void showCoverRecitalGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForCoverRecital);
            resetFocusView();

            ClickReadComponentHelper sm = mController.getComponentStateManager();
            List<PagesDTO> pages = sm.controller.getBookPageList();
            final int maxPageIndex = sm.controller.getMaxExpPage();
            PagesDTO.ControlInfoBean trackInfo = null;
            for (int i = 0; i < maxPageIndex; i++) {
                PagesDTO page = pages.get(i);
                if (page.hasControllInfo()) {
                    for (PagesDTO.ControlInfoBean controlInfoBean : page.control_info) {
                        if (TextUtils.equals("遮盖背诵评价", controlInfoBean.control_detail.get("控制类型"))) {
                            trackInfo = controlInfoBean;
                            break;
                        }
                    }
                    if (trackInfo != null) {
                        break;
                    }
                }
            }
            if (trackInfo == null || trackInfo.trackRect == null) {
                dispatchGuideStep(11);
            } else {
                int radius = Utils.dp2px(mContext, 4);
                RectF rect = new RectF();
                PagesDTO.ControlInfoBean finalTrackInfo = trackInfo;
                rect.set(trackInfo.trackRect);
                rect.top = rect.top + trackInfo.globalRect.top;
                rect.bottom += trackInfo.globalRect.top;
                focusView.addRectF(rect, radius, radius);
                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else {
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay();
                            //触发控制点
                            mController.getBookTracker().handleControlInfo(null, finalTrackInfo);
                        }
                    });
                }

                guideLottieTextView.setVisibility(View.VISIBLE);
                guideLottieTextView.setAnimation("guide/guid_lession_lottie_digital_follow/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_digital_follow/images");
                guideLottieTextView.playAnimation();
                setGuideLottieTextViewParamsLayout(rect.top, rect.bottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                tvGuideSkip.setVisibility(View.VISIBLE);
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_follow.mp3");
                nextStep.setOnClickListener(this::onCoverRecitalNextClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCoverRecitalNextClick(View view) {
        dispatchGuideStep(11);
    }

    // 跟读
    private void showFollowGuide() {
        // Highlights the follow tab icon of the magic menu, measured on screen the same way as the
        // listening float view. It falls back to tag 12 when there is no menu component or tab;
        // dispatchStepNumber handles tag 12 the same as tag 6.
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForFollow);
            resetFocusView();
            RectF rect = null;
            DyMagicMenuComponent magicMenuComponent = mController.getComponentStateManager().magicMenuComponent;
            if (magicMenuComponent != null) {
                ClickReadTabView tabFollow = magicMenuComponent.getTabFollow();
                if (tabFollow != null) {
                    View imageView = tabFollow.getImageView();
                    int width = imageView.getMeasuredWidth();
                    int height = imageView.getMeasuredHeight();
                    int[] location = new int[2];
                    // getLocationOnScreen gives the icon's top-left corner in screen pixels, and
                    // the measured size gives the other corner.
                    imageView.getLocationOnScreen(location);
                    float left = location[0];
                    float top = location[1];
                    float right = left + width;
                    float bottom = top + height;
                    rect = new RectF(left, top, right, bottom);
                }
            }
            if (rect == null) {
                dispatchGuideStep(12);
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showGuideRecite");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);

                if (mController.isCubeCampOrReadVersion()) {
                    int radius = Utils.dp2px(mContext, 5);
                    focusView.addRect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom, radius, radius);
                } else {
                    focusView.addCircle(new Rect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom), (focusRight - focusLeft) / 2f + 5);
                }

                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 12) {
                    //为高亮区域设置onClick事件
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single mode from 12: a tap ends the guide, then startFollow runs.
                            handleGuideEnd();
                            stopPlay();
                            mController.startFollow();
                        }
                    });
                }

                guideLottieTextView.setAnimation("guide/guid_lession_lottie_follow/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_follow/images");
                guideLottieTextView.playAnimation();
                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                nextStep.setOnClickListener(this::onFollowNextClick);

                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_follow.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onFollowNextClick(View view) {
        dispatchGuideStep(12);
    }

    // 点读
    private void showReciteGuide() {
        // Measures the recite tab the same way as the follow step. In single mode from 10, a tap
        // ends the guide and then calls startRecite with true.
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            focusView.post(this::showViewForRecite);
            resetFocusView();

            RectF rect = null;
            DyMagicMenuComponent magicMenuComponent = mController.getComponentStateManager().magicMenuComponent;
            if (magicMenuComponent != null) {
                ClickReadTabView tabRecite = magicMenuComponent.getTabRecite();
                if (tabRecite != null) {
                    View imageView = tabRecite.getImageView();
                    int width = imageView.getMeasuredWidth();
                    int height = imageView.getMeasuredHeight();
                    int[] location = new int[2];
                    imageView.getLocationOnScreen(location);
                    float left = location[0];
                    float top = location[1];
                    float right = left + width;
                    float bottom = top + height;
                    rect = new RectF(left, top, right, bottom);
                }
            }
            if (rect == null) {
                if (mController.getComponentStateManager().getDailyWordRect() == null)
                    dispatchGuideStep(10);
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showGuideRecite");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);

                if (mController.isCubeCampOrReadVersion()) {
                    int radius = Utils.dp2px(mContext, 5);
                    focusView.addRect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom, radius, radius);
                } else {
                    focusView.addCircle(new Rect((int) focusLeft, (int) focusTop, (int) focusRight, (int) focusBottom), (focusRight - focusLeft) / 2f + 5);
                }

                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 10) {
                    //为高亮区域设置onClick事件，进入点读
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleGuideEnd();
                            stopPlay();
                            mController.startRecite(true);
                        }
                    });
                }

                guideLottieTextView.setAnimation("guide/guid_lession_lottie_recite/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_recite/images");
                guideLottieTextView.playAnimation();
                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                showVisibleAnimation(guideLottieTextView, textRect, null);
                nextStep.setOnClickListener(this::onReciteNextClick);

                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_recite.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onReciteNextClick(View view) {
        dispatchGuideStep(10);
    }

    /**
     * Follows showOralCalcGuide step for step with the daily-word rectangle and control, including
     * its caption, voice file and hand placement. It has no one-second guard and no try/catch.
     */
    private void showDailyWordGuide() {
        Logger.d("DyGuideLessionComponent", "showGuideMath4");

        resetFocusView();
        RectF rect = null;
        rect = mController.getComponentStateManager().getDailyWordRect();
        if (rect == null) {
            dispatchGuideStep(15);
            return;
        }
        guideLottieTextView.setVisibility(View.VISIBLE);

        final float focusLeft, focusTop, focusRight, focusBottom;
        int radius = Utils.dp2px(mContext, 4);
        focusLeft = rect.left;
        focusTop = rect.top;
        focusRight = rect.right;
        focusBottom = rect.bottom;

        focusView.post(this::showViewForDailyWord);

        focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);

        if (from == 0 || from == 997) {
            guideLottieTapView.setVisibility(View.GONE);
            nextStep.setVisibility(View.VISIBLE);
        } else if (from == 15) {
            guideLottieTapView.setVisibility(View.VISIBLE);
            setGuideLottieTapViewParamsLayout(rect);
            focusView.setOnTrackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGuideEnd();
                    stopPlay();
                    AbsTrack dailyWordTrack = mController.getComponentStateManager().findDailyWordControl();
                    mController.getBookTracker().handleControlInfo(null, (PagesDTO.ControlInfoBean) dailyWordTrack);
                }
            });
        }

        guideLottieTextView.setAnimation("guide/guid_lession_lottie_kousuan/data.json");
        guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_kousuan/images");
        guideLottieTextView.playAnimation();
        setGuideLottieTextViewParamsLayout(focusTop, focusBottom);

        ConstraintLayout.LayoutParams lp;
        //手势动画布局 --start
        lp = (ConstraintLayout.LayoutParams) guideLottieTapView.getLayoutParams();
        // Same bottom-right placement and screen-width clamp as in showOralCalcGuide.
        lp.topMargin = (int) (focusBottom - tapHalfH);
        int leftMargin = (int) (focusRight - tapHalfW);
        if (leftMargin + tapHalfW * 2 > screenWidth) {
            leftMargin = (int) (focusRight - tapHalfW * 2);
            if (leftMargin + tapHalfW * 2 > screenWidth) {
                leftMargin = screenWidth - tapHalfW * 2;
            }
        }
        lp.leftMargin = leftMargin;
        //手势动画布局 --end

        Rect textRect = new Rect();
        guideLottieTextView.getGlobalVisibleRect(textRect);
        showVisibleAnimation(guideLottieTextView, textRect, null);
        nextStep.setOnClickListener(this::onDailyWordNextClick);

        //播放提示音
        mediaPlayer.play("file:///android_asset/guid_voice/dy_math_kousuan.mp3");

        tvGuideSkip.setVisibility(View.VISIBLE);
    }

    private void onDailyWordNextClick(View view) {
        dispatchGuideStep(15);
    }

    private void onKekelianNextClick(View view) {
        // Sends tag 13; dispatchStepNumber's default branch receives it.
        dispatchGuideStep(13);
    }

    /**
     * Resets listening and shows its float view again before highlighting it. The player
     * controller is released, the float view is closed and made visible, and the VIP-guide flag is
     * set; cleanupListenBookTap clears that flag. The highlight is scheduled 200 ms later, so
     * showListenBookGuide reads the float view's position after it was shown again.
     */
    private void openListenBookFloat() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            ListenBookController.INSTANCE.release(false);
            //重听书悬浮窗重置
            ListenBookFloatViewController.getInstance().closeFloatView();
            //重听书悬浮窗展示
            ListenBookFloatViewController.getInstance().visibleFloatView(mContext);
            ListenBookController.INSTANCE.setShowVIPGuide(true);

            focusView.post(this::showViewForListenBook);
            resetFocusView();

            focusView.postDelayed(this::showListenBookGuide, 200);
        } catch (Exception e) {
            e.printStackTrace();

            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    /**
     * Highlights the question-bank rectangle. In single mode from 13, a tap opens the
     * question-bank control through the book tracker without ending the guide.
     */
    private void showKekelianGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            focusView.post(this::showViewForKekelian);
            resetFocusView();
            RectF rect = mController.getComponentStateManager().getQuestionBankRect();
            if (rect == null) {
                dispatchGuideStep(13);
            } else {
                guideLottieTextView.setVisibility(View.VISIBLE);
                final float focusLeft, focusTop, focusRight, focusBottom;
                Logger.d("DyGuideLessionComponent", "showMathGuide kekelian");
                focusLeft = rect.left;
                focusTop = rect.top;
                focusRight = rect.right;
                focusBottom = rect.bottom;
                int radius = Utils.dp2px(mContext, 4);
                Logger.d("DyGuideLessionComponent", "left:" + focusLeft + "right:" + focusRight
                        + "top:" + focusTop + "bottom:" + focusBottom);

                focusView.addRect(focusLeft, focusTop, focusRight, focusBottom, radius, radius);

                if (from == 0 || from == 997) {
                    guideLottieTapView.setVisibility(View.GONE);
                    nextStep.setVisibility(View.VISIBLE);
                } else if (from == 13) {
                    //为高亮区域设置onClick事件，进入课课练
                    guideLottieTapView.setVisibility(View.VISIBLE);
                    setGuideLottieTapViewParamsLayout(rect);
                    focusView.setOnTrackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay();
                            AbsTrack control = mController.getComponentStateManager().findQuestionBankControl();
                            mController.getBookTracker().handleControlInfo(null, (PagesDTO.ControlInfoBean) control);
                        }
                    });
                }

                guideLottieTextView.setAnimation("guide/guid_lession_lottie_kekelian_magic/data.json");
                guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_kekelian_magic/images");

                guideLottieTextView.playAnimation();
                Logger.d("DyGuideLessionComponent", "11111111");
                setGuideLottieTextViewParamsLayout(focusTop, focusBottom);
                Logger.d("DyGuideLessionComponent", "22222222");
                Rect textRect = new Rect();
                guideLottieTextView.getGlobalVisibleRect(textRect);
                Logger.d("DyGuideLessionComponent", "33333333333");
                showVisibleAnimation(guideLottieTextView, textRect, null);
                Logger.d("DyGuideLessionComponent", "444444444444");
                nextStep.setOnClickListener(this::onKekelianNextClick);

                //播放提示音
                mediaPlayer.play("file:///android_asset/guid_voice/dy_math_sync_class.mp3");

                tvGuideSkip.setVisibility(View.VISIBLE);
                Logger.d("DyGuideLessionComponent", "55555555");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    /**
     * Shows the long-press note hint over the default dialog area. markNoteLottie is placed and
     * sized to exactly that rectangle. A per-app-version flag is written first, before any view
     * work. from 9 shows the end button, whose click ends the guide; tour modes use next with tag
     * 9, which leads on to the mini-class step.
     */
    private void showMarkNoteGuide() {
        try {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            PreferenceUtil.setFlagTrue(mContext, mController.getAppVersion());

            focusView.post(this::showViewForMarkNote);
            resetFocusView();
            //弹窗高光的位置
            RectF rect = mController.getComponentStateManager().getDefaultDialogRect();
            guideLottieTextView.setVisibility(View.VISIBLE);
            markNoteLottie.setVisibility(View.VISIBLE);
            //弹窗手势动画布局 --start
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) markNoteLottie.getLayoutParams();
            // Margins and size copy the rectangle, truncated to int. RectF(40, 600, 1040, 1100)
            // becomes left 40, top 600 and a size of 1000 by 500.
            lp.topMargin = (int) rect.top;
            lp.leftMargin = (int) rect.left;
            lp.width = (int) rect.width();
            lp.height = (int) rect.height();
            markNoteLottie.setLayoutParams(lp);
            //弹窗手势动画布局 --end

            markNoteLottie.setAnimation("guide_lesson_mark_note_anim/note.json");
            markNoteLottie.setImageAssetsFolder("guide_lesson_mark_note_anim/images");
            markNoteLottie.playAnimation();

            if (from == 0 || from == 997) {
                guideLottieTapView.setVisibility(View.GONE);
                nextStep.setVisibility(View.VISIBLE);
            } else if (from == 9) {
                ivEnd.setVisibility(View.VISIBLE);
                ivEnd.setOnClickListener(this::onMarkNoteEndClick);
            }
            guideLottieTextView.setAnimation("guide/guid_lession_lottie_mark_note/data.json");
            guideLottieTextView.setImageAssetsFolder("guide/guid_lession_lottie_mark_note/images");
            guideLottieTextView.playAnimation();
            Logger.d("DyGuideLessionComponent", "11111111");
            setGuideLottieTextViewParamsLayout(rect.top, rect.bottom);

            Logger.d("DyGuideLessionComponent", "22222222");
            Rect textRect = new Rect();
            guideLottieTextView.getGlobalVisibleRect(textRect);
            Logger.d("DyGuideLessionComponent", "33333333333");
            showVisibleAnimation(guideLottieTextView, textRect, null);
            Logger.d("DyGuideLessionComponent", "444444444444");
            nextStep.setOnClickListener(this::onMarkNoteNextClick);

            //播放提示音
            mediaPlayer.play("file:///android_asset/guid_voice/dy_guide_long_click_note_mark.mp3");

            tvGuideSkip.setVisibility(View.VISIBLE);
            Logger.d("DyGuideLessionComponent", "55555555");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("DyGuideLessionComponent", e.toString());
        }
    }

    private void onMarkNoteNextClick(View view) {
        dispatchGuideStep(9);
    }

    private void onMarkNoteEndClick(View view) {
        handleGuideEnd();
    }

    /**
     * Gate for advancing the tour. Only from 0 and 997 pass the tag on; every single-feature mode
     * stops here, which is how one-step guides end without a following step. Most tags match the
     * showGuide code of the step that just finished.
     */
    private void dispatchGuideStep(int nextTag) {
        if (from == 0) {
            dispatchStepNumber(nextTag);
        } else if (from == 997) {
            dispatchStepNumber(nextTag);
        }
    }

    /**
     * Maps a finished step to the next one. Followed through, the tour runs 998 play track, 7
     * video, 14 mark note, 9 mini class, 3 oral calculation, 4 print, 1 follow or read evaluation,
     * 6 or 12 cover recital (recite instead in 997 with a click-track page), 10 or 11 listening, 8
     * answer analysis, 5 subject parse, and 999 closing. A step whose page or rectangle is missing
     * sends its own tag, so the chain skips it.
     */
    private void dispatchStepNumber(int nextTag) {
        switch (nextTag) {
            case 1:
                resetFocusView();
                stopPlay();
                dispatchDefaultGuide();
                break;

            case 3:
                resetFocusView();
                stopPlay();
                enterOralCalc();//口算引入
                break;

            case 4:
                stopPlay();
                resetFocusView();
                // nextStep is hidden before print. The print step shows it again in tour mode once
                // its rectangle is found.
                nextStep.setVisibility(View.GONE);
                this.enterPrintMode();
                break;

            case 5:
                stopPlay();
                resetFocusView();
                enterSubjectParse();
                break;

            case 6:
            case 12: {
                resetFocusView();
                stopPlay();
                ClickReadComponentHelper sm = mController.getComponentStateManager();
                // In 997 mode the recite step is inserted before cover recital when a click-track
                // page exists. The break leaves the switch and skips the cover-recital lookup.
                // Recite then sends tag 10, which joins the chain at listening.
                if (from == 997) {
                    int pageIndex = sm.findClickTrackPage();
                    if (pageIndex >= 0) {
                        mController.jumpToPage(this::showReciteGuide, pageIndex);
                        break;
                    }
                }
                int pageIndex = sm.findCoverRecitePage();
                if (pageIndex < 0) {
                    dispatchGuideStep(11);
                } else {
                    mController.jumpToPage(this::showCoverRecitalGuide, pageIndex);
                }
                break;
            }

            case 7: {
                resetFocusView();
                stopPlay();
                List<PagesDTO> pages = mController.getComponentStateManager().controller.getBookPageList();
                final int maxPageIndex = mController.getComponentStateManager().controller.getMaxExpPage();
                int targetIndex = -1;
                // Looks for the first page below getMaxExpPage with video info. Finding none sends
                // tag 14, so the mark-note step follows.
                for (int i = 0; i < maxPageIndex; i++) {
                    if (pages.get(i).hasVideoInfoBean()) {
                        targetIndex = i;
                        break;
                    }
                }
                if (targetIndex < 0) {
                    dispatchGuideStep(14);
                } else {
                    mController.jumpToPage(this::showPlayVideoGuide, targetIndex);
                }
                break;
            }

            case 8:
                resetFocusView();
                stopPlay();
                enterAnswerAnalysis();
                break;

            case 9:
                resetFocusView();
                stopPlay();
                enterMiniClass();
                break;

            case 10:
            case 11:
                resetFocusView();
                stopPlay();
                enterListenBook();
                break;

            case 14:
                resetFocusView();
                stopPlay();
                showMarkNoteGuide();
                break;

            // Tag 998 also hides cl_btn before starting with the play-track step.
            case 998:
                cl_btn.setVisibility(View.GONE);
                resetFocusView();
                stopPlay();
                enterPlayTrack();
                break;

            case 999:
                resetFocusView();
                stopPlay();
                showEndGuide();
                break;

            default:
                break;

        }
    }

    /**
     * 清理重听书的手势动画
     */
    private void cleanupListenBookTap(View finalView, View view) {
        // finalView is the listening component's view captured in showListenBookGuide. Removing
        // from it detaches the tap animation added there.
        try {
            if (finalView instanceof FrameLayout) {
                ((FrameLayout) finalView).removeView(listenBookLottieTap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block hides the tap animation even if removal throws. The field keeps
            // its reference until showListenBookGuide replaces it with a new view.
            if (listenBookLottieTap != null) {
                listenBookLottieTap.setVisibility(View.GONE);
            }
        }
        // Hides the float view and clears the flag set in openListenBookFloat before advancing.
        ListenBookFloatViewController.getInstance().goneFloatView(mContext);
        ListenBookController.INSTANCE.setShowVIPGuide(false);
        // Tag 8 leads on to answer analysis in tour mode. In single mode nothing follows, and the
        // float view is already hidden.
        dispatchGuideStep(8);
    }
}
