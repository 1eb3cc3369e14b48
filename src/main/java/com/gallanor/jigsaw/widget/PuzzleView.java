/*
 * Pairs each area of a layout with a decoded photo as a PuzzlePiece, then places its polygon in
 * view pixels. Each call to setPuzzleLayout or setImagePaths rebuilds every piece, and
 * onSizeChanged places the pieces again once the view has its size. Touch selects a piece by
 * hit-testing its polygon and drags the photo through the piece's dx and dy. onDraw clips each
 * photo to its polygon, then strokes the gaps or lines and the selected outline on top.
 * pendingSelection holds a selection that was asked for before the pieces existed, and it is
 * applied again after each rebuild.
 */
package com.gallanor.jigsaw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos in the areas of a puzzle layout, one each. With touch enabled a tap selects the
 * piece under it and a drag moves its photo within its area; the selected piece can be turned,
 * flipped or given another photo.
 */
public class PuzzleView extends View {
    /**
     * Called on every selection, whether it came from a tap or from selectPiece, with the piece
     * and its index in the layout's area order.
     */
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    /**
     * Called after a photo is replaced, turned or flipped, and after each drag step, so it can
     * fire many times during a single drag.
     */
    public interface OnChangeStatusListener {
        void onStatusChanged();
    }

    private PuzzleLayout puzzleLayout;
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Index into pieces, or -1 for none; each rebuild resets it.
     */
    private int selected = -1;
    /**
     * The position last asked for through selectPiece, or -1. It is kept so that buildPieces can
     * select it again.
     */
    private int pendingSelection = -1;
    private boolean touchEnable;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean canMoveLine;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.BLUE;
    private int handleBarColor = Color.BLUE;
    private int animateDuration;
    /**
     * The previous touch point, so that each move adds only the distance since the last event.
     */
    private float lastX;
    private float lastY;
    private OnPieceSelectedListener onPieceSelectedListener;
    private OnChangeStatusListener onChangeStatusListener;

    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        // A new layout rebuilds the pieces, which drops every turn, flip and drag and any photo
        // put in by replacePiece.
        this.puzzleLayout = puzzleLayout;
        buildPieces();
    }

    /** Loads the photos, in the order of the layout's areas. */
    public void setImagePaths(List<String> paths) {
        // Cleared first, so that photos from an earlier call are not mixed into the new list.
        bitmaps.clear();
        for (String path : paths) {
            bitmaps.add(decode(path));
        }
        buildPieces();
    }

    /**
     * Decodes twice: the first pass reads only the size, and the second decodes with a sample size
     * that keeps the longer side at most 1600 pixels.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles while the size is too large; for a 4000-pixel side it goes
        // 4000/1, 4000/2 and then 4000/4 = 1000, which gives 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1600) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void buildPieces() {
        pieces.clear();
        selected = -1;
        // Nothing shows until both a layout and at least one photo are set; either setter can come
        // first.
        if (puzzleLayout == null || bitmaps.isEmpty()) {
            return;
        }
        for (int i = 0; i < puzzleLayout.getAreas().size(); i++) {
            // Photos repeat when there are fewer of them than areas: 3 photos over 5 areas go 0,
            // 1, 2, 0, 1. Photos beyond the area count are not shown.
            PuzzlePiece piece = new PuzzlePiece(bitmaps.get(i % bitmaps.size()), puzzleLayout.getAreas().get(i));
            // Before the first layout pass the size is 0 by 0; onSizeChanged places the pieces
            // again at the real size.
            piece.place(getWidth(), getHeight());
            pieces.add(piece);
        }
        // A pending position outside the new piece list is kept but not applied.
        if (pendingSelection >= 0 && pendingSelection < pieces.size()) {
            select(pendingSelection);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the paths and bounds are scaled again; each photo's drag offset stays in pixels.
        for (PuzzlePiece piece : pieces) {
            piece.place(w, h);
        }
    }

    /** Selects the piece at position (or clears the selection); before the photos are set, once they are. */
    public void selectPiece(boolean select, int position) {
        // The request is stored even when the position has no piece yet, so it takes effect once
        // the photos build enough pieces.
        pendingSelection = select ? position : -1;
        if (!select) {
            clearSelection();
        } else if (position < pieces.size()) {
            select(position);
        }
    }

    private void select(int position) {
        selected = position;
        invalidate();
        if (onPieceSelectedListener != null) {
            onPieceSelectedListener.onPieceSelected(pieces.get(position), position);
        }
    }

    public void clearSelection() {
        // Unlike selectPiece(false, ...), this leaves pendingSelection alone, so the next rebuild
        // selects that position again.
        selected = -1;
        invalidate();
    }

    /** Puts another photo in the selected piece. */
    public void replacePiece(String path) {
        if (selected < 0) {
            return;
        }
        // The new piece keeps the area but starts with no turn, flip or drag offset.
        PuzzlePiece old = pieces.get(selected);
        PuzzlePiece piece = new PuzzlePiece(decode(path), old.area);
        piece.place(getWidth(), getHeight());
        pieces.set(selected, piece);
        changed();
    }

    /** Turns the selected piece's photo by degrees clockwise. */
    public void rotatePiece(int degrees) {
        if (selected >= 0) {
            PuzzlePiece piece = pieces.get(selected);
            // The modulo keeps the angle under a full turn; 270 plus 180 gives 90.
            piece.rotation = (piece.rotation + degrees) % 360;
            changed();
        }
    }

    /** Mirrors the selected piece's photo left to right. */
    public void flipPiece() {
        if (selected >= 0) {
            pieces.get(selected).flipped = !pieces.get(selected).flipped;
            changed();
        }
    }

    /**
     * Shared by every edit: it redraws the view and then tells the status listener.
     */
    private void changed() {
        invalidate();
        if (onChangeStatusListener != null) {
            onChangeStatusListener.onStatusChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off, events get the default View handling, and nothing is selected or
        // dragged.
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // A press selects the first piece whose polygon holds the point. A press outside every
        // piece keeps the old selection, and a following drag then moves that piece.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < pieces.size(); i++) {
                if (pieces.get(i).contains(x, y, getWidth(), getHeight())) {
                    select(i);
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selected >= 0) {
            // The movement is added to the offset as it is, and the clip in onDraw hides whatever
            // falls outside the area.
            pieces.get(selected).dx += x - lastX;
            pieces.get(selected).dy += y - lastY;
            changed();
        }
        // Saved on every event, including the press, so the first move is measured from the press
        // point.
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gaps are painted in the view's background colour, or in white when the background is not
        // a plain colour.
        int background = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE;
        paint.setAlpha(255);
        for (PuzzlePiece piece : pieces) {
            canvas.save();
            // The clip keeps the photo inside its polygon; save and restore stop it from clipping
            // the next piece.
            canvas.clipPath(piece.path);
            canvas.drawBitmap(piece.bitmap, piece.matrix(), paint);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineSize);
        for (PuzzlePiece piece : pieces) {
            // The gap between the pieces where the layout has one; else the lines where asked.
            if (puzzleLayout.isPaddingEnabled() || needDrawLine) {
                // Without lines, a padded layout gets strokes in the background colour, which look
                // like a gap of lineSize between the pieces.
                paint.setColor(needDrawLine ? lineColor : background);
                canvas.drawPath(piece.path, paint);
            }
        }
        if (needDrawOuterLine) {
            paint.setColor(lineColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        // Drawn last, so the selected outline sits over the gap and line strokes.
        if (selected >= 0) {
            paint.setColor(selectedLineColor);
            canvas.drawPath(pieces.get(selected).path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    public void setTouchEnable(boolean touchEnable) {
        // Off by default; until it is set, taps neither select nor drag.
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setCanMoveLine(boolean canMoveLine) {
        this.canMoveLine = canMoveLine;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }

    public void setOnChangeStatusListener(OnChangeStatusListener onChangeStatusListener) {
        this.onChangeStatusListener = onChangeStatusListener;
    }
}
