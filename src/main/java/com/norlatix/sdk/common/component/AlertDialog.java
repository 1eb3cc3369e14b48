/*
 * Wraps a platform AlertDialog built through the nested Builder, which forwards the message, the
 * positive and negative buttons and cancelability. After show, setThemeInfo picks the day or night
 * theme and uses its button colour as the text colour of the positive and negative buttons.
 */
package com.norlatix.sdk.common.component;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.norlatix.sdk.common.data.UCashierThemeInfo;
import com.norlatix.sdk.common.utils.Utils;

/**
 * Message dialog of the cashier; setThemeInfo colours its buttons with the order's theme.
 */
public class AlertDialog {
    private final android.app.AlertDialog mDialog;

    private AlertDialog(android.app.AlertDialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }

    /** Call after show(), once the buttons exist. */
    public void setThemeInfo(UCashierThemeInfo themeInfo) {
        if (themeInfo == null) {
            return;
        }
        // The night-mode flag of the dialog's context picks which ThemeInfo is used; a null one or
        // INVALID_COLOR leaves the platform button colours unchanged.
        UCashierThemeInfo.ThemeInfo info = themeInfo.getInfo(Utils.isNightMode(mDialog.getContext()));
        if (info == null || info.getBtnBgColor() == UCashierThemeInfo.ThemeInfo.INVALID_COLOR) {
            return;
        }
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = mDialog.getButton(which);
            // getButton gives null for a button that was never set, or when called before show, so
            // such buttons are skipped; the neutral button is never coloured.
            if (button != null) {
                button.setTextColor(info.getBtnBgColor());
            }
        }
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder mBuilder;

        public Builder(Activity activity) {
            mBuilder = new android.app.AlertDialog.Builder(activity);
        }

        public Builder setMessage(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(mBuilder.create());
        }
    }
}
