/*
 * Flies each character of a string, spaces removed, from (fromX, fromY) to (toX, toY) along its
 * own quadratic Bezier curve, drawing it in white over a bitmap badge while it grows, shrinks and
 * spins. setPosition must come before setText, because setText builds the paths, path lengths and
 * random per-character factors from the stored points and then starts startAnim. Three animators
 * write progress, progressScale and progressRotate, which onDraw combines with each character's
 * random factors. Drawing happens only while the AnimatorSet is running, so the view is blank
 * before it starts and after it ends.
 */
package diyi.book.views;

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

public class DyNewTextPathView extends View {
    private static final boolean debug = false;
    private static final int ANIM_DURATION = 1200;
    private static final float MAX_SCALE = 1.2f;//x y轴最大缩放
    private static final float MAX_ROTATE_Y = 90;//绕Y轴旋转最大角度
    private static final float MAX_ROTATE_Z = 360 * 3;//绕z轴旋转最大角度

    private char[] text;//要展示的字符串
    private Path paths[];//路径
    private PathMeasure pathMeasures[];//路径测量
    private float pathLengths[];//测量的路径长度
    private float progress, progressScale, progressRotate;//总动画进度 和 缩放动画进度 、旋转动画进度
    private float[] randomScale, randomRotateY, randomRotateZ;//每个字符的随机缩放系数及旋转系数
    private float[] pos = new float[2];//二维点坐标
    private Paint paint;
    private Matrix matrix;
    private Camera mCamera;
    private AnimatorSet set;
    private RectF bgRect;
    private int textSize;
    private float bgRadius;
    /**
     * Radius of the circle around the start point that holds each curve's random control point;
     * stays 800 px until setPosition replaces it.
     */
    private int circleRadius=800;
    private int fromX,fromY,toX,toY;
    /**
     * Half the side of the square badge drawn behind each character, so the badge is 2 * charSize
     * wide.
     */
    private int charSize;
    /**
     * Full glyph height, used to shift the baseline so the text sits near the badge's center.
     */
    private float mTextHeight;

    private Bitmap bitmap;

    public DyNewTextPathView(Context context) {
        super(context);
        init();
    }

    public DyNewTextPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DyNewTextPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        bgRadius= Utils.dp2px(getContext(),6);
        textSize=Utils.dp2px(getContext(),18);
        charSize=Utils.dp2px(getContext(),12);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(5);//设置画笔宽度
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so the sum is the full height; with ascent -40 and descent 10 this
        // gives 50.
        mTextHeight = fontMetrics.descent + Math.abs(fontMetrics.ascent);

        matrix = new Matrix();
        mCamera = new Camera();
        bgRect = new RectF();
        bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.click_new_block_boom);


    }

    /**
     * 随机点生成（圆内均匀分布）
     */
    static double[] randPoint(int radius,int x,int y) {
        // The square root spreads points evenly over the circle's area instead of bunching them at
        // the center; radius 800 and a random 0.25 give r = 400.
        double r = radius * Math.sqrt(Math.random());
        double theta = Math.random() * 2 * Math.PI;
        return new double[]{x + (r * Math.cos(theta)), y+ (r * Math.sin(theta))};
    }

    /**
     * Builds and starts a fresh set of three parallel animators of equal length; only progressAnim
     * calls invalidate, so the other two values are read at the next frame it triggers.
     */
    private void startAnim(long startDelay) {
        // A repeated setText restarts the effect instead of running two sets at once; the old set
        // is then replaced.
        if (set != null && set.isStarted()) {
            set.cancel();
        }
        set = new AnimatorSet();

        // Path progress speeds up over time, so characters leave slowly and arrive fast.
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0, 1F).setDuration(ANIM_DURATION);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnim.setInterpolator(new AccelerateInterpolator());

        // Scale rises from 0.2 to a peak of 1 and falls back to 0.6 by the end.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.2f, 1, 0.6f).setDuration(ANIM_DURATION);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressScale = (float) animation.getAnimatedValue();
            }
        });
        scaleAnim.setInterpolator(new DecelerateInterpolator());

        // Runs from -1 to 0, so both rotations start at their largest negative angle and end
        // unrotated.
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(-1, 0).setDuration(ANIM_DURATION);
        rotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressRotate = (float) animation.getAnimatedValue();
            }
        });
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        set.playTogether(progressAnim, scaleAnim, rotateAnim);
        set.setStartDelay(startDelay);
        set.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(null==text){
            return;
        }

        // Nothing is drawn once the set ends, so the characters vanish when they reach the target.
        if (set == null || !set.isRunning()) {
            return;
        }

        for (int i = 0; i < text.length; i++) {
            float curLen = pathLengths[i] * progress;//这一次绘制这个文字的长度 0 ~ pathlength
            //根据当前长度获取坐标
            pathMeasures[i].getPosTan(curLen, pos, null);
            float px = pos[0];
            float py = pos[1];
            canvas.save();
            matrix.reset();
            mCamera.save();
            //绕Y轴旋转角度  -MAX_ROTATE_Y ~ 0
            float rotateY = MAX_ROTATE_Y * progressRotate * randomRotateY[i];
            //绕Z轴旋转角度  -MAX_ROTATE_Z ~ 0
            float rotateZ = MAX_ROTATE_Z * progressRotate * randomRotateZ[i];
            mCamera.translate(px, py, 0);//相机移动到当前文字位置 （画面不动相机动）
            mCamera.rotateY(rotateY);//绕Y轴旋转
            mCamera.translate(-px, -py, 0);//相机还原到 原点位置
            // With progressScale 1 and randomScale 0.5 this gives 1.2 * 1 * 0.5 = 0.6; a random
            // factor near 0 makes that character almost invisible.
            float scale = (MAX_SCALE * progressScale) * randomScale[i];

            // Moving the point to the origin, scaling, rotating and moving back makes the scale
            // and Z rotation pivot on the character's own position.
            matrix.postTranslate(-px, -py);
            matrix.postScale(scale,scale);
            matrix.postRotate(rotateZ);
            matrix.postTranslate(px, py);
            // The matrix is concatenated first and the camera's Y rotation after it, so the badge
            // and text get both transforms.
            canvas.concat(matrix);
            mCamera.applyToCanvas(canvas);
            mCamera.restore();

            // The badge is centered on the curve point and spans charSize on each side.
            bgRect.set(px - charSize, py - charSize, px + charSize, py + charSize);
            canvas.drawBitmap(bitmap,null,bgRect,paint);
            paint.setColor(Color.WHITE);
            // The paint is center-aligned, so px is the glyph's horizontal center; adding a
            // quarter of the text height moves the baseline down so the glyph sits near the
            // badge's middle.
            canvas.drawText(text, i, 1, px, py + mTextHeight / 4, paint);
            canvas.restore();
        }

    }

    /**
     * Only stores the points and radius; existing paths are not rebuilt, so the change takes
     * effect at the next setText.
     */
    public void setPosition(int fromX,int fromY,int toX,int toY,int circleRadius){
        this.fromX=fromX;
        this.fromY=fromY;
        this.toX=toX;
        this.toY=toY;
        this.circleRadius=circleRadius;
    }

    /**
     * A null string is ignored and keeps any current animation; otherwise every per-character
     * array is reallocated to the new length.
     */
    public void setText(String str, long delay) {

        if(null==str){
            return;
        }

        // Spaces are dropped before indexing, so array slot i always matches text[i].
        str = str.replaceAll(" ", "");
        this.text = str.toCharArray();//要展示的字符串
        paths = new Path[text.length];//路径
        pathMeasures = new PathMeasure[text.length];//路径测量
        pathLengths = new float[text.length];//测量的路径长度

        randomScale = new float[text.length];//每个字符都随机出一个最大缩放倍数
        randomRotateY = new float[text.length];//绕y轴随机最大旋转范围
        randomRotateZ = new float[text.length];//绕z轴随机最大旋转范围
        Random r = new Random();

        for (int i = 0; i < text.length; i++) {
            paths[i] = new Path();
            //生成路径
            paths[i].moveTo(fromX,fromY);

            // Each character gets its own control point, so characters that share start and end
            // points still follow different arcs.
            double[] doubles = randPoint(circleRadius, fromX, fromY);
            //以随机点为控制点生成二阶贝塞尔曲线
            paths[i].quadTo((float)doubles[0], (float)doubles[1], toX, toY);
            //生成测量类
            pathMeasures[i] = new PathMeasure();
            pathMeasures[i].setPath(paths[i], false);
            pathLengths[i] = pathMeasures[i].getLength();
            // Each factor is in [0, 1), so a character's scale and angles never exceed the MAX_
            // constants.
            randomScale[i] = r.nextFloat();
            randomRotateY[i] = r.nextFloat();
            randomRotateZ[i] = r.nextFloat();
        }
        startAnim(delay);

    }
}
