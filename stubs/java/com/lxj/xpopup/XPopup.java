/*
 * Stand-in for XPopup (a JitPack library no registry here serves): builds a popup view with its
 * callback and shows it over the activity's content.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private static int shadowBgColor = Color.parseColor("#7F000000");

    /** The colour that dims the screen behind a popup. */
    public static void setShadowBgColor(int color) {
        shadowBgColor = color;
    }

    public static int getShadowBgColor() {
        return shadowBgColor;
    }

    public static class Builder {
        private final Context context;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BottomPopupView asCustom(BottomPopupView popup) {
            popup.setPopupCallback(callback);
            return popup;
        }
    }
}
