/*
 * Shows one book page as a zoomable PhotoView and maps the page's tap areas (tracks, videos,
 * controls, notes), given as fractions of the page, onto the screen. setBookPage and
 * setImageBitmap load the data. onDraw paints answer masks and statistics images in bitmap
 * coordinates, and whenever the image matrix changes it places every area again and reports the
 * matrix through Callback.update. A tap reaches onPhotoTap, where findTrackInfo picks the first
 * area under it; the hit, or the empty tap, goes to the Callback. startClickAnim and stopClickAnim
 * run the open and close animations of the current track, while other animators change alpha
 * fields and invalidate. Sizes from initScale are kept in bitmap pixels, so they come out at a
 * fixed dp size on screen at the fit scale.
 */
package diyi.book.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.LOG;
import com.jalrorix.tools.ImageFitter;

import core.book.helper.DyBoxHelper;
import core.book.helper.DyDragHelper;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.BookPreViewBean;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.QrBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jalrorix.booksdk.view.SpringScaleInterpolator;

import org.joor.Reflect;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.gestures.CupcakeGestureDetector;
import uk.co.senab.photoview.gestures.EclairGestureDetector;

/**
 * Receives its own photo and view taps; the listeners are attached in onAttachedToWindow and the
 * zoom limits are set in the constructor.
 */
public class DyPrintPreviewComponentClickReadView extends PhotoView implements PhotoViewAttacher.OnPhotoTapListener,
        PhotoViewAttacher.OnViewTapListener {


    private final static String TAG = "NewClickReadView";

    /**
     * Set by initScale to 10dp expressed in bitmap pixels, like most size fields here, so it keeps
     * its on-screen size whatever the page resolution.
     */
    private float radius;

    /**
     * Corner radius of the rounded mask that createClipImage cuts each track image with, in bitmap
     * pixels.
     */
    private float trackRadius;

    /**
     * Fixed value of 150; initScale does not rescale it.
     */
    public final static int paintSize = 150;

    /**
     * Upper bound that setTrackRect applies while working out a track's maxScale.
     */
    private final static float MAX_SCALE = 1.4f;

    private float tipsSize;

    /**
     * Border colour that setConfigs picks for the v2 style; BORDER_PRO_COLOR is bmpPaint's
     * starting colour and the colour of the other style.
     */
    public final static int BORDER_COLOR = 0xff8ee0ff;

    private final static int TRACK_COLOR = 0xffff0000;


    public final static int BORDER_PRO_COLOR = 0xfff1cf9e;
    /**
     * Alpha byte 0x4D is 77 of 255, about 30% opaque, so the fill tints the page under it instead
     * of hiding it.
     */
    private final static int REPEAT_SHADOW_COLOR = 0x4DF6C344;
    //跟读状态的颜色（灰色）
    private final static int FOLLOW_READER_COLOR = 0x99000000;
    /**
     * 放大缩小支架运动时常
     */
    private final static long DURATION = 500;

    /**
     * Length in ms of the close animation in stopClickAnim; DURATION is used for the open
     * animation and the answer fade.
     */
    private final static long DURATION2 = 200;
    /**
     * 提示触点的动画
     */
    private final static long DURATION3 = 1000;

    private static final long DURATION4 = 200;
    private static final long DURATION5 = 200;

    /**
     * Receiver of tap, open, close and matrix events; it may be null, and every call site checks
     * it first.
     */
    public Callback callback;
    /**
     * Region decoder over the full-resolution page image; while it is set, createClipImage cuts
     * track images from it instead of from the displayed bitmap.
     */
    private BitmapRegionDecoder decoder;
    /**
     * The displayed page. bmpW and bmpH hold its size and stay 0 until a bitmap is set, and onDraw
     * draws nothing of its own while either is 0.
     */
    private Bitmap bitmap;
    private Bitmap backBitmap;
    private PagesDTO bookPage;
    private int bmpW;
    private int bmpH;
    private boolean showReciteShadow;
    private Path shadowPath = new Path();
    private float memberLockSize;
    private Bitmap cornerQrCodeBitmap;
    private Bitmap cornerTargetBitmap;
    /**
     * Copy of the image matrix seen by the last onDraw. Null means the next draw must place all
     * areas again and report them.
     */
    private Matrix matrix;
    //是否显示跟读状态
    protected boolean showFollowRead;
    /**
     * Lets onDraw go on while showFollowRead is on; forceInvalidate sets it.
     */
    private boolean needInvalidate;

    private float tipsVideoSize;
    float locationRectX;

    private float readScoreSize;
    private float finishSize;
    private float highReadSizeWidth;
    private float highReadSizeHeight;
    private Bitmap heartBmp;
    private Bitmap tipsBmp;
    private Bitmap tipsVideoBmp;
    private Bitmap wkVideoBmp;
    private float readDoneSize;
    private float readVideoDoneSize;
    private float readStatusSize;
    private float wkVideoSize;

    private Bitmap readDoneBmp;
    private Bitmap readVideoDoneBmp;

    private Bitmap memberLock;
    //点读动效
    private Bitmap unfinishBmp;
    private Bitmap finishBmp;
    private Bitmap logoBmp;
    //统计样式
    private Bitmap tongjiBmp;
    private Bitmap tongjiBmp2;

    /**
     * Fills and returns the shared mGlobalRect, so every caller and every area's globalRect hold
     * the same object and all see its latest value.
     */
    public Rect getGlobalRect() {
        this.getGlobalVisibleRect(mGlobalRect);
        return mGlobalRect;
    }

    private AnimatorSet hideAnim;
    private AnimatorSet showAnim;
    private final Path practicePath = new Path();

    /**
     * Track whose open animation was started last; stopClickAnim closes it and cleanCurrentTrack
     * clears it.
     */
    public PagesDTO.TrackInfoBean currentClickTrack;
    /**
     * Scratch rectangles reused on every draw or animation frame instead of being allocated each
     * time; their contents hold only until the next use.
     */
    private final RectF mRect = new RectF();
    private final RectF mAnswerRect = new RectF();
    private final RectF mBmpDstRect = new RectF();
    private final RectF mPathRect = new RectF();
    private final RectF mPowerBgRect = new RectF();
    private final RectF mPowerRect = new RectF();
    private final RectF mPowerRect2 = new RectF();
    private final Rect mGlobalRect = new Rect();
    private Bitmap powerBgBmp;
    /**
     * Frame step of the open animation: 0, 1 or 2, set by startClickAnim's looping animator and
     * forced to 2 when the open animation is cancelled.
     */
    private int powerIndex;
    /**
     * The close animation cross-fades these: powerAlpha goes from 255 to 0 while powerAlpha2 goes
     * from 0 to 255.
     */
    private int powerAlpha = 0xff;
    private int powerAlpha2 = 0;
    /**
     * Filled by setConfigs; the three entries stay null until it runs.
     */
    private Bitmap[] powerBmps = new Bitmap[3];
    private float powerSize;
    private float clickOffset;

    /**
     * Fit scale from bitmap pixels to view pixels, worked out in initScale. It stays at 1, or at
     * its last value, until both the bitmap and the view have a size.
     */
    public float bmpScale = 1f;
    private final Paint rectPaint = new Paint();
    private final Paint answerPaint;
    private final Paint answerPaint2;
    private final Paint bmpPaint;
    // 背诵阴影画笔
    private final Paint repeatShadowPaint;
    private final Paint bmpPaint2;
    /**
     * Spring interpolator for the open animation; interpolator2 is linear and drives the fades and
     * frame steps.
     */
    private static final Interpolator interpolator = new SpringScaleInterpolator(0.6f);
    private static final Interpolator interpolator2 = new LinearInterpolator();
    private int trackAlpha;

    /**
     * Alpha of rectangular answer masks, animated by startAnswerAnswer; it starts fully opaque.
     */
    private int answerAlpha = 255;

    /**
     * Read on every touch and double tap, so a change takes effect with the next gesture.
     */
    private boolean enableZoom = true;

    //功能区域是否显示
    private boolean showTips = false;
    /**
     * 触点显示
     */
    private ValueAnimator trackTipsAnim;
    /**
     * Alpha of the tap hint, set to 255 by startRectTipsAnim and faded to 0 after a delay.
     */
    private int trackTipsAlpha;

    private float dianzanHeightSize;
    /**
     * 当前页码
     */
    private int currentPagePosition = -1;
    /**
     * Both lists are cleared and rebuilt by setQrCode on each setImageBitmap. tongJiList entries
     * are drawn by onDraw with their rects in bitmap pixels.
     */
    public final List<QrBean> qrBeansList = new ArrayList<>();
    public final List<QrBean> tongJiList = new ArrayList<>();
    private float repeatTrackBolderWidth;
    /**
     * 背诵追踪框半径
     */
    private float repeatTrackRadius;

    /**
     * Constructors chain down to the three-argument form, which does all setup.
     */
    public DyPrintPreviewComponentClickReadView(Context context) {
        this(context, null);
    }

    public DyPrintPreviewComponentClickReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyPrintPreviewComponentClickReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each paint is made once here and reused. Stroke widths are set later in initScale
        // because they depend on bmpScale.
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        answerPaint = new Paint();
        answerPaint.setStyle(Paint.Style.FILL);
        answerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        answerPaint.setColor(Color.rgb(0xff, 0xff, 0xff));

        answerPaint2 = new Paint();
        answerPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);

        bmpPaint = new Paint();
        bmpPaint.setColor(BORDER_PRO_COLOR);
        bmpPaint.setStyle(Paint.Style.STROKE);
        bmpPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        repeatShadowPaint = new Paint();
        repeatShadowPaint.setColor(REPEAT_SHADOW_COLOR);
        repeatShadowPaint.setStyle(Paint.Style.FILL);
        repeatShadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);


        bmpPaint2 = new Paint();
        bmpPaint2.setAntiAlias(true);

        /**
         * 点赞图案
         */
        heartBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_heart2);
        tipsBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_diandutishi);
        tipsVideoBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_shipintishi);
        wkVideoBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.clickread_wk_play);
        /**
         * 读答案完成动效
         */
        readDoneBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.digital_read_done);

        readVideoDoneBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.digital_read_done_video);
        /**
         * 会员锁
         */
        memberLock = BitmapFactory.decodeResource(context.getResources(), R.drawable.clickread_member_lock);

        /**
         * 点读完成动效
         */
        int unfinishId = !DensityUtils.isPad(context) ? R.drawable.digital_page_unfinish_pad : R.drawable.digital_page_unfinish;
        // Each image resource is decoded once per view and held for the view's life.
        unfinishBmp = BitmapFactory.decodeResource(context.getResources(), unfinishId);
        int finishId = !DensityUtils.isPad(context) ? R.drawable.digital_page_finish_pad : R.drawable.digital_page_finish;
        finishBmp = BitmapFactory.decodeResource(context.getResources(), finishId);

        logoBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.dy_logo);
        //统计图案样式
        tongjiBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.print_tongji_bg);
        tongjiBmp2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.print_jishi_nengliang_bg);

        // Medium is lowered before maximum so that at every step the medium zoom stays below the
        // maximum, which PhotoView's attacher checks in each setter.
        setMediumScale(1.2f);
        setMaximumScale(1.75f);
    }

    /**
     * 创建剪切出来的图片
     */

    private Bitmap createClipImage(PagesDTO.TrackInfoBean item) {

        // Passes -1 as bg, which createClipImage treats as no background colour.
        return createClipImage(item, -1);

    }

    /**
     * 根据点击位置查找被点击到的控制元素
     */
    private AbsTrack findTrackInfo(float x, float y) {
        // Area kinds are tried in a fixed order: tracks, then videos, then controls, then notes.
        // Within a kind the first match in list order wins, so a track hides any video or control
        // under it. x and y are view pixels, the same space the mapped rects use.
        AbsTrack result = null;
        boolean hasTrack = hasClickTrack();

        if (hasTrack) {
            for (PagesDTO.TrackInfoBean item : bookPage.track_info) {

                // A track without trackRect has not been placed by setTrackRects yet, so it cannot
                // be hit.
                if (item.trackRect != null && item.realContains(x, y)) {
                    result = item;
                    break;
                }
            }
        }

        if (result == null) {
            boolean hasVideo = hasVideoTrack();
            if (hasVideo) {
                for (PagesDTO.VideoInfoBean item : bookPage.video_info) {
                    if (item.contains(x, y)) {
                        result = item;
                        break;
                    }
                }
            }
        }
        if (result == null) {
            boolean hasControl = hasControlTrack();
            if (hasControl) {
                for (PagesDTO.ControlInfoBean control : bookPage.control_info) {
                    // Controls whose type passes noNeedBlurredClickControlInfo are tested with
                    // realContains, and all others with contains, so the two groups are hit-tested
                    // differently.
                    if (noNeedBlurredClickControlInfo(control)) {
                        if (control.realContains(x, y)) {
                            result = control;
                            break;
                        }
                    } else if (!noNeedBlurredClickControlInfo(control)) {
                        if (control.contains(x, y)) {
                            result = control;
                            break;
                        }
                    }
                }
            }
        }
        // Notes are checked last, so any other kind of area over a note takes the tap.
        if (result == null && hasNoteTrack()) {
            for (PagesDTO.NoteInfoBean note : bookPage.note_info) {
                if (note.contains(x, y)) {
                    result = note;
                    break;
                }
            }
        }
        // Null when no area is under the point; onPhotoTap then reports an empty tap.
        return result;
    }

    /**
     * getTextBounds measures from the text origin on the baseline, so top is usually negative and
     * the height is top to bottom of the glyphs actually in the text.
     */
    public static Rect getTextRect(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Swaps the attacher's gesture detector for MyGestureDetector and its double-tap handling for
     * DoubleTapListener, so zoom can be switched off per page.
     */
    @Override
    protected void init() {
        super.init();
        PhotoViewAttacher photoViewAttacher = (PhotoViewAttacher) getIPhotoViewImplementation();
        // We re-setup gesture detector
        CupcakeGestureDetector gestureDetector = new MyGestureDetector(getContext());
        // jOOR writes the attacher's private field by name; if no field has that name, it throws
        // ReflectException at runtime.
        Reflect.on(photoViewAttacher).set("mScaleDragDetector", gestureDetector);
        // Drag and scale results of the new detector go back into the attacher, which still
        // applies them to the image matrix.
        gestureDetector.setOnGestureListener(photoViewAttacher);
        setOnDoubleTapListener(new DoubleTapListener(photoViewAttacher));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on each attach, so the listeners are in place again after the view is detached and
        // attached.
        setOnPhotoTapListener(this);
        setOnViewTapListener(this);
    }

    /**
     * Zooms on double tap only while zoom is enabled and the page has no control areas; otherwise
     * the event is consumed and the image keeps its scale.
     */
    class DoubleTapListener extends DefaultOnDoubleTapListener {
        public DoubleTapListener(PhotoViewAttacher photoViewAttacher) {
            super(photoViewAttacher);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (enableZoom && !hasControlTrack()) {
                return super.onDoubleTap(e);
            }
            return true;
        }
    }

    /**
     * Same detector as the base class, but the pinch step can be turned off and moves with two or
     * more fingers are held back from dragging.
     */
    class MyGestureDetector extends EclairGestureDetector {
        protected final ScaleGestureDetector mDetector;

        public MyGestureDetector(Context context) {
            super(context);
            ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

                @Override
                public boolean onScale(ScaleGestureDetector detector) {

                    // A NaN or infinite factor is dropped, so a degenerate pinch cannot put NaN
                    // into the image matrix.
                    float scale = detector.getScaleFactor();
                    if (Float.isNaN(scale) || Float.isInfinite(scale))
                        return false;
                    // mListener is the attacher set in init; it scales the matrix about the focus
                    // point.
                    mListener.onScale(scale, detector.getFocusX(), detector.getFocusY());
                    return true;
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    // NO-OP
                }
            };
            mDetector = new ScaleGestureDetector(context, mScaleListener);
        }

        /**
         * x of the last down, reset to 0 on up or cancel.
         */
        private float downX = 0;
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The pinch detector sees no events while zoom is off or the page has controls, so
            // pinching then does not scale.
            if (enableZoom && !hasControlTrack()) {
                mDetector.onTouchEvent(event);
            }
            // getAction's low byte equals getActionMasked, so the AND gives the masked action: a
            // second finger down gives 0x0105 & 5 = 5.
            int action = event.getAction() & event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    downX = 0;
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    downX = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves with two or more pointers return here, so the base detector does not
                    // drag the page during a pinch.
                    if (event.getPointerCount() >= 2){

                        return true;
                    }

            }
            return super.onTouchEvent(event);
        }

        @Override
        public boolean isScaling() {
            // Reports scaling only while the pinch detector is mid-gesture, which stays false
            // whenever the detector is kept out of events.
            return mDetector.isInProgress();
        }
    }


    public void setCornerQrCodeBitmap(Bitmap cornerQrCodeBitmap) {
        this.cornerQrCodeBitmap = cornerQrCodeBitmap;
    }


    /**
     * 二维码文案处理
     */
    public static Bitmap sizegetBitmap(Context context, QrBean qrBean) {
        // The text is drawn three times larger than needed and then scaled down by bitmapScale.
        // Example: qrsize 120, qrDescWidth 240, whx 0.6 give bmpHeight 60, descScale 2, bmpWidth
        // 360 and a 360x180 bitmap that scales by 0.667 to 240x120. bmpWidth must come out above
        // 0, or createBitmap throws.
        int bmpHeight;
        if (qrBean.whx < 0.5) {
            bmpHeight = 36;
        } else {
            bmpHeight = 60;
        }
        float descScale = qrBean.qrDescWidth * 1.0f / (qrBean.qrsize);
        float bitmapScale = qrBean.qrsize * 1.0f / bmpHeight / 3f;
        int bmpWidth = (int) (descScale * bmpHeight) * 3;
        Bitmap emptyBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight * 3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(emptyBitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.argb(0xff, 0x33, 0x33, 0x33));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(15f * 1.5f);

        canvas.drawColor(0, PorterDuff.Mode.CLEAR);


        StaticLayout staticLayout = new StaticLayout(qrBean.qrDesc, textPaint, bmpWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
        //保存平移或旋转前的现场
        canvas.save();
        int sh = staticLayout.getHeight();
        int bmpSize = emptyBitmap.getHeight() - sh;
        //原点坐标移动到所需位置
        canvas.translate(0, bmpSize > 0 ? bmpSize / 2 : bmpSize);
        staticLayout.draw(canvas);

        Matrix matrix = new Matrix();
        matrix.setScale(bitmapScale, bitmapScale);
        // createBitmap with a matrix returns a scaled copy, so the drawn text shrinks to the QR
        // size; emptyBitmap is only the working surface.
        Bitmap resultBitmap = Bitmap.createBitmap(emptyBitmap, 0, 0,
                emptyBitmap.getWidth(), emptyBitmap.getHeight(), matrix, false);

        int w2 = emptyBitmap.getWidth();
        int h2 = emptyBitmap.getHeight();
        //恢复平移或旋转前的现场
        canvas.restore();
        return resultBitmap;
    }



    /**
     * 画左右二维码样式的文案
     *
     * @param qrBean
     * @param left
     */
    public Bitmap drawLeftRightStyle(Context context, QrBean qrBean, boolean left) {
        // Needs a displayed bitmap, since text size and width come from the bitmap field.
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.argb(0xff, 0x33, 0x33, 0x33));
        textPaint.setAntiAlias(true);
        // Text size is 2% of the page width: 1500 pixels give 1500 / 375 * 7.5 = 30.
        textPaint.setTextSize(bitmap.getWidth() * 1.f / 375 * 7.5f);

        // Left style fills the space right of the QR square with left-aligned text; otherwise the
        // text spans the whole page width, centred.
        StaticLayout staticLayout = new StaticLayout(qrBean.qrDesc, textPaint, left ? (int) (bitmap.getWidth() - qrBean.mQrRect.right) : bitmap.getWidth(),
                left ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER, 1.2f, 0f, false);
        Bitmap myBitmap1 = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(myBitmap1);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        staticLayout.draw(canvas);
        return myBitmap1;

    }

    /**
     * applyDimension returns a float that the cast truncates, unlike dp2px, which rounds.
     */
    public int dp2pxTextSize(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int val = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);// 字体大小
        return val;
    }

    private static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }


    public Bitmap getBBitmap() {
        return backBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The annotation only silences lint; the VIBRATE permission must still be granted at runtime,
     * or vibrate fails.
     */
    @SuppressLint("MissingPermission")
    public void vibrator(long duration) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator is skipped without error.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Picks the fit-center scale, the smaller of w/bmpW and h/bmpH. Example: bitmap 1000x2000 and
     * view 1080x1920 give 0.5 > 0.5625 false, so bmpScale = 1920 / 2000 = 0.96. With either size 0
     * the old bmpScale is kept.
     */
    private void initScale(int w, int h) {

        if (bmpW > 0 && bmpH > 0 && w > 0 && h > 0) {
            if (bmpW * 1.0f / bmpH > w * 1.0f / h) {
                bmpScale = w * 1.0f / bmpW;
            } else {
                bmpScale = h * 1.0f / bmpH;
            }
            LOG.d("scale=" + bmpScale);
        }
        // Each size is dp divided by bmpScale, giving bitmap pixels that the image matrix scales
        // back to about that dp: 10dp at density 3 is 30 px, so 31.25 bitmap pixels at 0.96.
        radius = dp2px(getContext(), 10) / bmpScale;
        tipsSize = dp2px(getContext(), 22) / bmpScale;
        powerSize = dp2px(getContext(), 24) / bmpScale;
        clickOffset = dp2px(getContext(), 30) / bmpScale;
        //视频提示
        tipsVideoSize = dp2px(getContext(), 28) / bmpScale;
        trackRadius = dp2px(getContext(), 10) / bmpScale;
        bmpPaint.setStrokeWidth(dp2px(getContext(), 3) / bmpScale);
        repeatTrackRadius = dp2px(getContext(), 4) / bmpScale;
        wkVideoSize = dp2px(getContext(), 48) / bmpScale;
        readStatusSize = dp2px(getContext(), 45) / bmpScale;
        readDoneSize = dp2px(getContext(), 22) / bmpScale;
        readVideoDoneSize = dp2px(getContext(), 44) / bmpScale;
        rectPaint.setStrokeWidth(dp2px(getContext(), 1) / bmpScale);
        repeatTrackBolderWidth = dp2px(getContext(), 1) / bmpScale;
        repeatShadowPaint.setStrokeWidth(repeatTrackBolderWidth);
        /*
        文字大小
         */
        readScoreSize = dp2pxTextSize(getContext(), 21F);
        finishSize = dp2px(getContext(), DensityUtils.isPad(getContext()) ? 56F : 40F) / bmpScale;
        memberLockSize = dp2px(getContext(), 44) / bmpScale;
        answerPaint.setStrokeWidth(dp2px(getContext(), 1) / bmpScale);
    }


    /**
     * 不需要模糊点击的控制元素
     */
    private boolean noNeedBlurredClickControlInfo(PagesDTO.ControlInfoBean item) {
        // True only for a non-empty 控制类型 that contains 任务学分 or equals one of the six other values
        // exactly; a value such as 嵌入视频2 does not match.
        return !TextUtils.isEmpty(item.getDetail("控制类型"))
                && (item.getDetail("控制类型").contains("任务学分")
                || TextUtils.equals("嵌入视频", item.getDetail("控制类型"))
                || TextUtils.equals("嵌入页面展示", item.getDetail("控制类型"))
                || TextUtils.equals("朗读评测", item.getDetail("控制类型"))
                || TextUtils.equals("朗读评测评价", item.getDetail("控制类型"))
                || TextUtils.equals("遮罩背诵", item.getDetail("控制类型"))
                || TextUtils.equals("遮罩背诵评价", item.getDetail("控制类型")));
    }

    /**
     * originalRect is worked out once from the control fractions, e.g. control_left 0.1 on a
     * 1000-pixel bitmap gives 100, and is then kept, so later calls reuse it even if the bitmap
     * changes.
     */
    private void setControlRect(PagesDTO.ControlInfoBean item) {
        if (item.originalRect == null) {
            item.originalRect = new RectF();
            item.originalRect.left = item.control_left * bmpW;
            item.originalRect.top = item.control_top * bmpH;
            item.originalRect.right = item.control_right * bmpW;
            item.originalRect.bottom = item.control_bottom * bmpH;
        }
        if (item.trackRect == null) {
            item.trackRect = new RectF();
        }

        if (item.clickRect == null) {
            item.clickRect = new RectF();
        }
        // trackRect is the area itself; clickRect is the same area widened by clickOffset on every
        // side before mapping, so its margin is about 30dp on screen.
        item.trackRect.set(item.originalRect);//没有放大
        item.clickRect.set(item.trackRect);//放大
        item.clickRect.inset(-clickOffset, -clickOffset);
        // Mapping through the image matrix turns bitmap pixels into view pixels; this runs again
        // on every matrix change, so both rects follow zoom and pan.
        getImageMatrix().mapRect(item.trackRect);
        getImageMatrix().mapRect(item.clickRect);
        item.globalRect = getGlobalRect();

    }


    /**
     * Grows the track's area about its centre by scale, then shifts it without resizing to stay
     * inside the page. Example: a 200x100 area at scale 1.2 gets offsets 20 and 10 and becomes
     * 240x120.
     */
    private void setRectScale(PagesDTO.TrackInfoBean item, final float scale) {
        if (item == null) {
            return;
        }
        if (item.originalRect == null) {
            return;
        }
        mBmpDstRect.set(item.originalRect);
        float offsetX = (mBmpDstRect.width() * (scale - 1)) / 2;
        float offsetY = (mBmpDstRect.height() * (scale - 1)) / 2;
        mBmpDstRect.left -= offsetX;
        mBmpDstRect.top -= offsetY;
        mBmpDstRect.right += offsetX;
        mBmpDstRect.bottom += offsetY;

        float width = mBmpDstRect.width();
        float height = mBmpDstRect.height();

        // A box past the left edge moves to start at the stroke width, so its border is not cut
        // off.
        if (mBmpDstRect.left < 0) {
            mBmpDstRect.left = bmpPaint.getStrokeWidth();
            mBmpDstRect.right = mBmpDstRect.left + width;
        }
        // The top is held at least half a power icon down so the icon centred on the top edge
        // stays on the page; the right edge keeps the same margin.
        if (mBmpDstRect.top < powerSize / 2) {
            mBmpDstRect.top = bmpPaint.getStrokeWidth() + powerSize / 2;
            mBmpDstRect.bottom = mBmpDstRect.top + height;
        }

        if (mBmpDstRect.right > bmpW - bmpPaint.getStrokeWidth() - powerSize / 2) {
            mBmpDstRect.right = bmpW - bmpPaint.getStrokeWidth() - powerSize / 2;
            mBmpDstRect.left = mBmpDstRect.right - width;
        }
        // The clip image is built on the first frame only and cached on the item for later frames
        // and later opens.
        if (item.scaleBitmap == null) {
            item.scaleBitmap = createClipImage(item);
        }
        // The power icon rects are powerSize squares centred on the box's top-right corner.
        // mPowerRect2 starts as a copy and is moved only by the close animation.
        locationRectX = mBmpDstRect.right;
        mPowerBgRect.left = locationRectX - powerSize / 2;
        mPowerBgRect.top = mBmpDstRect.top - powerSize / 2;
        mPowerBgRect.right = locationRectX + powerSize / 2;
        mPowerBgRect.bottom = mBmpDstRect.top + powerSize / 2;
        mPowerRect.left = locationRectX - powerSize / 2;
        mPowerRect.top = mBmpDstRect.top - powerSize / 2;
        mPowerRect.right = locationRectX + powerSize / 2;
        mPowerRect.bottom = mBmpDstRect.top + powerSize / 2;
        mPowerRect2.set(mPowerRect);

        invalidate();
    }

    /**
     * Places one track like a control, and also fills scaleRect, the area grown by maxScale about
     * its centre.
     */
    private void setTrackRect(PagesDTO.TrackInfoBean item) {
        if (item.originalRect == null) {
            item.originalRect = new RectF();
            item.originalRect.left = item.track_left * bmpW;
            item.originalRect.top = item.track_top * bmpH;
            item.originalRect.right = item.track_right * bmpW;
            item.originalRect.bottom = item.track_bottom * bmpH;
            float maxWindowWidth = bmpW;
            float maxWindowHeight = bmpH;
            // maxScale is bounded by MAX_SCALE and by the room left beside a power icon; the final
            // assignment sets it to 1.
            item.maxScale = Math.min(MAX_SCALE,
                    (maxWindowWidth - powerSize) / item.originalRect.width());
            item.maxScale = Math.min(MAX_SCALE,
                    (maxWindowHeight - powerSize) / item.originalRect.height());
            item.maxScale = 1.f;
        }
        if (item.trackRect == null) {
            item.trackRect = new RectF();
        }
        if (item.scaleRect == null) {
            item.scaleRect = new RectF();
        }
        if (item.clickRect == null) {
            item.clickRect = new RectF();
        }

        item.trackRect.set(item.originalRect);//没有放大
        item.scaleRect.set(item.originalRect);   //设置放大
        // The area grows by maxScale - 1 split between both sides; with maxScale 1 both offsets
        // are 0 and scaleRect equals trackRect.
        float offsetX = (item.trackRect.width() * (item.maxScale - 1)) / 2;
        float offsetY = (item.trackRect.height() * (item.maxScale - 1)) / 2;
        item.scaleRect.left -= offsetX;
        item.scaleRect.top -= offsetY;
        item.scaleRect.right += offsetX;
        item.scaleRect.bottom += offsetY;
        item.clickRect.set(item.trackRect);//放大
        item.clickRect.inset(-clickOffset, -clickOffset);
        getImageMatrix().mapRect(item.trackRect);
        getImageMatrix().mapRect(item.scaleRect);
        getImageMatrix().mapRect(item.clickRect);
        // Each track gets the shared mGlobalRect object, not its own copy.
        item.globalRect = getGlobalRect();

    }

    /**
     * Places one video area exactly as setControlRect places a control, from the video_ fractions.
     */
    private void setVideoRect(PagesDTO.VideoInfoBean item) {
        if (item.originalRect == null) {
            item.originalRect = new RectF();
            item.originalRect.left = item.video_left * bmpW;
            item.originalRect.top = item.video_top * bmpH;
            item.originalRect.right = item.video_right * bmpW;
            item.originalRect.bottom = item.video_bottom * bmpH;
        }
        if (item.trackRect == null) {
            item.trackRect = new RectF();
        }
        if (item.clickRect == null) {
            item.clickRect = new RectF();
        }
        item.trackRect.set(item.originalRect);
        item.clickRect.set(item.trackRect);
        item.clickRect.inset(-clickOffset, -clickOffset);
        getImageMatrix().mapRect(item.trackRect);
        getImageMatrix().mapRect(item.clickRect);
        item.globalRect = getGlobalRect();
    }

    /** Places the page's tracks, videos, controls and notes on screen through the image matrix. */
    private void setTrackRects() {
        if (hasClickTrack()) for (PagesDTO.TrackInfoBean item : bookPage.track_info) setTrackRect(item);
        if (hasVideoTrack()) for (PagesDTO.VideoInfoBean item : bookPage.video_info) setVideoRect(item);
        if (hasControlTrack()) for (PagesDTO.ControlInfoBean item : bookPage.control_info) setControlRect(item);
        if (hasNoteTrack()) for (PagesDTO.NoteInfoBean item : bookPage.note_info) setNoteRect(item);
    }

    /** A note is placed as a control, on its own note area. */
    private void setNoteRect(PagesDTO.NoteInfoBean item) {
        // originalRect is filled first from the note_ fractions, so setControlRect, which fills
        // originalRect only when it is null, keeps the note's own area.
        if (item.originalRect == null) {
            item.originalRect = new RectF(item.note_left * bmpW, item.note_top * bmpH, item.note_right * bmpW, item.note_bottom * bmpH);
        }
        setControlRect(item);
    }

    /**
     * Pulses trackAlpha linearly from 0 up to 200 and back to 0 over one second, redrawing each
     * frame.
     */
    private void startRectAnim() {
        ValueAnimator valueAnim = ValueAnimator.ofInt(0, 200, 0);
        valueAnim.setInterpolator(interpolator2);
        valueAnim.setDuration(DURATION3);
        valueAnim.addUpdateListener(animation -> {
            trackAlpha = (int) animation.getAnimatedValue();
            invalidate();
        });
        valueAnim.start();
    }

    /**
     * Only asks for a redraw.
     */
    public void showTrackFinish() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fit scale, so every bitmap-pixel size is worked out again.
        initScale(w, h);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing of this view's own is drawn until a non-empty bitmap is set; the base image
        // still draws.
        if (bitmap == null || bmpW == 0 || bmpH == 0) {
            return;
        }

        // In follow-read mode the rest, including placing areas after a matrix change, is skipped
        // until forceInvalidate sets needInvalidate.
        if (showFollowRead && !needInvalidate) {
            return;
        }
        canvas.save();
        // After concat, drawing uses bitmap pixels, so masks stay on the page through zoom and
        // pan.
        canvas.concat(getImageMatrix());

        //绘制遮盖信息
        if (hasAnswerTrank()) {
            for (PagesDTO.AnswerInfoBean item : bookPage.answer_info) {
                // Only answers marked localHidden are covered; their rect is the answer fractions
                // times the bitmap size.
                if (item.localHidden) {
                    // 计算矩形
                    mAnswerRect.left = bitmap.getWidth() * item.answer_left;
                    mAnswerRect.top = bitmap.getHeight() * item.answer_top;
                    mAnswerRect.right = bitmap.getWidth() * item.answer_right;
                    mAnswerRect.bottom = bitmap.getHeight() * item.answer_bottom;
                    // Style 2 draws a white pill with the corner radius at half the height; once
                    // DyDragHelper.limitMaximumHigh reports true for this rect and scale, the
                    // radius is held at 12dp instead.
                    if (item.style == 2) {
                        float radius = mAnswerRect.height() / 2;
                        if (DyDragHelper.INSTANCE.limitMaximumHigh(mAnswerRect, bmpScale)) {
                            radius = dp2px(getContext(), 12) / bmpScale;
                        }

                        answerPaint2.setStyle(Paint.Style.FILL);
                        answerPaint2.setColor(Color.parseColor("#FFFFFF"));
                        canvas.drawRoundRect(mAnswerRect, radius, radius, answerPaint2);

                        DyBoxHelper.INSTANCE.drawBox(canvas, mAnswerRect, DyDragHelper.INSTANCE.getColors().get(0), answerPaint2, practicePath, bmpScale);
                    } else {
                        // Other styles are a plain white rectangle whose alpha follows
                        // answerAlpha, so startAnswerAnswer fades them.
                        answerPaint.setAlpha(answerAlpha);
                        canvas.drawRect(mAnswerRect, answerPaint);
                    }
                }
            }
        }


        if (qrBeansList != null && !qrBeansList.isEmpty()) {
            for (QrBean qrBean : qrBeansList) {
                // 二维码在此不绘制
            }
        }

        // Statistics images are drawn into the rects fitted by setQrCode: style 1 uses tongjiBmp,
        // any other style tongjiBmp2.
        if (tongJiList != null && !tongJiList.isEmpty()) {
            for (QrBean qrBean : tongJiList) {
                if (qrBean.style == 1) {
                    // answerPaint still carries the alpha last set in the answer loop, so these
                    // images take on that transparency.
                    canvas.drawBitmap(tongjiBmp, null, qrBean.mQrRect, answerPaint);
                } else {
                    canvas.drawBitmap(tongjiBmp2, null, qrBean.mQrRect, answerPaint);

                }
            }
        }

        canvas.restore();

        // On the first draw after setImageBitmap (matrix reset to null) and whenever the image
        // matrix changes, the page's areas are placed again and callback.update fires. The
        // callback always receives this same cached Matrix object, which is overwritten later.
        canvas.save();
        canvas.concat(getImageMatrix());
        if (matrix == null) {
            matrix = new Matrix(getImageMatrix());
            setTrackRects();
            if (callback != null) {
                callback.update(matrix);
            }
        } else if (!matrix.equals(getImageMatrix())) {
            matrix.set(getImageMatrix());
            setTrackRects();
            if (callback != null) {
                callback.update(matrix);
            }
        }
        canvas.restore();
    }

    /**
     * PhotoView passes x and y as fractions (0..1) of the displayed photo. They are converted to
     * view coordinates: display left 40, width 1000 and x 0.5 give 540. A tap on an area goes to
     * onTrackTap.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        RectF rectF = getDisplayRect();
        x = x * rectF.width() + rectF.left;
        y = y * rectF.height() + rectF.top;
        LOG.d("onPhotoTap  " + x + "," + y);
        AbsTrack trackInfo = findTrackInfo(x, y);
        // No area hit: the tap is reported in view pixels and the tap hint is shown again unless
        // follow-read mode is on.
        if (trackInfo == null) {
            if (callback != null) {
                callback.onEmptyClicked(x, y);
            }

            if (!showFollowRead) {
                startRectTipsAnim();
            }
        } else {
            // A hit area is handed on; opening and its animation are left to the callback.
            onTrackTap(trackInfo);
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {

    }

    public void onTrackTap(AbsTrack track) {
        // Running animations are stopped first. Cancelling an Animator also sends onAnimationEnd,
        // so a cancelled close still clears the current track and sends onTrackClosed.
        if (isHideAnimating()) {
            hideAnim.cancel();
        }
        if (isShowAnimating()) {
            showAnim.cancel();
        }
        if (callback != null) {
            callback.onTrackClicked(track);
        }
    }

    private boolean isShowAnimating() {
        return showAnim != null && showAnim.isStarted();
    }

    private boolean isHideAnimating() {
        return hideAnim != null && hideAnim.isStarted();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            LOG.d("setDensity " + getResources().getDisplayMetrics().densityDpi);
            // With the bitmap's density equal to the screen's, the drawable's size equals the
            // bitmap's pixel size instead of being rescaled from another density.
            bm.setDensity(getResources().getDisplayMetrics().densityDpi);
        }
        matrix = null;
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bitmap != null) {
            bmpW = bitmap.getWidth();
            bmpH = bitmap.getHeight();
            LOG.d("bmp=" + bmpW + "x" + bmpH + "  getByteCount=" + bitmap.getByteCount());
        } else {
            LOG.d("bitmap is null!!!");
        }
        // Before layout getWidth and getHeight are 0, so the old bmpScale is kept until
        // onSizeChanged runs.
        initScale(getWidth(), getHeight());
        cleanCurrentTrack();
        // The QR and statistics lists are built from bookPage, so setBookPage must come before
        // setImageBitmap for them to fill.
        setQrCode();
    }

    public PagesDTO getBookPage() {
        return bookPage;
    }

    public void setBookPage(PagesDTO bookPage) {
        this.bookPage = bookPage;
    }

    public void setOri(int oriWidth, int oriHeight) {
        // bookPage must be set first; these are the original image's pixel sizes, which
        // createClipImage multiplies with the track fractions.
        bookPage.oriWidth = oriWidth;
        bookPage.oriHeight = oriHeight;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setShowTips(boolean showTips) {
        // Stores the flag and redraws.
        this.showTips = showTips;
        invalidate();
    }

    public void setDecoder(byte[] data) {
        // A null array drops the reference to the current decoder, so createClipImage falls back
        // to the displayed bitmap.
        if (data == null) {
            decoder = null;
            return;
        }

        try {
            // The new decoder is built before the old one is recycled, so a failed build leaves
            // the old decoder in place.
            BitmapRegionDecoder newDecoder = BitmapRegionDecoder.newInstance(data, 0, data.length, true);
            if (decoder != null) {
                decoder.recycle();
            }
            decoder = newDecoder;
        } catch (IOException e) {
            e.printStackTrace();
            LOG.e(TAG, e, "setDecoder decoder创建失败");
        }
    }

    /**
     * 创建剪切出来的图片
     */
    private Bitmap createClipImage(PagesDTO.TrackInfoBean item, int bg) {
        // Cuts the track's area into a new bitmap with rounded corners. Returns null on a
        // zero-size area, a missing bitmap or bookPage, a region outside the decoder's image, or a
        // failed build.
        Bitmap result = null;
        Rect rect = new Rect();
        item.originalRect.round(rect);
        // Shifts the crop 2 pixels right and down; only the displayed-bitmap path below uses this
        // rect.
        rect.offset(2, 2);// 右偏移   下偏移
        LOG.d(TAG, "createClipImage rect : " + rect.toString() + "--originalRect: " + item.originalRect.toString());
        if (rect.width() == 0 || rect.height() == 0) {
            LOG.e(TAG, "Failed to createClipImage, rect size is zero!");
        } else if (bitmap == null) {
            LOG.e(TAG, "Failed to createClipImage, bitmap is null!");
        } else if (bookPage == null) {
            LOG.e(TAG, "Failed to createClipImage, bookPage is null!");
        } else {
            if (decoder != null) {
                Rect regionRect = new Rect();
                // The region is in original-image pixels: track_left 0.1, oriWidth 2000 and
                // sampleSize 2 give 400.
                regionRect.left = (int) (item.track_left * bookPage.oriWidth * bookPage.sampleSize);
                regionRect.top = (int) (item.track_top * bookPage.oriHeight * bookPage.sampleSize);
                regionRect.right = (int) (item.track_right * bookPage.oriWidth * bookPage.sampleSize);
                regionRect.bottom = (int) (item.track_bottom * bookPage.oriHeight * bookPage.sampleSize);
                // A region wholly past any edge of the image is refused before decodeRegion is
                // asked for it.
                if (regionRect.right <= 0 || regionRect.bottom <= 0
                        || regionRect.left >= decoder.getWidth() || regionRect.top >= decoder.getHeight()) {
                    LOG.e(TAG, "rectangle is outside the image,rect:" + regionRect.toString() + "--decoder width:" + decoder.getWidth() + "--decoder height:" + decoder.getHeight());
                    return null;
                }
                mPathRect.set(0, 0, regionRect.width(), regionRect.height());
                int w = (int) mPathRect.width();
                int h = (int) mPathRect.height();
                if (w == 0 || h == 0) {
                    LOG.e(TAG, "Failed to create TargetBitmap, mPathRect width or height is 0!");
                } else {

                    result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    // The xfermode is reset first because the last call leaves SRC_IN on the
                    // shared paint.
                    bmpPaint2.setXfermode(null);
                    // The opaque rounded rect is the mask; SRC_IN then keeps the page pixels only
                    // inside it, which gives the rounded corners.
                    canvas.drawRoundRect(mPathRect, trackRadius, trackRadius, bmpPaint2);
                    bmpPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Sample size 1 decodes the region at full resolution, so the clip can be
                    // sharper than the displayed page.
                    options.inSampleSize = 1;
                    Bitmap clip = decoder.decodeRegion(regionRect, options);
                    canvas.drawBitmap(clip, null, mPathRect, bmpPaint2);
                    // -1 means no background; since -1 is also opaque white, white cannot be
                    // passed as bg. drawColor covers the whole clip.
                    if (bg != -1) {
                        canvas.drawColor(bg);
                    }

                }
            } else {
                mPathRect.set(0, 0, rect.width(), rect.height());
                int w = (int) mPathRect.width();
                int h = (int) mPathRect.height();
                if (w == 0 || h == 0) {
                    LOG.e(TAG, "2 Failed to create TargetBitmap, mPathRect width o height irs 0!");
                } else {
                    result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    bmpPaint2.setXfermode(null);
                    canvas.drawRoundRect(mPathRect, trackRadius, trackRadius, bmpPaint2);
                    bmpPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // Without a decoder the clip comes from the displayed bitmap at its own
                    // resolution, using the shifted rect.
                    canvas.drawBitmap(bitmap, rect, mPathRect, bmpPaint2);
                    if (bg != -1) {
                        canvas.drawColor(bg);
                    }
                }
            }
        }

        return result;
    }

    private boolean hasQrCode() {
        // These checks return false for a null bookPage as well as for a null or empty list, so
        // callers can loop without more checks.
        return bookPage != null && bookPage.preViewControllInfo != null && !bookPage.preViewControllInfo.isEmpty();

    }

    private boolean hasClickTrack() {
        return bookPage != null && bookPage.track_info != null && !bookPage.track_info.isEmpty();
    }

    private boolean hasVideoTrack() {
        return bookPage != null && bookPage.video_info != null && !bookPage.video_info.isEmpty();
    }

    private boolean hasControlTrack() {
        return bookPage != null && bookPage.control_info != null && !bookPage.control_info.isEmpty();
    }

    private boolean hasNoteTrack() {
        return bookPage != null && bookPage.note_info != null && !bookPage.note_info.isEmpty();
    }

    private boolean hasAnswerTrank() {
        return bookPage != null && bookPage.answer_info != null && !bookPage.answer_info.isEmpty();
    }

    private boolean hasCornerMaskInfo() {
        return bookPage != null
                && bookPage.cornerMark_info != null
                && !bookPage.cornerMark_info.isEmpty();
    }

    public void cleanCurrentTrack() {
        // Drops the current track and redraws; stopClickAnim then has nothing to close.
        currentClickTrack = null;
        invalidate();
    }

    /**
     * A null item only clears the current track. Runs two animators together: the area grows from
     * 1 to maxScale in 500 ms, and a frame step loops until the set is cancelled.
     */
    public void startClickAnim(final PagesDTO.TrackInfoBean item) {
        currentClickTrack = item;
        if (currentClickTrack == null) {
            return;
        }
        float maxScale = item.maxScale;
        showAnim = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(1.f, item.maxScale);
        animator.setInterpolator(interpolator);
        //使用弹性动画
        animator.setDuration(DURATION);
        // If this animator is cancelled, Animator's contract sends onAnimationEnd after
        // onAnimationCancel, so the callback sees onTrackOpenCanceled and then onTrackOpened.
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                if (callback != null) {
                    callback.onTrackOpenCanceled(item);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onTrackOpened(item);
                }
            }
        });


        // Every frame sets the box and power icon rects for the new scale and redraws.
        animator.addUpdateListener(animation -> setRectScale(item, (Float) animation.getAnimatedValue()));

        // Four equal 250 ms steps with integer values: 0 for the first 250 ms, 1 for the next 250
        // ms, then 2 for the last 500 ms of each second.
        ValueAnimator animator2 = ValueAnimator.ofInt(0, 1, 2, 2, 2);
        animator2.setDuration(1000);
        //使用线性动画
        animator2.setInterpolator(interpolator2);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        //无限循环
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        //添加动画监听器
        animator2.addUpdateListener(animation -> {
            powerIndex = (int) animation.getAnimatedValue();
            invalidate();
        });

        // With an endlessly repeating member the set never ends alone; it runs until stopClickAnim
        // or onTrackTap cancels it.
        showAnim.playTogether(animator, animator2);
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                powerIndex = 2;
            }
        });
        showAnim.start();
    }


    /**
     * Closes the current track, at once or with a 200 ms animation. A call while the close
     * animation runs, or with no current track, only cancels the opening.
     */
    public void stopClickAnim(boolean immediately) {
        PagesDTO.TrackInfoBean item = currentClickTrack;
        if (isShowAnimating()) {
            showAnim.cancel();
        }
        if (!isHideAnimating()) {
            if (item != null) {
                if (callback != null) {
                    // The callback hears of the close before any animation, with the immediately
                    // flag passed on as forceClose.
                    callback.onTrackClose(item, immediately);
                }

                if (immediately) {
                    cleanCurrentTrack();
                } else {
                    // The second icon starts half an icon lower, so the two rects slide up
                    // together with one trailing the other.
                    mPowerRect2.offset(0, mPowerRect.height() / 2);
                    float powerWidth = mPowerBgRect.width();
                    float powerHeight = mPowerBgRect.height();
                    float flashWidth = mPowerRect.width();
                    float flashHeight = mPowerRect.height();
                    float power2Width = mPowerRect2.width();
                    float power2Height = mPowerRect2.height();

                    final float powerTop = mPowerRect.top;
                    final float power2Top = mPowerRect2.top;
                    hideAnim = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    animator.setInterpolator(interpolator2);
                    animator.setDuration(DURATION2);
                    animator.addUpdateListener(animation -> {
                        // At fraction t both icons rise by t times the icon height and the alphas
                        // cross-fade: height 60 at t 0.5 moves them up 30, with both alphas at
                        // 127.
                        float off = (float) animation.getAnimatedValue() * flashHeight;
                        mPowerRect.offsetTo(mPowerRect.left, powerTop - off);
                        mPowerRect2.offsetTo(mPowerRect2.left, power2Top - off);
                        powerAlpha = (int) ((1 - (float) animation.getAnimatedValue()) * 0xff);
                        powerAlpha2 = (int) ((float) animation.getAnimatedValue() * 0xff);
                        invalidate();
                    });
                    // The track is cleared and onTrackClosed sent only when the close ends;
                    // onTrackTap cancelling it also lands here.
                    hideAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            cleanCurrentTrack();
                            if (callback != null) {
                                callback.onTrackClosed(item);
                            }
                        }
                    });
                    hideAnim.play(animator);
                    hideAnim.start();
                }
            }
        }
    }

    /**
     * Builds QrBean entries from preview control info and stores them in qrBeansList and
     * tongJiList, replacing earlier entries. An entry without 控制类型 ends the whole loop, so
     * later entries are not read.
     */
    public void setQrCode() {
        // Returns with both lists empty when there is no preview control info or no bitmap yet.
        qrBeansList.clear();
        tongJiList.clear();
        if (!hasQrCode() || bitmap == null) {
            return;
        }
        for (BookPreViewBean.BookPreViewControllInfo controlInfo : bookPage.preViewControllInfo) {
            QrBean qrBean = new QrBean();
            // Areas are read from control_detail; the values are compared as the Chinese keys
            // stand.
            qrBean.type = controlInfo.control_detail.get("控制类型");
            if (qrBean.type == null) {
                return;
            }


            if (qrBean.type.contains("二维码")) {
                if (controlInfo.control_detail.get("二维码样式") != null) {
                    // parseInt throws NumberFormatException when 二维码样式 is present but not a whole
                    // number.
                    qrBean.style = Integer.parseInt(controlInfo.control_detail.get("二维码样式"));
                }
                qrBean.qrUrl = controlInfo.control_detail.get("二维码内容");
                qrBean.qrDesc = controlInfo.control_detail.get("二维码文案");
                qrBean.whx = controlInfo.control_right - controlInfo.control_left;

                // The QR is a square as tall as the area, set at its left edge. Example: bitmap
                // 1000x2000 with left 0.1, right 0.5, top 0.2 and bottom 0.25 gives square
                // 100..200 by 400..500, qrsize 100 and whx 0.4.
                qrBean.mQrRect.top = bitmap.getHeight() * (controlInfo.control_top);
                qrBean.mQrRect.bottom = bitmap.getHeight() * (controlInfo.control_bottom);
                qrBean.qrsize = (int) (qrBean.mQrRect.bottom - qrBean.mQrRect.top);
                qrBean.mQrRect.left = bitmap.getWidth() * controlInfo.control_left;
                qrBean.mQrRect.right = qrBean.mQrRect.left + qrBean.qrsize;

                //区域的文字描述
                qrBean.mOtherRect.top = qrBean.mQrRect.top;
                // The text area takes the rest of the width to the right of the square, 200..500
                // in the example, so qrDescWidth is 300.
                qrBean.mOtherRect.left = qrBean.mQrRect.left + qrBean.qrsize;
                qrBean.mOtherRect.right = bitmap.getWidth() * controlInfo.control_right;
                qrBean.mOtherRect.bottom = qrBean.mQrRect.bottom;

                //文字区域
                qrBean.qrDescWidth = (int) (bitmap.getWidth() * controlInfo.control_right - qrBean.mQrRect.left - qrBean.qrsize);

                qrBean.qrCodeBitmap = null;

                qrBeansList.add(qrBean);

            } else if (qrBean.type.contains("练习统计")) {
                String value = controlInfo.control_detail.get("样式");
                // Only style "1" statistics areas are kept; any other value or a missing one adds
                // nothing.
                if (!TextUtils.isEmpty(value) && TextUtils.equals(String.valueOf(value), "1")) {
                    // Style 1 when 内容类型 equals 统计正确率, otherwise 2; a missing 内容类型 throws
                    // NullPointerException.
                    qrBean.style = controlInfo.control_detail.get("内容类型").equals("统计正确率") ? 1 : 2;


                    qrBean.mQrRect.top = bitmap.getHeight() * controlInfo.control_top;
                    qrBean.mQrRect.bottom = bitmap.getHeight() * controlInfo.control_bottom;
                    qrBean.mQrRect.left = bitmap.getWidth() * controlInfo.control_left;
                    qrBean.mQrRect.right = bitmap.getWidth() * controlInfo.control_right;

                    String str = qrBean.mQrRect.toString();
                    int bH = this.tongjiBmp2.getHeight();
                    int bW = this.tongjiBmp2.getWidth();

                    // The area becomes the rect ImageFitter.fitCenter returns for the chosen
                    // bitmap, the same bitmap onDraw later draws into it.
                    qrBean.mQrRect = qrBean.style == 1 ? ImageFitter.fitCenter(this.tongjiBmp, qrBean.mQrRect) : ImageFitter.fitCenter(this.tongjiBmp2, qrBean.mQrRect);
                    tongJiList.add(qrBean);

                }

            }
        }
    }


    /**
     * Builds the shadow from each track's trackRect, in view pixels, with 6-pixel corners. The
     * list must be non-null and each trackRect already set by setTrackRects, or addRoundRect
     * fails.
     */
    public void showReciteShadow(boolean show, ArrayList<PagesDTO.TrackInfoBean> touch_online_info) {
        showReciteShadow = show;
        shadowPath.reset();
        for (PagesDTO.TrackInfoBean trackInfoBean : touch_online_info) {
            shadowPath.addRoundRect(trackInfoBean.trackRect, 6, 6, Path.Direction.CW);
        }
        invalidate();
    }


    public void forceInvalidate() {
        // Lets onDraw run past its follow-read early return.
        needInvalidate = true;
        invalidate();
    }

    /**
     * Read on the next touch or double tap; turning it off stops both pinch and double-tap zoom.
     */
    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom= enableZoom;
    }

    /**
     * Chooses the v2 or the other set of power images and the matching border colour; until this
     * runs, powerBgBmp and powerBmps are null.
     */
    public void setConfigs(boolean isV2) {
        int powerBgBmpId = isV2 ? R.drawable.click_new_power_bg_v2 : R.drawable.click_new_power_bg;
        int powerBmp1Id = isV2 ? R.drawable.click_new_power1_base_v2 : R.drawable.click_new_power1;
        int powerBmp2Id = isV2 ? R.drawable.click_new_power2_base_v2 : R.drawable.click_new_power2;
        int powerBmp3Id = isV2 ? R.drawable.click_new_power3_base_v2 : R.drawable.click_new_power3;
        int color = isV2 ? BORDER_COLOR : BORDER_PRO_COLOR;
        powerBgBmp = BitmapFactory.decodeResource(getContext().getResources(), powerBgBmpId);
        powerBmps[0] = BitmapFactory.decodeResource(getContext().getResources(), powerBmp1Id);
        powerBmps[1] = BitmapFactory.decodeResource(getContext().getResources(), powerBmp2Id);
        powerBmps[2] = BitmapFactory.decodeResource(getContext().getResources(), powerBmp3Id);
        bmpPaint.setColor(color);
        invalidate();
    }

    /**
     * true fades rectangular answer masks out, 255 to 0, over 500 ms to reveal the answer; false
     * fades them back in. Each call starts a new animator.
     */
    public void startAnswerAnswer(final boolean isshow) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (isshow) {
                    answerAlpha = (int) ((1 - value) * 0xff);
                } else {
                    answerAlpha = (int) (value * 0xff);
                }

                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Shows the hint at once, holds it for 2 seconds, then fades it out over 300 ms. A running
     * hint animation is cancelled first, so each empty tap restarts the 2-second hold.
     */
    public void startRectTipsAnim() {
        trackTipsAlpha = 255;
        invalidate();
        // isStarted is true during the start delay too, so a hint still waiting to fade is also
        // cancelled.
        if (trackTipsAnim != null && trackTipsAnim.isStarted()) {
            trackTipsAnim.cancel();
        }
        trackTipsAnim = ValueAnimator.ofInt(255, 0);
        trackTipsAnim.setInterpolator(interpolator2);
        trackTipsAnim.setDuration(300 * 1);
        trackTipsAnim.setStartDelay(2000);
        trackTipsAnim.addUpdateListener(animation -> {
            trackTipsAlpha = (int) animation.getAnimatedValue();
            invalidate();
        });

        trackTipsAnim.start();
    }

    public void hideRectTipsAnim() {
        // Hides the hint at once and stops any pending fade.
        trackTipsAlpha = 0;
        invalidate();
        if (trackTipsAnim != null && trackTipsAnim.isStarted()) {
            trackTipsAnim.cancel();
        }
    }

    /**
     * Events in order of use: onTrackClicked on a tap, onTrackOpened or onTrackOpenCanceled from
     * the open animation, onTrackClose when closing starts, onTrackClosed after an animated close.
     */
    public interface Callback {

        void onTrackOpened(AbsTrack trackInfo);

        void onTrackOpenCanceled(AbsTrack trackInfo);

        void onTrackClose(AbsTrack trackInfo, boolean forceClose);

        void onTrackClosed(AbsTrack trackInfo);

        void onTrackClicked(AbsTrack trackInfo);

        /**
         * x and y are view pixels, converted from PhotoView's fractions in onPhotoTap.
         */
        void onEmptyClicked(float x, float y);

        /**
         * Receives the view's cached Matrix object, which the view overwrites on the next change;
         * copy it to keep a value.
         */
        void update(Matrix matrix);

        void onVideoEnded(AbsTrack trackInfo);
    }
}
