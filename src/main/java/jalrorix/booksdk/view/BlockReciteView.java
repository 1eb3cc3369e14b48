/*
 * Builds a rounded card for one recitation region of a page, with a label whose size can follow a
 * given pixel text size, and pairs it with a Block that sizes the card into a parent FrameLayout.
 * The Block constructor binds itself to the view, and updateLayout must set the layout params
 * before add. A long press shrinks the card and reports onStart if the callback grants permission.
 * Release or cancel restores the scale and reports onStop. No index badge is added, and status 2
 * shows only a centred coloured label.
 */
package jalrorix.booksdk.view;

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

import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.List;

import jalrorix.booksdk.bean.NewBook;

public class BlockReciteView extends CardView {

    /**
     * Assigned by the Block constructor and read by both touch handlers, so the view must be
     * wrapped in a Block before it can be touched.
     */
    Block block;
    ImageView shaderView;
    BlockBgView bgView;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here keeps the gesture stream flowing into the detector, which needs
            // it to time a long press.
            return true;
        }
        public void onLongPress(MotionEvent e) {
            Block.Callback callback = block.callback;
            if (callback != null) {
                if (callback.checkPermission()) {
                    start();
                    block.onStart();
                }
            }
        }
    };
    private boolean selected;
    /**
     * The label size in pixels, where 0 selects the 14sp default.
     */
    private int textSize;

    public BlockReciteView(Context context, NewBook.BookpageBean.TrackInfoBean rectInfoBean, int textSize) {
        super(context);
        this.textSize = textSize;
        init(rectInfoBean);
    }

    private void init(NewBook.BookpageBean.TrackInfoBean trackInfoBean) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                // Fires on any release or cancel, even after a short tap that never started
                // anything, so callbacks must tolerate an onStop on its own.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    stop();
                    block.onStop();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setCardElevation(6);
        setClipToOutline(false);
        setClipChildren(false);
        // The corner radius here is 8dp, while the digital card uses 5dp.
        setRadius(Utils.dp2px(getContext(), 8));
        setBackgroundColor(Color.TRANSPARENT);
        bgView = new BlockBgView(getContext());
        shaderView = new ImageView(getContext());
        // Status 2 uses the new background drawable and status 0 the unselected one, each with the
        // overlay added above it. Any other status shows only the done background.
        if (trackInfoBean.reciteStatus == 2) {
            shaderView.setBackgroundResource(R.drawable.digital_recite_new_bg);
            addView(shaderView, new LayoutParams(-1, -1));
            addView(bgView, new LayoutParams(-1, -1));
        } else if (trackInfoBean.reciteStatus == 0) {
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg_unselect);
            addView(shaderView, new LayoutParams(-1, -1));
            addView(bgView, new LayoutParams(-1, -1));
        } else {
            addView(shaderView, new LayoutParams(-1, -1));
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg_done);
        }

        if (trackInfoBean.reciteStatus == 2) {
            TextView tvText = new TextView(getContext());
            tvText.setGravity(Gravity.CENTER);
            // A nonzero textSize is passed through Utils.px2sp, because setTextSize(float) reads
            // its argument in sp units.
            if (textSize != 0) {
                tvText.setTextSize(Utils.px2sp(getContext(), textSize));
            } else {
                tvText.setTextSize(14);
            }
            tvText.setTextColor(0xffb67135);
            tvText.setText("背诵本句");
            LayoutParams lp = new LayoutParams(-2, -2);
            lp.gravity = Gravity.CENTER;
            addView(tvText, lp);
        }
    }

    /**
     * Fills the same overlay slot as in the other block views, but its paint has alpha 0 and no
     * shader, so the fill is fully transparent.
     */
    static class BlockBgView extends View {

        private Paint paint;
        private float r;
        private RectF rectF;
        private Bitmap bitmap;

        public BlockBgView(Context context) {
            super(context);
            init();
        }

        public BlockBgView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public BlockBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(0);
            r = Utils.dp2px(getContext(), 10);
            rectF = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, 0, 0, paint);
        }
    }

    /**
     * The same 100 ms scale tween serves both start and stop, and setListener(null) drops any
     * listener left on the view's animator.
     */
    private void scaleAnim(float scale) {
        ViewCompat.animate(this).scaleX(scale).scaleY(scale).setDuration(100).setListener(null).start();
    }

    /**
     * Selecting applies digital_recite_bg, not the new background that status 2 receives at
     * creation, and leaves the label as it is.
     */
    public void select(boolean b) {
        selected = b;
        shaderView.setBackgroundResource(b?R.drawable.digital_recite_bg:R.drawable.digital_recite_bg_unselect);
    }

    public void start() {
        scaleAnim(0.95f);
    }

    public void stop() {
        scaleAnim(1f);
    }

    /**
     * Pairs one track entry with its view and placement params, and events from the view pass
     * through onStart and onStop to the callback.
     */
    public static class Block {
        public NewBook.BookpageBean.TrackInfoBean trackInfoBean;
        public BlockReciteView blockView;
        public FrameLayout.LayoutParams lp;
        Callback callback;

        public Block(NewBook.BookpageBean.TrackInfoBean trackInfoBean, BlockReciteView blockView) {
            this.trackInfoBean = trackInfoBean;
            this.blockView = blockView;
            blockView.block = this;
            lp = new FrameLayout.LayoutParams(0, 0);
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
         * Status 2 adds 30 px of width and 15 px of height and moves the origin 15 left and 7 up.
         * Example: a rect of 60 by 20 at (10, 100) with yOffset 0 gives 94 by 39 at (-5, 93), so
         * the block can extend past the parent's left edge.
         */
        public void updateLayout(int yOffset){
            if (null == trackInfoBean) {
                return;
            }
            if (null == trackInfoBean.trackRect) {
                return;
            }
            int scale = 0;
            if (trackInfoBean != null && trackInfoBean.reciteStatus == 2) {
                scale = 15;
            }
            lp.width = (int) trackInfoBean.trackRect.width() + 4 + scale * 2;
            lp.height = (int) trackInfoBean.trackRect.height() + 4 + scale;
            lp.leftMargin = (int) trackInfoBean.trackRect.left - scale;
            lp.topMargin = (int) trackInfoBean.trackRect.top - scale/2 + yOffset;
        }

        public void add(ViewGroup parent) {
            // Uses lp as updateLayout filled it, so call that first or the view is added at zero
            // size.
            parent.addView(blockView, lp);
        }

        public void remove(ViewGroup parent) {
            parent.removeView(blockView);
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * The long-press handler consults checkPermission before every onStart.
         */
        public interface Callback {
            void onStart(Block block);

            void onStop(Block block);

            boolean checkPermission();

            void onShowAllBlock(List<Block> blocks);
        }
    }

}
