package com.gallanor.orion.widget.doodle.core;

import android.graphics.Bitmap;

/**
 * Events of a doodle: ready to draw, undo/redo availability, the picture saved with its strokes.
 */
public interface IDoodleListener {
    void onReady(IDoodle doodle);

    void onHistoryStateChanged(IDoodle doodle, boolean canRevoke, boolean canRestore);

    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);
}
