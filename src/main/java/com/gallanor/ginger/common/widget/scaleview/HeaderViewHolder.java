/*
 * Holds a header row's title view, and optionally a subtitle view, looked up by the ids passed to
 * the constructor, and sets their text when bound.
 */
package com.gallanor.ginger.common.widget.scaleview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleView = null;
    protected TextView subtitleView = null;
    protected RelativeLayout container = null;

    public HeaderViewHolder(View view, @IdRes int viewId) {
        super(view);
        titleView = view.findViewById(viewId);
    }


    public HeaderViewHolder(View view, @IdRes int viewId, @IdRes int viewId2) {
        super(view);
        titleView = view.findViewById(viewId);
        subtitleView = view.findViewById(viewId2);
    }

    /**
     * Sets only the title view; the section argument is not stored, so subtitleView stays null.
     */
    public HeaderViewHolder(View view, @IdRes int viewId, String section) {
        super(view);
        titleView = view.findViewById(viewId);
    }

    /**
     * Needs subtitleView, which only the two-id constructor assigns; the activity argument is not
     * used.
     */
    public void bindTexts(Activity activity, String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public void bindTitle(String text) {
        titleView.setText(text);
    }
}
