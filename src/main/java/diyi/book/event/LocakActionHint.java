package diyi.book.event;

/**
 * Posted when a locked action was tried, so the hint about the lock is shown.
 */
public class LocakActionHint {
}
