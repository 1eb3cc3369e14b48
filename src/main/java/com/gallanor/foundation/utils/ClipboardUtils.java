/*
 * Reads the first item of the system clipboard as text, through the app-wide Application context.
 */
package com.gallanor.foundation.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.gallanor.foundation.app.ApplicationKt;

/**
 * The system clipboard.
 */
public class ClipboardUtils {

    /** The text of the clipboard's first item, or null. */
    public static CharSequence getText() {
        ClipboardManager manager = (ClipboardManager) ApplicationKt.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // No clipboard service, no clip and an empty clip all give null.
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns an item that holds no text, such as a URI, into text.
        return clip.getItemAt(0).coerceToText(ApplicationKt.getApplication());
    }
}
