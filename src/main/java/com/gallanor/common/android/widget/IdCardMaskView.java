/*
 * Shows a card template image centred in the view, with the area around it painted solid black.
 * onLayout fits the template's aspect ratio into the view minus a fixed margin on each side. It
 * then computes the offsets, the clip rectangle and the scaled bitmap that onDraw uses, so drawing
 * before the first layout would find them unset.
 */
package com.gallanor.common.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.common.android.R;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.foundation.design.DisplayUtils;

public class IdCardMaskView extends View {

    private Bitmap modelBitmap, scaledBitmap;
    private int marginDp = 40;
    private int marginPx;
    private int offsetX, offsetY;
    private Rect clipRect;
    private int cardWidth, cardHeight;

    private Context context;

    public IdCardMaskView(Context context) {
        this(context, null);
    }

    public IdCardMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadResources();
    }

    private void loadResources() {
        modelBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.idcard_model);
        marginPx = DisplayUtils.dip2px(context, marginDp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        canvas.drawColor(getResources().getColor(R.color.black));
        canvas.restore();
        canvas.drawBitmap(scaledBitmap, offsetX, offsetY, new Paint());
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cardWidth = getWidth() - 2 * marginPx;
        cardHeight = getHeight() - 2 * marginPx;
        // 按模板图片的宽高比适配可用区域
        if (cardWidth * modelBitmap.getHeight() < cardHeight * modelBitmap.getWidth()) {
            cardHeight = cardWidth * modelBitmap.getHeight() / modelBitmap.getWidth();
        } else {
            cardWidth = cardHeight * modelBitmap.getWidth() / modelBitmap.getHeight();
        }
        offsetX = (getWidth() - cardWidth) / 2;
        offsetY = (getHeight() - cardHeight) / 2;
        // Built from the symmetric offsets, so it can be one pixel larger than the card when the
        // leftover space is odd. In the example it spans 680 to 1240, which is 560 px tall against
        // a card height of 559.
        clipRect = new Rect(offsetX, offsetY, getWidth() - offsetX, getHeight() - offsetY);
        scaledBitmap = BitmapUtils.scaleBitmap(modelBitmap, cardWidth, cardHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
