/*
 * Draws a rounded card over one track's rectangle on a page, styled by the track's reciteStatus,
 * and turns a long press into start and stop events. Block pairs a track with its card and links
 * the card back to itself in its constructor. It also computes the card's position and size into
 * layout params, which add() then uses to insert the card into a parent. A long press shrinks the
 * card and calls Block.onStart when the callback grants permission, and lifting or cancelling the
 * touch restores the scale and calls Block.onStop. Callback is the bridge through which these
 * events reach the owning screen.
 */
package diyi.book.recite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.PagesDTO;

import java.util.List;

public class DyBlockReciteView extends CardView {
    /**
     * Set only by the Block constructor, so a touch before a Block wraps this card reaches a null
     * block and throws.
     */
    Block block;
    BlockBgView bgView;
    ImageView shaderView;
    private boolean selected;
    private GestureDetector gestureDetector;
    /**
     * Label size in pixels, where 0 means the 14sp default is used.
     */
    private int textSize;
    private GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent e) {
            // Both a callback and a granted permission are required; otherwise the long press does
            // nothing.
            if (block.callback != null && block.callback.checkPermission()) {
                start();
                block.onStart();
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture from its first event, which GestureDetector needs
            // in order to go on and detect the long press.
            return true;
        }
    };

    public DyBlockReciteView(Context context, PagesDTO.TrackInfoBean trackInfoBean, int textSize) {
        super(context);
        this.textSize = textSize;
        init(trackInfoBean);
    }

    private void init(PagesDTO.TrackInfoBean trackInfoBean) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking drops the pointer index bits, so multi-touch variants compare equal to
                // the plain action.
                final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;

                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Runs on every release or cancel, even when no long press started, so the
                        // callback can receive onStop without an earlier onStart.
                        stop();
                        block.onStop();
                        break;
                }

                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setCardElevation(6);
        setClipToOutline(false);
        setClipChildren(false);
        setRadius(Utils.dp2px(getContext(), 8));
        setBackgroundColor(Color.TRANSPARENT);

        bgView = new BlockBgView(getContext());

        shaderView = new ImageView(getContext());
        // Statuses 2 and 0 stack the background image under a BlockBgView, and any other status
        // gets only the done background with no BlockBgView.
        if (trackInfoBean.reciteStatus == 2) {
            shaderView.setBackgroundResource(R.drawable.digital_recite_new_bg);
            addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (trackInfoBean.reciteStatus == 0) {
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg_unselect);
            addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg_done);
        }

        if (trackInfoBean.reciteStatus == 2) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // textSize is in pixels and is converted to sp, the unit setTextSize takes by default.
            if (textSize != 0) {
                textView.setTextSize(Utils.px2sp(getContext(), textSize));
            } else {
                textView.setTextSize(14);
            }
            textView.setTextColor(0xffb67135);
            textView.setText("背诵本处");
            LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(textView, layoutParams);
        }
    }

    /**
     * Animates both axes over 100 ms; clearing the listener keeps one left on this view's shared
     * animator from firing.
     */
    private void scaleAnim(float scale) {
        ViewPropertyAnimatorCompat compat = ViewCompat.animate(this);
        compat.scaleX(scale)
                .scaleY(scale)
                .setDuration(100)
                .setListener(null)
                .start();
    }

    /**
     * Overwrites the status-based background from init for any status, including the done status.
     */
    public void select(boolean selected) {
        this.selected = selected;
        shaderView.setBackgroundResource(selected ? R.drawable.digital_recite_bg : R.drawable.digital_recite_bg_unselect);
    }

    public void start() {
        scaleAnim(0.95f);
    }

    public void stop() {
        scaleAnim(1f);
    }

    static class BlockBgView extends View {
        private Paint paint;
        private Bitmap bitmap;
        private float radius;
        private RectF rectF;

        public BlockBgView(Context context) {
            super(context);
            init();
        }

        private void init() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // With alpha 0 the fill draws nothing visible over the card.
            paint.setAlpha(0);
            radius = Utils.dp2px(getContext(), 10);
            rectF = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            rectF.set(0, 0, getWidth(), getHeight());
            // Corner radii of 0 make this a plain rectangle over the whole view.
            canvas.drawRoundRect(rectF, 0, 0, paint);
        }

        public BlockBgView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public BlockBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }
    }

    public static class Block {
        public PagesDTO.TrackInfoBean trackInfoBean;
        public DyBlockReciteView blockView;
        public FrameLayout.LayoutParams lp;

        /**
         * Set through setCallback and may stay null, in which case onStart and onStop do nothing.
         */
        Callback callback;

        public Block(PagesDTO.TrackInfoBean trackInfoBean, DyBlockReciteView blockView) {
            this.trackInfoBean = trackInfoBean;
            this.blockView = blockView;
            // Links the card back to this block so its touch handlers can forward events.
            blockView.block = this;
            // Starts at zero size until updateLayout fills it, so add() before that inserts a card
            // with no area.
            this.lp = new FrameLayout.LayoutParams(0, 0);
        }

        public void onStart() {
            if (callback != null) {
                callback.onStart(this);
            }
        }

        public void onStop() {
            if (callback != null) {
                callback.onStop(this);
            }
        }

        /**
         * Grows the track rect by 2 px per side plus padding. For status 2 with a 100x40 rect at
         * (20,50) and top 10, padding 15 gives width 134, height 59, leftMargin 5 and topMargin 50
         * - 7 + 10 = 53, since 15/2 truncates to 7. A missing bean or rect leaves the params
         * unchanged.
         */
        public void updateLayout(int top) {
            if (trackInfoBean != null && trackInfoBean.trackRect != null) {
                int padding = trackInfoBean.reciteStatus == 2 ? 15 : 0;
                this.lp.width = (int) (trackInfoBean.trackRect.width()) + 2 * 2 + padding * 2;
                this.lp.height = (int) (trackInfoBean.trackRect.height()) + 2 * 2 + padding;
                this.lp.leftMargin = (int) (trackInfoBean.trackRect.left) - padding;
                this.lp.topMargin = (int) (trackInfoBean.trackRect.top) - padding / 2 + top;
            }
        }

        public void add(ViewGroup parent) {
            parent.addView(blockView, lp);
        }

        public void remove(ViewGroup parent) {
            parent.removeView(blockView);
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * Implemented by the owning screen; checkPermission decides whether a long press starts
         * anything.
         */
        public interface Callback {
            boolean checkPermission();

            void onStart(Block block);

            void onStop(Block block);

            void onShowAllBlock(List<Block> blockList);
        }
    }

}
