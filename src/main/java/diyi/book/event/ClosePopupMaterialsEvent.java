package diyi.book.event;

/**
 * Posted by a materials web page to close the materials popup of the reader.
 */
public class ClosePopupMaterialsEvent {
}
