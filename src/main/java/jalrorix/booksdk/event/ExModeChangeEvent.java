/*
 * Has no fields or methods, so an instance conveys only its type.
 */
package jalrorix.booksdk.event;

 public class ExModeChangeEvent {
     
 }
