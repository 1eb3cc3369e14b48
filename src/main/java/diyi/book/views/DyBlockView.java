/*
 * Builds a card overlay for one tracked rectangle with four layers: a shader background, a tiled
 * block pattern with rounded corners, a centered boom image scaled to screen height, and a small
 * light image at the top-end corner. Block links a view to its TrackInfoBean and Callback, sizes
 * the params from the track rectangle, grows them so the boom image fits, and adds or removes the
 * view from a parent. A long press that the callback permits shrinks the card and reports onStart,
 * and every finger lift or cancel restores the scale and reports onStop.
 */
package diyi.book.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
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

import com.brirafen.tools.extension.DensityUtils;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.PagesDTO;

import java.util.List;

public class DyBlockView extends CardView {
    ImageView boomView;
    ImageView shaderView;
    ImageView lightView;
    /**
     * Set by the Block constructor; touch handling dereferences it, so a Block must wrap this view
     * before touches arrive.
     */
    Block block;
    /**
     * Boom image side in pixels, fixed in init and read by Block.updateLayout to enlarge the
     * block.
     */
    public int boomSize;
    BlockBgView bgView;
    private GestureDetector gestureDetector;
    private boolean selected;
    private GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the rest of the touch coming, so the detector can
            // recognise a long press.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Starts only when a callback is set and checkPermission returns true.
            if (block.callback != null) {
                if (block.callback.checkPermission()) {
                    start();
                    block.onStart();
                }
            }
        }
    };

    public DyBlockView(Context context) {
        super(context);
        init();
    }

    public DyBlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DyBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // Up and cancel end the press even without a prior long press, so onStop can
                    // reach the callback without onStart.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stop();
                        block.onStop();
                        break;
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setCardElevation(6);
        setRadius(Utils.dpToPx(getContext(), 5.0F));
        bgView = new BlockBgView(getContext());
        shaderView = new ImageView(getContext());
        shaderView.setBackgroundResource(R.drawable.click_new_block_shader_bg);
        // The pattern is added after the shader so it draws on top; the boom and light images are
        // then added above both.
        addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boomView = new ImageView(getContext());
        boomView.setImageResource(R.drawable.click_new_boom);
        // scale the boom relative to a 667dp-high screen, never above 1
        int[] screenSize = Utils.getScreenSize(getContext());
        // Example: at density 3, 667dp is 2001px, so a 1600px-high screen gives a ratio near 0.8
        // and the 90px boom becomes 71px, while screens 2001px or taller keep 90px.
        float ratio = Math.min(screenSize[1] * 1.0f / Utils.dp2px(getContext(), 667), 1);
        boomSize = (int) (Utils.dp2px(getContext(), 30) * ratio);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(boomSize, boomSize);
        lp.gravity = Gravity.CENTER;
        addView(boomView, lp);
        lightView = new ImageView(getContext());
        lightView.setImageResource(R.drawable.click_new_block_light);

        // 14x9dp light image pinned to the top-end corner with 3dp insets.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(Utils.dp2px(getContext(), 14), Utils.dp2px(getContext(), 9));
        lp2.gravity = Gravity.END;
        lp2.topMargin = Utils.dp2px(getContext(), 3);
        lp2.rightMargin = Utils.dp2px(getContext(), 3);
        addView(lightView, lp2);
    }

    private void scaleAnim(float value) {
        ViewCompat.animate(this)
                .scaleX(value)
                .scaleY(value)
                .setDuration(100)
                .setListener(null)
                .start();
    }

    /**
     * Stores the flag; the shader background is reset to the same drawable whatever value is
     * passed.
     */
    public void select(boolean selected) {
        this.selected = selected;
        shaderView.setBackgroundResource(R.drawable.click_new_block_shader_bg);
    }

    /**
     * Exposes the boom image so callers can act on it directly.
     */
    public ImageView getBoomView() {
        return boomView;
    }

    /**
     * Press feedback: 95% scale while held, restored by stop.
     */
    public void start() {
        scaleAnim(0.95F);
    }

    public void stop() {
        scaleAnim(1f);
    }

    /**
     * Pairs a view with its track data and params; the constructor back-links the view so its
     * gestures can reach this block's callback.
     */
    public static class Block {
        public DyBlockView blockView;
        public FrameLayout.LayoutParams lp;
        public PagesDTO.TrackInfoBean trackInfoBean;
        Callback callback;

        public Block(PagesDTO.TrackInfoBean trackInfoBean, DyBlockView blockView) {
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
         * Sets lp from trackRect plus 4px, then widens it to at least 1.33 times boomSize and
         * heightens it to at least boomSize plus 10. No scroll offset is applied here. Leaves lp
         * unchanged when the track or its rectangle is null.
         */
        public void updateLayout() {
            if (trackInfoBean != null && trackInfoBean.trackRect != null) {
                lp.width = ((int) trackInfoBean.trackRect.width() + 4);
                lp.height = ((int) trackInfoBean.trackRect.height() + 4);
                int left = lp.leftMargin = (int) trackInfoBean.trackRect.left;
                int top = lp.topMargin = (int) trackInfoBean.trackRect.top;
                // enlarge the block so the boom image fits, keeping it centered
                int diff = (int) (blockView.boomSize * 1.33F) - lp.width;
                // Only grows; a track already larger than the boom keeps its own size and
                // position.
                if (diff > 0) {
                    lp.width = lp.width + diff;
                    lp.leftMargin = left - diff / 2;
                }
                diff = blockView.boomSize + 10 - lp.height;
                if (diff > 0) {
                    lp.height = lp.height + diff;
                    lp.topMargin = top - diff / 2;
                }
            }
        }

        /**
         * Adds the view with the lp object updateLayout mutates, so call updateLayout first.
         */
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
         * checkPermission gates the long-press start; onStart and onStop receive the block whose
         * view was touched.
         */
        public interface Callback {
            void onStart(Block block);

            void onStop(Block block);

            void onShowAllBlock(List<Block> list);

            boolean checkPermission();
        }
    }

    /**
     * Fills its bounds with the tiled block bitmap, rounded by 8dp; with a shader set, the white
     * paint colour only supplies full opacity.
     */
    static class BlockBgView extends View {
        private float cornerRadius;
        private Paint paint;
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
            // Decoded once per instance; REPEAT on both axes tiles it across the whole view.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.click_new_block);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(bitmapShader);
            cornerRadius = Utils.dp2px(getContext(), 8);
            rectF = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }

    }
}
