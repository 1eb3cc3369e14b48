/*
 * Moves the last child up and down by its translationY. Drags are taken over in
 * onInterceptTouchEvent and followed in onTouchEvent. On release, snapTo animates to 0, borderY or
 * the full height for expanded, collapsed or hidden. state, borderY and dragging are shared by
 * layout and touch handling: onLayout puts the panel back at its state's place unless a drag is
 * under way.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout whose last child is a panel that slides up and down. Collapsed, the panel's top sits
 * at borderY; expanded, at the layout's top (when enabled with isEnableTopView). Dragging it
 * snaps to the nearer of the two on release; dragging it well below borderY hides it, which the
 * OnSlideHideListener hears.
 */
public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, HIDDEN
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public interface OnSlideHideListener {
        void beginHide();

        void beginHideScroll(int y);

        void onHide();
    }

    private final List<PanelSlideListener> slideListeners = new ArrayList<>();
    private final int touchSlop;
    private OnSlideHideListener hideListener;
    /**
     * Collapsed at start, so the first layout puts the panel at borderY.
     */
    private PanelState state = PanelState.COLLAPSED;
    private float borderY;
    private boolean enableTopView;
    /**
     * downY and downTranslation are set on ACTION_DOWN in onInterceptTouchEvent. Each move is
     * placed relative to them.
     */
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View panel() {
        // The panel is always the last child, so it draws above the others.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void setBorderY(float borderY) {
        this.borderY = borderY;
        // While expanded or hidden the panel stays where it is; the new border only takes effect
        // at the next collapse or layout.
        if (state == PanelState.COLLAPSED && panel() != null) {
            panel().setTranslationY(borderY);
        }
    }

    public float getBorderY() {
        return borderY;
    }

    /** Whether the panel can be expanded up to the top of the layout. */
    public void isEnableTopView(boolean enable) {
        enableTopView = enable;
    }

    public void setOnSlideHideListener(OnSlideHideListener listener) {
        hideListener = listener;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        slideListeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState != state) {
            snapTo(newState);
        }
    }

    /** Moves the panel to the place of the state, telling the listeners if the state changes. */
    private void snapTo(PanelState newState) {
        View panel = panel();
        if (panel == null) {
            return;
        }
        // Targets in translation: expanded 0, collapsed borderY, hidden the layout's height, which
        // moves the panel out of view.
        float target = newState == PanelState.EXPANDED ? 0f
                : newState == PanelState.COLLAPSED ? borderY : getHeight();
        // The move takes 200 ms, but the state and the listeners are updated at once, so listeners
        // see the final offset before the panel arrives.
        panel.animate().translationY(target).setDuration(200L).start();
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener l : slideListeners) {
            l.onPanelSlide(panel, offset(target));
            // A release that snaps back to the current state still reports the slide offset but no
            // state change.
            if (previous != newState) {
                l.onPanelStateChanged(panel, previous, newState);
            }
        }
    }

    private float offset(float translation) {
        // Offset 1 at the top, 0 at borderY, and negative below it. With borderY 600, a
        // translation of 900 gives -0.5. A border of zero or less gives 0, which avoids dividing
        // by zero.
        return borderY <= 0 ? 0f : 1f - translation / borderY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = panel();
        // During a drag the finger sets the translation, and a layout pass must not pull the panel
        // back to its state's place.
        if (panel != null && !dragging) {
            panel.setTranslationY(state == PanelState.EXPANDED ? 0f
                    : state == PanelState.COLLAPSED ? borderY : getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downTranslation = panel.getTranslationY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > touchSlop && downY >= downTranslation) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null) {
            return false;
        }
        // The floor is 0 with the top view enabled and borderY otherwise, so without it the panel
        // cannot be dragged above its collapsed place. For example, borderY 600, a press at
        // translation 600 and a 150 px drag down give 750.
        float translation = Math.max(enableTopView ? 0f : borderY,
                downTranslation + ev.getY() - downY);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = true;
            panel.setTranslationY(translation);
            if (translation > borderY && hideListener != null) {
                // Only reports while the panel is below its collapsed place, with the distance
                // past borderY, for example 150 for a translation of 750.
                hideListener.beginHideScroll((int) (translation - borderY));
            }
            for (PanelSlideListener l : slideListeners) {
                l.onPanelSlide(panel, offset(translation));
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Hides past a third of the way from borderY to the bottom. With height 1800 and
            // borderY 600 that is beyond 1000, so 1100 hides and 750 does not.
            if (translation > borderY + (getHeight() - borderY) / 3f) {
                if (hideListener != null) {
                    hideListener.beginHide();
                }
                // onHide runs right after the 200 ms move starts, not when it ends.
                snapTo(PanelState.HIDDEN);
                if (hideListener != null) {
                    hideListener.onHide();
                }
            } else {
                // Below half of borderY, for example under 300 when it is 600, the panel expands;
                // otherwise it collapses.
                snapTo(translation < borderY / 2f ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        }
        return true;
    }
}
