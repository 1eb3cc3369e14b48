/*
 * Builds a card overlay for one tracked rectangle on a page, and its layers depend on the track's
 * recite status. Status 2 shows the selected background, a faint pattern layer, a centered tip
 * label and an index badge. Status 0 shows the unselected background, the pattern and the badge,
 * and any other value shows the done background and a done badge image. DyBlock links a view to
 * its TrackInfoBean and Callback, turns the track rectangle plus a scroll offset into FrameLayout
 * params, and adds or removes the view from a parent. A long press that the callback permits
 * shrinks the card and reports onStart, and every finger lift or cancel restores the scale and
 * reports onStop.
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
import diyi.book.bean.PagesDTO;

import java.util.List;

public class DyBlockDigitalView extends CardView {
    /**
     * Set by the DyBlock constructor; both touch listeners dereference it, so a DyBlock must wrap
     * this view before any touch arrives.
     */
    DyBlock block;
    DyBlockBgView bgView;
    ImageView shaderView;
    private GestureDetector gestureDetector;
    private boolean selected;
    /**
     * Starting tip-label size in sp; updateTextSize lowers this field in place, so it keeps the
     * shrunken value after init.
     */
    private int currentTextSize = 12;
    private String reciteTip = "背诵本处";
    private Paint paint = new Paint();
    private GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Starts only when a callback is set and checkPermission returns true; otherwise the
            // long press has no effect.
            if (block.callback != null) {
                if (block.callback.checkPermission()) {
                    start();
                    block.onStart();
                }
            }
        }
    };

    public DyBlockDigitalView(Context context, PagesDTO.TrackInfoBean trackInfoBean) {
        super(context);
        init(trackInfoBean);
    }

    private void init(PagesDTO.TrackInfoBean trackInfoBean) {
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // Up and cancel end the press even when no long press started, so the callback
                    // can get onStop without a prior onStart.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stop();
                        block.onStop();
                        break;
                }
                // Every event, including up and cancel, is still fed to the detector so it can
                // follow the whole gesture.
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(getContext(), listener);
        setCardElevation(6);
        // Clipping is off so the index badge, placed with a negative top margin, can extend above
        // the card's edge.
        setClipToOutline(false);
        setClipChildren(false);
        setRadius(Utils.dp2px(getContext(), 5));
        setBackgroundColor(Color.TRANSPARENT);
        bgView = new DyBlockBgView(getContext());
        shaderView = new ImageView(getContext());
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setTextSize(currentTextSize);
        // For statuses 2 and 0 the pattern layer is added after the shader, so it draws on top;
        // the done state adds only the shader.
        if (trackInfoBean.reciteStatus == 2) {//正在背诵
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg);
            addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (trackInfoBean.reciteStatus == 0) {//预备背诵
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg_unselect);
            addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {//背诵完成
            addView(shaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shaderView.setBackgroundResource(R.drawable.digital_recite_bg_done);
        }

        if (trackInfoBean.reciteStatus == 2) {//正在背诵
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.WHITE);

            textView.setText(reciteTip);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            // The label is sized after its text is set, because updateTextSize measures the text
            // to choose the size.
            updateTextSize(trackInfoBean, textView);
            addView(textView, lp);
        }

        // Active and pending tracks show reciteIndex as text in the badge; the done state uses an
        // image instead.
        if (trackInfoBean.reciteStatus == 2 || trackInfoBean.reciteStatus == 0) {//预备背诵, 正在背诵
            TextView numView = new TextView(getContext());
            numView.setBackgroundResource(R.drawable.digital_recite_num_bg);
            numView.setGravity(Gravity.CENTER);
            numView.setTextSize(11);
            numView.setTextColor(Color.WHITE);
            numView.setText(String.valueOf(trackInfoBean.reciteIndex));
            // 15dp square badge at the top-start corner, 3dp in and raised 7dp so it straddles the
            // top edge.
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(Utils.dp2px(getContext(), 15), Utils.dp2px(getContext(), 15));
            lp2.gravity = Gravity.START;
            lp2.topMargin = Utils.dp2px(getContext(), -7);
            lp2.leftMargin = Utils.dp2px(getContext(), 3);
            addView(numView, lp2);
        } else {//背诵完成
            ImageView numView = new ImageView(getContext());
            numView.setBackgroundResource(R.drawable.digital_recite_num_bg);
            numView.setImageResource(R.drawable.digital_recite_num_bg_done);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(Utils.dp2px(getContext(), 15), Utils.dp2px(getContext(), 15));
            lp2.gravity = Gravity.START;
            lp2.topMargin = Utils.dp2px(getContext(), -7);
            lp2.leftMargin = Utils.dp2px(getContext(), 3);
            addView(numView, lp2);
        }
    }

    /**
     * Lowers currentTextSize one step at a time until the label measures narrower than the width
     * DyBlock.updateLayout gives the card: track width plus 4, plus 15 on each side when status is
     * 2. Example: a 100px track at status 2 allows 134px, so the size drops from 12 until the
     * label's measured width falls below 134.
     */
    private void updateTextSize(PagesDTO.TrackInfoBean trackInfoBean, TextView textView) {
        while (true) {//字号自适应
            textView.setTextSize(currentTextSize);
            // Measuring with unspecified specs yields the label's unconstrained natural width.
            textView.measure(0, 0);
            int leftMargin = 0;
            if (trackInfoBean.reciteStatus == 2)//正在背诵，存在左右15 边距
                leftMargin = 15;

            if ((int) trackInfoBean.trackRect.width() + 4 + leftMargin * 2 > textView.getMeasuredWidth()) {
                break;
            } else {
                currentTextSize--;
            }
        }
    }

    /**
     * Swaps the shader background between the selected and unselected drawables, replacing
     * whatever the status chose in init, including the done drawable.
     */
    public void select(boolean selected) {
        this.selected = selected;
        shaderView.setBackgroundResource(selected ? R.drawable.digital_recite_bg : R.drawable.digital_recite_bg_unselect);
    }

    /**
     * Animates both axes to the given scale over 100ms; setListener(null) clears any listener left
     * on this view's animator by earlier animations.
     */
    private void scaleAnim(float value) {
        ViewCompat.animate(this)
                .scaleX(value)
                .scaleY(value)
                .setDuration(100)
                .setListener(null)
                .start();
    }

    /**
     * Press feedback: shrinks to 95% while held, and stop returns the card to full size.
     */
    public void start() {
        scaleAnim(0.95F);
    }

    public void stop() {
        scaleAnim(1f);
    }

    /**
     * Pairs a view with its track data and layout params; the constructor back-links the view to
     * this block, which the view's gesture handling needs.
     */
    public static class DyBlock {
        public DyBlockDigitalView blockView;
        public FrameLayout.LayoutParams lp;
        public PagesDTO.TrackInfoBean trackInfoBean;
        Callback callback;

        public DyBlock(PagesDTO.TrackInfoBean trackInfoBean, DyBlockDigitalView blockView) {
            this.trackInfoBean = trackInfoBean;
            this.blockView = blockView;
            blockView.block = this;
            // Zero-sized until updateLayout fills it from the track rectangle.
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
         * Fills lp from trackRect plus 4px, adding 15px per side horizontally and 15px in height
         * when status is 2, with the top raised by half of that and scrollY added. Example: rect
         * left 50, top 200, 100x20, status 2, scrollY 30 gives width 134, height 39, leftMargin
         * 35, topMargin 223. Leaves lp unchanged when the track or its rectangle is null.
         */
        public void updateLayout(int scrollY) {
            if (trackInfoBean != null && trackInfoBean.trackRect != null) {
                int leftMargin = 0;
                if (trackInfoBean.reciteStatus == 2)//正在背诵，存在左右15 边距
                    leftMargin = 15;
                lp.width = ((int) trackInfoBean.trackRect.width() + 4) + leftMargin * 2;
                lp.height = ((int) trackInfoBean.trackRect.height() + 4) + leftMargin;
                lp.leftMargin = ((int) trackInfoBean.trackRect.left) - leftMargin;
                lp.topMargin = ((int) trackInfoBean.trackRect.top) - leftMargin / 2 + scrollY;
            }
        }

        /**
         * Adds the view with the same lp object that updateLayout mutates, so call updateLayout
         * first.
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
            void onStart(DyBlock dyBlock);

            void onStop(DyBlock dyBlock);

            void onShowAllBlock(List<DyBlock> list);

            boolean checkPermission();
        }
    }

    /**
     * Fills its bounds with the tiled pattern bitmap at alpha 25 of 255, drawn with zero corner
     * radii so the fill is a plain rectangle.
     */
    static class DyBlockBgView extends View {
        private float cornerRadius;
        private Paint paint;
        private RectF rectF;
        private Bitmap bitmap;

        public DyBlockBgView(Context context) {
            super(context);
            init();
        }


        public DyBlockBgView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public DyBlockBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            // Decoded once per instance; REPEAT on both axes tiles it across the whole view.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.digital_bowen);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(25);
            paint.setShader(bitmapShader);
            cornerRadius = Utils.dp2px(getContext(), 8);
            rectF = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, 0, 0, paint);
        }

    }
}
