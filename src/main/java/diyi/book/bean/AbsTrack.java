/*
 * Holds the state of one tile: its scaled and shadow bitmaps, the rectangles that place it, and
 * flags for whether it was tapped and whether its life has ended. contains tests a point against
 * the click area, realContains tests it against the tile rectangle, and distance measures from a
 * point to the centre of the tile rectangle.
 */
package diyi.book.bean;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

public abstract class AbsTrack implements Serializable {
    /** 最终转变的图片 */
    public Bitmap scaleBitmap;

    /** 最终成功转变为方片的阴影图 */
    public Bitmap shadowScaleBitmap;

    /** 全局矩形，原图宽度高度 */
    public Rect globalRect;

    /** 原图位于自己的矩形区域，有可能是局部矩形，也有可能等于globalRect */
    public RectF originalRect;

    public RectF bmpDstRect;

    /** 缩放倍数 */
    public float maxScale;

    /** 方片矩形 */
    public RectF trackRect;

    /** 实际需要缩放以后的矩形 */
    public RectF scaleRect;

    /** 是否点击到此Track */
    public boolean isClick;

    /** 此Track的点击区域 */
    public RectF clickRect;

    /** 此方块生命周期是否结束 */
    public boolean isFinish;

    public boolean contains(float x, float y) {
        // A tile with no click area yet is never hit, instead of throwing.
        if (clickRect == null) return false;
        return clickRect.contains(x, y);
    }

    /**
     * Tests the tile's own rectangle rather than the click area, which may differ from it.
     */
    public boolean realContains(float x, float y) {
        if (trackRect == null) return false;
        return trackRect.contains(x, y);
    }

    public double distance(float x, float y) {
        // This is the Euclidean distance to the centre of trackRect, which must already be set
        // because there is no null check here. With a centre at (10, 10) and a point at (13, 14),
        // it gives sqrt(9 + 16) = 5.
        return Math.sqrt((x - trackRect.centerX()) * (x - trackRect.centerX()) + (y - trackRect.centerY()) * (y - trackRect.centerY()));
    }

    @Override
    public String toString() {
        return "AbsTrack{" +
                "scaleBitmap=" + scaleBitmap +
                ", shadowScaleBitmap=" + shadowScaleBitmap +
                ", globalRect=" + globalRect +
                ", originalRect=" + originalRect +
                ", maxScale=" + maxScale +
                ", trackRect=" + trackRect +
                ", scaleRect=" + scaleRect +
                ", isClick=" + isClick +
                ", clickRect=" + clickRect +
                ", isFinish=" + isFinish +
                '}';
    }
}
