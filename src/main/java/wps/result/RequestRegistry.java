/*
 * A process-wide map from request code to handler, created lazily with double-checked locking. The
 * volatile field makes the published instance visible across threads.
 */
package wps.result;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestRegistry {
    public static volatile RequestRegistry instance;
    public ConcurrentHashMap requests = new ConcurrentHashMap();

    public static RequestRegistry getInstance() {
        if (instance == null) {
            synchronized (RequestRegistry.class) {
                if (instance == null) {
                    instance = new RequestRegistry();
                }
            }
        }
        return instance;
    }
}
