package com.gallanor.photo_edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;

/**
 * The crop overlay of the ID and visa photo screen: over the crop frame it draws the outline of a
 * model head for the chosen photo size, so the user can line the face up with it.
 */
public class VisaOverlayView extends CustomOverlalyerView {
    private Bitmap visaModel;

    public VisaOverlayView(Context context) {
        super(context);
    }

    public VisaOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisaOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisaResourcePhoto(@DrawableRes int resId) {
        visaModel = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visaModel != null && !getCropViewRect().isEmpty()) {
            canvas.drawBitmap(visaModel, null, getCropViewRect(), null);
        }
    }
}
