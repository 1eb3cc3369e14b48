package diyi.book.event;

/**
 * Posted when the book's purchase state changed, so the catalogue redraws its locks.
 */
public class RefreshMuluEvent {
}
