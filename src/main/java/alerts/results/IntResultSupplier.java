/*
 * Puts off building a value from a stored int until invoke is called, and then returns
 * ValueFactory.create(value).
 */
package alerts.results;

import app.firebase.ValueFactory;

import kotlin.jvm.functions.Function0;

public final class IntResultSupplier implements Function0
{
    public final int selector;
    public final int value;

    /**
     * The first argument becomes value and the second becomes selector, the reverse of the field
     * order.
     */
    public IntResultSupplier(int counterValue, int labelRes) {
        this.selector = labelRes;
        this.value = counterValue;
    }

    @Override
    public final Object invoke() {
        // All three branches return ValueFactory.create(value), so the result depends only on
        // value.
        switch (this.selector) {
            case 0:
                return ValueFactory.create(this.value);
            case 1:
                return ValueFactory.create(this.value);
            default:
                return ValueFactory.create(this.value);
        }
    }
}
