/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.platform.android;

public final class EmptyPlaceholder {
}
