/*
 * Implements Function1 and writes an int into the stored IntState. Variant 0 takes the argument as
 * an Integer. Any other variant takes a Dimension and stores part of its packed long.
 */
package app.companydetail.classic;

import runtime.IntState;

import unit.Dimension;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSetter implements Function1 {
    public final int variant;
    public final IntState invoke;

    public IntSetter(IntState mutableIntState, int i) {
        this.variant = i;
        this.invoke = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int iIntValue = ((Integer) obj).intValue();
                this.invoke.setIntValue(iIntValue);
                return Unit.INSTANCE;
            default:
                long j = ((Dimension) obj).packedValue;
                // low 32 bits of the packed value
                int i = (int) (j & 4294967295L);
                // Example: a packedValue of 0x0000000A00000014 is masked to 0x14, so 20 is stored
                // and the upper 10 is dropped.
                this.invoke.setIntValue(i);
                return Unit.INSTANCE;
        }
    }
}
