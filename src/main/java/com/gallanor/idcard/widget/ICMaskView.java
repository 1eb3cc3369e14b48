/*
 * Draws a dimmed layer over the whole view except a centred rectangular hole, then draws a guide
 * image inside the hole: a portrait-side image for type 0 and an emblem-side image otherwise.
 * onLayout derives the hole from the view size and scales both source bitmaps to fit it. onDraw
 * uses those scaled bitmaps, so drawing depends on a layout pass having run first. setIcType
 * redraws only when the type actually changes.
 */
package com.gallanor.idcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.idcard.R;

public class ICMaskView extends View {
    private int icType = 0;//0 绘制人像面遮罩，其他绘制国徽面遮罩
    private int holeLeft, holeRight, holeTop, holeBottom, viewWidth, viewHeight;
    private int maskColor;//背景遮罩层
    private Paint paint;
    /**
     * Both originals are decoded once at construction, and the scaled copies are rebuilt on every
     * layout.
     */
    private Bitmap portraitBitmap, emblemBitmap, scaledPortrait, scaledEmblem;
    private Rect maskRect = new Rect();

    public ICMaskView(Context context) {
        this(context, null);
    }

    public ICMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ICMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        maskColor = getResources().getColor(R.color.black_50_transparent);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(9);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        emblemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mask_emblem);
        portraitBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mask_portrait);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect r = new Rect(holeLeft, holeTop, holeRight, holeBottom);
        canvas.save();
        // DIFFERENCE clipping leaves the hole unpainted, so the mask colour covers only the area
        // around it. The save and restore pair removes the clip again so the guide bitmap can
        // still be drawn inside the hole.
        canvas.clipRect(r, Region.Op.DIFFERENCE);
        canvas.drawColor(maskColor);
        canvas.restore();
        if (icType == 0) {
            canvas.drawBitmap(scaledPortrait, holeLeft, holeTop, new Paint());
        } else {
            canvas.drawBitmap(scaledEmblem, holeLeft, holeTop, new Paint());
        }
    }

    /**
     * 根据视图尺寸计算镂空区域，并缩放遮罩图片
     *
     * @param changed Whether the view size or position has changed.
     * @param left    Left position, relative to parent.
     * @param top     Top position, relative to parent.
     * @param right   Right position, relative to parent.
     * @param bottom  Bottom position, relative to parent.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Insets a 1080x1440 view to a hole running from 60 to 1020 across and from 417 to 1023
        // down, giving 960x606. The hole is symmetric because right and bottom mirror left and
        // top.
        holeLeft = viewWidth / 18;
        holeRight = viewWidth - holeLeft;
        holeTop = viewHeight * 417 / 1440;
        holeBottom = viewHeight - holeTop;
        scaledEmblem = BitmapUtils.scaleBitmap(emblemBitmap, holeRight - holeLeft, holeBottom - holeTop);
        scaledPortrait = BitmapUtils.scaleBitmap(portraitBitmap, holeRight - holeLeft, holeBottom - holeTop);
    }

    public void setIcType(int icType) {
        // Skips invalidate when the type is unchanged, so repeated calls cost no redraw.
        if (this.icType != icType){
            this.icType = icType;
            invalidate();
        }
    }

    public int getIcType() {
        return this.icType;
    }
}
