/*
 * Declares two callbacks that take an exception: one to handle it and one to report it.
 */
package errors;

public interface ExceptionHandler {
    void handleException(Exception exception);

    void reportException(Exception exception);
}
