/*
 * Draws click-read areas over a zoomable page image. Each track's bounds are fractions of the page
 * bitmap, which are scaled by the size given to setBmpSize and then mapped through the PhotoView
 * image matrix, so the outlines follow zoom and pan. drawAllClickRead outlines every track. When
 * the guide is enabled, everything outside a slightly enlarged rounded area around the selected
 * track is dimmed. setTrackInfo picks that track by trying position rules in a fixed order, and
 * callers can override the choice with setSelectTrack.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.ArrayList;

import jalrorix.booksdk.bean.Book;

import uk.co.senab.photoview.PhotoView;

public class GuideClickReadView extends PhotoView {
    /**
     * A single rectangle reused for every track on each draw, so no objects are allocated inside
     * onDraw.
     */
    private RectF mRect2 = new RectF();
    private float radius;
    /**
     * Page bitmap size in pixels; both values must be nonzero before onDraw adds anything on top
     * of the image.
     */
    private int bmpW, bmpH;
    private int mColor2;
    private ArrayList<Book.TrackInfo> allTracks;
    private boolean drawAllRect;
    private Paint rectPaint;
    private Book.TrackInfo selectTrack;
    boolean showGuideRead = false;
    Paint paint;
    Path path;

    public GuideClickReadView(Context context) {
        this(context, null);
    }

    public GuideClickReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideClickReadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mColor2 = ContextCompat.getColor(context, R.color.click_read_guide_color);
        // The corner radius is given in bitmap coordinates, so it grows and shrinks with the zoom
        // because the image matrix is applied.
        radius = 6f;
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStrokeWidth(2f);
        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
    }

    public void drawAllClickRead() {
        drawAllRect = true;
        invalidate();
    }

    public void setShowGuideRead(boolean showGuideRead) {
        this.showGuideRead = showGuideRead;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No outlines or overlay are drawn until setBmpSize gives a nonzero size on both axes.
        if (bmpW == 0 || bmpH == 0) return;
        canvas.save();
        // Maps bitmap-pixel coordinates to their current on-screen position, so the rectangles
        // below can be computed in bitmap space.
        canvas.concat(getImageMatrix());
        if (drawAllRect) {
            if (allTracks != null) {
                for (Book.TrackInfo track : allTracks) {
                    rectPaint.setColor(mColor2);
                    rectPaint.setStyle(Paint.Style.STROKE);
                    // Fractions become bitmap pixels; for example, a track_left of 0.25 on an
                    // 800-pixel-wide bitmap gives 200.
                    mRect2.left = track.track_left * bmpW;
                    mRect2.top = track.track_top * bmpH;
                    mRect2.right = track.track_right * bmpW;
                    mRect2.bottom = track.track_bottom * bmpH;
                    canvas.drawRoundRect(mRect2, radius, radius, rectPaint);
                }
            }
        }
        if (showGuideRead) {
            // 如果是新手引导 则暂时查找出来的track
            if (selectTrack != null) {
                // The highlight is widened by 0.02 of the bitmap size on each side; on an 800x1000
                // bitmap that is 16 pixels horizontally and 20 pixels vertically.
                mRect2.left = (selectTrack.track_left - 0.02f) * bmpW;
                mRect2.top = (selectTrack.track_top - 0.02f) * bmpH;
                mRect2.right = (selectTrack.track_right + 0.02f) * bmpW;
                mRect2.bottom = (selectTrack.track_bottom + 0.02f) * bmpH;
                // The path is emptied and rebuilt from the current track on each draw.
                path.reset();
                path.addRoundRect(mRect2, Utils.dp2px(getContext(), 8f), Utils.dp2px(getContext(), 8f),
                        Path.Direction.CW);
                // Excluding the rounded area from the clip means the colour fill below dims only
                // what lies outside it, which leaves the selected track visible as a hole.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawColor(0xcc000000);
                paint.setColor(Color.TRANSPARENT);
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    public void reset() {
        path.reset();
        invalidate();
    }

    /**
     * Stores the size only and does not redraw; the next draw uses it.
     */
    public void setBmpSize(int bmpW, int bmpH) {
        this.bmpW = bmpW;
        this.bmpH = bmpH;
    }


    /**
     * The rules are tried in order and the first track that matches any rule wins. A null or empty
     * list still replaces the list used for outlines, but it leaves the previously selected track
     * as it was.
     */
    public void setTrackInfo(ArrayList<Book.TrackInfo> tracks) {
        this.allTracks = tracks;
        if (tracks == null || tracks.size() == 0) return;
        for (Book.TrackInfo track : tracks) {
            if (track.track_left > 0.2 && track.track_top > 0.3 && track.track_bottom < 0.7) {
                selectTrack = track;
                return;
            }
        }

        for (Book.TrackInfo track : tracks) {
            if (track.track_right < 0.8 && track.track_top > 0.3 && track.track_bottom < 0.7) {
                selectTrack = track;
                return;
            }
        }
        for (Book.TrackInfo track : tracks) {
            if (track.track_right < 0.6 && track.track_bottom > 0.2 && track.track_bottom < 0.7) {
                selectTrack = track;
                return;
            }
        }

        for (Book.TrackInfo track : tracks) {
            if (track.track_bottom > 0.2 && track.track_bottom < 0.7) {
                selectTrack = track;
                return;
            }
        }

        // Used when no track falls in the wanted vertical band: with 5 tracks this picks index 2,
        // and with 3 or fewer it picks the first one.
        if (tracks.size() > 3) {
            selectTrack = tracks.get(tracks.size() - 3);
        } else {
            selectTrack = tracks.get(0);
        }
    }

    public Book.TrackInfo getSelectTrack() {
        return selectTrack;
    }

    public void setSelectTrack(Book.TrackInfo selectTrack) {
        this.selectTrack = selectTrack;
    }

}
