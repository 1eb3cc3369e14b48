/*
 * Animates each non-space character of a string flying from a start point to an end point, drawn
 * as white text over a background bitmap while it spins and scales. Each character follows its own
 * quadratic curve, whose control point is picked at random within circleRadius of the start.
 * setPosition must come before setText, because setText builds the curves from the coordinates
 * stored at that moment and then starts the animation. startAnim runs three animators together
 * whose listeners write progress, progressScale and progressRotate, and onDraw reads these fields
 * and draws only while the set is running.
 */
package jalrorix.booksdk.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.Random;

public class NewTextPathView extends View {

    private static final boolean debug = false;
    private static final int ANIM_DURATION = 1200;   //动画时长
    private static final float MAX_SCALE = 1.2f;     //最大缩放值
    private static final float MAX_ROTATE_Y = 90;    //Y轴最大角度
    private static final float MAX_ROTATE_Z = 1080;  //z轴最大角度

    /**
     * Parallel arrays: index i of every array below belongs to text[i], and setText sizes them all
     * to text.length.
     */
    private char text[];
    private Path[] paths;
    private PathMeasure[] pathMeasures;
    private float[] pathLengths;
    private float[] randomScale;     //字符分别对应的随机缩放值
    private float[] randomRotateY;     //字符分别对应的随机Y轴旋转值
    private float[] randomRotateZ;     //字符分别对应的随机Z轴旋转值
    /**
     * Scratch buffer that PathMeasure.getPosTan fills with a character's current x and y, reused
     * on every draw.
     */
    private float[] pos = new float[2];

    private Paint paint;
    private float mTextHeight;      //文字高度
    private Bitmap bitmap;          //背景图
    private Matrix matrix;
    private Camera mCamera;
    private RectF bgRect;

    private int fromX;              //起点的X坐标
    private int fromY;              //起点的Y坐标
    private int toX;                //终点的X坐标
    private int toY;                //终点的Y坐标
    private float bgRadius;         //背景圆角半径
    private int textSize;           //文字大小
    private int charSize;           //背景大小
    /**
     * Default used until setPosition supplies a radius.
     */
    private int circleRadius = 800;     //随机控制点所在圆的半径

    private AnimatorSet set;
    private float progress;         //移动进度
    private float progressScale;    //进度所占的缩放值
    private float progressRotate;   //进度所占的旋转值

    public NewTextPathView(Context context) {
        super(context);
        init();
    }

    public NewTextPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewTextPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgRadius = Utils.dp2px(getContext(), 6);
        textSize = Utils.dp2px(getContext(), 18);
        charSize = Utils.dp2px(getContext(), 12);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full glyph height, from descent plus the size of the ascent; onDraw uses a quarter of it
        // to lower the baseline so the character sits roughly centred on its background.
        mTextHeight = fontMetrics.descent + Math.abs(fontMetrics.ascent);
        matrix = new Matrix();
        mCamera = new Camera();
        bgRect = new RectF();
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.click_new_block_boom);
    }

    //产生随机点
    static double[] randPoint(int radius, int basePointX, int basePointY) {
        // Taking the square root of a uniform value spreads points evenly over the disc's area
        // instead of bunching them at the centre; with radius 800 and a draw of 0.25 the distance
        // is 400. The angle is uniform in [0, 2π), and the result is that offset added to the base
        // point.
        double dirX = radius * Math.sqrt(Math.random());// [0,r]
        double dirZ = Math.random() * 2 * Math.PI;// [0,2PI]
        return new double[]{
                dirX * Math.cos(dirZ) + basePointX,
                dirX * Math.sin(dirZ) + basePointY,
        };
    }

    private void startAnim(long startDelay) {
        // Cancelling a running set stops its listeners from writing the shared progress fields at
        // the same time as the new set.
        if (set != null && set.isStarted()) {
            set.cancel();
        }
        set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Only this listener invalidates; the scale and rotate listeners update fields
                // that the same frame picks up, since all three animators share duration and
                // start.
                invalidate();
            }
        });
        // Accelerating, so characters leave slowly and speed up toward the end point.
        animator.setInterpolator(new AccelerateInterpolator());
        //缩放动画
        ValueAnimator aniScale = ValueAnimator.ofFloat(0.2f, 1f, 0.6f).setDuration(ANIM_DURATION);
        aniScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressScale = (float) animation.getAnimatedValue();
            }
        });
        // Scale rises from 0.2 to 1 and then settles at 0.6, decelerated.
        aniScale.setInterpolator(new DecelerateInterpolator());
        //旋转动画
        ValueAnimator aniRotate = ValueAnimator.ofFloat(-1f, 0).setDuration(ANIM_DURATION);
        aniRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressRotate = (float) animation.getAnimatedValue();
            }
        });
        // progressRotate climbs from -1 to 0, so each character starts at its largest negative
        // rotation and unwinds to none at the finish.
        aniRotate.setInterpolator(new DecelerateInterpolator());

        set.playTogether(animator, aniScale, aniRotate);
        set.setStartDelay(startDelay);
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            return;
        }
        // Frames are drawn only while the set is running, so nothing is drawn during the start
        // delay or after the animation ends.
        if (set == null || !set.isRunning()) {
            return;
        }
        for (int i = 0; i < text.length; i++) {
            // Position along the curve is proportional to the animated progress; a 500 px path at
            // progress 0.4 puts the character 200 px from the start.
            float distance = pathLengths[i] * progress;
            pathMeasures[i].getPosTan(distance, pos, null);
            float x = pos[0];
            float y = pos[1];

            canvas.save();
            //正常逻辑就完成了，下面是关于旋转缩放的重点
            matrix.reset();
            mCamera.save();
            // Example: at the start progressRotate is -1, so a random value of 0.5 gives rotateY
            // -45 and rotateZ -540 degrees; both reach 0 when the animation ends.
            float rotateY = MAX_ROTATE_Y * progressRotate * randomRotateY[i];   //最大角度 * 进度 * 随机产生的角度
            float rotateZ = MAX_ROTATE_Z * progressRotate * randomRotateZ[i];  //先是Y后Z角度 则先Y角度 再Z角度
            // Moving the camera to the character, rotating, and moving it back centres the Y
            // rotation on the character rather than on the canvas origin.
            mCamera.translate(x, y, 0);
            mCamera.rotateY(rotateY);
            mCamera.translate(-x, -y, 0);
            // Random values near 0 shrink a character to almost nothing; at a peak scale of 1, a
            // value of 0.5 gives 0.6.
            float randomScaleProgress = MAX_SCALE * progressScale * randomScale[i];
            // Scale and Z rotation are applied about (x, y) by shifting that point to the origin
            // first and back afterwards.
            matrix.postTranslate(-x, -y);
            matrix.postScale(randomScaleProgress, randomScaleProgress);
            matrix.postRotate(rotateZ);
            matrix.postTranslate(x, y);
            canvas.concat(matrix);
            mCamera.applyToCanvas(canvas);
            mCamera.restore();
            //绘制背景和文字
            bgRect.set(x - charSize, y - charSize, x + charSize, y + charSize);
            canvas.drawBitmap(bitmap, null, bgRect, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, i, 1, x, y + mTextHeight / 4, paint);
            // Restores the save above so each character's transforms do not carry over into the
            // next.
            canvas.restore();
        }
    }

    /**
     * 传入起始点与结束点的位置
     */
    public void setPosition(int fromX, int fromY, int toX, int toY, int circleRadius) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.circleRadius = circleRadius;
    }

    public void setText(String strText, long startDelay) {
        // Null leaves the previous text and animation in place. An empty or all-space string
        // yields zero-length arrays, so the animation runs but draws nothing.
        if (strText == null) return;
        text = strText.replaceAll(" ", "").toCharArray();
        paths = new Path[text.length];
        pathMeasures = new PathMeasure[text.length];
        pathLengths = new float[text.length];
        randomScale = new float[text.length];
        randomRotateY = new float[text.length];
        randomRotateZ = new float[text.length];
        Random random = new Random();
        for (int i = 0; i < text.length; i++) {
            paths[i] = new Path();
            paths[i].moveTo(fromX, fromY);
            // Every character gets its own control point, so characters with the same start and
            // end still take different curves.
            double[] randPoint = randPoint(circleRadius, fromX, fromY);
            paths[i].quadTo((float) randPoint[0], (float) randPoint[1], toX, toY);
            pathMeasures[i] = new PathMeasure();
            pathMeasures[i].setPath(paths[i], false);
            pathLengths[i] = pathMeasures[i].getLength();
            // Each factor is in [0, 1) and scales the maximum scale and rotations applied in
            // onDraw.
            randomScale[i] = random.nextFloat();
            randomRotateY[i] = random.nextFloat();
            randomRotateZ[i] = random.nextFloat();
        }
        // Restarts the animation for the new text after the given delay in milliseconds.
        startAnim(startDelay);
    }
}
