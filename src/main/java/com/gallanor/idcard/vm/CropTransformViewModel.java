/*
 * Rotates an ID card image inside a CropImageView while keeping the crop corners aligned with the
 * picture. initCardInfo must run first: it loads initialBitmap and rescales the card's stored
 * corners into that bitmap's pixels as cropPoints. Each rotate call adds its turn to
 * displayMatrix, redraws initialBitmap through it, and maps both the view's current corners and
 * cropPoints through a matching per-turn matrix. toggleCrop switches the view between the whole
 * image and a copy of cropPoints, and fullCrop records which one is shown.
 */
package com.gallanor.idcard.vm;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.idcard.entity.IdCardInfo;
import com.gallanor.idcard.utils.IdCardUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.opencv.SmartCropper;

public class CropTransformViewModel extends BaseViewModel {

  private static final String TAG = "CropTransformViewModel";

  /**
   * Holds every rotation and scale applied since construction and is always applied to
   * initialBitmap, so each redraw resamples the source once instead of compounding earlier rotated
   * bitmaps.
   */
  public Matrix displayMatrix = new Matrix();
  /**
   * Running sum of the degrees passed to rotate, never wrapped, so four 90-degree turns leave 360.
   */
  public int rotation = 0;
  public IdCardInfo cardInfo;
  public Bitmap initialBitmap;
  public float fitScale;
  /**
   * Product of the per-turn scale factors chosen in rotate.
   */
  public float totalScale = 1f;
  /**
   * Starting corners in the current display's pixels; rotate keeps them in step so toggleCrop can
   * restore them.
   */
  public Point[] cropPoints;
  public boolean fullCrop = false;

  /**
   * Returns null when SmartCropper.checkPoints rejects the points. Each mapped coordinate is cut to int, for
   * example 10.7 becomes 10, so repeated turns can drift by a pixel.
   */
  private Point[] mapCropPoints(Point[] points, Matrix matrix) {
    if (!SmartCropper.checkPoints(points)) {
      return null;
    }
    // Corners flattened into x,y pairs, the layout Matrix.mapPoints expects; it overwrites this
    // array in place.
    float[] data = {
        points[0].x, points[0].y,
        points[1].x, points[1].y,
        points[2].x, points[2].y,
        points[3].x, points[3].y
    };
    matrix.mapPoints(data);
    Point[] croppedPoints =
        new Point[]{new Point((int) data[0], (int) data[1]), new Point((int) data[2], (int) data[3]),
            new Point((int) data[4], (int) data[5]), new Point((int) data[6], (int) data[7])};
    return croppedPoints;
  }

  /**
   * Builds new Point objects so later changes to the copy leave the source untouched; any length
   * other than four yields null.
   */
  public Point[] copyPoints(Point[] origin) {
    if (origin.length != 4) {
      return null;
    }
    Point[] points = new Point[4];
    for (int i = 0; i < origin.length; i++) {
      points[i] = new Point(origin[i].x, origin[i].y);
    }
    return points;
  }

  /**
   * getRotation is read here as the pixel width the stored corners refer to; IdPreviewViewModel
   * stores the bitmap width there, and the saved JPEG path under setNumber.
   */
  public void initCardInfo(IdCardInfo info) {
    cardInfo = info;
    initialBitmap = BitmapUtils.decodeFileForScreen(ApplicationKt.getApplication(),
        cardInfo.getNumber());
    LogUtils.d(TAG, "mInitialBitmap:width:" + initialBitmap.getWidth() + " height:" + initialBitmap.getHeight());
    LogUtils.d(TAG, "preCropWidth:" + cardInfo.getRotation());
    // The value is the divisor below, so zero or a negative width throws before it is used.
    if (cardInfo.getRotation() <= 0) {
      throw new IllegalAccessError("width must be >0");
    }
    // Ratio of the decoded width to that stored width, e.g. 1080 / 2160 = 0.5, handed to
    // scalePoints together with the stored corners.
    float scale = (float) initialBitmap.getWidth() / cardInfo.getRotation();
    LogUtils.d(TAG, "scale:" + scale);
    cropPoints = IdCardUtils.scalePoints(cardInfo.getCropPoints(), scale);
  }

  public void rotate(int rotate, CropImageView view) {
    // fitScale is computed only on the first call: the larger of bitmap width and view content
    // width over bitmap height, inverted when above 1 so it ends at most 1, e.g. a 1600x1000
    // bitmap in a 1000 px view gives 1.6, stored as 0.625.
    if (fitScale == 0) {
      fitScale = (float) Math.max(initialBitmap.getWidth(),
          view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / initialBitmap.getHeight();
      if (fitScale > 1f) {
        fitScale = 1 / fitScale;
      }
    }
    rotation += rotate;
    Bitmap rotateBitmap = view.getBitmap();
    Point[] points = view.getCropPoints();
    int width = rotateBitmap.getWidth();
    int height = rotateBitmap.getHeight();
    // 90和270的整数倍
    float scale;
    // Integer division makes this true only for odd multiples of 90 such as 90, 270 or -90, the
    // turns that swap width and height; 45 or 180 keep scale at 1.
    if ((rotate / 90) % 2 != 0) {
      // A portrait bitmap shrinks by fitScale as it turns landscape and a landscape one grows by 1
      // / fitScale, so a turn and a following turn cancel out in totalScale.
      if ((float) width / height < 1f) {
        scale = fitScale;
      } else {
        scale = 1 / fitScale;
      }
    } else {
      scale = 1f;
    }
    totalScale = totalScale * scale;
    int centerX = width / 2;
    int centerY = height / 2;
    // Per-turn matrix about the current bitmap's centre, used only for the corners; displayMatrix
    // receives the same operations on top of all earlier turns.
    Matrix transMatrix = new Matrix();
    transMatrix.postRotate(rotate, centerX, centerY);
    transMatrix.postScale(scale, scale, centerX, centerY);

    displayMatrix.postRotate(rotate, centerX, centerY);
    displayMatrix.postScale(scale, scale, centerX, centerY);
    Bitmap transformedOriImg = createTransformedBitmap(initialBitmap, displayMatrix);
    view.setImageBitmap(transformedOriImg);
    Point[] transPoints = mapCropPoints(points, transMatrix);
    if ((rotate / 90) % 2 != 0) {
      // createBitmap sizes its result to the transformed bounds and moves them to the origin, so
      // mapped corners are shifted by the offset of those bounds; e.g. with scale 1, a 1000x600
      // bitmap turned 90 degrees maps corner (0,0) to (800,-200), and subtracting paddingX 200 and
      // paddingY -200 gives (600,0), the top-right of the 600x1000 result.
      float paddingY = (rotateBitmap.getHeight() - rotateBitmap.getWidth() * scale) / 2;
      float paddingX = (rotateBitmap.getWidth() - rotateBitmap.getHeight() * scale) / 2;
      LogUtils.d(TAG, "rotate: paddingY = " + paddingY + ", paddingX = " + paddingX);
      for (Point p : transPoints) {
        p.y = (int)(p.y - paddingY);
        p.x = (int)(p.x - paddingX);
      }
    }
    view.setCropPoints(transPoints);

    // 调整起始角点
    cropPoints = mapCropPoints(cropPoints, transMatrix);
    // cropPoints were just mapped by the same per-turn matrix and get the same shift here, so they
    // stay in the new display's pixels.
    if ((rotate / 90) % 2 != 0) {
      float paddingY = (rotateBitmap.getHeight() - rotateBitmap.getWidth() * scale) / 2;
      float paddingX = (rotateBitmap.getWidth() - rotateBitmap.getHeight() * scale) / 2;
      LogUtils.d(TAG, "rotate: paddingY = " + paddingY + ", paddingX = " + paddingX);
      for (Point p : cropPoints) {
        p.y = (int)(p.y - paddingY);
        p.x = (int)(p.x - paddingX);
      }
    }
  }

  /**
   * Passing a copy keeps cropPoints' own Point objects out of the view, so nothing the view does
   * to them reaches cropPoints.
   */
  public void toggleCrop(CropImageView view) {
    if (fullCrop) {
      view.setCropPoints(copyPoints(cropPoints));
    } else {
      view.setFullImgCrop();
    }
    fullCrop = !fullCrop;
  }

  /**
   * The true flag filters while scaling, and the result takes the size of the transformed bounds.
   */
  private Bitmap createTransformedBitmap(Bitmap bitmap, Matrix matrix) {
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }
}
