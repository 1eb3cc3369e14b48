/*
 * Wraps a single Android Toast that callers build and style through chained calls and then show.
 * Each make* method either reuses the held toast, changing only its text and duration, or builds a
 * new text toast; the customView flag and the layout captured by addView2 decide which. The
 * styling methods look up the message TextView inside the toast's view, so they suit text toasts
 * made by make*. With the no-argument constructor, a make* call must come before addView2, styling
 * or show, since toast starts null.
 */
package com.gallanor.ginger.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    private Toast toast;

    /**
     * Set only by addView2. When it holds more than one child, the next make* call replaces the
     * toast instead of reusing it.
     */
    private LinearLayout layout;

    /**
     * True only for toasts built from a caller's view. Such toasts are never reused for text,
     * since Toast.setText works only on toasts made by makeText.
     */
    private boolean customView;

    public ToastUtil() {
    }

    /**
     * Builds a toast that shows the given view. duration is Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public ToastUtil(Context context, View view, int duration) {
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        customView = true;
    }

    public ToastUtil makeToastRes(Context context, int resId, int duration) {
        // Reuses the current toast unless there is none, it was built with a custom view, or
        // addView2 gave its layout more than one child. In that case it builds a fresh one and
        // forgets the layout.
        if (toast == null || customView || (layout != null && layout.getChildCount() > 1)) {
            toast = Toast.makeText(context, resId, duration);
            layout = null;
            customView = false;
        } else {
            toast.setText(resId);
            toast.setDuration(duration);
        }
        return this;
    }

    public ToastUtil makeToastText(Context context, CharSequence msg,
                                   int duration) {
        if (toast == null || customView || (layout != null && layout.getChildCount() > 1)) {
            toast = Toast.makeText(context, msg, duration);
            layout = null;
            customView = false;
        } else {
            toast.setText(msg);
            toast.setDuration(duration);

        }
        return this;
    }

    /**
     * Uses the same reuse rule as makeToastRes; the fixed duration is applied on both the
     * new-toast path and the reuse path.
     */
    public ToastUtil makeShortRes(Context context, int resId) {
        if (toast == null || customView || (layout != null && layout.getChildCount() > 1)) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            layout = null;
            customView = false;
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }

    public ToastUtil makeShortText(Context context, CharSequence msg) {
        if (toast == null || customView || (layout != null && layout.getChildCount() > 1)) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            layout = null;
            customView = false;
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }

    public ToastUtil makeLongRes(Context context, int resId) {
        if (toast == null || customView || (layout != null && layout.getChildCount() > 1)) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            layout = null;
            customView = false;
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }

    public ToastUtil makeLongText(Context context, CharSequence msg) {
        if (toast == null || customView || (layout != null && layout.getChildCount() > 1)) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setText(msg);
            layout = null;
            customView = false;
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }

    /**
     * Casts the toast's view to LinearLayout and inserts v among its children. The toast must
     * exist, its root view must be a LinearLayout, and index follows ViewGroup.addView, where -1
     * appends. A second child makes the next make* call rebuild the toast.
     */
    public ToastUtil addView2(View v, int index) {
        layout = (LinearLayout) toast.getView();
        layout.addView(v, index);
        return this;
    }

    public Toast getToast() {
        return toast;
    }

    /**
     * Clears the outer view's background so that only the message TextView shows the drawable
     * resource. context is not used.
     */
    public ToastUtil setTextColorAndBackground(Context context, int txtColor,
                                               int background) {
        View view = toast.getView();
        view.setBackgroundColor(Color.TRANSPARENT);
        TextView tv = (TextView) view.findViewById(android.R.id.message);
        tv.setBackgroundResource(background);
        tv.setTextColor(txtColor);
        return this;
    }

    /**
     * Same as setTextColorAndBackground, but paints the TextView with a color instead of a
     * drawable resource.
     */
    public ToastUtil setTextColorAndBackgroundColor(int txtColor,
                                                    int background) {
        View view = toast.getView();
        view.setBackgroundColor(Color.TRANSPARENT);
        TextView tv = (TextView) view.findViewById(android.R.id.message);
        tv.setBackgroundColor(background);
        tv.setTextColor(txtColor);
        return this;
    }

    /**
     * Sizes the message TextView in pixels and centres its text. Text sizes below 20 are raised to
     * 20, so 14 becomes 20 and 24 stays 24. Unlike the other styling methods, it does nothing when
     * the toast has no view.
     */
    public ToastUtil setLayoutSize(final int width, final int height, int txtsize){
        final View view = toast.getView();
        if(view != null){
            TextView tv = (TextView) view.findViewById(android.R.id.message);
            tv.setWidth(width);
            tv.setHeight(height);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(txtsize < 20 ? 20 : txtsize);
        }
        return this;
    }

    /**
     * Returns this so the same toast can be restyled or shown again.
     */
    public ToastUtil show() {
        toast.show();
        return this;
    }


}
