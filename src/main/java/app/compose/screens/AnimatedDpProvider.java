/*
 * Supplier that reads the current float in progress each time it is invoked and returns a new
 * e1.e_2 built from Bb.e_2.F applied to start, end and that float.
 */
package app.compose.screens;

import u.b_2;

import kotlin.jvm.functions.Function0;

public final class AnimatedDpProvider implements Function0 {
   public final float start;
   public final b_2 progress;
   public final float end;

   public AnimatedDpProvider(float start, float end, b_2 progress) {
      this.start = start;
      this.end = end;
      this.progress = progress;
   }

   @Override
   public final Object invoke() {
      float end = this.end;
      float start = this.start;
      end = Bb.e_2.F(start, end, ((Number)this.progress.e()).floatValue());
      return new e1.e_2(end);
   }
}
