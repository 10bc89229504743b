/*
 * Single-method callback that is handed an Exception through onError.
 */
package app.events2;

public interface ErrorCallback {
    void onError(Exception error);
}
