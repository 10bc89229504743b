/*
 * Delays a ResourceLookup.resolve call on the stored int until invoked, then returns whatever that
 * lookup yields.
 */
package app.companydetail;

import app.firebase.ResourceLookup;

import kotlin.jvm.functions.Function0;

public final class IntResourceSupplier implements Function0 {
    public final int id;

    public IntResourceSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        return ResourceLookup.resolve(id);
    }
}
