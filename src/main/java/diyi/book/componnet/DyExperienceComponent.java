/*
 * Shows an overlay list of feature rows for the current book and guides the user to a book page
 * for the row they tap. Rows are built from the controller's magic-book proguide info. A list of
 * already-tried types, loaded on an IO thread, marks rows as experienced. The list animates in and
 * out by scaling from and to animStartRect. Tapping a row runs toExperience, which hides the
 * overlay, picks a page index for the row's type and asks the controller to show that page.
 * onPageChangeSuccess then starts a guide component or a focus highlight, and experienceEnd brings
 * the list back and marks the row. The shared state is list, experiencePosition and
 * experienceType; release disposes the load and cancels running animations.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.Logger;
import com.google.gson.JsonParser;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.tools.RichTextParser;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.DyNewBook;
import diyi.book.controller.DyBaseClickReadController;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.component.ScaleItemAnimator;
import jalrorix.booksdk.helper.TabletUtil;
import jalrorix.booksdk.view.GuideFocusView;

import org.jetbrains.annotations.NotNull;

/**
 * An overlay component that is also the controller's page-change callback. The controller must
 * call attach before initView, because initView and toExperience rely on mController and
 * componentStateManager.
 */
public class DyExperienceComponent extends DyBaseComponent implements View.OnClickListener,
        DyBaseClickReadController.PageChangeCallback {

    private static final String TAG = "ExperienceComponent";
    /**
     * Screen rectangle the list grows out of and shrinks back into. Its top-centre is the scale
     * pivot, and its size compared with the container's size gives the start and end scale.
     */
    private final RectF animStartRect;
    private ViewGroup rootView;
    private RecyclerView recyclerView;
    private View experienceContainer;
    private ExperienceAdapter adapter;
    TextView tipmore;
    private TextView tvBuyTitle;
    private TextView tvSubtitle;
    private ImageView sub_title_icon;
    private View listContainer;
    public View line;
    /**
     * The same list instance is handed to the adapter, so setting experienced on an item here
     * changes what the adapter binds.
     */
    private List<ExperienceData> list = new ArrayList<>();
    /**
     * Index in list of the row last opened. It is static, so it is shared by every instance of
     * this class and survives a new component.
     */
    private static int experiencePosition;
    public boolean isMagicBook;
    private ImageView ivBuy;
    private View miniLessonFocusLayout;
    /**
     * The show and hide animator sets are kept in fields only so that release can cancel them.
     * Each one clears its own field when it ends.
     */
    private AnimatorSet animatorShowSet;
    private AnimatorSet animatorHideSet;
    /**
     * Cached in attach; toExperience reads its page lookups through this field.
     */
    private ClickReadComponentHelper componentStateManager;
    private LottieAnimationView tipLottieView;
    private boolean isTablet;
    private String experienceType;
    private boolean allScreenDevice;
    /**
     * Base and pro page counts come from the proguide info in initData and are drawn by the title
     * row.
     */
    private int basePageCount;
    private int proPageCount = 0;
    /**
     * Subscription of the local-list load, disposed in release so initData no longer runs after
     * release.
     */
    private Disposable disposable;
    private View bgCover;

    public DyExperienceComponent(Context context, RectF animStartRect) {
        super(context);
        this.animStartRect = animStartRect;

        CommonLogger.INSTANCE.commonLogger(" DyExperienceComponent coustruct");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_component_experience;
    }

    /**
     * Adds a full-screen focus view with a cut-out over rectF and builds a start animation sized
     * and placed by initLessonLp. The returned Lottie view is not attached here;
     * onPageChangeSuccess adds it to rootView. Tapping the focus view runs the listener, then
     * removes both the focus view and the Lottie view.
     */
    private LottieAnimationView addAllLessonGuideViews(RectF rectF, View.OnClickListener listener) {
        GuideFocusView guideFocusView = addFocusView(rectF);
        LottieAnimationView lottieView = new LottieAnimationView(mContext);
        wrapStartLottieView(lottieView);
        lottieView.setLayoutParams(initLessonLp(rectF));
        guideFocusView.setOnClickListener(v -> {
            // The listener receives null, not the tapped view, so listeners passed in here must
            // not use their argument.
            listener.onClick(null);
            rootView.removeView(guideFocusView);
            rootView.removeView(lottieView);
        });
        return lottieView;
    }

    private GuideFocusView addFocusView(RectF rectF) {
        // The dim background is cleared so that only the focus view shades the page around the
        // cut-out.
        rootView.setBackgroundColor(Color.TRANSPARENT);

        GuideFocusView focusView = new GuideFocusView(mContext);
        // Index 0 puts the focus view under the existing children of rootView, so the layout's own
        // views stay on top of it.
        rootView.addView(focusView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int cornerRadius = Utils.dp2px(mContext, 4);
        // A copy is passed, so the focus view never shares the caller's RectF instance.
        RectF tempRectF = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
        focusView.addRectF(tempRectF, cornerRadius, cornerRadius);
        return focusView;
    }

    /**
     * Adds a looping hand animation anchored to the bottom-left of the parent, starting a little
     * left of rectF. On a phone it is 120x100 dp and starts 10 dp left of rectF.left; on a pad it
     * is 168x140 dp and starts 14 dp to the left. Tapping it removes the view, hides the list and
     * then forwards the click.
     */
    private LottieAnimationView addTipHandles(View.OnClickListener listener, RectF rectF) {
        LottieAnimationView finalTipLottieView = new LottieAnimationView(mContext);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(Utils.dp2px(mContext, isTablet ? 168 : 120), Utils.dp2px(
                mContext, isTablet ? 140 : 100));
        lp.leftMargin = ((int) rectF.left) - Utils.dp2px(mContext, isTablet ? 14 : 10);
        // allScreenDevice is set from TabletUtil.isTablet in attach, so this extra bottom gap
        // follows that check rather than isTablet.
        lp.bottomMargin = allScreenDevice ? Utils.dp2px(mContext, isTablet?20:12) : 0;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        finalTipLottieView.setAnimation("start_handles_lottie/data.json");
        finalTipLottieView.setRenderMode(RenderMode.HARDWARE);
        finalTipLottieView.enableMergePathsForKitKatAndAbove(true);
        finalTipLottieView.setImageAssetsFolder("start_handles_lottie/images");
        finalTipLottieView.setRepeatCount(ValueAnimator.INFINITE);
        finalTipLottieView.setRepeatMode(ValueAnimator.RESTART);
        rootView.addView(finalTipLottieView, lp);
        // Playback is posted so that it starts after the view has been attached and laid out.
        finalTipLottieView.post(finalTipLottieView::playAnimation);
        finalTipLottieView.setOnClickListener(v -> {
            rootView.removeView(finalTipLottieView);
            setListShowing(false);
            listener.onClick(v);
        });
        return finalTipLottieView;
    }

    /**
     * Adds an empty Lottie view centred horizontally over rectF and lifted above it by rectF's
     * height plus height. For example, at 3x density a 72 dp width is 216 px; with rectF 150 px
     * wide the offset is (216-150)/2 = 33, so leftMargin is rectF.left - 33.
     */
    private LottieAnimationView addTipText(RectF rectF, int height) {
        LottieAnimationView finalTipLottieView = new LottieAnimationView(mContext);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(Utils.dp2px(mContext, isTablet?100:72), Utils.dp2px(
                mContext, isTablet?40:29));
        float width = rectF.width();
        int offset = (int) ((lp.width - width) / 2);
        lp.leftMargin = ((int) rectF.left) - offset;
        lp.bottomMargin = ((int) (rectF.height() + height));
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        rootView.addView(finalTipLottieView, lp);
        return finalTipLottieView;
    }

    /**
     * Only acts while the tip view is still attached. It stops the loop and hides the view rather
     * than removing it.
     */
    private void cancelStartTipView() {
        if (tipLottieView != null && tipLottieView.getParent() != null) {
            tipLottieView.cancelAnimation();
            tipLottieView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the component when the overlay is not visible, that is, when no list is showing.
     */
    private void exitIfNeedWhenTryExperience() {
        if (rootView.getVisibility() != View.VISIBLE) {
            mController.removeComponent(this);
        }
    }

    /**
     * Hands the buy action to the controller through its page-change hook with argument 1.
     */
    private void handleBuy() {
        if (mController != null) {
            mController.onPageChangedHook(1);
        }
    }

    /**
     * Builds the rows, then wires the adapter and header views. For magic books a title row
     * (VIEW_TYPE_TITLE) goes first and is always marked experienced, so the tip search and the
     * local-list matching both skip it. Without proguide info or its list, the component removes
     * itself before the adapter is set up.
     */
    private void initData(List<String> localList) {
        BookMagicInfo bookInfo = mController.getMagicBookInfo();
        if (isMagicBook) {
            ExperienceData experienceData = new ExperienceData();
            experienceData.viewType = ExperienceData.VIEW_TYPE_TITLE;
            experienceData.experienced = true;
            list.add(experienceData);
        }
        BookMagicInfo.ProguideInfoBean guideInfo = null;
        if (bookInfo != null) {
            guideInfo = bookInfo.proguide_info;
        }
        // The title row added above stays in list even when the component removes itself here.
        if (guideInfo == null || guideInfo.list == null) {
            Logger.w("TitleProComponent", "进来了6");
            mController.removeComponent(this);
            return;
        }

        BookMagicInfo.ProguideInfoBean proguide_info = guideInfo;
        int size = proguide_info.list.size();
        // The page counts are stored before any row is bound, so the title row shows them on its
        // first bind.
        proPageCount = proguide_info.pro_page_count;
        basePageCount = proguide_info.base_page_count;
        for (int i = 0; i < size; i++) {
            ExperienceData experienceData = new ExperienceData();
            list.add(wrapExperience(proguide_info.list.get(i), experienceData));
        }
        // Marks as experienced every row whose type appears in localList. If several rows share a
        // type, all of them are marked.
        if (localList != null && localList.size() > 0) {
            for (ExperienceData ed : list) {
                for (String s : localList) {
                    // Title rows have no type to compare; they are already marked experienced when
                    // created.
                    if (ed.viewType == ExperienceData.VIEW_TYPE_TITLE) {
                        continue;
                    }
                    if (TextUtils.equals(s, ed.type)) {
                        ed.experienced = true;
                        // One match is enough for a row, so the inner loop stops at the first
                        // equal string.
                        break;
                    }
                }
            }
        }


        recyclerView.setItemAnimator(new ScaleItemAnimator());
        adapter = new ExperienceAdapter(this, list);
        // Each row, including the last, gets a 3 dp gap below it.
        final int divider = Utils.dp2px(mContext, 3);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view,
                                       @NonNull @NotNull RecyclerView parent,
                                       @NonNull @NotNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = divider;
            }
        });
        recyclerView.setAdapter(adapter);
        // setNewInstance is given the same list the constructor received, so the adapter keeps
        // working on that instance.
        adapter.setNewInstance(list);
        tvBuyTitle.setVisibility(View.VISIBLE);
        // vip_button.title is read without a null check, so proguide info that reaches this point
        // needs a vip_button.
        String buttonTitle = proguide_info.vip_button.title;
        try {
            // titles that parse as a JSON object are rendered as rich text
            JsonParser.parseString(buttonTitle).getAsJsonObject();
            RichTextParser.parse(tvBuyTitle, buttonTitle, 0, false, new RichTextParser.ParseCallback() {
                @Override
                public void onResult(SpannableStringBuilder sb) {
                    tvBuyTitle.setText(sb);
                }
            });
        } catch (Exception e) {
            tvBuyTitle.setText(buttonTitle.toString());
        }

        // The cast requires listContainer's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) listContainer.getLayoutParams();
        int margin = (int) mContext.getResources().getDimension(R.dimen.experience_list_margin_start);
        int tipMargin = (int) mContext.getResources().getDimension(R.dimen.experience_list_margin_top);
        int tvMagin = (int) mContext.getResources().getDimension(R.dimen.tv_experience_title_margin_top);
        int lineMargin = (int) mContext.getResources().getDimension(R.dimen.dy_experiencr_line_margin_top2);
        int lineMarginTop1 = (int) mContext.getResources().getDimension(R.dimen.dy_experiencr_line_margin_top);
        // With no vip_tips, the subtitle and its icon are hidden, the list moves up to the title
        // margin and the line gets its second top margin. With tips, the list uses the tip margin
        // and the line keeps the margin from its layout.
        if (TextUtils.isEmpty(proguide_info.vip_tips)) {
            tvSubtitle.setVisibility(View.GONE);
            sub_title_icon.setVisibility(View.GONE);
            layoutParams.setMargins(margin, tvMagin, margin, 0);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) line.getLayoutParams();
            layoutParams1.topMargin = lineMargin;
            line.setLayoutParams(layoutParams1);

        } else {
            tvSubtitle.setText(proguide_info.vip_tips);
            sub_title_icon.setVisibility(View.VISIBLE);
            layoutParams.setMargins(margin, tipMargin, margin, 0);
        }
        listContainer.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the start animation (108x100 dp on a phone, 150x140 dp on a pad) and pins it to the
     * top-left of the parent at rectF.top. For example, on a screen 1080 px wide, a rect with
     * right 700 passes the 540 midpoint, so leftMargin becomes left + width, which is rectF's
     * right edge. A rect with right 400 starts at rectF.left instead.
     */
    private ConstraintLayout.LayoutParams initLessonLp(RectF rectF) {
        int width = Utils.dp2px(mContext, isTablet ? 150 : 108);
        int height = Utils.dp2px(mContext, isTablet ? 140 : 100);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                width, height);
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        int[] screenWH = Utils.getScreenSize(mContext);
        int w = screenWH[0];
        int right = (int) rectF.right;
        boolean showOnBottom = right > w / 2;
        if (showOnBottom) {
            lp.leftMargin = ((int) (rectF.left + rectF.width()));
        } else {
            lp.leftMargin = ((int) rectF.left);
        }
        lp.topMargin = (int) rectF.top;
        return lp;
    }

    private void initLocalData() {
        // loadExperienceList runs on an IO scheduler and the result is delivered on the main
        // thread, where initData touches views. A null list becomes an error, and so does an
        // exception thrown in this lambda. Both paths end in initData(null), so the rows are built
        // once either way unless the subscription was disposed.
        Observable.<List<String>>create(emitter -> {
            ClickReadComponentHelper stateManager = mController.getComponentStateManager();
            List<String> localList = stateManager.loadExperienceList();
            if (localList == null) {
                emitter.onError(new Throwable("localList is null!"));
            } else {
                emitter.onNext(localList);
            }
            // After onError this call has no effect, because the stream has already terminated.
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<String> strings) {
                        initData(strings);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        initData(null);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Kept so that release can dispose the load before initData runs on a
                        // released component.
                        disposable = d;
                    }
                });

    }

    /**
     * Moves the looping tip to the first row not yet experienced, after the RecyclerView has laid
     * out. The offset is (index - 1) times the height of the last attached child. For example, if
     * the first unmarked row is at index 3 and rows are 150 px high, the tip moves down by 300 px
     * from its layout position. If no row is left unmarked, the tip is stopped and hidden.
     */
    private void updateTipView() {
        recyclerView.post(() -> {
            boolean noEmpty = false;
            int noExperiencedPosition = 1;
            int childCount = recyclerView.getChildCount();
            for (ExperienceData data : list) {
                if (!data.experienced) {
                    noEmpty = true;
                    // ExperienceData does not override equals, so indexOf finds this exact
                    // instance, and the result matches the loop's current position.
                    noExperiencedPosition = list.indexOf(data);
                    break;
                }
            }
            if (noEmpty) {
                View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // If no child is attached yet the height is 0, so the tip stays at its layout
                // position.
                int height = lastChild != null ? lastChild.getHeight() : 0;
                float offset = (noExperiencedPosition - 1) * height;
                tipLottieView.setTranslationY(offset);
                tipLottieView.post(tipLottieView::playAnimation);
            } else {
                cancelStartTipView();
            }
        });
    }

    /**
     * Removes the mini-lesson layout only while it is attached, and clears the field so that it is
     * not removed twice.
     */
    private void removeMiniLesson() {
        if (miniLessonFocusLayout != null && miniLessonFocusLayout.getParent() != null) {
            rootView.removeView(miniLessonFocusLayout);
            miniLessonFocusLayout = null;
        }
    }

    /**
     * Restores full opacity and scale after a show or hide animation has changed them, so later
     * shows start from a known state.
     */
    private void resetContainerShowingState() {
        Logger.d(TAG, "resetContainerShowingState");
        rootView.setAlpha(1.0f);
        experienceContainer.setAlpha(1.0f);
        experienceContainer.setScaleX(1.0f);
        experienceContainer.setScaleY(1.0f);
    }

    /**
     * The root only takes focus and clicks while the list is showing, so touches pass through to
     * the page while a feature is being tried. #80000000 is black at alpha 0x80 (128 of 255),
     * about half-transparent.
     */
    private void setListShowing(boolean showing) {
        Logger.d(TAG, "setListShowing : " + showing);
        rootView.setFocusable(showing);
        rootView.setClickable(showing);
        experienceContainer.setVisibility(showing ? View.VISIBLE : View.GONE);
        if (showing) {
            rootView.setBackgroundColor(Color.parseColor("#80000000"));
            resetContainerShowingState();
        }
    }

    /**
     * The animation is posted so the container has been measured. If its width or height is still
     * 0, no animation runs and the method returns early. The container grows from the size of
     * animStartRect. For example, with a 900 px wide container and a 90 px wide rect, scaleX
     * starts at 0.1 and reaches 1.0 over 500 ms.
     */
    private void showList(boolean updateList) {
        Logger.d(TAG, "showList");
        experienceContainer.setVisibility(View.VISIBLE);
        experienceContainer.post(new Runnable() {
            @Override
            public void run() {
                int width = experienceContainer.getWidth();
                int height = experienceContainer.getHeight();
                if (width == 0 || height == 0) {
                    return;
                }
                experienceContainer.setPivotX(animStartRect.left + animStartRect.width() / 2);
                experienceContainer.setPivotY(animStartRect.top);
                ObjectAnimator animatorAlphaContainer = ObjectAnimator.ofFloat(experienceContainer, "alpha", 0f, 1f);
                ObjectAnimator animatorAlphaRoot = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
                ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(experienceContainer, "scaleX",
                        animStartRect.width() / (width * 1.0f),
                        1.0f);
                ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(experienceContainer, "scaleY",
                        animStartRect.height() / (height * 1.0f),
                        1.0f);
                animatorShowSet = new AnimatorSet();
                animatorShowSet.playTogether(animatorAlphaContainer, animatorAlphaRoot, animatorScaleX, animatorScaleY);
                animatorShowSet.setDuration(500);
                animatorShowSet.setInterpolator(new DecelerateInterpolator());
                animatorShowSet.start();
                // The listener is attached after start, which still works because onAnimationEnd
                // fires later, when the 500 ms run has finished.
                animatorShowSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        resetContainerShowingState();
                        // updateList is only requested from experienceEnd, where the row at
                        // experiencePosition has just been tried.
                        if (updateList) {
                            updateList();
                        }
                        updateTipView();
                        animatorShowSet = null;
                    }
                });
            }
        });
    }

    /**
     * When the question-bank rect is missing, the list is shown again and null is returned, so
     * onPageChangeSuccess adds no Lottie view. Otherwise an extra layout is inflated into rootView
     * and a highlight is built whose tap does nothing beyond removing itself.
     */
    private LottieAnimationView showStartLottieWhenKeKeLesson() {
        RectF rect = mController.getComponentStateManager().getQuestionBankRect();
        if (rect == null) {
            Logger.e(TAG, "Failed to showStartLottieWhenKeKeLesson");
            setListShowing(true);
            return null;
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.book_experience_ke_ke_lian, rootView, false);
            rootView.addView(view);
            return addAllLessonGuideViews(rect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The highlight for oral-math rows looks up the control again at tap time and passes it to
     * handleLottieStartClicked. A missing rect shows the list again and returns null.
     */
    private LottieAnimationView showStartLottieWhenKouyu() {
        ClickReadComponentHelper componentStateManager = mController.getComponentStateManager();
        RectF rect = componentStateManager.getOralMathRect();
        if (rect == null) {
            Logger.e(TAG, "Failed to showStartLottieWhenKeKeLesson");
            setListShowing(true);
            return null;
        }
        return addAllLessonGuideViews(rect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsTrack track = componentStateManager.findOralMathControl();
                handleLottieStartClicked(track);
            }
        });
    }

    /**
     * Uses the daily-word rect from the state manager; a missing rect shows the list again and
     * returns null.
     */
    private LottieAnimationView showStartLottieWhenReciteLesson() {
        RectF rect = mController.getComponentStateManager().getDailyWordRect();
        if (rect == null) {
            Logger.e(TAG, "Failed to showStartLottieWhenKeKeLesson");
            setListShowing(true);
            return null;
        }
        return addAllLessonGuideViews(rect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void handleLottieStartClicked(AbsTrack track) {
    }

    /**
     * The note control's trackRect is shifted down by its page's top to give screen coordinates.
     * For example, a trackRect top of 100 on a page whose globalRect.top is 800 gives 900. An
     * invalid track makes rectF null, which shows the list again and returns null.
     */
    private LottieAnimationView showStartLottieWhenRememberLesson() {
        ClickReadComponentHelper componentStateManager = mController.getComponentStateManager();
        RectF rectF = new RectF();
        AbsTrack track = componentStateManager.findNoteControl();
        boolean noteControlShowing = ClickReadComponentHelper.isTrackValid(track);
        if (noteControlShowing) {
            rectF.set(track.trackRect);
            float top = rectF.top;
            int pageTop = track.globalRect.top;
            rectF.top = top + pageTop;
            rectF.bottom += pageTop;
        } else {
            rectF = null;
        }
        if (rectF == null) {
            Logger.e(TAG, "Failed to showStartLottieWhenRememberLesson");
            setListShowing(true);
            return null;
        }
        return addAllLessonGuideViews(rectF, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Opens the feature for the tapped row. The method returns at once when the controller reports
     * book state 8. It then refreshes the previously selected row, records the new position, hides
     * the overlay and asks the state manager for a page that matches the row's type. An unknown
     * type, or a lookup that finds no page, leaves pageIndex below 0, shows a toast and removes
     * the component.
     */
    private void toExperience(int position) {
        if (mController != null && mController.getBookState() == 8) {
            return;
        }
        Logger.d(TAG, "toExperience");
        // This rebinds the row at the old experiencePosition before the field is overwritten on
        // the next line.
        adapter.notifyItemChanged(experiencePosition);
        experiencePosition = position;
        setListShowing(false);
        rootView.setVisibility(View.GONE);
        // experienceType is kept in a field so that onPageChangeSuccess and experienceEnd can act
        // on the same feature after the page change.
        experienceType = list.get(position).type;
        Logger.d(TAG, experienceType);
        int pageIndex = -1;
        if ("朗读评测".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findReadEvalPage();
        } else if ("点读".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findClickTrackPage();
        } else if ("周周练打印".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findPrintPage();
        } else if ("周周练答案解析".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findAnswerOrAnalysisPage();
        } else if ("课课练".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findFirstPageWithControl("题库练习");
        } else if ("魔法小课堂".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findFirstPageWithControl("嵌入视频");
        } else if ("背单词".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findFirstPageWithControl("天天背单词");
        } else if ("记语文".equals(experienceType)) {
            pageIndex = componentStateManager.findFirstPageWithControl("记语文");
        } else if ("口算大闯关".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findFirstPageWithControl("口算大闯关");
        } else if ("题目解析".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findAnswerPage();
        } else if ("听书音频".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findListenIconPage();
        } else if ("跟读练习".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findTrackInfoPage();
        } else if ("背诵练习".equals(experienceType)) {
            getView().setBackgroundColor(Color.TRANSPARENT);
            pageIndex = componentStateManager.findTrackInfoPage();
        }
        if (pageIndex < 0) {
            Utils.showToast(mContext, "书本不支持该功能");
            mController.removeComponent(this);
            return;
        }
        // After the page is shown, this component's onPageChangeSuccess, its PageChangeCallback
        // method, continues the flow.
        mController.showPageComponent(this, pageIndex);
        mController.onScrollChanged(true);
    }

    /**
     * Marks the row at experiencePosition and plays a two-step animation. The "mark" payload hides
     * the end icon at once; a 1000 ms ValueAnimator then sends "end", which shows the icon with a
     * pop. The second notify reads experiencePosition when the timer ends, not when it starts.
     */
    private void updateList() {
        list.get(experiencePosition).experienced = true;
        adapter.notifyItemChanged(experiencePosition, "mark");
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                adapter.notifyItemChanged(experiencePosition, "end");
            }
        });
        updateTipView();
    }

    /**
     * Copies title, type and vip_content from the bean. Magic books also get subtitle and the
     * base/pro flags and use the content layout. All other books use the JIAOFU layout, which
     * shows vip_content as its subtitle.
     */
    private ExperienceData wrapExperience(BookMagicInfo.ProguideInfoBean.ListBean bean, ExperienceData experienceData) {
        experienceData.title = bean.title;
        experienceData.type = bean.type;
        experienceData.vip_content = bean.vip_content;
        if (isMagicBook) {
            experienceData.subTitle = bean.subtitle;
            experienceData.pro = bean.pro;
            experienceData.base = bean.base;
            experienceData.viewType = ExperienceData.VIEW_TYPE_CONTENT;
        } else {
            experienceData.vip_content = bean.vip_content;
            experienceData.viewType = ExperienceData.VIEW_TYPE_CONTENT_JIAOFU;
        }
        return experienceData;
    }

    /**
     * Configures the looping start animation from its asset folder; it does not start playback.
     */
    private LottieAnimationView wrapStartLottieView(LottieAnimationView lottieView) {
        lottieView.setAnimation("experience_start_lottie/data.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieView.setImageAssetsFolder("experience_start_lottie/images");
        lottieView.setRepeatMode(ValueAnimator.RESTART);
        lottieView.setRepeatCount(ValueAnimator.INFINITE);
        return lottieView;
    }

    /**
     * isTablet chooses the dp sizes of the hint views, while allScreenDevice only adds the bottom
     * gap in addTipHandles.
     */
    @Override
    public void attach(@NonNull DyBaseClickReadController controller) {
        super.attach(controller);
        Logger.d(TAG, "attach");
        isTablet = DensityUtils.isPad(mContext);
        allScreenDevice = TabletUtil.isTablet(mContext);
        componentStateManager = controller.getComponentStateManager();
    }

    @Override
    public void initView(View view) {
        rootView = (ViewGroup) view;
        rootView.setFocusable(true);
        rootView.setClickable(true);
        // Page scrolling and zoom stay off while the component is present; release turns them back
        // on.
        mController.enableScroll(false);
        mController.setZoomEnabled(false);

        ImageView iv_close = view.findViewById(R.id.iv_experience_close);
        ImageView iv_title = view.findViewById(R.id.title);
        iv_close.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.rv_experience);
        tipmore = view.findViewById(R.id.tipmore);
        experienceContainer = view.findViewById(R.id.experience_container);
        listContainer = view.findViewById(R.id.list_container);
        tvBuyTitle = view.findViewById(R.id.tv_buy_title);
        listContainer = view.findViewById(R.id.list_container);
        sub_title_icon = view.findViewById(R.id.sub_title_icon);
        tvSubtitle = view.findViewById(R.id.sub_title);
        line = view.findViewById(R.id.line);
        ImageView icon_base = view.findViewById(R.id.icon_base);
        ImageView icon_vip = view.findViewById(R.id.icon_vip);
        ImageView icon_book_info = view.findViewById(R.id.icon_book_info);

        tipLottieView = view.findViewById(R.id.experience_tip);
        bgCover = view.findViewById(R.id.bg_experience_cover);
        ivBuy = view.findViewById(R.id.iv_buy);
        ivBuy.setOnClickListener(this);
        if (mController != null && mController.getNewBook() != null) {
            isMagicBook = DyNewBook.isMagicBook(mController.getNewBook().getBookType());
        }
        // setTitleImage runs after isMagicBook has been set just above, because its icon choice
        // depends on that flag.
        setTitleImage(iv_title, icon_base);
        if (isMagicBook) {
            icon_book_info.setImageResource(R.drawable.click_read_icon_book);
        } else {
            icon_vip.setVisibility(View.GONE);
            icon_book_info.setImageResource(R.drawable.click_read_icon_dybook);
        }
        // The rows are built later, when the asynchronous load calls initData.
        initLocalData();
        rootView.setAlpha(0f);
        // INVISIBLE rather than GONE, so the container keeps its layout size and showList can
        // measure it later.
        experienceContainer.setVisibility(View.INVISIBLE);
        view.post(() -> {
        });
    }

    @Override
    public boolean onBackPressed() {
        // The hide animation is only started here; the next lines remove the component without
        // waiting for it to finish.
        if (experienceContainer != null && experienceContainer.getVisibility() == View.VISIBLE) {
            hideList();
        }
        mController.onScrollChanged(false);
        mController.removeComponent(this);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are ignored.
        if (Utils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_experience_close) {
            hideList();
        } else if (v.getId() == R.id.iv_buy) {
            handleBuy();
        }
    }

    /**
     * Makes the overlay root visible again once the controller reports the page change. For most
     * types it hands over to a guide component, and some types save the experience first. Two
     * types instead get a focus highlight with a start animation from a showStartLottie method.
     */
    @Override
    public void onPageChangeSuccess() {
        rootView.setVisibility(View.VISIBLE);
        LottieAnimationView lottieView = null;
        // the int argument selects which guide the component shows
        if ("魔法小课堂".equals(experienceType)) {
            mController.getComponentStateManager().saveExperienceAsync("魔法小课堂");
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 3));
        } else if ("课课练".equals(experienceType)) {
            lottieView = showStartLottieWhenKeKeLesson();
        } else if ("背单词".equals(experienceType)) {
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 15));
        } else if ("记语文".equals(experienceType)) {
            lottieView = showStartLottieWhenRememberLesson();
        } else if ("周周练打印".equals(experienceType)) {
            mController.getComponentStateManager().saveExperienceAsync("周周练打印");
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 1));

        } else if ("周周练答案解析".equals(experienceType)) {
            mController.getComponentStateManager().saveExperienceAsync("周周练答案解析");
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 2));
        } else if ("口算大闯关".equals(experienceType)) {
            mController.getComponentStateManager().saveExperienceAsync("口算大闯关");
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 4));
        } else if ("朗读评测".equals(experienceType)) {
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 6));
        } else if ("点读".equals(experienceType)) {
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 7));
        } else if ("题目解析".equals(experienceType)) {
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 5));
        } else if ("听书音频".equals(experienceType)) {
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 8));
        } else if ("跟读练习".equals(experienceType)) {
            mController.getComponentStateManager().saveExperienceAsync("跟读练习");
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 12));
        } else if ("背诵练习".equals(experienceType)) {
            mController.getComponentStateManager().saveExperienceAsync("背诵练习");
            mController.setGuideComponent(new DyGuideLessionComponent(mContext, 10));
        }

        // The Lottie view returned by addAllLessonGuideViews is not yet attached, so it is added
        // here and playback is posted until after layout. It is null when the target rect was
        // missing and the list has already been shown again.
        if (lottieView != null) {
            rootView.addView(lottieView);
            final LottieAnimationView finalLottieView = lottieView;
            lottieView.post(() -> finalLottieView.playAnimation());
        }
    }

    @Override
    public void release() {
        Logger.d(TAG, "release");
        if (disposable != null) {
            // The field is cleared only when the subscription was still active; an already
            // disposed one stays referenced.
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
        mController.enableScroll(true);
        mController.setZoomEnabled(true);
        // Listeners are removed before cancel, because cancel also fires onAnimationEnd. Without
        // this, a cancelled hide would call removeComponent again, and a cancelled show would
        // update the list on a released component.
        if (animatorShowSet != null && animatorShowSet.isStarted()) {
            animatorShowSet.removeAllListeners();
            animatorShowSet.cancel();
            animatorShowSet = null;
        }
        if (animatorHideSet != null && animatorHideSet.isStarted()) {
            animatorHideSet.removeAllListeners();
            animatorHideSet.cancel();
            animatorHideSet = null;
        }
    }

    /**
     * Shows or hides the overlay root and the list together; showing also restores the dim
     * background and full alpha and scale.
     */
    public void setShowing(boolean showing) {
        Logger.d(TAG, "setShowing : " + showing);
        rootView.setVisibility(showing ? View.VISIBLE : View.GONE);
        setListShowing(showing);
    }

    /**
     * The header icon has three cases. A magic book with show_title_exp gets biaozhun; a magic
     * book without it, or without proguide info, gets keben; any other book gets iconvip. Nothing
     * changes when there is no magic-book info. The "more" link is shown underlined only when
     * vip_more has a non-empty title, and tapping it forwards vip_more.action to the controller.
     */
    public void setTitleImage(ImageView iv_title, ImageView iv_vip) {
        BookMagicInfo bookMagicInfo = mController.getMagicBookInfo();
        if (bookMagicInfo != null) {
            BookMagicInfo.ProguideInfoBean guideInfo = bookMagicInfo.proguide_info;
            iv_vip.setImageResource(isMagicBook ? (guideInfo != null && guideInfo.show_title_exp)
                    ? R.drawable.click_read_icon_biaozhun : R.drawable.click_read_icon_keben : R.drawable.click_read_iconvip);
            if (guideInfo != null && guideInfo.vip_more != null && !TextUtils.isEmpty(guideInfo.vip_more.title)) {
                tipmore.setVisibility(View.VISIBLE);
                tipmore.setText(Html.fromHtml("<u>" + bookMagicInfo.proguide_info.vip_more.title + "</u>"));
                tipmore.setOnClickListener(v -> {
                    mController.handleAction(bookMagicInfo.proguide_info.vip_more.action);
                });
            } else {
                tipmore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the component only weakly, so the adapter does not keep it from being collected. Every
     * use must therefore handle a null get().
     */
    static class ExperienceAdapter extends BaseMultiItemQuickAdapter<ExperienceData, BaseViewHolder> {
        private WeakReference<DyExperienceComponent> weakReference;

        public ExperienceAdapter(DyExperienceComponent mComponent, List<ExperienceData> data) {
            super(data);
            // Each ExperienceData viewType maps to its own row layout.
            addItemType(ExperienceData.VIEW_TYPE_TITLE, R.layout.click_new_experience_title);
            addItemType(ExperienceData.VIEW_TYPE_CONTENT, R.layout.click_new_experience_content);
            addItemType(ExperienceData.VIEW_TYPE_CONTENT_JIAOFU, R.layout.dy_click_new_experience_content);
            weakReference = new WeakReference<>(mComponent);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ExperienceData item) {
            // If the component has been collected, content rows still bind, but the title row
            // skips its page counts.
            DyExperienceComponent mComponent = weakReference.get();
            if (item.viewType == ExperienceData.VIEW_TYPE_CONTENT) {
                ((TextView) helper.getView(R.id.tv_experience_title)).setText(item.title);
                ((TextView) helper.getView(R.id.tv_experience_subtitle)).setText(item.subTitle);
                ImageView ivMark = helper.getView(R.id.iv_experience_mark);
                ImageView ivEnd = helper.getView(R.id.iv_experience_end);
                // Mark and end icons are mutually exclusive. The end icon's alpha and scale are
                // reset because a recycled holder may still carry the pop animation from the
                // payload bind.
                ivMark.setVisibility(item.experienced ? View.INVISIBLE : View.VISIBLE);
                ivEnd.setVisibility(item.experienced ? View.VISIBLE : View.GONE);
                ivEnd.setAlpha(1f);
                ivEnd.setScaleX(1f);
                ivEnd.setScaleY(1f);
                ImageView iv_base_state = helper.getView(R.id.iv_base_state);
                ImageView iv_pro_state = helper.getView(R.id.iv_pro_state);
                iv_base_state.setImageResource(item.base == 1 ? R.drawable.icon_yes : R.drawable.icon_no);
                iv_pro_state.setImageResource(item.pro == 1 ? R.drawable.icon_yes : R.drawable.icon_no);
                // The position is read when the row is tapped rather than captured at bind time,
                // so it stays correct after items move.
                helper.itemView.setOnClickListener(v -> {
                    DyExperienceComponent component = weakReference.get();
                    if (component != null) {
                        component.toExperience(helper.getAdapterPosition());
                    }
                });
            } else if (item.viewType == ExperienceData.VIEW_TYPE_TITLE) {
                if (mComponent != null) {
                    TextView textView = helper.getView(R.id.tv_base_count);
                    TextView textViewPro = helper.getView(R.id.tv_pro_count);
                    // The counts are formatted with a 页 suffix, so 12 shows as "12页".
                    textView.setText(String.format("%s页", mComponent.basePageCount));
                    textViewPro.setText(String.format("%s页", mComponent.proPageCount));
                }
            } else if (item.viewType == ExperienceData.VIEW_TYPE_CONTENT_JIAOFU) {
                ((TextView) helper.getView(R.id.tv_experience_title)).setText(item.title);
                ((TextView) helper.getView(R.id.tv_experience_subtitle)).setText(item.vip_content);
                ImageView ivMark = helper.getView(R.id.iv_experience_mark);
                ImageView ivEnd = helper.getView(R.id.iv_experience_end);
                ivMark.setVisibility(item.experienced ? View.INVISIBLE : View.VISIBLE);
                ivEnd.setVisibility(item.experienced ? View.VISIBLE : View.GONE);
                ivEnd.setAlpha(1f);
                ivEnd.setScaleX(1f);
                ivEnd.setScaleY(1f);
                helper.itemView.setOnClickListener(v -> {
                    DyExperienceComponent component = weakReference.get();
                    if (component != null) {
                        component.toExperience(helper.getAdapterPosition());
                    }
                });
            }
        }

        /**
         * Partial bind that updateList triggers; only the first payload is read. "mark" updates
         * the mark icon and keeps the end icon hidden. "end" shows the end icon for experienced
         * rows and scales it from 1.8 to 1 over 300 ms.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, ExperienceData item,
                                       @NonNull List<?> payloads) {
            Object o = payloads.get(0);
            if (o instanceof String) {
                ImageView ivMark = helper.getView(R.id.iv_experience_mark);
                ImageView ivEnd = helper.getView(R.id.iv_experience_end);
                if (TextUtils.equals(((String) o), "mark")) {
                    ivMark.setVisibility(item.experienced ? View.INVISIBLE : View.VISIBLE);
                    ivEnd.setVisibility(View.GONE);
                } else if (TextUtils.equals(((String) o), "end")) {
                    ivEnd.setVisibility(item.experienced ? View.VISIBLE : View.GONE);
                    if (ivEnd.getVisibility() == View.VISIBLE) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(ivEnd, "scaleX", 1.8f, 1f),
                                ObjectAnimator.ofFloat(ivEnd, "scaleY", 1.8f, 1f));
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.setDuration(300);
                        animatorSet.start();
                    }
                }
            }
        }
    }

    /**
     * Row model for the adapter; viewType is returned as the item type that picks the layout.
     */
    static class ExperienceData implements MultiItemEntity {
        /**
         * 0 is the magic-book title row, 1 a magic-book content row and 2 a content row for other
         * books.
         */
        public static final int VIEW_TYPE_TITLE = 0;
        public static final int VIEW_TYPE_CONTENT = 1;
        public static final int VIEW_TYPE_CONTENT_JIAOFU = 2;
        public String title;
        public String type;
        public String subTitle;
        public String vip_content;
        public boolean experienced;
        public int viewType;
        public int pro;
        public int base;

        /**
         * Only the enclosing component creates rows.
         */
        private ExperienceData() {
        }

        @Override
        public int getItemType() {
            return viewType;
        }
    }

    /**
     * Ends a tried feature. It saves experienceType as experienced, removes any mini-lesson layout
     * and shows the list again with showList(true). When that animation ends, the row at
     * experiencePosition is marked.
     */
    public void experienceEnd() {
        Logger.d(TAG, "experienceEnd");
        mController.onScrollChanged(false);
        ClickReadComponentHelper componentStateManager = mController.getComponentStateManager();
        componentStateManager.saveExperienceAsync(experienceType);
        removeMiniLesson();
        rootView.setAlpha(0f);
        setListShowing(true);
        showList(true);
    }

    /**
     * Plays the reverse of showList: alpha falls to 0 and the container shrinks toward
     * animStartRect over 500 ms with acceleration. The component is removed when the animation
     * ends. If the container has no size yet, the method returns and the component stays.
     */
    public void hideList() {
        Logger.d(TAG, "hideList");
        int width = experienceContainer.getWidth();
        int height = experienceContainer.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        experienceContainer.setPivotX(animStartRect.left + animStartRect.width() / 2);
        experienceContainer.setPivotY(animStartRect.top);
        ObjectAnimator animatorAlphaContainer = ObjectAnimator.ofFloat(experienceContainer, "alpha", 0f);
        ObjectAnimator animatorAlphaRoot = ObjectAnimator.ofFloat(rootView, "alpha", 0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(experienceContainer, "scaleX", animStartRect.width() / (width * 1.0f));
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(experienceContainer, "scaleY", animStartRect.height() / (height * 1.0f));
        animatorHideSet = new AnimatorSet();
        animatorHideSet.playTogether(animatorAlphaContainer, animatorAlphaRoot, animatorScaleX, animatorScaleY);
        animatorHideSet.setDuration(500);
        animatorHideSet.setInterpolator(new AccelerateInterpolator());
        animatorHideSet.start();
        animatorHideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The field is cleared before removal, so a later release finds no running hide
                // set to cancel.
                animatorHideSet = null;
                DyExperienceComponent.this.mController.removeComponent(DyExperienceComponent.this);
                CommonLogger.INSTANCE.functionExecute("onAnimationEnd");
            }
        });
        HashMap<String, Object> fields = ThinkingAnalyticsHelper.createMap();
        fields.put("button", "关闭高级版导航");
        fields.put("page", "魔法课本");
        ThinkingAnalyticsHelper.setup();
    }
}
