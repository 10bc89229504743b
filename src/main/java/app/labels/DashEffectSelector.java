/*
 * Maps an Integer to an optional dashed path effect that switches on at a fixed threshold.
 */
package app.labels;

import android.graphics.DashPathEffect;

import app.graphics.color.PathEffectHolder;

import kotlin.jvm.functions.Function1;

public final class DashEffectSelector implements Function1 {
   public final int threshold;

   public DashEffectSelector(int threshold) {
      super();
      this.threshold = threshold;
   }

   @Override
   public final Object invoke(Object value) {
      PathEffectHolder effect;
      // Below the threshold no dash effect is applied
      if (((Integer)value).intValue() < this.threshold) {
         effect = null;
      } else {
         // Dashes are 14 on and 6 off with phase 10; with threshold 3, input 2 yields null and
         // input 3 yields this effect.
         effect = new PathEffectHolder(new DashPathEffect(new float[]{14.0F, 6.0F}, 10.0F));
      }

      return effect;
   }
}
