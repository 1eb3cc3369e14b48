/*
 * Shows translated text as a floating popup beside a tapped track and keeps it on screen.
 * showTrack builds the text and duration from one track, or from a video's related tracks, and
 * calls showTranslate. showTranslate hides and resets the popup, sets the text, returns the view
 * to wrap content and posts layoutTranslate. After measuring, layoutTranslate picks the side of
 * the anchor with the most room. It then narrows the view, compresses its height or shrinks the
 * text and posts itself again; once nothing changes, it settles on a background whose id tells
 * calculateXY where to place the popup. The final position and size are kept in fields, so
 * togglePackUp can collapse the popup to a label and expand it back.
 */
package diyi.book.componnet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;

import java.util.List;

import jalrorix.booksdk.view.TranslateView;
import jalrorix.sdk.SdkConfig;

/**
 * 翻译contentView
 */

public final class TranslateComponent extends DyBaseComponent {
    private TranslateView translateView;

    private String logTag = "TranslateComponent";
    //语速
    public float speed = 1;

    /**
     * layoutTranslate assigns only the four corner values. Each one names the side of the anchor,
     * horizontal then vertical, that has the most room.
     */
    enum Direction {
        RIGHT_BOTTOM, RIGHT_TOP, LEFT_BOTTOM, LEFT_TOP, INNER;
    }

    private int offsetLeft, offsetTop, offsetBottom, offsetX;

    /**
     * The track rectangle from the last showTranslate call. calculateXY and restoreLayout position
     * from it, so showTranslate must run before either of them.
     */
    public RectF anchorRect;
    /**
     * The expanded size saved by layoutTranslate and restored by togglePackUp. resetState sets
     * both back to WRAP_CONTENT, and restoreLayout compares the current size against them.
     */
    public int popupWidth, popupHeight;
    /**
     * A drawable id taken from backgroundIds. It is also the key calculateXY uses to choose a
     * placement rule, so it has to be one of the ids stored there.
     */
    public int background;
    private TextView labelView;
    private View maskView;
    private ImageView packUpIcon;
    /**
     * The saved translation of the expanded popup. In calculateXY's default branch, a value of 0
     * counts as not set and is recomputed from the anchor.
     */
    private int translateY, translateX;

    private int pagerTop, pagerLeft, pagerBottomGap, pagerRightGap;
    private int pagerHeight, pagerWidth;
    /**
     * The pager height, captured in initView or on the first layout. It is used instead of the
     * current pager height to measure the room below the anchor.
     */
    private int baseHeight;

    //底部预留位置
    private int reservedBottom;

    /**
     * Keys into backgroundIds. initView maps each key to one of two drawables, depending on the
     * engine flag; keys 6 and 7 hold the pack-up and pack-down icons rather than backgrounds.
     */
    private final int bgKeyOne = 1;
    private final int bgKeyTwo = 2;
    private final int bgKeyThree = 3;
    private final int bgKeyFour = 4;
    private final int bgKeyFive = 5;
    private final int bgKeySix = 6;
    private final int bgKeySeven = 7;
    private final int bgKeyEight = 8;

    /**
     * Fixed pixel sizes: 5dp padding restored on hide, a 1dp step and a 10dp floor for
     * shrinkTextSize.
     */
    private final int innerPadding;
    private final float textStepSize;
    private final float minTextSize;

    private int topInset, bottomInset;
    private final int screenWidth, screenHeight;
    private final int sideMargin;
    /**
     * narrowWidth is 70% and wideWidth 85% of the screen width, and sideMargin is half the
     * remaining 15%. On a 1080 px wide screen that gives 756, 918 and 81.
     */
    private int narrowWidth, wideWidth;
    private int topMargin;

    /**
     * Filled in initView. Before that, get returns 0 for every key.
     */
    private SparseIntArray backgroundIds;

    /**
     * Pixel sizes and screen metrics are computed once here. topMargin falls back to 135dp when
     * resources are missing, and showTranslate later replaces it with the pager top when the pager
     * rect is known.
     */
    public TranslateComponent(Context context) {
        super(context);
        innerPadding = Utils.dp2px(context, 5);
        textStepSize = Utils.dp2px(context, 1);
        minTextSize = Utils.dp2px(context, 10);

        topInset = Utils.getStatusBarHeight(context);

        bottomInset = Utils.getNavBarHeight(context);

        int[] screenArr = Utils.getScreenSize(context);
        screenWidth = screenArr[0];
        screenHeight = screenArr[1];

        narrowWidth = (int) (screenArr[0] * 0.70f);
        wideWidth = (int) (screenArr[0] * 0.85f);
        sideMargin = (screenArr[0] - wideWidth) / 2;

        Resources resources = context.getResources();
        if (null == resources) {
            LogUtil.error(logTag, null, "resources 为空，距顶高度获取不正确");
            topMargin = Utils.dp2px(context, 135);
        } else {
            topMargin = resources.getDimensionPixelSize(R.dimen.new_click_read_pager_margin_top);
        }
        backgroundIds = new SparseIntArray();
    }

    //判断是否ProdExpEngine
    @Override
    public void initView(View view) {
        // The engine flag decides which drawable set the popup uses for the whole life of this
        // component.
        boolean prodExpEngine = mController.isProExpEngine();
        backgroundIds.put(bgKeyOne, prodExpEngine ? R.drawable.bg_translate_right_top : R.drawable
                .bg_translate_right_top_base);
        backgroundIds.put(bgKeyTwo, prodExpEngine ? R.drawable.bg_translate_left_top : R
                .drawable.bg_translate_left_top_base);
        backgroundIds.put(bgKeyThree, prodExpEngine ? R.drawable.bg_translate_left_bottom :
                R.drawable.bg_translate_left_bottom_base);
        backgroundIds.put(bgKeyFour, prodExpEngine ? R.drawable.bg_translate_right_bottom :
                R.drawable.bg_translate_right_bottom_base);
        backgroundIds.put(bgKeyFive, prodExpEngine ? R.drawable.bg_translate_normal : R
                .drawable.bg_translate_normal_base);
        backgroundIds.put(bgKeyEight, prodExpEngine ? R.drawable.bg_translate_left_top_inner
                : R.drawable.bg_translate_inner_base);
        backgroundIds.put(bgKeySix, prodExpEngine ? R.drawable.icon_pack_up : R.drawable
                .icon_pack_up_base);
        backgroundIds.put(bgKeySeven, prodExpEngine ? R.drawable.icon_pack_down : R.drawable
                .icon_pack_down_base);

        // If the pager rect is not known yet, baseHeight stays 0 and layoutTranslate fills it on
        // its first run.
        if (null != mController.getPagerRectF()) {
            baseHeight = (int) mController.getPagerRectF().height();
        }

        translateView = view.findViewById(R.id.translate_view);
        packUpIcon = view.findViewById(R.id.iv_pack_up);
        labelView = view.findViewById(R.id.tv_label);
        maskView = view.findViewById(R.id.view_mask_click);

        // The root starts hidden. It becomes visible only after layoutTranslate has positioned it,
        // through showView or showAndInit.
        view.setVisibility(View.INVISIBLE);

        maskView.setOnClickListener(v -> togglePackUp(v));

        // Key 4 is the background used until the first layout picks another one.
        background = backgroundIds.get(bgKeyFour);
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(),
                backgroundIds.get(bgKeySeven), null);
        // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic minimum
        // size is set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        labelView.setCompoundDrawables(null, null, drawable, null);
        packUpIcon.setImageResource(backgroundIds.get(bgKeySix));
    }

    @Override
    public int getLayoutId() {
        return R.layout.translate_popup_window;
    }

    /**
     * Acts only when the popup is visible. It restores the padding and ends the animation. It runs
     * at the start of each showTranslate, on back press, on a forward page change and on release.
     */
    public final void hideTranslate() {
        if (null != getView() && getView().getVisibility() == View.VISIBLE) {
            getView().setVisibility(View.INVISIBLE);
            if (null != translateView) {
                translateView.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
                translateView.requestLayout();
                translateView.endAnim();
            }
        }
    }

    /**
     * Brings the popup back to its expanded, unpositioned state, undoing any collapse done by
     * togglePackUp.
     */
    private void resetState() {
        if (null != getView()) {
            getView().setBackgroundResource(background);
        }
        if (null != translateView) {
            translateView.endAnim();
            translateView.setVisibility(View.VISIBLE);
            translateView.removeMask();
        }
        if (null != packUpIcon) {
            packUpIcon.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.GONE);
        }
        translateX = translateY = 0;
        // Together with the zero translation, the next collapsed layout is computed from the
        // anchor again.
        popupHeight = popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The track duration is divided by the reading speed; for example, 3000 ms at speed 1.5 gives
     * 2000 ms.
     */
    public final void applyDuration(long duration) {
        long myDuration = (long) (duration / speed);
        translateView.setDuration(myDuration);
    }

    private void showTranslate(String text, long duration, RectF rectF) {
        // The log text reports delay 0 because translateLayout is called with 0 below; the
        // duration itself goes only to the animation.
        LogUtil.log(logTag, 2, "showTranslate,rect:" + rectF + "--" + "speed:" + speed + "--delay:0--duration:" + duration);
        reservedBottom = Utils.dp2px(mContext, 80);

        if (null != mController.getPagerRectF()) {
            // The pager's current top replaces the constructor's topMargin, so vertical placement
            // in calculateXY follows the pager.
            topMargin =  (int) mController.getPagerRectF().top;
        }

        // Hide and reset happen before the empty check, so an empty or null text leaves the popup
        // hidden and reset.
        hideTranslate();
        resetState();

        if (TextUtils.isEmpty(text)) {
            return;
        }
        setTranslateText(text);
        // Without this, the view would be measured at the size fitted for the previous text.
        resetLayoutParams();
        applyDuration(duration);
        // The anchor is set before the layout is posted, because layoutTranslate, calculateXY and
        // restoreLayout all read it.
        anchorRect = rectF;

        // A delay of 0 makes layoutTranslate show the popup on the next post through showAndInit.
        translateLayout(rectF, 0);
    }

    /**
     * 重置 contentView 的 LayoutParams 为
     * ViewGroup.LayoutParams.WRAP_CONTENT
     */
    private void resetLayoutParams() {
        if (null == getView()) {
            LogUtil.error(logTag, null, "getview 为空，无法resetLayoutParam");
            return;
        }
        // The cast requires the root's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getView().getLayoutParams();
        // The view is measured from the text again instead of the last fitted size.
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getView().setLayoutParams(layoutParams);
    }


    private void setTranslateText(String text) {
        // Each new text starts again at size 14, which undoes any earlier shrinkTextSize steps.
        translateView.setTextSize(14);
        translateView.setText(text);
        translateView.requestLayout();
    }

    private void translateLayout(RectF rectF, long duration) {
        if (null == getView()) {
            LogUtil.log(logTag, 2, "translateLayout 为空");
            return;
        }
        // Posting lets layoutTranslate read sizes after the pending layout pass. Each repost from
        // layoutTranslate comes back through here, and the loop ends once neither fitLayoutSize
        // nor shrinkTextSize changes anything.
        getView().post(() -> layoutTranslate(rectF, duration));
    }

    /**
     * 根据参数布局 contentView
     *
     * @param rectF    边界位置参数
     * @param duration 延迟显示时长
     */
    private void layoutTranslate(RectF rectF, long duration) {
        try {
            // If the view, the anchor or the pager rect is missing, nothing is laid out and the
            // popup stays hidden.
            if (getView() != null && rectF != null && mController.getPagerRectF() != null) {
                //获取最大的长宽，并计算在轨迹的哪个方位显示
                int popupW;
                int popupH;

                final int layoutHeight = getView().getHeight();
                final int layoutWidth = getView().getWidth();

                RectF pagerRect = mController.getPagerRectF();

                pagerHeight = (int) pagerRect.height();
                pagerWidth = (int) pagerRect.width();
                pagerLeft = (int) pagerRect.left;
                pagerTop = (int) pagerRect.top;

                // Distances from the pager's bottom and right edges to the screen's edges.
                pagerBottomGap = (int) (screenHeight - pagerRect.bottom);
                pagerRightGap = (int) (screenWidth - pagerRect.right);

                if (baseHeight == 0) {
                    baseHeight = pagerHeight;
                }
                // Room on each side of the anchor. For example, with baseHeight 1600, anchor top
                // 850 and bottom 900, and a reserve of 240, there are 460 px below and 850 px
                // above. With pagerWidth 1000, anchor left 300 and right 500, pagerLeft and
                // pagerRightGap 40, and offsetX and offsetLeft taken as 0, there are 660 px to the
                // right and 460 px to the left, which gives RIGHT_TOP.
                int usableBottom = (int) (baseHeight - rectF.bottom - reservedBottom);
                int usableTop = (int) rectF.top;
                int usableRight = (int) ((pagerWidth - rectF.left) - offsetX - pagerRightGap);
                int usableLeft = (int) rectF.right - offsetLeft - pagerLeft;
                // The smallest room for which fitLayoutSize will compress the height; 1600 / 4.5
                // gives 355.
                final int slimHeight = (int) (baseHeight / 4.5f);

                int horizontalMax = Math.max(usableLeft, usableRight);
                int verticalMax = Math.max(usableBottom, usableTop);

                Direction direction = null;
                // Ties go to the left and to the top, because equality is checked against those
                // sides first.
                if (horizontalMax == usableLeft) {
                    direction = verticalMax == usableTop ? Direction.LEFT_TOP : Direction.LEFT_BOTTOM;
                } else {
                    direction = verticalMax == usableTop ? Direction.RIGHT_TOP : Direction.RIGHT_BOTTOM;
                }

                if (SdkConfig.DEBUG) {
                    LogUtil.log(logTag, 2, "layoutTranslate,"
                            + "layoutHeight:" + layoutHeight + "--"
                            + "layoutWidth:" + layoutWidth + "--"
                            + "usableBottom:" + usableBottom + "--"
                            + "usableTop:" + usableTop + "--"
                            + "usableRight:" + usableRight + "--"
                            + "usableLeft:" + usableLeft + "--"
                            + "anchorHeight:" + slimHeight + "--"
                            + "direction:" + direction.name());
                }

                // Each corner first lets fitLayoutSize resize the view, then shrinks the text if
                // the view still overflows, reposting after either change. When neither applies,
                // it settles on a background.
                switch (direction) {
                    case INNER:
                        break;
                    case RIGHT_TOP:
                        if (fitLayoutSize(slimHeight, layoutHeight,
                                layoutWidth, usableTop, usableRight)) {
                            translateLayout(rectF, duration);
                            return;
                        }

                        if (layoutWidth > usableRight || layoutHeight >= usableTop) {
                            if (shrinkTextSize()) {
                                translateLayout(rectF, duration);
                                return;
                            }
                        }
                        // The drawable chosen for a direction is keyed by the opposite corner:
                        // RIGHT_TOP takes key 3, whose drawable is the left-bottom one.
                        background = backgroundIds.get(bgKeyThree);
                        break;
                    case RIGHT_BOTTOM:
                        if (fitLayoutSize(slimHeight, layoutHeight,
                                layoutWidth, usableBottom, usableRight)) {
                            translateLayout(rectF, duration);
                            return;
                        }

                        if (layoutWidth > usableRight || layoutHeight >= usableBottom) {
                            if (shrinkTextSize()) {
                                translateLayout(rectF, duration);
                                return;
                            }
                        }
                        background = backgroundIds.get(bgKeyTwo);
                        break;
                    case LEFT_TOP:
                        if (fitLayoutSize(slimHeight, layoutHeight,
                                layoutWidth, usableTop, usableLeft)) {
                            translateLayout(rectF, duration);
                            return;
                        }

                        if (layoutWidth > usableLeft || layoutHeight >= usableTop) {
                            if (shrinkTextSize()) {
                                translateLayout(rectF, duration);
                                return;
                            }
                        }
                        background = backgroundIds.get(bgKeyFour);
                        break;
                    case LEFT_BOTTOM:
                        if (fitLayoutSize(slimHeight, layoutHeight,
                                layoutWidth, usableBottom, usableLeft)) {
                            translateLayout(rectF, duration);
                            return;
                        }

                        if (layoutWidth > usableLeft || layoutHeight >= usableBottom) {
                            if (shrinkTextSize()) {
                                translateLayout(rectF, duration);
                                return;
                            }
                        }
                        background = backgroundIds.get(bgKeyOne);
                        break;
                    default:
                        break;

                }

                // reset is false here, so saved translations and the side-margin rules apply.
                int[] position = calculateXY(background, layoutWidth, layoutHeight,false);
                getView().setTranslationX(position[0]);
                getView().setTranslationY(position[1]);
                getView().setBackgroundResource(background);
                // A positive delay shows the view later, and the text animation gets that delay
                // through init(duration). With 0, the view is shown and started on the next post.
                if (duration > 0) {
                    translateView.postDelayed(() -> showView(), duration);
                    if (translateView != null) {
                        translateView.init(duration);
                    }
                } else {
                    translateView.post(() -> showAndInit());
                }

                //保存位置与尺寸，展开时恢复
                translateX = position[0];
                translateY = position[1];
                popupHeight = layoutHeight;
                popupWidth = layoutWidth;
                // When the controller holds clickNoteCommentOverInfo, its rectangle is extended by
                // the popup's area, 50 px shorter than the view. The controller is then told to
                // refresh it.
                if (mController.clickNoteCommentOverInfo != null) {
                    int gap = 50;
                    popupW = layoutWidth;
                    popupH = layoutHeight - gap;
                    float y = 0;
                    float x = 0;
                    // The area sits above the anchor for the TOP directions and below it for the
                    // BOTTOM ones. It is right-aligned to the anchor for the LEFT directions and
                    // left-aligned for the RIGHT ones.
                    if (direction == Direction.LEFT_TOP) {
                        y = rectF.top - popupH;
                        x = rectF.right - popupW;
                    } else if (direction == Direction.RIGHT_TOP) {
                        y = rectF.top - popupH;
                        x = rectF.left;
                    } else if (direction == Direction.LEFT_BOTTOM) {
                        y = rectF.bottom;
                        x = rectF.right - popupW;
                    } else if (direction == Direction.RIGHT_BOTTOM) {
                        y = rectF.bottom;
                        x = rectF.left;
                    }
                    RectF pointArea = new RectF(x, y, x + popupW, y + popupH);
                    mController.clickNoteCommentOverInfo.getRectF().union(pointArea);
                    mController.clickNoteCommentOverInfo.setShowTranslateHidden(true);
                    mController.refreshNoteCommentOverInfo(mController.clickNoteCommentOverInfo);
                }
            }
        } catch (Exception exc) {
            // Any exception is only logged, so a failure before the show step leaves the popup
            // hidden.
            LogUtil.error(logTag, null, "layoutTranslate 报错：" + exc.toString());
        }


    }


    /**
     * Picks an anchor-relative rule by background id, then pulls the popup inside the side margins
     * and the screen. Key 2 adds pagerTop, while the other rules add topMargin. When reset is
     * true, saved translations and the side-margin rules are skipped.
     */
    public final int[] calculateXY(int currentBackground, int measuredWidth, int measuredHeight,
                              boolean reset) {
        int[] position = new int[2];
        if (currentBackground == backgroundIds.get(bgKeyTwo)) {
            position[0] = (int) anchorRect.left;
            position[1] = (int) (anchorRect.bottom + pagerTop);
        } else if (currentBackground == backgroundIds.get(bgKeyThree)) {
            position[0] = (int) (anchorRect.left - offsetX);
            position[1] = (int) (anchorRect.top - measuredHeight + topMargin);
        } else if (currentBackground == backgroundIds.get(bgKeyOne)) {
            position[0] = (int) (anchorRect.right - measuredWidth - offsetX);
            position[1] = (int) (anchorRect.bottom - offsetBottom + topMargin);
        } else if (currentBackground == backgroundIds.get(bgKeyFour)) {
            position[0] = (int) (anchorRect.right - measuredWidth - offsetX);
            position[1] = (int) (anchorRect.top - measuredHeight + topMargin);
        } else {
            if (translateX == 0 || reset) {
                position[0] = (int) (anchorRect.left - offsetLeft);
            } else {
                position[0] = translateX;
            }
            if (translateY == 0 || reset) {
                position[1] = (int) (anchorRect.bottom - offsetTop + topMargin);
            } else {
                position[1] = translateY;
            }
        }

        // The inner background (key 8) is exempt from the side-margin pull.
        if (position[0] < sideMargin && !reset && currentBackground != backgroundIds.get(bgKeyEight)) {
            position[0] = sideMargin;
        }

        if (position[0] + measuredWidth > screenWidth && !reset && currentBackground != backgroundIds.get(bgKeyEight)) {
            // Example on a 1080 px screen: a 500 px wide popup at x 700 would reach 1200, so it
            // moves to 1080 - 81 - 500 = 499.
            position[0] = Math.max(screenWidth - sideMargin - measuredWidth, 0);
        }

        // A final clamp to the screen edges that also applies when reset is true.
        if (position[0] < 0) {
            position[0] = 0;
        } else if (position[0] + measuredWidth > screenWidth) {
            position[0] = screenWidth - measuredWidth;
        }

        // The top must be at least the status-bar height plus the nav-bar height, and the bottom
        // must stay reservedBottom above the screen's bottom edge.
        if (position[1] < topInset + bottomInset) {
            position[1] = topInset + bottomInset;
        } else if (position[1] + measuredHeight > screenHeight - reservedBottom) {
            position[1] = screenHeight - reservedBottom - measuredHeight;
        }
        LogUtil.log(logTag, 2, "calculateXY,X=" + position[0] + "--Y=" + position[1]);
        return position;
    }

    //量尺 layout尽量包裹text size
    private boolean fitLayoutSize(int slimHeight, int measuredHeight,
                                  int measuredWidth, int usableVertical,
                                  int usableHorizontal) {
        // Returns true only when it changed the layout params, which makes the caller post the
        // layout again. Each change leaves the next measurement within its own limits, so the same
        // rule does not fire twice in a row.
        ViewGroup.MarginLayoutParams p;
        p = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
        boolean needLayout = true;
        //计算展示宽度是否符合要求
        if (null != translateView && translateView.getLineCount() <= 2 &&
                measuredWidth > narrowWidth) {
            p.width = Math.min(usableHorizontal, narrowWidth);
        } else if (measuredWidth > wideWidth) {
            p.width = Math.min(usableHorizontal, wideWidth);
        } else {
            needLayout = false;
        }

        //高度超出可用空间时压缩高度
        if (measuredHeight > usableVertical && usableVertical >= slimHeight) {
            p.height = usableVertical - 1;
            needLayout = true;
        }
        if (needLayout) {
            getView().setLayoutParams(p);
        }
        return needLayout;
    }

    /**
     * Lowers the size by one step and refuses once the result would not be above the floor. With a
     * 42 px text and a 3 px step, it goes 39, 36, 33 and then stops, because 30 is not above 30.
     */
    private boolean shrinkTextSize() {
        translateView.getTextSize();
        float minus = translateView.getTextSize() - textStepSize;
        if (minus <= minTextSize) {
            return false;
        }
        translateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minus);
        translateView.requestLayout();
        return true;
    }

    /**
     * Used when there is no delay: the popup shows and the text view starts at once.
     */
    private void showAndInit() {
        if (null != getView()) {
            getView().setVisibility(View.VISIBLE);
        }
        if (null != translateView) {
            translateView.init();
        }
    }

    private void showView() {
        if (null != getView()) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the collapsed label. If the measured size still equals the saved expanded size, a
     * fixed 50dp by 37dp is used instead.
     */
    private void restoreLayout() {
        int popupW = getView().getWidth();
        int popupH = getView().getHeight();
        if (popupW == popupWidth) {
            popupW = Utils.dp2px(getView().getContext(), 50);
        }
        if (popupH == popupHeight) {
            popupH = Utils.dp2px(getView().getContext(), 37);
        }
        int[] position = calculateXY(background, popupW, popupH,false);
        getView().setTranslationX(position[0]);
        // If the label's top would fall inside the anchor's band, shifted by the insets, it is
        // moved just below that band, but no lower than screenHeight - 280.
        if (position[1] > anchorRect.top + bottomInset + topInset && position[1] < anchorRect.bottom + bottomInset + topInset) {
            float y = anchorRect.bottom + bottomInset + topInset;
            if (y > screenHeight - 280) {
                y = screenHeight - 280;
            }
            getView().setTranslationY(y);
        } else {
            getView().setTranslationY(position[1]);
        }
        FrameLayout.LayoutParams p;
        p = (FrameLayout.LayoutParams) getView().getLayoutParams();
        p.width = popupW;
        p.height = popupH;
        getView().setLayoutParams(p);
    }


    /**
     * Switches between the collapsed label and the expanded text. Collapsing wraps the content and
     * posts restoreLayout so that it reads the new measured size. Expanding restores the saved
     * background, size and translation.
     */
    private void togglePackUp(View v) {
        if (translateView.getVisibility() == View.VISIBLE) {
            getView().setBackgroundResource(backgroundIds.get(bgKeyFive));
            translateView.setVisibility(View.GONE);
            packUpIcon.setVisibility(View.GONE);
            labelView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getView().setLayoutParams(layoutParams);
            // Posted so that getWidth and getHeight in restoreLayout reflect the wrap-content
            // layout set just above.
            getView().post(() -> restoreLayout());
        } else {
            getView().setBackgroundResource(background);
            translateView.setVisibility(View.VISIBLE);
            packUpIcon.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.GONE);
            FrameLayout.LayoutParams p;
            p = (FrameLayout.LayoutParams) getView().getLayoutParams();
            p.width = popupWidth;
            p.height = popupHeight;
            getView().setLayoutParams(p);

            getView().setTranslationX(translateX);
            getView().setTranslationY(translateY);
        }
    }


    @Override
    public boolean onBackPressed() {
        hideTranslate();
        return super.onBackPressed();
    }

    @Override
    public void onPageChanged(int pageNo, boolean forwarding) {
        super.onPageChanged(pageNo, forwarding);
        // Only a forward page change hides the popup; going back leaves it as it is.
        if (forwarding) {
            hideTranslate();
        }
    }

    /**
     * A track is shown when it has no related video or when checkvideo is true, using its
     * scaleRect; its duration in seconds becomes milliseconds, so 2.5 becomes 2500. A video joins
     * the texts of its related tracks with blank lines, uses trackRect, and shows nothing when the
     * list is null or empty.
     */
    public final void showTrack(AbsTrack info, boolean checkvideo) {
        if(info instanceof PagesDTO.TrackInfoBean){
            if (mController.hasNoRelatedVideo((PagesDTO.TrackInfoBean) info) || checkvideo) {
                showTranslate(((PagesDTO.TrackInfoBean)info).track_genre, (long) (((PagesDTO.TrackInfoBean)info).track_duration * 1000.0f),
                        info.scaleRect);
            }
        }else if (info instanceof PagesDTO.VideoInfoBean) {
            PagesDTO.VideoInfoBean info1 = (PagesDTO.VideoInfoBean) info;
            if (info1.relatedTracks != null && info1.relatedTracks.size() > 0) {
                info1.relatedTracks.get(0);
                long duration = (long) (info1.video_duration * 1000.0f);
                StringBuilder sb = new StringBuilder();
                List<PagesDTO.TrackInfoBean> relatedTracks = info1.relatedTracks;
                PagesDTO.TrackInfoBean end = relatedTracks.get(relatedTracks.size() - 1);
                for (PagesDTO.TrackInfoBean infoBean : info1.relatedTracks) {
                    // The last element is compared by reference, so no separator follows it.
                    if (infoBean == end) {
                        sb.append(infoBean.track_genre);
                    } else {
                        sb.append(infoBean.track_genre);
                        sb.append("\n\n");
                    }
                }
                showTranslate(sb.toString(), duration, info.trackRect);
            }
        }
    }

    @Override
    public void release() {
        hideTranslate();
        if (null != getView()) {
            ((ViewGroup) getView()).removeAllViews();
        }
    }

    /**
     * Does nothing until initView has bound translateView.
     */
    public final void startTranslate() {
        if (null != translateView) {
            translateView.startTranslate();
        }
    }
}
