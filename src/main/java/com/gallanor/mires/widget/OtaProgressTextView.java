/*
 * Draws a progress percentage centred in the view in two colors. The part left of the progress
 * point is white and the rest is blue, so the text changes color as the bar fills behind it. At
 * 100 the percentage is replaced by a string resource. Width and height are cached in onLayout,
 * and setProgress clamps the value and redraws.
 */
package com.gallanor.mires.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.mires.R;

public class OtaProgressTextView extends View {
    private int mProgress;
    private Paint mTextPaint;
    private float mTextSize;
    private float mWidth;
    private float mHeight;
    private Context mContext;

    public OtaProgressTextView(Context context) {
        this(context,null);
    }

    public OtaProgressTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtaProgressTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        mTextPaint = new Paint();
        mTextSize= DisplayUtils.dp2px(context,16.0f);
        mTextPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text=mProgress+"%";
        // Only exactly 100 swaps in the resource string. setProgress clamps higher values down to
        // 100, so they get here too.
        if(mProgress==100){
            text=mContext.getResources().getString(R.string.ota_status_installing);
        }
        //设置文字基于中心对齐
        float textLength = mTextPaint.measureText(text);
        //保存画布
        canvas.save();
        //裁剪白字
        canvas.clipRect(0,0,mWidth*mProgress/100,mHeight);
        //白色
        mTextPaint.setColor(mContext.getResources().getColor(R.color.white));
        // The baseline is placed at (height + textSize - descent)/2 to centre the glyphs
        // vertically. The clip first limits this white pass to the left progress fraction: width
        // 200 at 30% keeps x 0..60.
        canvas.drawText(text,(mWidth-textLength)/2,(mHeight+mTextSize-mTextPaint.descent())/2,mTextPaint);
        //恢复画布
        canvas.restore();
        // The second pass uses DIFFERENCE with the same rectangle, so blue is drawn only where
        // white was not. Together the two passes cover the text exactly once.
        canvas.save();
        //裁剪蓝字
        canvas.clipRect(0,0,mWidth*mProgress/100,mHeight,Region.Op.DIFFERENCE);
        mTextPaint.setColor(mContext.getResources().getColor(R.color.blue_highlight));
        canvas.drawText(text,(mWidth-textLength)/2,(mHeight+mTextSize-mTextPaint.descent())/2,mTextPaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until the first layout both sizes are 0, so the clip rectangle is empty and the text is
        // drawn at the top-left.
        mWidth=getWidth();
        mHeight=getHeight();
    }

    /**
     * Clamped to 0..100 so the clip width never goes past the view width or below zero.
     */
    public void setProgress(int progress){
        if(progress>100){
            progress=100;
        }
        if(progress<0){
            progress=0;
        }
        mProgress=progress;
        invalidate();
    }



}
