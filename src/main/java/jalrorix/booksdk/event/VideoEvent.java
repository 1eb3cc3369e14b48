/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package jalrorix.booksdk.event;

public class VideoEvent {
}
