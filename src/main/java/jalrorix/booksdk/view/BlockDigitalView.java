/*
 * Builds a rounded card that marks one tracked region of a book page, styled by the region's
 * reciteStatus, and pairs it with a Block that sizes and places it in a parent FrameLayout. The
 * Block constructor links itself into the view, and updateLayout must fill the layout params
 * before add, because they start at zero size. A long press scales the card down and, when the
 * callback's checkPermission passes, reports onStart. Lifting or cancelling the touch scales it
 * back and reports onStop. Statuses 2 and 0 carry a badge showing reciteIndex, and any other
 * status shows a done icon instead.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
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

public class BlockDigitalView extends CardView {

    /**
     * Set only by the Block constructor, and both touch handlers dereference it, so the view must
     * be wrapped in a Block before it can receive touches.
     */
    Block block;
    ImageView shaderView;
    BlockBgView bgView;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes the detector return true. The touch listener then
            // consumes the gesture, and the detector keeps receiving the later events it needs to
            // recognise a long press.
            return true;
        }
        public void onLongPress(MotionEvent e) {
            Block.Callback callback = block.callback;
            if (callback != null) {
                // When permission is refused, both the shrink animation and the onStart report are
                // skipped, but a later release still calls stop and onStop.
                if (callback.checkPermission()) {
                    start();
                    block.onStart();
                }
            }
        }
    };
    private boolean selected;

    public BlockDigitalView(Context context, NewBook.BookpageBean.TrackInfoBean rectInfoBean) {
        super(context);
        init(rectInfoBean);
    }

    private void init(NewBook.BookpageBean.TrackInfoBean trackInfoBean) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer-index bits, so multi-touch variants still compare
                // equal to the plain action codes.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                // Runs on every release or cancel, whether or not a long press fired, so onStop
                // can reach the callback without a matching onStart.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    stop();
                    block.onStop();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setCardElevation(6);
        // Outline and child clipping are turned off so the badge, which its negative top margin
        // pulls 7dp above the top edge, is not cut at the card's border.
        setClipToOutline(false);
        setClipChildren(false);
        setRadius(Utils.dp2px(getContext(), 5));
        setBackgroundColor(Color.TRANSPARENT);
        bgView = new BlockBgView(getContext());
        shaderView = new ImageView(getContext());
        // Child order sets drawing order: the status background is added first and the tiled
        // overlay is drawn above it. The last branch adds no overlay, so bgView stays detached
        // there.
        if (trackInfoBean.reciteStatus == 2) {
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg);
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

        // Only status 2 gets the fixed centred label, which is bold, white, 12sp and wrapped to
        // its text.
        if (trackInfoBean.reciteStatus == 2) {
            TextView tvText = new TextView(getContext());
            tvText.setGravity(Gravity.CENTER);
            tvText.setTextSize(12);
            tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvText.setTextColor(Color.WHITE);
            tvText.setText("背诵本处");
            LayoutParams lp = new LayoutParams(-2, -2);
            lp.gravity = Gravity.CENTER;
            addView(tvText, lp);
        }
        // Statuses 2 and 0 show reciteIndex as text in a 15dp badge. Every other status shows the
        // done image on the same badge background, in the same top-start position.
        if (trackInfoBean.reciteStatus == 2 || trackInfoBean.reciteStatus == 0) {
            TextView tvText = new TextView(getContext());
            tvText.setBackgroundResource(R.drawable.digital_recite_num_bg);
            tvText.setGravity(Gravity.CENTER);
            tvText.setTextSize(11);
            tvText.setTextColor(Color.WHITE);
            tvText.setText(String.valueOf(trackInfoBean.reciteIndex));
            LayoutParams lp = new LayoutParams(Utils.dp2px(getContext(), 15), Utils.dp2px(getContext(), 15));
            lp.gravity = Gravity.START;
            lp.topMargin = Utils.dp2px(getContext(), -7);
            lp.leftMargin = Utils.dp2px(getContext(), 3);
            addView(tvText, lp);
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.digital_recite_num_bg);
            imageView.setImageResource(R.drawable.digital_recite_num_bg_done);
            LayoutParams lp = new LayoutParams(Utils.dp2px(getContext(), 15), Utils.dp2px(getContext(), 15));
            lp.gravity = Gravity.START;
            lp.topMargin = Utils.dp2px(getContext(), -7);
            lp.leftMargin = Utils.dp2px(getContext(), 3);
            addView(imageView, lp);
        }
    }

    /**
     * A full-size overlay that fills its bounds with a tiled bitmap at low opacity.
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
            // Each overlay instance decodes the bitmap once, and the shader repeats it in both
            // directions, so the pattern tiles rather than stretches at any block size.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.digital_bowen);
            BitmapShader shader = new BitmapShader(
                    bitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // 255 / 10 is integer division, giving an alpha of 25 out of 255, roughly ten percent
            // opacity.
            paint.setAlpha(255 / 10);
            paint.setShader(shader);
            r = Utils.dp2px(getContext(), 8);
            rectF = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bounds are reread on every draw so the fill tracks the current size, and radii
            // of 0 draw a plain rectangle.
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, 0, 0, paint);
        }
    }

    private void scaleAnim(float scale) {
        // Animates both axes from the current scale over 100 ms, and clearing the listener stops
        // one left on the view's animator from firing.
        ViewCompat.animate(this).scaleX(scale).scaleY(scale).setDuration(100).setListener(null).start();
    }

    /**
     * Switches only the status background between the selected and unselected drawables, leaving
     * the overlay and badges as init built them.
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
     * The handle for one region: it holds the track data, the view and the params used to place
     * that view, and it forwards gesture events to the callback.
     */
    public static class Block {
        public NewBook.BookpageBean.TrackInfoBean trackInfoBean;
        public BlockDigitalView blockView;
        public FrameLayout.LayoutParams lp;
        Callback callback;

        public Block(NewBook.BookpageBean.TrackInfoBean trackInfoBean, BlockDigitalView blockView) {
            this.trackInfoBean = trackInfoBean;
            this.blockView = blockView;
            blockView.block = this;
            // The params start at 0 by 0, so a view added before updateLayout runs takes no space.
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
         * Leaves lp untouched when the track data or its rect is missing. Status 2 widens the
         * block by 15 px on each side, adds 15 px of height and shifts it up by 7 (15/2
         * truncated). Example: a rect of 100 by 40 at (50, 200) with yOffset 30 gives width 134,
         * height 59, leftMargin 35 and topMargin 223. Any other status gives 104, 44, 50 and 230.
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
            // The casts truncate fractional rect values, and the extra 4 px applies to every
            // status.
            lp.width = (int) trackInfoBean.trackRect.width() + 4 + scale * 2;
            lp.height = (int) trackInfoBean.trackRect.height() + 4 + scale;
            lp.leftMargin = (int) trackInfoBean.trackRect.left - scale;
            lp.topMargin = (int) trackInfoBean.trackRect.top - scale/2 + yOffset;
        }

        public void add(ViewGroup parent) {
            // Passes the shared lp object, so later updateLayout calls edit the params this child
            // already holds.
            parent.addView(blockView, lp);
        }

        public void remove(ViewGroup parent) {
            parent.removeView(blockView);
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * checkPermission gates the long-press start, and onStart and onStop receive the block
         * that raised them.
         */
        public interface Callback {
            void onStart(Block block);

            void onStop(Block block);

            boolean checkPermission();

            void onShowAllBlock(List<Block> blocks);
        }
    }

}
