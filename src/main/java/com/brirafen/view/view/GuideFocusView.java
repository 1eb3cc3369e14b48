/*
 * Guide variant of the focus overlay that reacts to taps and long presses only inside the focus
 * bounds rectF and swallows scrolls and flings. A tap inside hides tapView, runs the click
 * listener, then the track listener with tapView, and drops the click listener unless
 * keepClickListener is set, so by default the focus area answers one tap. A tap outside runs
 * nextClickListener once while awaitingNext is true.
 */
package com.brirafen.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 给新手引导使用的FocusView
 */
public class GuideFocusView extends FocusView {


    OnClickListener trackListener;
    /**
     * False by default, so the click listener set on this view is cleared after its first inside
     * tap.
     */
    boolean keepClickListener = false;
    View tapView;
    OnClickListener nextClickListener;
    boolean awaitingNext = false;

    public GuideFocusView(Context context) {
        super(context);
    }

    public GuideFocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if(rectF.contains(e.getX(), e.getY())){
            super.onLongPress(e);
        }
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Returns true without calling super, so no scroll direction is recorded for this view.
        return true;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(rectF.contains(e.getX(), e.getY())){
            if(tapView != null){
                tapView.setVisibility(GONE);
            }
            // Must run before the setOnClickListener(null) below, or the one-shot click listener
            // would never fire.
            super.onSingleTapUp(e);
            if(trackListener != null){
                trackListener.onClick(tapView);
            }
            if(!keepClickListener){
                setOnClickListener(null);
            }
        }else if(awaitingNext){
            if(nextClickListener != null){
                nextClickListener.onClick(tapView);
                // Clearing both makes this a one-time callback; later outside taps do nothing
                // until the fields are set again.
                nextClickListener = null;
                awaitingNext = false;
            }
        }
        return true;
    }

    public void setOnTrackListener(OnClickListener listener){
        trackListener = listener;
    }

    public OnClickListener getOnTrackListener(){
        return trackListener;
    }

    public void setTapView(View view){
        tapView = view;
    }

}
