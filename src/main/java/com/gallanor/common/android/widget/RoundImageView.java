/*
 * Image view that draws its drawable with rounded corners. Instead of the normal image drawing, it
 * paints a round rectangle filled through a bitmap shader. Each onDraw turns the current drawable
 * into a bitmap, scales it to cover the whole view, and fills the view bounds with a 10 px corner
 * radius.
 */
package com.gallanor.common.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    //数据渲染
    private BitmapShader shader;
    //圆角大小
    private int cornerRadius = 10;

    //做matrix缩放
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //抗锯齿
        paint.setAntiAlias(true);
    }

    /**
     *将Drawable转换成Bitmap
     */
    private Bitmap toBitmap(Drawable drawable){
        //如果是BitmapDrawable类型的
        if(drawable instanceof BitmapDrawable){
            return ((BitmapDrawable)drawable).getBitmap();
        }
        //不是的话，生成一个Bitmap，Drawable转换成Bitmap
        int width = drawable.getIntrinsicWidth()<=0?getWidth():drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight()<=0?getHeight():drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so with no drawable nothing is drawn at all.
        if(getDrawable()==null)
            return;
        //将Drawable转换成Bitmap
        Bitmap bitmap = toBitmap(getDrawable());
        //复制图片的像素点
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //图片宽度和显示的宽度不一致，需要计算缩放比例
        float scale  = 1.0f;
        if((bitmap.getWidth()!=getWidth())||(bitmap.getHeight()!=getHeight())){
            // Taking the larger ratio makes the image cover the view. Example: a 200 x 100 bitmap
            // in a 300 x 300 view gives max(1.5, 3) = 3, so it becomes 600 x 300 and the part
            // beyond the right edge is cut off. The matrix only scales, so the image stays
            // anchored at the top-left.
            scale = Math.max(getWidth()*1.0f/bitmap.getWidth(),getHeight()*1.0f/bitmap.getHeight());
        }
        //对缩放图片
        matrix.setScale(scale, scale);
        //为shader，设置渲染图片的Matrix
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

}
