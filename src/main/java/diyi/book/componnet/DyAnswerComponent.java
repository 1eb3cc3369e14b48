/*
 * Drives the answer-mode bottom bar of the click-reading page: a quit tab that plays a click sound
 * and asks the controller to close answer mode, a background image and a mode icon. attach sets
 * book state 8 and the fullScreen flag, which initView and updateBgImage read for margins and
 * drawables, so attach has to run before initView for those choices to hold. Default drawables are
 * picked by device type, then replaced by book-style image URLs when present, and
 * onRequestBookMagicSuccess repeats that once book data arrives. animateBottom slides the bar in
 * and out, and bottomHidden tracks a bar that was hidden at start until it is revealed.
 */
package diyi.book.componnet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.extension.DensityUtils;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.StringUtil;
import com.jalrorix.util.ScreenUtils;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.DyBookBgStyle;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.EBook;
import diyi.book.controller.DyBaseClickReadController;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.helper.TabletUtil;
import jalrorix.booksdk.view.ClickReadTabView;

import org.jetbrains.annotations.NotNull;

/**
 * 点读答案按钮
 */

public final class DyAnswerComponent extends DyBaseComponent {

    /**
     * Exit tab for answer mode; initView gives it a click handler and starts it disabled.
     */
    public ClickReadTabView quitAnswerTab;

    private ConstraintLayout bottomLayout;
    private ImageView modeImage;
    /**
     * Taken from TabletUtil in attach; when true the tab gets the larger bottom margin, and on
     * non-pad devices updateBgImage picks the full-screen drawable and a 59dp height.
     */
    private boolean fullScreen;

    public DyAnswerComponent(Context context) {
        super(context);
    }

    @Override
    public void initView(View v) {
        quitAnswerTab = v.findViewById(R.id.tab_quit_answer);
        bottomLayout = v.findViewById(R.id.clBottom);
        bgImage = v.findViewById(R.id.tab_bg);
        modeImage = v.findViewById(R.id.iv_mode);

        if (quitAnswerTab != null) {
            // Each tap plays the click sound, if enabled, and hands closing to the controller, the
            // same path onBackPressed takes.
            quitAnswerTab.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener(){
                @Override
                public void onClick(int mode, boolean isCubeCamp) {
                    super.onClick(mode, isCubeCamp);
                    ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
                    mController.closeAnswer();
                }
            });
            quitAnswerTab.setEnabled(false);
        }
        Resources resources = mContext.getResources();
        int dp100 = resources.getDimensionPixelSize(R.dimen.dy_book_menu_margin_full_bottom);
        int dp24 = resources.getDimensionPixelSize(R.dimen.book_menu_margin_bottom);
        ViewGroup.MarginLayoutParams paraams = (ViewGroup.MarginLayoutParams) quitAnswerTab.getLayoutParams();
        if (paraams != null) {
            // Pads and fullScreen devices get the dy_book_menu_margin_full_bottom dimension and
            // other phones the smaller book_menu_margin_bottom one; for example, a phone with
            // fullScreen false ends up with book_menu_margin_bottom.
            paraams.bottomMargin = DensityUtils.isPad(ActivityUtil.application) || fullScreen ? dp100 : dp24;
            quitAnswerTab.setLayoutParams(paraams);
        }
        // Drawables are set before the hidden-bar check, so they are already in place when the bar
        // is later revealed.
        updateBgImage();
        updateModeImage();
        // If the controller's bottom menu is not shown, the bar starts INVISIBLE, which keeps its
        // layout space so getHeight stays usable in animateBottom, and bottomHidden records this
        // for showBottomIfHidden and restoreBottom.
        if(!mController.bottomMenuShown){
            if(mController.modeIconEnabled){
                modeImage.setVisibility(View.INVISIBLE);
            }
            bottomLayout.setVisibility(View.INVISIBLE);
            bottomHidden = true;
        }
    }

    private void updateBgImage() {
        // Chooses among three drawable pairs: pad first, then fullScreen phones, then other
        // phones; within each pair the cube-camp-or-read check picks the variant.
        if (DensityUtils.isPad(mContext)) { //平板
            bgImage.setBackground(ContextCompat.getDrawable(mContext, mController.isCubeCampOrReadVersion() ?
                    R.drawable.dy_read_pad_bottom : R.drawable.click_new_tab_bg_v2_pad));
        } else if (fullScreen) { //全面屏
            bgImage.setBackground(ContextCompat.getDrawable(mContext, mController.isCubeCampOrReadVersion() ?
                    R.drawable.click_new_tab_bg_v2_full_read : R.drawable.click_new_tab_bg_v2_full));
        } else {
            //刘海屏图片有调整
            bgImage.setBackground(ContextCompat.getDrawable(mContext, mController.isCubeCampOrReadVersion() ?
                    R.drawable.dy_liuhai_bottom : R.drawable.click_new_tab_bg_v2_full));
        }
        ViewGroup.LayoutParams params = bgImage.getLayoutParams();
        //兼容刘海手机
        boolean computePhone = DensityUtils.isPad(mContext);
        // Only a non-pad fullScreen device gets its height fixed at 59dp, converted to pixels;
        // every other case keeps the layout's height.
        if (params!=null && !computePhone && fullScreen){
            params.height = Utils.dp2px(mContext, 59.0F);
            bgImage.setLayoutParams(params);
        }
        if (bgImage != null) {
            DyBaseClickReadController controller = mController;
            // Walks controller, book, data and style with null checks; any missing link keeps the
            // drawable chosen above.
            DyNewBook newBook = controller != null ? controller.newBook : null;
            EBook data = newBook != null ? newBook.data : null;
            DyBookBgStyle bgStyle = data != null ? data.bookBgStyle : null;
            if (bgStyle != null) {
                String bottomImage = DensityUtils.isPad(mContext) ?
                        bgStyle.book_bottom_image_ipad : bgStyle.book_bottom_image;
                // An empty URL skips loading, so the local drawable stays.
                if (!StringUtil.isEmpty(bottomImage)) {
                    ImageLoader.loadSimple(mContext, bottomImage, bgImage);
                }
            }
        }
    }

    private void updateModeImage() {
        if (modeImage==null) return;
        // The local icon is set first, so a missing or empty style URL still leaves a matching
        // icon.
        modeImage.setImageResource(mController.isCubeCampOrReadVersion() ?R.drawable.answermodelicon_read :R.drawable.answermodelicon);
        DyBaseClickReadController controller = mController;
        DyNewBook newBook = controller != null ? controller.newBook : null;
        EBook data = newBook != null ? newBook.data : null;
        // No book style yields an empty string, which the check below treats as nothing to load.
        String answerIcon = data != null && data.bookBgStyle != null ?
                data.bookBgStyle.book_top_image_answer_tag_high : "";
        if (!StringUtil.isEmpty(answerIcon)) {
            if (modeImage != null) {
                ImageLoader.loadSimple(mContext, answerIcon, modeImage);
            }
        }
    }

    /**
     * True only while the bar is hidden from initView; cleared once showBottomIfHidden or
     * restoreBottom makes it visible.
     */
    boolean bottomHidden = false;

    private void showBottomIfHidden() {
        if (bottomHidden) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomHidden = false;
        }
    }

    /**
     * Like showBottomIfHidden, but also shows the mode icon again; animateBottom runs it when
     * modeIconEnabled is set.
     */
    private void restoreBottom(){
        if(modeImage!=null){
            modeImage.setVisibility(View.VISIBLE);
        }
        if(bottomHidden){
            bottomLayout.setVisibility(View.VISIBLE);
            bottomHidden = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_component_answer;
    }

    ImageView bgImage;

    @Override
    public void onVisibilityChanged(boolean visibility, Animation animation) {
        super.onVisibilityChanged(visibility, animation);
        //通过 TransitionManager 监听视图变化，动画结束后按显示状态修改背景View的可见性
        TransitionSet transitionSet = new TransitionSet();
        Transition transition = new Slide().addTarget(quitAnswerTab);
        transitionSet.addTransition(transition);
        transitionSet.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                if (isShowing()) {
                    bgImage.setVisibility(View.VISIBLE);
                } else {
                    bgImage.setVisibility(View.GONE);
                }
            }
        });
        TransitionManager.beginDelayedTransition(mController.getControlView(),transitionSet);
    }

    @Override
    public boolean onBackPressed() {
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        mController.closeAnswer();
        return false;
    }

    @Override
    public void release() {
        // Undoes attach: book state goes back to 0 and scrolling is re-enabled.
        mController.setBookState(0);
        mController.enableScroll(true);
    }

    @Override
    public void attach(@NonNull @NotNull DyBaseClickReadController controller) {
        super.attach(controller);
        // Book state 8 stays set until release resets it to 0.
        mController.setBookState(8);
        // This uses TabletUtil.isTablet, while the rest of the class uses DensityUtils.isPad.
        fullScreen = TabletUtil.isTablet(mContext);
    }

    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {
        super.onRequestBookMagicSuccess(bookMagicInfo);
        // Book data may have arrived with this response, so both images are chosen again to pick
        // up style URLs.
        updateBgImage();
        updateModeImage();
    }

    public void animateBottom(boolean show) {
        // A GONE bar has no place on screen, so no animation runs.
        if (bottomLayout.getVisibility() == View.GONE) return;
        int screenHeight = ScreenUtils.getScreenHeight(bottomLayout.getContext());
        // The bar travels between resting on the screen bottom and sitting just below it; for
        // example, screen height 2000 and bar height 160 give topY 1840 and bottomY 2000, so
        // showing animates Y from 2000 to 1840.
        float topY = screenHeight - bottomLayout.getHeight();
        float bottomY = screenHeight;
        ObjectAnimator animator;
        if (show) {
            animator = ObjectAnimator.ofFloat(bottomLayout, View.Y, bottomY, topY);
            // Posted 600 ms out, after the 500 ms slide, so a bar hidden at start turns visible
            // only once the slide is done.
            modeImage.postDelayed(this::showBottomIfHidden, 600);
        } else {
            animator = ObjectAnimator.ofFloat(bottomLayout, View.Y, topY, bottomY);
        }
        // With the mode icon enabled, showing restores the icon and the bar after the same delay,
        // while hiding makes the icon INVISIBLE at once.
        if(mController.modeIconEnabled){
            if(show){
                modeImage.postDelayed(this::restoreBottom, 600);
            }else{
                if(modeImage!=null){
                    modeImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        animator.setDuration(500);
        animator.start();
    }
}
