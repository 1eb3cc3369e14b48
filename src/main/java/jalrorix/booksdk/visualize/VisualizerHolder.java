/*
 * Package-private state shared between a visualizer view and its capture callback.
 */
package jalrorix.booksdk.visualize;

import android.media.audiofx.Visualizer;

import java.lang.ref.WeakReference;

public final class VisualizerHolder {
    Visualizer visualizer;
    int captureCount;
    //单向引用，避免内存泄漏
    WeakReference<AudioDataReceiver> listenerRef;
}
