/*
 * A ConstraintLayout tab button that builds either a static image or a Lottie animation, plus an
 * optional label, from XML attributes. It then runs its own press, drag-cancel, click, long-click
 * and revert gestures in onTouchEvent. A press switches to the pressed look after a short delay. A
 * release plays a 0.8-to-1.0 scale-up whose end callback reports to the OnTouchListener and may
 * leave the tab selected. Selection lives in isClicked, which onTouchEvent, reset, resetTab and
 * setSelected all read or write. Every background change passes through the overridden
 * setBackgroundResource, which paints the child image from a resource id or, in network-image
 * mode, from a URL, while a static flag lets only one tab be pressed at a time.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.brirafen.tools.utils.StringUtil;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Without need_revert a selected tab ignores further presses; with need_revert the next press on a
 * selected tab reverts it.
 */
public class ClickReadTabView extends ConstraintLayout {

    /**
     * Measured in pixels, since it is compared with offsets from MotionEvent.getX/getY; a drift of
     * 120 or more on either axis turns the press into a cancel.
     */
    private final static int MOVE_DISTANCE = 120;//移动距离
    private float downX;
    private float downY;
    /**
     * Selection state: set when a click or long click finishes, cleared by a revert, reset, simple
     * click or setSelected(false); several background choices read it.
     */
    private boolean isClicked = false;//是否点击
    /**
     * Set when a move passes MOVE_DISTANCE and cleared by resetTab and reset; on ACTION_UP it
     * sends the gesture to resetTab instead of any click.
     */
    private boolean isCancel;//是否是取消操作
    /**
     * Guards cancel() so the shrink-back animation and the listener's cancel() run once per
     * gesture, even though MOVE events keep arriving past the threshold.
     */
    private boolean isCancelEffect;
    /**
     * Set by reset() and cleared on the next ACTION_DOWN; end callbacks of click animations still
     * running check it, so a reset made during the animation is not undone.
     */
    private boolean isReset = false;
    /**
     * When false, every release reaching ACTION_UP becomes a plain click that never selects the
     * tab, skipping cancel, long-click and revert handling.
     */
    private boolean revertEnabled = true;
    /**
     * Separate from View.isEnabled(): it does not block touches, it only makes
     * setBackgroundResource use disableBg and is passed on in onClick(viewId, enabled).
     */
    private boolean enabled = true;
    /**
     * Read only by setVisibility, where it turns a request for VISIBLE into GONE.
     */
    private boolean removed = false;
    /**
     * When true, setBackgroundResource loads defaultBgUrl or pressBgUrl for the default and
     * pressed ids instead of using resources.
     */
    private boolean imageNetUrl = false;//背景是网络图片

    /**
     * Created in init on the constructing thread's looper and used to delay background swaps until
     * partway through the release animations.
     */
    private Handler handler;
    /**
     * Window in milliseconds for isFastClick: a call within 1000 ms of the last accepted one
     * counts as fast.
     */
    private final static long MIN_ILLEGAL_CLICK_DURATION = 1000;
    /**
     * Compared with the time from ACTION_DOWN (lastTime) to ACTION_UP; anything over 500 ms takes
     * the long-press path.
     */
    private final static int LONG_CLICK_FLAG = 500;//区分长按短按的时间
    private long lastTime;//按下时间戳
    /**
     * Time of the last call isFastClick accepted; starting at 0 means the first call is accepted.
     */
    private long lastClickTime = 0;

    /**
     * Background resource ids, 0 when not given; defaultBg also decides in init whether a static
     * image child is built.
     */
    private int defaultBg;
    private int disableBg;
    private int pressBg;
    private int selectedBg;
    private int revertPressBg;
    private boolean need_revert;//再次点击是否复原
    private boolean simpleClick;//是否一次点击即响应
    /**
     * Read in pixels and applied with COMPLEX_UNIT_PX, so the fallback 10 means 10 pixels.
     */
    private int nameSize;//名字大小
    /**
     * 0 makes the image or Lottie view MATCH_PARENT in height.
     */
    private int imageHeight;//背景高度
    private int nameColor;//名字颜色
    private ImageView imageView;
    private LottieAnimationView lottieView;
    private String lottieFileName;
    private String lottieImageAssetsFolder;
    private boolean lottieAutoPlay;
    private boolean lottieLoop;
    /**
     * Pixel width of the Lottie view; init throws if a Lottie file is given without it.
     */
    private int lottieWidth;
    private TextView tvName;
    private String name;
    /**
     * Stored by setRevertName; reset() shows name again, not this value.
     */
    private String revertName;//复原后显示的名字
    private OnTouchListener onTouchListener;
    /**
     * Shared by every instance. It is set on an ACTION_DOWN that a tab takes and cleared on UP or CANCEL, and while it
     * is set a DOWN on any tab is refused, so only one tab is pressed at a time.
     */
    public static boolean isClickTabView;
    /**
     * Used only in network-image mode; an empty URL leaves the loaded image as it was for that
     * state.
     */
    private String defaultBgUrl;
    private String pressBgUrl;

    /**
     * Badge added by showTip and removed by hideTip; null while hidden.
     */
    private ImageView imgTip;

    public ClickReadTabView(Context context) {
        this(context, null);
    }

    public ClickReadTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every attribute before init so init sees them; if reading throws, the trace is printed
     * and init still runs with the field defaults, giving no image and no label.
     */
    public ClickReadTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickReadTabView);
            need_revert = typedArray.getBoolean(R.styleable.ClickReadTabView_need_revert, false);
            simpleClick = typedArray.getBoolean(R.styleable.ClickReadTabView_simple_click, false);
            defaultBg = typedArray.getResourceId(R.styleable.ClickReadTabView_default_bg, 0);
            disableBg = typedArray.getResourceId(R.styleable.ClickReadTabView_disable_bg, 0);
            pressBg = typedArray.getResourceId(R.styleable.ClickReadTabView_press_bg, 0);
            selectedBg = typedArray.getResourceId(R.styleable.ClickReadTabView_selected_bg, 0);
            revertPressBg = typedArray.getResourceId(R.styleable.ClickReadTabView_revert_press_bg, 0);
            name = typedArray.getString(R.styleable.ClickReadTabView_name);
            nameSize = typedArray.getDimensionPixelSize(R.styleable.ClickReadTabView_name_size, 10);
            imageHeight = typedArray.getDimensionPixelOffset(R.styleable.ClickReadTabView_image_height, 0);
            nameColor = typedArray.getColor(R.styleable.ClickReadTabView_name_color, Color.WHITE);
            lottieFileName = typedArray.getString(R.styleable.ClickReadTabView_tab_lottie_fileName);
            lottieImageAssetsFolder = typedArray.getString(R.styleable.ClickReadTabView_tab_lottie_imageAssetsFolder);
            lottieAutoPlay = typedArray.getBoolean(R.styleable.ClickReadTabView_tab_lottie_autoPlay,false);
            lottieLoop = typedArray.getBoolean(R.styleable.ClickReadTabView_tab_lottie_loop,false);
            lottieWidth = typedArray.getDimensionPixelOffset(R.styleable.ClickReadTabView_tab_lottie_width, 0);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        init(context);
    }

    /**
     * Validates the attributes, adds at most one of an ImageView or LottieAnimationView, then the
     * label, and finally paints the default background, which also sets the tag that
     * defaultBgShowing reads.
     */
    public void init(Context context) {
        // A tab with both a defaultBg and a Lottie file fails here; a tab with neither gets no
        // image child.
        if (defaultBg != 0 && !TextUtils.isEmpty(lottieFileName)) {
            throw new IllegalArgumentException("Static image and lottie image cannot exist at the same time!");
        }
        if (lottieWidth == 0 && !TextUtils.isEmpty(lottieFileName)) {
            throw new IllegalArgumentException("You must set lottieWidth!");
        }
        if (defaultBg != 0) {
            //寻找背景
            imageView = new ImageView(context);
            // Full width, with height imageHeight, or the whole layout when that is 0.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight == 0 ? ConstraintLayout.LayoutParams.MATCH_PARENT : imageHeight);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            imageView.setId(View.generateViewId());
            addView(imageView, params);
        } else if (!TextUtils.isEmpty(lottieFileName)) {
            //无背景, 寻找动画
            lottieView = new LottieAnimationView(context);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(lottieWidth, imageHeight == 0 ? ConstraintLayout.LayoutParams.MATCH_PARENT : imageHeight);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lottieView.setId(View.generateViewId());
            lottieView.setImageAssetsFolder(lottieImageAssetsFolder);
            lottieView.setAnimation(lottieFileName);
            // Loops forever only when the loop attribute is set; otherwise each playLottie call
            // plays it once.
            if (lottieLoop) {
                lottieView.setRepeatMode(ValueAnimator.RESTART);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
            }
            addView(lottieView, params);
        }
        if (!TextUtils.isEmpty(name)) {
            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
            tvName.setText(name);
            tvName.setTextColor(nameColor);
            ConstraintLayout.LayoutParams paramsName = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            paramsName.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsName.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            // The label is constrained below whichever of the image or the Lottie view was
            // created, if any.
            View anchor = imageView == null ? lottieView : imageView;
            if (anchor != null) paramsName.topToBottom = anchor.getId();
            addView(tvName, paramsName);
        }
        handler = new Handler();
        // Goes through the overridden setBackgroundResource, which also stores the id as the tag.
        setBackgroundResource(defaultBg);
    }

    /**
     * 过滤快速点击
     *
     * @return false 非快速点击 / true 快速点击
     */
    public boolean isFastClick() {
        // Example: with lastClickTime 0, a call at 5000 ms returns false and records 5000; a call
        // at 5600 sees 600, not over 1000, returns true and keeps 5000, so the window counts from
        // the last accepted call. onTouchEvent uses Utils.isFastClick instead.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime > MIN_ILLEGAL_CLICK_DURATION) {
            lastClickTime = nowTime;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tabs disabled through View.setEnabled fall back to ConstraintLayout handling; returning
        // false from ACTION_DOWN drops the rest of the gesture, returning true keeps it coming
        // here.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://获取按下的位置
                // Runs before the checks below, so it applies even when the press is refused.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A rapid repeat or a press while another tab holds isClickTabView is refused
                // without touching the flag, so the tab holding it still clears it.
                if (Utils.isFastClick() || isClickTabView) {
                    return false;
                }
                isReset = false;
                // A selected tab without need_revert passes its press to the superclass and leaves
                // the static flag clear.
                if (isClicked && !need_revert) {
                    return super.onTouchEvent(event);
                } else {
                    // The shared flag is claimed only here; ACTION_UP and ACTION_CANCEL release
                    // it.
                    isClickTabView = true;
                    downEvent(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A tab that is selected or already cancelled, and cannot revert, ignores moves.
                if ((isClicked || isCancel) && !need_revert) {
                    return super.onTouchEvent(event);
                }
                //三个动作, 偏离 -> 回弹效果; 不偏离 -> 缩放效果; 松开 -> 点击效果
                float x = event.getX();
                float y = event.getY();
                int move_X = (int) (x - downX);
                int move_Y = (int) (y - downY);
                //判断是否为偏移
                if (Math.abs(move_X) >= MOVE_DISTANCE || Math.abs(move_Y) >= MOVE_DISTANCE) {
                    isCancel = true;
                    if (!isCancelEffect) {
                        cancel();
                    }
                    isCancelEffect = true;
                }
                return true;
            case MotionEvent.ACTION_UP://松开
                // Cleared first, so every release frees the other tabs whichever branch runs
                // below.
                isClickTabView = false;
                //判断是否为点击后松开
                if (!revertEnabled) {//不可复原
                    // Argument false: the listener gets onClick but the tab is never marked
                    // selected.
                    onClickEnd(false);
                    return true;
                }
                if (isClicked && !need_revert) {
                    return super.onTouchEvent(event);
                }
                // Order of checks: a cancel beats every click kind, simpleClick beats the timing
                // test, and only then is the hold time checked.
                if (isCancel) {
                    resetTab();
                } else {
                    //点击后松开的item需要重置
                    if (simpleClick) {//短时抬起随即响应
                        onSimpleClickEnd();
                        return true;
                    }
                    // Example: down at 1000 ms and up at 1700 ms gives 700, over 500, so a
                    // selected tab reverts and an unselected one long-clicks; up at 1300 ms gives
                    // 300 and takes the short branch below.
                    if ((System.currentTimeMillis() - lastTime) > LONG_CLICK_FLAG) {
                        if (isClicked) {
                            onRevertClickEnd();
                        } else {
                            onLongClickEnd();
                        }
                        return true;
                    } else if (isClicked) {
                        onRevertClickEnd();
                    } else {
                        onClickEnd(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Releases the shared flag when the gesture is taken away, so other tabs are not
                // left locked.
                isClickTabView = false;
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 播放lottie动画
     */
    public void playLottie() {
        // Does nothing for a static-image tab or after removeLottie.
        if (lottieView != null) {
            lottieView.playAnimation();
        }
    }

    /**
     * 移除lottie动画
     */
    public void removeLottie() {
        // Drops the reference after removal so later playLottie calls do nothing.
        if (lottieView != null && lottieView.getParent() != null) {
            removeView(lottieView);
            lottieView = null;
        }
    }

    /**
     * 按下事件
     *
     * @param event 从按下到抬起的事件event
     */
    private void downEvent(MotionEvent event) {
        // Start time for the long-press test on ACTION_UP and origin for the move-distance test.
        lastTime = System.currentTimeMillis();
        downX = event.getX();
        downY = event.getY();
        setScaleAndChangeImg();
    }

    /**
     * 点击结束的事件
     */
    private void onClickEnd(boolean isClicked) {
        // The parameter shadows the field: it only says whether to mark the tab selected when the
        // animation ends, which is why the field is written through ClickReadTabView.this.
        final AnimatorSet animatorSet = getAnimationSet();
        animatorSet.start();//执行动画
        // The visible background swap comes from the post scheduled in getAnimationSet, 200 ms
        // into a normal 400 ms click.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setBackgroundResource(need_revert ? selectedBg : pressBg);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both onClick overloads fire, the second with the view id and the enabled field.
                if (onTouchListener != null) {
                    onTouchListener.onClick();
                    onTouchListener.onClick(getId(), enabled);
                }
                // Skipped when reset() ran during the animation, so the reset stands.
                if (isClicked && !isReset) {
                    ClickReadTabView.this.isClicked = true;
                }
            }
        });
    }

    /**
     * 长按结束的事件
     */
    private void onLongClickEnd() {
        // Same animation and delayed background as a click, but it selects the tab unless reset
        // intervened, and reports onLongClick.
        final AnimatorSet animatorSet = getAnimationSet();
        animatorSet.start();//执行动画
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isReset) {
                    isClicked = true;
                }
                if (onTouchListener != null)
                    onTouchListener.onLongClick();
            }
        });
    }

    /**
     * 简易点击事件
     */
    private void onSimpleClickEnd() {
        // Runs for 100 ms with the pressed background set 10 ms in; at the end the tab returns to
        // defaultBg with both flags cleared, so a simple-click tab never stays selected.
        final AnimatorSet animatorSet = getAnimationSet();
        animatorSet.start();//执行动画
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setBackgroundResource(pressBg);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setBackgroundResource(defaultBg);
                if (onTouchListener != null) {
                    onTouchListener.onClick();
                    onTouchListener.onClick(getId(), enabled);
                }
                isClicked = false;
                isCancelEffect = false;
            }
        });
    }

    /**
     * 点击后抬起的事件
     */
    private void onRevertClickEnd() {
        // The background goes to revertPressBg 200 ms into this 400 ms animation and to defaultBg
        // at its end, when the tab is deselected and both onRevert forms fire.
        final AnimatorSet animatorSet = getAnimationRevertSet();
        animatorSet.start();//执行动画
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isClicked = false;
                setBackgroundResource(defaultBg);
                if (onTouchListener != null) {
                    onTouchListener.onRevert();
                    onTouchListener.onRevert(getId());
                }
            }
        });
    }

    /**
     * 获取动画
     */
    private AnimatorSet getAnimationSet() {
        // Builds the scale-up without starting it; callers start it. The background swap is posted
        // straight away, independent of the animator: 10 ms in for a 100 ms simpleClick run,
        // otherwise 200 ms into a 400 ms run.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        animatorSet.setDuration(simpleClick ? 100 : 400);
        animatorSet.playTogether(animatorList);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // need_revert tabs show selectedBg after a click; others show pressBg.
                setBackgroundResource(need_revert ? selectedBg : pressBg);
            }
        }, simpleClick ? 10 : 200);
        return animatorSet;
    }

    /**
     * 获取回退动画
     */
    private AnimatorSet getAnimationRevertSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        animatorSet.setDuration(400);
        animatorSet.playTogether(animatorList);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBackgroundResource(revertPressBg);
            }
        }, 200);
        return animatorSet;
    }

    /**
     * 缩放效果和切换背景
     */
    private void setScaleAndChangeImg() {
        // Both animators go from 1 to 1, so the tab does not change size; the 100 ms set delays
        // the switch to the pressed look, which is revertPressBg when the tab is already selected.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1f);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        animatorSet.setDuration(100);
        animatorSet.playTogether(animatorList);
        animatorSet.start();//执行动画
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                setBackgroundResource(isClicked ? revertPressBg : pressBg);
            }
        });
    }

    /**
     * 取消动画，缩放效果
     */
    private void cancel() {
        // Grows the tab from 0.8 to 1.0 in 100 ms, then restores the resting background for the
        // current selection and tells the listener; isClicked is not changed.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        animatorSet.setDuration(100);
        animatorSet.playTogether(animatorList);
        animatorSet.start();//执行动画
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                setBackgroundResource(isClicked ? selectedBg : defaultBg);
                if (onTouchListener != null)
                    onTouchListener.cancel();
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // A removed tab can be hidden but not shown; remove() itself changes nothing visible until
        // the next setVisibility call.
        if (visibility == VISIBLE && removed) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void resetTab() {
        // The background is chosen from isClicked before any flag changes; after a drag-cancel the
        // selection is kept, otherwise the tab is deselected.
        setBackgroundResource(isClicked ? selectedBg : defaultBg);
        if (isCancelEffect) {
            isCancelEffect = false;
        } else {
            isClicked = false;
        }
        isCancel = false;
    }

    /**
     * Returns to the unselected default look and original name; isReset stays true until the next
     * ACTION_DOWN so pending click animations cannot reselect the tab.
     */
    public void reset() {
        setBackgroundResource(defaultBg);
        isReset = true;
        isCancelEffect = false;
        isCancel = false;
        isClicked = false;
        if (tvName != null) tvName.setText(name);
    }

    /**
     * 设置按钮是否可用
     */
    public void enabled(boolean enable) {
        enabled = enable;
        // Repaints so setBackgroundResource can swap in disableBg when disabled.
        setBackgroundResource(defaultBg);
    }

    public boolean canEnabled() {
        return enabled;
    }

    public void remove(boolean remove) {
        removed = remove;
    }

    public boolean removed() {
        return removed;
    }

    /**
     * 是否可以点击复原
     */
    public void enableReverted(boolean enable) {
        this.revertEnabled = enable;
    }

    /**
     * Never calls the superclass: the id becomes this view's tag and goes onto the child
     * ImageView, as disableBg when the enabled field is false, so a tab without an image child
     * only records the tag.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // In network mode the default and pressed ids load URLs and return before the tag is
        // updated; other ids still use resources, and if defaultBg equals pressBg the default URL
        // is used.
        if (imageNetUrl) {
            if (resId == defaultBg) {
                if (StringUtil.stringIsNotEmpty(defaultBgUrl)) {
                    if (imageView != null)
                        ImageLoader.loadSimple(getContext(), defaultBgUrl, imageView);
                }
                if (imageView != null)
                    imageView.setBackgroundResource(0);
                return;
            } else if (resId == pressBg) {
                if (StringUtil.stringIsNotEmpty(pressBgUrl)) {
                    if (imageView != null)
                        ImageLoader.loadSimple(getContext(), pressBgUrl, imageView);
                }
                if (imageView != null)
                    imageView.setBackgroundResource(0);
                return;
            }
        }
        setTag(enabled ? resId : disableBg);
        if (imageView != null)
            imageView.setBackgroundResource(enabled ? resId : disableBg);
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call the superclass, so View's own selected state is untouched; only the
        // selection flag and background change.
        isClicked = selected;
        setBackgroundResource(isClicked ? selectedBg : defaultBg);
    }

    public boolean defaultBgShowing() {
        // Casts the Integer tag written by setBackgroundResource, first in init; in network mode
        // it holds the last id that took the resource path.
        return ((int) getTag()) != selectedBg;
    }

    public View getImageView() {
        return imageView;
    }

    public TextView getNameView() {
        return tvName;
    }

    /**
     * Returns the same view as getImageView, typed as ImageView; null for a Lottie tab until
     * setImage adds one.
     */
    public ImageView getRealImageView() {
        return imageView;
    }

    public interface OnTouchListener {
        void onClick();

        void onLongClick();

        void onRevert();

        void cancel();

        void onClick(int viewId, boolean enabled);

        void onRevert(int viewId);
    }

    /**
     * Empty callbacks so callers override only the ones they need.
     */
    public static abstract class OnTouchSimpleListener implements OnTouchListener {
        @Override
        public void onClick() {

        }

        @Override
        public void onLongClick() {

        }

        @Override
        public void onRevert() {

        }

        @Override
        public void cancel() {

        }

        @Override
        public void onClick(int viewId, boolean enabled) {

        }

        @Override
        public void onRevert(int viewId) {

        }
    }

    public void setName(String name) {
        // Without a label, nothing is stored or shown.
        if (tvName != null) {
            this.name = name;
            tvName.setText(name);
        }
    }

    public void setRevertName(String name) {
        if (tvName != null) {
            this.revertName = name;
            // Shown at once; reset() brings back name.
            tvName.setText(name);
        }
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public boolean isImageNetUrl() {
        return imageNetUrl;
    }

    public void setImageNetUrl(boolean imageNetUrl) {
        // Takes effect on the next setBackgroundResource call; nothing is repainted here.
        this.imageNetUrl = imageNetUrl;
    }

    public void setDefaultBgUrl(String defaultBgUrl) {
        this.defaultBgUrl = defaultBgUrl;
    }

    public void setPressBgUrl(String pressBgUrl) {
        this.pressBgUrl = pressBgUrl;
    }

    public String getDefaultBgUrl() {
        return defaultBgUrl;
    }

    public String getPressBgUrl() {
        return pressBgUrl;
    }

    public void setImage(String imageUrl) {
        // Builds an ImageView when there is none or it was detached, so a Lottie tab gains one,
        // centred horizontally, with the label moved below it; the URL is then loaded as a GIF.
        if (imageView == null || imageView.getParent() == null) {
            //寻找背景
            imageView = new ImageView(getContext());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight == 0 ? ConstraintLayout.LayoutParams.MATCH_PARENT : imageHeight);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            imageView.setId(View.generateViewId());
            addView(imageView, params);
            adjustNameLocation();
        }
        ImageLoader.loadGif(getContext(), imageUrl, imageView);
    }

    private void adjustNameLocation() {
        // Keeps the label's side constraints and moves its top under the current image view; fresh
        // params are built only when the label has none.
        if (tvName != null && imageView != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
            if (params == null) {
                params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            params.topToBottom = imageView.getId();
            tvName.setLayoutParams(params);
        }
    }

    public void setDefaultBg(int defaultBg) {
        // Only stores the id; nothing is repainted until the next setBackgroundResource, and
        // init's image-or-Lottie choice is not revisited.
        this.defaultBg = defaultBg;
    }

    public void setDisableBg(int disableBg) {
        this.disableBg = disableBg;
    }

    public void setPressBg(int pressBg) {
        this.pressBg = pressBg;
    }

    public void setSelectedBg(int selectedBg) {
        this.selectedBg = selectedBg;
    }

    public void setRevertPressBg(int revertPressBg) {
        this.revertPressBg = revertPressBg;
    }

    public void showTip() {
        // Does nothing while a badge is attached, so repeated calls keep a single badge.
        if (imgTip != null && imgTip.getParent() != null) return;

        imgTip = new ImageView(getContext());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_book_menu_tip);
        imgTip.setImageDrawable(drawable);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Tablets get 9 dp right and 12 dp top margins, other devices 6 and 10, converted to
        // pixels.
        params.rightMargin = Utils.dp2px(getContext(), Utils.isPad(getContext()) ?  9f : 6f);
        params.topMargin = Utils.dp2px(getContext(), Utils.isPad(getContext()) ?  12f : 10f);
        addView(imgTip, params);
    }

    public void hideTip() {
        if (imgTip != null && imgTip.getParent() != null) {
            removeView(imgTip);
            // Clearing the field lets the next showTip build a new badge.
            imgTip = null;
        }
    }
}
