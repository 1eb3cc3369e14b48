package jalrorix.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's permission handlers, registered through DySdkManager. Kept apart from DySdkManager so
 * the permission code of the libraries can ask them without the SDK controller. Copy-on-write lets
 * callers iterate a snapshot while others register or unregister.
 */
public final class DyPermissionRegistry {
    private static final CopyOnWriteArrayList<DyPermissionListener> LISTENERS = new CopyOnWriteArrayList<>();

    private DyPermissionRegistry() {
    }

    /** A listener that equals one already stored is ignored, so each is kept once. */
    public static void register(DyPermissionListener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void unregister(DyPermissionListener listener) {
        LISTENERS.remove(listener);
    }

    /** The live registry, not a copy. */
    public static List<DyPermissionListener> getListeners() {
        return LISTENERS;
    }
}
