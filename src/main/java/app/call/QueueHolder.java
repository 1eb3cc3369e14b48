package app.call;

import java.util.ArrayDeque;

/**
 * Has no fields; constructing it keeps nothing it allocates.
 */
public final class QueueHolder {

    public QueueHolder() {
        // The queues are created but not kept.
        new ArrayDeque<>();
        new ArrayDeque<>();
    }
}
