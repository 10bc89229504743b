/*
 * Holds one static method that does nothing when called.
 */
package app.platform.android;

public final class EmptyHolder {
    public static void noOp() {
    }
}
