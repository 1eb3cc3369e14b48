/*
 * Draws a circular lens that shows the area of mImage around a chosen image point, placed near the
 * top edge of the view. setImage supplies the bitmap and sets the lens radius in static fields,
 * which every instance shares. update maps a touch point back into image coordinates through the
 * inverse of the caller's matrix, picks the lens centre and redraws. onDraw shifts and rotates the
 * bitmap so that point sits at the lens centre, clips it to a circle, and adds a crosshair and a
 * ring. dismiss hides the lens by setting the centre to -1.
 */
package com.pelrofen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("NewApi")
public class MagnifierView extends View {
	private static final String TAG = "MagnifierView";
	
	private static float BOTTOM_HEIGHT = 90;
	private static float RADIUS = 60;
	private static float FINGURE_WIDTH = 60;
	
	public Bitmap mImage;
	public float mPointX;
	public float mPointY;
	public float imgWidth;
	public float imgHeight;
	
	public Bitmap mBg;
	public boolean isRect;
	public float mStart1X;
	public float mStart1Y;
	
	public Matrix mMatrix = new Matrix();
	public Path mPath = new Path();
	
	private float mOffset;
	/**
	 * A value of -1 in cx or cy tells onDraw to draw nothing.
	 */
	public float cx = -1;
	public float cy = -1;
	
	public int mRotate = 0;

	public MagnifierView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewLayerType();
	}

	public MagnifierView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewLayerType();
	}

	public MagnifierView(Context context,Bitmap image ) {
		super(context);
		this.mImage = image;
		initViewLayerType();
	}

	/**
	 * Touches inside the top-left square of side mOffset move the lens to the top-right, so the
	 * finger does not cover it. Otherwise it sits at the top-left. With radius 60, mOffset is 180:
	 * a touch at (100,50) gives cx = width-65 and cy = 65, while (300,50) gives cx = 60 and cy =
	 * 65.
	 */
	private void figureCenter(float x, float y) {
		if (x < mOffset && y < mOffset) {
			cx = this.getWidth() - RADIUS - 5;
			cy = RADIUS + 5;
		} else {
			cx = RADIUS;
			cy = RADIUS + 5;
		}
	}

	private void initViewLayerType() {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	private void recycleBitmap(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}

	public void dismiss() {
		cx = -1;
		cy = -1;

		this.invalidate();
		this.setVisibility(View.GONE);

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Only mBg is released here; mImage is kept until recycleAllBitmap.
		recycleBitmap(mBg);
		mBg = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cx < 0 || cy < 0) {
			return;
		}
		
		if(mImage != null && !mImage.isRecycled()){
			mMatrix.reset();
			// The translation moves image point (mPointX,mPointY) onto (cx,cy). For example,
			// (200,300) with a centre of (60,65) shifts by (-140,-235). The rotation then turns
			// the image about the lens centre.
			mMatrix.postTranslate(-mPointX + cx, -mPointY + cy);
			mMatrix.postRotate(mRotate,cx,cy);
			mPath.reset();
			mPath.addCircle(cx, cy, RADIUS - 6, Path.Direction.CW);

			canvas.save();

			try {
				canvas.clipPath(mPath, Region.Op.INTERSECT);
			} catch (UnsupportedOperationException e) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			// Fills the clipped circle with black so any part of the lens outside the bitmap shows
			// black.
			canvas.drawColor(Color.BLACK);

			canvas.drawBitmap(mImage, mMatrix, null);
			canvas.restore();
			Paint mFocusPaint = new Paint();
			mFocusPaint.setColor(Color.WHITE);

			canvas.drawLine(cx - 10, cy, cx + 10, cy, mFocusPaint);
			canvas.drawLine(cx, cy - 10, cx, cy + 10, mFocusPaint);

			mFocusPaint.setStyle(Paint.Style.STROKE);
			mFocusPaint.setAntiAlias(true);
			mFocusPaint.setStrokeWidth(4);

			// The 4-pixel stroke on a circle of RADIUS-4 covers RADIUS-6 to RADIUS-2, which hides
			// the edge of the clip circle of RADIUS-6.
			canvas.drawCircle(cx, cy, RADIUS - 4, mFocusPaint);
		}
		
	}

	public void recycleAllBitmap() {
		if (mBg != null && !mBg.isRecycled()) {
			mBg.recycle();
			mBg = null;
		}

		if (mImage != null && !mImage.isRecycled()) {
			mImage.recycle();
			mImage = null;
		}

	}

	public void recycleBGBitmap() {
		if (mBg != null && !mBg.isRecycled()) {
			mBg.recycle();
			mBg = null;
		}
	}

	/**
	 * Sets the image to magnify and the lens dimensions.
	 * 
	 * @param bmp
	 * @param rectF
	 * @param radius
	 * @param bottomOffset
	 * @param bgBmp
	 */
	public void setImage(Bitmap bmp, RectF rectF, float radius,
			float bottomOffset, Bitmap bgBmp) {
		this.mImage = bmp;
		this.imgWidth = rectF.right;
		this.imgHeight = rectF.bottom;
		this.mBg = bgBmp;

		// These are static fields, so the new radius and offset apply to every MagnifierView.
		this.RADIUS = radius;
		this.BOTTOM_HEIGHT = bottomOffset;
		FINGURE_WIDTH = radius;
		// Makes the top-left trigger square three radii wide. Until this runs, mOffset is 0, so a
		// non-negative touch never moves the lens to the right.
		this.mOffset = radius + 2 * FINGURE_WIDTH;
	}

	/**
	 * Maps the touch point cur_x, cur_y back into image coordinates through
	 * the inverse of mtx and shows the magnifier there.
	 */
	public void update(float cur_x, float cur_y, int rotation, Matrix mtx) {
		float[] dst = new float[2];

		float[] src = { cur_x, cur_y };

		Matrix m = new Matrix();
		// Maps a screen point back into bitmap coordinates, which onDraw then centres in the lens.
		mtx.invert(m);

		m.mapPoints(dst, src);

		mPointX = dst[0];
		mPointY = dst[1];

		mRotate = rotation;
		figureCenter(cur_x, cur_y);
		invalidate();
		if (this.getVisibility() != View.VISIBLE) this.setVisibility(View.VISIBLE);
	}
}
