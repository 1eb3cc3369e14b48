/*
 * Copies a given exception's message and its cause, skipping the exception itself.
 */
package app.error;

public final class ExceptionWrapper extends Exception {
    public ExceptionWrapper(Exception cause) {
        super(cause.getMessage(), cause.getCause());
    }
}
