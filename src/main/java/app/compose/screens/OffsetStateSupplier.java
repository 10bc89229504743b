/*
 * Supplier that returns F.g_2.z applied to the start and end TextStyle values and the float that
 * progress holds when invoke runs.
 */
package app.compose.screens;

import androidx.compose.ui.text.TextStyle;

import u.b_2;

import kotlin.jvm.functions.Function0;

public final class OffsetStateSupplier implements Function0 {
   public final int kind;
   public final TextStyle start;
   public final b_2 progress;
   public final TextStyle end;

   public OffsetStateSupplier(TextStyle start, TextStyle end, b_2 progress, int kind) {
      this.kind = kind;
      this.start = start;
      this.end = end;
      this.progress = progress;
   }

   @Override
   public final Object invoke() {
      // Each branch makes the same call, so any kind gives the same result for the same inputs;
      // progress is read on every invoke, not at construction.
      switch (this.kind) {
         case 0:
            return F.g_2.z(this.start, this.end, ((Number)this.progress.e()).floatValue());
         default:
            return F.g_2.z(this.start, this.end, ((Number)this.progress.e()).floatValue());
      }
   }
}
