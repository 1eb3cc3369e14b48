/*
 * Places a floating translation box over a reading page inside a ConstraintLayout root, choosing
 * which side of a text rectangle it sits on and which arrow background it uses. showTranslate
 * resets state, sets the text and duration, then calls layoutTranslate. After layout,
 * layoutTranslate measures the box and picks a Direction from the free space around the rectangle.
 * It then either shrinks the box or its text and re-runs itself, or positions the box through
 * calculateXY and shows it. packUpWindow, expansionWindow and updateLocation collapse, restore or
 * move the same box, using the background id, offsets and size saved by the last pass.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.lang.ref.WeakReference;

/**
 * 翻译帮助类
 */
public class TranslateHelper {

    private String TAG = "TranslateHelper";
    /**
     * Held weakly so the helper does not keep the page's view tree alive; layoutTranslate stops
     * when it has been cleared.
     */
    private WeakReference<View> rootView;
    private View translateLayout;
    /**
     * Text rectangle from the last showTranslate call that had text; updateLocation does nothing
     * until it is set.
     */
    private RectF rectF;
    private TranslateView translateView;
    private TextView tv_label;
    private ImageView iv_pack_up;
    private String text;
    /**
     * Playback speed; showTranslate divides the duration by it.
     */
    private float speed = 1;
    private final int dp_5;
    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;
    private int paddingBottom;
    private int marginStart;
    private int marginTop;
    private int marginEnd;
    private int marginBottom;
    /**
     * Translation of the last laid-out box, where zero means unset; calculateXY reuses a nonzero
     * value for the left-top background instead of recomputing it.
     */
    private int offX;
    private int offY;
    /**
     * Size of the box when last laid out expanded, or -2 (wrap content) after resetView;
     * expansionWindow restores it and packUpWindow compares against it.
     */
    private int layoutH;
    private int layoutW;
    /**
     * Height of the pager once it is laid out; layoutTranslate falls back to the root height while
     * this is still zero.
     */
    private int contentHeight;
    private int rootHeight;
    private int rootWidth;
    /**
     * Background chosen by the last layout pass; calculateXY picks its position formula from this
     * id, so it also records where the arrow points.
     */
    private int bgResId;
    private int actionBarHeight;
    private int statusBarHeight;
    private int screenWidth;
    /**
     * Width caps of 70% and 85% of the screen, and the side margin that centres an 85% box; on a
     * 1080 px screen these are 756, 918 and 81.
     */
    private int normalWidth;
    private int maxWidth;
    private int minMarginStart;
    private float oneSp;
    private float minSp;
    /**
     * Top offsets added to rectangle coordinates to place the box in root coordinates;
     * showTranslate recomputes the total from the pager's top margin when that margin is positive.
     */
    private int contentMarginTop;
    private int totalMarginTop;
    private int totalMarginBottom;
    private final View pager;
    private View translateRootView;
    /**
     * Shows the box after a delay; kept as a field so hideTranslate can remove a pending post
     * before it fires.
     */
    private final Runnable showRunnable = () -> {
        if (translateLayout != null) {
            translateLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Named after the larger horizontal and vertical free space around the text rectangle; INNER
     * overlays the rectangle itself.
     */
    public enum Direction {
        RIGHT_BOTTOM, RIGHT_TOP, LEFT_BOTTOM, LEFT_TOP, INNER;
    }

    /**
     * Reads screen and resource dimensions once. Pager and tab heights are read in posted
     * callbacks because those views may not be laid out yet, so contentHeight stays zero until
     * that callback runs.
     */
    public TranslateHelper(ViewGroup rootView) {
        Context context = rootView.getContext();
        dp_5 = Utils.dp2px(context, 5f);
        this.rootView = new WeakReference<>(rootView);
        actionBarHeight = Utils.getActionBarHeight(context);
        statusBarHeight = Utils.getStatusBarHeight(context);
        int[] screenSize = Utils.getScreenSize(context);
        screenWidth = screenSize[0];
        normalWidth = (int) (screenSize[0] * 0.7f);
        maxWidth = (int) (screenSize[0] * 0.85f);
        minMarginStart = (screenSize[0] - maxWidth) / 2;
        oneSp = Utils.dp2px(context, 1f);
        minSp = Utils.dp2px(context, 10f);
        Resources resources = context.getResources();
        if (resources != null) {
            contentMarginTop = resources.getDimensionPixelSize(R.dimen.new_click_read_pager_item_margin_top);
            totalMarginTop = contentMarginTop + resources.getDimensionPixelSize(R.dimen.new_click_read_pager_margin_top);
        } else {
            LogUtil.error(TAG, null, "resources 为空，距顶高度获取不正确");
            totalMarginTop = Utils.dp2px(context, 135f);
            contentMarginTop = Utils.dp2px(context, 35f);
        }
        View space_tab = rootView.findViewById(R.id.tab_space);
        if (space_tab != null) {
            space_tab.post(() -> {
                LogUtil.log(TAG, 2, "space_tab height:" + space_tab.getHeight());
                totalMarginBottom = space_tab.getHeight();
            });
        } else {
            totalMarginBottom = Utils.dp2px(context, 77f);
        }

        pager = rootView.findViewById(R.id.pager);
        if (pager != null) {
            pager.post(() -> contentHeight = pager.getHeight());
        }
        initView(rootView);
    }

    /**
     * 计算显示方向
     * 高度不小于上下范围且小于文字区域高度时显示在内部，否则按左右、上下较大的范围确定方向
     */
    private Direction calculateDirection(int width, int height, int leftRightRange, int leftBottomRange, int rightTopRage, int rightBottomRange, RectF rectF) {
        // Callers pass the left, top, right and bottom free space in that order, so
        // leftBottomRange holds the top range and rightBottomRange the bottom range. Ties go to
        // the left and to the top. Example: left 300, right 500, top 800, bottom 400 and height
        // 200 give RIGHT_TOP, because 200 is below the top range, right beats left and top beats
        // bottom.
        int maxLeftRight = Math.max(leftRightRange, rightTopRage);
        int maxTopBottom = Math.max(rightBottomRange, leftBottomRange);

        // INNER applies only when the box is at least as tall as both the top and bottom space yet
        // shorter than the rectangle; the width argument plays no part.
        if (height < leftBottomRange || height < rightBottomRange || height >= rectF.bottom - rectF.top) {
            if (maxLeftRight == leftRightRange) {
                if (maxTopBottom == leftBottomRange)
                    return Direction.LEFT_TOP;
                else return Direction.LEFT_BOTTOM;
            } else {
                if (maxTopBottom == leftBottomRange)
                    return Direction.RIGHT_TOP;
                else return Direction.RIGHT_BOTTOM;
            }
        } else return Direction.INNER;
    }

    /**
     * 计算位置
     *
     * @param isMatrix 是否是带动作的
     */
    private int[] calculateXY(int bgResId, int width, int height, boolean isMatrix) {
        // Returns translation X and Y in root coordinates. The bottom-arrow backgrounds put the
        // box above the rectangle (top minus height), the others below it, and each of these is
        // shifted down by totalMarginTop.
        int[] XY = new int[2];
        int bg_translate_left_top_inner = R.drawable.bg_translate_left_top_inner;
        // The inner background uses the raw rectangle corner, with no padding or top offset, and
        // is never clamped.
        if (bgResId == bg_translate_left_top_inner) {
            XY[0] = (int) rectF.left;
            XY[1] = (int) rectF.bottom;
        } else {
            if (bgResId == R.drawable.bg_translate_left_bottom) {
                XY[0] = (int) (rectF.left - paddingEnd);
                XY[1] = (int) (rectF.top - height + totalMarginTop);
            } else if (bgResId == R.drawable.bg_translate_right_top) {
                XY[0] = (int) (rectF.right - width - paddingEnd);
                XY[1] = (int) (rectF.bottom - paddingBottom + totalMarginTop);
            } else if (bgResId == R.drawable.bg_translate_right_bottom) {
                XY[0] = (int) (rectF.right - width - paddingEnd);
                XY[1] = (int) (rectF.top - height + totalMarginTop);
            } else {
                //需要广义上的更新位置时，使用上次显示的位置（为自适应的）
                if (offX != 0 && !isMatrix) {
                    XY[0] = offX;
                } else {
                    XY[0] = (int) (rectF.left - paddingStart);
                }
                if (offY != 0 && !isMatrix) {
                    XY[1] = offY;
                } else {
                    XY[1] = (int) (rectF.bottom - paddingTop + totalMarginTop);
                }
            }
        }
        // Outside matrix updates, a non-inner box is clamped to the screen. On a 1080 px screen
        // (side margin 81) with a 600 px box, X 30 becomes 81 and X 700 becomes 399; a box wider
        // than 999 px is pinned at 0.
        if (XY[0] < minMarginStart && !isMatrix && bgResId != bg_translate_left_top_inner) {
            XY[0] = minMarginStart;
        }
        if (XY[0] + width > screenWidth && !isMatrix && bgResId != bg_translate_left_top_inner) {
            XY[0] = Math.max(screenWidth - minMarginStart - width, 0);
        }
        LogUtil.log(TAG, 2, "calculateXY,X=" + XY[0] + "--Y=" + XY[1]);
        return XY;
    }

    private void initView(ViewGroup rootView) {
        // Inflated without a parent, so its params come from the root's addView; the later
        // ConstraintLayout.LayoutParams casts rely on the root being a ConstraintLayout.
        translateLayout = LayoutInflater.from(rootView.getContext()).inflate(R.layout.translate_popup_window, null, false);
        translateRootView = translateLayout.findViewById(R.id.cl_translate_root);
        translateView = translateLayout.findViewById(R.id.translate_view);
        iv_pack_up = translateLayout.findViewById(R.id.iv_pack_up);
        tv_label = translateLayout.findViewById(R.id.tv_label);
        View view_shadow = rootView.findViewById(R.id.view_shadow);
        // Inserted just before the shadow view so the shadow draws over the box; index -1 appends
        // at the end when there is no shadow.
        int index = -1;
        if (view_shadow != null) {
            index = rootView.indexOfChild(view_shadow);
        }
        rootView.addView(translateLayout, index);
        // INVISIBLE rather than GONE so the box is still measured and laid out, which
        // layoutTranslate needs in order to read its size before showing it.
        translateLayout.setVisibility(View.INVISIBLE);
        // Tapping the icon, the inner root or the outer box collapses the box; tapping the label
        // expands it.
        iv_pack_up.setOnClickListener(v -> packUpWindow());
        translateRootView.setOnClickListener(v -> packUpWindow());
        translateLayout.setOnClickListener(v -> packUpWindow());
        tv_label.setOnClickListener(v -> expansionWindow());
        // Default background until the first layout pass chooses one.
        bgResId = R.drawable.bg_translate_right_bottom;
    }

    /**
     * 缩小展示的文字，返回是否缩小成功
     */
    private boolean reduceTextSizeAndResize() {
        translateView.getTextSize();
        // Shrinks by a 1 dp pixel step and refuses to reach the 10 dp floor. At density 3, text of
        // 42 px drops to 39 px, and shrinking stops once the next step would reach 30 px.
        // Returning false tells callers to stop re-running layout.
        float textSize = translateView.getTextSize() - oneSp;
        if (textSize <= minSp) {
            return false;
        }
        translateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        translateView.requestLayout();
        return true;
    }

    /**
     * 重新设置为包裹内容，这样才能自动算出大小设置位置
     */
    private void resetLayoutParam() {
        if (translateLayout == null) {
            LogUtil.error(TAG, null, "translateLayout 为空，无法resetLayoutParam");
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) translateLayout.getLayoutParams();
        // -2 is WRAP_CONTENT, so the next layout pass measures the box from its new text.
        params.width = -2;
        params.height = -2;
        translateLayout.setLayoutParams(params);
    }

    /**
     * 广义上的更新，展开收起后重新初始化样式为默认值
     */
    private void resetView() {
        if (translateLayout != null) {
            translateLayout.setBackgroundResource(bgResId);
        }
        if (translateView != null) {
            // Stops the previous animation and mask and returns to the expanded look, in case the
            // box was collapsed.
            translateView.endAnim();
            translateView.setVisibility(View.VISIBLE);
            translateView.removeMask();
        }
        if (iv_pack_up != null) {
            iv_pack_up.setVisibility(View.VISIBLE);
            tv_label.setVisibility(View.GONE);
        }
        // Zero offsets make calculateXY compute a fresh position. The -2 sizes make
        // expansionWindow restore wrap content until a layout pass saves real sizes.
        offX = 0;
        offY = 0;
        layoutH = -2;
        layoutW = -2;
    }



    private boolean resizeLayout(int height, int width, int rangeY, int rangeX) {
        //重新测算box大小
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) translateLayout.getLayoutParams();
        boolean needResizeRsults = false;// 重新设置 尺寸，需要重新layoutTransLate
        if (translateView != null && translateView.getLineCount() <= 2 && width > normalWidth) {//不超过两行的文字，宽度限制为常规宽度
            params.width = Math.min(rangeX, normalWidth);
            needResizeRsults = true;
        } else if (width > maxWidth) {//超过最大宽度，限制为最大宽度
            params.width = Math.min(rangeX, maxWidth);
            needResizeRsults = true;
        }
        if (height > rangeY) {//如果高度超出，设置为最大范围
            params.height = rangeY;
            needResizeRsults = true;
        }
        if (needResizeRsults) {
            translateLayout.setLayoutParams(params);
        }
        return needResizeRsults;
    }
    /**
     * Once the layout is nulled, layoutTranslate logs and returns without doing anything.
     */
    public void destroyView() {
        if (translateLayout != null) {
            ((ViewGroup) rootView.get()).removeView(translateLayout);
            ((ViewGroup) translateLayout).removeAllViews();
            translateLayout = null;
        }
    }

    /**
     * 设置展开，表现为回到初始状态
     */
    public void expansionWindow() {
        // Restores the expanded look with the size and translation saved by the last layout pass;
        // right after resetView these are wrap content and zero.
        translateLayout.setBackgroundResource(bgResId);
        translateView.setVisibility(View.VISIBLE);
        iv_pack_up.setVisibility(View.VISIBLE);
        tv_label.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) translateLayout.getLayoutParams();
        params.width = layoutW;
        params.height = layoutH;
        translateLayout.setLayoutParams(params);
        translateLayout.setTranslationX(offX);
        translateLayout.setTranslationY(offY);
    }

    /**
     * 隐藏翻译
     */
    public void hideTranslate() {
        // Cancels a delayed show first, so hiding during the delay keeps the box hidden even
        // though it is not yet visible.
        if (translateView != null) translateView.removeCallbacks(showRunnable);
        if (translateLayout == null || translateLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        translateLayout.setVisibility(View.INVISIBLE);
        if (translateView != null) {
            // Padding goes back to 5 dp on each side for the next show.
            translateView.setPadding(dp_5, dp_5, dp_5, dp_5);
            translateView.requestLayout();
            translateView.endAnim();
        }
    }

    /**
     * 布局和显示翻译文本，重新调用需要计算的内容：
     * 1、textView 和　translateLayout 是否需要缩减
     * 2、判断需要显示的方向
     * 3、延迟显示并初始化动画
     */
    public void layoutTranslate(RectF rect, long delay) {
        if (translateLayout == null) {
            LogUtil.log(TAG, 2, "translateLayout 为空");
            return;
        }
        // Runs after the pending layout so getWidth and getHeight reflect the latest text, size
        // and params; each re-run below posts again for the same reason.
        translateLayout.post(() -> {
            try {
                if (translateLayout == null && rect == null) {
                    return;
                }
                int translateH = translateLayout.getHeight();
                int translateW = translateLayout.getWidth();
                View rootView1 = rootView.get();
                if (rootView1 == null) {
                    return;
                }
                // The root's padding and margins, which need MarginLayoutParams, feed the
                // horizontal ranges.
                paddingStart = rootView1.getPaddingStart();
                paddingTop = rootView1.getPaddingTop();
                paddingBottom = rootView1.getPaddingBottom();
                paddingEnd = rootView1.getPaddingEnd();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView1.getLayoutParams();
                marginStart = layoutParams.leftMargin;
                marginTop = layoutParams.topMargin;
                marginBottom = layoutParams.bottomMargin;
                marginEnd = layoutParams.rightMargin;
                rootHeight = rootView1.getHeight();
                rootWidth = rootView1.getWidth();
                int totalW = rootWidth;
                if (contentHeight == 0) {
                    contentHeight = rootHeight;
                }
                //利用内容高度算出四周可用范围，先通过它找出需要显示的箭头
                int bottomRange = (int) (contentHeight - rect.bottom);
                int topRange = (int) (rect.top) + totalMarginTop;
                int rightRange = (int) (totalW - paddingEnd - rect.left - marginEnd);
                int lefRange = (int) (rect.right) - paddingStart - marginStart;
                Direction direction = calculateDirection(translateW, translateH, lefRange, topRange, rightRange, bottomRange, rect);
                // Each branch first caps the params, then shrinks the text if the box still does
                // not fit, and re-runs the whole pass after either change. It falls through with
                // the current size only when the box fits or the text is at its floor.
                switch (direction) {
                    case LEFT_TOP:
                        if (resizeLayout(translateH, translateW, topRange, lefRange)) {
                            layoutTranslate(rect, delay);
                            return;
                        }
                        if (translateW <= lefRange && translateH < topRange) {
                        } else {
                            if (reduceTextSizeAndResize()) {
                                layoutTranslate(rect, delay);
                                return;
                            }
                        }
                        // The arrow background mirrors the chosen side on both axes: LEFT_TOP uses
                        // right-bottom, LEFT_BOTTOM right-top, RIGHT_TOP left-bottom, and
                        // RIGHT_BOTTOM left-top.
                        bgResId = R.drawable.bg_translate_right_bottom;
                        break;
                    case LEFT_BOTTOM:
                        if (resizeLayout(translateH, translateW, bottomRange, lefRange)) {
                            layoutTranslate(rect, delay);
                            return;
                        }
                        if (translateW <= lefRange && translateH < bottomRange) {
                        } else {
                            if (reduceTextSizeAndResize()) {
                                layoutTranslate(rect, delay);
                                return;
                            }
                        }
                        bgResId = R.drawable.bg_translate_right_top;
                        break;
                    case RIGHT_TOP:
                        if (resizeLayout(translateH, translateW, topRange, rightRange)) {
                            layoutTranslate(rect, delay);
                            return;
                        }
                        if (translateW <= rightRange && translateH < topRange) {
                        } else {
                            if (reduceTextSizeAndResize()) {
                                layoutTranslate(rect, delay);
                                return;
                            }
                        }
                        bgResId = R.drawable.bg_translate_left_bottom;
                        break;
                    case RIGHT_BOTTOM:
                        if (resizeLayout(translateH, translateW, bottomRange, rightRange)) {
                            layoutTranslate(rect, delay);
                            return;
                        }
                        if (translateW <= rightRange && translateH < bottomRange) {
                        } else {
                            if (reduceTextSizeAndResize()) {
                                layoutTranslate(rect, delay);
                                return;
                            }
                        }
                        bgResId = R.drawable.bg_translate_left_top;
                        break;
                    case INNER:
                        // INNER limits the box to the rectangle's own width and height.
                        if (resizeLayout(translateH, translateW, (int) (rect.bottom - rect.top), (int) (rect.right - rect.left))) {
                            layoutTranslate(rect, delay);
                            return;
                        }
                        if (translateW > (rect.right - rect.left) || translateH >= (rect.bottom - rect.top)) {
                            if (reduceTextSizeAndResize()) {
                                layoutTranslate(rect, delay);
                                return;
                            }
                        }
                        bgResId = R.drawable.bg_translate_left_top_inner;
                        break;
                }

                // Uses the sizes measured at the start of this pass, which still hold because
                // reaching here means nothing was changed.
                int[] XY = calculateXY(bgResId, translateW, translateH, false);
                translateLayout.setTranslationX(XY[0]);
                translateLayout.setTranslationY(XY[1]);
                translateLayout.setBackgroundResource(bgResId);

                // A positive delay shows the box through the cancellable runnable and starts the
                // view with that delay; otherwise the box appears on the next post.
                if (delay > 0) {
                    translateView.postDelayed(showRunnable, delay);
                    if(translateView != null){
                        translateView.init(delay);
                    }
                } else {
                    translateView.post(() -> {
                        if (translateLayout != null) {
                            translateLayout.setVisibility(View.VISIBLE);
                        }
                        if (translateView != null) {
                            translateView.init();
                        }
                    });
                }
                // Saved so expansionWindow, packUpWindow and updateLocation reuse this position
                // and size.
                offX = XY[0];
                offY = XY[1];
                layoutH = translateH;
                layoutW = translateW;
            }catch (Exception e){
                LogUtil.error(TAG, null, "layoutTranslate 报错：" + e.toString());
            }

        });

    }

    /**
     * 折叠显示，点击后，调用展开
     */
    public void packUpWindow() {
        // Collapses to the plain background with only the label showing; the collapsed size is
        // read after the wrap-content layout settles.
        translateLayout.setBackgroundResource(R.drawable.bg_translate_normal);
        translateView.setVisibility(View.GONE);
        iv_pack_up.setVisibility(View.GONE);
        tv_label.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = translateLayout.getLayoutParams();
        params.height = -2;
        params.width = -2;
        translateLayout.setLayoutParams(params);
        //布局完成后再获取折叠后的尺寸并设置位置
        translateLayout.post(() -> {
            if (translateLayout == null) {
                return;
            }
            int translateW = translateLayout.getWidth();
            int translateH = translateLayout.getHeight();
            //宽高未随折叠改变时，使用固定的宽高
            if (translateW == layoutW) {
                translateW = Utils.dp2px(translateLayout.getContext(), 50f);
            }
            if (translateH == layoutH) {
                translateH = Utils.dp2px(translateLayout.getContext(), 37f);
            }
            // Position uses the stored arrow background, not the collapsed one, so with the
            // left-top background the saved offsets are reused and the collapsed box stays where
            // the expanded one was.
            int[] XY = calculateXY(bgResId, translateW, translateH, false);
            translateLayout.setTranslationX(XY[0]);
            translateLayout.setTranslationY(XY[1]);
            //不使用包裹尺寸的话，文本上下居中会导致位置不适合。使用包裹尺寸内容在上，图片在下
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) translateLayout.getLayoutParams();
            params2.width = translateW;
            params2.height = translateH;
            translateLayout.setLayoutParams(params2);
        });
    }

    /**
     * 设置和显示翻译文本
     *
     * @param text 翻译文本
     */
    public void setText(String text) {
        // Resets the size to 14, so text shrunk by an earlier layout pass starts again from the
        // default.
        this.text = text;
        translateView.setTextSize(14);
        translateView.setText(text);
        translateView.requestLayout();
    }

    /**
     * Hides any current box and resets state before checking the text, so an empty or null string
     * only hides the translation.
     */
    public void showTranslate(String translate, long time, RectF rect, long delay) {
        LogUtil.log(TAG, 2, "showTranslate,rect:" +rect+"--speed:"+speed+"--delay:"+delay+"--duration:"+time);
        if(pager != null){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
            LogUtil.log(TAG, 2, "showTranslate,pager margin top:" + layoutParams.topMargin);
            // A positive pager top margin replaces the resource-based offset, so positions follow
            // the pager's current placement.
            if(layoutParams.topMargin>0){
                totalMarginTop = layoutParams.topMargin + contentMarginTop;
            }
        }
        // Example: 3000 ms at speed 1.5 becomes 2000 ms.
        time = (long) (time /speed);
        hideTranslate();
        resetView();//全局变量初始化，包括位置，尺寸，展示形式
        if (TextUtils.isEmpty(translate)) {
            return;
        }
        setText(translate);
        resetLayoutParam();
        setDuration(time);
        // Stored for later updateLocation calls.
        this.rectF = rect;
        layoutTranslate(rect, delay);
    }

    public void startTranslateAnim() {
        if (translateView != null) {
            translateView.startTranslate();
        }
    }
    /**
     * 仅更新box的位置，目的是配合内容部分的show 和 hide
     *
     * @param matrix 内容的变换矩阵，仅用于日志
     */
    public void updateLocation(Matrix matrix) {
        // Matrix mode skips the saved offsets and screen clamping, so the box follows the
        // rectangle exactly. A collapsed box uses its current size; an expanded one uses the size
        // saved by the last layout pass.
        if (rectF != null) {
            LogUtil.log("updateLocation", 2, "matrix:" + matrix);
            boolean packed = tv_label.getVisibility() == View.VISIBLE;
            int[] XY = calculateXY(bgResId, packed ? translateLayout.getWidth() : layoutW, packed ? translateLayout.getHeight() : layoutH, true);
            translateLayout.setTranslationX(XY[0]);
            translateLayout.setTranslationY(XY[1]);
        }
    }

    /**
     * When called from showTranslate this receives the speed-adjusted time; a direct call bypasses
     * speed.
     */
    public void setDuration(long duration) {
        translateView.setDuration(duration);
    }

    /**
     * Takes effect at the next showTranslate; a speed of 0 makes the float division infinite,
     * which the long cast turns into Long.MAX_VALUE.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
