/*
 * Plays an entrance sequence: the cards start offsetPx above their resting place and then drop in
 * one after another, driven by a Handler whose message code picks each step. Code 1 animates one
 * card and schedules the next card in list order. Code 4 widens the VIP banner, code 2 collapses
 * it, and code 3 hides the banner and starts the cards. The prepare methods put the cards at their
 * start position on the container's queue and, guarded by layoutPending, do nothing once that has
 * run. Widening the banner uses vipWidth and vipHeight, which LayoutResetRunnable records
 * beforehand.
 */
package diyi.book.helper;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.tools.utils.CommonLogger;
import com.jalrorix.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放卡片动画
 */
public final class CardAnimationHelper {

    /**
     * Cleared inside the posted block, so a prepare call made after that block has run returns at
     * once.
     */
    boolean layoutPending = true;

    public ViewGroup container;
    TextView labelView;
    List<View> cardViews = new ArrayList<>();
    ConstraintLayout fadeView;

    /**
     * 任务管理，用来播放一个，开始下一个
     */
    private ScheduleHandler handler = new ScheduleHandler(this);

    ConstraintLayout vipView;
    ImageView iconView;
    TextView textView;

    int vipWidth;
    int vipHeight;
    int iconWidth;
    int iconHeight;

    /**
     * Start distance in px above the resting place: 79dp on tablets and 59dp otherwise, converted
     * once at construction.
     */
    final int offsetPx;

    public CardAnimationHelper(ViewGroup container, List<View> inputViews, ConstraintLayout vipView, ImageView iconView, TextView textView, ConstraintLayout fadeView) {
        this.container = container;

        this.vipView = vipView;
        this.iconView = iconView;
        this.textView = textView;
        this.fadeView = fadeView;

        // 先隐藏
        container.setVisibility(View.INVISIBLE);
        offsetPx = Utils.dpToPx(container.getContext(), Utils.isTablet(container.getContext()) ? 79.0f : 59.0f);

        // The order of this list is the play order; later changes to the caller's list do not
        // affect it.
        cardViews.addAll(inputViews);
    }

    /**
     * Holds the helper weakly, so a delayed message does not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    static final class ScheduleHandler extends Handler {

        private WeakReference<CardAnimationHelper> owner;

        public ScheduleHandler(CardAnimationHelper host) {

            owner = new WeakReference<>(host);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);

            CardAnimationHelper host = owner.get();
            CommonLogger.INSTANCE.commonLogger("handleMessage", "msg.what " + msg.what);

            if (host == null) return;

            if (msg.what == 1) {

                View view = (View) msg.obj;
                // On a phone the card moves from -59dp in px down to +20dp, then settles at 0 over
                // 500 ms.
                ObjectAnimator translateAni = ObjectAnimator.ofFloat(view, "translationY", -host.offsetPx, Utils.dpToPx(host.container.getContext(), 20.0f), 0f);
                translateAni.setDuration(500);      //动画执行时间
                translateAni.start();

                // 执行完一个，下一个
                View nextView = null;
                // A view that is last, or not in the list (indexOf gives -1), leaves nextView
                // null. With a duplicate view, the card after its first occurrence is chosen.
                if (host.cardViews.indexOf(view) < host.cardViews.size() - 1) {

                    for (View tv : host.cardViews) {
                        if (tv == view) {
                            int pos = host.cardViews.indexOf(tv);
                            nextView = host.cardViews.get(pos + 1);
                            break;
                        }
                    }
                }
                // The next card starts 100 ms after this one, so the drops overlap: three cards
                // start at about 0, 100 and 200 ms.
                if (nextView != null)
                    host.scheduleCard(100, nextView);
            }else if (msg.what == 2){

                host.stopVipAnimation();
            }else if(msg.what == 3){

                // The banner is removed from layout before the cards start.
                host.vipView.setVisibility(View.GONE);
                host.showCards();
            }else if(msg.what == 4){
                CommonLogger.INSTANCE.commonLogger("handleMessage", "startVipAnimation");
                host.startVipAnimation(host.textView);
            }
        }
    }

    private void scheduleCard(long delay, View view) {

        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.obj = view;
        handler.sendMessageDelayed(msg, delay);
    }

    AutoTransition transition;
    /**
     * Animates, over 500 ms, the layout change just requested on the given layout, from its
     * current state to the next layout pass.
     */
    private void beginTransition(ViewGroup layout){
        CommonLogger.INSTANCE.commonLogger("beginDelayedTransition");
        transition=new AutoTransition();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(layout,transition);
    }

    /**
     * Shrinks the banner to 1 px wide while keeping its height. The 700 ms delay on code 3 lets
     * the 500 ms transition finish before the banner is hidden and the cards start.
     */
    public final void stopVipAnimation(){
        CommonLogger.INSTANCE.functionExecute("stopVipAnimation");
        Message msg = Message.obtain(handler);
        msg.what=3;
        handler.sendMessageDelayed(msg, 700);

        ConstraintLayout.LayoutParams lpvip=(ConstraintLayout.LayoutParams) vipView.getLayoutParams();
        lpvip.width=1;
        lpvip.height=vipHeight;
        vipView.setLayoutParams(lpvip);
        beginTransition(vipView);
    }

    public final void prepareCards() {
        // 防止重复执行
        if (!layoutPending)
            return;

        // The setup runs later on the container's message queue instead of inside this call.
        container.post(new Runnable() {
            @Override
            public void run() {
                layoutPending = false;
                for (View view : cardViews) {
                    view.setY(-offsetPx);
                }
                showCards();
            }
        });
    }

    public final void prepareCardsVisible() {
        // 防止重复执行
        if (!layoutPending)
            return;

        container.post(new Runnable() {
            @Override
            public void run() {
                layoutPending = false;
                for (View view : cardViews) {
                    view.setY(-offsetPx);
                }
                // Unlike prepareCards, this also reveals the hidden container before the cards
                // drop.
                container.setVisibility(View.VISIBLE);
                showCards();
            }
        });
    }

    /**
     * Restores the recorded width so the banner widens. The argument only chooses how long it
     * stays open: 1500 ms for empty text, otherwise 2000 ms, after which stopVipAnimation runs. A
     * banner that is not visible is stopped at once, so the cards still start after 700 ms.
     */
    public final void startVipAnimation(TextView textView) {
        CommonLogger.INSTANCE.commonLogger("startVipAnimation");
        if(vipView.getVisibility() == View.VISIBLE) {
            CommonLogger.INSTANCE.ifExecute("vipView.getVisibility() == View.VISIBLE","startVipAnimation");
            this.textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonLogger.INSTANCE.commonLogger("postDelayed");
                    CardAnimationHelper.this.stopVipAnimation();
                }
            }, TextUtils.isEmpty(textView.getText().toString())?1500:2000);
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) vipView.getLayoutParams();
            clp.width = vipWidth;
            clp.height = vipHeight ;
            vipView.setLayoutParams(clp);
            beginTransition(vipView);
        }else{
            stopVipAnimation();
        }
    }

    /**
     * The fade to full alpha runs for 1000 ms alongside the card drops. With an empty card list,
     * only the fade plays.
     */
    public final void showCards() {
        if (fadeView != null)
            fadeView.animate().alpha(1.0f).setDuration(1000).start();
        if (cardViews.size() > 0)
            scheduleCard(0, cardViews.get(0));
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface FinishListener {
        void onFinished();
    }
}
