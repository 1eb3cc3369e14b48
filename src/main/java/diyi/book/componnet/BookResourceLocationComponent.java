/*
 * Shows a marquee of book resource locations in a panel that slides vertically. initView binds the
 * views and hides the root when the controller reports isShumeiEngine. It also sets the top
 * spacer's height from topSpaceHeight and sends taps on the click area to onMessageClick, which
 * hands the action of the entry on display to the controller. animateSlide moves the root in or
 * out, and release cancels the slide and Lottie animations.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrorix.util.Utils;
import com.sunfusheng.marqueeview.MarqueeView;

import diyi.book.R;
import diyi.book.bean.DyBookResourceLocationBean;

/**
 *图书资源点位置
 *
 */
public final class BookResourceLocationComponent extends DyBaseComponent {


    private MarqueeView marqueeView;
    public View topSpace;
    /**
     * Read only in initView, so it must be set before the views are bound; left at its default of
     * 0, the spacer gets zero height.
     */
    public int topSpaceHeight;
    private LottieAnimationView actionLottieView;
    private LottieAnimationView ringAnimView;
    private ViewGroup rootLayout;
    private View clickView;
    ObjectAnimator slideAnimator;

    protected BookResourceLocationComponent() {
        super(null);
    }

    /**
     * The index is -1, and nothing happens, when the marquee is missing, empty, shows no view, or
     * that view has no tag. Otherwise the entry at the marquee's position is cast to
     * DyBookResourceLocationBean, so the message list must hold that type.
     */
    private void onMessageClick(View view) {
        int index;
        if (marqueeView != null
                && !marqueeView.getMessages().isEmpty()
                && marqueeView.getCurrentView() != null
                && marqueeView.getCurrentView().getTag() != null) {
            index = marqueeView.getPosition();
        } else {
            index = -1;
        }

        if (index != -1) {
            final DyBookResourceLocationBean resourceLocationBean = (DyBookResourceLocationBean) marqueeView.getMessages().get(index);
            mController.handleAction(resourceLocationBean.action);
        }
    }

    /**
     * The root moves between Y = -(height - status bar height) and 0. For example, a height of 600
     * px on a 2000 px screen gives ratio 0.3, so the slide lasts 150 ms and, when sliding in,
     * waits 350 ms. Sliding out starts with no delay.
     */
    public final void animateSlide(boolean slideIn, int height) {
        int offset = height - Utils.getStatusBarHeight(mContext);
        // duration and delay follow the height's share of the screen
        float ratio = (float)height * 1.0F / (float)Utils.getScreenSize(mContext)[1];
        int duration = (int)(ratio * 500.0F);
        int delay = (int)((1.0F - ratio) * 500.0F);
        // Cancels any running slide first, so a new call never runs alongside the previous
        // animation on the same view.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (slideIn) {
             slideAnimator = ObjectAnimator.ofFloat(this.rootLayout, View.Y, new float[]{(float)(-offset), 0.0F});

            slideAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator animator) {
                }
            });
            slideAnimator.setStartDelay((long)delay);
            slideAnimator.setDuration((long)duration);
        } else {
              slideAnimator = ObjectAnimator.ofFloat(this.rootLayout, View.Y, new float[]{0.0F, (float)(-offset)});

            slideAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                }

            });
            slideAnimator.setStartDelay(0L);
            slideAnimator.setDuration((long)duration);
        }

        slideAnimator.start();

    }


    @Override
    public void initView(View view) {
        rootLayout = view.findViewById(R.id.cl_root);
        if(mController.isShumeiEngine()) {
            rootLayout.setVisibility(View.GONE);
        }else {
            rootLayout.setVisibility(View.VISIBLE);
        }
        marqueeView = view.findViewById(R.id.mv_text);
        topSpace = view.findViewById(R.id.topSpace);
        actionLottieView = view.findViewById(R.id.tv_action);
        ringAnimView = view.findViewById(R.id.ring_anim);

        clickView = view.findViewById(R.id.view_click);

        if(topSpace != null) {
            ViewGroup.LayoutParams param = topSpace.getLayoutParams();
            param.height = topSpaceHeight;
        }

        clickView.setOnClickListener((v) -> {
            onMessageClick(v);
        });

    }

    @Override
    public void release() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if(ringAnimView != null) {
            ringAnimView.cancelAnimation();
            actionLottieView.cancelAnimation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_componnet_book_resource_location;
    }

}
