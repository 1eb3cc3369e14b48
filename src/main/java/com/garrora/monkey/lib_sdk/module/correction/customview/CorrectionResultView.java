/*
 * Draws marking results over a worksheet photo shown in the same view: ticks for right answers,
 * loop marks for wrong ones, tagged rounded boxes for similar questions, a dimming mask with a
 * clear hole around the selected question, and a numbered marker above it. Callers give the
 * original pixel size with setViewPx, then the on-screen image size with setViewOriginalPoint
 * after layout, then the data with setDataResult. setDataResult crops each question from a marked
 * copy of the bitmap into askList and records screen hit boxes in askRectMap. onResultViewTouch
 * maps a touch through the host's zoom and pan and selects a question. It then opens a
 * CorrectErrorView card list, whose callbacks keep the selection in sync and forward events to
 * OnShowCenterListener.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;

import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionType;
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;
import com.garrora.monkey.lib_sdk.utils.ImageUtil;
import com.garrora.monkey.lib_sdk.utils.NotchUtil;
import com.garrora.monkey.lib_sdk.utils.SettingPrefHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 批改结果显示
 */
public class CorrectionResultView extends View {

    /**
     * Used for the notch check, which only runs when it is an Activity, for the pulse size in
     * pixels and for building the card list.
     */
    private Context mContext;
    /**
     * Handed to CorrectErrorView only when the card list is first built, so a later setDataResult
     * does not reach a card list that already exists.
     */
    private String mImageUrl;//图片地址
    /**
     * May stay null; every call through it is guarded by a null check.
     */
    private OnShowCenterListener showCenterListener;

    /**
     * 问指示按钮
     */
    private int indexBitWidth;
    /**
     * The index marker drawn above the selected question; indexTipsRect is its full source area
     * and indexAskRect its destination, recomputed before drawing.
     */
    private int indexBitHeight;
    private Bitmap indexBitmap;
    private Rect indexTipsRect;
    private Rect indexAskRect = new Rect();

    /**
     * 正确按钮
     */
    private int correctBitWidth;
    /**
     * The _H sizes are measured from the rotated tick copy and are used instead of the upright
     * ones when the photo angle is 90 or 270.
     */
    private int correctBitHeight;
    private int correctBitWidth_H;
    private int correctBitHeight_H;
    private int askBitWidth;
    private int askBitHeight;
    private Bitmap correctBitmap;

    /**
     * 旋转90度
     */
    private Bitmap correctBitmap90;
    /**
     * 旋转270度
     */
    private Bitmap correctBitmap270;

    /**
     * 提问
     */
    private Bitmap askBitmap;

    /**
     * 相似题按钮
     */
    private int similarBitWidth;
    private int similarBitHeight;
    private Bitmap similarBitmap;//相似题默认
    private Bitmap similarRightBitmap;//相似题正确
    private Bitmap similarWrongBitmap;//相似题错误

    /**
     * 相似题
     */
    private Bitmap similarTipsBitmap;

    /**
     * srcRect and similarRect cover whole source bitmaps; desRect and similarDesRect are the
     * on-screen targets that onDraw overwrites from calculateRect before each icon is drawn.
     */
    private Rect srcRect;
    private Rect srcRect_H;
    private Rect similarRect;
    private Rect similarDesRect;
    private Rect desRect;
    private Rect askTipsRect;//提问

    /**
     * 图片宽高
     */
    private int imgWidth, imgHeight;
    /**
     * 定位原点
     */
    private float originalPointX, originalPointY;
    /**
     * 图片实际显示像素
     */
    private int[] realImgShowSize = new int[]{};

    /**
     * 画圈
     */
    private Paint mPaint;
    private Paint textPaint;
    private Paint mBackgroundPaint;//背景
    /**
     * Screen hit box to index in askList. Iteration follows insertion order and a touch takes the
     * first match, so similar questions, added in the first pass of initAskRect, win over boxes
     * added later. RectF compares by value, so two questions with identical boxes share one entry:
     * the later index replaces the value but keeps the first position.
     */
    private LinkedHashMap<RectF, Integer> askRectMap = new LinkedHashMap<>();

    /**
     * Each translucent colour fills an unselected box; the matching opaque colour strokes the
     * selected one.
     */
    private int strokeColor = Color.parseColor("#F62E2D");
    private int innerColor = Color.parseColor("#1AFA695A");
    private int similarBlurTranslucentColor = Color.parseColor("#1A0084FF");
    private int similarBlurColor = Color.parseColor("#0084FF");
    private int similarRedTranslucentColor = Color.parseColor("#26E02727");
    private int similarRedColor = Color.parseColor("#E02727");
    private int similarGreenTranslucentColor = Color.parseColor("#2600C062");
    private int similarGreenColor = Color.parseColor("#00C062");
    /**
     * listData drives drawing; askList holds only questions that got a crop and is what askRectMap
     * indices and the card list refer to.
     */
    private List<QuestionEntity> listData = new ArrayList<>();//原始数据（全部）
    private List<QuestionEntity> askList = new ArrayList<>();//可提问列表
    private List<QuestionEntity> similarQuestionList = new ArrayList<>();//相似题列表
    /**
     * Set only while still null, so it keeps its first value across later setDataResult calls.
     */
    private QuestionEntity mFirstQuestion;//第一个提问题
    private QuestionEntity mFirstSimilarQuestion;//第一个相似题

    /**
     * Screen rectangles for the first-question tips; resetRect collapses them to nothing once the
     * user picks a question in sample mode.
     */
    private Rect firstAskRect;//首次提问框
    private Rect firstSimilarRect;//首次相似题框

    /**
     * Draw
     */
    private int padding = DeviceUtil.dip2px(getContext(), 2);
    private int errorLineWidth = DeviceUtil.dip2px(getContext(), 2);
    private int similarLineWidth = DeviceUtil.dip2px(getContext(), 1.2f);//相似题框线宽
    private int askRectRadius = DeviceUtil.dip2px(getContext(), 6);//提问
    private int errorPadding = DeviceUtil.dip2px(getContext(), 10);
    /**
     * Built on the first successful tap and reused afterwards.
     */
    private CorrectErrorView mCorrectErrorView;//错题提问列表
    /**
     * The selected question; null, or an empty mCurrentQuestionId, means nothing is selected and
     * no marker is drawn.
     */
    private QuestionEntity mCurrentQuestion;

    /**
     * drawRoundRect uses this id to point mCurrentQuestion at the drawn item with the same id.
     */
    private String mCurrentQuestionId = "";//当前所选择的
    private float textSize = DeviceUtil.dip2px(getContext(), 13);
    private float smallTextSize = DeviceUtil.dip2px(getContext(), 11);
    /**
     * One-based number shown in the marker, equal to the askList index plus one.
     */
    private int currentIndex;
    /**
     * Target y for the top of the selected question, from initScrollY; canScrollY caps how far the
     * host is asked to scroll.
     */
    private float centerY;//问按钮区域居中时的中心位置
    private float canScrollY;

    /**
     * 动画
     */
    private ValueAnimator mAnimator;

    /**
     * 体验题
     */
    private boolean isSample = false;

    /**
     * 是否是刘海屏幕
     */
    private boolean isHasNotch;

    /**
     * 解析与相似题数据
     */
    private HashMap<String, AnalyzeEntity> analyzeList;
    private HashMap<String, SimilarEntity> similarList;
    private CorrectionEntity correctionEntity;

    /**
     * Only 90 and 270 get special layouts; any other value is drawn as upright.
     */
    private int mRotationAngle;

    /**
     * The mask fills the view with mBgColor, then paints the selected shape with a fully
     * transparent colour under SRC_OUT. SRC_OUT keeps source times one minus destination alpha, so
     * that shape becomes clear.
     */
    private int mBgColor = Color.parseColor("#73000000");
    private int mActiveBgColor = Color.parseColor("#00000000");
    private PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);


    public CorrectionResultView(Context context) {
        this(context, null);
    }

    public CorrectionResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so bitmaps and paints are set up once whichever one the
     * inflater calls.
     */
    public CorrectionResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initBitmap();
        initPaint();
    }

    /**
     * Decodes every icon once and caches sizes. The similar-tag sizes come from the upright
     * bitmaps even after setDataResult rotates them, so rotated layouts swap width and height when
     * using them.
     */
    private void initBitmap() {
        correctBitmap = ImageUtil.decodeResource(getResources(), R.mipmap.correction_correct_icon);
        correctBitmap90 = ImageUtil.rotate(correctBitmap, -90, false);
        correctBitmap270 = ImageUtil.rotate(correctBitmap, -270, false);

        similarBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.correction_tag_examine);
        similarRightBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.correction_tag_right);
        similarWrongBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.correction_tag_wrong);
        askBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.correction_correct_tips);
        similarTipsBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.correction_correct_similar);
        indexBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.correction_correct_index);

        correctBitWidth = correctBitmap.getWidth();
        correctBitHeight = correctBitmap.getHeight();
        correctBitWidth_H = correctBitmap90.getWidth();
        correctBitHeight_H = correctBitmap90.getHeight();

        similarBitWidth = similarBitmap.getWidth();
        similarBitHeight = similarBitmap.getHeight();
        askBitWidth = askBitmap.getWidth();
        askBitHeight = askBitmap.getHeight();
        indexBitWidth = indexBitmap.getWidth();
        indexBitHeight = indexBitmap.getHeight();

        srcRect_H = new Rect(0, 0, correctBitWidth_H, correctBitHeight_H);
    }

    /**
     * mPaint is shared by loops, fills and boxes; each drawing method sets its colour, style and
     * width before use because the previous call leaves them changed.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
    }

    /**
     * Rebuilds the source rectangles. similarRect takes swapped sides for 90 and 270 because
     * setDataResult draws rotated tag bitmaps through it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        srcRect = new Rect(0, 0, correctBitWidth, correctBitHeight);
        srcRect_H = new Rect(0, 0, correctBitWidth_H, correctBitHeight_H);
        desRect = new Rect(0, 0, correctBitWidth, correctBitHeight);
        if (mRotationAngle == 90 || mRotationAngle == 270) {
            similarRect = new Rect(0, 0, similarBitHeight, similarBitWidth);
        } else {
            similarRect = new Rect(0, 0, similarBitWidth, similarBitHeight);
        }
        askTipsRect = new Rect(0, 0, askBitWidth, askBitHeight);
        indexTipsRect = new Rect(0, 0, indexBitWidth, indexBitHeight);
    }

    /**
     * Centres the shown image in the measured view, so it must run after layout. Example: view
     * 1080 by 1920, image shown at 1080 by 1440, gives an origin of (0, 240). The hit boxes from
     * setDataResult use this origin, so this must come first.
     */
    public void setViewOriginalPoint(int[] showSize) {
        realImgShowSize = showSize;
        originalPointX = (getMeasuredWidth() - showSize[0]) / 2f;
        originalPointY = (getMeasuredHeight() - showSize[1]) / 2f;
        initScrollY();
    }

    /**
     * Original pixel size used as the divisor when scaling question coordinates to the screen.
     */
    public void setViewPx(int width, int height) {
        imgWidth = width;
        imgHeight = height;
    }

    /**
     * centerY is where the top of the selected question should sit above the error panel. Example:
     * height 1920, panel 800, no title bar padding gives (1920 - 800) / 2 = 560. In sample mode
     * and on a notch screen one title bar height is added for each, and half of the total lowers
     * centerY.
     */
    private void initScrollY() {
        float savePadding = 0;
        int height = getMeasuredHeight();
        float errorHeight = getContext().getResources().getDimension(R.dimen.correction_error_dialog_height);
        canScrollY = errorHeight - errorPadding * 2;
        float titleBarHeight = getContext().getResources().getDimension(R.dimen.monkey_sdk_title_bar_height);
        if (isSample) {
            savePadding += titleBarHeight;
        }
        if (mContext instanceof Activity) {
            boolean hasNotch = NotchUtil.hasNotchScreen((Activity) mContext);
            if (hasNotch) {
                savePadding += titleBarHeight;
                // Only ever set to true here; getFirstRect reads it to lift the ask tip.
                isHasNotch = hasNotch;
            }
        }
        centerY = (height - errorHeight + savePadding) / 2f;
    }

    /**
     * Draws loops onto the bitmap copy, in original pixel coordinates, for wrong sub-questions
     * (ans_result above 1) of full-page items that report more than two errors. Crops cut later
     * from the same copy therefore show these loops.
     */
    private void initFullBitmap(List<QuestionEntity> question, Canvas canvas) {
        for (QuestionEntity questionEntity : question) {
            if (questionEntity.getCorrect_type() == QuestionType.FullPage.getType()) {
                if (!questionEntity.isErrorMoreThanTwo()) {
                    continue;
                }
                List<QuestionEntity> subList = questionEntity.getSubList();
                if (subList != null && subList.size() > 0) {
                    for (QuestionEntity subEntity : subList) {
                        if (subEntity.getAns_result() > 1) {
                            drawErrorRectOnBitmap(canvas, subEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * The bitmap must be non-null. The mutable RGB_565 copy takes the loops, so the caller's
     * bitmap is not drawn on. For 90 the tags turn by -90, for 270 by 90, and similarRect is
     * rebuilt with swapped sides to match. The three lists are cleared and rebuilt on every call.
     */
    public void setDataResult(List<QuestionEntity> question, String imgUrl, Bitmap bitmap, int rotationAngle, CorrectionEntity correctionEntity) {
        mImageUrl = imgUrl;
        mRotationAngle = rotationAngle;
        if (mRotationAngle == 90 || mRotationAngle == 270) {
            similarBitmap = ImageUtil.rotate(BitmapFactory.decodeResource(getResources(), R.mipmap.correction_tag_examine), mRotationAngle - 180);
            similarRightBitmap = ImageUtil.rotate(BitmapFactory.decodeResource(getResources(), R.mipmap.correction_tag_right), mRotationAngle - 180);
            similarWrongBitmap = ImageUtil.rotate(BitmapFactory.decodeResource(getResources(), R.mipmap.correction_tag_wrong), mRotationAngle - 180);
            similarRect = new Rect(0, 0, similarBitHeight, similarBitWidth);
        }
        this.correctionEntity = correctionEntity;
        listData.clear();
        askList.clear();
        similarQuestionList.clear();
        if (question != null) {
            listData.addAll(question);
        }
        // initFullBitmap must draw before initAskRect crops, or the crops would lack the loops.
        Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
        initFullBitmap(question, new Canvas(copy));
        initAskRect(copy);
        invalidate();
    }

    /**
     * 初始化提问按钮块区域，用于点击事件判定
     */
    public void initAskRect(Bitmap bitmap) {
        askRectMap.clear();
        if (realImgShowSize == null || realImgShowSize.length == 0) {
            return;
        }
        int startIndex = 0;
        for (int i = 0; i < listData.size(); i++) {
            QuestionEntity question = listData.get(i);
            //找到第一道提示框能完整显示的提问题
            if (mFirstQuestion == null) {
                if (question.getCorrect_type() == QuestionType.Correct.getType()) {
                    Rect firstAskRect = getFirstRect(question, true);
                    // A first question counts only when its ask tip starts at or below the top
                    // edge, with left at or past 0 and right within the shown width.
                    if (firstAskRect.top >= 0 && firstAskRect.bottom >= 0 && firstAskRect.left >= 0 && firstAskRect.right <= realImgShowSize[0]) {
                        mFirstQuestion = question;
                    }
                }
            }
            //处理模拟数据，找到第一道相似题
            if (isSample) {
                if (mFirstSimilarQuestion == null) {
                    if (question.getCorrect_type() == QuestionType.Similar.getType()) {
                        mFirstSimilarQuestion = question;
                    }
                }
            }
            if (question.getQuestion_width() <= 0 || question.getQuestion_height() <= 0) {
                continue;
            }
            //存储bitmap
            Bitmap askBitmap = null;
            // Full-page items are cropped with the _item coordinates instead of the question box.
            if (question.getItemType() == QuestionType.FullPage.getType()) {
                askBitmap = ImageUtil.generateAskBitmap(bitmap, question.getQuestion_width_item(), question.getQuestion_height_item(), question.getLeft_x_item(), question.getTop_y_item(), question.rotation_angle);
            } else {
                if (isSample) {
                    // Sample data scales original coordinates to the bitmap. Example: imgWidth
                    // 2000, bitmap width 1000 gives scaleX 0.5, so left_x 400 crops from x 200.
                    // Other data is cut with original coordinates unchanged, so the bitmap must
                    // match imgWidth by imgHeight.
                    float scaleY = (float) ((bitmap.getHeight() * 1.0) / imgHeight);
                    float scaleX = (float) ((bitmap.getWidth() * 1.0) / imgWidth);
                    int x = (int) (question.getLeft_x() * scaleX);
                    int y = (int) (question.getTop_y() * scaleY);
                    int width = (int) (question.getQuestion_width() * scaleX);
                    int height = (int) (question.getQuestion_height() * scaleY);
                    askBitmap = ImageUtil.generateAskBitmap(bitmap, width, height, x, y, question.rotation_angle);
                } else {
                    askBitmap = ImageUtil.generateAskBitmap(bitmap, question.getQuestion_width(), question.getQuestion_height(), question.getLeft_x(), question.getTop_y(), question.rotation_angle);
                }
            }
            if (askBitmap == null) {
                continue;
            }
            question.setImageHeight(imgHeight);
            question.setImageWidth(imgWidth);
            question.setBitmap(askBitmap);
            askList.add(question);
            if (question.getCorrect_type() == QuestionType.Similar.getType()) {
                // askList.size() - 1 is this question's own index, just added.
                setAskRectMap(askList.size() - 1, question);
            }
        }
        // startIndex is 0, so every entry of askList is checked.
        for (int i = startIndex; i < askList.size(); i++) {
            QuestionEntity question = askList.get(i);
            int type = question.getCorrect_type();
            if (type == QuestionType.Correct.getType() || type == QuestionType.FullPage.getType()) {
                setAskRectMap(i, question);
            }
            if (type == QuestionType.Similar.getType()) {
                similarQuestionList.add(question);
            }
        }
    }

    /**
     * ans_result 1 draws a tick oriented to the photo; values above 1 draw a loop in screen
     * coordinates; anything else draws nothing.
     */
    private void drawFullSubQuestion(QuestionEntity questionEntity, Canvas canvas) {
        if (questionEntity.getAns_result() == 1) {
            Rect rect = calculateRect(questionEntity);
            if (mRotationAngle == 90) {
                canvas.drawBitmap(correctBitmap90, srcRect_H, rect, null);
            } else if (mRotationAngle == 270) {
                canvas.drawBitmap(correctBitmap270, srcRect_H, rect, null);
            } else {
                canvas.drawBitmap(correctBitmap, srcRect, rect, null);
            }
        } else if (questionEntity.getAns_result() > 1) {
            drawErrorRect(canvas, questionEntity);
        }
    }

    /**
     * Scales original coordinates to the screen and pads each side. Example: left_x 500, imgWidth
     * 2000, shown width 1000, origin x 40 gives 250 + 40 = 290, then minus padding. The right edge
     * is capped at the shown width.
     */
    private void drawErrorRect(Canvas canvas, QuestionEntity item) {
        float left = (float) (item.getLeft_x() * realImgShowSize[0]) / imgWidth;
        float top = (float) (item.getTop_y() * realImgShowSize[1]) / imgHeight;
        float right = (float) (item.getQuestion_width() * realImgShowSize[0]) / imgWidth;
        float bottom = (float) (item.getQuestion_height() * realImgShowSize[1]) / imgHeight;
        left += originalPointX;
        top += originalPointY;
        left -= padding;
        top -= padding;

        right = left + right + padding * 2;
        bottom = top + bottom + padding * 2;
        if (realImgShowSize[0] - right < 0) {
            right = realImgShowSize[0];//不能超过图片框
        }
        RectF rectF = new RectF();
        rectF.left = (int) left;
        rectF.top = (int) top;
        rectF.bottom = (int) bottom;
        rectF.right = (int) right;
        boolean isSelect = (item == mCurrentQuestion);
        drawError(canvas, left, top, right, bottom, rectF, isSelect);

    }

    /**
     * 按原图坐标在图片上画错题圈
     */
    private void drawErrorRectOnBitmap(Canvas canvas, QuestionEntity item) {
        float left = item.getLeft_x();
        float top = item.getTop_y();
        float right = item.getQuestion_width();
        float bottom = item.getQuestion_height();
        left -= padding;
        top -= padding;
        right = left + right + padding * 2;
        bottom = top + bottom + padding * 2;
        if (canvas.getWidth() - right < 0) {
            right = canvas.getWidth();//不能超过图片框
        }
        RectF rectF = new RectF();
        rectF.left = (int) left;
        rectF.top = (int) top;
        rectF.bottom = (int) bottom;
        rectF.right = (int) right;
        boolean isSelect = (item == mCurrentQuestion);
        drawError(canvas, left, top, right, bottom, rectF, isSelect);
    }

    /**
     * The loop is two arcs: one on the full box, one on a box shortened by errorPadding, so their
     * ends overlap. The arc angles turn by -90 for a 90 photo and by +90 for a 270 photo. When the
     * shortened side would meet or pass its opposite side, it is moved to the box midpoint
     * instead.
     */
    private void drawError(Canvas canvas, float left, float top, float right, float bottom, RectF rectF, boolean isSelect) {
        //画圈圈
        mPaint.setStrokeWidth(errorLineWidth);
        mPaint.setColor(strokeColor);
        mPaint.setStyle(Paint.Style.STROKE);
        Path mPath = new Path();
        if (mRotationAngle == 270) {
            RectF rectF1 = new RectF(left, top + errorPadding, right, bottom);
            if (rectF1.top >= rectF1.bottom) {
                rectF1.top = ((bottom - top) / 2) + top;
            }
            mPath.addArc(rectF1, 300, 150);
            mPath.addArc(rectF, 90, 210);
        } else if (mRotationAngle == 90) {
            RectF rectF1 = new RectF(left, top, right, bottom - errorPadding);
            if (rectF1.top >= rectF1.bottom) {
                rectF1.bottom = ((bottom - top) / 2) + top;
            }
            mPath.addArc(rectF1, 120, 150);
            mPath.addArc(rectF, 270, 210);
        } else {
            RectF rectF1 = new RectF(left + errorPadding, top, right, bottom);
            if (rectF1.left >= rectF1.right) {
                rectF1.left = ((right - left) / 2) + left;
            }
            mPath.addArc(rectF1, 210, 150);
            mPath.addArc(rectF, 0, 210);
        }
        canvas.drawPath(mPath, mPaint);

        // Only unselected loops get the inset translucent oval; a selected question is instead
        // left clear by drawMask.
        if (!isSelect) {
            RectF innerRect = new RectF();
            innerRect.left = (int) left + errorLineWidth;
            innerRect.top = (int) top + errorLineWidth;
            innerRect.bottom = (int) bottom - errorLineWidth;
            innerRect.right = (int) right - errorLineWidth;
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(innerColor);
            canvas.drawOval(innerRect, mPaint);
        }
    }

    /**
     * Similar questions and full-rect items get a rounded box and a tag. The selected one is
     * stroked in the opaque colour, the others are filled translucent, and the changed-to-right or
     * changed-to-wrong state picks the colour and tag. Callers must set similarDesRect first.
     * Right-or-wrong items get a loop instead.
     */
    private void drawRoundRect(Canvas canvas, QuestionEntity item) {
        float left = (float) (item.getLeft_x() * realImgShowSize[0]) / imgWidth;
        float top = (float) (item.getTop_y() * realImgShowSize[1]) / imgHeight;
        float right = (float) (item.getQuestion_width() * realImgShowSize[0]) / imgWidth;
        float bottom = (float) (item.getQuestion_height() * realImgShowSize[1]) / imgHeight;

        left += originalPointX;
        top += originalPointY;
        right = left + right;
        bottom = top + bottom;
        if (realImgShowSize[0] + originalPointX - right < 0) {
            right = realImgShowSize[0];//不能超过图片框
        }

        RectF rectF = new RectF();
        rectF.left = (int) left;
        rectF.top = (int) top;
        rectF.bottom = (int) bottom;
        rectF.right = (int) right;
        boolean isUpdate = item.isDrawFullRect();
        if (item.getCorrect_type() == QuestionType.Similar.getType() || isUpdate) {
            if (item == mCurrentQuestion) {
                if (item.isChangeToRight()) {
                    mPaint.setColor(similarGreenColor);
                } else if (item.isChangeToWrong()) {
                    mPaint.setColor(similarRedColor);
                } else {
                    mPaint.setColor(similarBlurColor);
                }
                mPaint.setStyle(Paint.Style.STROKE);
            } else {
                if (item.isChangeToRight()) {
                    mPaint.setColor(similarGreenTranslucentColor);
                } else if (item.isChangeToWrong()) {
                    mPaint.setColor(similarRedTranslucentColor);
                } else {
                    mPaint.setColor(similarBlurTranslucentColor);
                }
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setStrokeWidth(similarLineWidth);
            canvas.drawRoundRect(rectF, askRectRadius, askRectRadius, mPaint);
            Bitmap similarHandle = null;
            if (item.isChangeToRight() && similarRightBitmap != null) {
                similarHandle = similarRightBitmap;
            } else if (item.isChangeToWrong() && similarWrongBitmap != null) {
                similarHandle = similarWrongBitmap;
            } else if (similarBitmap != null) {
                similarHandle = similarBitmap;
            }
            if (similarHandle != null) {
                canvas.drawBitmap(similarHandle, similarRect, similarDesRect, null);
            }
        } else if (item.getCorrect_type() == QuestionType.Correct.getType()) {
            drawError(canvas, left, top, right, bottom, rectF, (item == mCurrentQuestion));
        }
        // Points mCurrentQuestion at the instance being drawn whose id matches the selected id.
        if (mCurrentQuestionId.equals(item.getQues_id())) {
            mCurrentQuestion = item;
        }
    }

    /**
     * Places a tag or tick relative to the question box. Upright: tags sit in the bottom-right
     * corner; ticks are centred on the right edge. For 90, tags go top-right and ticks straddle
     * the top edge; for 270, tags go bottom-left and ticks sit near the bottom edge.
     */
    private Rect calculateRect(QuestionEntity questionEntity) {
        Rect rectF = new Rect();
        float left = (float) (questionEntity.getLeft_x() * realImgShowSize[0]) / imgWidth;
        float top = (float) (questionEntity.getTop_y() * realImgShowSize[1]) / imgHeight;
        float right = (float) (questionEntity.getQuestion_width() * realImgShowSize[0]) / imgWidth;
        float bottom = (float) (questionEntity.getQuestion_height() * realImgShowSize[1]) / imgHeight;
        int type = questionEntity.getCorrect_type();
        if (type == QuestionType.Similar.getType() || questionEntity.isDrawFullRect()) {
            if (mRotationAngle == 270) {
                rectF.left = (int) (originalPointX + left);
                rectF.top = (int) ((originalPointY + top + bottom) - similarBitWidth);

                rectF.right = rectF.left + similarBitHeight;
                rectF.bottom = rectF.top + similarBitWidth;
            } else if (mRotationAngle == 90) {
                rectF.left = (int) (originalPointX + left + right - similarBitHeight);
                rectF.top = (int) (originalPointY + top);

                rectF.right = rectF.left + similarBitHeight;
                rectF.bottom = rectF.top + similarBitWidth;
            } else {
                rectF.left = (int) (originalPointX + left + right - similarBitWidth);
                rectF.top = (int) ((originalPointY + top + bottom) - similarBitHeight);
                rectF.right = rectF.left + similarBitWidth;
                rectF.bottom = rectF.top + similarBitHeight;
            }
        } else {
            if (mRotationAngle == 270) {
                rectF.left = (int) ((originalPointX + left + right / 2) - correctBitWidth_H / 2);
                rectF.top = (int) (originalPointY + top + bottom - correctBitWidth / 2);

                rectF.right = rectF.left + correctBitWidth_H;
                rectF.bottom = rectF.top + correctBitHeight_H;
            } else if (mRotationAngle == 90) {
                rectF.left = (int) ((originalPointX + left + right / 2) - correctBitWidth_H / 2);
                rectF.top = (int) (originalPointY + top - correctBitHeight_H / 2);

                rectF.right = rectF.left + correctBitWidth_H;
                rectF.bottom = rectF.top + correctBitHeight_H;
            } else {
                rectF.left = (int) (originalPointX + left + right) - correctBitWidth / 2;
                rectF.top = (int) ((originalPointY + top + bottom / 2) - correctBitHeight / 2 + padding);

                rectF.right = rectF.left + correctBitWidth;
                rectF.bottom = rectF.top + correctBitHeight;
            }
        }
        // Pulls an icon back inside the right image edge. Example: origin 0, shown width 1000, box
        // right 990, tick width 60 gives right 1020; newRight is 990, so right becomes 990 -
        // padding and left sits 60 before it.
        if (rectF.right > originalPointX + realImgShowSize[0]) {
            int newRight = (int) (originalPointX + left + right);
            if (newRight >= realImgShowSize[0]) {
                newRight = realImgShowSize[0] - padding;
            }
            if (rectF.right > newRight) {
                rectF.right = newRight - padding;
            } else {
                rectF.right = realImgShowSize[0] - padding;
            }
            if (questionEntity.getCorrect_type() == QuestionType.Similar.getType()) {
                rectF.left = rectF.right - similarBitWidth;
            } else {
                rectF.left = rectF.right - correctBitWidth;
            }
        }
        // An icon past the bottom edge is raised to end padding above it, keeping its height.
        if (rectF.bottom > originalPointY + realImgShowSize[1]) {
            rectF.bottom = (int) (realImgShowSize[1] + originalPointY - padding);
            if (mRotationAngle == 270 || mRotationAngle == 90) {
                rectF.top = rectF.bottom - correctBitHeight_H;
            } else {
                rectF.top = rectF.bottom - correctBitHeight;
            }
        }
        return rectF;
    }

    /**
     * Drawn in layers: similar boxes, then ticks and loops, then full-page boxes with their
     * sub-question marks, then the mask over all of them, then the index marker above the mask.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (similarQuestionList.size() > 0) {
            for (QuestionEntity item : similarQuestionList) {
                similarDesRect = calculateRect(item);
                indexAskRect = getFirstRect(item, false);
                drawRoundRect(canvas, item);
            }
        }

        if (listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                QuestionEntity item = listData.get(i);
                if (item.getCorrect_type() == QuestionType.Correct.getType()) {
                    if (item.getAns_result() == 1) {
                        desRect = calculateRect(item);
                        if (mRotationAngle == 90) {
                            canvas.drawBitmap(correctBitmap90, srcRect_H, desRect, null);
                        } else if (mRotationAngle == 270) {
                            canvas.drawBitmap(correctBitmap270, srcRect_H, desRect, null);
                        } else {
                            canvas.drawBitmap(correctBitmap, srcRect, desRect, null);
                        }
                    } else {
                        indexAskRect = getFirstRect(item, false);
                        drawRoundRect(canvas, item);
                    }
                }
                if (item.getCorrect_type() == QuestionType.FullPage.getType()) {
                    similarDesRect = calculateRect(item);
                    drawRoundRect(canvas, item);
                    List<QuestionEntity> subList = item.getSubList();
                    if (subList != null && subList.size() > 0) {
                        for (QuestionEntity subEntity : subList) {
                            // Copies the parent's corrected flag to each sub-question before it is
                            // drawn.
                            subEntity.setHasCorrect(item.getHasCorrect());
                            drawFullSubQuestion(subEntity, canvas);
                        }
                    }
                }
            }
        }

        drawMask(canvas);
        //画当前指示
        drawCurrentIndexBg(canvas);
    }

    /**
     * Draws the one-based number in the marker, at the smaller text size when it has three or more
     * digits. Then computes how far the host should scroll so the question top reaches centerY.
     */
    private void drawCurrentIndexBg(Canvas canvas) {
        if (null == mCurrentQuestion || TextUtils.isEmpty(mCurrentQuestionId)) {
            return;
        }

        float top = (float) (mCurrentQuestion.getTop_y() * realImgShowSize[1]) / imgHeight;
        top += originalPointY;

        indexAskRect = getFirstRect(mCurrentQuestion, false);
        canvas.drawBitmap(indexBitmap, indexTipsRect, indexAskRect, null);
        String index = currentIndex + "";
        if (index.length() > 2) {
            textPaint.setTextSize(smallTextSize);
        } else {
            textPaint.setTextSize(textSize);
        }
        float textY = indexAskRect.top + indexBitHeight / 2 + padding;
        canvas.drawText(index, indexAskRect.left + indexBitmap.getWidth() / 2, textY, textPaint);

        if (null != showCenterListener) {
            // Example: centerY 560, question top 1200 gives -640; a canScrollY of 760 leaves it,
            // and 640 is sent. A top of 300 gives a positive 260, which becomes 0. This runs on
            // every draw while a question is selected.
            showCenterY = (int) (centerY - top);
            if (showCenterY > 0) {
                showCenterY = 0;
            }
            if (Math.abs(showCenterY) > canScrollY) {
                showCenterY = (int) -canScrollY;
            }
            showCenterY = -showCenterY;
            showCenterListener.showCenter(showCenterY);
        }
    }

    /**
     * Last offset sent, reused when the card list asks for setCenter.
     */
    private int showCenterY;

    /**
     * Closes the card list when it is open; does nothing before the list exists.
     */
    public void hideErrorView() {
        //如果在出错误问提示弹窗
        if (mCorrectErrorView != null && mCorrectErrorView.isShow()) {
            mCorrectErrorView.show(false);
        }
    }

    /**
     * Stores the unpadded box in screen coordinates at the current layout. Zoom and pan are
     * applied later, at touch time, by rectContains.
     */
    private void setAskRectMap(int i, QuestionEntity questionEntity) {
        float left = (float) (questionEntity.getLeft_x() * realImgShowSize[0]) / imgWidth;
        float top = (float) (questionEntity.getTop_y() * realImgShowSize[1]) / imgHeight;
        float right = (float) (questionEntity.getQuestion_width() * realImgShowSize[0]) / imgWidth;
        float bottom = (float) (questionEntity.getQuestion_height() * realImgShowSize[1]) / imgHeight;
        left += originalPointX;
        top += originalPointY;
        right = left + right;
        bottom = top + bottom;

        RectF rectF = new RectF(left, top, right, bottom);
        askRectMap.put(rectF, i);
    }

    /**
     * Returns true when the back press only closed the card list.
     */
    public boolean onBackPressed() {
        //如果在出错误问提示弹窗
        if (mCorrectErrorView != null && mCorrectErrorView.isShow()) {
            mCorrectErrorView.show(false);
            return true;
        }
        return false;
    }

    /**
     * Tests stored boxes in map order and stops at the first hit with a valid index. It selects
     * that question, clears the first-question tips in sample mode, redraws and opens the card
     * list at that index. A miss closes an open list, or else tells the listener to drop the
     * selected state.
     */
    public void onResultViewTouch(float scaleCurrent, float distanceX, float distanceY,
                                     float centerX, float centerY, float currentX, float currentY) {
        if (getAskRectMap() == null || getAskRectMap().size() == 0) {
            return ;
        }
        boolean contains = false;
        for (Map.Entry<RectF, Integer> entry : getAskRectMap().entrySet()) {
            RectF key = entry.getKey();
            if (rectContains(key, scaleCurrent, distanceX, distanceY, centerX, centerY, currentX, currentY)) {
                int index = entry.getValue();
                if (index >= 0 && index < getAskList().size()) {
                    contains = true;
                    QuestionEntity item = askList.get(index);
                    currentIndex = index + 1;
                    mCurrentQuestionId = item.getQues_id();
                    mCurrentQuestion = item;
                    if (isSample) {
                        resetRect(firstAskRect);
                        resetRect(firstSimilarRect);
                    }
                    invalidate();

                    showErrorView(index);
                    break;
                }
            }
        }
        if (!contains) {
            if (mCorrectErrorView != null && mCorrectErrorView.isShow()) {
                mCorrectErrorView.show(false);
            } else if (showCenterListener != null) {
                //关闭选中态
                showCenterListener.onHide();
            }
        }
    }

    /**
     * Scales the box's top-left about the pinch centre, shifts it by the pan distance and scales
     * its size. All three branches give centre + (edge - centre) * scale. Example: left 100,
     * centreX 500, scale 2, distanceX -50 gives 500 - 800 - 50 = -350. The test includes the start
     * edge and excludes the stop edge; a zero or negative scale never matches.
     */
    private boolean rectContains(RectF key, float scaleCurrent, float distanceX, float distanceY, float centerX, float centerY, float currentX, float currentY) {
        //原始数据
        float startX, startY;
        //当前数据
        float currentStartX, currentStartY, currentStopX, currentStopY;
        //拉伸宽高
        float distanceWidth = key.width() * scaleCurrent;
        float distanceHeight = key.height() * scaleCurrent;
        //start<center,distance向left偏移，反之向right
        if (key.left < centerX) {
            startX = centerX - (centerX - key.left) * scaleCurrent;
        } else if (key.left > centerX) {
            startX = centerX + (key.left - centerX) * scaleCurrent;
        } else {
            startX = key.left;
        }
        currentStartX = startX + distanceX;

        if (key.top < centerY) {
            startY = centerY - (centerY - key.top) * scaleCurrent;
        } else if (key.top > centerY) {
            startY = centerY + (key.top - centerY) * scaleCurrent;
        } else {
            startY = key.top;
        }
        currentStartY = startY + distanceY;

        currentStopX = currentStartX + distanceWidth;
        currentStopY = currentStartY + distanceHeight;

        //拉伸太小消失
        if (currentStartX >= currentStopX || currentStartY >= currentStopY) {
            return false;
        }
        if (currentX >= currentStartX && currentX < currentStopX && currentY >= currentStartY && currentY < currentStopY) {
            return true;
        }
        return false;
    }

    /**
     * Centres an icon horizontally over the box. With showBottomArea it sizes the ask tip, its
     * bottom padding above the box top, lifted by errorPadding / 2 on notch screens. Otherwise it
     * sizes the index marker, its bottom on the box top. Example: box top 400 in view, padding 6,
     * marker 50 high gives bottom 400 and top 350.
     */
    private Rect getFirstRect(QuestionEntity question, boolean showBottomArea) {
        Rect rect = new Rect();
        float left = (float) (question.getLeft_x() * realImgShowSize[0]) / imgWidth;
        float top = (float) (question.getTop_y() * realImgShowSize[1]) / imgHeight;
        float right = (float) (question.getQuestion_width() * realImgShowSize[0]) / imgWidth;
        int centerX = (int) (originalPointX + left + right / 2);
        int centerY = (int) (originalPointY + top - padding);
        if (showBottomArea) {
            rect.left = centerX - askBitWidth / 2;
            rect.right = rect.left + askBitWidth;
            rect.bottom = centerY;
            rect.top = rect.bottom - askBitHeight - padding;
            if (isHasNotch) {
                rect.top -= errorPadding / 2;
                rect.bottom -= errorPadding / 2;
            }
        } else {
            rect.left = centerX - indexBitWidth / 2;
            rect.right = rect.left + indexBitWidth;
            rect.bottom = centerY + padding;
            rect.top = rect.bottom - indexBitHeight;
        }
        return rect;
    }

    private void translateFirstAsk(Canvas canvas) {
        //提示已显示过则不再执行（体验题除外）
        if (!isSample && SettingPrefHelper.getInstance().getQuestionTipsIsShow()) {
            return;
        }
        if (mFirstQuestion == null) {
            return;
        }
        if (firstAskRect == null) {
            firstAskRect = getFirstRect(mFirstQuestion, true);
        }
        if (isSample) {
            if (mFirstSimilarQuestion != null && firstSimilarRect == null) {
                firstSimilarRect = getFirstRect(mFirstSimilarQuestion, true);
            }
        }
        if (firstSimilarRect != null) {
            canvas.drawBitmap(similarTipsBitmap, askTipsRect, firstSimilarRect, null);
        }
        canvas.drawBitmap(askBitmap, askTipsRect, firstAskRect, null);

        if (mAnimator != null) return;
        mAnimator = ValueAnimator.ofInt(0, DeviceUtil.dip2px(mContext, 1));
        mAnimator.setDuration(4000);
        mAnimator.setInterpolator(new CycleInterpolator(5));
        mAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            changeRect(value, firstAskRect);
            changeRect(value, firstSimilarRect);
            invalidate();
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isSample) {
                    SettingPrefHelper.getInstance().setQuestionTipsIsShow();
                    resetRect(firstAskRect);
                    resetRect(firstSimilarRect);
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    private void changeRect(int value, Rect askRect) {
        if (askRect == null) {
            return;
        }
        askRect.top -= value;
        askRect.bottom -= value;
    }

    /**
     * Collapses the rect to zero size, so bitmaps drawn into it show nothing.
     */
    private void resetRect(Rect rect) {
        if (rect == null) {
            return;
        }
        rect.top = 0;
        rect.bottom = 0;
        rect.left = 0;
        rect.right = 0;
    }

    /**
     * 显示错题提问列表
     */
    private void showErrorView(int index) {
        if (mCorrectErrorView == null) {
            CorrectErrorView.OnCardStatusChangedListener listener = new CorrectErrorView.OnCardStatusChangedListener() {
                @Override
                public void onChanged(QuestionEntity changeEntity, int position) {
                    // Keeps the highlight and marker on the card the user swiped to.
                    mCurrentQuestionId = changeEntity.getQues_id();
                    currentIndex = position + 1;
                    mCurrentQuestion = changeEntity;
                    if (null != showCenterListener) {
                        showCenterListener.onPageSelected();
                    }
                    invalidate();
                }

                @Override
                public void onHide() {
                    // Clearing both id and question stops the mask and marker on the next draw.
                    mCurrentQuestionId = "";
                    mCurrentQuestion = null;
                    if (null != showCenterListener) {
                        showCenterListener.onHide();
                    }
                    invalidate();
                }

                @Override
                public void onQuestionStatusChange(int correctCount) {
                    // Removes the current card, drops its hit box and moves later box indices down
                    // by one, keeping them aligned with a list that lost one element there.
                    // Example: values 0,1,2,3 with index 2 removed become 0,1,2. The item that
                    // then occupies the same index becomes selected.
                    if (correctCount > 0) {
                        // This local shadows the field, so the field is written through
                        // CorrectionResultView.this below.
                        final int currentIndex = askList.indexOf(mCurrentQuestion);
                        mCorrectErrorView.removeData(mCurrentQuestion);
                        if (askRectMap != null && askRectMap.size() > 0) {
                            Iterator<Map.Entry<RectF, Integer>> iterator = askRectMap.entrySet().iterator();
                            boolean flag = false;
                            while (iterator.hasNext()) {
                                Map.Entry<RectF, Integer> entry = iterator.next();
                                if (entry.getValue() == currentIndex) {
                                    iterator.remove();
                                    flag = true;
                                } else if (entry.getValue() > currentIndex) {
                                    entry.setValue(entry.getValue() - 1);
                                }
                            }
                        }
                        if (currentIndex <= askList.size() - 1) {
                            final QuestionEntity item = askList.get(currentIndex);
                            mCurrentQuestionId = item.getQues_id();
                            CorrectionResultView.this.currentIndex = currentIndex + 1;
                            mCurrentQuestion = item;
                        }
                        if (null != showCenterListener) {
                            showCenterListener.changeQuestionCountTitle(correctCount);
                        }
                    }
                    invalidate();
                    // Closes the list once needCloseAfterStatusChange reports that nothing is left
                    // to handle.
                    boolean flag = needCloseAfterStatusChange();
                    if (flag) {
                        hideErrorView();
                    }
                }

                @Override
                public void setCenter() {
                    if (null != showCenterListener) {
                        // Re-sends the last offset from drawCurrentIndexBg.
                        showCenterListener.showCenter(showCenterY);
                    }
                }

                @Override
                public void beginHideScroll(int exitHeight) {
                    if (null != showCenterListener) {
                        if (isSample) {
                            // Sample mode shortens the closing scroll by three errorPadding.
                            exitHeight = exitHeight - errorPadding * 3;
                        }
                        showCenterListener.closeScroll(exitHeight);
                    }
                }

                @Override
                public void changeQuestionToServer(String text, int changeType, String ques_id) {
                    if (null != showCenterListener) {
                        showCenterListener.changeQuestionToServer(text, changeType, ques_id);
                    }
                }
            };
            mCorrectErrorView = new CorrectErrorView(mContext, mImageUrl, askList, index, isSample, correctionEntity, listener);
            if (analyzeList != null) {
                mCorrectErrorView.setAnalyzeList(analyzeList);
            }
            if (similarList != null) {
                mCorrectErrorView.setSimilarList(similarList);
            }
        } else {
            mCorrectErrorView.show(true);
            mCorrectErrorView.setCurrentItem(index);
        }
    }

    /**
     * Without similar questions, the list closes only when askList is empty. With them, it stays
     * open while any similar question has a user answer and a change type of 0. Otherwise it
     * closes, and a null list also closes it.
     */
    private boolean needCloseAfterStatusChange() {

        if (null == askList) {
            return true;
        }
        boolean hasSimilarQuestion = false;
        for (QuestionEntity q : askList) {
            if (q.getCorrect_type() == QuestionType.Similar.getType()) {
                hasSimilarQuestion = true;
                break;
            }
        }
        if (!hasSimilarQuestion) {
            return CommonUtils.isEmpty(askList);
        }
        for (QuestionEntity q : askList) {
            if (q.getUser_has_answer() && q.getCorrect_type() == QuestionType.Similar.getType() && q.getUser_change_type() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the field itself, so changes by callers affect hit testing.
     */
    public Map<RectF, Integer> getAskRectMap() {
        return askRectMap;
    }

    public List<QuestionEntity> getAskList() {
        return askList;
    }

    /**
     * Must be set before setViewOriginalPoint and setDataResult, which read it for centerY,
     * cropping and first-tip lookup.
     */
    public void setSample(boolean sample) {
        isSample = sample;
    }

    /**
     * Kept for a card list built later and pushed into one that already exists.
     */
    public void setAnalyzeList(HashMap<String, AnalyzeEntity> analyzeList) {
        this.analyzeList = analyzeList;
        if (mCorrectErrorView != null) {
            mCorrectErrorView.setAnalyzeList(analyzeList);
        }
    }

    /**
     * Kept for a card list built later and pushed into one that already exists.
     */
    public void setSimilarList(HashMap<String, SimilarEntity> similarList) {
        this.similarList = similarList;
        if (mCorrectErrorView != null) {
            mCorrectErrorView.setSimilarList(similarList);
        }
    }

    /**
     * Draws the dim fill in its own layer and cuts the selected shape out with SRC_OUT: an oval
     * for right-or-wrong items, a rounded box otherwise. The shape is grown by one pixel each
     * side. The xfermode stays on the paint, but the next dim fill still shows because a new layer
     * is empty and SRC_OUT keeps the source where the destination is transparent.
     */
    private void drawMask(Canvas canvas) {
        //当前提问元素不为空时绘制遮罩
        if (null != mCurrentQuestion) {
            try {
                float left = (float) (mCurrentQuestion.getLeft_x() * realImgShowSize[0]) / imgWidth;
                float top = (float) (mCurrentQuestion.getTop_y() * realImgShowSize[1]) / imgHeight;
                float right = (float) (mCurrentQuestion.getQuestion_width() * realImgShowSize[0]) / imgWidth;
                float bottom = (float) (mCurrentQuestion.getQuestion_height() * realImgShowSize[1]) / imgHeight;

                left += originalPointX;
                top += originalPointY;
                left -= 1;
                top -= 1;
                right = left + right + 2;
                bottom = top + bottom + 2;
                if (realImgShowSize[0] - right < 0) {
                    right = realImgShowSize[0];//不能超过图片框
                }
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                int leftV = 0;
                int topV = 0;
                //设置背景
                int sc = canvas.saveLayer(leftV, topV, width, height, null, Canvas.ALL_SAVE_FLAG);
                mBackgroundPaint.setColor(mBgColor);
                canvas.drawRect(new Rect(leftV, topV, width, height), mBackgroundPaint);
                mBackgroundPaint.setXfermode(mXfermode);
                mBackgroundPaint.setColor(mActiveBgColor);
                if (mCurrentQuestion.getItemType() == QuestionType.Correct.getType()) {
                    canvas.drawOval(new RectF(left, top, right, bottom), mBackgroundPaint);
                } else {
                    RectF rectF = new RectF(left, top, right, bottom);
                    canvas.drawRoundRect(rectF, askRectRadius, askRectRadius, mBackgroundPaint);
                }
                // Composites the layer back, applying the cut-out to the view.
                canvas.restoreToCount(sc);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setShowCenterListener(OnShowCenterListener showCenterListener) {
        this.showCenterListener = showCenterListener;
    }

    /**
     * Stops the animator and detaches the card list; exceptions are printed and ignored.
     */
    public void onDestroy() {
        try {
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator.removeAllUpdateListeners();
            }
            if (mCorrectErrorView != null) {
                mCorrectErrorView.detachView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean correctErrorViewIsShow() {
        return mCorrectErrorView != null && mCorrectErrorView.isShow();
    }

    /**
     * Host callbacks: showCenter gets a scroll offset of zero or more, closeScroll the height for
     * the closing scroll, changeQuestionCountTitle the count reported by the card list, and
     * changeQuestionToServer is passed through unchanged.
     */
    public interface OnShowCenterListener {
        void showCenter(int showCenterY);

        void onPageSelected();

        void onHide();

        void changeQuestionCountTitle(int correctCount);

        void closeScroll(int exitHeight);

        void changeQuestionToServer(String text, int changeType, String ques_id);
    }
}
