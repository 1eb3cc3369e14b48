/*
 * Base for the energy display on the click-reading page: a running total, today's value, a target
 * icon and a detail popup. initView binds and resets the views and makes taps on today's
 * background or the target icon open the popup through showEnergyDetail, which fills it from the
 * controller's EnergyHelper.energyInfo and adds it to the control view. When book magic info
 * carrying energy data arrives, onRequestBookMagicSuccess sets the top image, reports its laid-out
 * height to the controller, registers this component with the energy helper, and either hides the
 * energy views or fades them in and arranges the optional groups. release fades them out again.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.commonlib.model.EnergyInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.StringUtil;
import com.jalrorix.util.Utils;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import diyi.book.R;
import diyi.book.bean.DyBookBgStyle;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.EBook;
import diyi.book.controller.DyBaseClickReadController;

import java.util.HashMap;

import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.helper.TabletUtil;
import jalrorix.booksdk.view.BezierView;

/**
 * 能量值
 */
public abstract class EnergyAbstractComponent extends DyBaseComponent implements View.OnClickListener {
    /**
     * Detail popup added to and removed from the controller's control view; it and the detail
     * fields below are not bound in initView and must be set before showEnergyDetail runs.
     */
    public View popupView;
    public ViewGroup rootLayout;
    public ProgressBar mainProgress;
    public RollingTextView totalRollingText;
    public RollingTextView todayRollingText;
    public TextView totalText;
    public TextView todayLabel;
    public ImageView exclamationIcon;
    /**
     * One exclamation icon is for pads and one for phones; only the one matching the device is
     * shown or animated.
     */
    public ImageView exclamationPhoneIcon;

    /**
     * Separators between the optional energy groups; onRequestBookMagicSuccess shows them
     * according to which groups are visible.
     */
    View dividerA;
    View dividerB;
    Group energyGroup;
    Group magicClassGroup;
    Group pkGroup;
    Group syncWeekGroup;
    public TextView tipsText;

    public ImageView topBgImage;
    public ImageView targetImage;
    public BezierView bezierView;
    public View todayBg;

    public View closeView;
    public TextView totalEnergyHint;
    public TextView totalEnergyLabel;


    /**
     * These three are looked up again from popupView on every showEnergyDetail call.
     */
    public TextView classEnergyValue;
    public TextView pkEnergyValue;
    public TextView lessonEnergyText;

    public TextView reciteEnergyValue;
    public TextView reciteEnergyMax;
    public ProgressBar reciteProgress;
    public TextView repeatEnergyValue;
    public TextView repeatEnergyMax;
    public ProgressBar repeatProgress;
    public TextView durationEnergyValue;
    public TextView durationEnergyMax;
    public ProgressBar durationProgress;
    public TextView clickEnergyValue;
    public TextView clickEnergyMax;
    public ProgressBar clickProgress;

    /**
     * True when the book asks for hint mode, and also when the controller or book is missing, so
     * missing data hides the energy views and blocks the detail popup.
     */
    private boolean isEnergyHint() {
        if (mController != null && mController.getNewBook() != null) {
            return mController.getNewBook().isEnergyComponentHint();
        }
        return true;
    }

    /**
     * Every view shares the controller's single fade-in animation, and if it is null nothing
     * animates. The exclamation icon is made visible only outside hint mode: the pad icon on pads,
     * the phone icon elsewhere.
     */
    public void playEnterAnimation() {
        Animation anim = mController.fadeInFillAnimation;
        if (anim == null) return;
        if (totalRollingText != null) {
            totalRollingText.startAnimation(anim);
        }
        if (todayRollingText != null) {
            todayRollingText.startAnimation(mController.fadeInFillAnimation);
        }
        if (targetImage != null) {
            targetImage.startAnimation(mController.fadeInFillAnimation);
        }
        if (todayBg != null) {
            todayBg.startAnimation(mController.fadeInFillAnimation);
        }
        if (totalText != null) {
            totalText.startAnimation(mController.fadeInFillAnimation);
        }
        if (mainProgress != null) {
            mainProgress.startAnimation(mController.fadeInFillAnimation);
        }
        if (todayLabel != null) {
            todayLabel.startAnimation(mController.fadeInFillAnimation);
        }
        if (!isEnergyHint()) {
            if (DensityUtils.isPad(mContext)) {
                if (exclamationIcon != null) {
                    exclamationIcon.setVisibility(View.VISIBLE);
                    exclamationIcon.startAnimation(mController.fadeInFillAnimation);
                }
            } else {
                if (exclamationPhoneIcon != null) {
                    exclamationPhoneIcon.setVisibility(View.VISIBLE);
                    exclamationPhoneIcon.startAnimation(mController.fadeInFillAnimation);
                }
            }
        }
    }

    public void showEnergyDetail(boolean isShow) {
        // Opening is refused while book state is 2, 3, 4 or 5; for example, state 3 with isShow
        // true returns at once. Closing passes this check in any state.
        if (isShow && (mController.getBookState() == 2 ||
                mController.getBookState() == 5 ||
                mController.getBookState() == 3 ||
                mController.getBookState() == 4)) return;
        // Hint mode returns before any view is touched, for opening and closing alike.
        if (isEnergyHint()) return;
        Utils.notifyUserAction();
        // The popup state is recorded in the controller before the views are filled.
        mController.setEnergyVisible(isShow);
        //更新点读能量值信息
        EnergyInfo energyInfo = mController.getEnergyHelper().energyInfo;
        // The close view removes the popup directly, without going through this method.
        closeView.setOnClickListener(v -> mController.getControlView().removeView(popupView));
        // Each row shows value and cap in grams; for example, todayClickEnergy 12 and
        // todayClickEnergyMax 30 give "12g", "/30g" and a bar at 12 of 30.
        totalEnergyLabel.setText("今日获得总能量：" + energyInfo.todayEnergy + "g");
        clickEnergyValue.setText(energyInfo.todayClickEnergy + "g");
        clickEnergyMax.setText("/" + energyInfo.todayClickEnergyMax + "g");
        clickProgress.setMax(energyInfo.todayClickEnergyMax);
        clickProgress.setProgress(energyInfo.todayClickEnergy);
        durationEnergyValue.setText(energyInfo.todayDurationEnergy + "g");
        durationEnergyMax.setText("/" + energyInfo.todayDurationEnergyMax + "g");
        durationProgress.setMax(energyInfo.todayDurationEnergyMax);
        durationProgress.setProgress(energyInfo.todayDurationEnergy);
        repeatEnergyValue.setText(energyInfo.todayRepeatEnergy + "g");
        repeatEnergyMax.setText("/" + energyInfo.todayRepeatEnergyMax + "g");
        repeatProgress.setMax(energyInfo.todayRepeatEnergyMax);
        repeatProgress.setProgress(energyInfo.todayRepeatEnergy);
        reciteEnergyValue.setText(energyInfo.todayReciteEnergy + "g");
        reciteEnergyMax.setText("/" + energyInfo.todayReciteEnergyMax + "g");
        reciteProgress.setMax(energyInfo.todayReciteEnergyMax);
        reciteProgress.setProgress(energyInfo.todayReciteEnergy);
        classEnergyValue = popupView.findViewById(R.id.energy1);
        pkEnergyValue = popupView.findViewById(R.id.energy2);
        lessonEnergyText = popupView.findViewById(R.id.energy3);
        classEnergyValue.setText(energyInfo.todayClassEnergy + "g");
        pkEnergyValue.setText(energyInfo.todayPkEnergy + "g");
        lessonEnergyText.setText(energyInfo.todayLessonEnergy + "g");
        // Removing first means the popup is never added while it still has a parent, which addView
        // would reject with an exception.
        mController.getControlView().removeView(popupView);
        if (isShow) {
            mController.getControlView().addView(popupView);
            HashMap<String, Object> hashMap = ThinkingAnalyticsHelper.createMap();
            hashMap.put("button", "点击能量规则");
            hashMap.put("page", "魔法课本");
            ThinkingAnalyticsHelper.flush();
        } else {
            mController.getControlView().removeView(popupView);
        }
    }

    /**
     * Screen-space bounds of the target icon, or null if it is not bound, built from the measured
     * size and getLocationOnScreen; for example, location (40, 100) and size 80x60 give RectF(40,
     * 100, 120, 160). Before measuring, width and height are 0.
     */
    @Override
    public RectF getEnergyRect() {
        if (targetImage == null) return null;
        int width = targetImage.getMeasuredWidth();
        int height = targetImage.getMeasuredHeight();
        int[] location = new int[2];
        targetImage.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + width, location[1] + height);
    }

    @Override
    public void initView(View v) {
        rootLayout = v.findViewById(R.id.cl_root);
        mainProgress = v.findViewById(R.id.progressBar);
        totalRollingText = v.findViewById(R.id.totalText);
        // The total starts at "0g" until real values are set.
        totalRollingText.setText("0g");
        targetImage = v.findViewById(R.id.target);
        todayRollingText = v.findViewById(R.id.todayText);
        topBgImage = v.findViewById(R.id.top_scroll);
        tipsText = v.findViewById(R.id.tips);
        totalText = v.findViewById(R.id.totalTxt);
        todayLabel = v.findViewById(R.id.today1);
        exclamationIcon = v.findViewById(R.id.tanhaoiv);
        exclamationPhoneIcon = v.findViewById(R.id.tanhaoivphone);
        bezierView = v.findViewById(R.id.bezier_view);
        totalText = v.findViewById(R.id.totalTxt);
        energyGroup = v.findViewById(R.id.view_group);
        // Energy views and both exclamation icons start hidden; onRequestBookMagicSuccess decides
        // whether they appear.
        energyGroup.setVisibility(View.GONE);
        exclamationIcon.setVisibility(View.GONE);
        exclamationPhoneIcon.setVisibility(View.GONE);
        if (DensityUtils.isPad(mContext)) {
            todayLabel.setText("今日能量");
        }
        todayBg = v.findViewById(R.id.todayBg);
        // Today's background is picked by dark mode and by pad versus phone, four drawables in
        // all.
        if (Utils.isDarkMode()) {
            todayBg.setBackgroundResource(DensityUtils.isPad(mContext) ? R.drawable.click_energy_today_bg_night_pad : R.drawable.click_energy_today_bg_night);
        } else {
            todayBg.setBackgroundResource(DensityUtils.isPad(mContext) ? R.drawable.click_energy_today_bg_day_pad : R.drawable.click_energy_today_bg_day);
        }
        // Today's value rolls upward over 800 ms with ease-in-out, with a lower-case letter order
        // added for the rolling animation.
        todayRollingText.setAnimationDuration(800);
        todayRollingText.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        todayRollingText.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        todayRollingText.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        todayRollingText.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        // Taps on today's background or on the target icon open the detail popup.
        todayBg.setOnClickListener(clickedView -> showEnergyDetail(true));
        targetImage.setOnClickListener(clickedView -> showEnergyDetail(true));
    }

    @Override
    public void onClick(View v) {
        // Opens the popup only for the total text or today's background ids; any other view is
        // ignored.
        if (v.getId() == R.id.totalText || v.getId() == R.id.todayBg) {
            showEnergyDetail(true);
        }
    }

    protected EnergyAbstractComponent(Context context) {
        super(context);
    }

    @Override
    public void onVisibilityChanged(boolean visibility, Animation animation) {
        // Changes visibility and plays the given animation only when the state actually flips, so
        // repeated calls with the same flag do nothing; super is not called.
        if (visibility) {
            if (getView().getVisibility() == View.GONE) {
                getView().setVisibility(View.VISIBLE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        } else {
            if (getView().getVisibility() == View.VISIBLE) {
                getView().setVisibility(View.GONE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        }
    }

    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {
        super.onRequestBookMagicSuccess(bookMagicInfo);
        // Everything is skipped unless the response carries energy_info.
        if (bookMagicInfo != null && bookMagicInfo.energy_info != null) {
            // Tablets get the _all drawable and other devices the plain one, then pads override
            // both with the pad drawable.
            if (TabletUtil.isTablet(mContext)) {
                topBgImage.setImageResource(R.drawable.click_new_top_day_new_all);
            } else {
                topBgImage.setImageResource(R.drawable.click_new_top_day_new);
            }
            if (DensityUtils.isPad(mContext)) {
                topBgImage.setImageResource(R.drawable.click_new_top_day_new_pad);
            }
            // Height is 0 until layout runs, so the listener waits for a non-zero height, passes
            // it to onPageCountChanged once, and then unregisters itself.
            topBgImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int bgHeight = topBgImage.getHeight();
                    if (bgHeight != 0) {
                        Logger.d("EnergyAbstractComponent", "energy bg height:" + bgHeight);
                        mController.onPageCountChanged(topBgImage.getHeight());
                        topBgImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

            if (topBgImage != null) {
                DyBaseClickReadController controller = mController;
                DyNewBook newBook = controller != null ? controller.newBook : null;
                EBook data = newBook != null ? newBook.data : null;
                DyBookBgStyle bgStyle = data != null ? data.bookBgStyle : null;
                // A book-style URL for the device type replaces the local drawable; a missing
                // style or empty URL keeps it.
                String topImage = bgStyle != null ?
                        (DensityUtils.isPad(mContext) ? bgStyle.book_top_image_ipad :
                                bgStyle.book_top_image) : "";
                if (!StringUtil.isEmpty(topImage)) {
                    ImageLoader.loadSimple(mContext, topImage, topBgImage);
                }
            }

            // Hint mode hides the energy views and calls release to fade them out; both branches
            // still register this component with the energy helper.
            if (isEnergyHint()) {
                energyGroup.setVisibility(View.GONE);
                exclamationIcon.setVisibility(View.GONE);
                exclamationPhoneIcon.setVisibility(View.GONE);
                release();
                mController.getEnergyHelper().setComponent(this);
            } else {
                energyGroup.setVisibility(View.VISIBLE);
                playEnterAnimation();
                mController.getEnergyHelper().setComponent(this);

                // All optional groups and dividers are reset to GONE first, so a later response
                // shows only what this book has.
                dividerA.setVisibility(View.GONE);
                dividerB.setVisibility(View.GONE);
                magicClassGroup.setVisibility(View.GONE);
                pkGroup.setVisibility(View.GONE);
                syncWeekGroup.setVisibility(View.GONE);
                // Non-null here: isEnergyHint returned false, which requires getNewBook() to be
                // non-null.
                DyNewBook dyNewBook = mController.getNewBook();
                // Counts the groups shown so far so that dividers go only between shown groups:
                // magic and PK show dividerA; PK and sync-week, or magic and sync-week, show
                // dividerB; all three show both; a single group shows none.
                int visibilCount = 0;
                if (dyNewBook.hasEnergyMagicClass) {
                    visibilCount++;
                    magicClassGroup.setVisibility(View.VISIBLE);
                }
                if (dyNewBook.hasEnergyPKEnergy) {
                    pkGroup.setVisibility(View.VISIBLE);
                    if (visibilCount == 1) {
                        dividerA.setVisibility(View.VISIBLE);
                    }
                    visibilCount++;
                }
                if (dyNewBook.hasEnergySyncWeekExecise) {
                    syncWeekGroup.setVisibility(View.VISIBLE);
                    if (visibilCount == 1) {
                        dividerB.setVisibility(View.VISIBLE);
                    }
                    if (visibilCount == 2) {
                        dividerA.setVisibility(View.VISIBLE);
                        dividerB.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fades out the same views that playEnterAnimation fades in, using the controller's fade-out
     * animation, and skips everything if it is null. Only one exclamation icon is animated: the
     * pad one on pads, the phone one elsewhere.
     */
    @Override
    public void release() {
        super.release();
        Animation anim = mController.fadeOutFillAnimation;
        if (anim == null) return;
        if (totalRollingText != null) {
            totalRollingText.startAnimation(anim);
        }
        if (todayRollingText != null) {
            todayRollingText.startAnimation(mController.fadeOutFillAnimation);
        }
        if (targetImage != null) {
            targetImage.startAnimation(mController.fadeOutFillAnimation);
        }
        if (todayBg != null) {
            todayBg.startAnimation(mController.fadeOutFillAnimation);
        }
        if (totalText != null) {
            totalText.startAnimation(mController.fadeOutFillAnimation);
        }
        if (mainProgress != null) {
            mainProgress.startAnimation(mController.fadeOutFillAnimation);
        }
        if (todayLabel != null) {
            todayLabel.startAnimation(mController.fadeOutFillAnimation);
        }
        if (DensityUtils.isPad(mContext)) {
            if (exclamationIcon != null) {
                exclamationIcon.startAnimation(mController.fadeOutFillAnimation);
            }
        } else {
            if (exclamationPhoneIcon != null) {
                exclamationPhoneIcon.startAnimation(mController.fadeOutFillAnimation);
            }
        }
    }
}
