package diyi.book;

/**
 * Data-binding variable ids of this package, _all being 0.
 */
public class BR {
    public static final int _all = 0;
    public static final int stateActive = 1;
    public static final int stateDone = 2;
    public static final int stateIdle = 3;
}
