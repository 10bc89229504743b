/*
 * Wraps an int so that ResourceLookup.resolve runs on it only when invoked; the call returns that
 * lookup's result.
 */
package app.responses.detail;

import app.firebase.ResourceLookup;

import kotlin.jvm.functions.Function0;

public final class IntResourceProvider implements Function0 {
    public final int id;

    public IntResourceProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        return ResourceLookup.resolve(id);
    }
}
