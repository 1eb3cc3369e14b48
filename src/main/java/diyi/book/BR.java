package diyi.book;

/**
 * Data-binding variable ids of this package, _all being 0; stateIdle is the same id (a change of
 * the whole object, as a live data reports it).
 */
public class BR {
    public static final int _all = 0;
    public static final int stateActive = 1;
    public static final int stateDone = 2;
    public static final int stateIdle = 0;
}
