/*
 * Builds a card for a clickable page region and pairs it with a Block that places it in a parent
 * FrameLayout from track rect data. The card shows a tiled rounded background, a centred boom
 * image scaled to the screen and a small light icon in the top end corner. updateLayout grows a
 * block too small to hold the boom image, spreading the growth around the original rect. A long
 * press shrinks the card and reports onStart when checkPermission passes. Release or cancel
 * restores it and reports onStop.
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
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.List;

import jalrorix.booksdk.bean.NewBook;

public class BlockView extends CardView {

    /**
     * Set by the Block constructor, and the touch handlers read it without a null check.
     */
    Block block;
    ImageView boomView;
    ImageView lightView;
    ImageView shaderView;
    BlockBgView bgView;
    /**
     * The edge length in px of the square boom image, fixed in init and read by Block.updateLayout
     * to enlarge small blocks.
     */
    public int boomSize;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Consuming the down event lets the detector see the rest of the gesture, so long
            // presses register.
            return true;
        }

        @Override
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

    public BlockView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                // Runs after any gesture, long press or not, so onStop may reach the callback
                // without an onStart.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    stop();
                    block.onStop();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setCardElevation(6);
        setRadius(Utils.dp2px(getContext(), 5));
        bgView = new BlockBgView(getContext());
        shaderView = new ImageView(getContext());
        shaderView.setBackgroundResource(R.drawable.click_new_block_shader_bg);
        addView(shaderView, new LayoutParams(-1, -1));
        addView(bgView, new LayoutParams(-1, -1));
        boomView = new ImageView(getContext());
        boomView.setImageResource(R.drawable.click_new_boom);
        // The ratio of the second Utils.getScreenSize value to dp2px(667), capped at 1, so the
        // boom can shrink but never grows. Example: with a value of 1200 and dp2px(667) of 1334,
        // the ratio is about 0.90, and if dp2px(30) is 60 then boomSize is (int)(0.90 * 60) = 53.
        float ratio = Utils.getScreenSize(getContext())[1]*1f/Utils.dp2px(getContext(), 667);
        if (ratio>1) {
            ratio = 1f;
        }
        boomSize = (int) (ratio*Utils.dp2px(getContext(), 30));
        LayoutParams frameLayoutParams = new LayoutParams(boomSize, boomSize);
        frameLayoutParams.gravity = Gravity.CENTER;
        addView(boomView, frameLayoutParams);

        // The light icon is fixed at 14 by 9 dp, inset 3dp from the top and end edges, whatever
        // the screen size.
        lightView = new ImageView(getContext());
        lightView.setImageResource(R.drawable.click_new_block_light);
        frameLayoutParams = new LayoutParams(Utils.dp2px(getContext(), 14), Utils.dp2px(getContext(), 9));
        frameLayoutParams.gravity = Gravity.END;
        frameLayoutParams.topMargin = Utils.dp2px(getContext(), 3);
        frameLayoutParams.rightMargin = Utils.dp2px(getContext(), 3);
        addView(lightView, frameLayoutParams);
    }

    /**
     * An overlay that fills the card with the click_new_block bitmap, tiled and drawn with 8dp
     * rounded corners.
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
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.click_new_block);
            BitmapShader shader = new BitmapShader(
                    bitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);

            paint = new Paint();
            paint.setAntiAlias(true);
            // The colour is opaque white, so the tiled bitmap from the shader is drawn at full
            // opacity.
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shader);
            r = Utils.dp2px(getContext(), 8);
            rectF = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            rectF.set(0, 0, getWidth(), getHeight());
            // Unlike the recite overlays, this draw uses r, so the corners are rounded at 8dp.
            canvas.drawRoundRect(rectF, r, r, paint);
        }
    }

    private void scaleAnim(float scale) {
        ViewCompat.animate(this).scaleX(scale).scaleY(scale).setDuration(100).setListener(null).start();
    }

    public void select(boolean b) {
        selected = b;
        shaderView.setBackgroundResource(R.drawable.click_new_block_shader_bg);
    }

    public BlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ImageView getBoomView() {
        return boomView;
    }

    public void start() {
        scaleAnim(0.95f);
    }

    public void stop() {
        scaleAnim(1f);
    }

    /**
     * Ties one track entry to its view and params, and the view's gestures surface through onStart
     * and onStop.
     */
    public static class Block {
        public NewBook.BookpageBean.TrackInfoBean trackInfoBean;
        public BlockView blockView;
        public FrameLayout.LayoutParams lp;
        Callback callback;

        public Block(NewBook.BookpageBean.TrackInfoBean trackInfoBean, BlockView blockView) {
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
         * Copies the rect plus 4 px, then enlarges each axis around its centre when it is too
         * small for the boom, and returns with lp untouched if the data or rect is null. Example
         * with boomSize 53 and a rect of 40 by 20 at (100, 300): width 44 grows by (int)(70.49 -
         * 44) = 26 to 70 and leftMargin drops 13 to 87. Height 24 grows by 63 - 24 = 39 to 63, and
         * topMargin drops 19 to 281.
         */
        public void updateLayout(){
            if (null == trackInfoBean) {
                return;
            }
            if (null == trackInfoBean.trackRect) {
                return;
            }
            lp.width = (int) trackInfoBean.trackRect.width() + 4;
            lp.height = (int) trackInfoBean.trackRect.height() + 4;
            lp.leftMargin = (int) trackInfoBean.trackRect.left;
            lp.topMargin = (int) trackInfoBean.trackRect.top;

            int boomSizeFix = (int) (1.33f*blockView.boomSize - lp.width); // 防止click块太小，boom里面装不下
            // boomSizeFix/2 rounds down, so an odd growth puts its extra pixel on the right.
            if (boomSizeFix>0) {
                lp.width += boomSizeFix;
                lp.leftMargin -= boomSizeFix/2;
            }
            // Height needs the boom plus 10 px, while width needs 1.33 times the boom.
            boomSizeFix = blockView.boomSize + 10 - lp.height;
            if (boomSizeFix>0) {
                lp.height += boomSizeFix;
                lp.topMargin -= boomSizeFix/2;
            }
        }

        public void add(ViewGroup parent) {
            // Relies on updateLayout having filled lp, otherwise the view goes in at 0 by 0.
            parent.addView(blockView, lp);
        }

        public void remove(ViewGroup parent) {
            parent.removeView(blockView);
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * checkPermission decides whether a long press starts anything.
         */
        public interface Callback {
            void onStart(Block block);

            void onStop(Block block);

            boolean checkPermission();

            void onShowAllBlock(List<Block> blocks);
        }
    }

}
