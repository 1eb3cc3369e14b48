// Stand-in for the document SDK's listener registry (package not in the tree, not served).
package common;

import cn.norvavio.moffice.sdk.api.common.EventListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventListenerRegistry {
    private static final EventListenerRegistry instance = new EventListenerRegistry();

    /** Listeners by event name, one each. */
    public final Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    public static EventListenerRegistry getInstance() {
        return instance;
    }

    public EventListener getListener(String eventName) {
        return listeners.get(eventName);
    }
}
