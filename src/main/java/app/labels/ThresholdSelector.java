/*
 * Wraps one of two captured longs in a FetchNextBounceTypeContinuation, chosen by comparing an
 * Integer input with the threshold.
 */
package app.labels;

import app.graphics.color.FetchNextBounceTypeContinuation;

import kotlin.jvm.functions.Function1;

public final class ThresholdSelector implements Function1 {
   public final int threshold;
   public final long low;
   public final long high;

   public ThresholdSelector(int threshold, long low, long high) {
      super();
      this.threshold = threshold;
      this.low = low;
      this.high = high;
   }

   @Override
   public final Object invoke(Object value) {
      // The comparison is strict: with threshold 5, input 4 uses low and input 5 uses high.
      return ((Integer)value).intValue() < this.threshold ? new FetchNextBounceTypeContinuation(this.low) : new FetchNextBounceTypeContinuation(this.high);
   }
}
