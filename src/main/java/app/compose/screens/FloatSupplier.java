/*
 * Supplier that returns a new e1.e_2 wrapped around Bb.e_2.F(start, end, p), where p is the float
 * read from progress at the moment of the call.
 */
package app.compose.screens;

import u.b_2;

import kotlin.jvm.functions.Function0;

public final class FloatSupplier implements Function0 {
   public final int kind;
   public final float start;
   public final b_2 progress;
   public final float end;

   public FloatSupplier(float start, float end, b_2 progress, int kind) {
      this.kind = kind;
      this.start = start;
      this.end = end;
      this.progress = progress;
   }

   @Override
   public final Object invoke() {
      // Both branches perform identical steps, so kind has no effect on the value returned; each
      // call builds a new e1.e_2 rather than reusing an earlier one.
      switch (this.kind) {
         case 0:
            float end = this.end;
            float start = this.start;
            end = Bb.e_2.F(start, end, ((Number)this.progress.e()).floatValue());
            return new e1.e_2(end);
         default:
            end = this.end;
            start = this.start;
            end = Bb.e_2.F(start, end, ((Number)this.progress.e()).floatValue());
            return new e1.e_2(end);
      }
   }
}
