package diyi.book.listener;

/**
 * This is a Marker Interface
 */
public interface Marker {
}
