/*
 * Each constructor fixes mode and what source and target hold; invoke casts them back accordingly.
 */
package app.company.augmented;

import app.offer.model.SerpOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Mode 0: clamped offset as a fraction of the remaining range; mode 1: invokes the offer callback.
public final class FractionSupplier implements Function0 {

    public final int mode;
    public final Object source;
    public final int value;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                int offset = ((Number) ((Y.h1_2) this.source).getValue()).intValue() - ((Y.g0_2) this.target).h();
                // A source value below target.h() clamps to zero, but no upper bound applies:
                // source 400, h 100 and value 300 give 300/200 = 1.5.
                if (offset < 0) {
                    offset = 0;
                }
                // With source 150, h 100 and value 300 the result is 50/200 = 0.25; when value
                // equals h, the float division yields NaN or Infinity rather than throwing.
                return Float.valueOf((float) offset / (this.value - ((Y.g0_2) this.target).h()));
            default:
                ((Function2) this.source).invoke((SerpOffer) this.target, Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }

    public FractionSupplier(Y.h1_2 source, int value, Y.g0_2 target) {
        this.mode = 0;
        this.source = source;
        this.value = value;
        this.target = target;
    }

    public FractionSupplier(Function2 source, SerpOffer target, int value) {
        this.mode = 1;
        this.source = source;
        this.target = target;
        this.value = value;
    }
}
