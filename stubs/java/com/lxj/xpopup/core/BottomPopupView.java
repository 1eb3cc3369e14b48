/*
 * Stand-in for XPopup's bottom popup (JitPack library, not served here): a view that inflates its
 * layout at the bottom of the activity's content over a dimmed background; a tap outside closes it.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Back presses are never caught in this stub, so the callback's onBackPressed is not called,
 * unlike XPopup, which hands the back press to the callback and dismisses the popup unless the
 * callback takes it.
 */
public class BottomPopupView extends FrameLayout {
    private XPopupCallback callback;
    private boolean created;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public void setPopupCallback(XPopupCallback callback) {
        this.callback = callback;
    }

    public BottomPopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            created = true;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            android.view.View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addView(content, params);
            setOnClickListener(v -> dismiss());
            onCreate();
            if (callback != null) {
                callback.onCreated();
            }
        }
        if (callback != null) {
            callback.beforeShow();
        }
        setBackgroundColor(XPopup.getShadowBgColor());
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }
}
