/*
 * Holds three integer state codes set at class load: idle 0, active 1, done 2.
 */
package diyi.book;

public final class BookState{
    public static int stateIdle;
    public static int stateActive;

    public static int stateDone;

    static {
        stateIdle  = 0;
        stateActive = 1;
        stateDone = 2;
    }
}
